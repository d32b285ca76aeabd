package com.jalnetor.myguppy.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.android_interface.SystemRequestInterface;
import com.jalnetor.myguppy.global.GUPPY;

import javax.swing.JOptionPane;
import java.awt.EventQueue;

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
		open(newGame(arg));
	}

	/** Runs the game in its window until it closes. LWJGL3's text input answers "canceled" at once; this one asks in a dialog. */
	public static void open(JalneTorGame game) {
		new Lwjgl3Application(game, config()) {
			@Override
			public Lwjgl3Input createInput(Lwjgl3Window window) {
				return new DefaultLwjgl3Input(window) {
					@Override
					public void getTextInput(TextInputListener listener, String title, String text, String hint, OnscreenKeyboardType type) {
						EventQueue.invokeLater(() -> {
							String input = (String) JOptionPane.showInputDialog(null, hint, title, JOptionPane.PLAIN_MESSAGE, null, null, text);
							Gdx.app.postRunnable(input == null ? listener::canceled : () -> listener.input(input));
						});
					}
				};
			}
		};
	}
}
