/*
 * Builds a full-width bottom confirmation sheet with a message and cancel and confirm buttons. The
 * Builder inflates the layout and configures the window in its constructor. Its setters bind the
 * message and button handlers in place, and build() attaches the layout as content. Each button
 * runs the caller's listener and then dismisses the dialog.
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

public class LiveRoomAlertDialog extends Dialog {
    public LiveRoomAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
    public static class Builder{
        private LiveRoomAlertDialog dialog;
        private View view;

        private TextView content;
        private Button cancel;
        private Button confirm;

        public Builder(Context context) {
            dialog = new LiveRoomAlertDialog(context, R.style.MyDialogStyle);
            view = LayoutInflater.from(context).inflate(R.layout.dialog_live_alert, null);
            content = view.findViewById(R.id.content);
            cancel = view.findViewById(R.id.cancel);
            confirm = view.findViewById(R.id.confirm);

            // Bottom gravity, zero decor padding and MATCH_PARENT width make the window a
            // full-width sheet at the bottom.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width= WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.horizontalMargin=0;
            window.setAttributes(layoutParams);
            // With cancelable off, back press and outside taps do nothing, so a button with a
            // listener set below is the only way out.
            dialog.setCancelable(false);
        }


        public Dialog build() {
            dialog.setContentView(view);
            return dialog;
        }

        public Builder setCancelClickListener(View.OnClickListener onClickListener) {
            // The caller's listener runs first, then the dialog closes; a button without a
            // listener set here does not dismiss.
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

        /**
         * The field is qualified with this because the parameter has the same name.
         */
        public Builder setContent(String content) {
            this.content.setText(content);
            return this;
        }
    }

}
