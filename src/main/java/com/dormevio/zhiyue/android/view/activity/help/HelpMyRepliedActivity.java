/*
 * Only offers a starter that opens this screen with no extras. The class adds nothing else to
 * AppCompatActivity.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class HelpMyRepliedActivity extends AppCompatActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HelpMyRepliedActivity.class);
        activity.startActivity(intent);
    }
}
