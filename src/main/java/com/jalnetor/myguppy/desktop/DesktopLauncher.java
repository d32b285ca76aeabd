package com.jalnetor.myguppy.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.android_interface.SystemRequestInterface;
import com.jalnetor.myguppy.global.GUPPY;

/**
 * The desktop start: a portrait LWJGL3 window running the game with the desktop platform objects.
 */
public class DesktopLauncher {
	/** arg: optionally the GUPPY.WHERE of a developer screen (SKINTEST, TEST, PLAY2, AITEST) to show after Loading. */
	public static JalneTorGame newGame(String... arg) {
		JalneTorGame game = new JalneTorGame(new DesktopAdService(), new DesktopBanner(), new DesktopMediaScan(),
				new DesktopTexturePainter(), new DesktopLinkHandler(), new SystemRequestInterface() {
				});
		if (arg.length > 0)
			game.start_where = GUPPY.WHERE.valueOf(arg[0]);
		return game;
	}

	public static Lwjgl3ApplicationConfiguration config() {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("MyGuppy");
		config.setWindowedMode(480, 800);
		config.setBackBufferConfig(8, 8, 8, 8, 16, 0, 0);
		return config;
	}

	public static void main(String[] arg) {
		new Lwjgl3Application(newGame(arg), config());
	}
}
