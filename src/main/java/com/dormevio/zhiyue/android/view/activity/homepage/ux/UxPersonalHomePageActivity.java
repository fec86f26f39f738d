/*
 * Shows a user's personal home page. onCreate reads the target user id and tab from the intent and
 * gets the shared model; onCreateImpl then builds the views, records the visit when a user id is
 * present, loads the user and styles the status bar. loadInfo runs a LoadUserTask. On success it
 * hands the user to a new PersonalHomeController, which owns the page content from then on. On
 * failure it shows a retryable failure view. Later refreshes from activity results, UserInfoEvent
 * or refreshList go through that controller or rerun loadInfo, and each resume reports a page-view
 * event built from fresh beans.
 */
package com.dormevio.zhiyue.android.view.activity.homepage.ux;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.RequiresApiLevel;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedView;
import com.dormevio.zhiyue.android.view.ayncio.CommitOtherCenterTask;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.ayncio.LoadUserTask;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import event.SubscribeEvents;

import profile.IntentExtras;

import app.homepage.PersonalHomeController;

import org.greenrobot.eventbus.ThreadMode;

import event.UserInfoEvent;
import event.EventBusHelper;

import cn.dorvavia.R;

@RequiresApiLevel(32)
public class UxPersonalHomePageActivity extends FrameActivityBase {

	private static final String TAG = "UxPersonalHomePageActivity";

	/**
	 * True only when the model exists and reports userId as the signed-in user; computed once in
	 * onCreate.
	 */
	private boolean isMe;

	private FrameLayout btn_back;

	private String userId;
	private String itemId;
	private ZhiyueApplication application;
	private ZhiyueModel zhiyueModel;
	private View root;
	private RelativeLayout header;
	/**
	 * Passed unchanged into every PersonalHomeController built by loadInfo.
	 */
	private boolean sendAsFinish;
	private LoadFailedView loadFailedView;
	private ViewStub loadFailViewstub;
	private EventInfoBean eventInfoBean;
	private EiDataBean eiDataBean;
	private EiSourceBean eiSourceBean;
    /**
     * Null until the first successful load, and replaced by each later success, so getController
     * and the other callers can see null.
     */
    private PersonalHomeController loadController;
    private int showTab;

	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setTheme(R.style.app_theme);
		setContentView(R.layout.activity_ux_personal_home_page);

        // These extras are read here, while userId and showTab are read earlier in onCreate; all
        // of them end up in the controller built by loadInfo.
        sendAsFinish = IntentExtras.getSendAsFinish(getActivity().getIntent());
        itemId = IntentExtras.getItemId(getActivity().getIntent());
        
		// initView has to run before loadInfo because the load callback uses loadFailedView.
		initView();

		commitOthercenter();
		
		loadInfo();
 
