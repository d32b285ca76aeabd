/*
 * Holds the game's shared runtime state and tuning values as public static members that any class
 * can read or reassign. These include the camera and its controller, popups and menus, lists of
 * live guppies and models, the physics world, the configuration and a light. A set of counters
 * issues integer ids in separate blocks per object kind, and whatType maps an id back to its kind
 * by checking which block it falls in. The nested CONSTANTS class holds message codes, placement
 * arrays, tank box extents and feeding and pollution figures. Nothing here is synchronized, and
 * reference fields left without an initializer stay null until other code assigns them.
 */
package com.jalnetor.myguppy.global;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.myguppy.cerebrum.steering.LVector3;
import com.jalnetor.myguppy.event.MyCamController;
import com.jalnetor.myguppy.file.Configure;
import com.jalnetor.myguppy.file.dataType.BULLET_OBJECT_TYPE;
import com.jalnetor.myguppy.file.dataType.MACHINE_TYPE;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.object.ProtoModel;
import com.jalnetor.myguppy.physics.world.World_set;
import com.jalnetor.myguppy.scene.menuNpopup.BasicPopup_b1_l2;
import com.jalnetor.myguppy.scene.menuNpopup.BasicPopup_b1_l3;
import com.jalnetor.myguppy.scene.menuNpopup.BasicPopup_b1_l4;
import com.jalnetor.myguppy.scene.menuNpopup.BasicPopup_b2_l2;
import com.jalnetor.myguppy.scene.menuNpopup.InfoPopup;
import com.jalnetor.myguppy.scene.menuNpopup.LocationPopup;
import com.jalnetor.myguppy.scene.menuNpopup.SlidingMenuBasic;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupC_group2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupF_group2;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupG_group2;
import com.jalnetor.myguppy.scene.menuNpopup.WaitingPopup;
import com.jalnetor.myguppy.util.console;
import com.jalnetor.myguppy.util.shader.Environment;
import com.jalnetor.myguppy.util.shader.PointLight;

import java.util.Locale;

/**
 * Has only static members, so every scene reads and writes the same single copy of each field.
 */
public class GUPPY {

	public static PerspectiveCamera cam;

	public static MyCamController camCon;

	public static MACHINE_TYPE machine_type = MACHINE_TYPE.desktop;

	public static boolean lightening = true;

	public static Environment environment = new Environment();

	public static String volatility_str = "\uac00\uac15\uac74\uacb0\uaca0\uae4c\uacbd\uace0\uacf5\uacfc\uad6c\uae30\ub098\ub09c\ub294\ub2a5\ub2c8\ub2e4\ub2e5\ub300\ub378\ub3c4\ub429\ub3d9\ub4dc\ub529\ub85c\ub978\ub97c\ub9ac\ub9c8\ub9cc\ub9dd\ub9ce\ub9e4\ubaa8\ubc14\ubc1d\ubc18\ubcc0\ubcf8\ubd80\uc0ac\uc0dd\uc120\uc124\uc131\uc154\uc168\uc138\uc18c\uc218\uc27d\uc2a4\uc2b5\uc2dc\uc2dd\uc2e0\uc561\uc57c\uc5b4\uc600\uc5f4\uc62e\uc694\uc5c6\uc721\uc73c\uc740\uc774\uc778\uc785\uc788\uc794\uc7a5\uc7ac\uc801\uc871\uc911\uc9c4\ucc3e\ucc98\ucd5c\uce58\ud0dd\ud15c\ud3ec\ud45c\ud53c\ud558\ud569\ud56d\ud574\ud589\ud638\ud799.,?0123456789\ub808\ub4dc\uad6c\ud53c\uc218\ucef7\uc554\ube14\ub799\ud131\uc2dc\ub3c4\uc2a4\ud31f\uc5f0\uc606\ub839\uc6d4\uc704\uce58\ubbf8\uc9c0\uc815\uc5b4\ud56d\ud310\ub9e4\uc0c1\ud544\uc0f5>\uc790\uc5d0\uc11c\uc8fc\uba3c\uc800\uac10\uccab\uc811\uc18d\ub9bd\uc77c\ubc29\ubb38\ucd94\ubcf4\ub108\uc5b4\ud56d\ubaa8\ub798\ub7a8\ud504\uc218\ucd08\uc870\uc57d\ub3cc\uc11d\uc885\ub958\uc124\uba85\ubb3c\uc744\ub9d1\uac8c\ud569\ub2c8\ub2e4\uad6c\ud53c\uc0ac\ub8cc\uc9c8\uac1c\uc120\uc81c\uac00\uaca9:.\ub808\ub4dc\uad6c\ud53c\uc218\ucef7\uc554\ube14\ub799\ud131\uc2dc\ub3c4\uc2a4\ud31f\uc5f0\ub839\uc6d4\uc704\uce58\uc774\ub984\ubbf8\uc9c0\uc815\ub0a8\uc740\uc591%\uac70\uc2e4\uce68\uc2e4\uad6c\ud53c\uae30\uc790\uc7ac\uc18c\ubaa8\ud488\ub0b4\uc571/\u2228\u2227\uac8c\uc784\uc218\ucd08\ubbf8\uc9c0\uc815\uc791\ub3d9\ud301\uc5b4\ud56d\uc11d\uc870\uc57d\ub3cc\ub7a8\ud504\ubaa8\ub798\uc0ac\ub8cc\uc218\uc9c8\uac1c\uc120\uc81c%\ub808\ub4dc\uad6c\ud53c\uc218\ucef7\uc554\ube14\ub799\ud131\uc2dc\ub3c4\uc2a4\ud31f\uac70\uc2e4\uce68\uc2e4%_\uba39\uc774\uc8fc\ubaa9\uc5c6\uc2b5\ub2c8\ub2e4\ubb3c\uac08abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ&_()";

