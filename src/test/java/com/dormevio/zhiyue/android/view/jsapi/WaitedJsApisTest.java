/*
 * Runs JS apis whose effect shows up later or elsewhere: a started screen, a reply from the
 * backend, or a result from another activity. Each test calls the api through WebCalls.call. It
 * then reads the next started activity from the shadow, uses answered to idle the main looper
 * until a model request's answer has arrived, or feeds onActivityResult with what a picker or
 * input screen produced. answer strips the ZhiYue callback wrapper from the view's last loaded
 * address. pictures writes a small PNG to the cache directory so the upload paths have a real
 * file.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.activity;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.call;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.lastScript;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouMainActivity;
import com.dormevio.zhiyue.android.view.activity.localservice.ServiceTypeActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.imagepicker.activity.ImagePickerActivity;
import com.dormevio.zhiyue.android.view.input.CommentNativeInputActivity;
import android.widget.EditText;
import org.robolectric.Robolectric;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.Dialog;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import app.api.ApiEndpoints;
import cn.dorvavia.R;
import json.JsonParser;

import java.net.URLEncoder;

import backend.BackendServer;

/**
 * Calls that hand on to the app's other parts: the order screens, the signed requests' keys, the native services a
 * page reaches by name, the dating deck, the local services' form and the storage uploads.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitedJsApisTest {

    /** The value the api answered the page with, without the quotes. */
    private static String answer(WebView webView, String name) {
        String script = lastScript(webView);
        assertTrue(script, script.startsWith("javascript:ZhiYue." + name + "('"));
        // Drops the "javascript:ZhiYue.<name>('" prefix and the final "')".
        return script.substring(("javascript:ZhiYue." + name + "('").length(), script.length() - 2);
    }

    @Test
    public void orderDetailOpensTheOrdersDetail() {
        Activity activity = activity();
        // The segments after the name are the order id and "shop"; the id comes back as productId,
        // with fromOrder set.
        call(new OrderDetailJsApi(activity), "http://h/jsapi/orderDetail/o-42/shop");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderProductDetailInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("o-42", intent.getStringExtra("productId"));
        assertTrue(intent.getBooleanExtra("fromOrder", false));
    }

    @Test
    public void rsaEncryptSealsThePagesFieldsForTheServerAndRsaDecryptOpensTheServersAnswer() throws Exception {
        Activity activity = activity();
        WebView webView = webView(activity);
        // The fields go as URL-encoded JSON in one path segment. The api answers with JSON whose
        // "tok" the backend opens, giving the fields back.
        call(new RsaEncryptJsApi(activity, webView), "http://h/jsapi/rsaEncrypt/" + URLEncoder.encode("{\"orderId\":\"o-42\"}", "UTF-8"));
        JSONObject sent = new JSONObject(answer(webView, "rsaEncrypt"));
        JSONObject opened = new JSONObject(BackendServer.current().openForServer(sent.getString("tok")));
        assertEquals("o-42", opened.getString("orderId"));

        // In the other direction the backend seals JSON for the app, and the api is expected to
        // answer with it opened and escaped for a JS string literal.
        String sealed = BackendServer.current().sealForApp("{\"paid\":\"1\"}");
        call(new RsaDecryptJsApi(activity, webView), "http://h/jsapi/rsaDecrypt/" + URLEncoder.encode(sealed, "UTF-8"));
        // the JSON, as a JS string
        assertEquals("{\\\"paid\\\":\\\"1\\\"}", answer(webView, "rsaDecrypt"));
    }

    /** A picture in the gallery, as the picker hands it on. */
    private static ArrayList<String> pictures() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fair.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 4x4 bitmap saved as PNG gives a decodable image file; the list holds its path the
            // way the picker's "selectItems" extra does.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        return picked;
    }

    private static void signIn(String json) throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().getUserManager().setUser(JsonParser.parse(json, User.class));
    }

    /** Lets the model's request come back to the main thread until cond holds. */
    private static void answered(java.util.function.BooleanSupplier cond) throws InterruptedException {
        boolean met = cond.getAsBoolean();
        // Checks once before any sleep, then up to 500 more times at 10 ms, about five seconds,
        // idling the looper between checks; the assert fails if the condition never held.
        for (int i = 0; i < 500 && !met; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            met = cond.getAsBoolean();
        }
        assertTrue(met);
    }

    @Test
    public void shqAppletHandsTheCallToTheNamedNativeService() {
        Activity activity = activity();
        // The service name, action and the service's own parameters come in the query string, and
        // the looper is idled so the search screen's start is queued before it is read.
        call(new ShqAppletJsApi(), "http://h/jsapi/SHQApplet?name=OpenPageService&action=openSearchPage&clipId=c-3&clipHint=Fair");
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SquareSearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("c-3", intent.getStringExtra("clipId"));
    }

    @Test
    public void datingOpensTheDeckAtTheUsersCard() throws Exception {
        // Creates the user on the backend through a code login and gives them a dating post with a
        // signature, so the api's request for this user id has a card to return.
        JSONObject login = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000031", "code", "0000")));
        HttpUtils.post(ApiEndpoints.apiRootUrl() + "dating/post", Map.of("token", login.getString("token"), "name", "Lin", "signature", "Hiking"));
        Activity activity = activity();
        call(new DatingJsApi(activity), "http://h/jsapi/dating/" + login.getString("userId"));
        Intent[] opened = new Intent[1];
        // The array lets the lambda keep the intent it took, because getNextStartedActivity hands
        // each queued intent out only once.
        answered(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(JiaoYouMainActivity.class.getName(), opened[0].getComponent().getClassName());
        JiaoyouItemsBean card = (JiaoyouItemsBean) opened[0].getSerializableExtra(JiaoYouMainActivity.ITEM_BEAN);
        assertEquals("Hiking", card.getDescription());
    }

    @Test
    public void datingOfAnUnknownUserOpensNothing() throws Exception {
        Activity activity = activity();
        // An id with no dating post behind it.
        call(new DatingJsApi(activity), "http://h/jsapi/dating/990001");
        // a second ask for the same card, after the page's: once it is refused, so was the page's
        boolean[] refused = new boolean[1];
        // The api's own request cannot be observed, so the same request is made through the model
        // and awaited until it fails. After one more idle, any start caused by the page's request
        // would already be queued.
        ZhiyueApplication.getInstance().getZhiyueModel().datingUser(activity, "990001", new callback.JsonResponseCallback() {
            @Override
            public void onResponse(http.HttpResponse res) {
                refused[0] = !res.isSuccess();
            }
        });
        answered(() -> refused[0]);
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void postServiceAsksAnIndividualWhoPostsThenOpensTheServiceTypes() throws Exception {
        Activity activity = activity();
        PostServiceJsApi api = new PostServiceJsApi(activity, webView(activity));
        // With no user set, the call sends the user to the login screen for a result instead of
        // going on.
        ZhiyueApplication.getInstance().getZhiyueModel().getUserManager().setUser(null);
        call(api, "http://h/jsapi/postService/c-8");
        assertEquals(VipLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        signIn("{\"id\":\"u-31\",\"name\":\"Lin\"}");
        call(api, "http://h/jsapi/postService/c-8");
        Dialog roles = ShadowDialog.getLatestDialog();
        // Choosing individual in the role dialog opens the service type list for a result, with
        // the clip id and request code 10970.
        roles.findViewById(R.id.dclsr_rl_individual).performClick();
        ShadowActivity.IntentForResult types = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ServiceTypeActivity.class.getName(), types.intent.getComponent().getClassName());
        assertEquals("c-8", types.intent.getStringExtra("param_clipid"));
        assertEquals(10970, types.requestCode);
    }

    @Test
    public void uploadPicksThePicturesAndTellsThePageTheirStorageKeys() throws Exception {
        Activity activity = activity();
        WebView webView = webView(activity);
        UploadJsApi api = new UploadJsApi(activity, webView, 109, 108);
        call(api, "http://h/jsapi/upload/1/3");
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());

        // Hands the api the picker's result under the picker's own request code, with the PNG path
        // in "selectItems".
        api.onActivityResult(picker.requestCode, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", pictures()));
        answered(() -> String.valueOf(lastScript(webView)).startsWith("javascript:getUpload(1,'"));
        // The storage key runs from after "getUpload(1,'" to just before the final "')".
        String key = lastScript(webView).substring("javascript:getUpload(1,'".length(), lastScript(webView).length() - 2);
        assertTrue(key, BackendServer.current().file(key) != null);
    }

    @Test
    public void cmtDialogOpensTheCommentBoxAndAnswersThePageWithTheTextAndThePicturesKeys() throws Exception {
        Activity activity = activity();
        WebView webView = webView(activity);
        CmtDialogJsApi api = new CmtDialogJsApi(activity, webView);
        // The callback name and maxImage come as query parameters, which call passes on to the api
        // with the leading "?".
        call(api, "http://h/jsapi/cmtDialog/3?callback=onComment&maxImage=2");
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CommentNativeInputActivity.class.getName(), opened.intent.getComponent().getClassName());

        // The comment screen is built from the intent the api started; text is typed and a picture
        // is added through its own picker, so the result comes from the screen's real flow.
        CommentNativeInputActivity box = Robolectric.buildActivity(CommentNativeInputActivity.class, opened.intent).setup().get();
        ((EditText) box.findViewById(R.id.cnia_text)).setText("Nice fair");
        box.findViewById(R.id.cnia_add).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(box).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(box).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", pictures()));
        box.findViewById(R.id.cnia_send).performClick();
        assertTrue(box.isFinishing());

        // Sending finishes the box with a result; that result code and intent go to the api under
        // the request code it used to open the box.
        api.onActivityResult(opened.requestCode, shadowOf(box).getResultCode(), shadowOf(box).getResultIntent());
        answered(() -> String.valueOf(lastScript(webView)).startsWith("javascript:ZhiYue.cmtDialog("));
        // This answer is a JSON object rather than a quoted string, so only the trailing ")" is
        // cut, and "images" holds a key the backend has stored.
        JSONObject comment = new JSONObject(lastScript(webView).substring("javascript:ZhiYue.cmtDialog(".length(), lastScript(webView).length() - 1));
        assertEquals("Nice fair", comment.getString("text"));
        assertTrue(comment.toString(), BackendServer.current().file(comment.getString("images")) != null);
    }
}
