/*
 * Plays one video whose local path or URL arrives in the launch intent, optionally looping, inside
 * a PreviewVideoView. Callers use the start overloads; onCreateImpl reads the extras, finishes at
 * once when the path is empty, and otherwise hands a playable address to the view. Pause, resume,
 * configuration changes and destroy are each forwarded to that view so playback follows the host's
 * lifecycle.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;
import com.gyf.barlibrary.ImmersionBar;

import cn.dorvavia.R;
import app.json.VideoPreloadManager;

public class VideoPreviewActivity extends ZhiyueSlideActivity {
    /**
     * Intent extra keys: PATH must be non-empty for playback to start, and LOOP is read as false
     * when absent.
     */
    public static final String PATH = "path";
    public static final String LOOP = "loop";

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra(PATH, path);
        context.startActivity(intent);
    }

    public static void start(Context context, String path, boolean loop) {
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra(PATH, path);
        intent.putExtra(LOOP, loop);
        context.startActivity(intent);
    }

    /**
     * Starts playback without the loop extra, then, after the activity is launched, reports a
     * statistic built from articleId, fromType, catType, a zero and the label "video".
     */
    public static void start(Context context, String path, String articleId, String fromType, ViewArticleCommiter.CatType catType) {
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra(PATH, path);
        context.startActivity(intent);
        StatisticalUtil.report(ViewArticleCommiter.buildStatParams(articleId, fromType, 0, catType, "video"));
    }

    private PreviewVideoView previewVideoView;
    private ImageView ivClose;
    private int heightPixels;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // previewVideoView stays null when onCreateImpl finished early on an empty path, so every
        // lifecycle forward is null-guarded.
        if (previewVideoView != null) {
            previewVideoView.onHostConfigurationChanged();
        }
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        initSlidingMenu(false);
        // create our manager instance after the content view is set
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(R.id.top_view).statusBarDarkFont(false);
        mImmersionBar.init();
        heightPixels = getResources().getDisplayMetrics().heightPixels;

        final String path = getIntent().getStringExtra(PATH);
        final boolean loop = getIntent().getBooleanExtra(LOOP, false);

        // An empty or missing path ends the activity before any view is looked up or any listener
        // is set.
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }

        previewVideoView = (PreviewVideoView) findViewById(R.id.custom_video_view);
        previewVideoView.setBackClickListener(v -> {
            finish();
        });
        ivClose = (ImageView) findViewById(R.id.vmc_iv_close);
        ivClose.setOnClickListener(view -> finish());

        VideoPreloadManager.clearCache();
        String playUrl = path;
        // The prefix test is case-insensitive and also matches "https", so a path starting
        // "HTTPS:" is resolved through getCachedPath, while a path starting "/" is played exactly
        // as given.
        if (path.toLowerCase().startsWith("http")) {
            playUrl = VideoPreloadManager.getCachedPath(path);
        }

        // The 0 and true arguments are the same for every launch; only the address and the loop
        // flag vary.
        previewVideoView.setUp(playUrl, 0, true, loop);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (previewVideoView != null) {
            previewVideoView.onHostDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (previewVideoView != null) {
            previewVideoView.onHostPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (previewVideoView != null) {
            previewVideoView.onHostResume();
        }
    }
}
