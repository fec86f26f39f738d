/*
 * Shows a full-width bottom card with one live user's profile and role-dependent action buttons.
 * bindUser fills in name, region, sex icon and avatar, and chooses which buttons are visible. It
 * dereferences the views found in initViews, and it must run before any tap, because clickListener
 * reads the bound user's id. Kick, positive and agree taps call the listener with that id, and any
 * click handled by clickListener closes the dialog.
 */
package app.live.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.activity.livebase.model.LiveUserBean;
import com.dormevio.zhiyue.android.view.activity.livebase.user.UserConsole;

import image.ImageLoader;

public class LiveUserInfoDialog extends BaseLiveDialog {

    public ImageView avatarView;
    public TextView nameView;
    public TextView areaView;
    public ImageView sexView;
    public UserActionListener listener;
    public LinearLayout agreeLayout;
    public TextView positiveButton;
    public TextView negativeButton;
    public TextView kitoutButton;
    public TextView agreeButton;
    public LiveUserBean user;

    public LiveUserInfoDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_user_info;
    }

    @Override
    public void bindListeners() {
        positiveButton.setOnClickListener(clickListener);
        kitoutButton.setOnClickListener(clickListener);
        agreeButton.setOnClickListener(clickListener);
    }

    @Override
    public void initViews(View view) {
        avatarView = view.findViewById(R.id.avatar);
        nameView = view.findViewById(io.rong.sight.R.id.name);
        areaView = view.findViewById(R.id.area);
        sexView = view.findViewById(R.id.sex);
        agreeLayout=view.findViewById(R.id.agree_layout);
        positiveButton=view.findViewById(R.id.positive_btn);
        negativeButton=view.findViewById(R.id.negative_btn);
        kitoutButton=view.findViewById(R.id.kitout_btn);
        agreeButton=view.findViewById(R.id.agree_btn);
    }

    public void bindUser(LiveUserBean data,boolean sendedMic,boolean sendedOperationPerm,boolean haveOperationPerm,UserConsole.RoleEnum role) {
        user = data;
        nameView.setText(data.getNickname());
        // A sex value of 2 shows the woman icon; any other value shows the man icon.
        sexView.setImageResource(data.getSex() == 2 ? R.drawable.live_sex_woman : R.drawable.live_sex_man);
        areaView.setText(data.getRegion());
        ImageLoader.getInstance().loadImage(avatarView,data.getHeadImg());
        // A MASTER without operation permission gets kick plus one more button. An
        // operation-permission request already sent shows negative, checked before the mic
        // request; a mic request only shows the agree layout; neither shows positive. An ANCHOR
        // without permission gets only kick. The first two branches only make buttons visible, so
        // other buttons keep the visibility set by the layout or an earlier bindUser call.
        if (role == UserConsole.RoleEnum.MASTER && !haveOperationPerm) {
            kitoutButton.setVisibility(View.VISIBLE);
            if(sendedMic || sendedOperationPerm){
                if(sendedOperationPerm){
                    negativeButton.setVisibility(View.VISIBLE);
                }else {
                    agreeLayout.setVisibility(View.VISIBLE);
                }
            }else {
                positiveButton.setVisibility(View.VISIBLE);
            }
        } else if (role == UserConsole.RoleEnum.ANCHOR && !haveOperationPerm){
            kitoutButton.setVisibility(View.VISIBLE);
        } else {
            kitoutButton.setVisibility(View.GONE);
            agreeLayout.setVisibility(View.GONE);
            positiveButton.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    public void setListener(UserActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only kick, positive and agree have this listener set in bindListeners; every click it
     * receives ends in dismiss, whether or not a listener is present.
     */
    public View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.kitout_btn:
                    if(listener!=null){
                        listener.onKitoutBtnClick(user.getUserId());
                    }
                    break;
                case R.id.positive_btn:
                    if(listener!=null){
                        listener.onPositiveBtnClick(user.getUserId());
                    }
                    break;
                case R.id.agree_btn:
                    if(listener!=null){
                        // The agree action always reports a time of 0.
                        listener.onAgreeBtnClick(user.getUserId(),0);
                    }
                    break;
            }
            dismiss();
        }
    };

    public interface UserActionListener {
        void onPositiveBtnClick(String userId);

        void onKitoutBtnClick(String userId);

        void onAgreeBtnClick(String userId,int time);
    }
}
