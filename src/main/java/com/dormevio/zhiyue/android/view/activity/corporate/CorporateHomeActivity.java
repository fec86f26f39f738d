/*
 * Corporate profile screen for the user id in the launching intent. onCreate reads the id, initial
 * tab and model before the base onCreate; onCreateImpl then builds the layout and input
 * controller, wires the views, reports a show event and calls loadInfo. loadInfo fetches the
 * profile asynchronously with the last known location and, on success, replaces the
 * CorporateHomeController that owns the list. Pause, finish and destroy reach only the current
 * controller, while keyboard and emoticon callbacks go to the InputViewController.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.RequiresApiLevel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedView;
import com.dormevio.zhiyue.android.view.ayncio.CorporateProfileLoader;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;
import com.dormevio.zhiyue.android.view.widget.InputViewController;
import com.gyf.barlibrary.ImmersionBar;

import profile.IntentExtras;

/**
 * Acts as its own listener for emoticon backspace, input events and emotion input. These callbacks
 * assume onCreateImpl has already created inputViewController.
 */
@RequiresApiLevel(32)
public class CorporateHomeActivity extends FrameActivityBase implements EmoticonTextEdit.EmoticonBackspaceListener, InputViewController.InputEventListener, EmotionInputFragment.EmotionInputListener {

    private static final String TAG = "CorporateHomeActivity";

    private View root;
    private String userId;
    private ZhiyueModel zhiyueModel;
    private boolean isMe;//是否是自己 是自己 自己主页 ，否 则企业主页


    private LinearLayout oui_ll_title;


    private LoadMoreListView corporate_Home_list;


    private RelativeLayout header;

    private ImageView header_finish;

    private TextView tv_real_header_title;


    private LoadFailedView loadFailedView;

    /**
     * Same id as tv_real_header_title but looked up under header. It receives the corporate name
     * whenever a load supplies a non-empty one.
     */
    private TextView tvTitle;

    /**
     * 加载失败的Viewstub
     */
    private ViewStub loadFailViewstub;
    private ImageButton header_share;
    /**
     * Null until the first successful load, and every use checks for null. Each reload destroys
     * the previous instance before replacing it.
     */
    private CorporateHomeController loadController;
    private LinearLayout llBottom;
    private ImageButton btn_show_dialog;
    /**
     * Starts empty and is replaced from the loaded profile's corporate entry, but only when that
     * entry is present.
     */
    private String corporateTelephone = "";

    /**
     * Created in onCreateImpl before initView. onBack, backspace, activity results and touch
     * handling call it without a null check.
     */
    private InputViewController inputViewController;

    private CorporateHomeHeaderView corporateHomeHeaderView;



    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * super.finish runs first, then the controller gets onFinish. If no load has succeeded yet,
     * there is nothing to notify.
     */
    @Override
    public void finish() {
        super.finish();
        if (loadController != null) {
            loadController.onFinish();
        }
    }

