package com.jalnetor.myguppy.file.dataType;

import com.badlogic.gdx.math.MathUtils;

public enum DOSAL{
	none(0)
	,minus1(1)
	,minus2(2)
	,minus3(3)
	,minus4(4)
	;
	private int intValue;
	DOSAL(int val){intValue=val;}
	public int getInt(){return intValue;}
	
	// int value -> enum
	public static DOSAL match(int val){
		try{
		for(int i=0;i<DOSAL.values().length;i++)
		{
			if(DOSAL.values()[i].getInt() == val)
				return DOSAL.values()[i];
		}
		throw new Exception("not matched to int value");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
	public static DOSAL random(){
		return match(MathUtils.random(0,DOSAL.values().length-1));
	}
}
