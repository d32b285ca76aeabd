/*
 * One-button notice with four equal 3-rem lines, which On(tipNo) refills from the bundle's tip
 * texts. Tapping OK and EscapeOff both run the single escape.
 */
package com.jalnetor.myguppy.scene.menuNpopup;

import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.Text2;
import com.jalnetor.myguppy.util.TextButton;

/*
 *
 * basic popup for
 * ㄴinform
 * ㄴone button
 * ㄴfour lines
 *
 * */
public class BasicPopup_b1_l4 extends BasicPopup_base {
	public Text2[] alrim;
	TextButton popupButton;
	Escape escape;

	public BasicPopup_b1_l4(final HTML html, String firstText, String secondText, String thirdText, String fourthText, Escape escape){
		super(html);
		this.escape = escape;

		alrim = new Text2[]{line(firstText, 3f), line(secondText, 3f), line(thirdText, 3f), line(fourthText, 3f)};
		buttons().add(popupButton = button("popup_button_ok", 12f, 0));
	}

	@Override
	void tapped(int which){
		escape.escape();
	}

	/**
	 * Shows tip tipNo, whose four lines are the bundle keys tip_popup{tipNo}_1 to _4.
	 */
	public void On(int tipNo){
		// All four texts are replaced before super.On makes the panel visible. The strings given
		// to the constructor show only until the first call.
		for(int i = 0; i < 4; i++)
			alrim[i].label.setText(myBundle.format("tip_popup" + tipNo + "_" + (i + 1)));
		super.On();
	}

	@Override
	public void EscapeOff(){
		escape.escape();
	}
}
