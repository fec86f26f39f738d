/*
 * Shows a bottom action sheet for one stream with detail, mute, kick-out and cancel buttons.
 * bindUser stores the stream and the showMute flag, hides the mute button when showMute is false
 * and picks its label. Each action button then reports the stream id and showMute to the
 * MicUserControlListener and closes the sheet, while cancel only closes it.
 */
package app.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.dorvavia.R;

import liveroom.Stream;

/**
 * 上麦人员操作弹窗
 **/
public class MicUserControlDialog extends BaseLiveDialog {

    public Stream user;
    public boolean showMute;

    public TextView detailButton;
    public TextView cancelButton;
    public TextView kickoutButton;
    public LinearLayout muteButton;
    public TextView muteButtonText;
    public MicUserControlListener listener;

    public MicUserControlDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The three action handlers read user when clicked, so bindUser must have run before any of
     * them is tapped; without a listener they still dismiss.
     */
    @Override
    public void bindListeners() {
        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDetailBtnClick(user.getStreamId(), showMute);
                }
                dismiss();
            }
        });
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMuteBtnClick(user.getStreamId(), showMute);
                }
                dismiss();
            }
        });
        kickoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDownMicClick(user.getStreamId(), showMute);
                }
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_mic_user_control;
    }

    @Override
    public void initViews(View view) {
        detailButton = view.findViewById(R.id.detail_btn);
        muteButton = view.findViewById(R.id.mute_btn);
        kickoutButton = view.findViewById(R.id.kickout_btn);
        cancelButton = view.findViewById(R.id.cancel_btn);
        muteButtonText = view.findViewById(R.id.mute_btn_text);
    }

    /**
     * Uses the views from initViews, so call it after the dialog has been created.
     */
    public void bindUser(Stream user, boolean showMute) {
        this.user = user;
        this.showMute = showMute;

        muteButton.setVisibility(showMute ? View.VISIBLE : View.GONE);

        // A bitrate of 0 or 1 selects the first label; any other value, such as 2, selects the
        // second.
        if(user.getBitrate() == 0 || user.getBitrate() == 1){
            muteButtonText.setText("禁言");
        }else{
            muteButtonText.setText("取消禁言");
        }
    }

    @Override
    public void show() {
        // After super.show the window moves to the bottom, its decor padding is cleared and its
        // width becomes full screen with no side margin, replacing the base centering.
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0f;
        window.setAttributes(lp);
        // Set after super.show so it replaces the false set during the first onCreate; a tap
        // outside closes the sheet.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Each callback receives the bound stream's id and the showMute flag given to bindUser.
     */
    public interface MicUserControlListener {
        void onDetailBtnClick(String streamId, boolean showMute);
        void onDownMicClick(String streamId, boolean showMute);
        void onMuteBtnClick(String streamId, boolean showMute);
    }

    public void setListener(MicUserControlListener listener) {
        this.listener = listener;
    }
}
