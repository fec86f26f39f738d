package com.dormevio.zhiyue.android.view.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The search screen that the menu's search entry opens.
 */
public class SearchResultActivity extends AppCompatActivity {
}
