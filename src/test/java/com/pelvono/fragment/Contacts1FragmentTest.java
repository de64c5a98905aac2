/*
 * Tests the contacts screen. It first lists only the logged-in user, then adds a group row and the
 * phone contacts the stub server reports as registered, in pinyin order, and saves those contacts
 * in the local group table. It reloads on a pull-down, a refresh broadcast or a failed start, and
 * filters by search text. setUp saves a login for user 1001 and installs a stub server and a stub
 * contacts provider. The helpers open the activity, read nicknames from the adapter and simulate
 * touch gestures on the pull-to-refresh container. FRIENDS is the list expected once loading has
 * finished.
 */
package com.pelvono.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvono.Contact1Activity;
import com.pelvono.DB.DBHelper;
import com.pelvono.DB.GroupTable;
import com.pelvono.Entity.Login;
import com.pelvono.R;
import com.pelvono.UserInfoActivity;
import com.pelvono.global.ResearchCommon;
import com.pelvono.sortlist.SideBar;
import com.pelvono.sortlist.SortAdapter;
import com.pelvono.stubs.StubContactsProvider;
import com.pelvono.stubs.StubServer;
import com.pelvono.widget.MyPullToRefreshListView1;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Contacts1FragmentTest {
	// 自己、群聊，然后 stubs/data 通讯录中已注册的三人（娜娜与李娜同号，只出现一次）
	private static final String FRIENDS = "[张伟, 群聊, Emma Wilson, 李娜, 王小明]";
	/**
	 * Application context, used for the login, the database and system services.
	 */
	private Context mApp = RuntimeEnvironment.getApplication();
	@Rule
	public TemporaryFolder mTmp = new TemporaryFolder();
	private StubServer mServer;
	private Contact1Activity mActivity;
	/**
	 * Kept as a field so the touch and search helpers reach the container of the most recently
	 * opened activity.
	 */
	private MyPullToRefreshListView1 mContainer;

	@Before
	public void setUp() {
		Login me = new Login();
		me.uid = "1001";
		me.phone = "13800138000";
		me.nickname = "张伟";
		ResearchCommon.saveLoginResult(mApp, me);
		mServer = StubServer.start(new File("stubs/data"));
		Robolectric.setupContentProvider(StubContactsProvider.class, ContactsContract.AUTHORITY);
	}

	@After
	public void tearDown() {
		mServer.stop();
	}

	private ListView open() {
		mActivity = Robolectric.buildActivity(Contact1Activity.class).setup().get();
		mContainer = (MyPullToRefreshListView1) mActivity.findViewById(R.id.container);
		return mContainer.getList();
	}

	/**
	 * Unlike the notice test's helper, this one does not assert; callers assert the final state
	 * themselves so a failure shows the actual list.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private static String names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Every adapter item is cast to Login, the self and group rows included.
			names.add(((Login) list.getAdapter().getItem(i)).nickname);
		}
		return names.toString();
	}

	private ListView loaded() throws InterruptedException {
		ListView list = open();
		waitFor(() -> names(list).equals(FRIENDS));
		assertEquals(FRIENDS, names(list));
		return list;
	}

	private void touch(int action, int y) {
		// Each event lands at x 50, with down time and event time both 0.
		mContainer.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, y, 0));
	}

	/** Pulls the list down far enough to reload it, and waits until it lists the friends again. */
	private void pullReloads(ListView list) throws InterruptedException {
		// A reload is detected by a new adapter instance, because the names are the same before
		// and after.
		Object before = list.getAdapter();
		touch(MotionEvent.ACTION_DOWN, 10);
		// Moves in 20 px steps from 20 to 400, twenty events, so the container sees a gradual drag
		// well past a small pull rather than a single jump.
		for (int y = 20; y <= 400; y += 20) {
			touch(MotionEvent.ACTION_MOVE, y);
		}
		touch(MotionEvent.ACTION_UP, 400);
		waitFor(() -> list.getAdapter() != before && names(list).equals(FRIENDS));
		assertNotSame(before, list.getAdapter());
		assertEquals(FRIENDS, names(list));
	}

	@Test
	public void loadListsFriendsByPinyinSavesThemAndPullReloads() throws Exception {
		ListView list = open();
		// 后台线程匹配完成前后，显示中的列表只在主线程改变
		for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(20);
		// The update from the background match is queued but not yet run, so only the self row
		// shows.
		assertEquals("[张伟]", names(list));
		waitFor(() -> names(list).equals(FRIENDS));
		assertEquals(FRIENDS, names(list));
		SQLiteDatabase db = DBHelper.getInstance(mApp).getWritableDatabase();
		// Three rows, matching the three registered contacts in FRIENDS.
		assertEquals(3, DatabaseUtils.queryNumEntries(db, GroupTable.TABLE_NAME));
		assertEquals("13912345678", new GroupTable(db).query("1002").phone);
		assertEquals("王小明", new GroupTable(db).query("1004").nickname);
		pullReloads(list);
	}

	@Test
	public void rowsOpenTheirScreensAndSideBarShowsLetter() throws Exception {
		ListView list = loaded();
		String[] screens = { "MySettingActivity", "MyGroupListActivity", "UserInfoActivity" };
		for (int i = 0; i < 3; i++) {
			// Positions 0, 1 and 2 are the self row, the group row and the first contact.
			list.performItemClick(null, i, i);
			Intent next = shadowOf(mActivity).getNextStartedActivity();
			assertEquals("com.pelvono." + screens[i], next.getComponent().getClassName());
			if (i == 2) {
				UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
				TextView nickname = (TextView) info.findViewById(R.id.nicknameView).findViewById(R.id.tv_rightTxt);
				assertEquals("Emma Wilson", nickname.getText().toString());
			}
		}
		SideBar sideBar = (SideBar) mActivity.findViewById(R.id.sidrbar);
		TextView dialog = (TextView) mActivity.findViewById(R.id.dialog);
		// Touches the middle of slot 11 of 27 equal slots down the bar (11.5 / 27 of its height),
		// which the bar is expected to map to L.
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, sideBar.getHeight() * 11.5f / 27, 0));
		assertEquals("L", dialog.getText().toString());
		// The first L entry sits at position 3, after the self row, the group row and one earlier
		// contact.
		assertEquals(3, ((SortAdapter) list.getAdapter()).getPositionForSection('L'));
		// Two seconds of simulated time let the letter bubble's delayed hide run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.INVISIBLE, dialog.getVisibility());
	}

	@Test
	public void shortNumberNeverMatchedEvenWhenRegistered() throws Exception {
		// A copy of the stub users file with one extra registered user whose phone has eight
		// digits; loaded() still expects exactly FRIENDS, so that user must not be matched.
		File dir = mTmp.newFolder();
		Files.writeString(new File(dir, "users.txt").toPath(),
				Files.readString(new File("stubs/data/users.txt").toPath()) + "1006|87654321|pw|物业|\n");
		mServer = StubServer.start(dir);
		loaded();
	}

	@Test
	public void searchFiltersByNicknamePrefixAndClearingRestores() throws Exception {
		ListView list = loaded();
		// Filtering happens as soon as the text changes, with no looper idling before the assert.
		mContainer.getEditText().setText("李");
		assertEquals("[李娜]", names(list));
		mContainer.getEditText().setText("");
		assertEquals(FRIENDS, names(list));
	}

	@Test
	public void noNetworkThenServerDownShowTheirToastsAndPullReloadsOnceBack() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// No active network, so the screen reports a network error instead of reaching the server.
		shadowOf(cm).setActiveNetworkInfo(null);
		ListView list = open();
		// Exactly one toast so far, the network error.
		waitFor(() -> ShadowToast.shownToastCount() == 1);
		assertEquals(mApp.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		shadowOf(cm).setActiveNetworkInfo(online);
		pullReloads(list);

		mServer.stop();
		// The refresh broadcast starts a reload against the stopped server, giving the second
		// toast.
		mActivity.sendBroadcast(new Intent(Contacts1Fragment.REFRESH_FRIEND_ACTION));
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals(mApp.getString(R.string.timeout), ShadowToast.getTextOfLatestToast());
		// A new server, so the pull that follows can load again.
		mServer = StubServer.start(new File("stubs/data"));
		pullReloads(list);
	}
}
