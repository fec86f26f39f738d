/*
 * Extends the IM kit's conversation list so that row taps are debounced, then open either a
 * grouped sub-list or a chat carrying the clip id, and are logged as click events. The adapter is
 * a CuttConversationListAdapter that onResolveAdapter creates once and then reuses. The list type,
 * notify listener and clip id set on the fragment are pushed into that adapter. A
 * ShouldFilterListener supplied from outside decides which conversations are filtered.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.utils.Logger;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.sight.R;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.EventLogger;

public class CuttConversationListFragment extends ConversationListFragment {
    private final static String TAG = "CuttConversationListFragment";
    /**
     * Created lazily in onResolveAdapter. setClipId and refreshConversationList dereference it
     * directly, so they must run after the adapter has been resolved.
     */
    CuttConversationListAdapter mAdapter;
    Context context;
    ShouldFilterListener filterListener;
    /**
     * This value reaches the adapter only inside onResolveAdapter, so setConversationListType has
     * to be called before the kit resolves the adapter.
     */
    int conversationListType = 0;
    String clipId = "";
    CuttConversationListAdapter.NotifyDataSetChangedListener notifyListener;

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        // The last tap time is kept on the row view itself and is overwritten on every tap, so the
        // one-second window restarts each time. For example, taps at 5000, 5600 and 6400 ms give
        // gaps of 600 and 800, and only the first tap opens a conversation.
        Long lastClickTime = (Long) view.getTag(R.id.rc_debounceClick_last_timestamp);
        long currentClickTime = SystemClock.uptimeMillis();
        view.setTag(R.id.rc_debounceClick_last_timestamp,currentClickTime);
        UIConversation conver = mAdapter.getItem(position);
        if ((lastClickTime == null || Math.abs(currentClickTime - lastClickTime) > 1000)
                && position >= 0 && position < mAdapter.getCount()) { //1秒
            Conversation.ConversationType conversationType = conver.getConversationType();

            if (getGatherState(conversationType)) { //判断是都支持聚合显示
                RongIM.getInstance().startSubConversationList(context, conversationType);
            } else {
                // If a registered behavior listener returns true, it has taken over the tap and
                // the default opening below is skipped.
                if (RongContext.getInstance().getConversationListBehaviorListener() != null
                        && RongContext.getInstance().getConversationListBehaviorListener().onConversationClick(context, view, conver)) {
                    return;
                }
                // Zeroes the row's unread badge locally before the conversation screen opens.
                conver.setUnReadMessageCount(0);
                Bundle bundle = new Bundle();
                bundle.putString("clipId", clipId);
                bundle.putString("src", "conversationList");
                RongIM.getInstance().startConversation(context, conversationType, conver.getConversationTargetId(), conver.getUIConversationTitle(), bundle);
            }
        }
        // Runs for debounced taps and for grouped-list opens too, but not when the behavior
        // listener consumed the tap, because that path returns early.
        click(conver.getConversationTargetId(), "", position);
    }

    private void click(String conversationId, String pageId, int position) {
        try {
            JSONObject js = new JSONObject();
            js.putOpt("page", "MESSAGE_PAGE");
            js.putOpt("from_id", clipId);

            JSONObject c = new JSONObject();
            c.putOpt("ctype", "");

            JSONObject id = new JSONObject();
            id.putOpt("type", "CHAT");
            id.putOpt("id", conversationId);

            c.putOpt("id", id);

            JSONObject po = new JSONObject();
            po.putOpt("pos", 1);
            // Position is reported one-based on the x axis: the first row, position 0, is sent as
            // pos_x 1, while pos stays fixed at 1 and pos_y at -1.
            po.putOpt("pos_x", position + 1);
            po.putOpt("pos_y", -1);

            c.putOpt("position", po);

            EventLogger.logEvent("CLICK", js, c);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        this.context = context;
        if (mAdapter == null)
            mAdapter = new CuttConversationListAdapter(context);

        // The adapter instance survives repeated resolution, so the current list type and any
        // notify listener are reapplied on each call.
        mAdapter.setConversationListType(conversationListType);
        if (notifyListener != null) {
            mAdapter.setNotifyListener(notifyListener);
        }
        return mAdapter;

    }

    public void refreshConversationList(Uri mUri) {
        Logger.debug(TAG, "refreshConversationList   uri : " + mUri.toString());
        // Clears the rows and notifies first, so the old list disappears before initFragment
        // reloads conversations for the new uri.
        mAdapter.removeAll();
        mAdapter.notifyDataSetChanged();
        initFragment(mUri);
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
        mAdapter.setClipId(clipId);
    }

    public void setNotifyListener(CuttConversationListAdapter.NotifyDataSetChangedListener listener) {
        this.notifyListener = listener;
        // Also stored on the fragment, so an adapter created later still receives it in
        // onResolveAdapter.
        if (mAdapter != null) mAdapter.setNotifyListener(this.notifyListener);
    }

    @Override
    public boolean shouldFilterConversation(Conversation.ConversationType type, String targetid) {
        if (filterListener != null) {
            // With no listener set, the answer is false for every conversation.
            return filterListener.onShouldFilterListener(type, targetid);
        }
        return false;
    }

    @Override
    public void initFragment(Uri uri) {
        super.initFragment(uri);
    }

    public void setConversationListType(int conversationListType) {
        this.conversationListType = conversationListType;
    }

    public void setFilterListener(ShouldFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public interface ShouldFilterListener {
        boolean onShouldFilterListener(Conversation.ConversationType type, String targetid);
    }
}
