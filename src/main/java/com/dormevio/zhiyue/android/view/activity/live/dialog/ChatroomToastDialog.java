/*
 * Builds a full-width bottom sheet that shows a description and can be closed by its close button,
 * the back key or a tap outside. The constructor wires the close button and the window, setDesc
 * fills the text in place, and build() attaches the inflated layout as content.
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

public class ChatroomToastDialog extends Dialog {
    public ChatroomToastDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
    public static class Builder{
        private ChatroomToastDialog dialog;
        private View view;

        private TextView name;
        private TextView desc;
        private Button closeBtn;

        public Builder(Context context) {
            dialog = new ChatroomToastDialog(context, R.style.MyDialogStyle);
            view = LayoutInflater.from(context).inflate(R.layout.dialog_live_toast, null);
            name = view.findViewById(io.rong.sight.R.id.name);
            desc = view.findViewById(R.id.desc);
            closeBtn = view.findViewById(R.id.close_btn);

            // The close handler is bound here, so no setter call is needed for the dialog to be
            // closable.
            closeBtn.setOnClickListener(v -> {
                dialog.dismiss();
            });

            // Bottom gravity, zero decor padding and MATCH_PARENT width place the sheet full width
            // at the screen bottom.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width= WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.horizontalMargin=0;
            window.setAttributes(layoutParams);

            // Both flags are on, unlike the button-only alert dialogs, so back press or a touch
            // outside also dismisses it.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }


        public Dialog build() {
            dialog.setContentView(view);
            return dialog;
        }

        /**
         * The text goes straight onto the inflated view, so it can be set before or after build().
         */
        public Builder setDesc(String desc) {
            this.desc.setText(desc);
            return this;
        }
    }

}
