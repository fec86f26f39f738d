/*
 * Holds the app-wide client state and sends most server requests through the ZhiyueDataFacade in
 * zhiyueApi. The constructor builds that facade from the device and build identifiers and creates
 * the helper managers; setNewZhiyueApi can replace it, and every later call reads the field again.
 * The signed-in user lives both in the user field and in UserManager: getUser reconciles the two
 * and falls back to the locally stored user data, while appStartup, signIn, setNewToken and the
 * clear methods replace or drop it. Start-up answers also fill the build parameters, the column
 * list and the A/B flags that the getters read. Most remaining methods map one screen action to
 * one ApiEndpoints address, either blocking with call and returning the parsed answer, or queued
 * with enqueue and answered through a JsonResponseCallback.
 */
package com.dormevio.zhiyue.android.model;

import android.content.SharedPreferences;
import app.share.ShareTaskManager;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.manager.OrderManagers;
import com.dormevio.zhiyue.android.model.manager.SpManagers;
import com.dormevio.zhiyue.android.model.manager.SystemManagers;
import com.dormevio.zhiyue.android.model.manager.UserActivitysManager;
import com.dormevio.zhiyue.android.model.manager.UserManager;
import com.dormevio.zhiyue.android.model.manager.QiniuUploadManager;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.google.gson.reflect.TypeToken;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppDistrict;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.AppVersion;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.model.meta.ClearMsgResult;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.CommunityInfo;
import com.dormevio.zhiyue.android.api.model.meta.InitMenuBvo;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpGroupsItem;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.api.model.meta.PostArticleConfigMeta;
import com.dormevio.zhiyue.android.api.model.meta.QueryResult;
import com.dormevio.zhiyue.android.api.model.meta.ReportedData;
import com.dormevio.zhiyue.android.api.model.meta.ServiceList;
import com.dormevio.zhiyue.android.api.model.meta.VideoRuleDefineBean;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.dating.MpViewListBvo;
import com.dormevio.zhiyue.android.api.model.meta.dating.RomeoUserInfoResult;
import com.dormevio.zhiyue.android.api.model.meta.dating.UserSelfHtmlBvo;
import com.dormevio.zhiyue.android.api.model.meta.localservice.ServiceInfoResultMeta;
import com.dormevio.zhiyue.android.api.model.meta.localservice.ServiceTypeMeta;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ClerkBean;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ClerkResult;
import com.dormevio.zhiyue.android.api.model.meta.ticket.MyTicketList;
import com.dormevio.zhiyue.android.api.model.meta.ticket.PostTicket;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketReport;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.HomeBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.JobActionResult;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.JobBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.ResumeBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.WelvivoResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.api.model.meta.MetaWithContent;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.model.meta.selectApp.MatchAppResult;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;

import app.api.ApiEndpoints;
import app.data.ZhiyueDataFacade;
import app.util.DeviceInfo;
import auth.AuthHandler;
import callback.JsonResponseCallback;
import json.JsonParser;
import json.JsonSerializer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;
import org.json.JSONException;

/**
 * The app's data model: the signed-in user and the session, the state that screens share (flags,
 * pending report lists, the current app's clips and build parameters) and every call to the server,
 * which goes through {@link #zhiyueApi} and so to the hosts of app.api.ApiEndpoints.
 */
public class ZhiyueModel {
    /**
     * Used as the log tag here, and also as the request tag that logAd queues its call under.
     */
    public static final String TAG = "ZhiyueModel";
    /**
     * The device's user id as the server last reported it; "0" or empty means none.
     */
    public static String deviceUserId;

    /**
     * Not final, so setNewZhiyueApi can swap it; every method below reads this field at call time,
     * so a swap takes effect on the next request.
     */
    public ZhiyueDataFacade zhiyueApi;
    /**
     * The identifiers are kept exactly as the constructor got them and are also fed to the facade;
     * getUserAgent joins flavor, cuttVersion and channel, and getVer and getFtdf return two of
     * them directly.
     */
    public final String flavor;
    public final String cuttVersion;
    public final String channel;
    public final String deviceId;
    public final String phoneImei;
    public final String androidId;
    public final String mid;
    public final String serialNumber;
    public final String extraInfo;
    public final String ftDeviceFinger;
    public final DeviceInfo deviceInfo;
    public final UserSettings settings;
    public final boolean listStyleDefault;
    public final String appMeta;
    public boolean mayRegionCovered;

    /**
     * The cached signed-in user; null means getUser must look again, first in userManager and then
     * in the local user data.
     */
    private User user;
    /**
     * Filled lazily by getBuildParam from the local cache and replaced by applyStartup; stays null
     * until one of them succeeds.
     */
    private BuildParam buildParam;
    /**
     * Replaced as a whole by applyStartup when start-up carries columns; getAppClips creates an
     * empty list when nothing has been set.
     */
    private ClipMetaList appClips;
    /**
     * Cache of the current user's vendors, filled by getVendors and reset by clearVendors,
     * clearManager and clearOnUserChanged.
     */
    private Vendors vendors;
    private boolean popShowing;
    private boolean datingOpnet;
    private boolean homebanner;
    /**
     * Counted up by adWatched and overwritten by setRequestNum.
     */
    private int requestNum;
    /**
     * Holds the start-up's A/B answer; abtest reads keys from it only when it is a Map.
     */
    private Object mABtest;
    private Object scoreTaskList;
    private com.dormevio.zhiyue.android.utils.DraftAreaManager draftAreaManager;
    private com.intelspace.library.module.Device deviceLekaiCardreader;
    /**
     * setMpGroupsItemMap replaces the reference, so code still holding the map from an earlier
     * getMpGroupsItemMap call does not see the new one.
     */
    private Map<String, MpGroupsItem> mpGroupsItemMap = new HashMap<>();
    /**
     * The report queue onNotifyCommit appends to; getCommitList hands out this live list, so later
     * additions and the clears by cleanCommitList and clearOnUserChanged show through any
     * reference to it.
     */
    private final List<ReportedData> commitList = new ArrayList<>();
    /**
     * Further report queues handed out as live lists; the job and job secondary-page lists have
     * clean methods here, while the subject and help-user lists do not.
     */
    private final List<ReportedData> subjectDsLogList = new ArrayList<>();
    private final List<ReportedData> jobDsLogList = new ArrayList<>();
    private final List<ReportedData> jobSecondaryPageDsLogList = new ArrayList<>();
    private final List<ReportedData> helpUserDsLogList = new ArrayList<>();
    /**
     * Created by initManager and set to null by clearManager; their getters return null between
     * those two calls.
     */
    private AppCountsManager appCountsManager;
    private QiniuUploadManager qiniuUploadManager;
    private HtmlParserImpl htmlParserImpl;

    /**
     * Stores the identifiers, builds the facade from them and the settings, then creates the
     * helper managers. Instance fields declared further down, such as userManager, get their
     * initial values before this body runs, so initManager and the clear methods can use them at
     * once.
     */
    public ZhiyueModel(String flavor, String cuttVersion, String channel, String deviceId, String phoneImei,
            String androidId, String mid, String serialNumber, String extraInfo, String ftDeviceFinger,
            DeviceInfo deviceInfo, UserSettings settings, boolean listStyleDefault, String appMeta) {
        this.flavor = flavor;
        this.cuttVersion = cuttVersion;
        this.channel = channel;
        this.deviceId = deviceId;
        this.phoneImei = phoneImei;
        this.androidId = androidId;
        this.mid = mid;
        this.serialNumber = serialNumber;
        this.extraInfo = extraInfo;
        this.ftDeviceFinger = ftDeviceFinger;
        this.deviceInfo = deviceInfo;
        this.settings = settings;
        this.listStyleDefault = listStyleDefault;
        this.appMeta = appMeta;
        // the same facade AppContext builds when the device id changes
        zhiyueApi = new ZhiyueDataFacade(flavor, deviceId, phoneImei, androidId, mid, serialNumber,
                deviceInfo.getVersionName(), cuttVersion, channel, settings.isApiOptionEnabled(),
                settings.isDraftEnabled(), deviceInfo, settings, extraInfo, ftDeviceFinger, appMeta);
        // Without this call the three manager getters would return null until initManager ran.
        initManager();
    }

    /**
     * Only the facade changes here; the cached user, build parameters, clips and vendors keep the
     * values read through the old facade.
     */
    public void setNewZhiyueApi(ZhiyueDataFacade api) {
        this.zhiyueApi = api;
    }

    /**
     * Can run again after clearManager; each call installs fresh instances, so any state the old
     * managers held is gone.
     */
    public void initManager() {
        appCountsManager = new AppCountsManager();
        qiniuUploadManager = new QiniuUploadManager();
        htmlParserImpl = new HtmlParserImpl();
    }

    /**
     * Drops the managers, the user in both places and the vendors, but leaves the facade, its
     * session token, the build parameters, the clips and the report queues as they are. Until
     * initManager runs again, the three manager getters return null.
     */
    public void clearManager() {
        appCountsManager = null;
        qiniuUploadManager = null;
        htmlParserImpl = null;
        user = null;
        userManager.setUser(null);
        vendors = null;
    }

    /**
     * Null when there is no facade; otherwise the facade's own handler.
     */
    public AuthHandler getAuthHandler() {
        return zhiyueApi == null ? null : zhiyueApi.getAuthHandler();
    }

    /**
     * A new token means a new session: the API sends it from now on, the cached user is read
     * again on next use, and the IM drops the old user (the next chat connects the new one).
     */
    public void setNewToken(String token) {
        // The api session is built from zhiyueApi.userId together with the token, so when the user
        // id changes it has to be set before this call, as signIn does.
        zhiyueApi.sessionToken = token;
        zhiyueApi.api.setSession(zhiyueApi.userId, token);
        // Both copies must be cleared: getUser adopts userManager's user whenever it holds one, so
        // leaving it set would bring the old user back.
        user = null;
        userManager.setUser(null);
        RongCloudWrapper.disconnect();
    }

