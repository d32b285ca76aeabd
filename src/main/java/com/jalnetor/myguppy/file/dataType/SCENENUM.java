/*
 * Six values: one, two, three, left, right and up.
 */
package com.jalnetor.myguppy.file.dataType;

public enum SCENENUM{
	one
	,two
	,three
	,left
	,right
	,up
}
