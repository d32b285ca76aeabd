package com.jalnetor.myguppy.object;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.global.GUPPY;

/**
 * One tank in the playground: where it stands, its Equipment, its glass and water models, and
 * object, the transform that places the neighbour tank relative to the current one.
 */
public class HangSet {
	public HANG_LOCATION hang_location = HANG_LOCATION.undefind;
	public Equipment hangEquipInfo;
	public ProtoModel GlassModel;
	public ProtoModel WaterModel;
	public Matrix4 object = new Matrix4();
	/** The water inside the tank in scaled world units, set by setBoundingBox. */
	public BoundingBox boundingBox = new BoundingBox();

	/**
	 * The current tank sits at the origin of the scaled scene; the neighbour's box goes through
	 * object, as its guppies do.
	 */
	public void setBoundingBox(boolean isNowHang) {
		boundingBox.set(GUPPY.CONSTANTS.HackInssaMin, GUPPY.CONSTANTS.HackInssaMax);
		boundingBox.mul(new Matrix4().scale(GUPPY.baesu, GUPPY.baesu, GUPPY.baesu));
		if (!isNowHang) boundingBox.mul(object);
	}
}
