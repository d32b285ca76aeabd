/*
 * Builds and drives a modal scene2d popup that shows one free-agent guppy taken from a list of Map
 * entries. A dimmed full-screen backdrop holds a panel with three text rows and three buttons, and
 * each button tap runs a caller-supplied Escape callback. makeMaps turns the configured free-agent
 * genomes into Map entries. On(index) picks the male or female display model built by makeModels,
 * applies that entry's genome to it, fills the rows and adds the model to the caller's shared
 * steerInstances list; Off removes the model and hides the backdrop. halfReload rebuilds the
 * tables around the already-created buttons, so the constructor must run first.
 */
package com.jalnetor.myguppy.scene.menuNpopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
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
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.IntMap;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.SEX;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.running.ChangeGenomeSequeceForTVPopupG_group2;
import com.jalnetor.myguppy.util.CheckBox;
import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.Font;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.My.MyString;
import com.jalnetor.myguppy.util.Text;
import com.jalnetor.myguppy.util.TextButton;

public class TVPopupG_group3 implements Popup_interface {
	Texture popup_texture;
	Texture popup_bg_texture;
	public Table popup_bg;
	
	public Guppy displayModel;
	public CheckBox cb1;
	/**
	 * Press-tracking flags, one per button: set on touchDown and cleared on exit and touchUp, so a
	 * callback fires only when the pointer is released without having left the button.
	 */
	boolean mayButtonAExecute=false;
	boolean mayButtonBExecute=false;
	boolean mayButtonCExecute=false;
	/**
	 * Set by On and Off; the isOn() method reads the backdrop's visibility instead, which those
	 * same calls change in step.
	 */
	public boolean isOn=false;
	public int price=0;
	/**
	 * Index into mapArray of the entry last shown; stays -1 until the first On.
	 */
	public int menuIndex=-1;

	/**
	 * Passed to ChangeGenomeSequeceForTVPopupG_group2.run on every On; dispose frees each non-null
	 * texture it holds.
	 */
	Array<Texture> textureLinks = new Array<Texture>();
	
	HTML html;

	public Array<Map> mapArray;
	/**
	 * Keyed 5 for the male model and 6 for the female one, the same numbers passed to Guppy.make.
	 */
	IntMap<Guppy> models;
	/**
	 * List owned by the caller; On adds the display model to it and Off or ModelOff take it out
	 * again.
	 */
	Array<Guppy> steerInstances;
	I18NBundle myBundle;
	Label.LabelStyle lstyle;

	Text model_change_str;	
	Text alrim1,alrim2,alrim3;
	
	public TextButton popupButtonA,popupButtonB,popupButtonC;

	public TVPopupG_group3(Array<Map> mapArray, HTML html, Array<Guppy> steerInstances, Array<ModelInstance> modelInstances, Array<AnimationController> animationControllers, final Escape escapeA, final Escape escapeB, final Escape escapeC){
		this.html = html;
		this.mapArray = mapArray;

		models = new IntMap<Guppy>();
		// makeModels also appends eight controllers, four per model, to the caller's
		// animationControllers, so advancing them is left to the caller.
		makeModels(models,animationControllers);

		this.steerInstances = steerInstances;
		Skin skin=JalneTorGame.getManager().assets.get(com.jalnetor.myguppy.util.Skin.return_path("metal"), Skin.class);
		BitmapFont font1_7 = JalneTorGame.getManager().assets.get("Popup_1_7.ttf", BitmapFont.class);
		BitmapFont tvPopup1 = JalneTorGame.getManager().assets.get("tvPopup1.ttf", BitmapFont.class);
		BitmapFont font1_2 = JalneTorGame.getManager().assets.get("Popup_1_2.ttf", BitmapFont.class);
		BitmapFont check_button_font = JalneTorGame.getManager().assets.get("Popup_check.ttf", BitmapFont.class);
		TextureAtlas atlas_popup = JalneTorGame.getManager().assets.get("img/packofpopups.atlas", TextureAtlas.class);
		TextureAtlas.AtlasRegion popup_bg_region = atlas_popup.findRegion("000000");
		TextureAtlas.AtlasRegion popup_region = atlas_popup.findRegion("ppr3");
		// Localisation bundle
		myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);

