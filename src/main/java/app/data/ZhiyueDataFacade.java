/*
 * Puts one ApiService and a set of content providers and local caches behind a single object, so
 * callers reach server data through one place. The constructor fixes the identity values, builds
 * the ApiService, copies saved SNS values from UserSettings into the auth handler, and only then
 * builds the providers, most of which share that ApiService and the DeviceInfo. Most methods pass
 * their arguments straight to api or to one provider. The rest add local work around the call:
 * serializing a meta before posting it, parsing raw text with api.h3(), storing startup and portal
 * data, or editing the VoUserMe from meProvider.d(LOCAL) after the server reports success.
 */
package app.data;

import android.text.TextUtils;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessageWithToken;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.AppDistrict;
import com.dormevio.zhiyue.android.api.model.meta.AppResourceBvo;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.AppVersion;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.AudioDefineBean;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.api.model.meta.BlockedUserList;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.api.model.meta.CallByPrivacyBean;
import com.dormevio.zhiyue.android.api.model.meta.ClearMsgResult;
import com.dormevio.zhiyue.android.api.model.meta.ClickDiversionsBean;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.CommunityInfo;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageListBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.CoverBvo;
import com.dormevio.zhiyue.android.api.model.meta.DataMessage;
import com.dormevio.zhiyue.android.api.model.meta.DefaultKeyword;
import com.dormevio.zhiyue.android.api.model.meta.DeleteServiceResult;
import com.dormevio.zhiyue.android.api.model.meta.DirectService;
import com.dormevio.zhiyue.android.api.model.meta.DiversTagsBean;
import com.dormevio.zhiyue.android.api.model.meta.GetGranted;
import com.dormevio.zhiyue.android.api.model.meta.GetOpenTheDoor;
import com.dormevio.zhiyue.android.api.model.meta.HostQueryResult;
import com.dormevio.zhiyue.android.api.model.meta.InitMenuBvo;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.api.model.meta.LoginUiInfo;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.api.model.meta.MetaWithContent;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpColumnBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpGroupsItem;
import com.dormevio.zhiyue.android.api.model.meta.MpInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageListBvo;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.api.model.meta.PayInfoResult;
import com.dormevio.zhiyue.android.api.model.meta.PostArticleConfigResult;
import com.dormevio.zhiyue.android.api.model.meta.ProfileShopTabResult;
import com.dormevio.zhiyue.android.api.model.meta.QueryResult;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.api.model.meta.SendContactMsgReqDto;
import com.dormevio.zhiyue.android.api.model.meta.ServiceList;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.model.meta.TalkPostData;
import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.api.model.meta.UserInfoExpert;
import com.dormevio.zhiyue.android.api.model.meta.UserSignLog;
import com.dormevio.zhiyue.android.api.model.meta.VideoRuleDefineBean;
import com.dormevio.zhiyue.android.api.model.meta.VideoRuleLimitBean;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.model.meta.VoArticles;
import com.dormevio.zhiyue.android.api.model.meta.VoAsInfo;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.api.model.meta.VoCss;
import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackage;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoSearchResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.api.model.meta.VoUserExt;
import com.dormevio.zhiyue.android.api.model.meta.VoUserFeeds;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.api.model.meta.WaitMeReplyBvo;
import com.dormevio.zhiyue.android.api.model.meta.WalletMeta;
import com.dormevio.zhiyue.android.api.model.meta.dating.MpViewListBvo;
import com.dormevio.zhiyue.android.api.model.meta.dating.RomeoUserInfoResult;
import com.dormevio.zhiyue.android.api.model.meta.dating.UserSelfHtmlBvo;
import com.dormevio.zhiyue.android.api.model.meta.localservice.ServiceInfoResultMeta;
import com.dormevio.zhiyue.android.api.model.meta.localservice.ServiceTypeMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketGetMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiveMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketStatusMeta;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ClerkBean;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ClerkResult;
import com.dormevio.zhiyue.android.api.model.meta.ticket.MyTicketList;
import com.dormevio.zhiyue.android.api.model.meta.ticket.PostTicket;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ScanTicketResult;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketBuyResult;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketItemsNewBvo;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketRecommend;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketReport;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketSeckillBvo;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.CategorieBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.FormJobBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.HomeBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.JobActionResult;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.JobBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.ResumeBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.SearchFoundBean;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.WelvivoResult;
import com.dormevio.zhiyue.android.api.provider.AppVersionProvider;
import com.dormevio.zhiyue.android.api.provider.ArticlesProvider;
import com.dormevio.zhiyue.android.api.provider.BuildParamProvider;
import com.dormevio.zhiyue.android.api.provider.ClipItemProvider;
import com.dormevio.zhiyue.android.api.provider.ColumnProvider;
import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod;
import com.dormevio.zhiyue.android.api.provider.ContribProvider;
import com.dormevio.zhiyue.android.api.provider.CouponProvider;
import com.dormevio.zhiyue.android.api.provider.CoverProvider;
import com.dormevio.zhiyue.android.api.provider.MessagesProvider;
import com.dormevio.zhiyue.android.api.provider.MixFeedProvider;
import com.dormevio.zhiyue.android.api.provider.MpMessageProvider;
import com.dormevio.zhiyue.android.api.provider.OrderDeliveryProvider;
import com.dormevio.zhiyue.android.api.provider.PersonalMessageProvider;
import com.dormevio.zhiyue.android.api.provider.PortalAppsProvider;
import com.dormevio.zhiyue.android.api.provider.ScoreRuleProvider;
import com.dormevio.zhiyue.android.api.provider.SocialShareProvider;
import com.dormevio.zhiyue.android.api.provider.SpItemProvider;
import com.dormevio.zhiyue.android.api.provider.StreetProvider;
import com.dormevio.zhiyue.android.api.provider.UserFeedsProvider;
import com.dormevio.zhiyue.android.api.provider.UserFollowProvider;
import com.dormevio.zhiyue.android.api.provider.UserMeProvider;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.AccountHistory;
import com.dormevio.zhiyue.android.model.meta.ArticleHotWord;
import com.dormevio.zhiyue.android.model.meta.ad.AdItemMetas;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.model.meta.app.BookmarkApps;
import com.dormevio.zhiyue.android.model.meta.app.PortalAll;
import com.dormevio.zhiyue.android.model.meta.app.PortalApps;
import com.dormevio.zhiyue.android.model.meta.article.ActionCommentAccept;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCommonTemplate;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;
import com.dormevio.zhiyue.android.model.meta.article.ArticleIssue;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMetas;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.model.meta.article.ShareArticleMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingTasksWithDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverMyGroups;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMetas;
import com.dormevio.zhiyue.android.model.meta.chatting.Sticker;
import com.dormevio.zhiyue.android.model.meta.chatting.WhoCallMeMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.WhoViewMeMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponClipMetas;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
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
import com.dormevio.zhiyue.android.model.meta.message.Messages;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountWithdrawQuotaMeta;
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
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayReportRespMeta;
import com.dormevio.zhiyue.android.model.meta.personal.CommentMessageListBvo;
import com.dormevio.zhiyue.android.model.meta.personal.Message2MeListBvo;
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
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.model.meta.selectApp.MatchAppResult;
import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AccountMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressAreaMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanFavorMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanLikeMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProviderCategoryMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderModifyMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ProductModifyMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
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
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.user.SkillResBean;
import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.model.meta.user.WxAccessToken;
import com.dormevio.zhiyue.android.model.meta.user.WxUserInfo;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeResult;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankResult;
import com.dormevio.zhiyue.android.model.meta.userfollow.LocalContactMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsResultMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DigestUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.ContentFetcher;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.utils.http.SnsAuthHandler;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidHistoryBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListHeadMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.dormevio.zhiyue.android.view.activity.livebase.model.BaseResponse;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.BalanceDailyMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.RedPacketsMeta;
import com.qiniu.android.utils.Json;

import app.api.ApiService;
import api.KeyGenerator;
import auth.AuthHandler;
import app.cache.store.AppDigestCache;
import app.cache.store.AudioCache;
import app.cache.store.CssCache;
import app.cache.store.DraftCache;
import app.cache.store.RegionCache;
import app.cache.store.ReverseCache;
import app.cache.store.SquareReadCache;
import app.cache.store.UserActivitiesCache;
import callback.JsonResponseCallback;
import app.util.DeviceInfo;
import draft.DraftJson;
import json.JsonParser;
import json.JsonSerializer;
import parser.DraftMetaParser;
import http.HttpResponse;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类返回的是经过处理后的数据
 */
public class ZhiyueDataFacade {

	/**
	 * settings is the source the constructor restores SNS values from, and the target of m9, n9,
	 * saveSnsTokens and saveSnsAccessToken.
	 */
	public final UserSettings settings;

	/**
	 * Built once, by KeyGenerator.makeCacheKey, from the text of userId and the device id.
	 * Reassigning userId later does not change it, and getCacheKey returns whatever this field
	 * holds.
	 */
	public String cacheKey;
	public String channel;
	/**
	 * Public and non-final, like the other identity fields. Methods here only read them.
	 * ApiService received userId, sessionToken, channel and clientId as constructor arguments, so
	 * reassigning a field afterwards does not reach api.
	 */
	public String userId;
	public String deviceId;
	public String sessionToken;
	public String clientId;
	public String packageName;
	public String traceId;

	/**
	 * Assigned once, in the constructor. Every api-backed method reads this field at call time,
	 * while the providers received the instance that existed when they were built.
	 */
	public ApiService api;

	/**
	 * Field names do not match the types they hold: accountProvider is a ColumnProvider,
	 * ticketProvider an ArticlesProvider, orderProvider a SocialShareProvider and clipProvider a
	 * UserFollowProvider. Find uses by type rather than by name.
	 */
	public final ColumnProvider accountProvider;
	public final CoverProvider contentProvider;
	public final UserFeedsProvider feedProvider;
	public final PersonalMessageProvider userProvider;
	/**
	 * DraftCache, SquareReadCache, RegionCache and AppDigestCache are built from deviceInfo alone,
	 * without api. getDrafts and saveDrafts, getSquareAd, getRegion, and loadDigestMap and
	 * saveDigest reach them.
	 */
	public final DraftCache deviceProvider;
	public final UserMeProvider meProvider;
	public final SquareReadCache localStoreProvider;
	public final ClipItemProvider serviceProvider;
	public final ArticlesProvider ticketProvider;
	public final UserActivitiesCache sessionProvider;
	public final ReverseCache contactProvider;
	public final ContribProvider contribProvider;
	public final AudioCache draftProvider;
	public final CssCache cssProvider;
	public final BuildParamProvider buildProvider;
	public final MpMessageProvider messageProvider;
	public final PortalAppsProvider regionProvider;
	public final SocialShareProvider orderProvider;
	public final UserFollowProvider clipProvider;
	public final MessagesProvider startupProvider;
	public final SpItemProvider productProvider;
	public final RegionCache portalProvider;
	public final CouponProvider couponProvider;
	public final ScoreRuleProvider scoreProvider;
	public final StreetProvider grabProvider;
	public final OrderDeliveryProvider deliveryProvider;
	public final MixFeedProvider mixFeedProvider;
	public final AppVersionProvider versionProvider;
	public final AppDigestCache loginProvider;

	// # 构造方法
	public ZhiyueDataFacade(String userId, String sessionToken, String baseUrl, String imgBaseUrl,
			String uploadBaseUrl, String magicCode, String gateway, String channel, String source,
			boolean useHttpDnsToGetIp, boolean rebuild, DeviceInfo deviceInfo, UserSettings settings,
			String zyPackageName, String clientId, String zyVersion) {

		// Assigned first, because restoreSnsTokens, s9 and t9 below read from settings while the
		// constructor is still running.
		this.settings = settings;

		// deviceInfo.getDeviceId() feeds both the cache key and deviceId. "" + userId turns a null userId
		// into the text "null" rather than failing, so a facade built without a user still gets a
		// key.
		this.cacheKey = KeyGenerator.makeCacheKey("" + userId, deviceInfo.getDeviceId());
		// 设置API包名
		final String zhiyuePackageName = ZhiyueApplication.getInstance().getString(
				R.string.pkgName);
		// These values are stored unchanged. The getters near the end return them, not anything
		// read back from api.
		this.channel = channel;
		this.userId = userId;
		// This is a second getDeviceId() call. cacheKey was built from the first call, a few
		// statements earlier.
		this.deviceId = deviceInfo.getDeviceId();
		this.sessionToken = sessionToken;
		this.clientId = clientId;
		// packageName, which getPackageName() returns, comes from the pkgName string resource. ApiService is
		// given zyPackageName instead, and nothing here ties the two together.
		this.packageName = zhiyuePackageName;
		// traceId is computed only here, so getTraceId() returns the same value for the whole life of the
		// facade. It is built from the resource package name, not from zyPackageName.
		this.traceId = buildTraceId(sessionToken, zhiyuePackageName);

		// ApiService has to exist before restoreSnsTokens, s9 and t9 run, because they reach the auth handler
		// through getAuthHandler(), which asks api.getAuthHandler(). Every provider below also
		// takes api, so this line must stay above them.
		api = new ApiService(userId, sessionToken, baseUrl,
				imgBaseUrl, uploadBaseUrl, magicCode, gateway, channel, source,
				useHttpDnsToGetIp, rebuild, zyPackageName, clientId, zyVersion);

		// restore the saved SNS auth values into the auth handler
		restoreSnsTokens();
		// After restoreSnsTokens, s9 and then t9 each read one more saved value from settings and
		// pass it to the SnsAuthHandler, through m and o. A blank value is skipped.
		s9();
		t9();

		// ----------- DataProvider 初始化 ----------------
		accountProvider = new ColumnProvider(deviceInfo, api);
		// Every provider from here down is built after api and after the auth restores. All get
		// the same deviceInfo, most also get api, and buildProvider also gets settings.
		contentProvider = new CoverProvider(deviceInfo, api);
		feedProvider = new UserFeedsProvider(deviceInfo, api);
		userProvider = new PersonalMessageProvider(deviceInfo, api);
		deviceProvider = new DraftCache(deviceInfo);
		meProvider = new UserMeProvider(deviceInfo, api);
		localStoreProvider = new SquareReadCache(deviceInfo);
		serviceProvider = new ClipItemProvider(deviceInfo, api);
		ticketProvider = new ArticlesProvider(deviceInfo, api);
		sessionProvider = new UserActivitiesCache(deviceInfo, api);
		contactProvider = new ReverseCache(deviceInfo, api);
		contribProvider = new ContribProvider(deviceInfo, api);
		draftProvider = new AudioCache(deviceInfo, api);
		cssProvider = new CssCache(deviceInfo, api);
		// This is the only provider that is also given settings. saveBuildParam, savePortalStartup
		// and cacheStartup all pass BuildParam values to it through d.
		buildProvider = new BuildParamProvider(deviceInfo, settings, api);
		messageProvider = new MpMessageProvider(deviceInfo, api);
		regionProvider = new PortalAppsProvider(deviceInfo, api);
		orderProvider = new SocialShareProvider(deviceInfo, api);
		clipProvider = new UserFollowProvider(deviceInfo, api);
		startupProvider = new MessagesProvider(deviceInfo, api);
		productProvider = new SpItemProvider(deviceInfo, api);
		portalProvider = new RegionCache(deviceInfo);
		couponProvider = new CouponProvider(deviceInfo, api);
		scoreProvider = new ScoreRuleProvider(deviceInfo, api);
		grabProvider = new StreetProvider(deviceInfo, api);
		deliveryProvider = new OrderDeliveryProvider(deviceInfo, api);
		mixFeedProvider = new MixFeedProvider(deviceInfo, api);
		versionProvider = new AppVersionProvider(deviceInfo, api);
		loginProvider = new AppDigestCache(deviceInfo);
	}

	/**
	 * cacheStartup caches the response before the auth check. api.s8() runs whenever getAuth() is 0, even if
	 * getResult() is non-zero and cacheStartup stored nothing. z6 and q6 follow the same rule.
	 */
	public AppStartup getAppStartup(String s1, String s2, String s3, String s4, String s5) throws DataParserException,
			HttpException {
		// All five strings go to api unchanged. A null startup stores nothing, skips the s8 call
		// and is returned as null.
		AppStartup startup = api.getAppStartup(s1, s2, s3, s4, s5);
		cacheStartup(startup);
		if (startup != null && startup.getAuth() == 0) {
			api.s8();
		}
		return startup;
	}

	/**
	 * Asynchronous counterpart of updateSkillDesc(String), with different local effects. On
	 * success it sets skillDesc rather than desc, may take isWarmUser and helpUser from the
	 * response, and resets the expert's audit state.
	 */
	public void updateSkillDesc(Object tag, String skillDesc, JsonResponseCallback callback) {
		// api sees the wrapper, not callback. So parsing is fixed to SkillResBean, and the local
		// user is edited before callback.onResponse runs.
		JsonResponseCallback wrapper = new JsonResponseCallback() {
			@Override
			public void onResponse(HttpResponse response) throws IOException {
				super.onResponse(response);
				// Only a successful response edits local state. A failed one goes straight to the
				// forward at the end.
				if (response.isSuccess()) {
					SkillResBean bean = (SkillResBean) response.getData();
					try {
						// If meProvider.d returns null, setSkillDesc throws. The general catch
						// below drops that exception, and callback is still notified.
						VoUserMe me = ZhiyueDataFacade.this.meProvider.d(ContentProviderTemplateMethod.ExcuteType.LOCAL);
						me.setSkillDesc(skillDesc);
						if (bean != null && bean.getData() != null) {
							// isWarmUser is replaced only when it passes StringUtils.isNotBlank, while
							// helpUser is copied unconditionally.
							if (StringUtils.isNotBlank(bean.getData().getIsWarmUser())) {
								me.setIsWarmUser(bean.getData().getIsWarmUser());
							}
							me.setHelpUser(bean.getData().getHelpUser());
						}
						// Both branches end with audit set to 1. A missing expert is created with
						// only audit set. An existing one also has like and likeCount reset to 0,
						// so an earlier like count does not carry over to the new description.
						UserInfoExpert expert = me.getExpert();
						if (expert == null) {
							expert = new UserInfoExpert();
							expert.setAudit(1);
							me.setExpert(expert);
						} else {
							expert.setAudit(1);
							expert.setLike(0);
							expert.setLikeCount(0);
						}
						// A JsonFormaterException from meProvider.g is printed here, inside the
						// outer try, so the outer catches never see it.
						try {
							ZhiyueDataFacade.this.meProvider.g(me);
						} catch (JsonFormaterException e) {
							e.printStackTrace();
						}
					} catch (DataParserException e) {
						e.printStackTrace();
					} catch (HttpException e) {
						e.printStackTrace();
					} catch (NetworkUnusableException e) {
						e.printStackTrace();
					} catch (Exception e) {
					}
				}
				// The forward runs after the local edit, and for failed responses too. A null
				// callback is allowed and is skipped.
				JsonResponseCallback outer = callback;
				if (outer != null) {
					outer.onResponse(response);
				}
			}

			// parserResultBean is fixed here instead of being taken from callback, so the
			// SkillResBean cast above always matches the parsed type.
			@Override
			public Class parserResultBean() {
				return SkillResBean.class;
			}
		};
		api.updateSkillDesc(tag, skillDesc, wrapper);
	}

	/**
	 * Serializes the meta to JSON and posts it. A null meta, any exception from the serializer, or
	 * a result for which StringUtils.isBlank holds all return code -1 with an empty message, and no
	 * request is sent.
	 */
	public ActionMessage createProviderCategory(CreateProviderCategoryMeta metaBean) throws HttpException, DataParserException {
		if (metaBean == null)
			return new ActionMessage(-1, "");
		String data;
		try {
			data = JsonSerializer.toJson(metaBean);
		} catch (Exception e) {
			e.printStackTrace();
			// Turning a serializer failure into "" lets the single isBlank check below cover both
			// a failed and an empty serialization. The caller then sees one shape of -1 result.
			data = "";
		}
		if (StringUtils.isBlank(data)) {
			return new ActionMessage(-1, "");
		}
		// HttpException and DataParserException from the post itself are not caught and reach the
		// caller, unlike serialization errors.
		return api.createProviderCategory(data);
	}

	/**
	 * Same serialize-then-post rule as createProviderCategory. The -1 result is a CreateOrderRespMeta here.
	 */
	public CreateOrderRespMeta createOrder(CreateOrderMeta metaBean) throws HttpException, DataParserException {
		if (metaBean == null)
			return new CreateOrderRespMeta(-1, "");
		String data;
		try {
			data = JsonSerializer.toJson(metaBean);
		} catch (Exception e) {
			e.printStackTrace();
			data = "";
		}
		if (StringUtils.isBlank(data)) {
			return new CreateOrderRespMeta(-1, "");
		}
		return api.createOrder(data);
	}

	/**
	 * Same serialize-then-post rule as createProviderCategory. The -1 result is a CreateProductRespMeta here.
	 */
	public CreateProductRespMeta createProduct(ProductMeta metaBean) throws HttpException, DataParserException {
		if (metaBean == null)
			return new CreateProductRespMeta(-1, "");
		String data;
		try {
			data = JsonSerializer.toJson(metaBean);
		} catch (Exception e) {
			e.printStackTrace();
			data = "";
		}
		if (StringUtils.isBlank(data)) {
			return new CreateProductRespMeta(-1, "");
		}
		return api.createProduct(data);
	}

