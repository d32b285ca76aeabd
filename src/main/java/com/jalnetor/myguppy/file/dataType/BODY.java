/*
 * Eight body shapes; random() gives each one the same chance.
 */
package com.jalnetor.myguppy.file.dataType;

import com.badlogic.gdx.math.MathUtils;

public enum BODY{
	small
	,smallthin
	,smallfat
	,small2
	,small2thin
	,small2fat
	,fat
	,thin
	;
	public static BODY random(){
		return values()[MathUtils.random(values().length-1)];
	}
}
