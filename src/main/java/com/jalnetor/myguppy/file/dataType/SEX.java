package com.jalnetor.myguppy.file.dataType;

import com.badlogic.gdx.math.MathUtils;

public enum SEX{
	male(0)
	,female(1)
	;
	private int intValue;
	SEX(int val){intValue=val;}
	public int getInt(){return intValue;}
	
	// int value -> enum
	public static SEX match(int val){
		try{
		for(int i=0;i<SEX.values().length;i++)
		{
			if(SEX.values()[i].getInt() == val)
				return SEX.values()[i];
		}
		throw new Exception("not matched to int value");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return null;
	}
	public static SEX random(){
		return match(MathUtils.random(0,SEX.values().length-1));
	}
}
