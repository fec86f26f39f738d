package com.dormevio.zhiyue.android.view.activity;

/** A swipe-to-close screen with the frame's no-data and error views; the base of the posting and ticket screens. */
public class FrameActivity extends FrameActivityBase {
}
