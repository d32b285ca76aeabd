package com.jalnetor.myguppy.scene.btreeNsteer;

/**
 * Marks the playground screen handed to its input processors.
 */
public interface PlayGroundControl {
}
