package com.jalnetor.myguppy.scene.menuNpopup;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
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
	public Text2 alrim1, alrim2, alrim3;
	TextButton popupButton;
	Escape escape;

	public BasicPopup_b1_l3(final HTML html, String firstText, String secondText, String thirdText, Escape escape){
		super(html);
		this.escape = escape;

		alrim1 = line(firstText, 3f);
		alrim2 = line(secondText, 3f);
		alrim3 = line(thirdText, 4f);

		Table buttons = buttons();
		popupButton = button("popup_button_ok", 12f, 0);
		buttons.add(popupButton);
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
