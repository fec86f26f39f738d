/*
 * Shows one purchasable coupon: it fetches the ticket by id and sid, fills the price, shop,
 * address, tags and HTML usage text, and runs an auto-advancing banner pager. The buy, verify and
 * refund actions are chosen from the ticket's buyStatus and status. Purchases go through a lazily
 * created TicketBuyController, and refunds go through the model. Reloading the ticket after login,
 * refund or certain activity results re-runs setData, which redraws every view from the new
 * ticket. The banner timer shares the paused, touched and currentItem fields with the lifecycle
 * callbacks and touch listeners, and onPause stops it.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketBanner;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketBuyResult;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.CallUtils;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedView;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.dormevio.zhiyue.android.view.activity.community.TicketShareInfo;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceRoadmapActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.dormevio.zhiyue.android.view.widget.NoZoomControllWebView;
import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

import app.api.ApiEndpoints;
import app.share.ShareChannel;
import app.share.ShareTargetList;
import image.ImageLoader;

import java.util.List;

import profile.ActionCallback;
import profile.IntentExtras;

/**
 * 兑换卷详情
 */
public class TicketDetailsActivity extends FrameActivityBase implements View.OnClickListener {
    private static final String TAG = "TicketDetailsActivity";

    /**
     * Intent extra keys; start() writes them and onCreateImpl reads them back, so the two must
     * stay in step.
     */
    private static final String PARAM_TICKETID = "ticketId";
    private static final String PARAM_SID = "sid";
    private static final String PARAM_SOURCE_PAGE = "sourcePage";

    private ZhiyueApplication application;
    private ZhiyueModel zhiyueModel;
    private long ticketId;
    private String sid;
    /**
     * Set only by a successful load in loadTicket; it stays null until then, and setData and the
     * share code check for that.
     */
    private VoTicket ticket;
    /**
     * Source page code from the intent (0 if absent); getCommiterSubViewType maps 1 to 6 to an
     * analytics source and anything else to an empty string.
     */
    private int sourcePage = 0;

    /**
     * Request code for a login screen; when a result arrives with this code the ticket is reloaded
     * so the buy status matches the now logged-in user.
     */
    public static final int REQUEST_CODE_LOGIN = 10091;

    ImageView header_finish;
    ImageButton btn_share;
    TextView td_tv_juan_name; // 兑换卷的名称
    TextView td_tv_juan_price; // 价格，如果是0，显示"免费"两个字
    TextView td_tv_juan_price_raw; // 原价
    TextView td_tv_juan_desc; // 描述
    TextView td_tv_juan_buyNum; // 购买人数
    TextView td_tv_juan_marketing; // 营销推广
    LinearLayout td_tv_jun_corporate_name_container; // 公司名称整行
    TextView td_tv_jun_corporate_name; // 公司名称
    TextView td_tv_jun_corporate_name_label; // 公司认证
    ImageView td_iv_location; // 公司地址
    TextView td_tv_location; // 公司地址
    FrameLayout td_iv_telephone_container; // 电话图标、图标+电话号码容器
    TextView td_tv_juan_left_lower; // 按钮左下角，未购买状态下显示价格，已购买状态下显示"我想退款"
    Button td_bt_juan_submit; // 按钮，动态文案
    Button td_bt_juan_submit_right; // 按钮右边，购买
    LinearLayout td_tv_juan_label_container; // 标签
    LinearLayout td_ll_submit_container; // 按钮容器
    NoZoomControllWebView th_wv_direction; // 使用方法

    /**
     * Created on the first purchase attempt and kept, so onActivityResult can forward results to
     * the controller that started them.
     */
    private TicketBuyController ticketBuyController;

    private BannerPagerAdapter headLineAdapter;
    RelativeLayout headline_pager_container;
    RelativeLayout header;
    RelativeLayout headline_footer;
    UninterceptableViewPager headline_pager;
    LinearLayout headline_nav;

