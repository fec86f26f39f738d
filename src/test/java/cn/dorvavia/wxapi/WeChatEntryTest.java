/*
 * Covers the screens the WeChat SDK opens with an answer, each built from an intent made the way
 * the SDK's own channel makes it. The fromWeChat helpers write the response into a bundle and send
 * it through MMessageActV2 to this package and the given screen class. They then read back the
 * intent Robolectric recorded on the application. Each test builds WXEntryActivity or
 * WXPayEntryActivity from that intent and checks one effect of the answer. The effects are a
 * sticky TypedText event carrying the auth code, the screen finishing, a tracked share's progress,
 * and a pay result kept under its order.
 */
package cn.dorvavia.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.live.model.TypedText;
import app.share.ShareInfo2;
import io.rong.eventbus.EventBus;

/** The WeChat SDK's callbacks: WeChat answers by opening these screens, as the SDK's own channel sends it. */
@RunWith(RobolectricTestRunner.class)
public class WeChatEntryTest {

    /** The intent WeChat opens the screen with: the answer's bundle, sent through the SDK's channel. */
    public static Intent fromWeChat(Class<? extends Activity> screen, BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields under the SDK's own keys, so the screen reads them
        // exactly as it would from a real answer.
        resp.toBundle(bundle);
        return fromWeChat(screen, bundle);
    }

    /** The same for WeChat's request or answer in its bundle. */
    public static Intent fromWeChat(Class<? extends Activity> screen, Bundle bundle) {
        Application app = RuntimeEnvironment.getApplication();
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = screen.getName();
        args.bundle = bundle;
        // send returns whether the intent went out. Asserting it here fails the test at the cause
        // instead of later on a null intent.
        assertTrue(MMessageActV2.send(app, args));
        // The recorded intent is the one the channel built, including whatever extras it added to
        // the bundle.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void signInAnswerHandsTheCodeOnAndCloses() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = "openWXAuth";
        resp.code = "wx-code-1";
        Activity activity = Robolectric.buildActivity(WXEntryActivity.class,
                fromWeChat(WXEntryActivity.class, resp)).setup().get();

        // removeStickyEvent returns the event and also clears it, so the process-wide default bus
        // does not carry this answer into later tests.
        TypedText answer = EventBus.getDefault().removeStickyEvent(TypedText.class);
        assertNotNull(answer);
        // The auth code travels in the event's url field.
        assertEquals("wx-code-1", answer.getUrl());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void miniProgramAnswerCloses() {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.extMsg = "back from the mini program";
        Activity activity = Robolectric.buildActivity(WXEntryActivity.class,
                fromWeChat(WXEntryActivity.class, resp)).setup().get();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledShareMarksTheTrackedShare() {
        // The share is registered under id "article-7", and the response's transaction below uses
        // the same value so the screen can find it.
        ShareInfo2 share = new ShareInfo2("article-7", "article-7", "3", "text", "", "1", "");
        ZhiyueApplication.getInstance().getZhiyueModel().getShareSNSManager().add(share);
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.transaction = "article-7";
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, resp)).setup();

        // The cancel code ends up in the share's progress as its decimal string.
        assertEquals(String.valueOf(BaseResp.ErrCode.ERR_USER_CANCEL), share.getProgress());
    }

    @Test
    public void unpaidAnswerIsKeptForTheOrder() {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.errStr = "cancelled";
        // extData is the key under which the pay result manager is expected to keep the answer.
        resp.extData = "order-42";
        Activity activity = Robolectric.buildActivity(WXPayEntryActivity.class,
                fromWeChat(WXPayEntryActivity.class, resp)).setup().get();

        ActionMessage result = ZhiyueApplication.getInstance().getZhiyueModel().getOrderManagers()
                .getOrderWxPayResultManager().getItem("order-42");
        assertNotNull(result);
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, result.getCode());
        assertTrue(activity.isFinishing());
    }
}
