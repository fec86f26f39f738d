/*
 * Drives the phone-code sign-in and phone-binding screens through Robolectric. Each test builds
 * the screen from the intent the app itself recorded, fills the phone and code fields through
 * type, and polls with TicketScreensTest.waitFor until the screen finishes. Results are read from
 * the shared ZhiyueModel (guest or not, the user's phone and name), from the screen's result code
 * and from toasts. The WeChat test first makes the package manager report WeChat as installed with
 * the signature the SDK expects, then feeds a SendAuth reply through WXEntryActivity. signIn is
 * public so other screen tests can sign a user in the same way.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static com.dormevio.zhiyue.android.view.activity.tickets.TicketScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.Button;
import android.widget.EditText;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.tickets.TicketDetailsActivity;
import com.dormevio.zhiyue.android.view.activity.tickets.TicketPopupDetailsActivity;
import com.dormevio.zhiyue.android.view.widget.LoginQuickView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import app.api.ApiEndpoints;
import cn.dorvavia.R;
import cn.dorvavia.wxapi.WXEntryActivity;
import cn.dorvavia.wxapi.WeChatEntryTest;

/** The sign-in screen as a job that needs a user opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VipLoginActivityTest {

    /**
     * Builds the screen from the given intent and brings it to the resumed state, fills both
     * fields and taps submit. It returns at once, so callers wait for isFinishing or read the
     * latest toast themselves. The bound on VipPhoneCodeActivity lets the same steps drive both
     * VipLoginActivity and VipBindPhoneActivity.
     */
    private static <T extends VipPhoneCodeActivity> T type(Class<T> screen, Intent opened, String phone, String code) {
        T login = Robolectric.buildActivity(screen, opened).setup().get();
        ((EditText) login.findViewById(R.id.et_vip_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_vip_login_code)).setText(code);
        login.findViewById(R.id.btn_vip_login_submit).performClick();
        return login;
    }

    /** The phone's user signs in on the sign-in screen, opened from the caller as a job that needs a user opens it. */
    public static void signIn(Activity caller, String phone) throws Exception {
        // The started intent is taken from the caller's list of started activities, the fixed code
        // "0000" is typed, and the call blocks until the sign-in screen finishes.
        VipLoginActivity.startForResult(caller, 5);
        waitFor(type(VipLoginActivity.class, shadowOf(caller).getNextStartedActivity(), phone, "0000")::isFinishing);
    }

    @Test
    public void aGuestClaimingATicketSignsInAndTheClaimGoesOn() throws Exception {
        // Creates ticket 77 with price "0"; the details screen below loads it by that id.
        HttpUtils.post(ApiEndpoints.ticketCreateUrl(), Map.of("ticketId", "77", "title", "Car wash", "price", "0",
                "status", "1", "buyStatus", "0", "userId", "5"));
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // Starting as a guest is the precondition, because the claim tap below is expected to open
        // sign-in rather than claim directly.
        assertTrue(model.isUserAnonymous());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TicketDetailsActivity.start(caller, 77L, 1, "");
        TicketDetailsActivity screen = Robolectric.buildActivity(TicketDetailsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        Button submit = screen.findViewById(R.id.td_bt_juan_submit);
        // Waiting for this label means the ticket has loaded; tapping earlier could act on a
        // screen that has no data yet.
        waitFor(() -> "免费领劵".contentEquals(submit.getText()));
        submit.performClick();
        // The guest's tap starts sign-in for a result, so it is read from the for-result list.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(VipLoginActivity.class.getName(), asked.intent.getComponent().getClassName());

        VipLoginActivity login = type(VipLoginActivity.class, asked.intent, "13700000088", "1234");
        waitFor(login::isFinishing);
        // A successful sign-in closes with RESULT_FIRST_USER, not RESULT_OK; the bind-phone test
        // below expects RESULT_OK instead.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(login).getResultCode());
        assertFalse(model.isUserAnonymous());
        assertEquals("13700000088", model.getUser().getPhone());

        // Hands the sign-in result back to the details screen as the framework would, with no data
        // intent.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(login).getResultCode(), null);
        // started screens are kept in one list: the sign-in screen comes before the voucher
        boolean[] voucher = {false};
        waitFor(() -> {
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Each getNextStartedActivity call removes one intent. The flag therefore lives in an
            // array the lambda can write, and it is OR-ed so that a match seen on one poll
            // survives later polls.
            voucher[0] |= next != null && TicketPopupDetailsActivity.class.getName().equals(next.getComponent().getClassName());
            return voucher[0];
        });
    }

    @Test
    public void aGuestSignsInWithWeChat() throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.appStartup(1, true, 1080, 1920, "");
        assertTrue(model.getUser().isAnonymous());
        // WeChat is installed: the SDK checks its package's signature
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) signature.get(null))};
        Application app = RuntimeEnvironment.getApplication();
        // Registers the package with Robolectric's package manager, so the SDK sees WeChat as
        // installed.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VipLoginActivity.startForResultToSNSLogin(caller, 9, 2);
        VipLoginActivity login = Robolectric.buildActivity(VipLoginActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        // The login screen's launch of WeChat is read from the application's started list and
        // matched by package name.
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // Builds the reply WeChat would send. WXEntryActivity receives it through the intent that
        // WeChatEntryTest.fromWeChat builds.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.transaction = "openWXAuth";
        resp.code = "wx-code-9";
        Robolectric.buildActivity(WXEntryActivity.class, WeChatEntryTest.fromWeChat(WXEntryActivity.class, resp)).setup();
        // Setting up WXEntryActivity delivers the code; the login screen that is already open then
        // finishes signed in.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(login).getResultCode());
        assertFalse(model.isUserAnonymous());
    }

    @Test
    public void oneTapWhereTheCarrierCannotVouchSaysSoAndThePhoneFormSignsIn() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new LoginQuickView(caller).performClick();
        Intent opened = shadowOf(caller).getNextStartedActivityForResult().intent;
        // The one-tap entry differs from a plain start only by this extra; the rest of the test
        // shows that the screen still accepts the phone form.
        assertTrue(opened.getBooleanExtra("quickLogin", false));

        VipLoginActivity login = type(VipLoginActivity.class, opened, "13700000091", "1234");
        // The toast is read right after the submit tap, before any waiting, so it is the one-tap
        // message.
        assertEquals(login.getString(R.string.vip_login_one_tap_unavailable), ShadowToast.getTextOfLatestToast());
        waitFor(login::isFinishing);
        assertEquals("13700000091", ZhiyueApplication.getInstance().getZhiyueModel().getUser().getPhone());
    }

    @Test
    public void anEmptyPhoneOrCodeIsRefusedWithAMessage() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VipLoginActivity.startForResult(caller, 5);
        Intent opened = shadowOf(caller).getNextStartedActivityForResult().intent;

        // Each type call builds a fresh screen from the same intent, so the second check does not
        // depend on the first screen's state.
        VipLoginActivity login = type(VipLoginActivity.class, opened, "", "1234");
        assertEquals(login.getString(R.string.vip_login_phone_hint), ShadowToast.getTextOfLatestToast());
        // A code of a single space is refused like an empty one, so a blank code counts as
        // missing.
        login = type(VipLoginActivity.class, opened, "13700000089", " ");
        assertEquals(login.getString(R.string.vip_login_code_hint), ShadowToast.getTextOfLatestToast());
        // Gives any background sign-in time to run before asserting that none happened; without
        // the pause, the two checks could pass only because nothing had run yet.
        Thread.sleep(200);
        assertFalse(login.isFinishing());
        assertTrue(ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous());
    }

    @Test
    public void aWeChatUserWithoutAPhoneBindsOne() throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // Signs in through the WeChat connect endpoint with only a union id and a name, which
        // leaves the user without a phone.
        model.signIn(ApiEndpoints.authConnectUrl("wx", "", ""), "unionid", "wx-u1", "name", "Lin");
        assertEquals(null, model.getUser().getPhone());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VipBindPhoneActivity.startForResult(caller, 7, "", "bind");

        VipBindPhoneActivity bind = type(VipBindPhoneActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent, "13700000090", "1234");
        waitFor(bind::isFinishing);
        // Binding ends with RESULT_OK, and the model then holds the new phone while keeping the
        // name from the WeChat sign-in.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("13700000090", model.getUser().getPhone());
        assertEquals("Lin", model.getUser().getName());
    }
}
