package com.jalnetor.myguppy.file.dataType;

public enum BULLET_OBJECT_TYPE{
	water(0)
	,hang(1)
	,obstacle(2)
	,guppy(3)
	;
	private int intValue;
	BULLET_OBJECT_TYPE(int val){intValue=val;}
	public int getInt(){return intValue;}
	
	// int value -> enum
	public static BULLET_OBJECT_TYPE match(int val){
		try{
		for(int i=0;i<BULLET_OBJECT_TYPE.values().length;i++)
		{
			if(BULLET_OBJECT_TYPE.values()[i].getInt() == val)
				return BULLET_OBJECT_TYPE.values()[i];
		}
		throw new Exception("not matched to int value");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
}
