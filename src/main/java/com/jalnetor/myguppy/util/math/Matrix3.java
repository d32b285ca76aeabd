/*
 * Adds nothing to libGDX's Matrix3; it gives the type this package's name.
 */
package com.jalnetor.myguppy.util.math;

public class Matrix3 extends com.badlogic.gdx.math.Matrix3 {
}
