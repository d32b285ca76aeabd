/*
 * Shows a modal detail popup for one guppy: a full-screen dimmed table holding a panel with name,
 * age, location, health and satiation labels, a 3D model of the guppy, and buttons whose actions
 * the caller supplies through setEscape. The static makeMaps and makemap turn stored genomes into
 * Map entries with preformatted text. On takes one entry, picks the male or female model, reskins
 * it from the genome, and pushes it into the shared steerInstances list before showing the panel.
 * Off and EscapeOff hide the panel and take the model back out, and a long press on the dimmed
 * area outside the panel also calls Off. dispose releases the models and the textures gathered
 * during reskinning.
 */
package com.jalnetor.myguppy.scene.menuNpopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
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
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.file.dataType.SEX;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.object.MySound;
import com.jalnetor.myguppy.running.ChangeGenomeSequeceForTVPopupG_group2;
import com.jalnetor.myguppy.util.CheckBox;
import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.Font;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.My.MyString;
import com.jalnetor.myguppy.util.Text;
import com.jalnetor.myguppy.util.TextButton;

import java.util.Comparator;

public class TVPopupG_group2 implements Popup_interface{

	Texture popup_texture,popup_bg_texture;
	/**
	 * Press flags, one per button: set on touchDown and cleared on exit or touchUp, so an action
	 * fires only when the finger goes down and comes up on the same button.
	 */
	boolean mayButtonAExecute=false;
	boolean mayButtonBExecute=false;
	boolean mayButtonCExecute=false;
	/**
	 * These start as empty listeners so that the first removeListener call in setEscape has a
	 * harmless object to remove.
	 */
	InputListener inputListenerA=new InputListener();
	InputListener inputListenerB=new InputListener();
	InputListener inputListenerC=new InputListener();
	
	public int price=0;
	
	public int menuIndex=-1;
	public Map selected=null;
	/**
	 * Receives the textures that ChangeGenomeSequeceForTVPopupG_group2.run collects while
	 * reskinning the display model; dispose releases every non-null entry.
	 */
	Array<Texture> textureLinks=new Array<Texture>();
	
	/**
	 * One list row: the display strings are formatted once by makemap and copied straight into the
	 * labels by On, so they go stale unless refreshed.
	 */
	public static class Map{
		public String name="",desc="",hang="",age="",health="",satiation="";
		public SlidingItem2 slidingItem2=null;
		public GuppyGenome guppyGenome;
		public Guppy thisModelObject=null;
		public Map(String n,String d,String h,String a,String hl,String sa,GuppyGenome gg,SlidingItem2 slidingItem2){
			this.name=n;
			this.desc=d;
			this.hang=h;
			this.age=a;
			this.health=hl;
			this.satiation=sa;
			this.guppyGenome=gg;
			this.slidingItem2=slidingItem2;
		}
		/**
		 * Rebuilds only the location text from the genome's current hang, falling back to the
		 * undefined alias when hang is null, then tells the row's sliding item to redraw from the
		 * same genome.
		 */
		public void stringHangRefresh(){
			I18NBundle myBundle=JalneTorGame.getManager().assets.get("i18n/MyBundle",I18NBundle.class);
			this.hang=myBundle.format("sliding_item2_location",this.guppyGenome.hang!=null?this.guppyGenome.hang.alias:myBundle.format("alias_undef"));
			this.slidingItem2.stringRefresh(this.guppyGenome);
		}
	}
	/**
	 * Orders entries by where their genome hangs, relative to one chosen location.
	 */
	static public class GuppyHangComparator implements Comparator<Map> {
		HANG_LOCATION hang_location;
		public GuppyHangComparator(HANG_LOCATION hang_location){
			super();
			this.hang_location=hang_location;
		}
		@Override
		public int compare(Map o1, Map o2) {
			
			Equipment e1=o1.guppyGenome.hang;
			Equipment e2=o2.guppyGenome.hang;
			
			// Entries with no hang sort before any entry that has one: e1 null and e2 set returns
			// -1, so o1 comes first.
			if(e1==null&&e2==null)return 0;
			if(e2==null)return 1;
			if(e1==null)return -1;

			
			
			// Among entries that both hang somewhere, those at the chosen location sort after the
			// others. Two entries at the same location, or both elsewhere, compare equal, so a
			// stable sort keeps their order.
			if(e1.hang_location==hang_location&&e2.hang_location==hang_location){
				return 0;
			}else if(e1.hang_location==hang_location){
				return 1;
			}else if(e2.hang_location==hang_location){
				return -1;
			}else{
				return 0;
			}
		}
	}
	
	
	public Array<Map> mapArray;
	/**
	 * Holds the two preview models under keys 5 and 6; On reads these same keys by sex.
	 */
	public IntMap<Guppy> models;
	/**
	 * Shared list handed in by the caller; On adds displayModel to it and Off or ModelOff remove
	 * it again.
	 */
	public Array<Guppy> steerInstances;
	
