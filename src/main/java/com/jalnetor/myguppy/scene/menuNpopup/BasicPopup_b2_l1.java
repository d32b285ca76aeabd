package com.jalnetor.myguppy.scene.menuNpopup;

import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.HTML;

/*
 *
 * basic popup for
 * ㄴinform
 * ㄴtwo buttons
 * ㄴone line (and an optional second one, as in BasicPopup_b1_l1)
 *
 * */
public class BasicPopup_b2_l1 extends BasicPopup_b2_l2 {
	public BasicPopup_b2_l1(final HTML html, String firstText, String secondText, Escape escapeA, Escape escapeB){
		super(html, firstText, secondText, escapeA, escapeB);
	}
}
