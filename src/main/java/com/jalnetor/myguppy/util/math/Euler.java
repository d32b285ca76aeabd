package com.jalnetor.myguppy.util.math;

/**
 * Rotation angles in radians about x, y and z, applied in the given order.
 */
public class Euler {
	public float x, y, z;
	public String order = "XYZ";

	@Override
	public String toString() {
		return "Euler{x="+x+",y="+y+",z="+z+",order="+order+"}";
	}
}
