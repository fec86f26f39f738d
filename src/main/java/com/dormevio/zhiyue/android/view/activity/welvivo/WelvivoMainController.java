/*
 * Builds and runs the bottom tab bar of a jobs-and-resumes screen, hosted in a FragmentTabHost.
 * loadInitMenu fetches the tab menu in the background; on failure or a non-zero result it falls
 * back to three built-in tabs, and createTabs turns either list into tab specs with their
 * fragments. Every tab touch goes through handleTabSelection, which can take over the touch to ask
 * for login, open another screen or link, or refresh a page. In those cases the host never
 * switches tabs. The maps filled by createTabView (menuByTag, menuIndexByTag, tabViews) and
 * tagByType are shared by tab switching and reporting. The paused, anonymousOnPause and
 * reloadOnResume flags put off a menu reload until the page is shown again.
 */
package com.dormevio.zhiyue.android.view.activity.welvivo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ClearMsgResult;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.api.model.meta.InitMenuBvo;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.HomeBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.NetworkUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.seeker.CreationResumeActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.dormevio.zhiyue.android.view.fragment.CommonBrowserFragment;
import com.dormevio.zhiyue.android.view.fragment.clip.ClipFragments;
import com.dormevio.zhiyue.android.view.fragment.welvivo.WelvivoJobResumeFragment;
import com.dormevio.zhiyue.android.view.fragment.welvivo.WelvivoMessageFragment;
import com.dormevio.zhiyue.android.view.fragment.welvivo.WelvivoSendedResumeJobFragment;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import badge.BadgeHelper;
import badge.CardLinkRecorder;
import app.json.ActivityController;
import holder.ActivityHolder;
import image.ImageLoader;
import menu.MenuActionHandler;
import cms.notify.CmsNotifyController;
import tracking.EventLogger;

public class WelvivoMainController extends ActivityController {
    public FragmentTabHost tabHost;
    public CmsNotifyController statsHelper;
    /**
     * 发布弹框
     */
    public RelativeLayout popLayout;
    public RelativeLayout postPopLayout;
    public ImageView postPopClose;
    public LinearLayout postJobLayout;
    public LinearLayout postResumeLayout;
    public ImageView postJobIcon;
    public ImageView postResumeIcon;
    public TextView postJobText;
    public TextView postResumeText;
    public String clipId = "";
    public HomeBvo homeBvo;

    public ZhiyueModel model;
    public EventInfoBean eventInfo;
    public EiDataBean eiData;
    public EiSourceBean eiSource;
    /**
     * One inflated indicator view per tab, in creation order; handleTabSelection walks it to swap
     * remote icons between active and normal.
     */
    public List<View> tabViews = new ArrayList<>();
    /**
     * Tab tag to the menu entry it was built from, with the tag's index in the menu list
     * alongside. createTabView fills both maps, and createTabs empties them before each rebuild.
     */
    public HashMap<String, InitMenuBvo> menuByTag = new HashMap<>();
    public HashMap<String, Integer> menuIndexByTag = new HashMap<>();
    /**
     * A requested tab (e.g. "my", "mp" or a menu type/id) kept until tabs or home data exist.
     * setCurrentTabByType resets it to "" after every attempt.
     */
    public String pendingSwitchType = "";
    public String pendingType;
    /**
     * Menu type, or for "url" and "clip" entries the menu id, to the tab tag createTabs gave it;
     * used by setCurrentTabByType for types outside its four fixed names.
     */
    public HashMap<String, String> tagByType = new HashMap<>();
    /**
     * Whether the user was anonymous at the last onPause; trackPageView compares it with the
     * current state to spot a login made while away.
     */
    public boolean anonymousOnPause = false;
    /**
     * Set when requestHomeRefresh is called while paused; trackPageView then reloads the menu, and
     * loadInitMenu clears it.
     */
    public boolean reloadOnResume = false;
    public boolean paused = false;

    public WelvivoMainController(Activity activity, View wrap, String clipId) {
        super(activity, wrap);
        this.clipId = clipId;
    }

