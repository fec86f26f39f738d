/*
 * Shows a message dialog requested by a web page and may open a link when its button is tapped.
 * Parameters are read by position: 0 title, 1 content, 2 button text, 3 link URL. The dialog
 * appears unless both title and content are blank. The click handler reports a task-box click
 * through EventReporter and opens the link with LinkNavigator, but only for a non-blank URL
 * starting with "http".
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

public class TaskMsgBoxJsApi extends JsApiBase {

    public static int apiVersion = 4;
    public Activity activity;
    public ZhiyueModel model;

    public TaskMsgBoxJsApi(Activity activity) {
        super("taskMsgBox", apiVersion);
        this.activity = activity;
        this.model = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public void doJsApi() {
        final String content = getContent();
        String title = getTitle();
        String btnText = getButtonText();
        final String linkUrl = getLinkUrl();
        // Either field alone is enough; for example, a blank title with content "Done" still shows
        // the dialog.
        if (!(StringUtils.isBlank(content) && StringUtils.isBlank(title))) {
            DialogUtils.showMessageDialog(activity, title, content, btnText, new DialogUtils.DialogClickListener() {
                @Override
                public void onClick(View view) {
                    if (!StringUtils.isNotBlank(linkUrl) || !linkUrl.startsWith("http")) return;
                    EventReporter reporter = new EventReporter();
                    // Reported before navigation, and only for links that pass the check above.
                    reporter.report(EventReporter.ActionLabels.TASK_BOX_CLICK,"","",EventReporter.ActionTarget.TASK_BOX,EventReporter.ActionSource.TASK_BOX,"","");
                    LinkNavigator.open(activity, new LinkBvo("url", linkUrl));
                }
            });
        }
    }

    public String getButtonText() {
        return getApiParam(2);
    }

    public String getLinkUrl() {
        return getApiParam(3);
    }

    public String getContent() {
        return getApiParam(1);
    }

    public String getTitle() {
        return getApiParam(0);
    }

}
