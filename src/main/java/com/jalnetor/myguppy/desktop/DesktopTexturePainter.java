package com.jalnetor.myguppy.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.math.RandomXS128;
import com.jalnetor.myguppy.android_interface.saveFileTest;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.GuppyTexGenome;

/**
 * Paints a guppy's skin png from its texture genes: the body colour, the fins (right part of the
 * map) in the fin colour, and the colour kind's pattern drawn from its seed. Saves at once.
 */
public class DesktopTexturePainter implements saveFileTest {
	static final int SIZE = 256;

	@Override
	public void saveFile(String absolutePngPath, GuppyGenome genome) {
		GuppyTexGenome tex = genome.guppyTexGenome;
		Pixmap map = new Pixmap(SIZE, SIZE, Pixmap.Format.RGBA8888);
		map.setColor(tex.body_color);
		map.fill();
		map.setColor(tex.fin_color);
		map.fillRectangle(SIZE * 3 / 5, 0, SIZE * 2 / 5, SIZE);
		RandomXS128 random = new RandomXS128(tex.pattern_seed);
		switch (genome.colorkind) {
			case tuxe:
				map.fillRectangle(SIZE * 2 / 5, 0, SIZE / 5, SIZE);
				break;
			case spot:
				for (int i = 0; i < 24; i++)
					map.fillCircle(random.nextInt(SIZE * 3 / 5), random.nextInt(SIZE), 4 + random.nextInt(8));
				break;
			default:
				for (int i = 0; i < 6; i++)
					map.fillRectangle(SIZE * 3 / 5, random.nextInt(SIZE), SIZE * 2 / 5, 3);
				break;
		}
		PixmapIO.writePNG(Gdx.files.absolute(absolutePngPath), map);
		map.dispose();
	}

	// a save is done when saveFile returns, so none is ever pending
	@Override
	public float getPercent() {
		return 1;
	}

	@Override
	public void clear() {
	}
}
