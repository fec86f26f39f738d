/*
 * Turns menu taps and clip-column taps into navigation: it launches activities, reloads the host's
 * feed, or holds an action until the user has logged in. onClipClick and onClipClickWithLink first
 * look at the clip's role and send role 1 through LoginGate.gateClip. dispatchClipAction then maps
 * the clip's column type to a target. dispatchClipWithLink handles types 0 and 11 using data from
 * a LinkDataSource and hands every other type to dispatchClipAction. Actions that need a signed-in
 * user pass a LoginCallback to LoginGate.gateAction, and its onLoginRequired branch opens the
 * login screen with that action's own request code. Shared mutable state is the current clip id in
 * MenuState, which many entry points clear through clearStaleClipId, plus lastUrl and two request
 * codes set through setters.
 */
package menu;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.dorvavia.R;

import app.api.ApiEndpoints;
import holder.ActivityHolder;
import launcher.ContribListLauncher;
import launcher.UrlLauncher;
import launcher.WebViewLauncher;
import badge.CardLinkRecorder;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod;
import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod.ExcuteType;
import com.dormevio.zhiyue.android.api.provider.ContribProvider.ContribType;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta.SubType;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DataStatistics.TraceActionCommiterBuilder.RegEntryType;
import com.dormevio.zhiyue.android.utils.http.SnsAuthHandler;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.FullVideoActivity;
import com.dormevio.zhiyue.android.view.activity.SearchResultActivity;
import com.dormevio.zhiyue.android.view.activity.ActionRequest;
import com.dormevio.zhiyue.android.view.activity.admin.PublishActivityFactory;
import com.dormevio.zhiyue.android.view.activity.article.mutual.MutualActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicCommunityActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ChatActivityLauncher;
import com.dormevio.zhiyue.android.view.activity.dating.DatingMainActivity;
import com.dormevio.zhiyue.android.view.activity.factory.QrScanActivityFactory;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.more.MoreActivity;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouMainActivity;
import com.dormevio.zhiyue.android.view.activity.live2.activity.LiveRoomListActivity;
import com.dormevio.zhiyue.android.view.activity.main.IReLoadableMainActivity;
import com.dormevio.zhiyue.android.view.activity.main.IReLoadableMainActivity.DataType;
import com.dormevio.zhiyue.android.view.activity.main.UserPermissionChecker;
import com.dormevio.zhiyue.android.view.activity.main.sub.GrabActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity;
import com.dormevio.zhiyue.android.view.activity.order.street.StreetActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceMyStorageActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceSplashActivity;
import com.dormevio.zhiyue.android.view.activity.setting.SettingActivity;
import com.dormevio.zhiyue.android.view.activity.sp.SpCatsActivity;
import com.dormevio.zhiyue.android.view.activity.tickets.TicketListActivity;
import com.dormevio.zhiyue.android.view.activity.vip.MyGrabActivity;
import com.dormevio.zhiyue.android.view.activity.vip.MySecondHandActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.BalanceOfPromotionActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.ExpertActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyWalletActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.WelvivoMainActivity;
import com.dormevio.zhiyue.android.view.ayncio.UserClickCommiter;
import com.dormevio.zhiyue.android.view.ayncio.LoginGate;
import com.dormevio.zhiyue.android.view.ayncio.LoginGate.LoginCallback;
import com.dormevio.zhiyue.android.view.ayncio.LoginGate.LoginRedirect;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator.LinkDataSource;

import java.util.Map;

/**
 * Holds the host activity, the main-activity interface used for feed reloads, and the application
 * with its model; the constructor fixes all of them.
 */
public class MenuActionHandler implements MenuActionListener {

    /**
     * Both codes are static and not final. The two-argument constructor passes
     * REQUEST_CODE_DEFAULT (8000) for all eight request codes, so every login screen it starts
     * reports back under that same code.
     */
    public static int REQUEST_CODE_DEFAULT = 8000;
    public static int REQUEST_CODE_SECONDARY = 8001;
    public final ZhiyueModel zhiyueModel;
    public final ZhiyueApplication application;
    public final Activity activity;
    public final IReLoadableMainActivity mainActivity;
    public final String logTag = "MenuAction";
    /**
     * Each code goes to VipLoginActivity.startForResult when the matching gated action finds no
     * logged-in user: chatting for chat, post for openPublishPost, edit for openPublishArticle,
     * login for startUserAction and order for openOrderDetailEdit. vipRequestCode goes to
     * VipCenterActivity instead.
     */
    public final int chattingRequestCode, postRequestCode, editRequestCode, vipRequestCode, loginRequestCode;
    /**
     * fallbackRequestCode is returned from onAccessDenied to LoginGate.gateClip when a role-1 clip
     * is refused.
     */
    public final int fallbackRequestCode, pendingRequestCode;
    public final int orderRequestCode;
    public final MenuState state = new MenuState();
    /**
     * These two codes are not final and stay 0 until their setters run. Column type 26 passes them
     * as the bind-phone and login request codes.
     */
    public int bindRequestCode;
    public int serviceRequestCode;
    /**
     * openBindPhoneOrLogin writes this before its login check, so getLastUrl can return the URL
     * after the bind or login screen reports back.
     */
    public String lastUrl;

