/*
 * Builds and drives a modal shop popup that shows one entry from a list the caller supplies: a
 * full-screen dim layer holding a panel with a checkbox, three text lines, and buy and cancel
 * buttons. The constructor builds the widgets, adds the dim layer hidden to the given HTML
 * container and wires the touch listeners. On(i) fills the texts from entry i, retextures one of
 * two shared guppy models from its genome, adds that model to the caller's steerInstances list and
 * shows the layer; Off undoes the list change and hides it. halfReload rebuilds the two layers and
 * reuses the checkbox, the buttons and their listeners. The checkbox saves its state per entry
 * into the global configuration, and the buttons and checkbox report to the caller through three
 * Escape callbacks.
 */
package com.jalnetor.myguppy.scene.menuNpopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.SEX;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.object.MySound;
import com.jalnetor.myguppy.running.ChangeGenomeSequeceForTVPopupG_group2;
import com.jalnetor.myguppy.util.CheckBox;
import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.Font;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.Text;
import com.jalnetor.myguppy.util.TextButton;

/**
 * Implements Popup_interface so an owner can ask isOn() and close the popup through EscapeOff().
 */
public class TVPopupG_group implements Popup_interface{
    /**
     * Container the dim layer is added to; resize replaces it and halfReload builds into it again.
     */
    HTML html;

    /**
     * Model lent to steerInstances while the popup is open; chosen in On, null until On first
     * runs.
     */
    public Guppy displayModel;
    Texture popup_bg_texture;
    Texture popup_texture;
    boolean mayButtonAExecute = false; //팝업창의 버튼A를 눌렀을때
    boolean mayButtonBExecute = false; //팝업창의 버튼B를 눌렀을때

    //외부로 노출
    public boolean isOn = false;
    /**
     * Price of the entry last shown by On, left for the caller to read when buying; 0 until then.
     */
    public int price = 0;

    //내부
    int menuIndex = -1; //본래 팝업창에서 지정한 번호
    /**
     * Collects textures handed to the genome retexturing in On; dispose frees every non-null one.
     */
    Array<Texture> textureLinks = new Array<Texture>();
    boolean mayPopupBgExecute = false; //팝업창 바깥쪽이 눌러졌을때

    //객체 외부에서 들어오는 링크
    Array<Map> mapArray;
    /**
     * Caller-owned list that On and ModelOn add the display model to and that Off and ModelOff
     * remove it from.
     */
    Array<Guppy> steerInstances;
    I18NBundle myBundle;

    public Table popup_bg;
    /**
     * Public so the owner can reach it; halfReload attaches this same instance to the rebuilt
     * panel.
     */
    public CheckBox cb1;

    Text alrim1, alrim2, alrim3;
    TextButton popupButtonA, popupButtonB;

    /**
     * One shop entry: name and desc fill the first two text lines, price feeds the third, and the
     * genome picks and retextures the display model.
     */
    public static class Map {
        public String name = "";
        public String desc = "";
        public int price = 0;
        public GuppyGenome guppyGenome;
        public Map(String name, String desc, int price, GuppyGenome myGuppyGenome) {
            this.name = name;
            this.desc = desc;
            this.price = price;
            this.guppyGenome = myGuppyGenome;
        }
    }

