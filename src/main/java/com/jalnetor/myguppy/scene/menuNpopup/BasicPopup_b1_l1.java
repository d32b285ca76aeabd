/*
 * Builds a notice popup: a full-screen, partly transparent backdrop table that holds a panel with
 * a localized title, two lines of text and one OK button. The constructor adds the backdrop to the
 * given HTML root hidden. On records an optional caller and shows the popup, Off hides it, and
 * isOn reports whether it is visible. Releasing a press on the button runs the supplied Escape
 * callback, and so does EscapeOff; neither of them calls Off here.
 */
package com.jalnetor.myguppy.scene.menuNpopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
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
import com.jalnetor.myguppy.util.TextButton;

/*
 *
 * basic popup for
 * ㄴinform
 * ㄴone button
 * ㄴone lines
 *
 * */
public class BasicPopup_b1_l1 implements Popup_interface {
    Texture popup_bg_texture, popup_texture;
    Label label1;
    /**
     * Set on touch-down on the OK button and cleared on exit or release, so the callback fires
     * only for a press that is released without leaving the button.
     */
    boolean mayButtonAExecute = false;
    boolean mayButtonBExecute = false;
    public HTML html = null;
    /**
     * Whatever was last passed to On; calling On() with no arguments resets both to null. This
     * class only stores them.
     */
    public Object caller = null, callerInfo = null;

    Skin sk1, sk2;

    I18NBundle myBundle;

    public Table popup_bg;
    Text popupText, popupText2;
    TextButton popupButton;
    Escape escapeA;

    public BasicPopup_b1_l1(final HTML html, String firstText, String secondText, Escape escape){
        this.html = html;

        sk1 = JalneTorGame.getManager().assets.get(com.jalnetor.myguppy.util.Skin.return_path("flat-earth"), Skin.class);
        sk2 = JalneTorGame.getManager().assets.get(com.jalnetor.myguppy.util.Skin.return_path("metal"), Skin.class);

        BitmapFont mine7 = JalneTorGame.getManager().assets.get("Popup_1_7.ttf", BitmapFont.class);
        BitmapFont mine2 = JalneTorGame.getManager().assets.get("Popup_1_2.ttf", BitmapFont.class);

        Font.family("KoPub Dotum Medium");
        TextureAtlas atlas = JalneTorGame.getManager().assets.get("img/packofpopups.atlas", TextureAtlas.class);
        TextureAtlas.AtlasRegion background = atlas.findRegion("000000");
        TextureAtlas.AtlasRegion body = atlas.findRegion("ppr");

        myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);

        popup_bg = new Table();
        popup_bg.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        popup_bg.setBackground(new TextureRegionDrawable(background));
        popup_bg.setColor(1f, 1f, 1f, 0.7f);
        // In scene2d a Table defaults to childrenOnly, so this makes the backdrop itself
        // hit-testable and lets it take touches over the whole screen while visible.
        popup_bg.setTouchable(Touchable.enabled);

        Table popup = new Table();
        popup.setBackground(new TextureRegionDrawable(body));
        popup.top();
        popup.setDebug(false);
        popup_bg.add(popup);

        html.addActor(popup_bg);
        // Starts hidden and stays added to html; after this only its visibility toggles.
        popup_bg.setVisible(false);

        // Every row shares a 23.5 rem width so the title, text lines and button row line up in one
        // column.
        popup.add(new Text(myBundle.format("popup_title_notice"), mine7).left()).width(html.rem(23.5f)).height(html.rem(3.5f)).padLeft(html.rem(1f));
        popup.row();
        popupText = new Text(firstText, mine7);
        popup.add(popupText).width(html.rem(23.5f)).height(html.rem(3.5f));
        popup.row();
        popupText2 = new Text(secondText, mine7);
        popup.add(popupText2).width(html.rem(23.5f)).height(html.rem(4f));
        popup.row();

        Table buttons = new Table();
        popup.add(buttons).width(html.rem(23.5f)).height(html.rem(4f));

        Font.size(html.rem(1.2f));
        Font.color(Color.BLACK);
        popupButton = new TextButton(myBundle.format("popup_button_ok"), sk2, mine2);
        popupButton.width(html.rem(12f)).height(html.rem(3f));
        buttons.add(popupButton);

        escapeA = escape;

        popupButton.button.addListener(new InputListener() {
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the pointer, so scene2d delivers the matching touchUp to
                // this listener.
                mayButtonAExecute = true;
                return true;
            }

            @Override
            public void exit (InputEvent event, float x, float y, int pointer, Actor toActor) {
                mayButtonAExecute = false;
                super.exit(event, x, y, pointer, toActor);
            }

            @Override
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                if(mayButtonAExecute) {
                    // The callback runs before the click sound, and only when the guard flag
                    // survived from touch-down.
                    escapeA.escape();
                    MySound.click(12);
                }
                mayButtonAExecute = false;
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    public void resize(HTML html, int width, int height) {
        // The backdrop is resized to the new screen size and re-added through the html passed in,
        // which then replaces the stored one.
        popup_bg.setSize(width, height);
        html.addActor(popup_bg);
        this.html = html;
    }

    public void set(String firstText, String secondText){
        // Only the label text changes; the row sizes fixed in the constructor stay as they are.
        popupText.label.setText(firstText);
        popupText2.label.setText(secondText);
    }

    public void On(){
        On(null, null);
    }

    public void On(Object caller){
        On(caller, null);
    }

    public void On(Object caller, Object callerInfo) {
        this.caller = caller;
        this.callerInfo = callerInfo;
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
        // Same callback as the OK button, but without the click sound and without the touch guard.
        escapeA.escape();
    }
    public void dispose(){
    }
}
