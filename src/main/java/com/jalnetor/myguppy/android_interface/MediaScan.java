package com.jalnetor.myguppy.android_interface;

/**
 * Tells the platform's media index that a file was written.
 */
public interface MediaScan {
	void scan(String absolutePath);
}