	public static boolean InOutTestValue = true;

	/**
	 * Each counter starts at the bottom of the block that whatType reads back, so an id keeps its
	 * kind only while fewer numbers are issued than the block holds: water stays water for its
	 * first 10000 ids (10000 to 19999).
	 */
	private static int water_number = 10000;
	private static int hang_number = 20000;
	private static int pebble1_number = 30000;
	private static int pebble2_number = 40000;
	private static int pebble3_number = 50000;
	private static int stone1_number = 60000;
	private static int stone2_number = 70000;
	/**
	 * Males start at 100000 and females at 200000, but whatType answers guppy for both, so it
	 * cannot tell the sex of an id.
	 */
	private static int guppy_male_number = 100000;
	private static int guppy_female_number = 200000;

	/**
	 * Post-increment returns the current value and then advances it: the first call gives 10000
	 * and the second 10001. No lock is taken here.
	 */
	public static int water_numbering() {
		return water_number++;
	}

	public static int hang_numbering() {
		return hang_number++;
	}

	public static int pebble1_numbering() {
		return pebble1_number++;
	}

	public static int pebble2_numbering() {
		return pebble2_number++;
	}

	public static int pebble3_numbering() {
		return pebble3_number++;
	}

	public static int stone1_numbering() {
		return stone1_number++;
	}

	public static int stone2_numbering() {
		return stone2_number++;
	}

	public static int guppy_male_numbering() {
		return guppy_male_number++;
	}

	public static int guppy_female_numbering() {
		return guppy_female_number++;
	}

	// 객체 번호 범위로 물리 객체의 종류를 판별한다.
	public static BULLET_OBJECT_TYPE whatType(int objectNumber) {
		// The two exact values 32 and 34 are tested before any range, so they map to hang and
		// water even though they lie below every issued block.
		if (objectNumber == 32) {
			return BULLET_OBJECT_TYPE.hang;
		} else if (objectNumber == 34) {
			return BULLET_OBJECT_TYPE.water;
		} else if (objectNumber >= 10000 && objectNumber < 20000) {
			return BULLET_OBJECT_TYPE.water;
		} else if (objectNumber >= 20000 && objectNumber < 30000) {
			return BULLET_OBJECT_TYPE.hang;
		} else if (objectNumber >= 30000 && objectNumber < 100000) {
			return BULLET_OBJECT_TYPE.obstacle;
		} else if (objectNumber >= 100000) {
			// Has no upper bound, so any id from 100000 up to Integer.MAX_VALUE counts as a guppy.
			return BULLET_OBJECT_TYPE.guppy;
		} else {
			// Any other value, such as 0, 33, 9999 or a negative number, is logged and then
			// reported as water, so callers never get null back.
			console.log("에러상황", objectNumber);
			return BULLET_OBJECT_TYPE.water;
		}
	}

	public static Locale locale;

	public static ProtoModel proto1;

	/**
	 * These popup fields have no initializer and stay null until other code assigns them.
	 */
	public static BasicPopup_b2_l2 already_exist;
	public static BasicPopup_b1_l2 change_confirm;
	public static BasicPopup_b1_l3 no_feed_popup;
	public static BasicPopup_b1_l4 tip_popup;

	public static LocationPopup locationPopup;

	public static SlidingMenuBasic slidingMenu;

	public static TVPopupF_group2 tvPopupF_group_sliding;
	/**
	 * Each sliding popup keeps a matching Array of its nested Map type beside it.
	 */
	public static Array<TVPopupF_group2.Map> tvPopupF_group_sliding_map;

