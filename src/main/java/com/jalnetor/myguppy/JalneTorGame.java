package com.jalnetor.myguppy;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.jalnetor.myguppy.android_interface.AdService;
import com.jalnetor.myguppy.android_interface.IActivityRequestHandler;
import com.jalnetor.myguppy.android_interface.LinkHandler;
import com.jalnetor.myguppy.android_interface.MediaScan;
import com.jalnetor.myguppy.android_interface.SystemRequestInterface;
import com.jalnetor.myguppy.android_interface.saveFileTest;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.DATA_PATH;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.GameManager;
import com.jalnetor.myguppy.object.HangSet;
import com.jalnetor.myguppy.scene.Loading;
import com.jalnetor.myguppy.scene.btreeNsteer.arrangeTest1;
import com.jalnetor.myguppy.scene.geneNtexture.textureFemaleTest1;
import com.jalnetor.myguppy.scene.geneNtexture.textureLoadingCreateTest1;
import com.jalnetor.myguppy.scene.geneNtexture.textureTest2;
import com.jalnetor.myguppy.scene.screenUI.BasicUI;
import com.jalnetor.myguppy.scene.screenUI.Main_Menu_textatlas;
import com.jalnetor.myguppy.scene.screenUI.Sub_Menu_textatlas;
import com.jalnetor.myguppy.util.math.MyMath;

import java.util.Date;
import java.util.Locale;

/**
 * The application: holds the one GameManager, runs the time simulation and shows the screen that
 * getManager().where names.
 */
public class JalneTorGame extends Game {
	private static GameManager manager;

	private final AdService adService;
	private final IActivityRequestHandler myRequestHandler;
	private final MediaScan mediaScan;
	private final saveFileTest saveTextureFunc;
	private final LinkHandler mLinkHandler;
	private final SystemRequestInterface systemRequest;

	// How far the simulation has run; configure.last_connect_time is saved at it. The previous run's
	// time stays in manager.pre_time for Loading (ad rule) and the main menu (daily bonus).
	private long simulated_until;
	// a developer screen the launcher names, shown in place of the main menu once Loading hands over
	public GUPPY.WHERE start_where;

	public JalneTorGame(AdService adService, IActivityRequestHandler myRequestHandler, MediaScan mediaScan,
			saveFileTest saveTextureFunc, LinkHandler mLinkHandler, SystemRequestInterface systemRequest) {
		this.adService = adService;
		this.myRequestHandler = myRequestHandler;
		this.mediaScan = mediaScan;
		this.saveTextureFunc = saveTextureFunc;
		this.mLinkHandler = mLinkHandler;
		this.systemRequest = systemRequest;
	}

	public static GameManager getManager() {
		return manager;
	}

	public static HangSet getNowHang() {
		return manager.nowhang;
	}

	public static HangSet getIutHang() {
		return manager.iuthang;
	}

	@Override
	public void create() {
		GUPPY.locale = Locale.getDefault();
		GUPPY.configure = ExternalMemory.configure_file_load();
		manager = new GameManager();
		manager.adService = adService;
		manager.myRequestHandler = myRequestHandler;
		manager.mediaScan = mediaScan;
		manager.saveTextureFunc = saveTextureFunc;
		manager.mLinkHandler = mLinkHandler;
		manager.systemRequest = systemRequest;

		manager.setTimeUnits();
		simulated_until = GUPPY.configure.last_connect_time.getTime();
		simulate();
		showWhere();
	}

	// Each simulated step is one hour of real time since the last connection (GameManager.update()).
	private void simulate() {
		long hour = MyMath.transformDuration(0L, 1L, 0L, 0L);
		if (simulated_until + hour > System.currentTimeMillis())
			return;
		while (simulated_until + hour <= System.currentTimeMillis()) {
			GUPPY.configure.last_connect_time = new Date(simulated_until);
			manager.update();
			simulated_until += hour;
		}
		GUPPY.configure.last_connect_time = new Date(simulated_until);
		ExternalMemory.configure_file_save(GUPPY.configure);
	}

	// Loading files the babies born before it; these are born while the game runs, as Loading's makeBabyFile does.
	private void fileNewBabies() {
		while (manager.babys_born.size > 0) {
			GuppyGenome baby = manager.babys_born.pop();
			String path = Gdx.files.getExternalStoragePath() + "/" + ExternalMemory.return_path(DATA_PATH.freeagent_baby) + "/" + baby.identity_file_name;
			ExternalMemory.writeLocalMemory(baby, DATA_PATH.freeagent_baby, baby.identity_file_name);
			mediaScan.scan(path);
			saveTextureFunc.saveFile(path + ".png", baby);
			GUPPY.configure.guppys_baby.add(baby);
			ExternalMemory.configure_file_save(GUPPY.configure);
		}
	}

	@Override
	public void render() {
		// Loading files the babies born before it ends
		if (manager.where != GUPPY.WHERE.LOADING) {
			simulate();
			fileNewBabies();
		}
		super.render();
		showWhere();
	}

	private void showWhere() {
		if (manager.where == manager.old_where)
			return;
		if (manager.where == GUPPY.WHERE.NEIGHBOR)
			manager.where = GUPPY.WHERE.PLAY;
		if (manager.where == GUPPY.WHERE.MAIN_MENU && start_where != null) {
			manager.where = start_where;
			start_where = null;
		}
		manager.old_where = manager.where;
		Screen old = getScreen();
		if (old != null) {
			old.hide();
			old.dispose();
			screen = null;
		}
		switch (manager.where) {
			case LOADING:
				setScreen(new Loading());
				break;
			case MAIN_MENU:
				setScreen(new Main_Menu_textatlas());
				break;
			case PLAY:
				setScreen(new arrangeTest1());
				break;
			case SHOP:
			case LIST1:
			case LIST2:
			case LIST3:
			case SELL:
			case SYSTEM:
			case CREDIT:
			case TIP:
				setScreen(new Sub_Menu_textatlas(manager.where));
				break;
			case SKINTEST:
				setScreen(new BasicUI());
				break;
			case TEST:
				setScreen(new textureTest2());
				break;
			case PLAY2:
				setScreen(new textureFemaleTest1());
				break;
			case AITEST:
				setScreen(new textureLoadingCreateTest1());
				break;
			default:
				Gdx.app.error("JalneTorGame", "no screen for " + manager.where);
				break;
		}
	}

	@Override
	public void dispose() {
		// closing the window records when the game was left, as quitting does
		GUPPY.configure.last_connect_time = new Date();
		ExternalMemory.configure_file_save(GUPPY.configure);
		super.dispose();
		if (screen != null)
			screen.dispose();
	}
}
