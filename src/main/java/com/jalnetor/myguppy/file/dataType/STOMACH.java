/*
 * Pairs four stomach stages with integer codes 0 to 3, converts a code back with match, and can
 * draw a random stage.
 */
package com.jalnetor.myguppy.file.dataType;

import com.badlogic.gdx.math.MathUtils;

public enum STOMACH{
	none(0)
	,month4(1)
	,month7(2)
	,month10(3)
	;
	private int intValue;
	STOMACH(int val){intValue=val;}
	public int getInt(){return intValue;}
	
	// int value -> enum
	public static STOMACH match(int val){
		// A code outside 0 to 3 prints a stack trace and returns null.
		try{
		for(int i=0;i<STOMACH.values().length;i++)
		{
			if(STOMACH.values()[i].getInt() == val)
				return STOMACH.values()[i];
		}
		throw new Exception("not matched to int value");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
	public static STOMACH random(){
		// The draw spans 0 to 3 inclusive, which matches every constant only because the codes are
		// contiguous from 0 in declaration order.
		return match(MathUtils.random(0,STOMACH.values().length-1));
	}
}
