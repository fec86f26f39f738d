/*
 * Drives the local-service publishing screens under Robolectric against the backend reached
 * through HttpUtils and ApiEndpoints. Before each test a phone signs in by code, the app model
 * gets a data facade and a User built from the returned userId and token, and one record titled
 * Noodles is created, which the screens later show as the user's shop. formOfATappedType walks
 * from the service types screen to the publish form and is shared by two tests. The third test
 * creates a service over the API first, then opens the form to edit it. Each asynchronous result
 * is awaited by polling with TicketScreensTest.waitFor.
 */
package com.dormevio.zhiyue.android.view.activity.localservice;

import static com.dormevio.zhiyue.android.view.activity.tickets.TicketScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.widget.WrapLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import java.util.Map;

import javax.imageio.ImageIO;

import app.api.ApiEndpoints;
import app.data.ZhiyueDataFacade;
import app.util.DeviceInfo;
import cn.dorvavia.R;
import json.JsonParser;

/** Publishing a local service: the service types, then the publish form with its pictures, signed in as a shop owner. */
@RunWith(RobolectricTestRunner.class)
public class ServicePublishingTest {

    /**
     * Login response; its userId and token are reused by the setup and by the edit test to
     * authenticate their own API calls.
     */
    private JSONObject me;
    /**
     * Bare started activity; its shadow records each intent started for a result, and the tests
     * pop the next one from it.
     */
    private Activity caller;

