/*
 * Reuses the friend detail screen to show the logged-in user. It swaps the user source for the
 * saved login and swaps the title. The saved login holds the head image, nickname, phone and sign,
 * which are all the fields the detail screen shows.
 */
package com.pelvono;

import com.pelvono.Entity.Login;
import com.pelvono.global.ResearchCommon;

/**
 * 个人资料：与好友资料相同的界面，显示保存的登录用户
 *
 */
public class EditProfileActivity extends UserInfoActivity {

	@Override
	protected Login getLogin() {
		return ResearchCommon.getLoginResult(this);
	}

	@Override
	protected int getTitleId() {
		return R.string.edit_profile;
	}
}
