package com.jalnetor.myguppy.android_interface;

/**
 * Opens a link (a web page) on the platform.
 */
public interface LinkHandler {
	void openURI(String uri);
}