		setMyStatusBar();

	}

	/**
	 * A visit record is posted only when userId is non-empty; with no id nothing is sent, but
	 * loadInfo still runs.
	 */
	private void commitOthercenter() {
		// 点击进入他人主页，记录
		if(StringUtils.isNotEmpty(userId)){
			CommitOtherCenterTask task = new CommitOtherCenterTask(ZhiyueApplication.getInstance().getZhiyueModel());
			task.commit(userId, null);
		}
	}

	private void initView() {
        root = findViewById(R.id.home_page_root);
        header = (RelativeLayout) findViewById(R.id.personal_home_page_header);
        btn_back = (FrameLayout) findViewById(R.id.btn_back);

        loadFailViewstub = (ViewStub) findViewById(R.id.personal_home_page_load_failed_stub);
        // The failure view wraps a ViewStub, and its retry reruns the whole user load.
        loadFailedView= new LoadFailedView(loadFailViewstub, new LoadFailedView.RetryListener() {
            @Override
            public void onRetry() {
                loadInfo();
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
	}
	
	public void loadInfo(){
		// zhiyueModel and userId come from onCreate; each retry or event starts a new task.
		LoadUserTask utask = new LoadUserTask(zhiyueModel, userId);
		utask.setCallback(new LoadUserTask.LoadUserCallback() {
			
			@Override
			public void onBeginLoad() {
			}
			
			@Override
			public void handle(Exception e, User user) {
				// Either an exception or a null user counts as failure: the error is logged, a
				// toast is shown and the retry view is revealed, while any earlier controller
				// stays in place.
				if (e != null || user == null) {
					Logger.error(TAG, "loadInfo  加载失败 : ", e);
					ToastUtils2.show(getActivity(), "加载失败");
                    loadFailedView.setVisibility(View.VISIBLE,false);
					return;
				}
				// When the loaded profile is the signed-in user's own, it replaces the user held
				// by the user manager.
				if(zhiyueModel.isMe(userId))
					zhiyueModel.getUserManager().setUser(user);

                loadFailedView.setVisibility(View.GONE,false);
                loadController = new PersonalHomeController(getActivity(), root, userId, "released",
                        user, sendAsFinish, itemId, showTab);

				// When getCodeBlackList is true the controller is created but loadData is never
				// called; otherwise loading starts at index 0 with false as the second argument.
				if (!user.getCodeBlackList())
                    loadController.loadData(0, false);
			}
		});
		utask.execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK, whatever the requestCode, reloads from index 0 with true; before the
		// first successful load nothing happens, because loadController is still null.
		if (resultCode == Activity.RESULT_OK) {
            if (loadController != null) {
                loadController.setUserId(userId);
                loadController.loadData(0, true);
            }
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // These fields are filled before super.onCreate; zhiyueModel may be null, which makes isMe
        // false but is still passed to LoadUserTask as it is.
        userId = IntentExtras.getUserId(getIntent());
        showTab = IntentExtras.getShowTab(getIntent());
		application = (ZhiyueApplication) this.getActivity().getApplication();
		zhiyueModel = application.getZhiyueModel();
		isMe = zhiyueModel != null && zhiyueModel.isMe(userId);

		// Registered before super.onCreate and unregistered after super.onDestroy, so onEvent can
		// arrive across the whole lifetime.
		EventBusHelper.getInstance().register(this);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// cleanData runs first so each report starts from new, empty beans with nothing left over
		// from an earlier resume.
		cleanData();
		eventInfoBean.setT("900022");
		eiSourceBean.setPage("profileDetail");
		eiDataBean.setClipId("1013");
		eventInfoBean.setS(eiSourceBean);
		eventInfoBean.setD(eiDataBean);
		Gson gson = new Gson();
		// The bean is serialized with Gson and sent with fixed arguments on every resume, so each
		// return to the page reports again.
		new EventReporter().report("2", "10013", gson.toJson(eventInfoBean));
	}

	private void cleanData() {
		eiDataBean = null;
		eiDataBean = new EiDataBean();

		eiSourceBean = null;
		eiSourceBean = new EiSourceBean();

		eventInfoBean = null;
		eventInfoBean = new EventInfoBean();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusHelper.getInstance().unregister(this);
	}

	/**
	 * Delivered on the main thread; only an event whose type equals "UserInfoEvent" triggers a
	 * full reload, and other types are ignored.
	 */
	@SubscribeEvents(threadMode = ThreadMode.MAIN)
	public void onEvent(UserInfoEvent event) {
		if ("UserInfoEvent".equals(event.getType())) {
			loadInfo();
		}
	}

	public void setMyStatusBar() {
        // Where dark status bar text is unsupported, the bar is left as the theme sets it.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

	@Override
	public void finish() {
		super.finish();
	}
	
	/**
	 * Does nothing until a controller exists.
	 */
	public void refreshList(){
        if (loadController != null) {
            loadController.refreshData();
        }
	}

    public PersonalHomeController getController() {
        return loadController;
    }
	
}
