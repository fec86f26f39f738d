/*
 * Shows the service providers' category screen titled with the name the caller passes; start puts
 * it in the "name" extra and onCreate reads it back.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The categories of the service providers, under the column's name.
 */
public class SpCatsActivity extends AppCompatActivity {
    public static void start(Activity activity, String name) {
        Intent intent = new Intent(activity, SpCatsActivity.class);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        // Without a name, the screen keeps its default title.
        if (name != null) {
            setTitle(name);
        }
    }
}
