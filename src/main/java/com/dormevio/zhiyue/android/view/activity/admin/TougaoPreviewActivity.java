/*
 * start packs the draft with the post's column, user, type, address, lbs and the toPost flag;
 * onCreateImpl builds the page in code, the preview scrolling above an optional publish button.
 * Publishing is refused while the upload service is busy; otherwise the draft and an intent of
 * post settings go to enqueueUpload, and the screen returns RESULT_OK and closes.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

import app.json.TougaoPreviewView;

/**
 * Shows a post the way it will read (TougaoPreviewView). A post not sent yet (toPost) gets a
 * publish button that hands the draft to the upload service as an article of its column, with its
 * place, and closes the preview; a post already being sent is only shown.
 */
public class TougaoPreviewActivity extends ZhiyueActivity {

    public static void start(Activity activity, TougaoDraft draft, String clipId, String userId, int type,
                             String address, String lbs, boolean toPost) {
        Intent intent = new Intent(activity, TougaoPreviewActivity.class);
        // onCreateImpl reads the draft back with getSerializableExtra, so it travels serialized.
        intent.putExtra("draft", draft);
        intent.putExtra("clipId", clipId);
        intent.putExtra("userId", userId);
        intent.putExtra("type", type);
        intent.putExtra("address", address);
        intent.putExtra("lbs", lbs);
        intent.putExtra("toPost", toPost);
        activity.startActivity(intent);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        final TougaoDraft draft = (TougaoDraft) getIntent().getSerializableExtra("draft");
        // Without a draft there is nothing to show, so the screen closes at once.
        if (draft == null) {
            finish();
            return;
        }
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(new TougaoPreviewView(this, draft).getRootView());
        // Height 0 with weight 1 gives the scroll all the height the button leaves, keeping the
        // button at the bottom.
        page.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // A missing flag counts as false, giving a view-only preview.
        if (getIntent().getBooleanExtra("toPost", false)) {
            Button publish = new Button(this);
            publish.setText("发布");
            publish.setOnClickListener(v -> publish(draft));
            page.addView(publish);
        }
        setContentView(page);
    }

    private void publish(TougaoDraft draft) {
        // Only one upload at a time: while one runs, the toast shows and the preview stays open.
        if (VideoDraftUploadService.isUploading()) {
            ToastUtils2.showToast(this, "你的动作太快了，稍微等一下吧", Gravity.CENTER, 0, 0);
            return;
        }
        // postStr and targetId go empty, type is "Article" and locationType is 1; clipId, lbs and
        // address are copied from this screen's own intent.
        Intent intent = new Intent();
        intent.putExtra("postStr", "");
        intent.putExtra("targetId", "");
        intent.putExtra("clipId", getIntent().getStringExtra("clipId"));
        intent.putExtra("type", "Article");
        intent.putExtra("lbs", getIntent().getStringExtra("lbs"));
        intent.putExtra("locationType", 1);
        intent.putExtra("address", getIntent().getStringExtra("address"));
        VideoDraftUploadService.enqueueUpload(this, draft, intent, true);
        // The result is set before finish() so it is the one the screen returns.
        setResult(RESULT_OK);
        finish();
    }
}