    /**
     * Fonts, skin, atlas and bundle come from the shared asset manager, so they must already be
     * loaded. escapeC runs each time the checkbox is switched on.
     */
    public TVPopupG_group(final Array<Map> mapArray, HTML html, Array<Guppy> steerInstances, Array<ModelInstance> constantModels, Array<AnimationController> animationControllers,
                          final Escape escapeA, final Escape escapeB, final Escape escapeC) { //escapeA면 구매, escapeB면 취소

        this.html = html;
        this.mapArray = mapArray;
        this.steerInstances = steerInstances;

        Skin mySkin = JalneTorGame.getManager().assets.get(com.jalnetor.myguppy.util.Skin.return_path("metal"), Skin.class);
        BitmapFont bfont_black_Text1 = JalneTorGame.getManager().assets.get("Popup_1_7.ttf", BitmapFont.class);
        BitmapFont bfont_black_button1 = JalneTorGame.getManager().assets.get("tvPopup1.ttf", BitmapFont.class);
        BitmapFont bfont_black_button2 = JalneTorGame.getManager().assets.get("Popup_1_2.ttf", BitmapFont.class);
        BitmapFont all_popup = JalneTorGame.getManager().assets.get("Popup_check.ttf", BitmapFont.class);

        TextureAtlas allPopup_pack = JalneTorGame.getManager().assets.get("img/packofpopups.atlas", TextureAtlas.class);
        TextureAtlas.AtlasRegion popup_bg_region = allPopup_pack.findRegion("000000"); //팝업창의 뒤배경용으로 쓰기
        TextureAtlas.AtlasRegion popup_region = allPopup_pack.findRegion("ppr3"); //팝업창 블럭

        this.myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);

        //기본 배경
        popup_bg = new Table();
        popup_bg.setDebug(false);
        // Covers the whole current screen so that touches outside the panel land on this layer;
        // resize keeps the size in step.
        popup_bg.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        popup_bg.setBackground(new TextureRegionDrawable(popup_bg_region));
        // Alpha 0.8 tints the background drawable, so the scene behind stays faintly visible.
        popup_bg.setColor(1f, 1f, 1f, 0.8f);
        popup_bg.setTouchable(Touchable.enabled);

        Table popupTable = new Table();
        popupTable.setTouchable(Touchable.enabled);
        popupTable.setBackground(new TextureRegionDrawable(popup_region));
        popupTable.top();
        popup_bg.add(popupTable);

        html.addActor(popup_bg);
        // Built once and hidden; On shows it.
        popup_bg.setVisible(false);

