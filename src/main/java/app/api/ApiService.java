/*
 * Wraps each server call in one method that fixes the endpoint, the verb (post true or false) and
 * the parameter names, then hands the work to four shared helpers. params builds the name-to-value
 * map. fetch adds the auth handler's entries and sends the map through the shared ContentFetcher,
 * taking its get or post branch. call and callWithContent parse that body with read, while the
 * String-returning methods give the raw body back. enqueue sends the same kind of map through
 * ApiClient and returns at once. The blocking methods return only after the body arrives, and
 * setSession is what updates the user and token entries kept in fetcher.sessionParams.
 */
package app.api;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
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
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.CommunityInfo;
import com.dormevio.zhiyue.android.api.model.meta.DataMessage;
import com.dormevio.zhiyue.android.api.model.meta.DefaultKeyword;
import com.dormevio.zhiyue.android.api.model.meta.DeleteServiceResult;
import com.dormevio.zhiyue.android.api.model.meta.DirectService;
import com.dormevio.zhiyue.android.api.model.meta.DiversTagsBean;
import com.dormevio.zhiyue.android.api.model.meta.GetGranted;
import com.dormevio.zhiyue.android.api.model.meta.GetOpenTheDoor;
import com.dormevio.zhiyue.android.api.model.meta.HostQueryResult;
import com.dormevio.zhiyue.android.api.model.meta.InitMenuBvo;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.api.model.meta.LoginUiInfo;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.api.model.meta.MetaWithContent;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpColumnBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpGroupsItem;
import com.dormevio.zhiyue.android.api.model.meta.MpInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.api.model.meta.PostArticleConfigResult;
import com.dormevio.zhiyue.android.api.model.meta.ProfileShopTabResult;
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
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.model.meta.VoAsInfo;
import com.dormevio.zhiyue.android.api.model.meta.VoCss;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoSearchResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.api.model.meta.VoUserExt;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.api.model.meta.WalletMeta;
import com.dormevio.zhiyue.android.api.model.meta.dating.MpViewListBvo;
import com.dormevio.zhiyue.android.api.model.meta.dating.RomeoUserInfoResult;
import com.dormevio.zhiyue.android.api.model.meta.dating.UserSelfHtmlBvo;
import com.dormevio.zhiyue.android.api.model.meta.localservice.ServiceInfoResultMeta;
import com.dormevio.zhiyue.android.api.model.meta.localservice.ServiceTypeMeta;
import com.dormevio.zhiyue.android.api.model.meta.ticket.PostTicket;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.CategorieBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.FormJobBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.HomeBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.JobActionResult;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.JobBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.ResumeBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.SearchFoundBean;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.WelvivoResult;
import com.dormevio.zhiyue.android.model.meta.AccountHistory;
import com.dormevio.zhiyue.android.model.meta.ArticleHotWord;
import com.dormevio.zhiyue.android.model.meta.ad.AdItemMetas;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCommonTemplate;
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
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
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
import com.dormevio.zhiyue.android.utils.http.SnsAuthHandler;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidHistoryBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListHeadMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.dormevio.zhiyue.android.view.activity.livebase.model.BaseResponse;
import com.google.gson.reflect.TypeToken;

import auth.AuthHandler;
import callback.JsonResponseCallback;
import http.HttpResponse;
import json.JsonParser;
import net.ApiClient;
import parser.DraftMetaParser;

import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;

/**
 * The app's client for its server. Every call builds its address from {@link ApiEndpoints}, so the
 * host fields there decide which server answers; the session's parameters (user, token, client,
 * channel, version) go with each request. A call that answers at once reads the body into the bean
 * the caller expects and raises DataParserException when the body can't be read; a call that takes a
 * JsonResponseCallback goes out through net.ApiClient and answers on that callback.
 */
public class ApiService {
    /**
     * Used as the ApiClient tag whenever enqueue gets a null tag, which is the case for every
     * fire-and-forget method here (b6, n, r8, u and the others).
     */
    public static final String TAG = "ApiService";

    /**
     * Public and mutable, but changing it directly leaves fetcher.sessionParams holding the old
     * value; setSession writes both places together.
     */
    public String userId;
    /**
     * Read by hasToken. Like userId, it must be changed through setSession, or the fetcher's
     * session entries keep the previous token.
     */
    public String token;
    public final String baseUrl;
    public final String imgBaseUrl;
    public final String uploadBaseUrl;
    public final String magicCode;
    public final String gateway;
    public final String channel;
    public final String source;
    public final boolean useHttpDnsToGetIp;
    public final boolean rebuild;
    public final String packageName;
    public final String clientId;
    public final String version;
    /**
     * One fetcher is shared by every blocking call, by download and by downloadAudio. Its
     * sessionParams map holds the entries that the constructor and setSession write.
     */
    public final ContentFetcher fetcher = new ContentFetcher();
    /**
     * The instance handed to each DraftMetaParser that getParser and h3 create. read does not use
     * it; it calls the static JsonParser.parse instead.
     */
    public final JsonParser parser = new JsonParser();
    /**
     * Its getMap entries are added to every fetch and enqueue request after the call's own
     * parameters, so an auth entry wins when both use the same name.
     */
    public final AuthHandler authHandler = new SnsAuthHandler();

    /**
     * Stores the fixed client settings, then seeds fetcher.sessionParams. setSession runs first
     * and writes userId and token; after that come channel, clientId, pkg and ver. For example,
     * channel "store" and version "5.1" end up as sessionParams channel=store and ver=5.1.
     */
    public ApiService(String userId, String token, String baseUrl, String imgBaseUrl, String uploadBaseUrl,
            String magicCode, String gateway, String channel, String source, boolean useHttpDnsToGetIp,
            boolean rebuild, String packageName, String clientId, String version) {
        this.baseUrl = baseUrl;
        this.imgBaseUrl = imgBaseUrl;
        this.uploadBaseUrl = uploadBaseUrl;
        this.magicCode = magicCode;
        this.gateway = gateway;
        this.channel = channel;
        this.source = source;
        this.useHttpDnsToGetIp = useHttpDnsToGetIp;
        this.rebuild = rebuild;
        this.packageName = packageName;
        this.clientId = clientId;
        this.version = version;
        // Runs through setSession so the fields and the session map start out in step, the same
        // way later logins and s8 update them.
        setSession(userId, token);
        // These four entries are written only here. setSession touches only userId and token, so
        // they stay for the service's whole life.
        fetcher.sessionParams.put("channel", channel);
        fetcher.sessionParams.put("clientId", clientId);
        fetcher.sessionParams.put("pkg", packageName);
        fetcher.sessionParams.put("ver", version);
    }

    /**
     * Replaces both values together, both in the fields and in fetcher.sessionParams. Nulls are
     * stored as given, which is how s8 clears the session.
     */
    public void setSession(String userId, String token) {
        this.userId = userId;
        this.token = token;
        fetcher.sessionParams.put("userId", userId);
        fetcher.sessionParams.put("token", token);
    }

