/*
 * Builds one header row of a sliding menu: a spacer, an icon chosen by a type code, a name label
 * and a fold mark, each in its own cell. A gesture listener arms the row on a long press right of
 * a left margin and highlights it. A release while armed flips folded and the ∧/∨ mark if the row
 * is foldable, then calls slidingMenu.reload and the escape callback. The row keeps the list of
 * second-level items the menu shows under it, and styleReload re-applies the shared font.
 */
package com.jalnetor.myguppy.scene.menuNpopup;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.Img;
import com.jalnetor.myguppy.util.Text;

/**
 * slidingMenu is public and is not set by the constructor, so it must be assigned before the first
 * armed release, which calls slidingMenu.reload().
 */
public class SlidingItem1 extends Table {

    /**
     * True only between an accepted long press and the next pan, fling or touch-up.
     */
    boolean mayExecute = false;
    public SlidingMenuBasic slidingMenu;
    /**
     * Toggled only when foldable is true; the row itself only flips it and relies on
     * slidingMenu.reload to act on it.
     */
    public boolean folded = false;
    /**
     * Second-level items grouped under this row; the row only stores them and does not add them to
     * its own table.
     */
    public Array<SlidingItem2> slidingItem2s = new Array<SlidingItem2>();
    boolean foldable = false;

    TextureRegion plainBg;
    TextureRegion armedBg;

    Text binkan; //빈칸
    Img img1; // 아이콘
    Text nameText; // 이름
    Text foldMark; // ∧ or ∨




    public SlidingItem1(HTML html, int type, String string1, boolean foldable, Escape escape) {

        this.foldable = foldable;

        TextureAtlas packofpopups = JalneTorGame.getManager().assets.get("img/packofpopups.atlas", TextureAtlas.class);
        plainBg = packofpopups.findRegion("white70line");
        // The armed background is the "point_white" region with index 80 in the same atlas.
        armedBg = packofpopups.findRegion("point_white",80);

        setBackground(new TextureRegionDrawable(plainBg));

        BitmapFont font = JalneTorGame.getManager().assets.get("sliding11.ttf", BitmapFont.class);

        TextureAtlas.AtlasRegion texture1;

        // Type codes 10 to 60, in steps of 10, pick an icon; any other value falls back to the
        // tool icon used for 10.
        if(type==10) texture1 = packofpopups.findRegion("sliding_icon_tool");
        else if(type==20) texture1 = packofpopups.findRegion("sliding_icon_guppy");
        else if(type==30) texture1 = packofpopups.findRegion("sliding_icon_hart");
        else if(type==40) texture1 = packofpopups.findRegion("sliding_icon_t");
        else if(type==50) texture1 = packofpopups.findRegion("sliding_icon_water");
        else if(type==60) texture1 = packofpopups.findRegion("sliding_icon_food");
        else  texture1 = packofpopups.findRegion("sliding_icon_tool");

        binkan = new Text(" ", font);
        // The cell widths add up to 0.5 + 5.5 + 9 + 6 = 21 rem per row.
        add(binkan).width(html.rem(0.5f));

        img1 = new Img(texture1);
        // The icon is 1.5 rem high inside a 3.5 rem tall cell.
        img1.height(html.rem(1.5f));
        add(img1).width(html.rem(5.5f)).height(html.rem(3.5f));

        nameText = new Text(string1, font);
        add(nameText.left()).width(html.rem(9));

        // A non-foldable row still gets an empty label in the 6 rem cell, so its columns line up
        // with foldable rows.
        if(foldable) foldMark = new Text("∧", font);
        else foldMark = new Text("", font);
        add(foldMark).width(html.rem(6));

        // Table defaults to childrenOnly touchability; enabling it lets the row's own listener
        // receive touches.
        setTouchable(Touchable.enabled);


        postprocessing(escape);

    }


    /**
     * The escape callback is captured by the anonymous listener, so changing it means dropping the
     * old listener and building a new one.
     */
    public void setEscape(Escape escape) {

        Array<EventListener> listeners = this.getListeners();
        // Remove all existing listeners before adding a new one
        for (EventListener listener : listeners) {
            this.removeListener(listener);
        }

        postprocessing(escape);
    }

    /**
     * Attaches the gesture listener that arms, highlights and fires the row; the same escape is
     * used for every release until setEscape replaces it.
     */
    void postprocessing(Escape escape) {

        setDebug(false);


        addListener(new ActorGestureListener(20, 0.4f, 0.05f, 0.15f) {

            public boolean longPress(Actor actor, float x, float y) {

                // Presses at or left of 1.5 font sizes from the row's left edge, the spacer and
                // part of the icon cell, never arm the row.
                if (x > GUPPY.font_size * 1.5f) {

                    mayExecute = true;
                    // armedBg highlights the row while it is armed. Pan, fling and touch-up all
                    // restore plainBg.
                    setBackground(new TextureRegionDrawable(armedBg));
                }

                return super.longPress(actor, x, y);
            }

            public void fling(InputEvent event, float velocityX, float velocityY, int button) {

                mayExecute = false;
                setBackground(new TextureRegionDrawable(plainBg));
                super.fling(event, velocityX, velocityY, button);
            }

            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {

                mayExecute = false;
                setBackground(new TextureRegionDrawable(plainBg));
                super.pan(event, x, y, deltaX, deltaY);
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // Only an armed release acts; the row state is toggled before the menu reloads, so
                // the reload sees the new folded value.
                if (mayExecute) {

                    if (foldable) {
                        //접기
                        if (folded) {
                            folded = false;
                            foldMark.label.setText("∧");
                        } else {
                            folded = true;
                            foldMark.label.setText("∨");
                        }
                    }

                    // The menu reloads before escape runs, so the callback runs after the menu has
                    // been rebuilt.
                    slidingMenu.reload();
                    escape.escape();

                }
                // Every release ends disarmed with the plain background, whether or not it acted.
                mayExecute = false;
                setBackground(new TextureRegionDrawable(plainBg));
                super.touchUp(event, x, y, pointer, button);
            }


            @Override
            public boolean handle(Event e) {
                return super.handle(e);
            }
        });

    }

    /**
     * Only stores the item under this row; nothing is laid out until the owning menu reloads.
     */
    public void addItem2(SlidingItem2 item2) {

        slidingItem2s.add(item2);
    }

    public void removeItem2All() {
        if (slidingItem2s.size > 0) {
            // libGDX's removeRange treats its end index as inclusive, so 0 to size-1 clears the
            // whole list; the size check avoids passing an end index of -1 for an empty list.
            slidingItem2s.removeRange(0, slidingItem2s.size - 1);
        }
    }

    /**
     * Re-fetches the shared font from the asset manager and sets it on all three labels.
     */
    public void styleReload() {
        BitmapFont font = JalneTorGame.getManager().assets.get("sliding11.ttf", BitmapFont.class);

        Label.LabelStyle old_style = binkan.label.getStyle();
        // The existing style object is changed in place, then passed back through setStyle so that
        // the label updates to the new font.
        old_style.font = font;
        binkan.label.setStyle(old_style);

        old_style = nameText.label.getStyle();
        old_style.font = font;
        nameText.label.setStyle(old_style);

        old_style = foldMark.label.getStyle();
        old_style.font = font;
        foldMark.label.setStyle(old_style);

    }
}