    /**
     * Delegates with REQUEST_CODE_DEFAULT for every request code; bindRequestCode and
     * serviceRequestCode still start at 0.
     */
    public MenuActionHandler(Activity activity, IReLoadableMainActivity mainActivity) {
        this(activity, mainActivity, REQUEST_CODE_DEFAULT, REQUEST_CODE_DEFAULT,
                REQUEST_CODE_DEFAULT, REQUEST_CODE_DEFAULT, REQUEST_CODE_DEFAULT,
                REQUEST_CODE_DEFAULT, REQUEST_CODE_DEFAULT, REQUEST_CODE_DEFAULT);
    }

    /**
     * The application is cast from the activity, so the activity's application must be a
     * ZhiyueApplication or construction throws ClassCastException. The model comes from the
     * ZhiyueApplication singleton.
     */
    public MenuActionHandler(Activity activity, IReLoadableMainActivity mainActivity, int chattingRequestCode,
                             int postRequestCode, int editRequestCode, int vipRequestCode,
                             int fallbackRequestCode, int pendingRequestCode, int orderRequestCode,
                             int loginRequestCode) {
        this.activity = activity;
        this.mainActivity = mainActivity;
        this.application = (ZhiyueApplication) activity.getApplication();

        this.chattingRequestCode = chattingRequestCode;
        this.editRequestCode = editRequestCode;
        this.postRequestCode = postRequestCode;
        this.vipRequestCode = vipRequestCode;
        this.fallbackRequestCode = fallbackRequestCode;
        this.pendingRequestCode = pendingRequestCode;
        this.orderRequestCode = orderRequestCode;
        this.loginRequestCode = loginRequestCode;
        this.zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    /**
     * A null request shows the wrong-version toast and stops. Otherwise the request runs only once
     * LoginGate reports a logged-in user. Any exception from execute is logged and shown as a
     * generic failure toast instead of escaping into LoginGate.
     */
    public void startUserAction(ActionRequest actionRequest) {
        if (actionRequest == null) {
            ToastUtils2.showToastRes(activity, R.string.wrong_app_version);
            return;
        }
        LoginCallback defaultLogincallBack = new LoginCallback() {
            @Override
            public void onLoggedIn(Object param) {
                try {
                    actionRequest.execute();
                } catch (Exception e) {
                    Logger.debug(logTag, "startUserAction failed: " + e.getMessage());
                    ToastUtils2.showToast(activity, "操作失败");
                }
            }

            @Override
            public void onLoginRequired(Object param) {
                VipLoginActivity.startForResult(activity, loginRequestCode);
            }
        };

        // Uses the same gateAction arguments as the other gated actions in this class; only the
        // callback differs.
        LoginGate
                .gateAction(application.getZhiyueModel(), ExcuteType.LOCAL_FIRST, 1,
                        defaultLogincallBack, null, application.keepsClipState(),
                        application.getLoginMode());
    }

    /**
     * s becomes the current clip id and s1 is passed to SpCatsActivity; column type 19 supplies
     * the item id and the name. setClipId clears again and then assigns, so s is stored even when
     * clip state is not kept.
     */
    public void openSpCats(String s, String s1) {
        clearStaleClipId();
        setClipId(s);
        SpCatsActivity.start(activity, s1);
        activity.overridePendingTransition(R.anim.grow_from_middle, R.anim.shrink_to_middle);

    }

    /**
     * clip must not be null. The last argument is false here, while openStreetIfAllowed passes
     * true.
     */
    public void openStreet(ClipMeta clip) {
        StreetActivity.start(activity, clip.getId(), clip.getName(),
                false);
    }

    /**
     * A null clip does nothing. Otherwise the clip becomes current and the host feed reloads as
     * USER_FEED with the clip's name, first tag, sort, sub type, LBS flag, tags and params.
     */
    public void openUserFeed(ClipMeta clip, boolean skipContribCheck) {
        if (clip != null)
            setClipId(clip.getId());
        if (clip == null)
            return;
        // The feed type comes from CardLink.getType on the clip's template, with the application's
        // default show type as the fallback.
        int feedType = (clip == null) ? application.getDefaultShowType()
                : CardLink.getType(clip.getTemplate(), application.getDefaultShowType());

        mainActivity.reloadFeed(feedType, clip.getName(), IReLoadableMainActivity.DataType.USER_FEED,
                clip.getId(), clip.getFirstTag(), clip.getSort(),
                clip.getSub(), clip.isLbs(),
                false, skipContribCheck, clip.getTags(),
                false, clip.getParams());
    }

    public final boolean isUserAnonymous() {
        return zhiyueModel.isUserAnonymous();
    }

    /**
     * Anonymous users always get true. A logged-in user gets true when no AppCounts are cached for
     * their id or the new-contribution count is above zero. For example, a count of 3 gives true
     * and a count of 0 gives false. Column type 4 passes the result as showWarn to
     * openContribList.
     */
    public final boolean checkContribPermission() {
        if (!isUserAnonymous()) {
            AppCounts appCounts = zhiyueModel.getAppCountsManager()
                    .getAppCounts(zhiyueModel.getUserId());
            if (appCounts == null || appCounts.getContribNewCount() > 0)
                return true;
            else
                return false;
        } else {
            return true;
        }
    }

    /**
     * refreshClipState may null the old id first; the assignment that follows always stores
     * clipId, even when it is null.
     */
    public void setClipId(String clipId) {
        refreshClipState(clipId);
        state.clipId = clipId;
    }

    /**
     * The argument is not read; the call only runs clearStaleClipId. Column types 1, 16, 21 and 23
     * therefore drop the previous clip id without storing a new one.
     */
    public final void refreshClipState(String clipId) {
        clearStaleClipId();
    }

    /**
     * 仅重置clip状态, 删除已失效的clipid
     */
    public final void clearStaleClipId() {
        // When the application keeps clip state, the id survives navigation to other screens.
        if (this.state.clipId != null && !application.keepsClipState()) {
            this.state.clipId = null;
        }
    }

    @Override
    public void openVipCenter(VipCenterActivity.Tab tab) {
        // Clears a stale clip id and passes vipRequestCode so the VIP center's result can be told
        // apart.
        clearStaleClipId();
        VipCenterActivity.start(activity, tab, vipRequestCode);
    }

    @Override
    public void openSettings() {
        clearStaleClipId();

        // Settings and search open with the same push-up and scale-fade transition.
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_up_in,
                R.anim.fade_out_with_scale);
    }

