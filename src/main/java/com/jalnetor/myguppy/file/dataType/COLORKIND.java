/*
 * Four colour kinds that the skin colours and pattern switch on.
 */
package com.jalnetor.myguppy.file.dataType;

public enum COLORKIND{
	red
	,black
	,tuxe
	,spot
}