    /**
     * The parameters of one request, given as name, value pairs; null values are left out.
     */
    public static Map<String, String> params(Object... nameValues) {
        // A LinkedHashMap keeps the entries in the order the pairs were passed, so the request
        // lists them the same way.
        Map<String, String> map = new LinkedHashMap<>();
        // Reads the arguments two at a time and stops at the last complete pair. With an odd count
        // the trailing name is ignored: params("a", "1", "b") gives {a=1}.
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            Object value = nameValues[i + 1];
            // A null value drops the whole pair. params("a", null, "b", 2) gives {b=2}, which is
            // why the String-argument methods below send fewer names when callers pass nulls.
            if (value != null) {
                // A bean (a resume, a draft...) goes as its JSON, not as its toString.
                boolean plain = value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                        || value instanceof Character || value instanceof Enum;
                // A repeated name overwrites the earlier value but keeps its first position. Any
                // other object goes through a new Gson instance: a List of "x" and "y" becomes
                // ["x","y"], and a Map becomes a JSON object string under the one name.
                map.put(String.valueOf(nameValues[i]), plain ? String.valueOf(value) : new com.google.gson.Gson().toJson(value));
            }
        }
        return map;
    }

    /**
     * Returns the raw body with no parsing and no empty check, so the String methods below pass an
     * empty answer straight back to their callers.
     */
    public String fetch(String url, boolean post, Object... nameValues) throws HttpException {
        Map<String, String> params = params(nameValues);
        // Added after the call's own entries, so on a name clash the auth handler's value is the
        // one sent.
        params.putAll(authHandler.getMap());
        // post true uses fetcher.post and false uses fetcher.get; the same map is handed to either
        // branch.
        return post ? fetcher.post(url, params) : fetcher.get(url, params);
    }

    /**
     * T is not checked at runtime. If the Type passed does not describe T, the mismatch shows up
     * as a ClassCastException where the caller stores the result, not inside this method.
     */
    public <T> T call(String url, boolean post, Type type, Object... nameValues) throws HttpException,
            DataParserException {
        return read(fetch(url, post, nameValues), type);
    }

    /**
     * Parses the body and also keeps the exact text it came from, so the caller gets both the bean
     * and the unparsed answer in one MetaWithContent.
     */
    public <T> MetaWithContent<T> callWithContent(String url, boolean post, Class<T> type, Object... nameValues)
            throws HttpException, DataParserException {
        String body = fetch(url, post, nameValues);
        T meta = read(body, type);
        return new MetaWithContent<T>(meta, body);
    }

    /**
     * The JSON string is the whole body. Unlike fetch, this path neither builds params nor adds
     * the auth handler's map.
     */
    public <T> T postJson(String url, String json, Type type) throws HttpException, DataParserException {
        return read(fetcher.postJson(url, json), type);
    }

    /**
     * Reads an answer into the given type; an empty or unreadable answer raises DataParserException.
     */
    public <T> T read(String body, Type type) throws DataParserException {
        // A null, empty or whitespace-only body such as " \n" fails here with the type in the
        // message, before the parser is ever called.
        if (body == null || body.trim().isEmpty()) {
            throw new DataParserException("empty answer for " + type);
        }
        // Uses the static JsonParser.parse rather than the parser field; the unchecked result is
        // returned as T.
        T value = JsonParser.parse(body, type);
        // A body that parses to nothing still counts as a failure, so callers of call never
        // receive null.
        if (value == null) {
            throw new DataParserException("no value for " + type);
        }
        return value;
    }

    /**
     * Non-blocking counterpart of fetch: the request is built and handed to ApiClient, and the
     * answer arrives only on the callback. Every async and fire-and-forget method below goes
     * through here.
     */
    public void enqueue(Object tag, String url, boolean post, JsonResponseCallback callback, Object... nameValues) {
        // Unlike fetch, this path adds the session entries itself through withSession, and then
        // lays the auth handler's map over them.
        Map<String, String> params = fetcher.withSession(params(nameValues));
        params.putAll(authHandler.getMap());
        HttpResponse.Builder request = HttpResponse.newRequest().url(url);
        // The post branch sends the map as a JSON object. Since the map holds only strings, an int
        // p3 of 5 goes out as "5", not as the number 5.
        if (post) {
            request.jsonBody(new org.json.JSONObject(params));
        } else {
            request.params(params);
        }
        // A null tag falls back to TAG; any other tag is used through String.valueOf.
        ApiClient.withTag(tag == null ? TAG : String.valueOf(tag)).enqueue(request.build(), callback);
    }

    /**
     * Gson-style parsing needs the element type, which a Class literal cannot carry for a List.
     * listOf(UserSignLog.class) yields the Type of List<UserSignLog>.
     */
    public static Type listOf(Type element) {
        return TypeToken.getParameterized(List.class, element).getType();
    }

    /**
     * Builds a fresh DraftMetaParser around the shared parser on each call; h3 does the same.
     */
    public DraftMetaParser getParser() {
        return new DraftMetaParser(parser);
    }

    /**
     * Copies the sound of a voice comment into out.
     */
    public void downloadAudio(String id, OutputStream out) throws HttpException {
        // Builds its own query string: only the session entries from withSession and the id are
        // included, and the auth handler's map is not added here.
        String query = HttpUtils.encode(fetcher.withSession(params("id", id)));
        // A "?" is appended directly, so audioUrl must not already carry a query of its own. The
        // download goes with no progress listener.
        fetcher.download(ApiEndpoints.audioUrl() + "?" + query, out, null);
    }

    /**
     * Posts to articleCommentUrl. The comment text goes under "text" and the coordinates under
     * "lng" and "lat". Null arguments drop their names, so a comment with no location or file
     * sends neither. The answer is parsed into a CommentBvo.
     */
    public CommentBvo postComment(String itemId, String type, String comment, String toUserId, String socialThirdIds,
            String longitude, String latitude, String file) throws HttpException, DataParserException {
        return call(ApiEndpoints.articleCommentUrl(), true, CommentBvo.class, "itemId", itemId, "type", type, "text",
                comment, "toUserId", toUserId, "socialThirdIds", socialThirdIds, "lng", longitude, "lat", latitude,
                "file", file);
    }

    /**
     * A get with no parameters of its own; only the auth handler's entries go with the request.
     * The answer becomes a VoCss.
     */
    public VoCss getCssConfig() throws HttpException, DataParserException {
        return call(ApiEndpoints.cssUrl(), false, VoCss.class);
    }

    /**
     * Posts parma under "phone". The generic wrapper type comes from an anonymous TypeToken,
     * because CommonResponseWrapper<String> cannot be named with .class.
     */
    public CommonResponseWrapper<String> sendSmsCode(String parma) throws HttpException, DataParserException {
        return call(ApiEndpoints.telSendSmsUrl(), true, new TypeToken<CommonResponseWrapper<String>>() {
        }.getType(), "phone", parma);
    }

    /**
     * Posts the data string unchanged under "data", since a String counts as a plain value in
     * params, and reads an ActionMessage.
     */
    public ActionMessage createProviderCategory(String data) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), true, ActionMessage.class, "data", data);
    }

    /**
     * Get branch to apiRootUrl with p1 and p2, read as an ActionMessage; either pair is dropped
     * when its value is null.
     */
    public ActionMessage a0(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2);
    }

    /**
     * Posts p1 to p3 to userAgreeUsersUrl and reads an AgreeUsersMeta. It is the same request and
     * type as getAgreeUsers.
     */
    public AgreeUsersMeta A1(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.userAgreeUsersUrl(), true, AgreeUsersMeta.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Posts a single p1 to spLikeUrl and reads a LikeResult, the same as q8.
     */
    public LikeResult a1(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.spLikeUrl(), true, LikeResult.class, "p1", p1);
    }

    /**
     * Get to orderUseUrl with p1 and p2, read as OrderItemMetas. The getOrderUseItems overloads
     * send three or four of the same p-names to the same address.
     */
    public OrderItemMetas A3(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderUseUrl(), false, OrderItemMetas.class, "p1", p1, "p2", p2);
    }

    /**
     * Async get to apiRootUrl carrying only p2; the answer arrives on callback under the given
     * tag, or under TAG when the tag is null.
     */
    public void a3(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Three-name variant; a null p3 makes the request the same as A3's.
     */
    public OrderItemMetas getOrderUseItems(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderUseUrl(), false, OrderItemMetas.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Get with clipId, read as a wrapper around a list of ServiceTypeMeta via a TypeToken.
     */
    public CommonResponseWrapper<List<ServiceTypeMeta>> getServiceTypes(String clipId) throws HttpException, DataParserException {
        return call(ApiEndpoints.localTagInfoListUrl(), false, new TypeToken<CommonResponseWrapper<List<ServiceTypeMeta>>>() {
        }.getType(), "clipId", clipId);
    }

    /**
     * Posts to grabDetailUrl with no parameters of its own and reads AddressDetailMetas.
     */
    public AddressDetailMetas getGrabAddressDetails() throws HttpException, DataParserException {
        return call(ApiEndpoints.grabDetailUrl(), true, AddressDetailMetas.class);
    }

    /**
     * Async get to helpUserWaitReplyUrl. p3 is an int, so it is boxed and always sent. V4 issues
     * exactly this request.
     */
    public void getWaitMeReply(Object tag, String p2, int p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.helpUserWaitReplyUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Get to apiRootUrl with p1, read as an ActionMessage. b0, d9, e8, g7 and many later
     * one-String ActionMessage methods send this same request.
     */
    public ActionMessage A6(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Get to apiRootUrl, read as TopicListBeans; the overload with p4 adds one more name.
     */
    public TopicListBeans getTopicList(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, TopicListBeans.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Uses the get branch despite its name. p8 and p17 are ints and always sent, while the
     * eighteen String values drop out when null, so a request carries between 2 and 20 names.
     */
    public SecondHandPostActionMessage postSecondHand(String p1, String p2, String p3, String p4, String p5, String p6, String p7, int p8, String p9, String p10, String p11, String p12, String p13, String p14, String p15, String p16, int p17, String p18, String p19, String p20) throws HttpException, DataParserException {
        return call(ApiEndpoints.userMySecondHandUrl(), false, SecondHandPostActionMessage.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7, "p8", p8, "p9", p9, "p10", p10, "p11", p11, "p12", p12, "p13", p13, "p14", p14, "p15", p15, "p16", p16, "p17", p17, "p18", p18, "p19", p19, "p20", p20);
    }

    /**
     * Get to orderItemsUrl with p1 and p2, read as OrderItemMetas.
     */
    public OrderItemMetas getOrderItems(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderItemsUrl(), false, OrderItemMetas.class, "p1", p1, "p2", p2);
    }

    /**
     * Get to jobResumeUrl with p1, read as a WelvivoResult. a9, B8, ga, ob, yb and getJobResume
     * all send this same request.
     */
    public WelvivoResult A8(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.jobResumeUrl(), false, WelvivoResult.class, "p1", p1);
    }

    /**
     * Async get to apiRootUrl with no parameters of its own. The same request is sent by b3, e1,
     * F, F2, G4 and the other tag-and-callback-only methods.
     */
    public void a8(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Returns the body as raw text, so an empty answer comes back as an empty string rather than
     * raising DataParserException.
     */
    public String getTicketSeckill(String p1, String p2, String p3) throws HttpException {
        return fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Same request and parsing as A8.
     */
    public WelvivoResult a9(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.jobResumeUrl(), false, WelvivoResult.class, "p1", p1);
    }

    /**
     * Get to apiRootUrl with three Strings, read as an ActionMessage.
     */
    public ActionMessage Aa(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Get with p1 and p2; the answer is read as a CommonResponseWrapper<String> through a
     * TypeToken.
     */
    public CommonResponseWrapper<String> Ab(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, new TypeToken<CommonResponseWrapper<String>>() {
        }.getType(), "p1", p1, "p2", p2);
    }

    /**
     * Posts thirteen values to grabApplyUrl. p12 and p13 are ints and are always present; the
     * String values vanish when null. The answer becomes a GrabApplyResultMeta.
     */
    public GrabApplyResultMeta applyGrab(String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, String p10, String p11, int p12, int p13) throws HttpException, DataParserException {
        return call(ApiEndpoints.grabApplyUrl(), true, GrabApplyResultMeta.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7, "p8", p8, "p9", p9, "p10", p10, "p11", p11, "p12", p12, "p13", p13);
    }

    /**
     * One-parameter get read as a CommonResponseWrapper<String>; u9 sends the same request.
     */
    public CommonResponseWrapper<String> b(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, new TypeToken<CommonResponseWrapper<String>>() {
        }.getType(), "p1", p1);
    }

    /**
     * Posts data to orderCreateProductUrl. createProduct posts to the same address with the same
     * name, differing only in the type the answer is read into.
     */
    public CreateOrderRespMeta createOrder(String data) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderCreateProductUrl(), true, CreateOrderRespMeta.class, "data", data);
    }

    /**
     * Same request and parsing as A6.
     */
    public ActionMessage b0(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Get to apiRootUrl, read as a wrapper around a list of VoArticleDetail.
     */
    public CommonResponseWrapper<List<VoArticleDetail>> getArticleDetails(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, new TypeToken<CommonResponseWrapper<List<VoArticleDetail>>>() {
        }.getType(), "p1", p1);
    }

    /**
     * Four-String get read as an ActionMessage; null values shrink the request.
     */
    public ActionMessage b1(String p1, String p2, String p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Get to discoverUsersUrl with four names; the three-name overload and z2 leave out p4.
     */
    public DiscoverUsers getDiscoverUsers(String p1, String p2, String p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.discoverUsersUrl(), false, DiscoverUsers.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Get to baiduMapScheme with p1. The answer is read as a Map<String, String> through a
     * TypeToken; B4 sends the same request.
     */
    public Map<String, String> b2(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.baiduMapScheme(), false, new TypeToken<Map<String, String>>() {
        }.getType(), "p1", p1);
    }

    /**
     * Get to orderUseUrl, read as an OrderOrderMeta; C7 and T6 send exactly this request.
     */
    public OrderOrderMeta B3(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderUseUrl(), false, OrderOrderMeta.class, "p1", p1);
    }

    /**
     * Same request as a8: an async get to apiRootUrl with nothing but the session and auth
     * entries.
     */
    public void b3(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Same as b2.
     */
    public Map<String, String> B4(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.baiduMapScheme(), false, new TypeToken<Map<String, String>>() {
        }.getType(), "p1", p1);
    }

    /**
     * Get to shareAppUrl with p1, read as a ShareInfoMeta.
     */
    public ShareInfoMeta getShareInfo(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.shareAppUrl(), false, ShareInfoMeta.class, "p1", p1);
    }

    /**
     * Get to jobCategoryUrl; the int p2 is always sent, for example as "0", while p1 and p3 drop
     * out when null.
     */
    public ServiceCategoryMetas getJobServiceCategories(String p1, int p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.jobCategoryUrl(), false, ServiceCategoryMetas.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Async get with four Strings; a null value leaves its name out of the request.
     */
    public void b5(Object tag, String p2, String p3, String p4, String p5, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4, "p5", p5);
    }

    /**
     * Two-String get read as an ActionMessage.
     */
    public ActionMessage B6(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2);
    }

    /**
     * Fire-and-forget: the tag is null, so TAG is used, and a null callback is passed, so this
     * method hands nothing back to its caller.
     */
    public void b6(String p1) {
        enqueue(null, ApiEndpoints.apiRootUrl(), false, null, "p1", p1);
    }

    /**
     * Get to couponMyUrl with p1, read as a CouponItemMeta; fb, k8 and getMyCoupon send the same
     * request.
     */
    public CouponItemMeta B7(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.couponMyUrl(), false, CouponItemMeta.class, "p1", p1);
    }

    /**
     * The list becomes one Gson JSON array under "list", for example ["a","b"]; a null list drops
     * the name entirely. The answer is read as a Map<String, String>.
     */
    public Map<String, String> b7(List<String> list) throws HttpException, DataParserException {
        return call(ApiEndpoints.baiduMapScheme(), false, new TypeToken<Map<String, String>>() {
        }.getType(), "list", list);
    }

    /**
     * Same as A8.
     */
    public WelvivoResult B8(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.jobResumeUrl(), false, WelvivoResult.class, "p1", p1);
    }

    /**
     * The post branch builds a JSON body. The four ints are always present as strings, for example
     * {"p2":"1","p3":"2",...}, and p6 and p7 are left out when null.
     */
    public void addRedPacket(Object tag, int p2, int p3, int p4, int p5, String p6, String p7, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.redPacketAddUrl(), true, callback, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7);
    }

    /**
     * Raw body from apiRootUrl; the ints p3 to p5 are always part of the request.
     */
    public String getTicketItems(String p1, String p2, int p3, int p4, int p5, String p6) throws HttpException {
        return fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6);
    }

    /**
     * Async get to skillDescUrl that names the value "skillDesc"; the blocking overload sends it
     * as "desc" instead.
     */
    public void updateSkillDesc(Object tag, String skillDesc, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.skillDescUrl(), false, callback, "skillDesc", skillDesc);
    }

    /**
     * Returns the unparsed body from userActivityNewUrl; nulls among the four Strings drop out.
     */
    public String loadUserActivitiesNew(String p1, String p2, String p3, String p4) throws HttpException {
        return fetch(ApiEndpoints.userActivityNewUrl(), false, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Get to welvivoMpListUrl, read as a wrapper around a list of Strings.
     */
    public CommonResponseWrapper<List<String>> getWelvivoMpList(String step, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.welvivoMpListUrl(), false, new TypeToken<CommonResponseWrapper<List<String>>>() {
        }.getType(), "step", step, "p2", p2);
    }

    /**
     * Get to userAvailableNameUrl with name and avatar, read as a ResultMessage.
     */
    public ResultMessage updateUserNameAndAvatar(String name, String avatar) throws HttpException, DataParserException {
        return call(ApiEndpoints.userAvailableNameUrl(), false, ResultMessage.class, "name", name, "avatar", avatar);
    }

    /**
     * Async get with p2 and an int p3. d, p5, q5, t5 and U4 build exactly this request.
     */
    public void C(Object tag, String p2, int p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Same shape as a0: p1 and p2 to apiRootUrl, read as an ActionMessage.
     */
    public ActionMessage c(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2);
    }

    /**
     * Shares orderCreateProductUrl and the "data" name with createOrder; only the result type,
     * CreateProductRespMeta, differs.
     */
    public CreateProductRespMeta createProduct(String data) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderCreateProductUrl(), true, CreateProductRespMeta.class, "data", data);
    }

    /**
     * Same request as a0 and c.
     */
    public ActionMessage c0(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2);
    }

    /**
     * The map is not spread into separate parameters: it goes as one JSON object string under
     * "map", so {"k":"v"} is sent as map={"k":"v"}.
     */
    public void c1(Object tag, String p2, Map<String, String> map, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.baiduMapScheme(), false, callback, "p2", p2, "map", map);
    }

    /**
     * No parameters of its own; the answer is read as a wrapper around a list of
     * ArticleCommonTemplate.
     */
    public CommonResponseWrapper<List<ArticleCommonTemplate>> getArticleTemplates() throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, new TypeToken<CommonResponseWrapper<List<ArticleCommonTemplate>>>() {
        }.getType());
    }

    /**
     * Get to orderUseUrl with four names, read as OrderOrderMetas; getOrderUseOrders sends only
     * the first two.
     */
    public OrderOrderMetas getOrders(String p1, String p2, String p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderUseUrl(), false, OrderOrderMetas.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Async get with p2 and p3; a null value leaves its name out.
     */
    public void c3(Object tag, String p2, String p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * The answer must be a top-level JSON array, read through listOf as a List<UserSignLog>.
     */
    public List<UserSignLog> getUserSignLogs(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, listOf(UserSignLog.class), "p1", p1);
    }

    /**
     * Four-name variant of getOrderUseItems.
     */
    public OrderItemMetas getOrderUseItems(String p1, String p2, String p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderUseUrl(), false, OrderItemMetas.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Both ints are always sent; arguments 0 and 20 go out as p1=0 and p2=20. G5 sends exactly
     * this.
     */
    public ProductMetas getPinProducts(int p1, int p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.productPinUrl(), false, ProductMetas.class, "p1", p1, "p2", p2);
    }

    /**
     * Async get with p2 only.
     */
    public void c5(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Get to mpGroupUrl, read as a single GroupMeta; getMpGroupMetas reads the same address as
     * GroupMetas.
     */
    public GroupMeta getMpGroup(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.mpGroupUrl(), false, GroupMeta.class, "p1", p1);
    }

    /**
     * Get to appStartupUrl, read as AppStartup. The overloads d6, g6, k6, l1, l6, z and
     * getAppStartup differ only in how many names they send.
     */
    public AppStartup c6(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.appStartupUrl(), false, AppStartup.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Same as B3.
     */
    public OrderOrderMeta C7(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderUseUrl(), false, OrderOrderMeta.class, "p1", p1);
    }

    /**
     * Posts p1 and p2 to orderJoinMemberUrl and reads OrderMemberMetas.
     */
    public OrderMemberMetas getOrderJoinMembers(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderJoinMemberUrl(), true, OrderMemberMetas.class, "p1", p1, "p2", p2);
    }

    /**
     * Get to appSearchUrl with three names, read as a VoSearchResult.
     */
    public VoSearchResult search(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.appSearchUrl(), false, VoSearchResult.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Async get to redPacketMPUrl with three Strings.
     */
    public void getMpRedPackets(Object tag, String p2, String p3, String p4, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.redPacketMPUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Raw body from a one-String get to apiRootUrl; m4, q0, Q2 and u0 send the same request.
     */
    public String C9(String p1) throws HttpException {
        return fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1);
    }

    /**
     * Posts p1 to telSendSmsUrl and reads a VoSendSmsResult. i is identical, while sendSmsCode
     * sends to the same address under "phone".
     */
    public VoSendSmsResult c9(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.telSendSmsUrl(), true, VoSendSmsResult.class, "p1", p1);
    }

    /**
     * No parameters of its own; read as an ActionMessage, like e and o6.
     */
    public ActionMessage Ca() throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class);
    }

    /**
     * Async get with three Strings; G8, q9, R5, U5 and others build the same request.
     */
    public void Cb(Object tag, String p2, String p3, String p4, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Posts to userUpdateUrl; the five-argument overload adds regionId. Any field passed as null
     * is left out of the request entirely rather than sent empty.
     */
    public UpdateUserResult updateUser(String name, String avatar, String gender, String birth) throws HttpException, DataParserException {
        return call(ApiEndpoints.userUpdateUrl(), true, UpdateUserResult.class, "name", name, "avatar", avatar, "gender", gender, "birth", birth);
    }

    /**
     * p1 and p2 are primitives and always present; p3 to p5 drop out when null. The answer becomes
     * a DeleteServiceResult.
     */
    public DeleteServiceResult deleteService(long p1, int p2, String p3, String p4, String p5) throws HttpException, DataParserException {
        return call(ApiEndpoints.mpDeleteUrl(), true, DeleteServiceResult.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5);
    }

    /**
     * Same request as C.
     */
    public void d(Object tag, String p2, int p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /** A new ticket (ticketId 0) is created, a known one edited; either way it goes as its own fields. */
    public String saveTicket(PostTicket ticket) throws HttpException {
        // Turns the ticket into a Gson tree; getAsJsonObject requires that it serialise as a JSON
        // object. Gson leaves out null fields by default, so those fields never reach the request.
        com.google.gson.JsonObject fields = new com.google.gson.Gson().toJsonTree(ticket).getAsJsonObject();
        List<Object> nameValues = new java.util.ArrayList<>();
        for (Map.Entry<String, com.google.gson.JsonElement> field : fields.entrySet()) {
            // Only strings, numbers and booleans are kept. Nested objects and arrays in the ticket
            // are skipped, not flattened.
            if (field.getValue().isJsonPrimitive()) {
                nameValues.add(field.getKey());
                // getAsString gives the primitive's text, so a number 3 is sent as "3" and true as
                // "true".
                nameValues.add(field.getValue().getAsString());
            }
        }
        // The ticket's JSON must hold a numeric ticketId, because fields.get returns null for a
        // missing name and getAsLong needs a number.
        boolean created = fields.get("ticketId").getAsLong() == 0;
        // With ticketId 0 the fields go to ticketCreateUrl, and with 17 they go to
        // ticketEditInfoUrl. The flattened list is passed on as name, value pairs for params.
        return fetch(created ? ApiEndpoints.ticketCreateUrl() : ApiEndpoints.ticketEditInfoUrl(), true, nameValues.toArray());
    }

    /**
     * Three-String get read as an ActionMessage.
     */
    public ActionMessage d0(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Keeps the raw body next to the parsed CommentBvos. The ints, boolean and long are always
     * sent, with p7 as "true" or "false".
     */
    public MetaWithContent<CommentBvos> D1(String p1, String p2, int p3, String p4, int p5, int p6, boolean p7, long p8) throws HttpException, DataParserException {
        return callWithContent(ApiEndpoints.apiRootUrl(), false, CommentBvos.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7, "p8", p8);
    }

    /**
     * Async get with p2 only, the same request as eb, f1, F0 and many others.
     */
    public void d1(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Get to clipTagsUrl, read as a DiversTagsBean.
     */
    public DiversTagsBean getClipTags(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.clipTagsUrl(), false, DiversTagsBean.class, "p1", p1);
    }

    /**
     * Only the address is taken from the request object that communityInfoRequest returns; the
     * call itself goes through call's get branch with no parameters of its own.
     */
    public CommunityInfo getCommunityInfo() throws HttpException, DataParserException {
        return call(ApiEndpoints.communityInfoRequest().getUrl(), false, CommunityInfo.class);
    }

    /**
     * Posts three names to orderPayParamsUrl. The overloads send two names, or five with float
     * amounts, and all are read as OrderPayParams.
     */
    public OrderPayParams getOrderPayParams(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderPayParamsUrl(), true, OrderPayParams.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Like getCommunityInfo, only the URL of the request object is used, but here it goes through
     * the post branch.
     */
    public LoginUiInfo getLoginUiInfo() throws HttpException, DataParserException {
        return call(ApiEndpoints.promoteLoginUiRequest().getUrl(), true, LoginUiInfo.class);
    }

    /**
     * Get to userScoreUrl with no parameters of its own, read as a VoScore.
     */
    public VoScore getUserScore() throws HttpException, DataParserException {
        return call(ApiEndpoints.userScoreUrl(), false, VoScore.class);
    }

    /**
     * Posts three names to profileShowCaseBatchSaveUrl and reads a ShowCaseBean.
     */
    public ShowCaseBean saveShowCases(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.profileShowCaseBatchSaveUrl(), true, ShowCaseBean.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Positions decide names: here ints sit at p3 and p4. The overload at getOrderDetails(String,
     * int, int, String) puts ints at p2 and p3 instead.
     */
    public OrderDetailMetas getOrderDetails(String p1, String p2, int p3, int p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderUseUrl(), false, OrderDetailMetas.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Get to bigcityIsInMainAreaUrl, read as a TopicListMainBean. The int p2 is always sent; o9
     * and R2 use the same address with fewer names.
     */
    public TopicListMainBean d5(String p1, int p2, String p3, String p4, String p5, String p6, String p7, String p8) throws HttpException, DataParserException {
        return call(ApiEndpoints.bigcityIsInMainAreaUrl(), false, TopicListMainBean.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7, "p8", p8);
    }

    /**
     * Get to apiRootUrl, read as a wrapper around one MpInfoBvo.
     */
    public CommonResponseWrapper<MpInfoBvo> getMpInfo(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, new TypeToken<CommonResponseWrapper<MpInfoBvo>>() {
        }.getType(), "p1", p1);
    }

    /**
     * One-name variant of the AppStartup calls.
     */
    public AppStartup d6(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.appStartupUrl(), false, AppStartup.class, "p1", p1);
    }

    /**
     * Returns the raw body from ticketQuerySellUrl for the given sellId.
     */
    public String queryTicketSell(String sellId) throws HttpException {
        return fetch(ApiEndpoints.ticketQuerySellUrl(), false, "sellId", sellId);
    }

    /**
     * Get to orderUseUrl, read as a single OrderItemMeta.
     */
    public OrderItemMeta getOrderUseItem(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderUseUrl(), false, OrderItemMeta.class, "p1", p1, "p2", p2);
    }

    /**
     * Async get with p2 and p3.
     */
    public void D8(Object tag, String p2, String p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Async get to redPacketMPUrl; both ints are always sent and p4 is left out when null.
     */
    public void getMpRedPackage(Object tag, int p2, int p3, String p4, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.redPacketMPUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Raw body from apiRootUrl; p1 and p3 are ints and are always present.
     */
    public String getTicketRecommend(int p1, String p2, int p3) throws HttpException {
        return fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Same as A6.
     */
    public ActionMessage d9(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Six-name get; the int p5 is always present.
     */
    public ActionMessage Da(String p1, String p2, String p3, String p4, int p5, String p6) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6);
    }

    /**
     * Get to datingFeedUrl, read as a MixFeedBvo; tb and v5 are identical, and getDatingFeed sends
     * only p1 and p2.
     */
    public MixFeedBvo Db(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.datingFeedUrl(), false, MixFeedBvo.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Five-name form of updateUser: regionId is included only when it is non-null.
     */
    public UpdateUserResult updateUser(String name, String avatar, String gender, String birth, String regionId) throws HttpException, DataParserException {
        return call(ApiEndpoints.userUpdateUrl(), true, UpdateUserResult.class, "name", name, "avatar", avatar, "gender", gender, "birth", birth, "regionId", regionId);
    }

    /**
     * Async get with p2 and p3.
     */
    public void E(Object tag, String p2, String p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * No parameters of its own; read as an ActionMessage, the same as Ca and o6.
     */
    public ActionMessage e() throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class);
    }

    /**
     * Async get with four Strings.
     */
    public void E0(Object tag, String p2, String p3, String p4, String p5, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4, "p5", p5);
    }

    /**
     * Four-String get read as an ActionMessage.
     */
    public ActionMessage e0(String p1, String p2, String p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Raw body. The boolean and int are always sent; F1 builds the identical request.
     */
    public String E1(String p1, boolean p2, int p3) throws HttpException {
        return fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Same request as a8.
     */
    public void e1(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Posts p1 to clipEditTextUrl and reads an ArticleEditText.
     */
    public ArticleEditText getClipEditText(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.clipEditTextUrl(), true, ArticleEditText.class, "p1", p1);
    }

    /**
     * Hands out the shared fetcher itself, so anything a caller changes on it affects every later
     * request from this service.
     */
    public ContentFetcher getFetcher() {
        return fetcher;
    }

    /**
     * contactMeta goes as one Gson JSON string under "contactMeta"; p3 is an int and is always
     * sent.
     */
    public void getPhoneFriends(Object tag, LocalContactMeta contactMeta, int p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.phoneFriendsUrl(), false, callback, "contactMeta", contactMeta, "p3", p3);
    }

    /**
     * Async get to redPacketMPUrl with p2.
     */
    public void loadMpRedPacketStatus(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.redPacketMPUrl(), false, callback, "p2", p2);
    }

    /**
     * Only the URL of the request object is used. The answer must be a JSON array, read as a
     * List<VideoRuleDefineBean>.
     */
    public List<VideoRuleDefineBean> getVideoRuleDefineList(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.videoRuleDefineListRequest().getUrl(), false, listOf(VideoRuleDefineBean.class), "p1", p1);
    }

    /**
     * Async get with p2 and two ints that are always present.
     */
    public void E5(Object tag, String p2, int p3, int p4, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Three-name get; the int p2 is always present.
     */
    public ActionMessage e5(String p1, int p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Same as A6.
     */
    public ActionMessage E6(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Two-String get read as an ActionMessage.
     */
    public ActionMessage E7(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2);
    }

    /**
     * Three-String get read as an ActionMessage.
     */
    public ActionMessage e7(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Async get with p2 and p3.
     */
    public void E8(Object tag, String p2, String p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Same as A6.
     */
    public ActionMessage e8(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Raw body; the long p2 is always sent.
     */
    public String E9(String p1, long p2) throws HttpException {
        return fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1, "p2", p2);
    }

    /**
     * Same as A6.
     */
    public ActionMessage e9(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Same as the one-String calls, plus an int p2 that is always present.
     */
    public ActionMessage Ea(String p1, int p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2);
    }

    /**
     * Two-name form of the datingFeedUrl request.
     */
    public MixFeedBvo getDatingFeed(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.datingFeedUrl(), false, MixFeedBvo.class, "p1", p1, "p2", p2);
    }

    /**
     * Async get with p2 only.
     */
    public void eb(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Same request as a8.
     */
    public void F(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Get to accountUrl with p1, read as AccountInfoMeta; the seven-name and Float overloads use
     * the same address.
     */
    public AccountInfoMeta getAccountInfo(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.accountUrl(), false, AccountInfoMeta.class, "p1", p1);
    }

    /**
     * Async get with p2 only.
     */
    public void F0(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Five-String get read as an ActionMessage.
     */
    public ActionMessage f0(String p1, String p2, String p3, String p4, String p5) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5);
    }

    /**
     * Same as E1.
     */
    public String F1(String p1, boolean p2, int p3) throws HttpException {
        return fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Async get with p2 only.
     */
    public void f1(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Same request as a8.
     */
    public void F2(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * The clientId argument is sent under "clientId" as a call parameter; the clientId field that
     * the constructor writes into sessionParams is a separate value.
     */
    public MatchAppResult getMatchApp(String lbs, String phones, String p3, String clientId) throws HttpException, DataParserException {
        return call(ApiEndpoints.matchAppUrl(), false, MatchAppResult.class, "lbs", lbs, "phones", phones, "p3", p3, "clientId", clientId);
    }

    /**
     * Async get to videoRuleLimitUrl with no parameters of its own.
     */
    public void getVideoRuleLimit(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.videoRuleLimitUrl(), false, callback);
    }

    /**
     * Posts to removeReviewUrl; the ints are always sent. The seven-name overload and M5 use the
     * same address.
     */
    public ReviewMetas removeProductReview(String p1, int p2, int p3, String p4, int p5, String p6) throws HttpException, DataParserException {
        return call(ApiEndpoints.removeReviewUrl(), true, ReviewMetas.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6);
    }

    /**
     * No parameters of its own; the answer must be a JSON array of strings. Q1 is identical.
     */
    public List<String> f5() throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, listOf(String.class));
    }

    /**
     * Two-String get read as an ActionMessage.
     */
    public ActionMessage F6(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2);
    }

    /**
     * Get to tokenUrl with five names, read as an ActionMessageWithToken; getTokenMeta reads the
     * same address with none.
     */
    public ActionMessageWithToken f6(String p1, String p2, String p3, String p4, String p5) throws HttpException, DataParserException {
        return call(ApiEndpoints.tokenUrl(), false, ActionMessageWithToken.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5);
    }

    /**
     * Same as the one-String calls, plus a boolean p2 sent as "true" or "false".
     */
    public ActionMessage F7(String p1, boolean p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2);
    }

    /**
     * Eight-String get to orderUseUrl, read as an OrderOrderMeta.
     */
    public OrderOrderMeta f7(String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderUseUrl(), false, OrderOrderMeta.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7, "p8", p8);
    }

    /**
     * Async get with p2 only.
     */
    public void F8(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Two-String get read as an ActionMessage.
     */
    public ActionMessage f8(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2);
    }

    /**
     * Raw body; the int p3 is always sent.
     */
    public String F9(String p1, String p2, int p3) throws HttpException {
        return fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Posts to spLikeUrl; the boolean p3 is always present. The other postSpLike overloads and a1
     * read the same LikeResult.
     */
    public LikeResult postSpLike(String p1, String p2, boolean p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.spLikeUrl(), true, LikeResult.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Get to userFollowsUrl; the int p4 is always sent.
     */
    public UserFollowMetaList getUserFollows(String p1, String p2, String p3, int p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.userFollowsUrl(), false, UserFollowMetaList.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * The resume becomes a Gson JSON string, which then sits as a string value inside the JSON
     * body, {"bvo":"{...}"}, not as a nested object.
     */
    public void saveResume(Object tag, ResumeBvo bvo, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.welvivoResumeSaveNewUrl(), true, callback, "bvo", bvo);
    }

    /**
     * Same as B7.
     */
    public CouponItemMeta fb(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.couponMyUrl(), false, CouponItemMeta.class, "p1", p1);
    }

    /**
     * Get to articleHotUrl with five Strings, read as an ArticleHotWord.
     */
    public ArticleHotWord getArticleHotWords(String p1, String p2, String p3, String p4, String p5) throws HttpException, DataParserException {
        return call(ApiEndpoints.articleHotUrl(), false, ArticleHotWord.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5);
    }

    /**
     * Async get with p2 only.
     */
    public void g(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Both primitives are always sent; the answer is read as a CommonResponseWrapper<String>.
     */
    public CommonResponseWrapper<String> G0(long p1, int p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, new TypeToken<CommonResponseWrapper<String>>() {
        }.getType(), "p1", p1, "p2", p2);
    }

    /**
     * Posts to contribConfirmUrl under readable names. A null note or tagId simply leaves that
     * name out.
     */
    public ActionMessage confirmContrib(String clipId, String title, String postText, String note, String tagId, String p6) throws HttpException, DataParserException {
        return call(ApiEndpoints.contribConfirmUrl(), true, ActionMessage.class, "clipId", clipId, "title", title, "postText", postText, "note", note, "tagId", tagId, "p6", p6);
    }

    /**
     * Raw body from articleClipUrl for the given clipId.
     */
    public String getClipArticles(String clipId) throws HttpException {
        return fetch(ApiEndpoints.articleClipUrl(), false, "clipId", clipId);
    }

    /**
     * Async get with p2 only.
     */
    public void g1(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Posts p1 to grabMyUrl and reads a GrabBarrageMeta. Other grabMyUrl posts read
     * GrabResultMeta, GrabWinnerMetas and so on from the same address.
     */
    public GrabBarrageMeta getGrabBarrage(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.grabMyUrl(), true, GrabBarrageMeta.class, "p1", p1);
    }

    /**
     * Same request as a8.
     */
    public void G4(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Same as getPinProducts.
     */
    public ProductMetas G5(int p1, int p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.productPinUrl(), false, ProductMetas.class, "p1", p1, "p2", p2);
    }

    /**
     * Async get with two Strings and an int that is always present.
     */
    public void g5(Object tag, String p2, String p3, int p4, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Async get to mpWhiteUserUrl with no parameters of its own.
     */
    public void getWhiteMpUser(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.mpWhiteUserUrl(), false, callback);
    }

    /**
     * Two-name AppStartup variant.
     */
    public AppStartup g6(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.appStartupUrl(), false, AppStartup.class, "p1", p1, "p2", p2);
    }

    /**
     * Same shape as F7.
     */
    public ActionMessage G7(String p1, boolean p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2);
    }

    /**
     * Same as A6.
     */
    public ActionMessage g7(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Same request as Cb.
     */
    public void G8(Object tag, String p2, String p3, String p4, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Same as A6.
     */
    public ActionMessage g8(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Raw body; the long and both ints are always present.
     */
    public String getTicketReport(long p1, String p2, int p3, int p4) throws HttpException {
        return fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Posts six Strings to userBindUrl and reads BindUser; Ha is identical.
     */
    public BindUser Ga(String p1, String p2, String p3, String p4, String p5, String p6) throws HttpException, DataParserException {
        return call(ApiEndpoints.userBindUrl(), true, BindUser.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6);
    }

    /**
     * Same as A8.
     */
    public WelvivoResult ga(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.jobResumeUrl(), false, WelvivoResult.class, "p1", p1);
    }

    /**
     * Same address as A8, but the answer is read as a JobActionResult.
     */
    public JobActionResult Gb(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.jobResumeUrl(), false, JobActionResult.class, "p1", p1);
    }

    /**
     * True only when the ActionMessage's code is 0. Any other code gives false, while an empty or
     * unreadable body raises DataParserException instead of returning false.
     */
    public boolean gb(String p1, String p2, String p3, String p4, int p5, int p6, int p7, String p8, String p9, String p10) throws HttpException, DataParserException {
        return ((ActionMessage) read(fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7, "p8", p8, "p9", p9, "p10", p10), ActionMessage.class)).getCode() == 0;
    }

    /**
     * Async post with a JSON body to userAgreeUsersUrl; the int p4 is always present.
     */
    public void loadAgreeUsers(Object tag, String p2, String p3, int p4, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.userAgreeUsersUrl(), true, callback, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Seven-String variant of getAccountInfo.
     */
    public AccountInfoMeta getAccountInfo(String p1, String p2, String p3, String p4, String p5, String p6, String p7) throws HttpException, DataParserException {
        return call(ApiEndpoints.accountUrl(), false, AccountInfoMeta.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7);
    }

    /**
     * Despite its name it builds the same bare async get to apiRootUrl as a8.
     */
    public void closeDating(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Two-String get read as an ActionMessage.
     */
    public ActionMessage h0(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2);
    }

    /**
     * Async get to videoRuleAudioDefineListUrl with no parameters of its own.
     */
    public void getAudioDefineList(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.videoRuleAudioDefineListUrl(), false, callback);
    }

    /**
     * Async get with p2 only.
     */
    public void likeExpert(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Posts three Strings to grabMyUrl and reads a GrabResultMeta; getMyGrabResult is identical.
     */
    public GrabResultMeta H2(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.grabMyUrl(), true, GrabResultMeta.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Get to portalRegionsUrl with five names; the six-name overload adds p6.
     */
    public PortalRegions getPortalRegions(String p1, String p2, String p3, String p4, String p5) throws HttpException, DataParserException {
        return call(ApiEndpoints.portalRegionsUrl(), false, PortalRegions.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5);
    }

    /**
     * Same as getParser: a new DraftMetaParser around the shared parser each time.
     */
    public DraftMetaParser h3() {
        return new DraftMetaParser(parser);
    }

    /**
     * Uses userWhoViewMeUrl, the same address as getWhoViewMe, but reads a WhoCallMeMeta.
     */
    public WhoCallMeMeta getWhoCallMe(String p1, String p2, int p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.userWhoViewMeUrl(), false, WhoCallMeMeta.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Get to productPinUrl; the three ints are always present.
     */
    public ProductMetas H5(String p1, String p2, int p3, int p4, String p5, int p6, String p7) throws HttpException, DataParserException {
        return call(ApiEndpoints.productPinUrl(), false, ProductMetas.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7);
    }

    /**
     * Async get to redPacketGetUrl with an int p2 that is always sent and packetId.
     */
    public void getRedPacket(Object tag, int p2, String packetId, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.redPacketGetUrl(), false, callback, "p2", p2, "packetId", packetId);
    }

    /**
     * Same as A6.
     */
    public ActionMessage h6(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Same as A6.
     */
    public ActionMessage H7(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Same as A6.
     */
    public ActionMessage h7(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Get to searchFoundUrl, read as a SearchFoundBean.
     */
    public SearchFoundBean getSearchFound(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.searchFoundUrl(), false, SearchFoundBean.class, "p1", p1, "p2", p2);
    }

    /**
     * Same as A6.
     */
    public ActionMessage h8(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Raw body; the long p2 is always sent.
     */
    public String scanTicket(String p1, long p2) throws HttpException {
        return fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1, "p2", p2);
    }

    /**
     * Get to bigcityIsInMainAreaUrl, read as a TopicListHeadMainBean.
     */
    public TopicListHeadMainBean h9(String p1, String p2, int p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.bigcityIsInMainAreaUrl(), false, TopicListHeadMainBean.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Same as Ga.
     */
    public BindUser Ha(String p1, String p2, String p3, String p4, String p5, String p6) throws HttpException, DataParserException {
        return call(ApiEndpoints.userBindUrl(), true, BindUser.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6);
    }

    /**
     * Like gb: true only for code 0, false for any other code, and an exception for an empty or
     * unreadable body.
     */
    public boolean ha(String p1) throws HttpException, DataParserException {
        return ((ActionMessage) read(fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1), ActionMessage.class)).getCode() == 0;
    }

    /**
     * Async get with p2 only.
     */
    public void Hb(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Like gb; the four ints are always part of the request.
     */
    public boolean hb(String p1, int p2, int p3, int p4, int p5, String p6, String p7) throws HttpException, DataParserException {
        return ((ActionMessage) read(fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7), ActionMessage.class)).getCode() == 0;
    }

    /**
     * Same request as a8.
     */
    public void I(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Same as c9.
     */
    public VoSendSmsResult i(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.telSendSmsUrl(), true, VoSendSmsResult.class, "p1", p1);
    }

    /**
     * Async get with p2 only.
     */
    public void I0(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Six-String get read as an ActionMessage.
     */
    public ActionMessage i0(String p1, String p2, String p3, String p4, String p5, String p6) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6);
    }

    /**
     * Async get; the long p2 is always sent.
     */
    public void i1(Object tag, long p2, String p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Two-name variant of getOrderPayParams.
     */
    public OrderPayParams getOrderPayParams(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderPayParamsUrl(), true, OrderPayParams.class, "p1", p1, "p2", p2);
    }

    /**
     * No parameters of its own; read as a wrapper around a PostArticleConfigResult.
     */
    public CommonResponseWrapper<PostArticleConfigResult> getPostArticleConfig() throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, new TypeToken<CommonResponseWrapper<PostArticleConfigResult>>() {
        }.getType());
    }

    /**
     * Async get with p2 only.
     */
    public void i3(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Get to userWhoViewMeUrl with an int p3 that is always present, read as a WhoViewMeMeta.
     */
    public WhoViewMeMeta getWhoViewMe(String p1, String p2, int p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.userWhoViewMeUrl(), false, WhoViewMeMeta.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Get to spCatsUrl, read as an SpItem. The header, special and topic methods read other types
     * from the same address.
     */
    public SpItem getSpCatItem(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.spCatsUrl(), false, SpItem.class, "p1", p1);
    }

    /**
     * Two-name get to jobCategoryUrl, read as ServiceCategoryMetas.
     */
    public ServiceCategoryMetas I5(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.jobCategoryUrl(), false, ServiceCategoryMetas.class, "p1", p1, "p2", p2);
    }

    /**
     * Async get with p2 only.
     */
    public void i5(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * The arguments are renamed here, so (0, 20, 1) goes out as nextCursor=0, size=20, type=1; all
     * three are always present.
     */
    public String getMyTickets(long p1, int p2, int p3) throws HttpException {
        return fetch(ApiEndpoints.ticketMyTicketsUrl(), false, "nextCursor", p1, "size", p2, "type", p3);
    }

    /**
     * Same as A6.
     */
    public ActionMessage i6(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Posts p1 to orderCreateProductUrl and reads an OrderProductMeta.
     */
    public OrderProductMeta I7(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderCreateProductUrl(), true, OrderProductMeta.class, "p1", p1);
    }

    /**
     * Same shape as F7.
     */
    public ActionMessage i7(String p1, boolean p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2);
    }

    /**
     * Six-name variant of getPortalRegions.
     */
    public PortalRegions getPortalRegions(String p1, String p2, String p3, String p4, String p5, String p6) throws HttpException, DataParserException {
        return call(ApiEndpoints.portalRegionsUrl(), false, PortalRegions.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6);
    }

    /**
     * Get to asLogUrl with no parameters of its own, read as a VoAsInfo.
     */
    public VoAsInfo getAsInfo() throws HttpException, DataParserException {
        return call(ApiEndpoints.asLogUrl(), false, VoAsInfo.class);
    }

    /**
     * Raw body from a two-String get.
     */
    public String I9(String p1, String p2) throws HttpException {
        return fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1, "p2", p2);
    }

    /**
     * Async get with p2 only.
     */
    public void i9(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Async get with p2 only.
     */
    public void Ia(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Posts p1 and the data string to apiRootUrl; updateProduct, u6 and v6 post the same pair.
     */
    public ActionMessage postProduct(String p1, String data) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), true, ActionMessage.class, "p1", p1, "data", data);
    }

    /**
     * Like gb: true only for code 0.
     */
    public boolean ib(String p1, String p2, String p3, String p4) throws HttpException, DataParserException {
        return ((ActionMessage) read(fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1, "p2", p2, "p3", p3, "p4", p4), ActionMessage.class)).getCode() == 0;
    }

    /**
     * Async get with p2 only.
     */
    public void J(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Async get with p2 only.
     */
    public void j(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Get to romeoHomeUrl, read as a wrapper around a list of InitMenuBvo.
     */
    public CommonResponseWrapper<List<InitMenuBvo>> getDatingHome() throws HttpException, DataParserException {
        return call(ApiEndpoints.romeoHomeUrl(), false, new TypeToken<CommonResponseWrapper<List<InitMenuBvo>>>() {
        }.getType());
    }

    /**
     * Get to userContactUrl with no parameters of its own; l0 sends three names to the same
     * address.
     */
    public Contact getUserContact() throws HttpException, DataParserException {
        return call(ApiEndpoints.userContactUrl(), false, Contact.class);
    }

    /**
     * Returns the shared handler whose getMap entries every fetch and enqueue adds to its request.
     */
    public AuthHandler getAuthHandler() {
        return authHandler;
    }

    /**
     * Raw body from a six-String get.
     */
    public String j1(String p1, String p2, String p3, String p4, String p5, String p6) throws HttpException {
        return fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6);
    }

    /**
     * Posts to grabSettingsUrl with no parameters of its own and reads GrabSettingsMeta.
     */
    public GrabSettingsMeta getGrabSettings() throws HttpException, DataParserException {
        return call(ApiEndpoints.grabSettingsUrl(), true, GrabSettingsMeta.class);
    }

    /**
     * Get to couponClipUrl with four Strings, read as CouponClipMetas.
     */
    public CouponClipMetas getCouponClips(String p1, String p2, String p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.couponClipUrl(), false, CouponClipMetas.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Get to productPinUrl, read as a ProductRespMeta; the overload adds p2.
     */
    public ProductRespMeta getProductPin(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.productPinUrl(), false, ProductRespMeta.class, "p1", p1);
    }

    /**
     * No parameters of its own; read as a wrapper around an MpColumnBvo.
     */
    public CommonResponseWrapper<MpColumnBvo> getMpColumn() throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, new TypeToken<CommonResponseWrapper<MpColumnBvo>>() {
        }.getType());
    }

    /**
     * The four arguments go under appid, secret, code and grant_type. The auth handler's entries
     * and whatever the fetcher adds also travel with them.
     */
    public WxAccessToken getWxAccessToken(String p1, String p2, String p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.wechatAccessTokenUrl(), false, WxAccessToken.class, "appid", p1, "secret", p2, "code", p3,
                "grant_type", p4);
    }

    /**
     * Passes the URL and stream to the fetcher unchanged, with no session or auth entries added
     * here. The listener, when given, hears the progress, and the fetcher's boolean is returned as
     * is.
     */
    public boolean download(String p1, OutputStream p2, HttpUtils.ProgressListener p3) throws HttpException {
        return fetcher.download(p1, p2, p3);
    }

    /**
     * Get to productPinUrl; the ints p3, p4 and p6 are always present.
     */
    public ProductMetas J5(String p1, String p2, int p3, int p4, String p5, int p6) throws HttpException, DataParserException {
        return call(ApiEndpoints.productPinUrl(), false, ProductMetas.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6);
    }

    /**
     * A null token and an empty "" both count as no token, so it turns false after s8.
     */
    public boolean hasToken() {
        return token != null && !token.isEmpty();
    }

    /**
     * Get to userMyWalletUrl with no parameters of its own, read as a WalletMeta.
     */
    public WalletMeta getMyWallet() throws HttpException, DataParserException {
        return call(ApiEndpoints.userMyWalletUrl(), false, WalletMeta.class);
    }

    /**
     * Two-String get read as an ActionMessage.
     */
    public ActionMessage j6(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2);
    }

    /**
     * Posts nine names to orderCreateProductUrl; the boolean p3 is always sent.
     */
    public OrderProductMetas J7(String p1, String p2, boolean p3, String p4, String p5, String p6, String p7, String p8, String p9) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderCreateProductUrl(), true, OrderProductMetas.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7, "p8", p8, "p9", p9);
    }

    /**
     * Same shape as F7.
     */
    public ActionMessage j7(String p1, boolean p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2);
    }

    /**
     * Only the URL of the request object is used. The eight ints are always sent, and the String
     * values drop out when null.
     */
    public SecondHandsListItems getSecondHands(String p1, String p2, String p3, String p4, int p5, String p6, int p7, int p8, int p9, int p10, int p11, int p12) throws HttpException, DataParserException {
        return call(ApiEndpoints.secondHandsRequest().getUrl(), false, SecondHandsListItems.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7, "p8", p8, "p9", p9, "p10", p10, "p11", p11, "p12", p12);
    }

    /**
     * Same as A6.
     */
    public ActionMessage j8(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Posts phone to ticketAddClerkUrl and returns the raw body.
     */
    public String addTicketClerk(String phone) throws HttpException {
        return fetch(ApiEndpoints.ticketAddClerkUrl(), true, "phone", phone);
    }

    /**
     * Get with p1, read as a VoActionResult; M8 sends the same request.
     */
    public VoActionResult j9(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, VoActionResult.class, "p1", p1);
    }

    /**
     * The pairs are not expanded into separate parameters: the whole list goes as one Gson JSON
     * array under "list". Ra sends the same request.
     */
    public ActionMessage Ja(List<NameValuePair> list) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "list", list);
    }

    /**
     * Async get with p2 and p3.
     */
    public void ja(Object tag, String p2, String p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Async get with p2 only.
     */
    public void jb(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Async get with p2 and p3.
     */
    public void K(Object tag, String p2, String p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Raw body from a two-String get; l is identical.
     */
    public String k(String p1, String p2) throws HttpException {
        return fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1, "p2", p2);
    }

    /**
     * Same request as a8.
     */
    public void K0(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Async get with p2 and p3.
     */
    public void K1(Object tag, String p2, String p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Like gb: true only for code 0.
     */
    public boolean k1(String p1) throws HttpException, DataParserException {
        return ((ActionMessage) read(fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1), ActionMessage.class)).getCode() == 0;
    }

    /**
     * The argument is renamed "grabId". The answer must be a JSON array, read as a
     * List<GrabWinnerFloorMeta>.
     */
    public List<GrabWinnerFloorMeta> getGrabWinnerFloors(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.grabWinnersUrl(), false, listOf(GrabWinnerFloorMeta.class), "grabId", p1);
    }

    /**
     * Three-name get to couponMyUrl, read as a CouponItemMeta.
     */
    public CouponItemMeta k2(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.couponMyUrl(), false, CouponItemMeta.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Two-name variant of getProductPin.
     */
    public ProductRespMeta getProductPin(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.productPinUrl(), false, ProductRespMeta.class, "p1", p1, "p2", p2);
    }

    /**
     * The ids travel as one string; the answer is read as a wrapper around a map from string keys
     * to MpGroupsItem.
     */
    public CommonResponseWrapper<Map<String, MpGroupsItem>> getMpGroups(String userIds) throws HttpException, DataParserException {
        return call(ApiEndpoints.mpGroupsUrl(), false, new TypeToken<CommonResponseWrapper<Map<String, MpGroupsItem>>>() {
        }.getType(), "userIds", userIds);
    }

    /**
     * The arguments go under access_token and openid.
     */
    public WxUserInfo getWxUserInfo(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.wechatUserInfoUrl(), false, WxUserInfo.class, "access_token", p1, "openid", p2);
    }

    /**
     * Same as A1.
     */
    public AgreeUsersMeta getAgreeUsers(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.userAgreeUsersUrl(), true, AgreeUsersMeta.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Get to providerOrdersUrl; the ints p4, p5 and p7 are always present.
     */
    public ProviderMetas getProviderInOrders(String p1, String p2, String p3, int p4, int p5, String p6, int p7, String p8, String p9) throws HttpException, DataParserException {
        return call(ApiEndpoints.providerOrdersUrl(), false, ProviderMetas.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7, "p8", p8, "p9", p9);
    }

    /**
     * Same request as a8.
     */
    public void k5(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Same request as a8.
     */
    public void K6(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Six-name AppStartup variant.
     */
    public AppStartup k6(String p1, String p2, String p3, String p4, String p5, String p6) throws HttpException, DataParserException {
        return call(ApiEndpoints.appStartupUrl(), false, AppStartup.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6);
    }

    /**
     * Uses productClipsUrl and reads a ProductListClipsMeta. The other getProductClips overloads
     * go to productClipUrl and read ProductClipMetas.
     */
    public ProductListClipsMeta getProductClips(String p1, boolean p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.productClipsUrl(), false, ProductListClipsMeta.class, "p1", p1, "p2", p2);
    }

    /**
     * Nineteen Strings to orderUseUrl; any null drops its name, so the request may carry anywhere
     * from none to all of them.
     */
    public OrderItemMeta k7(String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, String p10, String p11, String p12, String p13, String p14, String p15, String p16, String p17, String p18, String p19) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderUseUrl(), false, OrderItemMeta.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7, "p8", p8, "p9", p9, "p10", p10, "p11", p11, "p12", p12, "p13", p13, "p14", p14, "p15", p15, "p16", p16, "p17", p17, "p18", p18, "p19", p19);
    }

    /**
     * Four-name variant of getTopicList.
     */
    public TopicListBeans getTopicList(String p1, String p2, String p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, TopicListBeans.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Same as B7.
     */
    public CouponItemMeta k8(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.couponMyUrl(), false, CouponItemMeta.class, "p1", p1);
    }

    /**
     * Posts p1 and p2 to ticketEditBusinessVerifyUrl and returns the raw body.
     */
    public String updateTicketBusinessVerify(String p1, String p2) throws HttpException {
        return fetch(ApiEndpoints.ticketEditBusinessVerifyUrl(), true, "p1", p1, "p2", p2);
    }

    /**
     * Get to romeoAttentionUserUrl; both ints are always sent. getAttentionUsers adds p4.
     */
    public TopicAttentionMain getRomeoAttentionUsers(String p1, int p2, int p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.romeoAttentionUserUrl(), false, TopicAttentionMain.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Ten-name get; the int p8 is always present.
     */
    public ActionMessage ka(String p1, String p2, String p3, String p4, String p5, String p6, String p7, int p8, String p9, String p10) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7, "p8", p8, "p9", p9, "p10", p10);
    }

    /**
     * The boxed Float is dropped when null; otherwise it is sent as its text, for example 2.5f as
     * "2.5".
     */
    public AccountInfoMeta getAccountInfo(String p1, String p2, Float p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.accountUrl(), false, AccountInfoMeta.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Sends only the map, as one JSON object string under "map"; U2 is the same request.
     */
    public void L(Object tag, Map<String, String> map, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.baiduMapScheme(), false, callback, "map", map);
    }

    /**
     * Same as k.
     */
    public String l(String p1, String p2) throws HttpException {
        return fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1, "p2", p2);
    }

    /**
     * Same request as a8.
     */
    public void L0(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Three-name get to userContactUrl, read as a Contact.
     */
    public Contact l0(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.userContactUrl(), false, Contact.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Six-name AppStartup variant, the same as k6.
     */
    public AppStartup l1(String p1, String p2, String p3, String p4, String p5, String p6) throws HttpException, DataParserException {
        return call(ApiEndpoints.appStartupUrl(), false, AppStartup.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6);
    }

    /**
     * Posts p1 to grabMyUrl and reads GrabWinnerMetas.
     */
    public GrabWinnerMetas getMyGrabWinners(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.grabMyUrl(), true, GrabWinnerMetas.class, "p1", p1);
    }

    /**
     * Same as B7.
     */
    public CouponItemMeta getMyCoupon(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.couponMyUrl(), false, CouponItemMeta.class, "p1", p1);
    }

    /**
     * Get to productClipUrl with seven Strings, read as ProductClipMetas.
     */
    public ProductClipMetas getProductClips(String p1, String p2, String p3, String p4, String p5, String p6, String p7) throws HttpException, DataParserException {
        return call(ApiEndpoints.productClipUrl(), false, ProductClipMetas.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7);
    }

    /**
     * Async get with p2 and p3.
     */
    public void L4(Object tag, String p2, String p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Posts to grabApplyUrl, the same address as applyGrab, under readable names, and reads
     * CommentBvos.
     */
    public CommentBvos getGrabApplyComments(String targetId, String bannerId, String preferId) throws HttpException, DataParserException {
        return call(ApiEndpoints.grabApplyUrl(), true, CommentBvos.class, "targetId", targetId, "bannerId", bannerId, "preferId", preferId);
    }

    /**
     * Three-String get to productPinUrl, read as ProductMetas.
     */
    public ProductMetas L5(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.productPinUrl(), false, ProductMetas.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Async get with three Strings.
     */
    public void l5(Object tag, String p2, String p3, String p4, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Async get with p2 only.
     */
    public void L6(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Four-name AppStartup variant.
     */
    public AppStartup l6(String p1, String p2, String p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.appStartupUrl(), false, AppStartup.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Same shape as F7.
     */
    public ActionMessage L7(String p1, boolean p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2);
    }

    /**
     * Twenty Strings to orderUseUrl, read as an OrderItemMeta; nulls are left out.
     */
    public OrderItemMeta l7(String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9, String p10, String p11, String p12, String p13, String p14, String p15, String p16, String p17, String p18, String p19, String p20) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderUseUrl(), false, OrderItemMeta.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7, "p8", p8, "p9", p9, "p10", p10, "p11", p11, "p12", p12, "p13", p13, "p14", p14, "p15", p15, "p16", p16, "p17", p17, "p18", p18, "p19", p19, "p20", p20);
    }

    /**
     * Async get with p2 and p3.
     */
    public void L8(Object tag, String p2, String p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Async get with p2 only.
     */
    public void l8(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Posts clerkUserId, which is always present, and returns the raw body.
     */
    public String removeTicketClerk(long clerkUserId) throws HttpException {
        return fetch(ApiEndpoints.ticketRemoveClerkUrl(), true, "clerkUserId", clerkUserId);
    }

    /**
     * Only the URL of the request object is used; clipId is sent and the answer is read as a
     * TopicTopBean.
     */
    public TopicTopBean getSubjectHome(String clipId) throws HttpException, DataParserException {
        return call(ApiEndpoints.subjectHomeRequest().getUrl(), false, TopicTopBean.class, "clipId", clipId);
    }

    /**
     * Five-String get read as an ActionMessage.
     */
    public ActionMessage la(String p1, String p2, String p3, String p4, String p5) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5);
    }

    /**
     * No parameters of its own; the answer must be a JSON array, read as a List<BankInfoMeta>.
     */
    public List<BankInfoMeta> getBankInfos() throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, listOf(BankInfoMeta.class));
    }

    /**
     * Async post with a JSON body to bizDingUrl; postDing posts to the same address without p5.
     */
    public void postBizDing(Object tag, String p2, String p3, String p4, String p5, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.bizDingUrl(), true, callback, "p2", p2, "p3", p3, "p4", p4, "p5", p5);
    }

    /**
     * Five-name get; the int p5 is always present.
     */
    public ActionMessage m(String p1, String p2, String p3, String p4, int p5) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5);
    }

    /**
     * All three ints are always sent, for example offset=0, size=20, type=1.
     */
    public CommonResponseWrapper<MpViewListBvo> getRomeoViewList(int offset, int size, int type) throws HttpException, DataParserException {
        return call(ApiEndpoints.romeoViewListUrl(), false, new TypeToken<CommonResponseWrapper<MpViewListBvo>>() {
        }.getType(), "offset", offset, "size", size, "type", type);
    }

    /**
     * Same as A6.
     */
    public ActionMessage m0(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Get to callBaseUrl with four Strings, read as a CallByPrivacyBean.
     */
    public CallByPrivacyBean getCallByPrivacy(String p1, String p2, String p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.callBaseUrl(), false, CallByPrivacyBean.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Async post with a JSON body; follow is an int and goes as its text, for example "1".
     */
    public void postUserFollow(Object tag, String categoryId, int follow, String type, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.userFollowUrl(), true, callback, "categoryId", categoryId, "follow", follow, "type", type);
    }

    /**
     * Get to couponGetUrl with no parameters of its own; getOpenTheDoor sends two names to the
     * same address.
     */
    public GetGranted getCouponGranted() throws HttpException, DataParserException {
        return call(ApiEndpoints.couponGetUrl(), false, GetGranted.class);
    }

    /**
     * Get to couponMyUrl; the int p2 is always present and the answer is read as CouponItemMetas.
     */
    public CouponItemMetas getMyCoupons(String p1, int p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.couponMyUrl(), false, CouponItemMetas.class, "p1", p1, "p2", p2);
    }

    /**
     * Get to productReferUrl, read as a ProductReferMeta.
     */
    public ProductReferMeta getProductRefer(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.productReferUrl(), false, ProductReferMeta.class, "p1", p1, "p2", p2);
    }

    /**
     * Three-name variant; z2 is identical.
     */
    public DiscoverUsers getDiscoverUsers(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.discoverUsersUrl(), false, DiscoverUsers.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Posts p1 to grabMyUrl and reads a GrabActionMessage; N4 adds p2.
     */
    public GrabActionMessage M4(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.grabMyUrl(), true, GrabActionMessage.class, "p1", p1);
    }

    /**
     * Same as C9.
     */
    public String m4(String p1) throws HttpException {
        return fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1);
    }

    /**
     * Posts both ints, which are always present, to removeReviewUrl.
     */
    public ReviewMetas M5(int p1, int p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.removeReviewUrl(), true, ReviewMetas.class, "p1", p1, "p2", p2);
    }

    /**
     * Async get with p2 only.
     */
    public void m5(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Same request as a8.
     */
    public void M6(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * The arguments go under appVersion, buildParam, width, height and bigcityAreaId. Width and
     * height are Strings, so a null drops them.
     */
    public AppStartup getAppStartup(String p1, String p2, String p3, String p4, String p5) throws HttpException, DataParserException {
        return call(ApiEndpoints.appStartupUrl(), false, AppStartup.class, "appVersion", p1, "buildParam", p2, "width", p3,
                "height", p4, "bigcityAreaId", p5);
    }

    /**
     * Same as A6.
     */
    public ActionMessage M7(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Same as b7.
     */
    public Map<String, String> m7(List<String> list) throws HttpException, DataParserException {
        return call(ApiEndpoints.baiduMapScheme(), false, new TypeToken<Map<String, String>>() {
        }.getType(), "list", list);
    }

    /**
     * Same as j9.
     */
    public VoActionResult M8(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, VoActionResult.class, "p1", p1);
    }

    /**
     * Posts p1 and p2 to orderRemoveItemUrl and reads an OrderRemoveMeta.
     */
    public OrderRemoveMeta removeOrderItem(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderRemoveItemUrl(), true, OrderRemoveMeta.class, "p1", p1, "p2", p2);
    }

    /**
     * Async get to redPacketMPUrl with no parameters of its own; getMpRedPacket is identical.
     */
    public void getMyRedPacket(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.redPacketMPUrl(), false, callback);
    }

    /**
     * Only the URL of the request object is used; pageSize is an int and is always sent.
     */
    public TopicListMainBean getSubjectItems(String clipId, String subId, String nextCursor, String helpNextCursor, int pageSize, String informText, String sortKey, String listKey, String p9, String p10) throws HttpException, DataParserException {
        return call(ApiEndpoints.subjectItemsRequest().getUrl(), false, TopicListMainBean.class, "clipId", clipId, "subId", subId, "nextCursor", nextCursor, "helpNextCursor", helpNextCursor, "pageSize", pageSize, "informText", informText, "sortKey", sortKey, "listKey", listKey, "p9", p9, "p10", p10);
    }

    /**
     * Seven-name get to couponMyUrl; the int p7 is always present.
     */
    public CouponItemMeta ma(String p1, String p2, String p3, String p4, String p5, String p6, int p7) throws HttpException, DataParserException {
        return call(ApiEndpoints.couponMyUrl(), false, CouponItemMeta.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7);
    }

    /**
     * Get to orderUseUrl; the int p2 is always present.
     */
    public OrderWithdrawMetas getOrderWithdraws(String p1, int p2, String p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderUseUrl(), false, OrderWithdrawMetas.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Same as A8.
     */
    public WelvivoResult getJobResume(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.jobResumeUrl(), false, WelvivoResult.class, "p1", p1);
    }

    /**
     * Fire-and-forget, like b6: a null tag, no callback, and four Strings.
     */
    public void n(String p1, String p2, String p3, String p4) {
        enqueue(null, ApiEndpoints.apiRootUrl(), false, null, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Async post with a JSON body. Each profile field that is null is left out of the body rather
     * than sent empty.
     */
    public void postDatingProfile(Object tag, String clipId, String tagsids, String name, String imageId, String birthday, String signature, String itemId, String gender, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.datingPostUrl(), true, callback, "clipId", clipId, "tagsids", tagsids, "name", name, "imageId", imageId, "birthday", birthday, "signature", signature, "itemId", itemId, "gender", gender);
    }

    /**
     * Get to spCatsUrl, read as an SpCallHomeHeader.
     */
    public SpCallHomeHeader getSpCallHomeHeader(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.spCatsUrl(), false, SpCallHomeHeader.class, "p1", p1);
    }

    /**
     * Async get with p2 and p3.
     */
    public void n1(Object tag, String p2, String p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Four-String get to productClipUrl.
     */
    public ProductClipMetas getProductClips(String p1, String p2, String p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.productClipUrl(), false, ProductClipMetas.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Three-String get read as a wrapper around a ProfileShopTabResult.
     */
    public CommonResponseWrapper<ProfileShopTabResult> getProfileShopTab(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, new TypeToken<CommonResponseWrapper<ProfileShopTabResult>>() {
        }.getType(), "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Two-name form of M4.
     */
    public GrabActionMessage N4(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.grabMyUrl(), true, GrabActionMessage.class, "p1", p1, "p2", p2);
    }

    /**
     * Get to tabloidItemUrl with p1, read as a TabloidBean; getTabloidHistory reads the same
     * address as TabloidHistoryBvo.
     */
    public TabloidBean getTabloidItem(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.tabloidItemUrl(), false, TabloidBean.class, "p1", p1);
    }

    /**
     * Seven-name variant of removeProductReview.
     */
    public ReviewMetas removeProductReview(String p1, String p2, int p3, int p4, String p5, int p6, String p7) throws HttpException, DataParserException {
        return call(ApiEndpoints.removeReviewUrl(), true, ReviewMetas.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7);
    }

    /**
     * Same request as a8.
     */
    public void n5(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Fire-and-forget with five Strings.
     */
    public void N6(String p1, String p2, String p3, String p4, String p5) {
        enqueue(null, ApiEndpoints.apiRootUrl(), false, null, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5);
    }

    /**
     * Two-String get read as an ActionMessage.
     */
    public ActionMessage n6(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2);
    }

    /**
     * Get to productRecommendUrl, read as a ProductRecommendMeta.
     */
    public ProductRecommendMeta getProductRecommend(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.productRecommendUrl(), false, ProductRecommendMeta.class, "p1", p1, "p2", p2);
    }

    /**
     * Same as A6.
     */
    public ActionMessage n7(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * The dto goes as one Gson JSON string under "dto" on the get branch; the answer is read as a
     * CommonResponseWrapper<String>.
     */
    public CommonResponseWrapper<String> sendContactMsg(SendContactMsgReqDto dto) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, new TypeToken<CommonResponseWrapper<String>>() {
        }.getType(), "dto", dto);
    }

    /**
     * Two-String get read as an ActionMessage.
     */
    public ActionMessage n8(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2);
    }

    /**
     * Async get to redPacketMPUrl; both longs are always present.
     */
    public void getRedPacketReceive(Object tag, long p2, long p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.redPacketMPUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Four-name form of getRomeoAttentionUsers.
     */
    public TopicAttentionMain getAttentionUsers(String p1, int p2, int p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.romeoAttentionUserUrl(), false, TopicAttentionMain.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Three-name get to couponMyUrl, the same as k2.
     */
    public CouponItemMeta na(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.couponMyUrl(), false, CouponItemMeta.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Async post with no parameters of its own, so the JSON body holds only the session and auth
     * entries.
     */
    public void getWithdrawQuota(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.withdrawQuotaUrl(), true, callback);
    }

    /**
     * Posts three Strings to bizDingUrl, the same address as postBizDing.
     */
    public void postDing(Object tag, String p2, String p3, String p4, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.bizDingUrl(), true, callback, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Get to bigcityAreaUrl, read as AddressAreaMetas.
     */
    public AddressAreaMetas getBigcityArea(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.bigcityAreaUrl(), false, AddressAreaMetas.class, "p1", p1);
    }

    /**
     * Async get with p2 only.
     */
    public void O0(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Get to spCatsUrl, read as an SpCallHomeSpecial.
     */
    public SpCallHomeSpecial getSpCallHomeSpecial(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.spCatsUrl(), false, SpCallHomeSpecial.class, "p1", p1);
    }

    /**
     * Get to welvivoJobItemsUrl; getWelvivoJobItems adds offset.
     */
    public MixFeedBvo getJobItems(String type, String p2, String lbs, String cateId) throws HttpException, DataParserException {
        return call(ApiEndpoints.welvivoJobItemsUrl(), false, MixFeedBvo.class, "type", type, "p2", p2, "lbs", lbs, "cateId", cateId);
    }

    /**
     * Same request as a8.
     */
    public void O2(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Three-name get to couponMyUrl, read as CouponItemMetas.
     */
    public CouponItemMetas o2(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.couponMyUrl(), false, CouponItemMetas.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Get to providerOrdersUrl, read as a ProviderRespMeta; P3 adds p2.
     */
    public ProviderRespMeta getProviderOrders(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.providerOrdersUrl(), false, ProviderRespMeta.class, "p1", p1);
    }

    /**
     * Same as j9.
     */
    public VoActionResult O4(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, VoActionResult.class, "p1", p1);
    }

    /**
     * Two-name get to tabloidItemUrl, read as a TabloidHistoryBvo.
     */
    public TabloidHistoryBvo getTabloidHistory(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.tabloidItemUrl(), false, TabloidHistoryBvo.class, "p1", p1, "p2", p2);
    }

    /**
     * Ints sit at p2 and p3 here, unlike the other getOrderDetails overload.
     */
    public OrderDetailMetas getOrderDetails(String p1, int p2, int p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderUseUrl(), false, OrderDetailMetas.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Async get with p2 only.
     */
    public void o5(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Get to couponGetUrl with two names, read as GetOpenTheDoor.
     */
    public GetOpenTheDoor getOpenTheDoor(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.couponGetUrl(), false, GetOpenTheDoor.class, "p1", p1, "p2", p2);
    }

    /**
     * No parameters of its own; same as e.
     */
    public ActionMessage o6() throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class);
    }

    /**
     * Same as A6.
     */
    public ActionMessage O7(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * The floats are always sent as their text, for example 9.9f as "9.9".
     */
    public OrderPayParams getOrderPayParams(String p1, String p2, String p3, float p4, float p5) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderPayParamsUrl(), true, OrderPayParams.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5);
    }

    /**
     * Posts p1 to mpDeleteUrl; the overloads add primitives that are always present.
     */
    public DeleteServiceResult deleteMp(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.mpDeleteUrl(), true, DeleteServiceResult.class, "p1", p1);
    }

    /**
     * Async get with p2 and p3.
     */
    public void loadBalanceDaily(Object tag, String p2, String p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Async get to redPacketGetUrl; the long p2 is always present.
     */
    public void getRedPacketMessage(Object tag, long p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.redPacketGetUrl(), false, callback, "p2", p2);
    }

    /**
     * Four-String get to bigcityIsInMainAreaUrl.
     */
    public TopicListMainBean o9(String p1, String p2, String p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.bigcityIsInMainAreaUrl(), false, TopicListMainBean.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Async get with four Strings, like b5.
     */
    public void oa(Object tag, String p2, String p3, String p4, String p5, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4, "p5", p5);
    }

    /**
     * Same as A8.
     */
    public WelvivoResult ob(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.jobResumeUrl(), false, WelvivoResult.class, "p1", p1);
    }

    /**
     * Async get with p2 only.
     */
    public void P(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Same as getMyRedPacket.
     */
    public void getMpRedPacket(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.redPacketMPUrl(), false, callback);
    }

    /**
     * Get to romeoUserSelfHtmlUrl, read as a wrapper around a UserSelfHtmlBvo.
     */
    public CommonResponseWrapper<UserSelfHtmlBvo> getRomeoUserSelfHtml() throws HttpException, DataParserException {
        return call(ApiEndpoints.romeoUserSelfHtmlUrl(), false, new TypeToken<CommonResponseWrapper<UserSelfHtmlBvo>>() {
        }.getType());
    }

    /**
     * Same as A6.
     */
    public ActionMessage p0(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Get to spCatsUrl with two ints that are always present, read as an SpCallHomeTopic.
     */
    public SpCallHomeTopic getSpCallHomeTopic(String p1, int p2, int p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.spCatsUrl(), false, SpCallHomeTopic.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Get to accountUrl with no parameters of its own, read as an AccountMeta rather than
     * AccountInfoMeta.
     */
    public AccountMeta getAccount() throws HttpException, DataParserException {
        return call(ApiEndpoints.accountUrl(), false, AccountMeta.class);
    }

    /**
     * Get to appHost with no parameters of its own, read as a HostQueryResult.
     */
    public HostQueryResult queryHost() throws HttpException, DataParserException {
        return call(ApiEndpoints.appHost(), false, HostQueryResult.class);
    }

    /**
     * Two-name form of getProviderOrders.
     */
    public ProviderRespMeta P3(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.providerOrdersUrl(), false, ProviderRespMeta.class, "p1", p1, "p2", p2);
    }

    /**
     * Same as H2.
     */
    public GrabResultMeta getMyGrabResult(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.grabMyUrl(), true, GrabResultMeta.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Posts two names to grabDetailUrl and reads a GrabWinDetailMeta.
     */
    public GrabWinDetailMeta getGrabWinDetail(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.grabDetailUrl(), true, GrabWinDetailMeta.class, "p1", p1, "p2", p2);
    }

    /**
     * Posts p1 and p2 to clipPostUrl and reads TalkPostData.
     */
    public TalkPostData postClip(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.clipPostUrl(), true, TalkPostData.class, "p1", p1, "p2", p2);
    }

    /**
     * Async get with p2 only.
     */
    public void P5(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Same request as C.
     */
    public void p5(Object tag, String p2, int p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Posts both primitives, which are always present, to ticketOpenUrl and returns the raw body.
     */
    public String openTicket(long ticketId, int ticketOnStatus) throws HttpException {
        return fetch(ApiEndpoints.ticketOpenUrl(), true, "ticketId", ticketId, "ticketOnStatus", ticketOnStatus);
    }

    /**
     * Posts to telSendSmsUrl; the int p1 is always sent.
     */
    public VoSendSmsResult sendSms(int p1, String p2, String p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.telSendSmsUrl(), true, VoSendSmsResult.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * The path travels as text under "filePath"; this method reads no file bytes itself. scaleTo
     * is always present.
     */
    public ActionMessage uploadAudio(String filePath, int scaleTo) throws HttpException, DataParserException {
        return call(ApiEndpoints.audioUploadUrl(), true, ActionMessage.class, "filePath", filePath, "scaleTo", scaleTo);
    }

    /**
     * Blocking post to payUrl read as PayInfoMeta; the async overload posts only a long p2.
     */
    public PayInfoMeta payOrder(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.payUrl(), true, PayInfoMeta.class, "p1", p1, "p2", p2);
    }

    /**
     * Two-String get read as a CommonResponseWrapper<String>.
     */
    public CommonResponseWrapper<String> P8(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, new TypeToken<CommonResponseWrapper<String>>() {
        }.getType(), "p1", p1, "p2", p2);
    }

    /**
     * Get to romeoOfflineInterestedUrl; the int isTrigger is always present.
     * getRomeoOfflineInterested reads the same address with no names.
     */
    public WelvivoResult sendOfflineInterested(String receiverId, int isTrigger) throws HttpException, DataParserException {
        return call(ApiEndpoints.romeoOfflineInterestedUrl(), false, WelvivoResult.class, "receiverId", receiverId, "isTrigger", isTrigger);
    }

    /**
     * Same as j9.
     */
    public VoActionResult p9(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, VoActionResult.class, "p1", p1);
    }

    /**
     * Posts data to apiRootUrl, the same as w6.
     */
    public ActionMessage postServiceProvider(String data) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), true, ActionMessage.class, "data", data);
    }

    /**
     * Get to welvivoFormJobUrl with no parameters of its own, read as a FormJobBvo.
     */
    public FormJobBvo getWelvivoJobForm() throws HttpException, DataParserException {
        return call(ApiEndpoints.welvivoFormJobUrl(), false, FormJobBvo.class);
    }

    /**
     * Same as A6.
     */
    public ActionMessage Q(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Four-String form of postSpLike.
     */
    public LikeResult postSpLike(String p1, String p2, String p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.spLikeUrl(), true, LikeResult.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Only the URL of the request object is used; the answer is read as a DefaultKeyword.
     */
    public DefaultKeyword getDefaultKeyword(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.defaultKeywordRequest().getUrl(), false, DefaultKeyword.class, "p1", p1, "p2", p2);
    }

    /**
     * Same as C9.
     */
    public String q0(String p1) throws HttpException {
        return fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1);
    }

    /**
     * Same as f5.
     */
    public List<String> Q1() throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, listOf(String.class));
    }

    /**
     * Get to accountHistoryUrl, read as an AccountHistory.
     */
    public AccountHistory getAccountHistory(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.accountHistoryUrl(), false, AccountHistory.class, "p1", p1, "p2", p2);
    }

    /**
     * Same as C9.
     */
    public String Q2(String p1) throws HttpException {
        return fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1);
    }

    /**
     * No parameters of its own; the answer must be a JSON array of PushVO.
     */
    public List<PushVO> getPushList() throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, listOf(PushVO.class));
    }

    /**
     * Posts three names to myLikedUrl and reads a ClipItemPage.
     */
    public ClipItemPage getMyLiked(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.myLikedUrl(), true, ClipItemPage.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Async get with p2 only.
     */
    public void Q4(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Same request as a8.
     */
    public void q4(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Async get with p2 and p3.
     */
    public void Q5(Object tag, String p2, String p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Same request as C.
     */
    public void q5(Object tag, String p2, int p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Async get; the int p4 is always present.
     */
    public void Q6(Object tag, String p2, String p3, int p4, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Three-String get read as an ActionMessage.
     */
    public ActionMessage q6(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Get to contribCanContribUrl, read as a CanFavorMeta.
     */
    public CanFavorMeta getCanContrib(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.contribCanContribUrl(), false, CanFavorMeta.class, "p1", p1);
    }

    /**
     * Posts four Strings to reportPayResultUrl and reads a PayReportRespMeta.
     */
    public PayReportRespMeta reportPayResult(String p1, String p2, String p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.reportPayResultUrl(), true, PayReportRespMeta.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Same as A6.
     */
    public ActionMessage Q8(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Same as a1.
     */
    public LikeResult q8(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.spLikeUrl(), true, LikeResult.class, "p1", p1);
    }

    /**
     * Same as A6.
     */
    public ActionMessage Q9(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Same request as Cb.
     */
    public void q9(Object tag, String p2, String p3, String p4, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Get to articleCmtUrl; the int p4 is always present and the answer is read as ArticleMetas.
     */
    public ArticleMetas Qa(String p1, String p2, String p3, int p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.articleCmtUrl(), false, ArticleMetas.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Sends its argument under "url" and reads a ResultMessage.
     */
    public ResultMessage qa(String url) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ResultMessage.class, "url", url);
    }

    /**
     * Get to welvivoHomeUrl, read as a wrapper around a HomeBvo.
     */
    public CommonResponseWrapper<HomeBvo> getWelvivoHome(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.welvivoHomeUrl(), false, new TypeToken<CommonResponseWrapper<HomeBvo>>() {
        }.getType(), "p1", p1);
    }

    /**
     * Async get to clipCategoryItemsUrl. Null filters such as tags or inform drop out of the
     * request.
     */
    public void getClipCategoryItems(Object tag, String categoryId, String clipId, String offset, String inform, String tags, String type, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.clipCategoryItemsUrl(), false, callback, "categoryId", categoryId, "clipId", clipId, "offset", offset, "inform", inform, "tags", tags, "type", type);
    }

    /**
     * Async get with p2 and p3.
     */
    public void r(Object tag, String p2, String p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Same as A6.
     */
    public ActionMessage R0(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Get to jobCategoryUrl, read as a ServiceCategoryRespMeta.
     */
    public ServiceCategoryRespMeta R1(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.jobCategoryUrl(), false, ServiceCategoryRespMeta.class, "p1", p1);
    }

    /**
     * Get to adUrl with no parameters of its own, read as AdItemMetas.
     */
    public AdItemMetas getAdItems() throws HttpException, DataParserException {
        return call(ApiEndpoints.adUrl(), false, AdItemMetas.class);
    }

    /**
     * Two-name get to bigcityIsInMainAreaUrl; the int p2 is always present.
     */
    public TopicListMainBean R2(String p1, int p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.bigcityIsInMainAreaUrl(), false, TopicListMainBean.class, "p1", p1, "p2", p2);
    }

    /**
     * Posts to uploadQiniuUrl with no parameters of its own; getQiniuMeta adds p1.
     */
    public QiniuMeta getQiniuUploadMeta() throws HttpException, DataParserException {
        return call(ApiEndpoints.uploadQiniuUrl(), true, QiniuMeta.class);
    }

    /**
     * Same request as a8.
     */
    public void R4(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Only the URL of the request object is used; the answer is read as a ThemeApp.
     */
    public ThemeApp getThemeApp(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.themeRequest().getUrl(), false, ThemeApp.class, "p1", p1);
    }

    /**
     * Same request as Cb.
     */
    public void R5(Object tag, String p2, String p3, String p4, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Async get; the int p4 is always present. R6 is identical.
     */
    public void r5(Object tag, String p2, String p3, int p4, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Same as r5.
     */
    public void R6(Object tag, String p2, String p3, int p4, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Posts two Strings to memberVerifyUrl; postMemberVerify adds p3.
     */
    public MemberVerifyMeta verifyMember(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.memberVerifyUrl(), true, MemberVerifyMeta.class, "p1", p1, "p2", p2);
    }

    /**
     * Posts p1 to spLikeUrl but reads a CanLikeMeta.
     */
    public CanLikeMeta getSpCanLike(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.spLikeUrl(), true, CanLikeMeta.class, "p1", p1);
    }

    /**
     * Same request as a8.
     */
    public void r7(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Uses the get branch despite its name; type and p3 go as request params.
     */
    public void postDatingLike(Object tag, String type, String p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "type", type, "p3", p3);
    }

    /**
     * Fire-and-forget with p1 only.
     */
    public void r8(String p1) {
        enqueue(null, ApiEndpoints.apiRootUrl(), false, null, "p1", p1);
    }

    /**
     * Same request as a8.
     */
    public void R9(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * The argument is sent under "userId", as a call parameter that sits alongside the session
     * entries that withSession adds.
     */
    public void getTalentHomePage(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.talentHomePageUrl(), false, callback, "userId", p2);
    }

    /**
     * Same as Ja.
     */
    public ActionMessage Ra(List<NameValuePair> list) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "list", list);
    }

    /**
     * Blocking form that names the value "desc", unlike the async updateSkillDesc.
     */
    public ActionMessage updateSkillDesc(String desc) throws HttpException, DataParserException {
        return call(ApiEndpoints.skillDescUrl(), false, ActionMessage.class, "desc", desc);
    }

    /**
     * Get to welvivoInitUrl, read as a wrapper around a list of InitMenuBvo.
     */
    public CommonResponseWrapper<List<InitMenuBvo>> getWelvivoInitMenus(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.welvivoInitUrl(), false, new TypeToken<CommonResponseWrapper<List<InitMenuBvo>>>() {
        }.getType(), "p1", p1);
    }

    /**
     * Both primitives are always sent to mpDeleteUrl.
     */
    public DeleteServiceResult deleteMp(long p1, int p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.mpDeleteUrl(), true, DeleteServiceResult.class, "p1", p1, "p2", p2);
    }

    /**
     * Get to qlBaseUrl with three Strings, read as a BaseResponse.
     */
    public BaseResponse s(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.qlBaseUrl(), false, BaseResponse.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Async get with p2 only.
     */
    public void S0(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Raw body; nextCursor and p2 are always present.
     */
    public String getCorporateTickets(long nextCursor, int p2, String corporateId) throws HttpException {
        return fetch(ApiEndpoints.corporateTicketsUrl(), false, "nextCursor", nextCursor, "p2", p2, "corporateId", corporateId);
    }

    /**
     * Get to userClickUrl, read as a ClickDiversionsBean.
     */
    public ClickDiversionsBean getClickDiversions(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.userClickUrl(), false, ClickDiversionsBean.class, "p1", p1);
    }

    /**
     * The answer must be a JSON array of SecondHandTypeMeta.
     */
    public List<SecondHandTypeMeta> getSecondHandTypes(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, listOf(SecondHandTypeMeta.class), "p1", p1);
    }

    /**
     * Two-String get whose answer must be a JSON array of strings.
     */
    public List<String> S2(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, listOf(String.class), "p1", p1, "p2", p2);
    }

    /**
     * Same address as getQiniuUploadMeta, with p1 added.
     */
    public QiniuMeta getQiniuMeta(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.uploadQiniuUrl(), true, QiniuMeta.class, "p1", p1);
    }

    /**
     * Coordinates travel as Strings and drop out when null; p2 is an int and is always present.
     */
    public ServiceList getUserServiceList(String corporateId, int p2, String p3, String p4, String latitude, String longitude) throws HttpException, DataParserException {
        return call(ApiEndpoints.localUserServiceListUrl(), false, ServiceList.class, "corporateId", corporateId, "p2", p2, "p3", p3, "p4", p4, "latitude", latitude, "longitude", longitude);
    }

    /**
     * Async post with a JSON body; the boolean p5 is always sent as "true" or "false".
     */
    public void acceptComment(Object tag, String p2, String p3, String p4, boolean p5, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.helpUserAcceptCommentUrl(), true, callback, "p2", p2, "p3", p3, "p4", p4, "p5", p5);
    }

    /**
     * Raw body from ticketGetUrl; ticketId is always present.
     */
    public String getTicket(long ticketId, String sid) throws HttpException {
        return fetch(ApiEndpoints.ticketGetUrl(), false, "ticketId", ticketId, "sid", sid);
    }

    /**
     * Async get with p2 and p3; s5 is identical.
     */
    public void S5(Object tag, String p2, String p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Same as S5.
     */
    public void s5(Object tag, String p2, String p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Three-String get read as an ActionMessage.
     */
    public ActionMessage S6(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Three-name form of verifyMember.
     */
    public MemberVerifyMeta postMemberVerify(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.memberVerifyUrl(), true, MemberVerifyMeta.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Same as A6.
     */
    public ActionMessage S7(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Same request as a8.
     */
    public void s7(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Fire-and-forget; the boolean is always present as "true" or "false".
     */
    public void S8(boolean p1) {
        enqueue(null, ApiEndpoints.apiRootUrl(), false, null, "p1", p1);
    }

    /**
     * Sends no request of its own and only clears the local session values, so hasToken returns
     * false afterwards.
     */
    public void s8() {
        // the server no longer knows this session: later calls go out without it
        setSession(null, null);
    }

    /**
     * Async get with p2 only.
     */
    public void S9(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * The arguments are renamed rankType, subType, rankScope, offset and size; being Strings, any
     * of them drops out when null.
     */
    public void getTalentRank(Object tag, String p2, String p3, String p4, String p5, String p6, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.talentRankUrl(), false, callback, "rankType", p2, "subType", p3, "rankScope", p4,
                "offset", p5, "size", p6);
    }

    /**
     * Raw body; the long p3 is always present.
     */
    public String sa(String p1, String p2, long p3) throws HttpException {
        return fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Posts jobId to welvivoJobApplyUrl and reads a JobActionResult.
     */
    public JobActionResult applyWelvivoJob(String jobId) throws HttpException, DataParserException {
        return call(ApiEndpoints.welvivoJobApplyUrl(), true, JobActionResult.class, "jobId", jobId);
    }

    /**
     * Async get with p2 only.
     */
    public void T(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Get to versionUrl with no parameters of its own, read as an AppDistrict.
     */
    public AppDistrict getAppDistrict() throws HttpException, DataParserException {
        return call(ApiEndpoints.versionUrl(), false, AppDistrict.class);
    }

    /**
     * Same as A6.
     */
    public ActionMessage T0(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Nine-String get read as a NormalResultCode.
     */
    public NormalResultCode t0(String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, String p9) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, NormalResultCode.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7, "p8", p8, "p9", p9);
    }

    /**
     * The int p1 is always present; the answer is read as a ClearMsgResult.
     */
    public ClearMsgResult sendMpMsgNaviClick(int p1, String type) throws HttpException, DataParserException {
        return call(ApiEndpoints.mpClickMsgNaviUrl(), false, ClearMsgResult.class, "p1", p1, "type", type);
    }

    /**
     * Same request as v3, read as an OrderDetailMeta.
     */
    public OrderDetailMeta T2(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderUseUrl(), false, OrderDetailMeta.class, "p1", p1);
    }

    /**
     * Goes to apiRootUrl, not to cssUrl like getCssConfig, and keeps the raw body beside the
     * VoCss.
     */
    public MetaWithContent<VoCss> getCss() throws HttpException, DataParserException {
        return callWithContent(ApiEndpoints.apiRootUrl(), false, VoCss.class);
    }

    /**
     * Get to productReviewsUrl; the boolean p3 is always present.
     */
    public ProductReviewMetas getProductReviews(String p1, String p2, boolean p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.productReviewsUrl(), false, ProductReviewMetas.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Async get to phoneFriendsUrl with no parameters of its own; getPhoneFriends sends contacts
     * to the same address.
     */
    public void getNewFriends(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.phoneFriendsUrl(), false, callback);
    }

    /**
     * The callback comes before p6 in the argument list, but p6 still goes out as a parameter. Z4
     * is identical.
     */
    public void T4(Object tag, String p2, String p3, String p4, JsonResponseCallback callback, String p6) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4, "p6", p6);
    }

    /**
     * Get to tokenUrl with no parameters of its own, read as a TokenMeta.
     */
    public TokenMeta getTokenMeta() throws HttpException, DataParserException {
        return call(ApiEndpoints.tokenUrl(), false, TokenMeta.class);
    }

    /**
     * Async get with p2 and p3.
     */
    public void T5(Object tag, String p2, String p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Same request as C.
     */
    public void t5(Object tag, String p2, int p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Same as B3.
     */
    public OrderOrderMeta T6(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderUseUrl(), false, OrderOrderMeta.class, "p1", p1);
    }

    /**
     * p1 is an Object. A String or number goes as its text, while any other object becomes a Gson
     * JSON string.
     */
    public ActionMessage postAddress(Object p1, String data) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), true, ActionMessage.class, "p1", p1, "data", data);
    }

    /**
     * Same as A6.
     */
    public ActionMessage T7(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Async get with eight values; the int p4 is always present.
     */
    public void t7(Object tag, String p2, String p3, int p4, String p5, String p6, String p7, String p8, String p9, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7, "p8", p8, "p9", p9);
    }

    /**
     * The meta goes as one Gson JSON string under "meta" on the get branch.
     */
    public ActionMessage postOrderDelivery(String p1, OrderDeliveryMeta meta) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "meta", meta);
    }

    /**
     * Async get to linkResolveUrl with the url as a parameter.
     */
    public void resolveUrl(Object tag, String url, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.linkResolveUrl(), false, callback, "url", url);
    }

    /**
     * Async post with a JSON body; the long p2 is always present.
     */
    public void payOrder(Object tag, long p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.payUrl(), true, callback, "p2", p2);
    }

    /**
     * Same request as a8.
     */
    public void t9(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Same as A6.
     */
    public ActionMessage Ta(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Same as Db.
     */
    public MixFeedBvo tb(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.datingFeedUrl(), false, MixFeedBvo.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Async get with p2 only.
     */
    public void U(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Fire-and-forget with p1 only.
     */
    public void u(String p1) {
        enqueue(null, ApiEndpoints.apiRootUrl(), false, null, "p1", p1);
    }

    /**
     * Same as A6.
     */
    public ActionMessage U0(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Same as C9.
     */
    public String u0(String p1) throws HttpException {
        return fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1);
    }

    /**
     * Get to appCountsUrl, read as AppCounts.
     */
    public AppCounts getAppCounts(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.appCountsUrl(), false, AppCounts.class, "p1", p1);
    }

    /**
     * Same as L.
     */
    public void U2(Object tag, Map<String, String> map, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.baiduMapScheme(), false, callback, "map", map);
    }

    /**
     * Async get to articleCmtUrl with p2.
     */
    public void getSubjectArticleInfo(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.articleCmtUrl(), false, callback, "p2", p2);
    }

    /**
     * Get to mallBaseUrl; the int p2 is always present.
     */
    public ScoreMallRecommend getScoreMallRecommend(String p1, int p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.mallBaseUrl(), false, ScoreMallRecommend.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Same request as a8.
     */
    public void u3(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Same request as C.
     */
    public void U4(Object tag, String p2, int p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Get to userBasicUrl, read as a UserBasicMeta.
     */
    public UserBasicMeta getUserBasic(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.userBasicUrl(), false, UserBasicMeta.class, "p1", p1);
    }

    /**
     * Same request as Cb.
     */
    public void U5(Object tag, String p2, String p3, String p4, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Async get with p2 only.
     */
    public void u5(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Same as A6.
     */
    public ActionMessage U6(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Same as postProduct.
     */
    public ActionMessage u6(String p1, String data) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), true, ActionMessage.class, "p1", p1, "data", data);
    }

    /**
     * Same as A6.
     */
    public ActionMessage U7(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Async get with p2 only.
     */
    public void u7(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Same as P8.
     */
    public CommonResponseWrapper<String> U8(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, new TypeToken<CommonResponseWrapper<String>>() {
        }.getType(), "p1", p1, "p2", p2);
    }

    /**
     * Async post with a JSON body; the int flag is always sent.
     */
    public void updateResumeFlag(Object tag, int flag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.welvivoResumeSetFlagUrl(), true, callback, "flag", flag);
    }

    /**
     * Fire-and-forget with p1 only.
     */
    public void U9(String p1) {
        enqueue(null, ApiEndpoints.apiRootUrl(), false, null, "p1", p1);
    }

    /**
     * Same as b.
     */
    public CommonResponseWrapper<String> u9(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, new TypeToken<CommonResponseWrapper<String>>() {
        }.getType(), "p1", p1);
    }

    /**
     * Same as A6.
     */
    public ActionMessage Ua(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * getJobItems plus offset; a null offset makes it the same request.
     */
    public MixFeedBvo getWelvivoJobItems(String type, String p2, String lbs, String cateId, String offset) throws HttpException, DataParserException {
        return call(ApiEndpoints.welvivoJobItemsUrl(), false, MixFeedBvo.class, "type", type, "p2", p2, "lbs", lbs, "cateId", cateId, "offset", offset);
    }

    /**
     * Fire-and-forget with two Strings.
     */
    public void V(String p1, String p2) {
        enqueue(null, ApiEndpoints.apiRootUrl(), false, null, "p1", p1, "p2", p2);
    }

    /**
     * Same request as a8.
     */
    public void v(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Same as A6.
     */
    public ActionMessage V0(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Async get with p2 and p3.
     */
    public void v0(Object tag, String p2, String p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Get to appListAndRegionUrl, read as a wrapper around an AppListAndRegionMeta.
     */
    public CommonResponseWrapper<AppListAndRegionMeta> getAppListAndRegion(String region, String p2, String defaultRegion) throws HttpException, DataParserException {
        return call(ApiEndpoints.appListAndRegionUrl(), false, new TypeToken<CommonResponseWrapper<AppListAndRegionMeta>>() {
        }.getType(), "region", region, "p2", p2, "defaultRegion", defaultRegion);
    }

    /**
     * Same request as a8.
     */
    public void V2(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Get to discoverUsersUrl, the same address as getDiscoverUsers, but read as a
     * DiscoverDiscover.
     */
    public DiscoverDiscover getDiscover(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.discoverUsersUrl(), false, DiscoverDiscover.class, "p1", p1);
    }

    /**
     * Same as T2.
     */
    public OrderDetailMeta v3(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderUseUrl(), false, OrderDetailMeta.class, "p1", p1);
    }

    /**
     * Same as getWaitMeReply.
     */
    public void V4(Object tag, String p2, int p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.helpUserWaitReplyUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Four-String get; the answer must be a JSON array of MyCommentBvo.
     */
    public List<MyCommentBvo> getMyComments(String p1, String p2, String p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, listOf(MyCommentBvo.class), "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Same request as a8.
     */
    public void V5(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Same as Db.
     */
    public MixFeedBvo v5(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.datingFeedUrl(), false, MixFeedBvo.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Get to productDiscountUrl; the int p3 is always present.
     */
    public DiscountMeta getProductDiscount(String p1, String p2, int p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.productDiscountUrl(), false, DiscountMeta.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Same as postProduct.
     */
    public ActionMessage v6(String p1, String data) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), true, ActionMessage.class, "p1", p1, "data", data);
    }

    /**
     * Only the URL of the request object is used; the answer is read as a QueryResult.
     */
    public QueryResult queryClipSubscribeStatus(String clipId) throws HttpException, DataParserException {
        return call(ApiEndpoints.clipSubscribeStatusRequest().getUrl(), false, QueryResult.class, "clipId", clipId);
    }

    /**
     * Posts p1 to portalSetRegionUrl and reads a PortalRegion.
     */
    public PortalRegion updatePortalRegion(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.portalSetRegionUrl(), true, PortalRegion.class, "p1", p1);
    }

    /**
     * Two-String get read as a VoActionResult.
     */
    public VoActionResult V8(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, VoActionResult.class, "p1", p1, "p2", p2);
    }

    /**
     * Async get with p2 only.
     */
    public void v8(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Fire-and-forget; both ints are always present.
     */
    public void V9(String p1, int p2, int p3, String p4) {
        enqueue(null, ApiEndpoints.apiRootUrl(), false, null, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Posts phone and code to telVerifyCodeUrl, the answer read as a
     * CommonResponseWrapper<String>.
     */
    public CommonResponseWrapper<String> verifySmsCode(String phone, String code) throws HttpException, DataParserException {
        return call(ApiEndpoints.telVerifyCodeUrl(), true, new TypeToken<CommonResponseWrapper<String>>() {
        }.getType(), "phone", phone, "code", code);
    }

    /**
     * Posts to userSignUrl with no parameters of its own and reads a VoUserSign; Wa is identical,
     * and postUserSign adds three names.
     */
    public VoUserSign Va() throws HttpException, DataParserException {
        return call(ApiEndpoints.userSignUrl(), true, VoUserSign.class);
    }

    /**
     * Get to mpInfoUrl, read as an MpMessageBvo.
     */
    public MpMessageBvo getMpMessage(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.mpInfoUrl(), false, MpMessageBvo.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * No parameters of its own; read as a wrapper around a list of Strings.
     */
    public CommonResponseWrapper<List<String>> vb() throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, new TypeToken<CommonResponseWrapper<List<String>>>() {
        }.getType());
    }

    /**
     * Fire-and-forget with four Strings, the same as n.
     */
    public void W(String p1, String p2, String p3, String p4) {
        enqueue(null, ApiEndpoints.apiRootUrl(), false, null, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Async post with a JSON body to topUpAddUrl.
     */
    public void addTopUp(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.topUpAddUrl(), true, callback, "p2", p2);
    }

    /**
     * Posts addr to userSetAddrUrl and reads an ActionMessage.
     */
    public ActionMessage updateUserAddress(String addr) throws HttpException, DataParserException {
        return call(ApiEndpoints.userSetAddrUrl(), true, ActionMessage.class, "addr", addr);
    }

    /**
     * Get to issueUrl, read as an ArticleIssue.
     */
    public ArticleIssue getArticleIssue(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.issueUrl(), false, ArticleIssue.class, "p1", p1);
    }

    /**
     * Three-name get to mpGroupUrl, read as GroupMetas.
     */
    public GroupMetas getMpGroupMetas(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.mpGroupUrl(), false, GroupMetas.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Get to orderDefaultsUrl with no parameters of its own.
     */
    public OrderDefaultsMeta getOrderDefaults() throws HttpException, DataParserException {
        return call(ApiEndpoints.orderDefaultsUrl(), false, OrderDefaultsMeta.class);
    }

    /**
     * Async get with four Strings.
     */
    public void W4(Object tag, String p2, String p3, String p4, String p5, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4, "p5", p5);
    }

    /**
     * Get to userExtUrl with six Strings, read as a VoUserExt.
     */
    public VoUserExt getUserExt(String p1, String p2, String p3, String p4, String p5, String p6) throws HttpException, DataParserException {
        return call(ApiEndpoints.userExtUrl(), false, VoUserExt.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6);
    }

    /**
     * Async get with p2 only.
     */
    public void W5(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Two-name form of postSpLike; the boolean is always present.
     */
    public LikeResult postSpLike(String p1, boolean p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.spLikeUrl(), true, LikeResult.class, "p1", p1, "p2", p2);
    }

    /**
     * Get to productShareStatUrl, read as a ShareStatMeta.
     */
    public ShareStatMeta getProductShareStat(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.productShareStatUrl(), false, ShareStatMeta.class, "p1", p1);
    }

    /**
     * Same as postServiceProvider.
     */
    public ActionMessage w6(String data) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), true, ActionMessage.class, "data", data);
    }

    /**
     * Get to rcTokenUrl, read as a DataMessage; getRcTokenResult reads the same address as a
     * VoActionResult.
     */
    public DataMessage getRcToken() throws HttpException, DataParserException {
        return call(ApiEndpoints.rcTokenUrl(), false, DataMessage.class);
    }

    /**
     * Get to portalStartupUrl, read as a PortalStartup.
     */
    public PortalStartup getPortalStartup(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.portalStartupUrl(), false, PortalStartup.class, "p1", p1);
    }

    /**
     * Get to shareArticleUrl; the int p6 is always present.
     */
    public ShareArticleMeta getShareArticle(String p1, String p2, String p3, String p4, String p5, int p6, String p7, String p8) throws HttpException, DataParserException {
        return call(ApiEndpoints.shareArticleUrl(), false, ShareArticleMeta.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7, "p8", p8);
    }

    /**
     * Uses the get branch to jobResumeUrl with six names and reads a JobActionResult.
     */
    public JobActionResult postJobResume(String p1, String p2, String p3, String p4, String p5, String p6) throws HttpException, DataParserException {
        return call(ApiEndpoints.jobResumeUrl(), false, JobActionResult.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6);
    }

    /**
     * Fire-and-forget with two Strings.
     */
    public void W9(String p1, String p2) {
        enqueue(null, ApiEndpoints.apiRootUrl(), false, null, "p1", p1, "p2", p2);
    }

    /**
     * Raw body from apiRootUrl. The PostTicket overload posts to ticketBuyUrl instead.
     */
    public String buyTicket(long p1) throws HttpException {
        return fetch(ApiEndpoints.apiRootUrl(), false, "p1", p1);
    }

    /**
     * Same as Va.
     */
    public VoUserSign Wa() throws HttpException, DataParserException {
        return call(ApiEndpoints.userSignUrl(), true, VoUserSign.class);
    }

    /**
     * Get to jobCategoryUrl, read as a wrapper around a list of CategorieBvo.
     */
    public CommonResponseWrapper<List<CategorieBvo>> getJobCategories(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.jobCategoryUrl(), false, new TypeToken<CommonResponseWrapper<List<CategorieBvo>>>() {
        }.getType(), "p1", p1);
    }

    /**
     * Twelve-name get; the boolean p5 and int p11 are always present.
     */
    public ActionMessage X(String p1, String p2, String p3, String p4, boolean p5, String p6, String p7, String p8, String p9, String p10, int p11, String p12) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7, "p8", p8, "p9", p9, "p10", p10, "p11", p11, "p12", p12);
    }

    /**
     * Same as A6.
     */
    public ActionMessage X0(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Eight-name get to couponMyUrl; the int p7 is always present.
     */
    public CouponItemMeta x0(String p1, String p2, String p3, String p4, String p5, String p6, int p7, String p8) throws HttpException, DataParserException {
        return call(ApiEndpoints.couponMyUrl(), false, CouponItemMeta.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7, "p8", p8);
    }

    /**
     * The answer must be a JSON array of ClipTagFilterMeta.
     */
    public List<ClipTagFilterMeta> getClipTagFilters(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, listOf(ClipTagFilterMeta.class), "p1", p1);
    }

    /**
     * Same request as E5.
     */
    public void X2(Object tag, String p2, int p3, int p4, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Get to secondHandPortalDataUrl, read as SecondHandPortalData.
     */
    public SecondHandPortalData getSecondHandPortalData(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.secondHandPortalDataUrl(), false, SecondHandPortalData.class, "p1", p1);
    }

    /**
     * Get to orderDeliveryUrl, read as an OrderDeliveryMeta.
     */
    public OrderDeliveryMeta getOrderDelivery(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderDeliveryUrl(), false, OrderDeliveryMeta.class, "p1", p1);
    }

    /**
     * Async get to articleCommentUrl; the boolean p3 is always present.
     */
    public void loadArticleComment(Object tag, String p2, boolean p3, String p4, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.articleCommentUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Async get with p2 and p3.
     */
    public void X5(Object tag, String p2, String p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Posts to articleLikeCommentUrl; the int p2 is always present.
     */
    public LikeCommentMeta postLikeComment(String p1, int p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.articleLikeCommentUrl(), true, LikeCommentMeta.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Two-name get to orderUseUrl, read as OrderOrderMetas.
     */
    public OrderOrderMetas getOrderUseOrders(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderUseUrl(), false, OrderOrderMetas.class, "p1", p1, "p2", p2);
    }

    /**
     * Same as postProduct.
     */
    public ActionMessage updateProduct(String p1, String data) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), true, ActionMessage.class, "p1", p1, "data", data);
    }

    /**
     * Same address as getRcToken, read as a VoActionResult.
     */
    public VoActionResult getRcTokenResult() throws HttpException, DataParserException {
        return call(ApiEndpoints.rcTokenUrl(), false, VoActionResult.class);
    }

    /**
     * Twenty-three names in one get; the ints p9 and p16 are always present, and the String values
     * drop out when null.
     */
    public ActionMessage x7(String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8, int p9, String p10, String p11, String p12, String p13, String p14, String p15, int p16, String p17, String p18, String p19, String p20, String p21, String p22, String p23) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7, "p8", p8, "p9", p9, "p10", p10, "p11", p11, "p12", p12, "p13", p13, "p14", p14, "p15", p15, "p16", p16, "p17", p17, "p18", p18, "p19", p19, "p20", p20, "p21", p21, "p22", p22, "p23", p23);
    }

    /**
     * Five-name get; the int p5 is always present.
     */
    public VoActionResult X8(String p1, String p2, String p3, String p4, int p5) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, VoActionResult.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5);
    }

    /**
     * Same address as sendOfflineInterested, with no parameters of its own.
     */
    public CommonResponseWrapper<String> getRomeoOfflineInterested() throws HttpException, DataParserException {
        return call(ApiEndpoints.romeoOfflineInterestedUrl(), false, new TypeToken<CommonResponseWrapper<String>>() {
        }.getType());
    }

    /**
     * Four-String get read as an ActionMessage.
     */
    public ActionMessage X9(String p1, String p2, String p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Raw body from ticketClerksUrl with no parameters of its own.
     */
    public String getTicketClerks() throws HttpException {
        return fetch(ApiEndpoints.ticketClerksUrl(), false);
    }

    /**
     * Same as A6.
     */
    public ActionMessage Xa(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Posts corporateId and p2 to welvivoJobPostsUrl; read as a wrapper around a list of JobBvo.
     */
    public CommonResponseWrapper<List<JobBvo>> getJobPosts(String corporateId, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.welvivoJobPostsUrl(), true, new TypeToken<CommonResponseWrapper<List<JobBvo>>>() {
        }.getType(), "corporateId", corporateId, "p2", p2);
    }

    /**
     * Same as A6.
     */
    public ActionMessage Y(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Async get to selectAppUrl; the int p4 is always present.
     */
    public void getSelectApp(Object tag, String p2, String p3, int p4, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.selectAppUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Async get with p2 and p3.
     */
    public void Y0(Object tag, String p2, String p3, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3);
    }

    /**
     * Async get; the ints p4 and p5 are always present.
     */
    public void y0(Object tag, String p2, String p3, int p4, int p5, String p6, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6);
    }

    /**
     * Four-String get to articleCommentUrl; the eight-name overload uses the same address.
     */
    public CommentBvos getArticleComments(String p1, String p2, String p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.articleCommentUrl(), false, CommentBvos.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Same request as a8.
     */
    public void Y2(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Get to discoverMyGroupsUrl with no parameters of its own.
     */
    public DiscoverMyGroups getDiscoverMyGroups() throws HttpException, DataParserException {
        return call(ApiEndpoints.discoverMyGroupsUrl(), false, DiscoverMyGroups.class);
    }

    /**
     * Eleven-name form of getSecondHands; seven ints are always sent.
     */
    public SecondHandsListItems getSecondHands(String p1, String p2, String p3, int p4, String p5, int p6, int p7, int p8, int p9, int p10, int p11) throws HttpException, DataParserException {
        return call(ApiEndpoints.secondHandsRequest().getUrl(), false, SecondHandsListItems.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7, "p8", p8, "p9", p9, "p10", p10, "p11", p11);
    }

    /**
     * Async post to clipPostUrl whose JSON body holds only the session and auth entries.
     */
    public void loadClipTagFilter(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.clipPostUrl(), true, callback);
    }

    /**
     * Posts four Strings to grabMyUrl and reads a GrabWinBoardMeta.
     */
    public GrabWinBoardMeta getMyGrabWinBoard(String p1, String p2, String p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.grabMyUrl(), true, GrabWinBoardMeta.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Same request as a8.
     */
    public void y5(Object tag, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback);
    }

    /**
     * Same as A6.
     */
    public ActionMessage Y6(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Same as A6.
     */
    public ActionMessage y6(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Get to articleCmtUrl with no parameters of its own; the overload adds p1 and a boolean.
     */
    public ArticleBvo getArticleCmt() throws HttpException, DataParserException {
        return call(ApiEndpoints.articleCmtUrl(), false, ArticleBvo.class);
    }

    /**
     * Four-String get read as an ActionMessage.
     */
    public ActionMessage y7(String p1, String p2, String p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Get to romeoUserInfoUrl, read as a wrapper around a RomeoUserInfoResult.
     */
    public CommonResponseWrapper<RomeoUserInfoResult> getRomeoUserInfo(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.romeoUserInfoUrl(), false, new TypeToken<CommonResponseWrapper<RomeoUserInfoResult>>() {
        }.getType(), "p1", p1);
    }

    /**
     * The boolean p2 is always present.
     */
    public ArticleBvo getArticleCmt(String p1, boolean p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.articleCmtUrl(), false, ArticleBvo.class, "p1", p1, "p2", p2);
    }

    /**
     * Posts sellId and the always-present ticketId to ticketRefundUrl; raw body.
     */
    public String refundTicket(String sellId, long ticketId) throws HttpException {
        return fetch(ApiEndpoints.ticketRefundUrl(), true, "sellId", sellId, "ticketId", ticketId);
    }

    /**
     * Same names as refundTicket, sent to ticketConfirmUrl.
     */
    public String confirmTicket(String sellId, long ticketId) throws HttpException {
        return fetch(ApiEndpoints.ticketConfirmUrl(), true, "sellId", sellId, "ticketId", ticketId);
    }

    /**
     * Posts to userSignUrl; the boolean p1 is always present.
     */
    public VoUserSign postUserSign(boolean p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.userSignUrl(), true, VoUserSign.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Posts three Strings to uploadQiniuUrl and reads a QiniuUploadResult; za is identical.
     */
    public QiniuUploadResult ya(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.uploadQiniuUrl(), true, QiniuUploadResult.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Same as A8.
     */
    public WelvivoResult yb(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.jobResumeUrl(), false, WelvivoResult.class, "p1", p1);
    }

    /**
     * Two-String get read as an ActionMessage.
     */
    public ActionMessage Z(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1, "p2", p2);
    }

    /**
     * Three-name AppStartup variant, the same as c6.
     */
    public AppStartup z(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.appStartupUrl(), false, AppStartup.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Only the URL of the request object is used; the answer is read as a DirectService.
     */
    public DirectService getServiceDirectCard(String p1, String p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.serviceDirectCardRequest().getUrl(), false, DirectService.class, "p1", p1, "p2", p2);
    }

    /**
     * Posts nineteen names to orderCreateProductUrl. Its eight ints are always present, while the
     * String values drop out when null.
     */
    public OrderProductMeta createOrderProduct(String p1, String p2, String p3, String p4, String p5, String p6, String p7, int p8, int p9, String p10, int p11, int p12, int p13, String p14, String p15, String p16, int p17, String p18, int p19) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderCreateProductUrl(), true, OrderProductMeta.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7, "p8", p8, "p9", p9, "p10", p10, "p11", p11, "p12", p12, "p13", p13, "p14", p14, "p15", p15, "p16", p16, "p17", p17, "p18", p18, "p19", p19);
    }

    /**
     * Eight-String form of getArticleComments.
     */
    public CommentBvos getArticleComments(String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8) throws HttpException, DataParserException {
        return call(ApiEndpoints.articleCommentUrl(), false, CommentBvos.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6, "p7", p7, "p8", p8);
    }

    /**
     * Async get with three Strings.
     */
    public void z1(Object tag, String p2, String p3, String p4, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Async get with three Strings.
     */
    public void Z2(Object tag, String p2, String p3, String p4, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Same as the three-name getDiscoverUsers.
     */
    public DiscoverUsers z2(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.discoverUsersUrl(), false, DiscoverUsers.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /**
     * Both longs are always sent; the answer is read as a wrapper around a ServiceInfoResultMeta.
     */
    public CommonResponseWrapper<ServiceInfoResultMeta> getLocalServiceInfo(long serviceId, long p2) throws HttpException, DataParserException {
        return call(ApiEndpoints.localServiceInfoUrl(), false, new TypeToken<CommonResponseWrapper<ServiceInfoResultMeta>>() {
        }.getType(), "serviceId", serviceId, "p2", p2);
    }

    /**
     * Get to orderUseUrl with p1, read as an OrderItemMeta.
     */
    public OrderItemMeta z3(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.orderUseUrl(), false, OrderItemMeta.class, "p1", p1);
    }

    /**
     * Same as T4: the callback sits before p6.
     */
    public void Z4(Object tag, String p2, String p3, String p4, JsonResponseCallback callback, String p6) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4, "p6", p6);
    }

    /**
     * Get to shareUserUrl with no parameters of its own.
     */
    public UserGradeShareMeta getUserGradeShare() throws HttpException, DataParserException {
        return call(ApiEndpoints.shareUserUrl(), false, UserGradeShareMeta.class);
    }

    /**
     * No parameters of its own; the answer must be a JSON array of ClipMeta.
     */
    public List<ClipMeta> getClipMetaList() throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, listOf(ClipMeta.class));
    }

    /**
     * Async get with three Strings.
     */
    public void z5(Object tag, String p2, String p3, String p4, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Same as A6.
     */
    public ActionMessage Z6(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Same as A6.
     */
    public ActionMessage z6(String p1) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, ActionMessage.class, "p1", p1);
    }

    /**
     * Async get with p2 only.
     */
    public void Z7(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Posts data to productAddReviewUrl.
     */
    public ActionMessage postProductReview(String data) throws HttpException, DataParserException {
        return call(ApiEndpoints.productAddReviewUrl(), true, ActionMessage.class, "data", data);
    }

    /**
     * Four-String get read as a VoActionResult.
     */
    public VoActionResult Z8(String p1, String p2, String p3, String p4) throws HttpException, DataParserException {
        return call(ApiEndpoints.apiRootUrl(), false, VoActionResult.class, "p1", p1, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * Async get with five Strings.
     */
    public void z8(Object tag, String p2, String p3, String p4, String p5, String p6, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2, "p3", p3, "p4", p4, "p5", p5, "p6", p6);
    }

    /**
     * Async post to grabDetailUrl with three Strings.
     */
    public void loadGrabDealDetail(Object tag, String p2, String p3, String p4, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.grabDetailUrl(), true, callback, "p2", p2, "p3", p3, "p4", p4);
    }

    /**
     * The whole ticket goes as one Gson JSON string under "ticket". saveTicket, by contrast,
     * spreads a ticket's primitive fields into separate names.
     */
    public String buyTicket(PostTicket ticket) throws HttpException {
        return fetch(ApiEndpoints.ticketBuyUrl(), true, "ticket", ticket);
    }

    /**
     * Async get with p2 only.
     */
    public void Za(Object tag, String p2, JsonResponseCallback callback) {
        enqueue(tag, ApiEndpoints.apiRootUrl(), false, callback, "p2", p2);
    }

    /**
     * Same as ya.
     */
    public QiniuUploadResult za(String p1, String p2, String p3) throws HttpException, DataParserException {
        return call(ApiEndpoints.uploadQiniuUrl(), true, QiniuUploadResult.class, "p1", p1, "p2", p2, "p3", p3);
    }

    /** Posts the job form's job (its JSON) to job/save. */
    public CommonResponseWrapper<String> saveJob(JobBvo bvo) throws HttpException, DataParserException {
        // The job's Gson JSON is the entire body through postJson, so neither params nor the auth
        // handler's map is involved; the answer is read as a CommonResponseWrapper<String>.
        return postJson(ApiEndpoints.welvivoJobSaveUrl(), new com.google.gson.Gson().toJson(bvo),
                new TypeToken<CommonResponseWrapper<String>>() {
                }.getType());
    }
}
