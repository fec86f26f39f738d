/*
 * Builds a full-width bottom sheet showing a user's avatar, name and description, with a close
 * button that only dismisses it. The Builder inflates and configures everything up front, and the
 * setters fill views in place and return the Builder for chaining. build() attaches the layout as
 * content. No cancelable flags are changed here, so the Dialog defaults decide what back press and
 * outside taps do.
 */
package com.dormevio.zhiyue.android.view.activity.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.dorvavia.R;

import image.ImageLoader;

public class ChatroomUserInfoDialog extends Dialog {

    public ChatroomUserInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private ChatroomUserInfoDialog dialog;
        private View view;

        private ImageView img;
        private TextView name;
        private TextView desc;
        private Button closeBtn;

        public Builder(Context context) {
            dialog = new ChatroomUserInfoDialog(context, R.style.MyDialogStyle);
            view = LayoutInflater.from(context).inflate(R.layout.dialog_chatroom_userinfo, null);
            img = view.findViewById(R.id.img);
            name = view.findViewById(io.rong.sight.R.id.name);
            desc = view.findViewById(R.id.desc);
            closeBtn = view.findViewById(R.id.close_btn);

            // Dismiss is the only action of the close button; no caller callback is involved.
            closeBtn.setOnClickListener(v -> {
                dialog.dismiss();
            });

            // Bottom gravity, zero decor padding and MATCH_PARENT width give a full-width sheet at
            // the screen bottom.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width= WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.horizontalMargin=0;
            window.setAttributes(layoutParams);
        }


        /**
         * Setters may be called before or after this, since they act on the already inflated
         * views.
         */
        public Dialog build() {
            dialog.setContentView(view);
            return dialog;
        }

        /**
         * TextUtils.isEmpty treats null and "" alike, so both fall back to the bundled default
         * avatar; any other string is parsed as a Uri and handed to ImageLoader for display.
         */
        public Builder setImg(String url) {
            if (!TextUtils.isEmpty(url)){
                ImageLoader
                        .followed()
                        .displayImage(img, Uri.parse(url), ImageLoader.TAB_RECRUIT());
            }else {
                img.setImageResource(R.drawable.default_avatar_ios7);
            }

            return this;
        }

        public Builder setDesc(String s) {
            desc.setText(s);
            return this;
        }

        public Builder setName(String s) {
            name.setText(s);
            return this;
        }
    }

}