    /**
     * Runs on every touch of a tab indicator, but acts only on ACTION_DOWN. Returning true
     * consumes the touch, so the tab widget never switches; that is how handleTabSelection blocks
     * a switch after starting login or another screen.
     */
    private boolean onTabTouch(InitMenuBvo initMenuBvo, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            reportWidgetClick("CLICK_WIDGET", initMenuBvo.getLabel(), "TAB");
            if (handleTabSelection(v.getTag() + "")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fired by the tab host after any switch, including the forced one in createTabs, so page
     * stats, label colours and the switch report follow the current tab.
     */
    private void onTabChanged(String tabId) {
        statsHelper.setCurrentPage(tabHost.getCurrentTabTag());
        updateTabColors(tabHost);
        reportTabSwitch("manual", tabId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Logger.debug("WelvivoMainController", "onActivityResult requestCode :" + requestCode + "    resultCode:" + resultCode);
            // 10088 is the request code handleTabSelection uses to start job posting, so a
            // successful post may show the hint dialog.
            if (requestCode == 10088 && resultCode == Activity.RESULT_OK) {
                showJobPostedAlert();
            }
            // FragmentTabHost tags each fragment with its tab's tag, so this finds the fragment
            // shown now and passes it the result too.
            Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            // 10091 is the login request started for anonymous users; result code 1 rebuilds the
            // menu, since tabs and their rules may differ once logged in.
            if (requestCode == 10091 && resultCode == 1) {
                loadInitMenu();
            }
        } catch (Exception e) {
            Logger.error("WelvivoMainController", "onActivityResult error ", e);
        }
    }

    @Override
    public boolean initView(Bundle savedInstanceState, Object dataInput) {
        super.initView(savedInstanceState, dataInput);
        model = ZhiyueApplication.getInstance().getZhiyueModel();
        // Page stats are created before the tabs are built, because onTabChanged calls statsHelper
        // on the first switch.
        statsHelper = new CmsNotifyController(getActivity(), "welvivo", clipId);
        initViews();
        loadInitMenu();
        return true;
    }

    /**
     * 获取底部菜单
     */
    public final void loadInitMenu() {
        // Cleared up front, because this load covers any refresh that was put off while paused.
        reloadOnResume = false;
        new AsyncQuery<CommonResponseWrapper<List<InitMenuBvo>>>() {
            @Override
            public void query(AsyncQuery<CommonResponseWrapper<List<InitMenuBvo>>>.QueryHolder holder) throws Exception {
                try {
                    // The network call runs off the main thread inside query; any exception is
                    // stored in holder.error so handle can show it.
                    CommonResponseWrapper<List<InitMenuBvo>> initMenu = model.welvivoInit("");

                    holder.result = initMenu;
                } catch (Exception e) {
                    holder.error = e;
                    Logger.error("WelvivoMainController", "postChooseJobOrResume error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<List<InitMenuBvo>>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, CommonResponseWrapper<List<InitMenuBvo>> initMenu, int time) {
                try {
                    // The answer can arrive after the screen has closed; building tabs then would
                    // touch a dead activity.
                    if (activity.isFinishing() || activity.isDestroyed())
                        return;
                    if (error == null && initMenu != null) {
                        if (initMenu.getResult() == 0 && initMenu.getData() != null) {
                            createTabs(initMenu.getData());
                            // A switch asked for before the tabs existed is applied now that their
                            // tags are registered.
                            if (StringUtils.isNotBlank(pendingSwitchType))
                                setCurrentTabByType(pendingSwitchType);
                            // Returns so the default tabs below are built only when the request
                            // failed or the server's result was not 0.
                            return;
                        } else if (StringUtils.isNotBlank(initMenu.getMessage())) {
                            ToastUtils2.showToast(getActivity(), initMenu.getMessage());
                        }
                    } else {
                        ToastUtils2.showToast(getActivity(), "加载栏目菜单失败 " + (error != null ? error.getMessage() : ""));
                    }
                    createDefaultTabs();
                } catch (Exception e) {
                    Logger.error("WelvivoMainController", "getInitMenu handle error ", e);
                }
            }
        }).execute();
    }

    /**
     * Fallback menu of three tabs with bundled drawables (home, messages, me). A drawable id above
     * 0 makes createTabView and handleTabSelection skip remote icons.
     */
    public void createDefaultTabs() {
        List<InitMenuBvo> menus = new ArrayList<>();
        InitMenuBvo initMenuBvo = new InitMenuBvo();
        initMenuBvo.setType("welvivo-home");
        initMenuBvo.setDrawableId(R.drawable.welvivo_tab_job_resume);
        initMenuBvo.setLabel("职位");
        menus.add(initMenuBvo);

        InitMenuBvo more = new InitMenuBvo();
        more.setType("welvivo_mp");
        more.setDrawableId(R.drawable.welvivo_tab_msg);
        more.setLabel("消息");
        menus.add(more);

        InitMenuBvo my = new InitMenuBvo();
        my.setType("welvivo_my");
        my.setDrawableId(R.drawable.welvivo_tab_me);
        my.setLabel("我的");
        menus.add(my);

        createTabs(menus);
    }

    /**
     * Rebuilds every tab from the menu list. Each known type gets a fixed tag and fragment class,
     * plus a bundle that always carries the clip id. Unknown types add no tab, but they still
     * advance tabIndex and are still reported as viewed. A null list is ignored. An empty list
     * throws at initMenus.get(0); the exception is caught and logged once the empty tab host has
     * been reset.
     */
    public void createTabs(List<InitMenuBvo> initMenus) {
        if (initMenus == null)
            return;
        try {
            // FragmentTabHost keeps its own tab records and their fragments through clearAllTabs,
            // so both are dropped first; a reused tag would otherwise bring back the old fragment
            // with its old arguments.
            app.welvivo.WelvivoMainController.dropTabs(fragmentActivity.getSupportFragmentManager(), tabHost, menuByTag.keySet());
            tabHost.clearAllTabs();
            tabViews.clear();
            menuByTag.clear();
            menuIndexByTag.clear();

            int tabIndex = 0;
            JSONArray jsonArray = new JSONArray();
            for (InitMenuBvo menu : initMenus) {
                // The menu position is captured for createTabView; it is stored in menuIndexByTag
                // and later reported as the tab's position.
                int index = tabIndex;
                TabHost.TabSpec tabSpec;
                Bundle args = new Bundle();
                args.putString("welvivo_clipId", clipId);
                // Hyphenated and underscored spellings of the home and talents types map to the
                // same tag; tagByType records whichever spelling the server sent.
                switch (menu.getType()) {
                    case "postResume": {
                        tabSpec = tabHost.newTabSpec("postResume").setIndicator(createTabView("postResume", menu,index));
                        tabHost.addTab(tabSpec, CommonBrowserFragment.class, args);
                        tagByType.put(menu.getType(), "postResume");
                        break;
                    }
                    case "welvivo-home":
                    case "welvivo_home": {
                        tabSpec = tabHost.newTabSpec("jobResume").setIndicator(createTabView("jobResume", menu,index));
                        tabHost.addTab(tabSpec, WelvivoJobResumeFragment.class, args);
                        tagByType.put(menu.getType(), "jobResume");
                        break;
                    }

                    case "welvivo-talents":
                    case "welvivo_talents": {
                        // For these browser tabs the menu id is passed as "show_url", so the id
                        // holds the page address.
                        args.putString("show_url", menu.getId());
                        tabSpec = tabHost.newTabSpec("talents").setIndicator(createTabView("talents", menu,index));
                        tabHost.addTab(tabSpec, CommonBrowserFragment.class, args);
                        tagByType.put(menu.getType(), "talents");
                        break;
                    }

                    case "welvivo_mp":
                        tabSpec = tabHost.newTabSpec("message").setIndicator(createTabView("message", menu,index));
                        tabHost.addTab(tabSpec, WelvivoMessageFragment.class, args);
                        tagByType.put(menu.getType(), "message");
                        break;
                    case "welvivo_my": {
                        args.putString("show_url", menu.getId());
                        tabSpec = tabHost.newTabSpec("my").setIndicator(createTabView("my", menu,index));
                        tabHost.addTab(tabSpec, CommonBrowserFragment.class, args);
                        tagByType.put(menu.getType(), "my");
                        break;
                    }
                    case "postJob": {
                        tabSpec = tabHost.newTabSpec("postJob").setIndicator(createTabView("postJob", menu,index));
                        tabHost.addTab(tabSpec, CommonBrowserFragment.class, args);
                        tagByType.put(menu.getType(), "postJob");
                        break;
                    }
                    case "url": {
                        args.putString("show_url", menu.getId());
                        // "url" and "clip" entries may appear more than once, so their tag
                        // includes the list position, e.g. the third entry becomes "url2".
                        // tagByType is keyed by the menu id, not the type.
                        tabSpec = tabHost.newTabSpec("url" + tabIndex).setIndicator(createTabView("url" + tabIndex, menu,index));
                        tabHost.addTab(tabSpec, CommonBrowserFragment.class, args);
                        tagByType.put(menu.getId(), "url" + tabIndex);
                        break;
                    }
                    case "clip": {
                        args.putString("fragment_clipid", menu.getId());
                        // Clips with a registered fragment class are shown natively; others fall
                        // back to the browser fragment and are marked unsupported, so
                        // handleTabSelection routes their touches through MenuActionHandler.
                        Class<?> clz = ClipFragments.getFragmentClass(menu.getId());
                        if (clz == null) {
                            clz = CommonBrowserFragment.class;
                            menu.setSupportFragment(false);
                        } else {
                            menu.setSupportFragment(true);
                        }
                        tabSpec = tabHost.newTabSpec("clip" + tabIndex).setIndicator(createTabView("clip" + tabIndex, menu, index));
                        tabHost.addTab(tabSpec, clz, args);
                        tagByType.put(menu.getId(), "clip" + tabIndex);
                        break;
                    }
                    case "welvivo_jobs": {
                        // Jobs and resumes share one fragment class, told apart by page_type 1 or
                        // 2, with the menu id passed as "type".
                        args.putInt("page_type", 1);
                        args.putString("type", menu.getId());
                        tabSpec = tabHost.newTabSpec("welvivo_jobs").setIndicator(createTabView("welvivo_jobs", menu,index));
                        tabHost.addTab(tabSpec, WelvivoSendedResumeJobFragment.class, args);
                        tagByType.put(menu.getType(), "welvivo_jobs");
                        break;
                    }
                    case "welvivo_resumes": {
                        args.putInt("page_type", 2);
                        args.putString("type", menu.getId());
                        tabSpec = tabHost.newTabSpec("welvivo_resumes").setIndicator(createTabView("welvivo_resumes", menu,index));
                        tabHost.addTab(tabSpec, WelvivoSendedResumeJobFragment.class, args);
                        tagByType.put(menu.getType(), "welvivo_resumes");
                        break;
                    }
                    default:
                        break;
                }
                tabIndex++;
                jsonArray.put(buildViewReportJson(getActivity(), menu.getLabel(), "TAB"));
            }

            // All tabs are reported as viewed in one batch, one JSON entry per menu item.
            new EventReporter().reportViewEvents(jsonArray.toString());

            // TabHost ignores a switch to the tab already current, and a freshly built host
            // already sits on tab 0. Moving to 1 first forces a real change to 0, so the fragment
            // attaches and onTabChanged fires. With one tab, index 1 is out of range and ignored.
            if (tabHost.getCurrentTab() == 0) {
                tabHost.setCurrentTab(1);
            }
            tabHost.setCurrentTab(0);
            updateTabColors(tabHost);
            // The automatic switch is always reported under the "jobResume" tag, whatever tab 0
            // is.
            reportTabSwitch("auto", "jobResume");
            reportTabClickEvent(0, initMenus.get(0).getLabel(), initMenus.get(0).getId());
        } catch (Exception e) {
            Logger.error("WelvivoMainController", "createTab error ", e);
        }
    }

    /**
     * Builds one VIEW_WIDGET entry for the batch view report, with the page context and widget
     * name and type under "ei". "ct" is the current time in milliseconds as a string. A failing
     * put is logged, and the partly filled object is still returned.
     */
    public JSONObject buildViewReportJson(Context context, String name, String type) {
        JSONObject json = new JSONObject();
        try {
            JSONObject context1 = new JSONObject();
            context1.putOpt("from_id", clipId);
            context1.putOpt("page", "CHANNEL_PAGE");
            JSONObject entities1 = new JSONObject();
            JSONObject widget_info = new JSONObject();
            widget_info.putOpt("widget_type", type);
            widget_info.putOpt("widget_name", name);
            entities1.putOpt("widget_info", widget_info);
            JSONObject ei = new JSONObject();
            ei.putOpt("action", "VIEW_WIDGET");
            ei.putOpt("context", context1);
            ei.putOpt("entities", entities1);
            json.putOpt("ct", String.valueOf(System.currentTimeMillis()));
            json.putOpt("net", String.valueOf(NetworkUtils.getNetworkType(context)));
            json.putOpt("rs", "ori");
            json.putOpt("eid", "10024");
            json.putOpt("et", "0");
            json.putOpt("ei", ei);
        } catch (Exception e) {
            Logger.error("WelvivoMainController", "getBtnViewReportJSON error ", e);
        }
        return json;
    }

    /**
     * Inflates one tab indicator and registers it in tabViews, menuByTag and menuIndexByTag under
     * tabId. Those maps are what handleTabSelection and reportTabSwitch read later.
     */
    public final View createTabView(String tabId, InitMenuBvo initMenu, int index) {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_welvivo_main_tab, null);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.lzmt_tab_iv_image);
        ImageView ivCue = view.findViewById(R.id.lzmt_cue_round);
        TextView tvName = (TextView) view.findViewById(R.id.lzmt_tab_tv_name);
        // Built-in menus carry a drawable id; server menus load remote icons instead. Tab 0 gets
        // the active icon, because createTabs selects it after building.
        if (initMenu.getDrawableId() > 0) {
            ivIcon.setImageResource(initMenu.getDrawableId());
        } else {
            if (index == 0) {
                ImageLoader.getInstance().displayImage(initMenu.getActiveIcon(), ivIcon);
            } else {
                ImageLoader.getInstance().displayImage(initMenu.getIcon(), ivIcon);
            }
        }

        if (StringUtils.isNotBlank(initMenu.getLabel())) {
            tvName.setText(initMenu.getLabel());
            tvName.setVisibility(View.VISIBLE);
        } else {
            // A tab without a label gets a larger 34 dp icon and no text row.
            ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(getActivity(), 34);
            layoutParams.width = DensityUtils.dp2px(getActivity(), 34);
            tvName.setVisibility(View.GONE);
        }

        // The tag is the tab id, which onTabTouch passes to handleTabSelection and the icon loop
        // matches against.
        view.setTag(tabId);
        view.setOnTouchListener((v, event) -> onTabTouch(initMenu, v, event));

        // 设置 cue 的相应的显示业务类型
        String messageType = "";
        if ("jobResume".equals(tabId))
            messageType = "welvivo-home";
        else if ("talents".equals(tabId))
            messageType = "welvivo-talents";
        else if ("message".equals(tabId))
            messageType = "welvivo-mp";
        else if ("my".equals(tabId))
            messageType = "welvivo-my";

        // Badges are bound only for these four fixed tags. The badge type uses hyphens, so
        // "message" maps to "welvivo-mp".
        if ("jobResume".equals(tabId) || "talents".equals(tabId) || "message".equals(tabId) || "my".equals(tabId))
            BadgeHelper.bindCue(getActivity(), ivCue, messageType);

        tabViews.add(view);
        menuByTag.put(tabId, initMenu);
        menuIndexByTag.put(tabId, index);
        return view;
    }

    /**
     * 初始化界面
     */
    public final void initViews() {
        // The tab host must be set up with the fragment manager and content container before
        // createTabs can add any tab.
        tabHost = (FragmentTabHost) findView(android.R.id.tabhost);
        tabHost.setup(activity, fragmentActivity.getSupportFragmentManager(), android.R.id.tabcontent);
        tabHost.getTabWidget().setDividerDrawable(null);
        tabHost.getTabWidget().setBackgroundResource(R.color.bg_white);
        // Every tab switch, whether by touch or by code, passes through onTabChanged.
        tabHost.setOnTabChangedListener(tabId -> onTabChanged(tabId));
        popLayout = (RelativeLayout) findView(R.id.azm_rl_pop);
        postPopLayout = (RelativeLayout) findView(R.id.azm_rl_post_pop);
        postPopClose = (ImageView) findView(R.id.azm_iv_post_pop_close);
        postJobLayout = (LinearLayout) findView(R.id.azm_ll_post_pop_job);
        postResumeLayout = (LinearLayout) findView(R.id.azm_ll_post_pop_resume);
        postJobIcon = (ImageView) findView(R.id.azm_iv_post_pop_job);
        postResumeIcon = (ImageView) findView(R.id.azm_iv_post_pop_resume);
        postJobText = (TextView) findView(R.id.azm_tv_post_pop_job);
        postResumeText = (TextView) findView(R.id.azm_tv_post_pop_resume);
    }

    public final void showJobPostedAlert() {
        // The hint is skipped when the home data already shows at least one post. If the home data
        // has not loaded, the hint is shown.
        if ((homeBvo != null && homeBvo.getCorpStat() != null && homeBvo.getCorpStat().getPosts() > 0)) {
            Logger.debug("WelvivoMainController", "jobSaveAlert  Posts > 0");
            return;
        }
        Logger.debug("WelvivoMainController", "jobSaveAlert  createAlertDialog");
        DialogUtils.showAlertDialog(getActivity(), LayoutInflater.from(getActivity()), "提示", "职位发布成功，可在右下角“我的”，查看或编辑已发布职位", "我知道了",
                false, false, new DialogUtils.DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
    }

    /**
     * Replaces the three shared event beans with empty ones, so no field from an earlier report
     * carries into the next.
     */
    public final void clearEiData() {
        eiData = null;
        eiData = new EiDataBean();
        eiSource = null;
        eiSource = new EiSourceBean();
        eventInfo = null;
        eventInfo = new EventInfoBean();
    }

    /**
     * Sends a widget action (e.g. CLICK_WIDGET for a tab) with the same page context as the view
     * report. Errors are logged and never thrown.
     */
    public void reportWidgetClick(String action, String name, String type) {
        try {
            JSONObject context1 = new JSONObject();
            context1.putOpt("from_id", clipId);
            context1.putOpt("page", "CHANNEL_PAGE");
            JSONObject entities1 = new JSONObject();
            JSONObject widget_info = new JSONObject();
            widget_info.putOpt("widget_type", type);
            widget_info.putOpt("widget_name", name);
            entities1.putOpt("widget_info", widget_info);
            EventLogger.report(action, context1, entities1);
        } catch (Exception e) {
            Logger.error("WelvivoMainController", "btnOnReport ReportUtils.report error ", e);
        }
    }

    /**
     * Fills the shared beans with event 900017 and the bottom-tab position and name, plus the clip
     * id and URL, then sends them as JSON. For example, tapping the second default tab reports pos
     * "1" and name "消息".
     */
    public final void reportTabClickEvent(int index, String name, String url) {
        clearEiData();
        eventInfo.setT("900017"); // 事件ID
        eiSource.setPos(index + ""); //位置
        eiSource.setPosName(name); //名称
        eiSource.setPage("clipHome"); //上报点
        eiSource.setCe("botTab");  //操作点:对应按钮
        eventInfo.setS(eiSource);

        eiData.setClipId(clipId);
        eiData.setUrl(url);
        eventInfo.setD(eiData);
        Gson gson = new Gson();
        // reportEvent is called with the fixed arguments "2" and "10013" ahead of the JSON.
        new EventReporter().reportEvent("2", "10013", gson.toJson(eventInfo));
    }

    /**
     * Clears a tab's unread marks on the server in the background; the result and any error are
     * ignored. A blank type sends nothing.
     */
    public final void clearClickMsg(String type) {
        Logger.debug("WelvivoMainController", "clearRps  type: " + type);
        if (StringUtils.isBlank(type))
            return;

        new AsyncQuery<ClearMsgResult>() {
            @Override
            public void query(AsyncQuery<ClearMsgResult>.QueryHolder holder) throws Exception {
                holder.result = model.getClickMsg(0, type);
            }
        }.setCallback(new AsyncQuery.QueryCallback<ClearMsgResult>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void handle(Exception error, ClearMsgResult result, int time) {
            }
        }).execute();
    }


    @Override
    public void onResume() {
    }

    @Override
    public void release() {
        super.release();
        if (statsHelper != null)
            statsHelper.release();
    }


    /**
     * Stores whether the user is anonymous now, so trackPageView can reload the menu if a login
     * happened while the page was hidden.
     */
    @Override
    public void onPause() {
        try {
            super.onPause();
            paused = true;

            if (model.isUserAnonymous())
                anonymousOnPause = true;
            else
                anonymousOnPause = false;

            if (statsHelper != null)
                statsHelper.dismissAll();
        } catch (Exception e) {
            Logger.error("WelvivoMainController", "onPause error ", e);
        }
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void loadData() {

    }

    /**
     * Runs when the page is shown again. It makes sure the model exists, then reloads the menu if
     * the user logged in while paused or if a refresh was put off.
     */
    @Override
    public void trackPageView(Object data, boolean isVisibleToUser) {
        paused = false;

        if (model == null) {
            if (ZhiyueApplication.getInstance().getZhiyueModel() == null)
                ZhiyueApplication.getInstance().initZhiyueModel();
            model = ZhiyueApplication.getInstance().getZhiyueModel();
        }
        if (model == null)
            return;
        // Both conditions can hold at once, and then loadInitMenu runs twice.
        if (!model.isUserAnonymous() && anonymousOnPause)
            loadInitMenu();
        if (reloadOnResume)
            loadInitMenu();
        if (statsHelper != null)
            statsHelper.onResume();
    }

    /**
     * Reloads the menu now, or only marks it for the next trackPageView when the page is paused.
     */
    public void requestHomeRefresh() {
        Logger.debug("WelvivoMainController", "setHomeBvo");

        if (paused) {
            reloadOnResume = true;
            return;
        }
        loadInitMenu();
    }

    public HomeBvo getHomeBvo() {
        return homeBvo;
    }

    /**
     * The home data also completes a pending tab switch, as tabs built earlier may have been
     * waiting for it.
     */
    public void setHomeBvo(HomeBvo homeBvo) {
        Logger.debug("WelvivoMainController", "setHomeBvo");
        this.homeBvo = homeBvo;
        if (StringUtils.isNotBlank(pendingSwitchType)) {
            setCurrentTabByType(pendingSwitchType);
        }
    }

    /**
     * Four short names map to fixed tags ("mp" opens "message", "home" opens "jobResume").
     * Anything else is looked up in tagByType. The switch happens only when handleTabSelection
     * does not take over the touch. The pending type is cleared afterwards, even if the switch
     * failed.
     */
    public synchronized void setCurrentTabByType(String type) {
        try {
            if (tabHost == null || StringUtils.isBlank(type))
                return;
            if ("my".equals(type)) {
                if (!handleTabSelection("my"))
                    tabHost.setCurrentTabByTag("my");
            } else if ("mp".equals(type)) {
                if (!handleTabSelection("message"))
                    tabHost.setCurrentTabByTag("message");
            } else if ("home".equals(type)) {
                if (!handleTabSelection("jobResume"))
                    tabHost.setCurrentTabByTag("jobResume");
            } else if ("talents".equals(type)) {
                if (!handleTabSelection("talents"))
                    tabHost.setCurrentTabByTag("talents");
            } else {
                if (tagByType != null && tagByType.containsKey(type)) {
                    if (!handleTabSelection(tagByType.get(type)))
                        tabHost.setCurrentTabByTag(tagByType.get(type));
                }
            }
        } catch (Exception e) {
            Logger.error("WelvivoMainController", "setCurrentTabByType error ", e);
        }
        pendingSwitchType = "";
    }

    /**
     * 处理底部tab图标是否需要切换激活的标签
     */
    public final boolean handleTabSelection(String tag) {
        InitMenuBvo menuBvo = menuByTag.get(tag);
        int tabIndex = menuIndexByTag.get(tag);
        //匿名用户
        if (!"jobResume".equals(tag) && model.isUserAnonymous()) {
            VipLoginActivity.startForResult(activity, 10091);
            return true;
        }

        // 埋点
        reportTabClickEvent(tabIndex, menuBvo.getLabel(), "url".equals(menuBvo.getType()) ? menuBvo.getId() : "");

        // Touching "my" while it is already open sends a refresh broadcast instead of switching.
        if ("my".equals(tag) && "my".equals(tabHost.getCurrentTabTag())) {
            Intent intent = new Intent("Welvivo_Refresh_Status_Url");
            getActivity().sendBroadcast(intent);
            return true;
        }
        if ("jobResume".equals(tag) || "talents".equals(tag)) {
            // The home and talents tabs clear their unread marks both on the server and in the
            // local read record.
            String messageType = "jobResume".equals(tag) ?
                    "welvivo-home" : "talents".equals(tag) ? "welvivo-talents" : "";
            clearClickMsg(messageType);
            CardLinkRecorder.markRead(getActivity(), messageType);
        }

        // A clip without a native fragment is opened through MenuActionHandler and the switch is
        // blocked. If the clip is unknown or its column type is 100, false lets the tab show its
        // browser fragment. An empty id blocks the switch and does nothing else.
        if ("clip".equals(menuBvo.getType()) && !menuBvo.isSupportFragment()) {
            if (StringUtils.isNotBlank(menuBvo.getId())) {
                ZhiyueApplication zhiyueApplication = ZhiyueApplication.getInstance();
                ZhiyueModel zhiyueModel = zhiyueApplication.getZhiyueModel();
                ClipMeta clipMeta = zhiyueModel.getAppClips().getClip(menuBvo.getId());

                MenuActionHandler menuActionHandler = new MenuActionHandler(activity, new ActivityHolder(activity), MenuActionHandler.REQUEST_CODE_SECONDARY,
                        MenuActionHandler.REQUEST_CODE_SECONDARY, MenuActionHandler.REQUEST_CODE_SECONDARY,
                        MenuActionHandler.REQUEST_CODE_DEFAULT, MenuActionHandler.REQUEST_CODE_SECONDARY, MenuActionHandler.REQUEST_CODE_SECONDARY,
                        MenuActionHandler.REQUEST_CODE_SECONDARY, MenuActionHandler.REQUEST_CODE_SECONDARY);

                if (clipMeta == null || clipMeta.getColumnType() == 100)
                    return false;
                menuActionHandler.setServiceRequestCode(MenuActionHandler.REQUEST_CODE_SECONDARY);
                menuActionHandler.setBindRequestCode(MenuActionHandler.REQUEST_CODE_SECONDARY);
                menuActionHandler.onClipClick(clipMeta, true);
            }
            return true;
        }

        // Posting tabs open their own screens rather than switching; 10088 is what
        // onActivityResult checks for the job-posted hint.
        if ("postResume".equals(tag)) {
            CreationResumeActivity.startForResult(activity, 10096);
            return true;
        }
        if ("postJob".equals(tag)) {
            PostaJobActivity.startForResult(activity, 10088, 1);
            return true;
        }

        if ("url".equals(menuBvo.getType())) {
            String url = menuBvo.getId();
            // An http(s) address whose path starts with /jsapi/ is opened through LinkNavigator
            // and the switch is blocked; any other address loads inside the tab.
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                Uri uri = Uri.parse(url);
                String path = uri.getPath();
                if (!TextUtils.isEmpty(path) && path.startsWith("/jsapi/")) {
                    LinkNavigator.open(activity, new LinkBvo("url", url));
                    return true;
                }
            }
        }

        // Before the switch goes ahead, remote icons are swapped: the tab being selected gets its
        // active icon and the rest their normal icon. Tabs with bundled drawables are skipped.
        if (tabViews != null) {
            for (View v : tabViews) {
                ImageView ivIcon = (ImageView) v.findViewById(R.id.lzmt_tab_iv_image);
                InitMenuBvo newInitMenuBvo = menuByTag.get(v.getTag() + "");
                if (newInitMenuBvo.getDrawableId() > 0)
                    continue;
                if (tag.equals(v.getTag() + ""))
                    ImageLoader.getInstance().loadImage(newInitMenuBvo.getActiveIcon(), ivIcon);
                else
                    ImageLoader.getInstance().loadImage(newInitMenuBvo.getIcon(), ivIcon);
            }
        }
        return false;
    }

    /**
     * Reports a tab switch with the trigger ("manual" or "auto") and the tag joined to its label.
     * For example, "message" with label "消息" becomes "message_消息"; an unknown tag gives
     * "message_".
     */
    public final void reportTabSwitch(String triggerType, String tabTag) {
        String label = "";
        if (menuByTag != null) {
            InitMenuBvo initMenuBvo = menuByTag.get(tabTag);
            if (initMenuBvo != null) {
                label = initMenuBvo.getLabel();
            }
        }

        tabTag += "_" + label;
        new EventReporter().reportAction(EventReporter.ActionPageType.CLIP, EventReporter.EventAction.TAB_SWITCH, "", "", clipId, "c_j_clip",
                triggerType, tabTag);
    }

    /**
     * Colours every tab label: blue for the current tab and grey for the rest. Each child of the
     * tab widget is expected to hold the label view from createTabView.
     */
    public final void updateTabColors(FragmentTabHost tabHost) {
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            View v = tabHost.getTabWidget().getChildAt(i);
            TextView tvName = (TextView) v.findViewById(R.id.lzmt_tab_tv_name);
            if (tabHost.getCurrentTab() == i)
                tvName.setTextColor(Color.parseColor("#1283FF"));
            else
                tvName.setTextColor(Color.parseColor("#444444"));
        }
    }

    /**
     * The stored type is applied the next time the menu finishes loading or home data is set.
     */
    public void setPendingSwitchType(String pendingSwitchType) {
        this.pendingSwitchType = pendingSwitchType;
    }

    public void setPendingType(String pendingType) {
        this.pendingType = pendingType;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
    }

    /** The jobs home's data (the user's resume, company and counts), once the home tab has loaded it. */
    public HomeBvo getWelvivoInfo() {
        return homeBvo;
    }
}
