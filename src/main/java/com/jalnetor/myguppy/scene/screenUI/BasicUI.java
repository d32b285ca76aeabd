/*
 * Builds a screen laid out twice, once on a portrait stage and once on a landscape stage. Each
 * stage holds a background, a menu button, a back button, and a clickable living room picture with
 * its label. Only one stage is active at a time: the html field points at it, and render, input
 * and the popup backgrounds all follow that field. resize picks the stage from the new window
 * shape, updates its viewport and moves the three popup backgrounds onto it. A picture click opens
 * one popup, the menu button opens another, and the back button only logs.
 */
package com.jalnetor.myguppy.scene.screenUI;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.scene.menuNpopup.BasicPopup_b1_l2;
import com.jalnetor.myguppy.scene.menuNpopup.BasicPopup_b2_l1;
import com.jalnetor.myguppy.scene.menuNpopup.WaitingPopup;
import com.jalnetor.myguppy.util.Div;
import com.jalnetor.myguppy.util.Document;
import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.Font;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.Img;
import com.jalnetor.myguppy.util.Img3;
import com.jalnetor.myguppy.util.ProgressBar;
import com.jalnetor.myguppy.util.Text;
import com.jalnetor.myguppy.util.console;

public class BasicUI implements Screen{
    Img cursor_hang;

    private int fontSize;
    ProgressBar pb;
    float pbvalue = 0;
    /**
     * html refers to html_portrait or html_landscape, chosen by whether the window is taller than
     * it is wide; it is null after dispose, so render and resize must not run then.
     */
    private HTML html_portrait, html_landscape, html;

    /**
     * Built against whichever stage was active in the constructor; resize later moves their
     * backgrounds to the stage that becomes active.
     */
    BasicPopup_b2_l1 basicPopup;
    BasicPopup_b1_l2 basicPopup2;
    WaitingPopup waitingPopup;

    /**
     * Each stage gets its own picture instance, built from the same two images with the same click
     * action.
     */
    Img3 livingroom_p, livingroom_l;

