package app.api;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessageWithToken;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.AppDistrict;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.api.model.meta.CallByPrivacyBean;
import com.dormevio.zhiyue.android.api.model.meta.ClearMsgResult;
import com.dormevio.zhiyue.android.api.model.meta.ClickDiversionsBean;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.CommunityInfo;
import com.dormevio.zhiyue.android.api.model.meta.DataMessage;
import com.dormevio.zhiyue.android.api.model.meta.DefaultKeyword;
import com.dormevio.zhiyue.android.api.model.meta.DeleteServiceResult;
import com.dormevio.zhiyue.android.api.model.meta.DirectService;
import com.dormevio.zhiyue.android.api.model.meta.DiversTagsBean;
import com.dormevio.zhiyue.android.api.model.meta.GetGranted;
import com.dormevio.zhiyue.android.api.model.meta.GetOpenTheDoor;
import com.dormevio.zhiyue.android.api.model.meta.HostQueryResult;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.api.model.meta.LoginUiInfo;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.api.model.meta.QueryResult;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.api.model.meta.SendContactMsgReqDto;
import com.dormevio.zhiyue.android.api.model.meta.ServiceList;
import com.dormevio.zhiyue.android.api.model.meta.TalkPostData;
import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.api.model.meta.UserSignLog;
import com.dormevio.zhiyue.android.api.model.meta.VideoRuleDefineBean;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoAsInfo;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoSearchResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.api.model.meta.VoUserExt;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.api.model.meta.WalletMeta;
import com.dormevio.zhiyue.android.api.model.meta.ticket.PostTicket;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.FormJobBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.JobActionResult;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.JobBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.ResumeBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.SearchFoundBean;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.WelvivoResult;
import com.dormevio.zhiyue.android.model.meta.AccountHistory;
import com.dormevio.zhiyue.android.model.meta.ArticleHotWord;
import com.dormevio.zhiyue.android.model.meta.ad.AdItemMetas;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;
import com.dormevio.zhiyue.android.model.meta.article.ArticleIssue;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMetas;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.model.meta.article.ShareArticleMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverMyGroups;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMetas;
import com.dormevio.zhiyue.android.model.meta.chatting.WhoCallMeMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.WhoViewMeMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponClipMetas;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.model.meta.grab.GrabApplyResultMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabBarrageMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabResultMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabSettingsMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinBoardMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMetas;
import com.dormevio.zhiyue.android.model.meta.image.QiniuMeta;
import com.dormevio.zhiyue.android.model.meta.image.QiniuUploadResult;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.DiscountMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderDefaultsMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderPayParams;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderWithdrawMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductRecommendMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReferMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.ShareStatMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayReportRespMeta;
import com.dormevio.zhiyue.android.model.meta.personal.MyCommentBvo;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.model.meta.region.PortalStartup;
import com.dormevio.zhiyue.android.model.meta.second_hand.SecondHandPortalData;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandPostActionMessage;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandTypeMeta;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.model.meta.selectApp.MatchAppResult;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AccountMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressAreaMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanFavorMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanLikeMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ThemeApp;
import com.dormevio.zhiyue.android.model.meta.showcase.ShowCaseBean;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.model.meta.user.WxAccessToken;
import com.dormevio.zhiyue.android.model.meta.user.WxUserInfo;
import com.dormevio.zhiyue.android.model.meta.userfollow.LocalContactMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.utils.http.ContentFetcher;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public class ApiService {
    public ApiService(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, boolean arg9, boolean arg10, String arg11, String arg12, String arg13) {
    }

    public ActionMessage A0(String arg0) {
        return null;
    }

    public AgreeUsersMeta A1(String arg0, String arg1, String arg2) {
        return null;
    }

    public OrderItemMetas A3(String arg0, String arg1) {
        return null;
    }

    public OrderItemMetas A4(String arg0, String arg1, String arg2) {
        return null;
    }

    public AddressDetailMetas A5() {
        return null;
    }

    public ActionMessage A6(String arg0) {
        return null;
    }

    public SecondHandPostActionMessage A7(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, int arg7, String arg8, String arg9, String arg10, String arg11, String arg12, String arg13, String arg14, String arg15, int arg16, String arg17, String arg18, String arg19) {
        return null;
    }

    public WelvivoResult A8(String arg0) {
        return null;
    }

    public String A9(String arg0, String arg1, String arg2) {
        return null;
    }

    public ActionMessage Aa(String arg0, String arg1, String arg2) {
        return null;
    }

    public Object Ab(String arg0, String arg1) {
        return null;
    }

    public GrabApplyResultMeta B(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10, int arg11, int arg12) {
        return null;
    }

    public CreateOrderRespMeta B0(String arg0) {
        return null;
    }

    public Object B1(String arg0) {
        return null;
    }

    public DiscoverUsers B2(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public OrderOrderMeta B3(String arg0) {
        return null;
    }

    public Map<String,String> B4(String arg0) {
        return null;
    }

    public ServiceCategoryMetas B5(String arg0, int arg1, String arg2) {
        return null;
    }

    public ActionMessage B6(String arg0, String arg1) {
        return null;
    }

    public CouponItemMeta B7(String arg0) {
        return null;
    }

    public WelvivoResult B8(String arg0) {
        return null;
    }

    public String B9(String arg0, String arg1, int arg2, int arg3, int arg4, String arg5) {
        return null;
    }

    public String Ba(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public Object Bb(String arg0, String arg1) {
        return null;
    }

    public void C(Object arg0, String arg1, int arg2, Object arg3) {

    }

    public CreateProductRespMeta C0(String arg0) {
        return null;
    }

    public OrderOrderMetas C3(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public List<UserSignLog> C4(String arg0) {
        return null;
    }

    public ProductMetas C5(int arg0, int arg1) {
        return null;
    }

    public GroupMeta C6(String arg0) {
        return null;
    }

    public OrderOrderMeta C7(String arg0) {
        return null;
    }

    public VoSearchResult C8(String arg0, String arg1, String arg2) {
        return null;
    }

    public String C9(String arg0) {
        return null;
    }

    public ActionMessage Ca() {
        return null;
    }

    public void Cb(Object arg0, String arg1, String arg2, String arg3, Object arg4) {

    }

    public DeleteServiceResult D(long arg0, int arg1, String arg2, String arg3, String arg4) {
        return null;
    }

    public String D0(PostTicket arg0) {
        return null;
    }

    public Object D1(String arg0, String arg1, int arg2, String arg3, int arg4, int arg5, boolean arg6, long arg7) {
        return null;
    }

    public DiversTagsBean D2(String arg0) {
        return null;
    }

    public OrderPayParams D3(String arg0, String arg1, String arg2) {
        return null;
    }

    public VoScore D4() {
        return null;
    }

    public OrderDetailMetas D5(String arg0, String arg1, int arg2, int arg3) {
        return null;
    }

    public Object D6(String arg0) {
        return null;
    }

    public String D7(String arg0) {
        return null;
    }

    public void D8(Object arg0, String arg1, String arg2, Object arg3) {

    }

    public String D9(int arg0, String arg1, int arg2) {
        return null;
    }

    public ActionMessage Da(String arg0, String arg1, String arg2, String arg3, int arg4, String arg5) {
        return null;
    }

    public MixFeedBvo Db(String arg0, String arg1, String arg2) {
        return null;
    }

    public void E(Object arg0, String arg1, String arg2, Object arg3) {

    }

    public void E0(Object arg0, String arg1, String arg2, String arg3, String arg4, Object arg5) {

    }

    public String E1(String arg0, boolean arg1, int arg2) {
        return null;
    }

    public ArticleEditText E2(String arg0) {
        return null;
    }

    public void E3(Object arg0, LocalContactMeta arg1, int arg2, Object arg3) {

    }

    public List<VideoRuleDefineBean> E4(String arg0) {
        return null;
    }

    public void E5(Object arg0, String arg1, int arg2, int arg3, Object arg4) {

    }

    public ActionMessage E6(String arg0) {
        return null;
    }

    public ActionMessage E7(String arg0, String arg1) {
        return null;
    }

    public void E8(Object arg0, String arg1, String arg2, Object arg3) {

    }

    public String E9(String arg0, long arg1) {
        return null;
    }

    public ActionMessage Ea(String arg0, int arg1) {
        return null;
    }

    public MixFeedBvo Eb(String arg0, String arg1) {
        return null;
    }

    public void F(Object arg0, Object arg1) {

    }

    public void F0(Object arg0, String arg1, Object arg2) {

    }

    public String F1(String arg0, boolean arg1, int arg2) {
        return null;
    }

    public void F2(Object arg0, Object arg1) {

    }

    public void F4(Object arg0, Object arg1) {

    }

    public ReviewMetas F5(String arg0, int arg1, int arg2, String arg3, int arg4, String arg5) {
        return null;
    }

    public ActionMessage F6(String arg0, String arg1) {
        return null;
    }

    public ActionMessage F7(String arg0, boolean arg1) {
        return null;
    }

    public void F8(Object arg0, String arg1, Object arg2) {

    }

    public String F9(String arg0, String arg1, int arg2) {
        return null;
    }

    public UserFollowMetaList Fa(String arg0, String arg1, String arg2, int arg3) {
        return null;
    }

    public void Fb(Object arg0, ResumeBvo arg1, Object arg2) {

    }

    public ArticleHotWord G(String arg0, String arg1, String arg2, String arg3, String arg4) {
        return null;
    }

    public Object G0(long arg0, int arg1) {
        return null;
    }

    public String G1(String arg0) {
        return null;
    }

    public GrabBarrageMeta G2(String arg0) {
        return null;
    }

    public void G4(Object arg0, Object arg1) {

    }

    public ProductMetas G5(int arg0, int arg1) {
        return null;
    }

    public void G6(Object arg0, Object arg1) {

    }

    public ActionMessage G7(String arg0, boolean arg1) {
        return null;
    }

    public void G8(Object arg0, String arg1, String arg2, String arg3, Object arg4) {

    }

    public String G9(long arg0, String arg1, int arg2, int arg3) {
        return null;
    }

    public BindUser Ga(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) {
        return null;
    }

    public JobActionResult Gb(String arg0) {
        return null;
    }

    public void H(Object arg0, String arg1, String arg2, int arg3, Object arg4) {

    }

    public void H0(Object arg0, Object arg1) {

    }

    public void H1(Object arg0, Object arg1) {

    }

    public GrabResultMeta H2(String arg0, String arg1, String arg2) {
        return null;
    }

    public PortalRegions H3(String arg0, String arg1, String arg2, String arg3, String arg4) {
        return null;
    }

    public WhoCallMeMeta H4(String arg0, String arg1, int arg2) {
        return null;
    }

    public ProductMetas H5(String arg0, String arg1, int arg2, int arg3, String arg4, int arg5, String arg6) {
        return null;
    }

    public ActionMessage H7(String arg0) {
        return null;
    }

    public SearchFoundBean H8(String arg0, String arg1) {
        return null;
    }

    public String H9(String arg0, long arg1) {
        return null;
    }

    public BindUser Ha(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) {
        return null;
    }

    public void Hb(Object arg0, String arg1, Object arg2) {

    }

    public void I(Object arg0, Object arg1) {

    }

    public void I0(Object arg0, String arg1, Object arg2) {

    }

    public OrderPayParams I2(String arg0, String arg1) {
        return null;
    }

    public Object I3() {
        return null;
    }

    public WhoViewMeMeta I4(String arg0, String arg1, int arg2) {
        return null;
    }

    public ServiceCategoryMetas I5(String arg0, String arg1) {
        return null;
    }

    public String I6(long arg0, int arg1, int arg2) {
        return null;
    }

    public OrderProductMeta I7(String arg0) {
        return null;
    }

    public PortalRegions I8(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) {
        return null;
    }

    public String I9(String arg0, String arg1) {
        return null;
    }

    public void Ia(Object arg0, String arg1, Object arg2) {

    }

    public void J(Object arg0, String arg1, Object arg2) {

    }

    public Object J0() {
        return null;
    }

    public Object J1() {
        return null;
    }

    public GrabSettingsMeta J2() {
        return null;
    }

    public ProductRespMeta J3(String arg0) {
        return null;
    }

    public WxAccessToken J4(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public ProductMetas J5(String arg0, String arg1, int arg2, int arg3, String arg4, int arg5) {
        return null;
    }

    public WalletMeta J6() {
        return null;
    }

    public OrderProductMetas J7(String arg0, String arg1, boolean arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8) {
        return null;
    }

    public SecondHandsListItems J8(String arg0, String arg1, String arg2, String arg3, int arg4, String arg5, int arg6, int arg7, int arg8, int arg9, int arg10, int arg11) {
        return null;
    }

    public String J9(String arg0) {
        return null;
    }

    public ActionMessage Ja(List arg0) {
        return null;
    }

    public void K(Object arg0, String arg1, String arg2, Object arg3) {

    }

    public void K0(Object arg0, Object arg1) {

    }

    public void K1(Object arg0, String arg1, String arg2, Object arg3) {

    }

    public List<GrabWinnerFloorMeta> K2(String arg0) {
        return null;
    }

    public ProductRespMeta K3(String arg0, String arg1) {
        return null;
    }

    public WxUserInfo K4(String arg0, String arg1) {
        return null;
    }

    public ProviderMetas K5(String arg0, String arg1, String arg2, int arg3, int arg4, String arg5, int arg6, String arg7, String arg8) {
        return null;
    }

    public void K6(Object arg0, Object arg1) {

    }

    public ProductListClipsMeta K7(String arg0, boolean arg1) {
        return null;
    }

    public Object K8(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public String K9(String arg0, String arg1) {
        return null;
    }

    public void L(Object arg0, Map<String,String> arg1, Object arg2) {

    }

    public void L0(Object arg0, Object arg1) {

    }

    public GrabWinnerMetas L2(String arg0) {
        return null;
    }

    public ProductClipMetas L3(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6) {
        return null;
    }

    public void L4(Object arg0, String arg1, String arg2, Object arg3) {

    }

    public ProductMetas L5(String arg0, String arg1, String arg2) {
        return null;
    }

    public void L6(Object arg0, String arg1, Object arg2) {

    }

    public ActionMessage L7(String arg0, boolean arg1) {
        return null;
    }

    public void L8(Object arg0, String arg1, String arg2, Object arg3) {

    }

    public String L9(long arg0) {
        return null;
    }

    public void M(Object arg0, String arg1, String arg2, String arg3, String arg4, Object arg5) {

    }

    public Object M0(int arg0, int arg1, int arg2) {
        return null;
    }

    public CallByPrivacyBean M1(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public GetGranted M2() {
        return null;
    }

    public ProductReferMeta M3(String arg0, String arg1) {
        return null;
    }

    public GrabActionMessage M4(String arg0) {
        return null;
    }

    public ReviewMetas M5(int arg0, int arg1) {
        return null;
    }

    public void M6(Object arg0, Object arg1) {

    }

    public ActionMessage M7(String arg0) {
        return null;
    }

    public VoActionResult M8(String arg0) {
        return null;
    }

    public void M9(Object arg0, Object arg1) {

    }

    public WelvivoResult N(String arg0) {
        return null;
    }

    public void N0(Object arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, Object arg9) {

    }

    public SpCallHomeHeader N1(String arg0) {
        return null;
    }

    public ProductClipMetas N2(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public Object N3(String arg0, String arg1, String arg2) {
        return null;
    }

    public GrabActionMessage N4(String arg0, String arg1) {
        return null;
    }

    public ReviewMetas N5(String arg0, String arg1, int arg2, int arg3, String arg4, int arg5, String arg6) {
        return null;
    }

    public void N6(String arg0, String arg1, String arg2, String arg3, String arg4) {

    }

    public ProductRecommendMeta N7(String arg0, String arg1) {
        return null;
    }

    public Object N8(SendContactMsgReqDto arg0) {
        return null;
    }

    public void N9(Object arg0, long arg1, long arg2, Object arg3) {

    }

    public void O(Object arg0, String arg1, String arg2, String arg3, Object arg4) {

    }

    public void O0(Object arg0, String arg1, Object arg2) {

    }

    public SpCallHomeSpecial O1(String arg0) {
        return null;
    }

    public void O2(Object arg0, Object arg1) {

    }

    public ProviderRespMeta O3(String arg0) {
        return null;
    }

    public VoActionResult O4(String arg0) {
        return null;
    }

    public OrderDetailMetas O5(String arg0, int arg1, int arg2, String arg3) {
        return null;
    }

    public GetOpenTheDoor O6(String arg0, String arg1) {
        return null;
    }

    public ActionMessage O7(String arg0) {
        return null;
    }

    public DeleteServiceResult O8(String arg0) {
        return null;
    }

    public void O9(Object arg0, long arg1, Object arg2) {

    }

    public void P(Object arg0, String arg1, Object arg2) {

    }

    public Object P0() {
        return null;
    }

    public SpCallHomeTopic P1(String arg0, int arg1, int arg2) {
        return null;
    }

    public HostQueryResult P2() {
        return null;
    }

    public ProviderRespMeta P3(String arg0, String arg1) {
        return null;
    }

    public GrabWinDetailMeta P4(String arg0, String arg1) {
        return null;
    }

    public void P5(Object arg0, String arg1, Object arg2) {

    }

    public String P6(long arg0, int arg1) {
        return null;
    }

    public ActionMessage P7(String arg0, int arg1) {
        return null;
    }

    public Object P8(String arg0, String arg1) {
        return null;
    }

    public WelvivoResult P9(String arg0, int arg1) {
        return null;
    }

    public ActionMessage Q(String arg0) {
        return null;
    }

    public DefaultKeyword Q0(String arg0, String arg1) {
        return null;
    }

    public List<String> Q1() {
        return null;
    }

    public String Q2(String arg0) {
        return null;
    }

    public List<PushVO> Q3() {
        return null;
    }

    public void Q4(Object arg0, String arg1, Object arg2) {

    }

    public void Q5(Object arg0, String arg1, String arg2, Object arg3) {

    }

    public void Q6(Object arg0, String arg1, String arg2, int arg3, Object arg4) {

    }

    public CanFavorMeta Q7(String arg0) {
        return null;
    }

    public ActionMessage Q8(String arg0) {
        return null;
    }

    public ActionMessage Q9(String arg0) {
        return null;
    }

    public ArticleMetas Qa(String arg0, String arg1, String arg2, int arg3) {
        return null;
    }

    public void R(Object arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, Object arg7) {

    }

    public ActionMessage R0(String arg0) {
        return null;
    }

    public ServiceCategoryRespMeta R1(String arg0) {
        return null;
    }

    public Object R2(String arg0, int arg1) {
        return null;
    }

    public QiniuMeta R3() {
        return null;
    }

    public void R4(Object arg0, Object arg1) {

    }

    public void R5(Object arg0, String arg1, String arg2, String arg3, Object arg4) {

    }

    public void R6(Object arg0, String arg1, String arg2, int arg3, Object arg4) {

    }

    public CanLikeMeta R7(String arg0) {
        return null;
    }

    public void R8(Object arg0, String arg1, String arg2, Object arg3) {

    }

    public void R9(Object arg0, Object arg1) {

    }

    public ActionMessage Ra(List arg0) {
        return null;
    }

    public DeleteServiceResult S(long arg0, int arg1) {
        return null;
    }

    public void S0(Object arg0, String arg1, Object arg2) {

    }

    public ClickDiversionsBean S1(String arg0) {
        return null;
    }

    public List<String> S2(String arg0, String arg1) {
        return null;
    }

    public QiniuMeta S3(String arg0) {
        return null;
    }

    public void S4(Object arg0, String arg1, String arg2, String arg3, boolean arg4, Object arg5) {

    }

    public void S5(Object arg0, String arg1, String arg2, Object arg3) {

    }

    public ActionMessage S6(String arg0, String arg1, String arg2) {
        return null;
    }

    public ActionMessage S7(String arg0) {
        return null;
    }

    public void S8(boolean arg0) {

    }

    public void S9(Object arg0, String arg1, Object arg2) {

    }

    public void T(Object arg0, String arg1, Object arg2) {

    }

    public ActionMessage T0(String arg0) {
        return null;
    }

    public ClearMsgResult T1(int arg0, String arg1) {
        return null;
    }

    public OrderDetailMeta T2(String arg0) {
        return null;
    }

    public ProductReviewMetas T3(String arg0, String arg1, boolean arg2) {
        return null;
    }

    public void T4(Object arg0, String arg1, String arg2, String arg3, Object arg4, String arg5) {

    }

    public void T5(Object arg0, String arg1, String arg2, Object arg3) {

    }

    public OrderOrderMeta T6(String arg0) {
        return null;
    }

    public ActionMessage T7(String arg0) {
        return null;
    }

    public ActionMessage T8(String arg0, OrderDeliveryMeta arg1) {
        return null;
    }

    public void T9(Object arg0, long arg1, Object arg2) {

    }

    public ActionMessage Ta(String arg0) {
        return null;
    }

    public void U(Object arg0, String arg1, Object arg2) {

    }

    public ActionMessage U0(String arg0) {
        return null;
    }

    public void U2(Object arg0, Map<String,String> arg1, Object arg2) {

    }

    public ScoreMallRecommend U3(String arg0, int arg1, String arg2) {
        return null;
    }

    public void U4(Object arg0, String arg1, int arg2, Object arg3) {

    }

    public void U5(Object arg0, String arg1, String arg2, String arg3, Object arg4) {

    }

    public ActionMessage U6(String arg0) {
        return null;
    }

    public ActionMessage U7(String arg0) {
        return null;
    }

    public Object U8(String arg0, String arg1) {
        return null;
    }

    public void U9(String arg0) {

    }

    public ActionMessage Ua(String arg0) {
        return null;
    }

    public void V(String arg0, String arg1) {

    }

    public ActionMessage V0(String arg0) {
        return null;
    }

    public void V2(Object arg0, Object arg1) {

    }

    public void V4(Object arg0, String arg1, int arg2, Object arg3) {

    }

    public void V5(Object arg0, Object arg1) {

    }

    public DiscountMeta V6(String arg0, String arg1, int arg2) {
        return null;
    }

    public QueryResult V7(String arg0) {
        return null;
    }

    public VoActionResult V8(String arg0, String arg1) {
        return null;
    }

    public void V9(String arg0, int arg1, int arg2, String arg3) {

    }

    public VoUserSign Va() {
        return null;
    }

    public void W(String arg0, String arg1, String arg2, String arg3) {

    }

    public void W0(Object arg0, String arg1, Object arg2) {

    }

    public ArticleIssue W2(String arg0) {
        return null;
    }

    public void W4(Object arg0, String arg1, String arg2, String arg3, String arg4, Object arg5) {

    }

    public void W5(Object arg0, String arg1, Object arg2) {

    }

    public ShareStatMeta W6(String arg0) {
        return null;
    }

    public DataMessage W7() {
        return null;
    }

    public ShareArticleMeta W8(String arg0, String arg1, String arg2, String arg3, String arg4, int arg5, String arg6, String arg7) {
        return null;
    }

    public void W9(String arg0, String arg1) {

    }

    public VoUserSign Wa() {
        return null;
    }

    public ActionMessage X(String arg0, String arg1, String arg2, String arg3, boolean arg4, String arg5, String arg6, String arg7, String arg8, String arg9, int arg10, String arg11) {
        return null;
    }

    public ActionMessage X0(String arg0) {
        return null;
    }

    public List<ClipTagFilterMeta> X1(String arg0) {
        return null;
    }

    public void X2(Object arg0, String arg1, int arg2, int arg3, Object arg4) {

    }

    public SecondHandPortalData X3(String arg0) {
        return null;
    }

    public void X4(Object arg0, String arg1, boolean arg2, String arg3, Object arg4) {

    }

    public void X5(Object arg0, String arg1, String arg2, Object arg3) {

    }

    public OrderOrderMetas X6(String arg0, String arg1) {
        return null;
    }

    public VoActionResult X7() {
        return null;
    }

    public VoActionResult X8(String arg0, String arg1, String arg2, String arg3, int arg4) {
        return null;
    }

    public ActionMessage X9(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public ActionMessage Xa(String arg0) {
        return null;
    }

    public ActionMessage Y(String arg0) {
        return null;
    }

    public void Y0(Object arg0, String arg1, String arg2, Object arg3) {

    }

    public CommentBvos Y1(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public void Y2(Object arg0, Object arg1) {

    }

    public SecondHandsListItems Y3(String arg0, String arg1, String arg2, int arg3, String arg4, int arg5, int arg6, int arg7, int arg8, int arg9, int arg10) {
        return null;
    }

    public void Y4(Object arg0, Object arg1) {

    }

    public GrabWinBoardMeta Y5(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public ActionMessage Y6(String arg0) {
        return null;
    }

    public ArticleBvo Y7() {
        return null;
    }

    public ArticleBvo Y9(String arg0, boolean arg1) {
        return null;
    }

    public VoUserSign Ya(boolean arg0, String arg1, String arg2) {
        return null;
    }

    public ActionMessage Z(String arg0, String arg1) {
        return null;
    }

    public DirectService Z0(String arg0, String arg1) {
        return null;
    }

    public CommentBvos Z1(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7) {
        return null;
    }

    public void Z2(Object arg0, String arg1, String arg2, String arg3, Object arg4) {

    }

    public Object Z3(long arg0, long arg1) {
        return null;
    }

    public void Z4(Object arg0, String arg1, String arg2, String arg3, Object arg4, String arg5) {

    }

    public List<ClipMeta> Z5() {
        return null;
    }

    public ActionMessage Z6(String arg0) {
        return null;
    }

    public void Z7(Object arg0, String arg1, Object arg2) {

    }

    public VoActionResult Z8(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public void Z9(Object arg0, String arg1, String arg2, String arg3, Object arg4) {

    }

    public void Za(Object arg0, String arg1, Object arg2) {

    }

    public Object a(String arg0) {
        return null;
    }

    public ActionMessage a0(String arg0, String arg1) {
        return null;
    }

    public LikeResult a1(String arg0) {
        return null;
    }

    public void a3(Object arg0, String arg1, Object arg2) {

    }

    public Object a4(String arg0) {
        return null;
    }

    public void a5(Object arg0, String arg1, int arg2, Object arg3) {

    }

    public Object a6(String arg0, String arg1, String arg2) {
        return null;
    }

    public OrderItemMetas a7(String arg0, String arg1) {
        return null;
    }

    public void a8(Object arg0, Object arg1) {

    }

    public WelvivoResult a9(String arg0) {
        return null;
    }

    public Object b(String arg0) {
        return null;
    }

    public ActionMessage b0(String arg0) {
        return null;
    }

    public ActionMessage b1(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public Map<String,String> b2(String arg0) {
        return null;
    }

    public void b3(Object arg0, Object arg1) {

    }

    public ShareInfoMeta b4(String arg0) {
        return null;
    }

    public void b5(Object arg0, String arg1, String arg2, String arg3, String arg4, Object arg5) {

    }

    public void b6(String arg0) {

    }

    public Map<String,String> b7(List<String> arg0) {
        return null;
    }

    public void b8(Object arg0, int arg1, int arg2, int arg3, int arg4, String arg5, String arg6, Object arg7) {

    }

    public void b9(Object arg0, String arg1, Object arg2) {

    }

    public ResultMessage bb(String arg0, String arg1) {
        return null;
    }

    public ActionMessage c(String arg0, String arg1) {
        return null;
    }

    public ActionMessage c0(String arg0, String arg1) {
        return null;
    }

    public void c1(Object arg0, String arg1, Map<String,String> arg2, Object arg3) {

    }

    public Object c2() {
        return null;
    }

    public void c3(Object arg0, String arg1, String arg2, Object arg3) {

    }

    public OrderItemMetas c4(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public void c5(Object arg0, String arg1, Object arg2) {

    }

    public AppStartup c6(String arg0, String arg1, String arg2) {
        return null;
    }

    public OrderMemberMetas c7(String arg0, String arg1) {
        return null;
    }

    public void c8(Object arg0, String arg1, String arg2, String arg3, Object arg4) {

    }

    public VoSendSmsResult c9(String arg0) {
        return null;
    }

    public UpdateUserResult cb(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public void d(Object arg0, String arg1, int arg2, Object arg3) {

    }

    public ActionMessage d0(String arg0, String arg1, String arg2) {
        return null;
    }

    public void d1(Object arg0, String arg1, Object arg2) {

    }

    public CommunityInfo d2() {
        return null;
    }

    public LoginUiInfo d3() {
        return null;
    }

    public ShowCaseBean d4(String arg0, String arg1, String arg2) {
        return null;
    }

    public Object d5(String arg0, int arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7) {
        return null;
    }

    public AppStartup d6(String arg0) {
        return null;
    }

    public OrderItemMeta d7(String arg0, String arg1) {
        return null;
    }

    public void d8(Object arg0, int arg1, int arg2, String arg3, Object arg4) {

    }

    public ActionMessage d9(String arg0) {
        return null;
    }

    public UpdateUserResult db(String arg0, String arg1, String arg2, String arg3, String arg4) {
        return null;
    }

    public void downloadAudio(String arg0, FileOutputStream arg1) {

    }

    public ActionMessage e() {
        return null;
    }

    public ActionMessage e0(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public void e1(Object arg0, Object arg1) {

    }

    public ContentFetcher e2() {
        return null;
    }

    public void e3(Object arg0, String arg1, Object arg2) {

    }

    public ActionMessage e5(String arg0, int arg1, String arg2) {
        return null;
    }

    public ActionMessage e7(String arg0, String arg1, String arg2) {
        return null;
    }

    public ActionMessage e8(String arg0) {
        return null;
    }

    public ActionMessage e9(String arg0) {
        return null;
    }

    public void eb(Object arg0, String arg1, Object arg2) {

    }

    public AccountInfoMeta f(String arg0) {
        return null;
    }

    public ActionMessage f0(String arg0, String arg1, String arg2, String arg3, String arg4) {
        return null;
    }

    public void f1(Object arg0, String arg1, Object arg2) {

    }

    public MatchAppResult f3(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public List<String> f5() {
        return null;
    }

    public ActionMessageWithToken f6(String arg0, String arg1, String arg2, String arg3, String arg4) {
        return null;
    }

    public OrderOrderMeta f7(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7) {
        return null;
    }

    public ActionMessage f8(String arg0, String arg1) {
        return null;
    }

    public LikeResult f9(String arg0, String arg1, boolean arg2) {
        return null;
    }

    public CouponItemMeta fb(String arg0) {
        return null;
    }

    public void g(Object arg0, String arg1, Object arg2) {

    }

    public ActionMessage g0(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) {
        return null;
    }

    public void g1(Object arg0, String arg1, Object arg2) {

    }

    public void g5(Object arg0, String arg1, String arg2, int arg3, Object arg4) {

    }

    public AppStartup g6(String arg0, String arg1) {
        return null;
    }

    public ActionMessage g7(String arg0) {
        return null;
    }

    public ActionMessage g8(String arg0) {
        return null;
    }

    public WelvivoResult ga(String arg0) {
        return null;
    }

    public boolean gb(String arg0, String arg1, String arg2, String arg3, int arg4, int arg5, int arg6, String arg7, String arg8, String arg9) {
        return false;
    }

    public Object getCssConfig() {
        return null;
    }

    public Object getParser() {
        return null;
    }

    public AccountInfoMeta h(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6) {
        return null;
    }

    public ActionMessage h0(String arg0, String arg1) {
        return null;
    }

    public void h1(Object arg0, String arg1, Object arg2) {

    }

    public Object h3() {
        return null;
    }

    public void h5(Object arg0, int arg1, String arg2, Object arg3) {

    }

    public ActionMessage h6(String arg0) {
        return null;
    }

    public ActionMessage h7(String arg0) {
        return null;
    }

    public ActionMessage h8(String arg0) {
        return null;
    }

    public Object h9(String arg0, String arg1, int arg2) {
        return null;
    }

    public boolean ha(String arg0) {
        return false;
    }

    public boolean hb(String arg0, int arg1, int arg2, int arg3, int arg4, String arg5, String arg6) {
        return false;
    }

    public VoSendSmsResult i(String arg0) {
        return null;
    }

    public ActionMessage i0(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) {
        return null;
    }

    public void i1(Object arg0, long arg1, String arg2, Object arg3) {

    }

    public void i3(Object arg0, String arg1, Object arg2) {

    }

    public SpItem i4(String arg0) {
        return null;
    }

    public void i5(Object arg0, String arg1, Object arg2) {

    }

    public ActionMessage i6(String arg0) {
        return null;
    }

    public ActionMessage i7(String arg0, boolean arg1) {
        return null;
    }

    public VoAsInfo i8() {
        return null;
    }

    public void i9(Object arg0, String arg1, Object arg2) {

    }

    public ActionMessage ia(String arg0, String arg1) {
        return null;
    }

    public boolean ib(String arg0, String arg1, String arg2, String arg3) {
        return false;
    }

    public void j(Object arg0, String arg1, Object arg2) {

    }

    public Contact j0() {
        return null;
    }

    public String j1(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) {
        return null;
    }

    public CouponClipMetas j2(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public Object j3() {
        return null;
    }

    public boolean j4(String arg0, OutputStream arg1, HttpUtils.ProgressListener arg2) {
        return false;
    }

    public boolean j5() {
        return false;
    }

    public ActionMessage j6(String arg0, String arg1) {
        return null;
    }

    public ActionMessage j7(String arg0, boolean arg1) {
        return null;
    }

    public ActionMessage j8(String arg0) {
        return null;
    }

    public VoActionResult j9(String arg0) {
        return null;
    }

    public void ja(Object arg0, String arg1, String arg2, Object arg3) {

    }

    public void jb(Object arg0, String arg1, Object arg2) {

    }

    public String k(String arg0, String arg1) {
        return null;
    }

    public boolean k1(String arg0) {
        return false;
    }

    public CouponItemMeta k2(String arg0, String arg1, String arg2) {
        return null;
    }

    public Object k3(String arg0) {
        return null;
    }

    public AgreeUsersMeta k4(String arg0, String arg1, String arg2) {
        return null;
    }

    public void k5(Object arg0, Object arg1) {

    }

    public AppStartup k6(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) {
        return null;
    }

    public OrderItemMeta k7(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10, String arg11, String arg12, String arg13, String arg14, String arg15, String arg16, String arg17, String arg18) {
        return null;
    }

    public CouponItemMeta k8(String arg0) {
        return null;
    }

    public Object k9(String arg0, int arg1, int arg2) {
        return null;
    }

    public ActionMessage ka(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, int arg7, String arg8, String arg9) {
        return null;
    }

    public AccountInfoMeta kb(String arg0, String arg1, Float arg2, String arg3) {
        return null;
    }

    public String l(String arg0, String arg1) {
        return null;
    }

    public Contact l0(String arg0, String arg1, String arg2) {
        return null;
    }

    public AppStartup l1(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) {
        return null;
    }

    public CouponItemMeta l2(String arg0) {
        return null;
    }

    public CommentBvos l4(String arg0, String arg1, String arg2) {
        return null;
    }

    public void l5(Object arg0, String arg1, String arg2, String arg3, Object arg4) {

    }

    public AppStartup l6(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public OrderItemMeta l7(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10, String arg11, String arg12, String arg13, String arg14, String arg15, String arg16, String arg17, String arg18, String arg19) {
        return null;
    }

    public void l8(Object arg0, String arg1, Object arg2) {

    }

    public Object l9(String arg0) {
        return null;
    }

    public ActionMessage la(String arg0, String arg1, String arg2, String arg3, String arg4) {
        return null;
    }

    public List<BankInfoMeta> lb() {
        return null;
    }

    public ActionMessage m(String arg0, String arg1, String arg2, String arg3, int arg4) {
        return null;
    }

    public ActionMessage m0(String arg0) {
        return null;
    }

    public void m1(Object arg0, String arg1, int arg2, String arg3, Object arg4) {

    }

    public CouponItemMetas m2(String arg0, int arg1) {
        return null;
    }

    public DiscoverUsers m3(String arg0, String arg1, String arg2) {
        return null;
    }

    public String m4(String arg0) {
        return null;
    }

    public void m5(Object arg0, String arg1, Object arg2) {

    }

    public AppStartup m6(String arg0, String arg1, String arg2, String arg3, String arg4) {
        return null;
    }

    public Map<String,String> m7(List<String> arg0) {
        return null;
    }

    public OrderRemoveMeta m8(String arg0, String arg1) {
        return null;
    }

    public Object m9(String arg0, String arg1, String arg2, String arg3, int arg4, String arg5, String arg6, String arg7, String arg8, String arg9) {
        return null;
    }

    public CouponItemMeta ma(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, int arg6) {
        return null;
    }

    public OrderWithdrawMetas mb(String arg0, int arg1, String arg2, String arg3) {
        return null;
    }

    public void n(String arg0, String arg1, String arg2, String arg3) {

    }

    public void n1(Object arg0, String arg1, String arg2, Object arg3) {

    }

    public Object n4(String arg0) {
        return null;
    }

    public void n5(Object arg0, Object arg1) {

    }

    public ActionMessage n6(String arg0, String arg1) {
        return null;
    }

    public ActionMessage n7(String arg0) {
        return null;
    }

    public ActionMessage n8(String arg0, String arg1) {
        return null;
    }

    public Object n9(String arg0, int arg1, int arg2, String arg3) {
        return null;
    }

    public CouponItemMeta na(String arg0, String arg1, String arg2) {
        return null;
    }

    public void nb(Object arg0, Object arg1) {

    }

    public AddressAreaMetas o(String arg0) {
        return null;
    }

    public MixFeedBvo o1(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public CouponItemMetas o2(String arg0, String arg1, String arg2) {
        return null;
    }

    public Object o4(String arg0, String arg1) {
        return null;
    }

    public void o5(Object arg0, String arg1, Object arg2) {

    }

    public ActionMessage o6() {
        return null;
    }

    public OrderPayParams o7(String arg0, String arg1, String arg2, float arg3, float arg4) {
        return null;
    }

    public void o8(Object arg0, String arg1, String arg2, Object arg3) {

    }

    public Object o9(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public void oa(Object arg0, String arg1, String arg2, String arg3, String arg4, Object arg5) {

    }

    public WelvivoResult ob(String arg0) {
        return null;
    }

    public void p(Object arg0, Object arg1) {

    }

    public ActionMessage p0(String arg0) {
        return null;
    }

    public AccountMeta p1() {
        return null;
    }

    public GrabResultMeta p3(String arg0, String arg1, String arg2) {
        return null;
    }

    public TalkPostData p4(String arg0, String arg1) {
        return null;
    }

    public void p5(Object arg0, String arg1, int arg2, Object arg3) {

    }

    public VoSendSmsResult p6(int arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public PayInfoMeta p7(String arg0, String arg1) {
        return null;
    }

    public VoActionResult p9(String arg0) {
        return null;
    }

    public ActionMessage pa(String arg0) {
        return null;
    }

    public FormJobBvo pb() {
        return null;
    }

    public CommentBvo postComment(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7) {
        return null;
    }

    public LikeResult q(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public String q0(String arg0) {
        return null;
    }

    public AccountHistory q1(String arg0, String arg1) {
        return null;
    }

    public ClipItemPage q3(String arg0, String arg1, String arg2) {
        return null;
    }

    public void q4(Object arg0, Object arg1) {

    }

    public void q5(Object arg0, String arg1, int arg2, Object arg3) {

    }

    public ActionMessage q6(String arg0, String arg1, String arg2) {
        return null;
    }

    public PayReportRespMeta q7(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public LikeResult q8(String arg0) {
        return null;
    }

    public void q9(Object arg0, String arg1, String arg2, String arg3, Object arg4) {

    }

    public ResultMessage qa(String arg0) {
        return null;
    }

    public Object qb(String arg0) {
        return null;
    }

    public void r(Object arg0, String arg1, String arg2, Object arg3) {

    }

    public AdItemMetas r1() {
        return null;
    }

    public ThemeApp r4(String arg0) {
        return null;
    }

    public void r5(Object arg0, String arg1, String arg2, int arg3, Object arg4) {

    }

    public MemberVerifyMeta r6(String arg0, String arg1) {
        return null;
    }

    public void r7(Object arg0, Object arg1) {

    }

    public void r8(String arg0) {

    }

    public void r9(Object arg0, String arg1, Object arg2) {

    }

    public ActionMessage ra(String arg0) {
        return null;
    }

    public Object rb(String arg0) {
        return null;
    }

    public Object s(String arg0, String arg1, String arg2) {
        return null;
    }

    public String s0(long arg0, int arg1, String arg2) {
        return null;
    }

    public List<SecondHandTypeMeta> s1(String arg0) {
        return null;
    }

    public ServiceList s3(String arg0, int arg1, String arg2, String arg3, String arg4, String arg5) {
        return null;
    }

    public String s4(long arg0, String arg1) {
        return null;
    }

    public void s5(Object arg0, String arg1, String arg2, Object arg3) {

    }

    public MemberVerifyMeta s6(String arg0, String arg1, String arg2) {
        return null;
    }

    public void s7(Object arg0, Object arg1) {

    }

    public void s8() {

    }

    public void s9(Object arg0, String arg1, String arg2, String arg3, String arg4, String arg5, Object arg6) {

    }

    public String sa(String arg0, String arg1, long arg2) {
        return null;
    }

    public JobActionResult sb(String arg0) {
        return null;
    }

    public AppDistrict t() {
        return null;
    }

    public NormalResultCode t0(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8) {
        return null;
    }

    public Object t2() {
        return null;
    }

    public void t3(Object arg0, Object arg1) {

    }

    public TokenMeta t4() {
        return null;
    }

    public void t5(Object arg0, String arg1, int arg2, Object arg3) {

    }

    public ActionMessage t6(Object arg0, String arg1) {
        return null;
    }

    public void t7(Object arg0, String arg1, String arg2, int arg3, String arg4, String arg5, String arg6, String arg7, String arg8, Object arg9) {

    }

    public void t8(Object arg0, String arg1, Object arg2) {

    }

    public void t9(Object arg0, Object arg1) {

    }

    public MixFeedBvo tb(String arg0, String arg1, String arg2) {
        return null;
    }

    public void u(String arg0) {

    }

    public String u0(String arg0) {
        return null;
    }

    public AppCounts u1(String arg0) {
        return null;
    }

    public void u2(Object arg0, String arg1, Object arg2) {

    }

    public void u3(Object arg0, Object arg1) {

    }

    public UserBasicMeta u4(String arg0) {
        return null;
    }

    public void u5(Object arg0, String arg1, Object arg2) {

    }

    public ActionMessage u6(String arg0, String arg1) {
        return null;
    }

    public void u7(Object arg0, String arg1, Object arg2) {

    }

    public void u8(Object arg0, int arg1, Object arg2) {

    }

    public Object u9(String arg0) {
        return null;
    }

    public MixFeedBvo ub(String arg0, String arg1, String arg2, String arg3, String arg4) {
        return null;
    }

    public void v(Object arg0, Object arg1) {

    }

    public void v0(Object arg0, String arg1, String arg2, Object arg3) {

    }

    public Object v1(String arg0, String arg1, String arg2) {
        return null;
    }

    public DiscoverDiscover v2(String arg0) {
        return null;
    }

    public OrderDetailMeta v3(String arg0) {
        return null;
    }

    public List<MyCommentBvo> v4(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public MixFeedBvo v5(String arg0, String arg1, String arg2) {
        return null;
    }

    public ActionMessage v6(String arg0, String arg1) {
        return null;
    }

    public PortalRegion v7(String arg0) {
        return null;
    }

    public void v8(Object arg0, String arg1, Object arg2) {

    }

    public Object v9(String arg0, String arg1) {
        return null;
    }

    public MpMessageBvo va(String arg0, String arg1, String arg2) {
        return null;
    }

    public Object vb() {
        return null;
    }

    public ActionMessage w0(String arg0) {
        return null;
    }

    public GroupMetas w2(String arg0, String arg1, String arg2) {
        return null;
    }

    public OrderDefaultsMeta w3() {
        return null;
    }

    public VoUserExt w4(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) {
        return null;
    }

    public LikeResult w5(String arg0, boolean arg1) {
        return null;
    }

    public ActionMessage w6(String arg0) {
        return null;
    }

    public PortalStartup w7(String arg0) {
        return null;
    }

    public JobActionResult w8(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5) {
        return null;
    }

    public String w9(long arg0) {
        return null;
    }

    public Object wb(String arg0) {
        return null;
    }

    public CouponItemMeta x0(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, int arg6, String arg7) {
        return null;
    }

    public OrderDeliveryMeta x3(String arg0) {
        return null;
    }

    public LikeCommentMeta x5(String arg0, int arg1, String arg2) {
        return null;
    }

    public ActionMessage x6(String arg0, String arg1) {
        return null;
    }

    public ActionMessage x7(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, int arg8, String arg9, String arg10, String arg11, String arg12, String arg13, String arg14, int arg15, String arg16, String arg17, String arg18, String arg19, String arg20, String arg21, String arg22) {
        return null;
    }

    public Object x8() {
        return null;
    }

    public String x9() {
        return null;
    }

    public Object xb(String arg0, String arg1) {
        return null;
    }

    public void y(Object arg0, String arg1, String arg2, int arg3, Object arg4) {

    }

    public void y0(Object arg0, String arg1, String arg2, int arg3, int arg4, String arg5, Object arg6) {

    }

    public DiscoverMyGroups y2() {
        return null;
    }

    public void y5(Object arg0, Object arg1) {

    }

    public ActionMessage y6(String arg0) {
        return null;
    }

    public ActionMessage y7(String arg0, String arg1, String arg2, String arg3) {
        return null;
    }

    public Object y8(String arg0) {
        return null;
    }

    public String y9(String arg0, long arg1) {
        return null;
    }

    public QiniuUploadResult ya(String arg0, String arg1, String arg2) {
        return null;
    }

    public WelvivoResult yb(String arg0) {
        return null;
    }

    public AppStartup z(String arg0, String arg1, String arg2) {
        return null;
    }

    public OrderProductMeta z0(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, int arg7, int arg8, String arg9, int arg10, int arg11, int arg12, String arg13, String arg14, String arg15, int arg16, String arg17, int arg18) {
        return null;
    }

    public void z1(Object arg0, String arg1, String arg2, String arg3, Object arg4) {

    }

    public DiscoverUsers z2(String arg0, String arg1, String arg2) {
        return null;
    }

    public OrderItemMeta z3(String arg0) {
        return null;
    }

    public UserGradeShareMeta z4() {
        return null;
    }

    public void z5(Object arg0, String arg1, String arg2, String arg3, Object arg4) {

    }

    public ActionMessage z6(String arg0) {
        return null;
    }

    public ActionMessage z7(String arg0) {
        return null;
    }

    public void z8(Object arg0, String arg1, String arg2, String arg3, String arg4, String arg5, Object arg6) {

    }

    public String z9(PostTicket arg0) {
        return null;
    }

    public QiniuUploadResult za(String arg0, String arg1, String arg2) {
        return null;
    }

    public Object zb(JobBvo arg0) {
        return null;
    }
}
