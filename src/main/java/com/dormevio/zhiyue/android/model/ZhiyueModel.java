package com.dormevio.zhiyue.android.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import callback.JsonResponseCallback;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.AppVersion;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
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
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.dating.MpViewListBvo;
import com.dormevio.zhiyue.android.api.model.meta.dating.RomeoUserInfoResult;
import com.dormevio.zhiyue.android.api.model.meta.dating.UserSelfHtmlBvo;
import com.dormevio.zhiyue.android.api.model.meta.localservice.ServiceInfoResultMeta;
import com.dormevio.zhiyue.android.api.model.meta.localservice.ServiceTypeMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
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
import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.manager.QiniuUploadManager;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailMeta;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouPersonalBean;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.model.meta.selectApp.MatchAppResult;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

public class ZhiyueModel {
    public static String deviceUserId;
    public boolean mayRegionCovered;

    public ZhiyueModel(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, Object arg10, UserSettings arg11, boolean arg12, String arg13) {
    }

    public CommonResponseWrapper<String> EditService(String arg0) {
        return null;
    }

    public CommonResponseWrapper<String> ReleaseService(String arg0) {
        return null;
    }

    public void adWatched() {

    }

    public void addPostArticleConfigMeta(PostArticleConfigMeta arg0) {

    }

    public void addTalkPost(String arg0, String arg1, String arg2, String arg3) {

    }

    public LikeResult agreeArticle(Article arg0, boolean arg1, String arg2) {
        return null;
    }

    public ArticleComments anchorApply(String arg0, String arg1, String arg2) {
        return null;
    }

    public void appBoot(Activity arg0, JsonResponseCallback arg1) {

    }

    public AppStartup appStartup(Object arg0, boolean arg1, int arg2, int arg3, String arg4) {
        return null;
    }

    public AppVersion appVerion() {
        return null;
    }

    public void areaArticles(Object arg0, String arg1, String arg2, JsonResponseCallback arg3) {

    }

    public WelvivoResult bizRefresh(String arg0) {
        return null;
    }

    public void canContrib(Object arg0, String arg1, JsonResponseCallback arg2) {

    }

    public void categoryItems(Object arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, JsonResponseCallback arg7) {

    }

    public void cleanCommitList() {

    }

    public void cleanJobDsLogList() {

    }

    public void cleanJobSecondaryPageDsLogList() {

    }

    public void clearManager() {

    }

    public void clearOnUserChanged(String arg0) {

    }

    public boolean compareTime(String arg0) {
        return false;
    }

    public ActionMessage confirmContrib(Object arg0, Object arg1, Object arg2, String arg3, Object arg4, Object arg5) {
        return null;
    }

    public MyTicketList corporateTicketsList(long arg0, int arg1, String arg2) {
        return null;
    }

    public NormalResultCode createTicket(PostTicket arg0) {
        return null;
    }

    public void dataCpcState(Activity arg0, Object arg1, Object arg2, String arg3, String arg4, JsonResponseCallback<Object> arg5) {

    }

    public CommonResponseWrapper<String> datingAttentionUser(String arg0, int arg1) {
        return null;
    }

    public void datingFeed(Activity arg0, String arg1, JsonResponseCallback arg2) {

    }

    public CommonResponseWrapper<List<InitMenuBvo>> datingHome() {
        return null;
    }

    public void datingMe(Activity arg0, JsonResponseCallback<JiaoYouPersonalBean> arg1) {

    }

    public CommonResponseWrapper<MpViewListBvo> datingMpViewList(int arg0, int arg1, int arg2) {
        return null;
    }

    public void datingPost(Object arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, JsonResponseCallback<ActionMessage> arg9) {

    }

    public void datingUser(Activity arg0, String arg1, JsonResponseCallback arg2) {

    }

    public CommonResponseWrapper<UserSelfHtmlBvo> datingUserSelfHtml() {
        return null;
    }

    public ActionMessage destoryContrib(String arg0) {
        return null;
    }

    public int dislikeArticle(Article arg0) {
        return 0;
    }

    public ActionMessage doLikeToGrabWinner(String arg0, String arg1, Object arg2, String arg3) {
        return null;
    }

    public void enterRoom(Context arg0, String arg1, JsonResponseCallback arg2) {

    }

    public void expertLike(Activity arg0, String arg1, JsonResponseCallback arg2) {

    }

