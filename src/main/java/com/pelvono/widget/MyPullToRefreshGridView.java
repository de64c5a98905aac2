/*
 * A pull-to-refresh container holding a header view and a GridView, both found by id once
 * inflation finishes. Downward drags that start while the grid is scrolled to its top are
 * intercepted. The header then grows by half the finger travel, and the state moves from IDLE to
 * PULL to RELEASE as the previous header height crosses REFRESH_VIEW_HEIGHT. Lifting the finger in
 * RELEASE enters LOADING; otherwise the header slides back to IDLE. The caller ends loading with
 * onRefreshComplete. Transitions made through changeState are reported to the single
 * OnChangeStateListener.
 */
package com.pelvono.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvono.R;
import com.pelvono.global.FeatureFunction;
import com.pelvono.map.BMapApiApp;

public class MyPullToRefreshGridView extends LinearLayout {

	public static final int STATE_IDLE = 0, STATE_PULL = 1, STATE_RELEASE = 2,
			STATE_LOADING = 3;
	/**
	 * Threshold in dp that init turns into pixels. At density 2 it becomes 120px, and the header
	 * must pass this to reach RELEASE.
	 */
	private int REFRESH_VIEW_HEIGHT =60;
	/**
	 * Last extra height passed to setRefreshViewHeight. It is reset from dip2px on init and on
	 * IDLE, and the sentinel 1 does not change it.
	 */
	private int mCurRefreshViewHeight = 48;
	/**
	 * Base header height in dp, added under every extra height.
	 */
	private int TOP_LAYOUTHEIGHT = 48;
	private OnChangeStateListener mOnChangeStateListener;
	private Context mContext;
	private RotateAnimation mReverseFlipAnimation;
	private RotateAnimation mFlipAnimation;
	/**
	 * Y of the previous intercepted event, used to measure each downward step.
	 */
	private float mInterceptY;
	private boolean mCurReleaseState;
	private ImageView mRefreshViewImage;
	private int mState;
	/**
	 * Y at ACTION_DOWN. It is the origin that pull distances are measured from.
	 */
	private int mLastMotionY;
	private TextView mRefreshViewText;
	private RelativeLayout mRefreshView;
	private boolean mScrollingList = false;
	private ProgressBar mRefreshProgress;

	/**
	 * Last half-travel value. The PULL snap-back animation starts from this offset.
	 */
	private int mPullDistance;
	private GridView mGridView;

	public MyPullToRefreshGridView(Context context) {
		super(context);
		init(context);
	}

	public MyPullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Header growth is half the finger travel since the down event, e.g. a 120px drag gives a 60px
	 * header. Batched move samples are replayed in order, then the event's own position, so
	 * mPullDistance ends at the finger.
	 */
	private void applyHeaderHeight(MotionEvent ev) {
		int historySize = ev.getHistorySize();
		if (historySize > 0) {
			for (int h = 0; h < historySize; h++) {
				int historicalY = (int) ev.getHistoricalY(h);
				updateRefreshView((historicalY - this.mLastMotionY) / 2);
				mPullDistance = (historicalY - this.mLastMotionY) / 2;
			}
		}
		int y = (int) ev.getY();
		updateRefreshView((y - this.mLastMotionY) / 2);
		mPullDistance = (y - this.mLastMotionY) / 2;
	}

	private void changeRefreshView(boolean release) {
		if (mCurReleaseState != release) {
			mRefreshViewImage.setImageResource(R.drawable.arrow_down);
			mRefreshViewImage.clearAnimation();
			mRefreshViewImage.startAnimation(mReverseFlipAnimation);
			return ;
		}
		mCurReleaseState = release;
		mRefreshViewImage.clearAnimation();
		mRefreshViewImage.startAnimation(mFlipAnimation);
	}

