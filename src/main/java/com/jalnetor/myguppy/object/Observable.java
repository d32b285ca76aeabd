package com.jalnetor.myguppy.object;

/**
 * Tells its observers where the cursor meets the world.
 */
public interface Observable {
	void addObserver(Observer observer);

	void removeObserver(Observer observer);

	void notifyCursorWorldPosition(float x, float y, float z);
}
