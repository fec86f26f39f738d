/*
 * Builds ZhiyueModel objects on the test application and drives them through ZhiyueDataFacade to
 * the backend that ApiEndpoints names. model() gives an anonymous model. signedIn first logs in
 * over HTTP with a phone and code, then installs a facade that carries the returned user id and
 * token, so later calls act as that user. The tests cover start-up, paging of a user's activities,
 * the WeChat token exchange, recovery from an unreadable saved draft, and a post followed by its
 * edit, each checked through the data the backend hands back.
 */
package com.dormevio.zhiyue.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.model.manager.UserActivitysManager;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.user.WxAccessToken;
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
 * The model reaches the backend stand-in (which the Robolectric plugin points ApiEndpoints at)
 * through the data facade: the start-up answer comes back as its bean, and what it says about the
 * session is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhiyueModelTest {
    /**
     * The empty strings and the false fill the constructor's remaining arguments. Nothing here
     * carries a user id or token, which is why the model starts anonymous.
     */
    private ZhiyueModel model() {
        Context context = RuntimeEnvironment.getApplication();
        UserSettings settings = new UserSettings(context, "flavor");
        DeviceInfo deviceInfo = new DeviceInfo(context, settings, "channel");
        return new ZhiyueModel("flavor", "1.0", "channel", "device-1", "", "", "", "", "", "", deviceInfo, settings,
                false, "");
    }

    @Test
    public void startupAnswersThroughTheBackendAndLeavesNobodySignedIn() throws Exception {
        ZhiyueModel model = model();
        AppStartup startup = model.appStartup(9, true, 1080, 1920, "");
        assertNotNull(startup);
        // An auth of 0 in the start-up answer goes with the model keeping an anonymous user, which
        // both checks below confirm.
        assertEquals(0, startup.getAuth());
        assertTrue(model.getUser().isAnonymous());
        assertEquals(true, model.isUserAnonymous());
    }

    /** A model signed in at the stand-in (any phone and code sign in there), as the sign-in screen leaves it. */
    private ZhiyueModel signedIn(String phone) throws Exception {
        // The login answer must carry "userId" and "token". getString throws a JSONException if
        // either is missing, which fails the calling test.
        JSONObject login = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(),
                Map.of("phone", phone, "code", "0000")));
        ZhiyueModel model = model();
        Context context = RuntimeEnvironment.getApplication();
        UserSettings settings = new UserSettings(context, "flavor");
        // Only the facade is swapped. The rest of what model() built stays as it was.
        model.setNewZhiyueApi(new ZhiyueDataFacade(login.getString("userId"), login.getString("token"), "", "", "", "",
                "", "channel", "", false, false, new DeviceInfo(context, settings, "channel"), settings, "pkg", "client",
                "1.0"));
        return model;
    }

    @Test
    public void aUsersActivitiesArePagedUntilTheLastPage() throws Exception {
        ZhiyueModel model = signedIn("13800005678");
        // Three contributions go to clip "7" in this order, and a code of 0 marks each as
        // accepted.
        for (String title : new String[] {"Bike for sale", "Room to let", "Lost keys"}) {
            assertEquals(0, model.zhiyueApi.confirmContrib("7", title, title, null, null, null).getCode());
        }
        String me = model.zhiyueApi.api.userId;
        UserActivitysManager activities = model.getUserActivitysManager();
        // With a page size of 2, the first page holds the two newest posts, so "Lost keys", posted
        // last, comes first.
        ItemTypeMetas first = activities.loadUserActivitiesNew(me, "post", 2);
        assertEquals(2, first.size());
        assertEquals("Lost keys", first.getItems().get(0).getArticle().getTitle());
        // The return value is the number of items added. One of the three is left, and it lands at
        // index 2 as the oldest, "Bike for sale".
        assertEquals(1, activities.loadUserActivitiesMore(me, "post", 2));
        assertEquals("Bike for sale", activities.getActivities(me, "post").getItems().get(2).getArticle().getTitle());
        // Another call returns 0 and leaves the list at 3, which marks the last page.
        assertEquals(0, activities.loadUserActivitiesMore(me, "post", 2));
        assertEquals(3, activities.getActivities(me, "post").size());
    }

    @Test
    public void weChatSignInGoesWhereTheHostSettingsPoint() throws Exception {
        ZhiyueModel model = model();
        // A code is exchanged for a token at the backend that the host settings name.
        WxAccessToken token = model.getUserManager().getWxAccessToken("wxapp", "secret", "code-1", "authorization_code");
        assertNotNull(token.getAccess_token());
        // For a valid token, the union id returned equals the open id, while the token "expired"
        // yields no union id.
        assertEquals(token.getOpenid(), model.getUserManager().getWxUserInfo(token.getAccess_token(), token.getOpenid())
                .getUnionid());
        assertNull(model.getUserManager().getWxUserInfo("expired", token.getOpenid()).getUnionid());
    }

    @Test
    public void unreadableDraftsAreReplacedByAnEmptyList() throws Exception {
        ZhiyueDataFacade facade = model().zhiyueApi;
        // Malformed text is written straight into the device's saved drafts for the post type.
        facade.deviceProvider.saveDraft("{not a draft list", DraftType.post);
        // Both the facade's getDrafts and the parser give an empty list for this text rather than
        // throwing.
        assertEquals(0, facade.getDrafts(DraftType.post).size());
        assertEquals(0, facade.api.h3().parseDrafts(facade.deviceProvider.getDraft(DraftType.post), DraftType.post).size());
    }

    @Test
    public void aPostAndItsEditThroughTheModelShowInTheFeed() throws Exception {
        ZhiyueModel model = signedIn("13800004321");
        // The post goes to clip "9". Its first text argument comes back below as the article
        // summary.
        ActionMessage posted = model.postArticle("Free sofa", "", "", "Sofa", "", "", "9", 0, "", "", "", 0, "", null);
        assertEquals(0, posted.getCode());
        // The first entry of the clip's feed is read as the new post, and its item id is what
        // updateArticle takes.
        MixFeedItemBvo item = JsonParser.parse(model.zhiyueApi.getClipArticles("9"), MixFeedBvo.class).getArticles().get(0);
        assertEquals("Free sofa", item.getArticle().getSummary());
        assertEquals(0, model.updateArticle(item.getItemId(), "Sofa (taken)", "Gone, thanks", null, null, null, null).getCode());
        // The feed is fetched again, so the check reads the edited title and summary from the
        // backend rather than from local state.
        VoArticleDetail shown = JsonParser.parse(model.zhiyueApi.getClipArticles("9"), MixFeedBvo.class).getArticles().get(0).getArticle();
        assertEquals("Sofa (taken)", shown.getTitle());
        assertEquals("Gone, thanks", shown.getSummary());
    }
}
