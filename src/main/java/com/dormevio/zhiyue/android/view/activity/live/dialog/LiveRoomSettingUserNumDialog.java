/*
 * Builds a full-width bottom sheet in which the user picks a count of 1, 2 or 3 with radio buttons
 * and then confirms. A RadioGroup listener keeps the current choice in num. The confirm handler
 * set through setConfirmClickListener puts num on the clicked view as its tag, calls the caller's
 * listener and dismisses the dialog. build() attaches the inflated layout as content.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import cn.dorvavia.R;

public class LiveRoomSettingUserNumDialog extends Dialog {
    public LiveRoomSettingUserNumDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
     public static class Builder{

         private LiveRoomSettingUserNumDialog dialog;
         private View view;

         private Button confirm;
         private RadioGroup radiogroup;
         private RadioButton ren1;
         private RadioButton ren2;
         private RadioButton ren3;

         /**
          * Starts at 1, so confirming without touching the group reports 1.
          */
         private int num = 1;

         public Builder(Context context) {
             dialog = new LiveRoomSettingUserNumDialog(context, R.style.MyDialogStyle);
             view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_user_num, null);

             // The confirm handler is bound to the view whose id is close_btn.
             confirm = view.findViewById(R.id.close_btn);
             radiogroup = view.findViewById(R.id.choose_user_num_layout);
             ren1 = view.findViewById(R.id.radio1);
             ren2 = view.findViewById(R.id.radio2);
             ren3 = view.findViewById(R.id.radio3);

             radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                 @Override
                 public void onCheckedChanged(RadioGroup group, int checkedId) {
                     // An id that matches none of the three cases leaves num unchanged, because
                     // there is no default branch.
                     switch (checkedId){
                         case R.id.radio1:
                             num = 1;
                             break;
                         case R.id.radio2:
                             num = 2;
                             break;
                         case R.id.radio3:
                             num = 3;
                             break;
                     }
                 }
             });

             // Bottom gravity, zero decor padding and MATCH_PARENT width give a full-width sheet
             // at the bottom of the screen.
             Window window = dialog.getWindow();
             window.setGravity(Gravity.BOTTOM);
             window.getDecorView().setPadding(0, 0, 0, 0);
             WindowManager.LayoutParams layoutParams = window.getAttributes();
             layoutParams.width= WindowManager.LayoutParams.MATCH_PARENT;
             layoutParams.horizontalMargin=0;
             window.setAttributes(layoutParams);
         }


         public Dialog build() {
             dialog.setContentView(view);
             return dialog;
         }

         public Builder setConfirmClickListener(View.OnClickListener onClickListener) {
             confirm.setOnClickListener(v -> {
                 // The listener reads the choice with v.getTag() as an Integer; for example, after
                 // picking radio3 the tag is 3. The tag is set before the listener runs so it
                 // always sees the latest pick.
                 v.setTag(num);
                 onClickListener.onClick(v);
                 dialog.dismiss();
             });
             return this;
         }
     }

}
