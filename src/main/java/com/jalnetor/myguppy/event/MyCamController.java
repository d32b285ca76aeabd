package com.jalnetor.myguppy.event;

import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.utils.CameraInputController;

/**
 * The playground camera: orbits around target, zooms with the wheel or pinch and pans with the
 * right button, as CameraInputController does.
 */
public class MyCamController extends CameraInputController {
	public MyCamController(PerspectiveCamera camera) {
		super(camera);
	}
}
