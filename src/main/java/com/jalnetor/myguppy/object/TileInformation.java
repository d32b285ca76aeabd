package com.jalnetor.myguppy.object;

import com.badlogic.gdx.graphics.g3d.Material;

/**
 * One floor tile of the room: whether an item stands on it, and the material of its drawn tile,
 * which is coloured to show where an item can go.
 */
public class TileInformation {
	public boolean isUsed = false;
	public Material material;
}
