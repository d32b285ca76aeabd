package com.jalnetor.myguppy.running;

import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.global.GUPPY;

import java.util.Date;

/**
 * Runs when the player quits: records when the game was left (the next start simulates the time
 * away from it) and the money, then saves.
 */
public class TerminateSequence {

	public static void run() {
		GUPPY.terminateOn = true;
		if(JalneTorGame.getManager().music != null) JalneTorGame.getManager().music.stop();
		GUPPY.configure.last_connect_time = new Date();
		GUPPY.configure.money = MoneyManager.money;
		ExternalMemory.configure_file_save(GUPPY.configure);
	}
}
