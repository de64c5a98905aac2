/*
 * Callback contract for turning one SNSMessage into a notification.
 */
package com.pelvono.receiver;

import com.pelvono.Entity.SNSMessage;

public interface Notifiy {
    public void notifiy(SNSMessage message);
}
