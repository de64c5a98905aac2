/*
 * Drives a MyPullToRefreshGridView, inflated from a layout into a Robolectric activity, with
 * synthetic touch sequences and checks the states its change listener reports, the header text and
 * the indicator visibility. setUp wires the listener to append to mStates, which each test then
 * compares whole as a history. drag feeds a down, the moves and an up through dispatchTouchEvent.
 * A long pull over filled cells reports 2 then 3, onRefreshComplete reports 0, and short pulls
 * report only 0.
 */
package com.pelvono.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelvono.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyPullToRefreshGridViewTest {
	private Activity mActivity;
	private MyPullToRefreshGridView mGrid;
	/**
	 * Every reported state in order; because tests compare the whole list, any extra or repeated
	 * report makes them fail.
	 */
	private List<Integer> mStates = new ArrayList<>();

	@Before
	public void setUp() {
		mActivity = Robolectric.buildActivity(Activity.class).setup().get();
		mActivity.setContentView(R.layout.layout_pull_to_refresh_grid);
		// Runs the tasks queued on the main looper during setup before the grid is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		// The layout's root becomes the content frame's first child, so this cast holds only while
		// that root is a MyPullToRefreshGridView.
		mGrid = (MyPullToRefreshGridView) ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
		mGrid.setOnChangeStateListener((view, state) -> mStates.add(state));
	}

	/** Presses on the grid at y=100, moves through ys and lifts. */
	private void drag(int... ys) {
		touch(MotionEvent.ACTION_DOWN, 100);
		for (int y : ys)
			touch(MotionEvent.ACTION_MOVE, y);
		// The lift reuses the last y, so it adds no movement; ys must be non-empty, otherwise this
		// index is -1 and throws.
		touch(MotionEvent.ACTION_UP, ys[ys.length - 1]);
	}

	private void touch(int action, int y) {
		MotionEvent ev = MotionEvent.obtain(0, 0, action, 50, y, 0);
		mGrid.dispatchTouchEvent(ev);
		ev.recycle();
	}

	private String text() {
		return ((TextView) mGrid.findViewById(R.id.pull_to_refresh_text)).getText().toString();
	}

	@Test
	public void pullOverCellsPastThresholdLoadsAndCompleteRestsUntilTheNextPull() {
		mGrid.getList().setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1,
				new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9" }));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(mGrid.getList().getChildCount() > 0);
		// From y=100 the pull reaches 340, 240 px in all, which over the filled cells gives
		// release and then loading.
		drag(110, 200, 300, 340);
		assertEquals(Arrays.asList(MyPullToRefreshGridView.STATE_RELEASE, MyPullToRefreshGridView.STATE_LOADING), mStates);
		assertEquals(mActivity.getString(R.string.refreshloading), text());
		mGrid.onRefreshComplete();
		// Together with the assertion above, this shows STATE_RELEASE and STATE_LOADING are 2 and
		// 3, and completion adds 0.
		assertEquals(Arrays.asList(2, 3, 0), mStates);
		assertEquals(mActivity.getString(R.string.continuetorefresh), text());
		assertEquals(View.VISIBLE, mGrid.findViewById(R.id.pull_to_refresh_image).getVisibility());
		assertEquals(View.GONE, mGrid.findViewById(R.id.pull_to_refresh_progress).getVisibility());
		// 30px 的轻拉只回到空闲，不再加载
		drag(110, 130);
		assertEquals(Arrays.asList(2, 3, 0, 0), mStates);
	}

	// 低密度屏上，开始时与刷新完成后的轻拉都只回到空闲
	@Test
	public void smallPullOnLowDensityOnlyGoesIdle() {
		RuntimeEnvironment.setQualifiers("ldpi");
		// Called again so the activity and grid are rebuilt at ldpi; mStates is the same list, so
		// the earlier, untouched grid adds nothing to it.
		setUp();
		drag(110, 130);
		mGrid.clickrefresh();
		mGrid.onRefreshComplete();
		drag(110, 130);
		// First drag 0, clickrefresh 2 and 3 with no drag, completion 0, then the second drag 0.
		assertEquals(Arrays.asList(0, 2, 3, 0, 0), mStates);
	}

	@Test
	public void shortPullSpringsBackAndClickRefreshLoads() {
		drag(110, 200);
		assertEquals(Arrays.asList(0), mStates);
		// After the 100 px pull springs back, the header view rests at 48 px.
		assertEquals(48, mGrid.findViewById(R.id.refresh_view).getLayoutParams().height);
		mGrid.clickrefresh();
		assertEquals(Arrays.asList(0, 2, 3), mStates);
		assertEquals(mActivity.getString(R.string.refreshloading), text());
	}
}