    @Before
    public void signInWithAShop() throws Exception {
        // getString throws JSONException if the reply lacks userId or token, so setup fails before
        // any screen opens.
        me = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000051", "code", "0000")));
        Context context = RuntimeEnvironment.getApplication();
        UserSettings settings = ZhiyueApplication.getInstance().getUserSettings();
        // Points the app model's API at this user's id and token, so every request the screens
        // send runs as the signed-in user.
        ZhiyueApplication.getInstance().getZhiyueModel().setNewZhiyueApi(new ZhiyueDataFacade(me.getString("userId"),
                me.getString("token"), "", "", "", "", "", "channel", "", false, false,
                new DeviceInfo(context, settings, "channel"), settings, "pkg", "client", "1.0"));
        // A User parsed from just an id and phone is enough for the screens that read the current
        // user.
        ZhiyueApplication.getInstance().getZhiyueModel().getUserManager().setUser(JsonParser.parse("{\"id\":\""
                + me.getString("userId") + "\",\"phone\":\"13800000051\"}", User.class));
        // Creates the single record titled Noodles; the form tests expect it to be the only shop
        // and so already chosen.
        HttpUtils.post(ApiEndpoints.apiRootUrl() + "order/simple", Map.of("token", me.getString("token"),
                "title", "Noodles", "areaIds", "10102"));
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void tappedTypeOpensThePublishFormWithItsTagsAndTheOnlyShopChosen() throws Exception {
        // The shop list loads off the main thread, so the label is polled until it reads Noodles.
        PublishServiceActivity screen = formOfATappedType();
        TextView shop = screen.findViewById(R.id.aps_tv_shop_selected);
        waitFor(() -> "Noodles".equals(shop.getText().toString()));
    }

    @Test
    public void twoPicturesPickedInThePublishFormShowInItsImageViews() throws Exception {
        PublishServiceActivity screen = formOfATappedType();
        screen.findViewById(R.id.aps_ll_imgs_add).performClick();
        // Pops the picker intent the add tap started; it must be a GET_CONTENT request.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Two file URIs in one ClipData, the first through newRawUri with an empty label and the
        // second added as an item, the way a multi-select gallery returns its picks.
        ClipData pictures = ClipData.newRawUri("", Uri.fromFile(picture("river.png", 40, 30)));
        pictures.addItem(new ClipData.Item(Uri.fromFile(picture("hill.png", 30, 50))));
        Intent picked = new Intent();
        picked.setClipData(pictures);
        // Delivers the picks to the form's onActivityResult as an OK result.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, picked);

        // Glide decodes each picture on its own threads and hands it to its image view on the main thread
        GridView grid = screen.findViewById(R.id.aps_grid_post_img);
        // Polls until the grid has two children and each image view holds a BitmapDrawable,
        // meaning both decodes have landed.
        waitFor(() -> grid.getChildCount() == 2 && ((ImageView) grid.getChildAt(0)).getDrawable() instanceof BitmapDrawable
                && ((ImageView) grid.getChildAt(1)).getDrawable() instanceof BitmapDrawable);
        // each picture lies on screen, beside the other
        Rect first = new Rect();
        Rect second = new Rect();
        // getGlobalVisibleRect returns false for a view with no visible part, so both pictures
        // must be at least partly on screen.
        assertTrue(grid.getChildAt(0).getGlobalVisibleRect(first) && grid.getChildAt(1).getGlobalVisibleRect(second));
        // A non-zero width rules out collapsed cells, and the disjoint rects rule out two pictures
        // drawn in one place.
        assertTrue(first.width() > 0 && second.width() > 0 && !Rect.intersects(first, second));
    }

    /** A picture file of the given size, as the gallery hands it over. */
    private static File picture(String name, int width, int height) throws Exception {
        // Files live in the app's cache dir; a second run with the same name overwrites the
        // earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A fresh TYPE_INT_RGB image is all black; only its size matters here, 40x30 and 30x50 in
        // the picture test.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The publish form, opened from the service types screen by tapping a type, as a user does. */
    private PublishServiceActivity formOfATappedType() throws Exception {
        // Starts the type screen for request code 1 with "c1"; the intent is recorded on caller
        // rather than launched.
        ServiceTypeActivity.startForResult(caller, 1, "c1");
        ServiceTypeActivity types = Robolectric.buildActivity(ServiceTypeActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        WrapLayout tags = types.findViewById(R.id.ast_wrap_types);
        // Tags load asynchronously; the list below them must hold the same three entries.
        waitFor(() -> tags.getChildCount() == 3);
        assertEquals(3, ((ListView) types.findViewById(R.id.ast_flst)).getAdapter().getCount());

        // Tapping the second tag must open the form with top tag 1 and second tag 12 and finish
        // the type screen.
        tags.getChildAt(1).performClick();
        Intent form = shadowOf(types).getNextStartedActivityForResult().intent;
        assertEquals(1L, form.getLongExtra("param_topTagId", 0));
        assertEquals(12L, form.getLongExtra("param_secTagId", 0));
        assertTrue(types.isFinishing());
        return Robolectric.buildActivity(PublishServiceActivity.class, form).setup().get();
    }

    @Test
    public void editedServiceIsLoadedIntoTheFormAndSavedBack() throws Exception {
        // Takes the first itemId from the user's items as the shop to attach the service to.
        String shopId = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.apiRootUrl() + "order/items",
                Map.of("token", me.getString("token")))).getJSONArray("items").getJSONObject(0).getString("itemId");
        // Service body: title, two image keys "a1,a2", a memo, one project Kitchen at price 80,
        // the shop, and qaStatus 1.
        String service = "{\"serviceInfo\":{\"title\":\"Home cleaning\",\"images\":\"a1,a2\"},"
                + "\"serviceInfoExt\":{\"memo\":\"Two cleaners for three hours\"},"
                + "\"serviceProjects\":[{\"name\":\"Kitchen\",\"price\":80}],\"shopIds\":[\"" + shopId + "\"],\"qaStatus\":1}";
        // The token travels as a query parameter; the reply's data field is the new service id as
        // a string.
        String id = JsonParser.parseObject(HttpUtils.postJson(ApiEndpoints.localReleaseServiceUrl() + "?token="
                + me.getString("token"), service)).getString("data");

        // Long.parseLong throws NumberFormatException if that id is not numeric, failing the test
        // here.
        PublishServiceActivity.startActivityForResult(caller, 2, Long.parseLong(id));
        PublishServiceActivity screen = Robolectric.buildActivity(PublishServiceActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        EditText title = screen.findViewById(R.id.aps_et_title);
        // The title field fills only after the service loads, so it is polled before the other
        // fields are checked.
        waitFor(() -> "Home cleaning".equals(title.getText().toString()));
        assertEquals("Kitchen", ((EditText) screen.findViewById(R.id.aps_et_sp_name)).getText().toString());
        assertEquals("Noodles", ((TextView) screen.findViewById(R.id.aps_tv_shop_selected)).getText().toString());

        // Only the title changes, so the saved record must still carry the images it was created
        // with.
        title.setText("Deep home cleaning");
        screen.findViewById(R.id.aps_tv_post).performClick();
        // Finishing the form marks the save as done; only then is the service read back from the
        // server.
        waitFor(screen::isFinishing);
        JSONObject saved = JsonParser.parseObject(HttpUtils.get(ApiEndpoints.localServiceInfoUrl(), Map.of("serviceId", id)))
                .getJSONObject("data").getJSONObject("serviceInfoBvo");
        assertEquals("Deep home cleaning", saved.getString("title"));
        assertEquals("a1,a2", saved.getString("images"));
    }
}
