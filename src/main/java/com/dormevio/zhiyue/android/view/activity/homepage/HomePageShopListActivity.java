package com.dormevio.zhiyue.android.view.activity.homepage;

import androidx.appcompat.app.AppCompatActivity;

public class HomePageShopListActivity extends AppCompatActivity {
}
