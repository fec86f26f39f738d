package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class SquareLocationSelectActivity extends AppCompatActivity {

    /**
     * A negative requestCode starts the screen without waiting for a result.
     */
    public static void start(Activity activity, int requestCode, int type) {
        Intent intent = new Intent(activity, SquareLocationSelectActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }
}
