/*
 * Holds the shared game state: scene and camera references, paired UI widgets, guppy and obstacle
 * maps, food state, time stamps and two asset managers. The constructor calls reset(), which sets
 * navigation and tile state, disposes models held by the GUPPY popup groups and creates the asset
 * managers if absent. update() advances the simulation by one scaled time step, running the GM_
 * processing steps in a fixed order and then saving GUPPY.configure. handleMessage answers
 * MSG_FOOD_SEARCH_OFF by passing it to each guppy in both guppy maps, and dispose() swaps the
 * scene references and asset managers for new ones.
 */
package com.jalnetor.myguppy.object;

import com.badlogic.gdx.ai.msg.Telegram;
import com.badlogic.gdx.ai.msg.Telegraph;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.ExternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.IntMap;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.android_interface.AdService;
import com.jalnetor.myguppy.android_interface.IActivityRequestHandler;
import com.jalnetor.myguppy.android_interface.LinkHandler;
import com.jalnetor.myguppy.android_interface.MediaScan;
import com.jalnetor.myguppy.android_interface.SystemRequestInterface;
import com.jalnetor.myguppy.android_interface.saveFileTest;
import com.jalnetor.myguppy.file.EqArray;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.file.FoodPool;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.aFoodArray;
import com.jalnetor.myguppy.file.predicate.Equipment_predicate;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.running.GM_aging;
import com.jalnetor.myguppy.running.GM_digestProcessing;
import com.jalnetor.myguppy.running.GM_foodProcessing;
import com.jalnetor.myguppy.running.GM_levelupCheck;
import com.jalnetor.myguppy.running.GM_liveOrdeath;
import com.jalnetor.myguppy.running.GM_polutionProcessing;
import com.jalnetor.myguppy.running.GM_pregnantProcessing;
import com.jalnetor.myguppy.running.GM_stressProcessing;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupC_group2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupF_group2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupG_group2;
import com.jalnetor.myguppy.util.Earth_btn;
import com.jalnetor.myguppy.util.Img;
import com.jalnetor.myguppy.util.ImgArray;
import com.jalnetor.myguppy.util.TextButton;
import com.jalnetor.myguppy.util.console;
import com.jalnetor.myguppy.util.math.MyMath;
import com.jalnetor.myguppy.util.message.MessageManagerC;

import java.util.Date;

public class GameManager implements Observable, Telegraph, Disposable {
	public AdService adService;
	public Array<GuppyGenome> babys_born;
	/**
	 * Most UI elements below come as an _l and a _p field of the same type, and each pair is kept
	 * as two separate objects.
	 */
	public Img bangul_l;
	public Img bangul_p;
	public ModelInstance bedroomInstance;
	public TextButton button_cancel_l;
	public TextButton button_cancel_p;
	public TextButton button_ok_l;
	public TextButton button_ok_p;
	public PerspectiveCamera cam;
	public boolean canLocate;
	public Earth_btn earth_btn_l;
	public Earth_btn earth_btn_p;
	public ImgArray gFemaleArray_l;
	public ImgArray gFemaleArray_p;
	public ImgArray gMaleArray_l;
	public ImgArray gMaleArray_p;
	public HangSet iuthang;
	public ProtoModel lamp;
	public ModelInstance livingroomInstance;
	public LinkHandler mLinkHandler;
	public MediaScan mediaScan;
	public Img menu_btn_l;
	public Img menu_btn_p;
	public Music music;
	public IActivityRequestHandler myRequestHandler;
	public HangSet nowhang;
	public GUPPY.WHERE old_where;
	public ImgArray peddleArray_l;
	public ImgArray peddleArray_p;
	public Img pipette_l;
	public Img pipette_p;
	public ImgArray plantArray_l;
	public ImgArray plantArray_p;
	public Img pongdang_l;
	public Img pongdang_p;
	public Table rot_table_l;
	public Table rot_table_p;
	public ProtoModel sand;
	public saveFileTest saveTextureFunc;
	public Img spoon_l;
	public Img spoon_p;
	public SystemRequestInterface systemRequest;
	public Array<ProtoModel> tileInstances;
	public int tile_pointing_num;
	/**
	 * Grid of 8 by 16 tile slots; reset() allocates it with every slot null, so a slot must be
	 * filled before it is read.
	 */
	public TileInformation[][] tile_position1;
	public int tile_select_x_num;
	public int tile_select_y_num;
	public Img water_icon_l;
	public Img water_icon_p;
	public boolean water_on;
	public ProgressBar water_progress_l;
	public ProgressBar water_progress_p;
	public GUPPY.WHERE where;
	public GUPPY.WHERE where_before_tip;
	public Array nowhang_members = new Array<>();
	public Array iuthang_members = new Array<>();
	public boolean foodMode = false;
	public FoodPool foodPool = new FoodPool();
	public aFoodArray afoods = new aFoodArray();
	/**
	 * Guppies keyed by int; handleMessage walks this map and guppys_iut alike when food search is
	 * switched off.
	 */
	public IntMap<Guppy> guppys = new IntMap<>();
	public IntMap<Guppy> guppys_iut = new IntMap<>();
	public IntMap<ProtoModel> obstacles = new IntMap<>();
	public IntMap<ProtoModel> obstacles_iut = new IntMap<>();
	public Array<ProtoModel> favorites = new Array<>();
	public Array<ProtoModel> favorites_iut = new Array<>();
	public Date now_time = null;
	public Date pre_time = null;
	public float water_population = 0.0F;
	public TVPopupF_group2.Map selected_feed = null;
	/**
	 * Both asset managers stay null until reset() runs; the constructor calls it, so dispose() can
	 * use them without a null check.
	 */
	public AssetManager assets = null;
	public AssetManager external_assets = null;

