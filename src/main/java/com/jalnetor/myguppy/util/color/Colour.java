/*
 * Stores a colour with channels on a 0..255 scale and alpha on a 0..1 scale, and converts it to a
 * libGDX Color.
 */
package com.jalnetor.myguppy.util.color;

import com.badlogic.gdx.graphics.Color;

/**
 * r, g and b run 0..255, a runs 0..1.
 */
public class Colour {
	public static final Colour GREEN = new Colour(0, 255, 0);
	public float r, g, b, a;

	public Colour(float r, float g, float b) {this(r, g, b, 1);}
	public Colour(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	/**
	 * Divides r, g and b by 255 and keeps a unchanged, so GREEN becomes (0, 1, 0, 1).
	 */
	public Color exportBadlogicColor() {
		return new Color(r/255f, g/255f, b/255f, a);
	}
}
