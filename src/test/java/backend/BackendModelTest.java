/*
 * Drives ZhiyueDataFacade against the backend the run points ApiEndpoints at, and in the second
 * test the application's own ZhiyueModel. The first test starts anonymously, signs in by code,
 * writes a profile name and a post, and reads both back through startup and the column's feed. The
 * second hands a sign-in token to the model and checks that its startup call fills the model's
 * current user. Facades come from the facade helper, where null id and token mean no signed-in
 * user.
 */
package backend;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.api.ApiEndpoints;
import app.data.ZhiyueDataFacade;
import app.util.DeviceInfo;
import json.JsonParser;

/**
 * The app's model facade against the backend stand-in that the run points ApiEndpoints at: what one call writes, the
 * next reads.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendModelTest {
    @Test
    public void aProfileAndAPostWrittenThroughTheModelAreReadBack() throws Exception {
        // Null id and token, so the request goes out with no user.
        ZhiyueDataFacade anonymousFacade = facade(null, null);
        AppStartup anonymous = anonymousFacade.getAppStartup("1", "1", "1080", "1920", null);
        // Auth is 0 for a startup with no signed-in user and 1 once a token is given.
        assertEquals(0, anonymous.getAuth());
        // named after what the request carries: no device id where the token goes, so its client id
        assertEquals("anonymous-client", anonymous.getUser().getUserId());

        // sign-in, as the sign-in screen does it: the stand-in takes any phone and code
        JSONObject login = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(),
                Map.of("phone", "13800001234", "code", "0000")));
        // A new facade carries the signed-in user's id and token; the anonymous one is not reused.
        ZhiyueDataFacade facade = facade(login.getString("userId"), login.getString("token"));

        // Only the name is set; result 0 means the update was accepted, and the next startup
        // confirms it.
        assertEquals(0, facade.updateUser("Neighbour", null, null, null).getResult());
        AppStartup startup = facade.getAppStartup("1", "1", "1080", "1920", null);
        assertEquals(1, startup.getAuth());
        assertEquals(login.getString("userId"), startup.getUser().getUserId());
        assertEquals("Neighbour", startup.getUser().getName());

        // Posts to column 7; code 0 means the post was accepted.
        assertEquals(0, facade.confirmContrib("7", "Lost cat", "Grey, answers to Mao", null, null, null).getCode());
        // getClipArticles returns raw JSON, parsed here into MixFeedBvo; the single post is at
        // index 0.
        VoArticleDetail posted = JsonParser.parse(facade.getClipArticles("7"), MixFeedBvo.class).getArticles().get(0).getArticle();
        assertEquals("Lost cat", posted.getTitle());
        assertEquals("Grey, answers to Mao", posted.getSummary());
        // Column 8 has no articles, so the post shows up only in the column it names.
        assertEquals(0, JsonParser.parse(facade.getClipArticles("8"), MixFeedBvo.class).getArticles().size());
    }

    @Test
    public void theStartUpThroughTheAppsOwnModelBringsTheSignedInUser() throws Exception {
        // The model built by the application's start, not a separate facade.
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        JSONObject login = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(),
                Map.of("phone", "13800002468", "code", "0000")));
        // as AppContext hands a kept token to the model at start
        model.setNewToken(login.getString("token"));
        // Besides returning the answer, this call sets the model's current user, which getUser
        // reads below.
        AppStartup startup = model.appStartup(9, true, 1080, 1920, "");
        assertEquals(1, startup.getAuth());
        assertEquals(login.getString("userId"), model.getUser().getId());
        // No name was set for this user, so the expected name is the fixed prefix followed by
        // 2468, the phone's last four digits.
        assertEquals("用户2468", model.getUser().getName());
    }

    /**
     * Builds a facade with the same settings object for DeviceInfo and the facade, channel ch, and
     * blank strings and false flags for the other fields.
     */
    private static ZhiyueDataFacade facade(String userId, String token) {
        Context context = RuntimeEnvironment.getApplication();
        UserSettings settings = new UserSettings(context, "app");
        return new ZhiyueDataFacade(userId, token, "", "", "", "", "", "ch", "", false, false,
                new DeviceInfo(context, settings, "ch"), settings, "pkg", "client", "1.0");
    }
}
