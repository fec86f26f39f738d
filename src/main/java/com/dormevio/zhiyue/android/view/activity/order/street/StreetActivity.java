/*
 * Opens a shopping street screen, passing the clip id, the name and the checked flag as extras. On
 * creation, the passed name, when present, becomes the screen's title.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

/**
 * A shopping street column: its shops, opened from the column menu.
 */
public class StreetActivity extends AppCompatActivity {
    public static void start(Activity activity, String clipId, String name, boolean checked) {
        Intent intent = new Intent(activity, StreetActivity.class);
        intent.putExtra("clipId", clipId);
        intent.putExtra("name", name);
        intent.putExtra("checked", checked);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Of the three extras only the name is read here; a null name leaves the default title.
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            setTitle(name);
        }
    }
}