    public BuildParam fetchLocalBuildParam() {
        return null;
    }

    public void follow(Object arg0, String arg1, int arg2, String arg3, JsonResponseCallback arg4) {

    }

    public void followingTag(Object arg0, String arg1, String arg2, JsonResponseCallback arg3) {

    }

    public Object getApp() {
        return null;
    }

    public ClipMetaList getAppClips() {
        return null;
    }

    public AppCountsManager getAppCountsManager() {
        return null;
    }

    public String getAppId() {
        return null;
    }

    public CommonResponseWrapper<AppListAndRegionMeta> getAppListAndRegion(String arg0, String arg1, String arg2) {
        return null;
    }

    public Object getAppVersionNum() {
        return null;
    }

    public void getApplyMicUser(Object arg0, String arg1, String arg2, String arg3, JsonResponseCallback arg4) {

    }

    public Object getAuthHandler() {
        return null;
    }

    public BuildParam getBuildParam() {
        return null;
    }

    public ClearMsgResult getClickMsg(int arg0, String arg1) {
        return null;
    }

    public String getClipPlugin(String arg0) {
        return null;
    }

    public List<ReportedData> getCommitList() {
        return null;
    }

    public CommunityInfo getCommunityInfo() {
        return null;
    }

    public Object getContribManagers() {
        return null;
    }

    public Object getCssFileName() {
        return null;
    }

    public Object getDevice() {
        return null;
    }

    public Object getDraftAreaManager() {
        return null;
    }

    public List<Draft> getDraftHistory(DraftType arg0) {
        return null;
    }

    public Object getFtdf() {
        return null;
    }

    public String getGeoAreaId() {
        return null;
    }

    public String getGeoAreaName() {
        return null;
    }

    public List<ReportedData> getHelpUserDsLogList() {
        return null;
    }

    public HtmlParserImpl getHtmlParserImpl() {
        return null;
    }

    public List<ReportedData> getJobDsLogList() {
        return null;
    }

    public List<ReportedData> getJobSecondaryPageDsLogList() {
        return null;
    }

    public String getLifeAccountId() {
        return null;
    }

    public int getLifeAccountType() {
        return 0;
    }

    public void getLiveRoomToken(Object arg0, String arg1, String arg2, String arg3, JsonResponseCallback arg4) {

    }

    public void getLiveRoomTokenById(Object arg0, String arg1, JsonResponseCallback arg2) {

    }

    public AppStartup.MainArea getMainArea() {
        return null;
    }

