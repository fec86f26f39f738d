package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatro.xarc.xbrid.XWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.dorvavia.R;
import service.ServiceManager;

/**
 * The web pages' "shareService": a page's wxShare goes through the share chain (ShareToSNSAction) to the
 * WeChat SDK, and the page gets the SDK's answer. WeChat is not installed here, so the SDK refuses the
 * request: the user is told to share on WeChat and the page hears that the share failed.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareServiceTest {

    @Test
    public void wxShareReachesTheWeChatSdkAndAnswersThePage() throws Exception {
        // As AppBootstrap.initApp registers it.
        ServiceManager.getInstance().register("shareService", new ShareService());
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        XWebView webView = new XWebView(activity);
        activity.setContentView(webView);

        ((XWebView.Bridge) shadowOf(webView).getJavascriptInterface(XWebView.BRIDGE_NAME)).postMessage(
                "{\"seq\":\"3\",\"name\":\"shareService\",\"action\":\"wxShare\",\"params\":{\"title\":\"Market day\","
                        + "\"content\":\"Stalls open at nine\",\"url\":\"http://127.0.0.1/a/1\"},\"options\":{}}");
        ShadowLooper.idleMainLooper();

        assertEquals(activity.getString(R.string.text_notice_share_wx), ShadowToast.getTextOfLatestToast());
        String answer = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"seq\":\"3\"") && answer.contains("\"code\":1") && answer.contains("分享失败"));
    }
}
