package com.jalnetor.myguppy.util.math;

/**
 * One peak of a multi-peak triangular distribution; each call draws a sample.
 */
public interface OneTriangle {
	float OneBongFunc();
}
