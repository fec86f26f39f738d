/*
 * Shows a user's personal home page. onCreate reads the user id and tab from the intent and works
 * out whether the page belongs to the current user. onCreateImpl sets the layout, wires the views,
 * sends a visit report for the user and starts loading. loadInfo fetches the user asynchronously;
 * on success it builds a HomePageLoadController over the root view, which takes over tabs and list
 * loading, and on failure it shows an error view with retry. The controller is refreshed after a
 * result with request code 4 and updated with the user id on each resume, when an analytics event
 * is also reported.
 */
package com.dormevio.zhiyue.android.view.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.RequiresApiLevel;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedView;
import com.dormevio.zhiyue.android.view.ayncio.CommitOtherCenterTask;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.ayncio.LoadUserTask;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.dormevio.zhiyue.android.view.widget.InputViewController;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import profile.IntentExtras;

/**
 * 个人信息主页
 */
@RequiresApiLevel(32)
public class PersonalHomePageActivity extends FrameActivityBase {
    private static final String TAG = "PersonalHomePageActivity";
    private ZhiyueApplication application;
    private View root;
    private boolean isMe;
    private LinearLayout home_page_ll_top_tabs;
    private RelativeLayout header;
    private ImageView header_finish;
    private TextView text_name;
    private RoundImageView personal_avatar;
    private LinearLayout lin_right;
    private LoadMoreListView personal_home_page_list;//个人主页内容列表

    private NormalListTagView personal_nltv_top;

    private ViewStub loadFailViewstub;
    /**
     * Null until the first successful loadInfo. Each later success replaces it with a new
     * controller, so every use checks for null first.
     */
    private HomePageLoadController loadController;
    private ZhiyueModel zhiyueModel;
    /**
     * Read from the intent in onCreate; it drives the user request, the visit report and the
     * controller.
     */
    private String userId;

    private LoadFailedView loadFailedView;

    private InputViewController inputViewController;

    /**
     * sendAsFinish, itemId and showTab come from the intent and are handed to the controller when
     * it is built.
     */
    private boolean sendAsFinish;
    /**
     * Event beans that onResume fills and serializes with Gson for each report.
     */
    private EiDataBean eiDataBean;
    private EiSourceBean eiSourceBean;
    private EventInfoBean eventInfoBean;



    private String itemId;

    private LinearLayout lin_right_top;



    private int showTab;



    /**
     * 清除数据
     */
    private void cleanData() {
        // Fresh instances replace the old ones instead of having their fields cleared, so each
        // resume report starts from empty beans.
        eiDataBean = null;
        eiDataBean = new EiDataBean();
        eiSourceBean = null;
        eiSourceBean = new EiSourceBean();
        eventInfoBean = null;
        eventInfoBean = new EventInfoBean();
    }


