/*
 * Shows a full-screen dimmed overlay holding a titled two-column grid of location tiles, and
 * reports which one the user picks. The constructor builds every widget once and hides the
 * overlay. Each On call rebuilds the grid through reload from the equipment list it is given,
 * resets locationIndex and shows the overlay. A picked tile stores its location in locationIndex
 * before calling Off. Off hides the overlay and runs the escape callback passed to the
 * constructor. A long press and release on the background also calls Off but leaves locationIndex
 * as undefind, so the callback can tell a dismissal from a choice.
 */
package com.jalnetor.myguppy.scene.menuNpopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.EqArray;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.Font;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.Img3;
import com.jalnetor.myguppy.util.Text;
import com.jalnetor.myguppy.util.TextButton;
import com.jalnetor.myguppy.util.console;

/**
 * 장비를 걸어 둘 위치를 고르는 팝업
 */
public class LocationPopupMove implements Popup_interface {

    boolean mayButtonAExecute = false;
    boolean mayButtonBExecute = false;

    public HTML html = null;

    /**
     * Holds the last argument passed to On(Object); it must be an EqArray, because On casts it.
     */
    public Object caller = null;
    /**
     * Armed by a long press on the background, and cleared by pan, fling, touch-up or a tile
     * choice; only an armed touch-up dismisses the popup.
     */
    boolean mayPopupBgExecute = false;

    /**
     * 반환 값
     */
    public HANG_LOCATION locationIndex = HANG_LOCATION.undefind;

    Texture popup_texture;
    Texture popup_bg_texture;

    Label label1;
    TextButton popupButton;
    Text popupText;
    Text popupText2;
    Escape escape;
    Skin sk1, sk2;
    I18NBundle myBundle;

    /**
     * Full-screen root that is attached to html; its visibility is the popup's on/off state, as
     * isOn shows.
     */
    public Table popup_bg;
    /**
     * Inner grid table whose children reload clears and refills on every On.
     */
    Table popup;

    Text title1;
    Img3 living1_1;
    Img3 living2_1;
    Img3 bed1_1, bed1_2;
    Text text_living1_alias, text_living2_alias, text_bed1_alias, text_bed2_alias;

    /**
     * string1 and string2 only seed popupText and popupText2; escape runs on every Off, whether it
     * comes from a tile choice, a background dismissal or EscapeOff. All fonts, atlases and the
     * bundle are fetched from the game's asset manager, so they must already be loaded before
     * construction.
     */
    public LocationPopupMove(HTML html, String string1, String string2, Escape escape) {
        this.html = html;
        this.escape = escape;

        sk1 = JalneTorGame.getManager().assets.get(com.jalnetor.myguppy.util.Skin.return_path("flat-earth"), Skin.class);
        sk2 = JalneTorGame.getManager().assets.get(com.jalnetor.myguppy.util.Skin.return_path("metal"), Skin.class);

        BitmapFont font = JalneTorGame.getManager().assets.get("Popup_1_7.ttf", BitmapFont.class);
        BitmapFont font2 = JalneTorGame.getManager().assets.get("Popup_1_2.ttf", BitmapFont.class);
        Font.family("KoPub Dotum Medium");

        TextureAtlas packofpopups = JalneTorGame.getManager().assets.get("img/packofpopups.atlas", TextureAtlas.class);
        TextureAtlas.AtlasRegion popup_bg_texture = packofpopups.findRegion("000000");
        TextureAtlas.AtlasRegion popup_bg_texture_focus = packofpopups.findRegion("111111");

        TextureAtlas packoflocation = JalneTorGame.getManager().assets.get("img/packoflocation.atlas", TextureAtlas.class);
        TextureAtlas.AtlasRegion livingroom1 = packoflocation.findRegion("livingroom");
        TextureAtlas.AtlasRegion livingroom2 = packoflocation.findRegion("livingroom_l");
        TextureAtlas.AtlasRegion bedroom1 = packoflocation.findRegion("bedroom");
        TextureAtlas.AtlasRegion bedroom2 = packoflocation.findRegion("bedroom_l");

        BitmapFont font3 = JalneTorGame.getManager().assets.get("Popup_1.ttf", BitmapFont.class);


        myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);

