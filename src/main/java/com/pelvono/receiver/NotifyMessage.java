package com.pelvono.receiver;

/**
 * Callback contract for passing a plain text message to a listener.
 */
public interface NotifyMessage {
	public void notifyMessage(String message);
}
