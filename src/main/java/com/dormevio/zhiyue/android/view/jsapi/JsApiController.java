/*
 * Builds the table that maps a bridge call name to its handler object for one activity and web
 * view. It runs calls that arrive as slash-separated URLs and sends activity results and lifecycle
 * events back to the handlers. The constructor derives a block of request codes from a base the
 * caller supplies, creates each handler (some with those codes) and registers it under its own
 * name. The run methods then look a handler up by the first path segment, let it parse the rest
 * and run it. Handlers are created once and reused, so per-call state such as request code and
 * callback stays on the shared instance between calls.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.ShowPageJsApi;
import com.dormevio.zhiyue.android.view.activity.corporate.CorporateAuthJsApi;
import com.dormevio.zhiyue.android.view.activity.tickets.TicketBuyJsApi;
import com.dormevio.zhiyue.android.view.activity.tickets.TicketsJsApi;
import com.dormevio.zhiyue.android.view.widget.LoginFloatWindow;

import app.jsapi2.ActivityCallback;
import app.jsapi2.AesKeyApi;
import app.jsapi2.EncDataApi;
import app.jsapi2.ForHelpApi;
import app.jsapi2.FloatApi;
import app.jsapi2.HasEncDataApi;
import app.jsapi2.HasFaceIdApi;
import app.jsapi2.HmacApi;
import app.jsapi2.JumpAddrApi;
import app.jsapi2.LoadEncDataApi;
import app.jsapi2.PostApi;
import app.jsapi2.ReloadMeApi;
import app.jsapi2.RequestPermApi;
import app.jsapi2.SafeListApi;
import app.jsapi2.ShowAdsApi;
import app.jsapi2.StoreEncDataApi;
import app.router.JsCallback;

import java.util.Arrays;
import java.util.HashMap;

/**
 * The constructor does all setup; there is no separate init step. The header-menu and login
 * float-window handlers receive this controller and can read its public fields.
 */
public class JsApiController {

    /**
     * Request codes for handlers that start other activities. The constructor sets requestCode1
     * through requestCode22 to requestCodeBase plus 1 through 22, so a base of 1000 gives 1001 to
     * 1022. onActivityResult compares incoming codes against these fields to choose a handler.
     */
    public int requestCode1;
    public int requestCode2;
    public int requestCode3;
    public int requestCode4;
    public int requestCode5;
    public int requestCode6;
    public int requestCode7;
    public int requestCode8;
    public int requestCode9;
    public int requestCode10;
    public int requestCode11;
    public int requestCode12;
    public int requestCode13;
    public int requestCode14;
    public int requestCode15;
    public int requestCode16;
    public int requestCode17;
    public int requestCode18;
    public int requestCode19;
    public int requestCode20;
    public int requestCode21;
    public int requestCode22;
    public int requestCode23;
    public int requestCode24;

    /**
     * Offset for the derived codes. It is also handed to the share handler as one of its own
     * codes, and onActivityResult routes it back there, so codes from the base up to base + 23
     * belong to this controller.
     */
    public int requestCodeBase;
    /**
     * Handlers are kept in fields so onActivityResult, setCurrentView and other callers can reach
     * them directly; each is also passed to apis.addJsApi. The final ones are set only in the
     * constructor, and the others are public and can be reassigned.
     */
    public ShareJsApi fileApi;
    public ShareToJsApi webApi;//分享
    public PayJsApi payApi;//支付
    public RegisterJsApi registerApi;
    public LoginJsApi loginApi;
    public LoginToJsApi loginToApi;
    public ShareImgToJsApi shareImgApi;//图片分享
    public ClosePageJsApi closePageApi;//关闭
    public ToIndexJsApi toIndexApi;//首页
    public final ShowLoginFloatWinJsApi showLoginFloatWinApi;
    public final SelectImageJsApi selectImageApi;//选择图片
    public final UploadJsApi uploadApi;//上传
    public final ShowPageJsApi showPageApi;//显示页面
    public final ShareImgJsApi shareImgJsApi;
    public final TicketsJsApi ticketsApi;
    /**
     * This class never assigns this field, so it stays null until it is set through the public
     * field.
     */
    public LoginFloatWindow loginFloatWindow;
    public final SelectAddrJsApi selectAddrApi;
    public final PayOrderJsApi payOrderApi;
    public final PayOrderJsApi2 payOrderApi2;
    public final CommentJsApi commentApi;
    public final PostServiceJsApi postServiceApi;
    public final CmtDialogJsApi cmtDialogApi;
    public final QrScanJsApi qrScanApi;
    public final SearchCompanyJsApi searchCompanyApi;
    public final JobCategoryJsApi jobCategoryApi;
    public final SelectedJobCategorysJsApi selectedCategoriesApi;
    public final CorpFormJsApi corpFormApi;
    public UploadSquareImgJsApi uploadSquareApi;
    public HeaderMenuJsApi headerMenuApi;
    public NewPageJsApi newPageApi;

