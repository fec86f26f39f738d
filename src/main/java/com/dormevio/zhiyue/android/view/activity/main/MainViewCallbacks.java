package com.dormevio.zhiyue.android.view.activity.main;

/** What a main feed tells its screen: whether it is busy, and its refresh indicator. */
public interface MainViewCallbacks {
    boolean isBusy();

    void setRefreshing(boolean refreshing);
}
