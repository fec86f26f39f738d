/*
 * Builds server addresses as strings, or wrapped in UrlRequest objects, from a small set of public
 * static host fields. Most builders chain through a few base methods. appHost() reads appHostName,
 * appBaseUrl() adds schemePrefix and a trailing slash, apiRootUrl() appends "api/", and each
 * endpoint appends its own path. Other families hang off callBaseUrl(), logBaseUrl(), qlBaseUrl(),
 * mallBaseUrl() and imageBaseUrl(), and each of these reads its host field on every call. A host
 * change made at run time therefore reaches every later call, while the fields assigned from
 * builders at class load (hostsUrl and the room urls) keep their first value. A few helpers take
 * strings apart (urlPath, imageKeyFromUrl) or choose an image host and size suffix (toImageUrl,
 * toSizedImageUrl).
 */
package app.api;

import com.dormevio.zhiyue.android.api.ApiHost;
import com.dormevio.zhiyue.android.utils.AppConfig;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * All members are static and read the shared host fields below at call time, so a value assigned
 * to one of those fields anywhere in the process changes what later calls here return. UrlRequest
 * is the one result type besides String.
 */
public class ApiEndpoints {
    /**
     * Builders put the host directly after this text, so it must end with "://" for their results
     * to be valid urls. Among the builders that prepend it are appBaseUrl, callBaseUrl,
     * logBaseUrl, qlBaseUrl, mallBaseUrl, mallPointsBaseUrl, imageBaseUrl and qnImageBaseUrl.
     * dsLogBase, the delete urls and shopAgreementUrl carry their own scheme, so this field does
     * not affect them.
     */
    public static String schemePrefix = "https://";
    /**
     * This value already includes both its scheme and its trailing slash. dsLogUrl appends "dsLog"
     * directly to it, so neither schemePrefix nor any host field changes the dsLog address.
     */
    public static String dsLogBase = "https://dslog.cityhub.example/";
    /**
     * appHost() returns this field, and through it the field feeds appBaseUrl, apiRootUrl and
     * every api, romeo, welvivo, local, login and auth url. Changing it moves all of those on their
     * next call. The static room fields and hostsUrl keep the value read at class load.
     */
    public static String appHostName = "app.cityhub.example";
    public static String feedServiceBase = "https://life.feedhost.example/";
    public static String feedServicePreBase = "https://life-pre.feedhost.example/";
    public static String gatewayTestBase = "https://gateway-test.cityhub.example/";
    public static String atlasBase = "https://atlas.cityhub.example/";
    public static String atlasMirrorBase = "https://atlas.cityhub.example/";
    /**
     * Holds the same host text as appHostName, but appHost() reads appHostName and not this field.
     * Assigning this field alone moves none of the app urls built here.
     */
    public static String appApiHost = "app.cityhub.example";
    /**
     * logBaseUrl reads this on every call, and through it the trace push, pay, action and op
     * requests. traceLbsRequest and traceSmsUrl go through apiRootUrl instead, so this field does
     * not move them.
     */
    public static String logHost = "log.cityhub.example";
    public static String hostsUrl = schemePrefix + appHostName + "/hosts";
    /**
     * This is the host of imageBaseUrl, and through it of toImageUrl, toSizedImageUrl and
     * imageKeyFromUrl. qnImageBaseUrl writes its host out as a literal and never reads this field,
     * so changing qnHost leaves the "@" image urls where they were.
     */
    public static String qnHost = "qn.cityhub.example";
    /**
     * Only userTaskGroupUrl reads this field. shopAgreementUrl spells the same host out literally,
     * so assigning tzHost does not move it.
     */
    public static String tzHost = "tz.cityhub.example";
    /**
     * mallBaseUrl reads this field and adds a trailing slash, and mallRecommendUrl builds on that
     * base.
     */
    public static String mallHost = "mall.cityhub.example";
    /**
     * mallPointsBaseUrl appends this host with no trailing slash. The path passed to
     * mallPointsProductUrl therefore has to begin with "/".
     */
    public static String mallPointsHost = "mall-jifen.cityhub.example";
    /**
     * callBaseUrl reads this field on each call. That feeds the home, products, providers,
     * account, categories, reviews, theme and addresses families, which do not sit under
     * apiRootUrl.
     */
    public static String callHost = "call.cityhub.example";
    /**
     * This is read through qlBaseUrl and qlApiBaseUrl, which serve only the grab show and grab
     * grab endpoints. The other grab urls live under apiRootUrl.
     */
    public static String qlHost = "ql.cityhub.example";
    /**
     * Both delete-apply urls are complete literals with their own scheme, and no builder or host
     * field here contributes to either one.
     */
    public static String deleteApplyUrl = "https://ex.cityhub.example/delete/apply";
    public static String testDeleteApplyUrl = "http://testex.api.staging.example/delete/apply";
    /**
     * This url spells out its host literally and does not follow tzHost, even though the default
     * tzHost is the same host text.
     */
    public static String shopAgreementUrl = "https://tz.cityhub.example/app/shopagreement";
    /**
     * This and the room urls below are computed once during class initialization, after
     * schemePrefix and appHostName (declared above) have their values. A static field read before
     * its initializer has run would still be null and would appear as the text "null" in the
     * string. The onlive*Url methods further down rebuild the same paths on every call instead.
     */
    public static String createRoomUrl = apiRootUrl() + "onlive/room/createRoom";
    public static String roomTokenUrl = apiRootUrl() + "onlive/room/getRoomToken";
    public static String enterRoomUrl = apiRootUrl() + "onlive/room/enterRoom";
    public static String inviteMicUrl = apiRootUrl() + "onlive/room/inviteMic";
    public static String kickUserUrl = apiRootUrl() + "onlive/room/kickUser";
    public static String closeRoomUrl = apiRootUrl() + "onlive/room/closeRoom";
    public static String userOnMicUrl = apiRootUrl() + "onlive/room/userOnMic";
    public static String userDownMicUrl = apiRootUrl() + "onlive/room/userDownMic";
    /**
     * While schemePrefix and appHostName keep their load-time values, this holds the same string
     * that onliveViewersUrl() returns. After either field changes, the two differ.
     */
    public static String roomViewersUrl = apiRootUrl() + "onlive/room/viewers";
    public static String muteUserUrl = apiRootUrl() + "onlive/room/muteUser";
    public static ApiHost apiHost = ApiHost.Release;
    // Index from which urlPath searches for the path separator
    public static int pathOffset = 7;

    /**
     * Holds one url string. Each factory method below constructs a new instance, so the string
     * reflects the host fields at the moment of that call. The field is public and not final, so a
     * holder can replace it after construction, and getUrl then returns the replacement.
     */
    public static class UrlRequest {
        public String url;

        public UrlRequest(String url) {
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }
    }

    public static UrlRequest homeHeaderRequest(String id) {
        return new UrlRequest(callBaseUrl() + "home/" + id + "/header");
    }

    public static UrlRequest homeSpecialRequest(String id) {
        return new UrlRequest(callBaseUrl() + "home/" + id + "/special");
    }

    public static UrlRequest homeTopicRequest(String id, int page, int perPage) {
        return new UrlRequest(callBaseUrl() + "home/" + id + "/topic/?cur_page=" + page + "&per_page=" + perPage);
    }

    // Path part of the url, without the query; empty if none is found
    public static String urlPath(String url) {
        if (StringUtils.isNotEmpty(url) && url.length() > pathOffset) {
            // Start after the scheme's "://" when it ends past pathOffset, as with "https://".
            int from = pathOffset;
            int schemeEnd = url.indexOf("://");
            if (schemeEnd != -1 && schemeEnd <= pathOffset) {
                from = Math.max(pathOffset, schemeEnd + 3);
            }
            int pos = url.indexOf("/", from);
            if (pos == -1 || pos >= url.length()) {
                return "";
            }
            // The path ends at the first "?" after its start, or at the end of the string when
            // there is none. No other delimiter, such as "#", is treated specially, so a fragment
            // stays in the returned path.
            int end = url.indexOf("?", pos);
            if (end == -1) {
                end = url.length();
            }
            // The result keeps its leading slash. In the example substring(27, 41) yields
            // "/api/user/info".
            return url.substring(pos, end);
        }
        return "";
    }

    public static String articleCommentsUrl(String articleId, boolean includeAll, int sort) {
        if (includeAll) {
            return articleBodyUrl() + "?articleId=" + articleId + "&type=articleId&comments=1&sort=" + sort;
        }
        return articleBodyUrl() + "?articleId=" + articleId + "&type=articleId";
    }

    /**
     * This builds the same body url as articleCommentsUrl, except that the id travels in an itemId
     * parameter. As there, sort is appended only when includeAll is true.
     */
    public static String itemCommentsUrl(String itemId, boolean includeAll, int sort) {
        if (includeAll) {
            return articleBodyUrl() + "?itemId=" + itemId + "&type=articleId&comments=1&sort=" + sort;
        }
        return articleBodyUrl() + "?itemId=" + itemId + "&type=articleId";
    }

    // Image key of a url on the image host, or null for other urls
    public static String imageKeyFromUrl(String imageUrl) {
        // A null argument returns null before any string call, so callers get null rather than an
        // exception.
        if (imageUrl == null) {
            return null;
        }
        // Only urls that begin with imageBaseUrl(), evaluated from qnHost at this moment, are
        // parsed. Any other url yields null, including full urls on other hosts that toImageUrl
        // passes through unchanged.
        if (imageUrl.startsWith(imageBaseUrl())) {
            String rest = imageUrl.replace(imageBaseUrl(), "");
            // A slash ends the key before a "?" is even looked for, so "abc123/1" gives "abc123".
            // That strips the "/1" and "/2" size suffixes toSizedImageUrl adds for narrow images.
            int p = rest.indexOf("/");
            if (p == -1) {
                // The "?" is checked only when rest has no slash at all, so "abc123?v=2" gives
                // "abc123".
                p = rest.indexOf("?");
            }
            if (p != -1) {
                return rest.substring(0, p);
            }
            return rest;
        }
        return null;
    }

    public static String toImageUrl(String key) {
        // A value that already starts with "http" is treated as a complete url and returned
        // untouched, so feeding a result back in gives the same string.
        if (StringUtils.isNotEmpty(key) && key.startsWith("http")) {
            return key;
        }
        if (key != null && key.contains("@")) {
            return qnImageBaseUrl() + key + "/" + "0";
        }
        return imageBaseUrl() + key;
    }

    /**
     * This picks a size variant for an image key. Full urls are kept, "@" keys get an exact WxH
     * suffix, and plain keys get a bucket suffix for widths below 600 or a scaling query from 600
     * up.
     */
    public static String toSizedImageUrl(String key, int width, int height) {
        int index;
        // A value already starting with "http" returns unchanged, and the size arguments are
        // ignored in that case.
        if (StringUtils.isNotEmpty(key) && key.startsWith("http")) {
            return key;
        }
        // Negative sizes are mirrored to positive, so -300 behaves like 300. Negating
        // Integer.MIN_VALUE overflows back to itself, so that width stays negative and falls into
        // the first bucket below.
        if (width < 0) {
            width = -width;
        }
        if (height < 0) {
            height = -height;
        }
        if (key != null && key.contains("@")) {
            return qnImageBaseUrl() + key + "/" + width + "x" + height;
        }
        // Width alone picks the bucket, and height is not used here. Width 200 gives suffix "/1",
        // 450 gives "/2", and 0 gives "/1".
        if (width < 300) {
            index = 1;
        } else if (width < 600) {
            index = 2;
        } else {
            return imageBaseUrl() + key + "?imageView2/2/w/" + width + "/h/" + height;
        }
        // This is reached only from the two lower buckets, so index here is always 1 or 2.
        return imageBaseUrl() + key + "/" + index;
    }

    public static String accountReviewsUrl() {
        return callBaseUrl() + "account/reviews";
    }

    public static String agreeArticleUrl() {
        return apiRootUrl() + "article/agree";
    }

    public static String tryDingUrl() {
        return apiRootUrl() + "biz/tryDing";
    }

    public static String corporateProfileUrl() {
        return apiRootUrl() + "corporate/profile";
    }

    public static String contribDestroyUrl() {
        return apiRootUrl() + "contrib/destroy";
    }

    /**
     * This is apiRootUrl() + "local/…", which yields the same prefix as localApiBaseUrl(), because
     * that base is appBaseUrl() + "api/local/".
     */
    public static String localApplyServiceUrl() {
        return apiRootUrl() + "local/localService/applyService";
    }

    public static UrlRequest subjectActionUsersRequest() {
        return new UrlRequest(subjectActionUsersUrl());
    }

    public static String helpUserTagsUrl() {
        return apiRootUrl() + "helpUser/tags";
    }

    public static String mapSearchAroundUrl() {
        return apiRootUrl() + "map/searchAround";
    }

    public static String mpSetPushUrl() {
        return apiRootUrl() + "mp/setPush";
    }

    public static UrlRequest orderJoinMemberRequest() {
        return new UrlRequest(orderJoinMemberUrl());
    }

    public static String pcSaveInfoUrl() {
        return apiRootUrl() + "pc/saveInfo";
    }

    public static String productDoLikeUrl(String productId) {
        return callBaseUrl() + "products/" + productId + "/do_like";
    }

    public static String romeoHomeUrl() {
        return romeoBaseUrl() + "home";
    }

    public static UrlRequest spCatsRequest() {
        return new UrlRequest(spCatsUrl());
    }

    public static String ticketMyTicketsUrl() {
        return apiRootUrl() + "ticket/myTickets";
    }

    public static UrlRequest uploadRotateRequest() {
        return new UrlRequest(uploadRotateUrl());
    }

    public static String userRemoveItemUrl() {
        return apiRootUrl() + "user/removeItem";
    }

    /**
     * This reads no host field, so assigning appHostName or callHost does not affect it. Only
     * schemePrefix does.
     */
    public static String wechatUserInfoUrl() {
        // The WeChat API's host, behind schemePrefix like the app's own hosts.
        return schemePrefix + "api.weixin.qq.com/sns/userinfo";
    }

    public static UrlRequest accountReviewsRequest() {
        return new UrlRequest(accountReviewsUrl());
    }

    public static UrlRequest agreeArticleRequest() {
        return new UrlRequest(agreeArticleUrl());
    }

    public static UrlRequest tryDingRequest() {
        return new UrlRequest(tryDingUrl());
    }

    public static UrlRequest corporateProfileRequest() {
        return new UrlRequest(corporateProfileUrl());
    }

    public static UrlRequest contribDestroyRequest() {
        return new UrlRequest(contribDestroyUrl());
    }

    public static String videoRuleAudioDefineListUrl() {
        return apiRootUrl() + "videoRule/audioDefineList";
    }

    public static String articleTalksUrl() {
        return apiRootUrl() + "article/talks";
    }

    public static UrlRequest helpUserTagsRequest() {
        return new UrlRequest(helpUserTagsUrl());
    }

    public static String matchAppUrl() {
        return apiRootUrl() + "app/matchApp";
    }

    public static UrlRequest mpSetPushRequest() {
        return new UrlRequest(mpSetPushUrl());
    }

