/*
 * Opens screens of the home part as their callers open them and checks what each one shows or
 * sends back: a server-driven popup toast, the job role chooser, city search, the API host
 * settings, the column dialog, the permission dialog and the link entry screen. Screens that need
 * data query the server through the application's model, and the tests pump the main looper with
 * waitUntil until the answer is on screen. Where a caller starts a screen for a result, the
 * recorded intent is replayed into Robolectric so the screen receives the same extras.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.selectapp.SelectCityDistrictSearchActivity;
import com.dormevio.zhiyue.android.view.activity.setting.ApiHostSettingActivity;
import com.dormevio.zhiyue.android.view.activity.setting.ServiceTestActivity;
import com.dormevio.zhiyue.android.view.activity.selectapp.UxSelectCityDistrictSearchActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.JobChooseActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest;
import com.dormevio.zhiyue.android.view.widget.SelectColumnDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.dorvavia.R;
import permission.PermissionCallback;

/** The home part's screens, started as their callers start them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /** Lets the screen's background query and its answer on the main thread run until done holds. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 10 seconds, and the final assertion turns a timeout into a test failure.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void showTestPopupAsksTheServerForTheHotListPopup() throws Exception {
        ShowTestPopupActivity screen = Robolectric.buildActivity(ShowTestPopupActivity.class).setup().get();
        screen.findViewById(R.id.btn_hot).performClick();
        // The click leads to a server request, and the test waits for the toast text that the
        // answer produces.
        waitUntil(() -> "调取了热文榜弹窗".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void jobChooseSendsTheRoleAndReturnsTheServersMenu() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // startForResult records the intent on the caller's shadow, and that intent is used to
        // build the screen so its extras match.
        JobChooseActivity.startForResult(caller, JobChooseActivity.REQUEST_CODE_JOB_CHOOSE);
        Intent sent = shadowOf(caller).getNextStartedActivityForResult().intent;
        JobChooseActivity screen = Robolectric.buildActivity(JobChooseActivity.class, sent).setup().get();

        screen.findViewById(R.id.ljc_ll_want_job).performClick();
        // Picking the job seeker role sends a request and the screen finishes when the answer
        // arrives, so waiting for isFinishing also waits for the server.
        waitUntil(screen::isFinishing);
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String menus = shadow.getResultIntent().getStringExtra("data");
        // The result's data extra must contain both menu keys. The string is passed as the
        // assertion message so a failure shows what came back.
        assertTrue(menus, menus.contains("welvivo_jobs") && menus.contains("welvivo_my"));
    }

    @Test
    public void jobChooseShowsBothRolesAsButtonsWithTheirWords() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        JobChooseActivity.startForResult(caller, JobChooseActivity.REQUEST_CODE_JOB_CHOOSE);
        JobChooseActivity screen = Robolectric.buildActivity(JobChooseActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        View wantJob = screen.findViewById(R.id.ljc_ll_want_job);
        View findWork = screen.findViewById(R.id.ljc_ll_find_work);
        // Checks the back button and both role buttons with the shared DatingMessageFragmentTest
        // helper.
        DatingMessageFragmentTest.assertApartInWindow(screen.findViewById(R.id.ljc_btn_back), wantJob, findWork);
        // Each role button is a group whose first child is the TextView holding its label.
        assertEquals("我要求职", ((TextView) ((ViewGroup) wantJob).getChildAt(0)).getText().toString());
        assertEquals("我要招聘", ((TextView) ((ViewGroup) findWork).getChildAt(0)).getText().toString());
    }

    private static AppListAndRegionMeta citiesFromTheServer() throws Exception {
        // Queries the model directly for the app list and regions with fixed arguments. The city
        // assertion fails early if the server's answer differs, before any search screen is
        // started.
        CommonResponseWrapper<AppListAndRegionMeta> answer = ZhiyueApplication.getInstance().getZhiyueModel()
                .getAppListAndRegion("", "120.2,30.3", "");
        assertEquals("杭州", answer.getData().getLbsCity().getCityName());
        return answer.getData();
    }

    private static void searchFinds(Activity screen, String key, String city) {
        ((EditText) screen.findViewById(R.id.scds_et_search_key_word)).setText(key);
        ListAdapter adapter = ((LoadMoreListView) screen.findViewById(R.id.scds_list)).getListView().getAdapter();
        // ListView wraps its adapter in a HeaderViewListAdapter when headers or footers exist, so
        // the wrapped adapter is used to count only cities.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // Exactly one city must match, and its name must equal the expected one.
        assertEquals(1, adapter.getCount());
        assertEquals(city, ((AppListAndRegionMeta.CityBvo) adapter.getItem(0)).getName());
    }

    @Test
    public void citySearchListsTheServersCitiesWhosePinyinMatches() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelectCityDistrictSearchActivity.startForResult(caller, citiesFromTheServer(), SelectCityDistrictSearchActivity.REQUEST_CODE_SEARCH);
        Activity screen = Robolectric.buildActivity(SelectCityDistrictSearchActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        // The plain screen is searched with a pinyin key and must find one city.
        searchFinds(screen, "ningbo", "宁波");
    }

    @Test
    public void uxCitySearchListsTheServersCitiesWhoseNameMatches() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UxSelectCityDistrictSearchActivity.startForResult(caller, citiesFromTheServer(), 10996);
        Activity screen = Robolectric.buildActivity(UxSelectCityDistrictSearchActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        // The Ux screen is started with request code 10996 and searched by the city's own name.
        searchFinds(screen, "深圳", "深圳");
    }

    @Test
    public void apiHostSettingKeepsTheDomainSwitchForTheNextVisit() {
        ApiHostSettingActivity first = Robolectric.buildActivity(ApiHostSettingActivity.class).setup().get();
        CompoundButton domainSwitch = first.findViewById(R.id.btn_switch);
        // The switch starts off on a fresh run.
        assertEquals(false, domainSwitch.isChecked());
        domainSwitch.setChecked(true);

        // Only setChecked is called, so the change must be saved at once to be seen by this
        // second, separate instance.
        ApiHostSettingActivity again = Robolectric.buildActivity(ApiHostSettingActivity.class).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.btn_switch)).isChecked());
    }

    @Test
    public void apiHostSettingsServiceTestButtonOpensTheServiceTestScreen() {
        ApiHostSettingActivity settings = Robolectric.buildActivity(ApiHostSettingActivity.class).setup().get();
        // The button must start ServiceTestActivity, and building that screen with the same intent
        // must give it a window, so it starts without throwing.
        settings.findViewById(R.id.service_test_btn).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ServiceTestActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(ServiceTestActivity.class, next).setup().get().getWindow() != null);
    }

    @Test
    public void selectColumnDialogOpensWithTheServersColumns() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectColumnDialog dialog = new SelectColumnDialog(activity);
        dialog.show();
        // show is followed by polling, because the columns come from the server before the list is
        // filled.
        waitUntil(dialog::isShowing);
        RecyclerView list = dialog.findViewById(R.id.rv_dsc_list);
        // The server's column list is expected to hold 8 entries.
        assertEquals(8, list.getAdapter().getItemCount());
        // Laying out the RecyclerView creates its child views so the first item's title can be
        // read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("同城热议", ((TextView) list.getChildAt(0).findViewById(R.id.tv_isc_title)).getText().toString());
    }

    @Test
    public void permissionDialogExplainsAndHandsTheAnswerToItsCaller() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> granted = new ArrayList<>();
        // The helper starts DialogWithBgActivity with the permission, title and explanation; the
        // callback collects every permission reported as granted.
        DialogWithBgActivity.startPermissionDlg(caller, Manifest.permission.ACCESS_FINE_LOCATION, "请求定位权限",
                "授权手机定位权限，可快速选择您所在的城市", new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        granted.addAll(permissions);
                    }
                });
        Intent sent = shadowOf(caller).getNextStartedActivity();
        DialogWithBgActivity dialog = Robolectric.buildActivity(DialogWithBgActivity.class, sent).setup().get();
        assertEquals("请求定位权限", ((TextView) dialog.findViewById(R.id.tv_permission_title)).getText().toString());
        assertEquals("授权手机定位权限，可快速选择您所在的城市",
                ((TextView) dialog.findViewById(R.id.tv_permission_explanation)).getText().toString());
        // The permission is granted on the shadow application before the OK click, so the request
        // made by the click resolves as granted.
        shadowOf(dialog.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        dialog.findViewById(R.id.btn_ok).performClick();
        // The screen finishes after handing the answer to the callback, and the list is printed in
        // the assertion message on failure.
        waitUntil(dialog::isFinishing);
        assertTrue(granted.toString(), granted.contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void linkMiddleScreenClosesAtOnceWhenTheLinkCarriesNoTarget() {
        // An ACTION_VIEW intent with no data gives the screen nothing to open, so it must finish
        // during setup and start no other activity.
        LinkedMEMiddleActivity screen = Robolectric.buildActivity(LinkedMEMiddleActivity.class,
                new Intent(Intent.ACTION_VIEW)).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void linkOpensItsArticle() {
        Robolectric.buildActivity(Activity.class).setup();
        LinkedMEMiddleActivity screen = Robolectric.buildActivity(LinkedMEMiddleActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://link.example/open?key=article&id=1002"))).setup().get();
        // Advancing the main looper's clock by one second runs work that the screen posts with a
        // delay before it starts the article.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticleForumActivity.class.getName(), article.getComponent().getClassName());
        // The id from the link's query parameters is passed on as the article id extra, so id=1002
        // arrives as "1002".
        assertEquals("1002", article.getStringExtra(ArticleForumActivity.EXTRA_ARTICLE_ID));
    }
}
