/*
 * Runs the home screen: a fragment container above a HomeTabView bar. Picking a tab calls
 * onChecked, which either swaps the page through showFragment or opens another activity. Fragments
 * are hidden and shown rather than replaced, so each keeps its state. mCurrentFragment records
 * which fragment is shown, and the bar's highlight is set back from it.
 */
package com.pelvono;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.pelvono.fragment.Contacts1Fragment;
import com.pelvono.fragment.MoreFragment;
import com.pelvono.weights.HomeTabView;

/**
 * 主界面：上方为页面容器，下方为导航栏
 */
public class MainActivity extends FragmentActivity implements HomeTabView.OnCheckListener {
	private HomeTabView mHomeTabView;
	private Fragment mContactsFragment;
	private Fragment mMoreFragment;
	/**
	 * The fragment now shown, or null before the first showFragment call.
	 */
	private Fragment mCurrentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mHomeTabView = (HomeTabView) findViewById(R.id.home_tab);
		mHomeTabView.setOnCheckListener(this);
		// 默认显示通讯录
		mContactsFragment = new Contacts1Fragment();
		// This first call adds the contacts page, because mCurrentFragment is still null.
		showFragment(mContactsFragment);
	}

	@Override
	public void onChecked(int position) {
		switch (position) {
		case 0:// 通讯录
			showFragment(mContactsFragment);
			break;
		case 2:// 发现
			// The More page is created on its first pick and reused after that.
			if (mMoreFragment == null) {
				mMoreFragment = new MoreFragment();
			}
			showFragment(mMoreFragment);
			break;
		// Falls through on purpose into case 1, so after opening settings the highlight goes back
		// to the page on screen.
		case 3:// 我
			startActivity(new Intent(this, MySettingActivity.class));
			// 继续：导航栏仍高亮当前显示的页面
		case 1:// 消息：本代码中没有页面
			// For example, with the More page showing this sets 2, and with contacts showing it
			// sets 0. While mMoreFragment is still null, the comparison is false and gives 0.
			mHomeTabView.setPosition(mCurrentFragment == mMoreFragment ? 2 : 0);
			break;
		}
	}

	/**
	 * 隐藏当前页面，显示（必要时添加）fragment
	 */
	private void showFragment(Fragment fragment) {
		// Picking the tab already shown does nothing, which avoids an empty transaction.
		if (fragment == mCurrentFragment) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (mCurrentFragment != null) {
			transaction.hide(mCurrentFragment);
		}
		// A fragment added before is only shown again; one never added is put into main_container.
		if (fragment.isAdded()) {
			transaction.show(fragment);
		} else {
			transaction.add(R.id.main_container, fragment);
		}
		transaction.commit();
		// Set at once, even though commit runs later, so the next call hides the right fragment.
		mCurrentFragment = fragment;
	}
}
