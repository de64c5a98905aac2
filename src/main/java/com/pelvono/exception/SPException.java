/*
 * Checked exception carrying either a string resource id or a literal message, which it can show
 * as a short Toast. showExceptionByToast posts the Toast to the given Handler, so it runs on that
 * handler's thread; a non-null msg wins over the resource id.
 */
package com.pelvono.exception;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * 模型异常
 */
public class SPException extends Exception {
	private static final long serialVersionUID = -5333745547651166329L;
	/**
	 * Stays 0 when built from a message, while msg stays null when built from an id.
	 */
	int stringId = 0;
	String msg = null;

	public SPException(int stringId) {
		super();
		this.stringId = stringId;
	}

	public SPException(String msg) {
		super(msg);
		this.msg = msg;
	}

	public int getExceptionStringId() {
		return stringId;
	}

	public void showExceptionByToast(final Context context, Handler mHandler) {
		mHandler.post(new Runnable() {
			public void run() {
				String s = "";
				if (msg != null) {
					s = msg;
				} else {
					s = context.getString(stringId);
				}
				Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
