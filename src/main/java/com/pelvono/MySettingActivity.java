/*
 * Shows the signed-in user's "me" screen: a header with avatar, nickname and phone, and four menu
 * rows that each open another activity. onCreate reads the stored login once, sets the title,
 * binds and fills the views, attaches one shared click listener, then registers a receiver. When
 * an "action_refresh_head" broadcast arrives, the receiver reloads the login and redraws the
 * avatar and name; onDestroy unregisters it. initView must run before initListener and
 * initBroadcastReceiver, because both use the views it binds.
 */
package com.pelvono;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvono.Entity.Login;
import com.pelvono.global.ImageLoader;
import com.pelvono.global.ResearchCommon;
import com.pelvono.weights.SettingBodyView;
import com.pelvono.weights.SettingHeadView;

/**
 * 我的
 *
 */
public class MySettingActivity extends Activity {

	private TextView title;

	//头布局
	private SettingHeadView settingHeadView = null;
	private SettingBodyView photoView = null;
	private SettingBodyView restoreView = null;
	private SettingBodyView backgroundView = null;
	private SettingBodyView settingView = null;

	private ImageLoader mImageLoader;
	private Login mLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_setting);
		// mLogin must be loaded before initView, since initCustomerWeight reads its headlarge,
		// nickname and phone fields.
		mLogin = ResearchCommon.getLoginResult(this);
		mImageLoader = new ImageLoader();
		initTitleBar();
		initView();
		initListener();
		initBroadcastReceiver();
	}

	private void initTitleBar() {
		title = (TextView) findViewById(R.id.title);

		title.setText(R.string.me);
		title.setVisibility(View.VISIBLE);
	}


	private void initView(){
		settingHeadView = (SettingHeadView) this.findViewById(R.id.settingHeadView);
		//照片
		photoView = (SettingBodyView) this.findViewById(R.id.photoView);
		//收藏
		restoreView = (SettingBodyView) this.findViewById(R.id.restoreView);
		//背景
		backgroundView = (SettingBodyView) this.findViewById(R.id.backgroundView);
		//设置
		settingView = (SettingBodyView) this.findViewById(R.id.settingView);
		initCustomerWeight();
	}

	/**
	 * 初始化界面控件属性
	 */
	private void initCustomerWeight(){
		photoView.setIcon(R.drawable.icon_wo_pic);
		restoreView.setIcon(R.drawable.icon_wo_col);
		backgroundView.setIcon(R.drawable.icon_wo_bg);
		settingView.setIcon(R.drawable.icon_wo_set);

		photoView.setTitle(R.string.gallery);
		restoreView.setTitle(R.string.favorite);
		backgroundView.setTitle(R.string.background);
		settingView.setTitle(R.string.setting);
		// The avatar is loaded only for a non-null, non-empty headlarge; otherwise the header
		// image is left as the layout sets it. The URL is also stored as the header's tag before
		// the load starts.
		if(mLogin.headlarge!=null&&!mLogin.headlarge.equals("")){
			settingHeadView.setTag(mLogin.headlarge);
			mImageLoader.getBitmap(this, settingHeadView.getImageView(),null,mLogin.headlarge,0,false,true);
		}
		settingHeadView.setName(mLogin.nickname);
		settingHeadView.setId(mLogin.phone);
	}


	private void initListener(){

		photoView.setOnClickListener(listener);
		restoreView.setOnClickListener(listener);
		backgroundView.setOnClickListener(listener);
		settingView.setOnClickListener(listener);

		// The header uses the same listener as the rows, and its id R.id.settingHeadView routes a
		// tap to the profile editor.
		settingHeadView.setOnClickListener(listener);
		//点击二维码
		settingHeadView.setOnDigitalClickListener(new SettingHeadView.OnDigitalClickListener() {
			@Override
			public void onClick(View view) {
				Toast.makeText(getApplicationContext(),"二维码",Toast.LENGTH_SHORT).show();
			}
		});
	}


	private BroadcastReceiver setPhotoReceiver,closeWindowReceiver;
	private BroadcastReceiver modifyNicknameReceiver,refreshHeadReceiver;

	private void initBroadcastReceiver(){
		//刷新头像信息
		refreshHeadReceiver=new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// The login is read again rather than taken from mLogin, so values saved after
				// onCreate show up here; mLogin itself is not updated.
				Login tempLogin = ResearchCommon.getLoginResult(MySettingActivity.this);
				if(tempLogin.headlarge!=null&&!tempLogin.headlarge.equals("")){
					// The name is refreshed only inside the avatar check, so a broadcast that
					// arrives while headlarge is null or empty changes nothing on screen.
					settingHeadView.setRightImgEmpty();
					settingHeadView.setTag(tempLogin.headlarge);
					mImageLoader.getBitmap(MySettingActivity.this, settingHeadView.getImageView(),null,tempLogin.headlarge,0,false,true);
					settingHeadView.setName(tempLogin.nickname);
				}
			}
		};
		// Registered in onCreate and unregistered in onDestroy, so the receiver stays active while
		// the activity is in the background.
		registerReceiver(refreshHeadReceiver, new IntentFilter("action_refresh_head"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//取消注册
		if(refreshHeadReceiver!=null)
			unregisterReceiver(refreshHeadReceiver);
	}

	/**
	 * Dispatches by view id. The photo, favorite and settings rows finish this activity after
	 * starting the next one, so Back will not return here; the profile and background targets
	 * leave it on the stack.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent;
			switch(v.getId()){
			//点击个人资料
			case R.id.settingHeadView:
				intent = new Intent(MySettingActivity.this, EditProfileActivity.class);
				startActivity(intent);
				break;
			//点击相册
			case R.id.photoView:
				intent = new Intent(MySettingActivity.this, MyAlbumActivity.class);
				startActivity(intent);
				MySettingActivity.this.finish();
				break;
			//点击收藏
			case R.id.restoreView:
				intent = new Intent(MySettingActivity.this, MyFavoriteActivity.class);
				startActivity(intent);
				MySettingActivity.this.finish();
				break;
			//点击背景
			case R.id.backgroundView:
				intent = new Intent(MySettingActivity.this, ColorSetActivity.class);
				startActivity(intent);
				break;
			case R.id.settingView:
				intent = new Intent(MySettingActivity.this, SettingTab.class);
				startActivity(intent);
				MySettingActivity.this.finish();
				break;
			}
		}
	};
}