    public static String orderLikeUrl() {
        return apiRootUrl() + "order/like";
    }

    public static String portalAllUrl() {
        return apiRootUrl() + "portal/all";
    }

    public static UrlRequest productDoLikeRequest(String productId) {
        return new UrlRequest(productDoLikeUrl(productId));
    }

    /**
     * This goes through romeoBaseUrl, so it follows appHostName like the api urls do.
     */
    public static String romeoOfflineInterestedUrl() {
        return romeoBaseUrl() + "userInfo/offlineInterested";
    }

    public static String spInfoUrl() {
        return apiRootUrl() + "sp/info";
    }

    public static UrlRequest ticketMyTicketsRequest() {
        return new UrlRequest(ticketMyTicketsUrl());
    }

    public static String userActivityNewUrl() {
        return apiRootUrl() + "user/activityNew";
    }

    public static UrlRequest userRemoveItemRequest() {
        return new UrlRequest(userRemoveItemUrl());
    }

    public static String welvivoJobChargeTopPostUrl() {
        return welvivoBaseUrl() + "job/chargeTopPost";
    }

    public static UrlRequest accountReviewsByIdRequest(String reviewId) {
        return new UrlRequest(accountReviewsUrl() + "/" + reviewId);
    }

    public static String articleAgreedUsersUrl() {
        return apiRootUrl() + "article/agreedUsers";
    }

    public static String corporateTicketsUrl() {
        return apiRootUrl() + "corporate/tickets";
    }

    public static String articleDialPhoneUrl() {
        return apiRootUrl() + "article/dialPhone";
    }

    public static String bigcityAreaUrl() {
        return apiRootUrl() + "bigcity/getBigcityArea";
    }

    public static String tabloidItemUrl() {
        return apiRootUrl() + "tabloid/item";
    }

    public static String helpUserUpdateUrl() {
        return apiRootUrl() + "helpUser/update";
    }

    public static String memberBindUrl() {
        return apiRootUrl() + "member/bind";
    }

    public static UrlRequest mpStickerRequest() {
        return new UrlRequest(mpStickerUrl());
    }

    public static UrlRequest orderLikeRequest() {
        return new UrlRequest(orderLikeUrl());
    }

    public static UrlRequest portalAllRequest() {
        return new UrlRequest(portalAllUrl());
    }

    /**
     * This base has no trailing slash, so each caller supplies the "/" before an id.
     * productByIdRequest and productDetailRequest build identical strings from it.
     */
    public static String productsBaseUrl() {
        return callBaseUrl() + "products";
    }

    public static String romeoAttentionUserUrl() {
        return romeoBaseUrl() + "userInfo/attentionUser";
    }

    public static UrlRequest spInfoRequest() {
        return new UrlRequest(spInfoUrl());
    }

    public static String ticketOpenUrl() {
        return apiRootUrl() + "ticket/open";
    }

    public static UrlRequest userActivityNewRequest() {
        return new UrlRequest(userActivityNewUrl());
    }

    public static String userRemoveNewFriendUrl() {
        return apiRootUrl() + "user/removeNewFriend";
    }

    public static String welvivoFormJobUrl() {
        return welvivoBaseUrl() + "form/job";
    }

    public static UrlRequest serviceOrderCancelRequest(String orderId) {
        return new UrlRequest(serviceOrdersBaseUrl() + "/" + orderId + "/cancel");
    }

    public static UrlRequest articleAgreedUsersRequest() {
        return new UrlRequest(articleAgreedUsersUrl());
    }

    public static UrlRequest corporateTicketsRequest() {
        return new UrlRequest(corporateTicketsUrl());
    }

    /**
     * The path is written inline here, so no separate String builder returns this url.
     */
    public static UrlRequest serviceDirectCardRequest() {
        return new UrlRequest(apiRootUrl() + "app/serviceDirectCard");
    }

    public static String telGetPhoneUrl() {
        return apiRootUrl() + "tel/getPhone";
    }

    public static String tabloidDetailUrl() {
        return apiRootUrl() + "tabloid/detail";
    }

    public static UrlRequest helpUserUpdateRequest() {
        return new UrlRequest(helpUserUpdateUrl());
    }

    public static UrlRequest memberBindRequest() {
        return new UrlRequest(memberBindUrl());
    }

    public static String mpStickerUrl() {
        return apiRootUrl() + "mp/sticker";
    }

    public static String orderLikedUrl() {
        return apiRootUrl() + "order/liked";
    }

    public static String portalAppsUrl() {
        return apiRootUrl() + "portal/apps";
    }

    /**
     * This is on callBaseUrl, while productReviewsUrl() goes through apiRootUrl's
     * "product/reviews". Despite the similar names the two reach different hosts.
     */
    public static String productReviewsByIdUrl(String productId) {
        return callBaseUrl() + "products/" + productId + "/reviews";
    }

    public static String romeoViewListUrl() {
        return romeoBaseUrl() + "userInfo/viewList";
    }

    public static String spLikeUrl() {
        return apiRootUrl() + "sp/like";
    }

    public static UrlRequest ticketOpenRequest() {
        return new UrlRequest(ticketOpenUrl());
    }

    public static String userDelUserAdUrl() {
        return apiRootUrl() + "user/delUserAd";
    }

    public static String userSaveContactUrl() {
        return apiRootUrl() + "user/saveContact";
    }

    public static String welvivoHomeUrl() {
        return welvivoBaseUrl() + "home";
    }

    /**
     * This base has no trailing slash. serviceOrderRequest and serviceOrderCancelRequest add "/"
     * and the order id, and serviceOrdersRequest uses it bare.
     */
    public static String serviceOrdersBaseUrl() {
        return callBaseUrl() + "account/service_orders";
    }

    public static String articleClipUrl() {
        return apiRootUrl() + "clip/articleClip";
    }

    public static String corporateUpdateUrl() {
        return apiRootUrl() + "corporate/update";
    }

    public static String discoverDiscoverUrl() {
        return apiRootUrl() + "discover/discover";
    }

    public static UrlRequest orderReasonsRequest() {
        return new UrlRequest(orderReasonsUrl());
    }

    public static String tabloidListUrl() {
        return apiRootUrl() + "tabloid/list";
    }

    public static String helpUserWaitReplyUrl() {
        return apiRootUrl() + "helpUser/waitMeReply";
    }

    public static String memberChangePhoneUrl() {
        return apiRootUrl() + "member/changePhone";
    }

    public static String mpTextUrl() {
        return apiRootUrl() + "mp/text";
    }

    public static UrlRequest orderLikedRequest() {
        return new UrlRequest(orderLikedUrl());
    }

    public static UrlRequest portalAppsRequest() {
        return new UrlRequest(portalAppsUrl());
    }

    public static UrlRequest productReviewsByIdRequest(String productId) {
        return new UrlRequest(productReviewsByIdUrl(productId));
    }

    public static String romeoUserSelfHtmlUrl() {
        return romeoBaseUrl() + "userInfo/userSelfHtml";
    }

    public static UrlRequest spLikeRequest() {
        return new UrlRequest(spLikeUrl());
    }

    public static String ticketQuerySellUrl() {
        return apiRootUrl() + "ticket/querySell";
    }

    public static UrlRequest userDelUserAdRequest() {
        return new UrlRequest(userDelUserAdUrl());
    }

    public static UrlRequest userSaveContactRequest() {
        return new UrlRequest(userSaveContactUrl());
    }

    public static String welvivoInitUrl() {
        return welvivoBaseUrl() + "init";
    }

    public static UrlRequest serviceOrdersRequest() {
        return new UrlRequest(serviceOrdersBaseUrl());
    }

    public static String articleCmtUrl() {
        return apiRootUrl() + "article/cmt";
    }

    public static String contribCanContribUrl() {
        return apiRootUrl() + "contrib/canContrib";
    }

    public static UrlRequest corporateUpdateRequest() {
        return new UrlRequest(corporateUpdateUrl());
    }

    public static UrlRequest discoverDiscoverRequest() {
        return new UrlRequest(discoverDiscoverUrl());
    }

    public static String localOperatorServiceUrl() {
        return apiRootUrl() + "local/localService/operatorService";
    }

    public static String localTagInfoListUrl() {
        return localApiBaseUrl() + "localService/getTagInfoList";
    }

    public static UrlRequest helpUserWaitReplyRequest() {
        return new UrlRequest(helpUserWaitReplyUrl());
    }

    public static UrlRequest memberChangePhoneRequest() {
        return new UrlRequest(memberChangePhoneUrl());
    }

    public static UrlRequest mpTextRequest() {
        return new UrlRequest(mpTextUrl());
    }

    public static String orderMemberStatusUrl() {
        return apiRootUrl() + "order/memberStatus";
    }

    public static String portalRegionsUrl() {
        return apiRootUrl() + "portal/regions";
    }

    public static String productUndoFavorUrl(String productId) {
        return callBaseUrl() + "products/" + productId + "/undo_favor";
    }

    public static String jobSaveResumeUrl() {
        return apiRootUrl() + "job/saveResume";
    }

    public static String spLikedUrl() {
        return apiRootUrl() + "sp/liked";
    }

    public static UrlRequest ticketQuerySellRequest() {
        return new UrlRequest(ticketQuerySellUrl());
    }

    public static UrlRequest userSaveUserAdRequest() {
        return new UrlRequest(userSaveUserAdUrl());
    }

    public static String userSaveUserAdUrl() {
        return apiRootUrl() + "user/saveUserAd";
    }

    public static String welvivoJobApplyUrl() {
        return welvivoBaseUrl() + "job/apply";
    }

    public static UrlRequest serviceOrderRequest(String orderId) {
        return new UrlRequest(serviceOrdersBaseUrl() + "/" + orderId);
    }

    public static UrlRequest articleCmtRequest() {
        return new UrlRequest(articleCmtUrl());
    }

    public static String profileCancelTopUrl() {
        return apiRootUrl() + "profile/cancelProfileTop";
    }

    public static String corporateUplevelUrl() {
        return apiRootUrl() + "corporate/uplevel";
    }

    public static String discoverGroupsUrl() {
        return apiRootUrl() + "discover/groups";
    }

    public static String onliveSensitiveUrl() {
        return apiRootUrl() + "onlive/risk/sensitive";
    }

    public static UrlRequest mpTalkAboutRequest(String mpId, String talkId) {
        return new UrlRequest(apiRootUrl() + "mp/getTalkAbout");
    }

    public static String helpUserNewAcceptUrl() {
        return apiRootUrl() + "helpUser/newAccept";
    }

    public static String memberCheckUrl() {
        return apiRootUrl() + "member/check";
    }

    public static String welvivoMpListUrl() {
        return welvivoBaseUrl() + "mp/list";
    }

    public static UrlRequest orderMemberStatusRequest() {
        return new UrlRequest(orderMemberStatusUrl());
    }

    public static UrlRequest portalRegionsRequest() {
        return new UrlRequest(portalRegionsUrl());
    }

    public static UrlRequest productUndoFavorRequest(String productId) {
        return new UrlRequest(productUndoFavorUrl(productId));
    }

    public static String userSaveSettingUrl() {
        return apiRootUrl() + "user/saveSetting";
    }

    public static UrlRequest spLikedRequest() {
        return new UrlRequest(spLikedUrl());
    }

    public static String ticketRecommendUrl() {
        return apiRootUrl() + "ticket/recommend";
    }

    public static String userAgreeUrl() {
        return apiRootUrl() + "user/agree";
    }

    public static String userSetAddrUrl() {
        return apiRootUrl() + "user/setAddr";
    }

    public static String welvivoJobHisUrl() {
        return welvivoBaseUrl() + "job/his";
    }

    public static String accountSetUrl() {
        return apiRootUrl() + "account/set";
    }

    public static String articleCommentUrl() {
        return apiRootUrl() + "article/comment";
    }

    public static String orderReasonsUrl() {
        return apiRootUrl() + "order/reasons";
    }

    public static UrlRequest corporateUplevelRequest() {
        return new UrlRequest(corporateUplevelUrl());
    }

    public static UrlRequest discoverGroupsRequest() {
        return new UrlRequest(discoverGroupsUrl());
    }

    public static String diversionClickUrl() {
        return apiRootUrl() + "diversion/clickDiversions";
    }

    public static String helpUserUsersUrl() {
        return apiRootUrl() + "helpUser/users";
    }

    public static String memberCheckPhoneUrl() {
        return apiRootUrl() + "member/checkPhone";
    }

    public static String accountMyAdvertUrl() {
        return apiRootUrl() + "account/myAdvert";
    }

    public static String orderMembersUrl() {
        return apiRootUrl() + "order/members";
    }

    public static String portalSearchUrl() {
        return apiRootUrl() + "portal/search";
    }

    public static UrlRequest productsRequest() {
        return new UrlRequest(productsBaseUrl());
    }

    public static UrlRequest userSaveSettingRequest() {
        return new UrlRequest(userSaveSettingUrl());
    }

    public static String spListUrl() {
        return apiRootUrl() + "sp/list";
    }

    public static UrlRequest ticketRecommendRequest() {
        return new UrlRequest(ticketRecommendUrl());
    }

    public static UrlRequest userAgreeRequest() {
        return new UrlRequest(userAgreeUrl());
    }

    public static UrlRequest userSetAddrRequest() {
        return new UrlRequest(userSetAddrUrl());
    }

    public static String welvivoJobItemsUrl() {
        return welvivoBaseUrl() + "job/items";
    }

    public static UrlRequest accountSetRequest() {
        return new UrlRequest(accountSetUrl());
    }

    public static UrlRequest articleCommentRequest() {
        return new UrlRequest(articleCommentUrl());
    }

    /**
     * The bare categories url on callBaseUrl. categoryRequest appends "/" and an id, and
     * categoriesRequest wraps it unchanged.
     */
    public static String categoriesUrl() {
        return callBaseUrl() + "categories";
    }

    public static String couponAddUrl() {
        return apiRootUrl() + "coupon/add";
    }

    public static String discoverMyGroupsUrl() {
        return apiRootUrl() + "discover/myGroups";
    }

    public static UrlRequest mpClickMsgNaviRequest() {
        return new UrlRequest(mpClickMsgNaviUrl());
    }

    public static String userScoreUrl() {
        return apiRootUrl() + "user/score";
    }

    public static String hmsVersionUrl() {
        return apiRootUrl() + "hms/version";
    }

    public static UrlRequest memberCheckPhoneRequest() {
        return new UrlRequest(memberCheckPhoneUrl());
    }

    public static String contribLikedUrl() {
        return apiRootUrl() + "contrib/liked";
    }

    public static UrlRequest orderMembersRequest() {
        return new UrlRequest(orderMembersUrl());
    }

    public static String portalSetAppUrl() {
        return apiRootUrl() + "portal/setApp";
    }

    public static UrlRequest productByIdRequest(String productId) {
        return new UrlRequest(productsBaseUrl() + "/" + productId);
    }

    public static String profileShowCaseBatchSaveUrl() {
        return apiRootUrl() + "profile/showCase/batchSave";
    }

    public static UrlRequest spListRequest() {
        return new UrlRequest(spListUrl());
    }

