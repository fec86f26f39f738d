/*
 * Shows a paged, pull-to-refresh list of room viewers in a bottom sheet and reports the
 * accumulated list when it closes. The Builder seeds the dialog with a caller-supplied user list,
 * mic-user set and room id, then wires the adapter, the list listeners and a dismiss callback.
 * Every show(), pull-down refresh and load-more goes through liveGetViewers, which fetches a page
 * of default_size users from the stored offset, replaces or extends the data, and moves offset to
 * the server's next value. An invite tap hands the user to the hosting activity and closes the
 * dialog. On dismiss, the list goes to the registered OnDataRefreshListener.
 */
package com.dormevio.zhiyue.android.view.activity.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.live.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.live.LiveRoomActivity;
import com.dormevio.zhiyue.android.view.activity.live.LiveRoomAudienceAdapter;
import com.dormevio.zhiyue.android.view.activity.live.model.EnterRoomModel;
import com.dormevio.zhiyue.android.view.activity.live.model.LiveViewersModel;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import http.HttpResponse;

import callback.JsonResponseCallback;

public class LiveRoomAudienceDialog extends Dialog {

    private LiveRoomAudienceAdapter adapter;
    /**
     * The Builder swaps this for the caller's own list, so pages loaded here change that same list
     * object.
     */
    private List<EnterRoomModel.LiveUserInfo> data = new ArrayList<>();
    private LoadMoreListView listView;
    private ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();

    /**
     * Position of the next page to request; it takes the server's next value after each successful
     * reply and is reset to 0 only by pull-to-refresh.
     */
    private int offset = 0;
    /**
     * Page size sent as the size argument of every request.
     */
    private static final  int default_size = 20;

    /**
     * Room id sent with each viewer request and with mic invites.
     */
    public String id;
    private Context context;

    private  Set<String> micUsers;

    public LiveRoomAudienceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void show() {
        // The fetch starts after the window is visible and uses the current offset, which is not
        // reset here, so showing the dialog again continues from the last stored position.
        super.show();
        liveGetViewers(id,String.valueOf(offset),String.valueOf(default_size));
    }

    private LoadMoreListView.LoadMoreListener loadmoreListener = new LoadMoreListView.LoadMoreListener() {
        @Override
        public boolean onLoadMore() {
            liveGetViewers(id,String.valueOf(offset),String.valueOf(default_size));
            return false;
        }
    };

    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // Resetting first makes the request ask for "0", which the response handler treats as
            // a full replacement of the list.
            offset = 0;
            liveGetViewers(id,String.valueOf(offset),String.valueOf(default_size));
        }
    };

    public static class Builder {
        private LiveRoomAudienceDialog dialog;
        private View view;

        private LoadMoreListView listView;

        /**
         * The context has to be a LiveRoomActivity because the invite handler casts it, and
         * liveUsers becomes the dialog's data list itself.
         */
        public Builder(Context context, String id, boolean hasRight, List<EnterRoomModel.LiveUserInfo> liveUsers, Set<String> micUsers) {
            dialog = new LiveRoomAudienceDialog(context, R.style.MyDialogStyle);
            dialog.id = id;
            dialog.data = liveUsers;
            dialog.micUsers = micUsers;

            view = LayoutInflater.from(context).inflate(R.layout.dialog_live_audience_list_dialog,null);
            listView = view.findViewById(R.id.list);
            dialog.listView = listView;

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width= WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.horizontalMargin=0;
            window.setAttributes(layoutParams);

            // The adapter gets the same list object that liveGetViewers later clears and fills, so
            // notifyDataSetChanged there refreshes these rows.
            dialog.adapter = new LiveRoomAudienceAdapter(context,hasRight,id);
            dialog.adapter.setData(dialog.data, dialog.micUsers);

            // An invite tap asks the activity to invite that user onto the mic for this room, then
            // closes the list.
            dialog.adapter.setOnInviteBtnClick(new LiveRoomAudienceAdapter.OnInviteBtnClick() {
                @Override
                public void onInviteBtnClick(EnterRoomModel.LiveUserInfo liveUserInfo) {
                    ((LiveRoomActivity)context).liveInviteMic(liveUserInfo,dialog.id);
                    dialog.dismiss();
                }
            });

            listView.setAdapter(dialog.adapter);

            listView.setLoadMoreListener(dialog.loadmoreListener);
            listView.setOnRefreshListener(dialog.onRefreshListener);

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            // dialog.listener is read at dismiss time, so a listener set later through
            // setOnDataRefreshListener still gets the data; with none set nothing is reported.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (dialog.listener!=null){
                        dialog.listener.onDataRefresh(dialog.data);
                    }
                }
            });
        }

        public Dialog build() {
            dialog.setContentView(view);
            return dialog;
        }

        public Builder setOnDataRefreshListener(OnDataRefreshListener listener){
            dialog.listener = listener;
            return this;
        }

    }

    /**
     * The request is keyed by room id, offset and size as strings; the callback below applies the
     * reply to data, offset and the list's footer state.
     */
    public void liveGetViewers(String id,String offset,String size) {
        zhiyueModel.liveGetViewers(this, id, offset, size, new JsonResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                // Called before any check, so the refresh indicator stops on success and failure
                // alike.
                listView.onRefreshComplete();
                if (response.isSuccess()) {
                    LiveViewersModel model = (LiveViewersModel) response.getData();
                    if (model.code==0) {
                        // This offset is the requested string parameter, not the field, so a
                        // request for "0" replaces the list and any other offset appends to it.
                        if (Integer.parseInt(offset)==0){
                            data.clear();
                        }
                        data.addAll(model.data.items);

                        adapter.notifyDataSetChanged();

                        // Example: show() requests offset 0, size 20; a reply with next 20 stores
                        // 20, so load-more asks for offset 20; a later reply with next -1 marks
                        // the end.
                        LiveRoomAudienceDialog.this.offset = model.data.next;
                        if (model.data.next==-1){
                            listView.setNoMoreData();
                        }else {
                            listView.setMore(loadmoreListener);
                        }
                    }else {
                        // A non-zero code shows the server's message and keeps load-more enabled
                        // so the user can try again.
                        ToastUtils.show(context,model.message);
                        listView.setMore(loadmoreListener);
                    }
                } else {
                    // A failed request gives no message but also leaves load-more available.
                    listView.setMore(loadmoreListener);
                }
            }

            @Override
            public Class parserResultBean() {
                return  LiveViewersModel.class;
            }
        });
    }

    /**
     * Set through the Builder and called only from the dismiss listener.
     */
    private OnDataRefreshListener listener;

    /**
     * Receives the full list the dialog holds when it closes, including pages loaded while it was
     * open.
     */
    public interface OnDataRefreshListener{
        void onDataRefresh(List<EnterRoomModel.LiveUserInfo> data);
    }
}
