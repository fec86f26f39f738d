package com.dormevio.zhiyue.android.view.activity.main.list;

/** Where a main list's rows show their picture: on the left, on the right, or as a topic (picture above). */
public enum MainListPicStyle {
    PIC_LEFT, PIC_RIGHT, PIC_TOPIC
}
