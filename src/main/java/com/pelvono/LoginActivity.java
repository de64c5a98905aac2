/*
 * Starts the app with a login step. If a login is already saved, it goes straight to MainActivity.
 * Otherwise it checks the typed phone and password, asks the server on a worker thread, and sends
 * the result back through mHandler. On the main thread, a success saves the login and opens
 * MainActivity, and a failure re-enables the button and shows a message.
 */
package com.pelvono;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.pelvono.Entity.Login;
import com.pelvono.global.ResearchCommon;
import com.pelvono.net.ResearchException;

/**
 * 登录界面（启动页）
 */
public class LoginActivity extends Activity {
	private static final int LOGIN_SUCCESS = 1;
	private static final int LOGIN_FAILED = 2;

	private EditText mPhoneEdit;
	private EditText mPasswordEdit;
	private Button mLoginBtn;

	/**
	 * Created on the main thread, so handleMessage runs there, and views and preferences can be
	 * touched from it.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOGIN_SUCCESS:
				// Saving comes before startMain so that MainActivity and later screens read this
				// login from ResearchCommon.getLoginResult.
				ResearchCommon.saveLoginResult(LoginActivity.this, (Login) msg.obj);
				startMain();
				break;
			case LOGIN_FAILED:
				mLoginBtn.setEnabled(true);
				Toast.makeText(LoginActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 已登录则直接进入主界面
		if (ResearchCommon.getLoginResult(this) != null) {
			// Returning before setContentView means the login views are never built, and the
			// listeners are never set, for a user who is already logged in.
			startMain();
			return;
		}
		setContentView(R.layout.activity_login);
		initView();
		initListener();
	}

	private void initView() {
		mPhoneEdit = (EditText) findViewById(R.id.et_phone);
		mPasswordEdit = (EditText) findViewById(R.id.et_password);
		mLoginBtn = (Button) findViewById(R.id.btn_login);
	}

	private void initListener() {
		mLoginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	private void login() {
		final String phone = mPhoneEdit.getText().toString().trim();
		final String password = mPasswordEdit.getText().toString().trim();
		// The fields are trimmed first, so input of only spaces also counts as empty.
		if (phone.equals("") || password.equals("")) {
			Toast.makeText(this, R.string.login_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		// The button stays disabled until a failure message re-enables it, so only one request is
		// in flight per tap. After a success it never comes back, because the activity finishes.
		mLoginBtn.setEnabled(false);
		new Thread() {
			public void run() {
				try {
					// The network call runs on this worker thread; the result goes back only
					// through mHandler.
					Login login = ResearchCommon.getResearchInfo().getLogin(phone, password);
					mHandler.sendMessage(mHandler.obtainMessage(LOGIN_SUCCESS, login));
				} catch (ResearchException e) {
					// 服务器拒绝时显示它的说明，否则显示状态码对应的提示
					String errorMsg = e.getMessage();
					// getStatusCode is used as a string resource id, so a server message is used
					// when present and the resource text is used when the message is null or
					// empty.
					if (errorMsg == null || errorMsg.equals("")) {
						errorMsg = getString(e.getStatusCode());
					}
					ResearchCommon.sendMsg(mHandler, LOGIN_FAILED, errorMsg);
				}
			}
		}.start();
	}

	private void startMain() {
		startActivity(new Intent(this, MainActivity.class));
		// Finishing removes this screen from the back stack, so pressing back in MainActivity does
		// not return to login.
		finish();
	}
}
