package com.jalnetor.myguppy.running;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.Text;

/**
 * Builds the money box in the top-right corner of a main-menu stage: the amount ("1234 gpy.")
 * and, left of it, the sign that MoneyManager flashes when the amount changes. The texts are
 * kept here for MoneyManager to update.
 */
public class money_box_making {

	public static Text money_p, money_l, giho_p, giho_l;

	public static void portrait(HTML html, int stageWidth, BitmapFont moneyFont, BitmapFont gihoFont) {
		money_p = new Text(amount(), moneyFont);
		giho_p = new Text("+", gihoFont);
		place(html, stageWidth, money_p, giho_p);
	}

	public static void landscape(HTML html, int stageWidth, BitmapFont moneyFont, BitmapFont gihoFont) {
		money_l = new Text(amount(), moneyFont);
		giho_l = new Text("+", gihoFont);
		place(html, stageWidth, money_l, giho_l);
	}

	public static String amount() {
		return MoneyManager.money + " gpy.";
	}

	// Widgets put straight on a stage are positioned by their centre.
	static void place(HTML html, int stageWidth, Text money, Text giho) {
		float y = html.getHeight() - html.rem(2.5f);
		html.addActor(money, GUPPY.MEMORY_TYPE.ASSET);
		money.setPosition(stageWidth - html.rem(6f), y);
		html.addActor(giho, GUPPY.MEMORY_TYPE.ASSET);
		giho.setPosition(stageWidth - html.rem(12.5f), y);
		giho.setVisible(false);
	}
}
