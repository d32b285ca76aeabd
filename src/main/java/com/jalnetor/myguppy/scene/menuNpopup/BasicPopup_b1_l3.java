/*
 * One-button notice with three text lines. Tapping OK and EscapeOff both run the same escape,
 * which callers may replace through setEscape without rebuilding the popup.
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
 * ㄴthree lines
 *
 * */
public class BasicPopup_b1_l3 extends BasicPopup_base {
	public Text2 alrim1;
	TextButton popupButton;
	Escape escape;

	public BasicPopup_b1_l3(final HTML html, String firstText, String secondText, String thirdText, Escape escape){
		super(html);
		this.escape = escape;

		// Only the first line is kept in a field, so it is the only one whose text can change
		// later. The third line is 4 rem high, against 3 rem for the other two.
		alrim1 = line(firstText, 3f);
		line(secondText, 3f);
		line(thirdText, 4f);
		buttons().add(popupButton = button("popup_button_ok", 12f, 0));
	}

	@Override
	void tapped(int which){
		escape.escape();
	}

	public void setEscape(Escape escape){
		this.escape = escape;
	}

	@Override
	public void EscapeOff(){
		escape.escape();
	}
}