	/**
	 * list starts empty, so when parsing fails the catch path stores and returns an empty list. An
	 * IOException, including one from saveDrafts, reaches the caller.
	 */
	public List<Draft> getDrafts(DraftType type) throws IOException {
		List<Draft> list = new ArrayList<>();
		try {
			// deviceProvider.getDraft supplies the stored text for this type, and the parser from
			// api.h3() turns it into Draft objects for the same type.
			list = api.h3().parseDrafts(deviceProvider.getDraft(type), type);
		} catch (DataParserException e) {
			// unreadable drafts are replaced by an empty list
			saveDrafts(list, type);
		}
		// On success this is the parsed list. After a parse failure it is the empty ArrayList that
		// was just passed to saveDrafts.
		return list;
	}

	/**
	 * The cached user is changed only after a result of 0. Name and avatar are copied only where
	 * StringUtils.isNotBlank holds, so other cached values are kept. If meProvider returns no user, nothing
	 * is cached. An exception while reading or writing the local copy reaches the caller even
	 * though the server call already returned 0.
	 */
	public ResultMessage updateUserNameAndAvatar(String name, String avatar) throws HttpException,
			DataParserException, NetworkUnusableException, IOException,
			JsonFormaterException {
		ResultMessage result = api.updateUserNameAndAvatar(name, avatar);
		if (result.getResult() == 0) {
			VoUserMe user = meProvider.d(ContentProviderTemplateMethod.ExcuteType.LOCAL);
			if (user != null) {
				if (StringUtils.isNotBlank(name)) {
					user.setName(name);
				}
				if (StringUtils.isNotBlank(avatar)) {
					user.setAvatar(avatar);
				}
				// The whole VoUserMe goes to meProvider.g, so fields not touched here are handed
				// back exactly as they were obtained.
				meProvider.g(user);
			}
		}
		return result;
	}

	public NormalResultCode saveTicket(PostTicket ticket)
			throws HttpException, IOException, DataParserException,
			NetworkUnusableException {
		// api.saveTicket returns the raw response text and parsing happens here. A malformed body
		// therefore surfaces as DataParserException after the request has already been made.
		String data = api.saveTicket(ticket);
		return api.h3().parseNormalResultCode(data);
	}

	/**
	 * Same rule as updateUserNameAndAvatar, extended to gender and birth. Each field is copied only
	 * where StringUtils.isNotBlank holds.
	 */
	public UpdateUserResult updateUser(String name, String avatar, String gender,
			String birth) throws HttpException, DataParserException,
			NetworkUnusableException, IOException, JsonFormaterException {
		UpdateUserResult result = api.updateUser(name, avatar, gender, birth);
		if (result.getResult() == 0) {
			VoUserMe user = meProvider.d(ContentProviderTemplateMethod.ExcuteType.LOCAL);
			if (user != null) {
				if (StringUtils.isNotBlank(name)) {
					user.setName(name);
				}
				if (StringUtils.isNotBlank(avatar)) {
					user.setAvatar(avatar);
				}
				if (StringUtils.isNotBlank(gender)) {
					user.setGender(gender);
				}
				if (StringUtils.isNotBlank(birth)) {
					user.setBirth(birth);
				}
				// Example: name "A" with empty avatar, gender and birth changes only the name. A
				// call with all four empty still hands the unchanged user to meProvider.g.
				meProvider.g(user);
			}
		}
		return result;
	}

	/**
	 * Same rule as updateUser, plus the region returned by the server.
	 */
	public UpdateUserResult updateUser(String name, String avatar, String gender, String birth, String regionId)
			throws HttpException, DataParserException, NetworkUnusableException, IOException,
			JsonFormaterException {
		// regionId is only sent. What reaches portalProvider and the user is the PortalRegion the
		// server returns, not regionId itself.
		UpdateUserResult result = api.updateUser(name, avatar, gender, birth, regionId);
		if (result.getResult() == 0) {
			VoUserMe user = meProvider.d(ContentProviderTemplateMethod.ExcuteType.LOCAL);
			if (user != null) {
				if (StringUtils.isNotBlank(name)) {
					user.setName(name);
				}
				if (StringUtils.isNotBlank(avatar)) {
					user.setAvatar(avatar);
				}
				if (StringUtils.isNotBlank(gender)) {
					user.setGender(gender);
				}
				if (StringUtils.isNotBlank(birth)) {
					user.setBirth(birth);
				}
				// The region is applied only when it is present and its appId passes
				// StringUtils.isNotBlank. It goes to portalProvider.saveRegion as well as onto the cached user.
				PortalRegion region = result.getRegion();
				if (region != null && StringUtils.isNotBlank(region.getAppId())) {
					portalProvider.saveRegion(region);
					user.setRegion(region);
				}
				meProvider.g(user);
			}
		}
		return result;
	}

	/**
	 * Same serialize-then-post rule as createProviderCategory.
	 */
	public ActionMessage postAddress(AddressDetailMeta address) throws HttpException, DataParserException {
		if (address == null)
			return new ActionMessage(-1, "");
		String data;
		try {
			data = JsonSerializer.toJson(address);
		} catch (Exception e) {
			e.printStackTrace();
			data = "";
		}
		if (StringUtils.isBlank(data)) {
			return new ActionMessage(-1, "");
		}
		// The id is read from the same address object after serialization and is sent next to the
		// JSON. A null id is passed on as it is.
		return api.postAddress(address.getAddress_id(), data);
	}

	/**
	 * Unlike the five-argument updateUser, the returned region is saved without any appId check.
	 * It is saved even when meProvider.d yields no user.
	 */
	public PortalRegion updatePortalRegion(String s1) throws HttpException, DataParserException, IOException, NetworkUnusableException,
			JsonFormaterException {
		PortalRegion region = api.updatePortalRegion(s1);
		// A null region skips both writes and is returned as null.
		if (region != null) {
			portalProvider.saveRegion(region);
			VoUserMe user = meProvider.d(ContentProviderTemplateMethod.ExcuteType.LOCAL);
			if (user != null) {
				user.setRegion(region);
				// Only the region changes on the user here. Every other field is handed back as
				// obtained.
				meProvider.g(user);
			}
		}
		return region;
	}