    @Override
    public void openSearch() {
        clearStaleClipId();

        Intent intent = new Intent(activity, SearchResultActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_up_in,
                R.anim.fade_out_with_scale);
    }

    /**
     * taskId is only logged; task goes to the chat launcher. The local application is read from
     * the same activity as the field.
     */
    public void openChattingWithTask(String taskId, String task) {
        Logger.debug(logTag, "gotoChatting taskId：" + taskId + "    Task: " + task);
        clearStaleClipId();
        final ZhiyueApplication application = (ZhiyueApplication) activity
                .getApplication();

        // The chat title is read before the login check, so it is taken from the model even when
        // login is still required.
        String chattingTitle = application
                .getZhiyueModel().getAppClips().getChattingTitle();

        LoginCallback defaultLogincallBack = new LoginCallback() {

            @Override
            public void onLoggedIn(Object param) {
                // When chatting is disabled, a logged-in user gets no chat screen, but the
                // transition below is still applied.
                if (application.isChattingEnabled()) {
                    ChatActivityLauncher.startChatting(activity, chattingTitle, null, false, task);
                }
                activity.overridePendingTransition(R.anim.grow_from_middle, R.anim.shrink_to_middle);
            }

            @Override
            public void onLoginRequired(Object param) {
                // A missing login opens the login screen under chattingRequestCode.
                VipLoginActivity.startForResult(activity, chattingRequestCode);
            }
        };

        LoginGate
                .gateAction(application.getZhiyueModel(), ExcuteType.LOCAL_FIRST, 1,
                        defaultLogincallBack, null, application.keepsClipState(),
                        application.getLoginMode());
    }

    /**
     * A blank url is replaced by ApiEndpoints.extPathUrl(name), and if that is also blank nothing
     * happens. label and showType are not read. Column type 1 passes the clip id as name, so the
     * recorders below log that id.
     */
    public void openUrlLink(String url, String name, String label, int showType) {
        if (!StringUtils.isNotBlank(url)) {
            url = ApiEndpoints.extPathUrl(name);
        }
        if (StringUtils.isNotBlank(url)) {
            CardLinkRecorder.recordClip(activity, name);
            CardLinkRecorder.recordClipLog(activity, name);

            // The URL is wrapped in a LinkBvo of type "url" so that LinkNavigator picks the
            // target.
            LinkNavigator.navigate(activity, new LinkBvo(
                    "url", url));
        }
    }

