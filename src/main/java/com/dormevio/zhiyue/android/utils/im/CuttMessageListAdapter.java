package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;

import io.rong.imkit.widget.adapter.MessageListAdapter;

/**
 * The message list that CuttConversationFragment installs in the conversation screen.
 */
public class CuttMessageListAdapter extends MessageListAdapter {
    public CuttMessageListAdapter(Context context) {
        super(context);
    }
}