    public static String ticketRefundUrl() {
        return apiRootUrl() + "ticket/refund";
    }

    public static String userAgreeUsersUrl() {
        return apiRootUrl() + "user/agreeUsers";
    }

    public static String userShowUrl() {
        return apiRootUrl() + "user/show";
    }

    public static String welvivoJobKeywordsUrl() {
        return welvivoBaseUrl() + "job/keywords";
    }

    public static String accountSmsUrl() {
        return apiRootUrl() + "account/sms";
    }

    public static String grabDetailUrl() {
        return apiRootUrl() + "grab/detail";
    }

    public static UrlRequest categoryRequest(String categoryId) {
        return new UrlRequest(categoriesUrl() + "/" + categoryId);
    }

    public static UrlRequest couponAddRequest() {
        return new UrlRequest(couponAddUrl());
    }

    public static UrlRequest discoverMyGroupsRequest() {
        return new UrlRequest(discoverMyGroupsUrl());
    }

    public static String mpClickMsgNaviUrl() {
        return apiRootUrl() + "mp/clickMsgNavi";
    }

    public static UrlRequest userScoreRequest() {
        return new UrlRequest(userScoreUrl());
    }

    /**
     * This wraps the stored hostsUrl rather than calling a builder, so unlike the requests around
     * it, the result keeps the host read at class load.
     */
    public static UrlRequest hostsRequest() {
        return new UrlRequest(hostsUrl);
    }

    public static UrlRequest memberCheckRequest() {
        return new UrlRequest(memberCheckUrl());
    }

    public static UrlRequest contribLikedRequest() {
        return new UrlRequest(contribLikedUrl());
    }

    public static String orderMessageUrl() {
        return apiRootUrl() + "order/message";
    }

    public static UrlRequest portalSetAppRequest() {
        return new UrlRequest(portalSetAppUrl());
    }

    public static String shopTabUrl() {
        return apiRootUrl() + "profile/shopTab";
    }

    public static UrlRequest userSubscribeSaveRequest() {
        return new UrlRequest(apiRootUrl() + "userSubscribe/saveSubscribe");
    }

    public static String spStatusUrl() {
        return apiRootUrl() + "sp/status";
    }

    public static UrlRequest ticketRefundRequest() {
        return new UrlRequest(ticketRefundUrl());
    }

    public static UrlRequest userAgreeUsersRequest() {
        return new UrlRequest(userAgreeUsersUrl());
    }

    public static UrlRequest userShowRequest() {
        return new UrlRequest(userShowUrl());
    }

    public static String welvivoJobMyCatsUrl() {
        return welvivoBaseUrl() + "job/myCats";
    }

    public static UrlRequest accountSmsRequest() {
        return new UrlRequest(accountSmsUrl());
    }

    public static UrlRequest grabDetailRequest() {
        return new UrlRequest(grabDetailUrl());
    }

    public static String clipCategoryItemsUrl() {
        return apiRootUrl() + "clip/categoryItems";
    }

    public static String couponClipUrl() {
        return apiRootUrl() + "coupon/clip";
    }

    public static String discoverNearbyUserUrl() {
        return apiRootUrl() + "discover/nearbyUser";
    }

    public static UrlRequest articleCmtChildRequest() {
        return new UrlRequest(apiRootUrl() + "article/cmtChild");
    }

    public static UrlRequest videoRuleDefineListRequest() {
        return new UrlRequest(apiRootUrl() + "videoRule/videoRuleDefineList");
    }

    public static String searchHotKeywordUrl() {
        return apiRootUrl() + "search/hotKeyword";
    }

    public static String memberChangePwdUrl() {
        return apiRootUrl() + "member/chgPwd";
    }

    public static String grabMyUrl() {
        return apiRootUrl() + "grab/my";
    }

    public static UrlRequest orderMessageRequest() {
        return new UrlRequest(orderMessageUrl());
    }

    public static String portalSetRegionUrl() {
        return apiRootUrl() + "portal/setRegion";
    }

    public static String profileTopUrl() {
        return apiRootUrl() + "profile/profileTop";
    }

    public static String scoreRulesUrl() {
        return apiRootUrl() + "score/rules";
    }

    public static UrlRequest spStatusRequest() {
        return new UrlRequest(spStatusUrl());
    }

    public static String ticketRemindUrl() {
        return apiRootUrl() + "ticket/ticketRemind";
    }

    public static String userAsInfoUrl() {
        return apiRootUrl() + "user/asInfo";
    }

    public static String userSignUrl() {
        return apiRootUrl() + "user/sign";
    }

    public static String welvivoJobPostsUrl() {
        return welvivoBaseUrl() + "job/posts";
    }

    public static UrlRequest accountRequest() {
        return new UrlRequest(accountUrl());
    }

    public static String articleHotUrl() {
        return apiRootUrl() + "article/hotArticle";
    }

    public static String clipImagesUrl() {
        return apiRootUrl() + "clip/images";
    }

    public static UrlRequest couponClipRequest() {
        return new UrlRequest(couponClipUrl());
    }

    public static UrlRequest discoverNearbyUserRequest() {
        return new UrlRequest(discoverNearbyUserUrl());
    }

    public static UrlRequest articleCmtNoFloorRequest() {
        return new UrlRequest(apiRootUrl() + "article/cmtNoFloor");
    }

    public static String videoRuleLimitUrl() {
        return apiRootUrl() + "videoRule/videoRuleLimit";
    }

    public static UrlRequest searchHotKeywordRequest() {
        return new UrlRequest(searchHotKeywordUrl());
    }

    public static UrlRequest memberChangePwdRequest() {
        return new UrlRequest(memberChangePwdUrl());
    }

    public static UrlRequest grabMyRequest() {
        return new UrlRequest(grabMyUrl());
    }

    public static String orderOpenMemberUrl() {
        return apiRootUrl() + "order/openMember";
    }

    public static UrlRequest portalSetRegionRequest() {
        return new UrlRequest(portalSetRegionUrl());
    }

    public static UrlRequest providerCategoriesRequest(String providerId) {
        return new UrlRequest(providersBaseUrl() + "/" + providerId + "/categories");
    }

    public static UrlRequest scoreRulesRequest() {
        return new UrlRequest(scoreRulesUrl());
    }

    public static String spUnlikeUrl() {
        return apiRootUrl() + "sp/unlike";
    }

    public static UrlRequest ticketRemindRequest() {
        return new UrlRequest(ticketRemindUrl());
    }

    public static UrlRequest userAsInfoRequest() {
        return new UrlRequest(userAsInfoUrl());
    }

    public static String scoreSignInfoUrl() {
        return apiRootUrl() + "score/signInfo";
    }

    public static String welvivoJobRefreshUrl() {
        return welvivoBaseUrl() + "job/refresh";
    }

    public static String activeUrl() {
        return apiRootUrl() + "active";
    }

    public static UrlRequest articleHotRequest() {
        return new UrlRequest(articleHotUrl());
    }

    public static UrlRequest clipImagesRequest() {
        return new UrlRequest(clipImagesUrl());
    }

    public static String couponEditUrl() {
        return apiRootUrl() + "coupon/edit";
    }

    public static String discoverUsersUrl() {
        return apiRootUrl() + "discover/users";
    }

    public static UrlRequest commitmentInfoRequest() {
        return new UrlRequest(commitmentInfoUrl());
    }

    public static String mpWhiteUserUrl() {
        return apiRootUrl() + "mp/getWhiteMPUser";
    }

    public static UrlRequest immVideoListRequest() {
        return new UrlRequest(apiRootUrl() + "video/immVideoList");
    }

    public static String memberCodeLoginUrl() {
        return apiRootUrl() + "member/codeLogin";
    }

    public static String myLikedUrl() {
        return apiRootUrl() + "my/liked";
    }

    public static UrlRequest orderOpenMemberRequest() {
        return new UrlRequest(orderOpenMemberUrl());
    }

    public static String portalStartupUrl() {
        return apiRootUrl() + "portal/startup";
    }

    /**
     * This base is shared by providersRequest (bare), providerCategoriesRequest,
     * providerProductsRequest and providerAppIdRequest, each of which adds "/" and its own
     * segments.
     */
    public static String providersBaseUrl() {
        return callBaseUrl() + "providers";
    }

    public static String userSearchAtUsersUrl() {
        return apiRootUrl() + "user/searchAtUsers";
    }

    public static UrlRequest spUnlikeRequest() {
        return new UrlRequest(spUnlikeUrl());
    }

    public static String ticketRemoveClerkUrl() {
        return apiRootUrl() + "ticket/removeClerk";
    }

    public static String userBasicUrl() {
        return apiRootUrl() + "user/basic";
    }

    public static UrlRequest scoreSignInfoRequest() {
        return new UrlRequest(scoreSignInfoUrl());
    }

    public static String welvivoJobSaveUrl() {
        return welvivoBaseUrl() + "job/save";
    }

    public static String adCallbackUrl() {
        return apiRootUrl() + "ad/adcb";
    }

    public static String searchDocRecoKeywordUrl() {
        return apiRootUrl() + "search/docRecoKeyword";
    }

    public static String clipItemsUrl() {
        return apiRootUrl() + "clip/items";
    }

    public static UrlRequest couponEditRequest() {
        return new UrlRequest(couponEditUrl());
    }

    public static UrlRequest discoverUsersRequest() {
        return new UrlRequest(discoverUsersUrl());
    }

    public static String commonTemplateListUrl() {
        return apiRootUrl() + "app/getCommonTemplateList";
    }

    public static String bigcityGotoNextUrl() {
        return apiRootUrl() + "bigcity/gotoNext";
    }

    public static UrlRequest userInformRequest() {
        return new UrlRequest(userInformUrl());
    }

    public static UrlRequest memberCodeLoginRequest() {
        return new UrlRequest(memberCodeLoginUrl());
    }

    public static UrlRequest myLikedRequest() {
        return new UrlRequest(myLikedUrl());
    }

    public static String orderOrderUrl() {
        return apiRootUrl() + "order/order";
    }

    public static UrlRequest portalStartupRequest() {
        return new UrlRequest(portalStartupUrl());
    }

    public static UrlRequest providerProductsRequest(String providerId) {
        return new UrlRequest(providersBaseUrl() + "/" + providerId + "/products");
    }

    public static String welvivoSearchCompanyUrl() {
        return welvivoBaseUrl() + "searchCompany";
    }

    public static UrlRequest subjectDetailRequest() {
        return new UrlRequest(apiRootUrl() + "subject/detail");
    }

    public static UrlRequest ticketRemoveClerkRequest() {
        return new UrlRequest(ticketRemoveClerkUrl());
    }

    public static String userBindUrl() {
        return apiRootUrl() + "user/bind";
    }

    public static String scoreSignLogUrl() {
        return apiRootUrl() + "score/signLog";
    }

    public static String welvivoJobSetStatusUrl() {
        return welvivoBaseUrl() + "job/setStatus";
    }

    public static String adUrl() {
        return apiRootUrl() + "ad";
    }

    public static String articleLikeCommentUrl() {
        return apiRootUrl() + "article/likeComment";
    }

    public static String clipItemsNewUrl() {
        return apiRootUrl() + "clip/itemsNew";
    }

    public static String couponGetUrl() {
        return apiRootUrl() + "coupon/get";
    }

    public static String grabAgreeUrl() {
        return apiRootUrl() + "grab/agree";
    }

    public static UrlRequest communityInfoRequest() {
        return new UrlRequest(apiRootUrl() + "face/community/getCommunityInfo");
    }

    public static UrlRequest bigcityGotoNextRequest() {
        return new UrlRequest(bigcityGotoNextUrl());
    }

    public static UrlRequest userInformReasonsRequest() {
        return new UrlRequest(userInformReasonsUrl());
    }

    public static String memberConfirmUrl() {
        return apiRootUrl() + "member/confirm";
    }

    public static String myMembersUrl() {
        return apiRootUrl() + "my/members";
    }

    public static UrlRequest orderOrderRequest() {
        return new UrlRequest(orderOrderUrl());
    }

    public static String clipPostUrl() {
        return apiRootUrl() + "clip/post";
    }

    public static UrlRequest providersRequest() {
        return new UrlRequest(providersBaseUrl());
    }

    public static String searchArticleUrl() {
        return apiRootUrl() + "search/article";
    }

    public static String subjectDetailUrl() {
        return apiRootUrl() + "subject/detail";
    }

    public static String ticketReportUrl() {
        return apiRootUrl() + "ticket/report";
    }

    public static UrlRequest userBindRequest() {
        return new UrlRequest(userBindUrl());
    }

    public static UrlRequest scoreSignLogRequest() {
        return new UrlRequest(scoreSignLogUrl());
    }

    public static String welvivoOpUrl() {
        return welvivoBaseUrl() + "op";
    }

    public static UrlRequest adRequest() {
        return new UrlRequest(adUrl());
    }

    public static UrlRequest articleLikeCommentRequest() {
        return new UrlRequest(articleLikeCommentUrl());
    }

    public static UrlRequest clipItemsNewRequest() {
        return new UrlRequest(clipItemsNewUrl());
    }

    public static UrlRequest couponGetRequest() {
        return new UrlRequest(couponGetUrl());
    }

    public static UrlRequest grabAgreeRequest() {
        return new UrlRequest(grabAgreeUrl());
    }

    public static String appCompConfigUrl() {
        return apiRootUrl() + "app/getCompConfig";
    }

    public static String grabApplyUrl() {
        return apiRootUrl() + "grab/apply";
    }

    /**
     * This builds at call time the same path the inviteMicUrl field fixed at class load. After a
     * host change the method follows the new host and the field does not.
     */
    public static String onliveInviteMicUrl() {
        return apiRootUrl() + "onlive/room/inviteMic";
    }

    public static UrlRequest memberConfirmRequest() {
        return new UrlRequest(memberConfirmUrl());
    }

    public static UrlRequest myMembersRequest() {
        return new UrlRequest(myMembersUrl());
    }

    public static String orderOrdersUrl() {
        return apiRootUrl() + "order/orders";
    }

    public static UrlRequest clipPostRequest() {
        return new UrlRequest(clipPostUrl());
    }

    public static UrlRequest providerAppIdRequest(String providerId, String appId) {
        return new UrlRequest(providersBaseUrl() + "/" + providerId + "/app_id/" + appId);
    }

    public static String expertSearchUrl() {
        return apiRootUrl() + "expert/searchExpert";
    }

    public static UrlRequest subjectFollowRequest() {
        return new UrlRequest(apiRootUrl() + "subject/follow");
    }

    public static UrlRequest ticketReportRequest() {
        return new UrlRequest(ticketReportUrl());
    }

    public static String userClickActionUrl() {
        return apiRootUrl() + "user/userClickAction";
    }

    public static String scoreSignLogsUrl() {
        return apiRootUrl() + "score/signLogs";
    }

    public static String welvivoResumeHisUrl() {
        return welvivoBaseUrl() + "resume/his";
    }

    public static String articleAdViewUrl() {
        return apiRootUrl() + "article/adView";
    }

    public static String articleLikeUrl() {
        return apiRootUrl() + "article/like";
    }

