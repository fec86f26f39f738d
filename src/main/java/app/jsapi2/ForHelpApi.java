/*
 * Opens the publishing screen prefilled with the text in param 0. It uses a new draft stamped with
 * the current time and type code "20001". Empty text does nothing, and any exception from building
 * the draft or starting the screen is dropped.
 */
package app.jsapi2;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.activity.admin.PublishActivityFactory;
import com.dormevio.zhiyue.android.view.jsapi.JsApiBase;

/**
 * 求助
 */

public class ForHelpApi extends JsApiBase {

    public Activity activity;

    public ForHelpApi(Activity activity) {
        super("forHelp", 1);
        this.activity = activity;
    }


    @Override
    public void doJsApi() {
        String content = getContent();
        if (TextUtils.isEmpty(content)) return;
        try {
            TougaoDraft draft = new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20001", null);
            PublishActivityFactory.startWithContent(activity, draft, content);
        } catch (Exception e) {
        }
    }


    public String getContent() {
        return getApiParam(0);
    }
}
