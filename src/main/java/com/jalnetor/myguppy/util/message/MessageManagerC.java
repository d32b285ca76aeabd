package com.jalnetor.myguppy.util.message;

import com.badlogic.gdx.ai.msg.MessageDispatcher;
import com.badlogic.gdx.ai.msg.Telegram;
import com.badlogic.gdx.ai.msg.Telegraph;
import com.badlogic.gdx.utils.Array;

/**
 * The one message dispatcher of the game, which can also drop the pending messages of one kind.
 */
public class MessageManagerC extends MessageDispatcher {
	private static final MessageManagerC instance = new MessageManagerC();

	private MessageManagerC() {
	}

	public static MessageManagerC getInstance() {
		return instance;
	}

	/** Drops every delayed message with this code that has not been sent yet. */
	public void clearMessage(final int msg) {
		final Array<Object[]> kept = new Array<Object[]>();
		scanQueue(new PendingMessageCallback() {
			@Override
			public void report(float delay, Telegraph sender, Telegraph receiver, int message, Object extraInfo, int returnReceiptStatus) {
				if (message != msg) kept.add(new Object[]{delay, sender, receiver, message, extraInfo, returnReceiptStatus});
			}
		});
		clearQueue();
		for (Object[] t : kept)
			dispatchMessage((Float) t[0], (Telegraph) t[1], (Telegraph) t[2], (Integer) t[3], t[4],
					(Integer) t[5] == Telegram.RETURN_RECEIPT_NEEDED);
	}
}
