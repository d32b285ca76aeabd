package com.jalnetor.myguppy.util;

/**
 * The action a button, picture or popup runs when it is chosen.
 */
public interface Escape {
	void escape();
}
