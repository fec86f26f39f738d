package com.dormevio.zhiyue.android.view.activity.live2.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.pili.pldroid.player.widget.PLVideoView;

import cn.dorvavia.R;

/**
 * Plays a live room's recording: the room list and the end screen open it with the recording's address
 * (videoPath), its cover, the room and host ids and the room's title.
 */
public class PLVideoViewActivity extends Activity {

    public PLVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_video_view);
        videoView = findViewById(R.id.pl_video_view);
        ((TextView) findViewById(R.id.tv_room_title)).setText(getIntent().getStringExtra("roomTitle"));
        String path = getIntent().getStringExtra("videoPath");
        if (path != null) {
            videoView.setVideoURI(Uri.parse(path));
            videoView.start();
        }
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
