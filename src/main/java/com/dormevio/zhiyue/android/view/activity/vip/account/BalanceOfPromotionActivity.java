/*
 * Gives callers one way to open the promotion-balance screen: a plain explicit intent started from
 * the given activity, carrying no extras and expecting no result.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The balance the user has earned by promotion.
 */
public class BalanceOfPromotionActivity extends AppCompatActivity {
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BalanceOfPromotionActivity.class);
        activity.startActivity(intent);
    }
}
