/*
 * Builds a full-width bottom sheet that shows an inviter's name above cancel and confirm buttons.
 * The Builder constructor inflates the layout, looks up the views and configures the window right
 * away, so the setters can run in any order and fill views in place. build() then attaches that
 * layout as the dialog's content and returns the dialog. Each button handler runs the caller's
 * listener first and then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.dorvavia.R;

public class ChatroomInviteDialog extends Dialog {

    public ChatroomInviteDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private ChatroomInviteDialog dialog;
        private View view;

        private TextView name;
        private Button cancel;
        private Button confirm;

        public Builder(Context context) {
            dialog = new ChatroomInviteDialog(context, R.style.MyDialogStyle);
            view = LayoutInflater.from(context).inflate(R.layout.dialog_chatroom_invite,null);
            name = view.findViewById(io.rong.sight.R.id.name);
            cancel = view.findViewById(R.id.cancel);
            confirm = view.findViewById(R.id.confirm);

            // Bottom gravity, zero decor padding and MATCH_PARENT width together make the window
            // span the screen edge to edge along the bottom.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width= WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.horizontalMargin=0;
            window.setAttributes(layoutParams);

            // Back press and outside taps cannot close this dialog, so it closes only through a
            // button whose listener was set with the setters below.
            dialog.setCancelable(false);
        }

        /**
         * The content view is attached only here, so build() has to run before the dialog is
         * shown.
         */
        public Dialog build() {
            dialog.setContentView(view);
            return dialog;
        }

        public Builder setCancelClickListener(View.OnClickListener onClickListener) {
            // The caller's listener runs before dismiss; a null listener throws only when the
            // button is clicked, not when it is set here.
            cancel.setOnClickListener(v -> {
                onClickListener.onClick(v);
                dialog.dismiss();
            });
            return this;
        }

        public Builder setConfirmClickListener(View.OnClickListener onClickListener) {
            confirm.setOnClickListener(v -> {
                onClickListener.onClick(v);
                dialog.dismiss();
            });
            return this;
        }

        public Builder setInviterName(String inviterName) {
            name.setText(inviterName);
            return this;
        }

    }
}
