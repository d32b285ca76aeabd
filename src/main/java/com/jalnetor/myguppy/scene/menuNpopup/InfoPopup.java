/*
 * Shows a small translucent bubble with four white text rows describing one guppy, filled from its
 * genome each time On is called. caller holds the guppy shown until Off clears it. half_width and
 * full_height are public so the code placing the bubble can offset it from the guppy's screen
 * point. The bubble is added to the stage hidden, and only On shows it.
 */
package com.jalnetor.myguppy.scene.menuNpopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.util.Font;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.My.MyString;
import com.jalnetor.myguppy.util.Text;

/**
 * Small bubble with a tapped guppy's name, age, health and satiation. popup_bg is the bubble
 * itself, not a screen backdrop; the playground moves it under the guppy every frame.
 */
public class InfoPopup {
	public HTML html;
	public Object caller = null;
	public Table popup_bg;
	public float half_width, full_height;
	Text name1, age1, health1, satiation1;
	I18NBundle myBundle;

	public InfoPopup(HTML html){
		this.html = html;
		BitmapFont tvPopup1 = JalneTorGame.getManager().assets.get("tvPopup1.ttf", BitmapFont.class);
		TextureAtlas atlas = JalneTorGame.getManager().assets.get("img/packofpopups.atlas", TextureAtlas.class);
		myBundle = JalneTorGame.getManager().assets.get("i18n/MyBundle", I18NBundle.class);

		// Each row is 14 rem by 2 rem, so the four rows give a bubble 14 rem wide and 8 rem tall.
		float w = html.rem(14f), h = html.rem(2f);
		popup_bg = new Table();
		popup_bg.setBackground(new TextureRegionDrawable(atlas.findRegion("000000")));
		popup_bg.setColor(1f, 1f, 1f, 0.7f);
		// Taps go through to the playground's gesture detector.
		popup_bg.setTouchable(Touchable.disabled);
		popup_bg.setSize(w, h * 4);

		Font.size(html.rem(1.0f));
		Font.color(Color.WHITE);
		name1 = new Text(" ", tvPopup1);
		age1 = new Text(" ", tvPopup1);
		health1 = new Text(" ", tvPopup1);
		satiation1 = new Text(" ", tvPopup1);
		// All four rows share one setup: left-aligned with a half-rem inset, one row per line.
		for(Text t : new Text[]{name1, age1, health1, satiation1}){
			t.left().padLeft(html.rem(0.5f));
			popup_bg.add(t).width(w).height(h);
			popup_bg.row();
		}

		// Half the 14-rem width, which is 7 rem.
		half_width = w / 2;
		// The bubble hangs a little below the guppy.
		full_height = h * 4 + html.rem(1f);

		html.addActor(popup_bg);
		popup_bg.setVisible(false);
	}

	public void On(Guppy g){
		// caller is set before the texts, so it names the guppy whose values are shown.
		caller = g;
		GuppyGenome gg = g.genome;
		// The name line is passed through smartCut with a limit of 20, tighter than the 38 used by
		// the item popups.
		name1.label.setText(MyString.smartCut(myBundle.format("sliding_item2_name", gg.alias), 20));
		// A dead guppy shows the death text instead of its age.
		age1.label.setText(!gg.guppyDescriptionData.isDead ?
				MyString.makeDurationYMD(gg.guppyDescriptionData.duration, GUPPY.locale)
				: myBundle.format("sliding_item2_death"));
		// Health and satiation are cast to int, so a health of 79.9 shows as 79.
		health1.label.setText(myBundle.format("sliding_item2_health", (int)gg.guppyDescriptionData.health));
		satiation1.label.setText(myBundle.format("sliding_item2_satiation", (int)gg.guppyDescriptionData.satiation));
		popup_bg.setVisible(true);
	}

	public void Off(){
		popup_bg.setVisible(false);
		// Clearing caller means no guppy counts as shown once the bubble is hidden.
		caller = null;
	}

	public boolean isOn(){
		return popup_bg.isVisible();
	}

	/**
	 * Fetches the current tvPopup1 font again and puts it into each row's style. Labels keep their
	 * old font until this runs.
	 */
	public void styleReload(){
		BitmapFont tvPopup1 = JalneTorGame.getManager().assets.get("tvPopup1.ttf", BitmapFont.class);
		for(Text t : new Text[]{name1, age1, health1, satiation1}){
			Label.LabelStyle sty = t.label.getStyle();
			sty.font = tvPopup1;
			t.label.setStyle(sty);
		}
	}

	/**
	 * Only moves the bubble to html's stage; its size does not follow the screen.
	 */
	public void resize(HTML html, int width, int height){
		// The bubble is moved to the new stage but keeps the size it was built with.
		html.addActor(popup_bg);
		this.html = html;
	}
}
