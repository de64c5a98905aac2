package com.pelvono.receiver;

import com.pelvono.Entity.MessageInfo;

/**
 * Callback contract for delivering a MessageInfo together with the sender's user id.
 */
public interface PushMessage {
	public void pushMessage(MessageInfo messageInfo,String fromUserid);
}
