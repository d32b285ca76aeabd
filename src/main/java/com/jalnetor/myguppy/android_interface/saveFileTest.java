package com.jalnetor.myguppy.android_interface;

import com.jalnetor.myguppy.file.GuppyGenome;

/**
 * Paints a genome's skin texture into a png. Saves may run in the background: getPercent is the
 * share of queued saves done, and exactly 1 when all are done or none was queued.
 */
public interface saveFileTest {
	void saveFile(String absolutePngPath, GuppyGenome genome);
	float getPercent();
	void clear();
}
