package com.jalnetor.myguppy.file.predicate;

import com.badlogic.gdx.utils.Predicate;
import com.jalnetor.myguppy.scene.menuNpopup.TVPopupF_group2;

/**
 * The mirror of TVPopupFMap_reject: true only when the wrapped feed matches every set criterion.
 */
public class TVPopupFMap_predicate implements Predicate<TVPopupF_group2.Map>{
	public int number=-1;

	public TVPopupFMap_predicate(int num) {
		super();
		number = num;
	}

	@Override
	public boolean evaluate(TVPopupF_group2.Map object) {
		return number==-1||number==object.feed.number;
	}
}
