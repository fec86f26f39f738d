package com.dormevio.zhiyue.android.view.activity.setting;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The settings screen.
 */
public class SettingActivity extends AppCompatActivity {
}
