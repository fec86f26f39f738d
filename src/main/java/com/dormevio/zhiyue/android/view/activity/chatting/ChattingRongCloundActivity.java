/*
 * Shows one IM conversation whose partner and title come from the query of the intent's data
 * address. The conversation is a CuttConversationFragment placed in a container built in code.
 * getPost loads the partner's public-account information into mpInfo when the screen is created
 * and again whenever it is called. removePageJsApi walks the whole view tree and hides every
 * JsWebView in it.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.MpInfoBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.im.CuttConversationFragment;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

/**
 * The IM's conversation screen, as RongIM.startConversation opens it
 * (rong://{package}/conversation/{type}?targetId=..&title=..): the conversation, the chat partner's
 * public-account information (reloaded when its page asks, getPost) and the pages that html
 * messages show in it (closed when such a page asks, removePageJsApi).
 */
public class ChattingRongCloundActivity extends AppCompatActivity {

    private static final String TAG = "ChattingRongCloundActivity";

    /**
     * Null when the intent has no data or its address has no targetId parameter; getPost then does
     * nothing.
     */
    public String targetId;
    /**
     * Stays null until the first successful load; a failed reload keeps the value it had.
     */
    public MpInfoBvo mpInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        Uri uri = getIntent().getData();
        if (uri != null) {
            targetId = uri.getQueryParameter("targetId");
            setTitle(uri.getQueryParameter("title"));
        }
        // Only on first creation: after a recreation the fragment manager brings back the fragment
        // it had, and adding another would put a second conversation on the screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), new CuttConversationFragment()).commitNow();
        }
        getPost();
    }

    /** Reloads the chat partner's public-account information. */
    public void getPost() {
        if (targetId == null) {
            return;
        }
        // The anonymous query reads this final copy, so a later change to targetId does not alter
        // a load already started.
        final String target = targetId;
        new AsyncQuery<CommonResponseWrapper<MpInfoBvo>>() {
            @Override
            public void query(Task task) throws Exception {
                task.result = ZhiyueApplication.getInstance().getZhiyueModel().zhiyueApi.getMpInfo(target);
            }
        }.setCallback(new AsyncQuery.Callback<CommonResponseWrapper<MpInfoBvo>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, CommonResponseWrapper<MpInfoBvo> result, int count) {
                // On an error or an empty answer nothing is replaced, so an earlier mpInfo is
                // kept.
                if (error != null || result == null) {
                    Logger.warn(TAG, "getPost error ", error);
                    return;
                }
                mpInfo = result.getData();
            }
        }).execute();
    }

    /** Closes the pages that the chat's messages show. */
    public void removePageJsApi() {
        hidePages(getWindow().getDecorView());
    }

    /**
     * Depth first: a JsWebView is hidden, not removed, and its own children are not visited; any
     * other ViewGroup has each of its children searched the same way.
     */
    private static void hidePages(View view) {
        if (view instanceof JsWebView) {
            view.setVisibility(View.GONE);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hidePages(group.getChildAt(i));
            }
        }
    }
}
