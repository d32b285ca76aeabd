package com.jalnetor.myguppy.file.dataType;

/**
 * The tanks of one room pair up as (code+2)%4, so the four placed tanks keep 0..3; undefind and nouse stay outside.
 */
public enum HANG_LOCATION{
	living1(0)
	,bed1(1)
	,living2(2)
	,bed2(3)
	,undefind(4)
	,nouse(5)
	;
	private int intValue;
	HANG_LOCATION(int val){intValue=val;}
	public int getInt(){return intValue;}
	
	// int value -> enum
	public static HANG_LOCATION match(int val){
		try{
		for(int i=0;i<HANG_LOCATION.values().length;i++)
		{
			if(HANG_LOCATION.values()[i].getInt() == val)
				return HANG_LOCATION.values()[i];
		}
		throw new Exception("not matched to int value");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
}