    public static UrlRequest clipItemsRequest() {
        return new UrlRequest(clipItemsUrl());
    }

    public static String couponInfoUrl() {
        return apiRootUrl() + "coupon/info";
    }

    public static String appBaseUrl() {
        return schemePrefix + appHost() + "/";
    }

    public static String couponShareImageUrl() {
        return apiRootUrl() + "coupon/shareImage";
    }

    public static UrlRequest grabApplyRequest() {
        return new UrlRequest(grabApplyUrl());
    }

    public static String redPacketFindUrl() {
        return apiRootUrl() + "redPacket/find";
    }

    public static String memberCreateUrl() {
        return apiRootUrl() + "member/create";
    }

    public static String userMyWalletUrl() {
        return apiRootUrl() + "user/myWallet";
    }

    public static UrlRequest orderOrdersRequest() {
        return new UrlRequest(orderOrdersUrl());
    }

    public static String privacyPolicyUrl() {
        return apiRootUrl() + "user/privacyPolicy";
    }

    public static UrlRequest tracePushRequest() {
        return new UrlRequest(logBaseUrl() + "trace/push");
    }

    public static UrlRequest searchFoundRequest() {
        return new UrlRequest(searchFoundUrl());
    }

    public static UrlRequest subjectFollowsRequest() {
        return new UrlRequest(apiRootUrl() + "subject/follows");
    }

    public static String ticketScanTicketUrl() {
        return apiRootUrl() + "ticket/scannTicket";
    }

    public static String userClickUrl() {
        return apiRootUrl() + "user/click";
    }

    public static UrlRequest scoreSignLogsRequest() {
        return new UrlRequest(scoreSignLogsUrl());
    }

    public static String welvivoResumeItemsUrl() {
        return welvivoBaseUrl() + "resume/items";
    }

    public static UrlRequest articleAdViewRequest() {
        return new UrlRequest(articleAdViewUrl());
    }

    public static UrlRequest articleLikeRequest() {
        return new UrlRequest(articleLikeUrl());
    }

    public static String clipTagsUrl() {
        return apiRootUrl() + "clip/tags";
    }

    public static UrlRequest couponInfoRequest() {
        return new UrlRequest(couponInfoUrl());
    }

    /**
     * This reads qlHost on each call and adds a trailing slash. qlApiBaseUrl appends "api/" to it.
     */
    public static String qlBaseUrl() {
        return schemePrefix + qlHost + "/";
    }

    public static String subjectDefaultUrl() {
        return apiRootUrl() + "subject/getDefaultSubject";
    }

    public static String grabShowUrl() {
        return qlApiBaseUrl() + "grab/show";
    }

    public static UrlRequest redPacketFindRequest() {
        return new UrlRequest(redPacketFindUrl());
    }

    public static UrlRequest memberCreateRequest() {
        return new UrlRequest(memberCreateUrl());
    }

    /**
     * This host is a literal, and only schemePrefix changes this base. portalAuthZeroUrl and
     * portalAuthOneUrl append to it.
     */
    public static String portalBaseUrl() {
        return schemePrefix + "portal.appmaker.example/";
    }

    public static String orderPayResultUrl() {
        return apiRootUrl() + "order/payResult";
    }

    public static String accountHistoryUrl() {
        return apiRootUrl() + "account/history";
    }

    /**
     * The upload host is a literal, unaffected by any host field here.
     */
    public static String uploadBaseUrl() {
        return schemePrefix + "upload.qiniup.com/";
    }

    public static String searchFoundUrl() {
        return apiRootUrl() + "search/searchFound";
    }

    public static UrlRequest subjectHomeRequest() {
        return new UrlRequest(apiRootUrl() + "subject/home");
    }

    public static UrlRequest ticketScanTicketRequest() {
        return new UrlRequest(ticketScanTicketUrl());
    }

    public static UrlRequest userClickRequest() {
        return new UrlRequest(userClickUrl());
    }

    public static String userRemindUrl() {
        return apiRootUrl() + "user/remind";
    }

    /**
     * The returned string ends with "userId=", so the caller appends the user id directly. For id
     * "7" outside the test environment the full address ends in "...preview?view=1p&userId=7".
     */
    public static String memberPreviewUrl() {
        // AppConfig.isTestEnv is read on every call, so the answer follows the flag at call time.
        if (AppConfig.isTestEnv) {
            return schemePrefix + "testex.api.staging.example/welvivo/member/preview?view=1p&userId=";
        }
        return schemePrefix + "ex.cityhub.example/welvivo/member/preview?view=1p&userId=";
    }

    public static UrlRequest providerCallsRequest(String providerId) {
        return new UrlRequest(callBaseUrl() + "providers/" + providerId + "/calls");
    }

    public static UrlRequest articleRecommendRequest() {
        return new UrlRequest(apiRootUrl() + "article/recommendArticle");
    }

    public static UrlRequest clipTagsRequest() {
        return new UrlRequest(clipTagsUrl());
    }

    public static String couponInstUrl() {
        return apiRootUrl() + "coupon/inst";
    }

    public static String logBaseUrl() {
        return schemePrefix + logHost + "/";
    }

    public static String diversionTagsUrl() {
        return apiRootUrl() + "diversion/getDiversTags";
    }

    public static UrlRequest grabShowRequest() {
        return new UrlRequest(grabShowUrl());
    }

    public static String bigcityIsInMainAreaUrl() {
        return apiRootUrl() + "bigcity/isInMainArea";
    }

    public static String memberInfoUrl() {
        return apiRootUrl() + "member/info";
    }

    /**
     * The host text is written out here rather than read from qnHost, and the "img/" segment
     * separates these urls from plain imageBaseUrl keys. toImageUrl and toSizedImageUrl pick this
     * base only for keys containing "@".
     */
    public static String qnImageBaseUrl() {
        return schemePrefix + "qn.cityhub.example/img/";
    }

    public static UrlRequest orderPayResultRequest() {
        return new UrlRequest(orderPayResultUrl());
    }

    public static UrlRequest accountHistoryRequest() {
        return new UrlRequest(accountHistoryUrl());
    }

    public static String imageBaseUrl() {
        return schemePrefix + qnHost + "/";
    }

    public static UrlRequest secondHandSearchRequest() {
        return new UrlRequest(apiRootUrl() + "secondHand/searchSecondHands");
    }

    public static UrlRequest subjectItemsRequest() {
        return new UrlRequest(apiRootUrl() + "subject/subjectItems");
    }

    public static String ticketSpikeStatusUrl() {
        return apiRootUrl() + "ticket/ticketSpikeStatus";
    }

    public static String userCommentArticlesUrl() {
        return apiRootUrl() + "user/commentArticles";
    }

    public static UrlRequest userRemindRequest() {
        return new UrlRequest(userRemindUrl());
    }

    public static String welvivoResumeSaveNewUrl() {
        return welvivoBaseUrl() + "resume/saveNew";
    }

    public static UrlRequest productAddReviewRequest() {
        return new UrlRequest(productAddReviewUrl());
    }

    public static String articleResetUrl() {
        return apiRootUrl() + "article/reset";
    }

    /**
     * This builds the same path as the closeRoomUrl field, but from the current hosts.
     */
    public static String onliveCloseRoomUrl() {
        return apiRootUrl() + "onlive/room/closeRoom";
    }

    public static UrlRequest couponInstRequest() {
        return new UrlRequest(couponInstUrl());
    }

    public static String appOriginUrl() {
        return schemePrefix + appHost();
    }

    public static String bigcityFirstLevelAreaUrl() {
        return apiRootUrl() + "bigcity/getFirstLevelArea";
    }

    public static String grabCancelUrl() {
        return apiRootUrl() + "grab/cancel";
    }

    public static String issueUrl() {
        return apiRootUrl() + "issue";
    }

    public static UrlRequest memberInfoRequest() {
        return new UrlRequest(memberInfoUrl());
    }

    public static String userNewTaskUrl() {
        return apiRootUrl() + "user/newTask";
    }

    public static String orderPlaceUrl() {
        return apiRootUrl() + "order/place";
    }

    public static String productApplyClipUrl() {
        return apiRootUrl() + "product/applyClip";
    }

    public static UrlRequest clipSubscribeStatusRequest() {
        return new UrlRequest(apiRootUrl() + "userSubscribe/queryClipSubscribeStatus");
    }

    public static String subjectSearchUrl() {
        return apiRootUrl() + "subject/search";
    }

    public static UrlRequest subjectListRequest() {
        return new UrlRequest(apiRootUrl() + "subject/list");
    }

    public static UrlRequest ticketSpikeStatusRequest() {
        return new UrlRequest(ticketSpikeStatusUrl());
    }

    public static UrlRequest userCommentArticlesRequest() {
        return new UrlRequest(userCommentArticlesUrl());
    }

    public static UrlRequest userSignRequest() {
        return new UrlRequest(userSignUrl());
    }

    public static String welvivoResumeUpdateCateUrl() {
        return welvivoBaseUrl() + "resume/updateCate";
    }

    public static String productAddReviewUrl() {
        return apiRootUrl() + "product/addReview";
    }

    public static UrlRequest articleResetRequest() {
        return new UrlRequest(articleResetUrl());
    }

    public static UrlRequest tracePayRequest() {
        return new UrlRequest(logBaseUrl() + "trace/pay");
    }

    public static String couponMyUrl() {
        return apiRootUrl() + "coupon/my";
    }

    /**
     * There is no trailing slash, unlike mallBaseUrl(). mallPointsProductUrl relies on its path
     * argument to supply one.
     */
    public static String mallPointsBaseUrl() {
        return schemePrefix + mallPointsHost;
    }

    public static String grabRulesUrl() {
        return apiRootUrl() + "grab/rules";
    }

    public static UrlRequest grabCancelRequest() {
        return new UrlRequest(grabCancelUrl());
    }

    public static UrlRequest issueRequest() {
        return new UrlRequest(issueUrl());
    }

    public static String memberSetPwdUrl() {
        return apiRootUrl() + "member/setPwd";
    }

    public static String notifySendRedPacketUrl() {
        return apiRootUrl() + "user/notifySendRedPacket";
    }

    public static UrlRequest orderPlaceRequest() {
        return new UrlRequest(orderPlaceUrl());
    }

    public static UrlRequest productApplyClipRequest() {
        return new UrlRequest(productApplyClipUrl());
    }

    public static String rcRenewUrl() {
        return apiRootUrl() + "rc/renew";
    }

    public static UrlRequest subjectSearchRequest() {
        return new UrlRequest(subjectSearchUrl());
    }

    public static String subjectVideosUrl() {
        return apiRootUrl() + "subject/queryVideos";
    }

    public static String redPacketGetUrl() {
        return apiRootUrl() + "redPacket/get";
    }

    public static String userCommentsUrl() {
        return apiRootUrl() + "user/comments";
    }

    public static String userTaskUrl() {
        return apiRootUrl() + "user/task";
    }

    public static String welvivoTelUrl() {
        return welvivoBaseUrl() + "tel";
    }

    public static UrlRequest mpAddTalkAboutRequest() {
        return new UrlRequest(apiRootUrl() + "mp/addTalkAbout");
    }

    public static String articleSharedUsersUrl() {
        return apiRootUrl() + "article/sharedUsers";
    }

    public static UrlRequest commentsToMeRequest() {
        return new UrlRequest(commentsToMeUrl());
    }

    public static UrlRequest couponMyRequest() {
        return new UrlRequest(couponMyUrl());
    }

    /**
     * This reads mallHost on each call and ends with "/". mallRecommendUrl appends "api/rest/..."
     * to it.
     */
    public static String mallBaseUrl() {
        return schemePrefix + mallHost + "/";
    }

    public static UrlRequest grabRulesRequest() {
        return new UrlRequest(grabRulesUrl());
    }

    public static String grabGrabUrl() {
        return qlApiBaseUrl() + "grab/grab";
    }

    public static String jobCategoryUrl() {
        return apiRootUrl() + "job/category";
    }

    public static UrlRequest memberSetPwdRequest() {
        return new UrlRequest(memberSetPwdUrl());
    }

    public static String mpOpenTalkUrl() {
        return apiRootUrl() + "mp/openTalk";
    }

    public static String orderPostUrl() {
        return apiRootUrl() + "order/post";
    }

    public static String productClipUrl() {
        return apiRootUrl() + "product/clip";
    }

    public static UrlRequest rcRenewRequest() {
        return new UrlRequest(rcRenewUrl());
    }

    public static String searchTipsKeyUrl() {
        return apiRootUrl() + "search/tipsKey";
    }

    public static UrlRequest subjectUnfollowRequest() {
        return new UrlRequest(apiRootUrl() + "subject/unfollow");
    }

    public static UrlRequest redPacketGetRequest() {
        return new UrlRequest(redPacketGetUrl());
    }

    public static UrlRequest userCommentsRequest() {
        return new UrlRequest(userCommentsUrl());
    }

    public static String userUnfollowUrl() {
        return apiRootUrl() + "user/unfollow";
    }

    public static String addressesAreasUrl() {
        return callBaseUrl() + "addresses/areas";
    }

    public static UrlRequest articleSharedUsersRequest() {
        return new UrlRequest(articleSharedUsersUrl());
    }

    public static String commentsToMeUrl() {
        return apiRootUrl() + "user/commentsToMe";
    }

    public static String couponRemoveUrl() {
        return apiRootUrl() + "coupon/remove";
    }

    public static String callBaseUrl() {
        return schemePrefix + callHost + "/";
    }

    /**
     * This lives directly under appBaseUrl, so the path is "app/as/init" without the "api/"
     * segment. asLogUrl, in contrast, goes through apiRootUrl.
     */
    public static String asInitUrl() {
        return appBaseUrl() + "app/as/init";
    }

    public static UrlRequest grabGrabRequest() {
        return new UrlRequest(grabGrabUrl());
    }

    public static String jobItemCategoryUrl() {
        return apiRootUrl() + "job/itemCategory";
    }

    public static String memberSendSmsUrl() {
        return apiRootUrl() + "member/sendSms";
    }

    /**
     * Like asInitUrl, this sits under appBaseUrl with no "api/" segment.
     */
    public static String asTestDeviceUrl() {
        return appBaseUrl() + "app/as/testDevice";
    }

    public static UrlRequest orderPostRequest() {
        return new UrlRequest(orderPostUrl());
    }

    public static UrlRequest productClipRequest() {
        return new UrlRequest(productClipUrl());
    }

    public static String rcTokenUrl() {
        return apiRootUrl() + "rc/token";
    }

    public static UrlRequest searchTipsKeyRequest() {
        return new UrlRequest(searchTipsKeyUrl());
    }

    public static String talentAgreeUrl() {
        return apiRootUrl() + "talent/agree";
    }

    /**
     * This builds inline the same string romeoAttentionUserUrl() returns.
     */
    public static UrlRequest romeoAttentionUserRequest() {
        return new UrlRequest(romeoBaseUrl() + "userInfo/attentionUser");
    }

    public static String userContactUrl() {
        return apiRootUrl() + "user/contact";
    }

    public static UrlRequest userUnfollowRequest() {
        return new UrlRequest(userUnfollowUrl());
    }

