/*
 * Decides whether a GuppyGenome should be kept, answering true only when it differs from every
 * criterion set here. Null fields and a lowered newIconCheck are skipped. The growth criteria read
 * the genome's description data: growth rejects one exact stage, while growthup rejects every
 * stage whose code is at or above its own. evaluate ANDs the per-field flags, so any one hit
 * rejects the genome.
 */
package com.jalnetor.myguppy.file.predicate;

import com.badlogic.gdx.utils.Predicate;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.file.GuppyDescriptionData;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.GuppyTexGenome;
import com.jalnetor.myguppy.file.dataType.COLORKIND;
import com.jalnetor.myguppy.file.dataType.DATA_PATH;
import com.jalnetor.myguppy.file.dataType.GROWTH;
import com.jalnetor.myguppy.file.dataType.SEX;

public class GuppyGenome_reject implements Predicate<GuppyGenome>{
	SEX sex=null;
	COLORKIND colorkind=null;
	String identity_file_name=null;
	DATA_PATH data_path=null;
	String alias=null;
	boolean newIconCheck=false;
	boolean newIcon = true;
	/**
	 * growth rejects one exact stage, growthup rejects that stage and all higher codes; the
	 * three-argument constructor fills only one of them.
	 */
	GROWTH growth=null;
	GROWTH growthup=null;
	Equipment hang=null;
	
	GuppyDescriptionData guppyDescriptionData=null;
	GuppyTexGenome guppyTexGenome=null;

	GuppyGenome pair=null;
	
	public GuppyGenome_reject(){
		super();
	}
	public GuppyGenome_reject(Equipment hang_){
		super();
		hang = hang_;
	}
	public GuppyGenome_reject(COLORKIND colorkind_){
		super();
		colorkind = colorkind_;
	}
	public GuppyGenome_reject(SEX sex_){
		super();
		sex = sex_;
	}

	
	public GuppyGenome_reject(
		SEX sex_,
		COLORKIND colorkind_,
		String identity_file_name_,
		DATA_PATH data_path_,
		String alias_,
		boolean newIcon_,
		Equipment hang_
		) {
		super();
		
		sex = sex_;
		colorkind = colorkind_;
		identity_file_name = identity_file_name_;
		data_path = data_path_;
		alias = alias_;
		newIcon = newIcon_;
		newIconCheck = true;
		hang = hang_;
	}
	
	/**
	 * When growthupperTHAN is false the stage is rejected exactly; when it is true the stage
	 * becomes a lower bound.
	 */
	public GuppyGenome_reject(SEX sex_, GROWTH growth_, boolean growthupperTHAN){
		super();
		sex=sex_;
		if(!growthupperTHAN)
			growth = growth_;
		else
			growthup = growth_;
	}
	
	@Override
	public boolean evaluate(GuppyGenome object) {
		// Enum constants are singletons, so identity comparison is enough for sex.
		boolean fsex = sex==null||sex!=object.sex;
		
		boolean fcolorkind = (colorkind!=null)?(!colorkind.equals(object.colorkind)):true;

		boolean fidentity_file_name = (identity_file_name!=null)?(!identity_file_name.equals(object.identity_file_name)):true;
		
		boolean fdata_path = (data_path!=null)?(!data_path.equals(object.data_path)):true;
		
		boolean falias = (alias!=null)?(!alias.equals(object.alias)):true;
		
		// The test is Equipment.equals against the genome's hang, so genomes with a null hang pass
		// whenever hang is set.
		boolean fhang = (hang!=null)?(!hang.equals(object.hang)):true;
		
		boolean fnewIcon = newIconCheck==false||newIcon!=object.newIcon;

		// guppyDescriptionData is dereferenced only when growth is set, so genomes without
		// description data are safe while both growth criteria stay null.
		boolean fgrowth = (growth!=null)?(!growth.equals(object.guppyDescriptionData.growth)):true;

		// A genome passes only when its growth code is below growthup's. With growthup code 2, a
		// genome at code 1 is kept, and genomes at code 2 or 3 are rejected.
		boolean fgrowthup = (growthup==null)||(growthup.getInt()>object.guppyDescriptionData.growth.getInt());
		
		return fsex&&fcolorkind&&fidentity_file_name&&fdata_path&&falias&&fhang&&fnewIcon&&fgrowth&&fgrowthup;
	}
	
	public void setSex(SEX sex_){
		sex = sex_;
	}
	public void setColorkind(COLORKIND colorkind_){
		colorkind = colorkind_;
	}
	public void setIdentity_file_name(String identity_file_name_){
		identity_file_name = identity_file_name_;
	}
	public void setData_path(DATA_PATH data_path_){
		data_path = data_path_;
	}
	public void setAlias(String alias_){
		alias = alias_;
	}
	public void setNewIcon(boolean newIcon_){
		newIcon = newIcon_;
		newIconCheck = true;
	}
	public void setHang(Equipment hang_){
		hang = hang_;
	}
}
