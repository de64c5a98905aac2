/*
 * Shows a user's head image, nickname, phone and sign. onCreate first takes the user from
 * getLogin, then sets the title from getTitleId, then fills the rows. Those two hooks are the only
 * points subclasses change, as EditProfileActivity does. When no user is found, the rows keep only
 * their labels.
 */
package com.pelvono;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvono.DB.DBHelper;
import com.pelvono.DB.GroupTable;
import com.pelvono.Entity.Login;
import com.pelvono.global.ImageLoader;
import com.pelvono.weights.MyDetailsHeadView;
import com.pelvono.weights.MyDetailsTextView;

/**
 * 好友详细资料：按 uid 从群组表中取出好友
 *
 */
public class UserInfoActivity extends Activity {

	private TextView title;

	private MyDetailsHeadView mHeadView;
	private MyDetailsTextView mNicknameView;
	private MyDetailsTextView mPhoneView;
	private MyDetailsTextView mSignView;

	private ImageLoader mImageLoader;
	private Login mLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		// Must come before initView, which reads mLogin.
		mLogin = getLogin();
		mImageLoader = new ImageLoader();
		initTitleBar();
		initView();
	}

	/**
	 * 要显示的用户：通讯录好友，没有时为 null
	 */
	protected Login getLogin() {
		// The uid comes from the "uid" Intent extra set by the caller.
		String uid = getIntent().getStringExtra("uid");
		return new GroupTable(DBHelper.getInstance(this).getReadableDatabase()).query(uid);
	}

	protected int getTitleId() {
		return R.string.user_info;
	}

	private void initTitleBar() {
		title = (TextView) findViewById(R.id.title);

		title.setText(getTitleId());
		title.setVisibility(View.VISIBLE);
	}

	private void initView() {
		mHeadView = (MyDetailsHeadView) findViewById(R.id.headView);
		mNicknameView = (MyDetailsTextView) findViewById(R.id.nicknameView);
		mPhoneView = (MyDetailsTextView) findViewById(R.id.phoneView);
		mSignView = (MyDetailsTextView) findViewById(R.id.signView);

		mNicknameView.setLeftTxt(R.string.nickname);
		mPhoneView.setLeftTxt(R.string.phone);
		mSignView.setLeftTxt(R.string.sign);
		// The labels above are set even when no user was found, so the screen never shows empty
		// rows without names.
		if (mLogin == null) {
			return;
		}
		//头像：有地址时才加载，否则保留布局中的默认头像
		if (mLogin.headsmall != null && !mLogin.headsmall.equals("")) {
			// The tag must equal the url, because ImageLoader sets the image only while the view's
			// tag still matches the url it loaded.
			mHeadView.setTag(mLogin.headsmall);
			mImageLoader.getBitmap(this, mHeadView.getImageView(), null, mLogin.headsmall, 0, false, true);
		}
		mNicknameView.setRightTxt(mLogin.nickname);
		mPhoneView.setRightTxt(mLogin.phone);
		mSignView.setRightTxt(mLogin.sign);
	}
}
