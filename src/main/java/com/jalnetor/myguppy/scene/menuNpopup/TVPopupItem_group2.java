/*
 * Builds a full-screen dimmed backdrop holding the item panel: a title row, three text rows, a
 * spacer and two buttons, all hidden until On. Subclasses pass the model numbers they can show,
 * and the constructor builds one display model per number into models. On stores the selection,
 * asks the subclass for button B's label key, fills the three rows and adds the matching model to
 * the shared protoInstances list; Off takes it out again and hides the backdrop. Button actions go
 * through escapeA and escapeB, which setEscape can replace at any time.
 */
package com.jalnetor.myguppy.scene.menuNpopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.IntMap;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.object.MySound;
import com.jalnetor.myguppy.object.ProtoModel;
import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.Font;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.My.MyString;
import com.jalnetor.myguppy.util.Text;
import com.jalnetor.myguppy.util.TextButton;

/**
 * The shared part of the equipment (TVPopupC_group2) and feed (TVPopupF_group2) popups: one owned
 * item as a 3D model on the TV area, with its name, description and a third line, a rename button
 * (A) and a scene-dependent button (B).
 */
public abstract class TVPopupItem_group2<M extends TVPopupItem_group2.Map> implements Popup_interface {

	/**
	 * A long press on the backdrop sets this flag. A fling, a pan, or a long press or release on
	 * the panel clears it. Only while it is set does a release on the backdrop close the popup.
	 */
	boolean mayPopupBgExecute = false;
	Escape escapeA, escapeB;

	/**
	 * Stays null until the first On. Off does not reset it.
	 */
	public M selected = null;

	public static class Map {
		/**
		 * hang is the third line: a location for equipment and a remaining amount for feed.
		 */
		public String name = "", desc = "", hang = "";
		/**
		 * modelNum is the key into models. A number the constructor did not receive gives no
		 * display model.
		 */
		public int modelNum;
		public SlidingItem2 slidingItem2 = null;
		public Map(String n, String d, String h, int modelNum, SlidingItem2 slidingItem2){
			this.name = n;
			this.desc = d;
			this.hang = h;
			this.modelNum = modelNum;
			this.slidingItem2 = slidingItem2;
		}
	}

	public Array<M> mapArray;
	public IntMap<ProtoModel> models;
	public Array<ProtoModel> protoInstances;
	public ProtoModel displayModel;

	I18NBundle myBundle;
	public Table popup_bg;
	Text title1;
	public Text alrim1, alrim2, alrim3;
	public TextButton popupButtonA, popupButtonB;
	HTML html;

	TVPopupItem_group2(HTML html, Array<M> mapArray, Array<ProtoModel> protoInstances, int... modelNums){
		this.html = html;
		this.mapArray = mapArray;
		this.protoInstances = protoInstances;
		models = new IntMap<ProtoModel>();
		// Each model is built, measured and scaled once here. On only looks the finished model up.
		for(int n : modelNums) models.put(n, makeModel(n));

		Skin skin = JalneTorGame.getManager().assets.get(com.jalnetor.myguppy.util.Skin.return_path("metal"), Skin.class);
		BitmapFont font = JalneTorGame.getManager().assets.get("tvPopup1.ttf", BitmapFont.class);
		BitmapFont Popup_1_2 = JalneTorGame.getManager().assets.get("Popup_1_2.ttf", BitmapFont.class);
		TextureAtlas atlas = JalneTorGame.getManager().assets.get("img/packofpopups.atlas", TextureAtlas.class);
		myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);

		popup_bg = new Table();
		popup_bg.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		popup_bg.setBackground(new TextureRegionDrawable(atlas.findRegion("000000")));
		popup_bg.setColor(1, 1, 1, .8f);
		// An enabled backdrop over the whole screen takes touches, so the scene behind cannot be
		// tapped while the popup shows.
		popup_bg.setTouchable(Touchable.enabled);