    public static UrlRequest addressesAreasRequest() {
        return new UrlRequest(addressesAreasUrl());
    }

    public static String articleStarUrl() {
        return apiRootUrl() + "article/star";
    }

    public static String commitmentInfoUrl() {
        return apiRootUrl() + "product/getCommitmentInfo";
    }

    public static String couponRemoveInstUrl() {
        return apiRootUrl() + "coupon/removeInst";
    }

    /**
     * This returns appBaseUrl() unchanged, so the two are interchangeable. appTokenUrl builds on
     * this name.
     */
    public static String appRootUrl() {
        return appBaseUrl();
    }

    public static UrlRequest asInitRequest() {
        return new UrlRequest(asInitUrl());
    }

    public static String grabPayParamsUrl() {
        return apiRootUrl() + "grab/getPayParams";
    }

    public static String jobRecommendItemUrl() {
        return apiRootUrl() + "job/recommendItem";
    }

    public static UrlRequest memberSendSmsRequest() {
        return new UrlRequest(memberSendSmsUrl());
    }

    public static String onliveRoomVideoUrl() {
        return apiRootUrl() + "onlive/room/video";
    }

    public static String orderRemoveItemUrl() {
        return apiRootUrl() + "order/removeItem";
    }

    public static String productClipsUrl() {
        return apiRootUrl() + "product/clips";
    }

    public static UrlRequest rcTokenRequest() {
        return new UrlRequest(rcTokenUrl());
    }

    public static UrlRequest searchArticleRequest() {
        return new UrlRequest(searchArticleUrl());
    }

    public static String talentHomePageUrl() {
        return apiRootUrl() + "talent/talentHomePage";
    }

    public static String tabloidVoteUrl() {
        return apiRootUrl() + "tabloid/vote";
    }

    public static UrlRequest userContactRequest() {
        return new UrlRequest(userContactUrl());
    }

    public static String userUpdateDescUrl() {
        return apiRootUrl() + "user/updateDesc";
    }

    public static String accountAdvertEntryUrl() {
        return apiRootUrl() + "account/advertEntry";
    }

    public static UrlRequest articleStarRequest() {
        return new UrlRequest(articleStarUrl());
    }

    public static String contribConfirmUrl() {
        return apiRootUrl() + "contrib/confirm";
    }

    public static UrlRequest couponRemoveInstRequest() {
        return new UrlRequest(couponRemoveInstUrl());
    }

    public static String localEditServiceUrl() {
        return localApiBaseUrl() + "localService/editService";
    }

    public static String helpUserHelpInfoUrl() {
        return apiRootUrl() + "helpUser/getHelpInfo";
    }

    public static UrlRequest grabPayParamsRequest() {
        return new UrlRequest(grabPayParamsUrl());
    }

    public static String jobResumeUrl() {
        return apiRootUrl() + "job/resume";
    }

    public static String memberVerifyUrl() {
        return apiRootUrl() + "member/verify";
    }

    /**
     * This builds the same path the muteUserUrl field fixed at class load, but from the current
     * hosts.
     */
    public static String onliveMuteUserUrl() {
        return apiRootUrl() + "onlive/room/muteUser";
    }

    public static UrlRequest orderRemoveItemRequest() {
        return new UrlRequest(orderRemoveItemUrl());
    }

    public static UrlRequest productClipsRequest() {
        return new UrlRequest(productClipsUrl());
    }

    public static String jobRecommendCategoryUrl() {
        return apiRootUrl() + "job/recommendCategory";
    }

    public static String secondHandAllTypesUrl() {
        return apiRootUrl() + "secondHand/getAllSecondHandTypes";
    }

    public static String talentRankUrl() {
        return apiRootUrl() + "talent/talentRank";
    }

    public static String tokenDataUrl() {
        return apiRootUrl() + "token/data";
    }

    public static String userFeedsUrl() {
        return apiRootUrl() + "user/feeds";
    }

    public static UrlRequest userUpdateDescRequest() {
        return new UrlRequest(userUpdateDescUrl());
    }

    public static String onliveAgreeApplyMicUrl() {
        return apiRootUrl() + "onlive/room/agreeApplyMic";
    }

    public static String articleTradeUrl() {
        return apiRootUrl() + "article/trade";
    }

    public static UrlRequest contribConfirmRequest() {
        return new UrlRequest(contribConfirmUrl());
    }

    public static UrlRequest couponRemoveRequest() {
        return new UrlRequest(couponRemoveUrl());
    }

    public static UrlRequest localEditServiceRequest() {
        return new UrlRequest(localEditServiceUrl());
    }

    /**
     * This is the single place the app host is read. Everything under appBaseUrl, such as api,
     * romeo, welvivo, local, login and auth urls, goes through this method.
     */
    public static String appHost() {
        return appHostName;
    }

    public static String grabListUrl() {
        return apiRootUrl() + "grab/list";
    }

    /**
     * This matches the enterRoomUrl field while the hosts are unchanged since class load.
     */
    public static String onliveEnterRoomUrl() {
        return apiRootUrl() + "onlive/room/enterRoom";
    }

    public static UrlRequest memberVerifyRequest() {
        return new UrlRequest(memberVerifyUrl());
    }

    public static String orderCancelUrl() {
        return apiRootUrl() + "order/cancel";
    }

    public static String orderRemoveMemberUrl() {
        return apiRootUrl() + "order/removeMember";
    }

    public static String productInfoUrl() {
        return apiRootUrl() + "product/info";
    }

    public static String expertRecommendKeyUrl() {
        return apiRootUrl() + "expert/recommendKey";
    }

    public static UrlRequest secondHandAllTypesRequest() {
        return new UrlRequest(secondHandAllTypesUrl());
    }

    public static String userTaskGroupUrl() {
        return schemePrefix + tzHost + "/plugins/userTask/taskGroup";
    }

    public static UrlRequest tokenDataRequest() {
        return new UrlRequest(tokenDataUrl());
    }

    public static UrlRequest userFeedsRequest() {
        return new UrlRequest(userFeedsUrl());
    }

    public static String userUpdateUrl() {
        return apiRootUrl() + "user/update";
    }

    public static String userExtUrl() {
        return apiRootUrl() + "user/getUserExt";
    }

    public static String appDistrictInfoUrl() {
        return apiRootUrl() + "app/appDistrictInfo";
    }

    public static UrlRequest articleTradeRequest() {
        return new UrlRequest(articleTradeUrl());
    }

    public static String contribActivityUrl() {
        return apiRootUrl() + "contrib/activity";
    }

    public static String couponShopUrl() {
        return apiRootUrl() + "coupon/shop";
    }

    public static String clipEditTextUrl() {
        return apiRootUrl() + "clip/editText";
    }

    public static String userInteractionUrl() {
        return apiRootUrl() + "user/interaction";
    }

    public static UrlRequest grabListRequest() {
        return new UrlRequest(grabListUrl());
    }

    /**
     * This matches the userOnMicUrl field until a host field changes.
     */
    public static String onliveUserOnMicUrl() {
        return apiRootUrl() + "onlive/room/userOnMic";
    }

    public static String messagesToMeUrl() {
        return apiRootUrl() + "user/messagesToMe";
    }

    public static UrlRequest orderCancelRequest() {
        return new UrlRequest(orderCancelUrl());
    }

    public static UrlRequest orderRemoveMemberRequest() {
        return new UrlRequest(orderRemoveMemberUrl());
    }

    public static UrlRequest productInfoRequest() {
        return new UrlRequest(productInfoUrl());
    }

    public static String redPacketAddUrl() {
        return apiRootUrl() + "redPacket/add";
    }

    public static String secondHandPortalDataUrl() {
        return apiRootUrl() + "secondHand/portalData";
    }

    public static String userTaskListUrl() {
        return apiRootUrl() + "user/taskList";
    }

    public static String tokenDisableUrl() {
        return apiRootUrl() + "token/disable";
    }

    public static String userFollowUrl() {
        return apiRootUrl() + "user/follow";
    }

    public static UrlRequest userUpdateRequest() {
        return new UrlRequest(userUpdateUrl());
    }

    public static UrlRequest userExtRequest() {
        return new UrlRequest(userExtUrl());
    }

    public static UrlRequest appDistrictInfoRequest() {
        return new UrlRequest(appDistrictInfoUrl());
    }

    public static String asLogUrl() {
        return apiRootUrl() + "as/log";
    }

    public static UrlRequest contribActivityRequest() {
        return new UrlRequest(contribActivityUrl());
    }

    public static UrlRequest couponShopRequest() {
        return new UrlRequest(couponShopUrl());
    }

    public static UrlRequest clipEditTextRequest() {
        return new UrlRequest(clipEditTextUrl());
    }

    public static String userInteractionCountUrl() {
        return apiRootUrl() + "user/interactionCount";
    }

    public static String grabPayResultUrl() {
        return apiRootUrl() + "grab/payResult";
    }

    public static String keywordCategoryUrl() {
        return apiRootUrl() + "keywordTagApi/getCategory";
    }

    public static UrlRequest messagesToMeRequest() {
        return new UrlRequest(messagesToMeUrl());
    }

    public static String orderConfirmUrl() {
        return apiRootUrl() + "order/confirm";
    }

    public static String orderSetCashPayUrl() {
        return apiRootUrl() + "order/setCashPay";
    }

    public static String productListClipsUrl() {
        return apiRootUrl() + "product/listClips";
    }

    public static UrlRequest redPacketAddRequest() {
        return new UrlRequest(redPacketAddUrl());
    }

    public static UrlRequest secondHandPortalDataRequest() {
        return new UrlRequest(secondHandPortalDataUrl());
    }

    /**
     * This returns a scheme literal, not a url, and the colon is included. baiduMapScheme's value
     * has none, so callers join the two differently.
     */
    public static String telScheme() {
        return "tel:";
    }

    public static String tokenUrl() {
        return apiRootUrl() + "token";
    }

    public static UrlRequest userFollowRequest() {
        return new UrlRequest(userFollowUrl());
    }

    public static String userAtsUrl() {
        return apiRootUrl() + "user/ats";
    }

    public static UrlRequest providerOrderAcceptRequest(String orderId, String acceptKey) {
        return new UrlRequest(providerInOrdersUrl() + "/" + orderId + "/accept?accept_key=" + acceptKey);
    }

    public static String appStatusChangeUrl() {
        return apiRootUrl() + "app/appStatusChange";
    }

    public static UrlRequest asLogRequest() {
        return new UrlRequest(asLogUrl());
    }

    public static String contribBlockUrl() {
        return apiRootUrl() + "contrib/block";
    }

    public static String couponUpdateParamUrl() {
        return apiRootUrl() + "coupon/updateParam";
    }

    public static String onliveEffectListUrl() {
        return apiRootUrl() + "onlive/video/effectList";
    }

    /**
     * This matches the roomViewersUrl field while the hosts are unchanged since class load.
     */
    public static String onliveViewersUrl() {
        return apiRootUrl() + "onlive/room/viewers";
    }

    public static UrlRequest grabPayResultRequest() {
        return new UrlRequest(grabPayResultUrl());
    }

    public static String onliveRemoveRoomUrl() {
        return apiRootUrl() + "onlive/room/romveRoom";
    }

    public static String mpApplyUrl() {
        return apiRootUrl() + "mp/apply";
    }

    public static UrlRequest orderConfirmRequest() {
        return new UrlRequest(orderConfirmUrl());
    }

    public static UrlRequest orderSetCashPayRequest() {
        return new UrlRequest(orderSetCashPayUrl());
    }

    public static UrlRequest productListClipsRequest() {
        return new UrlRequest(productListClipsUrl());
    }

    public static String redPacketDetailUrl() {
        return apiRootUrl() + "redPacket/redPacketDetail";
    }

    public static String secondHandReExposedUrl() {
        return apiRootUrl() + "secondHand/reExposed";
    }

    public static String telSendSmsUrl() {
        return apiRootUrl() + "tel/sendSms";
    }

    public static String tokenEnableUrl() {
        return apiRootUrl() + "token/enable";
    }

    public static String userFollowsUrl() {
        return apiRootUrl() + "user/follows";
    }

    public static String userWhoViewMeUrl() {
        return apiRootUrl() + "user/whoViewMe";
    }

    public static UrlRequest accountAddressDefaultRequest(String addressId) {
        return new UrlRequest(accountAddressesUrl() + "/" + addressId + "/default");
    }

    public static UrlRequest appStatusChangeRequest() {
        return new UrlRequest(appStatusChangeUrl());
    }

    public static String userAtUsersUrl() {
        return apiRootUrl() + "user/atUsers";
    }

    public static UrlRequest contribBlockRequest() {
        return new UrlRequest(contribBlockUrl());
    }

    public static UrlRequest couponUpdateParamRequest() {
        return new UrlRequest(couponUpdateParamUrl());
    }

    public static String appEventFinishUrl() {
        return apiRootUrl() + "app/eventFinish";
    }

    public static String onliveAuthUrl() {
        return apiRootUrl() + "onlive/auth";
    }

    public static String grabSettingsUrl() {
        return apiRootUrl() + "grab/settings";
    }

    /**
     * This builds the same path as the kickUserUrl field at call time.
     */
    public static String onliveKickUserUrl() {
        return apiRootUrl() + "onlive/room/kickUser";
    }

    public static UrlRequest mpApplyRequest() {
        return new UrlRequest(mpApplyUrl());
    }

    public static String orderCreateProductUrl() {
        return apiRootUrl() + "order/createProduct";
    }

    public static String orderSetOnlinePayUrl() {
        return apiRootUrl() + "order/setOnlinePay";
    }

    public static String productListUrl() {
        return apiRootUrl() + "product/list";
    }

    public static String redPacketListUrl() {
        return apiRootUrl() + "redPacket/list";
    }

    public static UrlRequest secondHandReExposedRequest() {
        return new UrlRequest(secondHandReExposedUrl());
    }

    public static String telVerifyCodeUrl() {
        return apiRootUrl() + "tel/verifyCode";
    }

    public static String appTokenUrl() {
        return appRootUrl() + "token";
    }

    public static UrlRequest userFollowsRequest() {
        return new UrlRequest(userFollowsUrl());
    }

    public static UrlRequest userWhoViewMeRequest() {
        return new UrlRequest(userWhoViewMeUrl());
    }

    /**
     * This base has no trailing slash. accountAddressRequest and accountAddressDefaultRequest add
     * "/" and an id.
     */
    public static String accountAddressesUrl() {
        return callBaseUrl() + "account/addresses";
    }

    public static String appBootUrl() {
        return apiRootUrl() + "app/appboot";
    }

    public static String portalAuthZeroUrl() {
        return portalBaseUrl() + "auth/0";
    }

    public static String contribByUserUrl() {
        return apiRootUrl() + "contrib/byUser";
    }

    public static String couponUseUrl() {
        return apiRootUrl() + "coupon/use";
    }

    public static String expertLikeUrl() {
        return apiRootUrl() + "expert/expertLike";
    }

    public static String onlivePeriodIndexUrl() {
        return apiRootUrl() + "onlive/sign/peroidIndex";
    }

