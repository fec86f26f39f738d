/*
 * Three start methods build one intent through intent(). Two of them start the screen for a
 * result, and one does not. onCreate builds the layout in code: a text box and a send button. Each
 * tap on send picks one of two server calls. itemType -1 marks an app share, and any other value
 * marks an article or item share. The callback then either closes the screen or lets the user try
 * again.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.ayncio.ArticleShareCommiter;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import java.util.List;

/**
 * The share screen for a bound social account (a vendor such as Weibo): the user edits the share's
 * text and sends it; the server posts it to the account (ArticleShareCommiter) and the screen closes
 * with RESULT_OK once it answers with code 0.
 */
public class ShareActivity extends ZhiyueActivity {

    /**
     * These keys are written by intent() and read back in onCreate, so one key name serves both
     * sides.
     */
    private static final String CHANNEL = "channel";
    private static final String ARTICLE_ID = "articleId";
    private static final String ITEM_ID = "itemId";
    private static final String ITEM_TYPE = "itemType";
    private static final String TEXT = "text";
    private static final String IMAGE = "imagePath";
    private static final String LINK = "linkUrl";
    private static final String ENTRY = "entry";

    /**
     * Starts the screen without a result, so the caller never learns whether the share was sent.
     */
    public static void start(Context context, String channel, String articleId, String itemId, int itemType, String text,
                             String imagePath, List<ImageInfo> images, String linkUrl, String entry) {
        context.startActivity(intent(context, channel, articleId, itemId, itemType, text, imagePath, linkUrl, entry));
    }

    public static void startToShareArticleForResult(Activity activity, String channel, String articleId, String itemId, int itemType,
                                                    String text, String imagePath, List<ImageInfo> images, String linkUrl,
                                                    int requestCode, String entry) {
        activity.startActivityForResult(intent(activity, channel, articleId, itemId, itemType, text, imagePath, linkUrl, entry), requestCode);
    }

    public static void startForAppShareResult(Context context, String channel, String text, String linkUrl, int requestCode, String entry) {
        // An app share has empty article and item ids, no image and itemType -1. The send handler
        // reads -1 as the signal to call commitAppShare.
        Intent intent = intent(context, channel, "", "", -1, text, null, linkUrl, entry);
        // Only an Activity can receive a result. Any other context starts the screen in a new task
        // and drops requestCode.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private static Intent intent(Context context, String channel, String articleId, String itemId, int itemType, String text,
                                 String imagePath, String linkUrl, String entry) {
        // All eight extras are always written, including null ones. ITEM_TYPE is stored as an int
        // extra.
        return new Intent(context, ShareActivity.class).putExtra(CHANNEL, channel).putExtra(ARTICLE_ID, articleId)
                .putExtra(ITEM_ID, itemId).putExtra(ITEM_TYPE, itemType).putExtra(TEXT, text).putExtra(IMAGE, imagePath)
                .putExtra(LINK, linkUrl).putExtra(ENTRY, entry);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText text = new EditText(this);
        String link = intent.getStringExtra(LINK);
        // The box starts with the given text, then a space and the link when one was passed. For
        // example, text "Nice" and link L give "Nice L". The user may edit all of it before
        // sending.
        text.setText(String.valueOf(intent.getStringExtra(TEXT)) + (link == null ? "" : " " + link));
        // Height 0 with weight 1 lets the text box fill all the height left after the button.
        root.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button send = new Button(this);
        send.setText("发送");
        root.addView(send);
        setContentView(root);
        send.setOnClickListener(v -> {
            // The button is turned off while the request runs, so one tap sends one share. Only a
            // failed answer turns it back on.
            send.setEnabled(false);
            // The default is -1, so an intent without ITEM_TYPE also takes the app-share path.
            int itemType = intent.getIntExtra(ITEM_TYPE, -1);
            AsyncQuery.QueryCallback<ActionMessage> done = new AsyncQuery.QueryCallback<ActionMessage>() {
                @Override
                public void onBegin() {
                }

                @Override
                public void handle(Exception e, ActionMessage data, int what) {
                    // Success needs three things: no exception, a reply, and code 0. Any other
                    // outcome keeps the screen open for another try.
                    if (e == null && data != null && data.getCode() == 0) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        send.setEnabled(true);
                        ToastUtils2.showToast(ShareActivity.this, "分享失败");
                    }
                }
            };
            // Each tap builds a new committer on the application object, not on this activity.
            ArticleShareCommiter commiter = new ArticleShareCommiter(ZhiyueApplication.getInstance());
            if (itemType == -1) {
                commiter.commitAppShare(text.getText().toString(), intent.getStringExtra(CHANNEL), done);
            } else {
                // The posted text is the edited box content, not the TEXT extra. The empty string
                // fills the argument between itemType and the callback.
                commiter.commitShare(intent.getStringExtra(ARTICLE_ID), intent.getStringExtra(ITEM_ID), intent.getStringExtra(CHANNEL),
                        text.getText().toString(), intent.getStringExtra(IMAGE), itemType, "", done, intent.getStringExtra(ENTRY));
            }
        });
    }
}
