package com.jalnetor.myguppy.file;

import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;

import java.util.Date;

/**
 * An owned item: a tank (number 32) or a decoration installed in one.
 */
public class Equipment {
	public int number;
	public String name;
	public String alias;
	public String identity_file_name = ExternalMemory.newIdentity();
	public boolean newIcon;
	/** The tank this item is installed in. Saved as hang_id and linked back to the loaded tank. */
	public transient Equipment hang;
	String hang_id;
	public HANG_LOCATION hang_location = HANG_LOCATION.undefind;
	public Date last_feeding_time;
	public Date last_medine_time;
	public float medicine_ryang;
	public float polution_e;
	public float polution_f;
	public float pause_food;
	public float spared_food;
	public int tile_1or4 = 1;
	public int tile_x;
	public int tile_y;
}
