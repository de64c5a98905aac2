/*
 * Shows the phone contacts that are registered on the server as a pinyin-sorted list, with a
 * letter sidebar, a nickname prefix search and pull-to-refresh. initData resets the lists to a
 * single self row and hands mHandler to a new SystemContactGlobal. The handler chain then copies
 * the contacts into userList, and checkFriends matches their phone numbers against the server on a
 * worker thread and saves the matches to the group table. The sorted result then replaces
 * showList. The list and the views change only inside mHandler on the UI thread, since the worker
 * just posts messages; a REFRESH_FRIEND_ACTION broadcast or a pull-to-refresh while idle reruns
 * the load.
 */
package com.pelvono.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvono.DB.DBHelper;
import com.pelvono.DB.GroupTable;
import com.pelvono.Entity.Group;
import com.pelvono.Entity.Login;
import com.pelvono.Entity.UserList;
import com.pelvono.MyGroupListActivity;
import com.pelvono.MySettingActivity;
import com.pelvono.R;
import com.pelvono.UserInfoActivity;
import com.pelvono.global.FeatureFunction;
import com.pelvono.global.ResearchCommon;
import com.pelvono.global.SystemContactGlobal;
import com.pelvono.map.BMapApiApp;
import com.pelvono.net.ResearchException;
import com.pelvono.sortlist.PinyinComparator;
import com.pelvono.sortlist.SideBar;
import com.pelvono.sortlist.SortAdapter;
import com.pelvono.widget.MyPullToRefreshListView1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录页面Fragment
 */
public class Contacts1Fragment extends Fragment implements MyPullToRefreshListView1.OnChangeStateListener {
	/**
	 * Broadcast action that makes mReceiver rerun initData.
	 */
	public static final String REFRESH_FRIEND_ACTION = "research_refresh_action";
	public static final String ACTION_SHOW_NEW_FRIENDS = "action_show_new_friends";
	/**
	 * Message whose obj is the matched list; the handler sorts it and makes it the new showList.
	 */
	public static final int SORT_LIST = 12345;
	private MyPullToRefreshListView1 mContainer;
	private TextView mRefreshViewLastUpdated;
	private Context mParentContext;
	private View mView;
	private SortAdapter mAdapter;
	private ListView sortListView;
	private boolean mIsRegisterReceiver = false;
	/**
	 * True from initData until message 11118; while true, a pull-to-refresh only closes the header
	 * instead of starting a second load.
	 */
	private boolean mIsRefreshing = false;
	private EditText searchEdit;
	private LinearLayout mCategoryLinear;
	private String mChatString;
	/**
	 * Contacts copied from SystemContactGlobal on message 111221; the worker fills in uid, sign,
	 * headsmall and isAccount on matched entries in place.
	 */
	private List<Login> userList = new ArrayList<Login>();
	/**
	 * Rows bound to the adapter: index 0 is the self row, and after matching, index 1 is the
	 * group-chat row, with contacts from index 2 on.
	 */
	private List<Login> showList = new ArrayList<Login>();
	private SideBar sideBar;
	private TextView dialog;
	private PinyinComparator pinyinComparator;
	private SystemContactGlobal mSystemContactGlobal;
	public Login mLogin;
	private ProgressDialog mProgressDialog;
	private static boolean mInit = false;
	/**
	 * Rows matching the current search text, rebuilt from showList on every text change.
	 */
	private List<Login> searchList = new ArrayList<Login>();
	