        popup_bg = new Table();
        popup_bg.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        popup_bg.setBackground(new TextureRegionDrawable(popup_bg_texture));
        popup_bg.setColor(1f, 1f, 1f, 0.7f);

        // Table defaults to childrenOnly touchability; enabling it lets the gesture listener below
        // receive touches on the empty background as well.
        popup_bg.setTouchable(Touchable.enabled);

        popup = new Table();
        popup.setColor(1f, 1f, 1f, 1f);
        popup.top();
        popup.setDebug(false);
        // The grid sits in a single cell of the full-screen table, so it is laid out in the centre
        // of the overlay.
        popup_bg.add(popup);
        html.addActor(popup_bg);

        // The overlay starts hidden, so it takes no touches until On shows it.
        popup_bg.setVisible(false);

        // 24 rem matches the grid built in reload: two 11 rem columns plus a 1 rem inner pad on
        // each side, 11+1+1+11 = 24.
        popup.setWidth(html.rem(24));
        //팝업

        LocationPopupMove self = this;

        // 배경을 길게 누른 뒤 떼면 팝업을 닫는다
        popup_bg.addListener(new ActorGestureListener(20, 0.4f, 0.05f, 0.15f) {


            // With a 0.05 s long-press duration in this listener's constructor, almost any held
            // touch that stays inside the 20-unit tap square arms the dismissal.
            public boolean longPress(Actor actor, float x, float y) {
                mayPopupBgExecute = true;
                return super.longPress(actor, x, y);
            }

            // A fling or a pan means the user dragged instead of pressing, so the armed dismissal
            // is cancelled.
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {

                mayPopupBgExecute = false;
                super.fling(event, velocityX, velocityY, button);
            }

            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {

                mayPopupBgExecute = false;
                super.pan(event, x, y, deltaX, deltaY);
            }

            // The flag is cleared after the check whether or not Off ran, so the next touch has to
            // arm it again with its own long press.
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (mayPopupBgExecute) {
                    self.Off();

                    console.log("in");
                }
                mayPopupBgExecute = false;


                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public boolean handle(Event e) {
                return super.handle(e);
            }
        });


        //타이틀
        title1 = new Text(myBundle.format("popup_title_location"), font);
        // Each tile takes two atlas regions and a callback; the callback records its location in
        // locationIndex before Off, so the escape callback can already read the choice. Both
        // living tiles share the same pair of regions, and both bed tiles share the other pair.
        living1_1 = new Img3(livingroom1, livingroom2, new Escape() {
            @Override
            public void escape() {
                // Clears the background's armed flag so that a touch ending on a tile is not also
                // handled as a background dismissal.
                mayPopupBgExecute = false;

                locationIndex = HANG_LOCATION.living1;
                self.Off();
            }
        });
        living2_1 = new Img3(livingroom1, livingroom2, new Escape() {
            @Override
            public void escape() {
                mayPopupBgExecute = false;
                locationIndex = HANG_LOCATION.living2;
                self.Off();
            }
        });
        bed1_1 = new Img3(bedroom1, bedroom2, new Escape() {
            @Override
            public void escape() {
                mayPopupBgExecute = false;
                locationIndex = HANG_LOCATION.bed1;
                self.Off();
            }
        });
        bed1_2 = new Img3(bedroom1, bedroom2, new Escape() {
            @Override
            public void escape() {
                mayPopupBgExecute = false;
                locationIndex = HANG_LOCATION.bed2;
                self.Off();
            }
        });


        // Each tile is sized 11 by 8 rem, the same size as the grid cells reload puts it in.
        living1_1.size(html.rem(11), html.rem(8));
        living2_1.size(html.rem(11), html.rem(8));
        bed1_1.size(html.rem(11), html.rem(8));
        bed1_2.size(html.rem(11), html.rem(8));

        text_living1_alias = new Text(myBundle.format("alias_living1"), font3);
        text_living2_alias = new Text(myBundle.format("alias_living2"), font3);
        text_bed1_alias = new Text(myBundle.format("alias_bed1"), font3);
        text_bed2_alias = new Text(myBundle.format("alias_bed2"), font3);

