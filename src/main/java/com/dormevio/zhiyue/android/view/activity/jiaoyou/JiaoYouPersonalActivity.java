/*
 * Shows the user's dating personal page, opened by start with a clipId extra. onCreateImpl builds
 * JiaoYouPersonalFragment from the intent and wires the back button. The fragment receives
 * activity results, resume tracking and destroy, each behind a null check.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.gyf.barlibrary.ImmersionBar;

import cn.dorvavia.R;

/**
 * 个人主页
 */
public class JiaoYouPersonalActivity extends ZhiyueSlideActivity {

	/**
	 * Null before onCreateImpl, which is why each forwarding method checks it.
	 */
	private JiaoYouPersonalFragment controller;

	public static void start(Context context, String clipId) {
		Intent starter = new Intent(context, JiaoYouPersonalActivity.class);
		starter.putExtra("clipId", clipId);
		context.startActivity(starter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(null != controller){
			controller.onActivityResult(requestCode,resultCode,data);
		}
	}

	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setContentView(R.layout.activity_jiao_you_personal);
		super.initSlidingMenu();
		menu.setTouchModeAbove(0);

		controller = new JiaoYouPersonalFragment(this);
		// The whole intent, clipId included, is passed on unchanged.
		controller.initView(savedInstanceState, getIntent());

		View btnBack = findViewById(R.id.header_finish);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != controller) {
			controller.onDestroy();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (null != controller) {
			controller.trackPageView(null,true);
		}
	}

	@Override
	public void setStatusBar() {
		// Without dark-font support the status bar keeps its default styling and mImmersionBar is
		// not assigned here.
		if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        mImmersionBar = ImmersionBar.with(JiaoYouPersonalActivity.this);
		mImmersionBar
				.statusBarColor(R.color.bg_white)
				.statusBarDarkFont(true)
				.keyboardMode(512)
				.init();
	}
}