		popup_bg = new Table();
		popup_bg.setDebug(false);
		// Sized to the screen at construction time; resize later applies the new width and height.
		popup_bg.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		popup_bg.setBackground(new TextureRegionDrawable(popup_bg_region));
		popup_bg.setColor(1,1,1, 0.8f);
		popup_bg.setTouchable(Touchable.enabled);
		Table popup_z = new Table();
		popup_z.setBackground(new TextureRegionDrawable(popup_region));
		popup_z.top();
		// The panel is the backdrop's only cell, so the table layout centres it on screen.
		popup_bg.add(popup_z); //마지막 한겹

		html.addActor(popup_bg);
		popup_bg.setVisible(false);

		// 배경이 모든 입력을 가로챔
		popup_bg.addListener(new InputListener(){
			@Override
			public boolean handle(Event e) {
				return true;
			}
		});
		
		// Spacer row that pushes the three text rows below the top part of the panel's background
		// image.
		Text blank= new Text(" ", tvPopup1);
		popup_z.add(blank.left()).width(html.rem(25.7f)).height(html.rem(7.05f)).padLeft(html.rem(1));
		popup_z.row();
		
		Font.size( html.rem(1));
		Font.color(Color.WHITE);
		// Placeholder text; On replaces each row with the selected entry's name, desc and hang
		// strings.
		alrim1 = new Text("종류 : 레드 구피 수컷", tvPopup1);
		alrim1.left().padLeft(html.rem(3));
		popup_z.add(alrim1).width(html.rem(25.7f)).height(html.rem(3)).center();
		popup_z.row();
		
		alrim2 = new Text("연령 : 3개월", tvPopup1);
		alrim2.left().padLeft(html.rem(3));
		popup_z.add(alrim2).width(html.rem(25.7f)).height(html.rem(3)).center();
		popup_z.row();
		
		alrim3 = new Text("가격 : 200 GPY.", tvPopup1);
		alrim3.left().padLeft(html.rem(3));
		popup_z.add(alrim3).width(html.rem(25.7f)).height(html.rem(3)).center();
		popup_z.row();		
		
		popup_z.add(blank.left()).width(html.rem(25.7f)).height(html.rem(2)).padLeft(html.rem(1));
		popup_z.row();			
		
		Table sider = new Table();
		popup_z.add(sider).width(html.rem(25.7f)).height(html.rem(5.5f));
		
		Font.size( html.rem(1.2f));
		Font.color(Color.BLACK);
		
		popupButtonA = new TextButton(myBundle.format("tvpopupG_group2_name_edit"), skin, font1_2);	
		popupButtonA.width(html.rem(7));
		popupButtonA.height(html.rem(2.5f));
		sider.add(popupButtonA).padRight(html.rem(0.5f));
		
		popupButtonB = new TextButton(myBundle.format("tvpopupG_group3_getin"), skin, font1_2);
		popupButtonB.width( html.rem(6.5f));
		popupButtonB.height(html.rem(2.5f));
		sider.add(popupButtonB).padLeft(html.rem(0.5f));
		popupButtonC = new TextButton(myBundle.format("popup_button_ok"), skin, font1_2);
		popupButtonC.width( html.rem(6.5f));
		popupButtonC.height(html.rem(2.5f));
		sider.add(popupButtonC).padLeft(html.rem(0.5f));
		//	----------------------------------------------------------------
		//	---				Buttons
		//	----------------------------------------------------------------
	
