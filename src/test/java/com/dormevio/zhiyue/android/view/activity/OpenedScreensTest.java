package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.corporate.CorporateHomeJobsActivity;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponCustomerInfoShareActivity;
import com.dormevio.zhiyue.android.view.activity.dating.DatingMainActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.api.ApiEndpoints;
import cn.dorvavia.R;
import json.JsonParser;

/** Screens that their callers open by intent, started that way against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OpenedScreensTest {

    /** Runs the main looper until the condition holds (answers come from the stand-in on worker threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static JSONObject signIn(String phone) throws Exception {
        return JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "0000")));
    }

    @Test
    public void simpleSplashShowsTheWelcomeArtDecoded() {
        Activity splash = Robolectric.buildActivity(SimpleSplashActivity.class).setup().get();
        ImageView bg = splash.findViewById(R.id.bg);
        assertTrue(bg.getDrawable() instanceof BitmapDrawable);
        assertEquals(ImageView.ScaleType.CENTER_CROP, bg.getScaleType());
    }

    @Test
    public void couponDetailShowsTheCouponAndDisablesAUsedOne() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CouponItemMeta used = JsonParser.parse("{\"title\":\"满50减10\",\"num\":\"A1\",\"from\":\"\",\"to\":\"2027-01-01\",\"status\":1}",
                CouponItemMeta.class);
        CouponCustomerInfoShareActivity.start(caller, used, 5);
        Activity screen = Robolectric.buildActivity(CouponCustomerInfoShareActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();

        assertEquals("满50减10", ((TextView) screen.findViewById(R.id.tv_coupon_name)).getText().toString());
        assertEquals(screen.getString(R.string.coupon_share_use_time) + screen.getString(R.string.coupon_valid_time_all),
                ((TextView) screen.findViewById(R.id.tv_coupon_exp)).getText().toString());
        Button share = screen.findViewById(R.id.b_share_use);
        assertFalse(share.isEnabled());
        assertEquals(screen.getString(R.string.status_used), share.getText().toString());
    }

    @Test
    public void unusedCouponOffersToShareItByAWord() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CouponItemMeta unused = JsonParser.parse("{\"title\":\"满50减10\",\"num\":\"A2\",\"to\":\"2027-01-01\",\"status\":0}",
                CouponItemMeta.class);
        CouponCustomerInfoShareActivity.start(caller, unused, 5);
        Activity screen = Robolectric.buildActivity(CouponCustomerInfoShareActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        Button share = screen.findViewById(R.id.b_share_use);
        assertEquals("分享使用", share.getText().toString());
        assertTrue(share.isEnabled() && share.hasOnClickListeners());
    }

    @Test
    public void msgListShowsTheGroupsArticles() throws Exception {
        JSONObject author = signIn("13800007701");
        HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", author.getString("token"), "title", "旧沙发转让", "text", "x", "clipId", "20002"));
        HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", author.getString("token"), "title", "今天下雨", "text", "x", "clipId", "20001"));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MsgListActivity.start(caller, "20002", "notice");
        Activity screen = Robolectric.buildActivity(MsgListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();

        ListView list = ((LoadMoreListView) screen.findViewById(R.id.lmlv_akwf)).getListView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 1
                && list.getChildCount() > 0 && screen.findViewById(R.id.tv_akwf_time).isShown());
        TextView title = list.getChildAt(0).findViewById(R.id.tv_feed_item_title);
        assertEquals("旧沙发转让", title.getText().toString());
        assertEquals("二手闲置", ((TextView) screen.findViewById(R.id.tv_amw_title)).getText().toString());
        // the title bar, the group's date and its messages lie apart; no 开启通知 button that this screen does not answer
        assertFalse(screen.findViewById(R.id.btn_akwf_open_notification).isShown());
        DatingMessageFragmentTest.assertApartInWindow(screen.findViewById(R.id.iv_amw_back), screen.findViewById(R.id.tv_amw_title),
                screen.findViewById(R.id.tv_akwf_time), title);
    }

    @Test
    public void corporateJobsListsTheJobsTheCompanyPosted() throws Exception {
        JSONObject boss = signIn("13800007702");
        long posted = System.currentTimeMillis() / 1000;
        for (String job : new String[]{"招面点师", "招收银员"}) {
            HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", boss.getString("token"), "title", job, "text", job, "clipId", "20003", "cateId", "7"));
        }
        HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", boss.getString("token"), "title", "新品上市", "text", "欢迎品尝"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CorporateHomeJobsActivity.start(caller, boss.getString("userId"));
        Activity screen = Robolectric.buildActivity(CorporateHomeJobsActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();

        ListView list = ((LoadMoreListView) screen.findViewById(R.id.corporate_Jobs_list)).getListView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2
                && list.getChildCount() > list.getHeaderViewsCount() + 1);
        TextView newest = list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.item_iv_job_name);
        assertEquals("招收银员", newest.getText().toString());
        // the row's time, which the list reads in seconds, is when the job was posted
        long time = ((MixFeedItemBvo) list.getItemAtPosition(list.getHeaderViewsCount())).getArticle().getArticleTime();
        assertTrue(String.valueOf(time), time >= posted && time <= System.currentTimeMillis() / 1000);
        // under the header with its back button and title, in the window
        DatingMessageFragmentTest.assertApartInWindow(screen.findViewById(R.id.btn_back), screen.findViewById(R.id.tv_real_header_title),
                newest, list.getChildAt(list.getHeaderViewsCount() + 1).findViewById(R.id.item_iv_job_name));
    }

    @Test
    public void datingMainBuildsTheServersTabs() throws Exception {
        Intent intent = new Intent(ZhiyueApplication.getInstance(), DatingMainActivity.class).putExtra("clipId", "20001");
        DatingMainActivity screen = Robolectric.buildActivity(DatingMainActivity.class, intent).setup().get();
        waitFor(() -> screen.getDatingMainController().tabViews.size() == 3);
        TextView second = screen.getDatingMainController().tabViews.get(1).findViewById(R.id.lzmt_tab_tv_name);
        assertEquals("消息", second.getText().toString());
        // the server's "my" tab carries its page (the built-in tabs carry none)
        String myPage = screen.getDatingMainController().menuItems.get("my").getId();
        assertTrue(myPage, myPage != null && myPage.contains("romeo/my"));
    }
}
