/*
 * Edits the signed-in user's dating profile: it creates a profile when no data extra is present
 * and modifies one otherwise. Callers either pass existing items through startActivityForResult,
 * or call start, which first fetches the profile with loadInfo and opens the screen with whatever
 * came back, null included. DatingInfoEditor handles the fields, validation and submission. This
 * activity sets the title, wires the confirm and close buttons, and forwards results, resume
 * tracking and destroy to the editor. For a new profile whose chosen gender differs from the
 * account's, submission waits for a confirmation dialog.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouPersonalBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.io.IOException;
import java.io.Serializable;

import callback.JsonResponseCallback;
import http.HttpResponse;

import cn.dorvavia.R;

/**
 * 交友资料
 */
public class JiaoYouInfoActivity extends ZhiyueSlideActivity {

	/**
	 * Created in onCreateImpl; onActivityResult calls it without a null check, so it relies on
	 * onCreateImpl having run.
	 */
	private DatingInfoEditor controller;
	private TextView tvTitle;
    /**
     * True when no data extra was supplied; only then can the gender confirmation dialog appear.
     */
    private boolean isNew = false;

	public static void startActivityForResult(Activity activity, String clipId, int requestCode) {
		Intent starter = new Intent(activity, JiaoYouInfoActivity.class);
		starter.putExtra("clipId", clipId);
		activity.startActivityForResult(starter, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		controller.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setContentView(R.layout.activity_jiao_you_info);
		super.initSlidingMenu();
		menu.setTouchModeAbove(0);

		// A missing data extra means creating a profile; start puts the loaded items here, so a
		// failed load (null) also opens in create mode.
		Serializable data = getIntent().getSerializableExtra("data");

		tvTitle = (TextView) findViewById(com.sigmob.sdk.R.id.header_title);
		if (data == null) {
			tvTitle.setText("完善我的交友资料");
            isNew = true;
		} else {
			tvTitle.setText("修改资料");
            isNew = false;
		}

		controller = new DatingInfoEditor(this);
		controller.initView(savedInstanceState, getIntent());

        {
            View view = findViewById(R.id.ajui_tv_ok);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is submitted when the editor rejects the input.
                    boolean valid = controller.validateInput();
                    if (!valid)
                        return;

                    User user = ZhiyueApplication.getInstance().getZhiyueModel().getUser();
                    // A missing user or empty gender becomes "", so in create mode any non-empty
                    // chosen gender differs and goes through the dialog, where only the confirm
                    // button submits and cancel does nothing.
                    String gender = user != null && !TextUtils.isEmpty(user.getGender()) ? user.getGender() : "";
                    if (isNew) {
                        if (!TextUtils.equals(controller.getGender2(), gender)) {
                            DialogUtils.showConfirm(JiaoYouInfoActivity.this, getLayoutInflater(),
                                    "选择后，性别选定不能更改，且会同步到您的个人资料", "", "确定", "取消", true,
                                    new DialogUtils.DialogClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            controller.onSubmitClick();
                                        }
                                    }, new DialogUtils.DialogClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });

                            // Returning here stops the direct submit below from also running, so
                            // submission then happens only from the dialog.
                            return;
                        }
                    }

                    // Reached when editing, or when creating with a gender equal to the account's.
                    controller.onSubmitClick();
                }
            });
        }

        {
            View view = findViewById(R.id.header_finish);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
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
        mImmersionBar = ImmersionBar.with(JiaoYouInfoActivity.this);
        mImmersionBar
                .statusBarColor(R.color.bg_white)
                .statusBarDarkFont(true)
                .init();
	}

	/**
	 * Opens in edit mode because the items go in as the data extra.
	 */
	public static void startActivityForResult(Activity activity, JiaoyouItemsBean items, String clipId, int requestCode) {
		Intent starter = new Intent(activity, JiaoYouInfoActivity.class);
		starter.putExtra("data", items);
		starter.putExtra("clipId", clipId);
		activity.startActivityForResult(starter, requestCode);
	}

	/**
	 * Calls back with the items only when the request succeeds and the parsed bean has code 0;
	 * every other outcome, including a null bean, calls back with null. A null callback is
	 * allowed.
	 */
	public static void loadInfo(Context context, final InfoLoadCallback callback) {
		ZhiyueApplication.getInstance().getZhiyueModel().datingMe(context, new JsonResponseCallback<JiaoYouPersonalBean>() {

			@Override
			public void onResponse(HttpResponse res) throws IOException {
				super.onResponse(res);
				if (res.isSuccess()) {
					JiaoYouPersonalBean personalBean = (JiaoYouPersonalBean) res.getData();
					if (personalBean != null && personalBean.getCode() == 0) {
						JiaoyouItemsBean data = personalBean.getData();
						if (callback != null) {
							callback.onLoaded(data);
						}
						return;
					}
				}
				if (callback != null) {
					callback.onLoaded(null);
				}
			}

			@Override
			public Class<JiaoYouPersonalBean> parserResultBean() {
				return JiaoYouPersonalBean.class;
			}
		});
	}

	/**
	 * Fetches first and opens the screen afterwards, without asking for a result; the clipId is
	 * captured by the callback.
	 */
	public static void start(Context context, String clipId) {
		loadInfo(context, new InfoLoadCallback() {
			@Override
			public void onLoaded(JiaoyouItemsBean items) {
				Intent intent = new Intent(context, JiaoYouInfoActivity.class);
				intent.putExtra("data", items);
				intent.putExtra("clipId", clipId);
				context.startActivity(intent);
			}
		});
	}

	public interface InfoLoadCallback {
		void onLoaded(JiaoyouItemsBean items);
	}
}
