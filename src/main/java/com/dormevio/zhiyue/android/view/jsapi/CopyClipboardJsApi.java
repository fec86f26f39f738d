/*
 * Copies text sent by a web page to the system clipboard and confirms with a toast, taking the
 * text from the first call parameter.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import cn.dorvavia.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import app.util.ClipboardHelper;

public class CopyClipboardJsApi extends JsApiBase {

    public static int typeId = 1;
    public Activity activity;

    public CopyClipboardJsApi(Activity activity) {
        super("copyClipboard", typeId);
        this.activity = activity;
    }


    @Override
    public void doJsApi() {
        String text = getText();
        // Blank text is skipped entirely, so neither the clipboard nor the toast is touched.
        if (StringUtils.isNotBlank(text)) {
            ClipboardHelper clipboardHelper = new ClipboardHelper(activity);
            clipboardHelper.copyText(text);
            ToastUtils2.showToast(activity,R.string.copy_success);
        }
    }

    public String getText() {
        return getApiParam(0);
    }

}
