package com.dormevio.zhiyue.android.view.activity.homepage;

import androidx.appcompat.app.AppCompatActivity;

public class HomePageServiceListActivity extends AppCompatActivity {

    /**
     * The location the list is for, as the location picker last selected it.
     */
    public String lbs;

    public static void handleSelect(HomePageServiceListActivity activity, String lbs) {
        activity.lbs = lbs;
    }
}
