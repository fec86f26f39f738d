/*
 * Screen shown when a live stream ends. It reads the host avatar, name, viewer count and a
 * duration from the launching intent, then fills its views. Its single button closes the screen.
 */
package com.dormevio.zhiyue.android.view.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.TimeUtils;

import image.ImageLoader;

public class LiveEndActivity extends Activity {

    private ImageView img;
    private TextView nickName;
    private TextView viewerCount;
    private TextView timeView;
    private Button btn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_end);
        Intent intent=getIntent();
        // Every value comes from intent extras, and a missing time defaults to 0.
        String avatar=intent.getStringExtra("avar");
        String name=intent.getStringExtra("name");
        String count=intent.getStringExtra("count");
        long time=intent.getLongExtra("time",0);
        img=findViewById(R.id.img);
        nickName=findViewById(io.rong.sight.R.id.name);
        viewerCount=findViewById(R.id.viewer_count);
        timeView=findViewById(R.id.live_time);
        btn=findViewById(R.id.btn);
        // An empty or missing avatar falls back to the default drawable.
        if(!TextUtils.isEmpty(avatar)) {
            ImageLoader.followed().displayImage(img, Uri.parse(avatar), ImageLoader.TAB_RECRUIT());
        }else{
            img.setImageResource(R.drawable.default_avatar_ios7);
        }
        nickName.setText(name);
        viewerCount.setText(count);
        // The time extra is multiplied by 60 before formatting, so a value of 5 is passed as 300.
        timeView.setText(TimeUtils.formatDuration(time*60));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