    /**
     * Takes the id of the cached or locally stored user; when there is no user, or it has no id,
     * falls back to the facade's userId.
     */
    public String getUserId() {
        User current = getUser();
        if (current != null && current.getId() != null) {
            return current.getId();
        }
        return zhiyueApi.getUserId();
    }

    /**
     * The signed-in user from the local copy of the user's own data; while nobody is signed in, the device's
     * anonymous user that app/startup gave; null before any start-up.
     */
    public User getUser() {
        // userManager wins when it holds a user other than the cached one, so a user set through
        // getUserManager becomes the model's user on the next read.
        if (userManager.getUser() != null && userManager.getUser() != user) {
            user = userManager.getUser();
        }
        // Reads only the local copy (ExcuteType.LOCAL), never the network; a failure is logged and
        // leaves user null, so the next call tries the local copy again.
        if (user == null) {
            try {
                VoUserMe me = zhiyueApi.loadUserMe(ContentProviderTemplateMethod.ExcuteType.LOCAL);
                if (me != null) {
                    user = toUser(me);
                }
            } catch (Exception e) {
                Logger.error(TAG, "no local user", e);
            }
        }
        return user;
    }

    /**
     * Reads the user's own data from the server and keeps it as the signed-in user.
     */
    public User reloadUserInfo() throws HttpException, DataParserException, NetworkUnusableException, IOException {
        // Both copies are cleared before the request, so when it throws or returns null the model
        // holds no user, and a later getUser falls back to the local data.
        user = null;
        userManager.setUser(null);
        VoUserMe me = zhiyueApi.loadUserMe(ContentProviderTemplateMethod.ExcuteType.REMOTE);
        if (me == null) {
            return null;
        }
        user = toUser(me);
        return user;
    }

    /**
     * The user's own data as the signed-in user; the two beans share their field names.
     */
    public static User toUser(VoUserMe me) throws DataParserException {
        try {
            // The JSON round trip copies every field the two beans name alike; for example a
            // VoUserMe with name "a" and userId "42" becomes a User with name "a", and its id is
            // then set to "42" from getUserId.
            User read = JsonParser.parse(JsonSerializer.toJson(me), User.class);
            read.setId(me.getUserId());
            return read;
        } catch (JsonFormaterException e) {
            // String.valueOf turns a null message into the text "null" instead of passing null on.
            throw new DataParserException(String.valueOf(e.getMessage()), e);
        }
    }

    /**
     * Having no user at all counts as anonymous.
     */
    public boolean isUserAnonymous() {
        User current = getUser();
        return current == null || current.isAnonymous();
    }

    /**
     * A null id is never the current user; any other id is compared with getUserId, which may be
     * the facade's id when no user is loaded.
     */
    public boolean isMe(String userId) {
        return userId != null && userId.equals(getUserId());
    }

    /**
     * Deleting the local VoUserMe file keeps getUser, once it finds no cached user, from reading
     * the previous user's data back. The reports queued in commitList are dropped as well, while
     * the other report lists are left as they are.
     */
    public void clearOnUserChanged(String userId) {
        user = null;
        userManager.setUser(null);
        vendors = null;
        commitList.clear();
        // the local copy of user/me is the old user's
        zhiyueApi.meProvider.localFile("VoUserMe").delete();
    }

    /**
     * A null result is not cached, so while there are no local build parameters every call reads
     * the cache again.
     */
    public BuildParam getBuildParam() {
        if (buildParam == null) {
            buildParam = fetchLocalBuildParam();
        }
        return buildParam;
    }

    /**
     * Any failure while reading the local copy is logged and turned into null.
     */
    public BuildParam fetchLocalBuildParam() {
        try {
            return zhiyueApi.loadBuildParam(ContentProviderTemplateMethod.ExcuteType.LOCAL, getAppId());
        } catch (Exception e) {
            Logger.error(TAG, "no local build param", e);
            return null;
        }
    }

    /**
     * Never returns null: when nothing has been set, an empty list is created and kept.
     */
    public ClipMetaList getAppClips() {
        if (appClips == null) {
            appClips = new ClipMetaList();
        }
        return appClips;
    }

    /**
     * The signed-in user's vendors; null when nobody is signed in.
     */
    public Vendors getVendors() {
        // Copies the vendors from the current user once; later changes to the user's vendors are
        // not seen until one of the clear methods resets this cache.
        if (vendors == null && getUser() != null) {
            vendors = getUser().getVendors();
        }
        return vendors;
    }

    /**
     * The facade's package name; getPkg and getApp return the same value.
     */
    public String getAppId() {
        return zhiyueApi.getPackageName();
    }

    public List<ReportedData> getCommitList() {
        return commitList;
    }

    public void cleanCommitList() {
        commitList.clear();
    }

    public List<ReportedData> getSubjectDsLogList() {
        return subjectDsLogList;
    }

    public List<ReportedData> getJobDsLogList() {
        return jobDsLogList;
    }

    public void cleanJobDsLogList() {
        jobDsLogList.clear();
    }

    public List<ReportedData> getJobSecondaryPageDsLogList() {
        return jobSecondaryPageDsLogList;
    }

    public void cleanJobSecondaryPageDsLogList() {
        jobSecondaryPageDsLogList.clear();
    }

    public List<ReportedData> getHelpUserDsLogList() {
        return helpUserDsLogList;
    }

    /**
     * popShowing is set only from outside through setPopShowing; while it is true, isCanShowPop
     * returns false.
     */
    public boolean isPopShowing() {
        return popShowing;
    }

    public void setPopShowing(boolean popShowing) {
        this.popShowing = popShowing;
    }

    public void setDatingOpnet(boolean datingOpnet) {
        this.datingOpnet = datingOpnet;
    }

    public void setHomebanner(boolean homebanner) {
        this.homebanner = homebanner;
    }

    public void setRequestNum(int requestNum) {
        this.requestNum = requestNum;
    }

    public void setScoreTaskList(Object scoreTaskList) {
        this.scoreTaskList = scoreTaskList;
    }

    public void setmABtest(Object mABtest) {
        this.mABtest = mABtest;
    }

    /**
     * Returns the live map, so entries added through it are shared by every holder.
     */
    public Map<String, MpGroupsItem> getMpGroupsItemMap() {
        return mpGroupsItemMap;
    }

    public void setMpGroupsItemMap(Map<String, MpGroupsItem> mpGroupsItemMap) {
        this.mpGroupsItemMap = mpGroupsItemMap;
    }

    public com.dormevio.zhiyue.android.utils.DraftAreaManager getDraftAreaManager() {
        return draftAreaManager;
    }

    public void setDraftAreaManager(com.dormevio.zhiyue.android.utils.DraftAreaManager draftAreaManager) {
        this.draftAreaManager = draftAreaManager;
    }

    public com.intelspace.library.module.Device getDeviceLekai_cardreader() {
        return deviceLekaiCardreader;
    }

    public void setDeviceLekai_cardreader(com.intelspace.library.module.Device deviceLekaiCardreader) {
        this.deviceLekaiCardreader = deviceLekaiCardreader;
    }

    /**
     * Null after clearManager until initManager runs again.
     */
    public AppCountsManager getAppCountsManager() {
        return appCountsManager;
    }

    public QiniuUploadManager getQiniuUploadManager() {
        return qiniuUploadManager;
    }

    public HtmlParserImpl getHtmlParserImpl() {
        return htmlParserImpl;
    }

    /**
     * Writes the download to out through the facade and returns the facade's boolean result;
     * listener is passed along for progress.
     */
    public boolean getStream(String url, FileOutputStream out, HttpUtils.ProgressListener listener) throws HttpException {
        return zhiyueApi.download(url, out, listener);
    }

    public List<Draft> getDraftHistory(DraftType type) {
        try {
            // An unreadable draft store gives an empty list, never null, so callers can iterate
            // right away.
            return zhiyueApi.getDrafts(type);
        } catch (IOException e) {
            Logger.error(TAG, "drafts unreadable", e);
            return new ArrayList<>();
        }
    }

    public void storeDraft(List<Draft> drafts, DraftType type) {
        try {
            // A failed save is only logged, so the caller cannot tell whether the drafts were
            // kept.
            zhiyueApi.saveDrafts(drafts, type);
        } catch (IOException e) {
            Logger.error(TAG, "drafts not kept", e);
        }
    }

    /**
     * Queues how a notification pop-up was answered with the other reports that go to the server.
     */
    public void onNotifyCommit(String action, String status, String type) {
        // Fields: eid holds the action, rs the status, et the type, and ct the moment of the call
        // as System.currentTimeMillis() in decimal text.
        ReportedData report = new ReportedData();
        report.setEid(action);
        report.setRs(status);
        report.setEt(type);
        report.setCt(String.valueOf(System.currentTimeMillis()));
        commitList.add(report);
    }

    public String getClipPlugin(String clipId) {
        try {
            // A parse or HTTP failure is logged and gives null, so callers must treat null as no
            // plugin.
            return zhiyueApi.getClipArticles(clipId);
        } catch (DataParserException | HttpException e) {
            Logger.error(TAG, "no plugin for " + clipId, e);
            return null;
        }
    }

    /**
     * Asks the server for the app's start-up data and keeps what it brings: the build parameters,
     * the signed-in user, the app's columns and its flags.
     */
    public AppStartup appStartup(Object version, boolean withBuildParam, Object width, Object height,
            String bigcityAreaId) throws DataParserException, HttpException {
        // Values go as text: withBuildParam becomes "1" or "0", and version, width and height pass
        // through String.valueOf, so a width of 1080 goes as "1080" and a null one as "null".
        AppStartup startup = zhiyueApi.getAppStartup(String.valueOf(version), withBuildParam ? "1" : "0",
                String.valueOf(width), String.valueOf(height), bigcityAreaId);
        // Only a non-null answer is applied; a null one leaves every cached value untouched.
        if (startup != null) {
            applyStartup(startup);
        }
        return startup;
    }

