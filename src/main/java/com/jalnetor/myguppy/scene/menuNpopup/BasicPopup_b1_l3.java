package com.jalnetor.myguppy.scene.menuNpopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.object.MySound;
import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.Font;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.Text;
import com.jalnetor.myguppy.util.Text2;
import com.jalnetor.myguppy.util.TextButton;

/*
 *
 * basic popup for
 * ㄴinform
 * ㄴone button
 * ㄴthree lines
 *
 * */
public class BasicPopup_b1_l3 implements Popup_interface {
	boolean mayButtonExecute = false;
	public HTML html = null;

	I18NBundle myBundle;

	public Table popup_bg;
	public Text2 alrim1, alrim2, alrim3;
	TextButton popupButton;
	Escape escape;

	public BasicPopup_b1_l3(final HTML html, String firstText, String secondText, String thirdText, Escape escape){
		this.html = html;
		this.escape = escape;

		Skin sk2 = JalneTorGame.getManager().assets.get(com.jalnetor.myguppy.util.Skin.return_path("metal"), Skin.class);
		Font.family("KoPub Dotum Medium");
		BitmapFont mine17 = JalneTorGame.getManager().assets.get("Popup_1_7.ttf", BitmapFont.class);
		BitmapFont mine15 = JalneTorGame.getManager().assets.get("Popup_1_5.ttf", BitmapFont.class);
		BitmapFont mine2 = JalneTorGame.getManager().assets.get("Popup_1_2.ttf", BitmapFont.class);

		TextureAtlas atlas = JalneTorGame.getManager().assets.get("img/packofpopups.atlas", TextureAtlas.class);
		myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);

		popup_bg = new Table();
		popup_bg.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		popup_bg.setBackground(new TextureRegionDrawable(atlas.findRegion("000000")));
		popup_bg.setColor(1f, 1f, 1f, 0.8f);
		popup_bg.setTouchable(Touchable.enabled);

		Table popup = new Table();
		popup.setBackground(new TextureRegionDrawable(atlas.findRegion("ppr-1")));
		popup.top();
		popup_bg.add(popup);

		html.addActor(popup_bg);
		popup_bg.setVisible(false);

		Font.size(html.rem(1.7f));
		Font.color(Color.WHITE);
		popup.add(new Text(myBundle.format("popup_title_notice"), mine17).left()).width(html.rem(25.7f)).height(html.rem(3.5f)).padLeft(html.rem(1f));
		popup.row();

		Font.size(html.rem(1.5f));
		alrim1 = new Text2(firstText, mine15);
		popup.add(alrim1).width(html.rem(25.7f)).height(html.rem(3f)).center();
		popup.row();
		alrim2 = new Text2(secondText, mine15);
		popup.add(alrim2).width(html.rem(25.7f)).height(html.rem(3f)).center();
		popup.row();
		alrim3 = new Text2(thirdText, mine15);
		popup.add(alrim3).width(html.rem(25.7f)).height(html.rem(4f)).center();
		popup.row();

		Table buttons = new Table();
		popup.add(buttons).width(html.rem(25.7f)).height(html.rem(5f));

		Font.size(html.rem(1.2f));
		Font.color(Color.BLACK);
		popupButton = new TextButton(myBundle.format("popup_button_ok"), sk2, mine2);
		popupButton.width(html.rem(12f)).height(html.rem(3f));
		buttons.add(popupButton);

		// The listener reads the field, so setEscape only has to swap it.
		popupButton.button.addListener(new InputListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				mayButtonExecute = true;
				return true;
			}
			@Override
			public void exit (InputEvent event, float x, float y, int pointer, Actor toActor) {
				mayButtonExecute = false;
				super.exit(event, x, y, pointer, toActor);
			}
			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if(mayButtonExecute) {
					BasicPopup_b1_l3.this.escape.escape();
					MySound.click(12);
				}
				mayButtonExecute = false;
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	public void setEscape(Escape escape){
		this.escape = escape;
	}

	public void resize(HTML html, int width, int height) {
		popup_bg.setSize(width, height);
		html.addActor(popup_bg);
		this.html = html;
	}

	public void On(){
		popup_bg.setVisible(true);
	}

	public void Off(){
		popup_bg.setVisible(false);
	}

	@Override
	public boolean isOn() {
		return popup_bg.isVisible();
	}

	@Override
	public void EscapeOff(){
		escape.escape();
	}
	public void dispose(){
	}
}
