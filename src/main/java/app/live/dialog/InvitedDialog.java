/*
 * Shows an invitation with the inviter's profile, Accept and Refuse buttons, and a countdown that
 * closes the dialog on its own. bindUser fills the views and wires both buttons to the
 * InvitedActionListener with the given position. show docks the window at the bottom and starts
 * the countdown, and dismiss stops it. bindUser reads views assigned in initViews, so the dialog
 * must have been created before it is called.
 */
package app.live.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveUserBean;

import image.ImageLoader;

/**
 * 邀请弹窗
 **/
public class InvitedDialog extends BaseLiveDialog {

    public ImageView avatarView;
    public TextView nameView;
    public TextView areaView;
    public ImageView sexView;
    public TextView masterTipView;
    public TextView agreeButton;
    public TextView refuseButton;

    public LiveUserBean user;
    public int position;

    /**
     * Remaining seconds, reset to 10 on each show.
     */
    public int countdown = 10;
    /**
     * Built with no looper argument, so it posts to the looper of the thread that created the
     * dialog.
     */
    public Handler handler = new Handler();

    public InvitedActionListener listener;

    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // The task runs at once on show and then once a second. Starting from 10 it counts 9,
            // 8 down to 0, updating the Accept label on each tick, and the run after reaching 0
            // dismisses the dialog, about ten seconds after show.
            if(countdown <= 0){
                dismiss();
            }else{
                countdown--;
                agreeButton.setText("接受（" + countdown + "s）");
                handler.postDelayed(this, 1000);
            }
        }
    };

    public InvitedDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_invited;
    }

    @Override
    public void initViews(View view) {
        avatarView = view.findViewById(R.id.avatar);
        nameView = view.findViewById(io.rong.sight.R.id.name);
        areaView = view.findViewById(R.id.area);
        sexView = view.findViewById(R.id.sex);
        masterTipView = view.findViewById(R.id.master_tip);
        agreeButton = view.findViewById(R.id.agree_btn);
        refuseButton = view.findViewById(R.id.refuse_btn);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing the pending tick here stops the countdown whether the dialog closes by timeout
        // or by a button.
        handler.removeCallbacks(countdownTask);
    }

    public void bindUser(LiveUserBean user, int position) {
        this.user = user;
        this.position = position;
        nameView.setText(user.getNickname());
        // Sex value 2 picks the woman icon; any other value picks the man icon.
        sexView.setImageResource(user.getSex() == 2 ? R.drawable.live_sex_woman : R.drawable.live_sex_man);
        areaView.setText(user.getRegion());
        masterTipView.setText("房主\"" + user.getNickname() + "\"邀请你上麦");
        ImageLoader.getInstance().displayImage(avatarView, user.getHeadImg());

        // The lambdas pass the position given here, so each rebind replaces the earlier click
        // handlers.
        agreeButton.setOnClickListener(v -> onAcceptClick(position, v));
        refuseButton.setOnClickListener(v -> onRefuseClick(position, v));
    }

    private void onRefuseClick(int position, View v) {
        if(listener != null){
            listener.onRefuse(position);
        }
        dismiss();
    }

    private void onAcceptClick(int position, View v) {
        if(listener != null){
            listener.onAccept(position);
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0f;
        window.setAttributes(lp);

        setCanceledOnTouchOutside(false);

        countdown = 10;
        handler.post(countdownTask);
    }

    public interface InvitedActionListener {
        void onAccept(int position);
        void onRefuse(int position);
    }

    public void setListener(InvitedActionListener listener) {
        this.listener = listener;
    }
}
