package com.jalnetor.myguppy.file;

import com.badlogic.gdx.math.MathUtils;
import com.jalnetor.myguppy.file.dataType.BODY;
import com.jalnetor.myguppy.file.dataType.COLORKIND;
import com.jalnetor.myguppy.file.dataType.DATA_PATH;
import com.jalnetor.myguppy.file.dataType.DOSAL;
import com.jalnetor.myguppy.file.dataType.GROWTH;
import com.jalnetor.myguppy.file.dataType.SEX;
import com.jalnetor.myguppy.file.dataType.TAIL;
import com.jalnetor.myguppy.util.math.MyMath;

/**
 * One guppy's saved record. data_path names the folder its file and png live in.
 */
public class GuppyGenome {
	public SEX sex;
	public COLORKIND colorkind;
	public DATA_PATH data_path;
	public String identity_file_name;
	public String alias="";
	/** The tank it lives in, null when stored. Saved as hang_id and linked back to the loaded tank. */
	public transient Equipment hang;
	String hang_id;
	public GuppyDescriptionData guppyDescriptionData=new GuppyDescriptionData();
	public GuppyTexGenome guppyTexGenome;
	public int price=100;
	public boolean newIcon;

	public GuppyGenome(){
	}

	/**
	 * A random guppy. born gives a newborn baby; otherwise a grown shop fish.
	 */
	public GuppyGenome(DATA_PATH dp, SEX sex_, COLORKIND colorkind_, boolean born){
		data_path=dp;
		identity_file_name=ExternalMemory.newIdentity();
		colorkind=colorkind_;
		guppyTexGenome=new GuppyTexGenome(colorkind);
		GuppyDescriptionData dd=guppyDescriptionData;
		dd.body=BODY.random();
		dd.tail=TAIL.random();
		dd.dosal=DOSAL.random();
		init(sex_, born);
	}

	/**
	 * A child: each gene comes from one of the parents, the sex is rolled.
	 */
	public GuppyGenome(DATA_PATH dp, GuppyGenome father, GuppyGenome mother, boolean born){
		data_path=dp;
		identity_file_name=ExternalMemory.newIdentity();
		GuppyDescriptionData f=father.guppyDescriptionData, m=mother.guppyDescriptionData, dd=guppyDescriptionData;
		colorkind=MathUtils.randomBoolean()?father.colorkind:mother.colorkind;
		guppyTexGenome=new GuppyTexGenome(father.guppyTexGenome, mother.guppyTexGenome);
		dd.body=MathUtils.randomBoolean()?f.body:m.body;
		dd.tail=MathUtils.randomBoolean()?f.tail:m.tail;
		// the dorsal fin shows on males only, so its gene comes from the father
		dd.dosal=f.dosal;
		init(SEX.random(), born);
	}

	void init(SEX sex_, boolean born){
		sex=sex_;
		guppyDescriptionData.sex=sex_;
		newIcon=born;
		if(!born){
			guppyDescriptionData.growth=GROWTH.adolescent;
			guppyDescriptionData.duration=MyMath.transformDuration(120);
		}
	}
}
