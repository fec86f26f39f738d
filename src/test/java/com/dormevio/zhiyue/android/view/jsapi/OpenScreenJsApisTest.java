/*
 * Robolectric tests that drive JS-API handlers by passing each one a jsapi URL through
 * WebCalls.call. They then check the Intent that the handler's activity started, or started for a
 * result, usually its target class and the extras taken from the decoded path segments or query.
 * Several tests go further: they build the started screen from that intent, act on its views, and
 * hand its result to the handler's onActivityResult. They then read, through WebCalls.lastScript,
 * what the handler ran in the WebView. Some state outlives a single test, such as static fields of
 * VotePostJsApi and JobListSelectActivity, EventBus sticky events, user settings and server data
 * posted through HttpUtils, so the tests that change it clear what they can.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.activity;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.call;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import com.dormevio.zhiyue.android.view.activity.tickets.TicketScreensTest;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.ListView;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import cn.dorvavia.R;
import android.content.Context;
import app.api.ApiEndpoints;
import app.data.ZhiyueDataFacade;
import app.live.model.CommentInputEvent;
import app.live.model.CountHolder;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputActivity;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;
import com.dormevio.zhiyue.android.view.widget.MentionEditText;
import io.rong.eventbus.EventBus;
import java.util.Map;
import json.JsonParser;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.JobListSelectActivity;
import com.dormevio.zhiyue.android.view.activity.SquareLocationSelectActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponCustomerDetailCheckActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.dormevio.zhiyue.android.view.activity.pay.WebPayActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditAddrMapActivity;
import com.dormevio.zhiyue.android.view.activity.setting.SettingActivity;
import com.dormevio.zhiyue.android.view.activity.sp.SpDetailActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipSignInActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyRedPacketActivity;
import com.dormevio.zhiyue.android.view.activity.vip.master.MasterRankActivity;
import com.dormevio.zhiyue.android.view.activity.search.NewSearchActivity;
import com.dormevio.zhiyue.android.view.activity.selectapp.UxSelectCityDistrictActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceRoadmapActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;
import com.dormevio.zhiyue.android.view.activity.welvivo.PostaJobActivity;

import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.jsapi2.JumpAddrApi;

import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Calls that open one of the app's screens (or the system's) with what the page passed.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenScreenJsApisTest {

    /**
     * Pops the oldest unread start from the activity's shadow queue, so two calls return two
     * different intents in order. It returns null when nothing more was started, which the
     * negative checks rely on.
     */
    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A null intent fails here with a NullPointerException rather than an assertion message, so
     * use this only where a start is expected. The returned intent lets callers go on to check its
     * extras.
     */
    private static Intent opened(Activity activity, Class<?> screen) {
        Intent intent = started(activity);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void openGpsOpensTheLocationSettings() {
        Activity activity = activity();
        // Takes no path parameters, so the bare API path is enough.
        call(new OpenGpsJsApi(activity), "http://h/jsapi/openGps");
        // The target is a system settings screen, so the test checks the intent action rather than
        // a component class.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started(activity).getAction());
    }

    @Test
    public void reportOpensTheReportScreenForTheNamedKindOnly() {
        Activity activity = activity();
        ReportJsApi api = new ReportJsApi(activity);

        // The segments after the API name are the kind and then the id. The article kind maps to
        // report type 3 in the int extra, and 0 would mean the extra is missing.
        call(api, "http://h/jsapi/report/article/a17");
        Intent intent = started(activity);
        assertEquals(InformActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("a17", intent.getStringExtra("id"));
        assertEquals(3, intent.getIntExtra("type", 0));

        call(api, "http://h/jsapi/report/video/a17");
        // The article intent was already popped by started above, so null here proves the video
        // kind started nothing.
        assertNull(started(activity));
    }

    @Test
    public void searchClipOpensTheSearchWithTheKeyword() {
        Activity activity = activity();
        // %20 is decoded before use. The first segment goes into the clipId extra and the second
        // into hint.
        call(new SearchJsApi(activity), "http://h/jsapi/searchClip/bike%20repair/shop");
        Intent intent = started(activity);
        assertEquals(NewSearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("bike repair", intent.getStringExtra("clipId"));
        assertEquals("shop", intent.getStringExtra("hint"));
    }

    @Test
    public void sp2DetailOpensTheService() {
        Activity activity = activity();
        // The single segment becomes the serviceId extra unchanged, dash included.
        call(new Sp2DetailJsApi(activity), "http://h/jsapi/sp2Detail/s-42");
        Intent intent = started(activity);
        assertEquals(ServiceDetailInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("s-42", intent.getStringExtra("serviceId"));
    }

    @Test
    public void profileEditOpensTheProfile() {
        Activity activity = activity();
        call(new ProfileEditJsApi(activity), "http://h/jsapi/profileEdit");
        assertEquals(VipInfoActivityV2.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void postJobOpensThePostingScreenForAResult() {
        Activity activity = activity();
        // This handler also takes the WebView, which it needs alongside the activity.
        call(new PostJobJsApi2(activity, webView(activity)), "http://h/jsapi/postJob");
        // Starts for a result sit in a queue separate from plain starts, so they are read with
        // their own getter.
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PostaJobActivity.class.getName(), forResult.intent.getComponent().getClassName());
        // The request code is fixed inside the handler here, whereas PayJsApi and JobCategoryJsApi
        // take theirs as a constructor argument.
        assertEquals(10088, forResult.requestCode);
    }

    @Test
    public void voteUpdateTakesACallWithAVoteAndDoesNothingElse() {
        Activity activity = activity();
        VoteUpdateJsApi api = new VoteUpdateJsApi(activity);
        // call reports whether the handler accepted the URL. Without the vote id segment it
        // answers false.
        assertFalse(call(api, "http://h/jsapi/voteUpdate"));
        assertTrue(call(api, "http://h/jsapi/voteUpdate/v1"));
        // Neither call, with or without the id, started a screen.
        assertNull(started(activity));
    }

    @Test
    public void chooseAreaOpensTheAreaPicker() {
        Activity activity = activity();
        call(new ChooseAreaJsApi(activity), "http://h/jsapi/chooseArea");
        // The default of -1 tells a missing extra apart from the expected explicit 0.
        assertEquals(0, opened(activity, SquareLocationSelectActivity.class).getIntExtra("type", -1));
    }

    @Test
    public void couponDetailOpensTheCoupon() {
        Activity activity = activity();
        call(new CouponDetailJsApi(activity), "http://h/jsapi/couponDetail/c9");
        assertEquals("c9", opened(activity, CouponCustomerDetailCheckActivity.class).getStringExtra("couponId"));
    }

    @Test
    public void myRedPacketOpensTheRedPackets() {
        Activity activity = activity();
        call(new MyRedPacketJsApi(activity, webView(activity)), "http://h/jsapi/myRedPacket");
        opened(activity, MyRedPacketActivity.class);
    }

    @Test
    public void gotoSettingOpensTheSettings() {
        Activity activity = activity();
        call(new GotoSettingJsApi(activity), "http://h/jsapi/gotoSetting");
        opened(activity, SettingActivity.class);
    }

    @Test
    public void payShowsThePayPageAndLoadsTheMerchantsPageItEndsOn() throws Exception {
        Activity activity = activity();
        WebView webView = webView(activity);
        // The request code 108 given here is echoed back as the started request's code.
        PayJsApi api = new PayJsApi(activity, webView, 108);

        // The second segment is a URL-encoded pay address. The pay screen must load its decoded
        // form.
        call(api, "http://h/jsapi/pay/o-5/https%3A%2F%2Fpay.example%2Fo-5");
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(108, forResult.requestCode);
        // Builds the real pay screen from the handler's intent, so its layout and WebViewClient
        // are the ones under test.
        WebPayActivity pay = Robolectric.buildActivity(WebPayActivity.class, forResult.intent).setup().get();
        WebView payPage = pay.findViewById(R.id.wp_web);
        assertEquals("https://pay.example/o-5", shadowOf(payPage).getLastLoadedUrl());
        // the pay page's own steps stay in it; its way back to the merchant's page ends it
        assertFalse(shadowOf(payPage).getWebViewClient().shouldOverrideUrlLoading(payPage, "https://pay.example/o-5/confirm"));
        // Any address outside the pay host is taken over by the client (true), and that ends the
        // pay screen.
        assertTrue(shadowOf(payPage).getWebViewClient().shouldOverrideUrlLoading(payPage, "https://shop.example/orders/o-5"));
        // Polls until the screen reports finishing, because the finish need not happen within the
        // override call itself.
        TicketScreensTest.waitFor(pay::isFinishing);
        // The test expects the canceled code even though the page reached the merchant's page.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());

        // Robolectric does not route results back to the caller, so the pay screen's code and data
        // are passed by hand.
        api.onActivityResult(108, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // What the WebView last received is the merchant's address itself, not a javascript: line.
        assertEquals("https://shop.example/orders/o-5", WebCalls.lastScript(webView));
    }

    @Test
    public void signDetailOpensTheSignIn() {
        Activity activity = activity();
        call(new SignDetailJsApi(activity), "http://h/jsapi/signDetail");
        // The default false means true can only come from the handler setting the flag.
        assertTrue(opened(activity, VipSignInActivity.class).getBooleanExtra("showDetail", false));
    }

    @Test
    public void spDetailNeedsBothIdsAndOpensTheService() {
        Activity activity = activity();
        SpDetailJsApi api = new SpDetailJsApi(activity);
        // With only the primary id the call is refused. Had it started anything, the opened check
        // below would see that intent instead.
        assertFalse(call(api, "http://h/jsapi/spDetail/p1"));

        call(api, "http://h/jsapi/spDetail/p1/s2");
        Intent intent = opened(activity, SpDetailActivity.class);
        assertEquals("p1", intent.getStringExtra("primary"));
        assertEquals("s2", intent.getStringExtra("secondary"));
    }

    @Test
    public void talentRankOpensTheRanking() {
        Activity activity = activity();
        // The three segments map in order to rankType, subType and rankScope.
        call(new TalentRankJsApi(activity), "http://h/jsapi/talentRank/week/cook/city");
        Intent intent = opened(activity, MasterRankActivity.class);
        assertEquals("week", intent.getStringExtra("rankType"));
        assertEquals("cook", intent.getStringExtra("subType"));
        assertEquals("city", intent.getStringExtra("rankScope"));
    }

    @Test
    public void subjectOpensTheTopicWithTheClipOfTheQuery() {
        Activity activity = activity();
        SubjectJsApi api = new SubjectJsApi(activity, webView(activity));

        // The path segment is the subject, and the clipId comes from the query string.
        call(api, "http://h/jsapi/subject/t3?clipId=c8");
        Intent intent = opened(activity, TopicListActivity.class);
        assertEquals("t3", intent.getStringExtra("subjectId"));
        assertEquals("c8", intent.getStringExtra("clipId"));

        call(api, "http://h/jsapi/subject/t3");
        // Without the query the extra is never put, so it reads as null.
        assertNull(opened(activity, TopicListActivity.class).getStringExtra("clipId"));
    }

    @Test
    public void selectAddrPicksAPlaceNearTheDeviceAndAnswersItsNameAndPosition() throws Exception {
        // Seeds the server with two pickup points and one order place, each with its own
        // coordinates, for the picker to list.
        HttpUtils.post(ApiEndpoints.apiRootUrl() + "pickupPoint/add", Map.of("name", "Joe's", "longitude", "116.401", "latitude", "39.901"));
        HttpUtils.post(ApiEndpoints.apiRootUrl() + "pickupPoint/add", Map.of("name", "Far Mill", "longitude", "116.9", "latitude", "39.9"));
        HttpUtils.post(ApiEndpoints.apiRootUrl() + "order/simple", Map.of("title", "Corner Shop", "lng", "116.4", "lat", "39.9005"));
        Activity activity = activity();
        // Grants fine location so the picker may read the device position.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // The provider has to be enabled before a simulated fix is delivered to it.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        // Places the device at 39.9, 116.4, next to the seeded places.
        shadowOf(locations).simulateLocation(here);
        WebView webView = webView(activity);
        SelectAddrJsApi api = new SelectAddrJsApi(activity, webView);

        call(api, "http://h/jsapi/selectAddr");
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        ServiceProductEditAddrMapActivity picker = Robolectric.buildActivity(ServiceProductEditAddrMapActivity.class, forResult.intent).setup().get();
        ListView places = picker.findViewById(R.id.lv_addr_places);
        // The list is filled asynchronously, so the test waits until it has rows.
        TicketScreensTest.waitFor(() -> places.getCount() > 0);
        // At this position the order place is about 56 m north (0.0005° of latitude) and the first
        // pickup point about 140 m away. The other pickup point is 0.5° of longitude east, about
        // 43 km at this latitude. The test expects the first two, nearest first, and not the far
        // one.
        assertEquals(2, places.getCount());
        assertEquals("Corner Shop", places.getItemAtPosition(0));
        // Row 1 is the first pickup point, so the answer below carries its data.
        shadowOf(places).performItemClick(1);

        api.onActivityResult(forResult.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The script carries a leading 0, then the name with its apostrophe escaped as \' so the
        // single-quoted JS string stays closed, then longitude and then latitude as they were
        // stored.
        assertEquals("javascript:ZhiYue.selectAddr(0,'Joe\\'s',116.401,39.901)", WebCalls.lastScript(webView));
    }

    @Test
    public void quitAppClosesTheScreens() {
        Activity activity = activity();
        call(new QuitAppJsApi(activity, webView(activity)), "http://h/jsapi/quitApp");
        // The calling activity itself is what ends.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void jobCategoryPicksCategoriesWhereATapOnAPickTakesItAwayAndAnswersThemAsJson() throws Exception {
        Activity activity = activity();
        WebView webView = webView(activity);
        // The 119 given here comes back as the pick request's code and is used again in
        // onActivityResult.
        JobCategoryJsApi api = new JobCategoryJsApi(activity, webView, 119);

        call(api, "http://h/jsapi/jobCategory/2");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(119, pick.requestCode);
        JobListSelectActivity picker = Robolectric.buildActivity(JobListSelectActivity.class, pick.intent).setup().get();
        ListView list = picker.findViewById(R.id.jls_list);
        // Polls up to 200 times at 20 ms, about four seconds, draining the main looper each round
        // until the category list gets its adapter.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Row 1 holds the category that will remain after the strip tap below.
        assertEquals("厨师", list.getAdapter().getItem(1));
        shadowOf(list).performItemClick(0);
        // Tapping two rows adds both to the selected strip.
        shadowOf(list).performItemClick(1);
        androidx.recyclerview.widget.RecyclerView strip = picker.findViewById(R.id.jls_selected);
        // A RecyclerView creates child views only after measure and layout, so without these two
        // steps getChildCount stays 0.
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 100);
        assertEquals(2, strip.getChildCount());
        // Tapping the first pick on the strip removes it, leaving one.
        strip.getChildAt(0).performClick();
        assertEquals(1, strip.getAdapter().getItemCount());
        // The list row for the removed pick is unchecked again, so the strip and the list stay in
        // step and only row 1 remains picked.
        assertFalse(((android.widget.CheckedTextView) list.getAdapter().getView(0, null, list)).isChecked());
        picker.findViewById(R.id.jls_btn_ok).performClick();
        assertTrue(picker.isFinishing());

        // The picker's result is handed back by hand, as in the pay test.
        api.onActivityResult(119, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The JSON each answer carries holds only the remaining pick, with its categoryId, name
        // and a type of 0.
        String picked = "[{\"categoryId\":\"1002\",\"name\":\"厨师\",\"type\":0}]";
        assertEquals("javascript:ZhiYue.jobCategory(" + picked + ")", WebCalls.lastScript(webView));
        // A separate handler answers the same JSON, which shows the picks are kept after the
        // picker has finished.
        call(new SelectedJobCategorysJsApi(webView), "http://h/jsapi/getSelectedJobCategorys/2");
        assertEquals("javascript:ZhiYue.getSelectedJobCategorys(" + picked + ")", WebCalls.lastScript(webView));
        JobListSelectActivity.selectedItems = null; // the picks live for the run; other tests start with none
    }

    @Test
    public void jumpAddrOffersTheMapAppsForThePlace() {
        Activity activity = activity();
        // The segments give a latitude,longitude pair and then the place name.
        call(new JumpAddrApi(activity), "http://h/jsapi/jumpAddr/39.91,116.40/Old%20Market");
        // The map-app choice is shown as a dialog, not as a started activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void votePostOpensThePostFormForTheVoteWithItsIssuerToMention() {
        Activity activity = activity();
        VotePostJsApi api = new VotePostJsApi(activity, webView(activity));
        // In order the segments give the clipId, the subjectId, the vote name, a 0, the post
        // title, a URL-encoded JSON object with issuerId and name, and a literal null.
        call(api, "http://h/jsapi/votePost/f12/cat3/Best%20cafe/0/Cafes/"
                + "%7B%22issuerId%22%3A42%2C%22name%22%3A%22Ann%22%7D/null");

        Intent intent = started(activity);
        assertEquals(SubjectPostActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("cat3", intent.getStringExtra("subjectId"));
        assertEquals("f12", intent.getStringExtra("clipId"));
        assertEquals("Best cafe", intent.getStringExtra("voteName"));
        // Title, subject name and mentions reach the form through static fields of VotePostJsApi
        // rather than intent extras.
        assertEquals("Cafes", VotePostJsApi.postTitle);
        // The literal null segment leaves the subject name empty.
        assertEquals("", VotePostJsApi.subjectName);
        // The issuer's numeric id comes out as a string id in a one-element list.
        assertEquals("[{\"id\":\"42\",\"name\":\"Ann\"}]", new com.google.gson.Gson().toJson(VotePostJsApi.atUsers));

        // the form posts under the vote's name, with the vote's title, mentioning its issuer
        SubjectPostActivity form = Robolectric.buildActivity(SubjectPostActivity.class, intent).setup().get();
        // The header shows the vote name that came in the voteName extra.
        assertEquals("Best cafe", ((android.widget.TextView) form.findViewById(R.id.header_title)).getText().toString());
        assertEquals("Cafes", ((android.widget.EditText) form.findViewById(R.id.post_title)).getText().toString());
        MentionEditText text = form.findViewById(R.id.post_content);
        // The content starts with @, the issuer's name and a trailing space.
        assertEquals("@Ann ", text.getText().toString());
        // The mention's id is tracked apart from the visible text.
        assertEquals("42", text.getAtUserIds());
    }

    @Test
    public void votePostWithoutAnIssuerMentionsNobody() {
        Activity activity = activity();
        // Same call, but the JSON object lacks issuerId.
        call(new VotePostJsApi(activity, webView(activity)), "http://h/jsapi/votePost/f12/cat3/Best%20cafe/0/Cafes/"
                + "%7B%22name%22%3A%22Ann%22%7D/null");
        // The static field may be left null or set to an empty list, and either means nobody is
        // mentioned.
        assertTrue(VotePostJsApi.atUsers == null || VotePostJsApi.atUsers.isEmpty());
    }

    @Test
    public void productDetailOpensTheProduct() {
        Activity activity = activity();
        call(new ProductDetailJsApi(activity), "http://h/jsapi/productDetail/g-77");
        // The single segment becomes the productId extra.
        assertEquals("g-77", opened(activity, OrderProductDetailInfoActivity.class).getStringExtra("productId"));
    }

    @Test
    public void h5ProfileOpensTheUsersHomePageWithThePagesAvatar() {
        Activity activity = activity();
        // The segments are the user id, a number, the URL-encoded avatar address and two more
        // values. Only the id and the avatar are checked.
        call(new H5ProfileJsApi(activity), "http://h/jsapi/h5Profile/u7/3/https%3A%2F%2Fimg.example%2Fa.png/Hi/x");
        Intent intent = started(activity);
        assertEquals("u7", intent.getStringExtra(profile.IntentExtras.USER_ID));
        // The avatar travels inside a serializable callback object stored as an extra, not as a
        // plain string extra.
        assertEquals("https://img.example/a.png",
                ((profile.ActionCallback) intent.getSerializableExtra(profile.IntentExtras.ACTION_CALLBACK)).avatar);
    }

    @Test
    public void articleCallsOpenTheArticleTheyName() {
        Activity activity = activity();
        call(new ArticleDetailJsApi(activity), "http://h/jsapi/articleDetail/a1");
        // All three handlers open the same screen under the same article-id extra.
        assertEquals("a1", opened(activity, ArticleForumActivity.class).getStringExtra(ArticleForumActivity.EXTRA_ARTICLE_ID));
        call(new ArticleDetail4SearchJsApi(activity), "http://h/jsapi/articleDetail4Search/a2");
        assertEquals("a2", opened(activity, ArticleForumActivity.class).getStringExtra(ArticleForumActivity.EXTRA_ARTICLE_ID));
        // This handler takes the second segment as the article id, so a3 is not the one used.
        call(new H5ArticleJsApi(activity), "http://h/jsapi/h5Article/u1/i3/a3/2");
        assertEquals("i3", opened(activity, ArticleForumActivity.class).getStringExtra(ArticleForumActivity.EXTRA_ARTICLE_ID));
    }

    @Test
    public void homePageCallsOpenTheUsersHomeOnTheNamedTab() {
        Activity activity = activity();
        call(new CorporateHomeJsApi(activity), "http://h/jsapi/corporateHome/c1/job");
        Intent corporate = started(activity);
        // The home screens are compared by class-name constants rather than by class objects.
        assertEquals(profile.IntentExtras.CORPORATE_HOME, corporate.getComponent().getClassName());
        // The tab name job maps to tab 1. The default of -2 separates a missing extra from any
        // real tab.
        assertEquals(1, corporate.getIntExtra(profile.IntentExtras.SHOW_TAB, -2));
        call(new PersonalHomeJsApi(activity), "http://h/jsapi/personalHome/u1/shop");
        Intent personal = started(activity);
        assertEquals(profile.IntentExtras.PERSONAL_HOME, personal.getComponent().getClassName());
        // The shop tab maps to 7 and, below, posted maps to 2.
        assertEquals(7, personal.getIntExtra(profile.IntentExtras.SHOW_TAB, -2));
        call(new ProfileJsApi(activity), "http://h/jsapi/profile/u2/posted");
        assertEquals(2, started(activity).getIntExtra(profile.IntentExtras.SHOW_TAB, -2));
        // This handler reads the user id from its middle segment.
        call(new HelperJsApi(activity), "http://h/jsapi/helper/x/u3/y");
        assertEquals("u3", started(activity).getStringExtra(profile.IntentExtras.USER_ID));
    }

    @Test
    public void forHelpOpensThePostFormWithThePagesText() {
        Activity activity = activity();
        // The decoded text goes into the content extra of the post form.
        call(new app.jsapi2.ForHelpApi(activity), "http://h/jsapi/forHelp/Need%20a%20plumber");
        Intent intent = started(activity);
        assertEquals("com.dormevio.zhiyue.android.view.activity.admin.PostArticleActivity", intent.getComponent().getClassName());
        assertEquals("Need a plumber", intent.getStringExtra("content"));
    }

    @Test
    public void searchCompanyOpensTheCompanyPickerForAResult() {
        Activity activity = activity();
        call(new SearchCompanyJsApi(activity, webView(activity), 118), "http://h/jsapi/searchCompany");
        ShadowActivity.IntentForResult result = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.dormevio.zhiyue.android.view.activity.corporate.CorporateNameSelectActivity.class.getName(),
                result.intent.getComponent().getClassName());
        assertEquals(118, result.requestCode);
    }

    @Test
    public void systemNotifyOpensTheAppsSystemSettings() {
        Activity activity = activity();
        call(new SystemNotifyJsApi(activity), "http://h/jsapi/systemNotify");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(activity).getAction());
    }

    @Test
    public void showAdsOpensTheAdsPageInTheAppsBrowser() {
        // The handler is built with a null argument and starts from the application context, so
        // the intent is read from the application's shadow.
        call(new app.jsapi2.ShowAdsApi(null), "http://h/jsapi/showAds/https%3A%2F%2Fad.example%2Fx");
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.dormevio.zhiyue.android.view.activity.SimpleBorwser.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://ad.example/x", intent.getStringExtra("url"));
    }

    @Test
    public void keywordOpensTheFeedOfTheKeywordUnderItsNameForItsType() {
        Activity activity = activity();
        // The keyword is percent-encoded UTF-8 and is decoded back to the text checked below. The
        // last segment is the type.
        call(new KeywordJsApi(activity), "http://h/jsapi/keyword/%E9%9D%A2%E5%8C%85/1");
        Intent intent = opened(activity, com.dormevio.zhiyue.android.view.activity.KeyWordFeedActivity.class);
        assertEquals("面包", intent.getStringExtra(com.dormevio.zhiyue.android.view.activity.KeyWordFeedActivity.CATEGORYID));
        // type 1 is a keyword of jobs
        Activity feed = Robolectric.buildActivity(com.dormevio.zhiyue.android.view.activity.KeyWordFeedActivity.class, intent).setup().get();
        // The title shows the keyword itself.
        assertEquals("面包", ((android.widget.TextView) feed.findViewById(R.id.tv_amw_title)).getText().toString());
        // For this type the description adds a jobs suffix after the keyword.
        assertEquals("面包相关职位：", ((android.widget.TextView) feed.findViewById(R.id.tv_akwf_key_desc)).getText().toString());
    }

    @Test
    public void commentSendsTheTypedCommentAndTellsThePageItsCode() throws Exception {
        // Logs in through the member code endpoint to get the userId and token used below.
        JSONObject me = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000061", "code", "0000")));
        Context context = RuntimeEnvironment.getApplication();
        UserSettings settings = new UserSettings(context, "flavor");
        // Installs a data facade carrying that login, so the comment screen sends as this member.
        ZhiyueApplication.getInstance().getZhiyueModel().setNewZhiyueApi(new ZhiyueDataFacade(me.getString("userId"),
                me.getString("token"), "", "", "", "", "", "channel", "", false, false,
                new DeviceInfo(context, settings, "channel"), settings, "pkg", "client", "1.0"));
        // Creates an article to comment on, and its id fills two segments of the call.
        String articleId = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", me.getString("token"),
                "title", "Fair", "text", "Sunday"))).getString("id");
        Activity activity = activity();
        WebView webView = webView(activity);
        CommentJsApi api = new CommentJsApi(activity, webView);
        // The callback name rides in the query string.
        call(api, "http://h/jsapi/comment/" + articleId + "/" + articleId + "/u8?callback=done");
        ShadowActivity.IntentForResult result = shadowOf(activity).getNextStartedActivityForResult();
        // This handler always uses request code 433.
        assertEquals(433, result.requestCode);
        CommentInputActivity input = Robolectric.buildActivity(CommentInputActivity.class, result.intent).setup().get();
        // Runs the input screen's delayed setup for 600 ms before its views are used.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        CuttInputView footer = input.findViewById(R.id.footer);
        footer.getEditText().setText("See you there");
        // Sending is asynchronous, and the screen finishes once the server has answered.
        footer.getSendButton().performClick();
        // Polls up to 300 times at 20 ms, about six seconds, draining the main looper each round.
        for (int i = 0; i < 300 && !input.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        api.onActivityResult(433, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        // The script doubles as the failure message, so a mismatch shows what was actually run.
        assertTrue(WebCalls.lastScript(webView), WebCalls.lastScript(webView).startsWith("javascript:ZhiYue.comment(0,"));
        // Sticky events outlive the test, so they are removed so that later tests do not receive
        // them.
        EventBus.getDefault().removeStickyEvent(CountHolder.class);
        EventBus.getDefault().removeStickyEvent(CommentInputEvent.class);
    }

    @Test
    public void requestPermExplainsThePermissionOnceADay() {
        Activity activity = activity();
        WebView webView = webView(activity);
        app.jsapi2.RequestPermApi api = new app.jsapi2.RequestPermApi(activity, webView);
        // The segments are the permission, the explanation text and the decline label.
        call(api, "http://h/jsapi/requestPerm/android.permission.CAMERA/To%20scan%20codes/Not%20now");
        // The first call shows the explanation screen for the named permission.
        Intent dialog = opened(activity, com.dormevio.zhiyue.android.view.activity.DialogWithBgActivity.class);
        assertEquals("android.permission.CAMERA", dialog.getStringExtra("permission"));
        // A second call on the same day shows no explanation and answers the page directly.
        call(api, "http://h/jsapi/requestPerm/android.permission.CAMERA/To%20scan%20codes/Not%20now");
        assertEquals("javascript:ZhiYue.requestPerm(0)", WebCalls.lastScript(webView));
    }

    @Test
    public void showVideoOpensTheVideoPreview() {
        Activity activity = activity();
        call(new ShowVideoJsApi(activity), "http://h/jsapi/showVideo/https%3A%2F%2Fv.example%2Fa.mp4");
        opened(activity, com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity.class);
    }

    @Test
    public void chooseCityOpensTheCityPickerAtTheChosenCityElseAtTheAppsOwn() {
        Activity activity = activity();
        // No city has been chosen yet at this point.
        call(new ChooseCityJsApi(activity), "http://h/jsapi/chooseCity");
        Intent picker = started(activity);
        // Only the class-name suffix is checked.
        assertTrue(picker.getComponent().getClassName().endsWith("SelectCityDistrictActivity"));
        // none chosen yet: the app's own, under the name that the app's intro (raw/about.txt) gives
        assertTrue(picker.getStringExtra(UxSelectCityDistrictActivity.CURR_APP_ID).startsWith("社区"));

        // Once a city name is stored in user settings, it is passed instead of the app's own name.
        ZhiyueApplication.getInstance().getUserSettings().setCityName("宁波");
        call(new ChooseCityJsApi(activity), "http://h/jsapi/chooseCity");
        assertEquals("宁波", started(activity).getStringExtra(UxSelectCityDistrictActivity.CURR_APP_ID));
    }

    @Test
    public void goMapOpensTheRouteMapAtThePagesPlaceOnlyWithBothCoordinates() {
        Activity activity = activity();
        // The lbs segment has one coordinate, so nothing is started.
        call(new GoMapJsApi(activity), "http://h/jsapi/goMap/Harbour%20Road/29.87");
        assertNull(started(activity));

        call(new GoMapJsApi(activity), "http://h/jsapi/goMap/Harbour%20Road/29.87,121.55");
        // With both coordinates the route map opens.
        Intent intent = opened(activity, ServiceRoadmapActivity.class);
        // the page's lbs is "latitude,longitude"; the screen gets them in the order its start method names
        assertEquals("121.55", intent.getStringExtra(ServiceRoadmapActivity.ADDR_PARAM_LAT));
        assertEquals("29.87", intent.getStringExtra(ServiceRoadmapActivity.ADDR_PARAM_LNG));
    }
}
