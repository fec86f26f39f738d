/*
 * Shows a bottom-anchored sheet that lists page-supplied actions, with a cancel button. doJsApi
 * turns the raw "actions" parameter into an Actions model and passes it to showActionSheet.
 * showActionSheet builds one button per action and wires each button either to a page function in
 * the WebView or to a link.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.vote.Actions;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.google.gson.Gson;

import java.util.Map;

public class ActionSheetJsApi extends JsApiBase {
    /**
     * Static, so every instance shares one value; the constructor passes it to the base class as
     * it reads at construction time.
     */
    public static int apiVersion;
    public Activity activity;
    public WebView webView;
    /**
     * Holds the most recently built dialog; the click listeners read this field when clicked, not
     * when they are created.
     */
    public Dialog dialog;

    public ActionSheetJsApi(Activity activity, WebView webView) {
        super("actionSheet", apiVersion);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        Map<String, String> map = getParams();
        Logger.debug("ActionSheetJsApi---map:", map + "");
        String s = map.get("actions");
        Logger.debug("ActionSheetJsApi-->s:", s + "");
        // The parameter is a bare JSON array, so it is wrapped as {'actions':[...]} to match the
        // Actions model. Gson reads leniently, which accepts the single quotes. A missing
        // parameter gives {'actions':null}, an Actions object with no list, which still opens a
        // sheet holding only the layout's own buttons.
        Actions actions = new Gson().fromJson("{'actions':"+s+"}", Actions.class);
        Logger.debug("ActionSheetJsApi--->actions:", actions + "");
        if (actions != null) {
            Logger.debug("ActionSheetJsApi--->actions:", "不为空");
            showActionSheet(actions);
        } else {
            Toast.makeText(activity, "pers为空", Toast.LENGTH_SHORT).show();
        }

    }

    public final void showActionSheet(final Actions actions) {
        Logger.debug("ActionSheetJsApi--->actions:", "进入dialog方法");
        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_vote_update, null);
        TextView tv_vote_update = (TextView) view.findViewById(R.id.tv_vote_update);
        TextView tv_cancel = (TextView) view.findViewById(io.rong.sight.R.id.tv_cancel);
        tv_vote_update.setBackgroundResource(R.drawable.btn_vote_update);
        tv_cancel.setBackgroundResource(R.drawable.btn_vote_cancle);
        if (actions != null && actions.getActions() != null && actions.getActions().size() > 0) {
            for (int i = 0; i < actions.getActions().size(); i++) {
                if (actions.getActions().get(i) != null) {
                    // The first non-null action reuses the layout's own button. Once that button
                    // has a listener, each further action gets a copy with the same gravity, text
                    // colour, background and layout params, inserted just before cancel. With
                    // three actions, the layout button holds action 0, copies for 1 and 2 follow
                    // it in order, and cancel stays last.
                    TextView item = tv_vote_update;
                    if (tv_vote_update.hasOnClickListeners()) {
                        item = new TextView(activity);
                        item.setGravity(Gravity.CENTER);
                        item.setTextColor(tv_vote_update.getTextColors());
                        item.setBackgroundResource(R.drawable.btn_vote_update);
                        ((LinearLayout) view).addView(item, ((LinearLayout) view).indexOfChild(tv_cancel), new LinearLayout.LayoutParams((LinearLayout.LayoutParams) tv_vote_update.getLayoutParams()));
                    }
                    // A null or empty text shows as a blank button.
                    item.setText(TextUtils.isEmpty(actions.getActions().get(i).getText()) ? "" : actions.getActions().get(i).getText());
                    // Captured so each listener looks up its own action when clicked.
                    final int position = i;
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Type 1 calls the page function named by callback with no arguments
                            // and closes the sheet. Type 2 opens callback as a url link and leaves
                            // the sheet open. Any other type does nothing.
                            if (actions.getActions().get(position).getType() == 1) {
                                webView.loadUrl("javascript:" + actions.getActions().get(position).getCallback() + "()");
                                dialog.dismiss();
                            } else if (actions.getActions().get(position).getType() == 2) {
                                LinkNavigator.open(activity,new LinkBvo("url",actions.getActions().get(position).getCallback()));
                            }
                        }
                    });
                }
            }
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // Anchors the sheet to the bottom edge; y then lifts it 20 pixels from there.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        dialogWindow.setAttributes(lp);

        dialog.show();

    }

    public Map<String, String> getParams() {
        return getApiParamsMap();
    }
}
