/*
 * Shows one of several dating like-lists, chosen by the type extra that start sets. onCreateImpl
 * sets the header title and the empty-list text for that type. It then hands the intent to
 * JiaoYouLikeListFragment, which receives resume tracking and destroy from this activity.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.gyf.barlibrary.ImmersionBar;

import cn.dorvavia.R;

/**
 * 交友-喜欢列表 Activity
 */
public class JiaoYouLikeListActivity extends ZhiyueSlideActivity {

	/**
	 * Values of the type extra; TYPE_SAY_HELLO gets its own title, but the intent is rewritten to
	 * TYPE_LIKE_ME before it reaches the controller.
	 */
	public static final int TYPE_I_LIKE = 1;
	public static final int TYPE_LIKE_ME = 2;
	public static final int TYPE_I_VERY_LIKE = 3;
	public static final int TYPE_BOTH_LIKE = 4;
	public static final int TYPE_LIKE_ME_SUPER = 5;
	public static final int TYPE_SAY_HELLO = 6;

	private JiaoYouLikeListFragment controller;

	/**
	 * 
	 * @param context
	 *            上下文对象
	 * @param type
	 *            页面类型： 1 我喜欢的人 2 喜欢我的人 3 我超级喜欢的人 4 互相喜欢的人 5 超级喜欢我的人
	 */
	public static void start(Context context, int type) {
		Intent starter = new Intent(context, JiaoYouLikeListActivity.class);
		starter.putExtra("type", type);
		context.startActivity(starter);
	}

	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setContentView(R.layout.activity_jiao_you_like_list);
		super.initSlidingMenu();
		menu.setTouchModeAbove(0);

		// Created before the switch but initialized only after it, once the intent's type is
		// final.
		controller = new JiaoYouLikeListFragment(this);

		View btnBack = findViewById(R.id.header_finish);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView tvTitle = (TextView) findViewById(com.sigmob.sdk.R.id.header_title);
		TextView tvEmpty = (TextView) findViewById(R.id.ajyll_tv_empty);
		// A missing extra falls back to TYPE_I_LIKE; a value outside 1–6 matches no case and
		// leaves the layout's texts unchanged.
		int type = getIntent().getIntExtra("type", JiaoYouLikeListActivity.TYPE_I_LIKE);
		switch (type) {
		case JiaoYouLikeListActivity.TYPE_I_LIKE:
			tvTitle.setText("我喜欢的人");
			tvEmpty.setText("暂时没有喜欢的人");
			break;
		case JiaoYouLikeListActivity.TYPE_SAY_HELLO:
			tvTitle.setText("打招呼");
			tvEmpty.setText("暂时没有喜欢我的人");
			// Rewrites the intent's type before the intent is handed to controller.initView, so
			// the controller receives TYPE_LIKE_ME while the header reads 打招呼; this has to stay
			// ahead of initView.
			getIntent().putExtra("type", JiaoYouLikeListActivity.TYPE_LIKE_ME);
			break;
		case JiaoYouLikeListActivity.TYPE_LIKE_ME:
			tvTitle.setText("喜欢我的人");
			tvEmpty.setText("暂时没有喜欢我的人");
			break;
		case JiaoYouLikeListActivity.TYPE_I_VERY_LIKE:
			tvTitle.setText("我超级喜欢的人");
			tvEmpty.setText("暂时没有超级喜欢的人");
			break;
		case JiaoYouLikeListActivity.TYPE_LIKE_ME_SUPER:
			tvTitle.setText("超级喜欢我的人");
			tvEmpty.setText("暂时没有超级喜欢我的人");
			break;
		case JiaoYouLikeListActivity.TYPE_BOTH_LIKE:
			tvTitle.setText("互相喜欢的人");
			tvEmpty.setText("暂时没有互相喜欢的人");
			break;
		}
		controller.initView(savedInstanceState, getIntent());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != controller)
			controller.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (null != controller) {
			controller.trackPageView(null, true);
		}
	}

	@Override
	public void setStatusBar() {
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        mImmersionBar = ImmersionBar.with(JiaoYouLikeListActivity.this);
        mImmersionBar
                .statusBarColor(R.color.bg_white)
                .statusBarDarkFont(true)
                .keyboardMode(512)
                .init();
	}
}
