package com.jalnetor.myguppy.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.jalnetor.myguppy.JalneTorGame;

/**
 * The desktop start: a portrait LWJGL3 window running the game with the desktop platform objects.
 */
public class DesktopLauncher {
	public static JalneTorGame newGame() {
		return new JalneTorGame(new DesktopAdService(), new DesktopBanner(), new DesktopMediaScan(),
				new DesktopTexturePainter(), new DesktopLinkHandler(), new DesktopSystemRequest());
	}

	public static Lwjgl3ApplicationConfiguration config() {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("MyGuppy");
		config.setWindowedMode(480, 800);
		config.setBackBufferConfig(8, 8, 8, 8, 16, 0, 0);
		return config;
	}

	public static void main(String[] arg) {
		new Lwjgl3Application(newGame(), config());
	}
}
