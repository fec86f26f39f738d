/*
 * Hosts the dating main screen by passing intent extras to JiaoYouMainController. The three start
 * overloads fill different extras: a ClipMeta, a ClipMeta plus existing profile items, or only the
 * guide flag. onCreateImpl reads all three and builds the controller whatever is missing, so
 * clipMeta and itemsBean can be null and guide defaults to false. Activity results, resume
 * tracking and destroy are forwarded to the controller when it exists.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.controller.JiaoYouMainController;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.RequiresApiLevel;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.gyf.barlibrary.ImmersionBar;

import cn.dorvavia.R;

/**
 * 交友主页面
 */
@RequiresApiLevel(2)
public class JiaoYouMainActivity extends ZhiyueSlideActivity {


    private ClipMeta clipMeta;
    /**
     * Key under which the whole serialized ClipMeta object is stored, not an id string.
     */
    public static final String CLIP_ID = "CLIP_ID";
    public static final String ITEM_BEAN = "ITEM_BEAN";
	public static final String GUIDE = "GUIDE";

    JiaoYouMainController controller;
    private boolean guide;
    private JiaoyouItemsBean itemsBean;

    public static final void start(Context context, ClipMeta clipMeta) {
        Intent intent = new Intent(context, JiaoYouMainActivity.class);
        intent.putExtra(CLIP_ID,clipMeta);
        context.startActivity(intent);
    }

    public static final void start(Context context, ClipMeta clipMeta, JiaoyouItemsBean itemsBean) {
        Intent intent = new Intent(context, JiaoYouMainActivity.class);
        intent.putExtra(CLIP_ID,clipMeta);
        intent.putExtra(ITEM_BEAN,itemsBean);
        context.startActivity(intent);
    }

    public static final void start(Context context) {
        Intent intent = new Intent(context, JiaoYouMainActivity.class);
        intent.putExtra(GUIDE,true);
        context.startActivity(intent);
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(controller != null){
            controller.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setContentView(R.layout.layout_jiaoyou_main);

        // Extras that the chosen start overload did not set come back null here.
        clipMeta = (ClipMeta) getIntent().getSerializableExtra(CLIP_ID);
        itemsBean = (JiaoyouItemsBean) getIntent().getSerializableExtra(ITEM_BEAN);
		guide = getIntent().getBooleanExtra(GUIDE,false);

		// The root view and the true argument are fixed; itemsBean, the last argument, may be
		// null.
		controller = new JiaoYouMainController(this, findViewById(R.id.ll_ljm_root), clipMeta,
				true,itemsBean);
		controller.setGuideMode(guide);
		controller.initView(savedInstanceState, null);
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
		if (null != controller)
			controller.trackPageView(null,true);
	}

	@Override
	public void setStatusBar() {
		// fitsSystemWindows and keyboardMode(512) take effect only when dark status bar text is
		// supported, since the early return skips the whole builder.
		if (!ImmersionBar.isSupportStatusBarDarkFont()) {
			return;
		}
		mImmersionBar = ImmersionBar.with(JiaoYouMainActivity.this);
		mImmersionBar
				.fitsSystemWindows(true)
				.statusBarColor(R.color.bg_white)
				.statusBarDarkFont(true)
	.keyboardMode(512)
				.init();
	}
}
