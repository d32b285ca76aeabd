package com.jalnetor.myguppy.object;

import com.badlogic.gdx.audio.Sound;
import com.jalnetor.myguppy.JalneTorGame;

/**
 * Effect sounds. click(n) plays the n-th sound Loading queues (0-based, in load order); any
 * other number plays the menu sound.
 */
public class MySound {
	static final String[] names = {"click1", "moneyplus", "button_click", "buy_sound", "check_sound", "food_sound",
		"install_sound", "item_click", "medicine_sound", "pongdang", "toktok", "button_click2", "menu_sound"};

	public static void click() {click(0);}

	public static void click(int n) {
		String name = n >= 0 && n < names.length ? names[n] : "menu_sound";
		JalneTorGame.getManager().assets.get("sound/" + name + ".wav", Sound.class).play();
	}
}
