package com.jalnetor.myguppy.file.predicate;

import com.badlogic.gdx.utils.Predicate;
import com.jalnetor.myguppy.file.Equipment;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupG_group2;

/**
 * Same rule as GuppyGenome_predicate(Equipment), applied to the wrapped genome: true when it
 * lives in hang, or always when hang is null.
 */
public class TVPopupGMap_predicate implements Predicate<TVPopupG_group2.Map>{
	Equipment hang=null;

	public TVPopupGMap_predicate(Equipment hang_) {
		super();
		hang = hang_;
	}

	@Override
	public boolean evaluate(TVPopupG_group2.Map object) {
		return (hang!=null)?(hang.equals(object.guppyGenome.hang)):true;
	}
}
