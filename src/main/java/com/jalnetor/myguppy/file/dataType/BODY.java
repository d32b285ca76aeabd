package com.jalnetor.myguppy.file.dataType;

import com.badlogic.gdx.math.MathUtils;

public enum BODY{
	small(0)
	,smallthin(1)
	,smallfat(2)
	,small2(3)
	,small2thin(4)
	,small2fat(5)
	,fat(6)
	,thin(7)
	;
	private int intValue;
	BODY(int val){intValue=val;}
	public int getInt(){return intValue;}
	
	// int value -> enum
	public static BODY match(int val){
		try{
		for(int i=0;i<BODY.values().length;i++)
		{
			if(BODY.values()[i].getInt() == val)
				return BODY.values()[i];
		}
		throw new Exception("not matched to int value");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
	public static BODY random(){
		return match(MathUtils.random(0,BODY.values().length-1));
	}
}
