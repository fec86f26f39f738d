package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The grabs the user has won.
 */
public class MyGrabActivity extends AppCompatActivity {
    /**
     * The only way in: the intent carries no extras, and the opener expects no result back.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyGrabActivity.class);
        activity.startActivity(intent);
    }
}