        // The two texts that set changes; the grid that reload lays out shows neither.
        popupText = new Text(string1, font3);
        popupText2 = new Text(string2, font3);
    }

    /**
     * Rebuilds the grid from the list: it finds which of the four locations have an item hung
     * there, then lays out the matching tiles two per row, each row of tiles followed by a row of
     * their alias labels. An empty list, as passed by On(), gives only the title row.
     */
    void reload(EqArray array) {

        popup.clearChildren();

        // i counts matching items, not distinct locations; only totals of 2, 3 or 4 pick a layout
        // below, and any other total leaves just the title row.
        int i = 0;

        boolean living1_flag = false;
        boolean living2_flag = false;
        boolean bed1_flag = false;
        boolean bed2_flag = false;

        for (Equipment item : array) {
            if (item.hang_location == HANG_LOCATION.living1) {
                i++;
                living1_flag = true;
            }
            if (item.hang_location == HANG_LOCATION.living2) {
                i++;
                living2_flag = true;
            }
            if (item.hang_location == HANG_LOCATION.bed1) {
                i++;
                bed1_flag = true;
            }
            if (item.hang_location == HANG_LOCATION.bed2) {
                i++;
                bed2_flag = true;
            }
        }

        // The title spans both columns: 23 rem wide plus a 1 rem left pad gives 24 rem, the full
        // popup width.
        popup.add(title1.left()).colspan(2).width(html.rem(23)).height(html.rem(3.5f)).padLeft(html.rem(1));

        popup.row();

        // Four occupied locations fill a 2x2 grid in a fixed order: living1, living2 on top, then
        // bed1, bed2.
        if (i == 4) { // 생성 가능 4

            popup.add(living1_1).width(html.rem(11)).height(html.rem(8)).padRight(html.rem(1));
            popup.add(living2_1).width(html.rem(11)).height(html.rem(8)).padLeft(html.rem(1));
            popup.row();

            popup.add(text_living1_alias).width(html.rem(11)).height(html.rem(2)).padRight(html.rem(1));
            popup.add(text_living2_alias).width(html.rem(11)).height(html.rem(2)).padLeft(html.rem(1));
            popup.row();

            popup.add(bed1_1).width(html.rem(11)).height(html.rem(8)).padRight(html.rem(1));
            popup.add(bed1_2).width(html.rem(11)).height(html.rem(8)).padLeft(html.rem(1));
            popup.row();

            popup.add(text_bed1_alias).width(html.rem(11)).height(html.rem(2)).padRight(html.rem(1));
            popup.add(text_bed2_alias).width(html.rem(11)).height(html.rem(2)).padLeft(html.rem(1));
            popup.row();
        }

        // Three tiles are taken in the order living1, living2, bed1, bed2, skipping the absent
        // one. For example, with living2 missing, the order is living1, bed1 and bed2.
        if (i == 3) { // 생성 가능 3
            Img3 firstTile = null;
            Img3 secondTile = null;
            Img3 thirdTile = null;
            Text firstAlias = null;
            Text secondAlias = null;
            Text thirdAlias = null;

            if (living1_flag && living2_flag && bed1_flag) {
                firstTile = living1_1;
                secondTile = living2_1;
                thirdTile = bed1_1;

                firstAlias = text_living1_alias;
                secondAlias = text_living2_alias;
                thirdAlias = text_bed1_alias;
            } else if (living1_flag && bed1_flag && bed2_flag) {
                firstTile = living1_1;
                secondTile = bed1_1;
                thirdTile = bed1_2;

                firstAlias = text_living1_alias;
                secondAlias = text_bed1_alias;
                thirdAlias = text_bed2_alias;
            } else if (living2_flag && bed1_flag && bed2_flag) {
                firstTile = living2_1;
                secondTile = bed1_1;
                thirdTile = bed1_2;

                firstAlias = text_living2_alias;
                secondAlias = text_bed1_alias;
                thirdAlias = text_bed2_alias;
            } else if (living1_flag && living2_flag && bed2_flag) {
                firstTile = living1_1;
                secondTile = living2_1;
                thirdTile = bed1_2;

                firstAlias = text_living1_alias;
                secondAlias = text_living2_alias;
                thirdAlias = text_bed2_alias;
            }

            popup.add(firstTile).width(html.rem(11)).height(html.rem(8)).padRight(html.rem(1));
            popup.add(secondTile).width(html.rem(11)).height(html.rem(8)).padLeft(html.rem(1));
            popup.row();

            popup.add(firstAlias).width(html.rem(11)).height(html.rem(2)).padRight(html.rem(1));
            popup.add(secondAlias).width(html.rem(11)).height(html.rem(2)).padLeft(html.rem(1));
            popup.row();

            popup.add(thirdTile).width(html.rem(11)).height(html.rem(8)).padRight(html.rem(1));
            // An empty placeholder cell of the same size keeps the lone third tile in the left
            // column and the row at full width.
            popup.add().width(html.rem(11)).height(html.rem(8)).padLeft(html.rem(1));
            popup.row();

            popup.add(thirdAlias).width(html.rem(11)).height(html.rem(2)).padRight(html.rem(1));
            popup.add().width(html.rem(11)).height(html.rem(2)).padLeft(html.rem(1));
            popup.row();
        }

        // Two tiles share one row, in the same location order; each of the six branches covers one
        // pair of flags.
        if (i == 2) { // 생성 가능 2
            Img3 firstTile = null;
            Img3 secondTile = null;
            Text firstAlias = null;
            Text secondAlias = null;

            if (living1_flag && living2_flag) {
                firstTile = living1_1;
                secondTile = living2_1;
                firstAlias = text_living1_alias;
                secondAlias = text_living2_alias;
            } else if (living1_flag && bed1_flag) {
                firstTile = living1_1;
                secondTile = bed1_1;
                firstAlias = text_living1_alias;
                secondAlias = text_bed1_alias;
            } else if (living1_flag && bed2_flag) {
                firstTile = living1_1;
                secondTile = bed1_2;
                firstAlias = text_living1_alias;
                secondAlias = text_bed2_alias;
            } else if (living2_flag && bed1_flag) {
                firstTile = living2_1;
                secondTile = bed1_1;
                firstAlias = text_living2_alias;
                secondAlias = text_bed1_alias;
            } else if (living2_flag && bed2_flag) {
                firstTile = living2_1;
                secondTile = bed1_2;
                firstAlias = text_living2_alias;
                secondAlias = text_bed2_alias;
            } else if (bed1_flag && bed2_flag) {
                firstTile = bed1_1;
                secondTile = bed1_2;
                firstAlias = text_bed1_alias;
                secondAlias = text_bed2_alias;
            }

            popup.add(firstTile).width(html.rem(11)).height(html.rem(8)).padRight(html.rem(1));
            popup.add(secondTile).width(html.rem(11)).height(html.rem(8)).padLeft(html.rem(1));
            popup.row();

            popup.add(firstAlias).width(html.rem(11)).height(html.rem(2)).padRight(html.rem(1));
            popup.add(secondAlias).width(html.rem(11)).height(html.rem(2)).padLeft(html.rem(1));
            popup.row();
        }
    }


    /**
     * Sizes the overlay to the new screen size and attaches it to the given html, which later
     * reload calls use for their rem measurements.
     */
    public void resize(HTML html, int width, int height) {

        popup_bg.setSize(width, height);
        html.addActor(popup_bg);

        this.html = html;
    }

    /**
     * Only relabels the two stored texts; the grid laid out by reload is unchanged.
     */
    public void set(String s, String s2) {

        popupText.label.setText(s);
        popupText2.label.setText(s2);
    }


    /**
     * Opens with an empty list, so only the title is shown and no location can be picked.
     */
    public void On() {
        On(new EqArray());
    }

    public void On(Object caller) {

        this.caller = caller;

        // A caller that is not an EqArray throws ClassCastException here, before the overlay
        // becomes visible.
        EqArray array = (EqArray) this.caller;
        reload(array);
        popup_bg.setVisible(true);
        // Resetting after the grid is built means that a dismissal without a choice reports
        // undefind, not the previous pick.
        locationIndex = HANG_LOCATION.undefind;


    }

    public void Off() {
        popup_bg.setVisible(false);
        // Runs after hiding, so the callback sees isOn() return false.
        escape.escape();
    }


    @Override
    public boolean isOn() {
        return popup_bg.isVisible();
    }

    @Override
    public void EscapeOff() {
        // Goes through Off, so an escape-key close also fires the escape callback, with
        // locationIndex left unchanged.
        Off();
    }

    /**
     * Nothing is released here; every texture, font and skin came from the shared asset manager.
     */
    public void dispose() {

    }
}