		Table fgt = new Table();
		// The panel is made touchable so that its own listener receives touches and can clear the
		// backdrop's flag.
		fgt.setTouchable(Touchable.enabled);
		fgt.setBackground(new TextureRegionDrawable(atlas.findRegion("ppr3")));
		fgt.top();
		popup_bg.add(fgt);

		html.addActor(popup_bg);
		popup_bg.setVisible(false);

		// a long press on the dimmed background closes the popup
		popup_bg.addListener(new ActorGestureListener(20, .4f, 0.05f, .15f){
			// With these arguments, a hold of 0.05 s that stays within a 20-unit square already
			// counts as a long press, so nearly any still tap on the backdrop closes the popup.
			// Moving far enough to pan or fling cancels it.
			@Override
			public boolean longPress(Actor actor, float x, float y) {mayPopupBgExecute = true; return super.longPress(actor, x, y);}
			@Override
			public void fling(InputEvent event, float velocityX, float velocityY, int button) {mayPopupBgExecute = false; super.fling(event, velocityX, velocityY, button);}
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {mayPopupBgExecute = false; super.pan(event, x, y, deltaX, deltaY);}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Off runs on release, not at the long press, so a hold that turns into a pan
				// never closes the popup.
				if(mayPopupBgExecute) Off();
				mayPopupBgExecute = false;
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// touches on the popup itself never close it
		fgt.addListener(new ActorGestureListener(20, .4f, 0.05f, .15f){
			// Touches on the panel also bubble up to the backdrop's listener. The panel is the
			// deeper actor, so its listener is reached first, and its touchUp clears the flag
			// before the backdrop's touchUp reads it.
			@Override
			public boolean longPress(Actor actor, float x, float y) {mayPopupBgExecute = false; return super.longPress(actor, x, y);}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				mayPopupBgExecute = false;
				super.touchUp(event, x, y, pointer, button);
			}
		});

		Font.size(html.rem(1.0f));
		Font.color(Color.WHITE);
		title1 = new Text(" ", font);
		// The title row is a 7.05-rem band at the top of the panel. The three text rows below it
		// are 3 rem each, inset 3.5 rem.
		fgt.add(title1.left()).width(html.rem(25.7f)).height(html.rem(7.05f)).padLeft(html.rem(1.0f));
		fgt.row();
		alrim1 = new Text(" ", font);
		alrim2 = new Text(" ", font);
		alrim3 = new Text(" ", font);
		for(Text t : new Text[]{alrim1, alrim2, alrim3}){
			t.left().padLeft(html.rem(3.5f));
			fgt.add(t).width(html.rem(26.7f)).height(html.rem(3.f)).center();
			fgt.row();
		}
		// An empty 2-rem spacer row separates the text from the button row.
		fgt.add(new Text(" ", font).left()).width(html.rem(26.7f)).height(html.rem(2.f));
		fgt.row();

		Table t2 = new Table();
		fgt.add(t2).width(html.rem(26.7f)).height(html.rem(5.5f));

		Font.size(html.rem(1.2f));
		Font.color(Color.BLACK);
		popupButtonA = new TextButton(myBundle.format("tvpopupG_group2_name_edit"), skin, Popup_1_2);
		popupButtonA.width(html.rem(10f)).height(html.rem(2.5f));
		t2.add(popupButtonA).padRight(html.rem(0.5f));
		popupButtonB = new TextButton(myBundle.format("popup_button_ok"), skin, Popup_1_2);
		popupButtonB.width(html.rem(10f)).height(html.rem(2.5f));
		t2.add(popupButtonB).padLeft(html.rem(0.5f));

		// The actions start as no-ops, so a tap before any setEscape call does nothing instead of
		// calling escape on a null field.
		Escape none = new Escape(){@Override public void escape(){}};
		setEscape(none, none, none);
		popupButtonA.button.addListener(buttonListener(true));
		popupButtonB.button.addListener(buttonListener(false));
	}