	public static TVPopupC_group2 tvPopupC_group_sliding;
	public static Array<TVPopupC_group2.Map> tvPopupC_group_sliding_map;

	public static TVPopupG_group2 tvPopupG_group_sliding;
	public static Array<TVPopupG_group2.Map> tvPopupG_group_sliding_map;
	public static Array<TVPopupG_group2.Map> baby_map;

	public static InfoPopup infoPopup;

	public static boolean isStartUser = false;
	public static boolean onResetTime = false;
	public static int visit_count_main = 0;

	public static WaitingPopup waitingPopup;

	/**
	 * These lists are created when the class loads, so they start empty rather than null, and
	 * every caller shares the same list objects.
	 */
	public static Array<Guppy> slidingSteers = new Array<Guppy>();
	public static Array<ProtoModel> slidingProtos = new Array<ProtoModel>();
	public static Array<ModelInstance> others = new Array<ModelInstance>();

	public static Array<Guppy> steerInstances = new Array<Guppy>();
	public static Array<ProtoModel> protoInstances = new Array<ProtoModel>();
	public static Array<AnimationController> animationControllers = new Array<AnimationController>();

	/* ------------------ */
	/* 기타 */
	/* ------------------ */

	public static boolean terminateOn = false;

	public static Guppy pc;
	public static Guppy pc2;
	// the point the dev-only start setting of the playground picks, so the F key has one outside it
	public static LVector3 pivot = new LVector3(new Vector3(-5, 50, 5));
	public static Configure configure;

	/**
	 * Built at class load with a white color and a fresh zero vector for its position.
	 */
	public static PointLight plight = new PointLight(Color.WHITE, new Vector3(), 1f, 1f);

	public static boolean test1 = false;
	public static boolean test2 = false;

	public static BoundingBox testb;

	/* 물리 */
	public static World_set wset;

	/**
	 * The body is empty, so calling it changes no field and releases nothing.
	 */
	public static void dispose() {
	}

	public static float baesu = 30;

	public static int font_size = 38;

	/**
	 * Not final, and Vector3 is mutable, so any code that calls set on it changes the value every
	 * other reader sees.
	 */
	public static Vector3 standard = new Vector3();

	/**
	 * Mixes final fields with plain static ones. Fields such as food_one_value are not final and
	 * can be changed while the game runs.
	 */
	public static class CONSTANTS {

		/**
		 * Seven distinct message codes, numbered 1 to 7.
		 */
		public static final int MSG_GUPPY_PLAY = 1;
		public static final int MSG_GUPPY_ETC = 2;
		public static final int MSG_FOOD_ON = 3;
		public static final int MSG_LOVE_ON = 4;
		public static final int MSG_LOVE_SEARCH_OFF = 5;
		public static final int MSG_FOOD_SEARCH_OFF = 6;
		public static final int MSG_FOOD_LIFE_END = 7;

		/** 롱 프레스 인정 하는 최소 체공 시간 */
		public final static float long_press_argu = 0.05f;

		/** 슬라이딩메뉴 길이 */
		public final static float sliding_menu_width = 21;

		/**
		 * 구피 포지셔닝 정보<br> X, Y, Z, 회전축 X, Y, Z, 회전 각도
		 */
		static final float[] PositioningLiving1 = { -6, 14.8f, 4, 0, 1, 0, -90 };
		/**
		 * Its axis is all zeros with an angle of 0, so this entry applies no rotation. The Bed2
		 * entry below turns 180 degrees about the Y axis.
		 */
		static final float[] PositioningLiving2 = { -4, 14.8f, -2, 0, 0, 0, 0 };
		static final float[] PositioningBed1 = { -2, 12.68f, -22.5f, 0, 0, 0, 0 };
		static final float[] PositioningBed2 = { -6, 12.68f, -22.5f, 0, 1, 0, -180 };

		/**
		 * Index order alternates rooms: 0 is Living1, 1 is Bed1, 2 is Living2 and 3 is Bed2. final
		 * fixes only the array references, so their elements can still be overwritten.
		 */
		public static final float[][] PositioningInfo = { PositioningLiving1, PositioningBed1, PositioningLiving2, PositioningBed2 };

		/* 거실 ********************* */

		/* - 수조 ************ */
		public static final Vector3 HackInssaMin = new Vector3(-1.1666666f, 0.3f, -2.8333333f);
		/**
		 * Matches the inner box below in X and Z, but its Y span of 0.3 to 2.5666666 starts where
		 * the bottom slab ends and stops where the top slab begins. This trims about 0.17 from
		 * each end of 0.13 to 2.7333333.
		 */
		public static final Vector3 HackInssaMax = new Vector3(1.1666666f, 2.5666666f, 2.8333333f);