    public MatchAppResult getMatchApp(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public void getMicUsers(Object arg0, String arg1, JsonResponseCallback arg2) {

    }

    public CommonResponseWrapper<Map<String,MpGroupsItem>> getMpGroups(String arg0) {
        return null;
    }

    public Object getMyGrabManager() {
        return null;
    }

    public ClipItemPage getMyLiked(String arg0, String arg1, String arg2) {
        return null;
    }

    public ServiceList getMyServiceList(String arg0, int arg1, String arg2, String arg3, String arg4, String arg5) {
        return null;
    }

    public OrderItemMetas getOrderItems(String arg0, String arg1) {
        return null;
    }

    public Object getOrderManagers() {
        return null;
    }

    public Object getPkg() {
        return null;
    }

    public String getPopLastShowTime(String arg0, SharedPreferences arg1, String arg2) {
        return null;
    }

    public PostArticleConfigMeta getPostArticleConfigMeta(long arg0) {
        return null;
    }

    public QiniuUploadManager getQiniuUploadManager() {
        return null;
    }

    public List getRedPackages() {
        return null;
    }

    public CommonResponseWrapper<ServiceInfoResultMeta> getServiceInfo(long arg0, long arg1) {
        return null;
    }

    public CommonResponseWrapper<List<ServiceTypeMeta>> getServiceType(String arg0) {
        return null;
    }

    public Object getShareOptions() {
        return null;
    }

    public List<String> getShareOptionsArray() {
        return null;
    }

    public Object getShareSNSManager() {
        return null;
    }

    public Object getSpManagers() {
        return null;
    }

    public boolean getStream(String arg0, FileOutputStream arg1, HttpUtils.ProgressListener arg2) {
        return false;
    }

    public List<ReportedData> getSubjectDsLogList() {
        return null;
    }

    public Object getSystemManagers() {
        return null;
    }

    public VoTicket getTicket(long arg0, String arg1) {
        return null;
    }

    public User getUser() {
        return null;
    }

    public List getUserActivitysManager() {
        return null;
    }

    public Object getUserAgent() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public Object getUserManager() {
        return null;
    }

    public Vendors getVendors() {
        return null;
    }

    public Object getVer() {
        return null;
    }

    public List<VideoRuleDefineBean> getVideoRuleDefineList(String arg0) {
        return null;
    }

    public void getWhiteMPUser(Activity arg0, JsonResponseCallback<String> arg1) {

    }

    public Object getXdigest() {
        return null;
    }

    public GrabWinDetailMeta grabWinDetail(String arg0, String arg1) {
        return null;
    }

    public void groupMsg(Object arg0, String arg1, JsonResponseCallback arg2) {

    }

    public void guide(Activity arg0, JsonResponseCallback arg1) {

    }

    public void initAppStartupFetchLocal() {

    }

    public void initManager() {

    }

    public int isBadgeAbtest() {
        return 0;
    }

    public boolean isCanShowPop() {
        return false;
    }

    public boolean isCity() {
        return false;
    }

    public void isHaveRedPacket(View.OnClickListener arg0, int arg1, Object arg2, JsonResponseCallback<RedPacketActionMessage> arg3) {

    }

    public boolean isMe(String arg0) {
        return false;
    }

    public boolean isPopShowing() {
        return false;
    }

    public boolean isUserAnonymous() {
        return false;
    }

    public int isUxAbtest() {
        return 0;
    }

    public boolean isVipBaned() {
        return false;
    }

    public void jobResume(Object arg0, JsonResponseCallback arg1) {

    }

    public int likeArticle(Article arg0, boolean arg1) {
        return 0;
    }

    public void liveCloseRoom(Object arg0, String arg1, JsonResponseCallback arg2) {

    }

    public void liveGetViewers(Object arg0, String arg1, String arg2, String arg3, JsonResponseCallback arg4) {

    }

    public void liveInviteMic(Object arg0, String arg1, String arg2, JsonResponseCallback arg3) {

    }

    public void liveKickUser(Object arg0, String arg1, String arg2, JsonResponseCallback arg3) {

    }

    public void liveMuteUser(Object arg0, String arg1, String arg2, String arg3, JsonResponseCallback arg4) {

    }

    public void liveUserDownMic(Object arg0, String arg1, JsonResponseCallback arg2) {

    }

    public void liveUserOnMic(Object arg0, String arg1, String arg2, JsonResponseCallback arg3) {

    }

    public void onNotifyCommit(String arg0, String arg1, String arg2) {

    }

    public NormalResultCode openTicket(long arg0, int arg1) {
        return null;
    }

    public void portalSetApp(Object arg0, String arg1, JsonResponseCallback<VoActionResult> arg2) {

    }

    public ActionMessage postArticle(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, int arg7, String arg8, String arg9, String arg10, int arg11, String arg12, Object arg13) {
        return null;
    }

    public ActionMessage postArticleWithAtUsers(String arg0, String arg1, String arg2, String arg3, Object arg4, String arg5, String arg6, Object arg7, int arg8, String arg9, String arg10, String arg11, Object arg12, int arg13, String arg14, String arg15, Object arg16, String arg17, String arg18, String arg19) {
        return null;
    }

    public ActionMessage postArticleWithAtUsers(String arg0, String arg1, String arg2, String arg3, String arg4, Object arg5, String arg6, String arg7, int arg8, Object arg9, String arg10, String arg11, Object arg12, int arg13, Object arg14, String arg15, Object arg16, Object arg17, Object arg18, String arg19, Object arg20, Object arg21) {
        return null;
    }

    public QueryResult queryClipSubscribeStatus(String arg0) {
        return null;
    }

    public void queryUser(ContentProviderTemplateMethod.ExcuteType arg0, int arg1, int arg2) {

    }

    public int resetArticle(Article arg0) {
        return 0;
    }

    public void resolveUrl(Object arg0, String arg1, JsonResponseCallback<ItemLink> arg2) {

    }

    public void resumeSetFlag(Object arg0, int arg1, JsonResponseCallback arg2) {

    }

    public void revoke(Activity arg0, String arg1, JsonResponseCallback<Object> arg2) {

    }

    public CommonResponseWrapper<String> romeoOfflineInterested() {
        return null;
    }

    public CommonResponseWrapper<RomeoUserInfoResult> romeoUserInfo(String arg0) {
        return null;
    }

    public void saveShowPopTime() {

    }

    public void searchCompany(Object arg0, String arg1, JsonResponseCallback arg2) {

    }

    public void setDatingOpnet(boolean arg0) {

    }

    public void setDraftAreaManager(Object arg0) {

    }

    public void setHomebanner(boolean arg0) {

    }

    public void setIsLike(Activity arg0, String arg1, String arg2, JsonResponseCallback arg3) {

    }

    public void setMpGroupsItemMap(Map<String,MpGroupsItem> arg0) {

    }

    public void setNewToken(String arg0) {

    }

    public void setNewZhiyueApi(Object arg0) {

    }

    public void setPopShowing(boolean arg0) {

    }

    public void setRequestNum(int arg0) {

    }

    public void setScoreTaskList(Object arg0) {

    }

    public void setmABtest(Object arg0) {

    }

    public ActionMessage shareArticle(String arg0) {
        return null;
    }

    public WelvivoResult showTestPopup(String arg0) {
        return null;
    }

    public LikeResult starArtcle(Article arg0, boolean arg1, boolean arg2) {
        return null;
    }

    public void storeDraft(List<Draft> arg0, DraftType arg1) {

    }

    public void subjectDetail(Activity arg0, String arg1, JsonResponseCallback arg2) {

    }

    public TopicTopBean subjectHome(String arg0) {
        return null;
    }

    public TopicListMainBean subjectItems(String arg0, String arg1, String arg2, String arg3, int arg4, String arg5, String arg6, String arg7, String arg8, String arg9) {
        return null;
    }

    public CommonResponseWrapper<String> telSendSms(String arg0) {
        return null;
    }

    public CommonResponseWrapper<String> telVerifyCode(String arg0, String arg1) {
        return null;
    }

    public ClerkResult ticketClerks() {
        return null;
    }

    public NormalResultCode ticketConfirm(String arg0, long arg1) {
        return null;
    }

    public NormalResultCode ticketEditInfo(PostTicket arg0) {
        return null;
    }

    public NormalResultCode ticketQuerySell(String arg0) {
        return null;
    }

    public NormalResultCode ticketRefund(String arg0, long arg1) {
        return null;
    }

    public TicketReport ticketReportList(long arg0, int arg1, String arg2, int arg3) {
        return null;
    }

    public ClerkBean ticketsAddClerk(String arg0) {
        return null;
    }

    public NormalResultCode ticketsEditBusinessVerify(String arg0, String arg1) {
        return null;
    }

    public NormalResultCode ticketsRemoveClerk(long arg0) {
        return null;
    }

    public WelvivoResult toInterested(String arg0, int arg1) {
        return null;
    }

    public void toShowSubscribePop(String arg0) {

    }

    public boolean unbind(String arg0, boolean arg1, Object arg2, Object arg3) {
        return false;
    }

    public ActionMessage updateArticle(Object arg0, String arg1, String arg2, Object arg3, String arg4, String arg5, String arg6, int arg7, Object arg8, String arg9) {
        return null;
    }

    public ActionMessage updateArticle(Object arg0, String arg1, String arg2, Object arg3, Object arg4, Object arg5, Object arg6) {
        return null;
    }

    public ArticleComment uploadAudio(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6) {
        return null;
    }

    public ActionMessage uploadImage(String arg0, int arg1) {
        return null;
    }

    public CommonResponseWrapper<HomeBvo> welvivoHome(String arg0) {
        return null;
    }

    public CommonResponseWrapper<List<InitMenuBvo>> welvivoInit(String arg0) {
        return null;
    }

    public JobActionResult welvivoJobApply(String arg0) {
        return null;
    }

    public MixFeedBvo welvivoJobItems(String arg0, String arg1, String arg2, String arg3, String arg4) {
        return null;
    }

    public MixFeedBvo welvivoJobItems(String arg0, String arg1, Object arg2, String arg3) {
        return null;
    }

    public CommonResponseWrapper<List<JobBvo>> welvivoJobPosts(String arg0, String arg1) {
        return null;
    }

    public CommonResponseWrapper<List<String>> welvivoMpList(String arg0, String arg1) {
        return null;
    }

    public void welvivoResumeSave(Object arg0, ResumeBvo arg1, JsonResponseCallback arg2) {

    }
}
