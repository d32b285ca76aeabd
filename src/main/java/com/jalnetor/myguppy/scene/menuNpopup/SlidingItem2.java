/*
 * Builds one row of the sliding menu for an Equipment, a Feed or a GuppyGenome, shown as a scene2d
 * Table with four columns: a blank spacer, an icon, the shortened alias and a detail label. The
 * icon is picked by the item's name, or by a guppy's colour kind and sex. The detail label shows
 * where the item hangs, or the feed amount as a percentage. Each constructor ends with
 * postprocessing, which attaches a gesture listener: a long press arms the row and swaps its
 * background, and releasing an armed row calls escape.escape(). The stringRefresh overloads later
 * rewrite only the detail label, and styleReload re-applies the font.
 */
package com.jalnetor.myguppy.scene.menuNpopup;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.Feed;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.COLORKIND;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.file.dataType.SEX;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.Img;
import com.jalnetor.myguppy.util.My.MyString;
import com.jalnetor.myguppy.util.Text;
import com.jalnetor.myguppy.util.Text2;

public class SlidingItem2 extends Table {
	TextureRegion plainBg;
	TextureRegion armedBg;
	/**
	 * Armed flag shared by the gesture callbacks: only longPress sets it, while pan, fling and
	 * touchUp clear it, so a drag in progress can never run the escape.
	 */
	boolean mayExecute=false;
	public Text2 detailText;
	Cell onerow;
	/**
	 * A single-space label that fills the 1 rem leading spacer column; styleReload also updates
	 * its font.
	 */
	Text binkan=null;
	Img img1=null;
	public Text nameText;
	public SlidingItem2(HTML html, Equipment equipment, Escape escape) {
		super();
		TextureAtlas atlas0 = JalneTorGame.getManager().assets.get("img/packofpopups.atlas", TextureAtlas.class);
		plainBg=atlas0.findRegion("white80line");
		// armedBg is the highlighted background shown while the item is armed; plainBg restores the normal
		// one.
		armedBg=atlas0.findRegion("point_white", 70);
		this.setBackground(new TextureRegionDrawable(plainBg));
		BitmapFont popup_title = JalneTorGame.getManager().assets.get("sliding11.ttf", BitmapFont.class);
		TextureAtlas atlas=JalneTorGame.getManager().assets.get("img/packofimages5.atlas", TextureAtlas.class);
		TextureAtlas.AtlasRegion tr;
		// Exact name match: sucho and suchosucho2 share one region, dol1 to dol3 share one, and
		// dol4 and dol5 share another. Any other name falls back to the generic tool icon from
		// atlas0, not from atlas.
		if(equipment.name.equals("glass"))
			tr=atlas.findRegion("shop_item_fish_tank");
		else if(equipment.name.equals("sand"))
			tr=atlas.findRegion("shop_item_sand");
		else if(equipment.name.equals("sucho"))
			tr=atlas.findRegion("shop_item_water_plant1");
		else if(equipment.name.equals("suchosucho"))
			tr=atlas.findRegion("shop_item_water_plant2");
		else if(equipment.name.equals("suchosucho2"))
			tr=atlas.findRegion("shop_item_water_plant2");
		else if(equipment.name.equals("lamp"))
			tr=atlas.findRegion("shop_item_lamp");
		else if(equipment.name.equals("dol1"))
			tr=atlas.findRegion("shop_item_peddle");
		else if(equipment.name.equals("dol2"))
			tr=atlas.findRegion("shop_item_peddle");
		else if(equipment.name.equals("dol3"))
			tr=atlas.findRegion("shop_item_peddle");
		else if(equipment.name.equals("dol4"))
			tr=atlas.findRegion("shop_item_peddle2");
		else if(equipment.name.equals("dol5"))
			tr=atlas.findRegion("shop_item_peddle2");
		else
			tr=atlas0.findRegion("sliding_icon_tool");
		I18NBundle myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);
		binkan= new Text (" ", popup_title);
		// The column widths add up to 1 + 5.5 + 8.5 + 6 = 21 rem, the same width the guppy
		// constructor gives its single "no item" cell.
		this.add(binkan).width(html.rem(1.0f));
		img1=new Img(tr);
		img1.height(html.rem(1.5f));
		this.add(img1).width(html.rem(5.5f)).height(html.rem(3.5f));
		nameText=new Text (MyString.smartCut(equipment.alias, 14), popup_title);
		this.add(nameText.left()).width(html.rem(8.5f));
		String str;
		// Equipment number 32 is labelled by its own hang_location through the short bundle keys.
		// Every other equipment is labelled by the alias of whatever it hangs on.
		if(equipment.number==32){
			if(equipment.hang_location==HANG_LOCATION.living1)
				str=myBundle.format("alias_living1_short");
			else if(equipment.hang_location==HANG_LOCATION.living2)
				str=myBundle.format("alias_living2_short");
			else if(equipment.hang_location==HANG_LOCATION.bed1)
				str=myBundle.format("alias_bed1_short");
			else if(equipment.hang_location==HANG_LOCATION.bed2)
				str=myBundle.format("alias_bed2_short");
			else
				str=myBundle.format("alias_undef_short");
		}else{
			if(equipment.hang!=null){
				// The pattern accepts "fish tank" followed by one or two digits. substring(5)
				// drops the leading "fish ", so "fish tank12" becomes "tank12". Any other alias
				// goes through smartCut with a limit of 6.
				if(equipment.hang.alias.matches("^fish tank(\\d|\\d\\d)$"))
					str=equipment.hang.alias.substring(5, equipment.hang.alias.length());
				else
					str=MyString.smartCut(equipment.hang.alias, 6);
			}else
				str=myBundle.format("alias_undef_short");
		}
		detailText = new Text2 (str, popup_title);
		this.add(detailText).width(html.rem(6.0f));
		onerow=this.row();
		// Touch must be enabled here, or the gesture listener added in postprocessing gets no
		// input.
		setTouchable(Touchable.enabled);
		// Runs last because the listener callbacks swap between plainBg and armedBg, which are
		// assigned above.
		postprocessing(escape);
	}
	public SlidingItem2(HTML html, Feed feed, Escape escape) {
		super();
		TextureAtlas atlas0 = JalneTorGame.getManager().assets.get("img/packofpopups.atlas", TextureAtlas.class);
		plainBg=atlas0.findRegion("white80line");
		armedBg=atlas0.findRegion("point_white", 70);
		this.setBackground(new TextureRegionDrawable(plainBg));
		BitmapFont popup_title = JalneTorGame.getManager().assets.get("sliding11.ttf", BitmapFont.class);
		TextureAtlas atlas=JalneTorGame.getManager().assets.get("img/packofimages5.atlas", TextureAtlas.class);
		TextureAtlas.AtlasRegion tr;
		// Only the names bbb1 and bbb2 have bottle icons; any other feed gets the generic tool
		// icon.
		if(feed.name.equals("bbb1"))
			tr=atlas.findRegion("shop_item_bottle1");
		else if(feed.name.equals("bbb2"))
			tr=atlas.findRegion("shop_item_bottle2");
		else
			tr=atlas0.findRegion("sliding_icon_tool");
		binkan= new Text (" ", popup_title);
		this.add(binkan).width(html.rem(1.0f));
		img1=new Img(tr);
		img1.height(html.rem(1.5f));
		this.add(img1).width(html.rem(5.5f)).height(html.rem(3.5f));
		nameText=new Text (MyString.smartCut(feed.alias, 14), popup_title);
		this.add(nameText.left()).width(html.rem(8.5f));
		// The cast truncates, so a ryang of 37.9 gives "37%". No length cap is applied here,
		// unlike stringRefresh(Feed).
		StringBuffer strb=new StringBuffer(String.valueOf((int)feed.ryang));
		strb.append("%");
		detailText = new Text2 (strb.toString(), popup_title);
		this.add(detailText).width(html.rem(6.0f));
		onerow=this.row();
		setTouchable(Touchable.enabled);
		postprocessing(escape);
	}
	public SlidingItem2(HTML html, GuppyGenome guppy, Escape escape){
		super();
		TextureAtlas atlas0 = JalneTorGame.getManager().assets.get("img/packofpopups.atlas", TextureAtlas.class);
		plainBg=atlas0.findRegion("white80line");
		armedBg=atlas0.findRegion("point_white", 70);
		this.setBackground(new TextureRegionDrawable(plainBg));
		BitmapFont popup_title = JalneTorGame.getManager().assets.get("sliding11.ttf", BitmapFont.class);
		TextureAtlas atlas=JalneTorGame.getManager().assets.get("img/packofimages3.atlas", TextureAtlas.class);
		I18NBundle myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);
		TextureAtlas.AtlasRegion tr;
		// A null guppy produces a placeholder row that shows only a centred message.
		if(guppy!=null){
			// Each of the eight colour and sex pairs maps to its own region. Any other combination
			// gets the generic guppy icon from atlas0.
			if(guppy.colorkind==COLORKIND.red&&guppy.sex==SEX.male)
				tr=atlas.findRegion("shop_item_red_male");
			else if(guppy.colorkind==COLORKIND.red&&guppy.sex==SEX.female)
				tr=atlas.findRegion("shop_item_red_female");
			else if(guppy.colorkind==COLORKIND.black&&guppy.sex==SEX.male)
				tr=atlas.findRegion("shop_item_black_male");
			else if(guppy.colorkind==COLORKIND.black&&guppy.sex==SEX.female)
				tr=atlas.findRegion("shop_item_black_female");
			else if(guppy.colorkind==COLORKIND.tuxe&&guppy.sex==SEX.male)
				tr=atlas.findRegion("shop_item_tuci_male");
			else if(guppy.colorkind==COLORKIND.tuxe&&guppy.sex==SEX.female)
				tr=atlas.findRegion("shop_item_tuci_female");
			else if(guppy.colorkind==COLORKIND.spot&&guppy.sex==SEX.male)
				tr=atlas.findRegion("shop_item_spot_male");
			else if(guppy.colorkind==COLORKIND.spot&&guppy.sex==SEX.female)
				tr=atlas.findRegion("shop_item_spot_female");
			else 
				tr=atlas0.findRegion("sliding_icon_guppy");
			binkan= new Text (" ", popup_title);
			this.add(binkan).width(html.rem(1.0f));
			img1=new Img(tr);
			img1.height(html.rem(1.5f));
			this.add(img1).width(html.rem(5.5f)).height(html.rem(3.5f));
			nameText=new Text (MyString.smartCut(guppy.alias, 14), popup_title);
			this.add(nameText.left()).width(html.rem(8.5f));
			String str;
			if(guppy.hang!=null){
				if(guppy.hang.alias.matches("^fish tank(\\d|\\d\\d)$"))
					str=guppy.hang.alias.substring(5, guppy.hang.alias.length());
				else
					str=MyString.smartCut(guppy.hang.alias, 6);
			}else
				str=myBundle.format("alias_undef_short");
			detailText = new Text2 (str, popup_title);
			this.add(detailText).width(html.rem(6.0f));
		}else {
			// binkan and detailText are created but not added to the row. styleReload and the
			// stringRefresh methods can then still reach their labels without a null check.
			binkan= new Text (" ", popup_title);
			nameText=new Text (myBundle.format("sliding_item2_noitem"), popup_title);
			// 21 rem spans the full width of the four columns used by real rows, so the message
			// centres across the whole row.
			this.add(nameText.center()).width(html.rem(21.0f)).height(html.rem(3.5f));
			detailText = new Text2 (" ", popup_title);
		}
		onerow=this.row();
		setTouchable(Touchable.enabled);
		postprocessing(escape);
	}
	/**
	 * Recomputes the detail text with the same rules as the constructor and writes it into the
	 * existing label. guppy must not be null, because guppy.hang is read directly.
	 */
	public void stringRefresh(GuppyGenome guppy){
		I18NBundle myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);
		String str;
		if(guppy.hang!=null){
			if(guppy.hang.alias.matches("^fish tank(\\d|\\d\\d)$"))
				str=guppy.hang.alias.substring(5, guppy.hang.alias.length());
			else
				str=MyString.smartCut(guppy.hang.alias, 6);
		}else
			str=myBundle.format("alias_undef_short");
		detailText.label.setText(str);
	}
	/**
	 * Removes the listeners found on this actor and then adds a fresh gesture listener bound to
	 * the new escape, so later releases call the new one.
	 */
	public void setEscape(Escape escape){
		Array<EventListener> el=getListeners();
		if(el.size>0)
			for(EventListener evl:el){
				removeListener(evl);
			}
		postprocessing(escape);
	}
	/**
	 * Mirrors the constructor's detail rules for equipment, including the number 32 case, and
	 * updates the label in place.
	 */
	public void stringRefresh(Equipment equipment){
		I18NBundle myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);
		String str;
		if(equipment.number==32){
			if(equipment.hang_location==HANG_LOCATION.living1)
				str=myBundle.format("alias_living1_short");
			else if(equipment.hang_location==HANG_LOCATION.living2)
				str=myBundle.format("alias_living2_short");
			else if(equipment.hang_location==HANG_LOCATION.bed1)
				str=myBundle.format("alias_bed1_short");
			else if(equipment.hang_location==HANG_LOCATION.bed2)
				str=myBundle.format("alias_bed2_short");
			else
				str=myBundle.format("alias_undef_short");
		}else{
			if(equipment.hang!=null){
				if(equipment.hang.alias.matches("^fish tank(\\d|\\d\\d)$"))
					str=equipment.hang.alias.substring(5, equipment.hang.alias.length());
				else
					str=MyString.smartCut(equipment.hang.alias, 6);
			}else
				str=myBundle.format("alias_undef_short");
		}
		detailText.label.setText(str);
	}
	public void stringRefresh(Feed feed){
		I18NBundle myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);
		StringBuffer strb=new StringBuffer(String.valueOf((int)feed.ryang));
		strb.append("%");
		// Keeps at most 4 characters. For example, 100 gives "100%", but 1000 gives "1000%", which
		// has length 5, min(4, 5) = 4, so the label shows "1000".
		String str=strb.substring(0, Math.min(4, strb.length()));
		detailText.label.setText(str);
	}
	/**
	 * Fetches the font again and writes it into each label's current style, then calls setStyle so
	 * each label picks the change up.
	 */
	public void styleReload() {
		BitmapFont popup_title = JalneTorGame.getManager().assets.get("sliding11.ttf", BitmapFont.class);
		Label.LabelStyle ls = binkan.label.getStyle();
		ls.font=popup_title;
		binkan.label.setStyle(ls);
		ls = nameText.label.getStyle();
		ls.font=popup_title;
		nameText.label.setStyle(ls);
		ls = detailText.label.getStyle();
		ls.font=popup_title;
		detailText.label.setStyle(ls);
	}
	void postprocessing(Escape escape){
		setDebug(false);
		// ActorGestureListener arguments are the half tap square size, the tap count interval, the
		// long press duration and the max fling delay. A long press therefore fires after 0.05 s,
		// almost as soon as the finger holds still.
		addListener(new ActorGestureListener(20, 0.4f, 0.05f, 0.15f){
			@Override
			public void fling(InputEvent event, float velocityX, float velocityY, int button) {
				// A fling counts as scrolling the list, so it disarms the row and restores the
				// plain background.
				mayExecute=false;
				setBackground(new TextureRegionDrawable(plainBg));
				super.fling(event, velocityX, velocityY, button);
			}
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				// A pan disarms the row for the same reason, which lets the list scroll without
				// triggering the row's action.
				mayExecute=false;
				setBackground(new TextureRegionDrawable(plainBg));
				super.pan(event, x, y, deltaX, deltaY);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The escape runs only when a long press armed the row and no pan or fling came
				// after it; the state is then reset for the next touch.
				if(mayExecute) escape.escape();
				mayExecute=false;
				setBackground(new TextureRegionDrawable(plainBg));
				super.touchUp(event, x, y, pointer, button);
			}
			public boolean handle(Event event) {
				return super.handle(event);
			}
			public boolean longPress(Actor actor, float x, float y){
				// Presses in the leftmost 1.5 × font_size do not arm the row. With a font_size of
				// 20, for example, x must exceed 30.
				if(x>GUPPY.font_size*1.5f){
					mayExecute=true;
					setBackground(new TextureRegionDrawable(armedBg));
				}
				return super.longPress(actor, x, y);
			}
		});
	}
}
