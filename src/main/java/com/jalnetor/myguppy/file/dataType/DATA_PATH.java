package com.jalnetor.myguppy.file.dataType;

public enum DATA_PATH{
	guppy_root(0)
	,shop(1)
	,freeagent(2)
	,freeagent_baby(3)
	,hang(4)
	,old(5)
	;
	private int intValue;
	DATA_PATH(int val){intValue=val;}
	public int getInt(){return intValue;}
	
	// int value -> enum
	public static DATA_PATH match(int val){
		try{
		for(int i=0;i<DATA_PATH.values().length;i++)
		{
			if(DATA_PATH.values()[i].getInt() == val)
				return DATA_PATH.values()[i];
		}
		throw new Exception("not matched to int value");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
}
