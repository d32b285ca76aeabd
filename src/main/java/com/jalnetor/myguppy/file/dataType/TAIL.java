package com.jalnetor.myguppy.file.dataType;

import com.badlogic.gdx.math.MathUtils;

public enum TAIL{
	shortwide(0)
	,shortmiddle(1)
	,shortnarrow(2)
	,shortwide2(3)
	,shortmiddle2(4)
	,shortnarrow2(5)
	,wide(6)
	,narrow(7)
	,longwide(8)
	,longy(9)
	,longnarrow(10)
	;
	private int intValue;
	TAIL(int val){intValue=val;}
	public int getInt(){return intValue;}
	
	// int value -> enum
	public static TAIL match(int val){
		try{
		for(int i=0;i<TAIL.values().length;i++)
		{
			if(TAIL.values()[i].getInt() == val)
				return TAIL.values()[i];
		}
		throw new Exception("not matched to int value");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
	public static TAIL random(){
		return match(MathUtils.random(0,TAIL.values().length-1));
	}
}
