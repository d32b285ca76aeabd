package com.jalnetor.myguppy.file.dataType;

import com.badlogic.gdx.math.MathUtils;

public enum COLORKIND{
	red(0)
	,black(1)
	,tuxe(2)
	,spot(3)
	;
	private int intValue;
	COLORKIND(int val){intValue=val;}
	public int getInt(){return intValue;}
	
	// int value -> enum
	public static COLORKIND match(int val){
		try{
		for(int i=0;i<COLORKIND.values().length;i++)
		{
			if(COLORKIND.values()[i].getInt() == val)
				return COLORKIND.values()[i];
		}
		throw new Exception("not matched to int value");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
	public static COLORKIND random(){
		return match(MathUtils.random(0,COLORKIND.values().length-1));
	}
}