    /**
     * Keeps the dot indicator in step with the banner pager: the selected page's dot gets the
     * wider focus drawable and layout, and every other dot is reset to the normal one.
     */
    public class HeadlinePageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * arg0 is the newly selected page index, and navImageViews is indexed by page.
         * resetIndicator builds one dot per banner, so the array length equals the adapter count
         * when more than one banner exists.
         */
        @Override
        public void onPageSelected(int arg0) {

            // 焦点形状设置
            LinearLayout.LayoutParams normalLayout = getNormalNavLayout();
            for (int i = 0; i < navImageViews.length; i++) {
                if (arg0 != i) {
                    navImageViews[i].setBackgroundResource(R.drawable.indicator_headline_pager_normal);
                    navImageViews[i].setLayoutParams(normalLayout);
                }
            }
            navImageViews[arg0].setBackgroundResource(R.drawable.indicator_headline_pager_focus_new);
            navImageViews[arg0].setLayoutParams(getFocusNavLayout());
            headline_nav.setVisibility(View.VISIBLE);
            headline_footer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

    /**
     * Pages the ticket's banner list into the header pager; each page inflates a fresh item view,
     * so nothing is reused between positions.
     */
    public class BannerPagerAdapter extends PagerAdapter {

        public List<TicketBanner> banners;

        public void setBanners(List<TicketBanner> banners) {
            this.banners = banners;
        }

        /**
         * A null list counts as zero pages, so the pager can be bound before any ticket has
         * loaded.
         */
        @Override
        public int getCount() {
            return banners == null ? 0 : banners.size();
        }

        /**
         * Detaches the page view and also clears its children when it is a ViewGroup, so the
         * inflated image view is released with it.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            if (object instanceof ViewGroup) {
                ((ViewGroup) object).removeAllViews();
            }
        }

        /**
         * The image is requested at the banner size worked out once from the screen width, for
         * example 1080 px wide times ratio 0.5 gives 540 px high. The two size fields are filled
         * here only if they are still unset.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.ticket_headline_item, null);
            final TicketBanner banner = banners.get(position);
            if (null != banner && !StringUtils.isBlank(banner.getImage())) {
                ImageView imageView = (ImageView) view.findViewById(R.id.img);
                if (banner_width <= 0) {
                    banner_width = application.getSystemManager().getDisplayMetrics().widthPixels;
                }
                if (banner_height <= 0) {
                    banner_height = (int) (banner_width * ratio);
                }
                ImageLoader.getInstance().displayImage(imageView, banner.getImage(), banner_width, banner_height, null,
                        ImageLoader.defaultOptions());

                // Only banners with a positive id open a link (type plus id through
                // LinkNavigator); the click listener is cleared otherwise so the page does not
                // react to taps.
                if (banner.getId() > 0) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinkNavigator.open(getActivity(), new LinkBvo(banner.getType(), String.valueOf(banner
                                    .getId())));
                        }
                    });
                } else {
                    view.setOnClickListener(null);
                }
                container.addView(view);

                // Returning true consumes long presses on a banner, so they start no other
                // long-click action.
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
                // Marks the banner as touched between ACTION_DOWN and ACTION_UP/CANCEL/OUTSIDE so
                // the auto-advance runnable holds still while a finger is down. Returning false
                // lets the pager still receive the events and scroll.
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            touched = true;
                        } else if (event.getAction() == MotionEvent.ACTION_UP
                                || event.getAction() == MotionEvent.ACTION_CANCEL
                                || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            touched = false;
                        }
                        return false;
                    }
                });
            }
            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * POSITION_NONE makes the ViewPager drop and re-create every page on notifyDataSetChanged,
         * which is what lets a reloaded banner list replace the old pages.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

    /**
     * One dot per banner, rebuilt by resetIndicator and restyled by HeadlinePageChangeListener.
     */
    ImageView[] navImageViews;
    /**
     * The page the auto-advance timer last moved to or saw; comparing it with the pager's real
     * position tells the timer whether the user has swiped since the last tick.
     */
    private int currentItem = 0;

    /**
     * Set in onPause and cleared in onResume; while true runScheduleTask posts nothing, so the
     * banner timer is stopped.
     */
    private boolean paused = false;
    private boolean touched = false;

    /**
     * Delay between automatic banner advances; a value of zero or less turns auto-advance off
     * because runScheduleTask returns at once.
     */
    int pagerChangeDurationMs = 4000;

    /**
     * Created lazily by runScheduleTask; the same runnable instance is posted and removed, so
     * removeCallbacks in onPause and onDestroy can find it.
     */
    Handler handler;
    Runnable runnable;

    int banner_width = 0;
    int banner_height = 0;
    /**
     * Banner height as a fraction of its width; 0.5 gives a 2:1 banner.
     */
    public static float ratio = 0.5f;


    ViewStub loadFailViewstub;
    LoadFailedView loadFailedView;


    /**
     * Builds the intent with the three extras read back in onCreateImpl; c may be any Context, and
     * it is what starts the activity.
     */
    public static void start(Context c, long ticketId, int sourcePage, String sid) {
        Intent intent = new Intent(c, TicketDetailsActivity.class);
        intent.putExtra(PARAM_TICKETID, ticketId);
        intent.putExtra(PARAM_SOURCE_PAGE, sourcePage);
        intent.putExtra(PARAM_SID, sid);
        c.startActivity(intent);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);

        // The layout has to be set before initView, because initView looks up every view by id.
        setContentView(R.layout.activity_ticket_details);
        application = (ZhiyueApplication) getApplication();
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();

        // A missing id falls back to 0 and a missing sid to null; both are passed unchanged to
        // getTicket.
        ticketId = getIntent().getLongExtra(PARAM_TICKETID, 0);
        sid = getIntent().getStringExtra(PARAM_SID);
        sourcePage = getIntent().getIntExtra(PARAM_SOURCE_PAGE, 0);

        // Banner size is computed here, before initView, because initViewPager sizes the pager
        // container with banner_height; a 720 px wide screen gives 360 px.
        banner_width = application.getSystemManager().getDisplayMetrics().widthPixels;
        banner_height = (int) (banner_width * ratio);

        initSlidingMenu();
        menu.setTouchModeAbove(0);

        // Views must exist before loadTicket, since its callback writes straight into them.
        initView();

        loadTicket();

        // Reports the detail view event with the ticket id as a string, for example 123 becomes
        // "123".
        tikcetCheckClickCommiter(ticketId + "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops any pending banner tick so the runnable does not run against a destroyed activity.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Binds every view and its listeners. The outer try logs a failed lookup or cast instead of
     * crashing onCreate, but any step after the failing line is then skipped.
     */
    private void initView() {
        try {
            header_finish = (ImageView) findViewById(R.id.header_finish);
            header_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            btn_share = (ImageButton) findViewById(R.id.header_share);
            td_tv_juan_name = (TextView) findViewById(R.id.td_tv_juan_name);
            td_tv_juan_price = (TextView) findViewById(R.id.td_tv_juan_price);
            td_tv_juan_price_raw = (TextView) findViewById(R.id.td_tv_juan_price_raw);
            td_tv_juan_desc = (TextView) findViewById(R.id.td_tv_juan_desc);
            td_tv_juan_buyNum = (TextView) findViewById(R.id.td_tv_juan_buyNum);
            td_tv_juan_marketing = (TextView) findViewById(R.id.td_tv_juan_marketing);
            td_tv_jun_corporate_name_container = (LinearLayout) findViewById(R.id.td_tv_jun_corporate_name_container);
            td_tv_jun_corporate_name_container.setOnClickListener(this);
            td_tv_jun_corporate_name = (TextView) findViewById(R.id.td_tv_jun_corporate_name);
            td_tv_jun_corporate_name_label = (TextView) findViewById(R.id.td_tv_jun_corporate_name_label);
            td_iv_location = (ImageView) findViewById(R.id.td_iv_location);
            td_tv_location = (TextView) findViewById(R.id.td_tv_location);
            td_iv_telephone_container = (FrameLayout) findViewById(R.id.td_iv_telephone_container);
            td_tv_juan_left_lower = (TextView) findViewById(R.id.td_tv_juan_left_lower);
            td_bt_juan_submit = (Button) findViewById(R.id.td_bt_juan_submit);
            td_bt_juan_submit_right = (Button) findViewById(R.id.td_bt_juan_submit_right);
            td_tv_juan_label_container = (LinearLayout) findViewById(R.id.td_tv_juan_label_container);
            td_ll_submit_container = (LinearLayout) findViewById(R.id.td_ll_submit_container);


            // WebView setup sits in its own try so an error in settings does not skip the
            // load-failed view and pager setup below.
            try {
                th_wv_direction = (NoZoomControllWebView) findViewById(R.id.th_wv_direction);
                th_wv_direction.setPadding(0, 0, 0, 0);
                th_wv_direction.setInitialScale(0);
                th_wv_direction.getSettings().setDefaultTextEncodingName("UTF-8");
                th_wv_direction.setHorizontalScrollBarEnabled(false);
                th_wv_direction.setVerticalScrollBarEnabled(false);
                th_wv_direction.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                // mDefHeight holds the platform SDK level; setSafeBrowsingEnabled exists only from
                // API 26, hence the guard.
                int mDefHeight = Build.VERSION.SDK_INT;
                th_wv_direction.getSettings().setLoadsImagesAutomatically(true);
                th_wv_direction.getSettings().setMixedContentMode(0);
                if (mDefHeight >= 26) {
                    th_wv_direction.getSettings().setSafeBrowsingEnabled(false);
                }
            } catch (Exception e) {
                Logger.error(TAG, "initView webView Settings error : ", e);
            }

            loadFailViewstub = (ViewStub) findViewById(R.id.td_load_failed_stub);
            // The retry callback repeats loadTicket, which hides this view again once a load
            // succeeds.
            loadFailedView = new LoadFailedView(loadFailViewstub, new LoadFailedView.RetryListener() {
                @Override
                public void onRetry() {
                    loadTicket();
                }
            });

            initViewPager();
        } catch (Exception e) {
            Logger.error(TAG, "initView error : ", e);
        }
    }

    /**
     * Sets up the banner pager and its indicator container and starts the auto-advance loop at
     * once, before any banner exists; the timer ticks harmlessly while the adapter count is zero.
     */
    private void initViewPager() {
        try {
            header = (RelativeLayout) findViewById(R.id.header);
            headline_pager_container = (RelativeLayout) findViewById(R.id.headline_pager_container);
            // Same touched bookkeeping as on each banner page, so touches on the container outside
            // a page also pause auto-advance.
            headline_pager_container.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        touched = true;
                    } else if (event.getAction() == MotionEvent.ACTION_UP
                            || event.getAction() == MotionEvent.ACTION_CANCEL
                            || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        touched = false;
                    }
                    return false;
                }
            });
            headline_footer = (RelativeLayout) findViewById(R.id.headline_footer);
            headline_pager = (UninterceptableViewPager) findViewById(R.id.headline_pager);
            headline_nav = (LinearLayout) findViewById(R.id.headline_nav);

            // Keeps two pages on each side of the current one attached, so nearby banners are not
            // re-inflated on every swipe.
            headline_pager.setOffscreenPageLimit(2);
            headline_pager.setOnPageChangeListener(new HeadlinePageChangeListener());


            headLineAdapter = new BannerPagerAdapter();
            headline_pager.setAdapter(headLineAdapter);

            // Fixes the container height to the banner height computed in onCreateImpl, for
            // example 540 px on a 1080 px wide screen.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    banner_height);
            headline_pager_container.setLayoutParams(params);

            runScheduleTask();
        } catch (Exception e) {
            Logger.error(TAG, "initViewPager error : ", e);
        }
    }

    /**
     * Fetches the ticket off the main thread and applies it in the callback. It is called on
     * create, on retry, after login or the 1098 result, and after a refund, and each success fully
     * redraws the screen.
     */
    private void loadTicket() {
        new AsyncQuery<VoTicket>() {
            @Override
            public void query(AsyncQuery<VoTicket>.Request request) throws Exception {
                request.result = zhiyueModel.getTicket(ticketId, sid);
            }
        }.setCallback(new AsyncQuery.QueryCallback<VoTicket>() {

            @Override
            public void handle(Exception e, VoTicket t, int responseCode) {
                // Success needs both no exception and a non-null ticket; either failure shows the
                // retry view and a toast of the get_fail text followed by the exception message,
                // if any.
                if (e == null && t != null) {
                    // 使用H5打开
                    if (t.getOpenWithH5() == 1) {
                        if (null != t.getSocialShare() && StringUtils.isNotBlank(t.getSocialShare().getUrl())) {
                            Logger.debug(TAG, "Url : " + t.getSocialShare().getUrl());
                            SimpleBorwser.start(TicketDetailsActivity.this, "", t.getSocialShare().getUrl());
                            finish();
                            return;
                        }
                    }
                    // Store the ticket before setData and initBtnShare, because both read the
                    // field rather than the callback argument.
                    loadFailedView.setVisibility(View.GONE, false);

                    ticket = t;
                    setData();
                    initBtnShare();
                } else {
                    Logger.error(TAG, "loadTicket error : ", e);
                    ToastUtils2.show(getActivity(), getActivity().getString(R.string.get_fail) + (e != null ? e.getMessage() : ""));
                    loadFailedView.setVisibility(View.VISIBLE, false);
                }
            }

            @Override
            public void onBegin() {
            }

        }).execute();
    }

    /**
     * The share button is shown only when the ticket has share data with a non-blank title;
     * otherwise it is hidden and given no listener.
     */
    private void initBtnShare() {
        if (ticket == null || ticket.getSocialShare() == null || StringUtils.isBlank(ticket.getSocialShare().getTitle())) {
            btn_share.setVisibility(View.GONE);
            return;
        }

        btn_share.setVisibility(View.VISIBLE);
        btn_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // buildShareInfo can still return null, for example if the share data vanished
                // after a reload, so the click shows a toast instead of opening the dialog.
                ShareInfo shareInfo = buildShareInfo();
                if (shareInfo == null) {
                    ToastUtils2.show(getActivity(), "未获取到分享信息");
                    return;
                }
                ShareTargetList targetList = new ShareTargetList(getActivity());
                List<ShareChannel> shareChannel = targetList.getUxShareTargets();
                DialogUtils.showShareDialog(application, getActivity(), getActivity().getLayoutInflater(), shareChannel, shareInfo, 4,
                        null, null, 1, false, "", ticket.getSocialShare() != null ? ticket.getSocialShare().getWeiboDesc() : "");
            }
        });
    }

    /**
     * Builds share info from the ticket's social share data, with the app name from the app
     * settings; returns null when there is no ticket or no share data.
     */
    private ShareInfo buildShareInfo() {
        if (ticket == null) {
            return null;
        }

        SocialShare shareT = ticket.getSocialShare();
        if (shareT != null) {
            String title = shareT.getTitle();
            String desc = shareT.getDesc();
            String url = shareT.getUrl();
            List imageInfos = ShareInfo.toImageInfos(shareT.getImage());

            ShareInfo info = new TicketShareInfo(title, ticket.getTicketId() + "", desc, 0, url, imageInfos, application.getAppSettings().getAppName());
            // Only the first image is used; its id is resolved to a URL by the image fetcher and
            // set as the share image.
            if (imageInfos != null && !imageInfos.isEmpty()) {
                ImageInfo img = (ImageInfo) imageInfos.get(0);
                String imageUrl = application.getImageFetcher().getImageUrl(img.getImageId(), img);
                info.setImageUrl(imageUrl);
            }
            return info;
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The buy controller sees every result first, so results from flows it started are handled
        // even when this method then reloads.
        if (ticketBuyController != null) {
            ticketBuyController.handleActivityResult(requestCode, resultCode, data);
        }

        // Both the 1098 code and the login code reload the ticket so the buttons match the new buy
        // status.
        if (requestCode == 1098) {
            loadTicket();
        } else if (requestCode == REQUEST_CODE_LOGIN) {
            //登陆返回
            loadTicket();
        }
    }

    /**
     * Handles the four clickable areas that are registered with this activity: the main button,
     * the lower-left text, the shop name row and the right buy button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.td_bt_juan_submit) {
            //购买或验劵
            onSubmitClick();
        } else if (v.getId() == R.id.td_tv_juan_left_lower) {
            //左下角，退款或文字
            onLeftLowerClick();
        } else if (v.getId() == R.id.td_tv_jun_corporate_name_container) {
            //跳转圈名片
            if (ticket != null && ticket.getUserId() > 0) {
                // Opens the ticket owner's profile by user id as a string; ids of zero or less are
                // ignored.
                ActionCallback back = new ActionCallback(ticket.getUserId() + "");
                IntentExtras.open(getActivity(), ticket.getUserId() + "", false, back);
            }
        } else if (v.getId() == R.id.td_bt_juan_submit_right) {
            //右侧购买
            Logger.debug(TAG, "td_bt_juan_submit_right onClick 购买");

            // Disabled and grayed before buying so a second tap cannot start another purchase;
            // juanSubmitButtonActivate re-enables it one second after the purchase finishes.
            td_bt_juan_submit_right.setEnabled(false);
            td_bt_juan_submit_right.setBackgroundResource(R.drawable.btn_comment_gray);
            // 购买
            buyTickey();
        }
    }

    /**
     * buyStatus 0, 2 and 3 start a purchase, 1 opens the verification popup, and any other value
     * only logs. The check reads ticket directly, so it relies on a loaded ticket.
     */
    private void onSubmitClick() {
        if (ticket.getBuyStatus() == 0 || ticket.getBuyStatus() == 2 || ticket.getBuyStatus() == 3) {
            Logger.debug(TAG, "onSubmitClick 购买");

            td_bt_juan_submit.setEnabled(false);
            td_bt_juan_submit.setBackgroundResource(R.drawable.btn_comment_gray);
            buyTickey();
        } else if (ticket.getBuyStatus() == 1) {
            //验劵
            Logger.debug(TAG, "onSubmitClick 验劵");
            TicketPopupDetailsActivity.startActivityForResult(getActivity(), ticket);
        } else {
            Logger.debug(TAG, "onSubmitClick 无效状态");
        }
    }

    /**
     * Only buyStatus 1 offers a refund; the confirm button calls ticketRefund and the cancel
     * callback does nothing.
     */
    private void onLeftLowerClick() {
        if (ticket.getBuyStatus() == 1) {
            //退款
            Logger.debug(TAG, "onLeftLowerClick 退款");

            DialogUtils.showConfirmDialog(getActivity(), LayoutInflater.from(getActivity()),
                    "你确定要退款吗？", "", "退款", new DialogUtils.DialogClickListener() {

                        @Override
                        public void onClick(View v) {
                            ticketRefund();
                        }
                    }, new DialogUtils.DialogClickListener() {

                        @Override
                        public void onClick(View v) {

                        }
                    });
        } else {
            Logger.debug(TAG, "onLeftLowerClick 无效状态");
        }
    }

    /**
     * Writes every ticket field into the views. It is called again on each reload, so each branch
     * sets both the shown and the hidden state, and lists such as tags are cleared before
     * refilling.
     */
    public void setData() {
        if (ticket != null) {
            td_tv_juan_name.setText(ticket.getTitle());

            // A price of zero or less shows the free label instead of a formatted amount.
            if (ticket.getPrice() > 0) {
                td_tv_juan_price.setText("\u00A5" + StringUtils.formatPrice(ticket.getPrice()));
            } else {
                td_tv_juan_price.setText("免费");
            }

            if (ticket.getRawPrice() > 0) {
                td_tv_juan_price_raw.setText("\u00A5" + StringUtils.formatPrice(ticket.getRawPrice()));
                // setFlags replaces the paint flags, leaving only strike-through and anti-aliasing
                // on the raw price.
                td_tv_juan_price_raw.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                td_tv_juan_price_raw.setVisibility(View.VISIBLE);
            } else {
                td_tv_juan_price_raw.setVisibility(View.GONE);
            }

            td_tv_juan_desc.setText(ticket.getSlogan());
            td_tv_juan_marketing.setText(ticket.getMarket());

            // The count wording depends on the price: paid tickets read as bought, free ones as
            // claimed, for example 12 with price 0 gives "12人已领取".
            if (ticket.getSellOutCnt() > 0) {
                if (ticket.getPrice() > 0) {
                    td_tv_juan_buyNum.setText(ticket.getSellOutCnt() + "人已买");
                } else {
                    td_tv_juan_buyNum.setText(ticket.getSellOutCnt() + "人已领取");
                }
                td_tv_juan_buyNum.setVisibility(View.VISIBLE);
            } else {
                td_tv_juan_buyNum.setVisibility(View.GONE);
            }

            td_tv_jun_corporate_name.setText(ticket.getShopName());

            // A shop audit value of 1 shows the certification label; any other value hides it.
            if (ticket.getShopAudit() == 1) {
                td_tv_jun_corporate_name_label.setVisibility(View.VISIBLE);
            } else {
                td_tv_jun_corporate_name_label.setVisibility(View.GONE);
            }

            td_tv_location.setVisibility(View.VISIBLE);
            td_iv_location.setVisibility(View.VISIBLE);

            if (StringUtils.isNotBlank(ticket.getAddress())) {
                td_tv_location.setText(ticket.getAddress());

                String lbsString = ticket.getLbs();
                if (StringUtils.isNotBlank(lbsString)) {
                    // lbs is read as "lng,lat": for "120.15,30.28" lng is 120.15 and lat is 30.28,
                    // and ServiceRoadmapActivity.start receives them as lat then lng. A string
                    // with fewer than two parts sets no listener.
                    String[] lbs = lbsString.split(",");
                    if (lbs != null && lbs.length >= 2) {
                        final String lng = lbs[0];
                        final String lat = lbs[1];

                        td_tv_location.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ServiceRoadmapActivity.start(getActivity(), lat, lng, ticket.getAddress());
                            }
                        });
                    }
                }
            } else {
                td_tv_location.setText("暂无地址");
            }

            if (StringUtils.isNotBlank(ticket.getTelephone())) {
                td_iv_telephone_container.setVisibility(View.VISIBLE);
                td_iv_telephone_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallUtils.call(ZhiyueApplication.getInstance().getZhiyueModel(), getActivity(), ticket.getTelephone());
                    }
                });
            } else {
                td_iv_telephone_container.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(ticket.getIntroduce())) {
                th_wv_direction.setVisibility(View.VISIBLE);
                // The HTML is loaded with the API base URL as its base, so relative links and
                // images in the introduction resolve against that host.
                th_wv_direction.loadDataWithBaseURL(ApiEndpoints.appBaseUrl(), ticket.getIntroduce(), "text/html", "UTF-8", null);
            } else {
                th_wv_direction.setVisibility(View.GONE);
            }

            // 标签
            if (StringUtils.isNotBlank(ticket.getTags())) {
                td_tv_juan_label_container.setVisibility(View.VISIBLE);
                td_tv_juan_label_container.removeAllViews();

                String[] lbs = ticket.getTags().split(",");
                for (String lb : lbs) {
                    View v = getLayoutInflater().inflate(R.layout.layout_ticket_common_juan_tag, null);
                    TextView tag = (TextView) v.findViewById(R.id.ch_tv_juan_tag);
                    tag.setText(lb);

                    td_tv_juan_label_container.addView(v);
                }
            } else {
                td_tv_juan_label_container.setVisibility(View.GONE);
            }

            // 按钮容器
            td_bt_juan_submit_right.setVisibility(View.GONE);
            switch (ticket.getBuyStatus()) {
                // buyStatus -1 and unknown values hide the whole button bar.
                case -1:
                    td_ll_submit_container.setVisibility(View.GONE);
                    break;
                // Not yet bought (0) or state 3: if status is 0 the bar is hidden; otherwise the
                // lower-left shows the price and the button says buy, or for a free ticket the
                // left text is hidden and the button says claim.
                case 0:
                case 3:
                    if (ticket.getStatus() == 0) {
                        td_ll_submit_container.setVisibility(View.GONE);
                    } else {
                        td_ll_submit_container.setVisibility(View.VISIBLE);

                        if (ticket.getPrice() > 0) {
                            td_tv_juan_left_lower.setText("\u00A5" + StringUtils.formatPrice(ticket.getPrice()));
                            td_tv_juan_left_lower.setTextColor(getResources().getColor(
                                    R.color.iOS7_k0__district));
                            td_bt_juan_submit.setText("购买");
                        } else {
                            td_tv_juan_left_lower.setVisibility(View.GONE);
                            td_bt_juan_submit.setText("免费领劵");

                            // With the left text gone, 16 dp margins on both sides are set on the
                            // button, converted to pixels for the current density.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) td_bt_juan_submit.getLayoutParams();
                            params.setMargins(DensityUtils.dp2px(getActivity(), 16), 0, DensityUtils.dp2px(getActivity(), 16), 0);
                            td_bt_juan_submit.setLayoutParams(params);
                        }

                        td_bt_juan_submit.setEnabled(true);
                        td_bt_juan_submit.setBackgroundResource(R.drawable.btn_comment_blue);
                    }
                    break;
                // Bought and unverified: the button verifies, paid tickets offer a refund on the
                // left, and when status is 1 the right button offers another purchase.
                case 1:
                    td_ll_submit_container.setVisibility(View.VISIBLE);
                    td_bt_juan_submit.setText("验劵");

                    if (ticket.getPrice() > 0) {
                        td_tv_juan_left_lower.setText("我想退款");
                        td_tv_juan_left_lower.setTextColor(getResources().getColor(R.color.iOS7_b));
                    } else {
                        td_tv_juan_left_lower.setVisibility(View.GONE);

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) td_bt_juan_submit.getLayoutParams();
                        params.setMargins(DensityUtils.dp2px(getActivity(), 16), 0, DensityUtils.dp2px(getActivity(), 16), 0);
                        td_bt_juan_submit.setLayoutParams(params);
                    }

                    td_bt_juan_submit.setEnabled(true);
                    td_bt_juan_submit.setBackgroundResource(R.drawable.btn_comment_blue);

                    if (ticket.getStatus() == 1) {
                        td_bt_juan_submit_right.setVisibility(View.VISIBLE);
                        if (ticket.getPrice() > 0) {
                            td_bt_juan_submit_right.setText("购买");
                        } else {
                            td_bt_juan_submit_right.setText("免费领劵");
                        }
                    }
                    break;
                // Already verified: the main button is disabled and gray. juanSubmitButtonActivate
                // also skips re-enabling it in this state.
                case 2:
                    td_ll_submit_container.setVisibility(View.VISIBLE);
                    td_bt_juan_submit.setText("已验劵");
                    td_tv_juan_left_lower.setVisibility(View.GONE);

                    LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) td_bt_juan_submit.getLayoutParams();
                    params1.setMargins(DensityUtils.dp2px(getActivity(), 16), 0, DensityUtils.dp2px(getActivity(), 16), 0);
                    td_bt_juan_submit.setLayoutParams(params1);
                    td_bt_juan_submit.setEnabled(false);
                    td_bt_juan_submit.setBackgroundResource(R.drawable.btn_comment_gray);
                    if (ticket.getStatus() == 1) {
                        td_bt_juan_submit_right.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    td_ll_submit_container.setVisibility(View.GONE);
                    break;
            }
            // Listeners are attached after the switch, so every button state, including hidden
            // ones, routes through onClick.
            td_bt_juan_submit.setOnClickListener(this);
            td_bt_juan_submit_right.setOnClickListener(this);
            td_tv_juan_left_lower.setOnClickListener(this);

            // The pager is shown only for a non-empty banner list; the adapter gets the list, its
            // pages are rebuilt and the dots are recreated.
            if (headLineAdapter != null && ticket.getBanner() != null && ticket.getBanner().size() > 0) {
                headline_pager_container.setVisibility(View.VISIBLE);
                headLineAdapter.setBanners(ticket.getBanner());
                notifyDataSetChanged();
                resetIndicator();
            } else {
                headline_pager_container.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Rebuilds the dot indicator for the current banner count. With zero or one banner the bar
     * stays empty and nothing else happens, so a single banner shows no dots.
     */
    private void resetIndicator() {
        LinearLayout.LayoutParams normalLayout = getNormalNavLayout();
        headline_nav.removeAllViews();
        if (headLineAdapter.getCount() <= 1) {
            return;
        }
        if (headLineAdapter.getCount() > 0) {
            // Three banners give three dots; dot 0 starts focused and wider, to match page 0,
            // which is then selected.
            navImageViews = new ImageView[headLineAdapter.getCount()];
            for (int i = 0; i < headLineAdapter.getCount(); i++) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setLayoutParams(normalLayout);
                navImageViews[i] = imageView;
                if (i == 0) {
                    imageView.setBackgroundResource(R.drawable.indicator_headline_pager_focus_new);
                    navImageViews[i].setLayoutParams(getFocusNavLayout());
                } else {
                    imageView.setBackgroundResource(R.drawable.indicator_headline_pager_normal);
                }
                headline_nav.addView(navImageViews[i]);
            }

            headline_pager.setCurrentItem(0);
            headline_nav.setVisibility(View.VISIBLE);
            headline_footer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Focus dot params: width from headline_pager_indicator_width, height from the indicator size,
     * left margin from the edge dimension. Resources come from the application context, so the
     * method can be static.
     */
    public static LinearLayout.LayoutParams getFocusNavLayout() {
        Context c = ZhiyueApplication.getInstance();
        int size = c.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_size);
        int width = c.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_width);
        int edge = c.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_edge);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, size);
        params.setMargins(edge, 0, 0, 0);
        return params;
    }

    /**
     * Normal dot params: a square of the indicator size with the same left margin as the focus
     * dot, so only the width changes when a dot gains focus.
     */
    public static LinearLayout.LayoutParams getNormalNavLayout() {
        Context c = ZhiyueApplication.getInstance();
        int size = c.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_size);
        int edge = c.getResources().getDimensionPixelSize(R.dimen.headline_pager_indicator_edge);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(edge, 0, 0, 0);
        return params;
    }

    public void notifyDataSetChanged() {
        headLineAdapter.notifyDataSetChanged();
    }

    /**
     * Posts the single banner runnable after pagerChangeDurationMs. Removing it first keeps at
     * most one tick pending, even if this is called from onResume while a tick is already queued.
     */
    private void runScheduleTask() {
        synchronized (this) {
            if (pagerChangeDurationMs <= 0 || paused) {
                return;
            }
            if (handler == null) {
                handler = new Handler();
            }
            if (runnable == null) {
                // Each tick reschedules itself, so the loop runs every 4000 ms until onPause
                // removes it and sets paused.
                runnable = new Runnable() {

                    @Override
                    public void run() {
                        if (headLineAdapter == null || headline_pager == null) {
                            return;
                        }
                        if (headLineAdapter.getCount() > 0) {
                            int curPostion = headline_pager.getCurrentItem();
                            // The pager advances only if it is still where the last tick left it
                            // and no finger is down. With 3 banners at page 2 the next page is
                            // (2+1)%3 = 0, so it wraps to the start.
                            if (curPostion == currentItem && !touched) {
                                currentItem = (currentItem + 1) % headLineAdapter.getCount();
                                headline_pager.setCurrentItem(currentItem);
                            } else {
                                // The user moved the pager, so the timer adopts that page and
                                // waits a full interval before advancing from it.
                                currentItem = curPostion;
                            }
                        }

                        runScheduleTask();
                    }
                };
            }
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
            handler.postDelayed(runnable, pagerChangeDurationMs);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // paused is set under the same lock runScheduleTask checks, so a tick cannot be posted
        // after the pending one has been removed here.
        synchronized (this) {
            paused = true;
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears paused and restarts the loop; this also runs on first start, where
        // runScheduleTask drops the tick posted from initViewPager and posts a new one.
        synchronized (this) {
            paused = false;
            runScheduleTask();
        }
    }

    /**
     * Starts a purchase through the shared controller and reports the click first. A successful
     * result with a non-blank sell id marks the local ticket bought (buyStatus 1) and opens the
     * verification popup with request code 9.
     */
    private void buyTickey() {
        if (ticketBuyController == null) {
            ticketBuyController = new TicketBuyController(getActivity());
        }

        buyTikcetClickCommiter(EventReporter.ActionTarget.CLICK);

        ticketBuyController.buy(ticketId, ticket, getCommiterSubViewType(), new TicketBuyController.TicketBuyCallback() {
            @Override
            public void onSucceed(TicketBuyResult res) {
                Logger.debug(TAG, "buyTickey onSucceed SellId : " + res.getSellId());
                if (StringUtils.isNotBlank(res.getSellId())) {
                    ticket.setBuyStatus(1);
                    ticket.setSellId(res.getSellId());
                    TicketPopupDetailsActivity.startActivityForResult(getActivity(), ticket, 9);
                    juanSubmitButtonActivate();
                }

                // The success event is reported on every onSucceed, whether or not a sell id came
                // back.
                buyTikcetClickCommiter(EventReporter.ActionTarget.SUCCESS);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                Logger.debug(TAG, "buyTickey onFailed code : " + code + " message : " + errorMsg);
                // A failure only re-enables the buttons; the ticket and views stay as they were,
                // so the user can try again.
                juanSubmitButtonActivate();
            }
        });
    }

    /**
     * Reports that the detail page was viewed, with the source page and the ticket id as target.
     */
    private void tikcetCheckClickCommiter(String targetId) {
        EventReporter reporter = new EventReporter();
        reporter.report(EventReporter.ActionLabels.TICKET, EventReporter.ActionCodes.TICKET_DETAIL, "", EventReporter.ActionTarget.CLICK, getCommiterSubViewType(), targetId, "");
    }

    /**
     * Reports a buy event with the price as a string and the ticket's user id as target;
     * actionTarget tells the click report from the success report.
     */
    private void buyTikcetClickCommiter(String actionTarget) {
        EventReporter reporter = new EventReporter();
        reporter.report(EventReporter.ActionLabels.TICKET, EventReporter.ActionCodes.TICKET_BUY, "" + ticket.getPrice(), actionTarget, getCommiterSubViewType(), ticket.getUserId() + "", "");
    }

    /**
     * Maps sourcePage 1 to 6 onto their analytics source constants; any other value, including the
     * default 0, gives an empty string.
     */
    private String getCommiterSubViewType() {
        String subViewType = "";
        if (sourcePage == 1) {
            subViewType = EventReporter.ActionSource.SOURCE_PAGE_1;
        } else if (sourcePage == 2) {
            subViewType = EventReporter.ActionSource.SOURCE_PAGE_2;
        } else if (sourcePage == 3) {
            subViewType = EventReporter.ActionSource.SOURCE_PAGE_3;
        } else if (sourcePage == 4) {
            subViewType = EventReporter.ActionSource.SOURCE_PAGE_4;
        } else if (sourcePage == 5) {
            subViewType = EventReporter.ActionSource.SOURCE_PAGE_5;
        } else if (sourcePage == 6) {
            subViewType = EventReporter.ActionSource.SOURCE_PAGE_6;
        }
        return subViewType;
    }

    /**
     * 延迟活化提交按钮
     */
    private void juanSubmitButtonActivate() {
        // Runs one second later on a Handler for the calling thread. The main button is re-enabled
        // only if it is visible, disabled and the ticket is not verified (buyStatus 2); the right
        // button only needs to be visible and disabled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ticket.getBuyStatus() != 2) {
                    if (td_bt_juan_submit.getVisibility() == View.VISIBLE && !td_bt_juan_submit.isEnabled()) {
                        td_bt_juan_submit.setEnabled(true);
                        td_bt_juan_submit.setBackgroundResource(R.drawable.btn_comment_blue);
                    }
                }
                if (td_bt_juan_submit_right.getVisibility() == View.VISIBLE && !td_bt_juan_submit_right.isEnabled()) {
                    td_bt_juan_submit_right.setEnabled(true);
                    td_bt_juan_submit_right.setBackgroundResource(R.drawable.btn_comment_blue);
                }
            }
        }, 1000);
    }

    /**
     * 退款
     */
    private void ticketRefund() {
        // No ticket means no sell id to refund, so nothing is sent.
        if (ticket == null) {
            return;
        }

        new AsyncQuery<NormalResultCode>() {
            @Override
            public void query(AsyncQuery<NormalResultCode>.Request request) throws Exception {
                // The refund is keyed by both the sell id saved on purchase or load and the ticket
                // id.
                request.result = zhiyueModel.ticketRefund(ticket.getSellId(), ticket.getTicketId());
            }
        }.setCallback(new AsyncQuery.QueryCallback<NormalResultCode>() {

            @Override
            public void handle(Exception e, NormalResultCode result, int responseCode) {
                // Only a result code of 0 counts as success; it shows the wallet notice and
                // reloads, which redraws the buttons for the new buy status. Anything else shows a
                // failure toast with the exception message, if any.
                if (e == null && result != null && result.getResult() == 0) {
                    ToastUtils2.show(getActivity(), "退款将默认退回您的生活圈钱包.如要提现,请前往\"我-我的钱包\"进行提现操作");
                    loadTicket();
                } else {
                    Logger.error(TAG, "ticketRefund error : ", e);
                    ToastUtils2.show(getActivity(), "退款失败 " + (e != null ? (e.getMessage()) : ""));
                }
            }

            @Override
            public void onBegin() {
            }

        }).execute();
    }
}
