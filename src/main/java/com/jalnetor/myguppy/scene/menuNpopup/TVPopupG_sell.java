/*
 * Builds and drives a modal sell popup for one guppy: a dimmed full-screen backdrop holding a
 * panel with a title row, three text rows, a spacer and a row of buttons, all added hidden to the
 * HTML container. On takes a selected TVPopupG_group2.Map, picks a male or female display model,
 * applies the genome to it, fills the rows with the name, a description and a computed price, then
 * adds the model to steerInstances and shows the backdrop. Off reverses both steps. Releasing a
 * long press on the backdrop outside the panel closes the popup, while the buttons run Escape
 * callbacks given either to the first constructor or later through setEscape. Textures passed
 * through textureLinks while applying genomes are kept until dispose frees them.
 */
package com.jalnetor.myguppy.scene.menuNpopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.MathUtils;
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
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.dataType.GROWTH;
import com.jalnetor.myguppy.file.dataType.SEX;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.object.MySound;
import com.jalnetor.myguppy.running.ChangeGenomeSequeceForTVPopupG_group2;
import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.Font;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.My.MyString;
import com.jalnetor.myguppy.util.Text;
import com.jalnetor.myguppy.util.TextButton;
import com.jalnetor.myguppy.util.math.MyMath;

/**
 * Satisfies Popup_interface through isOn, which reports backdrop visibility, and EscapeOff, which
 * closes the popup.
 */
public class TVPopupG_sell implements Popup_interface{

    /**
     * One of two shared models taken from GUPPY.tvPopupG_group_sliding and reassigned on every On,
     * so it is borrowed rather than owned by this popup.
     */
    public Guppy displayModel;
    public Array<Guppy> steerInstances;

    public boolean isOn = false;
    /**
     * Set by On to the final sell price, which is never below 5.
     */
    public int price = 0;
    public int menuIndex = -1;

    HTML html;
    Texture popup_texture;
    Texture popup_bg_texture;

    public Table popup_bg;
    Text title1;
    public Text alrim1;
    public Text alrim2;
    public Text alrim3;
    Text binkan;

    public TextButton popupButtonA;
    public TextButton popupButtonB;
    public TextButton popupButtonC;

    /**
     * The map last passed to On; it stays set after Off.
     */
    public TVPopupG_group2.Map selected = null;
    public Array<TVPopupG_group2.Map> mapArray;

    /**
     * Filled during genome application in On and emptied only by dispose, which frees each
     * non-null texture.
     */
    Array<Texture> textureLinks = new Array<Texture>();

    I18NBundle myBundle;


    /**
     * Builds the popup and wires button A to escapeA and button B to escapeB; unlike the listeners
     * from setEscape, these also play a click sound.
     */
    public TVPopupG_sell(Array<TVPopupG_group2.Map> mapArray, HTML html, Array<Guppy> steerInstances, Array<ModelInstance> instances, Array<AnimationController> controllers, Escape escapeA, Escape escapeB){
        this.html = html;
        this.mapArray = mapArray;
        this.steerInstances = steerInstances;

        // Every asset fetched here must already be loaded in the game's asset manager, because
        // AssetManager.get throws for assets that are not loaded.
        Skin metalSkin = JalneTorGame.getManager().assets.get(com.jalnetor.myguppy.util.Skin.return_path("metal"), Skin.class);
        BitmapFont tvPopup1 = JalneTorGame.getManager().assets.get("tvPopup1.ttf", BitmapFont.class);
        BitmapFont Popup_1_2 = JalneTorGame.getManager().assets.get("Popup_1_2.ttf", BitmapFont.class);

        TextureAtlas packofpopups = JalneTorGame.getManager().assets.get("img/packofpopups.atlas", TextureAtlas.class);
        TextureAtlas.AtlasRegion popupBg = packofpopups.findRegion("000000");
        TextureAtlas.AtlasRegion popup3r = packofpopups.findRegion("ppr3");

        myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);

        int width = 0, height = 0;

        popup_bg = new Table();
        popup_bg.setDebug(false);
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
        // Sized to the screen at construction time; resize updates this size later.
        popup_bg.setSize(width, height);
        popup_bg.setBackground(new TextureRegionDrawable(popupBg));
        // Alpha 0.8 lets the scene behind show through the dark backdrop region.
        popup_bg.setColor(1f, 1f, 1f, 0.8f);
        popup_bg.setTouchable(Touchable.enabled);

        final Table popup_r = new Table();
        popup_r.setTouchable(Touchable.enabled);
        popup_r.setBackground(new TextureRegionDrawable(popup3r));
        popup_r.top();
        // The panel is the backdrop's only cell, so the table's default alignment centers it on
        // screen.
        popup_bg.add(popup_r);