    /**
     * Registry of handlers keyed by name. put overwrites, so when two handlers share a name the
     * one registered later replaces the earlier one, and registration order decides which one a
     * URL reaches.
     */
    public class JsMap extends HashMap<String, JsApiBase> {
        public void addJsApi(JsApiBase api) {
            // A null handler, or one whose getName is null or empty, is dropped without notice
            // rather than stored under an unusable key, so a URL lookup can never find it.
            if (api == null)
                return;
            String key = api.getName();
            if (TextUtils.isEmpty(key))
                return;
            put(key, api);
        }
    }

    /**
     * Created in the constructor before any handler is added. The null checks in the lookup and
     * lifecycle methods only matter if a caller sets this public field to null.
     */
    public JsMap apis;

    /**
     * requestCodeOrigin becomes requestCodeBase. Handlers that never start another activity get
     * only the activity and/or web view. Those that do also receive derived request codes, and
     * those codes must match the ones onActivityResult routes to them.
     */
    public JsApiController(final Activity activity, WebView webView, ImageLoader imageLoader, ZhiyueModel model,
                      ArticleContentTransform transform, final LayoutInflater inflater, int requestCodeOrigin) {

        this.requestCodeBase = requestCodeOrigin;
        // index is pre-incremented on each following line, so at each step it equals the number of
        // the field being set when it is added to the base.
        int index = 0;
        this.requestCode1 = this.requestCodeBase + (++index);
        this.requestCode2 = this.requestCodeBase + (++index);
        this.requestCode3 = this.requestCodeBase + (++index);
        this.requestCode4 = this.requestCodeBase + (++index);
        this.requestCode5 = this.requestCodeBase + (++index);
        this.requestCode6 = this.requestCodeBase + (++index);
        this.requestCode7 = this.requestCodeBase + (++index);
        this.requestCode8 = this.requestCodeBase + (++index);
        this.requestCode9 = this.requestCodeBase + (++index);
        this.requestCode10 = this.requestCodeBase + (++index);
        this.requestCode11 = this.requestCodeBase + (++index);
        this.requestCode12 = this.requestCodeBase + (++index);
        this.requestCode13 = this.requestCodeBase + (++index);
        this.requestCode14 = this.requestCodeBase + (++index);
        this.requestCode15 = this.requestCodeBase + (++index);
        this.requestCode16 = this.requestCodeBase + (++index);
        this.requestCode17 = this.requestCodeBase + (++index);
        this.requestCode18 = this.requestCodeBase + (++index);
        this.requestCode19 = this.requestCodeBase + (++index);
        this.requestCode20 = this.requestCodeBase + (++index);
        this.requestCode21 = this.requestCodeBase + (++index);
        this.requestCode22 = this.requestCodeBase + (++index);
        this.requestCode23 = ++index;
        // The preceding increment left index at 23, so requestCode24 is requestCodeBase + 23. With
        // a base of 1000 it is 1023, the value newPageApi receives and onActivityResult matches.
        this.requestCode24 = this.requestCodeBase + index;

        // The map must exist before the first addJsApi call below and before registerJsApiClass,
        // which also writes into it.
        apis = new JsMap();
        // The share handler gets three codes: the base itself plus requestCode1 and requestCode2.
        // onActivityResult sends all three back to it, but only while its isParsed reports true.
        fileApi = new ShareJsApi(activity, imageLoader, model, transform, inflater, requestCodeBase, requestCode1, requestCode2);
        apis.addJsApi(fileApi);
        // requestCode10 to requestCode12 are matched together in onActivityResult and sent here,
        // also only while isParsed is true.
        webApi = new ShareToJsApi(activity, webView, imageLoader, model, transform, inflater, requestCode10, requestCode11, requestCode12);
        apis.addJsApi(webApi);
        shareImgApi = new ShareImgToJsApi(activity, webView, imageLoader, model, transform);
        apis.addJsApi(shareImgApi);
        apis.addJsApi(new SpDetailJsApi(activity));
        apis.addJsApi(new ArticleDetailJsApi(activity));
        apis.addJsApi(new ArticleDetail4SearchJsApi(activity));
        apis.addJsApi(new OrderDetailJsApi(activity));
        apis.addJsApi(new ProductDetailJsApi(activity));
        apis.addJsApi(new CouponDetailJsApi(activity));
        apis.addJsApi(new GisJsApi(activity, webView));
        apis.addJsApi(new RequestPermApi(activity, webView));
        apis.addJsApi(new Sp2DetailJsApi(activity));
        apis.addJsApi(new MyAccountJsApi(activity));
        apis.addJsApi(new ProfileJsApi(activity));
        registerApi = new RegisterJsApi(activity, requestCode6, webView);
        apis.addJsApi(registerApi);
        loginApi = new LoginJsApi(activity, requestCode7, webView);
        apis.addJsApi(loginApi);
        loginToApi = new LoginToJsApi(activity, requestCode13, webView);
        apis.addJsApi(loginToApi);
        payApi = new PayJsApi(activity, webView, requestCode3);
        apis.addJsApi(payApi);
        apis.addJsApi(new CopyClipboardJsApi(activity));
        selectImageApi = new SelectImageJsApi(activity, webView, requestCode4, requestCode5);
        apis.addJsApi(selectImageApi);
        // uploadApi and showPageApi both receive requestCode8. In onActivityResult the
        // requestCode8 branch goes to uploadApi, so showPageApi gets results only through
        // requestCode21.
        uploadApi = new UploadJsApi(activity, webView, requestCode9, requestCode8);
        showPageApi = new ShowPageJsApi(activity, webView, requestCode21, requestCode8);
        apis.addJsApi(uploadApi);
        apis.addJsApi(showPageApi);
        apis.addJsApi(new H5ArticleJsApi(activity));
        apis.addJsApi(new H5ProfileJsApi(activity));
        apis.addJsApi(new H5LocalSpDetailJsApi(activity));
        apis.addJsApi(new H5LocalServiceJsApi(activity));
        apis.addJsApi(new ForHelpApi(activity));
        apis.addJsApi(new HelperJsApi(activity));
        apis.addJsApi(new UserMsgJsApi(activity));
        apis.addJsApi(new GoBackJsApi(activity));
        apis.addJsApi(new MyShopJsApi(activity));
        apis.addJsApi(new MyLocalServiceJsApi(activity));
        apis.addJsApi(new MyTicketJsApi(activity));
        apis.addJsApi(new TalentHomeJsApi(activity));
        apis.addJsApi(new TalentRankJsApi(activity));
        apis.addJsApi(new OpenGpsJsApi(activity));
        newPageApi = new NewPageJsApi(activity, webView, requestCode24);
        apis.addJsApi(newPageApi);
        // This controller is handed over while the constructor is still running. Fields assigned
        // after this line, such as showLoginFloatWinApi, are still null at that moment.
        headerMenuApi = new HeaderMenuJsApi(activity, this);
        apis.addJsApi(headerMenuApi);
        closePageApi = new ClosePageJsApi(activity);
        apis.addJsApi(closePageApi);
        toIndexApi = new ToIndexJsApi(activity);
        apis.addJsApi(toIndexApi);
        apis.addJsApi(new ShowVideoJsApi(activity));
        apis.addJsApi(new SkillDetailJsApi(activity));
        shareImgJsApi = new ShareImgJsApi(activity);
        apis.addJsApi(shareImgJsApi);
        apis.addJsApi(new JumpJsApi(activity));
        apis.addJsApi(new KeywordJsApi(activity));
        apis.addJsApi(new DatingJsApi(activity));
        apis.addJsApi(new DatingEditJsApi(activity));
        apis.addJsApi(new ProfileEditJsApi(activity));
        apis.addJsApi(new ChooseCityJsApi(activity));
        apis.addJsApi(new ChooseAreaJsApi(activity));
        apis.addJsApi(new BeHelperJsApi(activity));
        apis.addJsApi(new MyHelperWaitingReplyJsApi(activity));
        apis.addJsApi(new MyHelperRepliedJsApi(activity));
        apis.addJsApi(new HelperTotalListJsApi(activity));
        apis.addJsApi(new HelperWeekListJsApi(activity));
        apis.addJsApi(new SkillDescJsApi(activity));
        apis.addJsApi(new JobHelperJsApi(activity));
        apis.addJsApi(new PincheJsApi(activity));
        apis.addJsApi(new BodyFloatWinJsApi(activity));
        apis.addJsApi(new EventJsApi(activity));
        apis.addJsApi(new PostTopicJsApi(activity));
        apis.addJsApi(new VotePostJsApi(activity, webView));
        apis.addJsApi(new MyColumnJsApi(activity));
        apis.addJsApi(new ToastJsApi(activity));
        apis.addJsApi(new MsgBoxJsApi(activity));
        apis.addJsApi(new TaskMsgBoxJsApi(activity));
        apis.addJsApi(new UrlBoxJsApi(activity));
        apis.addJsApi(new SignDetailJsApi(activity));
        apis.addJsApi(new TicketBuyJsApi(activity));
        apis.addJsApi(new GoMapJsApi(activity));
        apis.addJsApi(new CorporateAuthJsApi(activity));
        apis.addJsApi(new DoPhoneJsApi(activity));
        ticketsApi = new TicketsJsApi(activity, webView);
        apis.addJsApi(ticketsApi);
        selectAddrApi = new SelectAddrJsApi(activity, webView);
        apis.addJsApi(selectAddrApi);
        apis.addJsApi(new JumpAddrApi(activity));
        apis.addJsApi(new LogoutJsApi(activity));
        apis.addJsApi(new UnlockJsApi(activity, webView));
        apis.addJsApi(new StateJsApi(activity, webView));
        apis.addJsApi(new OnScrollJsApi(activity, webView));
        apis.addJsApi(new SetDebugJsApi(activity));
        apis.addJsApi(new UploadLogJsApi(activity, webView));
        apis.addJsApi(new PhoneCallJsApi(activity, webView));
        apis.addJsApi(new PrivacyCallJsApi(activity, webView));
        apis.addJsApi(new MyRedPacketJsApi(activity, webView));
        apis.addJsApi(new PostJobJsApi(activity, webView));
        apis.addJsApi(new PostJobJsApi2(activity, webView));
        apis.addJsApi(new PostResumeJsApi(activity, webView));
        apis.addJsApi(new ActionSheetJsApi(activity, webView));
        apis.addJsApi(new VoteUpdateJsApi(activity));
        apis.addJsApi(new VoteLoginJsApi(activity, webView));
        apis.addJsApi(new VoteRemoveJsApi(activity, webView));
        payOrderApi =  new PayOrderJsApi(activity, webView);
        payOrderApi2 =  new PayOrderJsApi2(activity, webView);
        apis.addJsApi(payOrderApi);
        apis.addJsApi(payOrderApi2);
        apis.addJsApi(new ApplyJobJsApi(activity, webView));
        apis.addJsApi(new SearchJsApi(activity));
        apis.addJsApi(new SwitchWelvivoRoleJsApi(activity));
        apis.addJsApi(new GetAppInfoJsApi(activity, webView));
        apis.addJsApi(new ReadyJsApi(activity, webView));
        apis.addJsApi(new ReloadMpMenuJsApi(activity, webView));
        apis.addJsApi(new ReLoginJsApi(activity));
        apis.addJsApi(new UnreadJsApi(activity, webView));
        commentApi = new CommentJsApi(activity, webView);
        apis.addJsApi(commentApi);
        apis.addJsApi(new SeckillDetailJsApi(activity));
        apis.addJsApi(new LocalDataJsApi(activity, webView));
        postServiceApi = new PostServiceJsApi(activity, webView);
        apis.addJsApi(postServiceApi);
        apis.addJsApi(new DsLogJsApi(activity, webView));
        apis.addJsApi(new DsLogAddJsApi(activity, webView));
        apis.addJsApi(new ShowTestPopupJsApi(activity, webView));
        apis.addJsApi(new AddVisibleListenerJsApi(activity, webView));
        apis.addJsApi(new WelvivoJsApi(activity, webView));
        apis.addJsApi(new ThirdPartyVideoAdJsApi(activity, webView));
        apis.addJsApi(new SubjectJsApi(activity, webView));
        apis.addJsApi(new QuitAppJsApi(activity, webView));
        apis.addJsApi(new SaveImageJsApi(activity, webView));
        apis.addJsApi(new GetUserInfoJsApi(activity, webView));
        cmtDialogApi = new CmtDialogJsApi(activity, webView);
        apis.addJsApi(cmtDialogApi);
        apis.addJsApi(new WelvivoAlertJsApi(activity));
        qrScanApi = new QrScanJsApi(activity, webView, requestCode14);
        apis.addJsApi(qrScanApi);
        apis.addJsApi(new RemovePageJsApi(activity, webView));
        apis.addJsApi(new ActivityWebViewJsApi(activity, webView));
        // The codes are passed in the order 16, 15, 17. onActivityResult sends all three to this
        // handler, so the order only matters inside the handler.
        uploadSquareApi = new UploadSquareImgJsApi(activity, webView, requestCode16, requestCode15, requestCode17);
        apis.addJsApi(uploadSquareApi);
        apis.addJsApi(new DismissJsApi(activity));
        apis.addJsApi(new EventObserverJsApi(webView));
        apis.addJsApi(new EmitEventJsApi());
        apis.addJsApi(new RefreshWelvivoStatusJsApi(activity));
        searchCompanyApi = new SearchCompanyJsApi(activity, webView, requestCode18);
        apis.addJsApi(searchCompanyApi);
        jobCategoryApi = new JobCategoryJsApi(activity, webView, requestCode19);
        apis.addJsApi(jobCategoryApi);
        selectedCategoriesApi = new SelectedJobCategorysJsApi(webView);
        apis.addJsApi(selectedCategoriesApi);
        corpFormApi = new CorpFormJsApi(activity, webView, requestCode20);
        apis.addJsApi(corpFormApi);
        apis.addJsApi(new CorporateHomeJsApi(activity));
        apis.addJsApi(new PersonalHomeJsApi(activity));
        apis.addJsApi(new LiveRoomListJsApi(activity));
        apis.addJsApi(new OpenLiveRoomJsApi(activity));
        apis.addJsApi(new EnterLiveRoomJsApi(activity));
        apis.addJsApi(new MyCollectionJsApi(activity));
        apis.addJsApi(new PopupJsApi(activity, webView));
        apis.addJsApi(new SystemNotifyJsApi(activity));
        apis.addJsApi(new UploadScreenshotJsApi(activity, webView));
        apis.addJsApi(new GotoSettingJsApi(activity));
        apis.addJsApi(new GotoMerchantJsApi(activity));
        apis.addJsApi(new GotoShopManageJsApi(activity));
        apis.addJsApi(new MerchantAuthJsApi(activity));
        apis.addJsApi(new MerchantAuthInfoJsApi(activity));
        apis.addJsApi(new app.jsapi.ViewJsApi(webView));
        apis.addJsApi(new WxAuthJsApi(activity, webView));
        apis.addJsApi(new FeedbackJsApi(activity));
        apis.addJsApi(new RsaEncryptJsApi(activity, webView));
        apis.addJsApi(new RsaDecryptJsApi(activity, webView));
        apis.addJsApi(new GetSafeJsApi(activity, webView));
        apis.addJsApi(new ShqAppletJsApi());
        apis.addJsApi(new GotoPinTuanJsApi(activity));
        apis.addJsApi(new ReportJsApi(activity));
        apis.addJsApi(new ReadPasteJsApi(activity, webView));
        // requestCode22 goes to this handler. onActivityResult has no branch comparing against it,
        // so a result with that code reaches only the four handlers that see every result.
        showLoginFloatWinApi = new ShowLoginFloatWinJsApi(activity, webView, this, requestCode22);
        apis.addJsApi(showLoginFloatWinApi);
        apis.addJsApi(new HideLoginFloatWinJsApi(activity, this));
        apis.addJsApi(new ReloadMeApi());
        apis.addJsApi(new SupportJsApi(webView));
        apis.addJsApi(new HasFaceIdApi(activity, webView));
        apis.addJsApi(new ShowAdsApi(null));
        apis.addJsApi(new FloatApi(activity, webView));
        apis.addJsApi(new PostApi(activity));

        // These handlers are created through registerJsApiClass instead of a constructor call. If
        // any of them cannot be instantiated, the whole controller constructor fails.
        registerJsApiClass(activity, webView, EncDataApi.class);
        registerJsApiClass(activity, webView, StoreEncDataApi.class);
        registerJsApiClass(activity, webView, LoadEncDataApi.class);
        registerJsApiClass(activity, webView, HasEncDataApi.class);
        registerJsApiClass(activity, webView, AesKeyApi.class);
        registerJsApiClass(activity, webView, HmacApi.class);
        registerJsApiClass(activity, webView, SafeListApi.class);
    }

