/*
 * Bottom navigation bar with four tabs: contacts, messages, discover and settings. Each tab icon
 * switches between a normal and a pressed drawable, and the chosen index is reported to an
 * OnCheckListener. init inflates the layout, finds the views, builds lists that share one index
 * order (contacts 0, messages 1, discover 2, settings 3) and marks contacts as selected. Clicks
 * and setPosition both keep selectedTab matched to the icons in that order. While the view is
 * attached to a window, a broadcast receiver shows or hides a small red dot.
 */
package com.pelvono.weights;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvono.R;
import com.pelvono.util.PublicWay;
import com.pelvono.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主导航组件
 * */
public class HomeTabView extends RelativeLayout {
	/**
	 * The click listener tells these four containers apart by view id.
	 */
	private LinearLayout msgsBtn;// 消息
	private LinearLayout contactsBtn;// 通讯录
	private LinearLayout friendsBtn;// 发现
	private LinearLayout settingsBtn;// 设置

	private ImageView msgsImageView;// 消息图片
	private ImageView contactsImageView;// 通讯录图片
	private ImageView friendsImageView;// 发现图片
	private ImageView settingsImageView;// 设置图片

	private ImageView ivShowRed;// 小红点图标显示

	/**
	 * Index of the selected tab. The click handler, setPosition and the image lists all use the
	 * same 0 to 3 order.
	 */
	private int selectedTab = 0;// 选中项

	// 显示两种状态图标的ImageView集合
	private List<View> imageViews;
	// 默认图片集合
	private List<Integer> defaultImgList;
	// 被选中图片集合
	private List<Integer> chosenImgList;

	OnCheckListener onCheckListener;

	/**
	 * position uses the same 0 to 3 order as selectedTab.
	 */
	public interface OnCheckListener {
		void onChecked(int position);
	}

	public void setOnCheckListener(OnCheckListener onCheckListener) {
		this.onCheckListener = onCheckListener;
	}

	/**
	 * 注册一个红点图片显示通知
	 */

	BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// redContentAction always shows the dot. When its int extra redContent is 1, it also
			// sets PublicWay.gonggao to "4" and saves that value under the key gonggao, the same
			// value init checks when a new instance decides on the dot. A missing extra defaults
			// to 0 and leaves the stored value alone. Redhide hides the dot.
			if (intent != null) {
				String action = intent.getAction();
				if (action.equals("redContentAction")) {
					ivShowRed.setVisibility(VISIBLE);
					if (intent.getIntExtra("redContent", 0) == 1) {
						PublicWay.gonggao = "4";
						SPUtils.put(context, "gonggao", "4");
					}
				} else if (action.equals("Redhide")) {
					if (ivShowRed.getVisibility() == VISIBLE) {
						ivShowRed.setVisibility(GONE);
					}
				}
			}

		}
	};

	public HomeTabView(Context context) {
		super(context);
		init(context);
	}

	public HomeTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HomeTabView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Every constructor calls this. The lookups must follow the inflate, and fillImageList must
	 * follow the lookups because it stores the ImageViews found here.
	 */
	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_home_tab_view,
				this, true);

		msgsImageView = (ImageView) findViewById(R.id.main_body_main_container_msgs);
		contactsImageView = (ImageView) findViewById(R.id.main_body_main_container_contacts);
		friendsImageView = (ImageView) findViewById(R.id.main_body_main_container_friends);
		settingsImageView = (ImageView) findViewById(R.id.main_body_maisn_container_settings);
		msgsBtn = (LinearLayout) findViewById(R.id.ll_main_body_main_container_msgs);
		contactsBtn = (LinearLayout) findViewById(R.id.ll_main_body_main_container_contacts);
		friendsBtn = (LinearLayout) findViewById(R.id.ll_main_body_main_container_friends);
		settingsBtn = (LinearLayout) findViewById(R.id.ll_main_body_main_container_settings);

		ivShowRed = (ImageView) findViewById(R.id.ivShowRed);// 消息红点

		// Starts on contacts, and only the contacts icon is set to its pressed image. The other
		// icons keep what the layout gives them.
		selectedTab = 0;
		fillImageList();
		contactsImageView.setBackgroundResource(R.drawable.tab_address_pressed);
		contactsBtn.setOnClickListener(listener);
		msgsBtn.setOnClickListener(listener);
		settingsBtn.setOnClickListener(listener);
		friendsBtn.setOnClickListener(listener);

		// 初始化小红点显示
		if (PublicWay.sms.equals("3") || PublicWay.gonggao.equals("4")) {
			// The shared static flags are read once, at construction. After that, changes reach
			// the dot only through the broadcast receiver.
			ivShowRed.setVisibility(View.VISIBLE);
		}

	}

	// 显示在窗口上时注册红点通知，离开窗口时注销
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter filter = new IntentFilter();
		filter.addAction("redContentAction");
		filter.addAction("Redhide");
		getContext().registerReceiver(mBroadcastReceiver, filter);
	}

	@Override
	protected void onDetachedFromWindow() {
		getContext().unregisterReceiver(mBroadcastReceiver);
		super.onDetachedFromWindow();
	}

	/**
	 * Selects a tab from code without calling the listener. A position outside 0 to 3 leaves every
	 * icon normal but is still stored in selectedTab.
	 */
	public void setPosition(int position) {
		initImageView(position);
		selectedTab = position;
	}

	OnClickListener listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Clicks are handled only when a listener is set. Without one, neither the icons nor
			// selectedTab change.
			if (onCheckListener != null) {
				switch (v.getId()) {
				case R.id.ll_main_body_main_container_contacts: // 通讯录
					// Each case redraws all four icons and records the new index. For example,
					// clicking messages while contacts is selected changes selectedTab from 0 to
					// 1. The check skips the redraw when the tab is already selected.
					if (selectedTab != 0) {
						msgsImageView
								.setBackgroundResource(R.drawable.tab_weixin_normal);
						contactsImageView
								.setBackgroundResource(R.drawable.tab_address_pressed);
						friendsImageView
								.setBackgroundResource(R.drawable.tab_find_frd_normal);
						settingsImageView
								.setBackgroundResource(R.drawable.tab_settings_normal);
						selectedTab = 0;
					}
					break;
				case R.id.ll_main_body_main_container_msgs: // 消息
					if (selectedTab != 1) {
						msgsImageView
								.setBackgroundResource(R.drawable.tab_weixin_pressed);
						contactsImageView
								.setBackgroundResource(R.drawable.tab_address_normal);
						friendsImageView
								.setBackgroundResource(R.drawable.tab_find_frd_normal);
						settingsImageView
								.setBackgroundResource(R.drawable.tab_settings_normal);
						selectedTab = 1;
					}
					break;
				case R.id.ll_main_body_main_container_friends: // 发现
					if (selectedTab != 2) {
						msgsImageView
								.setBackgroundResource(R.drawable.tab_weixin_normal);
						contactsImageView
								.setBackgroundResource(R.drawable.tab_address_normal);
						friendsImageView
								.setBackgroundResource(R.drawable.tab_find_frd_pressed);
						settingsImageView
								.setBackgroundResource(R.drawable.tab_settings_normal);
						selectedTab = 2;
					}
					break;
				case R.id.ll_main_body_main_container_settings: // 设置
					if (selectedTab != 3) {
						msgsImageView
								.setBackgroundResource(R.drawable.tab_weixin_normal);
						contactsImageView
								.setBackgroundResource(R.drawable.tab_address_normal);
						friendsImageView
								.setBackgroundResource(R.drawable.tab_find_frd_normal);
						settingsImageView
								.setBackgroundResource(R.drawable.tab_settings_pressed);
						selectedTab = 3;
					}
					break;
				}
				// Runs for every handled click, so clicking the tab that is already selected
				// reports its index again.
				onCheckListener.onChecked(selectedTab);
			}
		}
	};

	/**
	 * 初始化图片
	 * 
	 * @param position
	 *            被选中的位置
	 */
	private void initImageView(int position) {
		// Walks the lists by index, so they must keep the same length and order. For example,
		// position 2 gives the discover icon tab_find_frd_pressed and the other three their normal
		// images.
		for (int i = 0; i < imageViews.size(); i++) {
			if (position == i) {
				imageViews.get(i).setBackgroundResource(chosenImgList.get(i));
			} else {
				imageViews.get(i).setBackgroundResource(defaultImgList.get(i));
			}
		}
	}

	/**
	 * Index i of each list refers to the same tab, in the same order as the selectedTab values.
	 */
	private void fillImageList() {
		defaultImgList = new ArrayList<Integer>();
		chosenImgList = new ArrayList<Integer>();
		imageViews = new ArrayList<View>();
		imageViews.add(contactsImageView);
		imageViews.add(msgsImageView);
		imageViews.add(friendsImageView);
		imageViews.add(settingsImageView);

		defaultImgList.add(R.drawable.tab_address_normal);
		defaultImgList.add(R.drawable.tab_weixin_normal);
		defaultImgList.add(R.drawable.tab_find_frd_normal);
		defaultImgList.add(R.drawable.tab_settings_normal);
		chosenImgList.add(R.drawable.tab_address_pressed);
		chosenImgList.add(R.drawable.tab_weixin_pressed);
		chosenImgList.add(R.drawable.tab_find_frd_pressed);
		chosenImgList.add(R.drawable.tab_settings_pressed);
	}

}
