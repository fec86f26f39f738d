/*
 * Hosts the jobs section for one clip. It builds a WelvivoMainController on the main layout with
 * the clip id from the intent, then forwards activity results, resume, pause and destroy to it.
 * The fragments reach the controller through the getter.
 */
package com.dormevio.zhiyue.android.view.activity.welvivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;

import cn.dorvavia.R;

/**
 * The jobs section of a clip: its {@link WelvivoMainController} runs the section's tabs (jobs,
 * messages, me), whose fragments reach it through {@link #getWelvivoManController()}.
 */
public class WelvivoMainActivity extends FrameActivityBase {

    public static final String EXTRA_CLIP_ID = "clipId";

    private WelvivoMainController controller;

    public static void start(Activity activity, String clipId) {
        Intent intent = new Intent(activity, WelvivoMainActivity.class);
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.activity_welvivo_main);
        // Must follow setContentView, because the controller is given azm_ll_main from that
        // layout.
        controller = new WelvivoMainController(this, findViewById(R.id.azm_ll_main), getIntent().getStringExtra(EXTRA_CLIP_ID));
        controller.onCreate(savedInstanceState, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each lifecycle forward checks for null, so a callback that arrives before onCreateImpl
        // has built the controller does nothing.
        if (controller != null) {
            controller.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (controller != null) {
            controller.onResume(null, true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (controller != null) {
            controller.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.onDestroy();
        }
    }

    /**
     * Returns null until onCreateImpl has run.
     */
    public WelvivoMainController getWelvivoManController() {
        return controller;
    }
}
