package com.dormevio.zhiyue.android.view.activity.welvivo;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The form that posts a job; the type says who posts it (1 a person, 2 a company).
 */
public class PostaJobActivity extends AppCompatActivity {
    public static void startForResult(Activity activity, int requestCode, int type) {
        Intent intent = new Intent(activity, PostaJobActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

}
