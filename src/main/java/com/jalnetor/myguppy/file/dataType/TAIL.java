/*
 * Eleven tail shapes; random() draws an index from 0 to length-1, so each is equally likely.
 */
package com.jalnetor.myguppy.file.dataType;

import com.badlogic.gdx.math.MathUtils;

public enum TAIL{
	shortwide
	,shortmiddle
	,shortnarrow
	,shortwide2
	,shortmiddle2
	,shortnarrow2
	,wide
	,narrow
	,longwide
	,longy
	,longnarrow
	;
	public static TAIL random(){
		return values()[MathUtils.random(values().length-1)];
	}
}
