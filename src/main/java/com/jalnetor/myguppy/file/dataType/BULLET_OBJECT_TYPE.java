/*
 * Tags four kinds of object: water, hang, obstacle and guppy.
 */
package com.jalnetor.myguppy.file.dataType;

public enum BULLET_OBJECT_TYPE{
	water
	,hang
	,obstacle
	,guppy
}
