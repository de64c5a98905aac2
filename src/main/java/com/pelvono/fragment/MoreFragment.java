/*
 * Shows a grid of eight feature cells built from two parallel arrays of drawable and string ids,
 * and each cell can show a red badge driven by its MoreItem show flag. Clicks are routed by
 * position to other activities. The notice cell also clears its badge, saves "0" under the
 * "gonggao" key and sends a "Redhide" broadcast. Badges are switched on when PublicWay.gonggao
 * equals "4" at view creation, or when a "redContentAction" broadcast names a cell index; both
 * paths share moreList and myAdapter with the click listener.
 */
package com.pelvono.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvono.Contact1Activity;
import com.pelvono.Entity.Login;
import com.pelvono.FriensLoopActivity;
import com.pelvono.R;
import com.pelvono.SettingTab;
import com.pelvono.TestGameActivity;
import com.pelvono.ad.BasicProperties;
import com.pelvono.ad.PelvonoGongGaoActivity;
import com.pelvono.bean.MoreItem;
import com.pelvono.global.ResearchCommon;
import com.pelvono.util.PublicWay;
import com.pelvono.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

//更多界面
public class MoreFragment extends Fragment {
	private GridView gridView;
	/**
	 * Set in onCreateView; its uid is parsed into an int when the notice cell is clicked.
	 */
	private Login login;

	/**
	 * Rebuilt by fillList on each onCreateView, so index i matches grid position i and slot i of
	 * both arrays.
	 */
	private List<MoreItem> moreList;
	// 末尾的 0 是一个空白格子
	private int img[] = { R.drawable.more_fris, R.drawable.more_news,
			R.drawable.more_list, R.drawable.more_set,
			R.drawable.more_emotion, R.drawable.more_shop, R.drawable.more_game, 0};
	/**
	 * Must have the same length as img, because fillList reads both arrays with the same index;
	 * the trailing 0 pairs with the blank image slot.
	 */
	private int title[] = { R.string.friends_loop, R.string.notice,
			R.string.contacts, R.string.setting, R.string.expression1,
			R.string.mall, R.string.game, 0};
	private MyAdapter myAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		login = ResearchCommon.getLoginResult(getActivity());
		View view = inflater.inflate(R.layout.fragment_more, container, false);

		gridView = (GridView) view.findViewById(R.id.gridView);
		// fillList must run before the adapter is created and set, since getCount reads
		// moreList.size().
		fillList();
		myAdapter = new MyAdapter();
		gridView.setAdapter(myAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions follow the order of img and title, so reordering those arrays means
				// changing these branches too.
				if(position == 0){//朋友圈
					Intent friendLoopIntent = new Intent();
					friendLoopIntent.setClass(getActivity(), FriensLoopActivity.class);
					startActivity(friendLoopIntent);
				}else if(position == 1){//广告公告
					// Only a showing badge is cleared: the flag is reset, "0" is saved, and the
					// grid is redrawn.
					if (moreList.get(1).isShow()) {
						PublicWay.gonggao="0";
						SPUtils.put(getActivity(), "gonggao", PublicWay.gonggao);
						moreList.get(1).setShow(false);
						myAdapter.notifyDataSetChanged();
					}
					// After the block above the flag is always false here, so "Redhide" is sent on
					// every notice click, whether or not a badge was shown.
					if(!moreList.get(1).isShow()){
						Intent intent=new Intent();
						intent.setAction("Redhide");
						getActivity().sendBroadcast(intent);
					}
					// The logged-in uid string is parsed and stored in a static field before the
					// notice activity starts.
					BasicProperties.MEMBER_ID = Integer.parseInt(login.uid);
					startActivity(new Intent(getActivity(), PelvonoGongGaoActivity.class));
				}else if(position == 2){//通讯录
					Intent contactIntent = new Intent();
					contactIntent.setClass(getActivity(), Contact1Activity.class);
					startActivity(contactIntent);
				}else if(position == 3){//设置
					Intent settingIntent = new Intent();
					settingIntent.setClass(getActivity(), SettingTab.class);
					startActivity(settingIntent);
				}else if(position == 4){//符号

				}else if(position == 5){//逛商城
					Intent shoppingIntent=new Intent(getActivity(),TestGameActivity.class);
					// The shopping and game cells open the same activity and differ only in the
					// string and drawable ids passed as int extras.
					shoppingIntent.putExtra("txt", R.string.shopping);
					shoppingIntent.putExtra("img", R.drawable.test_shopping);
					startActivity(shoppingIntent);
				}else if(position == 6){//游戏
					Intent gamingIntent=new Intent(getActivity(),TestGameActivity.class);
					gamingIntent.putExtra("txt", R.string.gaming);
					gamingIntent.putExtra("img", R.drawable.test_game);
					startActivity(gamingIntent);
				}
			}
		});
		
		// Only a value of "4" at creation time lights the notice badge; any other value leaves
		// every badge off.
		if(PublicWay.gonggao.equals("4")){
			moreList.get(1).setShow(true);
			myAdapter.notifyDataSetChanged();
		}
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("redContentAction");
		// The receiver is registered on every view creation and unregistered when the view is
		// destroyed; redContentAction broadcasts then set a badge on the matching cell.
		getActivity().registerReceiver(mBroadcastReceiver, intentFilter);
		return view;
	}

	@Override
	public void onDestroyView() {
		// Pairs with the registration in onCreateView, so each created view registers the receiver
		// once and removes it here.
		getActivity().unregisterReceiver(mBroadcastReceiver);
		super.onDestroyView();
	}

	BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			String action = intent.getAction();
			if (action.equals("redContentAction")) {
				// -1 is the default when the extra is absent, and such broadcasts are ignored; any
				// other value is used as a list index, e.g. 1 lights the notice cell.
				int redContent = intent.getIntExtra("redContent", -1);
				if (redContent != -1) {
					moreList.get(redContent).setShow(true);
					myAdapter.notifyDataSetChanged();
				}
			}
		}
	};

	/**
	 * Pairs img[i] with title[i] with the badge off; the eight entries give eight cells, the last
	 * one blank.
	 */
	private void fillList() {
		moreList = new ArrayList<MoreItem>();
		for (int i = 0; i < img.length; i++) {
			MoreItem moreItem = new MoreItem(img[i], title[i], false);
			moreList.add(moreItem);
		}
	}

	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return moreList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the MoreItem at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new view and holder are built only when no recycled view is passed in; otherwise
			// the holder kept in the tag is reused, so every child must be reset below.
			if(convertView==null){
				holder = new ViewHolder();
				convertView = getActivity().getLayoutInflater().inflate(R.layout.item_grid_more_fragment, null);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.txt = (TextView) convertView.findViewById(R.id.txt);
				holder.note = (ImageView) convertView.findViewById(R.id.note);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// A zero image id marks the blank cell, whose icon and text are cleared.
			if (moreList.get(position).getImg() != 0) {
				holder.img.setImageResource(moreList.get(position).getImg());
				holder.txt.setText(moreList.get(position).getName());
			} else {
				holder.img.setImageDrawable(null);
				holder.txt.setText("");
			}
			// Visibility is set in both branches because a recycled view keeps the previous cell's
			// badge state.
			if (moreList.get(position).isShow()) {
				holder.note.setVisibility(View.VISIBLE);
			}else {
				holder.note.setVisibility(View.GONE);
			}
			return convertView;
		}
		/**
		 * Caches the icon, badge and label views so findViewById runs once per inflated row.
		 */
		class ViewHolder{
			ImageView img,note;
			TextView txt;
		}
	}
}
