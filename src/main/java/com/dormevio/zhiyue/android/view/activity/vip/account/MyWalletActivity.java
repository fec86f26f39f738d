/*
 * Opens the wallet screen from any caller activity through an explicit intent that carries no
 * extras and expects no result back.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's wallet.
 */
public class MyWalletActivity extends AppCompatActivity {
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyWalletActivity.class);
        activity.startActivity(intent);
    }

}
