/*
 * Drives a side menu that slides in from the left over a dimmed full-screen layer. popup_bg dims
 * the screen and closes the menu when a tap starts and ends on it. sp_p is a vertical ScrollPane
 * holding menu_bg, and it starts one menu width off-screen. On and Off move sp_p by that width
 * over 0.5 s and track progress in isMenuToOutside. reload rebuilds menu_bg from the SlidingItem1
 * fields, which callers must assign before calling reload or styleReload.
 */
package com.jalnetor.myguppy.scene.menuNpopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.EqArray;
import com.jalnetor.myguppy.file.dataType.BOOLEAN3;
import com.jalnetor.myguppy.file.predicate.Equipment_predicate;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.Img;

public class SlidingMenuBasic{
	public GUPPY.WHERE where=GUPPY.WHERE.LOADING;
	
	public Table popup_bg;
	BOOLEAN3 isMenuToOutside = BOOLEAN3.False;//False = 未出現; True=出現狀態; Another=正在出場或退場
	/**
	 * Set on touchDown and cleared when the pointer exits, so the menu closes only if the press is
	 * released still on the background.
	 */
	boolean mayPopupBgExecute=false;
	public Table menu_bg=null;
	
	float when_not_see_position=0;//看不到的位置
	float move_delta1=0;
	float move_delta2=0;


	public SlidingItem1 slidingItem1_feeding=null;
	public SlidingItem1 slidingItem1_water=null;
	public SlidingItem1 slidingItem1_guppy=null;
	public SlidingItem1 slidingItem1_equip=null;
	public SlidingItem1 slidingItem1_feed=null;
	public SlidingItem1 slidingItem1_neighbor=null;
	public SlidingItem1 slidingItem1_tip=null;
	public SlidingItem2 slidingItem2_guppy_none=null;
	public SlidingItem2 slidingItem2_equip_none=null;
	public SlidingItem2 slidingItem2_feed_none=null;
	SlidingSpareItem ssi=null;
	Img head=null;
	public ScrollPane sp_p;
	boolean sil1_folded=false;
	boolean isPlayGround=false;
	public HTML html;
	EventListener scrolledListener;
	public SlidingMenuBasic (final HTML html){
		this.html = html;
		TextureAtlas atlas=JalneTorGame.getManager().assets.get("img/packofpopups.atlas", TextureAtlas.class);
		TextureAtlas.AtlasRegion tr1=atlas.findRegion("000000");
		TextureAtlas.AtlasRegion tr2=atlas.findRegion("slidinghead");

		popup_bg = new Table();
		popup_bg.setSize(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
		popup_bg.setBackground(new TextureRegionDrawable(tr1));
		// An alpha of 0.7 dims the scene behind the menu without hiding it.
		popup_bg.setColor(1,1,1,0.7f);
		popup_bg.setTouchable(Touchable.enabled);
		popup_bg.setVisible(false);
		html.addActor(popup_bg);

		final SlidingMenuBasic self=this;
		popup_bg.addListener(
				new InputListener(){
					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						// Returning true claims the touch, so this listener then receives the
						// matching touchUp and exit events.
						mayPopupBgExecute=true;
						return true;
					}
					public void exit(InputEvent event, float x, float y, int pointer,
							Actor toActor) {
						mayPopupBgExecute=false;
						super.exit(event, x, y, pointer, toActor);
					}
					public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
						if(mayPopupBgExecute){
							self.Off();
						}
						mayPopupBgExecute=false;
						super.touchUp(event, x, y, pointer, button);
					}
				});



		// The hidden offset is the negative menu width. With a rem of 10 px it is -210, so sp_p is
		// 210 wide and is placed at x = -210.
		when_not_see_position=-html.rem(21.0f);
		move_delta1=html.rem(1.5f);
		move_delta2=html.rem(1.5f);


		menu_bg = new Table();
		menu_bg.top();

		head=new Img(tr2);
		head.height(html.rem(10.12f));
		menu_bg.add(head);
		menu_bg.row();
		
