/*
 * Handles the "voteRemove" bridge call by showing a bottom sheet with an update button and a
 * cancel button. Update sends an empty payload back to the page through callBackToJs and closes
 * the sheet, while cancel or a tap outside only closes it. Each call builds a new dialog and
 * stores it in actionDialog, replacing the previous reference.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.Logger;

import cn.dorvavia.R;

public class VoteRemoveJsApi extends JsApiBase{

    public Activity activity;
    public static int apiId;
    public WebView webView;

    public Dialog actionDialog;//actionDialog 弹窗

    public VoteRemoveJsApi(Activity activity, WebView webView) {
        super("voteRemove", apiId);
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * actionsheet风格的dialog
     */

    public final void showActionDialog() {
        Logger.info("ActionSheetJsApi--->actions:","进入dialog方法");
        actionDialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        //初始化布局
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_vote_update, null);
        TextView updateVote = (TextView) v.findViewById(R.id.tv_vote_update);
        // This id comes from the io.rong.sight R class rather than the app's own R, so the
        // inflated layout has to contain a view with that id.
        TextView cancle = (TextView) v.findViewById(io.rong.sight.R.id.tv_cancel);

        updateVote.setBackgroundResource(R.drawable.btn_vote_update);
        cancle.setBackgroundResource(R.drawable.btn_vote_cancle);
        updateVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page receives an empty string, so the callback itself tells it only that
                // update was chosen.
                callBackToJs(webView,"");
                actionDialog.dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionDialog.dismiss();
            }
        });

        actionDialog.setContentView(v);
        actionDialog.setCanceledOnTouchOutside(true); //外部点击取消
        Window w = actionDialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = w.getAttributes();
        // With bottom gravity, y lifts the window 20 pixels above the bottom edge.
        lp.y = 20;//设置Dialog距离底部的距离
        w.setAttributes(lp);
        actionDialog.show();
    }

    @Override
    public void doJsApi() {
        showActionDialog();
    }
}