    /**
     * Creates a handler with Class.newInstance, which needs an accessible no-argument constructor.
     * If the handler implements WebViewJsApi it gets the web view, and if it implements
     * ActivityCallback it gets the activity; only then is it registered by name. Because injection
     * comes first, a handler is never reachable through apis without these dependencies. The
     * method is final, so a subclass cannot change it while the constructor calls it.
     */
    public final void registerJsApiClass(Activity activity, WebView webView, Class<? extends JsApiBase> cls) {
        try {
            JsApiBase api = cls.newInstance();
            if (api instanceof app.jsapi2.WebViewJsApi) {
                ((app.jsapi2.WebViewJsApi) api).setWebView(webView);
            }
            if (api instanceof ActivityCallback){
                ((app.jsapi2.ActivityCallback) api).onActivityReady(activity);
            }
            apis.addJsApi(api);
        } catch (IllegalAccessException | InstantiationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns true only when the URL names a registered handler whose isAsync is true; an unknown
     * name and a synchronous handler both give false. The whole url is split and its first segment
     * used as the key, with no query removal, so "login/x" looks up "login".
     */
    public boolean handlesUrl(String url) {
        String[] urls = StringUtils.split(url, "/");
        if (urls != null && apis != null) {
            JsApiBase jsApi = apis.get(urls[0]);
            if (jsApi != null) {
                return jsApi.isAsync();
            }
        }
        return false;
    }

    /**
     * @return 如果成功调用JsApi，那么返回对象,
     */
    public JsApiBase runJsApiUrl(String url) {
        // Same as the two-argument form with 0 as the request code given to the handler.
        return runJsApiUrl(url, 0);
    }

    /**
     * Looks the handler up by the first path segment, lets it parse the segments and the raw
     * query, and runs it only if parsing succeeds. It returns the handler object so the caller can
     * inspect it; null means the name was unknown or parsing refused. The url must not be null,
     * since contains is called on it directly.
     */
    public JsApiBase runJsApiUrl(String url, int callbackId) {
        Logger.debug("JsApiController", "runJsApiUrl : "+url);
        String params = "";
        String[] urlParams = null;
        // Only the first "?" splits path from query. For "share/img/3?x=1&y=2", params becomes
        // "?x=1&y=2" with the question mark kept, and urlParams is ["share","img","3"], so the key
        // is "share".
        if (url.contains("?")) {
            params = url.substring(url.indexOf("?"));
            urlParams = StringUtils.split(url.substring(0, url.indexOf("?")), "/");
        } else {
            urlParams = StringUtils.split(url, "/");
        }
        // A null result from the split ends the call with null before any handler is touched.
        if (urlParams == null) {
            return null;
        }

        if (apis != null) {
            Logger.debug("JsApiController", "urlParams[0]: "+urlParams[0]);
            // An exact, case-sensitive HashMap lookup, so the name must match getName of the
            // registered handler character for character.
            JsApiBase jsApi = apis.get(urlParams[0]);
            if (jsApi != null) {
                Logger.debug("JsApiController", "JsApiController urlParams:" + Arrays.asList(urlParams));
                // parseParams receives every segment, the name at index 0 included, plus the raw
                // query. A false return skips tracing and execution, and the method returns null.
                if (jsApi.parseParams(urlParams, params)) {
                    jsApi.checkAndLogTrace();
                    // Handler instances are shared between calls, so the callback id is stored on
                    // the handler before doJsApi and is overwritten by the next call.
                    jsApi.setRequestCode(callbackId);
                    // a link's call answers the page, not a bridge callback an earlier call left
                    jsApi.setCallback3(null);
                    jsApi.doJsApi();
                    return jsApi;
                }
                Logger.debug("JsApiController", "runJsApiUrl checkAndInitJsApi is false");
            }
            Logger.debug("JsApiController", "runJsApiUrl jsApi == null");
        }

        return null;
    }

    /**
     * Same parsing and lookup as runJsApiUrl, but the result goes to jsCallback instead of a
     * request code. The callback is attached before parseParams, so it stays on the shared handler
     * even when parsing fails and null is returned. setRequestCode is not called here, so the
     * handler keeps whatever request code an earlier call left.
     */
    public JsApiBase runJsApiUrlWithCallback(final String url, JsCallback jsCallback) {
        Logger.debug("JsApiController", "runJsApiUrl : "+url);
        String params = "";
        String[] urlParams = null;
        if (url.contains("?")) {
            params = url.substring(url.indexOf("?"));
            urlParams = StringUtils.split(url.substring(0, url.indexOf("?")), "/");
        } else {
            urlParams = StringUtils.split(url, "/");
        }
        if (urlParams == null) {
            return null;
        }

        if (apis != null) {
            Logger.debug("JsApiController", "urlParams[0]: "+urlParams[0]);
            JsApiBase jsApi = apis.get(urlParams[0]);
            if (jsApi != null) {
                jsApi.setCallback3(jsCallback);
                Logger.debug("JsApiController urlParams:", "" + urlParams);
                if (jsApi.parseParams(urlParams, params)) {
                    jsApi.checkAndLogTrace();
                    jsApi.doJsApi();
                    return jsApi;
                }
                Logger.debug("JsApiController", "runJsApiUrl checkAndInitJsApi is false");
            }
            Logger.debug("JsApiController", "runJsApiUrl jsApi == null");
        }

        return null;
    }

    /**
     * Takes the results the hosting activity receives. The ticket, address, comment and
     * comment-dialog handlers are called for every result and have to ignore codes that are not
     * theirs. After that, at most one other handler is picked by the first matching branch below.
     * An exception from any handler is logged and swallowed, so it never reaches the activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Logger.debug("JsApiController", "onActivityResult  requestCode: " + requestCode + "    resultCode:" + resultCode);
            if (ticketsApi != null) {
                ticketsApi.onActivityResult(requestCode, resultCode, data);
            }
            if (selectAddrApi != null) {
                selectAddrApi.onActivityResult(requestCode, resultCode, data);
            }
            if (commentApi != null) {
                commentApi.onActivityResult(requestCode, resultCode, data);
            }
            if (cmtDialogApi != null) {
                cmtDialogApi.onActivityResult(requestCode, resultCode, data);
            }


            // When isParsed is false the code is not dropped here. Evaluation goes on to the
            // remaining branches, where a fixed-number check such as 10100 to 10107 can still
            // claim it.
            if ((requestCode == requestCodeBase || requestCode == requestCode1 || requestCode == requestCode2) && fileApi.isParsed()) {
                fileApi.onActivityResult(requestCode, resultCode, data);
            } else if ((requestCode == requestCode10 || requestCode == requestCode11 || requestCode == requestCode12) && webApi.isParsed()) {
                webApi.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == requestCode3) {
                payApi.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == requestCode4 || requestCode == requestCode5) {
                selectImageApi.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == requestCode6) {
                registerApi.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == requestCode7) {
                loginApi.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode >= 10100 && requestCode <= 10107) {
                shareImgJsApi.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == requestCode8 || requestCode == requestCode9) {
                uploadApi.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == requestCode21) {
                showPageApi.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 286 || requestCode == 287) {
                postServiceApi.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == requestCode13) {
                loginToApi.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == requestCode14) {
                qrScanApi.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == requestCode15 || requestCode == requestCode16 || requestCode == requestCode17) {
                uploadSquareApi.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == requestCode18) {
                searchCompanyApi.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == requestCode19) {
                jobCategoryApi.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == requestCode20) {
                corpFormApi.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == requestCode24) {
                newPageApi.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            Logger.error("JsApiController", "onActivityResult error ", e);
        }
    }

    /**
     * Passes pause to each registered handler. HashMap iteration order is unspecified, so no
     * handler may rely on being paused before or after another. Unlike onResume, an exception from
     * one handler is not caught; it stops the remaining handlers and reaches the caller.
     */
    public void onPause() {
        if (apis != null) {
            for (String key : apis.keySet()) {
                JsApiBase jsApi = apis.get(key);
                if (jsApi != null) {
                    jsApi.onPause();
                }
            }
        }
    }

    /**
     * An exception from one handler is logged and ends the loop, so handlers later in iteration
     * order are not resumed in that pass.
     */
    public void onResume() {
        try {
            if (apis != null) {
                for (String key : apis.keySet()) {
                    JsApiBase jsApi = apis.get(key);
                    if (jsApi != null) {
                        jsApi.onResume();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("JsApiController", "onResume error ", e);
        }

    }

    /**
     * Only the header-menu handler is told the current view. If the public, non-final
     * headerMenuApi has been set to null, this does nothing.
     */
    public void setCurrentView(View view) {
        if(headerMenuApi != null) {
            headerMenuApi.setView(view);
        }
    }

    /**
     * Registers a handler after construction. A name already in use is replaced, and null or
     * unnamed handlers are ignored. Fields such as fileApi are not updated, so onActivityResult
     * keeps routing to the instances created in the constructor.
     */
    public void addJsApi(JsApiBase api) {
        apis.addJsApi(api);
    }
}
