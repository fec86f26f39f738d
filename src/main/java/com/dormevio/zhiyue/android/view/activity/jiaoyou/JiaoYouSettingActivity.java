/*
 * Screen for the dating-notice settings: start() launches it, creation sets the layout and hands
 * its content to a presenter, and resume and destroy are forwarded to that presenter.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.gyf.barlibrary.ImmersionBar;

public class JiaoYouSettingActivity extends ZhiyueSlideActivity {
	
	private DatingNoticeSettingPresenter controller;
	
	public static void start(Context context) {
		Intent intent = new Intent(context, JiaoYouSettingActivity.class);
		context.startActivity(intent);
	}
	
	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		// The layout must be set before the header lookup below, which searches this view tree.
		setContentView(cn.dorvavia.R.layout.activity_jiao_you_setting);
		
		super.initSlidingMenu();
		menu.setTouchModeAbove(0);
		
		controller = new DatingNoticeSettingPresenter(this, null);
		controller.initContent(savedInstanceState, null);
		
		findViewById(cn.dorvavia.R.id.header_finish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if (controller != null) {
			controller.onDestroy();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		if (controller != null) {
			// Runs on every return to the foreground, so the presenter refreshes the content each
			// time the screen is shown again, not only after creation.
			controller.refreshContent(null, true);
		}
	}

	@Override
	public void setStatusBar() {
		// Without dark-font support this returns early, leaving mImmersionBar unset and the status
		// bar as it was.
		if (!ImmersionBar.isSupportStatusBarDarkFont()) {
			return;
		}
		mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.statusBarColor(cn.dorvavia.R.color.bg_white)
				.statusBarDarkFont(true)
				.keyboardMode(512)
				.init();
	}
}
