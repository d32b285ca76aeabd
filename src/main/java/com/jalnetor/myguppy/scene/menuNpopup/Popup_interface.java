/*
 * Lets callers ask whether a popup is showing and close it through EscapeOff.
 */
package com.jalnetor.myguppy.scene.menuNpopup;

public interface Popup_interface {
	boolean isOn();
	void EscapeOff();
}