    /**
     * Needs zhiyueModel and userId from onCreate. The retry listener reruns loadInfo.
     */
    private void initView() {
        //加载失败
        loadFailViewstub = (ViewStub) findViewById(cn.dorvavia.R.id.corporate_home_load_failed_stub);
        loadFailedView = new LoadFailedView(loadFailViewstub, new LoadFailedView.RetryListener() {
            @Override
            public void onRetry() {
                loadInfo();
            }
        });

        root = findViewById(cn.dorvavia.R.id.oui_root);
        corporate_Home_list = (LoadMoreListView) findViewById(cn.dorvavia.R.id.corporate_home_list);


        header = (RelativeLayout) findViewById(cn.dorvavia.R.id.header);
        header_finish = (ImageView) findViewById(cn.dorvavia.R.id.header_finish);
        oui_ll_title = (LinearLayout) findViewById(cn.dorvavia.R.id.oui_ll_title);
        tv_real_header_title = (TextView) findViewById(cn.dorvavia.R.id.tv_real_header_title);
        tvTitle = (TextView) header.findViewById(cn.dorvavia.R.id.tv_real_header_title);

        llBottom = (LinearLayout) findViewById(cn.dorvavia.R.id.ll_ou_bottom);

        findViewById(cn.dorvavia.R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        header_share = (ImageButton) findViewById(cn.dorvavia.R.id.header_share);
        btn_show_dialog = (ImageButton) findViewById(cn.dorvavia.R.id.btn_show_dialog);

        //如果当前用户是自己
        if (zhiyueModel.isMe(userId)) {
            oui_ll_title.setVisibility(View.GONE);
        } else {
            // On another user's page, shows the title bar with a fixed heading, switches the back,
            // share and more icons to the dark drawables, and drops the header background.
            header_finish.setImageResource(cn.dorvavia.R.drawable.back_black);
            oui_ll_title.setVisibility(View.VISIBLE);
            tv_real_header_title.setText("企业详情");
            header_share.setImageResource(cn.dorvavia.R.drawable.icon_corporate_share_black);
            btn_show_dialog.setImageResource(cn.dorvavia.R.drawable.icon_corporate_more_black);
            header.setBackground(null);
        }

    }

    @Override
    public void onBack() {
        inputViewController.handleBack();
    }


    @Override
    public void onEmoticonBackspaceClicked(View v) {
        inputViewController.handleBackspace();
    }

    /**
     * Reports one SHOW event with target CORPORATE each time the screen is created, keyed by
     * userId. It is skipped when the id is empty.
     */
    private void commitCorporateShow() {
        if (StringUtils.isNotEmpty(userId)) {
            new EventReporter ().report (EventReporter.ActionLabels.SHOW, "", "", EventReporter.ActionTarget.CORPORATE, "", userId, "");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes 501 and 502 always go to the input controller; any other RESULT_OK
        // reloads the profile.
        if (requestCode == 1 && resultCode == 1) {
            // Request 1 with result 1 (RESULT_FIRST_USER) reloads here. Request 1 with
            // RESULT_CANCELED matches no branch and does nothing.
            loadInfo();
        } else if (requestCode == 501 || requestCode == 502) {
            inputViewController.handleActivityResult(requestCode, resultCode, intent);
        } else if (resultCode == Activity.RESULT_OK) {
            loadInfo();
        }
    }

    public void loadInfo() {

        String lbs = "";

        Location lastLocation = CorporateHomeController.getLastLocation(getActivity());

        if (lastLocation != null) {
            // Longitude comes first: longitude 116.4 and latitude 39.9 give "116.4,39.9". Without
            // a location, lbs stays an empty string.
            StringBuilder sb = new StringBuilder();
            sb.append(Double.toString(lastLocation.getLongitude()));
            sb.append(",").append(Double.toString(lastLocation.getLatitude()));

            lbs = sb.toString();
            Logger.debug(TAG, "loadCorporateProfile GPS_PROVIDER  lbs: " + lbs);
        }
        new CorporateProfileLoader(zhiyueModel, userId, lbs).setCallback(new CorporateProfileLoader.CorporateProfileCallback() {
            @Override
            public void onResult(Exception e, VoCorporateProfile voCorporateProfile) {
                // An exception or null profile shows a toast and the failure view, whose retry
                // calls loadInfo again. Any existing controller is kept.
                if (e != null || voCorporateProfile == null) {
                    ToastUtils2.show(getActivity(), "加载失败");
                    loadFailedView.setVisibility(0, false);
                    return;
                }
                Activity activity = getActivity();
                // Drops the result when the activity is gone, destroyed or finishing, so no
                // controller is built for it.
                if (getActivity()==null||activity.isDestroyed()||activity.isFinishing()){
                    return;
                }

                loadFailedView.setVisibility(8, false);

                // The old controller must get onDestroy here, because onPause, finish and
                // onDestroy only ever reach the current reference.
                if (loadController != null) {
                    loadController.onDestroy();
                }
                loadController = new CorporateHomeController(getActivity(), root, userId,voCorporateProfile);
                // showTab comes from the intent, so every rebuilt controller starts on the same
                // tab.
                loadController.setInitialTab(showTab);
                loadController.refreshContent(true, false);
                // When the corporate entry is absent, the telephone and title keep their previous
                // values. An empty name also leaves the title alone.
                if (voCorporateProfile.getCorporate() != null) {
                    corporateTelephone = voCorporateProfile.getCorporate().getTelephone();
                    if (!TextUtils.isEmpty(voCorporateProfile.getCorporate().getName())) {
                        tvTitle.setText(voCorporateProfile.getCorporate().getName());
                    }
                }

            }

            @Override
            public void onBeginLoad() {

            }
        }).execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These are assigned before super.onCreate, so onCreateImpl, initView and setStatusBar all
        // find them set when they read them.
        userId = IntentExtras.getUserId(getIntent());
        showTab = IntentExtras.getShowTab(getIntent());
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        isMe = zhiyueModel.isMe(userId);
        super.onCreate(savedInstanceState);
    }

    /**
     * Theme and layout come before any findViewById. The input controller is created before
     * initView, and the show report and first load run last.
     */
    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setTheme(cn.dorvavia.R.style.app_theme);
        setContentView(cn.dorvavia.R.layout.activity_corporate_home);
        initSlidingMenu();
        //输入
        inputViewController = new InputViewController(this, (CuttInputView) findViewById(cn.dorvavia.R.id.footer), this, false);
        inputViewController.setInputEventListener(this);
        initView();
        commitCorporateShow();
        loadInfo();

    }

    @Override
    public void onDestroy() {
        // The controller is torn down before the base class destroys the activity.
        if (loadController != null) {
            loadController.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void setStatusBar() {
        // Without dark-font support, the status bar is left untouched and mImmersionBar is not
        // assigned.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        mImmersionBar = ImmersionBar.with(this);
        // The user's own page uses a fixed colour string; other pages use the white colour
        // resource. Both use dark status bar text.
        if (isMe) {
            mImmersionBar.statusBarColor("#FF4695F3").statusBarDarkFont(true).init();
        } else {
            mImmersionBar.statusBarColor(cn.dorvavia.R.color.bg_white).statusBarDarkFont(true).init();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (loadController!=null){
            loadController.onPause();
        }
    }


    /**
     * The touch y coordinate plus the footer height, compared against the keyboard height when the
     * keyboard appears. It is 0 until setTouchVerticalCoordinate is first called.
     */
    int verticalDistance;

    int firstShow = 0;

    /**
     * Example: a touch at 800 gives 896 on the first two calls; later, with a measured footer
     * height of 120, it gives 920. This reads inputViewController, so it is valid only after
     * onCreateImpl.
     */
    public void setTouchVerticalCoordinate(int screenTouchVerticalCoordinate) {
        int inputViewHeight = getInputViewController().getFooterView().getHeight();
        // the first two times the footer may not be measured yet, so a fixed height is used
        if (firstShow < 2) {
            firstShow++;
            inputViewHeight = 96;
        }
        verticalDistance =screenTouchVerticalCoordinate + inputViewHeight;
    }

    @Override
    public void onSoftKeyBoardVisible(boolean visible, int windowbottom, int softKeyboardHeight) {
        // Keyboard events before the first successful load are ignored entirely, so the input is
        // not hidden then either.
        if (loadController==null){
            return;
        }
        if (visible){
            // Pull is turned off while typing and turned back on when the keyboard hides.
            loadController.setPullEnabled(false);
            // Scrolls only when verticalDistance exceeds the keyboard height. Example:
            // verticalDistance 900, keyboard 700 and footer 120 scroll by 900 - 700 + 120 + 100 =
            // 420 pixels over 100 ms.
            if (verticalDistance > softKeyboardHeight) {
                int inputViewHeight = getInputViewController().getFooterView().getHeight();
                loadController.getListView().getListView().smoothScrollBy(verticalDistance - softKeyboardHeight + inputViewHeight + 100, 100);
            }
            // Re-pins the input container to the bottom of its RelativeLayout parent, passing the
            // footer id as the rule value.
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, cn.dorvavia.R.id.footer);
            inputViewController.getInputContainer().setLayoutParams(rp);
        }else {
            inputViewController.hideInput();
            loadController.setPullEnabled(true);
        }
    }
    public String getCorporateTelephone() {
        return corporateTelephone;
    }

    public InputViewController getInputViewController() {
        return inputViewController;
    }


    private int showTab;
}
