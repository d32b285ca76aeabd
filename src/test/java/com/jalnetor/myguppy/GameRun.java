package com.jalnetor.myguppy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalnetor.myguppy.desktop.DesktopLauncher;
import com.jalnetor.myguppy.global.GUPPY;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Starts the game as the desktop launcher does, in a window of its own thread, with the user's home
 * (Gdx.files.external) in a temporary folder. One game per JVM: surefire forks one for each test class.
 */
public class GameRun {
	public static JalneTorGame game;
	public static File home;

	public static synchronized void start(String... arg) throws Exception {
		if (game != null)
			return;
		prepareHome();
		game = DesktopLauncher.newGame(arg);
		Thread thread = new Thread(() -> DesktopLauncher.open(game), "game");
		thread.setDaemon(true);
		thread.start();
		waitFor(() -> JalneTorGame.getManager() != null && game.getScreen() != null, 60);
	}

	/** Runs the call on the game's thread between two frames and hands back its result. */
	public static <T> T gl(Callable<T> call) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<>();
		Gdx.app.postRunnable(() -> {
			try {
				result.complete(call.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		return result.get(60, TimeUnit.SECONDS);
	}

	public static void waitFor(BooleanSupplier condition, int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(100);
		}
	}

	/** Starts the game and waits until loading has handed over to the main menu. */
	public static void toMainMenu() throws Exception {
		start();
		waitFor(() -> JalneTorGame.getManager().where == GUPPY.WHERE.MAIN_MENU
				&& game.getScreen() instanceof com.jalnetor.myguppy.scene.screenUI.Main_Menu_textatlas, 120);
		gl(() -> null);
	}

	/** Touches the middle of the actor down and up through the input processor, as a finger does (on the game's thread). */
	public static void tap(Actor actor) throws Exception {
		if (!Thread.currentThread().getName().equals("game")) {
			gl(() -> {
				tap(actor);
				return null;
			});
			return;
		}
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		actor.getStage().stageToScreenCoordinates(p);
		InputProcessor in = Gdx.input.getInputProcessor();
		in.touchDown((int) p.x, (int) p.y, 0, 0);
		in.touchUp((int) p.x, (int) p.y, 0, 0);
	}

	/** Makes the home folder, with Gdx.files on it, so that a test can write saved files before start(). */
	public static synchronized void prepareHome() throws Exception {
		if (home == null) {
			home = Files.createTempDirectory("guppyhome").toFile();
			System.setProperty("user.home", home.getAbsolutePath());
		}
		if (Gdx.files == null)
			Gdx.files = new com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files();
	}

	/** The named field of the object, declared in its class or a superclass, read through reflection. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		for (Class<?> c = owner.getClass(); ; c = c.getSuperclass())
			for (java.lang.reflect.Field f : c.getDeclaredFields())
				if (f.getName().equals(name)) {
					f.setAccessible(true);
					return (T) f.get(owner);
				}
	}

	/** Presses the key through the input processor; whether it was handled. */
	public static boolean key(int keycode) throws Exception {
		return gl(() -> Gdx.input.getInputProcessor().keyDown(keycode));
	}

	/** The configuration as saved on disk. */
	public static com.jalnetor.myguppy.file.Configure saved() throws Exception {
		return gl(com.jalnetor.myguppy.file.ExternalMemory::configure_file_load);
	}
}
