package com.dormevio.zhiyue.android.utils;

/** A step to run when something has finished. */
public interface Callback {
    void call();
}