    /**
     * A null clip is accepted: the feed gets an empty name, a null id and tag, and the default
     * show type.
     */
    public void openMyLikeFeed(ClipMeta appClip, boolean skipContribCheck) {
        String name = appClip == null ? "" : appClip.getName();
        String dataId = appClip == null ? null : appClip.getId();
        String tag = appClip == null ? null : appClip.getFirstTag();
        int showType = (appClip == null) ? application.getDefaultShowType() : CardLink.getType(appClip.getTemplate(),
                application.getDefaultShowType());

        // Reloads as MYLIKE_FEED with NO_SUB's ordinal, no sort, LBS off and the ninth argument
        // true, where openUserFeed passes false in that position.
        mainActivity.reloadFeed(showType, name, DataType.MYLIKE_FEED,
                dataId, tag, null, SubType.NO_SUB.ordinal(), false, true, skipContribCheck, null, false, null);
    }

    /**
     * ddLink must not be null. The list is opened for the current user id with ContribType.ALL,
     * and showWarn comes from checkContribPermission when reached through column type 4.
     */
    public void openContribList(ClipMeta ddLink, boolean showWarn) {
        clearStaleClipId();
        ContribListLauncher.start(activity, ddLink.getName(),
                showWarn, true, false, application.getZhiyueModel()
                .getUserId(), ContribType.ALL, false);
    }

    /**
     * name is not passed on; only url and label reach the scanner.
     */
    public void openQrScan(String url, String name, String label) {
        QrScanActivityFactory.start(activity, url, label);
    }

    @Override
    public void openChattingTask(String taskId) {
        // Passes an empty task, so the chat opens with no task text.
        openChattingWithTask(taskId, "");
    }

    /**
     * The label is the chat title and appClipId identifies the group.
     */
    public void openChattingGroup(String appClipId, String label) {
        ChatActivityLauncher.startChattingGroup(activity, label,
                appClipId);
    }