        final TVPopupG_sell self = this;

        html.addActor(popup_bg);

        // Starts hidden, so nothing shows until On makes it visible.
        popup_bg.setVisible(false);

        // The arguments are tap square half-size 20, tap interval 0.4 s, long-press delay 0.05 s
        // and fling delay 0.15 s, so almost any press that is held and does not move counts as a
        // long press.
        popup_bg.addListener(new ActorGestureListener(20, 0.4f, 0.05f, 0.15f){
            @Override
            public boolean longPress(Actor actor, float x, float y) {
                // Arms closing; the backdrop closes only when a press was held long enough and
                // then released without a pan or fling.
                mayPopupBgExecute = true;
                return super.longPress(actor, x, y);
            }

            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                // A swipe cancels the pending close, so dragging across the backdrop never
                // dismisses it.
                mayPopupBgExecute = false;
                super.fling(event, velocityX, velocityY, button);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                mayPopupBgExecute = false;
                super.pan(event, x, y, deltaX, deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Closes only if the flag survived the press; it is then reset so the next touch
                // starts unarmed.
                if (mayPopupBgExecute){
                    self.Off();
                }
                mayPopupBgExecute = false;
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public boolean handle(Event e) {
                return super.handle(e);
            }
        });

        // Touch events hit the panel first and then bubble to the backdrop, so this listener
        // clears the shared flag before the backdrop's touchUp checks it, and presses inside the
        // panel never close the popup.
        popup_r.addListener(new ActorGestureListener(20, 0.4f, 0.05f, 0.15f){
            @Override
            public boolean longPress(Actor actor, float x, float y) {
                mayPopupBgExecute = false;
                return super.longPress(actor, x, y);
            }

            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                mayPopupBgExecute = false;
                super.fling(event, velocityX, velocityY, button);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                mayPopupBgExecute = false;
                super.pan(event, x, y, deltaX, deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                mayPopupBgExecute = false;
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public boolean handle(Event e) {
                return super.handle(e);
            }
        });

        // A blank title row whose tall fixed height reserves the header area of the panel
        // background.
        title1 = new Text(" ", tvPopup1);
        popup_r.add(title1.left()).width(html.rem(25.7f)).height(html.rem(7.05f)).padLeft(html.rem(1));
        popup_r.row();

        // On overwrites the text of this row and the next two, so these initial strings only
        // matter before the first On.
        alrim1 = new Text("종류 : 레드 구피 수컷", tvPopup1);
        alrim1.left().padLeft(html.rem(3));
        popup_r.add(alrim1).width(html.rem(25.7f)).height(html.rem(3)).center();
        popup_r.row();

        alrim2 = new Text("연령 : 3개월", tvPopup1);
        alrim2.left().padLeft(html.rem(3));
        popup_r.add(alrim2).width(html.rem(25.7f)).height(html.rem(3)).center();
        popup_r.row();

        alrim3 = new Text("가격 : 200 GPY.", tvPopup1);
        alrim3.left().padLeft(html.rem(3));
        popup_r.add(alrim3).width(html.rem(25.7f)).height(html.rem(3)).center();
        popup_r.row();

        // An empty spacer row between the text rows and the buttons.
        binkan = new Text(" ", tvPopup1);
        popup_r.add(binkan.left()).width(html.rem(25.7f)).height(html.rem(2)).padLeft(html.rem(1));
        popup_r.row();

        // A nested table so both buttons sit side by side in one cell of the panel.
        Table row = new Table();
        popup_r.add(row).width(html.rem(25.7f)).height(html.rem(5.5f));

        Font.size(html.rem(1.2f));
        Font.color(Color.BLACK);

        popupButtonA = new TextButton(myBundle.format("tvpopupG_group2_name_edit"), metalSkin, Popup_1_2);
        popupButtonA.width(html.rem(10)).height(html.rem(2.5f));
        row.add(popupButtonA).padRight(html.rem(0.5f));

        popupButtonB = new TextButton(myBundle.format("popup_button_ok"), metalSkin, Popup_1_2);
        popupButtonB.width(html.rem(10)).height(html.rem(2.5f));
        row.add(popupButtonB).padLeft(html.rem(0.5f));

        // Fires escapeA on release only if the press started on button A and never left it.
        InputListener listener_a = new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, which is needed for this listener to receive
                // the later touchUp.
                mayButtonAExecute = true;
                return true;
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                // Dragging off the button disarms it, so releasing elsewhere cancels the action.
                mayButtonAExecute = false;
                super.exit(event, x, y, pointer, toActor);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (mayButtonAExecute){
                    escapeA.escape();
                    MySound.click(2);
                }
                mayButtonAExecute = false;
                super.touchUp(event, x, y, pointer, button);
            }
        };

