/*
 * Maps the two machine kinds to fixed integer codes, and match turns a stored code back into its
 * constant.
 */
package com.jalnetor.myguppy.file.dataType;

public enum MACHINE_TYPE{
	desktop(0),
	android(1),
	;
	private int intValue;
	MACHINE_TYPE(int val){intValue=val;}
	public int getInt(){return intValue;}
	
	// int value -> enum
	public static MACHINE_TYPE match(int val){
		// Any code other than 0 or 1 prints a stack trace here and yields null, so callers must
		// handle null.
		try{
		for(int i=0;i<MACHINE_TYPE.values().length;i++)
		{
			if(MACHINE_TYPE.values()[i].getInt() == val)
				return MACHINE_TYPE.values()[i];
		}
		throw new Exception("not matched to int value");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
}
