/*
 * Pairs each order constant with an integer code, converts a code back with match, and can draw a
 * random constant.
 */
package com.jalnetor.myguppy.file.dataType;

import com.badlogic.gdx.math.MathUtils;

public enum ORDER{
	none(0)
	,idle(1)
	;
	private int intValue;
	ORDER(int val){intValue=val;}
	public int getInt(){return intValue;}
	
	// int value -> enum
	public static ORDER match(int val){
		// An unknown code prints a stack trace and returns null instead of throwing to the caller.
		try{
		for(int i=0;i<ORDER.values().length;i++)
		{
			if(ORDER.values()[i].getInt() == val)
				return ORDER.values()[i];
		}
		throw new Exception("not matched to int value");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
	public static ORDER random(){
		// MathUtils.random(int, int) includes both ends, so with two constants this draws 0 or 1
		// evenly; it relies on codes running 0 to values().length-1.
		return match(MathUtils.random(0,ORDER.values().length-1));
	}
}