		ssi=new SlidingSpareItem(html, menu_bg);
		menu_bg.add(ssi);
		menu_bg.row();
		
		
		final Skin skin = JalneTorGame.getManager().assets.get(com.jalnetor.myguppy.util.Skin.return_path("tubular"), Skin.class);
		sp_p = new ScrollPane(menu_bg, skin);
		// the scroll listener is only attached while the menu is shown
		scrolledListener=sp_p.getListeners().get(1);
		sp_p.removeListener(scrolledListener);
		sp_p.setSize(-when_not_see_position, html.getHeight());
		sp_p.setScrollingDisabled(true, false);
		sp_p.setOverscroll(false, false);
		html.addActor(sp_p);
		// Starts fully off-screen to the left; On shifts it right by the same width.
		sp_p.moveBy(when_not_see_position, 0);
		sp_p.setVisible(false);
	}
	
	public void setPlayGround(boolean isPlayGround){
		this.isPlayGround=isPlayGround;
	}

	public void addItem1(SlidingItem1 slidingItem1){
		// Only links the header back to this menu. Placing it in the layout is left to reload.
		slidingItem1.slidingMenu=this;
	}
	/**
	 * Clears the layout and rebuilds it in a fixed order. The head comes first, then feeding and
	 * water on the playground, then each of guppy, equip and feed with its items unless folded,
	 * then neighbor, then tip, with ssi always last.
	 */
	public void reload(){
		menu_bg.clearChildren();
		menu_bg.add(head);
		menu_bg.row();
		if(isPlayGround){
			menu_bg.add(slidingItem1_feeding);menu_bg.row();
			menu_bg.add(slidingItem1_water);menu_bg.row();
		}
		// The fold read from the configuration is set after the headers are built, so their marks follow it here.
		for(SlidingItem1 s : new SlidingItem1[]{slidingItem1_guppy, slidingItem1_equip, slidingItem1_feed}) s.foldMark.label.setText(s.folded?"∨":"∧");
		menu_bg.add(slidingItem1_guppy);menu_bg.row();
		if(!slidingItem1_guppy.folded)
			for(int i=0;i<slidingItem1_guppy.slidingItem2s.size;i++){
				menu_bg.add(slidingItem1_guppy.slidingItem2s.get(i));menu_bg.row();
			}
		menu_bg.add(slidingItem1_equip);menu_bg.row();
		if(!slidingItem1_equip.folded)
			for(int i=0;i<slidingItem1_equip.slidingItem2s.size;i++){
				menu_bg.add(slidingItem1_equip.slidingItem2s.get(i));menu_bg.row();
			}
		menu_bg.add(slidingItem1_feed);menu_bg.row();
		if(!slidingItem1_feed.folded)
			for(int i=0;i<slidingItem1_feed.slidingItem2s.size;i++){
				menu_bg.add(slidingItem1_feed.slidingItem2s.get(i));menu_bg.row();
			}
		if(isPlayGround){
			// The neighbor row appears only when the pick returns exactly one equipment. Zero
			// matches, or two or more, leave it out.
			if(new EqArray(GUPPY.configure.equipments).pick(new Equipment_predicate(JalneTorGame.getIutHang().hang_location)).size==1){
				menu_bg.add(slidingItem1_neighbor);menu_bg.row();
			}
		}
		menu_bg.add(slidingItem1_tip);menu_bg.row();
		menu_bg.add(ssi);menu_bg.row();
		ssi.sizeChange();
	}
	public void resizeAct(HTML html, float cx, float cy){
		popup_bg.setSize(cx, cy);
		// The width stays fixed at the menu width; only the height follows cy.
		sp_p.setSize(-when_not_see_position, cy);
		
		
		html.addActor(popup_bg);
		html.addActor(sp_p);
		
		this.html = html;
		this.ssi.html=html;
		this.ssi.sizeChange();
	}
	public void On() {
		popup_bg.setVisible(true); 
		sp_p.setVisible(true);
		// Scrolling is enabled only while the menu is out.
		sp_p.addListener(scrolledListener);
		// The state stays Another for the 0.5 s slide and becomes True only when the move
		// finishes.
		isMenuToOutside=BOOLEAN3.Another;
		sp_p.addAction(Actions.sequence(Actions.moveBy(-when_not_see_position, 0, 0.50f),
				Actions.run(new Runnable(){public void run() {
					isMenuToOutside=BOOLEAN3.True;
				}})));
	}
	public void Off() {
		// The dimming layer disappears at once, but sp_p is hidden only after the slide-out ends.
		popup_bg.setVisible(false);
		sp_p.removeListener(scrolledListener);
		isMenuToOutside=BOOLEAN3.Another;
		sp_p.addAction(Actions.sequence(Actions.moveBy(when_not_see_position, 0, 0.50f),
				Actions.run(new Runnable(){public void run() {
					sp_p.setVisible(false);
					isMenuToOutside=BOOLEAN3.False;
				}})));
	}
	/**
	 * All seven SlidingItem1 fields must be assigned, because each is dereferenced. Items of
	 * folded sections are also updated, even though they are not in the layout.
	 */
	public void styleReload() {
		slidingItem1_tip.styleReload();
		slidingItem1_neighbor.styleReload();
		slidingItem1_feeding.styleReload();
		slidingItem1_water.styleReload();
		
		slidingItem1_guppy.styleReload();
		for(SlidingItem2 si2:slidingItem1_guppy.slidingItem2s)
			si2.styleReload();
		slidingItem1_equip.styleReload();
		for(SlidingItem2 si2:slidingItem1_equip.slidingItem2s)
			si2.styleReload();
		slidingItem1_feed.styleReload();
		for(SlidingItem2 si2:slidingItem1_feed.slidingItem2s)
			si2.styleReload();
	}
	/**
	 * Returns the three-state flag, so callers see Another while the menu is sliding in either
	 * direction.
	 */
	public BOOLEAN3 isOn(){
		return isMenuToOutside;
	}
	public void dispose() {
	}
}
