package com.jalnetor.myguppy.object;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.utils.Pool;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.Equipment;

/**
 * A food pellet. While no guppy holds it, the playground moves it by speed (negative: it sinks)
 * every frame; hangEquipInfo is the tank it was dropped into.
 */
public class aFood extends ModelInstance implements Pool.Poolable {
	public Guppy guppy;
	public float speed = -0.3f;
	public Equipment hangEquipInfo;

	public aFood() {super(JalneTorGame.getManager().assets.get("model/feed.g3dj", Model.class));}

	@Override public void reset() {
		guppy = null;
		hangEquipInfo = null;
		transform.idt();
	}
}