        InputListener listener_b = new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mayButtonBExecute = true;
                return true;
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                mayButtonBExecute = false;
                super.exit(event, x, y, pointer, toActor);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (mayButtonBExecute){
                    escapeB.escape();
                    MySound.click(2);
                }
                mayButtonBExecute = false;
                super.touchUp(event, x, y, pointer, button);
            }
        };

        popupButtonA.button.addListener(listener_a);
        popupButtonB.button.addListener(listener_b);

        // Button C is created here but gets a listener only through setEscape.
        popupButtonC = new TextButton(myBundle.format("popup_button_ok"), metalSkin, Popup_1_2);
    }

    /**
     * Builds the same layout as the other constructor but attaches no listeners to the buttons, so
     * they do nothing until setEscape is called.
     */
    public TVPopupG_sell(final HTML html, Array<TVPopupG_group2.Map> mapArray, Array<Guppy> steerInstances){
        this.mapArray = mapArray;
        this.steerInstances = steerInstances;

        Skin metalSkin = JalneTorGame.getManager().assets.get(com.jalnetor.myguppy.util.Skin.return_path("metal"), Skin.class);
        BitmapFont tvPopup1 = JalneTorGame.getManager().assets.get("tvPopup1.ttf", BitmapFont.class);
        BitmapFont Popup_1_2 = JalneTorGame.getManager().assets.get("Popup_1_2.ttf", BitmapFont.class);

        TextureAtlas packofpopups = JalneTorGame.getManager().assets.get("img/packofpopups.atlas", TextureAtlas.class);
        TextureAtlas.AtlasRegion popupBg = packofpopups.findRegion("000000");
        TextureAtlas.AtlasRegion popup3r = packofpopups.findRegion("ppr3");

        myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);

        int width = 0, height = 0;

        popup_bg = new Table();
        popup_bg.setDebug(false);
        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();
        popup_bg.setSize(width, height);
        popup_bg.setBackground(new TextureRegionDrawable(popupBg));
        popup_bg.setColor(1f, 1f, 1f, 0.8f);
        popup_bg.setTouchable(Touchable.enabled);

        final Table popup_r = new Table();
        popup_r.setTouchable(Touchable.enabled);
        popup_r.setBackground(new TextureRegionDrawable(popup3r));
        popup_r.top();
        popup_bg.add(popup_r);

        final TVPopupG_sell self = this;

        html.addActor(popup_bg);

        popup_bg.setVisible(false);

        // The backdrop and panel listeners below behave the same as in the first constructor: a
        // held press released on the backdrop closes the popup, and any gesture on the panel
        // cancels that.
        popup_bg.addListener(new ActorGestureListener(20, 0.4f, 0.05f, 0.15f){
            @Override
            public boolean longPress(Actor actor, float x, float y) {
                mayPopupBgExecute = true;
                return super.longPress(actor, x, y);
            }

            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                mayPopupBgExecute = false;
                super.fling(event, velocityX, velocityY, button);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                mayPopupBgExecute = false;
                super.pan(event, x, y, deltaX, deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (mayPopupBgExecute){
                    self.Off();
                }
                mayPopupBgExecute = false;
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public boolean handle(Event e) {
                return super.handle(e);
            }
        });

        popup_r.addListener(new ActorGestureListener(20, 0.4f, 0.05f, 0.15f){
            @Override
            public boolean longPress(Actor actor, float x, float y) {
                mayPopupBgExecute = false;
                return super.longPress(actor, x, y);
            }

            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                mayPopupBgExecute = false;
                super.fling(event, velocityX, velocityY, button);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                mayPopupBgExecute = false;
                super.pan(event, x, y, deltaX, deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                mayPopupBgExecute = false;
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public boolean handle(Event e) {
                return super.handle(e);
            }
        });

        title1 = new Text(" ", tvPopup1);
        popup_r.add(title1.left()).width(html.rem(25.7f)).height(html.rem(7.05f)).padLeft(html.rem(1));
        popup_r.row();

        // These text settings are applied before the rows are created; in this constructor they
        // are set to white before the text rows and to black again before the buttons.
        Font.size(html.rem(1));
        Font.color(Color.WHITE);

        alrim1 = new Text("종류 : 레드 구피 수컷", tvPopup1);
        alrim1.left().padLeft(html.rem(3));
        popup_r.add(alrim1).width(html.rem(25.7f)).height(html.rem(3)).center();
        popup_r.row();

        alrim2 = new Text("연령 : 3개월", tvPopup1);
        alrim2.left().padLeft(html.rem(3));
        popup_r.add(alrim2).width(html.rem(25.7f)).height(html.rem(3)).center();
        popup_r.row();

        alrim3 = new Text("가격 : 200 GPY.", tvPopup1);
        alrim3.left().padLeft(html.rem(3));
        popup_r.add(alrim3).width(html.rem(25.7f)).height(html.rem(3)).center();
        popup_r.row();

        binkan = new Text(" ", tvPopup1);
        popup_r.add(binkan.left()).width(html.rem(25.7f)).height(html.rem(2)).padLeft(html.rem(1));
        popup_r.row();

        Table row = new Table();
        popup_r.add(row).width(html.rem(25.7f)).height(html.rem(5.5f));

        Font.size(html.rem(1.2f));
        Font.color(Color.BLACK);

        popupButtonA = new TextButton(myBundle.format("tvpopupG_group2_name_edit"), metalSkin, Popup_1_2);
        popupButtonA.width(html.rem(10)).height(html.rem(2.5f));
        row.add(popupButtonA).padRight(html.rem(0.5f));

        popupButtonB = new TextButton(myBundle.format("popup_button_ok"), metalSkin, Popup_1_2);
        popupButtonB.width(html.rem(10)).height(html.rem(2.5f));
        row.add(popupButtonB).padLeft(html.rem(0.5f));

        popupButtonC = new TextButton(myBundle.format("popup_button_ok"), metalSkin, Popup_1_2);
    }

    /**
     * Reapplies the current tvPopup1 font to the title and the three text rows by changing each
     * label's style and setting it back, which makes the label use the new font; the spacer row is
     * not included.
     */
    public void styleReload(){
        BitmapFont tvPopup1 = JalneTorGame.getManager().assets.get("tvPopup1.ttf", BitmapFont.class);
        Label.LabelStyle labelStyle1 = title1.label.getStyle();
        labelStyle1.font = tvPopup1;
        title1.label.setStyle(labelStyle1);

        Label.LabelStyle labelStyle0 = alrim1.label.getStyle();
        labelStyle0.font = tvPopup1;
        alrim1.label.setStyle(labelStyle0);

        Label.LabelStyle labelStyle2 = alrim2.label.getStyle();
        labelStyle2.font = tvPopup1;
        alrim2.label.setStyle(labelStyle2);

        Label.LabelStyle labelStyle3 = alrim3.label.getStyle();
        labelStyle3.font = tvPopup1;
        alrim3.label.setStyle(labelStyle3);
    }

    /**
     * Press flags written by the anonymous listeners; each is set on touch down or long press and
     * cleared on exit, swipe or release.
     */
    boolean mayButtonCExecute = false;
    boolean mayButtonBExecute = false;
    boolean mayButtonAExecute = false;
    boolean mayPopupBgExecute = false;

    /**
     * Start as empty listeners so that the first setEscape call has a valid listener to remove
     * before adding its own.
     */
    InputListener inputListenerA = new InputListener();
    InputListener inputListenerB = new InputListener();
    InputListener inputListenerC = new InputListener();

    /**
     * map must be non-null with a genome, since its fields are read at once; the method updates
     * the model, text and price before it makes the popup visible.
     */
    public void On(TVPopupG_group2.Map map){
        selected = map;

        // Male genomes use model 5 and every other sex uses model 6 from the shared sliding model
        // list.
        if (selected.guppyGenome.sex == SEX.male) {
            displayModel = GUPPY.tvPopupG_group_sliding.models.get(5);
        } else {
            displayModel = GUPPY.tvPopupG_group_sliding.models.get(6);
        }

        // Applies the selected genome to the shared display model and passes textureLinks so the
        // textures can later be freed by dispose.
        ChangeGenomeSequeceForTVPopupG_group2.run(displayModel, selected.guppyGenome, textureLinks);

        // Both lines are cut to a limit of 38 by smartCut before display.
        alrim1.label.setText(MyString.smartCut(selected.name, 38));
        alrim2.label.setText(MyString.smartCut(myBundle.format("seldesc1"), 38));

        {
            int div = MathUtils.random(1, 4);

            price = selected.guppyGenome.price / div;

            // Babies and youths get fixed prices; for adults, the duration is checked against the
            // smaller threshold first, so durations up to transformDuration(300) give 50, those up
            // to transformDuration(420) give 30, and longer ones give 10.
            if (selected.guppyGenome.guppyDescriptionData.growth == GROWTH.baby){
                price = 10;
            } else if (selected.guppyGenome.guppyDescriptionData.growth == GROWTH.youth){
                price = 20;
            } else if (selected.guppyGenome.guppyDescriptionData.duration <= MyMath.transformDuration(300)){
                price = 50;
            } else if (selected.guppyGenome.guppyDescriptionData.duration <= MyMath.transformDuration(420)){
                price = 30;
            } else {
                price = 10;
            }

            // 건강에 대한 가격 추가
            {
                float health = selected.guppyGenome.guppyDescriptionData.health;
                // Health above 50 is capped, so the health factor never raises the price and only
                // scales it down.
                if (health > 50){
                    health = 50;
                }
                // The int compound assignment truncates the float product; for example, an adult
                // worth 50 with health 25 becomes 50 * 0.5 = 25, and a baby worth 10 with health
                // 20 becomes 4.
                price *= (health / 50f);
            }

            // Raises low results to a minimum of 5, so in the example above the baby's 4 becomes
            // 5, and negative health cannot give a negative price either.
            if (price < 5){
                price = 5;
            }
            alrim3.label.setText(myBundle.format("tvpopupG_group_price", price));
        }

        // Adding the model makes it part of steerInstances while the popup is open; removeValue
        // drops only the first match, so each On needs one matching Off.
        steerInstances.add(displayModel);

        popup_bg.setVisible(true);
        isOn = true;

    }

    /**
     * Removes the display model and hides the backdrop; the backdrop listener also calls this
     * method when it closes the popup.
     */
    public void Off(){
        steerInstances.removeValue(displayModel, false);
        popup_bg.setVisible(false);
        isOn = false;
    }

    /**
     * ModelOn and ModelOff add and remove only the display model and leave the backdrop and isOn
     * unchanged, so the model can be hidden while the popup stays up.
     */
    public void ModelOn(){
        steerInstances.add(displayModel);
    }

    public void ModelOff(){
        steerInstances.removeValue(displayModel, false);
    }

    /**
     * Frees every non-null texture gathered by On and then drops the list.
     */
    public void dispose(){
        for (Texture texture : textureLinks){
            if (texture != null){
                texture.dispose();
            }
        }
        textureLinks.clear();
        textureLinks = null;
    }

    /**
     * Resizes the backdrop to the new screen size, adds it again to the given container and keeps
     * that container for later use.
     */
    public void resize(HTML html, int width, int height){
        popup_bg.setSize(width, height);
        html.addActor(popup_bg);
        this.html = html;
    }

    public void setMaps(Array<TVPopupG_group2.Map> maps){
        mapArray = maps;
    }

    /**
     * Replaces the listener on each of the three buttons: the previous listener stored in the
     * field is removed before the new one is added, so repeated calls do not stack listeners on
     * the same button.
     */
    public void setEscape(final Escape escapeA, final Escape escapeB, final Escape escapeC){

        popupButtonA.button.removeListener(inputListenerA);
        inputListenerA = new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mayButtonAExecute = true;
                return true;
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                mayButtonAExecute = false;
                super.exit(event, x, y, pointer, toActor);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (mayButtonAExecute){
                    escapeA.escape();
                }
                mayButtonAExecute = false;
                super.touchUp(event, x, y, pointer, button);
            }
        };
        popupButtonA.button.addListener(inputListenerA);

        popupButtonB.button.removeListener(inputListenerB);
        inputListenerB = new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mayButtonBExecute = true;
                return true;
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                mayButtonBExecute = false;
                super.exit(event, x, y, pointer, toActor);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (mayButtonBExecute){
                    escapeB.escape();
                }
                mayButtonBExecute = false;
                super.touchUp(event, x, y, pointer, button);
            }
        };
        popupButtonB.button.addListener(inputListenerB);

        popupButtonC.button.removeListener(inputListenerC);
        inputListenerC = new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mayButtonCExecute = true;
                return true;
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                mayButtonCExecute = false;
                super.exit(event, x, y, pointer, toActor);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (mayButtonCExecute){
                    escapeC.escape();
                }
                mayButtonCExecute = false;
                super.touchUp(event, x, y, pointer, button);
            }
        };
        popupButtonC.button.addListener(inputListenerC);
    }

    /**
     * Reports backdrop visibility rather than the isOn field; both are set together in On and Off.
     */
    @Override
    public boolean isOn() {
        return popup_bg.isVisible();
    }

    /**
     * Closing by escape goes through the same Off path as a backdrop tap, so the model is also
     * removed from steerInstances.
     */
    @Override
    public void EscapeOff() {
        Off();
    }
}