    /**
     * Each part replaces the cached value only when the answer has it, except homebanner, which is
     * always rewritten: any banner value other than 1 turns it false.
     */
    public void applyStartup(AppStartup startup) {
        if (startup.getBuildParam() != null) {
            buildParam = startup.getBuildParam();
            // The build parameters are saved through the facade as well, so fetchLocalBuildParam
            // can restore them on a later start without the network.
            zhiyueApi.saveBuildParam(buildParam);
        }
        if (startup.getUser() != null) {
            try {
                // The user is set in both places so that getUser and getUserManager agree; a user
                // that fails to convert is logged and the previous user stays.
                user = toUser(startup.getUser());
                userManager.setUser(user);
            } catch (DataParserException e) {
                Logger.error(TAG, "bad user in start-up", e);
            }
        }
        if (startup.getColumns() != null) {
            // A new list is built and swapped in, so the old list object is not changed and anyone
            // still holding it keeps the previous columns.
            ClipMetaList clips = new ClipMetaList();
            for (ClipMeta clip : startup.getColumns()) {
                clips.addClipMeta(clip);
            }
            appClips = clips;
        }
        // getHomeBanner() equal to 1 turns the banner on; 0 or any other value turns it off.
        homebanner = startup.getHomeBanner() == 1;
        if (startup.getAbTest() != null) {
            mABtest = startup.getAbTest();
        }
        if (startup.getScoreTaskList() != null) {
            scoreTaskList = startup.getScoreTaskList();
        }
    }

    /**
     * Restores what the last start-up left in the local caches: the build parameters and the user.
     */
    public void initAppStartupFetchLocal() {
        // Order matters: the user is cleared in both places before getUser, otherwise getUser
        // would return the cached or userManager's user instead of re-reading the local copy.
        buildParam = fetchLocalBuildParam();
        user = null;
        userManager.setUser(null);
        getUser();
    }

    public boolean isCity() {
        BuildParam param = getBuildParam();
        // An appType of 1 marks a city app; no build parameters gives false.
        return param != null && param.getAppType() == 1;
    }

    public int isUxAbtest() {
        return abtest("ux");
    }

    public int isBadgeAbtest() {
        return abtest("badge");
    }

    /**
     * Reads one key of the A/B answer when that answer is a Map: a Number gives its int value (1.0
     * gives 1, 2.7 gives 2), any other value is parsed as a double and truncated (text "3" gives
     * 3, "yes" gives 0), and a missing key or a non-Map answer gives 0.
     */
    private int abtest(String key) {
        if (mABtest instanceof Map) {
            Object value = ((Map<?, ?>) mABtest).get(key);
            if (value instanceof Number) {
                return ((Number) value).intValue();
            }
            if (value != null) {
                try {
                    return (int) Double.parseDouble(String.valueOf(value));
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    public String getPkg() {
        return zhiyueApi.getPackageName();
    }

    public String getDevice() {
        return zhiyueApi.getDeviceId();
    }

    public String getVer() {
        return cuttVersion;
    }

    public String getFtdf() {
        return ftDeviceFinger;
    }

    public String getXdigest() {
        return zhiyueApi.getTraceId();
    }

    public String getCssFileName() {
        return zhiyueApi.getCssPath();
    }

    public String getApp() {
        return getAppId();
    }

    public String getUserAgent() {
        // Formed as flavor/cuttVersion (channel); for example flavor "f", version "v" and channel
        // "c" give "f/v (c)".
        return flavor + "/" + cuttVersion + " (" + channel + ")";
    }

    /**
     * Although declared below the methods, these instance initialisers run before the constructor
     * body, so they are ready when the constructor and initManager use them.
     */
    private final ShareTaskManager shareSNSManager = new ShareTaskManager();
    private final SpManagers spManagers = new SpManagers(this);
    /**
     * Created on the first getSystemManagers call from deviceInfo and reused after that.
     */
    private SystemManagers systemManagers;
    /**
     * Gets this model; it holds the user the screens change, which getUser adopts when it differs
     * from the cached user.
     */
    private final UserManager userManager = new UserManager(this);
    private final OrderManagers orderManagers = new OrderManagers();
    private final com.dormevio.zhiyue.android.model.manager.ContribManagers contribManagers = new com.dormevio.zhiyue.android.model.manager.ContribManagers();
    private final com.dormevio.zhiyue.android.model.manager.MyGrabManager myGrabManager = new com.dormevio.zhiyue.android.model.manager.MyGrabManager(this);
    private final UserActivitysManager userActivitysManager = new UserActivitysManager(this);
    /**
     * Handed out live by getRedPackages, so every caller shares the same map.
     */
    private final Map<String, com.dormevio.zhiyue.android.sqlite.model.DBRedPackage> redPackages = new HashMap<>();
    /**
     * Keyed by the clip id as text; see addPostArticleConfigMeta.
     */
    private final Map<String, PostArticleConfigMeta> postArticleConfigMetas = new HashMap<>();
    /**
     * Starts at 0, so isCanShowPop's time test passes until saveShowPopTime records a time.
     */
    private long lastPopShowTime;

    public ShareTaskManager getShareSNSManager() {
        return shareSNSManager;
    }

    public SpManagers getSpManagers() {
        return spManagers;
    }

    public SystemManagers getSystemManagers() {
        if (systemManagers == null) {
            systemManagers = new SystemManagers(deviceInfo);
        }
        return systemManagers;
    }

    /**
     * The signed-in user as the screens change it; a user set there becomes the model's user.
     */
    public UserManager getUserManager() {
        // Pushes the model's current user into the manager before handing it out, so the manager
        // starts from what getUser reports; a user the screen later sets there is picked up by the
        // next getUser.
        userManager.setUser(getUser());
        return userManager;
    }

    public OrderManagers getOrderManagers() {
        return orderManagers;
    }

    public com.dormevio.zhiyue.android.model.manager.ContribManagers getContribManagers() {
        return contribManagers;
    }

    public com.dormevio.zhiyue.android.model.manager.MyGrabManager getMyGrabManager() {
        return myGrabManager;
    }

    public UserActivitysManager getUserActivitysManager() {
        return userActivitysManager;
    }

    public Map<String, com.dormevio.zhiyue.android.sqlite.model.DBRedPackage> getRedPackages() {
        return redPackages;
    }

    /**
     * The share targets the build parameters name; null when there are none.
     */
    public Object getShareOptions() {
        // Null when there are no build parameters or they name no share options.
        BuildParam param = getBuildParam();
        return param == null ? null : param.getShareOptions();
    }

    public List<String> getShareOptionsArray() {
        Object options = getShareOptions();
        if (options == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        // Splits on commas, trims each piece and drops the empty ones: "a, b,,c" gives [a, b, c];
        // a value made only of commas gives an empty list, while no options at all gives null.
        for (String option : String.valueOf(options).split(",")) {
            if (!option.trim().isEmpty()) {
                list.add(option.trim());
            }
        }
        return list;
    }

    public AppStartup.MainArea getMainArea() {
        User current = getUser();
        // Null without a user or without an area id; the area name may still be null when only the
        // id is set.
        if (current == null || current.getBigcityAreaId() == null) {
            return null;
        }
        AppStartup.MainArea area = new AppStartup.MainArea();
        area.setAreaId(current.getBigcityAreaId());
        area.setAreaName(current.getBigcityAreaName());
        return area;
    }

    public String getGeoAreaId() {
        User current = getUser();
        return current == null ? null : current.getBigcityAreaId();
    }

    public String getGeoAreaName() {
        User current = getUser();
        return current == null ? null : current.getBigcityAreaName();
    }

    public String getLifeAccountId() {
        User current = getUser();
        // Null when any link of the chain is missing: the user, the life account detail or its
        // info.
        return current == null || current.getLifeAccountDetail() == null || current.getLifeAccountDetail().getLifeAccountInfo() == null
                ? null : current.getLifeAccountDetail().getLifeAccountInfo().getLifeAccountId();
    }

    public int getLifeAccountType() {
        User current = getUser();
        // 0 when there is no user or it has no life account extension.
        return current == null || current.getLifeAccountExt() == null ? 0 : current.getLifeAccountExt().getLifeAccountType();
    }

    public boolean isVipBaned() {
        User current = getUser();
        return current != null && current.isBlock();
    }

    /**
     * A pop-up shows at most once a day.
     */
    public boolean isCanShowPop() {
        // True only when no pop-up shows and more than a day (86,400,000 ms) has passed since
        // saveShowPopTime; with lastPopShowTime still 0 the time test passes. The time is held
        // only in memory, so it starts from 0 again whenever a new model is built.
        return !popShowing && System.currentTimeMillis() - lastPopShowTime > 24L * 60 * 60 * 1000;
    }

    public void saveShowPopTime() {
        lastPopShowTime = System.currentTimeMillis();
    }

    public String getPopLastShowTime(String pageTag, SharedPreferences preferences, String key) {
        // Stored under key + "_" + pageTag, so key "pop" and page "home" read "pop_home"; gives ""
        // when nothing is stored, which compareTime treats as never shown.
        return preferences.getString(key + "_" + pageTag, "");
    }

    /**
     * True when the time saved under a page's pop-up (in ms) is a day or more ago, or none is saved.
     */
    public boolean compareTime(String lastShowTime) {
        // No stored time means the pop-up may show.
        if (lastShowTime == null || lastShowTime.isEmpty()) {
            return true;
        }
        try {
            // Exactly one day counts as expired (>=), unlike the strict > in isCanShowPop; for
            // example a time 86,400,000 ms ago gives true. Text that is not a number also gives
            // true.
            return System.currentTimeMillis() - Long.parseLong(lastShowTime) >= 24L * 60 * 60 * 1000;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public void adWatched() {
        requestNum++;
    }

    public void addPostArticleConfigMeta(PostArticleConfigMeta meta) {
        if (meta != null) {
            // Keyed by the clip id as text, and getPostArticleConfigMeta converts the same way, so
            // a numeric 12 and the string "12" find one entry; a later meta for the same clip
            // replaces the earlier one, and null is ignored.
            postArticleConfigMetas.put(String.valueOf(meta.getClipId()), meta);
        }
    }

    public PostArticleConfigMeta getPostArticleConfigMeta(Object clipId) {
        return postArticleConfigMetas.get(String.valueOf(clipId));
    }

    public CommonResponseWrapper<String> EditService(String parma) throws HttpException, DataParserException {
        // Posts parma as the JSON body and reads the answer as CommonResponseWrapper<String>
        // through STRING_WRAPPER; ReleaseService does the same at the release address.
        return zhiyueApi.api.postJson(ApiEndpoints.localEditServiceUrl(), parma, STRING_WRAPPER);
    }

    public CommonResponseWrapper<String> ReleaseService(String parma) throws HttpException, DataParserException {
        return zhiyueApi.api.postJson(ApiEndpoints.localReleaseServiceUrl(), parma, STRING_WRAPPER);
    }

    /**
     * The TypeToken subclass keeps the generic argument that a plain class literal cannot carry,
     * so Gson can build CommonResponseWrapper<String>; being static, it is set when the class
     * loads, before any call uses it.
     */
    private static final java.lang.reflect.Type STRING_WRAPPER =
            new com.google.gson.reflect.TypeToken<CommonResponseWrapper<String>>() {
            }.getType();

    public void addTalkPost(String sender, String receiver, String arg2, String me) throws IOException {
        zhiyueApi.saveTalkPost(sender, receiver, arg2, me);
    }

    public LikeResult agreeArticle(Article article, boolean agreed, String fromDate) throws HttpException, DataParserException {
        // Blocking call that returns the parsed LikeResult; the article supplies only its item id,
        // and agreed and fromDate go as given.
        return zhiyueApi.api.call(ApiEndpoints.agreeArticleUrl(), true, LikeResult.class, "itemId", article.getItemId(), "agreed", agreed, "fromDate", fromDate);
    }

    public com.dormevio.zhiyue.android.view.activity.livebase.model.BaseResponse anchorApply(String direction, String phone, String draftVideoId)
            throws HttpException, DataParserException {
        return zhiyueApi.api.call(ApiEndpoints.onliveAuthApplyUrl(), true, com.dormevio.zhiyue.android.view.activity.livebase.model.BaseResponse.class,
                "direction", direction, "phone", phone, "videoId", draftVideoId);
    }

    public void appBoot(Object tag, JsonResponseCallback callback) {
        // Queued in the background: tag groups the request and the callback receives the answer,
        // unlike call, which blocks the calling thread and returns the parsed object.
        zhiyueApi.api.enqueue(tag, ApiEndpoints.appBootUrl(), false, callback);
    }

    public AppVersion appVerion() throws NetworkUnusableException, IOException, HttpException, DataParserException {
        return zhiyueApi.getAppVersion();
    }

    /**
     * An article read from its body address (ApiEndpoints.itemCommentsUrl), with its comments when includeAll (sort 1:
     * the newest first), and the answer as it came.
     */
    public MetaWithContent<Article> articleBody(String itemId, boolean includeAll, int sort) throws HttpException, DataParserException {
        // Returns the parsed article together with the answer's content as it came, through
        // callWithContent.
        return zhiyueApi.api.callWithContent(ApiEndpoints.itemCommentsUrl(itemId, includeAll, sort), false, Article.class);
    }

    public void areaArticles(Object tag, String areaId, String arg2, JsonResponseCallback callback) {
        // Queued with the area id and arg2 sent under those same names.
        zhiyueApi.api.enqueue(tag, ApiEndpoints.areaArticlesUrl(), false, callback, "areaId", areaId, "arg2", arg2);
    }

    public WelvivoResult bizRefresh(String itemId) throws HttpException, DataParserException {
        return zhiyueApi.api.call(ApiEndpoints.bizRefreshUrl(), false, WelvivoResult.class, "itemId", itemId);
    }

    public void canContrib(Object tag, String clipId, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.contribCanContribUrl(), false, callback, "clipId", clipId);
    }

    public void categoryItems(Object tag, String categoryId, String clipId, String offset, String inform, String tags, String type, JsonResponseCallback callback) {
        zhiyueApi.getClipCategoryItems(tag, categoryId, clipId, offset, inform, tags, type, callback);
    }

    public ActionMessage confirmContrib(Object tag, String clipId, String title, String postText, String note, String tagId) throws HttpException, DataParserException {
        return zhiyueApi.confirmContrib(clipId, title, postText, note, tagId, null);
    }

    public MyTicketList corporateTicketsList(long nextCursor, int arg1, String corporateId) throws HttpException, IOException, DataParserException, NetworkUnusableException {
        return zhiyueApi.getCorporateTickets(nextCursor, arg1, corporateId);
    }

    public NormalResultCode createTicket(PostTicket ticket) throws HttpException, IOException, DataParserException, NetworkUnusableException {
        return zhiyueApi.saveTicket(ticket);
    }

    public void dataCpcState(Object tag, Object adId, Object cpcParam, String arg3, String arg4, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.cpcStateUrl(), false, callback, "adId", adId, "cpcParam", cpcParam, "arg3", arg3, "arg4", arg4);
    }

    public CommonResponseWrapper<String> datingAttentionUser(String userId, int status) throws HttpException, DataParserException {
        // Builds the same CommonResponseWrapper<String> type as STRING_WRAPPER, with a new
        // TypeToken on each call.
        return zhiyueApi.api.call(ApiEndpoints.romeoAttentionUserUrl(), false, new TypeToken<CommonResponseWrapper<String>>() {
        }.getType(), "userId", userId, "status", status);
    }

    public void datingFeed(Object tag, String feedCursor, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.datingFeedUrl(), false, callback, "feedCursor", feedCursor);
    }

    public CommonResponseWrapper<List<InitMenuBvo>> datingHome() throws HttpException, DataParserException {
        return zhiyueApi.getDatingHome();
    }

    public void datingMe(Object tag, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.datingMeUrl(), false, callback);
    }

    public CommonResponseWrapper<MpViewListBvo> datingMpViewList(int offset, int size, int type) throws HttpException, DataParserException {
        return zhiyueApi.getRomeoViewList(offset, size, type);
    }

    public void datingPost(Object tag, String clipId, String tagsids, String name, String imageId, String birthday, String signature, String itemId, String gender, JsonResponseCallback callback) {
        zhiyueApi.postDatingProfile(tag, clipId, tagsids, name, imageId, birthday, signature, itemId, gender, callback);
    }

    public void datingUser(Object tag, String userId, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.datingUserUrl(), false, callback, "userId", userId);
    }

    public CommonResponseWrapper<UserSelfHtmlBvo> datingUserSelfHtml() throws HttpException, DataParserException {
        return zhiyueApi.getRomeoUserSelfHtml();
    }

    public ActionMessage destoryContrib(String arg0) throws HttpException, DataParserException {
        return zhiyueApi.api.call(ApiEndpoints.contribDestroyUrl(), true, ActionMessage.class, "arg0", arg0);
    }

    public int dislikeArticle(Article article) throws HttpException, DataParserException {
        // The explicit <ActionMessage> type argument lets getCode be read straight off the generic
        // call's result; only that code is returned.
        return zhiyueApi.api.<ActionMessage>call(ApiEndpoints.agreeArticleUrl(), true, ActionMessage.class, "itemId", article.getItemId(), "agreed", true).getCode();
    }

    /** Likes (flag "0") or unlikes (flag "1") a user on a grab's board of the given type ("win" or "do"). */
    public ActionMessage doLikeToGrabWinner(String grabId, String type, Object userId, String flag) throws HttpException, DataParserException {
        // Sends userId under the name winnerId, with grabId, type and flag as given.
        return zhiyueApi.api.call(ApiEndpoints.grabAgreeUrl(), true, ActionMessage.class, "grabId", grabId, "type", type, "winnerId", userId, "flag", flag);
    }

    public void enterRoom(Object tag, String userNickName, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.enterRoomUrl, true, callback, "roomName", userNickName);
    }

    public void expertLike(Object tag, String fromId, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.expertLikeUrl(), true, callback, "fromId", fromId);
    }

