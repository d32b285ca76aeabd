package com.jalnetor.myguppy.file;

import com.badlogic.gdx.utils.Array;
import com.jalnetor.myguppy.file.dataType.BODY;
import com.jalnetor.myguppy.file.dataType.DOSAL;
import com.jalnetor.myguppy.file.dataType.GROWTH;
import com.jalnetor.myguppy.file.dataType.SEX;
import com.jalnetor.myguppy.file.dataType.STOMACH;
import com.jalnetor.myguppy.file.dataType.TAIL;

import java.util.Date;

/**
 * A guppy's body genes and live state. Null genes mean the model's unscaled shape.
 */
public class GuppyDescriptionData {
	public SEX sex;
	public BODY body;
	public TAIL tail;
	public DOSAL dosal;

	public GROWTH growth = GROWTH.baby;
	/** age in ms */
	public long duration;
	public float health = 100;
	public float satiation = 100;
	public boolean isDead;
	public Array<Date> deathPoint = new Array<>();
	public STOMACH stomach = STOMACH.none;
	/** queued fathers, first in first out */
	public Array<GuppyGenome> pregnant_link = new Array<>();
	public float blossomPoint;

	public float p_stress;
	public float r_stress;
	public float f_stress_ryang_to_now_in;
	public float digest_p;
}
