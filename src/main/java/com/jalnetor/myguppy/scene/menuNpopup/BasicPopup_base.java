/*
 * Builds the shared modal notice: a full-screen, dimmed, touch-catching backdrop holding a panel
 * whose first row is the notice title. Subclasses call line for each text row, then buttons once,
 * then button for each entry. Each call appends to the panel, so the call order is the on-screen
 * order. A button's tap calls the subclass's tapped with the index it was created with. On, Off
 * and isOn all work through the backdrop's visibility alone, and the popup starts hidden.
 */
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
import com.jalnetor.myguppy.util.Font;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.Text;
import com.jalnetor.myguppy.util.Text2;
import com.jalnetor.myguppy.util.TextButton;

/*
 *
 * the shared part of BasicPopup_b1_l3, BasicPopup_b1_l4 and BasicPopup_b2_l2
 * ㄴthe dimmed background and the notice panel with its title
 * ㄴthe text lines and the button row under it
 *
 * */
public abstract class BasicPopup_base implements Popup_interface {
	public HTML html = null;

	I18NBundle myBundle;

	public Table popup_bg;
	Table popup;
	Skin sk2;
	BitmapFont mine15, mine2;

	BasicPopup_base(final HTML html){
		this.html = html;

		sk2 = JalneTorGame.getManager().assets.get(com.jalnetor.myguppy.util.Skin.return_path("metal"), Skin.class);
		Font.family("KoPub Dotum Medium");
		BitmapFont mine17 = JalneTorGame.getManager().assets.get("Popup_1_7.ttf", BitmapFont.class);
		mine15 = JalneTorGame.getManager().assets.get("Popup_1_5.ttf", BitmapFont.class);
		mine2 = JalneTorGame.getManager().assets.get("Popup_1_2.ttf", BitmapFont.class);

		TextureAtlas atlas = JalneTorGame.getManager().assets.get("img/packofpopups.atlas", TextureAtlas.class);
		myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);

		popup_bg = new Table();
		popup_bg.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// The backdrop is a black region at 0.8 alpha stretched over the screen, which dims the
		// scene behind the panel.
		popup_bg.setBackground(new TextureRegionDrawable(atlas.findRegion("000000")));
		popup_bg.setColor(1f, 1f, 1f, 0.8f);
		// The backdrop is enabled and spans the whole screen, so it takes touches that would
		// otherwise reach actors beneath it while the popup is visible.
		popup_bg.setTouchable(Touchable.enabled);

		popup = new Table();
		popup.setBackground(new TextureRegionDrawable(atlas.findRegion("ppr-1")));
		popup.top();
		popup_bg.add(popup);

		// The backdrop is added to the stage once and hidden at once; showing the popup later only
		// flips its visibility.
		html.addActor(popup_bg);
		popup_bg.setVisible(false);

		Font.size(html.rem(1.7f));
		Font.color(Color.WHITE);
		// The title row is 25.7 rem wide, the same width as every text line and the button row, so
		// all rows line up in the panel.
		popup.add(new Text(myBundle.format("popup_title_notice"), mine17).left()).width(html.rem(25.7f)).height(html.rem(3.5f)).padLeft(html.rem(1f));
		popup.row();

		Font.size(html.rem(1.5f));
	}

	/**
	 * Adds a text line, height rem high, under the last one.
	 */
	Text2 line(String text, float height){
		Text2 t = new Text2(text, mine15);
		popup.add(t).width(html.rem(25.7f)).height(html.rem(height)).center();
		popup.row();
		return t;
	}

	/**
	 * Adds the button row under the lines; buttons made after it are black.
	 */
	Table buttons(){
		Table buttons = new Table();
		popup.add(buttons).width(html.rem(25.7f)).height(html.rem(5f));

		Font.size(html.rem(1.2f));
		Font.color(Color.BLACK);
		return buttons;
	}

	/**
	 * A button that runs tapped(which) only when press and release both land on it. tapped reads
	 * the escape fields, so setEscape only has to swap them.
	 */
	TextButton button(String key, float width, final int which){
		TextButton b = new TextButton(myBundle.format(key), sk2, mine2);
		b.width(html.rem(width)).height(html.rem(3f));
		b.button.addListener(new InputListener() {
			// This flag is set on press and cleared when the pointer leaves the button. If a
			// finger drags off and comes back before release, the flag stays false and nothing
			// runs.
			boolean mayButtonExecute = false;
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
					tapped(which);
					// The click sound plays only after tapped has run, and only for a completed
					// tap.
					MySound.click(12);
				}
				// The flag is reset on every release, so the next tap must press again.
				mayButtonExecute = false;
				super.touchUp(event, x, y, pointer, button);
			}
		});
		return b;
	}

	abstract void tapped(int which);

	/**
	 * Matches the backdrop to the new screen size and re-adds it to the given stage. The new html
	 * is kept for later rem sizing.
	 */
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

	/**
	 * Nothing is released here, because every font, skin, atlas and bundle is taken from the asset
	 * manager.
	 */
	public void dispose(){
	}
}