    public BasicUI()
    {
        int w, h;

        // w always ends up as the shorter screen side and h as the longer one, whatever the
        // orientation at launch.
        if(Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) //portrait
        {
            w = Gdx.graphics.getWidth();
            h = Gdx.graphics.getHeight();
        }
        else // landscape
        {
            h = Gdx.graphics.getWidth();
            w = Gdx.graphics.getHeight();
        }
        // For a 1080x1920 or a 1920x1080 window alike, W is 1080 and H is 1920, so the portrait
        // stage is 1080 by 1920 and the landscape stage 1920 by 1080 in stretch units.
        float W = w, H = h;//width, height

        /*
        static좌표화 하기 위한 스크린이다.
         */
        html_portrait = new HTML(new StretchViewport(W,H), w, h);
        html_landscape = new HTML(new StretchViewport(H, W), h, w);
        html_portrait.setFontSize(GUPPY.font_size);
        html_landscape.setFontSize(GUPPY.font_size);
        // Uses the same height-over-width test as resize, so the matching stage is active before
        // any resize call.
        if(Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
            Gdx.input.setInputProcessor(html_portrait);
            html = html_portrait;
        } else {
            Gdx.input.setInputProcessor(html_landscape);
            html = html_landscape;
        }

        FileHandle bg = Gdx.files.internal("img/deepsea.jpg");
        html_portrait.setBackground_nodistort(bg);
        html_landscape.setBackground_nodistort(bg);

        FileHandle img_menu = Gdx.files.internal("img/menu_btn.png");
        FileHandle img_back = Gdx.files.internal("img/back.png");
        FileHandle livingroom = Gdx.files.internal("img/livingroom.png");
        FileHandle bedroom = Gdx.files.internal("img/bedroom.png");
        FileHandle livingroom_img_l = Gdx.files.internal("img/livingroom_l.png");
        FileHandle bedroom_l = Gdx.files.internal("img/bedroom_l.png");

        Img button = new Img(img_menu, new Escape(){
            @Override
            public void escape() {
                menu_btn_click();
            }
        });
        // Sizes and positions come from rem() of the stage that holds the actor, so each layout
        // scales with its own stage.
        button.size(html_portrait.rem(3),html_portrait.rem(3));
        html_portrait.addActor(button);
        button.setPosition(html_portrait.rem(2.5f),H-html_portrait.rem(2.5f));

        Document document = new Document();
        html_portrait.addActor(document);
        Font.color(Color.WHITE);
        document.setSize(W,H);
        Div div1 = new Div(W);
        document.addActor(div1);
        div1.center();
        div1.padTop(html_portrait.rem(18));

        livingroom_p = new Img3(livingroom, livingroom_img_l, new Escape(){
            @Override
            public void escape() {
                living_click_func();
            }
        });
        div1.addActor(livingroom_p);
        livingroom_p.size(html_portrait.rem(17),html_portrait.rem(12));


        Div div2 = new Div(W);
        document.addActor(div2);
        div2.center();
        div2.padTop(html_portrait.rem(-8));
        Font.family("NanumSquareEB");
        Font.size(html_portrait.rem(3));
        Text label = new Text("거실");
        div2.addActor(label);
        // Passing the Img3 itself as the label's listener lets clicks on the text reach the same
        // listener object as clicks on the picture.
        label.addListener(livingroom_p);

        button = new Img(img_back, new Escape() {
            @Override
            public void escape() { back_btn_click();}
        });
        button.size(html_portrait.rem(3),html_portrait.rem(3));
        html_portrait.addActor(button);
        // The back button mirrors the menu button: same x, but 2.5 rem from the bottom instead of
        // from the top edge H.
        button.setPosition(html_portrait.rem(2.5f),html_portrait.rem(2.5f));



        button = new Img(img_menu, new Escape() {
            @Override
            public void escape() {
                menu_btn_click();
            }
        });
        button.size(html_landscape.rem(3),html_landscape.rem(3));
        html_landscape.addActor(button);
        // On the landscape stage the height is W, so the menu button's y is measured from W, not
        // H.
        button.setPosition(html_landscape.rem(2.5f),W-html_landscape.rem(2.5f));


        document = new Document();
        html_landscape.addActor(document);
        Font.color(Color.WHITE);
        // The landscape document and rows are H wide and W tall, the swap of the portrait ones.
        // The picture row gets 8 rem of top padding instead of 18 to suit the shorter height.
        document.setSize(H,W);
        div1 = new Div(H);
        document.addActor(div1);
        div1.center();
        div1.padTop(html_landscape.rem(8));

        livingroom_l = new Img3(livingroom, livingroom_img_l, new Escape(){
            @Override
            public void escape() {
                living_click_func();
            }
        });
        div1.addActor(livingroom_l);
        livingroom_l.size(html_landscape.rem(17),html_landscape.rem(12));
        livingroom_l.padRight(html_landscape.rem(3));


        div2 = new Div(H);
        document.addActor(div2);
        div2.center();
        div2.padTop(html_landscape.rem(-8));
        Font.family("NanumSquareEB");
        Font.size(html_landscape.rem(3));
        label = new Text("거실");
        div2.addActor(label);
        label.addListener(livingroom_l);

        button = new Img(img_back, new Escape() {
            @Override
            public void escape() { back_btn_click();}
        });
        button.size(html_landscape.rem(3),html_landscape.rem(3));
        html_landscape.addActor(button);
        button.setPosition(html_landscape.rem(2.5f),html_landscape.rem(2.5f));



        // The first action is empty, so only the second one closes this popup; living_click_func
        // opens it.
        basicPopup = new BasicPopup_b2_l1(html, "설치 장소를 선택하세요","", new Escape(){
            @Override
            public void escape() {
            }
        },new Escape(){
            @Override
            public void escape() {
                basicPopup.Off();
            }
        });

        // This single-action popup is opened by the menu button and closed by its own action.
        basicPopup2 = new BasicPopup_b1_l2(html, "거실에 어항이 없습니다.","먼저 어항을 설치해 주세요.",new Escape(){
            @Override
            public void escape() {
                basicPopup2.Off();

            }
        });

        // Both actions are empty and no method here calls On on it; its background is only resized
        // and moved in resize.
        waitingPopup = new WaitingPopup(html, new Escape(){
            @Override
            public void escape() {
            }
        }, new Escape(){
            @Override
            public void escape() {
            }
        });

    }

    private void living_click_func()
    {
        basicPopup.On();
    }
    private void menu_btn_click()
    {
        basicPopup2.On();
    }

    private void back_btn_click()
    {
        console.log("b");
    }
    @Override
    public void render(float delta) {
        // Clears only the colour buffer each frame before the active stage acts and draws.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        html.act( delta);
        html.draw();
    }

    @Override
    public void resize(int width, int height) {
        // The input processor and html switch together, so the stage that draws is the one that
        // receives touches; passing true to update also centres the stage's camera.
        if(height>width) {
            Gdx.input.setInputProcessor(html_portrait);
            html_portrait.getViewport().update(width, height, true);
            html=html_portrait;
        }else{
            Gdx.input.setInputProcessor(html_landscape);
            html_landscape.getViewport().update(width, height, true);
            html=html_landscape;
        }

        // The popup backgrounds are added again to the now active stage and sized to cover the
        // whole window: the stage's own size, which the stretch viewport keeps in fixed units.
        width=(int)html.getWidth();
        height=(int)html.getHeight();
        basicPopup.popup_bg.setSize(width,height);
        // In libGDX, addActor first removes an actor from its previous parent, so each background
        // moves to the active stage and, being added last, draws above the actors already there.
        html.addActor(basicPopup.popup_bg);

        basicPopup2.popup_bg.setSize(width,height);
        html.addActor(basicPopup2.popup_bg);

        waitingPopup.popup_bg.setSize(width,height);
        html.addActor(waitingPopup.popup_bg);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        // The popups are released before the stages they were built on, and each field is nulled
        // after its dispose.
        basicPopup.dispose();
        basicPopup = null;

        basicPopup2.dispose();
        basicPopup2 = null;

        waitingPopup.dispose();
        waitingPopup = null;

        html_portrait.dispose();
        html_portrait=null;
        html_landscape.dispose();
        html_landscape = null;

        html = null;
    }

    @Override
    public void show() {
    }
}
