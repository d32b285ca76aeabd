package com.jalnetor.myguppy.file.predicate;

import com.badlogic.gdx.utils.Predicate;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.GROWTH;
import com.jalnetor.myguppy.file.dataType.SEX;

/**
 * The mirror of GuppyGenome_reject: evaluate is true only when the genome matches every set
 * criterion; null fields are skipped, so a null hang picks the guppies of every tank.
 */
public class GuppyGenome_predicate implements Predicate<GuppyGenome>{
	SEX sex=null;
	GROWTH growth=null;
	GROWTH growthup=null;
	Equipment hang=null;

	public GuppyGenome_predicate(Equipment hang_){
		super();
		hang = hang_;
	}

	/**
	 * false picks one exact growth stage; true picks that stage and every later one.
	 */
	public GuppyGenome_predicate(SEX sex_, GROWTH growth_, boolean growthupperTHAN){
		this(growth_, growthupperTHAN);
		sex=sex_;
	}

	public GuppyGenome_predicate(GROWTH growth_, boolean growthupperTHAN){
		super();
		if(!growthupperTHAN)
			growth = growth_;
		else
			growthup = growth_;
	}

	@Override
	public boolean evaluate(GuppyGenome object) {
		boolean fsex = sex==null||sex==object.sex;
		
		boolean fhang = (hang!=null)?(hang.equals(object.hang)):true;
		
		boolean fgrowth = growth==null||growth==object.guppyDescriptionData.growth;

		boolean fgrowthup = (growthup==null)||(growthup.getInt()<=object.guppyDescriptionData.growth.getInt());
		
		return fsex&&fhang&&fgrowth&&fgrowthup;
	}
}