	I18NBundle myBundle;
	
	public Table popup_bg;
	

	Text title1,binkan;
	public Text name1,age1,location1,health1,satiation1;
	public CheckBox cb1;
	
	public Guppy displayModel;
	Text model_change_str;
	public Text alrim4,alrim5,alrim6;
	Label.LabelStyle lstyle;

	public TextButton popupButtonA;
	public TextButton popupButtonB;
	public TextButton popupButtonC;
	HTML html;
	
	public TVPopupG_group2(HTML html,Array<Map> mapArray,Array<Guppy> steerInstances){
		
		this.mapArray=mapArray;
		models =new IntMap<Guppy>();
		makeModels(models);
		this.steerInstances=steerInstances;
		Skin skin=JalneTorGame.getManager().assets.get(com.jalnetor.myguppy.util.Skin.return_path("metal"), Skin.class);
		BitmapFont tvPopup1 = JalneTorGame.getManager().assets.get("tvPopup1.ttf", BitmapFont.class);
		BitmapFont Popup_1_2 = JalneTorGame.getManager().assets.get("Popup_1_2.ttf", BitmapFont.class);
		
		
		TextureAtlas atlas = JalneTorGame.getManager().assets.get("img/packofpopups.atlas", TextureAtlas.class);
		TextureAtlas.AtlasRegion subBg=atlas.findRegion("000000");
		TextureAtlas.AtlasRegion panelBg=atlas.findRegion("ppr3");
		

		myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);
		
		
		
		
		popup_bg=new Table();
		popup_bg.setDebug(false);
		// Sized to the whole screen so the dimmed layer catches every touch outside the panel;
		// resize keeps it matched to new dimensions.
		popup_bg.setSize(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
		
		
		
		popup_bg.setBackground(new TextureRegionDrawable(subBg));
		popup_bg.setColor(1,1,1,.8f);
		

		popup_bg.setTouchable(Touchable.enabled);
		
		Table fgt = new Table();
		
		fgt.setDebug(false);
		fgt.setTouchable(Touchable.enabled);
		fgt.setBackground(new TextureRegionDrawable(panelBg));
		fgt.top();
		popup_bg.add(fgt);
		
		html.addActor(popup_bg);
		// Built hidden; only On makes it visible, and isOn reports this visibility.
		popup_bg.setVisible(false);
		
		
		
		
		
		
		final TVPopupG_group2 self=this;
		
		// a long press on the dimmed background closes the popup
		popup_bg.addListener(new ActorGestureListener(20,.4f,0.05f,.15f){
    		@Override
    		public boolean longPress(Actor actor, float x, float y) {mayPopupBgExecute=true; return super.longPress(actor, x, y);}
    		@Override
    		public void fling(InputEvent event, float velocityX, float velocityY, int button) {mayPopupBgExecute=false; super.fling(event, velocityX, velocityY, button);}
    		@Override
    		public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {mayPopupBgExecute=false; super.pan(event, x, y, deltaX, deltaY);}
    		@Override
    		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    			if(mayPopupBgExecute)self.Off();
    			mayPopupBgExecute=false;
    			super.touchUp(event, x, y, pointer, button);
    		}
    		@Override
    		public boolean handle(Event e) {return super.handle(e);}
    	});

