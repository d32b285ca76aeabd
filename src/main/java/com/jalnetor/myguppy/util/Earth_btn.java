package com.jalnetor.myguppy.util;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.object.GameManager;

/**
 * The view button in the top corner: a click hides both earth buttons and opens both rotation
 * tables, then runs the given action. The table's buttons bring the earth buttons back.
 */
public class Earth_btn extends Img3 {
	public Earth_btn(TextureRegion off, TextureRegion on, final Escape escape) {
		super(off, on, new Escape() {
			@Override
			public void escape() {
				GameManager manager = JalneTorGame.getManager();
				manager.earth_btn_p.setVisible(false);
				manager.earth_btn_l.setVisible(false);
				manager.rot_table_p.setVisible(true);
				manager.rot_table_l.setVisible(true);
				escape.escape();
			}
		});
	}
}
