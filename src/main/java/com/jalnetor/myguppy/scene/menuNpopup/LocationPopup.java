package com.jalnetor.myguppy.scene.menuNpopup;

import com.jalnetor.myguppy.file.EqArray;
import com.jalnetor.myguppy.file.Equipment;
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

	/**
	 * Lays out the grid as LocationPopupMove does for a tank at every slot.
	 */
	@Override
	public void On(Object caller) {
		EqArray all = new EqArray();
		for(int i = 0; i < 4; i++) {
			Equipment e = new Equipment();
			e.hang_location = HANG_LOCATION.match(i);
			all.add(e);
		}
		super.On(all);
		this.caller = caller;
	}
}