    public void follow(Object tag, String categoryId, int follow, String type, JsonResponseCallback callback) {
        zhiyueApi.postUserFollow(tag, categoryId, follow, type, callback);
    }

    public void followingTag(Object tag, String categoryId, String type, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.userTagFollowingUrl(), true, callback, "categoryId", categoryId, "type", type);
    }

    public CommonResponseWrapper<AppListAndRegionMeta> getAppListAndRegion(String region, String arg1, String defaultRegion) throws HttpException, DataParserException {
        return zhiyueApi.getAppListAndRegion(region, arg1, defaultRegion);
    }

    public AppDistrict getAppVersionNum() throws HttpException, DataParserException {
        return zhiyueApi.getAppDistrict();
    }

    public void getApplyMicUser(Object tag, String liveId, String arg2, String arg3, JsonResponseCallback callback) {
        // Sends liveId as roomId, arg2 as next and arg3 as size.
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onliveApplyMicUsersUrl(), false, callback, "roomId", liveId, "next", arg2, "size", arg3);
    }

    public ClearMsgResult getClickMsg(int arg0, String type) throws HttpException, DataParserException, JSONException {
        return zhiyueApi.sendMpMsgNaviClick(arg0, type);
    }

    public CommunityInfo getCommunityInfo() throws HttpException, DataParserException {
        return zhiyueApi.getCommunityInfo();
    }

    public void getLiveRoomToken(Object tag, String clipID, String roomName, String arg3, JsonResponseCallback callback) {
        // Sends clipID and roomName under their own names and arg3 as micNum; getLiveRoomTokenById
        // sends the room name alone to the same address.
        zhiyueApi.api.enqueue(tag, ApiEndpoints.roomTokenUrl, false, callback, "clipID", clipID, "roomName", roomName, "micNum", arg3);
    }

    public void getLiveRoomTokenById(Object tag, String mRoomName, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.roomTokenUrl, false, callback, "roomName", mRoomName);
    }

    public MatchAppResult getMatchApp(String lbs, String phones, String ip, String clientId) throws HttpException, DataParserException {
        return zhiyueApi.getMatchApp(lbs, phones, ip, clientId);
    }

    public void getMicUsers(Object tag, String liveId, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onliveMicUsersUrl(), false, callback, "liveId", liveId);
    }

    public CommonResponseWrapper<Map<String,MpGroupsItem>> getMpGroups(String userIds) throws HttpException, DataParserException {
        return zhiyueApi.getMpGroups(userIds);
    }

    public ClipItemPage getMyLiked(String arg0, String arg1, String arg2) throws HttpException, DataParserException, JSONException {
        return zhiyueApi.getMyLiked(arg0, arg1, arg2);
    }

    public ServiceList getMyServiceList(String corporateId, int arg1, String arg2, String arg3, String latitude, String longitude) throws HttpException, DataParserException, JSONException {
        return zhiyueApi.getUserServiceList(corporateId, arg1, arg2, arg3, latitude, longitude);
    }

    public OrderItemMetas getOrderItems(String arg0, String arg1) throws HttpException, DataParserException {
        return zhiyueApi.getOrderItems(arg0, arg1);
    }

    public CommonResponseWrapper<ServiceInfoResultMeta> getServiceInfo(long serviceId, long arg1) throws HttpException, DataParserException {
        return zhiyueApi.getLocalServiceInfo(serviceId, arg1);
    }

    public CommonResponseWrapper<List<ServiceTypeMeta>> getServiceType(String clipId) throws HttpException, DataParserException {
        return zhiyueApi.getServiceTypes(clipId);
    }

    public VoTicket getTicket(long ticketId, String sid) throws HttpException, IOException, DataParserException, NetworkUnusableException {
        return zhiyueApi.getTicket(ticketId, sid);
    }

    public List<VideoRuleDefineBean> getVideoRuleDefineList(String arg0) throws HttpException, DataParserException {
        return zhiyueApi.getVideoRuleDefineList(arg0);
    }

    public void getWhiteMPUser(Object tag, JsonResponseCallback callback) {
        zhiyueApi.getWhiteMpUser(tag, callback);
    }

    /** Both boards of a grab ("0": the whole site's), with what sharing them shares. */
    public GrabWinDetailMeta grabWinDetail(String grabId, String next) throws HttpException, DataParserException {
        // Blocking call with grabId and the paging cursor next.
        return zhiyueApi.api.call(ApiEndpoints.grabDetailUrl(), true, GrabWinDetailMeta.class, "grabId", grabId, "next", next);
    }

    public void groupMsg(Object tag, String msgId, String offset, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.userGroupMsgUrl(), false, callback, "msgId", msgId, "offset", offset);
    }

    public void guide(Object tag, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.datingGuideUrl(), false, callback);
    }

    public void isHaveRedPacket(Object tag, int arg1, String packetId, JsonResponseCallback callback) {
        zhiyueApi.getRedPacket(tag, arg1, packetId, callback);
    }

    public void jobResume(Object tag, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.jobResumeUrl(), false, callback);
    }

    public int likeArticle(Article article, boolean anonymous) throws HttpException, DataParserException {
        // Returns only the answer's code; anonymous goes as a flag beside the article's item id.
        return zhiyueApi.api.<ActionMessage>call(ApiEndpoints.articleLikeUrl(), true, ActionMessage.class, "itemId", article.getItemId(), "anonymous", anonymous).getCode();
    }

    public void liveCloseRoom(Object tag, String liveRoomId, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.closeRoomUrl, false, callback, "liveRoomId", liveRoomId);
    }

    public void liveGetViewers(Object tag, String id, String offset, String size, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.roomViewersUrl, false, callback, "id", id, "offset", offset, "size", size);
    }

    public void liveInviteMic(Object tag, String arg1, String liveRoomId, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.inviteMicUrl, false, callback, "liveUserId", arg1, "liveRoomId", liveRoomId);
    }

    public void liveKickUser(Object tag, String liveUserId, String liveRoomId, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.kickUserUrl, false, callback, "liveUserId", liveUserId, "liveRoomId", liveRoomId);
    }

    public void liveMuteUser(Object tag, String liveRoomId, String liveUserId, String status, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.muteUserUrl, false, callback, "liveRoomId", liveRoomId, "liveUserId", liveUserId, "status", status);
    }

    public void liveUserDownMic(Object tag, String roomID, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.userDownMicUrl, false, callback, "roomID", roomID);
    }

    public void liveUserOnMic(Object tag, String liveRoomId, String status, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.userOnMicUrl, false, callback, "liveRoomId", liveRoomId, "status", status);
    }

    public NormalResultCode openTicket(long ticketId, int ticketOnStatus) throws HttpException, IOException, DataParserException, NetworkUnusableException {
        return zhiyueApi.openTicket(ticketId, ticketOnStatus);
    }

    public void portalSetApp(Object tag, String newAppId, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.portalSetAppUrl(), false, callback, "newAppId", newAppId);
    }

    public ActionMessage postArticle(String content, String additions, String arg2, String title, String arg4, String lbs, String clipId, int arg7, String targetId, String entry, String address, int locationType, String videoFlag, Object atUserIds) throws HttpException, DataParserException {
        // Each parameter goes as a name-value pair under the name shown; the answer is parsed as
        // TougaoActionMessage and returned as an ActionMessage.
        return zhiyueApi.api.call(ApiEndpoints.contribPostUrl(), true, com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage.class, "content", content, "additions", additions, "arg2", arg2, "title", title, "arg4", arg4, "lbs", lbs, "clipId", clipId, "arg7", arg7, "targetId", targetId, "entry", entry, "address", address, "locationType", locationType, "videoFlag", videoFlag, "atUserIds", atUserIds);
    }

    public ActionMessage postArticleWithAtUsers(String posReply, String imgTabs, String arg2, String title, Object arg4, String lbs, String clipId, Object tagInfoId, int arg8, String tagId, String entry, String issueId, Object arg12, int locationType, String address, String postSvideo, Object atUserIds, String arg17, String isAnonymity, String identify) throws HttpException, DataParserException {
        // Posts to the same address as postArticle but with the reply, image tabs, tag, issue,
        // short-video and anonymity fields under the names shown.
        return zhiyueApi.api.call(ApiEndpoints.contribPostUrl(), true, com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage.class, "posReply", posReply, "imgTabs", imgTabs, "arg2", arg2, "title", title, "arg4", arg4, "lbs", lbs, "clipId", clipId, "tagInfoId", tagInfoId, "arg8", arg8, "tagId", tagId, "entry", entry, "issueId", issueId, "arg12", arg12, "locationType", locationType, "address", address, "postSvideo", postSvideo, "atUserIds", atUserIds, "arg17", arg17, "isAnonymity", isAnonymity, "identify", identify);
    }

    public ActionMessage postArticleWithAtUsers(String posReply, String imgTabs, String arg2, String title, String arg4, Object lbs, String clipId, String tagInfoId, int arg8, Object tagId, String entry, String issueId, Object arg12, int locationType, Object address, String postSvideo, Object atUserIds, Object arg17, Object isAnonymity, String identify, Object arg20, Object arg21) throws HttpException, DataParserException {
        // Like the previous overload, but several fields take Object values and two more, arg20
        // and arg21, are sent.
        return zhiyueApi.api.call(ApiEndpoints.contribPostUrl(), true, com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage.class, "posReply", posReply, "imgTabs", imgTabs, "arg2", arg2, "title", title, "arg4", arg4, "lbs", lbs, "clipId", clipId, "tagInfoId", tagInfoId, "arg8", arg8, "tagId", tagId, "entry", entry, "issueId", issueId, "arg12", arg12, "locationType", locationType, "address", address, "postSvideo", postSvideo, "atUserIds", atUserIds, "arg17", arg17, "isAnonymity", isAnonymity, "identify", identify, "arg20", arg20, "arg21", arg21);
    }

    public QueryResult queryClipSubscribeStatus(String clipId) throws HttpException, DataParserException {
        return zhiyueApi.queryClipSubscribeStatus(clipId);
    }

    public void queryUser(Object tag, int screenWidth, int screenHeight) throws HttpException {
        zhiyueApi.api.fetch(ApiEndpoints.contribByUserUrl(), false, "screenWidth", screenWidth, "screenHeight", screenHeight);
    }

    public int resetArticle(Article article) throws HttpException, DataParserException {
        // Returns only the answer's code for the reset of the article's item id.
        return zhiyueApi.api.<ActionMessage>call(ApiEndpoints.articleResetUrl(), true, ActionMessage.class, "itemId", article.getItemId()).getCode();
    }

    public void resolveUrl(Object tag, String url, JsonResponseCallback callback) {
        zhiyueApi.resolveUrl(tag, url, callback);
    }

    public void resumeSetFlag(Object tag, int flag, JsonResponseCallback callback) {
        zhiyueApi.updateResumeFlag(tag, flag, callback);
    }

    public void revoke(Object tag, String id, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.datingRevokeUrl(), true, callback, "id", id);
    }

    public CommonResponseWrapper<String> romeoOfflineInterested() throws HttpException, DataParserException {
        return zhiyueApi.getRomeoOfflineInterested();
    }

    public CommonResponseWrapper<RomeoUserInfoResult> romeoUserInfo(String arg0) throws HttpException, DataParserException {
        return zhiyueApi.getRomeoUserInfo(arg0);
    }

    public void searchCompany(Object tag, String searchKey, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.welvivoSearchCompanyUrl(), false, callback, "searchKey", searchKey);
    }

    public void setIsLike(Object tag, String type, String id, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.datingSetIsLikeUrl(), true, callback, "type", type, "id", id);
    }

    public ActionMessage shareArticle(String articleId) throws HttpException, DataParserException {
        return zhiyueApi.api.call(ApiEndpoints.shareArticleUrl(), true, ActionMessage.class, "articleId", articleId);
    }

    public WelvivoResult showTestPopup(String arg0) throws HttpException, DataParserException {
        return zhiyueApi.api.call(ApiEndpoints.showTestPopupUrl(), false, WelvivoResult.class, "arg0", arg0);
    }

    public LikeResult starArtcle(Article article, boolean starred, boolean star) throws HttpException, DataParserException {
        return zhiyueApi.api.call(ApiEndpoints.articleStarUrl(), true, LikeResult.class, "itemId", article.getItemId(), "starred", starred, "star", star);
    }

    public void subjectDetail(Object tag, String topicId, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.subjectDetailUrl(), false, callback, "topicId", topicId);
    }

    public TopicTopBean subjectHome(String clipId) throws HttpException, DataParserException {
        return zhiyueApi.getSubjectHome(clipId);
    }

    public TopicListMainBean subjectItems(String clipId, String subId, String nextCursor, String helpNextCursor, int pageSize, String informText, String sortKey, String listKey, String arg8, String arg9) throws HttpException, DataParserException {
        return zhiyueApi.getSubjectItems(clipId, subId, nextCursor, helpNextCursor, pageSize, informText, sortKey, listKey, arg8, arg9);
    }

    public CommonResponseWrapper<String> telSendSms(String arg0) throws HttpException, DataParserException {
        return zhiyueApi.sendSmsCode(arg0);
    }

    /**
     * Signs in at the given sign-in address (a phone and its code, a one-tap token, a WeChat user): the session and
     * the user it answers become the model's, as after app/startup, and later requests carry that session.
     */
    public User signIn(String url, Object... nameValues) throws HttpException, DataParserException {
        // Blocking call to whatever sign-in address the caller gives; nameValues are passed
        // through unchanged as the request's name-value pairs.
        com.dormevio.zhiyue.android.api.model.meta.ActionMessageWithToken answer = zhiyueApi.api.call(url, true,
                com.dormevio.zhiyue.android.api.model.meta.ActionMessageWithToken.class, nameValues);
        // A non-zero code, or an answer without a user, fails the sign-in with the server's
        // message; at that point nothing in the model has changed yet.
        if (answer.getCode() != 0 || answer.getUser() == null) {
            throw new DataParserException(answer.getMessage());
        }
        // The user id has to be set before setNewToken, which hands it with the token to the api
        // session.
        zhiyueApi.userId = answer.getUserId();
        // setNewToken clears the user and disconnects chat, so the answer's user can only be
        // assigned after it; assigned before, it would be wiped.
        setNewToken(answer.getToken());
        // The token is also stored in the settings, beside the facade's copy.
        settings.setToken(answer.getToken());
        user = answer.getUser();
        userManager.setUser(user);
        return user;
    }

    public CommonResponseWrapper<String> telVerifyCode(String phone, String code) throws HttpException, DataParserException {
        return zhiyueApi.verifySmsCode(phone, code);
    }

    public ClerkResult ticketClerks() throws HttpException, IOException, DataParserException, NetworkUnusableException, JSONException {
        return zhiyueApi.getTicketClerks();
    }

    public NormalResultCode ticketConfirm(String sellId, long ticketId) throws HttpException, IOException, DataParserException, NetworkUnusableException {
        return zhiyueApi.confirmTicket(sellId, ticketId);
    }

    public NormalResultCode ticketEditInfo(PostTicket ticket) throws HttpException, IOException, DataParserException, NetworkUnusableException {
        return zhiyueApi.saveTicket(ticket);
    }

    public NormalResultCode ticketQuerySell(String sellId) throws HttpException, IOException, DataParserException, NetworkUnusableException {
        return zhiyueApi.queryTicketSell(sellId);
    }

    public NormalResultCode ticketRefund(String sellId, long ticketId) throws HttpException, IOException, DataParserException, NetworkUnusableException {
        return zhiyueApi.refundTicket(sellId, ticketId);
    }

    public TicketReport ticketReportList(long ticketId, int currentStatus, String arg2, int arg3) throws HttpException, DataParserException {
        // Blocking call that sends every argument under the name shown.
        return zhiyueApi.api.call(ApiEndpoints.ticketReportUrl(), false, TicketReport.class, "ticketId", ticketId, "currentStatus", currentStatus, "arg2", arg2, "arg3", arg3);
    }

    public ClerkBean ticketsAddClerk(String phone) throws HttpException, IOException, DataParserException, NetworkUnusableException {
        return zhiyueApi.addTicketClerk(phone);
    }

    public NormalResultCode ticketsEditBusinessVerify(String input_name, String input_phone) throws HttpException, IOException, DataParserException, NetworkUnusableException {
        return zhiyueApi.updateTicketBusinessVerify(input_name, input_phone);
    }

    public NormalResultCode ticketsRemoveClerk(long clerkUserId) throws HttpException, IOException, DataParserException, NetworkUnusableException {
        return zhiyueApi.removeTicketClerk(clerkUserId);
    }

    public WelvivoResult toInterested(String receiverId, int isTrigger) throws HttpException, DataParserException, JSONException {
        return zhiyueApi.sendOfflineInterested(receiverId, isTrigger);
    }

    public void toShowSubscribePop(String clipId) throws HttpException {
        zhiyueApi.api.fetch(ApiEndpoints.grabShowUrl(), false, "clipId", clipId);
    }

    public boolean unbind(String vendorId, boolean arg1, Object apiContext, Object apiOptions)
            throws HttpException, DataParserException, IOException, NetworkUnusableException {
        // True only when the answer's code is 0.
        return zhiyueApi.api.<ActionMessage>call(ApiEndpoints.unbindUrl(), true, ActionMessage.class, "vendorId", vendorId, "arg1", arg1).getCode() == 0;
    }

    public ActionMessage updateArticle(Object itemId, String title, String postText, Object linkUrl, String contactName, String address, String contactPhone, int locationType, Object atUserIds, String identify) throws HttpException, DataParserException {
        // Sends every field of the edit, including contact, address, location type and identify,
        // under the names shown; the shorter overload below sends only the item, title, text,
        // link, contact name, address and mentioned users.
        return zhiyueApi.api.call(ApiEndpoints.contribUpdateUrl(), true, ActionMessage.class, "itemId", itemId, "title", title, "postText", postText, "linkUrl", linkUrl, "contactName", contactName, "address", address, "contactPhone", contactPhone, "locationType", locationType, "atUserIds", atUserIds, "identify", identify);
    }

    public ActionMessage updateArticle(Object itemId, String title, String postText, Object linkUrl, Object contactName, Object address, Object atUserIds) throws HttpException, DataParserException {
        return zhiyueApi.api.call(ApiEndpoints.contribUpdateUrl(), true, ActionMessage.class, "itemId", itemId, "title", title, "postText", postText, "linkUrl", linkUrl, "contactName", contactName, "address", address, "atUserIds", atUserIds);
    }

    public ArticleComment uploadAudio(Object tag, Object commentType, Object duration, Object articleId, Object commentId, Object postText, Object areaId) throws HttpException, DataParserException {
        return zhiyueApi.api.call(ApiEndpoints.audioUploadUrl(), true, ArticleComment.class, "commentType", commentType, "duration", duration, "articleId", articleId, "commentId", commentId, "postText", postText, "areaId", areaId);
    }

    public ActionMessage uploadImage(String filePath, int scaleTo) throws HttpException, DataParserException {
        // Delegates to the upload manager from getQiniuUploadManager, which clearManager sets to
        // null until initManager runs.
        return getQiniuUploadManager().upload(filePath, scaleTo);
    }

    public CommonResponseWrapper<HomeBvo> welvivoHome(String arg0) throws HttpException, DataParserException {
        return zhiyueApi.getWelvivoHome(arg0);
    }

    public CommonResponseWrapper<List<InitMenuBvo>> welvivoInit(String arg0) throws HttpException, DataParserException {
        return zhiyueApi.getWelvivoInitMenus(arg0);
    }

    public JobActionResult welvivoJobApply(String jobId) throws HttpException, DataParserException, JSONException {
        return zhiyueApi.applyWelvivoJob(jobId);
    }

    public MixFeedBvo welvivoJobItems(String type, String arg1, String lbs, String cateId, String offset) throws HttpException, DataParserException {
        return zhiyueApi.getWelvivoJobItems(type, arg1, lbs, cateId, offset);
    }

    /** The jobs list of every category, one page from offset (the jobs home's list). */
    public MixFeedBvo welvivoJobItems(String type, String arg1, String lbs, String offset) throws HttpException, DataParserException {
        // Passes "" as the category id, so one page of the jobs across all categories comes back.
        return zhiyueApi.getWelvivoJobItems(type, arg1, lbs, "", offset);
    }

    public CommonResponseWrapper<List<JobBvo>> welvivoJobPosts(String corporateId, String arg1) throws HttpException, DataParserException {
        return zhiyueApi.getJobPosts(corporateId, arg1);
    }

    public CommonResponseWrapper<List<String>> welvivoMpList(String step, String arg1) throws HttpException, DataParserException {
        return zhiyueApi.getWelvivoMpList(step, arg1);
    }

    public void welvivoResumeSave(Object tag, ResumeBvo resumeBvo, JsonResponseCallback callback) {
        zhiyueApi.saveResume(tag, resumeBvo, callback);
    }

    // ---- live rooms (the live screens call these through getLiveApi(), getApi() and getZhiyueModel() too)

    public void createLiveRoom(Object tag, String clipId, String roomName, int micNum, int type, String img, JsonResponseCallback callback) {
        // Queued; micNum and type go as numbers with the room's clip, name and cover image.
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onliveCreateRoomUrl(), true, callback, "clipId", clipId, "roomName", roomName, "micNum", micNum, "type", type, "img", img);
    }

    public void joinLiveRoom(Object tag, String roomId, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onliveEnterRoomUrl(), true, callback, "roomId", roomId);
    }

    public void listLiveRoom(Object tag, String clipId, int next, int size, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onliveListRoomUrl(), false, callback, "clipId", clipId, "next", next, "size", size);
    }

    public void closeLiveRoom(Object tag, String roomId, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onliveCloseRoomUrl(), true, callback, "roomId", roomId);
    }

    /** role: 0 a viewer leaves, 1 a user on the mic leaves. */
    public void leaveLiveRoom(Object tag, String roomId, int role, JsonResponseCallback callback) {
        // role goes as a number beside the room id.
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onliveLeaveRoomUrl(), true, callback, "roomId", roomId, "role", role);
    }

    public void getLiveAudienceList(Object tag, String roomId, int next, int size, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onliveViewersUrl(), false, callback, "roomId", roomId, "next", next, "size", size);
    }

    public void getLiveUserInfo(Object tag, String roomId, String userId, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onliveUserInfoUrl(), false, callback, "roomId", roomId, "userId", userId);
    }

    public void checkSensitive(Object tag, String content, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onliveSensitiveUrl(), true, callback, "content", content);
    }

    public void liveExchangeVideo(Object tag, String roomId, String userId, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onliveExchangeVideoUrl(), true, callback, "roomId", roomId, "userId", userId);
    }

    public void joinMic(Object tag, String roomId, int index, JsonResponseCallback callback) {
        // index is the mic slot the user asks for; applyJoinMic and inviteJoinMic send a slot the
        // same way.
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onliveUserOnMicUrl(), true, callback, "roomId", roomId, "index", index);
    }

    public void leaveMic(Object tag, String roomId, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onliveUserDownMicUrl(), true, callback, "roomId", roomId);
    }

    public void applyJoinMic(Object tag, String roomId, int index, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onliveApplyMicUrl(), true, callback, "roomId", roomId, "index", index);
    }

    public void agreeJoinMic(Object tag, String roomId, String userId, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onliveAgreeApplyMicUrl(), true, callback, "roomId", roomId, "userId", userId);
    }

    public void inviteJoinMic(Object tag, String userId, String roomId, int index, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onliveInviteMicUrl(), true, callback, "userId", userId, "roomId", roomId, "index", index);
    }

    public void kickOutMic(Object tag, String userId, String roomId, JsonResponseCallback callback) {
        // Uses the same address as leaveMic, adding the id of the user to take down.
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onliveUserDownMicUrl(), true, callback, "userId", userId, "roomId", roomId);
    }

    public void kickOutLiveRoom(Object tag, String roomId, String userId, int type, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onliveKickUserUrl(), true, callback, "roomId", roomId, "userId", userId, "type", type);
    }

    /** status: the mic's state, 0 on and 1 muted (by the user or, from the host, forced). */
    public void operateMic(Object tag, String userId, String roomId, int status, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onliveMuteUserUrl(), true, callback, "userId", userId, "roomId", roomId, "status", status);
    }

    /** status: the camera's state, 0 on and 1 off. */
    public void operateCamera(Object tag, String userId, String roomId, int status, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onliveRoomVideoUrl(), true, callback, "userId", userId, "roomId", roomId, "status", status);
    }

    public void getLiveAuth(Object tag, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onliveAuthUrl(), false, callback);
    }

    public void liveSign(Object tag, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onliveSignUrl(), true, callback);
    }

    public void getLiveSignTimes(Object tag, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.onlivePeriodIndexUrl(), false, callback);
    }

    /** Asks the job service whether an action on a job (such as calling its poster) may go on; the answer is a JobActionResult. */
    public void welvivoOp(Object tag, String actionId, String extra, String type, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.welvivoOpUrl(), true, callback, "actionId", actionId, "extra", extra, "type", type);
    }

    /** The columns (clips) an article can be posted to. */
    public void articleClip(Object tag, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.articleClipUrl(), false, callback);
    }

    public void likeList(Object tag, String type, String next, String size, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.datingLikeListUrl(), false, callback, "type", type, "next", next, "size", size);
    }

    public void datingListTag(Object tag, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.datingListTagUrl(), false, callback);
    }

    public void getNoticeConfig(Object tag, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.datingNoticeConfigUrl(), false, callback);
    }

    public void updateNoticeConfig(Object tag, String hasNewNotice, String likeMeNotice, String veryLikeMeNotice, String showArea, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.datingUpdateNoticeConfigUrl(), true, callback, "hasNewNotice", hasNewNotice,
                "likeMeNotice", likeMeNotice, "veryLikeMeNotice", veryLikeMeNotice, "showArea", showArea);
    }

    public void datingClose(Object tag, JsonResponseCallback callback) {
        zhiyueApi.api.enqueue(tag, ApiEndpoints.datingCloseUrl(), true, callback);
    }

    public List<com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta> getGrabWinnerFloorMetaList(String grabId) throws HttpException, DataParserException {
        return zhiyueApi.getGrabWinnerFloors(grabId);
    }

    public com.dormevio.zhiyue.android.api.model.meta.NormalResultCode corporateUplevel(String userId) throws HttpException, DataParserException {
        return zhiyueApi.api.call(ApiEndpoints.corporateUplevelUrl(), true, com.dormevio.zhiyue.android.api.model.meta.NormalResultCode.class, "userId", userId);
    }

    /** The clip editor's background-music list; the answer is a list of AudioDefineBean. */
    public void getAudioDefineList(Object tag, JsonResponseCallback<com.dormevio.zhiyue.android.api.model.meta.AudioDefineBean> callback) {
        zhiyueApi.getAudioDefineList(tag, callback);
    }

    /** Reports one door-lock opening (the lock's cipher id, the SDK's result code, when) and returns the server's answer. */
    public String uploadAsLog(String cipherId, String code, long time) throws HttpException {
        // Returns the server's answer as raw text from fetch rather than a parsed object.
        return zhiyueApi.api.fetch(ApiEndpoints.asLogUrl(), true, "cipherId", cipherId, "code", code, "time", time);
    }

    /** Registers the phone maker's push token of this device with the server (delayed: the app sends it again later). */
    public ActionMessage commitTokenNoCatch(String token, String pushType, boolean delayed) throws HttpException, DataParserException {
        return zhiyueApi.api.call(ApiEndpoints.tokenUrl(), true, ActionMessage.class, "token", token, "pushType", pushType, "delayed", delayed);
    }

    /** Where the device was last located (the city pickers read its last "longitude,latitude"). */
    public com.dormevio.zhiyue.android.utils.LocationManager2 getLocationDetector() {
        // Returns the shared LocationManager2 instance on each call; the model keeps no reference
        // of its own.
        return com.dormevio.zhiyue.android.utils.LocationManager2.getInstance();
    }

    /** The jobs the signed-in user sent a resume to, filtered by type, one page from offset. */
    public MixFeedBvo welvivoJobHis(String type, String offset) throws HttpException, DataParserException {
        // Blocking call; type filters the list and offset is the paging cursor.
        return zhiyueApi.api.call(ApiEndpoints.welvivoJobHisUrl(), false, MixFeedBvo.class, "type", type, "offset", offset);
    }

    /** The resumes sent to (or talked with by) the signed-in recruiter, filtered by type, one page from offset. */
    public MixFeedBvo welvivoResumeHis(String type, String offset) throws HttpException, DataParserException {
        return zhiyueApi.api.call(ApiEndpoints.welvivoResumeHisUrl(), false, MixFeedBvo.class, "type", type, "offset", offset);
    }

    /** Buys (or claims, when free) a ticket for the signed-in user; the answer holds the voucher's sell id. */
    public com.dormevio.zhiyue.android.api.model.meta.ticket.TicketBuyResult buyTicket(long ticketId) throws HttpException, DataParserException {
        return zhiyueApi.api.call(ApiEndpoints.ticketBuyUrl(), true, com.dormevio.zhiyue.android.api.model.meta.ticket.TicketBuyResult.class, "ticketId", ticketId);
    }

    /** The tickets on sale of one list type near a location. */
    public com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper<List<VoTicket>> ticketItemsNew(String lbs, int type) throws HttpException, DataParserException {
        // TypeToken.getParameterized builds CommonResponseWrapper with the list type from
        // ApiService.listOf as its argument at runtime, since the generic type is not written out
        // as a class here.
        return zhiyueApi.api.call(ApiEndpoints.ticketItemsNewUrl(), false, com.google.gson.reflect.TypeToken.getParameterized(
                com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper.class, app.api.ApiService.listOf(VoTicket.class)).getType(), "lbs", lbs, "type", type);
    }


    /** Whether the server holds the order as paid (its "paid" field 1), with its status and message. */
    public java.util.Map<String, Object> orderPayResult(String orderId, String type) throws HttpException, DataParserException {
        // Parsed into a raw Map, so values arrive in whatever form the parser gives them and
        // callers must check their types.
        return zhiyueApi.api.call(ApiEndpoints.orderPayResultUrl(), true, java.util.Map.class, "orderId", orderId, "type", type);
    }

    /** The app's configuration, which the request parameters read. */
    public app.config.AppParams getAppConfig() {
        // Read from the application singleton on every call instead of being kept in the model.
        return com.dormevio.zhiyue.android.ZhiyueApplication.getInstance().getAppConfig();
    }

    /** 1 when the server offers the WeChat quick sign-in (its "quickWx" setting). */
    public int getQuickWx() {
        BuildParam param = getBuildParam();
        // Missing build parameters, runtime map or key all give 0; only the exact text "1" gives
        // 1.
        String quickWx = param == null || param.getRuntime() == null ? null : param.getRuntime().get("quickWx");
        return "1".equals(quickWx) ? 1 : 0;
    }

    /** The door locks this user may open (FastBleTask keeps the answer for the lock screen). */
    public com.dormevio.zhiyue.android.api.model.meta.GetGranted getGrantedInfo() throws HttpException, DataParserException {
        // Sends granted as 1 and parses the answer as GetGranted.
        return zhiyueApi.api.call(ApiEndpoints.userAsInfoUrl(), false, com.dormevio.zhiyue.android.api.model.meta.GetGranted.class, "granted", 1);
    }

    /** The app's share info as this device kept it; null until it has been loaded (SocialShareTask loads it). */
    public com.dormevio.zhiyue.android.api.model.meta.SocialShare getShareApp() {
        try {
            // Reads only the local copy; any failure is logged and gives null.
            return zhiyueApi.loadShareApp(ContentProviderTemplateMethod.ExcuteType.LOCAL);
        } catch (DataParserException | HttpException | NetworkUnusableException | IOException e) {
            Logger.error(TAG, "no share info kept", e);
            return null;
        }
    }

    /** Loads the app's share text from the server (and keeps its local copy). */
    public SocialShare loadShareApp() throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return zhiyueApi.loadShareApp(ContentProviderTemplateMethod.ExcuteType.REMOTE);
    }

    /** A page of the topics of one list (hot, new...) in a column. */
    public com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain subjectList(String type, int page, int size, String clipId) throws HttpException, DataParserException {
        return zhiyueApi.api.call(ApiEndpoints.subjectListUrl(), false, com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain.class,
                "type", type, "page", page, "size", size, "clipId", clipId);
    }

    /** Adds the article to the user's collection (addFav) or takes it out (deleteFav). */
    public LikeResult toggleCollect(String api, String articleId) throws HttpException, DataParserException {
        // The address is built from the action name: api "addFav" calls apiRootUrl() +
        // "article/addFav".
        return zhiyueApi.api.call(ApiEndpoints.apiRootUrl() + "article/" + api, true, LikeResult.class, "articleId", articleId);
    }

    /** The next page of a grab board's winners of one type, from where the last page ended. */
    public com.dormevio.zhiyue.android.model.meta.grab.GrabWinBoardMeta loadMoreGrabResultListData(String grabId, String type, String next, String size) throws HttpException, DataParserException {
        // next is where the previous page ended and size the page length, both sent as text.
        return zhiyueApi.api.call(ApiEndpoints.grabResultUrl(), false, com.dormevio.zhiyue.android.model.meta.grab.GrabWinBoardMeta.class,
                "grabId", grabId, "type", type, "next", next, "size", size);
    }

    /** The tags one can filter a column by. */
    public List<com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta> getClipTags(String clipId) throws HttpException, DataParserException {
        // The answer is parsed as a list of ClipTagFilterMeta.
        return zhiyueApi.api.call(ApiEndpoints.clipTagsUrl(), false, app.api.ApiService.listOf(com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta.class), "clipId", clipId);
    }

    /** Reads the user's door-access info again and keeps it on the user. */
    public com.dormevio.zhiyue.android.api.model.meta.VoAsInfo reloadAsInfo() throws HttpException, DataParserException {
        com.dormevio.zhiyue.android.api.model.meta.VoAsInfo info = zhiyueApi.api.call(ApiEndpoints.userAsInfoUrl(), false, com.dormevio.zhiyue.android.api.model.meta.VoAsInfo.class);
        // Writes only to the cached user field; with no cached user the info is just returned and
        // not kept anywhere.
        if (user != null) {
            user.setAsInfo(info);
        }
        return info;
    }

    /** Uploads the text of a file (gzip-compressed when the name ends in .gz) to the storage under the given name. */
    public String uploadText(String filePath, String name) throws HttpException, IOException {
        // The whole file is read into memory at once.
        byte[] content = java.nio.file.Files.readAllBytes(new java.io.File(filePath).toPath());
        if (name.endsWith(".gz")) {
            java.io.ByteArrayOutputStream zipped = new java.io.ByteArrayOutputStream();
            // Try-with-resources closes the gzip stream before toByteArray, and closing writes the
            // gzip trailer; bytes taken inside the block would form an incomplete archive.
            try (java.util.zip.GZIPOutputStream out = new java.util.zip.GZIPOutputStream(zipped)) {
                out.write(content);
            }
            content = zipped.toByteArray();
        }
        // Base64 with NO_WRAP gives one line with no line breaks; name is sent as the storage key.
        return zhiyueApi.api.fetch(ApiEndpoints.uploadQiniuUrl(), true, "key", name,
                "file", android.util.Base64.encodeToString(content, android.util.Base64.NO_WRAP));
    }

    /** Posts a second-hand item (a post of its column with the item's type, trade, prices and condition). */
    public ActionMessage postSecondHand(String text, String imageIds, String isPrivate, String title, String phone, String lbs, String clipId,
            int anonymous, String tagId, String entry, String issueId, Object typeId, String tradeType, Object salePrice,
            Object oldPrice, Object qualityLevel, int locationType, String address, String videoType, Object atUserIds)
            throws HttpException, DataParserException {
        // The answer is parsed as SecondHandPostActionMessage, and every field goes under the name
        // shown, including the prices, trade type and quality level.
        return zhiyueApi.api.call(ApiEndpoints.contribPostUrl(), true, com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandPostActionMessage.class, "postText", text, "imageIds", imageIds,
                "isPrivate", isPrivate, "title", title, "phone", phone, "lbs", lbs, "clipId", clipId, "anonymous", anonymous,
                "tagId", tagId, "entry", entry, "issueId", issueId, "typeId", typeId, "tradeType", tradeType, "salePrice", salePrice,
                "oldPrice", oldPrice, "qualityLevel", qualityLevel, "locationType", locationType, "address", address,
                "videoType", videoType, "atUserIds", atUserIds);
    }

    /** The address of the ticket guide, a runtime setting of the start-up's build parameters (ticketGuide); null without one. */
    public String getTicketGuide() {
        BuildParam param = getBuildParam();
        // Null when there are no build parameters, no runtime map or no ticketGuide key.
        return param == null || param.getRuntime() == null ? null : param.getRuntime().get("ticketGuide");
    }

    /** A page of the signed-in user's blocked users from the cursor (empty for the first page). */
    public com.dormevio.zhiyue.android.api.model.meta.BlockedUserList getBlockedUsers(String next) throws HttpException, DataParserException {
        // Blocking call with the paging cursor next.
        return zhiyueApi.api.call(ApiEndpoints.contribListBlockUrl(), false, com.dormevio.zhiyue.android.api.model.meta.BlockedUserList.class, "next", next);
    }

    /** Blocks the user (their posts and messages no longer reach the signed-in user). */
    public ActionMessage blockUser(String userId) throws HttpException, DataParserException {
        // Sends the user's id under the name blockUserId; unblockUser uses the same name at the
        // removal address.
        return zhiyueApi.api.call(ApiEndpoints.contribBlockUrl(), true, ActionMessage.class, "blockUserId", userId);
    }

    public ActionMessage unblockUser(String userId) throws HttpException, DataParserException {
        return zhiyueApi.api.call(ApiEndpoints.contribRemoveBlockUrl(), true, ActionMessage.class, "blockUserId", userId);
    }

    /** A page of a mutual-help column's posts (the column's feed), from the cursor the last page gave ("" for the first). */
    public com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo mutualItems(String clipId, String next) throws HttpException, DataParserException {
        // Blocking call with the column id and the paging cursor.
        return zhiyueApi.api.call(ApiEndpoints.clipItemsUrl(), false, com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo.class, "clipId", clipId, "next", next);
    }

    /** The signed-in user's contact (name, address, phone) as the server keeps it. */
    public com.dormevio.zhiyue.android.model.meta.user.Contact loadContact() throws HttpException, DataParserException {
        return zhiyueApi.api.call(ApiEndpoints.userContactUrl(), false, com.dormevio.zhiyue.android.model.meta.user.Contact.class);
    }

    public com.dormevio.zhiyue.android.model.meta.user.Contact saveContact(String name, String address, String phone) throws HttpException, DataParserException {
        // Sends name, address and phone and returns the contact as the server answers it.
        return zhiyueApi.api.call(ApiEndpoints.userSaveContactUrl(), true, com.dormevio.zhiyue.android.model.meta.user.Contact.class,
                "name", name, "address", address, "phone", phone);
    }

    /** The tags a help question can be filed under. */
    public List<com.dormevio.zhiyue.android.view.activity.help.HelpTag> helpTags() throws HttpException, DataParserException {
        // The answer is parsed as a list of HelpTag.
        return zhiyueApi.api.call(ApiEndpoints.helpUserTagsUrl(), false,
                app.api.ApiService.listOf(com.dormevio.zhiyue.android.view.activity.help.HelpTag.class));
    }

    /** The local copies of the columns' lists that the facade's providers keep. */
    public com.dormevio.zhiyue.android.model.manager.ClipManager getClipManager() {
        // Builds a new ClipManager on every call, rooted at the folder that holds the me
        // provider's local "clip" file; getParentFile works on the path alone, so the file itself
        // need not exist.
        return new com.dormevio.zhiyue.android.model.manager.ClipManager(zhiyueApi.meProvider.localFile("clip").getParentFile());
    }

    // ---- the personal page

    /** Another user's profile as the server gives it; null when the answer names no user (no such user). */
    public User loadUser(String userId) throws HttpException, DataParserException {
        User read = zhiyueApi.api.call(ApiEndpoints.userInfoUrl(), false, User.class, "userId", userId);
        // An answer without an id is treated as no such user and gives null.
        return read == null || read.getId() == null ? null : read;
    }

    /** A page of the posts a user published; offset is the previous page's next, "0" for the first. */
    public MixFeedBvo userPosts(String userId, String offset) throws HttpException, DataParserException {
        // Blocking call; offset is the previous page's cursor.
        return zhiyueApi.api.call(ApiEndpoints.userPostsUrl(), false, MixFeedBvo.class, "userId", userId, "offset", offset);
    }

    // ---- the ad log

    /** Logs that an ad event of the type ("splash", "splash_failed") happened, in the background. */
    public void logAd(String type) {
        // Passes no callback, so nothing here sees the answer; the request is queued under TAG.
        zhiyueApi.api.enqueue(TAG, ApiEndpoints.userLogAdUrl(), true, null, "type", type);
    }

    // ---- the personal page: cards of the user's collected posts
    private com.dormevio.zhiyue.android.model.manager.CardMetaBuilder cardMetaBuilder;

    /**
     * Synchronized, so concurrent first calls still create only one builder.
     */
    public synchronized com.dormevio.zhiyue.android.model.manager.CardMetaBuilder getCardMetaBuilder() {
        if (cardMetaBuilder == null) {
            cardMetaBuilder = new com.dormevio.zhiyue.android.model.manager.CardMetaBuilder();
        }
        return cardMetaBuilder;
    }

    /** Drops the vendors kept for the signed-in user (after one was unbound), so the next look reads them again. */
    public void clearVendors() {
        // Only the cache is reset; the next getVendors copies the vendors from the current user
        // again.
        vendors = null;
    }
}
