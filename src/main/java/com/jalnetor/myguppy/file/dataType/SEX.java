/*
 * Two sexes; random() returns male or female with equal chance.
 */
package com.jalnetor.myguppy.file.dataType;

import com.badlogic.gdx.math.MathUtils;

public enum SEX{
	male
	,female
	;
	public static SEX random(){
		return values()[MathUtils.random(values().length-1)];
	}
}