		/* 내부 수조 크기 *** 투명 수조여서 계산때만 쓸 내부 수조 크기 *** */
		public static final Vector3 InssaMin = new Vector3(-1.1666666f, 0.13f, -2.8333333f);
		public static final Vector3 InssaMax = new Vector3(1.1666666f, 2.7333333f, 2.8333333f);

		/* 브릭 6면의 min 및 max */
		// left
		public static final Vector3 LeftAtssaMin = new Vector3(-1.4666667f, 0.13f, 2.8333333f);
		/**
		 * Each side slab is 0.3 thick: this one runs from 2.8333333 to 3.1333334 in Z. Every slab
		 * also reaches 0.3 past the inner X range on both sides, so the slabs overlap at the
		 * corners.
		 */
		public static final Vector3 LeftAtssaMax = new Vector3(1.4666667f, 2.7333333f, 3.1333334f);
		// right
		public static final Vector3 RightAtssaMin = new Vector3(-1.4666667f, 0.13f, -3.1333334f);
		public static final Vector3 RightAtssaMax = new Vector3(1.4666667f, 2.7333333f, -2.8333333f);
		// front
		public static final Vector3 FrontAtssaMin = new Vector3(1.1666666f, 0.13f, -3.1333334f);
		public static final Vector3 FrontAtssaMax = new Vector3(1.4666667f, 2.7333333f, 3.1333334f);
		// back
		public static final Vector3 BackAtssaMin = new Vector3(-1.4666667f, 0.13f, -3.1333334f);
		public static final Vector3 BackAtssaMax = new Vector3(-1.1666666f, 2.7333333f, 3.1333334f);
		// top
		public static final Vector3 TopAtssaMin = new Vector3(-1.4666667f, 2.5666666f, -3.1333334f);
		public static final Vector3 TopAtssaMax = new Vector3(1.4666667f, 2.7333333f, 3.1333334f);
		// bottom
		public static final Vector3 BottomAtssaMin = new Vector3(-1.4666667f, 0.13f, -3.1333334f);
		public static final Vector3 BottomAtssaMax = new Vector3(1.4666667f, 0.3f, 3.1333334f);

		/* - 구피 밥 ************ */
		/**
		 * 바닥에 놓일 밥 알갱이의 질량
		 */
		public static float food_one_value = 0.05f;

		/** 바닥에 놓일 영양제 알갱이의 질량 */
		public static float drug_one_value = 0.5f;

		/* - 구피 ************ */
		public static int guppy_visible_limit = 15;

		/*
		 * 구피 수치
		 */
		/* 포만감 */
		public static float baby_n_satiation = CONSTANTS.food_one_value;
		/**
		 * Worked values with the default of 0.05: this one is 0.15, adult_n is 0.2 and pregnant_s
		 * is 0.5. Assigning food_one_value later leaves them all unchanged.
		 */
		public static float baby_s_satiation = CONSTANTS.food_one_value * 3;
		public static float youth_n_satiation = CONSTANTS.food_one_value * 2;
		public static float youth_s_satiation = CONSTANTS.food_one_value * 4;
		public static float adult_n_satiation = CONSTANTS.food_one_value * 4;
		public static float adult_s_satiation = CONSTANTS.food_one_value * 6;
		public static float pregnant_n_satiation = CONSTANTS.food_one_value * 5;
		public static float pregnant_s_satiation = CONSTANTS.food_one_value * 10;

		/* 구피 제한 */
		public static float restrict_guppy_num = 15;

		/* 오염도 구피 수치 */
		/** 구피 행동 불능 비율 */
		public static float pollution_food_percentage_charge = 30;
		/** 구피 행동(생산성) 저해까지 오염도 */
		public static float pollution_food_restrict_ryang = 10;
		/** 오염도 충분 기간 */
		public static float pollution_standard_restrict_day = 8;
		/** 스트레스 충분 기간 */
		public static float food_stress_standard_restrict_day = 8;

		public static float pollution_protect_bi = 0.5f;
		public static float water_p_speed = 0.5f;
	}

	/**
	 * Declaration order fixes each constant's ordinal, so inserting or reordering constants
	 * changes ordinal() and the values() index of every entry after the change.
	 */
	public enum WHERE {
		LOADING, MAIN_MENU, HANG, SHOP, LIST1, LIST2, LIST3, SELL, PLAY, SYSTEM, TEST, PLAY2, AITEST, SKINTEST, NEIGHBOR, CREDIT, TIP
	}

	/**
	 * Five constants. As with WHERE, their order fixes ordinal().
	 */
	public enum MEMORY_TYPE {
		DISPOSE, POOL, ASSET, TEXTUREATLAS, STATIC
	}

}
