package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The topic card's pile of the avatars of the users who took part (the topic grid's form of AvatarPileUpViewTopicUx). */
public class AvatarPileUpViewTopic extends AvatarPileUpViewTopicUx {

    public AvatarPileUpViewTopic(Context context) {
        super(context);
    }

    public AvatarPileUpViewTopic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
