/*
 * Five dorsal fin genes; random() gives each one, none included, an equal chance.
 */
package com.jalnetor.myguppy.file.dataType;

import com.badlogic.gdx.math.MathUtils;

public enum DOSAL{
	none
	,minus1
	,minus2
	,minus3
	,minus4
	;
	public static DOSAL random(){
		return values()[MathUtils.random(values().length-1)];
	}
}