    public static UrlRequest grabSettingsRequest() {
        return new UrlRequest(grabSettingsUrl());
    }

    public static String onliveLeaveRoomUrl() {
        return apiRootUrl() + "onlive/room/leaveRoom";
    }

    public static String mpAudioUrl() {
        return apiRootUrl() + "mp/audio";
    }

    public static UrlRequest orderCreateProductRequest() {
        return new UrlRequest(orderCreateProductUrl());
    }

    public static UrlRequest orderSetOnlinePayRequest() {
        return new UrlRequest(orderSetOnlinePayUrl());
    }

    public static UrlRequest productListRequest() {
        return new UrlRequest(productListUrl());
    }

    public static UrlRequest redPacketListRequest() {
        return new UrlRequest(redPacketListUrl());
    }

    public static String mpSendContactMsgUrl() {
        return apiRootUrl() + "mp/sendContactMsg";
    }

    public static String onliveTemplateListUrl() {
        return apiRootUrl() + "onlive/video/templateList";
    }

    public static UrlRequest appTokenRequest() {
        return new UrlRequest(appTokenUrl());
    }

    public static String heroShareTextUrl() {
        return apiRootUrl() + "share/heroShareText";
    }

    public static String killNewFeedUrl() {
        return apiRootUrl() + "user/killNewFeed";
    }

    public static UrlRequest accountAddressesRequest() {
        return new UrlRequest(accountAddressesUrl());
    }

    public static String appNaviUrl() {
        return apiRootUrl() + "app/navi";
    }

    public static String portalAuthOneUrl() {
        return portalBaseUrl() + "auth/1";
    }

    public static UrlRequest contribByUserRequest() {
        return new UrlRequest(contribByUserUrl());
    }

    public static UrlRequest couponUseRequest() {
        return new UrlRequest(couponUseUrl());
    }

    public static String expertsUrl() {
        return apiRootUrl() + "expert/experts";
    }

    public static String onliveUserInfoUrl() {
        return apiRootUrl() + "onlive/room/userInfo";
    }

    public static String grabSubscribeUrl() {
        return apiRootUrl() + "grab/subscribe";
    }

    /**
     * This matches the userDownMicUrl field while the hosts are unchanged.
     */
    public static String onliveUserDownMicUrl() {
        return apiRootUrl() + "onlive/room/userDownMic";
    }

    public static UrlRequest mpAudioRequest() {
        return new UrlRequest(mpAudioUrl());
    }

    public static String orderDefaultsUrl() {
        return apiRootUrl() + "order/defaults";
    }

    public static String orderShopsUrl() {
        return apiRootUrl() + "order/shops";
    }

    public static String productOfflineUrl() {
        return apiRootUrl() + "product/offline";
    }

    public static String refundApplyUrl() {
        return apiRootUrl() + "refund/apply";
    }

    public static String localServiceInfoUrl() {
        return localApiBaseUrl() + "localService/serviceInfo";
    }

    public static UrlRequest themeRequest() {
        return new UrlRequest(callBaseUrl() + "theme");
    }

    public static UrlRequest tokenRequest() {
        return new UrlRequest(tokenUrl());
    }

    public static UrlRequest heroShareTextRequest() {
        return new UrlRequest(heroShareTextUrl());
    }

    public static UrlRequest killNewFeedRequest() {
        return new UrlRequest(killNewFeedUrl());
    }

    public static UrlRequest accountAddressRequest(String addressId) {
        return new UrlRequest(accountAddressesUrl() + "/" + addressId);
    }

    public static UrlRequest appNaviRequest() {
        return new UrlRequest(appNaviUrl());
    }

    public static String userAvailableNameUrl() {
        return apiRootUrl() + "user/availableName";
    }

    public static String contribByMeUrl() {
        return apiRootUrl() + "contrib/byme";
    }

    public static String couponUsersUrl() {
        return apiRootUrl() + "coupon/users";
    }

    /**
     * This is appBaseUrl() + "ext/". extUrl appends any path to it directly, while extPathUrl
     * builds the same shape but returns "" for a blank name.
     */
    public static String extBaseUrl() {
        return appBaseUrl() + "ext/";
    }

    public static UrlRequest promoteLoginUiRequest() {
        return new UrlRequest(apiRootUrl() + "promote/loginUi/getLoginUiInfo");
    }

    public static UrlRequest grabSubscribeRequest() {
        return new UrlRequest(grabSubscribeUrl());
    }

    public static String welvivoJobJobItemsUrl() {
        return welvivoBaseUrl() + "job/jobItems";
    }

    public static String mpChatAdminUrl() {
        return apiRootUrl() + "mp/chatAdmin";
    }

    public static UrlRequest orderDefaultsRequest() {
        return new UrlRequest(orderDefaultsUrl());
    }

    public static UrlRequest orderShopsRequest() {
        return new UrlRequest(orderShopsUrl());
    }

    public static UrlRequest productOfflineRequest() {
        return new UrlRequest(productOfflineUrl());
    }

    public static UrlRequest refundApplyRequest() {
        return new UrlRequest(refundApplyUrl());
    }

    public static UrlRequest localServiceInfoRequest() {
        return new UrlRequest(localServiceInfoUrl());
    }

    public static String ticketAddClerkUrl() {
        return apiRootUrl() + "ticket/addClerk";
    }

    public static String topUpAddUrl() {
        return apiRootUrl() + "topUp/add";
    }

    public static String userInfoUrl() {
        return apiRootUrl() + "user/info";
    }

    public static String versionUrl() {
        return apiRootUrl() + "version";
    }

    public static String accountCategoriesUrl() {
        return callBaseUrl() + "account/categories";
    }

    public static String appCountsUrl() {
        return apiRootUrl() + "app/counts";
    }

    /**
     * The scheme name has no colon, unlike telScheme() and weixinScheme(), which both end in ":".
     */
    public static String baiduMapScheme() {
        return "baidumap";
    }

    public static UrlRequest contribByMeRequest() {
        return new UrlRequest(contribByMeUrl());
    }

    public static UrlRequest couponUsersRequest() {
        return new UrlRequest(couponUsersUrl());
    }

    public static String articleFeedViewUrl() {
        return apiRootUrl() + "article/feedView";
    }

    public static String redPacketMPUrl() {
        return apiRootUrl() + "redPacket/getMPRedPacket";
    }

    public static String grabResultUrl() {
        return apiRootUrl() + "grab/result";
    }

    public static String datingLikeCountsUrl() {
        return apiRootUrl() + "dating/likeCounts";
    }

    public static UrlRequest mpChatAdminRequest() {
        return new UrlRequest(mpChatAdminUrl());
    }

    public static String orderDeliveryUrl() {
        return apiRootUrl() + "order/getDelivery";
    }

    public static String orderSimpleUrl() {
        return apiRootUrl() + "order/simple";
    }

    public static String productPinUrl() {
        return apiRootUrl() + "product/pin";
    }

    public static String refundComplainUrl() {
        return apiRootUrl() + "refund/complain";
    }

    public static String serviceProductsBaseUrl() {
        return callBaseUrl() + "service_products";
    }

    public static UrlRequest ticketAddClerkRequest() {
        return new UrlRequest(ticketAddClerkUrl());
    }

    public static UrlRequest topUpAddRequest() {
        return new UrlRequest(topUpAddUrl());
    }

    public static UrlRequest userInfoRequest() {
        return new UrlRequest(userInfoUrl());
    }

    public static UrlRequest versionRequest() {
        return new UrlRequest(versionUrl());
    }

    public static UrlRequest accountCategoriesRequest() {
        return new UrlRequest(accountCategoriesUrl());
    }

    public static UrlRequest appCountsRequest() {
        return new UrlRequest(appCountsUrl());
    }

    public static String userInformUrl() {
        return apiRootUrl() + "user/inform";
    }

    public static String contribChangedUrl() {
        return apiRootUrl() + "contrib/changed";
    }

    public static String coverUrl() {
        return apiRootUrl() + "cover";
    }

    public static UrlRequest articleFeedViewRequest() {
        return new UrlRequest(articleFeedViewUrl());
    }

    public static UrlRequest redPacketMPRequest() {
        return new UrlRequest(redPacketMPUrl());
    }

    public static UrlRequest grabResultRequest() {
        return new UrlRequest(grabResultUrl());
    }

    public static String datingLikeListUrl() {
        return apiRootUrl() + "dating/likeList";
    }

    public static String mpClearUrl() {
        return apiRootUrl() + "mp/clear";
    }

    public static UrlRequest orderDeliveryRequest() {
        return new UrlRequest(orderDeliveryUrl());
    }

    public static UrlRequest orderSimpleRequest() {
        return new UrlRequest(orderSimpleUrl());
    }

    public static UrlRequest productPinRequest() {
        return new UrlRequest(productPinUrl());
    }

    public static UrlRequest refundComplainRequest() {
        return new UrlRequest(refundComplainUrl());
    }

    public static UrlRequest serviceProductsRequest() {
        return new UrlRequest(serviceProductsBaseUrl());
    }

    public static String ticketBuyUrl() {
        return apiRootUrl() + "ticket/buy";
    }

    public static UrlRequest traceActionRequest() {
        return new UrlRequest(logBaseUrl() + "trace/action");
    }

    public static String userLikesUrl() {
        return apiRootUrl() + "user/likes";
    }

    public static String articleViewUrl() {
        return apiRootUrl() + "article/view";
    }

    public static UrlRequest accountCategoryAppRequest(String categoryId) {
        return new UrlRequest(accountCategoriesUrl() + "/" + categoryId + "/app");
    }

    public static String appInfoUrl() {
        return apiRootUrl() + "app/info";
    }

    /**
     * articleCommentsUrl and itemCommentsUrl append their query strings to this url.
     */
    public static String articleBodyUrl() {
        return apiRootUrl() + "article/body";
    }

    public static UrlRequest contribChangedRequest() {
        return new UrlRequest(contribChangedUrl());
    }

    public static String coverHistoryUrl() {
        return apiRootUrl() + "cover/history";
    }

    public static String feedbackUrl() {
        return apiRootUrl() + "feedback";
    }

    public static String onliveMicUsersUrl() {
        return apiRootUrl() + "onlive/room/micUsers";
    }

    public static String grabWinnersUrl() {
        return apiRootUrl() + "grab/winners";
    }

    public static UrlRequest categoriesRequest() {
        return new UrlRequest(categoriesUrl());
    }

    public static UrlRequest mpClearRequest() {
        return new UrlRequest(mpClearUrl());
    }

    public static String orderSetDeliveryUrl() {
        return apiRootUrl() + "order/setDelivery";
    }

    public static String orderStatusUrl() {
        return apiRootUrl() + "order/status";
    }

    public static String productReceiveNoticeUrl() {
        return apiRootUrl() + "product/receiveNotice";
    }

    public static String refundConfirmUrl() {
        return apiRootUrl() + "refund/confirm";
    }

    public static UrlRequest serviceProductRequest(String productId) {
        return new UrlRequest(serviceProductsBaseUrl() + "/" + productId);
    }

    public static UrlRequest ticketBuyRequest() {
        return new UrlRequest(ticketBuyUrl());
    }

    /**
     * Unlike the push, pay, action and op trace requests, this one goes through apiRootUrl on the
     * app host rather than logBaseUrl.
     */
    public static UrlRequest traceLbsRequest() {
        return new UrlRequest(apiRootUrl() + "trace/lbs");
    }

    public static UrlRequest userLikesRequest() {
        return new UrlRequest(userLikesUrl());
    }

    public static UrlRequest articleViewRequest() {
        return new UrlRequest(articleViewUrl());
    }

    public static String accountUrl() {
        return callBaseUrl() + "account";
    }

    public static String appPayUrl() {
        return apiRootUrl() + "app/pay";
    }

    public static String articleBodyListUrl() {
        return apiRootUrl() + "article/bodyList";
    }

    public static String contribListBlockUrl() {
        return apiRootUrl() + "contrib/listBlock";
    }

    public static UrlRequest coverHistoryRequest() {
        return new UrlRequest(coverHistoryUrl());
    }

    public static UrlRequest feedbackRequest() {
        return new UrlRequest(feedbackUrl());
    }

    public static String datingNoticeConfigUrl() {
        return apiRootUrl() + "dating/getNoticeConfig";
    }

    public static UrlRequest grabWinnersRequest() {
        return new UrlRequest(grabWinnersUrl());
    }

    public static UrlRequest accountFavorsRequest() {
        return new UrlRequest(callBaseUrl() + "account/favors");
    }

    public static String mpColumnUrl() {
        return apiRootUrl() + "mp/column";
    }

    public static UrlRequest orderSetDeliveryRequest() {
        return new UrlRequest(orderSetDeliveryUrl());
    }

    public static UrlRequest orderStatusRequest() {
        return new UrlRequest(orderStatusUrl());
    }

    public static UrlRequest productReceiveNoticeRequest() {
        return new UrlRequest(productReceiveNoticeUrl());
    }

    public static UrlRequest refundConfirmRequest() {
        return new UrlRequest(refundConfirmUrl());
    }

    public static String datingSetIsLikeUrl() {
        return apiRootUrl() + "dating/setIsLike";
    }

    public static String ticketClerksUrl() {
        return apiRootUrl() + "ticket/clerks";
    }

    public static UrlRequest traceOpRequest() {
        return new UrlRequest(logBaseUrl() + "trace/op");
    }

    public static String userMeUrl() {
        return apiRootUrl() + "user/me";
    }

    public static String clipViewUrl() {
        return apiRootUrl() + "clip/view";
    }

    /**
     * This is the favors path on callBaseUrl with an extra "/invalid" segment, next to
     * accountFavorsRequest's bare "account/favors".
     */
    public static UrlRequest invalidFavorsRequest() {
        return new UrlRequest(callBaseUrl() + "account/favors/invalid");
    }

    public static UrlRequest appPayRequest() {
        return new UrlRequest(appPayUrl());
    }

    public static UrlRequest articleBodyListRequest() {
        return new UrlRequest(articleBodyListUrl());
    }

    public static UrlRequest contribListBlockRequest() {
        return new UrlRequest(contribListBlockUrl());
    }

    public static UrlRequest coverRequest() {
        return new UrlRequest(coverUrl());
    }

    public static String userTagFollowUrl() {
        return apiRootUrl() + "userTag/follow";
    }

    public static String redPacketInfoUrl() {
        return apiRootUrl() + "redPacket/info";
    }

    public static String groupbuyClipUrl() {
        return apiRootUrl() + "product/groupbuyClip";
    }

    public static String onliveListRoomUrl() {
        return apiRootUrl() + "onlive/room/listRoom";
    }

    public static UrlRequest mpColumnRequest() {
        return new UrlRequest(mpColumnUrl());
    }

    public static String orderFinishUrl() {
        return apiRootUrl() + "order/finish";
    }

    public static String orderUnlikeUrl() {
        return apiRootUrl() + "order/unlike";
    }

    public static String productRecommendUrl() {
        return apiRootUrl() + "product/recommend";
    }

    public static String refundDenyUrl() {
        return apiRootUrl() + "refund/deny";
    }

