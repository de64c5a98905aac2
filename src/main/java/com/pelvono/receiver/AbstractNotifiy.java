/*
 * Base for Notifiy implementations that keeps the SnsService they run in and the system
 * NotificationManager, looked up once from that service at construction, and exposes both to
 * subclasses.
 */
package com.pelvono.receiver;

import android.app.NotificationManager;
import android.content.Context;

import com.pelvono.service.SnsService;

public abstract class AbstractNotifiy implements Notifiy {
    private NotificationManager notificationManager;
    private SnsService service;  
    public AbstractNotifiy (SnsService service) {
        this.service = service;
        this.notificationManager = (NotificationManager)service.getSystemService(Context.NOTIFICATION_SERVICE);
    }
    
    public NotificationManager getNotificationManager() {  
        return notificationManager;
    }
    
    public SnsService getService() {  
        return service;
    }

}
