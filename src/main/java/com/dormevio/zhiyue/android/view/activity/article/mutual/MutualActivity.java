/*
 * Detail screen that reads a ClipMeta from its intent and hands its content view and lifecycle to
 * a MutualController. onCreateImpl inflates the layout, builds the controller on it, gives it the
 * clip and then calls its onCreate. finish, onActivityResult, onPause, onResume and onDestroy are
 * passed on to the controller, each guarded against a null controller. A back icon closes the
 * screen.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.RequiresApiLevel;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.gyf.barlibrary.ImmersionBar;

/**
 * @note 互动详情
 */
@RequiresApiLevel(2)
public class MutualActivity extends ZhiyueSlideActivity {
	/**
	 * The intent key shared by start and onCreateImpl; both must use it for the clip to arrive.
	 */
	public static final String TAG_CLIPMETA = "tag_clipmeta";
	/**
	 * ClipMeta goes in as a Serializable extra, matching getSerializableExtra in onCreateImpl.
	 */
	public static final void start(Context context, ClipMeta clip) {
		Intent intent = new Intent(context, MutualActivity.class);
		intent.putExtra(TAG_CLIPMETA, clip);
		context.startActivity(intent);
	}

	MutualController controller;

	private ClipMeta clipMeta;

	@Override
	public void finish() {
		if (controller != null)
			controller.onFinish();
		super.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (controller != null)
			controller.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		View v = View.inflate(this, R.layout.activity_mutual_main, null);
		setContentView(v);
		initSlidingMenu();

		// This is null when the extra is missing, and the controller still receives it.
		clipMeta = ((ClipMeta) getIntent().getSerializableExtra(TAG_CLIPMETA));

		// setClipMeta must come before controller.onCreate, so the controller has the clip when it
		// starts.
		controller = new MutualController(this, v, 0);
		controller.setClipMeta(clipMeta);
		controller.onCreate(savedInstanceState, null);

		ImageView iv_amw_back = (ImageView) this.findViewById(R.id.iv_amw_back);
		iv_amw_back.setVisibility(View.VISIBLE);
		iv_amw_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onDestroy() {
		if (controller != null)
			controller.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (controller != null) {
			controller.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (controller != null)
			controller.onResume(null, true);
	}

	@Override
	public void setStatusBar() {
		// Sets a white status bar with dark icons only when ImmersionBar reports that dark
		// status-bar font is supported; otherwise this method changes nothing.
		if (!ImmersionBar.isSupportStatusBarDarkFont()){
			return;
		}
		mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
	}
}