    public static String shareAppUrl() {
        return apiRootUrl() + "share/app";
    }

    public static UrlRequest ticketClerksRequest() {
        return new UrlRequest(ticketClerksUrl());
    }

    /**
     * Like traceLbsRequest, this trace url is on apiRootUrl, not the log host.
     */
    public static String traceSmsUrl() {
        return apiRootUrl() + "trace/sms";
    }

    public static UrlRequest userMeRequest() {
        return new UrlRequest(userMeUrl());
    }

    public static UrlRequest clipViewRequest() {
        return new UrlRequest(clipViewUrl());
    }

    /**
     * This returns the same string as providerOrdersUrl(). providerOrderAcceptRequest builds on
     * this one, and providerOrderRequest builds on the other.
     */
    public static String providerInOrdersUrl() {
        return callBaseUrl() + "provider/in_orders";
    }

    public static String appPortalItemsNewUrl() {
        return apiRootUrl() + "app/portalItemsNew";
    }

    public static String audioUrl() {
        return apiRootUrl() + "audio";
    }

    public static String contribListUrl() {
        return apiRootUrl() + "contrib/list";
    }

    public static String cpcUserShowUrl() {
        return apiRootUrl() + "article/cpcUserShow";
    }

    public static String userTagFollowingUrl() {
        return apiRootUrl() + "userTag/followingTag";
    }

    public static UrlRequest redPacketInfoRequest() {
        return new UrlRequest(redPacketInfoUrl());
    }

    public static UrlRequest groupbuyClipRequest() {
        return new UrlRequest(groupbuyClipUrl());
    }

    public static UrlRequest productRecommendByIdRequest(String productId) {
        return new UrlRequest(callBaseUrl() + "products/" + productId + "/recommend");
    }

    public static String mpDeleteUrl() {
        return apiRootUrl() + "mp/delete";
    }

    public static UrlRequest orderFinishRequest() {
        return new UrlRequest(orderFinishUrl());
    }

    public static UrlRequest orderUnlikeRequest() {
        return new UrlRequest(orderUnlikeUrl());
    }

    public static UrlRequest productRecommendRequest() {
        return new UrlRequest(productRecommendUrl());
    }

    public static UrlRequest refundDenyRequest() {
        return new UrlRequest(refundDenyUrl());
    }

    public static UrlRequest shareAppRequest() {
        return new UrlRequest(shareAppUrl());
    }

    public static String ticketConfirmUrl() {
        return apiRootUrl() + "ticket/confirmTicket";
    }

    public static UrlRequest traceSmsRequest() {
        return new UrlRequest(traceSmsUrl());
    }

    public static String userMessagesUrl() {
        return apiRootUrl() + "user/messages";
    }

    /**
     * This sits under appBaseUrl with no "api/" segment, and its trailing slash lets a caller
     * append an image reference directly.
     */
    public static String viewImageUrl() {
        return appBaseUrl() + "viewImg/";
    }

    /**
     * Identical to providerInOrdersUrl(). providerOrderRequest appends "/" and the order id to it.
     */
    public static String providerOrdersUrl() {
        return callBaseUrl() + "provider/in_orders";
    }

    public static UrlRequest appPortalItemsNewRequest() {
        return new UrlRequest(appPortalItemsNewUrl());
    }

    public static String qlApiBaseUrl() {
        return qlBaseUrl() + "api/";
    }

    public static UrlRequest contribListRequest() {
        return new UrlRequest(contribListUrl());
    }

    /**
     * This builds the same path as the createRoomUrl field, but re-reads the hosts on each call.
     */
    public static String onliveCreateRoomUrl() {
        return apiRootUrl() + "onlive/room/createRoom";
    }

    public static UrlRequest friendNewPostsRequest() {
        return new UrlRequest(apiRootUrl() + "userLife/friendNewPosts");
    }

    public static String redPacketRecordsUrl() {
        return apiRootUrl() + "redPacket/records";
    }

    public static String userGroupMsgUrl() {
        return apiRootUrl() + "user/groupMsg";
    }

    public static String onliveExchangeVideoUrl() {
        return apiRootUrl() + "onlive/room/exchangeVideo";
    }

    public static UrlRequest mpDeleteRequest() {
        return new UrlRequest(mpDeleteUrl());
    }

    public static String productDiscountUrl() {
        return apiRootUrl() + "product/getDiscount";
    }

    public static String orderUpdateSimpleUrl() {
        return apiRootUrl() + "order/updateSimple";
    }

    public static String productReferUrl() {
        return apiRootUrl() + "product/refer";
    }

    public static String localReleaseServiceUrl() {
        return localApiBaseUrl() + "localService/releaseService";
    }

    public static String shareArticleUrl() {
        return apiRootUrl() + "share/article";
    }

    public static UrlRequest ticketConfirmRequest() {
        return new UrlRequest(ticketConfirmUrl());
    }

    public static String tradeDetailUrl() {
        return apiRootUrl() + "account/tradeDetail";
    }

    public static UrlRequest userMessagesRequest() {
        return new UrlRequest(userMessagesUrl());
    }

    public static String productViewUrl() {
        return apiRootUrl() + "product/view";
    }

    public static UrlRequest providerOrdersRequest() {
        return new UrlRequest(providerOrdersUrl());
    }

    public static String appResUrl() {
        return apiRootUrl() + "app/res";
    }

    public static String userInformReasonsUrl() {
        return apiRootUrl() + "user/informReasons";
    }

    public static String contribMarkReadUrl() {
        return apiRootUrl() + "contrib/markRead";
    }

    public static String cssUrl() {
        return apiRootUrl() + "css";
    }

    /**
     * The path is appended exactly as given, with no check. A null path yields a string ending in
     * "ext/null", and an empty path yields extBaseUrl() itself.
     */
    public static String extUrl(String path) {
        return extBaseUrl() + path;
    }

    public static UrlRequest redPacketRecordsRequest() {
        return new UrlRequest(redPacketRecordsUrl());
    }

    public static String datingGuideUrl() {
        return apiRootUrl() + "dating/guide";
    }

    public static String onliveSignUrl() {
        return apiRootUrl() + "onlive/sign/sign";
    }

    public static String mpGroupUrl() {
        return apiRootUrl() + "mp/group";
    }

    public static UrlRequest productDiscountRequest() {
        return new UrlRequest(productDiscountUrl());
    }

    public static UrlRequest orderUpdateSimpleRequest() {
        return new UrlRequest(orderUpdateSimpleUrl());
    }

    public static UrlRequest productReferRequest() {
        return new UrlRequest(productReferUrl());
    }

    public static UrlRequest localReleaseServiceRequest() {
        return new UrlRequest(localReleaseServiceUrl());
    }

    public static UrlRequest shareArticleRequest() {
        return new UrlRequest(shareArticleUrl());
    }

    public static String ticketCreateUrl() {
        return apiRootUrl() + "ticket/create";
    }

    public static String triggerPopupUrl() {
        return apiRootUrl() + "popup/indexPopup/triggerPopup";
    }

    public static String userMySecondHandUrl() {
        return apiRootUrl() + "user/mySecondHand";
    }

    public static UrlRequest productViewRequest() {
        return new UrlRequest(productViewUrl());
    }

    public static UrlRequest providerOrderRequest(String orderId) {
        return new UrlRequest(providerOrdersUrl() + "/" + orderId);
    }

    public static UrlRequest appResRequest() {
        return new UrlRequest(appResUrl());
    }

    /**
     * This is appBaseUrl() + "api/local/", which equals apiRootUrl() + "local/". That is why
     * builders written either way produce the same prefix.
     */
    public static String localApiBaseUrl() {
        return appBaseUrl() + "api/local/";
    }

    public static UrlRequest contribMarkReadRequest() {
        return new UrlRequest(contribMarkReadUrl());
    }

    public static UrlRequest cssRequest() {
        return new UrlRequest(cssUrl());
    }

    /**
     * This wraps articleCommentsUrl, so the includeAll and sort rules described there apply
     * unchanged.
     */
    public static UrlRequest articleCommentsRequest(String articleId, boolean includeAll, int sort) {
        return new UrlRequest(articleCommentsUrl(articleId, includeAll, sort));
    }

    public static UrlRequest productReviewsRequest() {
        return new UrlRequest(productReviewsUrl());
    }

    public static String helpUserAcceptCommentUrl() {
        return apiRootUrl() + "helpUser/acceptComment";
    }

    public static String grabUsersUrl() {
        return apiRootUrl() + "grab/users";
    }

    public static UrlRequest mpGroupRequest() {
        return new UrlRequest(mpGroupUrl());
    }

    public static String orderPayParamsUrl() {
        return apiRootUrl() + "order/getPayParams";
    }

    public static String orderUseUrl() {
        return apiRootUrl() + "order/use";
    }

    public static String productRemoveUrl() {
        return apiRootUrl() + "product/remove";
    }

    public static UrlRequest removeReviewRequest() {
        return new UrlRequest(removeReviewUrl());
    }

    public static String productShareInfoUrl() {
        return apiRootUrl() + "product/getShareInfo";
    }

    public static UrlRequest ticketCreateRequest() {
        return new UrlRequest(ticketCreateUrl());
    }

    public static String unbindUrl() {
        return apiRootUrl() + "unbind";
    }

    public static UrlRequest userMySecondHandRequest() {
        return new UrlRequest(userMySecondHandUrl());
    }

    public static String bigcityWeatherUrl() {
        return apiRootUrl() + "bigcity/weather";
    }

    public static String accountInfoUrl() {
        return apiRootUrl() + "account/info";
    }

    public static String appSearchUrl() {
        return apiRootUrl() + "app/search";
    }

    public static String pushUrl() {
        return apiRootUrl() + "push";
    }

    public static String contribPostUrl() {
        return apiRootUrl() + "contrib/post";
    }

    public static String cpcStateUrl() {
        return apiRootUrl() + "data/cpcState";
    }

    public static String productReviewsUrl() {
        return apiRootUrl() + "product/reviews";
    }

    public static UrlRequest helpUserAcceptCommentRequest() {
        return new UrlRequest(helpUserAcceptCommentUrl());
    }

    public static UrlRequest grabUsersRequest() {
        return new UrlRequest(grabUsersUrl());
    }

    public static String mpGroupsUrl() {
        return apiRootUrl() + "mp/groups";
    }

    public static UrlRequest orderPayParamsRequest() {
        return new UrlRequest(orderPayParamsUrl());
    }

    public static UrlRequest orderUseRequest() {
        return new UrlRequest(orderUseUrl());
    }

    public static UrlRequest productRemoveRequest() {
        return new UrlRequest(productRemoveUrl());
    }

    public static String removeReviewUrl() {
        return apiRootUrl() + "product/removeReview";
    }

    public static String sharedAppUrl() {
        return apiRootUrl() + "share/shareApp";
    }

    public static String ticketEditBusinessVerifyUrl() {
        return apiRootUrl() + "ticket/editBusinessVerify";
    }

    public static UrlRequest unbindRequest() {
        return new UrlRequest(unbindUrl());
    }

    public static String dsLogUrl() {
        return dsLogBase + "dsLog";
    }

    /**
     * A scheme literal with its colon, matching telScheme's form.
     */
    public static String weixinScheme() {
        return "weixin:";
    }

    public static UrlRequest accountInfoRequest() {
        return new UrlRequest(accountInfoUrl());
    }

    public static UrlRequest appSearchRequest() {
        return new UrlRequest(appSearchUrl());
    }

    /**
     * This is appBaseUrl() + "api/romeo/". Each romeo*Url method appends its own path to it.
     */
    public static String romeoBaseUrl() {
        return appBaseUrl() + "api/romeo/";
    }

    public static UrlRequest contribPostRequest() {
        return new UrlRequest(contribPostUrl());
    }

    public static String datingAboutUserUrl() {
        return apiRootUrl() + "dating/aboutUser";
    }

    public static String mallPointsProductUrl(String path, String productId, String token) {
        return mallPointsBaseUrl() + path + "?productId=" + productId + "&token=" + token;
    }

    public static String helpUserAcceptedRecordUrl() {
        return apiRootUrl() + "helpUser/acceptedRecord";
    }

    public static String subjectListUrl() {
        return apiRootUrl() + "subject/list";
    }

    public static String mpImageIdUrl() {
        return apiRootUrl() + "mp/imgId";
    }

    public static String productShareStatUrl() {
        return apiRootUrl() + "product/getShareStat";
    }

    public static String productRequestNoticeUrl() {
        return apiRootUrl() + "product/requestNotice";
    }

    public static String reportDaysUrl() {
        return apiRootUrl() + "account/reportDays";
    }

    public static UrlRequest sharedAppRequest() {
        return new UrlRequest(sharedAppUrl());
    }

    public static UrlRequest ticketEditBusinessVerifyRequest() {
        return new UrlRequest(ticketEditBusinessVerifyUrl());
    }

    public static String bigcityUpdateAreaUrl() {
        return apiRootUrl() + "bigcity/updateArea";
    }

    public static UrlRequest dsLogRequest() {
        return new UrlRequest(dsLogUrl());
    }

    public static String withdrawApplyUrl() {
        return apiRootUrl() + "withdraw/apply";
    }

    public static String accountOrdersUrl() {
        return callBaseUrl() + "account/orders";
    }

    public static String selectAppUrl() {
        return apiRootUrl() + "app/selectApp";
    }

    public static String apiRootUrl() {
        return appBaseUrl() + "api/";
    }

    public static String contribRemoveBlockUrl() {
        return apiRootUrl() + "contrib/removeBlock";
    }

    public static String datingCloseUrl() {
        return apiRootUrl() + "dating/close";
    }

    public static UrlRequest audioRequest(String audioId) {
        return new UrlRequest(audioMp3Url(audioId));
    }

    public static String mallRecommendUrl(String productId, int limit, String appId) {
        return mallBaseUrl() + "api/rest/products/recommend/" + productId + "/app/" + appId + "/limit/" + limit;
    }

    public static String helpUserCreateUrl() {
        return apiRootUrl() + "helpUser/create";
    }

    /**
     * This wraps subjectListUrl(), so it returns the same url as subjectListRequest().
     */
    public static UrlRequest allSubjectsRequest() {
        return new UrlRequest(subjectListUrl());
    }

    public static UrlRequest mpImageIdRequest() {
        return new UrlRequest(mpImageIdUrl());
    }

    public static UrlRequest productShareStatRequest() {
        return new UrlRequest(productShareStatUrl());
    }

    public static String payUrl() {
        return apiRootUrl() + "pay/pay";
    }

    public static UrlRequest productRequestNoticeRequest() {
        return new UrlRequest(productRequestNoticeUrl());
    }

    public static String logImageUrl() {
        return apiRootUrl() + "log/image";
    }

    public static String shareUserUrl() {
        return apiRootUrl() + "share/user";
    }

    public static String ticketEditInfoUrl() {
        return apiRootUrl() + "ticket/editInfo";
    }

    public static String clipUpdateUrl() {
        return apiRootUrl() + "clip/update";
    }

    public static String userNewFriendsUrl() {
        return apiRootUrl() + "user/newFriends";
    }

