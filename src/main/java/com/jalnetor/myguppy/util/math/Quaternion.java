/*
 * libGDX's Quaternion under this package; the second constructor copies the given components.
 */
package com.jalnetor.myguppy.util.math;

public class Quaternion extends com.badlogic.gdx.math.Quaternion {
	public Quaternion() {}
	public Quaternion(com.badlogic.gdx.math.Quaternion quaternion) {super(quaternion);}
}
