package com.jalnetor.myguppy.desktop;

import com.jalnetor.myguppy.android_interface.MediaScan;

/**
 * Stand-in: a desktop has no media index to tell of new files, so a scan does nothing.
 */
public class DesktopMediaScan implements MediaScan {
	@Override
	public void scan(String absolutePath) {
	}
}
