/*
 * Makes a RecyclerView move one page at a time by attaching a PagerSnapHelper once the layout
 * manager joins a window. Scroll distance along the orientation accumulates in mDrift; when a
 * child detaches, that distance decides the flag passed to onPageRelease. About 250 ms after
 * scrolling goes idle, the snapped child is looked up and onPageSelected receives its position and
 * whether it is the last item. An attach listener calls onInitComplete, and every listener call is
 * skipped while no listener is set.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.utils.DensityUtils;

public class ViewPagerLayoutManager extends LinearLayoutManager {

	private static final String TAG = "ViewPagerLayoutManager";
	private OnViewPagerListener mOnViewPagerListener;

	private PagerSnapHelper mPagerSnapHelper;

	public ViewPagerLayoutManager(Context context, int orientation) {
		super(context, orientation, false);
		init();
	}

	public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
		init();
	}

	private void init() {
		mPagerSnapHelper = new PagerSnapHelper();
	}

	@Override
	public void onAttachedToWindow(RecyclerView view) {
		super.onAttachedToWindow(view);
		// Both the snap helper and the child attach listener need the RecyclerView, so they are
		// registered here and not in the constructor; mRecyclerView is kept for
		// scrollToNextPosition.
		mPagerSnapHelper.attachToRecyclerView(view);
		mRecyclerView = view;

		mRecyclerView.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
	}

	@Override
	public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
		super.onDetachedFromWindow(view, recycler);
		view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		super.onLayoutChildren(recycler, state);
	}

	@Override
	public void onScrollStateChanged(int state) {

		if (state == RecyclerView.SCROLL_STATE_IDLE) {
			// Resetting at idle makes the next release check measure only the following gesture.
			mDrift = 0;
			// resolve the snapped page once the scroll has settled
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					View snapView = mPagerSnapHelper.findSnapView(ViewPagerLayoutManager.this);
					if (snapView != null) {
						currentPosition = getPosition(snapView);
						if (null != mOnViewPagerListener) {
							// Example: with 10 items, settling on position 9 passes true as the
							// second argument; the position is also saved for
							// scrollToNextPosition.
							mOnViewPagerListener.onPageSelected(currentPosition, currentPosition == (getItemCount() - 1));
						}
					}
				}
			}, 250);
		}
	}

	private RecyclerView mRecyclerView;

	private int mDrift;//位移，用来判断移动方向

	private int currentPosition = 0;

	private RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
		@Override
		public void onChildViewAttachedToWindow(View view) {
			// Fires whenever a child attaches while it is the only one laid out, which is the case
			// for the first page of a freshly filled list.
			if (null != mOnViewPagerListener && getChildCount() == 1) {
				mOnViewPagerListener.onInitComplete();
			}
		}

		@Override
		public void onChildViewDetachedFromWindow(View view) {

			// The distance scrolled since the last idle state is compared. On a 1920px
			// tall screen a vertical drift must exceed 384px. Backward (negative) steps never count
			// as a release.
			if ((getOrientation() == RecyclerView.VERTICAL && mDrift > DensityUtils.screenHeight * 0.2F)
					|| ((getOrientation() == RecyclerView.HORIZONTAL && mDrift > DensityUtils.screenWidth * 0.2F))) {
				if (null != mOnViewPagerListener) {
					mOnViewPagerListener.onPageRelease(true, getPosition(view));
				}

			} else {
				if (null != mOnViewPagerListener) {
					mOnViewPagerListener.onPageRelease(false, getPosition(view));
				}
			}
		}
	};


	private int offsetY = 0;
	private int offsetX = 0;

	@Override
	public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
		if (getOrientation() == RecyclerView.VERTICAL) {
			// The requested dy is added, not the amount super actually consumes, so pushing past
			// the end of the list still grows mDrift; offsetY counts every dy whatever the
			// orientation.
			mDrift += dy;
		}
		offsetY += dy;
		return super.scrollVerticallyBy(dy, recycler, state);
	}

	@Override
	public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
		if (getOrientation() == RecyclerView.HORIZONTAL) {
			mDrift += dx;
		}
		offsetX += dx;
		return super.scrollHorizontallyBy(dx, recycler, state);
	}

	int startY = 0;
	int startX = 0;

	/**
	 * Overrides the index that scrollToNextPosition advances from; the idle handler overwrites it
	 * again after the next settle.
	 */
	public void setCurrentPosition(int mCurrentPosition) {
		currentPosition = mCurrentPosition;
	}

	/**
	 * Needs onAttachedToWindow to have run, since mRecyclerView is null before that; the target is
	 * currentPosition + 1 as is, so callers decide whether a next item exists.
	 */
	public void scrollToNextPosition() {
		if (getOrientation() == RecyclerView.VERTICAL) {
			mRecyclerView.getHeight();
			mRecyclerView.getHeight();
		} else {
			mRecyclerView.getWidth();
			mRecyclerView.getWidth();
		}
		smoothScrollToPosition(mRecyclerView, null, currentPosition + 1);
	}

	ValueAnimator mAnimator = null;

	/**
	 * Callbacks read this field when they fire, so the listener can be replaced at any time, and
	 * setting null silences them.
	 */
	public void setOnViewPagerListener(OnViewPagerListener listener) {
		this.mOnViewPagerListener = listener;
	}
}