		// touches on the popup itself never close it
		fgt.addListener(new ActorGestureListener(20,.4f,0.05f,.15f){
    		@Override
    		public boolean longPress(Actor actor, float x, float y) {mayPopupBgExecute=false; return super.longPress(actor, x, y);}
    		@Override
    		public void fling(InputEvent event, float velocityX, float velocityY, int button) {mayPopupBgExecute=false; super.fling(event, velocityX, velocityY, button);}
    		@Override
    		public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {mayPopupBgExecute=false; super.pan(event, x, y, deltaX, deltaY);}
    		@Override
    		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    			mayPopupBgExecute=false;
    			super.touchUp(event, x, y, pointer, button);
    		}
    		@Override
    		public boolean handle(Event e) {return super.handle(e);}
    	});
		
		
		title1=new Text(" ",tvPopup1);
		fgt.add(title1.left()).width(html.rem(25.7f)).height(html.rem(7.05f)).padLeft(html.rem(1.0f)).colspan(2);
		fgt.row();
		

		Font.size(html.rem(1.0f));
		Font.color(Color.WHITE);
		// The initial texts exist only to size the labels; On overwrites them, cutting the name to
		// 38 and the other fields to 20 with the same smartCut limits.
		name1=new Text(MyString.smartCut("이름 : aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa", 38), tvPopup1);
		name1.left().padLeft(html.rem(3.5f));
		fgt.add(name1).width(html.rem(26.7f)).height(html.rem(3.f)).center().padLeft(html.rem(0.0f)).colspan(2);
		fgt.row();
		
		
		age1=new Text(MyString.smartCut("연령 : 3개월 8일aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa", 20), tvPopup1);
		age1.left().padLeft(html.rem(3.5f));
		// Age and location share one row, as do health and satiation, while the title, name and
		// spacer rows span both columns via colspan(2).
		fgt.add(age1).width(html.rem(13.7f)).height(html.rem(3.f)).center();
		
	
		location1=new Text(MyString.smartCut("위치 : 어항1aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa", 20), tvPopup1);
		location1.left().padLeft(html.rem(1.0f));
		fgt.add(location1).width(html.rem(13.f)).height(html.rem(3.f)).center();
		fgt.row();
		
		health1=new Text(MyString.smartCut("건강 : 90%aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa", 20), tvPopup1);
		health1.left().padLeft(html.rem(3.5f));
		fgt.add(health1).width(html.rem(13.7f)).height(html.rem(3.f)).center();

	
		satiation1=new Text(MyString.smartCut("포만 : 10%aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa", 20), tvPopup1);
		satiation1.left().padLeft(html.rem(1.0f));
		fgt.add(satiation1).width(html.rem(13.f)).height(html.rem(3.f)).center();
		fgt.row();
		
		binkan=new Text(" ",tvPopup1);
		fgt.add(binkan.left()).width(html.rem(26.7f)).height(html.rem(2.f)).padLeft(html.rem(0.0f)).colspan(2);
		fgt.row();
		
		// Inner table holding the button row, sized to the panel's full width.
		Table t2 = new Table();
		
		fgt.add(t2).width(html.rem(26.7f)).height(html.rem(5.5f)).padLeft(html.rem(0.0f)).colspan(2);
		
		
		
		Font.size(html.rem(1.2f));
		Font.color(Color.BLACK);
		

		popupButtonA=new TextButton(myBundle.format("tvpopupG_group2_name_edit"),skin,Popup_1_2);
		popupButtonA.width(html.rem(10f)).height(html.rem(2.5f));
		t2.add(popupButtonA).padRight(html.rem(0.5f));
		
	
			popupButtonB=new TextButton(myBundle.format("popup_button_ok"),skin,Popup_1_2);
		
		popupButtonB.width(html.rem(10f)).height(html.rem(2.5f));
		t2.add(popupButtonB).padLeft(html.rem(0.5f));
		
		
		// Button C is created with the same ok text but is not added to t2 or fgt here; setEscape
		// still attaches its listener.
		popupButtonC=new TextButton(myBundle.format("popup_button_ok"),skin,Popup_1_2);




	}
	/**
	 * Fetches tvPopup1 from the asset manager again and sets it into each info label's style, so
	 * the labels use the instance the manager currently holds; title1 is included but binkan is
	 * not.
	 */
	public void styleReload(){
		BitmapFont tvPopup1 = JalneTorGame.getManager().assets.get("tvPopup1.ttf", BitmapFont.class);
		
		Label.LabelStyle sty;

		sty=title1.label.getStyle();
		sty.font=tvPopup1;
		title1.label.setStyle(sty);

		sty=name1.label.getStyle();
		sty.font=tvPopup1;
		name1.label.setStyle(sty);

		sty=age1.label.getStyle();
		sty.font=tvPopup1;
		age1.label.setStyle(sty);

		sty=location1.label.getStyle();
		sty.font=tvPopup1;
		location1.label.setStyle(sty);

		sty=health1.label.getStyle();
		sty.font=tvPopup1;
		health1.label.setStyle(sty);

		sty=satiation1.label.getStyle();
		sty.font=tvPopup1;
		satiation1.label.setStyle(sty);
	}
	/**
	 * Must be given a non-null Map whose guppyGenome is set, since its hang and sex are read
	 * straight away.
	 */
	public void On(Map selected){
		
		this.selected=selected;
		
		// In PLAY the ok button's text becomes get-in when the genome has no hang and get-out
		// otherwise. This writes to GUPPY.tvPopupG_group_sliding's button B, not necessarily this
		// instance's.
		if(GUPPY.slidingMenu.where==GUPPY.WHERE.PLAY){
			if(this.selected.guppyGenome.hang==null){
				GUPPY.tvPopupG_group_sliding.popupButtonB.label.setText(myBundle.format("tvpopupG_group3_getin"));
			}else{
				GUPPY.tvPopupG_group_sliding.popupButtonB.label.setText(myBundle.format("tvpopupG_group3_getout"));
			}
		}else{
			GUPPY.tvPopupG_group_sliding.popupButtonB.label.setText(myBundle.format("popup_button_ok"));
		}
		
		// Any sex other than male, including null, falls through to the key-6 model.
		if(this.selected.guppyGenome.sex == SEX.male){
			
			displayModel=models.get(5);
			
		}else{
			displayModel=models.get(6);
			
		}

		ChangeGenomeSequeceForTVPopupG_group2.run(displayModel, this.selected.guppyGenome,textureLinks);
		
		name1.label.setText(MyString.smartCut(this.selected.name, 38));
		age1.label.setText(MyString.smartCut(this.selected.age, 20));
		location1.label.setText(MyString.smartCut(this.selected.hang, 20));
		health1.label.setText(MyString.smartCut(this.selected.health, 20));
		satiation1.label.setText(MyString.smartCut(this.selected.satiation, 20));
		
		// Each call adds the model again; two On calls without an Off leave two entries, and Off
		// removes only one of them.
		steerInstances.add(displayModel);
		
		
		
		popup_bg.setVisible(true);
		
	}
	public void Off(){
		// removeValue with identity false compares with equals and removes only the first match.
		steerInstances.removeValue(displayModel,false);
		popup_bg.setVisible(false);
	}
	
	/**
	 * Adds or removes the preview model without changing panel visibility, so the model can be
	 * hidden while the popup stays up.
	 */
	public void ModelOn(){
		steerInstances.add(displayModel);
	}
	public void ModelOff(){
		steerInstances.removeValue(displayModel,false);
	}
	
	/**
	 * Disposes every model and every collected texture, then nulls both collections. After this,
	 * On would find no models and a second dispose would fail on the null textureLinks.
	 */
	public void dispose(){
		if(models!=null){
			for (IntMap.Entry<Guppy> entry: models){
				entry.value.dispose();
				entry.value=null;
			}
			models.clear();
			models=null;
		}
		for(Texture tx:textureLinks){
			if(tx!=null)tx.dispose();
		}
		textureLinks.clear();
		textureLinks=null;
	}
	/**
	 * Resizes the dim layer to the new screen size and adds it to the given root again. Scene2d's
	 * addActor first removes it from any current parent, so it ends up on top. This is the only
	 * place the html field is assigned.
	 */
	public void resize(final HTML html,int width,int height){
		
		popup_bg.setSize(width,height);
		html.addActor(popup_bg);
	
		this.html=html;
	}

	/**
	 * Key 5 gets its dosal_rotation node turned 90 degrees about X, with transforms recomputed so
	 * the pose takes effect; key 6 keeps the default pose. Both start at position (0,16,0).
	 */
	void makeModels(IntMap<Guppy> models){
		Guppy guppym=Guppy.make(5);
		guppym.setInitialPose(0,16,0);
		guppym.getNode("dosal_rotation").rotation.set(new Vector3(1,0,0) ,90);
		guppym.calculateTransforms();
		models.put(5,guppym);

		Guppy guppyf=Guppy.make(6);
		guppyf.setInitialPose(0,16,0);
		models.put(6,guppyf);
	}


	/**
	 * Builds the same two models as the overload above.
	 */
	void makeModels(IntMap<Guppy> models,Array<AnimationController> controllerArray){
		Guppy guppym=Guppy.make(5);
		guppym.setInitialPose(0,16,0);
		guppym.getNode("dosal_rotation").rotation.set(new Vector3(1,0,0) ,90);
		guppym.calculateTransforms();
		models.put(5,guppym);

		Guppy guppyf=Guppy.make(6);
		guppyf.setInitialPose(0,16,0);
		models.put(6,guppyf);
	}
	@Override
	public boolean isOn(){
		return popup_bg.isVisible();
	}
	
	@Override
	public void EscapeOff(){
		Off();
	}
	
	/**
	 * Chooses the free-agent list or the baby list, makes one Map per genome, then reverses the
	 * result. For example, stored genomes [g1,g2,g3] come back as maps for g3, g2, g1.
	 */
	public static Array<Map> makeMaps(HTML html,boolean onlyFreeAgent){
		Array<Map> returnArray=new Array<Map>();
		
		Array array;
		if(onlyFreeAgent){
			array = GUPPY.configure.guppys_freeagent;
		}else{
			array = GUPPY.configure.guppys_baby;
		}
		
		I18NBundle myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);
		for(int a=0;a<array.size;a++){
			
			
			returnArray.add(
					makemap(html,
							(GuppyGenome)array.get(a)
				)
			);
		}

		returnArray.reverse();
		
		return returnArray;
	}
	
	/**
	 * Formats every display string once from the genome. Location falls back to the undefined
	 * alias when hang is null, and age is replaced by the death text when isDead is set.
	 */
	public static Map makemap(HTML html,GuppyGenome genome){

		I18NBundle myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);
		
		

		String name=myBundle.format("sliding_item2_name", genome.alias);
		String desc=myBundle.format("sliding_item2_desc", "");
		String hang=myBundle.format("sliding_item2_location", genome.hang!=null?genome.hang.alias:myBundle.format("alias_undef"));
		String age=!genome.guppyDescriptionData.isDead?
				MyString.makeDurationYMD(genome.guppyDescriptionData.duration,GUPPY.locale)
				:myBundle.format("sliding_item2_death");
		// The int casts drop any fraction before formatting, so 87.9 would show as 87.
		String health=myBundle.format("sliding_item2_health", (int)genome.guppyDescriptionData.health);
		String satiation=myBundle.format("sliding_item2_satiation", (int)genome.guppyDescriptionData.satiation);
		// The sliding item gets an Escape that does nothing.
		SlidingItem2 slidingItem2=new SlidingItem2(html,genome,new Escape() {@Override public void escape() { }});
		
		
		return new Map(
				name,desc,hang,age,
				health,satiation,genome,slidingItem2
		);
	}
	public void setMaps(Array<Map> mapArray){
		this.mapArray=mapArray;
	}
	
	
	/**
	 * Safe to call repeatedly: each button's previous listener is removed before a new one is
	 * added, so handlers do not stack. The three escapes are captured by the new listeners.
	 */
	public void setEscape(final Escape escapeA,final Escape escapeB,final Escape escapeC){
		
		
		popupButtonA.button.removeListener(inputListenerA);
		inputListenerA=new InputListener(){
			

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				mayButtonAExecute=true;
				
				// Returning true makes scene2d send the matching touchUp to this listener.
				return true;
			}
			

			@Override
			public void exit(InputEvent event, float x, float y, int pointer,
					Actor toActor) {
				
				// Sliding off the button cancels the pending press.
				mayButtonAExecute=false;
				super.exit(event, x, y, pointer,toActor);
			}
			
			
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				if(mayButtonAExecute){
					escapeA.escape();
					
					// Sound 2 plays only after the escape runs; button C uses sound 4 instead.
					MySound.click(2);
				}
				mayButtonAExecute=false;
				super.touchUp(event, x, y, pointer, button);
			}
			
		};
		popupButtonA.button.addListener(inputListenerA);
		
		
		popupButtonB.button.removeListener(inputListenerB);
		inputListenerB=new InputListener(){
			

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				mayButtonBExecute=true;
				
				return true;
			}
			

			@Override
			public void exit(InputEvent event, float x, float y, int pointer,
					Actor toActor) {
				
				mayButtonBExecute=false;
				super.exit(event, x, y, pointer,toActor);
			}
			
			
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				if(mayButtonBExecute){
					escapeB.escape();
					
					MySound.click(2);
				}
				mayButtonBExecute=false;
				super.touchUp(event, x, y, pointer, button);
			}
			
		};
		popupButtonB.button.addListener(inputListenerB);
		
		
		
		
		popupButtonC.button.removeListener(inputListenerC);
		inputListenerC=new InputListener(){
			

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				mayButtonCExecute=true;
				
				return true;
			}
			

			@Override
			public void exit(InputEvent event, float x, float y, int pointer,
					Actor toActor) {
				
				mayButtonCExecute=false;
				super.exit(event, x, y, pointer,toActor);
			}
			
			
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				if(mayButtonCExecute){
					escapeC.escape();
					
					MySound.click(4);
				}
				mayButtonCExecute=false;
				super.touchUp(event, x, y, pointer, button);
			}
			
		};
		popupButtonC.button.addListener(inputListenerC);
		
		
		

	}
	/**
	 * Shared by both gesture listeners built in the constructor: the dim layer's listener sets it
	 * on a long press and reads it on touchUp, and the panel's listener clears it so touches on
	 * the panel never close the popup.
	 */
	boolean mayPopupBgExecute=false;
	
	
}
