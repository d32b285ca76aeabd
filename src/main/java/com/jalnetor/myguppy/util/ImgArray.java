package com.jalnetor.myguppy.util;

import com.badlogic.gdx.utils.Array;
import com.jalnetor.myguppy.global.GUPPY;

/**
 * The pictures put on one HTML as a group, so they can be counted and taken off together.
 */
public class ImgArray {
	private final Array<Img> imgs = new Array<Img>();
	private HTML html;

	public void setHTML(HTML html) {
		this.html = html;
	}

	public HTML getHTML() {
		return html;
	}

	public void addActor(Img img) {
		imgs.add(img);
		html.addActor(img, GUPPY.MEMORY_TYPE.TEXTUREATLAS);
	}

	public int size() {
		return imgs.size;
	}

	public void clear() {
		for (Img img : imgs) img.remove();
		imgs.clear();
	}
}