	public void update() {
		// move the paused food of the matching equipment back into its spare food
		for (Equipment eq_to_be_sent : new EqArray(GUPPY.configure.equipments).pick(new Equipment_predicate(32))) {
			eq_to_be_sent.spared_food += eq_to_be_sent.pause_food;
			console.log("pause_food", new float[]{eq_to_be_sent.pause_food});
			// Zeroing after the transfer keeps a second update() from adding the same paused food
			// again.
			eq_to_be_sent.pause_food = 0.0F;
		}

		// GUPPY.configure.last_connect_time must be non-null here, because getTime() is called on
		// it directly.
		long past = GUPPY.configure.last_connect_time.getTime();
		// now is past plus a fixed duration, so now - past is always transformDuration(0, 1, 0,
		// 0), whatever time is stored.
		long now = MyMath.transformDuration(0L, 1L, 0L, 0L) + past;
		// The span is scaled by gameSpeed + 1: gameSpeed 0 keeps it as is, gameSpeed 2 triples it.
		long length = (now - past) * (GUPPY.configure.gameSpeed + 1);

		long ONEUNIT = MyMath.transformDuration(1L, 0L, 0L, 0L);
		// Expresses the scaled span as a count of ONEUNIT durations, in double so fractions are
		// kept; with gameSpeed 1 it is twice the ratio of transformDuration(0, 1, 0, 0) to
		// transformDuration(1, 0, 0, 0).
		double timegap_relative = (double) length / ONEUNIT;
		console.log("\uc2dc\uac04\ube44", new double[]{timegap_relative});

		float aging_time = (float) timegap_relative;
		// The steps run in this fixed order, each with the same aging_time; food and pollution
		// also get now and ONEUNIT, and liveOrdeath runs last with now.
		GM_aging.run(aging_time, length);
		GM_foodProcessing.run(aging_time, length, now, ONEUNIT);
		GM_digestProcessing.run(aging_time);
		GM_polutionProcessing.run(aging_time, now, ONEUNIT);
		GM_pregnantProcessing.run(aging_time);
		GM_stressProcessing.run(aging_time);
		GM_levelupCheck.run(aging_time);
		GM_liveOrdeath.run(aging_time, now);

		// The configuration is saved once, after all processing steps have run.
		ExternalMemory.configure_file_save(GUPPY.configure);
	}

	public GameManager() {
		reset();
	}

	public void reset() {
		babys_born = new Array<>();
		// where starts at LOADING, while old_where and where_before_tip both point to MAIN_MENU.
		old_where = GUPPY.WHERE.MAIN_MENU;
		where = GUPPY.WHERE.LOADING;
		where_before_tip = GUPPY.WHERE.MAIN_MENU;

		tile_pointing_num = 4;
		// -1 lies outside both index ranges of tile_position1, so no tile is selected after a
		// reset.
		tile_select_x_num = -1;
		tile_select_y_num = -1;
		tile_position1 = new TileInformation[8][16];
		canLocate = false;

		nowhang = new HangSet();
		iuthang = new HangSet();
		livingroomInstance = null;
		bedroomInstance = null;
		tileInstances = new Array<>();
		sand = null;
		lamp = null;
		water_on = false;
		GUPPY.onResetTime = false;

		// release the models held by the popup groups
		if (GUPPY.others != null) {
			for (ModelInstance item : GUPPY.others) {
				if (item != null && item.model != null) {
					item.model.dispose();
				}
			}
			// Only GUPPY.others is cleared; the map lists below keep their entries after their
			// models are disposed.
			GUPPY.others.clear();
		}

		if (GUPPY.tvPopupG_group_sliding_map != null) {
			for (TVPopupG_group2.Map item : GUPPY.tvPopupG_group_sliding_map) {
				if (item.thisModelObject != null) {
					item.thisModelObject.dispose();
				}
			}
		}
		if (GUPPY.baby_map != null) {
			for (TVPopupG_group2.Map item : GUPPY.baby_map) {
				if (item.thisModelObject != null) {
					item.thisModelObject.dispose();
				}
			}
		}
		if (GUPPY.tvPopupC_group_sliding_map != null) {
			for (TVPopupC_group2.Map item : GUPPY.tvPopupC_group_sliding_map) {
				if (item.thisModelObject != null) {
					item.thisModelObject.dispose();
				}
			}
		}
		// The G sliding group stores Guppy objects and the C and F groups store ProtoModel
		// objects; the casts below depend on that.
		if (GUPPY.tvPopupG_group_sliding != null) {
			for (IntMap.Entry item : GUPPY.tvPopupG_group_sliding.models) {
				((Guppy) item.value).dispose();
			}
		}
		if (GUPPY.tvPopupC_group_sliding != null) {
			for (IntMap.Entry item : GUPPY.tvPopupC_group_sliding.models) {
				((ProtoModel) item.value).dispose();
			}
		}
		if (GUPPY.tvPopupF_group_sliding != null) {
			for (IntMap.Entry item : GUPPY.tvPopupF_group_sliding.models) {
				((ProtoModel) item.value).dispose();
			}
		}
		// Managers are created only when absent, so a repeated reset keeps the existing managers
		// and whatever they have loaded.
		if (this.assets == null) {
			this.assets = new AssetManager();
		}
		if (this.external_assets == null) {
			this.external_assets = new AssetManager(new ExternalFileHandleResolver());
		}
	}

