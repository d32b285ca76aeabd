package com.jalnetor.myguppy.util.math;

/**
 * Rotation angles in radians about x, y and z.
 */
public class Euler {
	public float x, y, z;

	@Override
	public String toString() {
		return "Euler{x="+x+",y="+y+",z="+z+"}";
	}
}
