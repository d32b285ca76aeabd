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
 * ㄴfour lines
 *
 * */
public class BasicPopup_b1_l4 extends BasicPopup_base {
	public Text2 alrim1, alrim2, alrim3, alrim4;
	String[] lines;
	TextButton popupButton;
	Escape escape;

	public BasicPopup_b1_l4(final HTML html, String firstText, String secondText, String thirdText, String fourthText, Escape escape){
		super(html);
		lines = new String[]{firstText, secondText, thirdText, fourthText};
		this.escape = escape;

		alrim1 = line(firstText, 3f);
		alrim2 = line(secondText, 3f);
		alrim3 = line(thirdText, 3f);
		alrim4 = line(fourthText, 3f);

		Table buttons = buttons();
		popupButton = button("popup_button_ok", 12f, 0);
		buttons.add(popupButton);
	}

	@Override
	void tapped(int which){
		escape.escape();
	}

	@Override
	public void On(){
		set(lines);
		super.On();
	}

	/**
	 * Shows tip tipNo, whose four lines are the bundle keys tip_popup{tipNo}_1 to _4.
	 */
	public void On(int tipNo){
		String[] tip = new String[4];
		for(int i = 0; i < 4; i++)
			tip[i] = myBundle.format("tip_popup" + tipNo + "_" + (i + 1));
		set(tip);
		super.On();
	}

	void set(String[] s){
		alrim1.label.setText(s[0]);
		alrim2.label.setText(s[1]);
		alrim3.label.setText(s[2]);
		alrim4.label.setText(s[3]);
	}

	@Override
	public void EscapeOff(){
		escape.escape();
	}
}
