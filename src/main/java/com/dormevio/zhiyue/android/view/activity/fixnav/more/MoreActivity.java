/*
 * Lists the app's columns by name in a plain list and hands a tapped row to the column menu's
 * click handler. The names are copied from the same ClipMetaList that the click handler indexes,
 * in the same order, so row position i is always clip i. The clips are read once, at creation, and
 * are not read again while the screen lives.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import androidx.appcompat.app.AppCompatActivity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

import java.util.ArrayList;
import java.util.List;

import cn.dorvavia.R;
import holder.ActivityHolder;
import menu.MenuActionHandler;

/**
 * The "more" screen of the fixed navigation: the app's columns, one a row; a tap opens the column as the
 * column menu does.
 */
public class MoreActivity extends AppCompatActivity {
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MoreActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        ClipMetaList clips = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < clips.size(); i++) {
            names.add(clips.get(i).getName());
        }
        ListView list = findViewById(R.id.am_lv_clips);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        MenuActionHandler menu = new MenuActionHandler(this, new ActivityHolder(this));
        // The row's position indexes clips directly. This holds only because names was filled from
        // that list, index by index.
        list.setOnItemClickListener((parent, view, position, id) -> menu.onClipClick(clips.get(position), false));
    }
}