	public void setTimeUnits() {
		// When no last connection time is stored, pre_time keeps its previous value, which is null
		// until first set.
		if (GUPPY.configure.last_connect_time != null) {
			// A new Date is built from the milliseconds, so pre_time is a separate object from the
			// one in the configuration.
			this.pre_time = new Date(GUPPY.configure.last_connect_time.getTime());
		}

		now_time = new Date();
		if (this.pre_time != null) {
			// Logs the milliseconds elapsed since the last connection, converted to float.
			console.log(new float[]{this.now_time.getTime() - this.pre_time.getTime()});
		}
	}

	@Override
	public boolean handleMessage(Telegram mm) {
		// Only MSG_FOOD_SEARCH_OFF is handled. Every message is reported as handled, because the
		// method always returns true.
		switch (mm.message) {
			case GUPPY.CONSTANTS.MSG_FOOD_SEARCH_OFF:
				// leave food mode and let every guppy search for food
				this.foodMode = false;
				console.log("\uc774\uac70\ub294 \uc218\uc815\ud574\uc57c\ub41c\ub2e4!!! \uba39\uc774\uae30\uc900\uc73c\ub85c \ud558\ub294\uac8c \ub9de\ub294\ub4ef. \uc65c\ub0d0\uba74, \uba39\uc774\uc8fc\uace0 \uc7a0\uae50 \ub2e4\ub978\ud56d\uc744 \uac04\ub2e4\ub358\uac00. \uba54\uc778\ub098\uac04\ub2e4\ub358\uac00\uadf8\ub7f4\ub54c \uc624\ud788\ub824 \uc5c6\uc560\uba74 \ub354 \ubcf5\uc7a1\ud558\uace0 \uc790\uc5f0\uc2a4\ub7fd\uc9c0 \uc54a\uc74c. \uba39\uc774\uc758 \ud0c0\uc774\ubc0d\uc744 \uc8fc\uace0\uba39\uc774\uac00 \ud56d\uc744 \uac00\uc9c0\uace0, \ub05d\ub0b4\ub294\uac8c....",
						new int[]{1});
				for (IntMap.Entry<Guppy> eu : JalneTorGame.getManager().guppys) {
					Guppy gup = eu.value;
					// The flag is set before the message is dispatched, so each guppy has it by
					// the time it receives MSG_FOOD_SEARCH_OFF.
					gup.isFoodSearch = true;
					// Dispatched with zero delay and a null sender, one message per guppy.
					MessageManagerC.getInstance().dispatchMessage(0.0F, null, gup, GUPPY.CONSTANTS.MSG_FOOD_SEARCH_OFF);
				}
				// The guppys_iut map gets the same treatment, so guppies in both maps have
				// isFoodSearch set and receive the message.
				for (IntMap.Entry<Guppy> eu : JalneTorGame.getManager().guppys_iut) {
					Guppy gup = eu.value;
					gup.isFoodSearch = true;
					MessageManagerC.getInstance().dispatchMessage(0.0F, null, gup, GUPPY.CONSTANTS.MSG_FOOD_SEARCH_OFF);
				}
				break;
			default:
				break;
		}
		return true;
	}

	@Override
	public void dispose() {
		// Unlike reset(), this does not dispose the popup group models or the location state. It
		// replaces the scene references, and disposes the asset managers for fresh ones.
		nowhang = new HangSet();
		iuthang = new HangSet();
		livingroomInstance = null;
		bedroomInstance = null;
		tileInstances = new Array<>();
		sand = null;
		lamp = null;
		water_on = false;
		// assets was created by reset() in the constructor, so it is non-null here; fresh managers
		// are built straight after disposal so the object stays usable.
		assets.dispose();
		assets = new AssetManager();
		external_assets.dispose();
		external_assets = new AssetManager(new ExternalFileHandleResolver());
	}

	/**
	 * The Observable methods have empty bodies: observers are not stored and cursor notifications
	 * do nothing.
	 */
	@Override
	public void addObserver(Observer observer) {
	}

	@Override
	public void notifyCursorWorldPosition(float x, float y, float z) {
	}

	@Override
	public void removeObserver(Observer observer) {
	}
}
