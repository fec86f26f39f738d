/*
 * Opens a grab column screen, passing the clip id, the name and the menu flag as intent extras.
 * When the screen is created, it takes the passed name as its title.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

/**
 * A grab (first-comer) column: its current grabs, opened from the column menu.
 */
public class GrabActivity extends AppCompatActivity {
    public static void start(Activity activity, String clipId, String name, boolean fromMenu) {
        Intent intent = new Intent(activity, GrabActivity.class);
        intent.putExtra("clipId", clipId);
        intent.putExtra("name", name);
        intent.putExtra("fromMenu", fromMenu);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the name is read here; when it is missing, the screen keeps its default title.
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            setTitle(name);
        }
    }
}
