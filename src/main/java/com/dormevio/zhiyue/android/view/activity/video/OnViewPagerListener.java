package com.dormevio.zhiyue.android.view.activity.video;

/**
 * Page events of ViewPagerLayoutManager: the first page laid out, a page settled on (and whether
 * it is the last), a page scrolled away (forward or back).
 */
public interface OnViewPagerListener {

    void onInitComplete();

    void onPageSelected(int position, boolean isBottom);

    void onPageRelease(boolean isNext, int position);
}