    public void openDating(String clipId) {
        clearStaleClipId();
        DatingMainActivity.start(activity, clipId);
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.fade_out_with_scale);
    }

    /**
     * Only the clip id exactly equal to "1022" opens StreetActivity, with its flag set to true;
     * any other id returns without feedback.
     */
    public void openStreetIfAllowed(ClipMeta clipMeta) {
        if (StringUtils.isEqual(clipMeta.getId(),
                "1022")) {
            StreetActivity.start(activity, clipMeta.getId(), clipMeta.getName(),
                    true);
        }
    }

    public void openWelvivo(String clipId) {
        clearStaleClipId();
        WelvivoMainActivity.start(activity, clipId);
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.fade_out_with_scale);
    }

    /**
     * clipData must not be null; the last argument is true.
     */
    public void openGrab(ClipMeta clipData) {
        GrabActivity.start(activity, clipData.getId(), clipData.getName(), true);

    }

    /**
     * Uses FixNavActivity.REQUEST_LOGIN_FOR_SERVICE rather than serviceRequestCode.
     */
    public void openServiceSplash() {
        ServiceSplashActivity
                .startForResult(activity,
                        FixNavActivity.REQUEST_LOGIN_FOR_SERVICE);
    }

    /**
     * When a logged-in user has no phone number, opens the bind-phone screen under requestBind.
     * When a phone is present, opens url. When the model has no User object, does nothing. With no
     * login, opens the login screen under requestLogin.
     */
    public void openBindPhoneOrLogin(final String url, final int requestBind,
                                     final int requestLogin) {
        lastUrl = url;
        clearStaleClipId();
        final ZhiyueApplication application = (ZhiyueApplication) activity.getApplication();

        // The returned chat title is not stored.
        application
                .getZhiyueModel().getAppClips().getChattingTitle();

        LoginCallback defaultLogincallBack = new LoginCallback() {

            @Override
            public void onLoggedIn(Object param) {
                User user = application.getZhiyueModel().getUser();
                if (user != null) {
                    if (TextUtils.isEmpty(user.getPhone())) {
                        VipBindPhoneActivity.startForResult(activity, requestBind, "", "bind");
                    } else {
                        UrlLauncher.open(activity, "", url);
                    }
                }
            }

            @Override
            public void onLoginRequired(Object param) {
                VipLoginActivity.startForResult(activity, requestLogin);
            }
        };

        // The model and keepsClipState come from the field, while the login mode comes from the
        // local application read from the same activity.
        LoginGate
                .gateAction(this.application.getZhiyueModel(), ExcuteType.LOCAL_FIRST, 1,
                        defaultLogincallBack, null, this.application.keepsClipState(),
                        application.getLoginMode());

    }

    /**
     * Gates the order-edit screen behind login. The screen starts with null and 0; any exception
     * from starting it is logged and shown as a generic failure toast.
     */
    public void openOrderDetailEdit() {

        LoginCallback loginCallback = new LoginCallback() {
            @Override
            public void onLoggedIn(Object o) {
                try {
                    OrderDetailEditActivity.start(activity, null, 0);
                } catch (Exception e) {
                    Logger.debug(logTag, "openOrderDetailEdit failed: " + e.getMessage());
                    ToastUtils2.showToast(activity, "操作失败");
                }
            }

            @Override
            public void onLoginRequired(Object o) {
                // Without a login, the login screen reports back under orderRequestCode.
                VipLoginActivity.startForResult(activity, orderRequestCode);
            }
        };

        LoginGate
                .gateAction(application.getZhiyueModel(), ExcuteType.LOCAL_FIRST, 1, loginCallback, null,
                        application.keepsClipState(), application.getLoginMode());
    }

    /**
     * Holds the last URL recorded by openBindPhoneOrLogin, or null if it has not run.
     */
    public String getLastUrl() {
        return lastUrl;
    }

    /**
     * Must be called before a column-type-26 clip is dispatched, or 0 is used.
     */
    public void setBindRequestCode(int bindRequestCode) {
        this.bindRequestCode = bindRequestCode;
    }

    /**
     * Used as the login request code by column type 26.
     */
    public void setServiceRequestCode(int serviceRequestCode) {
        this.serviceRequestCode = serviceRequestCode;
    }

    /**
     * A null clip is ignored. For role 1, LoginGate.gateClip decides: granted access dispatches
     * the clip, and denied access shows the "only logged-in users can view" toast and returns
     * fallbackRequestCode to the gate. Role 2, role 0 and any other role dispatch directly.
     */
    @Override
    public void onClipClick(final ClipMeta clip, final boolean skipContribCheck) {
        if (clip == null)
            return;
        switch (clip.getRole()) {

            case 1:
                LoginRedirect redirect = new LoginRedirect() {
                    @Override
                    public void onAccessGranted(Object arg) {
                        dispatchClipAction(clip, skipContribCheck);
                    }

                    @Override
                    public int onAccessDenied(Object arg) {
                        // 弹出消息
                        ToastUtils2.showToast(
                                activity,
                                "仅登录用户才可以查看");
                        return fallbackRequestCode;
                    }
                };

                LoginGate.gateClip(application.getZhiyueModel(), activity, redirect, clip,
                        application.keepsClipState(), application.getLoginMode());
                break;

            case 2:
                this.dispatchClipAction(clip, skipContribCheck);
                break;

            case 0:
            default:
                this.dispatchClipAction(clip, skipContribCheck);
                break;
        }

    }

    /**
     * Same role handling as onClipClick, except that role 0 and any unlisted role go to
     * dispatchClipWithLink with linkSource. Roles 1 and 2 go through dispatchClipAction, so the
     * link data is not used for them.
     */
    public void onClipClickWithLink(final ClipMeta clip, final boolean skipContribCheck, final LinkDataSource linkSource) {
        if (clip == null)
            return;
        switch (clip.getRole()) {

            case 1:
                LoginRedirect redirect = new LoginRedirect() {
                    @Override
                    public void onAccessGranted(Object arg) {
                        dispatchClipFromCallback(MenuActionHandler.this, clip, skipContribCheck);
                    }

                    @Override
                    public int onAccessDenied(Object arg) {
                        // 弹出消息
                        ToastUtils2.showToast(activity, "仅登录用户才可以查看");
                        return fallbackRequestCode;
                    }
                };

                LoginGate.gateClip(application.getZhiyueModel(), activity, redirect, clip,
                        application.keepsClipState(), application.getLoginMode());
                break;

            case 2:
                this.dispatchClipAction(clip, skipContribCheck);
                break;

            case 0:
            default:
                this.dispatchClipWithLink(clip, skipContribCheck, linkSource);
                break;
        }

    }

    /**
     * Lets the anonymous redirect call dispatchClipAction on an explicit handler instance.
     */
    public static void dispatchClipFromCallback(MenuActionHandler handler, ClipMeta clip, boolean skipContribCheck) {
        handler.dispatchClipAction(clip, skipContribCheck);
    }

    /**
     * appClip must not be null. Column type 100 returns with no action; every other value selects
     * a branch below, and any type without a case reaches the default toast.
     */
    public final void dispatchClipAction(ClipMeta appClip, boolean skipContribCheck) {
        String appClipId = appClip.getId();
        String label = appClip.getName();

        int pageType = appClip.getColumnType();
        Logger.debug(logTag, "gotoClipImpl  type : " + pageType);
        if (pageType == 100) {
            return;
        }
        switch (pageType) {
            // Types 0, 11 and 45 share this branch, and type 11 only sets the ninth reloadFeed
            // argument to true. The clip becomes current, and a CHATTING_GROUP sub type opens a
            // group chat instead of reloading the feed.
            case 0:
            case 11:

            case 45:
                setClipId(appClip.getId());

                ClipMeta.SubType subType = ClipMeta.toSubType(appClip.getSub());
                if (SubType.CHATTING_GROUP == subType) {
                    openChattingGroup(appClip.getId(), appClip.getName());
                } else {
                    int feedType = CardLink.getType(appClip.getTemplate(),
                            application.getDefaultShowType());
                    Logger.debug(logTag, "gotoClipImpl  appClipId:" + appClipId + "  showType: " + feedType
                            + "    appClip.getTemplate(): " + appClip.getTemplate()
                            + "   application.getDefaultShowType(): " + application.getDefaultShowType());

                    mainActivity.reloadFeed(feedType, label, DataType.CLIP_FEED, appClipId,
                            appClip.getFirstTag(), appClip.getSort(),
                            appClip.getSub(), appClip.isLbs(), pageType == 11,
                            skipContribCheck, appClip.getTags(), false,
                            appClip.getParams());
                }
                break;

            // Clears any stale clip id without storing this one, then opens the clip's URL,
            // falling back to a URL built from the clip id.
            case 1:
                refreshClipState(appClip.getId());
                openUrlLink(appClip.getUrl(), appClipId,
                        label, appClip.getTemplate());
                break;

            case 2:
                openUserFeed(appClip, skipContribCheck);
                break;

            case 3:
                openMyLikeFeed(appClip, skipContribCheck);
                break;

            // showWarn is computed at dispatch time from the cached AppCounts.
            case 4:
                openContribList(appClip, checkContribPermission());
                break;

            // A null taskId is only logged; the chat opens with an empty task.
            case 6:
                openChattingTask(null);
                break;

            case 10:
                openPublishPost();
                break;

            // Clears any stale clip id and starts the scanner with the clip's URL and name.
            case 16:
                refreshClipState(appClip.getId());
                openQrScan(appClip.getUrl(), appClip.getId(), label);
                break;

            case 17:
                openOrderDetailEdit();
                break;

            case 19:
                openSpCats(appClip.getItemId(), appClip.getName());
                break;

            // Runs the ActionRequest behind the same login check as other gated actions.
            case 20: {
                startUserAction(new ActionRequest(activity, 11, 12, 13));
            }

            break;
            case 21: {
                refreshClipState(appClip.getId());
                openStreet(appClip);
                break;
            }
            case 23: {
                refreshClipState(appClip.getId());
                openStreetIfAllowed(appClip);
                break;
            }
            case 25: {
                openGrab(appClip);
                break;
            }
            // Relies on setBindRequestCode and setServiceRequestCode having been called; the
            // second code serves as the login request code.
            case 26: {
                openBindPhoneOrLogin(appClip.getUrl(), this.bindRequestCode, serviceRequestCode);
                break;
            }
            case 27: {
                openServiceSplash();
                break;
            }
            case 30: {
                OrderPlacedListActivity.start(activity, "1", 0);
                break;
            }
            case 31: {
                MyWalletActivity.start(activity);
                break;
            }
            // Opens storage only when a user exists and the auth handler is an SnsAuthHandler with
            // non-blank access and refresh tokens. Blank tokens show the session-expired toast,
            // and any other auth handler does nothing. The click is committed in every case.
            case 32: {
                if (zhiyueModel != null && zhiyueModel.getUser() != null && zhiyueModel.getAuthHandler() != null &&
                        zhiyueModel.getAuthHandler() instanceof SnsAuthHandler) {
                    SnsAuthHandler snsAuthHandler = (SnsAuthHandler) zhiyueModel.getAuthHandler();
                    String access_token = snsAuthHandler.getAccessToken();
                    String refresh_token = snsAuthHandler.getRefreshToken();
                    if (!StringUtils.isBlank(access_token) && !StringUtils.isBlank(refresh_token)) {
                        ServiceMyStorageActivity.start(activity);
                    } else {
                        ToastUtils2.showToast(activity, "身份过期，请重新登录");
                    }
                }
                new UserClickCommiter(ZhiyueApplication.getInstance()).commitClick("", "0");
                break;
            }
            // A null user or null admin URLs ends the case without opening anything; otherwise the
            // invite URL opens in a web view under the invite title.
            case 33: {
                String inviteTitle = activity.getString(R.string.invite_title);
                User user = zhiyueModel.getUser();
                if (user == null || user.getAdminUrls() == null) {
                    break;
                }
                String url = user.getAdminUrls().getInvateUrl();
                WebViewLauncher.open(activity, url, inviteTitle);
                break;
            }
            case 34: {
                MyGrabActivity.start(activity);
                break;
            }
            case 35: {
                MoreActivity.start(activity);
                break;
            }
            case 36: {
                MySecondHandActivity.start(activity);
                break;
            }
            case 37: {
                TopicMainActivity.start(activity, appClip.getId(), appClip.getName(), appClip.getSort());
                break;
            }
            case 38: {
                MutualActivity.start(activity, appClip);
                break;
            }
            case 39: {
                JiaoYouMainActivity.start(activity, appClip);
                break;
            }
            // Needs a typed link with a non-empty type. The clip id is recorded before navigating,
            // the same way openUrlLink records the name it receives.
            case 40: {
                LinkBvo urlBvo = appClip.getTypeAndDataBvo();
                if (urlBvo == null || TextUtils.isEmpty(urlBvo.getType())) {
                    break;
                }
                CardLinkRecorder.recordClip(activity, appClipId);
                CardLinkRecorder.recordClipLog(activity, appClipId);
                LinkNavigator.navigate(activity, urlBvo);
                break;
            }
            // Opens the expert screen and reports an EXPERT event for this clip id as a CLIP
            // target from a LIST source.
            case 41: {
                ExpertActivity.start(activity);
                new EventReporter().report(EventReporter.ActionLabels.EXPERT, "", appClip.getId(), EventReporter.ActionTarget.CLIP,
                        EventReporter.ActionSource.LIST, "", "");
                break;
            }
            case 42: {
                BalanceOfPromotionActivity.start(activity);
                break;
            }
            case 43: {
                TicketListActivity.start(activity, 1, 0);
                break;
            }
            case 46: {
                WelvivoMainActivity.start(activity, appClip.getId());
                break;
            }

            case 48: {
                DatingMainActivity.start(activity, appClip.getId());
                break;
            }

            case 49:
                LiveRoomListActivity.initWithClipID(activity, appClip.getId(), "1");
                break;
            case 50:
                TopicCommunityActivity.start(activity, appClip.getId(),
                        appClip.getName(), appClip.getSort());
                break;

            case 51: {
                FullVideoActivity.start(activity);
                break;
            }

            // Reached for any type without a case, such as 5 or 44. After the toast, PRODUCT and
            // NEW_PRODUCT sub types record the item id under "sq_street", GROUP records it under
            // "sq_group", and other sub types record nothing.
            default:
                //接口之外的非合法类型
                ToastUtils2.showToast(activity, "未知栏目类型");

                SubType subTemplate = ClipMeta.toSubType(appClip.getSub());
                switch (subTemplate) {
                    case PRODUCT:
                    case NEW_PRODUCT:
                        ZhiyueApplication.getInstance().getDataStatistic().setCurrentSq
                                ("sq_street", appClip.getItemId());
                        break;
                    case GROUP:
                        ZhiyueApplication.getInstance().getDataStatistic().setCurrentSq
                                ("sq_group", appClip.getItemId());
                        break;
                }

                break;
        }
    }

    /**
     * Type 100 returns. Type 11 is mapped to 0 so it shares that branch, but pageType == 11 is
     * still passed as the flag. Every other type, including 45, goes to dispatchClipAction.
     */
    public final void dispatchClipWithLink(ClipMeta appClip, boolean skipContribCheck, LinkDataSource linkSource) {
        String appClipId = appClip.getId();
        String label = appClip.getName();

        String articleId = null, type = null;

        int pageType = appClip.getColumnType();
        if (pageType == 100) {
            return;
        }
        switch (pageType == 11 ? 0 : pageType) {
            case 0:

                setClipId(appClip.getId());

                ClipMeta.SubType subType = ClipMeta.toSubType(appClip
                        .getSub());
                if (SubType.CHATTING_GROUP == subType) {
                    openChattingGroup(appClip.getId(), appClip.getName());
                } else {
                    int feedType = CardLink.getType(appClip.getTemplate(),
                            application.getDefaultShowType());

                    // linkSource must not be null here. A "type" of "taginfo" takes the article id
                    // from "id" and the tag from getFirstTagR. A type of "tag" takes the tag from
                    // "id" with no article. Any other type leaves both null. For example,
                    // {type=tag, id=abc, name=X} gives tag "abc", no article id and tag name "X".
                    Map<String, String> parentLinkedData = linkSource.getLinkData();
                    type = parentLinkedData.get("type");
                    String tagName = parentLinkedData.get("name");
                    String tagS = null;
                    if (TextUtils.equals(type, "taginfo")) {
                        articleId = parentLinkedData.get("id");
                        tagS = appClip.getFirstTagR();
                    } else if (TextUtils.equals(type, "tag")) {
                        tagS = parentLinkedData.get("id");
                    }

                    // Starts the clip feed through ActivityHolder instead of reloading the host
                    // with mainActivity.reloadFeed.
                    new ActivityHolder(activity).startClipFeed(feedType,
                                    label, DataType.CLIP_FEED, appClipId, tagS,
                                    appClip.getSort(), appClip.getSub(),
                                    appClip.isLbs(), pageType == 11,
                                    skipContribCheck, appClip.getTags(),
                                    false, appClip.getParams(), articleId,
                                    tagName);
                }
                break;
            default:
                dispatchClipAction(appClip, skipContribCheck);
                break;
        }
    }

    /**
     * After login, starts a contribution draft stamped with the current time under the fixed item
     * id "20002". A JsonFormaterException is logged and shown as a failure toast. A missing login
     * opens the login screen under postRequestCode with the POST entry type.
     */
    @Override
    public void openPublishPost() {
        clearStaleClipId();
        final ZhiyueApplication zhiyueApplication = this.application;
        final String itemId = "20002";

        LoginCallback loginCallback = new LoginCallback() {
            @Override
            public void onLoggedIn(Object result) {
                try {
                    PublishActivityFactory.startContribution(activity,
                            new TougaoDraft(System.currentTimeMillis(),
                                    "", 0, "", itemId, null));
                } catch (JsonFormaterException e) {
                    Logger.debug(logTag, "openPublishPost failed: " + e.getMessage());
                    ToastUtils2.showToast(activity, "操作失败");
                }
            }

            @Override
            public void onLoginRequired(Object result) {
                VipLoginActivity.startForResult(activity, postRequestCode, RegEntryType.POST,
                        "0");
            }
        };

        LoginGate.gateAction(this.application.getZhiyueModel(),
                ContentProviderTemplateMethod.ExcuteType.LOCAL_FIRST, 1,
                loginCallback, null, zhiyueApplication.keepsClipState(),
                zhiyueApplication.getLoginMode());

        // The item click is committed once gateAction returns, whether or not the user turned out
        // to be logged in.
        new UserClickCommiter(zhiyueApplication).commitItemClick(itemId, "");
    }

    /**
     * Even after login, a user without publish permission gets the "no permission" toast and no
     * editor. Otherwise an article draft with the current time, item id "20002" and audit status 0
     * opens, and a missing login opens the login screen under editRequestCode. No click is
     * committed here.
     */
    @Override
    public void openPublishArticle() {
        clearStaleClipId();
        final ZhiyueApplication zhiyueApplication = this.application;
        final String itemId = "20002";
        final int auditStatus = 0;
        LoginCallback loginCallback = new LoginCallback() {

            @Override
            public void onLoggedIn(Object result) {
                boolean hasPermission = UserPermissionChecker.hasPublishPermission(zhiyueApplication.getZhiyueModel());
                if (!hasPermission) {
                    ToastUtils2.showToast(activity, "用户无权限");
                    return;
                }
                try {
                    PublishActivityFactory.startArticle(activity,
                            new ArticleDraft(System
                                    .currentTimeMillis(), "",
                                    itemId, auditStatus));
                } catch (JsonFormaterException exception) {
                    Logger.debug(logTag, "openPublishArticle failed: " + exception.getMessage());
                    ToastUtils2.showToast(activity, "操作失败");
                }
            }

            @Override
            public void onLoginRequired(Object result) {
                VipLoginActivity.startForResult(activity, editRequestCode);
            }
        };
        LoginGate.gateAction(this.application.getZhiyueModel(),
                ContentProviderTemplateMethod.ExcuteType.LOCAL_FIRST, 1,
                loginCallback, null, zhiyueApplication.keepsClipState(),
                zhiyueApplication.getLoginMode());

    }

    @Override
    public void openVipLogin() {
        // Starts the login screen without a request code, so no result is tied to this call.
        clearStaleClipId();
        VipLoginActivity.start(activity);
    }

    /**
     * menu state
     */
    public class MenuState {

        /**
         * Null means no current clip. setClipId sets it, and clearStaleClipId nulls it unless the
         * application keeps clip state. There is one instance per handler.
         */
        public String clipId = null;

    }
}
