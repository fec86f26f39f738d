/*
 * Reads a clip id and an optional type from the intent and builds a WelvivoMainController over the
 * main layout. It then forwards results and the destroy, pause and resume calls to the controller,
 * each behind a null check. The static start methods do not launch this activity; they send an
 * open request for the date page URL, with the clip id appended, through an AdTaskBuilder task.
 */
package com.dormevio.zhiyue.android.view.activity.dating;

import ad.AdTaskBuilder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.gyf.barlibrary.ImmersionBar;

import app.welvivo.WelvivoMainController;

import jsbridge.PageUrls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts a WelvivoMainController and forwards activity results and lifecycle calls to it.
 */
public class DatingMainActivity extends FrameActivityBase {

    private static final String TAG = "DatingMainActivity";
    /**
     * Intent extra keys read in onCreateImpl; the start methods here do not write them.
     */
    private static final String PARAM_CLIPID = "clipId";
    private static final String PARAM_TYPE = "type";

    private WelvivoMainController datingMainController;
    private String clipId;
    private String type;
    private View mTopView;

    public static void start(Context context, String clipId) {
        start(context, clipId, "");
    }

    public static void start(Context context, String clipId, String type) {
        try {
            // The url parameter is the date page URL plus the clip id, e.g. clip id 42 gives
            // "<date page url>?clipId=42".
            AdTaskBuilder adTaskBuilder = new AdTaskBuilder("SHQAppletService")
                    .method("open")
                    .params(new JSONObject().put("url", PageUrls.getDatePageUrl() + "?clipId=" + clipId));
            adTaskBuilder.send();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public WelvivoMainController getDatingMainController() {
        return datingMainController;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (datingMainController != null) {
            datingMainController.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setTheme(R.style.app_theme);
        setContentView(R.layout.activity_dating_main);
        this.clipId = getIntent().getStringExtra(PARAM_CLIPID);
        this.type = getIntent().getStringExtra(PARAM_TYPE);
        datingMainController = new WelvivoMainController(getActivity(), findViewById(R.id.azm_ll_main), clipId);
        datingMainController.onCreate(savedInstanceState, null);
        // A non-blank type is passed to the controller through setUrl after onCreate; a blank or
        // missing type skips this.
        if (StringUtils.isNotBlank(type)) {
            datingMainController.setUrl(type);
        }
        mTopView = findViewById(R.id.top_view);
        setMyStatusBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (datingMainController != null) {
            datingMainController.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (datingMainController != null) {
            datingMainController.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (datingMainController != null) {
            datingMainController.onResume(null, true);
        }
    }

    public void setMyStatusBar() {
        // Dark status bar icons are applied only where ImmersionBar reports support; elsewhere the
        // bar is left unchanged.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

}
