/*
 * Two-button confirm popup. Button index 0 runs escapeA and index 1 runs escapeB. setEscape swaps
 * both actions without touching the buttons, because tapped reads the fields at tap time.
 */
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
 * ㄴtwo buttons (A confirms, B cancels)
 * ㄴtwo lines
 *
 * */
public class BasicPopup_b2_l2 extends BasicPopup_base {
	public Text2 alrim1, alrim2;
	TextButton popupButtonA, popupButtonB;
	Escape escapeA, escapeB;

	public BasicPopup_b2_l2(final HTML html, String firstText, String secondText, Escape escapeA, Escape escapeB){
		super(html);
		this.escapeA = escapeA;
		this.escapeB = escapeB;

		alrim1 = line(firstText, 4f);
		alrim2 = line(secondText, 6f);

		Table buttons = buttons();
		// The two 10-rem buttons sit side by side, each padded half a rem toward the other, which
		// leaves a 1 rem gap between them.
		buttons.add(popupButtonA = button("popup_button_ok", 10f, 0)).padRight(html.rem(0.5f));
		buttons.add(popupButtonB = button("popup_button_cancel", 10f, 1)).padLeft(html.rem(0.5f));
	}

	/**
	 * Any index other than 0 is handled as the cancel button.
	 */
	@Override
	void tapped(int which){
		(which == 0 ? escapeA : escapeB).escape();
	}

	public void setEscape(Escape escapeA, Escape escapeB){
		this.escapeA = escapeA;
		this.escapeB = escapeB;
	}

	@Override
	public void EscapeOff(){
		// BACK answers no: it runs the cancel button, never the confirmation.
		escapeB.escape();
	}
}
