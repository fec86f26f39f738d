package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;

import io.rong.imkit.widget.adapter.ConversationListAdapter;

/**
 * The app's conversation list adapter: the kit's rows, for one list type (0 all, 1 jobs, 2 dating) of a column
 * (clipId); each change of the list tells the listener how many conversations it now holds.
 */
public class CuttConversationListAdapter extends ConversationListAdapter {

    public interface NotifyDataSetChangedListener {
        void onNotifyDataSetChanged(int listSize);
    }

    private NotifyDataSetChangedListener notifyListener;
    private int conversationListType;
    private String clipId = "";

    public CuttConversationListAdapter(Context context) {
        super(context);
    }

    public void setNotifyListener(NotifyDataSetChangedListener listener) {
        this.notifyListener = listener;
    }

    public void setConversationListType(int conversationListType) {
        this.conversationListType = conversationListType;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (notifyListener != null) {
            notifyListener.onNotifyDataSetChanged(getCount());
        }
    }
}