	BroadcastReceiver mReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Of the registered actions, only REFRESH_FRIEND_ACTION does any work here.
			if (intent != null) {
				if (intent.getAction().equals("research_switch_language_action")) {
				} else if (intent.getAction().equals(REFRESH_FRIEND_ACTION)) {
					initData();
				} else if (intent.getAction().equals("research_refresh_alias_action")) {
				}
			}
		}
	};
	
	/**
	 * A load runs as a message chain: 111221 reads the collected contacts, then 33 matches them
	 * against the server, then SORT_LIST, 11106 and 11113. 11113 can arrive more than once per
	 * load. The error messages 11306 and 11307 end the load as 11113 does.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 11306:
				// 网络错误
				Toast.makeText(mParentContext, R.string.network_error, Toast.LENGTH_LONG).show();
				hideProgressDialog();
				break;
			case 11307:
				// 超时或服务器错误
				String errorMsg = (String) msg.obj;
				if (errorMsg == null || errorMsg.equals("")) {
					errorMsg = BMapApiApp.getInstance().getResources()
							.getString(R.string.timeout);
				}
				Toast.makeText(mParentContext, errorMsg, Toast.LENGTH_LONG).show();
				hideProgressDialog();
				break;
			case 11117:
				// 下拉刷新
				if (mIsRefreshing) {
					mContainer.onRefreshComplete();
				} else {
					initData();
				}
				break;
			case 11118:
				// 刷新完成
				mIsRefreshing = false;
				mContainer.onRefreshComplete();
				break;
			case 11112:
				// 显示进度框
				String msgStr = (String) msg.obj;
				showProgressDialog(msgStr);
				break;
			case 11113:
				// 隐藏进度框
				hideProgressDialog();
				updateListView();
				break;
			case 111221:
				// With no contacts collected, 11113 ends the load at once and the list keeps only
				// the self row.
				if (mSystemContactGlobal.getmUserList() != null && mSystemContactGlobal.getmUserList().size() > 0) {
					userList.addAll(mSystemContactGlobal.getmUserList());
					mHandler.sendEmptyMessage(33);
				} else {
					mHandler.sendEmptyMessage(11113);
				}
				break;
			case 33:
				// 检查通讯录好友
				checkFriends();
				break;
			case SORT_LIST:
				// Replaces showList with the worker's list, so the rows the worker added become
				// the visible data.
				showList = (List<Login>) msg.obj;
				Collections.sort(showList, pinyinComparator);
				mHandler.sendEmptyMessage(11106);
				break;
			case 11106:
				// 好友查询完成
				refreshListView(showList);
				mHandler.sendEmptyMessage(11113);
				break;
			}
		}

	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		System.out.println("ContactsFragment.onCreateView()");
		mView = inflater.inflate(R.layout.activity_contact_main, container, false);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		System.out.println("ContactsFragment.onActivityCreated()");
		registerBroadcast();
		mChatString = mParentContext.getResources().getString(R.string.chat_menu);
		sideBar = (SideBar) mView.findViewById(R.id.sidrbar);
		dialog = (TextView) mView.findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = mAdapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
				}
				// Each touch posts a new 2-second reset that clears the sidebar highlight and
				// hides the letter bubble.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						sideBar.setBackgroundColor(Color.parseColor("#00000000"));
						//不显示最新提示所选字母
						sideBar.setChoose(-1);
						sideBar.invalidate();
						dialog.setVisibility(View.INVISIBLE);
					}
				}, 2000);
			}
		});
		mCategoryLinear = (LinearLayout) mView.findViewById(R.id.category_linear);
		mRefreshViewLastUpdated = (TextView) mView.findViewById(R.id.pull_to_refresh_time);
		mContainer = (MyPullToRefreshListView1) mView.findViewById(R.id.container);
		searchEdit = mContainer.getEditText();
		searchEdit.setVisibility(View.VISIBLE);
		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(searchList != null && searchList.size() > 0){
					searchList.clear();
				}
				// Empty text shows the full showList again; initData relies on this when it calls
				// setText("").
				if (s == null || s.toString().length() == 0) {
					refreshListView(showList);
				} else {
					// Starts at index 2 to skip the self and group-chat rows, so they never appear
					// in search results. The match is a case-sensitive prefix test, so "An"
					// matches "Anna" but not "anna".
					for(int i = 2; i < showList.size(); i++){
						if (showList.get(i).nickname.startsWith(s.toString())) {
							searchList.add(showList.get(i));
						}
					}
					refreshListView(searchList);
				}
				
			}
		});
		sortListView = mContainer.getList();
		sortListView.setDivider(null);
		sortListView.setCacheColorHint(0);
		sortListView.setHeaderDividersEnabled(false);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Login loginResult = (Login) mAdapter.getItem(position);
				// Rows sorted as "↑" are the two fixed rows; the self row is told apart from the
				// group-chat row by comparing nicknames.
				if (loginResult.sort.equals("↑")) {
						if(loginResult.nickname.equals(mLogin.nickname)){//点击列表上的自己
							Intent intent = new Intent(mParentContext,MySettingActivity.class);
							startActivity(intent);
						}else{
							//点击列表上的群聊
							Intent intent = new Intent();
							intent.setClass(mParentContext, MyGroupListActivity.class);
							startActivity(intent);
						}
					} else {
						//通讯录上的好友
					    Intent intent = new Intent();
					    intent.setClass(mParentContext, UserInfoActivity.class);
					    // Opens the contact's profile by uid, which checkFriends copied from the
					    // server entry when that uid was non-empty.
					    intent.putExtra("type", 2);
					    intent.putExtra("uid", loginResult.uid);
					    startActivity(intent);
					}
			}
		});
		
		sortListView.setSelector(mParentContext.getResources().getDrawable(R.drawable.transparent_selector));

		mContainer.setOnChangeStateListener(this);
		
		// Starts the first load only after the list, adapter hooks and listener are in place,
		// because initData calls updateListView, which needs sortListView.
		initData();
	}

	private void initData() {
		System.out.println("初始化数据");
		// The login is re-read on every load, so the self row follows nickname or avatar changes.
		mLogin = ResearchCommon.getLoginResult(mParentContext);
		mIsRefreshing = true;
		searchEdit.setText("");
		// Clears the lists in place instead of replacing them, because the adapter and the watcher
		// hold these same objects.
		if(userList != null && userList.size() > 0){
			userList.clear();
		}
		if(showList != null && showList.size() > 0){
			showList.clear();
		}
		
		if(searchList != null && searchList.size() > 0){
			searchList.clear();
		}
		// Seeds the self row at index 0; checkFriends copies showList, so this row stays first in
		// the worker's list.
		showList.add(new Login("↑",mLogin.headsmall, mLogin.nickname, mLogin.nickname, 1));
		updateListView();
		// A new SystemContactGlobal is built for each load, and the existing handler Javadoc says
		// the chain starts at 111221.
		mSystemContactGlobal = new SystemContactGlobal(getActivity(), mHandler);
	}
	
	private void registerBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("research_switch_language_action");
		filter.addAction(REFRESH_FRIEND_ACTION);
		filter.addAction("research_refresh_alias_action");
		filter.addAction("research_action_cancle_order_tip");
		filter.addAction("research_action_cancle_service_tip");
		mParentContext.registerReceiver(mReceiver, filter);
		// Lets onDestroy unregister only when registration happened.
		mIsRegisterReceiver = true;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		System.out.println("ContactsFragment.onAttach()");
		mInit = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("ContactsFragment.onCreate()");
		mParentContext = getActivity();
		
		pinyinComparator = new PinyinComparator();
	}

	@Override
	public void onChangeState(MyPullToRefreshListView1 container, int state) {
		// Every state change stamps the refresh time, but only STATE_LOADING triggers a load.
		mRefreshViewLastUpdated.setText(FeatureFunction.getRefreshTime());
		switch (state) {
		case MyPullToRefreshListView1.STATE_LOADING:
			// 正在刷新
			System.out.println("回调刷新数据onChangeState");
			mHandler.sendEmptyMessage(11117);
		}
	}
	
	private void updateListView(){
		// Builds a fresh adapter over showList each time, which drops any filtered data a search
		// had set via refreshListView.
		mAdapter = new SortAdapter(getActivity(), showList);
		sortListView.setAdapter(mAdapter);
	}
	
	private void refreshListView(List<Login> loginList){
		// Before the first updateListView there is no adapter, and the call then does nothing.
		if (mAdapter != null) {
			mAdapter.setData(loginList);
			mAdapter.notifyDataSetChanged();
		}
	}

	private boolean checkPhone(String localphone, String serverphone) {
		// A local number shorter than 10 characters never matches. For example, "1381234567" (10
		// characters) matches an equal server number, while "12345" does not even if the server
		// has "12345".
		if (localphone == null
				|| serverphone == null || localphone.length() < 10) {
			return false;
		}
		if (localphone.equals(serverphone)) {
			return true;
		}
		return false;
	}
	
	/**
	 * 将本地通讯录与服务器返回的用户按手机号匹配，并保存到群组表
	 */
	private void checkFriends() {
		// With no network, the error toast is shown and 11306 ends the load.
		if (!ResearchCommon.getNetWorkState()) {
			mHandler.sendEmptyMessage(11306);
			return;
		}

		// Network and database work run on a worker thread on a copy of showList; results reach the
		// UI only through mHandler messages, the matched list with SORT_LIST.
		final List<Login> list = new ArrayList<Login>(showList);
		new Thread() {
			public void run() {
				try {
					String phones = mSystemContactGlobal.getPhoneString();
					UserList friendList = ResearchCommon.getResearchInfo().getContactFriendList(phones);
					
					if(friendList != null && friendList.mUserList != null) {
						List<Group> groupList = new ArrayList<Group>();
						// Running id for the Group rows; it starts at 1 and grows by one for each
						// new match only.
						int i = 1;
						SQLiteDatabase db = DBHelper.getInstance(mParentContext).getWritableDatabase();
						GroupTable groupTable = new GroupTable(db);
						// Adds the group-chat row at index 1, right after the self row copied from
						// showList.
						list.add(new Login("↑", "", mChatString, mChatString, 1));
						if (friendList.mUserList.size() > 0 && userList != null && userList.size() > 0) {
							for (int n = 0; n < userList.size(); n++) {
								String phone = userList.get(n).phone;
								// Only the first server user with the same phone is used, because
								// of the break at the end of this block.
								for (int m = 0; m < friendList.mUserList.size(); m++ ) {
									if (checkPhone(phone, friendList.mUserList.get(m).phone)) {
										boolean isContain = false;
										// Skips the two fixed rows; if two local contacts share a
										// number, only the first one is added.
										for (int y = 2; y < list.size(); y++) {
											if (list.get(y).phone.equals(phone)) {
												isContain = true;
												break;
											}
										}
										if (!isContain) {
											// Keeps the local uid when the server's uid is null or
											// empty.
											if (friendList.mUserList.get(m).uid != null && !friendList.mUserList.get(m).uid.equals("")) {
												userList.get(n).uid = friendList.mUserList.get(m).uid;
											}
											userList.get(n).sign = friendList.mUserList.get(m).sign;
											userList.get(n).isAccount = 1; //标记为已注册用户
											userList.get(n).headsmall = friendList.mUserList.get(m).headsmall;
											list.add(userList.get(n));
											Group mGroup = new Group(i, userList.get(n));
											groupList.add(mGroup);
											i++;
										}
										break;
									}
								}
							}
						}
						// Runs even when nothing matched, so the group table may receive an empty
						// list.
						groupTable.insert(groupList);
						mHandler.obtainMessage(SORT_LIST, list).sendToTarget();
					}
					// Sent whether or not a list was produced; when the server returns no user
					// list, this alone ends the load and the list keeps only the self row.
					mHandler.sendEmptyMessage(11113);
				} catch (final ResearchException e) {
					e.printStackTrace();
					// The exception's status code is a string resource id, and its text becomes
					// the toast shown by case 11307.
					ResearchCommon.sendMsg(mHandler, 11307, mParentContext.getResources().getString(e.getStatusCode()));
				} catch (Exception e) {
					e.printStackTrace();
					// Sends no text, so case 11307 falls back to the timeout string.
					mHandler.sendEmptyMessage(11307);
				}
			}
		}.start();
	}
	

	public void showProgressDialog(String msg) {
		mProgressDialog = new ProgressDialog(mParentContext);
		mProgressDialog.setMessage(msg);
		mProgressDialog.show();
	}

	public void hideProgressDialog() {
		// Nulls the dialog after dismissing, so a later call does not dismiss it twice.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		// Always sent, even with no dialog shown, so each load's end clears mIsRefreshing and
		// closes the pull header.
		mHandler.sendEmptyMessage(11118);
	}

	@Override
	public void onDestroy() {
		if (mIsRegisterReceiver) {
			mParentContext.unregisterReceiver(mReceiver);
		}
		freeBitmapCaches();
		super.onDestroy();
	}
	
	/** 如果存在头像，从bitmap cache中去除，否则内存会有泄露 **/
	private void freeBitmapCaches() {
		// Covers only avatars of entries in userList; the self row's avatar is not released here.
		for (int i = 0; i < userList.size(); i++) {
			if (userList.get(i).headsmall != null && !userList.get(i).headsmall.equals("") && 
					mAdapter != null && mAdapter.getImageBuffer() != null) {
				//从list view上找到这头像，并且把它设为null
				ImageView iv = (ImageView) sortListView.findViewWithTag(userList.get(i).headsmall);
				if (iv != null) {
					iv.setImageBitmap(null);
					// Resets the view to the default image before the bitmap is recycled, so no
					// view keeps drawing it.
					iv.setImageResource(R.drawable.contact_default_header);
				}
				//把bitmap cache里面的该图片彻底清除
				Bitmap bmp = mAdapter.getImageBuffer().get(userList.get(i).headsmall);
				if (bmp != null && !bmp.isRecycled()) {
					// Removes the entry only when this code recycles the bitmap; an already
					// recycled bitmap stays in the buffer.
					bmp.recycle();
					mAdapter.getImageBuffer().remove(userList.get(i).headsmall);
				}
			}
		}
	}

}
