package com.pelvono.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 消息服务：通知类（AbstractNotifiy）经它取得系统通知服务
 */
public class SnsService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