    /**
     * 提交个人中心埋点
     */
    private void commitOthercenter() {
        // No report is sent when the user id is null or empty.
        if (StringUtils.isNotEmpty(userId)) {
            // 上传埋点
            CommitOtherCenterTask commitOtherCenterTask = new CommitOtherCenterTask(ZhiyueApplication.getApp().getZhiyueModel());
            commitOtherCenterTask.commit(userId, null);
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Must run after setContentView, since every lookup here searches the inflated layout.
        root = findViewById(cn.dorvavia.R.id.home_page_root);

        header = findViewById(cn.dorvavia.R.id.personal_home_page_header);
        header_finish = findViewById(cn.dorvavia.R.id.header_finish);
        personal_avatar = findViewById(cn.dorvavia.R.id.personal_avatar);
        text_name = findViewById(cn.dorvavia.R.id.text_name);
        lin_right = findViewById(cn.dorvavia.R.id.lin_right);
        personal_nltv_top = findViewById(cn.dorvavia.R.id.personal_nltv_top);
        personal_home_page_list = findViewById(cn.dorvavia.R.id.personal_home_page_list);
        loadFailViewstub = findViewById(cn.dorvavia.R.id.personal_home_page_load_failed_stub);
        home_page_ll_top_tabs = findViewById(cn.dorvavia.R.id.home_page_ll_top_tabs);
        // The retry button runs loadInfo again, and a successful load hides this view.
        loadFailedView = new LoadFailedView(loadFailViewstub, new LoadFailedView.RetryListener() {
            @Override
            public void onRetry() {
                loadInfo();
            }
        });
        header_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 加载页面数据
     */
    public void loadInfo() {
        // The callback runs when the task finishes; onBeginLoad does nothing.
        new LoadUserTask(zhiyueModel, userId).setCallback(new LoadUserTask.LoadUserCallback() {
            @Override
            public void onBeginLoad() {

            }

            @Override
            public void handle(Exception e, final User user) {
                // A failed request or a missing user stops here with a toast and the error view,
                // leaving any earlier controller in place.
                if (e != null || user == null) {
                    ToastUtils2.showToast(getActivity(), "加载失败");
                    loadFailedView.setVisibility(View.VISIBLE, false);
                    return;
                }
                if (zhiyueModel.isMe(userId)) {
                    // 如果查看我的主页，更新内存中记录的用户信息
                    zhiyueModel.getUserManager().setUser(user);
                }
                loadFailedView.setVisibility(View.GONE, false);


                // Every successful load builds a new controller, including loads started by retry,
                // using the fixed "released" argument and the intent values.
                loadController = new HomePageLoadController(
                        getActivity(), root, userId, "released",
                        user,
                        sendAsFinish, itemId);
                //tab切换
                loadController.selectTab(showTab);
                // For a user on the code blacklist the tab is still selected, but no content is
                // loaded.
                if (!user.getCodeBlackList()) {
                    loadController.load( 0,  false);
                }
            }
        }).execute();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 with RESULT_OK triggers a refresh, and only once a controller
        // exists.
        if (requestCode == 4) {

            if (resultCode == RESULT_OK) {
                if (loadController != null) {
                    loadController.refresh();
                }
            }
        }
    }

    /**
     * 初始化全局参数，等待到onCreateImpl进行页面的初始化
     * @param savedInstanceState 数据携带
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These fields are set before super.onCreate, so they are already in place when
        // onCreateImpl runs.
        userId = IntentExtras.getUserIdExtra(getIntent());
        showTab = IntentExtras.getShowTabExtra(getIntent());
        application = (ZhiyueApplication) getActivity().getApplication();
        zhiyueModel = application.getZhiyueModel();
        // isMe is false when no model is available.
        isMe = zhiyueModel != null && zhiyueModel.isMe(userId);
        super.onCreate(savedInstanceState);
    }

    /**
     * 页面的主要逻辑
     * @param savedInstanceState
     */
    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout uses it.
        setTheme(cn.dorvavia.R.style.app_theme);
        setContentView(cn.dorvavia.R.layout.activity_personal_home_page);
        sendAsFinish = IntentExtras.getSendAsFinishFlagExtra(getActivity().getIntent());
        itemId = IntentExtras.getItemIdExtra(getActivity().getIntent());
        initSlidingMenu();
        // initView must come before loadInfo, because loadInfo's callback uses the loadFailedView
        // created there.
        initView();

        commitOthercenter();
        loadInfo();
    }

    /**
     * 刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // updateUser runs only when a controller exists and the user id is not empty, so it is
        // skipped before the first successful load.
        if (loadController != null && null != userId && !TextUtils.isEmpty(userId)) {
            loadController.updateUser(this.userId);
        }

        // Each resume reports one page event built from fresh beans; the event identifiers are
        // fixed strings and are passed as they stand.
        cleanData();
        eventInfoBean.setT("900022");
        eiSourceBean.setPage("profileDetail");
        eiDataBean.setClipId("1013");
        eventInfoBean.setS(eiSourceBean);
        eventInfoBean.setD(eiDataBean);
        Gson gson = new Gson();
        new EventReporter().report("2", "10013", gson.toJson(eventInfoBean));

    }

    /**
     * Does nothing until the controller exists.
     */
    public void refreshList() {
        if (loadController != null) {
            loadController.refresh();
        }
    }


    @Override
    public void setStatusBar() {
        // Without dark status-bar font support the status bar is left unchanged; otherwise the
        // builder is kept in the inherited mImmersionBar field.
        if(!ImmersionBar.isSupportStatusBarDarkFont()){
            return;
        }
        (mImmersionBar = ImmersionBar.with(this))
                .statusBarColor("#FF00ABF4")
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Returns null until loadInfo has succeeded once.
     */
    public HomePageLoadController getController() {
        return loadController;
    }


    @Override
    public void onPause() {
        super.onPause();
    }


}
