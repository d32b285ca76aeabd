/*
 * Gathers what is kept for a player: equipment, feed bottles and three lists of guppy records,
 * plus counters and settings, shop slots, folded panels and tips already seen. The field initial
 * values are what a new player starts with.
 */
package com.jalnetor.myguppy.file;

import com.badlogic.gdx.utils.Array;

import java.util.Date;

/**
 * The saved game state. The initial values are a new player's.
 */
public class Configure {
	public Array<Equipment> equipments = new Array<>();
	public Array<Feed> feeds = new Array<>();
	public Array<GuppyGenome> guppys_freeagent = new Array<>();
	public Array<GuppyGenome> guppys_baby = new Array<>();
	public Array<GuppyGenome> guppys_old = new Array<>();

	public int gameSpeed;
	public int guppy_baby_numbering;
	public int money;
	public int musicControl = 5;
	public int visit_count;
	public int visit_count_pg;
	public String user_reserve_string = "";
	/**
	 * Set when the object is made, so a new player's last connection is its creation moment.
	 */
	public Date last_connect_time = new Date();

	/** Shop slots: red, black, tuxe, spot; male (su) then female (arm). */
	public boolean[] shop_check = new boolean[8];
	/**
	 * Holds one string per shop slot, going colour by colour with su before arm.
	 */
	public String shop_red_su;
	public String shop_red_arm;
	public String shop_black_su;
	public String shop_black_arm;
	public String shop_tuxe_su;
	public String shop_tuxe_arm;
	public String shop_spot_su;
	public String shop_spot_arm;

	public boolean is_guppy_slide_folded;
	public boolean is_equip_slide_folded;
	public boolean is_feed_slide_folded;

	public boolean is_tip2_see;
	public boolean is_tip3_see;
	public boolean is_tip4_see;
	public boolean is_tip6_see;
	public boolean is_tip7_see;
	public boolean is_ftip2_see;
	public boolean is_ftip3_see;
}
