/*
 * Shows a list dialog docked at the bottom of the screen, holding a LoadMoreListLayout built from
 * the room id, list type and role given to the constructor. The base onCreate inflates the layout.
 * initViews then creates the list and adds it to the container, and bindListeners attaches
 * dataListener, so the list exists before its listener is set. A tap on an item goes through
 * itemListener to avatarListener and closes the dialog, while list updates go through dataListener
 * to updateListener. Both outside listeners are read when an event happens, so their setters may
 * be called before or after show.
 */
package app.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.view.activity.live2.view.LoadMoreListLayout;
import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveMicUserBean;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;

import io.rong.imkit.R;

import java.util.List;

/**
 * 观众列表对话框
 **/
public class AudienceListDialog extends BaseLiveDialog {

    public LoadMoreListLayout listLayout;
    public FrameLayout container;
    public TextView titleView;
    public LoadMoreListLayout.OnMicUserActionListener avatarListener;
    public UserConsole.RoleEnum role;
    public String roomId;
    public int listType;
    /**
     * Sent in place of the row index when btnType is 3; it stays 0 unless setAudienceCount is
     * called.
     */
    public int audienceCount = 0;
    public LoadMoreListLayout.OnAudienceListUpdateListener updateListener;

    /**
     * Forwards a tap only when an outside listener is set, but closes the dialog on every tap
     * either way.
     */
    public final LoadMoreListLayout.OnMicUserActionListener itemListener = new LoadMoreListLayout.OnMicUserActionListener() {
        @Override
        public void onAvatarClick(String userId) {
            if(avatarListener != null){
                avatarListener.onAvatarClick(userId);
            }
            dismiss();
        }

        @Override
        public void onBtnClick(String userId, int index, int btnType) {
            if(avatarListener != null){
                // For btnType 3 the current audienceCount is sent instead of the row index: with
                // index 5 and audienceCount 42 the listener gets 42, and any other btnType gets 5.
                avatarListener.onBtnClick(userId, btnType == 3 ? audienceCount : index, btnType);
            }
            dismiss();
        }
    };

    public final LoadMoreListLayout.OnAudienceListUpdateListener dataListener = new LoadMoreListLayout.OnAudienceListUpdateListener() {
        @Override
        public void onAudienceListUpdate(List<LiveMicUserBean> list) {
            if(updateListener != null){
                updateListener.onAudienceListUpdate(list);
            }
        }
    };

    public AudienceListDialog(@NonNull Context context, String roomId, UserConsole.RoleEnum role, int listType) {
        super(context);
        this.role = role;
        this.roomId = roomId;
        this.listType = listType;
    }

    @Override
    public void initViews(View view) {
        titleView = view.findViewById(R.id.tv_title);
        container = view.findViewById(com.sigmob.sdk.R.id.container);
        listLayout = new LoadMoreListLayout(getContext(), roomId, listType, role, itemListener);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        container.addView(listLayout, lp);

        // List type 3 hides the title view; other types keep the visibility set in the layout.
        if(listType == 3){
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return cn.dorvavia.R.layout.dialog_live_audience_list;
    }

    @Override
    public void bindListeners(){
        listLayout.setOnDataUpdateListener(dataListener);
    }

    @Override
    public void show() {
        super.show();
        if(getWindow() == null){
            return;
        }

        Window window = getWindow();
        // These settings come after super.show, so they replace the centered gravity set by the
        // base class: the window sits at the bottom, fills the width and is 321 dp tall.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dp2px(getContext(), 321f);
        window.setAttributes(lp);
        // The first show runs onCreate, which turns touch-outside cancel off; turning it on again
        // here means a tap outside closes this dialog.
        setCanceledOnTouchOutside(true);
    }

    public void setAvatarListener(LoadMoreListLayout.OnMicUserActionListener listener) {
        this.avatarListener = listener;
    }

    public void setAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }

    public void setUpdateListener(LoadMoreListLayout.OnAudienceListUpdateListener updateListener) {
        this.updateListener = updateListener;
    }
}