	/**
	 * A tap fires only when press and release both land on the button; the listener reads the
	 * current escape, so setEscape replaces the action.
	 */
	InputListener buttonListener(final boolean a){
		return new InputListener(){
			boolean mayExecute = false;
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				mayExecute = true;
				return true;
			}
			@Override
			public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				mayExecute = false;
				super.exit(event, x, y, pointer, toActor);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The listener picks escapeA or escapeB only when the release comes, so an action
				// swapped in mid-press is the one that runs. The click sound follows it.
				if(mayExecute){ (a ? escapeA : escapeB).escape(); MySound.click(2); }
				mayExecute = false;
				super.touchUp(event, x, y, pointer, button);
			}
		};
	}

	/**
	 * A display model without physics, centred at (0,16,0) and scaled so its longest side is
	 * at most 30 units and its height at most 14, the TV area above the name line.
	 */
	static ProtoModel makeModel(int n){
		ProtoModel m = ProtoModel.make(n);
		BoundingBox bb = m.calculateBoundingBox(new BoundingBox());
		Vector3 c = bb.getCenter(new Vector3());
		// For a model 60 wide, 20 high and 10 deep, s is min(30/60, 14/20) = 0.5. The 0.001 floor
		// keeps a zero-sized box from dividing by zero.
		float s = Math.min(30f / Math.max(0.001f, Math.max(bb.getWidth(), Math.max(bb.getHeight(), bb.getDepth()))), 14f / Math.max(0.001f, bb.getHeight()));
		// Matrix steps apply right to left. The box centre is first moved to the origin, then the
		// model is scaled, then it is placed at (0,16,0), so scaling happens about the model's own
		// centre.
		m.transform.setToTranslation(0, 16, 0).scale(s, s, s).translate(-c.x, -c.y, -c.z);
		return m;
	}

	/**
	 * escapeC is the unshown third button's, as in TVPopupG_group2; it is never run.
	 */
	public void setEscape(Escape escapeA, Escape escapeB, Escape escapeC){
		// Only A and B are stored; escapeC is dropped.
		this.escapeA = escapeA;
		this.escapeB = escapeB;
	}

	/**
	 * Labels keep the font they were built with until this puts the current tvPopup1 into each of
	 * the four rows' styles.
	 */
	public void styleReload(){
		BitmapFont tvPopup1 = JalneTorGame.getManager().assets.get("tvPopup1.ttf", BitmapFont.class);
		for(Text t : new Text[]{title1, alrim1, alrim2, alrim3}){
			Label.LabelStyle sty = t.label.getStyle();
			sty.font = tvPopup1;
			t.label.setStyle(sty);
		}
	}

	/**
	 * The bundle key of button B's label for the selected item.
	 */
	abstract String buttonB(M selected);

	public void On(M selected){
		this.selected = selected;
		// Button B's label is looked up for each selection, so one popup can show feed, medicine,
		// get-in, get-out or OK depending on the subclass and scene.
		popupButtonB.label.setText(myBundle.format(buttonB(selected)));

		// A modelNum with no built model leaves displayModel null, and nothing is added to
		// protoInstances.
		displayModel = models.get(selected.modelNum);
		// All three lines go through smartCut with a limit of 38.
		alrim1.label.setText(MyString.smartCut(selected.name, 38));
		alrim2.label.setText(MyString.smartCut(selected.desc, 38));
		alrim3.label.setText(MyString.smartCut(selected.hang, 38));
		if(displayModel != null) protoInstances.add(displayModel);
		popup_bg.setVisible(true);
	}

	public void Off(){
		// removeValue compares by identity, so only this exact model instance is taken out of the
		// shared list.
		if(displayModel != null) protoInstances.removeValue(displayModel, true);
		popup_bg.setVisible(false);
	}

	/**
	 * Matches the backdrop to the new screen size and re-adds it to the given stage; the panel
	 * keeps its rem sizes from construction.
	 */
	public void resize(final HTML html, int width, int height){
		popup_bg.setSize(width, height);
		html.addActor(popup_bg);
		this.html = html;
	}

	@Override
	public boolean isOn(){
		return popup_bg.isVisible();
	}

	/**
	 * EscapeOff only closes the popup; neither escapeA nor escapeB runs.
	 */
	@Override
	public void EscapeOff(){
		Off();
	}
}
