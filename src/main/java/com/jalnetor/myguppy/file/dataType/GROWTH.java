package com.jalnetor.myguppy.file.dataType;

/**
 * Codes grow with age: filters compare them with "upper than".
 */
public enum GROWTH{
	baby(0)
	,youth(1)
	,adolescent(2)
	,adult(3)
	;
	private int intValue;
	GROWTH(int val){intValue=val;}
	public int getInt(){return intValue;}
	
	// int value -> enum
	public static GROWTH match(int val){
		try{
		for(int i=0;i<GROWTH.values().length;i++)
		{
			if(GROWTH.values()[i].getInt() == val)
				return GROWTH.values()[i];
		}
		throw new Exception("not matched to int value");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
}