	/**
	 * Updates the header views first, then records the state and notifies the listener. The direct
	 * IDLE-to-PULL switch in updateRefreshView bypasses this, so the listener never hears of it.
	 */
	private void changeState(int state) {
		switch (state) {
		case STATE_IDLE:
			// Passing 1 to setRefreshViewHeight means restore the 48dp resting height, not a 1px
			// header. The header shows the pull text and arrow again, and the cached pull amount
			// goes back to its starting 48dp, which lies below the 60dp threshold at any density.
			mRefreshViewImage.setVisibility(View.VISIBLE);
			mRefreshProgress.setVisibility(View.GONE);
			mRefreshViewText.setText(BMapApiApp.getInstance().getResources()
					.getString(R.string.continuetorefresh));
			mCurRefreshViewHeight = FeatureFunction.dip2px(mContext, TOP_LAYOUTHEIGHT);
			setRefreshViewHeight(1);
			break;
		case STATE_LOADING:
			mRefreshViewImage.setVisibility(View.GONE);
			mRefreshProgress.setVisibility(View.VISIBLE);
			mRefreshViewText.setText(BMapApiApp.getInstance().getResources()
					.getString(R.string.refreshloading));
			// Raw pixels, not dp: the header becomes 100px plus the 48dp base, and
			// mCurRefreshViewHeight becomes 100.
			setRefreshViewHeight(100);
			break;
		case STATE_PULL:
			mRefreshViewImage.setVisibility(View.VISIBLE);
			mRefreshProgress.setVisibility(View.GONE);
			mRefreshViewText.setText(BMapApiApp.getInstance().getResources()
					.getString(R.string.continuetorefresh));
			// mCurReleaseState starts false and the assignment in changeRefreshView only stores a
			// value equal to it, so true (pull) always plays the reverse flip and false (release)
			// plays the flip.
			changeRefreshView(true);
			break;
		case STATE_RELEASE:
			mRefreshViewImage.setVisibility(View.VISIBLE);
			mRefreshProgress.setVisibility(View.GONE);
			mRefreshViewText.setText(BMapApiApp.getInstance().getResources()
					.getString(R.string.starttorefresh));
			changeRefreshView(false);
			break;
		}
		mState = state;
		notifyStateChanged();
	}

	private void init(Context context) {
		mState = STATE_IDLE;
		mContext = context;
		float density = context.getResources().getDisplayMetrics().density;
		// Scales the threshold once. A second call would scale it again.
		REFRESH_VIEW_HEIGHT = (int) (REFRESH_VIEW_HEIGHT * density);
		mCurRefreshViewHeight = FeatureFunction.dip2px(context, TOP_LAYOUTHEIGHT);
		setVerticalFadingEdgeEnabled(false);
		setVerticalScrollBarEnabled(false);
		// Both animations rotate the arrow half a turn about its centre in 250ms. setFillAfter
		// keeps the final angle.
		mFlipAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mFlipAnimation.setDuration(250);
		mFlipAnimation.setFillAfter(true);
		mReverseFlipAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mReverseFlipAnimation.setDuration(250);
		mReverseFlipAnimation.setFillAfter(true);
	}

