package com.jalnetor.myguppy.file.dataType;

public enum SCENENUM{
	one(0)
	,two(1)
	,three(2)
	,left(3)
	,right(4)
	,up(5)
	;
	private int intValue;
	SCENENUM(int val){intValue=val;}
	public int getInt(){return intValue;}
	
	// int value -> enum
	public static SCENENUM match(int val){
		try{
		for(int i=0;i<SCENENUM.values().length;i++)
		{
			if(SCENENUM.values()[i].getInt() == val)
				return SCENENUM.values()[i];
		}
		throw new Exception("not matched to int value");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
}
