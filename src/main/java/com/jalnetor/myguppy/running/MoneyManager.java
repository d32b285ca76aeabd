package com.jalnetor.myguppy.running;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.util.Text;

/**
 * The player's money. It is kept equal to configure.money, so saving the configure keeps it.
 */
public class MoneyManager {
	public static int money;

	public static void plus(int amount) {
		money += amount;
		GUPPY.configure.money = money;
	}

	/**
	 * Shows the new amount in the money boxes and flashes their "+".
	 */
	public static void plus_display() {
		for (Text t : new Text[]{money_box_making.money_p, money_box_making.money_l}) {
			if (t != null) t.label.setText(money_box_making.amount());
		}
		for (Text t : new Text[]{money_box_making.giho_p, money_box_making.giho_l}) {
			if (t == null) continue;
			t.clearActions();
			t.getColor().a = 0;
			t.addAction(sequence(show(), fadeIn(0.2f), delay(0.8f), fadeOut(0.5f), hide()));
		}
	}
}