	/**
	 * Null is ignored and a JsonFormaterException is only printed, so the caller gets no signal of
	 * whether buildProvider accepted the value.
	 */
	public void saveBuildParam(BuildParam currentBuild) {
		if (currentBuild != null) {
			try {
				buildProvider.d(currentBuild);
			} catch (JsonFormaterException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns only the meta of the MetaWithContent from api.D1. A null wrapper, or a wrapper with
	 * a null meta, gives null. Unlike getGrabApplyComments, the CommentBvos is not converted.
	 */
	public CommentBvos I1(String s1, String s2, int i1, String s3, int i3, int i4, boolean z, long l1)
			throws HttpException, DataParserException {
		MetaWithContent<CommentBvos> content = api.D1(s1, s2, i1, s3, i3, i4, z, l1);
		return content != null ? content.getMeta() : null;
	}

	/**
	 * Same serialize-then-post rule as createProviderCategory. s1 is passed through unchanged.
	 */
	public ActionMessage I6(String s1, OrderModifyMeta metaBean) throws HttpException, DataParserException {
		if (metaBean == null)
			return new ActionMessage(-1, "");
		String data;
		try {
			data = JsonSerializer.toJson(metaBean);
		} catch (Exception e) {
			e.printStackTrace();
			data = "";
		}
		if (StringUtils.isBlank(data)) {
			return new ActionMessage(-1, "");
		}
		return api.u6(s1, data);
	}

	/**
	 * The save happens before the return, so the caller receives a startup whose BuildParam and
	 * region were already handed to the providers. Unlike most AppStartup methods here, api.s8()
	 * is never called.
	 */
	public PortalStartup getPortalStartup(String s1) throws DataParserException, HttpException {
		PortalStartup startup = api.getPortalStartup(s1);
		savePortalStartup(startup);
		return startup;
	}

	/**
	 * Wraps callback so that memery first marks the local user as not a dating user. onResponse
	 * and both parser types pass through to callback.
	 */
	public void closeDating(Object tag, JsonResponseCallback callback) {
		JsonResponseCallback wrapper = new JsonResponseCallback() {
			@Override
			public void memery(HttpResponse response) {
				super.memery(response);
				// The cast needs the parsed bean to be an ActionMessage, and the bean type comes
				// from callback.parserResultBean. Only code 0 changes local state.
				if (((ActionMessage) response.getData()).getCode() == 0) {
					try {
						VoUserMe user = ZhiyueDataFacade.this.meProvider.d(ContentProviderTemplateMethod.ExcuteType.LOCAL);
						// Any exception here, including one caused by a null user from
						// meProvider.d, is printed, and callback.memery still runs.
						user.setIsDatingUser(0);
						ZhiyueDataFacade.this.meProvider.g(user);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Forwarded for every code, after the local edit, so callback can read the updated
				// user when the code is 0.
				callback.memery(response);
			}

			@Override
			public void onResponse(HttpResponse response) throws IOException {
				super.onResponse(response);
				callback.onResponse(response);
			}

			@Override
			public Class parserResultBean() {
				return callback.parserResultBean();
			}

			@Override
			public Class parserResultListOrMap() {
				return callback.parserResultListOrMap();
			}
		};
		api.closeDating(tag, wrapper);
	}

	/**
	 * Same serialize-then-post rule as createProviderCategory. s1 is passed through unchanged.
	 */
	public ActionMessage J6(String s1, OrderModifyMeta metaBean) throws HttpException, DataParserException {
		if (metaBean == null)
			return new ActionMessage(-1, "");
		String data;
		try {
			data = JsonSerializer.toJson(metaBean);
		} catch (Exception e) {
			e.printStackTrace();
			data = "";
		}
		if (StringUtils.isBlank(data)) {
			return new ActionMessage(-1, "");
		}
		return api.v6(s1, data);
	}

	/**
	 * Same serialize-then-post rule as createProviderCategory. s1 is passed through unchanged.
	 */
	public ActionMessage postProduct(String s1, ProductMeta metaBean) throws HttpException, DataParserException {
		if (metaBean == null)
			return new ActionMessage(-1, "");
		String data;
		try {
			data = JsonSerializer.toJson(metaBean);
		} catch (Exception e) {
			e.printStackTrace();
			data = "";
		}
		if (StringUtils.isBlank(data)) {
			return new ActionMessage(-1, "");
		}
		return api.postProduct(s1, data);
	}

	/**
	 * Same serialize-then-post rule as createProviderCategory, for any object the serializer accepts.
	 */
	public ActionMessage K6(Object body) throws HttpException, DataParserException {
		if (body == null)
			return new ActionMessage(-1, "");
		String data;
		try {
			data = JsonSerializer.toJson(body);
		} catch (Exception e) {
			e.printStackTrace();
			data = "";
		}
		if (StringUtils.isBlank(data)) {
			return new ActionMessage(-1, "");
		}
		// w6 receives only the JSON text. Unlike the typed variants, any object can reach the
		// serializer here.
		return api.w6(data);
	}

	/**
	 * Same serialize-then-post rule as createProviderCategory. s1 is passed through unchanged.
	 */
	public ActionMessage updateProduct(String s1, ProductModifyMeta metaBean) throws HttpException, DataParserException {
		if (metaBean == null)
			return new ActionMessage(-1, "");
		String data;
		try {
			data = JsonSerializer.toJson(metaBean);
		} catch (Exception e) {
			e.printStackTrace();
			data = "";
		}
		if (StringUtils.isBlank(data)) {
			return new ActionMessage(-1, "");
		}
		return api.updateProduct(s1, data);
	}

	/**
	 * Nothing is stored unless s1 passes StringUtils.isNotBlank and set is non-null. Serialization and
	 * write errors are printed and dropped.
	 */
	public void saveReverse(String s1, HashSet<String> set) {
		if (StringUtils.isNotBlank(s1) && set != null) {
			try {
				// The set is serialized as a JSON array. HashSet iteration order is unspecified,
				// so the stored order can differ between runs for the same contents.
				// getReverseItems asks contactProvider for the same key.
				String data = JsonSerializer.toJson(set);
				contactProvider.saveReverse(s1, data);
			} catch (JsonFormaterException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same wrapping as closeDating. Parse types come from callback, and the memery cast needs an
	 * ActionMessage bean.
	 */
	public void postDatingProfile(Object tag, String s1, String s2, String s3, String s4, String s5, String s6, String s7,
			String gender, JsonResponseCallback callback) {
		// Same wrapper pattern as closeDating. Here, memery on code 0 marks the user as a dating
		// user with the given gender, but only when s7 is empty.
		JsonResponseCallback wrapper = new JsonResponseCallback() {
			@Override
			public void onResponse(HttpResponse response) throws IOException {
				super.onResponse(response);
				callback.onResponse(response);
			}

			@Override
			public void memery(HttpResponse response) {
				super.memery(response);
				if (((ActionMessage) response.getData()).getCode() == 0) {
					try {
						VoUserMe user = ZhiyueDataFacade.this.meProvider.d(ContentProviderTemplateMethod.ExcuteType.LOCAL);
						// TextUtils.isEmpty treats null and "" alike. A non-empty s7 leaves
						// isDatingUser and gender unchanged, yet the user is still handed to
						// meProvider.g below.
						if (TextUtils.isEmpty(s7)) {
							user.setIsDatingUser(1);
							user.setGender(gender);
						}
						ZhiyueDataFacade.this.meProvider.g(user);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Runs for every code and after the local write, as in closeDating.
				callback.memery(response);
			}

			@Override
			public Class parserResultBean() {
				return callback.parserResultBean();
			}

			@Override
			public Class parserResultListOrMap() {
				return callback.parserResultListOrMap();
			}
		};
		// All eight strings, gender and the wrapper reach api in the order received.
		api.postDatingProfile(tag, s1, s2, s3, s4, s5, s6, s7, gender, wrapper);
	}

	/**
	 * Stores the BuildParam and the region of a portal startup. Unlike cacheStartup, there is no
	 * result check, so any non-null startup is saved.
	 */
	public final void savePortalStartup(PortalStartup startup) {
		if (startup != null) {
			BuildParam buildParam = startup.getBuildParam();
			if (buildParam != null) {
				// The ad config is logged before the write, so it appears in the log even when
				// buildProvider.d then fails.
				Logger.i("ZhiyueAPI", "Build ad config " + Json.object2Json(buildParam.getAdConfig()));
				try {
					buildProvider.d(buildParam);
				} catch (JsonFormaterException e) {
					e.printStackTrace();
				}
			}
			// The region is saved whatever happened to the BuildParam. A failed BuildParam write
			// does not stop it.
			PortalRegion region = startup.getRegion();
			if (region != null) {
				portalProvider.saveRegion(region);
			}
		}
	}

	/**
	 * Same serialize-then-post rule as createProviderCategory.
	 */
	public ActionMessage postProductReview(PostReviewMeta metaBean) throws HttpException, DataParserException {
		if (metaBean == null)
			return new ActionMessage(-1, "");
		String data;
		try {
			data = JsonSerializer.toJson(metaBean);
		} catch (Exception e) {
			e.printStackTrace();
			data = "";
		}
		if (StringUtils.isBlank(data)) {
			return new ActionMessage(-1, "");
		}
		return api.postProductReview(data);
	}

	/**
	 * Same serialize-then-post rule as createProviderCategory.
	 */
	public ActionMessage postServiceProvider(ProviderMeta metaBean) throws HttpException, DataParserException {
		if (metaBean == null)
			return new ActionMessage(-1, "");
		String data;
		try {
			data = JsonSerializer.toJson(metaBean);
		} catch (Exception e) {
			e.printStackTrace();
			data = "";
		}
		if (StringUtils.isBlank(data)) {
			return new ActionMessage(-1, "");
		}
		return api.postServiceProvider(data);
	}

	// builds "<time>_<first 8 chars of token digest>_<digest of package, time and prefix>"
	public final String buildTraceId(String token, String pkgName) {
		// The clock is read once so the leading time and the time inside the second digest always
		// match. For example, at 1234 ms with DigestUtils.digest(token) starting "abcdef01", the result
		// is "1234_abcdef01_" followed by DigestUtils.digest("<pkgName>_1234_abcdef01").
		long currentTimeMillis = System.currentTimeMillis();
		// substring(0, 8) throws StringIndexOutOfBoundsException if DigestUtils.digest returns fewer
		// than 8 characters.
		String prefix = DigestUtils.digest(token).substring(0, 8);
		return currentTimeMillis + "_" + prefix + "_" + DigestUtils.digest(pkgName + "_" + currentTimeMillis + "_" + prefix);
	}

	// stores every part of a successful startup response in the local caches
	public final void cacheStartup(AppStartup startup) {
		// A null startup or any non-zero result stores nothing. Every AppStartup method here
		// except y6 goes through this check.
		if (startup != null && startup.getResult() == 0) {
			// startupUserId is kept because the contrib data further down is stored under it. With
			// no user it stays null.
			VoUserMe user = startup.getUser();
			String startupUserId;
			if (user != null) {
				startupUserId = user.getUserId();
				try {
					String data = JsonSerializer.toJson(user);
					// The user is handed over as JSON text to meProvider.h, unlike the
					// edit-and-save methods, which give a VoUserMe object to meProvider.g.
					meProvider.h(data);
				} catch (JsonFormaterException e) {
					e.printStackTrace();
				}
			} else {
				startupUserId = null;
			}
			// Each part has its own try, so a failure in one part is printed and the later parts
			// are still stored. Only the exceptions named in each catch are handled. Any other
			// exception leaves the method and skips the remaining parts.
			List<ClipMeta> columns = startup.getColumns();
			if (columns != null) {
				try {
					String data = JsonSerializer.toJson(columns);
					// Columns are passed as JSON text to accountProvider.g. loadClipMetaList,
					// loadClipItemPage and loadClipMixFeed use the same ColumnProvider.
					accountProvider.g(data);
				} catch (JsonFormaterException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			VoCss css = startup.getCss();
			// Only the article part of the CSS is written. A VoCss whose article is null writes
			// nothing.
			if (css != null && css.getArticle() != null) {
				try {
					cssProvider.writeCss(css.getArticle());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			MixFeedItemBvo ad = startup.getAd();
			if (ad != null) {
				try {
					// The ad item goes to localStoreProvider, the same SquareReadCache that
					// getSquareAd reads from.
					localStoreProvider.saveFeedItem(ad);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			VoUserFeeds feed = startup.getFeed();
			if (feed != null) {
				try {
					String data = JsonSerializer.toJson(feed);
					// The feed is passed as JSON text to feedProvider.c. loadUserFeeds uses the
					// same provider.
					feedProvider.c(data);
				} catch (JsonFormaterException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			ContribWithUserBvo contrib = startup.getContrib();
			if (contrib != null) {
				try {
					// Contrib is stored for ContribType.ALL under startupUserId, which is null
					// when the startup carried no user.
					contribProvider.k(startupUserId, contrib, ContribProvider.ContribType.ALL, null);
				} catch (JsonFormaterException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			BuildParam buildParam = startup.getBuildParam();
			// buildId keys the resources below. With a BuildParam whose id is 42 it becomes "42".
			// With no BuildParam it stays "", so the resources are then stored under the empty
			// key.
			String buildId = "";
			if (buildParam != null) {
				buildId = "" + buildParam.getId();
				try {
					buildProvider.d(buildParam);
				} catch (JsonFormaterException e) {
					e.printStackTrace();
				}
			}
			AppResourceBvo resources = startup.getResources();
			if (resources != null) {
				try {
					// Resources are written even when buildParam was null or its write failed,
					// using whatever buildId holds at this point.
					buildProvider.f(buildId, resources);
				} catch (JsonFormaterException e) {
					e.printStackTrace();
				}
			}
			List<ScoreRuleItem> scoreRules = startup.getScoreRules();
			if (scoreRules != null) {
				try {
					// Score rules and pay items both go to scoreProvider, through e and d.
					// loadScoreRules and loadPayItems use the same provider.
					scoreProvider.e(scoreRules);
				} catch (JsonFormaterException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			MixFeedBvo items = startup.getItems();
			if (items != null) {
				try {
					String data = JsonSerializer.toJson(items);
					// The mixed feed is passed as JSON text to mixFeedProvider.c. loadMixFeed uses
					// the same provider.
					mixFeedProvider.c(data);
				} catch (JsonFormaterException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			List<AppPayItem> pay = startup.getPay();
			if (pay != null) {
				try {
					scoreProvider.d(pay);
				} catch (JsonFormaterException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Falls back to an empty TreeMap when nothing passing StringUtils.isNotBlank is stored, or when reading
	 * or parsing throws anything.
	 */
	public Map<String, String> loadDigestMap() {
		try {
			String keys = loginProvider.getDigest();
			if (StringUtils.isNotBlank(keys)) {
				// A new parser is built on each call. The text is whatever loginProvider.getDigest
				// returns from the AppDigestCache that saveDigest writes to.
				return new DraftMetaParser(new JsonParser()).parseKeyTable(keys);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A new empty map on each call, so a caller may add to the fallback without affecting
		// later calls.
		return new TreeMap<>();
	}

	/**
	 * Same raw-text-then-parse pattern as saveTicket. The ticket methods below repeat it with
	 * different parse methods of api.h3().
	 */
	public NormalResultCode queryTicketSell(String s1) throws HttpException, IOException, DataParserException,
			NetworkUnusableException {
		String data = api.queryTicketSell(s1);
		return api.h3().parseNormalResultCode(data);
	}

	/**
	 * On result 0, url is set as the local user's addr. A non-zero result, or no user from
	 * meProvider.d, leaves local state unchanged.
	 */
	public ResultMessage Va(String url) throws HttpException,
			DataParserException, NetworkUnusableException, IOException,
			JsonFormaterException {
		ResultMessage result = api.qa(url);
		if (result.getResult() == 0) {
			VoUserMe user = meProvider.d(ContentProviderTemplateMethod.ExcuteType.LOCAL);
			if (user != null) {
				user.setAddr(url);
				meProvider.g(user);
			}
		}
		return result;
	}

	/**
	 * Parsed with parseMyTicketList, the parser getCorporateTickets also uses, so both return the
	 * same MyTicketList type.
	 */
	public MyTicketList getMyTickets(long l1, int i1, int i3) throws HttpException, IOException, DataParserException,
			NetworkUnusableException {
		String data = api.getMyTickets(l1, i1, i3);
		return api.h3().parseMyTicketList(data);
	}

	/**
	 * Synchronous variant. On code 0 it sets the user's desc, while the callback variant sets
	 * skillDesc and touches expert data instead.
	 */
	public ActionMessage updateSkillDesc(String desc) throws DataParserException,
			HttpException, NetworkUnusableException, IOException,
			JsonFormaterException {
		ActionMessage result = api.updateSkillDesc(desc);
		// Success here is read from getCode(), not from getResult() as in most other user-editing
		// methods.
		if (result.getCode() == 0) {
			VoUserMe user = meProvider.d(ContentProviderTemplateMethod.ExcuteType.LOCAL);
			if (user != null) {
				user.setDesc(desc);
				meProvider.g(user);
			}
		}
		return result;
	}

	/**
	 * The IM token comes from getMessage() and is cached only on a result of 0 when it passes
	 * StringUtils.isNotBlank.
	 */
	public VoActionResult getImTokenResult() throws DataParserException, HttpException, NetworkUnusableException, IOException,
			JsonFormaterException {
		VoActionResult message = api.getRcTokenResult();
		if (message.getResult() == 0 && StringUtils.isNotBlank(message.getMessage())) {
			VoUserMe user = meProvider.d(ContentProviderTemplateMethod.ExcuteType.LOCAL);
			if (user != null) {
				user.setImToken(message.getMessage());
				meProvider.g(user);
			}
		}
		return message;
	}

	/**
	 * Wraps callback for onResponse and the parser types only. memery runs the base behaviour and
	 * is not passed on to callback.
	 */
	public void addTopUp(Object tag, String s1, JsonResponseCallback<TopicTopBean> callback) {
		JsonResponseCallback wrapper = new JsonResponseCallback<TopicTopBean>() {
			@Override
			public void onResponse(HttpResponse response) throws IOException {
				super.onResponse(response);
				callback.onResponse(response);
			}

			@Override
			public void memery(HttpResponse response) {
				super.memery(response);
			}

			@Override
			public Class<TopicTopBean> parserResultBean() {
				return callback.parserResultBean();
			}

			@Override
			public Class parserResultListOrMap() {
				return callback.parserResultListOrMap();
			}
		};
		api.addTopUp(tag, s1, wrapper);
	}

	/**
	 * Local only: this method calls no api method. It replaces the score on the VoUserMe from
	 * meProvider.d(LOCAL), and does nothing when no user comes back.
	 */
	public void setLocalScore(VoScore score) throws HttpException, DataParserException, NetworkUnusableException, IOException,
			JsonFormaterException {
		VoUserMe user = meProvider.d(ContentProviderTemplateMethod.ExcuteType.LOCAL);
		if (user != null) {
			user.setScore(score);
			meProvider.g(user);
		}
	}

	/**
	 * Same read-edit-write as setLocalScore, for the shop value. The int is stored as given, so 0
	 * is written like any other value.
	 */
	public void setLocalShop(int shop) throws HttpException, DataParserException, NetworkUnusableException, IOException,
			JsonFormaterException {
		VoUserMe user = meProvider.d(ContentProviderTemplateMethod.ExcuteType.LOCAL);
		if (user != null) {
			user.setShop(shop);
			meProvider.g(user);
		}
	}

	/**
	 * Both arguments go to api.openTicket unchanged, and the reply is read as a NormalResultCode.
	 */
	public NormalResultCode openTicket(long l1, int i1) throws HttpException, IOException, DataParserException,
			NetworkUnusableException {
		String data = api.openTicket(l1, i1);
		return api.h3().parseNormalResultCode(data);
	}

	/**
	 * This overload parses into a TicketBuyResult. The PostTicket overload below returns a
	 * NormalResultCode instead.
	 */
	public TicketBuyResult buyTicket(long l1) throws HttpException, IOException, DataParserException, NetworkUnusableException {
		String data = api.buyTicket(l1);
		return api.h3().parseTicketBuyResult(data);
	}

	/**
	 * The signature adds JSONException to the usual set, so callers must handle it as well.
	 */
	public ClerkResult getTicketClerks() throws HttpException, IOException, DataParserException, NetworkUnusableException,
			JSONException {
		String data = api.getTicketClerks();
		return api.h3().parseClerkResult(data);
	}

	public NormalResultCode refundTicket(String s1, long l1) throws HttpException, IOException, DataParserException,
			NetworkUnusableException {
		String data = api.refundTicket(s1, l1);
		return api.h3().parseNormalResultCode(data);
	}

	/**
	 * refundTicket above has the same shape: s1 and l1 go to api unchanged, and the reply is read
	 * as a NormalResultCode.
	 */
	public NormalResultCode confirmTicket(String s1, long l1) throws HttpException, IOException, DataParserException,
			NetworkUnusableException {
		String data = api.confirmTicket(s1, l1);
		return api.h3().parseNormalResultCode(data);
	}

	public NormalResultCode buyTicket(PostTicket ticket) throws HttpException, IOException, DataParserException,
			NetworkUnusableException {
		String data = api.buyTicket(ticket);
		return api.h3().parseNormalResultCode(data);
	}

	/**
	 * The class argument tells parseResponseWrapper which payload type to put inside the
	 * CommonResponseWrapper.
	 */
	public CommonResponseWrapper<TicketSeckillBvo> getTicketSeckill(String s1, String s2, String s3) throws HttpException,
			DataParserException {
		String data = api.getTicketSeckill(s1, s2, s3);
		return api.h3().parseResponseWrapper(data, TicketSeckillBvo.class);
	}

	/**
	 * All six arguments pass through, and the text is read with parseTicketItemsNew.
	 */
	public TicketItemsNewBvo getTicketItems(String s1, String s2, int i1, int i3, int i4, String s3) throws HttpException,
			DataParserException {
		String data = api.getTicketItems(s1, s2, i1, i3, i4, s3);
		return api.h3().parseTicketItemsNew(data);
	}

	/**
	 * Wraps callback so that a result of 0 sets like to 1 on the local user's expert. A user
	 * without an expert is left as it is.
	 */
	public void likeExpert(Object tag, String s1, JsonResponseCallback callback) {
		JsonResponseCallback wrapper = new JsonResponseCallback() {
			@Override
			public void memery(HttpResponse response) {
				// Unlike closeDating, memery does not forward to callback. Only onResponse and
				// parserResultBean reach it, and parserResultListOrMap keeps the base behaviour.
				super.memery(response);
				// getData() is checked for null before the cast, so an empty parse skips the edit.
				// The bean must be a ResultMessage, which depends on callback.parserResultBean.
				if (response.getData() != null && ((ResultMessage) response.getData()).getResult() == 0) {
					try {
						VoUserMe user = ZhiyueDataFacade.this.meProvider.d(ContentProviderTemplateMethod.ExcuteType.LOCAL);
						if (user != null && user.getExpert() != null) {
							user.getExpert().setLike(1);
							ZhiyueDataFacade.this.meProvider.g(user);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onResponse(HttpResponse response) throws IOException {
				super.onResponse(response);
				callback.onResponse(response);
			}

			@Override
			public Class parserResultBean() {
				return callback.parserResultBean();
			}
		};
		api.likeExpert(tag, s1, wrapper);
	}

	/**
	 * Parses api.C9's raw text with parseNormalResultCode. la and ma below follow the same two
	 * steps for E9 and F9.
	 */
	public NormalResultCode ja(String s1) throws HttpException, IOException, DataParserException,
			NetworkUnusableException {
		String data = api.C9(s1);
		return api.h3().parseNormalResultCode(data);
	}

	public void postDatingLike(Object tag, String type, String s1, JsonResponseCallback callback) {
		// Like updateSkillDesc's wrapper, every forward checks callback for null. Unlike every
		// other wrapper here, parserResultBean falls back to the base class when callback is null.
		JsonResponseCallback wrapper = new JsonResponseCallback() {
			@Override
			public void memery(HttpResponse response) {
				super.memery(response);
				JsonResponseCallback outer = callback;
				if (outer != null) {
					outer.memery(response);
				}
			}

			@Override
			public void onResponse(HttpResponse response) throws IOException {
				super.onResponse(response);
				JsonResponseCallback outer = callback;
				if (outer != null) {
					outer.onResponse(response);
				}
				// The time is recorded after callback.onResponse has run, so the callback still
				// sees the previously stored value.
				if (response.isSuccess()) {
					UserSettings userSettings = settings;
					// Only type "3" stores the current time, in the application-wide UserSettings
					// under the key from getSuperLikeKey(), and only when DateUtils.isToday is false for the value
					// already stored there.
					if ("3".equals(type) && !DateUtils.isToday(userSettings.getTime(userSettings.getSuperLikeKey()))) {
						userSettings.setTime(userSettings.getSuperLikeKey(), System.currentTimeMillis());
					}
				}
			}

			@Override
			public Class parserResultBean() {
				JsonResponseCallback outer = callback;
				if (outer != null) {
					return outer.parserResultBean();
				}
				return super.parserResultBean();
			}
		};
		api.postDatingLike(tag, type, s1, wrapper);
	}

	/**
	 * The three arguments pass through, and the reply is read with parseTicketRecommend.
	 */
	public TicketRecommend getTicketRecommend(int i1, String s1, int i3) throws HttpException, IOException, DataParserException,
			NetworkUnusableException {
		String data = api.getTicketRecommend(i1, s1, i3);
		return api.h3().parseTicketRecommend(data);
	}

	public NormalResultCode la(String s1, long l1) throws HttpException, IOException, DataParserException,
			NetworkUnusableException {
		String data = api.E9(s1, l1);
		return api.h3().parseNormalResultCode(data);
	}

	/**
	 * Passes s1 to the handler's m when the handler is an SnsAuthHandler. It always passes s1 to
	 * settings.O3, even when no such handler exists.
	 */
	public void m9(String s1) {
		AuthHandler handler = getAuthHandler();
		if (handler != null && handler instanceof SnsAuthHandler) {
			((SnsAuthHandler) handler).m(s1);
		}
		settings.O3(s1);
	}

	/**
	 * Unlike la, this declares no IOException or NetworkUnusableException.
	 */
	public NormalResultCode ma(String s1, String s2, int i1) throws HttpException, DataParserException {
		String data = api.F9(s1, s2, i1);
		return api.h3().parseNormalResultCode(data);
	}

	/**
	 * Converts a CommentBvos into an ArticleComments. next, winners, likes, total and users are
	 * copied as they are. items and hot are converted by ArticleBuilder.transform, and a null list
	 * stays null.
	 */
	public ArticleComments getGrabApplyComments(String targetId, String bannerId, String preferId) throws HttpException, DataParserException {
		ArticleComments comments = new ArticleComments();

		CommentBvos commentBvos = api.getGrabApplyComments(targetId, bannerId, preferId);

		comments.setNext(commentBvos.getNext());

		comments.setWinners(commentBvos.getWinners());

		comments.setLikes(commentBvos.getLikes());

		comments.setTotal(commentBvos.getTotal());

		comments.setItems(commentBvos.getItems() == null ? null : ArticleBuilder.transform(commentBvos.getItems()));

		comments.setUsers(commentBvos.getUsers());

		comments.setHot(commentBvos.getHot() == null ? null : ArticleBuilder
				.transform(commentBvos.getHot()));

		return comments;
	}

	/**
	 * Same caching as getImTokenResult, but the token comes from getData() and success from getCode().
	 */
	public DataMessage getImToken() throws DataParserException, HttpException, NetworkUnusableException, IOException,
			JsonFormaterException {
		DataMessage message = api.getRcToken();
		if (message.getCode() == 0 && StringUtils.isNotBlank(message.getData())) {
			VoUserMe user = meProvider.d(ContentProviderTemplateMethod.ExcuteType.LOCAL);
			if (user != null) {
				user.setImToken(message.getData());
				meProvider.g(user);
			}
		}
		return message;
	}

	/**
	 * Same as m9, but through the handler's o and settings.V3.
	 */
	public void n9(String s1) {
		AuthHandler handler = getAuthHandler();
		if (handler != null && handler instanceof SnsAuthHandler) {
			((SnsAuthHandler) handler).o(s1);
		}
		settings.V3(s1);
	}

	/**
	 * Read with parseTicketReport. All four arguments go to api.getTicketReport in order.
	 */
	public TicketReport getTicketReport(long l1, String s1, int i1, int i3) throws HttpException, IOException, DataParserException,
			NetworkUnusableException {
		String data = api.getTicketReport(l1, s1, i1, i3);
		return api.h3().parseTicketReport(data);
	}

	/**
	 * Unlike getAppStartup, z6 and q6, this variant calls api.s8() only when getResult() is 0 as well as
	 * getAuth().
	 */
	public AppStartup o1(String s1, String s2, String s3, String s4, String s5, String s6) throws HttpException,
			DataParserException {
		AppStartup startup = api.l1(s1, s2, s3, s4, s5, s6);
		cacheStartup(startup);
		if (startup != null && startup.getAuth() == 0 && startup.getResult() == 0) {
			api.s8();
		}
		return startup;
	}

	/**
	 * Sets both values on the handler only when it is an SnsAuthHandler, but always writes them to
	 * settings. The next constructor's restoreSnsTokens reads them back and skips any that are
	 * blank.
	 */
	public void saveSnsTokens(String s1, String s2) {
		AuthHandler handler = getAuthHandler();
		if (handler instanceof SnsAuthHandler) {
			SnsAuthHandler snsHandler = (SnsAuthHandler) handler;
			snsHandler.setAccessToken(s1);
			snsHandler.setRefreshToken(s2);
		}
		// Null or blank values are written too. At the next restore they leave the handler as api
		// built it, because blank values are skipped there.
		settings.setSnsAccessToken(s1);
		settings.setSnsRefreshToken(s2);
	}

	/**
	 * Read with parseScanTicketResult, a reply type no other method here uses.
	 */
	public ScanTicketResult scanTicket(String s1, long l1) throws HttpException, IOException, DataParserException,
			NetworkUnusableException {
		String data = api.scanTicket(s1, l1);
		return api.h3().parseScanTicketResult(data);
	}

	/**
	 * Sets only the first of the two values saveSnsTokens sets, with the same handler check and the
	 * same settings write.
	 */
	public void saveSnsAccessToken(String s1) {
		AuthHandler handler = getAuthHandler();
		if (handler instanceof SnsAuthHandler) {
			((SnsAuthHandler) handler).setAccessToken(s1);
		}
		settings.setSnsAccessToken(s1);
	}

	/**
	 * Returns the "status" integer of the data object when "result" is 0, and -1 otherwise.
	 */
	public int pa(String s1, String s2) throws HttpException, JSONException {
		String data = api.I9(s1, s2);
		// The raw text must be a JSON object. Any other body throws JSONException to the caller.
		JSONObject object = new JSONObject(data);
		// optInt returns 0 when "result" is absent or not a number, so such a response also takes
		// this branch.
		if (object.optInt("result") == 0) {
			// getJSONObject throws JSONException when "data" is missing or is not an object. That
			// case ends in an exception, not in -1.
			JSONObject jsonObject = object.getJSONObject("data");
			if (jsonObject != null) {
				// optInt gives 0 for a missing or non-numeric status, so a 0 here does not show
				// that the server sent a status.
				return jsonObject.optInt("status");
			}
		}
		return -1;
	}

	/**
	 * Passes the contact to meProvider.f only when its userId is non-null. An empty-string userId
	 * still passes this check.
	 */
	public Contact q0(String s1, String s2, String s3) throws HttpException, DataParserException, IOException,
			NetworkUnusableException, JsonFormaterException {
		Contact contact = api.l0(s1, s2, s3);
		if (contact != null && contact.getUserId() != null) {
			meProvider.f(contact);
		}
		return contact;
	}

	/**
	 * Same order as getAppStartup: cacheStartup first, then api.s8() when getAuth() is 0.
	 */
	public AppStartup q6(String s1, String s2, String s3) throws HttpException, DataParserException {
		AppStartup startup = api.c6(s1, s2, s3);
		cacheStartup(startup);
		if (startup != null && startup.getAuth() == 0) {
			api.s8();
		}
		return startup;
	}

	/**
	 * parseClerk returns a single ClerkBean. getTicketClerks uses parseClerkResult instead.
	 */
	public ClerkBean addTicketClerk(String s1) throws HttpException, IOException, DataParserException, NetworkUnusableException {
		String data = api.addTicketClerk(s1);
		return api.h3().parseClerk(data);
	}

	/**
	 * Caches through cacheStartup but never calls api.s8(), whatever getAuth() returns. y and getPortalStartup do the
	 * same.
	 */
	public AppStartup r6(String s1) throws HttpException, DataParserException {
		AppStartup appStartup = api.d6(s1);
		cacheStartup(appStartup);
		return appStartup;
	}

	public NormalResultCode updateTicketBusinessVerify(String s1, String s2) throws HttpException, IOException, DataParserException,
			NetworkUnusableException {
		String data = api.updateTicketBusinessVerify(s1, s2);
		return api.h3().parseNormalResultCode(data);
	}

	/**
	 * Runs from the constructor. A saved value that fails StringUtils.isNotBlank is not passed on, which
	 * leaves the handler as api built it.
	 */
	public final void s9() {
		String saved = settings.e1();
		if (StringUtils.isNotBlank(saved)) {
			AuthHandler handler = getAuthHandler();
			if (handler != null && handler instanceof SnsAuthHandler) {
				((SnsAuthHandler) handler).m(saved);
			}
		}
	}

	public NormalResultCode removeTicketClerk(long l1) throws HttpException, IOException, DataParserException,
			NetworkUnusableException {
		String data = api.removeTicketClerk(l1);
		return api.h3().parseNormalResultCode(data);
	}

	/**
	 * Declares only HttpException and DataParserException, fewer than the ticket methods. w0 below
	 * has the same signature shape.
	 */
	public NormalResultCode t0(String s1) throws HttpException, DataParserException {
		String data = api.q0(s1);
		return api.h3().parseNormalResultCode(data);
	}

	/**
	 * Unwraps the MetaWithContent like I1. Nothing goes to cssProvider here; only cacheStartup
	 * writes article CSS.
	 */
	public VoCss getCss() throws DataParserException, HttpException {
		MetaWithContent<VoCss> cssResult = api.getCss();
		return cssResult != null ? cssResult.getMeta() : null;
	}

	/**
	 * Runs from the constructor, with the same rule as s9 for a value that fails StringUtils.isNotBlank.
	 */
	public final void t9() {
		String saved = settings.l1();
		if (StringUtils.isNotBlank(saved)) {
			AuthHandler handler = getAuthHandler();
			if (handler != null && handler instanceof SnsAuthHandler) {
				((SnsAuthHandler) handler).o(saved);
			}
		}
	}

	/**
	 * Also read with parseMyTicketList, so it returns the same MyTicketList type as getMyTickets.
	 */
	public MyTicketList getCorporateTickets(long l1, int i1, String s1) throws HttpException, IOException, DataParserException,
			NetworkUnusableException {
		String data = api.getCorporateTickets(l1, i1, s1);
		return api.h3().parseMyTicketList(data);
	}

	/**
	 * Read with parseTicket into a single VoTicket.
	 */
	public VoTicket getTicket(long l1, String s1) throws HttpException, IOException, DataParserException,
			NetworkUnusableException {
		String data = api.getTicket(l1, s1);
		return api.h3().parseTicket(data);
	}

	/**
	 * The result check here repeats the one inside cacheStartup, so the returned startup and the cached
	 * state are the same either way.
	 */
	public AppStartup u6(String s1, String s2) throws HttpException, DataParserException {
		AppStartup startup = api.g6(s1, s2);
		if (startup != null && startup.getResult() == 0) {
			cacheStartup(startup);
		}
		return startup;
	}

	/**
	 * Runs from the constructor, before s9 and t9. Each saved value is applied on its own, so a
	 * blank access token still lets a non-blank refresh token through.
	 */
	public final void restoreSnsTokens() {
		String first = settings.getSnsAccessToken();
		if (StringUtils.isNotBlank(first)) {
			AuthHandler handler = getAuthHandler();
			if (handler instanceof SnsAuthHandler) {
				((SnsAuthHandler) handler).setAccessToken(first);
			}
		}
		String second = settings.getSnsRefreshToken();
		if (StringUtils.isNotBlank(second)) {
			AuthHandler handler = getAuthHandler();
			if (handler instanceof SnsAuthHandler) {
				((SnsAuthHandler) handler).setRefreshToken(second);
			}
		}
	}

	public NormalResultCode w0(String s1) throws HttpException, DataParserException {
		String data = api.u0(s1);
		return api.h3().parseNormalResultCode(data);
	}

	public ItemTypeMetas loadUserActivitiesNew(String s1, String s2, long l1, int i1) throws HttpException, IOException,
			DataParserException, NetworkUnusableException {
		// The numeric arguments are sent as decimal text: an l1 of 0 becomes "0" and an i1 of 20
		// becomes "20".
		String data = api.loadUserActivitiesNew(s1, s2, String.valueOf(l1), String.valueOf(i1));
		return api.h3().parseItemTypeMetas(data);
	}

	public AppStartup y(String s1, String s2, String s3) throws DataParserException, HttpException {
		AppStartup startup = api.z(s1, s2, s3);
		cacheStartup(startup);
		return startup;
	}

	/**
	 * Same serialize-then-post rule as createProviderCategory.
	 */
	public ActionMessage updateUserAddress(AddressDetailMeta address) throws HttpException,
			DataParserException {
		if (address == null)
			return new ActionMessage(-1, "");
		String addr;
		try {
			addr = JsonSerializer.toJson(address);
		} catch (Exception e) {
			e.printStackTrace();
			addr = "";
		}
		if (StringUtils.isBlank(addr)) {
			return new ActionMessage(-1, "");
		}
		return api.updateUserAddress(addr);
	}

	/**
	 * Same order as getAppStartup: cacheStartup first, then api.s8() when getAuth() is 0, regardless of getResult().
	 */
	public AppStartup z6(String s1, String s2, String s3, String s4) throws DataParserException, HttpException {
		AppStartup appStartup = api.l6(s1, s2, s3, s4);
		cacheStartup(appStartup);
		if (appStartup != null && appStartup.getAuth() == 0) {
			api.s8();
		}
		return appStartup;
	}

	/**
	 * All thirteen arguments go to api in the order received, and no local state is touched.
	 */
	public GrabApplyResultMeta applyGrab(String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8,
			String s9, String s10, String s11, int i1, int i3) throws HttpException, DataParserException {
		return api.applyGrab(s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, i1, i3);
	}

	/**
	 * The caller's callback goes to api unwrapped, so no local user state changes on any response.
	 * Every asynchronous method from here to the end does the same.
	 */
	public void A0(Object tag, String s1, String s2, int i1, int i3, String s3, JsonResponseCallback callback) {
		api.y0(tag, s1, s2, i1, i3, s3, callback);
	}

	public AppCounts getAppCounts(String s1) throws HttpException, DataParserException {
		return api.getAppCounts(s1);
	}

	public DiscoverMyGroups getDiscoverMyGroups() throws HttpException, DataParserException {
		return api.getDiscoverMyGroups();
	}

	/**
	 * Facade names often reach an api method with a different name (A3 calls B3). Check the call
	 * inside each method rather than matching names.
	 */
	public OrderOrderMeta A3(String s1) throws HttpException, DataParserException {
		return api.B3(s1);
	}

	public UserBasicMeta getUserBasic(String s1) throws HttpException, DataParserException {
		return api.getUserBasic(s1);
	}

	public void A5(Object tag, JsonResponseCallback callback) {
		api.n5(tag, callback);
	}

	/**
	 * One of three getOrderPayParams overloads, each forwarding its own argument list to the api
	 * overload with the same parameters. This one adds two float values.
	 */
	public OrderPayParams getOrderPayParams(String s1, String s2, String s3, float f1, float f2) throws HttpException,
			DataParserException {
		return api.getOrderPayParams(s1, s2, s3, f1, f2);
	}

	public VoAsInfo getAsInfo() throws HttpException, DataParserException, JSONException {
		return api.getAsInfo();
	}

	public WelvivoResult A9(String s1) throws HttpException, DataParserException {
		return api.a9(s1);
	}

	/**
	 * Asynchronous payOrder. The overload taking two strings is synchronous and returns a
	 * PayInfoMeta instead of using a callback.
	 */
	public void payOrder(Object tag, long l1, JsonResponseCallback<PayInfoResult> callback) {
		api.payOrder(tag, l1, callback);
	}

	public ActionMessage Ab(String s1) throws HttpException, DataParserException {
		return api.Xa(s1);
	}

	public void B(Object tag, String s1, int i1, JsonResponseCallback callback) {
		api.C(tag, s1, i1, callback);
	}

	/**
	 * All nineteen arguments are passed in order. The facade adds no defaults here, unlike K7 and
	 * L7.
	 */
	public OrderProductMeta createOrderProduct(String s1, String s2, String s3, String s4, String s5, String s6, String s7, int i1,
			int i3, String s8, int i4, int i5, int i6, String s9, String s10, String s11, int i7, String s12, int i8)
			throws HttpException, DataParserException {
		return api.createOrderProduct(s1, s2, s3, s4, s5, s6, s7, i1, i3, s8, i4, i5, i6, s9, s10, s11, i7, s12, i8);
	}

	public CommonResponseWrapper<AppListAndRegionMeta> getAppListAndRegion(String s1, String s2, String s3) throws HttpException,
			DataParserException {
		return api.getAppListAndRegion(s1, s2, s3);
	}

	public DiscoverUsers B2(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.z2(s1, s2, s3);
	}

	public OrderOrderMetas getOrders(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		return api.getOrders(s1, s2, s3, s4);
	}

	/**
	 * Goes to serviceProvider, a ClipItemProvider, through c. H4 has the same parameters but calls
	 * d.
	 */
	public ClipItemPage B4(String s1, String s2, ContentProviderTemplateMethod.ExcuteType type, String s3)
			throws DataParserException, HttpException, NetworkUnusableException, IOException {
		return serviceProvider.c(s1, s2, type, s3);
	}

	public void B5(Object tag, String s1, JsonResponseCallback callback) {
		api.o5(tag, s1, callback);
	}

	public ActionMessage B6(String s1, String s2) throws HttpException, DataParserException {
		return api.n6(s1, s2);
	}

	public PayInfoMeta payOrder(String s1, String s2) throws HttpException, DataParserException {
		return api.payOrder(s1, s2);
	}

	public ActionMessage B8(String s1) throws HttpException, DataParserException {
		return api.j8(s1);
	}

	/**
	 * Returns nothing, so only the two checked exceptions tell the caller about a failure.
	 */
	public void Ba(String s1) throws HttpException, DataParserException {
		api.U9(s1);
	}

	public VoUserSign postUserSign(boolean z, String s1, String s2) throws HttpException, DataParserException {
		return api.postUserSign(z, s1, s2);
	}

	/**
	 * Also declares JSONException. Both deleteMp overloads have the same three-exception
	 * signature.
	 */
	public DeleteServiceResult deleteService(long l1, int i1, String s1, String s2, String s3) throws HttpException,
			DataParserException, JSONException {
		return api.deleteService(l1, i1, s1, s2, s3);
	}

	/**
	 * Uses scoreProvider, the same provider that cacheStartup passes the startup's pay items to.
	 */
	public List<AppPayItem> loadPayItems(ContentProviderTemplateMethod.ExcuteType type) throws DataParserException, HttpException,
			NetworkUnusableException, IOException {
		return scoreProvider.loadPayItems(type);
	}

	/**
	 * Four-string overload. The three-string overload further down reaches a different api
	 * overload.
	 */
	public DiscoverUsers getDiscoverUsers(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		return api.getDiscoverUsers(s1, s2, s3, s4);
	}

	public OrderPayParams getOrderPayParams(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.getOrderPayParams(s1, s2, s3);
	}

	public List<MyCommentBvo> getMyComments(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		return api.getMyComments(s1, s2, s3, s4);
	}

	public void C5(Object tag, String s1, int i1, JsonResponseCallback callback) {
		api.p5(tag, s1, i1, callback);
	}

	public ActionMessage C6() throws DataParserException, HttpException {
		return api.o6();
	}

	public PayReportRespMeta reportPayResult(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		return api.reportPayResult(s1, s2, s3, s4);
	}

	public CouponItemMeta C8(String s1) throws HttpException, DataParserException {
		return api.k8(s1);
	}

	public VoSendSmsResult C9(String s1) throws HttpException, DataParserException {
		return api.c9(s1);
	}

	public void Ca(String s1, int i1, int i3, String s2) throws HttpException, DataParserException {
		api.V9(s1, i1, i3, s2);
	}

	public void Cb(Object tag, String s1, JsonResponseCallback callback) {
		api.Za(tag, s1, callback);
	}

	public void D(Object tag, String s1, String s2, JsonResponseCallback callback) {
		api.E(tag, s1, s2, callback);
	}

	/**
	 * Uses mixFeedProvider, the same provider that cacheStartup passes the startup items to. All
	 * six arguments are forwarded in order.
	 */
	public MixFeedBvo loadMixFeed(ContentProviderTemplateMethod.ExcuteType type, String s1, boolean z, boolean z1, String s2,
			String s3) throws NetworkUnusableException, IOException, HttpException, DataParserException {
		return mixFeedProvider.loadMixFeed(type, s1, z, z1, s2, s3);
	}

	public DiversTagsBean getClipTags(String s1) throws HttpException, DataParserException, JSONException {
		return api.getClipTags(s1);
	}

	/**
	 * The LocalContactMeta is passed as it is. No serialization happens in the facade, unlike the
	 * meta posts near the top.
	 */
	public void getPhoneFriends(Object tag, LocalContactMeta contactMeta, int i1, JsonResponseCallback<NewFriendsMeta> callback) {
		api.getPhoneFriends(tag, contactMeta, i1, callback);
	}

	public VoUserExt getUserExt(String s1, String s2, String s3, String s4, String s5, String s6) throws HttpException,
			DataParserException {
		return api.getUserExt(s1, s2, s3, s4, s5, s6);
	}

	public void D5(Object tag, String s1, int i1, JsonResponseCallback callback) {
		api.q5(tag, s1, i1, callback);
	}

	public VoSendSmsResult sendSms(int i1, String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.sendSms(i1, s1, s2, s3);
	}

	public void D7(Object tag, JsonResponseCallback callback) {
		api.r7(tag, callback);
	}

	public void D8(Object tag, String s1, JsonResponseCallback<ActionMessage> callback) {
		api.l8(tag, s1, callback);
	}

	public ActionMessage D9(String s1) throws HttpException, DataParserException {
		return api.d9(s1);
	}

	public void Da(String s1, String s2) throws HttpException, DataParserException {
		api.W9(s1, s2);
	}

	/**
	 * Goes to clipProvider, a UserFollowProvider, not to api. rb calls the same provider through
	 * c.
	 */
	public ActionMessage Db(String s1, String s2) throws DataParserException, HttpException {
		return clipProvider.d(s1, s2);
	}

	public void E(Object tag, JsonResponseCallback callback) {
		api.F(tag, callback);
	}

	/**
	 * grabProvider holds a StreetProvider. All seven arguments pass through in order.
	 */
	public StreetMeta loadStreet(String s1, String s2, String s3, String s4, ContentProviderTemplateMethod.ExcuteType type,
			ContentProviderTemplateMethod.LoadResult loadResult, boolean z) throws DataParserException, HttpException,
			NetworkUnusableException, IOException {
		return grabProvider.loadStreet(s1, s2, s3, s4, type, loadResult, z);
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * feedProvider is the UserFeedsProvider that cacheStartup passes the startup feed to.
	 */
	public VoUserFeeds loadUserFeeds(String s1, ContentProviderTemplateMethod.ExcuteType type,
			ContentProviderTemplateMethod.LoadResult loadResult) throws DataParserException, HttpException,
			NetworkUnusableException, IOException {
		return feedProvider.loadUserFeeds(s1, type, loadResult);
	}

	public void E5(Object tag, String s1, String s2, int i1, JsonResponseCallback callback) {
		api.r5(tag, s1, s2, i1, callback);
	}

	public ActionMessage E6(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.q6(s1, s2, s3);
	}

	public void E7(Object tag, JsonResponseCallback callback) {
		api.s7(tag, callback);
	}

	public OrderRemoveMeta removeOrderItem(String s1, String s2) throws HttpException, DataParserException {
		return api.removeOrderItem(s1, s2);
	}

	public ActionMessage E9(String s1) throws HttpException, DataParserException {
		return api.e9(s1);
	}

	public ActionMessage Ea(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		return api.X9(s1, s2, s3, s4);
	}

	public ArticleHotWord getArticleHotWords(String s1, String s2, String s3, String s4, String s5) throws HttpException,
			DataParserException {
		return api.getArticleHotWords(s1, s2, s3, s4, s5);
	}

	/**
	 * Taken from deviceInfo in the constructor, from the same source as the device part of
	 * cacheKey.
	 */
	public String getDeviceId() {
		return deviceId;
	}

	public ArticleEditText getClipEditText(String s1) throws HttpException, DataParserException {
		return api.getClipEditText(s1);
	}

	/**
	 * regionProvider is a PortalAppsProvider. loadPortalAll, getPortalApps, getPortalAppList,
	 * getBookmarkApps and G9 all go through it.
	 */
	public PortalAll loadPortalAll(ContentProviderTemplateMethod.ExcuteType type) throws NetworkUnusableException, IOException,
			HttpException, DataParserException {
		return regionProvider.loadPortalAll(type);
	}

	/**
	 * Provider-backed. getUserFollows further down asks api directly with the same first four
	 * arguments and no ExcuteType.
	 */
	public UserFollowMetaList loadUserFollows(String s1, String s2, String s3, int i1, ContentProviderTemplateMethod.ExcuteType type)
			throws HttpException, DataParserException, NetworkUnusableException, IOException {
		return clipProvider.loadUserFollows(s1, s2, s3, i1, type);
	}

	public void F5(Object tag, String s1, String s2, JsonResponseCallback callback) {
		api.s5(tag, s1, s2, callback);
	}

	public MemberVerifyMeta verifyMember(String s1, String s2) throws HttpException, DataParserException {
		return api.verifyMember(s1, s2);
	}

	public void F7(Object tag, String s1, String s2, int i1, String s3, String s4, String s5, String s6, String s7,
			JsonResponseCallback callback) {
		api.t7(tag, s1, s2, i1, s3, s4, s5, s6, s7, callback);
	}

	public ActionMessage F8(String s1, String s2) throws HttpException, DataParserException {
		return api.n8(s1, s2);
	}

	/**
	 * postSpLike has three overloads (two, three and four arguments), each forwarding to the api
	 * overload with the same parameters.
	 */
	public LikeResult postSpLike(String s1, String s2, boolean z) throws HttpException, DataParserException {
		return api.postSpLike(s1, s2, z);
	}

	public ArticleBvo getArticleCmt(String s1, boolean z) throws HttpException, DataParserException {
		return api.getArticleCmt(s1, z);
	}

	/**
	 * Asynchronous. getAgreeUsers and w1 are synchronous calls with three strings that reach
	 * different api methods.
	 */
	public void loadAgreeUsers(Object tag, String s1, String s2, int i1, JsonResponseCallback<AgreeUsersMeta> callback) {
		api.loadAgreeUsers(tag, s1, s2, i1, callback);
	}

	public void G0(Object tag, String s1, String s2, String s3, String s4, JsonResponseCallback callback) {
		api.E0(tag, s1, s2, s3, s4, callback);
	}

	public void G1(Object tag, String s1, String s2, String s3, JsonResponseCallback callback) {
		api.z1(tag, s1, s2, s3, callback);
	}

	public void G2(Object tag, JsonResponseCallback callback) {
		api.F2(tag, callback);
	}

	public PortalApps getPortalApps(ContentProviderTemplateMethod.ExcuteType type, String s1, String s2)
			throws NetworkUnusableException, IOException, HttpException, DataParserException {
		return regionProvider.getPortalApps(type, s1, s2);
	}

	public UserGradeShareMeta getUserGradeShare() throws HttpException, DataParserException {
		return api.getUserGradeShare();
	}

	public void G5(Object tag, String s1, int i1, JsonResponseCallback callback) {
		api.t5(tag, s1, i1, callback);
	}

	public MemberVerifyMeta postMemberVerify(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.postMemberVerify(s1, s2, s3);
	}

	public void G7(Object tag, String s1, JsonResponseCallback<VoActionResult> callback) {
		api.u7(tag, s1, callback);
	}

	/**
	 * Stored through accountProvider, the ColumnProvider that also receives the startup columns.
	 * The IOException from the write reaches the caller.
	 */
	public void saveTalkPost(String s1, String s2, String s3, String s4) throws IOException {
		accountProvider.saveTalkPost(s1, s2, s3, s4);
	}

	/**
	 * Passes s1 to regionProvider.f. The IOException is not caught here.
	 */
	public void G9(String s1) throws IOException {
		regionProvider.f(s1);
	}

	public void loadGrabDealDetail(Object tag, String s1, String s2, String s3, JsonResponseCallback<DealDetailMeta> callback) {
		api.loadGrabDealDetail(tag, s1, s2, s3, callback);
	}

	public void H(Object tag, JsonResponseCallback callback) {
		api.I(tag, callback);
	}

	public void H0(Object tag, String s1, JsonResponseCallback callback) {
		api.F0(tag, s1, callback);
	}

	public CommonResponseWrapper<List<VoArticleDetail>> getArticleDetails(String s1) throws DataParserException, HttpException {
		return api.getArticleDetails(s1);
	}

	/**
	 * Constructor value. ApiService was given the same clientId.
	 */
	public String getClientId() {
		return clientId;
	}

	/**
	 * Five-string overload. A six-string overload appears further down.
	 */
	public PortalRegions getPortalRegions(String s1, String s2, String s3, String s4, String s5) throws HttpException,
			DataParserException {
		return api.getPortalRegions(s1, s2, s3, s4, s5);
	}

	public ClipItemPage H4(String s1, String s2, ContentProviderTemplateMethod.ExcuteType type, String s3)
			throws DataParserException, HttpException, NetworkUnusableException, IOException {
		return serviceProvider.d(s1, s2, type, s3);
	}

	public void H5(Object tag, String s1, JsonResponseCallback callback) {
		api.u5(tag, s1, callback);
	}

	public void loadBalanceDaily(Object tag, String s1, String s2, JsonResponseCallback<BalanceDailyMeta> callback) {
		api.loadBalanceDaily(tag, s1, s2, callback);
	}

	public WelvivoResult Ha(String s1) throws HttpException, DataParserException {
		return api.ga(s1);
	}

	public void Hb(Object tag, String s1, JsonResponseCallback<VoActionResult> callback) {
		api.eb(tag, s1, callback);
	}

	public void I(Object tag, String s1, JsonResponseCallback callback) {
		api.J(tag, s1, callback);
	}

	/**
	 * The long and the int go to api.G0 unchanged. The reply is a CommonResponseWrapper holding a
	 * String.
	 */
	public CommonResponseWrapper<String> I0(long l1, int i1) throws HttpException, DataParserException {
		return api.G0(l1, i1);
	}

	public GrabBarrageMeta getGrabBarrage(String s1) throws HttpException, DataParserException {
		return api.getGrabBarrage(s1);
	}

	public CommonResponseWrapper<PostArticleConfigResult> getPostArticleConfig() throws HttpException, DataParserException {
		return api.getPostArticleConfig();
	}

	public OrderItemMetas getOrderUseItems(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.getOrderUseItems(s1, s2, s3);
	}

	public MixFeedBvo I5(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.v5(s1, s2, s3);
	}

	public LikeResult I8(String s1) throws HttpException, DataParserException {
		return api.q8(s1);
	}

	/**
	 * Passes both strings to messageProvider.c. Only IOException is declared.
	 */
	public void I9(String s1, String s2) throws IOException {
		messageProvider.c(s1, s2);
	}

	public boolean Ia(String s1) throws HttpException, DataParserException {
		return api.ha(s1);
	}

	public CouponItemMeta Ib(String s1) throws HttpException, DataParserException {
		return api.fb(s1);
	}

	public void J(Object tag, String s1, String s2, JsonResponseCallback callback) {
		api.K(tag, s1, s2, callback);
	}

	/**
	 * Returns the raw string from api.E1 without parsing. K1 does the same with F1.
	 */
	public String J1(String s1, boolean z, int i1) throws DataParserException, HttpException {
		return api.E1(s1, z, i1);
	}

	/**
	 * The last two arguments are swapped on the way: api.H2 receives s1, s3, s2.
	 */
	public GrabResultMeta J2(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.H2(s1, s3, s2);
	}

	public ProductRespMeta getProductPin(String s1) throws HttpException, DataParserException {
		return api.getProductPin(s1);
	}

	/**
	 * ticketProvider is an ArticlesProvider. The two getAreaArticles overloads differ by one extra
	 * string before the ExcuteType.
	 */
	public VoArticles getAreaArticles(String s1, String s2, ContentProviderTemplateMethod.ExcuteType type, String s3)
			throws DataParserException, HttpException, NetworkUnusableException, IOException {
		return ticketProvider.getAreaArticles(s1, s2, type, s3);
	}

	public LikeResult postSpLike(String s1, boolean z) throws HttpException, DataParserException {
		return api.postSpLike(s1, z);
	}

	/**
	 * Reads from portalProvider, the RegionCache that updatePortalRegion, the five-argument
	 * updateUser and savePortalStartup pass regions to.
	 */
	public PortalRegion getRegion() throws HttpException, DataParserException {
		return portalProvider.getRegion();
	}

	/**
	 * Declares no exceptions, so nothing about the outcome reaches the caller.
	 */
	public void J8(String s1) {
		api.r8(s1);
	}

	/**
	 * couponProvider is a CouponProvider. p2 and loadOrderItems use the same instance.
	 */
	public void saveCouponItems(int i1, CouponItemMetas metas) throws HttpException, DataParserException, IOException,
			NetworkUnusableException {
		couponProvider.saveCouponItems(i1, metas);
	}

	public boolean Jb(String s1, String s2, String s3, String s4, int i1, int i3, int i4, String s5, String s6,
			String s7) throws HttpException, DataParserException {
		return api.gb(s1, s2, s3, s4, i1, i3, i4, s5, s6, s7);
	}

	/**
	 * The map is passed as it is. The facade neither copies nor checks it.
	 */
	public void K(Object tag, Map<String, String> map, JsonResponseCallback callback) {
		api.L(tag, map, callback);
	}

	public void K0(Object tag, String s1, JsonResponseCallback callback) {
		api.I0(tag, s1, callback);
	}

	public String K1(String s1, boolean z, int i1) throws DataParserException, HttpException {
		return api.F1(s1, z, i1);
	}

	public OrderPayParams getOrderPayParams(String s1, String s2) throws HttpException, DataParserException {
		return api.getOrderPayParams(s1, s2);
	}

	public ProductRespMeta getProductPin(String s1, String s2) throws HttpException, DataParserException {
		return api.getProductPin(s1, s2);
	}

	public VoArticles getAreaArticles(String s1, String s2, String s3, ContentProviderTemplateMethod.ExcuteType type, String s4)
			throws HttpException, IOException, DataParserException, NetworkUnusableException {
		return ticketProvider.getAreaArticles(s1, s2, s3, type, s4);
	}

	public LikeCommentMeta postLikeComment(String s1, int i1, String s2) throws HttpException, DataParserException {
		return api.postLikeComment(s1, i1, s2);
	}

	/**
	 * Fills the last eight parameters of api.x7 with fixed values: -1 for the int, then seven
	 * empty strings. L7 supplies the int and two strings and fills five; M7 supplies all
	 * twenty-three.
	 */
	public ActionMessage K7(String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8,
			int i1, String s9, String s10, String s11, String s12, String s13, String s14) throws HttpException,
			DataParserException {
		return api.x7(s1, s2, s3, s4, s5, s6, s7, s8, i1, s9, s10, s11, s12, s13, s14, -1, "", "", "", "", "", "", "");
	}

	public void resolveUrl(Object tag, String s1, JsonResponseCallback<ItemLink> callback) {
		api.resolveUrl(tag, s1, callback);
	}

	/**
	 * Drafts are converted with DraftJson.listToJson and stored under their type, replacing what
	 * deviceProvider.b keeps for that type.
	 */
	public void saveDrafts(List<Draft> list, DraftType type) throws IOException {
		// getDrafts relies on this to overwrite unreadable drafts with an empty list. The
		// IOException from the write is not caught.
		deviceProvider.saveDraft(DraftJson.listToJson(list), type);
	}

	public void Ka(Object tag, String s1, String s2, JsonResponseCallback callback) {
		api.ja(tag, s1, s2, callback);
	}

	public boolean Kb(String s1, int i1, int i3, int i4, int i5, String s2, String s3) throws HttpException,
			DataParserException {
		return api.hb(s1, i1, i3, i4, i5, s2, s3);
	}

	/**
	 * postBizDing takes one more string than postDing. Both use a typed VoDingActionResult
	 * callback.
	 */
	public void postBizDing(Object tag, String s1, String s2, String s3, String s4, JsonResponseCallback<VoDingActionResult> callback) {
		api.postBizDing(tag, s1, s2, s3, s4, callback);
	}

	public CommonResponseWrapper<List<InitMenuBvo>> getDatingHome() throws HttpException, DataParserException {
		return api.getDatingHome();
	}

	/**
	 * Returns the raw text from api without parsing.
	 */
	public String getClipArticles(String s1) throws DataParserException, HttpException {
		return api.getClipArticles(s1);
	}

	public GrabSettingsMeta getGrabSettings() throws HttpException, DataParserException {
		return api.getGrabSettings();
	}

	/**
	 * Seven-string overload, passed in order. The four-string overload swaps its last two
	 * arguments, and the boolean overload returns a ProductListClipsMeta.
	 */
	public ProductClipMetas getProductClips(String s1, String s2, String s3, String s4, String s5, String s6, String s7)
			throws HttpException, DataParserException {
		return api.getProductClips(s1, s2, s3, s4, s5, s6, s7);
	}

	public Map<String, String> L4(String s1) throws HttpException, DataParserException {
		return api.B4(s1);
	}

	public void L5(Object tag, JsonResponseCallback callback) {
		api.y5(tag, callback);
	}

	/**
	 * i3, s15 and s16 reach x7 at the positions that M7 also fills. The five remaining strings are
	 * empty.
	 */
	public ActionMessage L7(String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8,
			int i1, String s9, String s10, String s11, String s12, String s13, String s14, int i3, String s15,
			String s16) throws HttpException, DataParserException {
		return api.x7(s1, s2, s3, s4, s5, s6, s7, s8, i1, s9, s10, s11, s12, s13, s14, i3, s15, s16, "", "", "", "", "");
	}

	public void updateResumeFlag(Object tag, int i1, JsonResponseCallback callback) {
		api.updateResumeFlag(tag, i1, callback);
	}

	/**
	 * Stored through messageProvider, the MpMessageProvider that loadMpMessageList, cb, fb,
	 * sendStickerMessage, I9 and loadChattingTasks also use.
	 */
	public void saveMpMessages(String s1, MpMessageListBvo bvo, String s2) throws IOException, JsonFormaterException {
		messageProvider.saveMpMessages(s1, bvo, s2);
	}

	public ActionMessage La(String s1, String s2, String s3, String s4, String s5, String s6, String s7, int i1,
			String s8, String s9) throws HttpException, DataParserException {
		return api.ka(s1, s2, s3, s4, s5, s6, s7, i1, s8, s9);
	}

	public boolean Lb(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		return api.ib(s1, s2, s3, s4);
	}

	public WelvivoResult getJobResume(String s1) throws HttpException, DataParserException, JSONException {
		return api.getJobResume(s1);
	}

	public void M0(Object tag, JsonResponseCallback callback) {
		api.K0(tag, callback);
	}

	/**
	 * draftProvider holds an AudioCache. The File comes from it, and HttpException is the only
	 * checked exception.
	 */
	public File loadAudio(String s1) throws HttpException {
		return draftProvider.loadAudio(s1);
	}

	public List<GrabWinnerFloorMeta> getGrabWinnerFloors(String s1) throws HttpException, DataParserException {
		return api.getGrabWinnerFloors(s1);
	}

	public ProductReferMeta getProductRefer(String s1, String s2) throws HttpException, DataParserException {
		return api.getProductRefer(s1, s2);
	}

	public List<UserSignLog> getUserSignLogs(String s1) throws HttpException, DataParserException {
		return api.getUserSignLogs(s1);
	}

	public void M5(Object tag, String s1, String s2, String s3, JsonResponseCallback callback) {
		api.z5(tag, s1, s2, s3, callback);
	}

	public ActionMessage M6(String s1) throws HttpException, DataParserException {
		return api.y6(s1);
	}

	/**
	 * Full pass-through of all twenty-three values, in the order api.x7 takes them.
	 */
	public ActionMessage M7(String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8,
			int i1, String s9, String s10, String s11, String s12, String s13, String s14, int i3, String s15,
			String s16, String s17, String s18, String s19, String s20, String s21) throws HttpException,
			DataParserException {
		return api.x7(s1, s2, s3, s4, s5, s6, s7, s8, i1, s9, s10, s11, s12, s13, s14, i3, s15, s16, s17, s18, s19, s20,
				s21);
	}

	public void M8(Object tag, String s1, JsonResponseCallback callback) {
		api.v8(tag, s1, callback);
	}

	/**
	 * Hands the list to productProvider.g. No exceptions are declared.
	 */
	public void M9(List<String> list) {
		productProvider.g(list);
	}

	public ActionMessage Ma(String s1, String s2, String s3, String s4, String s5) throws HttpException,
			DataParserException {
		return api.la(s1, s2, s3, s4, s5);
	}

	public void Mb(Object tag, String s1, JsonResponseCallback callback) {
		api.jb(tag, s1, callback);
	}

	public void postDing(Object tag, String s1, String s2, String s3, JsonResponseCallback<VoDingActionResult> callback) {
		api.postDing(tag, s1, s2, s3, callback);
	}

	public void N0(Object tag, JsonResponseCallback callback) {
		api.L0(tag, callback);
	}

	public void getAudioDefineList(Object tag, JsonResponseCallback<AudioDefineBean> callback) {
		api.getAudioDefineList(tag, callback);
	}

	public GrabWinnerMetas getMyGrabWinners(String s1) throws HttpException, DataParserException {
		return api.getMyGrabWinners(s1);
	}

	public CommonResponseWrapper<ProfileShopTabResult> getProfileShopTab(String s1, String s2, String s3) throws HttpException,
			DataParserException {
		return api.getProfileShopTab(s1, s2, s3);
	}

	/**
	 * Fetches the score from api only. Storing a VoScore on the local user is the separate step
	 * setLocalScore does.
	 */
	public VoScore getUserScore() throws HttpException, DataParserException {
		return api.getUserScore();
	}

	public AddressDetailMetas getGrabAddressDetails() throws HttpException, DataParserException {
		return api.getGrabAddressDetails();
	}

	public ActionMessage N6(String s1) throws HttpException, DataParserException {
		return api.z6(s1);
	}

	public ActionMessage N7(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		return api.y7(s1, s2, s3, s4);
	}

	public JobActionResult postJobResume(String s1, String s2, String s3, String s4, String s5, String s6) throws HttpException,
			DataParserException, JSONException {
		return api.postJobResume(s1, s2, s3, s4, s5, s6);
	}

	public CouponItemMeta Na(String s1, String s2, String s3, String s4, String s5, String s6, int i1)
			throws HttpException, DataParserException {
		return api.ma(s1, s2, s3, s4, s5, s6, i1);
	}

	/**
	 * getAccountInfo has three overloads (one, four and seven arguments). This one carries a boxed
	 * Float, so a null value can pass through to api.
	 */
	public AccountInfoMeta getAccountInfo(String s1, String s2, Float f1, String s3) throws HttpException, DataParserException {
		return api.getAccountInfo(s1, s2, f1, s3);
	}

	/**
	 * Uses buildProvider, the provider that saveBuildParam, savePortalStartup and cacheStartup
	 * pass BuildParam values to.
	 */
	public BuildParam loadBuildParam(ContentProviderTemplateMethod.ExcuteType type, String s1) throws DataParserException,
			NetworkUnusableException, IOException, HttpException {
		return buildProvider.loadBuildParam(type, s1);
	}

	public CommonResponseWrapper<MpViewListBvo> getRomeoViewList(int i1, int i3, int i4) throws HttpException, DataParserException {
		return api.getRomeoViewList(i1, i3, i4);
	}

	/**
	 * Asked from api on every call, not kept here. The SNS token methods use it and check for
	 * SnsAuthHandler before casting.
	 */
	public AuthHandler getAuthHandler() {
		return api.getAuthHandler();
	}

	public GetGranted getCouponGranted() throws DataParserException, HttpException {
		return api.getCouponGranted();
	}

	public ProviderRespMeta getProviderOrders(String s1) throws HttpException, DataParserException {
		return api.getProviderOrders(s1);
	}

	/**
	 * Constructor value. ApiService received the same channel.
	 */
	public String getChannel() {
		return channel;
	}

	public ServiceCategoryMetas getJobServiceCategories(String s1, int i1, String s2) throws HttpException, DataParserException {
		return api.getJobServiceCategories(s1, i1, s2);
	}

	public ActionMessage O6(String s1) throws HttpException, DataParserException {
		return api.A6(s1);
	}

	public ActionMessage O7(String s1) throws HttpException, DataParserException {
		return api.g7(s1);
	}

	public CommonResponseWrapper<String> getRomeoOfflineInterested() throws HttpException, DataParserException {
		return api.getRomeoOfflineInterested();
	}

	public TopicListHeadMainBean O9(String s1, String s2, int i1) throws HttpException, DataParserException {
		return api.h9(s1, s2, i1);
	}

	public CouponItemMeta Oa(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.na(s1, s2, s3);
	}

	public List<BankInfoMeta> getBankInfos() throws HttpException, DataParserException {
		return api.getBankInfos();
	}

	/**
	 * Here the api method has the same name, as with Q and T. Names still match only case by case.
	 */
	public void P(Object tag, String s1, JsonResponseCallback callback) {
		api.P(tag, s1, callback);
	}

	public void P1(Object tag, String s1, String s2, JsonResponseCallback callback) {
		api.K1(tag, s1, s2, callback);
	}

	/**
	 * s3 and s4 reach api.getProductClips in swapped order.
	 */
	public ProductClipMetas getProductClips(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		return api.getProductClips(s1, s2, s4, s3);
	}

	public ProviderRespMeta P3(String s1, String s2) throws HttpException, DataParserException {
		return api.P3(s1, s2);
	}

	public List<VideoRuleDefineBean> getVideoRuleDefineList(String s1) throws HttpException, DataParserException {
		return api.getVideoRuleDefineList(s1);
	}

	public ProductMetas getPinProducts(int i1, int i3) throws HttpException, DataParserException {
		return api.getPinProducts(i1, i3);
	}

	public ActionMessage P6(String s1, String s2) throws HttpException, DataParserException {
		return api.B6(s1, s2);
	}

	public CommonResponseWrapper<RomeoUserInfoResult> getRomeoUserInfo(String s1) throws HttpException, DataParserException {
		return api.getRomeoUserInfo(s1);
	}

	public void P9(Object tag, String s1, JsonResponseCallback callback) {
		api.i9(tag, s1, callback);
	}

	public void Pa(Object tag, String s1, String s2, String s3, String s4, JsonResponseCallback callback) {
		api.oa(tag, s1, s2, s3, s4, callback);
	}

	public OrderWithdrawMetas getOrderWithdraws(String s1, int i1, String s2, String s3) throws HttpException, DataParserException {
		return api.getOrderWithdraws(s1, i1, s2, s3);
	}

	public ActionMessage Q(String s1) throws HttpException, DataParserException {
		return api.Q(s1);
	}

	public void Q0(Object tag, String s1, JsonResponseCallback callback) {
		api.O0(tag, s1, callback);
	}

	/**
	 * contribProvider is the same ContribProvider that cacheStartup passes the startup contrib
	 * data to.
	 */
	public BlockedUserList loadBlockedUserList(ContentProviderTemplateMethod.ExcuteType type, String s1, String s2)
			throws NetworkUnusableException, IOException, HttpException, DataParserException {
		return contribProvider.loadBlockedUserList(type, s1, s2);
	}

	public void Q2(Object tag, JsonResponseCallback callback) {
		api.O2(tag, callback);
	}

	public List<PushVO> getPushList() throws HttpException, DataParserException {
		return api.getPushList();
	}

	public void getVideoRuleLimit(Object tag, JsonResponseCallback<VideoRuleLimitBean> callback) {
		api.getVideoRuleLimit(tag, callback);
	}

	public OrderDetailMetas getOrderDetails(String s1, String s2, int i1, int i3) throws HttpException, DataParserException {
		return api.getOrderDetails(s1, s2, i1, i3);
	}

	public GroupMeta getMpGroup(String s1) throws HttpException, DataParserException {
		return api.getMpGroup(s1);
	}

	/**
	 * Writes the text that loadDigestMap later parses. A value that fails StringUtils.isNotBlank
	 * makes loadDigestMap return an empty map.
	 */
	public void saveDigest(String s1) throws IOException {
		loginProvider.saveDigest(s1);
	}

	public VoActionResult Q9(String s1) throws HttpException, DataParserException {
		return api.j9(s1);
	}

	/**
	 * Declares no checked exceptions. loadOrderDelivery uses the same deliveryProvider, while
	 * getOrderDelivery and postOrderDelivery go to api directly.
	 */
	public void saveOrderDelivery(OrderDeliveryMeta meta, String s1) {
		deliveryProvider.saveOrderDelivery(meta, s1);
	}

	public void getWithdrawQuota(Object tag, JsonResponseCallback<AccountWithdrawQuotaMeta> callback) {
		api.getWithdrawQuota(tag, callback);
	}

	public void getClipCategoryItems(Object tag, String s1, String s2, String s3, String s4, String s5, String s6, JsonResponseCallback callback) {
		api.getClipCategoryItems(tag, s1, s2, s3, s4, s5, s6, callback);
	}

	public CommonResponseWrapper<UserSelfHtmlBvo> getRomeoUserSelfHtml() throws HttpException, DataParserException {
		return api.getRomeoUserSelfHtml();
	}

	public CallByPrivacyBean getCallByPrivacy(String s1, String s2, String s3, String s4) throws HttpException, DataParserException,
			JSONException {
		return api.getCallByPrivacy(s1, s2, s3, s4);
	}

	public HostQueryResult queryHost() throws HttpException, DataParserException {
		return api.queryHost();
	}

	/**
	 * No-argument form. getQiniuMeta takes one string and reaches a different api method.
	 */
	public QiniuMeta getQiniuUploadMeta() throws HttpException, DataParserException {
		return api.getQiniuUploadMeta();
	}

	public void R4(Object tag, JsonResponseCallback<String> callback) {
		api.G4(tag, callback);
	}

	public void R5(Object tag, String s1, int i1, int i3, JsonResponseCallback callback) {
		api.E5(tag, s1, i1, i3, callback);
	}

	public CommonResponseWrapper<MpInfoBvo> getMpInfo(String s1) throws HttpException, DataParserException {
		return api.getMpInfo(s1);
	}

	/**
	 * All twenty values pass through in order, and the SecondHandPostActionMessage comes back
	 * unchanged.
	 */
	public SecondHandPostActionMessage postSecondHand(String s1, String s2, String s3, String s4, String s5, String s6, String s7,
			int i1, String s8, String s9, String s10, String s11, String s12, String s13, String s14, String s15,
			int i3, String s16, String s17, String s18) throws HttpException, DataParserException {
		return api.postSecondHand(s1, s2, s3, s4, s5, s6, s7, i1, s8, s9, s10, s11, s12, s13, s14, s15, i3, s16, s17, s18);
	}

	public void R8(Object tag, String s1, String s2, String s3, String s4, String s5, JsonResponseCallback callback) {
		api.z8(tag, s1, s2, s3, s4, s5, callback);
	}

	public TopicAttentionMain getRomeoAttentionUsers(String s1, int i1, int i3) throws HttpException, DataParserException {
		return api.getRomeoAttentionUsers(s1, i1, i3);
	}

	/**
	 * Two deleteMp overloads exist: this one takes a long and an int, the other a single string.
	 */
	public DeleteServiceResult deleteMp(long l1, int i1) throws HttpException, DataParserException, JSONException {
		return api.deleteMp(l1, i1);
	}

	public DefaultKeyword getDefaultKeyword(String s1, String s2) throws HttpException, DataParserException {
		return api.getDefaultKeyword(s1, s2);
	}

	public SpCallHomeHeader getSpCallHomeHeader(String s1) throws HttpException, DataParserException {
		return api.getSpCallHomeHeader(s1);
	}

	public String S2(String s1) throws HttpException, DataParserException {
		return api.Q2(s1);
	}

	public QiniuMeta getQiniuMeta(String s1) throws HttpException, DataParserException {
		return api.getQiniuMeta(s1);
	}

	public WhoCallMeMeta getWhoCallMe(String s1, String s2, int i1) throws HttpException, DataParserException {
		return api.getWhoCallMe(s1, s2, i1);
	}

	public ReviewMetas removeProductReview(String s1, int i1, int i3, String s2, int i4, String s3) throws HttpException,
			DataParserException {
		return api.removeProductReview(s1, i1, i3, s2, i4, s3);
	}

	public ActionMessage S6(String s1) throws HttpException, DataParserException {
		return api.E6(s1);
	}

	public WelvivoResult S8(String s1) throws HttpException, DataParserException, JSONException {
		return api.A8(s1);
	}

	public TopicTopBean getSubjectHome(String s1) throws HttpException, DataParserException {
		return api.getSubjectHome(s1);
	}

	/**
	 * productProvider is an SpItemProvider. saveSpItemList, saveSpItemMap, Ta, M9, p8, getSpItems,
	 * loadSpCategories and j4 all go through it.
	 */
	public void saveSpItemList(String s1, SpItemList list) throws JsonFormaterException, IOException {
		productProvider.saveSpItemList(s1, list);
	}

	public WelvivoResult Sb(String s1) throws HttpException, DataParserException, JSONException {
		return api.ob(s1);
	}

	public void T(Object tag, String s1, JsonResponseCallback callback) {
		api.T(tag, s1, callback);
	}

	public ActionMessage T0(String s1) throws HttpException, DataParserException {
		return api.R0(s1);
	}

	public SpCallHomeSpecial getSpCallHomeSpecial(String s1) throws HttpException, DataParserException {
		return api.getSpCallHomeSpecial(s1);
	}

	public TopicListMainBean T2(String s1, int i1) throws HttpException, DataParserException {
		return api.R2(s1, i1);
	}

	public ProductReviewMetas getProductReviews(String s1, String s2, boolean z) throws HttpException, DataParserException {
		return api.getProductReviews(s1, s2, z);
	}

	public WhoViewMeMeta getWhoViewMe(String s1, String s2, int i1) throws HttpException, DataParserException {
		return api.getWhoViewMe(s1, s2, i1);
	}

	public ProductMetas T5(int i1, int i3) throws HttpException, DataParserException {
		return api.G5(i1, i3);
	}

	public ActionMessage T6(String s1, String s2) throws HttpException, DataParserException {
		return api.F6(s1, s2);
	}

	public CouponItemMeta T7(String s1) throws HttpException, DataParserException {
		return api.B7(s1);
	}

	public WelvivoResult T8(String s1) throws HttpException, DataParserException {
		return api.B8(s1);
	}

	public TopicListMainBean getSubjectItems(String s1, String s2, String s3, String s4, int i1, String s5, String s6, String s7,
			String s8, String s9) throws HttpException, DataParserException {
		return api.getSubjectItems(s1, s2, s3, s4, i1, s5, s6, s7, s8, s9);
	}

	/**
	 * Hands the list to productProvider.i. Both checked exceptions of the write reach the caller.
	 */
	public void Ta(SpItemList list) throws JsonFormaterException, IOException {
		productProvider.i(list);
	}

	public FormJobBvo getWelvivoJobForm() throws HttpException, DataParserException, JSONException {
		return api.getWelvivoJobForm();
	}

	public void U(Object tag, String s1, JsonResponseCallback callback) {
		api.U(tag, s1, callback);
	}

	public void U0(Object tag, String s1, JsonResponseCallback callback) {
		api.S0(tag, s1, callback);
	}

	public SpCallHomeTopic getSpCallHomeTopic(String s1, int i1, int i3) throws HttpException, DataParserException {
		return api.getSpCallHomeTopic(s1, i1, i3);
	}

	public List<String> U2(String s1, String s2) throws HttpException, DataParserException {
		return api.S2(s1, s2);
	}

	/**
	 * The four strings pass through. Nothing goes to settings or the auth handler here, unlike
	 * saveSnsTokens.
	 */
	public WxAccessToken getWxAccessToken(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		return api.getWxAccessToken(s1, s2, s3, s4);
	}

	public ProductMetas U5(String s1, String s2, int i1, int i3, String s3, int i4, String s4) throws HttpException,
			DataParserException {
		return api.H5(s1, s2, i1, i3, s3, i4, s4);
	}

	public void getWhiteMpUser(Object tag, JsonResponseCallback<MyRedPacketMeta> callback) {
		api.getWhiteMpUser(tag, callback);
	}

	public OrderOrderMeta U7(String s1) throws HttpException, DataParserException {
		return api.C7(s1);
	}

	/**
	 * The only regionProvider call that declares UnsupportedEncodingException.
	 */
	public List<AppInfo> getPortalAppList(String s1, String s2) throws HttpException, DataParserException,
			UnsupportedEncodingException {
		return regionProvider.getPortalAppList(s1, s2);
	}

	public TopicAttentionMain getAttentionUsers(String s1, int i1, int i3, String s2) throws HttpException, DataParserException {
		return api.getAttentionUsers(s1, i1, i3, s2);
	}

	public void saveSpItemMap(String s1, Map<String, String> map) throws JsonFormaterException, IOException {
		productProvider.saveSpItemMap(s1, map);
	}

	public CommonResponseWrapper<HomeBvo> getWelvivoHome(String s1) throws HttpException, DataParserException {
		return api.getWelvivoHome(s1);
	}

	/**
	 * Returns nothing. Failure shows only as one of the two checked exceptions, as with W, n and
	 * u.
	 */
	public void V(String s1, String s2) throws HttpException, DataParserException {
		api.V(s1, s2);
	}

	public ActionMessage V0(String s1) throws HttpException, DataParserException {
		return api.T0(s1);
	}

	public List<String> V1() throws HttpException, DataParserException {
		return api.Q1();
	}

	public OrderDetailMeta V2(String s1) throws HttpException, DataParserException {
		return api.T2(s1);
	}

	public ScoreMallRecommend getScoreMallRecommend(String s1, int i1, String s2) throws HttpException, DataParserException {
		return api.getScoreMallRecommend(s1, i1, s2);
	}

	public WxUserInfo getWxUserInfo(String s1, String s2) throws HttpException, DataParserException {
		return api.getWxUserInfo(s1, s2);
	}

	public ServiceCategoryMetas V5(String s1, String s2) throws HttpException, DataParserException {
		return api.I5(s1, s2);
	}

	/**
	 * Uses couponProvider, the same instance that saveCouponItems writes through.
	 */
	public OrderItemMetas loadOrderItems(ContentProviderTemplateMethod.ExcuteType type, String s1) throws HttpException,
			DataParserException, IOException, NetworkUnusableException {
		return couponProvider.loadOrderItems(type, s1);
	}

	public void V8(Object tag, String s1, String s2, JsonResponseCallback callback) {
		api.D8(tag, s1, s2, callback);
	}

	public TopicListMainBean V9(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		return api.o9(s1, s2, s3, s4);
	}

	public CommonResponseWrapper<List<InitMenuBvo>> getWelvivoInitMenus(String s1) throws HttpException, DataParserException {
		return api.getWelvivoInitMenus(s1);
	}

	public void W(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		api.W(s1, s2, s3, s4);
	}

	public ActionMessage W0(String s1) throws HttpException, DataParserException {
		return api.U0(s1);
	}

	public ServiceCategoryRespMeta W1(String s1) throws HttpException, DataParserException {
		return api.R1(s1);
	}

	public void W2(Object tag, Map<String, String> map, JsonResponseCallback callback) {
		api.U2(tag, map, callback);
	}

	/**
	 * Uses scoreProvider, the same provider that cacheStartup passes the startup's score rules to.
	 */
	public List<ScoreRuleItem> loadScoreRules(ContentProviderTemplateMethod.ExcuteType type) throws DataParserException,
			HttpException, NetworkUnusableException, IOException {
		return scoreProvider.loadScoreRules(type);
	}

	public String getTraceId() {
		return traceId;
	}

	public ProductMetas W5(String s1, String s2, int i1, int i3, String s3, int i4) throws HttpException,
			DataParserException {
		return api.J5(s1, s2, i1, i3, s3, i4);
	}

	public ActionMessage W7(String s1, String s2) throws HttpException, DataParserException {
		return api.E7(s1, s2);
	}

	public void W8(Object tag, String s1, String s2, JsonResponseCallback callback) {
		api.E8(tag, s1, s2, callback);
	}

	public VoActionResult W9(String s1) throws HttpException, DataParserException {
		return api.p9(s1);
	}

	public JobActionResult applyWelvivoJob(String s1) throws HttpException, DataParserException, JSONException {
		return api.applyWelvivoJob(s1);
	}

	/**
	 * api.X takes twelve values. X sends the two extra strings as "", the int as 0 and the last
	 * string as "". Y, Z and a0 supply more of them in turn.
	 */
	public ActionMessage X(String s1, String s2, String s3, String s4, boolean z, String s5, String s6, String s7)
			throws HttpException, DataParserException {
		return api.X(s1, s2, s3, s4, z, s5, s6, s7, "", "", 0, "");
	}

	public ActionMessage X0(String s1) throws HttpException, DataParserException {
		return api.V0(s1);
	}

	public ClickDiversionsBean getClickDiversions(String s1) throws HttpException, DataParserException, JSONException {
		return api.getClickDiversions(s1);
	}

	public void X2(Object tag, JsonResponseCallback callback) {
		api.V2(tag, callback);
	}

	public SecondHandPortalData getSecondHandPortalData(String s1) throws HttpException, DataParserException {
		return api.getSecondHandPortalData(s1);
	}

	public VoCorporateProfile loadCorporateProfile(String s1, String s2, ContentProviderTemplateMethod.ExcuteType type)
			throws DataParserException, HttpException, NetworkUnusableException, IOException {
		return meProvider.loadCorporateProfile(s1, s2, type);
	}

	public ProviderMetas getProviderInOrders(String s1, String s2, String s3, int i1, int i3, String s4, int i4, String s5, String s6)
			throws HttpException, DataParserException {
		return api.getProviderInOrders(s1, s2, s3, i1, i3, s4, i4, s5, s6);
	}

	public WalletMeta getMyWallet() throws HttpException, DataParserException {
		return api.getMyWallet();
	}

	public ActionMessage X7(String s1, boolean z) throws HttpException, DataParserException {
		return api.F7(s1, z);
	}

	public void X8(Object tag, String s1, JsonResponseCallback callback) {
		api.F8(tag, s1, callback);
	}

	public void X9(Object tag, String s1, String s2, String s3, JsonResponseCallback<String> callback) {
		api.q9(tag, s1, s2, s3, callback);
	}

	public MixFeedBvo Xb(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.tb(s1, s2, s3);
	}

	/**
	 * Supplies s8 and s9. The int stays 0 and the last string stays "".
	 */
	public ActionMessage Y(String s1, String s2, String s3, String s4, boolean z, String s5, String s6, String s7,
			String s8, String s9) throws HttpException, DataParserException {
		return api.X(s1, s2, s3, s4, z, s5, s6, s7, s8, s9, 0, "");
	}

	public ClearMsgResult sendMpMsgNaviClick(int i1, String s1) throws HttpException, DataParserException, JSONException {
		return api.sendMpMsgNaviClick(i1, s1);
	}

	public ArticleIssue getArticleIssue(String s1) throws HttpException, DataParserException {
		return api.getArticleIssue(s1);
	}

	public SecondHandsListItems getSecondHands(String s1, String s2, String s3, int i1, String s4, int i3, int i4, int i5, int i6,
			int i7, int i8) throws HttpException, DataParserException {
		return api.getSecondHands(s1, s2, s3, i1, s4, i3, i4, i5, i6, i7, i8);
	}

	public void Y4(Object tag, String s1, String s2, JsonResponseCallback callback) {
		api.L4(tag, s1, s2, callback);
	}

	public ProductMetas Y5(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.L5(s1, s2, s3);
	}

	public void Y6(Object tag, JsonResponseCallback callback) {
		api.K6(tag, callback);
	}

	public ActionMessage Y7(String s1, boolean z) throws HttpException, DataParserException {
		return api.G7(s1, z);
	}

	public void Y8(Object tag, String s1, String s2, String s3, JsonResponseCallback callback) {
		api.G8(tag, s1, s2, s3, callback);
	}

	public void getTalentHomePage(Object tag, String s1, JsonResponseCallback<MasterHomeResult> callback) {
		api.getTalentHomePage(tag, s1, callback);
	}

	public MixFeedBvo getWelvivoJobItems(String s1, String s2, String s3, String s4, String s5) throws HttpException,
			DataParserException {
		return api.getWelvivoJobItems(s1, s2, s3, s4, s5);
	}

	/**
	 * Also supplies the int. Only the last string is fixed at "".
	 */
	public ActionMessage Z(String s1, String s2, String s3, String s4, boolean z, String s5, String s6, String s7,
			String s8, String s9, int i1) throws HttpException, DataParserException {
		return api.X(s1, s2, s3, s4, z, s5, s6, s7, s8, s9, i1, "");
	}

	public ActionMessage Z0(String s1) throws HttpException, DataParserException {
		return api.X0(s1);
	}

	/**
	 * accountProvider is the ColumnProvider. loadClipItemPage, loadClipMixFeed and
	 * loadClipMetaList all go through it, with their arguments in order.
	 */
	public ClipItemPage loadClipItemPage(String s1, ClipItemPage.ClipType type, String s2, String s3, boolean z,
			ContentProviderTemplateMethod.ExcuteType excuteType, ContentProviderTemplateMethod.LoadResult loadResult,
			String s4, String s5) throws DataParserException, HttpException, NetworkUnusableException, IOException {
		return accountProvider.loadClipItemPage(s1, type, s2, s3, z, excuteType, loadResult, s4, s5);
	}

	public void Z2(Object tag, String s1, int i1, int i3, JsonResponseCallback callback) {
		api.X2(tag, s1, i1, i3, callback);
	}

	public CommonResponseWrapper<ServiceInfoResultMeta> getLocalServiceInfo(long l1, long l2) throws HttpException, DataParserException {
		return api.getLocalServiceInfo(l1, l2);
	}

	public GrabActionMessage Z4(String s1) throws HttpException, DataParserException {
		return api.M4(s1);
	}

	public ReviewMetas Z5(int i1, int i3) throws HttpException, DataParserException {
		return api.M5(i1, i3);
	}

	public void Z6(Object tag, String s1, JsonResponseCallback callback) {
		api.L6(tag, s1, callback);
	}

	public ActionMessage Z7(String s1) throws HttpException, DataParserException {
		return api.H7(s1);
	}

	public SearchFoundBean getSearchFound(String s1, String s2) throws HttpException, DataParserException {
		return api.getSearchFound(s1, s2);
	}

	public void getTalentRank(Object tag, String s1, String s2, String s3, String s4, String s5,
			JsonResponseCallback<MasterRankResult> callback) {
		api.getTalentRank(tag, s1, s2, s3, s4, s5, callback);
	}

	public CommonResponseWrapper<List<String>> Zb() throws HttpException, DataParserException {
		return api.vb();
	}

	public CommonResponseWrapper<String> sendSmsCode(String s1) throws HttpException, DataParserException {
		return api.sendSmsCode(s1);
	}

	/**
	 * Passes all twelve values to api.X. X, Y and Z are this same call with trailing defaults.
	 */
	public ActionMessage a0(String s1, String s2, String s3, String s4, boolean z, String s5, String s6, String s7,
			String s8, String s9, int i1, String s10) throws HttpException, DataParserException {
		return api.X(s1, s2, s3, s4, z, s5, s6, s7, s8, s9, i1, s10);
	}

	public void a1(Object tag, String s1, String s2, JsonResponseCallback callback) {
		api.Y0(tag, s1, s2, callback);
	}

	public MixFeedBvo loadClipMixFeed(String s1, ClipItemPage.ClipType type, String s2, String s3, boolean z,
			ContentProviderTemplateMethod.ExcuteType excuteType, ContentProviderTemplateMethod.LoadResult loadResult,
			String s4, String s5, String s6, String s7) throws DataParserException, HttpException,
			NetworkUnusableException, IOException {
		return accountProvider.loadClipMixFeed(s1, type, s2, s3, z, excuteType, loadResult, s4, s5, s6, s7);
	}

	public void a3(Object tag, JsonResponseCallback callback) {
		api.Y2(tag, callback);
	}

	public CommonResponseWrapper<List<ServiceTypeMeta>> getServiceTypes(String s1) throws HttpException, DataParserException {
		return api.getServiceTypes(s1);
	}

	public GrabActionMessage a5(String s1, String s2) throws HttpException, DataParserException {
		return api.N4(s1, s2);
	}

	public ReviewMetas removeProductReview(String s1, String s2, int i1, int i3, String s3, int i4, String s4) throws HttpException,
			DataParserException {
		return api.removeProductReview(s1, s2, i1, i3, s3, i4, s4);
	}

	public void a7(Object tag, JsonResponseCallback callback) {
		api.M6(tag, callback);
	}

	public OrderProductMeta a8(String s1) throws HttpException, DataParserException {
		return api.I7(s1);
	}

	public VoSearchResult search(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.search(s1, s2, s3);
	}

	public void aa(Object tag, JsonResponseCallback callback) {
		api.t9(tag, callback);
	}

	/**
	 * Declares only HttpException and returns the raw text without parsing.
	 */
	public String ab(String s1, String s2, long l1) throws HttpException {
		return api.sa(s1, s2, l1);
	}

	public CommonResponseWrapper<List<CategorieBvo>> getJobCategories(String s1) throws HttpException, DataParserException {
		return api.getJobCategories(s1);
	}

	public CommonResponseWrapper<String> b(String s1) throws HttpException, DataParserException {
		return api.b(s1);
	}

	public ActionMessage b0(String s1) throws HttpException, DataParserException {
		return api.Y(s1);
	}

	public DirectService getServiceDirectCard(String s1, String s2) throws HttpException, DataParserException {
		return api.getServiceDirectCard(s1, s2);
	}

	public List<ClipTagFilterMeta> getClipTagFilters(String s1) throws HttpException, DataParserException {
		return api.getClipTagFilters(s1);
	}

	public void b3(Object tag, String s1, String s2, String s3, JsonResponseCallback callback) {
		api.Z2(tag, s1, s2, s3, callback);
	}

	public ShareInfoMeta getShareInfo(String s1) throws HttpException, DataParserException {
		return api.getShareInfo(s1);
	}

	public VoActionResult b5(String s1) throws HttpException, DataParserException {
		return api.O4(s1);
	}

	public OrderDetailMetas getOrderDetails(String s1, int i1, int i3, String s2) throws HttpException, DataParserException {
		return api.getOrderDetails(s1, i1, i3, s2);
	}

	/**
	 * Declares no exceptions and returns nothing, so the caller learns nothing about the outcome.
	 */
	public void b7(String s1, String s2, String s3, String s4, String s5) {
		api.N6(s1, s2, s3, s4, s5);
	}

	public OrderProductMetas b8(String s1, String s2, boolean z, String s3, String s4, String s5, String s6, String s7,
			String s8) throws HttpException, DataParserException {
		return api.J7(s1, s2, z, s3, s4, s5, s6, s7, s8);
	}

	/**
	 * Six-string overload of getPortalRegions, forwarded in order.
	 */
	public PortalRegions getPortalRegions(String s1, String s2, String s3, String s4, String s5, String s6) throws HttpException,
			DataParserException {
		return api.getPortalRegions(s1, s2, s3, s4, s5, s6);
	}

	public CommonResponseWrapper<String> ba(String s1) throws HttpException, DataParserException {
		return api.u9(s1);
	}

	/**
	 * Saves through draftProvider, an AudioCache, and converts the returned value with
	 * ArticleBuilder.transform, the converter getGrabApplyComments uses for comment lists.
	 */
	public ArticleComment postComment(String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8)
			throws HttpException, DataParserException {
		return ArticleBuilder.transform(draftProvider.saveComment(s1, s2, s3, s4, s5, s6, s7, s8));
	}

	public CommonResponseWrapper<List<JobBvo>> getJobPosts(String s1, String s2) throws HttpException, DataParserException {
		return api.getJobPosts(s1, s2);
	}

	public ActionMessage c(String s1, String s2) throws HttpException, DataParserException {
		return api.c(s1, s2);
	}

	public ProductRecommendMeta getProductRecommend(String s1, String s2) throws HttpException, DataParserException {
		return api.getProductRecommend(s1, s2);
	}

	public LikeResult c1(String s1) throws HttpException, DataParserException {
		return api.a1(s1);
	}

	public CommentBvos getArticleComments(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		return api.getArticleComments(s1, s2, s3, s4);
	}

	public void c3(Object tag, String s1, JsonResponseCallback callback) {
		api.a3(tag, s1, callback);
	}

	/**
	 * orderProvider is a SocialShareProvider, and loadShareApp is its only use here.
	 */
	public SocialShare loadShareApp(ContentProviderTemplateMethod.ExcuteType type) throws DataParserException, HttpException,
			NetworkUnusableException, IOException {
		return orderProvider.loadShareApp(type);
	}

	public GrabWinDetailMeta getGrabWinDetail(String s1, String s2) throws HttpException, DataParserException {
		return api.getGrabWinDetail(s1, s2);
	}

	public void c6(Object tag, String s1, JsonResponseCallback callback) {
		api.P5(tag, s1, callback);
	}

	public GetOpenTheDoor getOpenTheDoor(String s1, String s2) throws DataParserException, HttpException {
		return api.getOpenTheDoor(s1, s2);
	}

	/**
	 * The boolean overload returns a ProductListClipsMeta, not the ProductClipMetas of the string
	 * overloads.
	 */
	public ProductListClipsMeta getProductClips(String s1, boolean z) throws HttpException, DataParserException {
		return api.getProductClips(s1, z);
	}

	/**
	 * Twelve-argument overload with one more leading string than the eleven-argument
	 * getSecondHands.
	 */
	public SecondHandsListItems getSecondHands(String s1, String s2, String s3, String s4, int i1, String s5, int i3, int i4,
			int i5, int i6, int i7, int i8) throws HttpException, DataParserException {
		return api.getSecondHands(s1, s2, s3, s4, i1, s5, i3, i4, i5, i6, i7, i8);
	}

	public CommonResponseWrapper<String> verifySmsCode(String s1, String s2) throws HttpException, DataParserException {
		return api.verifySmsCode(s1, s2);
	}

	/**
	 * Passes all four arguments to messageProvider.e.
	 */
	public MpMessageBvo cb(String s1, int i1, String s2, String s3) throws NetworkUnusableException, IOException,
			HttpException, DataParserException {
		return messageProvider.e(s1, i1, s2, s3);
	}

	public WelvivoResult cc(String s1) throws HttpException, DataParserException, JSONException {
		return api.yb(s1);
	}

	public void d(Object tag, String s1, int i1, JsonResponseCallback callback) {
		api.d(tag, s1, i1, callback);
	}

	public ActionMessage d0(String s1, String s2) throws HttpException, DataParserException {
		return api.Z(s1, s2);
	}

	public ActionMessage d1(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		return api.b1(s1, s2, s3, s4);
	}

	/**
	 * Eight-string overload. The four-string overload reaches a different api overload, and both
	 * return the CommentBvos unconverted.
	 */
	public CommentBvos getArticleComments(String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8)
			throws HttpException, DataParserException {
		return api.getArticleComments(s1, s2, s3, s4, s5, s6, s7, s8);
	}

	public void d3(Object tag, JsonResponseCallback callback) {
		api.b3(tag, callback);
	}

	public OrderItemMetas getOrderUseItems(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		return api.getOrderUseItems(s1, s2, s3, s4);
	}

	public void d5(Object tag, String s1, JsonResponseCallback callback) {
		api.Q4(tag, s1, callback);
	}

	public void d6(Object tag, String s1, String s2, JsonResponseCallback callback) {
		api.Q5(tag, s1, s2, callback);
	}

	public ActionMessage d8(String s1, boolean z) throws HttpException, DataParserException {
		return api.L7(s1, z);
	}

	public TopicListBeans getTopicList(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		return api.getTopicList(s1, s2, s3, s4);
	}

	public MpMessageBvo getMpMessage(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.getMpMessage(s1, s2, s3);
	}

	public CommonResponseWrapper<String> saveJob(JobBvo bvo) throws HttpException, DataParserException {
		return api.saveJob(bvo);
	}

	public ActionMessage e() throws HttpException, DataParserException {
		return api.e();
	}

	public ActionMessage e0(String s1, String s2) throws HttpException, DataParserException {
		return api.a0(s1, s2);
	}

	public void e1(Object tag, String s1, Map<String, String> map, JsonResponseCallback callback) {
		api.c1(tag, s1, map, callback);
	}

	/**
	 * userProvider is a PersonalMessageProvider. getMessagesToMe uses the same instance.
	 */
	public CommentMessageListBvo loadCommentMessages(ContentProviderTemplateMethod.ExcuteType type, String s1, int i1, String s2)
			throws HttpException, DataParserException, NetworkUnusableException, IOException {
		return userProvider.loadCommentMessages(type, s1, i1, s2);
	}

	public void e3(Object tag, String s1, String s2, JsonResponseCallback callback) {
		api.c3(tag, s1, s2, callback);
	}

	public ShowCaseBean saveShowCases(String s1, String s2, String s3) throws HttpException, DataParserException, JSONException {
		return api.saveShowCases(s1, s2, s3);
	}

	public void e5(Object tag, JsonResponseCallback callback) {
		api.R4(tag, callback);
	}

	public void e6(Object tag, String s1, String s2, String s3, JsonResponseCallback callback) {
		api.R5(tag, s1, s2, s3, callback);
	}

	public void e7(Object tag, String s1, String s2, int i1, JsonResponseCallback callback) {
		api.Q6(tag, s1, s2, i1, callback);
	}

	public ActionMessage e8(String s1) throws HttpException, DataParserException {
		return api.M7(s1);
	}

	public void e9(Object tag, String s1, String s2, JsonResponseCallback<String> callback) {
		api.L8(tag, s1, s2, callback);
	}

	/**
	 * The Sticker object is passed as it is, without serialization in the facade.
	 */
	public MpMessageBvo sendStickerMessage(String s1, String s2, Sticker sticker) throws HttpException, NetworkUnusableException,
			DataParserException, IOException {
		return messageProvider.sendStickerMessage(s1, s2, sticker);
	}

	public CommonResponseWrapper<String> ec(String s1, String s2) throws HttpException, DataParserException {
		return api.Ab(s1, s2);
	}

	public AccountInfoMeta getAccountInfo(String s1) throws HttpException, DataParserException {
		return api.getAccountInfo(s1);
	}

	public ActionMessage f0(String s1) throws HttpException, DataParserException {
		return api.b0(s1);
	}

	public void f1(Object tag, String s1, JsonResponseCallback callback) {
		api.d1(tag, s1, callback);
	}

	public Map<String, String> f2(String s1) throws HttpException, DataParserException {
		return api.b2(s1);
	}

	public LoginUiInfo getLoginUiInfo() throws HttpException, DataParserException {
		return api.getLoginUiInfo();
	}

	public SpCatList loadSpCategories(ContentProviderTemplateMethod.ExcuteType type) throws DataParserException, HttpException,
			NetworkUnusableException, IOException {
		return productProvider.loadSpCategories(type);
	}

	public void acceptComment(Object tag, String s1, String s2, String s3, boolean z, JsonResponseCallback<ActionCommentAccept> callback) {
		api.acceptComment(tag, s1, s2, s3, z, callback);
	}

	public void f6(Object tag, String s1, String s2, JsonResponseCallback callback) {
		api.S5(tag, s1, s2, callback);
	}

	public void f7(Object tag, String s1, String s2, int i1, JsonResponseCallback callback) {
		api.R6(tag, s1, s2, i1, callback);
	}

	public ActionMessage f8(String s1) throws HttpException, DataParserException {
		return api.O7(s1);
	}

	public VoActionResult f9(String s1) throws HttpException, DataParserException {
		return api.M8(s1);
	}

	public MpMessageBvo fb(String s1, String s2, String s3) throws NetworkUnusableException, IOException, HttpException,
			DataParserException {
		return messageProvider.g(s1, s2, s3);
	}

	public CommonResponseWrapper<List<String>> getWelvivoMpList(String s1, String s2) throws HttpException, DataParserException {
		return api.getWelvivoMpList(s1, s2);
	}

	public void g(Object tag, String s1, JsonResponseCallback<VoActionResult> callback) {
		api.g(tag, s1, callback);
	}

	public ActionMessage g0(String s1, String s2) throws HttpException, DataParserException {
		return api.c0(s1, s2);
	}

	public void g1(Object tag, JsonResponseCallback callback) {
		api.e1(tag, callback);
	}

	public CommonResponseWrapper<List<ArticleCommonTemplate>> getArticleTemplates() throws HttpException, DataParserException {
		return api.getArticleTemplates();
	}

	public void loadMpRedPacketStatus(Object tag, String s1, JsonResponseCallback<RedPacketStatusMeta> callback) {
		api.loadMpRedPacketStatus(tag, s1, callback);
	}

	/**
	 * Four-argument getSpItems with a LoadResult. The two-argument overload further down takes
	 * only the ExcuteType and one string.
	 */
	public SpItemList getSpItems(ContentProviderTemplateMethod.ExcuteType type, ContentProviderTemplateMethod.LoadResult loadResult,
			String s1, String s2) throws DataParserException, HttpException, NetworkUnusableException, IOException {
		return productProvider.getSpItems(type, loadResult, s1, s2);
	}

	/**
	 * The callback comes before s4 here, and api.T4 takes the same order. m5 follows the same
	 * layout.
	 */
	public void g5(Object tag, String s1, String s2, String s3, JsonResponseCallback<VoActionResult> callback, String s4) {
		api.T4(tag, s1, s2, s3, callback, s4);
	}

	public void g6(Object tag, String s1, String s2, JsonResponseCallback callback) {
		api.T5(tag, s1, s2, callback);
	}

	public ActionMessage g7(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.S6(s1, s2, s3);
	}

	public ActionMessage uploadAudio(String s1, int i1) throws HttpException, DataParserException {
		return api.uploadAudio(s1, i1);
	}

	public CommonResponseWrapper<String> sendContactMsg(SendContactMsgReqDto dto) throws HttpException, DataParserException {
		return api.sendContactMsg(dto);
	}

	/**
	 * gb and hb take the same three strings but call ya and za.
	 */
	public QiniuUploadResult gb(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.ya(s1, s2, s3);
	}

	public void gc(Object tag, String s1, String s2, String s3, JsonResponseCallback callback) {
		api.Cb(tag, s1, s2, s3, callback);
	}

	public AccountInfoMeta getAccountInfo(String s1, String s2, String s3, String s4, String s5, String s6, String s7)
			throws HttpException, DataParserException {
		return api.getAccountInfo(s1, s2, s3, s4, s5, s6, s7);
	}

	public ActionMessage h0(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.d0(s1, s2, s3);
	}

	public void h1(Object tag, String s1, JsonResponseCallback callback) {
		api.f1(tag, s1, callback);
	}

	public CommunityInfo getCommunityInfo() throws HttpException, DataParserException {
		return api.getCommunityInfo();
	}

	public MatchAppResult getMatchApp(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		return api.getMatchApp(s1, s2, s3, s4);
	}

	public SpItemList getSpItems(ContentProviderTemplateMethod.ExcuteType type, String s1) throws DataParserException,
			HttpException, NetworkUnusableException, IOException {
		return productProvider.getSpItems(type, s1);
	}

	public void h5(Object tag, String s1, int i1, JsonResponseCallback callback) {
		api.U4(tag, s1, i1, callback);
	}

	public void h6(Object tag, String s1, String s2, String s3, JsonResponseCallback callback) {
		api.U5(tag, s1, s2, s3, callback);
	}

	public OrderOrderMeta h7(String s1) throws HttpException, DataParserException {
		return api.T6(s1);
	}

	public CanFavorMeta getCanContrib(String s1) throws HttpException, DataParserException {
		return api.getCanContrib(s1);
	}

	public DeleteServiceResult deleteMp(String s1) throws HttpException, DataParserException, JSONException {
		return api.deleteMp(s1);
	}

	public QiniuUploadResult hb(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.za(s1, s2, s3);
	}

	public MixFeedBvo hc(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.Db(s1, s2, s3);
	}

	public VoSendSmsResult i(String s1) throws HttpException, DataParserException {
		return api.i(s1);
	}

	/**
	 * Fills api.f0's fifth string with "". k0 passes a fifth string from the caller instead.
	 */
	public ActionMessage i0(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		return api.f0(s1, s2, s3, s4, "");
	}

	public void i1(Object tag, String s1, JsonResponseCallback callback) {
		api.g1(tag, s1, callback);
	}

	/**
	 * Asked from api on every call, like getAuthHandler.
	 */
	public ContentFetcher getFetcher() {
		return api.getFetcher();
	}

	public Message2MeListBvo getMessagesToMe(ContentProviderTemplateMethod.ExcuteType type, String s1, int i1, String s2)
			throws HttpException, DataParserException, NetworkUnusableException, IOException {
		return userProvider.getMessagesToMe(type, s1, i1, s2);
	}

	public SpItem getSpCatItem(String s1) throws HttpException, DataParserException {
		return api.getSpCatItem(s1);
	}

	public void i5(Object tag, String s1, int i1, JsonResponseCallback<WaitMeReplyBvo> callback) {
		api.V4(tag, s1, i1, callback);
	}

	public void i6(Object tag, JsonResponseCallback callback) {
		api.V5(tag, callback);
	}

	public DiscountMeta getProductDiscount(String s1, String s2, int i1) throws HttpException, DataParserException {
		return api.getProductDiscount(s1, s2, i1);
	}

	public CanLikeMeta getSpCanLike(String s1) throws HttpException, DataParserException {
		return api.getSpCanLike(s1);
	}

	public CommonResponseWrapper<String> i9(String s1, String s2) throws HttpException, DataParserException {
		return api.P8(s1, s2);
	}

	public ActionMessage ib(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.Aa(s1, s2, s3);
	}

	public MixFeedBvo getDatingFeed(String s1, String s2) throws HttpException, DataParserException {
		return api.getDatingFeed(s1, s2);
	}

	public void j(Object tag, String s1, JsonResponseCallback callback) {
		api.j(tag, s1, callback);
	}

	public ActionMessage confirmContrib(String s1, String s2, String s3, String s4, String s5, String s6) throws HttpException,
			DataParserException {
		return api.confirmContrib(s1, s2, s3, s4, s5, s6);
	}

	/**
	 * All seven arguments reach contribProvider in order, including the ContribType.
	 */
	public ContribWithUserBvo getContribByUser(String s1, ContentProviderTemplateMethod.ExcuteType type, String s2, String s3,
			ContribProvider.ContribType contribType, String s4, String s5) throws HttpException, DataParserException,
			NetworkUnusableException, IOException {
		return contribProvider.getContribByUser(s1, type, s2, s3, contribType, s4, s5);
	}

	public void j3(Object tag, String s1, JsonResponseCallback callback) {
		api.i3(tag, s1, callback);
	}

	/**
	 * Hands the type, string and list to productProvider.e and returns the map it gives back.
	 */
	public Map<String, String> j4(ContentProviderTemplateMethod.ExcuteType type, String s1, List<String> list)
			throws DataParserException, HttpException, NetworkUnusableException, IOException {
		return productProvider.e(type, s1, list);
	}

	public void j5(Object tag, String s1, String s2, String s3, String s4, JsonResponseCallback callback) {
		api.W4(tag, s1, s2, s3, s4, callback);
	}

	public void j6(Object tag, String s1, JsonResponseCallback callback) {
		api.W5(tag, s1, callback);
	}

	public ShareStatMeta getProductShareStat(String s1) throws HttpException, DataParserException {
		return api.getProductShareStat(s1);
	}

	public ActionMessage j8(String s1) throws HttpException, DataParserException {
		return api.S7(s1);
	}

	public ActionMessage j9(String s1) throws HttpException, DataParserException {
		return api.Q8(s1);
	}

	public ActionMessage jb() throws HttpException, DataParserException {
		return api.Ca();
	}

	public void saveResume(Object tag, ResumeBvo bvo, JsonResponseCallback callback) {
		api.saveResume(tag, bvo, callback);
	}

	public String k(String s1, String s2) throws HttpException, DataParserException {
		return api.k(s1, s2);
	}

	public ActionMessage k0(String s1, String s2, String s3, String s4, String s5) throws HttpException,
			DataParserException {
		return api.f0(s1, s2, s3, s4, s5);
	}

	public void k1(Object tag, long l1, String s1, JsonResponseCallback callback) {
		api.i1(tag, l1, s1, callback);
	}

	public ContribMessageListBvo getContribList(ContentProviderTemplateMethod.ExcuteType type, String s1, String s2, String s3,
			String s4) throws NetworkUnusableException, IOException, HttpException, DataParserException {
		return contribProvider.getContribList(type, s1, s2, s3, s4);
	}

	public CommonResponseWrapper<MpColumnBvo> getMpColumn() throws HttpException, DataParserException {
		return api.getMpColumn();
	}

	/**
	 * Reads from localStoreProvider, the SquareReadCache that cacheStartup saves the startup ad
	 * to. Only IOException and DataParserException are declared.
	 */
	public MixFeedItemBvo getSquareAd() throws IOException, DataParserException {
		return localStoreProvider.getFeedItem();
	}

	public void loadArticleComment(Object tag, String s1, boolean z, String s2, JsonResponseCallback<CommentBvo> callback) {
		api.loadArticleComment(tag, s1, z, s2, callback);
	}

	public void k6(Object tag, String s1, String s2, JsonResponseCallback callback) {
		api.X5(tag, s1, s2, callback);
	}

	public OrderOrderMetas getOrderUseOrders(String s1, String s2) throws HttpException, DataParserException {
		return api.getOrderUseOrders(s1, s2);
	}

	public ActionMessage k8(String s1) throws HttpException, DataParserException {
		return api.T7(s1);
	}

	public ActionMessage kb(String s1, String s2, String s3, String s4, int i1, String s5) throws HttpException,
			DataParserException {
		return api.Da(s1, s2, s3, s4, i1, s5);
	}

	public JobActionResult kc(String s1) throws HttpException, DataParserException, JSONException {
		return api.Gb(s1);
	}

	public String l(String s1, String s2) throws HttpException, DataParserException {
		return api.l(s1, s2);
	}

	public ActionMessage l0(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		return api.e0(s1, s2, s3, s4);
	}

	public String l1(String s1, String s2, String s3, String s4, String s5, String s6) throws HttpException,
			DataParserException {
		return api.j1(s1, s2, s3, s4, s5, s6);
	}

	public CouponClipMetas getCouponClips(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		return api.getCouponClips(s1, s2, s3, s4);
	}

	public CommonResponseWrapper<Map<String, MpGroupsItem>> getMpGroups(String s1) throws HttpException, DataParserException {
		return api.getMpGroups(s1);
	}

	/**
	 * stream is passed to api as given and is not closed here. The boolean comes straight from
	 * api.download.
	 */
	public boolean download(String s1, OutputStream stream, HttpUtils.ProgressListener listener) throws HttpException {
		return api.download(s1, stream, listener);
	}

	public void loadClipTagFilter(Object tag, JsonResponseCallback<ClipTagFilterMeta> callback) {
		api.loadClipTagFilter(tag, callback);
	}

	public BookmarkApps getBookmarkApps(ContentProviderTemplateMethod.ExcuteType type) throws IOException, NetworkUnusableException,
			DataParserException, HttpException {
		return regionProvider.getBookmarkApps(type);
	}

	public ActionMessage l7(String s1) throws HttpException, DataParserException {
		return api.Y6(s1);
	}

	public ActionMessage l8(String s1) throws HttpException, DataParserException {
		return api.U7(s1);
	}

	/**
	 * Passes the flag to api.S8. Nothing is kept in the facade.
	 */
	public void l9(boolean z) {
		api.S8(z);
	}

	public ActionMessage lb(String s1, int i1) throws HttpException, DataParserException {
		return api.Ea(s1, i1);
	}

	public void lc(Object tag, String s1, JsonResponseCallback callback) {
		api.Hb(tag, s1, callback);
	}

	public ActionMessage m(String s1, String s2, String s3, String s4, int i1) throws HttpException,
			DataParserException {
		return api.m(s1, s2, s3, s4, i1);
	}

	public ActionMessage m0(String s1, String s2) throws HttpException, DataParserException {
		return api.h0(s1, s2);
	}

	public boolean m1(String s1) throws HttpException, DataParserException {
		return api.k1(s1);
	}

	public CouponItemMeta m2(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.k2(s1, s2, s3);
	}

	public MpMessageListBvo loadMpMessageList(ContentProviderTemplateMethod.ExcuteType type, String s1, String s2, int i1, String s3,
			String s4) throws NetworkUnusableException, IOException, HttpException, DataParserException {
		return messageProvider.loadMpMessageList(type, s1, s2, i1, s3, s4);
	}

	public AgreeUsersMeta getAgreeUsers(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.getAgreeUsers(s1, s2, s3);
	}

	public void m5(Object tag, String s1, String s2, String s3, JsonResponseCallback<VoActionResult> callback, String s4) {
		api.Z4(tag, s1, s2, s3, callback, s4);
	}

	public GrabWinBoardMeta getMyGrabWinBoard(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		return api.getMyGrabWinBoard(s1, s2, s3, s4);
	}

	public ActionMessage m7(String s1) throws HttpException, DataParserException {
		return api.Z6(s1);
	}

	public QueryResult queryClipSubscribeStatus(String s1) throws HttpException, DataParserException {
		return api.queryClipSubscribeStatus(s1);
	}

	/**
	 * Direct api request. loadUserFollows goes through clipProvider instead.
	 */
	public UserFollowMetaList getUserFollows(String s1, String s2, String s3, int i1) throws HttpException, DataParserException {
		return api.getUserFollows(s1, s2, s3, i1);
	}

	public void n(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		api.n(s1, s2, s3, s4);
	}

	public ActionMessage n0(String s1, String s2, String s3, String s4, String s5, String s6) throws HttpException,
			DataParserException {
		return api.i0(s1, s2, s3, s4, s5, s6);
	}

	public ActionMessage n1(String s1) throws HttpException, DataParserException {
		return api.U6(s1);
	}

	public CouponItemMeta getMyCoupon(String s1) throws HttpException, DataParserException {
		return api.getMyCoupon(s1);
	}

	public DiscoverUsers getDiscoverUsers(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.getDiscoverUsers(s1, s2, s3);
	}

	public void getWaitMeReply(Object tag, String s1, int i1, JsonResponseCallback<WaitMeReplyBvo> callback) {
		api.getWaitMeReply(tag, s1, i1, callback);
	}

	/**
	 * Direct api request. loadClipMetaList goes through accountProvider instead.
	 */
	public List<ClipMeta> getClipMetaList() throws HttpException, DataParserException {
		return api.getClipMetaList();
	}

	public OrderItemMetas getOrderItems(String s1, String s2) throws HttpException, DataParserException {
		return api.getOrderItems(s1, s2);
	}

	/**
	 * nb and ob take the same six strings but call Ga and Ha.
	 */
	public BindUser nb(String s1, String s2, String s3, String s4, String s5, String s6) throws HttpException,
			DataParserException {
		return api.Ga(s1, s2, s3, s4, s5, s6);
	}

	public AddressAreaMetas getBigcityArea(String s1) throws HttpException, DataParserException {
		return api.getBigcityArea(s1);
	}

	/**
	 * Direct api request. loadUserContact goes through meProvider, and q0 is the method that
	 * passes a contact to meProvider.f.
	 */
	public Contact getUserContact() throws HttpException, DataParserException {
		return api.getUserContact();
	}

	public CouponItemMetas getMyCoupons(String s1, int i1) throws HttpException, DataParserException {
		return api.getMyCoupons(s1, i1);
	}

	public GrabResultMeta getMyGrabResult(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.getMyGrabResult(s1, s2, s3);
	}

	public String o4(String s1) throws HttpException, DataParserException {
		return api.m4(s1);
	}

	public void o5(Object tag, String s1, String s2, String s3, String s4, JsonResponseCallback callback) {
		api.b5(tag, s1, s2, s3, s4, callback);
	}

	public TopicListBeans getTopicList(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.getTopicList(s1, s2, s3);
	}

	public Map<String, String> o7(List<String> list) throws HttpException, DataParserException {
		return api.b7(list);
	}

	public ChattingTasksWithDiscover loadChattingTasks(String s1) throws IOException, DataParserException {
		return messageProvider.loadChattingTasks(s1);
	}

	public BindUser ob(String s1, String s2, String s3, String s4, String s5, String s6) throws HttpException,
			DataParserException {
		return api.Ha(s1, s2, s3, s4, s5, s6);
	}

	public void getMpRedPacket(Object tag, JsonResponseCallback<MyRedPacketMeta> callback) {
		api.getMpRedPacket(tag, callback);
	}

	public Contact loadUserContact(String s1, ContentProviderTemplateMethod.ExcuteType type) throws HttpException,
			DataParserException, IOException, NetworkUnusableException {
		return meProvider.loadUserContact(s1, type);
	}

	public void postUserFollow(Object tag, String s1, int i1, String s2, JsonResponseCallback callback) {
		api.postUserFollow(tag, s1, i1, s2, callback);
	}

	public CouponItemMetas p2(ContentProviderTemplateMethod.ExcuteType type, int i1, String s1) throws HttpException,
			DataParserException, IOException, NetworkUnusableException {
		return couponProvider.c(type, i1, s1);
	}

	public ClipItemPage getMyLiked(String s1, String s2, String s3) throws HttpException, DataParserException, JSONException {
		return api.getMyLiked(s1, s2, s3);
	}

	public TabloidBean getTabloidItem(String s1) throws HttpException, DataParserException {
		return api.getTabloidItem(s1);
	}

	public void p5(Object tag, String s1, JsonResponseCallback callback) {
		api.c5(tag, s1, callback);
	}

	public void p6(String s1) {
		api.b6(s1);
	}

	public OrderMemberMetas getOrderJoinMembers(String s1, String s2) throws HttpException, DataParserException {
		return api.getOrderJoinMembers(s1, s2);
	}

	/**
	 * Returns the list from productProvider.f. No exceptions are declared.
	 */
	public List<String> p8() {
		return productProvider.f();
	}

	public void pb(Object tag, String s1, JsonResponseCallback callback) {
		api.Ia(tag, s1, callback);
	}

	public LikeResult postSpLike(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		return api.postSpLike(s1, s2, s3, s4);
	}

	public void q1(Object tag, String s1, String s2, JsonResponseCallback callback) {
		api.n1(tag, s1, s2, callback);
	}

	public CouponItemMetas q2(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.o2(s1, s2, s3);
	}

	public ClipItemPage loadClipItems(String s1, String s2, ContentProviderTemplateMethod.ExcuteType type)
			throws DataParserException, HttpException, NetworkUnusableException, IOException {
		return serviceProvider.loadClipItems(s1, s2, type);
	}

	public TabloidHistoryBvo getTabloidHistory(String s1, String s2) throws HttpException, DataParserException {
		return api.getTabloidHistory(s1, s2);
	}

	public TopicListMainBean q5(String s1, int i1, String s2, String s3, String s4, String s5, String s6, String s7)
			throws HttpException, DataParserException {
		return api.d5(s1, i1, s2, s3, s4, s5, s6, s7);
	}

	public OrderItemMeta getOrderUseItem(String s1, String s2) throws HttpException, DataParserException {
		return api.getOrderUseItem(s1, s2);
	}

	public ArticleBvo getArticleCmt() throws HttpException, DataParserException {
		return api.getArticleCmt();
	}

	/**
	 * Goes to api directly. deliveryProvider is not touched, so saveOrderDelivery is a separate
	 * step.
	 */
	public ActionMessage postOrderDelivery(String s1, OrderDeliveryMeta meta) throws HttpException, DataParserException {
		return api.postOrderDelivery(s1, meta);
	}

	/**
	 * The NameValuePair list is passed as it is. vb below does the same with Ra.
	 */
	public ActionMessage qb(List<NameValuePair> list) throws HttpException, DataParserException {
		return api.Ja(list);
	}

	public void r(Object tag, String s1, String s2, JsonResponseCallback callback) {
		api.r(tag, s1, s2, callback);
	}

	public ActionMessage r0(String s1) throws HttpException, DataParserException {
		return api.m0(s1);
	}

	public MixFeedBvo getJobItems(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		return api.getJobItems(s1, s2, s3, s4);
	}

	/**
	 * contentProvider is a CoverProvider. getCovers uses the same instance.
	 */
	public CoverBvo getCover() throws DataParserException, HttpException, NetworkUnusableException, IOException {
		return contentProvider.getCover();
	}

	public ServiceList getUserServiceList(String s1, int i1, String s2, String s3, String s4, String s5) throws HttpException,
			DataParserException, JSONException {
		return api.getUserServiceList(s1, i1, s2, s3, s4, s5);
	}

	public TalkPostData postClip(String s1, String s2) throws HttpException, DataParserException {
		return api.postClip(s1, s2);
	}

	public ActionMessage r5(String s1, int i1, String s2) throws HttpException, DataParserException {
		return api.e5(s1, i1, s2);
	}

	public ActionMessage r7(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.e7(s1, s2, s3);
	}

	public void r8(Object tag, String s1, JsonResponseCallback callback) {
		api.Z7(tag, s1, callback);
	}

	public CommonResponseWrapper<String> r9(String s1, String s2) throws HttpException, DataParserException {
		return api.U8(s1, s2);
	}

	public ActionMessage rb(String s1, String s2) throws DataParserException, HttpException {
		return clipProvider.c(s1, s2);
	}

	public BaseResponse s(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.s(s1, s2, s3);
	}

	public ActionMessage s0(String s1) throws HttpException, DataParserException {
		return api.p0(s1);
	}

	/**
	 * Uses cssProvider, the same CssCache that cacheStartup writes the startup article CSS to.
	 * getCssFile and getCssPath also use it.
	 */
	public void writeDefaultCss() throws IOException {
		cssProvider.writeDefaultCss();
	}

	public List<CoverBvo> getCovers() throws DataParserException, HttpException, NetworkUnusableException, IOException {
		return contentProvider.getCovers();
	}

	public void getNewFriends(Object tag, JsonResponseCallback<NewFriendsResultMeta> callback) {
		api.getNewFriends(tag, callback);
	}

	public void s4(Object tag, JsonResponseCallback callback) {
		api.q4(tag, callback);
	}

	public List<String> s5() throws HttpException, DataParserException {
		return api.f5();
	}

	/**
	 * Goes to contribProvider.i rather than to api.
	 */
	public ActionMessage s6(String s1) throws HttpException, DataParserException {
		return contribProvider.i(s1);
	}

	public OrderOrderMeta s7(String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8)
			throws HttpException, DataParserException {
		return api.f7(s1, s2, s3, s4, s5, s6, s7, s8);
	}

	public void s8(Object tag, JsonResponseCallback callback) {
		api.a8(tag, callback);
	}

	/**
	 * The same meProvider.d call that the user-editing methods make with ExcuteType.LOCAL, except
	 * that here the caller chooses the ExcuteType.
	 */
	public VoUserMe loadUserMe(ContentProviderTemplateMethod.ExcuteType type) throws HttpException, DataParserException,
			NetworkUnusableException, IOException {
		return meProvider.d(type);
	}

	public AppDistrict getAppDistrict() throws HttpException, DataParserException {
		return api.getAppDistrict();
	}

	public AccountMeta getAccount() throws HttpException, DataParserException {
		return api.getAccount();
	}

	public void t3(Object tag, JsonResponseCallback callback) {
		api.u3(tag, callback);
	}

	public ThemeApp getThemeApp(String s1) throws HttpException, DataParserException {
		return api.getThemeApp(s1);
	}

	public void t5(Object tag, String s1, String s2, int i1, JsonResponseCallback callback) {
		api.g5(tag, s1, s2, i1, callback);
	}

	public ActionMessageWithToken t6(String s1, String s2, String s3, String s4, String s5) throws DataParserException,
			HttpException {
		return api.f6(s1, s2, s3, s4, s5);
	}

	public ActionMessage t7(String s1) throws HttpException, DataParserException {
		return api.h7(s1);
	}

	public void addRedPacket(Object tag, int i1, int i3, int i4, int i5, String s1, String s2,
			JsonResponseCallback<VoRedPackageAddResult> callback) {
		api.addRedPacket(tag, i1, i3, i4, i5, s1, s2, callback);
	}

	public void getMyRedPacket(Object tag, JsonResponseCallback<MyRedPacketMeta> callback) {
		api.getMyRedPacket(tag, callback);
	}

	/**
	 * startupProvider holds a MessagesProvider. All five arguments pass through in order.
	 */
	public Messages loadMessages(ContentProviderTemplateMethod.ExcuteType type, String s1, String s2, String s3, String s4)
			throws HttpException, NetworkUnusableException, DataParserException, IOException {
		return startupProvider.loadMessages(type, s1, s2, s3, s4);
	}

	public void u(String s1) throws HttpException, DataParserException {
		api.u(s1);
	}

	public AccountHistory getAccountHistory(String s1, String s2) throws HttpException, DataParserException {
		return api.getAccountHistory(s1, s2);
	}

	public File getCssFile() throws HttpException, IOException {
		return cssProvider.getCssFile();
	}

	public OrderDetailMeta u3(String s1) throws HttpException, DataParserException {
		return api.v3(s1);
	}

	public void getRedPacket(Object tag, int i1, String s1, JsonResponseCallback<RedPacketActionMessage> callback) {
		api.getRedPacket(tag, i1, s1, callback);
	}

	public ActionMessage u7(String s1, boolean z) throws HttpException, DataParserException {
		return api.i7(s1, z);
	}

	public void getMpRedPackets(Object tag, String s1, String s2, String s3, JsonResponseCallback<RedPacketsMeta> callback) {
		api.getMpRedPackets(tag, s1, s2, s3, callback);
	}

	public void getRedPacketReceive(Object tag, long l1, long l2, JsonResponseCallback<RedPacketReceiveMeta> callback) {
		api.getRedPacketReceive(tag, l1, l2, callback);
	}

	public ArticleMetas ub(String s1, String s2, String s3, int i1) throws HttpException, DataParserException {
		return api.Qa(s1, s2, s3, i1);
	}

	public void v(Object tag, JsonResponseCallback callback) {
		api.v(tag, callback);
	}

	public NormalResultCode v0(String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8,
			String s9) throws HttpException, DataParserException {
		return api.t0(s1, s2, s3, s4, s5, s6, s7, s8, s9);
	}

	public AdItemMetas getAdItems() throws HttpException, DataParserException {
		return api.getAdItems();
	}

	/**
	 * Declares no exceptions, unlike getCssFile.
	 */
	public String getCssPath() {
		return cssProvider.getCssPath();
	}

	public OrderDefaultsMeta getOrderDefaults() throws HttpException, DataParserException {
		return api.getOrderDefaults();
	}

	public TokenMeta getTokenMeta() throws HttpException, DataParserException {
		return api.getTokenMeta();
	}

	public void v5(Object tag, String s1, JsonResponseCallback callback) {
		api.i5(tag, s1, callback);
	}

	public ActionMessage v6(String s1) throws DataParserException, HttpException {
		return api.h6(s1);
	}

	public ActionMessage v7(String s1, boolean z) throws HttpException, DataParserException {
		return api.j7(s1, z);
	}

	public void getMpRedPackage(Object tag, int i1, int i3, String s1, JsonResponseCallback<VoRedPackage> callback) {
		api.getMpRedPackage(tag, i1, i3, s1, callback);
	}

	public VoActionResult v9(String s1, String s2) throws HttpException, DataParserException {
		return api.V8(s1, s2);
	}

	public void getRedPacketMessage(Object tag, long l1, JsonResponseCallback<RedPacketGetMessage> callback) {
		api.getRedPacketMessage(tag, l1, callback);
	}

	public ActionMessage vb(List<NameValuePair> list) throws HttpException, DataParserException {
		return api.Ra(list);
	}

	/**
	 * Uses buildProvider, the provider that cacheStartup passes the startup resources to under the
	 * BuildParam id text, or "" when no BuildParam came.
	 */
	public AppResourceBvo loadAppResources(ContentProviderTemplateMethod.ExcuteType type, String s1) throws DataParserException,
			NetworkUnusableException, IOException, HttpException {
		return buildProvider.loadAppResources(type, s1);
	}

	public AgreeUsersMeta w1(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.A1(s1, s2, s3);
	}

	public void getSubjectArticleInfo(Object tag, String s1, JsonResponseCallback<SubjectArticleInfo> callback) {
		api.getSubjectArticleInfo(tag, s1, callback);
	}

	public OrderDeliveryMeta loadOrderDelivery(ContentProviderTemplateMethod.ExcuteType type, String s1) throws HttpException,
			IOException, DataParserException, NetworkUnusableException {
		return deliveryProvider.loadOrderDelivery(type, s1);
	}

	/**
	 * Goes to meProvider.c with the string and the ExcuteType.
	 */
	public VoUserMe w4(String s1, ContentProviderTemplateMethod.ExcuteType type) throws DataParserException,
			HttpException, NetworkUnusableException, IOException {
		return meProvider.c(s1, type);
	}

	/**
	 * Asked from api on each call, so no value is kept in the facade.
	 */
	public boolean hasToken() {
		return api.hasToken();
	}

	public ActionMessage w6(String s1) throws HttpException, DataParserException {
		return api.i6(s1);
	}

	public OrderItemMeta w7(String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8,
			String s9, String s10, String s11, String s12, String s13, String s14, String s15, String s16, String s17,
			String s18, String s19) throws HttpException, DataParserException {
		return api.k7(s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14, s15, s16, s17, s18, s19);
	}

	public ActionMessage w8(String s1) throws HttpException, DataParserException {
		return api.e8(s1);
	}

	/**
	 * The last argument of api.getShareArticle is fixed at "". The eight-argument getShareArticle passes it instead.
	 */
	public ShareArticleMeta getShareArticle(String s1, String s2, String s3, String s4, String s5, int i1, String s6)
			throws HttpException, DataParserException {
		return api.getShareArticle(s1, s2, s3, s4, s5, i1, s6, "");
	}

	public WelvivoResult sendOfflineInterested(String s1, int i1) throws HttpException, DataParserException, JSONException {
		return api.sendOfflineInterested(s1, i1);
	}

	public ActionMessage wb(String s1) throws HttpException, DataParserException {
		return api.Ta(s1);
	}

	public void getSelectApp(Object tag, String s1, String s2, int i1, JsonResponseCallback<SelectAppMeta> callback) {
		api.getSelectApp(tag, s1, s2, i1, callback);
	}

	public void x0(Object tag, String s1, String s2, JsonResponseCallback callback) {
		api.v0(tag, s1, s2, callback);
	}

	public List<SecondHandTypeMeta> getSecondHandTypes(String s1) throws HttpException, DataParserException {
		return api.getSecondHandTypes(s1);
	}

	/**
	 * Constructor value. ApiService got the same token, and no method here reassigns this field.
	 */
	public String getSessionToken() {
		return sessionToken;
	}

	public OrderDeliveryMeta getOrderDelivery(String s1) throws HttpException, DataParserException {
		return api.getOrderDelivery(s1);
	}

	public void x5(Object tag, JsonResponseCallback callback) {
		api.k5(tag, callback);
	}

	public ActionMessage x6(String s1, String s2) throws HttpException, DataParserException {
		return api.j6(s1, s2);
	}

	public OrderItemMeta x7(String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8,
			String s9, String s10, String s11, String s12, String s13, String s14, String s15, String s16, String s17,
			String s18, String s19, String s20) throws HttpException, DataParserException {
		return api.l7(s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14, s15, s16, s17, s18, s19, s20);
	}

	public ActionMessage x8(String s1, String s2) throws HttpException, DataParserException {
		return api.f8(s1, s2);
	}

	public ShareArticleMeta getShareArticle(String s1, String s2, String s3, String s4, String s5, int i1, String s6, String s7)
			throws HttpException, DataParserException {
		return api.getShareArticle(s1, s2, s3, s4, s5, i1, s6, s7);
	}

	public ActionMessage xa(String s1) throws HttpException, DataParserException {
		return api.Q9(s1);
	}

	public ActionMessage xb(String s1) throws HttpException, DataParserException {
		return api.Ua(s1);
	}

	/**
	 * Returns the constructor value as given, null included, while cacheKey holds its text form.
	 */
	public String getUserId() {
		return userId;
	}

	public DiscoverDiscover getDiscover(String s1) throws HttpException, DataParserException {
		return api.getDiscover(s1);
	}

	public OrderItemMeta y3(String s1) throws HttpException, DataParserException {
		return api.z3(s1);
	}

	public String getCacheKey() {
		return cacheKey;
	}

	public void y5(Object tag, String s1, String s2, String s3, JsonResponseCallback callback) {
		api.l5(tag, s1, s2, s3, callback);
	}

	/**
	 * The startup is returned without going through cacheStartup, so nothing from it reaches the local
	 * caches.
	 */
	public AppStartup y6(String s1, String s2, String s3, String s4, String s5, String s6) throws HttpException,
			DataParserException {
		return api.k6(s1, s2, s3, s4, s5, s6);
	}

	public Map<String, String> y7(List<String> list) throws HttpException, DataParserException {
		return api.m7(list);
	}

	public ActionMessage y8(String s1) throws HttpException, DataParserException {
		return api.g8(s1);
	}

	public VoActionResult y9(String s1, String s2, String s3, String s4, int i1) throws HttpException,
			DataParserException {
		return api.X8(s1, s2, s3, s4, i1);
	}

	public void ya(Object tag, JsonResponseCallback callback) {
		api.R9(tag, callback);
	}

	public VoUserSign yb() throws HttpException, DataParserException {
		return api.Va();
	}

	/**
	 * Always passes ExcuteType.REMOTE_FIRST to versionProvider, so callers cannot choose another
	 * mode through this method.
	 */
	public AppVersion getAppVersion() throws NetworkUnusableException, IOException, HttpException, DataParserException {
		return versionProvider.getAppVersion(ContentProviderTemplateMethod.ExcuteType.REMOTE_FIRST);
	}

	public CouponItemMeta z0(String s1, String s2, String s3, String s4, String s5, String s6, int i1, String s7)
			throws HttpException, DataParserException {
		return api.x0(s1, s2, s3, s4, s5, s6, i1, s7);
	}

	public ClipMetaList loadClipMetaList(ContentProviderTemplateMethod.ExcuteType type, boolean z, boolean z1)
			throws DataParserException, HttpException, NetworkUnusableException, IOException {
		return accountProvider.loadClipMetaList(type, z, z1);
	}

	public GroupMetas getMpGroupMetas(String s1, String s2, String s3) throws HttpException, DataParserException {
		return api.getMpGroupMetas(s1, s2, s3);
	}

	public OrderItemMetas z3(String s1, String s2) throws HttpException, DataParserException {
		return api.A3(s1, s2);
	}

	/**
	 * Asks contactProvider for the key that saveReverse stores under. Only DataParserException and
	 * IOException are declared.
	 */
	public HashSet<String> getReverseItems(String s1) throws DataParserException, IOException {
		return contactProvider.getReverseItems(s1);
	}

	public void z5(Object tag, String s1, JsonResponseCallback callback) {
		api.m5(tag, s1, callback);
	}

	public ActionMessage z7(String s1) throws HttpException, DataParserException {
		return api.n7(s1);
	}

	public ActionMessage z8(String s1) throws HttpException, DataParserException {
		return api.h8(s1);
	}

	public VoActionResult z9(String s1, String s2, String s3, String s4) throws HttpException, DataParserException {
		return api.Z8(s1, s2, s3, s4);
	}

	public void za(Object tag, String s1, JsonResponseCallback callback) {
		api.S9(tag, s1, callback);
	}

	public VoUserSign zb() throws HttpException, DataParserException {
		return api.Wa();
	}

	/** Sends an uploaded image (its id) as a message to a chat and returns the message as the server keeps it. */
	public MpMessageBvo sendMpImageMessage(String imageId, String chatId, String userId) throws HttpException, DataParserException {
		// api.call receives the endpoint from ApiEndpoints.mpImageIdUrl(), a true flag, the result
		// class and then name/value pairs. The parameter userId shadows the field of the same
		// name, so toUserId is the argument, not the facade's own userId.
		return api.call(app.api.ApiEndpoints.mpImageIdUrl(), true, MpMessageBvo.class, "imageId", imageId, "chatId", chatId, "toUserId", userId);
	}
}