		popupButtonA.button.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				mayButtonAExecute=true;
				return true;
			}
			@Override
			public void exit(InputEvent event, float x, float y,
					int pointer, Actor toActor) {
				mayButtonAExecute=false;
				super.exit(event, x, y, pointer, toActor);
			}  
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if(mayButtonAExecute) {
					// Runs only if this press began on the button and the pointer never left it;
					// the flag is cleared afterwards either way.
					escapeA.escape();
				}

				mayButtonAExecute=false;
				super.touchUp(event, x, y, pointer, button);
			}
		});	
		
		popupButtonB.button.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				mayButtonBExecute=true;
				return true;
			}
			@Override
			public void exit(InputEvent event, float x, float y,
					int pointer, Actor toActor) {
				mayButtonBExecute=false;
				super.exit(event, x, y, pointer, toActor);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if(mayButtonBExecute) {
					escapeB.escape();
				}
				mayButtonBExecute=false;
				super.touchUp(event, x, y, pointer, button);
			}
		});	
		
		popupButtonC.button.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				mayButtonCExecute=true;
				return true;
			}
			@Override
			public void exit(InputEvent event, float x, float y,
					int pointer, Actor toActor) {
				mayButtonCExecute=false;
				super.exit(event, x, y, pointer, toActor);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if(mayButtonCExecute) {
					escapeC.escape();
				}
				mayButtonCExecute=false;
				super.touchUp(event, x, y, pointer, button);
			}
		});	
	}
	
	/**
	 * Recreates the backdrop, panel, spacer and text rows as in the constructor, but moves the
	 * existing popupButtonA/B/C into the new button row. The buttons therefore keep their
	 * listeners, and this throws if the constructor has not created them. The rows show
	 * placeholders again until the next On, and the new backdrop starts hidden.
	 */
	public void halfReload(){
		BitmapFont tvPopup1 = JalneTorGame.getManager().assets.get("tvPopup1.ttf", BitmapFont.class);
		TextureAtlas atlas_popup = JalneTorGame.getManager().assets.get("img/packofpopups.atlas", TextureAtlas.class);
		TextureAtlas.AtlasRegion popup_bg_region = atlas_popup.findRegion("000000");
		TextureAtlas.AtlasRegion popup_region = atlas_popup.findRegion("ppr3");

		popup_bg = new Table();
		popup_bg.setDebug(false);
		popup_bg.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		popup_bg.setBackground(new TextureRegionDrawable(popup_bg_region));
		popup_bg.setColor(1,1,1, 0.8f);
		popup_bg.setTouchable(Touchable.enabled);
		Table popup_z = new Table();
		popup_z.setBackground(new TextureRegionDrawable(popup_region));
		popup_z.top();
		popup_bg.add(popup_z); //마지막 한겹

		html.addActor(popup_bg);
		popup_bg.setVisible(false);

		// 배경이 모든 입력을 가로챔
		popup_bg.addListener(new InputListener(){
			@Override
			public boolean handle(Event e) {
				return true;
			}
		});

		Text blank= new Text(" ", tvPopup1);
		popup_z.add(blank.left()).width(html.rem(25.7f)).height(html.rem(7.05f)).padLeft(html.rem(1));
		popup_z.row();

		alrim1 = new Text("종류 : 레드 구피 수컷", tvPopup1);
		alrim1.left().padLeft(html.rem(3));
		popup_z.add(alrim1).width(html.rem(25.7f)).height(html.rem(3)).center();
		popup_z.row();

		alrim2 = new Text("연령 : 3개월", tvPopup1);
		alrim2.left().padLeft(html.rem(3));
		popup_z.add(alrim2).width(html.rem(25.7f)).height(html.rem(3)).center();
		popup_z.row();

		alrim3 = new Text("가격 : 200 GPY.", tvPopup1);
		alrim3.left().padLeft(html.rem(3));
		popup_z.add(alrim3).width(html.rem(25.7f)).height(html.rem(3)).center();
		popup_z.row();

		popup_z.add(blank.left()).width(html.rem(25.7f)).height(html.rem(2)).padLeft(html.rem(1));
		popup_z.row();

		Table sider = new Table();
		popup_z.add(sider).width(html.rem(25.7f)).height(html.rem(5.5f));

		// Only the sizes are set again here; the buttons and their labels are the ones made in the
		// constructor.
		popupButtonA.width(html.rem(7));
		popupButtonA.height(html.rem(2.5f));
		sider.add(popupButtonA).padRight(html.rem(0.5f));

		popupButtonB.width( html.rem(6.5f));
		popupButtonB.height(html.rem(2.5f));
		sider.add(popupButtonB).padLeft(html.rem(0.5f));
		popupButtonC.width( html.rem(6.5f));
		popupButtonC.height(html.rem(2.5f));
		sider.add(popupButtonC).padLeft(html.rem(0.5f));
	}
	
	/**
	 * menuIndex must be a valid position in mapArray, otherwise Array.get throws. For example,
	 * with three entries, On(2) shows the last entry and On(3) fails.
	 */
	public void On( int menuIndex ) {
		this.menuIndex = menuIndex;		// Menu  Index
		Map map = mapArray.get(menuIndex);

		// Any sex value other than SEX.male, including null, selects the female model (key 6).
		if(map.guppyGenome.sex== SEX.male) {
			displayModel = models.get(5);
		} else {
			displayModel = models.get(6);
		}

		// Reshapes the chosen model to match this genome, collecting any textures it creates in
		// textureLinks.
		ChangeGenomeSequeceForTVPopupG_group2.run(displayModel, map.guppyGenome, textureLinks);	
		// Each row's string is passed through MyString.smartCut with a limit of 38 before display.
		alrim1.label.setText(MyString.smartCut(map.name,38));
		alrim2.label.setText(MyString.smartCut(map.desc,38));
		alrim3.label.setText(MyString.smartCut(map.hang,38));
		
		// The add is not checked for duplicates. Calling On twice without Off leaves two entries,
		// and one Off then removes only the first.
		steerInstances.add(displayModel);
		popup_bg.setVisible(true);
		isOn = true;

	}
	
	public void Off() {
		// With identity set to false, libGDX removes the first element that equals() the model
		// rather than matching by reference.
		steerInstances.removeValue(displayModel, false);
		popup_bg.setVisible(false);	
		isOn = false;
	}
	
	/**
	 * Adds or removes the 3D model without touching the backdrop, letting callers hide the fish
	 * while the popup stays visible.
	 */
	public void ModelOn() {
		steerInstances.add(displayModel);
	}
	
	public void ModelOff() {
		steerInstances.removeValue(displayModel, false);
	}



	/**
	 * Frees both models and the collected textures and nulls the collections. After this, On can
	 * no longer find models, and no other call here rebuilds them.
	 */
	public void dispose() {
		if(models!=null){
			for(IntMap.Entry<Guppy> entry : models) {
				entry.value.dispose();
				entry.value = null;
			}
			models.clear();
			models = null;
		}

		// Textures gathered from every On call are released together here, not one by one when the
		// popup closes.
		for(Texture t : textureLinks) if(t!=null) t.dispose();
		textureLinks.clear();
		textureLinks = null;
	}
	
	/**
	 * Moves the backdrop into the new container and resizes it to the given dimensions; the panel
	 * keeps the rem-based sizes it was built with.
	 */
	public void resize(HTML new_html, int width, int height) {
		popup_bg.setSize(width, height);
		new_html.addActor(popup_bg);
		this.html = new_html;		
	}
	
	/**
	 * Both models start at pose (0,16,0). Only the male has its "dosal_rotation" node turned 90
	 * degrees about the X axis, followed by calculateTransforms so the node change reaches the
	 * model's transforms.
	 */
	void makeModels(IntMap<Guppy> models, Array<AnimationController> animationControllers) {
		Guppy maleGuppy = Guppy.make(5);
		maleGuppy.setInitialPose(0,16,0);
		maleGuppy.getNode("dosal_rotation").rotation.set(new Vector3(1,0,0), 90);
		maleGuppy.calculateTransforms();
		models.put(5, maleGuppy);
		
		AnimationController maleSwing_controller = new AnimationController(maleGuppy);
		// A loop count of -1 makes the AnimationController repeat the animation indefinitely.
		maleSwing_controller.setAnimation("Armature|swing",-1);
		maleSwing_controller.paused=false;
		animationControllers.add(maleSwing_controller);
		AnimationController maleTail_controller = new AnimationController(maleGuppy);
		maleTail_controller.setAnimation("Armature|tail",-1);
		maleTail_controller.paused=false;
		animationControllers.add(maleTail_controller);
		AnimationController maleMouth_controller = new AnimationController(maleGuppy);
		maleMouth_controller.setAnimation("Armature|mouth",-1);
		// The mouth animation is set up but starts paused, while swing, tail and stir run from the
		// start.
		maleMouth_controller.paused=true;
		animationControllers.add(maleMouth_controller);
		AnimationController maleStir_controller = new AnimationController(maleGuppy);
		maleStir_controller.setAnimation("Armature|stir",-1);
		maleStir_controller.paused=false;
		animationControllers.add(maleStir_controller);
		
		Guppy femaleGuppy = Guppy.make(6);
		femaleGuppy.setInitialPose(0,16,0);
		models.put(6, femaleGuppy);
        AnimationController femaleSwing_controller = new AnimationController(femaleGuppy);
        femaleSwing_controller.setAnimation("Armature|swing",-1);
        femaleSwing_controller.paused=false;
        animationControllers.add(femaleSwing_controller);
        AnimationController femaleTail_controller = new AnimationController(femaleGuppy);
        femaleTail_controller.setAnimation("Armature|tail",-1);
        femaleTail_controller.paused=false;
        animationControllers.add(femaleTail_controller);
        AnimationController femaleMouth_controller = new AnimationController(femaleGuppy);
        femaleMouth_controller.setAnimation("Armature|mouth",-1);
        femaleMouth_controller.paused=true;
        animationControllers.add(femaleMouth_controller);
        AnimationController femaleStir_controller = new AnimationController(femaleGuppy);
        femaleStir_controller.setAnimation("Armature|stir",-1);
        femaleStir_controller.paused=false;
        animationControllers.add(femaleStir_controller);		
	}

	/**
	 * Reports the backdrop's visibility, so it follows On and Off as well as halfReload, which
	 * creates a hidden backdrop.
	 */
	@Override
	public boolean isOn() {
		return popup_bg.isVisible();
	}

	@Override
	public void EscapeOff() {
		Off();
	}

	/******************************************
	 * 
	 * Maps
	 * 
	 *******************************************/
	
	public static Array<Map> makeMaps(){
		// Builds one Map per genome in GUPPY.configure.guppys_freeagent, in the same order, so a
		// Map's index matches its genome's index; an empty configured list yields an empty array.
		Array<Map> mapArray = new Array<Map>();
		Array<GuppyGenome> tvGuppys = GUPPY.configure.guppys_freeagent;
		I18NBundle myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);
		for(int a=0; a<tvGuppys.size;a++) {
			GuppyGenome genome = tvGuppys.get(a);
			// Each string is a formatted bundle message: the name uses the genome's alias, the
			// description gets an empty argument, and the location uses the hang's alias or the
			// "alias_undef" message when hang is null.
			String name = myBundle.format("sliding_item2_name", genome.alias);
			String desc = myBundle.format("sliding_item2_desc", "");
			String hang = myBundle.format("sliding_item2_location", genome.hang!=null ? genome.hang.alias :myBundle.format("alias_undef") );
			mapArray.add(new Map(name,desc,hang,genome));
		}
		
		return mapArray;
	}
	
	/**
	 * Replaces the list without resetting menuIndex, so the next On call must pass an index that
	 * is valid for the new list.
	 */
	public void setMaps(Array<Map> mapArray){
		this.mapArray = mapArray;
	}

	/**
	 * Display record for one guppy: name, desc and hang fill the three text rows in that order,
	 * and guppyGenome chooses the model and its appearance.
	 */
	public static class Map{
		public String name="";
		public String desc = "";
		public String hang= "";
		public GuppyGenome guppyGenome;

		public Map(String name, String desc, String hang, GuppyGenome guppyGenome) {
			this.name = name;
			this.desc = desc;
			this.hang = hang;
			this.guppyGenome = guppyGenome;
		}
	}

}
