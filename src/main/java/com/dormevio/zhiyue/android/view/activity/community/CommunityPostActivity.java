package com.dormevio.zhiyue.android.view.activity.community;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen that posts to the community.
 */
public class CommunityPostActivity extends AppCompatActivity {
}
