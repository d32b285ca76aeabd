package com.jalnetor.myguppy.scene.menuNpopup;

import com.jalnetor.myguppy.file.dataType.HANG_LOCATION;
import com.jalnetor.myguppy.util.Escape;
import com.jalnetor.myguppy.util.HTML;

/**
 * Picks one of the four room slots for a tank. Unlike LocationPopupMove it always offers all
 * four slots, and caller is the popup that opened it (compared by the escape handlers).
 */
public class LocationPopup extends LocationPopupMove {

	public LocationPopup(HTML html, String string1, String string2, Escape escape) {
		super(html, string1, string2, escape);
	}

	public void setEscape(Escape escape) {
		this.escape = escape;
	}

	@Override
	public void On(Object caller) {
		this.caller = caller;

		popup.clearChildren();
		popup.add(title1.left()).colspan(2).width(html.rem(23)).height(html.rem(3.5f)).padLeft(html.rem(1));
		popup.row();
		popup.add(living1_1).width(html.rem(11)).height(html.rem(8)).padRight(html.rem(1));
		popup.add(living2_1).width(html.rem(11)).height(html.rem(8)).padLeft(html.rem(1));
		popup.row();
		popup.add(text_living1_alias).width(html.rem(11)).height(html.rem(2)).padRight(html.rem(1));
		popup.add(text_living2_alias).width(html.rem(11)).height(html.rem(2)).padLeft(html.rem(1));
		popup.row();
		popup.add(bed1_1).width(html.rem(11)).height(html.rem(8)).padRight(html.rem(1));
		popup.add(bed1_2).width(html.rem(11)).height(html.rem(8)).padLeft(html.rem(1));
		popup.row();
		popup.add(text_bed1_alias).width(html.rem(11)).height(html.rem(2)).padRight(html.rem(1));
		popup.add(text_bed2_alias).width(html.rem(11)).height(html.rem(2)).padLeft(html.rem(1));
		popup.row();

		popup_bg.setVisible(true);
		locationIndex = HANG_LOCATION.undefind;
	}
}
