package com.jalnetor.myguppy.scene.menuNpopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.Font;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.Text;

/*
 *
 * waiting popup, shown while the user fonts reload
 * ㄴno button
 * ㄴone line
 *
 * */
public class WaitingPopup {
	public HTML html = null;
	public Object caller = null;
	public Table popup_bg;
	Escape escapeA, escapeB;

	public WaitingPopup(final HTML html, Escape escapeA, Escape escapeB){
		this.html = html;
		this.escapeA = escapeA;
		this.escapeB = escapeB;

		// Popup_1_7 is not one of the user fonts, so it stays loaded while those are rebuilt.
		BitmapFont mine7 = JalneTorGame.getManager().assets.get("Popup_1_7.ttf", BitmapFont.class);
		TextureAtlas atlas = JalneTorGame.getManager().assets.get("img/packofpopups.atlas", TextureAtlas.class);
		I18NBundle myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);

		popup_bg = new Table();
		popup_bg.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		popup_bg.setBackground(new TextureRegionDrawable(atlas.findRegion("000000")));
		popup_bg.setColor(1f, 1f, 1f, 0.8f);
		popup_bg.setTouchable(Touchable.enabled);

		Table popup = new Table();
		popup.setBackground(new TextureRegionDrawable(atlas.findRegion("ppr")));
		popup_bg.add(popup);

		html.addActor(popup_bg);
		popup_bg.setVisible(false);

		Font.size(html.rem(1.7f));
		Font.color(Color.WHITE);
		popup.add(new Text(myBundle.format("popup_waiting"), mine7)).width(html.rem(23.5f)).height(html.rem(8f));
	}

	public void setEscape(Escape escapeA, Escape escapeB){
		this.escapeA = escapeA;
		this.escapeB = escapeB;
	}

	public void resize(HTML html, int width, int height) {
		popup_bg.setSize(width, height);
		html.addActor(popup_bg);
		this.html = html;
	}

	/**
	 * escapeA runs on show; the screen's render loop calls Off once the fonts are loaded.
	 */
	public void On(Object caller){
		this.caller = caller;
		popup_bg.setVisible(true);
		escapeA.escape();
		Gdx.graphics.requestRendering();
	}

	/**
	 * Hides, then runs escapeB, which refreshes the labels drawn with the reloaded fonts.
	 */
	public void Off(){
		popup_bg.setVisible(false);
		escapeB.escape();
	}

	public void dispose(){
	}
}
