/*
 * Declares broadcast action strings for showing, clicking and clearing a notification, all
 * prefixed with the app's package. The receiver's onReceive is empty, so any broadcast delivered
 * to it is ignored.
 */
package com.pelvono.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NotificationReceiver extends BroadcastReceiver {
    
    public final static String ACTION_SHOW_NOTIFICATION = "com.pelvono.SHOW_NOTIFICATION";
    
    public final static String ACTION_NOTIFICATION_SYSTEM = "com.pelvono.NOTIFICATION_CLICKED";
    
    public final static String ACTION_NOTIFICATION_CLEARED = "com.pelvono.NOTIFICATION_CLEARED";
            
    public NotificationReceiver() {
    }
    
    public void onReceive(Context context, Intent intent) {
    }    
}