        //팝업창 배경을 길게 눌렀다 떼면 닫기
        popup_bg.addListener(new ActorGestureListener(20, 0.4f, 0.05f, 0.15f) {
            // The listener uses a 20-pixel tap square and a 0.05-second long-press time. Holding
            // still for 0.05 s sets the flag, while moving more than 20 px first turns the touch
            // into a pan that clears it. Example: press, wait 0.1 s without moving, lift, and
            // touchUp sees the flag and closes; drag 30 px and lift, and nothing happens.
            @Override public boolean longPress(Actor actor, float x, float y) {
                mayPopupBgExecute = true;
                return super.longPress(actor, x, y);
            }
            @Override public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                mayPopupBgExecute = false;
                super.fling(event, velocityX, velocityY, button);
            }
            @Override public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                mayPopupBgExecute = false;
                super.pan(event, x, y, deltaX, deltaY);
            }
            @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(mayPopupBgExecute) {
                    TVPopupG_group.this.Off();
                }
                // Reset after every release so the next touch starts clean.
                mayPopupBgExecute = false;
                super.touchUp(event, x, y, pointer, button);
            }
            @Override public boolean handle(Event event) {
                return super.handle(event);
            }
        });

        //팝업창 위를 눌렀을때 - 그대로 둔다.
        popupTable.addListener(new ActorGestureListener(20, 0.4f, 0.05f, 0.15f) {
            // The panel is a child of the dim layer, so touches on it also reach the dim layer's
            // listener. These handlers clear the shared flag on every gesture so that a press on
            // the panel does not end in Off.
            @Override public boolean longPress(Actor actor, float x, float y) {
                mayPopupBgExecute = false;
                return super.longPress(actor, x, y);
            }
            @Override public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                mayPopupBgExecute = false;
                super.fling(event, velocityX, velocityY, button);
            }
            @Override public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                mayPopupBgExecute = false;
                super.pan(event, x, y, deltaX, deltaY);
            }
            @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                mayPopupBgExecute = false;
                super.touchUp(event, x, y, pointer, button);
            }
            @Override public boolean handle(Event event) {
                return super.handle(event);
            }
        });

        //본격적 첫 열의 정보
        //체크박스와 그 내용 - 2개
        popupTable.add(new Text(myBundle.format("tvpopupG_group_model_change"), all_popup)
                .right()) //첫줄
                .width(html.rem(23f)).height(html.rem(3.5f));

        TextureAtlas.AtlasRegion checkoffTexture = allPopup_pack.findRegion("checkoff");
        TextureAtlas.AtlasRegion checkonTexture = allPopup_pack.findRegion("checkon");

        // Each toggle writes the state for the entry being shown into GUPPY.configure.shop_check
        // and saves the whole configuration at once; only switching it on also calls escapeC.
        cb1 = new CheckBox(checkoffTexture, checkonTexture,
            new Escape() { //체크박스 off 상태
                @Override public void escape() {
                    GUPPY.configure.shop_check[menuIndex] = false;
                    ExternalMemory.configure_file_save(GUPPY.configure);
                    MySound.click(4);
                }
            }, new Escape() { //체크박스 on 상태
                @Override public void escape() {
                    GUPPY.configure.shop_check[menuIndex] = true;
                    ExternalMemory.configure_file_save(GUPPY.configure);
                    escapeC.escape();
                    MySound.click(4);
                }
            });
        cb1.width(html.rem(2.0f)).left();
        popupTable.add(cb1).width(html.rem(2.7f)).height(html.rem(3.5f));
        popupTable.row();

        final Text space1 = new Text(" ", bfont_black_Text1);
        popupTable.add(space1.left()).width(html.rem(25.7f)).height(html.rem(3.55f)).padLeft(html.rem(1)).colspan(2);
        popupTable.row();

        //알림 문자
        alrim1 = new Text("종류 : 레드 구피 수컷", bfont_black_button1);
        // These placeholder texts, like the two below, are replaced by On before the popup is
        // shown.
        alrim1.left().padLeft(html.rem(3));
        popupTable.add(alrim1).width(html.rem(25.7f)).height(html.rem(3f)).center().colspan(2);
        popupTable.row();

        //알림 문자
        alrim2 = new Text("연령 : 3개월", bfont_black_button1);
        alrim2.left().padLeft(html.rem(3));
        popupTable.add(alrim2).width(html.rem(25.7f)).height(html.rem(3f)).center().colspan(2);
        popupTable.row();

        //가격
        alrim3 = new Text("가격 : 200 GPY.", bfont_black_button1);
        alrim3.left().padLeft(html.rem(3));
        popupTable.add(alrim3).width(html.rem(25.7f)).height(html.rem(3f)).center().colspan(2);
        popupTable.row();

        //중간 공백
        popupTable.add(space1.left()).width(html.rem(25.7f)).height(html.rem(2f)).padLeft(html.rem(1)).colspan(2);
        popupTable.row();

        Table sub_popupTable1 = new Table(); //구매, 취소 버튼 테이블
        popupTable.add(sub_popupTable1).width(html.rem(25.7f)).height(html.rem(5.5f)).colspan(2);

        Font.size(html.rem(1.2f));
        Font.color(Color.BLACK);
        popupButtonA = new TextButton(myBundle.format("popup_button_buy"), mySkin, bfont_black_button2);
        popupButtonA.width(html.rem(10f)).height(html.rem(2.5f));
        sub_popupTable1.add(popupButtonA).padRight(html.rem(0.5f));

        popupButtonB = new TextButton(myBundle.format("popup_button_cancel"), mySkin, bfont_black_button2);
        popupButtonB.width(html.rem(10f)).height(html.rem(2.5f));
        sub_popupTable1.add(popupButtonB).padLeft(html.rem(0.5f));

        //버튼 옵션
        popupButtonA.button.addListener(new InputListener() {
            // touchDown arms the flag, exit disarms it when the pointer slides off, and touchUp
            // fires escapeA only if it is still armed, so dragging off the button cancels the
            // purchase. Returning true here is what makes scene2d deliver the matching touchUp to
            // this listener.
            @Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mayButtonAExecute = true;
                return true;
            }
            @Override public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                mayButtonAExecute = false;
                super.exit(event, x, y, pointer, toActor);
            }

            @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(mayButtonAExecute) {
                    escapeA.escape();
                    MySound.click(2);
                }
                mayButtonAExecute = false;
                super.touchUp(event, x, y, pointer, button);
            }
        });

        // Same press-and-release pattern as button A, firing escapeB.
        popupButtonB.button.addListener(new InputListener() {
            @Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                mayButtonBExecute = true;
                return true;
            }
            @Override public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                mayButtonBExecute = false;
                super.exit(event, x, y, pointer, toActor);
            }

            @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(mayButtonBExecute) {
                    escapeB.escape();
                    MySound.click(2);
                }
                mayButtonBExecute = false;
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Rebuilds the dim layer and panel in the current container without recreating the checkbox,
     * the buttons or their listeners. It reads the old listeners through first(). That works only
     * if each old layer has its gesture listener first and the panel is the old dim layer's first
     * child, which is how the constructor or an earlier halfReload builds them.
     */
    public void halfReload() {
        //폰트들
        BitmapFont bfont_black_Text1 = JalneTorGame.getManager().assets.get("Popup_1_7.ttf", BitmapFont.class);
        BitmapFont bfont_black_button1 = JalneTorGame.getManager().assets.get("tvPopup1.ttf", BitmapFont.class);
        BitmapFont all_popup = JalneTorGame.getManager().assets.get("Popup_check.ttf", BitmapFont.class);

        TextureAtlas allPopup_pack = JalneTorGame.getManager().assets.get("img/packofpopups.atlas", TextureAtlas.class);
        TextureAtlas.AtlasRegion popup_bg_region = allPopup_pack.findRegion("000000"); //팝업창의 뒤배경용으로 쓰기
        TextureAtlas.AtlasRegion popup_region = allPopup_pack.findRegion("ppr3"); //팝업창 블럭

        //기본 배경
        // The new layers take over the old ones' listeners: a long press on the dim layer still
        // closes the popup, and one on the panel does not.
        Table old_bg = popup_bg;
        popup_bg = new Table();
        popup_bg.setDebug(false);
        popup_bg.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        popup_bg.setBackground(new TextureRegionDrawable(popup_bg_region));
        popup_bg.setColor(1.0f, 1.0f, 1.0f, 0.8f);
        popup_bg.setTouchable(Touchable.enabled);
        // The reused listener closes through Off, which acts on the popup_bg field, so it hides
        // this new layer and not the old one.
        popup_bg.addListener(old_bg.getListeners().first());

        Table popupTable = new Table();
        popupTable.setTouchable(Touchable.enabled);
        popupTable.addListener(old_bg.getChildren().first().getListeners().first());
        popupTable.setBackground(new TextureRegionDrawable(popup_region));
        popupTable.top();
        popup_bg.add(popupTable);

        html.addActor(popup_bg);
        // Starts hidden whatever state the popup was in; On must be called again to show it.
        popup_bg.setVisible(false);

        //첫 줄
        popupTable.add(new Text(myBundle.format("tvpopupG_group_model_change"), all_popup)
            .right())
            .width(html.rem(23f)).height(html.rem(3.5f));

        cb1.width(html.rem(2.0f)).left();
        popupTable.add(cb1).width(html.rem(2.7f)).height(html.rem(3.5f));
        popupTable.row();

        final Text space1 = new Text(" ", bfont_black_Text1);
        popupTable.add(space1.left()).width(html.rem(25.7f)).height(html.rem(3.55f)).padLeft(html.rem(1)).colspan(2);
        popupTable.row();

        Font.size(html.rem(1));
        Font.color(Color.WHITE);
        //알림 문자
        alrim1 = new Text("종류 : 레드 구피 수컷", bfont_black_button1);
        // New Text objects replace the fields, so On updates only the ones created here.
        alrim1.left().padLeft(html.rem(3));
        popupTable.add(alrim1).width(html.rem(25.7f)).height(html.rem(3f)).center().colspan(2);
        popupTable.row();

        //알림 문자
        alrim2 = new Text("연령 : 3개월", bfont_black_button1);
        alrim2.left().padLeft(html.rem(3));
        popupTable.add(alrim2).width(html.rem(25.7f)).height(html.rem(3f)).center().colspan(2);
        popupTable.row();

        //가격
        alrim3 = new Text("가격 : 200 GPY.", bfont_black_button1);
        alrim3.left().padLeft(html.rem(3));
        popupTable.add(alrim3).width(html.rem(25.7f)).height(html.rem(3f)).center().colspan(2);
        popupTable.row();

        //중간 공백
        popupTable.add(space1.left()).width(html.rem(25.7f)).height(html.rem(2f)).padLeft(html.rem(1)).colspan(2);
        popupTable.row();

        Table sub_popupTable1 = new Table(); //구매, 취소 버튼 테이블
        popupTable.add(sub_popupTable1).width(html.rem(25.7f)).height(html.rem(5.5f)).colspan(2);

        popupButtonA.width(html.rem(10f)).height(html.rem(2.5f));
        sub_popupTable1.add(popupButtonA).padRight(html.rem(0.5f));

        popupButtonB.width(html.rem(10f)).height(html.rem(2.5f));
        sub_popupTable1.add(popupButtonB).padLeft(html.rem(0.5f));

        //체크박스와 버튼은 새로 만들지 않고 재사용
    }

    /**
     * Shows entry i. Male genomes use shared model 5 from the sliding scene's list and every other
     * sex uses model 6. Calling On twice without Off adds the model to steerInstances twice.
     */
    public void On(int i) {
        menuIndex = i;
        Map map = mapArray.get(i);
        if(map.guppyGenome.sex == SEX.male)
            displayModel = GUPPY.tvPopupG_group_sliding.models.get(5);
        else
            displayModel = GUPPY.tvPopupG_group_sliding.models.get(6);
        // Applies the genome to the chosen model; textureLinks is passed along so the textures it
        // records can be freed in dispose.
        ChangeGenomeSequeceForTVPopupG_group2.run(displayModel, map.guppyGenome, textureLinks);

        alrim1.label.setText(map.name);
        alrim2.label.setText(map.desc);
        price = map.price;
        // The price line is formatted from a bundle pattern with price as its argument, while name
        // and desc are set as given.
        alrim3.label.setText(myBundle.format("tvpopupG_group_price",price));

        // Syncs the checkbox with the saved state for this entry.
        cb1.setValue(GUPPY.configure.shop_check[i]);
        steerInstances.add(displayModel);
        popup_bg.setVisible(true);
        isOn = true;
    }

    public void Off() {
        // With identity false, removeValue drops only the first element equal to the model, so one
        // Off undoes exactly one On.
        steerInstances.removeValue(displayModel, false);
        popup_bg.setVisible(false);
        isOn = false;
    }

    /**
     * ModelOn and ModelOff add or remove only the display model from the last On, leaving
     * visibility and the isOn field unchanged.
     */
    public void ModelOn() {
        steerInstances.add(displayModel);
    }

    public void ModelOff() {
        steerInstances.removeValue(displayModel, false);
    }

    /**
     * Frees the textures gathered by On and then sets the list to null, so this has to be the last
     * call on the popup.
     */
    public void dispose() {
        //모델에 입힌 텍스처 해제
        for(Texture t: textureLinks)
            if(t != null)
                t.dispose();
        textureLinks.clear();
        textureLinks = null;
    }

    /**
     * Resizes the dim layer, adds it to the given container and stores that container, so later
     * halfReload calls build there.
     */
    public void resize(HTML html, int width, int height) {
        popup_bg.setSize(width, height);
        html.addActor(popup_bg);
        this.html = html;
    }

    /**
     * Reports the current dim layer's visibility, not the public isOn field. The two agree after
     * On and Off, but halfReload creates a hidden layer without changing the field.
     */
    @Override
    public boolean isOn() {
        return popup_bg.isVisible();
    }

    /**
     * Hook for closing from outside; has the same effect as Off.
     */
    @Override
    public void EscapeOff() {
        Off();
    }
}
