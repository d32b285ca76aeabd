package com.jalnetor.myguppy.running;

import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.event.MyCamController;
import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.file.dataType.SCENENUM;
import com.jalnetor.myguppy.object.ProtoModel;

/**
 * Places the playground camera for one view of the current tank. The current tank always sits at
 * the origin with its front facing +x (the room is turned around it, see Positioning), so the
 * views are the same for every location. Coordinates are unscaled: callers follow with byunhyan.
 */
public class CameraPositioning {

	public static void setInPlayGround(PerspectiveCamera cam, MyCamController camCon, HANG_LOCATION loc, SCENENUM scene) {
		// middle of the water column
		camCon.target.set(0, 1.4f, 0);
		cam.up.set(0, 1, 0);
		switch(scene) {
			case two:	// from above, portrait: the tank's long side runs up the screen
				cam.position.set(0, 9f, 0);
				cam.up.set(0, 0, -1);
				break;
			case three:	// from above, landscape: the front of the tank at the bottom
				cam.position.set(0, 7f, 0);
				cam.up.set(-1, 0, 0);
				break;
			case left:
				cam.position.set(5.7f, 2f, -5.7f);
				break;
			case right:
				cam.position.set(5.7f, 2f, 5.7f);
				break;
			case up:
				cam.position.set(4.5f, 7.5f, 0);
				break;
			default:	// one: straight in front
				cam.position.set(8f, 1.6f, 0);
				break;
		}
		cam.direction.set(camCon.target).sub(cam.position).nor();
		// The views from above look down through the lamp over the tank: it is left out of them.
		ProtoModel lamp = JalneTorGame.getManager().lamp;
		if(lamp != null) lamp.setVisible(scene != SCENENUM.two && scene != SCENENUM.three);
	}
}
