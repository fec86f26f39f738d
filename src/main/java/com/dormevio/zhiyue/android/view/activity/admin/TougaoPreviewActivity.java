package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

import app.json.TougaoPreviewView;

/**
 * Shows a post the way it will read (TougaoPreviewView) while it is being sent: the draft, with
 * the column, author, kind, place and whether it was opened after a delay kept in its extras.
 */
public class TougaoPreviewActivity extends ZhiyueActivity {

    public static void start(Activity activity, TougaoDraft draft, String clipId, String userId, int type,
                             String address, String lbs, boolean delayed) {
        Intent intent = new Intent(activity, TougaoPreviewActivity.class);
        intent.putExtra("draft", draft);
        intent.putExtra("clipId", clipId);
        intent.putExtra("userId", userId);
        intent.putExtra("type", type);
        intent.putExtra("address", address);
        intent.putExtra("lbs", lbs);
        intent.putExtra("delayed", delayed);
        activity.startActivity(intent);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        TougaoDraft draft = (TougaoDraft) getIntent().getSerializableExtra("draft");
        if (draft == null) {
            finish();
            return;
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(new TougaoPreviewView(this, draft).getRootView());
        setContentView(scroll);
    }
}
