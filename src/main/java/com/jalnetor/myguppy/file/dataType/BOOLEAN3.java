package com.jalnetor.myguppy.file.dataType;

public enum BOOLEAN3{
	False(0)
	,True(1)
	,Another(2)
	;
	private int intValue;
	BOOLEAN3(int val){intValue=val;}
	public int getInt(){return intValue;}
	
	// int value -> enum
	public static BOOLEAN3 match(int val){
		try{
		for(int i=0;i<BOOLEAN3.values().length;i++)
		{
			if(BOOLEAN3.values()[i].getInt() == val)
				return BOOLEAN3.values()[i];
		}
		throw new Exception("not matched to int value");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
}
