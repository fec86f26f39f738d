package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.dormevio.zhiyue.android.api.model.meta.InitMenuBvo;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;

import org.json.JSONArray;
import org.json.JSONException;

import app.json.PushQueue;
import app.welvivo.WelvivoMainController;
import cn.dorvavia.R;
import holder.ActivityHolder;
import menu.MenuActionHandler;
import navigation.LaunchHelper;

/**
 * The main screen with the fixed navigation bar: the app's columns as its tabs, built as the sections build their
 * column tabs (WelvivoMainController). It opens on the tab given by the extra {@code NAVI_TYPE} (the default tab
 * when absent or out of range) and opens the link a start carries and a tapped push; the request codes are those of
 * the screens it starts for a result, whose results go on to the shown tab's fragment.
 */
public class FixNavActivity extends FrameActivityBase {

    public static final String NAVI_TYPE = "NAVI_TYPE";
    public static final int DEFAULT_NAVI_TYPE = 0;

    public static final int REQUEST_LOGIN_FOR_POST_SUBJECT = 0x5101;
    public static final int REQUEST_LOGIN_FOR_SERVICE = 0x5102;
    public static final int REQUEST_GO_VIP_MESSAGE_CENTER = 0x5103;

    private int naviType = DEFAULT_NAVI_TYPE;
    private WelvivoMainController tabs;

    /** Brings the main screen back to the top, on its default tab. */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FixNavActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /** Opens the main screen on the given tab, as a link does. */
    public static void startLink(Activity activity, int naviType) {
        Intent intent = new Intent(activity, FixNavActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(NAVI_TYPE, naviType);
        activity.startActivity(intent);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.activity_fix_nav);
        tabs = new WelvivoMainController(this, null, null);
        tabs.setupTabHost();
        ClipMetaList clips = getZYModel().getAppClips();
        for (int i = 0; i < clips.size(); i++) {
            ClipMeta clip = clips.get(i);
            InitMenuBvo menu = new InitMenuBvo();
            menu.setType("clip");
            menu.setLabel(clip.getName());
            tabs.addClipTab(clip.getId(), "clip" + i, menu, i, new Bundle());
            // the sections ask a guest to sign in for their other tabs; the main screen's columns open for anyone
            tabs.tabViews.get(i).setOnTouchListener((v, event) ->
                    event.getAction() == MotionEvent.ACTION_DOWN && openColumn(menu, clip));
        }
        naviType = getIntent().getIntExtra(NAVI_TYPE, DEFAULT_NAVI_TYPE);
        showTab();
        String linkType = getIntent().getStringExtra(LaunchHelper.EXTRA_LINK_TYPE);
        if (StringUtils.isNotEmpty(linkType)) {
            LinkNavigator.openLink(this, new LinkBvo(linkType, getIntent().getStringExtra(LaunchHelper.EXTRA_LINK_ID)));
        }
        openPush();
    }

    /** A tapped push waiting in the push queue opens what it names: the article by its id, else its link ([{"url":..}]). */
    private void openPush() {
        PushVO push = PushQueue.getInstance().poll();
        if (push == null) {
            return;
        }
        if (push.getAid() != 0) {
            new ArticleOpener(this).openArticle(String.valueOf(push.getAid()), false, 0);
        } else if (StringUtils.isNotBlank(push.getLink())) {
            try {
                LinkNavigator.open(this, new LinkBvo("url", new JSONArray(push.getLink()).getJSONObject(0).getString("url")));
            } catch (JSONException e) {
                Logger.error("FixNavActivity", "unreadable push link " + push.getLink(), e);
            }
        }
    }

    /** A column with no fragment of its own opens as its screen, and its tab is not shown (true). */
    private boolean openColumn(InitMenuBvo menu, ClipMeta clip) {
        if (menu.isSupportFragment() || clip.getColumnType() == 100) {
            return false;
        }
        new MenuActionHandler(this, new ActivityHolder(this)).onClipClick(clip, true);
        return true;
    }

    private void showTab() {
        tabs.tabHost.setCurrentTab(naviType >= 0 && naviType < tabs.tabViews.size() ? naviType : DEFAULT_NAVI_TYPE);
        tabs.updateTabColors(tabs.tabHost);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        naviType = intent.getIntExtra(NAVI_TYPE, DEFAULT_NAVI_TYPE);
        showTab();
        openPush();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabs.tabHost.getCurrentTabTag());
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Goes back to the default tab (after a new sign-in). */
    public void switchToDefault() {
        naviType = DEFAULT_NAVI_TYPE;
        showTab();
    }
}