	/**
	 * 1 acts as a sentinel for the resting height. Any other value is added to the base in pixels;
	 * at density 2, 30 gives 30 + 96 = 126px.
	 */
	public void setRefreshViewHeight(int height) {
		if (height == 1)
			mRefreshView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					FeatureFunction.dip2px(mContext, TOP_LAYOUTHEIGHT)));
		else {
			mCurRefreshViewHeight= height;
			mRefreshView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, (int) (height + TOP_LAYOUTHEIGHT * mContext
							.getResources().getDisplayMetrics().density)));
		}
	}

	/**
	 * Bands are judged on mCurRefreshViewHeight from the previous call, not on pullHeight, so the
	 * state lags one sample. At density 2, 30 to 119 is the pull band and above 120 is the release
	 * band. Below 30, or exactly 120, only the height changes.
	 */
	private void updateRefreshView(int pullHeight) {
		// A finger at or above the down point leaves the header at its last height.
		if (pullHeight <= 0)
			return;
		if (REFRESH_VIEW_HEIGHT / 4 <= mCurRefreshViewHeight
				&& mCurRefreshViewHeight < REFRESH_VIEW_HEIGHT) {
			setRefreshViewHeight(pullHeight);
			// Switches to PULL without changeState, so the arrow does not animate and no listener
			// is called.
			if (mState == STATE_IDLE) {
				this.mRefreshViewText.setText(R.string.continuetorefresh);
				mState = STATE_PULL;
				mRefreshViewImage.setVisibility(View.VISIBLE);
				mRefreshProgress.setVisibility(View.GONE);
				return ;
			}
			if (mState != STATE_PULL && mState != STATE_IDLE)
				changeState(STATE_PULL);
			return ;
		}
		if (mCurRefreshViewHeight > REFRESH_VIEW_HEIGHT) {
			if (pullHeight > REFRESH_VIEW_HEIGHT)
				pullHeight = (int) (REFRESH_VIEW_HEIGHT + (pullHeight - REFRESH_VIEW_HEIGHT) * REFRESH_VIEW_HEIGHT * 2.45F / pullHeight);
			setRefreshViewHeight(pullHeight);
			if (mState == STATE_RELEASE)
				return ;
			changeState(STATE_RELEASE);
			return ;
		} else {
			setRefreshViewHeight(pullHeight);
			return ;
		}
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The old value is read before it is overwritten, so the step is measured against the
		// prior event.
		float lastInterceptY = mInterceptY;
		mInterceptY = ev.getY();
		// While loading, every touch goes to the grid.
		if (mState == STATE_LOADING)
			return false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			System.out.println("onInterceptTouchEvent.ACTION_CANCEL");
			break;
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The grid counts as at its top when its first item is visible with top 0, or when it
			// has no children. The gesture then needs a step of more than 5px downward, or a pull
			// already under way.
			if (mGridView.getFirstVisiblePosition() == 0
					&& (mGridView.getChildCount() == 0 || mGridView
							.getChildAt(0).getTop() == 0)
					&& (mInterceptY - lastInterceptY > 5 || mState == STATE_PULL || mState == STATE_RELEASE))
				mScrollingList = true;
			break;
		default:
			break;
		}
		// Intercept once, then reset so the next gesture starts fresh
		if (mScrollingList) {
			mScrollingList = false;
			return true;
		} else
			return false;
	}

	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			System.out.println("onTouchEvent.ACTION_CANCEL--"+mPullDistance+"--"+mCurRefreshViewHeight);
			if (mState == STATE_RELEASE) {
				// Divides the pixel height by density and uses the result as a pixel offset. At
				// density 2, 240 gives a 120px start.
				TranslateAnimation am= new TranslateAnimation(0, 0, (float)mCurRefreshViewHeight / mContext.getResources().getDisplayMetrics().density, 0);
				am.setInterpolator(AnimationUtils.loadInterpolator(this.getContext(), android.R.anim.accelerate_interpolator));
				am.setDuration(300);
				this.startAnimation(am);
				// Focus and selection stay off until onRefreshComplete turns them back on.
				mGridView.setFocusable(false);
				mGridView.setSelected(false);
				mRefreshViewImage.clearAnimation();
				refresh();
			} else if (mState == STATE_PULL) {
				TranslateAnimation am = new TranslateAnimation(0,0,mPullDistance,0);
				am.setDuration(200);
				am.setInterpolator(AnimationUtils.loadInterpolator(this.getContext(), android.R.anim.accelerate_decelerate_interpolator));
				this.startAnimation(am);
				changeState(STATE_IDLE);
			} else
				changeState(STATE_IDLE);
			break;
		case MotionEvent.ACTION_MOVE:
			applyHeaderHeight(ev);
			break;
		}
		// Consuming every event keeps the rest of the gesture coming here after the interception.
		return true;
	}

	public GridView getList() {
		return mGridView;
	}

	/**
	 * The other methods use these fields, so they depend on this lookup having run. The ids must
	 * exist among the inflated children.
	 */
	protected void onFinishInflate() {
		mRefreshView = (RelativeLayout) findViewById(R.id.refresh_view);
		mRefreshViewText = (TextView) findViewById(R.id.pull_to_refresh_text);
		mRefreshViewImage = (ImageView) findViewById(R.id.pull_to_refresh_image);
		mRefreshProgress = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);
		mRefreshViewImage.setImageResource(R.drawable.arrow_down);
		mGridView = (GridView) findViewById(R.id.service_gridview);
		mGridView.setSelected(false);
		mGridView.setFocusable(false);
	}

	private void notifyStateChanged() {
		if (mOnChangeStateListener != null)
			mOnChangeStateListener.onChangeState(this, mState);
	}
	
	public void onRefreshComplete() {
		this.mGridView.setFocusable(true);
		this.mGridView.setSelected(true);
		changeState(STATE_IDLE);
		// Slides the whole layout from 80px down to 1px over 600ms after the header has already
		// been reset.
		TranslateAnimation am = new TranslateAnimation(0, 0, 80, 1);
		am.setDuration(600);
		am.setInterpolator(AnimationUtils.loadInterpolator(this.getContext(), android.R.anim.accelerate_decelerate_interpolator));
		this.startAnimation(am);
	}

	public void refresh() {
		changeState(STATE_LOADING);
	}
	
	public void clickrefresh() {
		// changeState has just set mState, so the block below always runs, and the listener sees
		// RELEASE and then LOADING.
		changeState(STATE_RELEASE);
		if (mState == STATE_RELEASE) {
			TranslateAnimation am= new TranslateAnimation(0, 0, (float)mCurRefreshViewHeight / mContext.getResources().getDisplayMetrics().density, 0);
			am.setInterpolator(AnimationUtils.loadInterpolator(this.getContext(), android.R.anim.accelerate_interpolator));
			am.setDuration(300);
			this.startAnimation(am);
			mGridView.setFocusable(false);
			mGridView.setSelected(false);
			mRefreshViewImage.clearAnimation();
			refresh();
		}
	}

	/**
	 * Only one listener is kept, and a new one replaces the old. Passing null stops notifications,
	 * because notifyStateChanged checks for null.
	 */
	public void setOnChangeStateListener(OnChangeStateListener onChangeStateListener) {
		mOnChangeStateListener = onChangeStateListener;
	}

	/**
	 * Receives the view and the new state constant after each changeState call.
	 */
	public interface OnChangeStateListener {
		public void onChangeState(MyPullToRefreshGridView refreshView,
				int state);
	}
}