    public static UrlRequest withdrawApplyRequest() {
        return new UrlRequest(withdrawApplyUrl());
    }

    public static UrlRequest accountOrderRequest(String orderId) {
        return new UrlRequest(accountOrdersUrl() + "/" + orderId);
    }

    public static UrlRequest selectAppRequest() {
        return new UrlRequest(selectAppUrl());
    }

    /**
     * This is appBaseUrl() + "api/welvivo/". The welvivo* builders append job, resume, form and
     * other paths to it.
     */
    public static String welvivoBaseUrl() {
        return appBaseUrl() + "api/welvivo/";
    }

    public static UrlRequest contribRemoveBlockRequest() {
        return new UrlRequest(contribRemoveBlockUrl());
    }

    public static String datingFeedUrl() {
        return apiRootUrl() + "dating/feed";
    }

    /**
     * The type is always "mp3" and the id is appended as given.
     */
    public static String audioMp3Url(String audioId) {
        return audioUrl() + "?audioId=" + audioId + "&type=mp3";
    }

    public static UrlRequest secondHandsRequest() {
        return new UrlRequest(apiRootUrl() + "secondHand/getSecondHands");
    }

    public static UrlRequest helpUserCreateRequest() {
        return new UrlRequest(helpUserCreateUrl());
    }

    public static String userLogAdUrl() {
        return apiRootUrl() + "user/logAd";
    }

    public static String mpInfoUrl() {
        return apiRootUrl() + "mp/info";
    }

    public static String groupOrdersUrl() {
        return apiRootUrl() + "order/groupOrders";
    }

    public static String payInfoUrl() {
        return apiRootUrl() + "pay/payInfo";
    }

    /**
     * This builds the same string as productByIdRequest: productsBaseUrl() plus "/" and the id.
     */
    public static UrlRequest productDetailRequest(String productId) {
        return new UrlRequest(productsBaseUrl() + "/" + productId);
    }

    public static String linkResolveUrl() {
        return apiRootUrl() + "link/resolve";
    }

    public static UrlRequest shareUserRequest() {
        return new UrlRequest(shareUserUrl());
    }

    public static UrlRequest ticketEditInfoRequest() {
        return new UrlRequest(ticketEditInfoUrl());
    }

    public static UrlRequest clipUpdateRequest() {
        return new UrlRequest(clipUpdateUrl());
    }

    public static String phoneFriendsUrl() {
        return apiRootUrl() + "user/phoneFriends";
    }

    public static String withdrawBanksUrl() {
        return apiRootUrl() + "withdraw/banks";
    }

    public static String accountProductsUrl() {
        return callBaseUrl() + "account/products";
    }

    public static String appStartupUrl() {
        return apiRootUrl() + "app/startup";
    }

    public static String bigcityBindAreaUrl() {
        return apiRootUrl() + "bigcity/bindArea";
    }

    public static String contribUpdateUrl() {
        return apiRootUrl() + "contrib/update";
    }

    public static String datingListTagUrl() {
        return apiRootUrl() + "dating/listTag";
    }

    public static String localSendSmsUrl() {
        return apiRootUrl() + "local/localService/sendSms";
    }

    public static String helpUserFollowUrl() {
        return apiRootUrl() + "helpUser/follow";
    }

    public static String loginCheckUrl() {
        return appBaseUrl() + "login/check";
    }

    public static String mpListUrl() {
        return apiRootUrl() + "mp/list";
    }

    public static UrlRequest groupOrdersRequest() {
        return new UrlRequest(groupOrdersUrl());
    }

    public static UrlRequest payInfoRequest() {
        return new UrlRequest(payInfoUrl());
    }

    public static String productCanFavorUrl(String productId) {
        return callBaseUrl() + "products/" + productId + "/can_favor";
    }

    public static String welvivoResumeSetFlagUrl() {
        return welvivoBaseUrl() + "resume/setFlag";
    }

    public static String showTestPopupUrl() {
        return apiRootUrl() + "popup/indexPopup/showTestPopup";
    }

    public static String ticketFlashSalesUrl() {
        return apiRootUrl() + "ticket/getFlashSales";
    }

    public static String datingUpdateNoticeConfigUrl() {
        return apiRootUrl() + "dating/updateNoticeConfig";
    }

    public static String userPostsUrl() {
        return apiRootUrl() + "user/posts";
    }

    public static UrlRequest withdrawBanksRequest() {
        return new UrlRequest(withdrawBanksUrl());
    }

    public static UrlRequest accountProductsRequest() {
        return new UrlRequest(accountProductsUrl());
    }

    public static UrlRequest appStartupRequest() {
        return new UrlRequest(appStartupUrl());
    }

    public static String bindThirdAccountUrl() {
        return apiRootUrl() + "user/bindThirdAccount";
    }

    public static UrlRequest contribUpdateRequest() {
        return new UrlRequest(contribUpdateUrl());
    }

    public static String datingMeUrl() {
        return apiRootUrl() + "dating/me";
    }

    public static String localUserServiceListUrl() {
        return apiRootUrl() + "local/localService/userServiceList";
    }

    public static String helpUserMyReplyUrl() {
        return apiRootUrl() + "helpUser/myReply";
    }

    public static UrlRequest loginCheckRequest() {
        return new UrlRequest(loginCheckUrl());
    }

    public static UrlRequest mpListRequest() {
        return new UrlRequest(mpListUrl());
    }

    public static String orderItemUrl() {
        return apiRootUrl() + "order/item";
    }

    public static UrlRequest payRequest() {
        return new UrlRequest(payUrl());
    }

    public static UrlRequest productCanFavorRequest(String productId) {
        return new UrlRequest(productCanFavorUrl(productId));
    }

    public static String reviewsUrl() {
        return callBaseUrl() + "reviews";
    }

    public static String skillDescUrl() {
        return apiRootUrl() + "userProfile/skillDesc";
    }

    public static UrlRequest ticketFlashSalesRequest() {
        return new UrlRequest(ticketFlashSalesUrl());
    }

    public static String audioUploadUrl() {
        return apiRootUrl() + "audio/upload";
    }

    public static UrlRequest userPostsRequest() {
        return new UrlRequest(userPostsUrl());
    }

    public static String withdrawListUrl() {
        return apiRootUrl() + "withdraw/list";
    }

    public static String accountProviderUrl() {
        return callBaseUrl() + "account/provider";
    }

    public static String appStreetUrl() {
        return apiRootUrl() + "app/street";
    }

    public static String bizDingUrl() {
        return apiRootUrl() + "biz/ding";
    }

    public static String corporatesUrl() {
        return apiRootUrl() + "corporate/corporates";
    }

    public static String datingPostUrl() {
        return apiRootUrl() + "dating/post";
    }

    public static UrlRequest pushRequest() {
        return new UrlRequest(pushUrl());
    }

    public static UrlRequest productShareInfoRequest() {
        return new UrlRequest(productShareInfoUrl());
    }

    public static UrlRequest helpUserMyReplyRequest() {
        return new UrlRequest(helpUserMyReplyUrl());
    }

    public static String flashLoginUrl() {
        return appBaseUrl() + "login/flashLogin";
    }

    public static String mpMembersUrl() {
        return apiRootUrl() + "mp/members";
    }

    public static UrlRequest orderItemRequest() {
        return new UrlRequest(orderItemUrl());
    }

    public static String reportPayResultUrl() {
        return apiRootUrl() + "pay/reportPayResult";
    }

    public static String productCanLikeUrl(String productId) {
        return callBaseUrl() + "products/" + productId + "/can_like";
    }

    public static UrlRequest reviewsRequest() {
        return new UrlRequest(reviewsUrl());
    }

    public static String smsCheckUrl() {
        return apiRootUrl() + "sms/check";
    }

    public static String ticketGetUrl() {
        return apiRootUrl() + "ticket/getTicket";
    }

    public static UrlRequest audioUploadRequest() {
        return new UrlRequest(audioUploadUrl());
    }

    public static String remedySignUrl() {
        return apiRootUrl() + "score/remedySign";
    }

    public static UrlRequest withdrawListRequest() {
        return new UrlRequest(withdrawListUrl());
    }

    public static UrlRequest accountProviderRequest() {
        return new UrlRequest(accountProviderUrl());
    }

    public static UrlRequest appStreetRequest() {
        return new UrlRequest(appStreetUrl());
    }

    public static UrlRequest bizDingRequest() {
        return new UrlRequest(bizDingUrl());
    }

    public static UrlRequest corporatesRequest() {
        return new UrlRequest(corporatesUrl());
    }

    public static String datingUserUrl() {
        return apiRootUrl() + "dating/datingUser";
    }

    public static String onliveAuthApplyUrl() {
        return apiRootUrl() + "onlive/auth/apply";
    }

    public static String caseDetailListUrl() {
        return apiRootUrl() + "profile/showCase/caseDetailList";
    }

    public static String helpUserRankUrl() {
        return apiRootUrl() + "helpUser/helpUserRank";
    }

    public static UrlRequest flashLoginRequest() {
        return new UrlRequest(flashLoginUrl());
    }

    public static UrlRequest mpMembersRequest() {
        return new UrlRequest(mpMembersUrl());
    }

    public static String orderItemsUrl() {
        return apiRootUrl() + "order/items";
    }

    public static UrlRequest reportPayResultRequest() {
        return new UrlRequest(reportPayResultUrl());
    }

    public static UrlRequest productCanLikeRequest(String productId) {
        return new UrlRequest(productCanLikeUrl(productId));
    }

    public static String datingRevokeUrl() {
        return apiRootUrl() + "dating/revoke";
    }

    public static UrlRequest smsCheckRequest() {
        return new UrlRequest(smsCheckUrl());
    }

    public static UrlRequest ticketGetRequest() {
        return new UrlRequest(ticketGetUrl());
    }

    public static String uploadQiniuUrl() {
        return apiRootUrl() + "upload/qiniu";
    }

    public static UrlRequest remedySignRequest() {
        return new UrlRequest(remedySignUrl());
    }

    public static String withdrawQuotaUrl() {
        return apiRootUrl() + "withdraw/quota";
    }

    public static String removeBankCardUrl() {
        return apiRootUrl() + "account/removeBankCard";
    }

    public static String onliveApplyMicUrl() {
        return apiRootUrl() + "onlive/room/applyMic";
    }

    public static String bizRefreshUrl() {
        return apiRootUrl() + "biz/refresh";
    }

    public static String corporateDownlevelUrl() {
        return apiRootUrl() + "corporate/downlevel";
    }

    public static UrlRequest defaultKeywordRequest() {
        return new UrlRequest(apiRootUrl() + "search/defaultKeyword");
    }

    public static String appListAndRegionUrl() {
        return apiRootUrl() + "app/getAppListAndRegion";
    }

    public static String authConnectUrl(String platform, String appId, String userId) {
        return authConnectBaseUrl() + platform + "?uid=" + userId + "&app=" + appId;
    }

    public static String helpUserReplyCommentsUrl() {
        return apiRootUrl() + "helpUser/replyComments";
    }

    /**
     * This is under the app root's "login/" path, like loginCheckUrl and flashLoginUrl.
     */
    public static String logoutUrl() {
        return appBaseUrl() + "login/logout";
    }

    public static String mpRemoveUrl() {
        return apiRootUrl() + "mp/remove";
    }

    public static UrlRequest orderItemsRequest() {
        return new UrlRequest(orderItemsUrl());
    }

    public static String pcInfoUrl() {
        return apiRootUrl() + "pc/info";
    }

    public static String productDoFavorUrl(String productId) {
        return callBaseUrl() + "products/" + productId + "/do_favor";
    }

    public static UrlRequest riskChatRequest() {
        return new UrlRequest(apiRootUrl() + "risk/chat");
    }

    /**
     * This ends with a slash, so authConnectUrl appends the platform name directly.
     */
    public static String authConnectBaseUrl() {
        return appBaseUrl() + "auth/connect/";
    }

    public static String ticketItemsNewUrl() {
        return apiRootUrl() + "ticket/itemsNew";
    }

    public static UrlRequest uploadQiniuRequest() {
        return new UrlRequest(uploadQiniuUrl());
    }

    public static String userRemoveCommentUrl() {
        return apiRootUrl() + "user/removeComment";
    }

    public static UrlRequest withdrawQuotaRequest() {
        return new UrlRequest(withdrawQuotaUrl());
    }

    public static UrlRequest removeBankCardRequest() {
        return new UrlRequest(removeBankCardUrl());
    }

    public static String areaArticlesUrl() {
        return apiRootUrl() + "app/areaArticles";
    }

    public static UrlRequest bizRefreshRequest() {
        return new UrlRequest(bizRefreshUrl());
    }

    public static UrlRequest corporateDownlevelRequest() {
        return new UrlRequest(corporateDownlevelUrl());
    }

    public static String clipDeleteFilesUrl() {
        return apiRootUrl() + "clip/deleteFiles";
    }

    public static String onliveApplyMicUsersUrl() {
        return apiRootUrl() + "onlive/room/applyMicUsers";
    }

    public static String subjectActionUsersUrl() {
        return apiRootUrl() + "subject/actionUsers";
    }

    public static UrlRequest helpUserReplyCommentsRequest() {
        return new UrlRequest(helpUserReplyCommentsUrl());
    }

    public static UrlRequest logoutRequest() {
        return new UrlRequest(logoutUrl());
    }

    public static UrlRequest mpRemoveRequest() {
        return new UrlRequest(mpRemoveUrl());
    }

    public static String orderJoinMemberUrl() {
        return apiRootUrl() + "order/joinMember";
    }

    public static String pcRecommendItemUrl() {
        return apiRootUrl() + "pc/recommendItem";
    }

    public static UrlRequest productDoFavorRequest(String productId) {
        return new UrlRequest(productDoFavorUrl(productId));
    }

    public static String romeoUserInfoUrl() {
        return romeoBaseUrl() + "userInfo/userInfo";
    }

    public static String spCatsUrl() {
        return apiRootUrl() + "sp/cats";
    }

    public static UrlRequest ticketItemsNewRequest() {
        return new UrlRequest(ticketItemsNewUrl());
    }

    public static String uploadRotateUrl() {
        return apiRootUrl() + "upload/rotate";
    }

    public static UrlRequest userRemoveCommentRequest() {
        return new UrlRequest(userRemoveCommentUrl());
    }

    /**
     * The WeChat OAuth address, behind schemePrefix like the app's own hosts.
     */
    public static String wechatAccessTokenUrl() {
        // This returns the endpoint with no query string, and no host field affects it.
        return schemePrefix + "api.weixin.qq.com/sns/oauth2/access_token";
    }

    /** The address of an image by its id: {@link #toImageUrl}. */
    public static String getImageUrl(String key) {
        return toImageUrl(key);
    }

    /** The app's page of a column that has no address of its own: "ext/" and the column's id; "" for none. */
    public static String extPathUrl(String name) {
        // A name made only of whitespace counts as none and returns "". A non-blank name is not
        // trimmed, so surrounding spaces reach the url.
        if (name == null || name.trim().isEmpty()) {
            return "";
        }
        return appBaseUrl() + "ext/" + name;
    }
}
