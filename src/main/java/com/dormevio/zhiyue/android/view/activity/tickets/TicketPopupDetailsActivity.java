/*
 * Shows one ticket as a popup over the calling screen and lets the user either buy it or, for a
 * scanned ticket, confirm it. onCreate takes the ticket from the scan result, the passed VoTicket,
 * or a load by id, in that order, and setData builds the view from it. Once a sell id is known,
 * from buyTicket's success or a ticket whose buy status is 1, generateQrCode draws the code and
 * starts polling ticketQuerySell through a shared handler and runnable. The polls run every five
 * seconds and stop after five queries, counted in ticketQuerySellCount, which confirmTicket also
 * increments. onPause cancels the pending poll and onResume restarts it; every close returns
 * RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiEndpoints;
import app.shared.QrImageUtils;
import activitystack.ActivityStack;
import cn.dorvavia.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ScanTicketResult;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketBuyResult;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.CallUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceRoadmapActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.widget.BanSlidingWebView;
import com.google.zxing.WriterException;
import com.gyf.barlibrary.ImmersionBar;

import profile.ActionCallback;
import profile.IntentExtras;

public class TicketPopupDetailsActivity  extends ZhiyueSlideActivity implements View.OnClickListener {

    private static final String TAG = "TicketPopupDetailsActivity";
    private static final String PARAM_TICKET = "ticket";
    private static final String PARAM_TICKETID = "ticketId";
    private static final String PARAM_SOURCE_PAGE = "sourcePage";
    private static final String PARAM_SCANTICKET = "scanTicket";
    /**
     * Request code used by both startActivityForResult helpers, so callers can match the result
     * that finish() always sets to RESULT_OK.
     */
    public static final int REQUEST_CODE_TICKET_TPOPUP_DETAILS = 1098;
    /**
     * Only compared in onActivityResult, where a matching result reloads the ticket from the
     * server.
     */
    private static final int REQUEST_CODE_LOGIN = 10091;
    private VoTicket ticket;
    private ScanTicketResult scanTicket;
    private long ticketId;
    /**
     * Stays 0 unless the caller used the startActivityForResult overload that passes a source
     * page; getVommiterSubViewType maps it to an event source.
     */
    private int sourcePage = 0;
    /**
     * Set in onCreate; selects the confirm flow in onClick and the scan layout in setData.
     */
    private boolean isScanTicket = false;
    private TicketBuyController ticketBuyController;

    FrameLayout fl_content_container;
    LinearLayout ll_content_container;
    FrameLayout ticket_title_container;
    RelativeLayout rl_loading;
    TextView tv_ticket_name;
    TextView tv_ticket_name_label;
    TextView tv_ticket_marketing;
    TextView tv_ticket_price;
    TextView tv_ticket_desc;
    TextView tv_label;
    ImageView iv_qr_code;
    ImageView iv_jun_location;
    ImageView iv_telephone;
    TextView tv_jun_location;
    TextView tv_ticket_buy_succeed;
    Button bt_ticket_buy;
    ImageView iv_close_btn;
    RelativeLayout rl_root;
    BanSlidingWebView wv_ticket_direction;
    LinearLayout tv_ticket_corporate_container;
    TextView tv_ticket_corporate_name;
    View line_1;
    LinearLayout ll_ticket_label_container;
    TextView tv_ticket_buy_succeed_hint;

    private ZhiyueModel zhiyueModel;

    /**
     * Set by onPause so onResume knows a pending poll was cancelled and should be restarted.
     */
    private boolean paused = false;
    /**
     * Sell id of the bought ticket; a non-blank value is what lets onResume restart polling.
     */
    String sellId;
    private Handler handler;
    private Runnable runnable;
    /**
     * Delay between status polls; runTicketQuerySell schedules nothing when this is zero or less.
     */
    int ticketQuerySellIntervalMs = 5000;

    /**
     * Upper bound on the shared query counter: once ticketQuerySellCount reaches 5, no further
     * poll is scheduled.
     */
    final int ticketQuerySellMaxCount = 5;
    int ticketQuerySellCount = 0;


    @Override
    public void setStatusBar() {
        // keyboardEnable(true) asks ImmersionBar to adjust the layout when the soft keyboard
        // opens.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    /**
     * The only starter that passes a source page, so only popups opened this way report a
     * non-empty source in buy events.
     */
    public static void startActivityForResult(Activity act,
                                              VoTicket ticket, int sourcePage) {
        final Intent intent = new Intent(act, TicketPopupDetailsActivity.class);
        intent.putExtra(PARAM_TICKET, ticket);
        intent.putExtra(PARAM_SOURCE_PAGE, sourcePage);
        act.startActivityForResult(intent, REQUEST_CODE_TICKET_TPOPUP_DETAILS);
        act.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    /**
     * Uses startActivity, so the caller receives no result; the source page defaults to 0.
     */
    public static void start(Activity act,
                             VoTicket ticket) {
        final Intent intent = new Intent(act, TicketPopupDetailsActivity.class);
        intent.putExtra(PARAM_TICKET, ticket);
        act.startActivity(intent);
        act.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void startActivityForResult(Activity act,
                                              VoTicket ticket) {
        final Intent intent = new Intent(act, TicketPopupDetailsActivity.class);
        intent.putExtra(PARAM_TICKET, ticket);
        act.startActivityForResult(intent, REQUEST_CODE_TICKET_TPOPUP_DETAILS);
        act.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * The scan result must carry a ticket; if getTicket() is null, onCreate falls through to the
     * plain ticket or id branches.
     */
    public static void startScanTicket(Activity act, ScanTicketResult scanTicket, int requestCode) {
        final Intent intent = new Intent(act, TicketPopupDetailsActivity.class);
        intent.putExtra(PARAM_SCANTICKET, scanTicket);
        act.startActivityForResult(intent, requestCode);
        act.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the extras, builds the views, then picks one data source; initView must run before
        // setData because setData writes to the found views.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ticket_popup_details);
        initSlidingMenu();

        zhiyueModel = ZhiyueApplication.getApplication().getZhiyueModel();
        this.sourcePage = getIntent().getIntExtra(PARAM_SOURCE_PAGE, 0);

        if (getIntent().getSerializableExtra(PARAM_TICKET) != null) {
            this.ticket = (VoTicket) getIntent().getSerializableExtra(PARAM_TICKET);
        }

        if (getIntent().getSerializableExtra(PARAM_SCANTICKET) != null) {
            this.scanTicket = (ScanTicketResult) getIntent().getSerializableExtra(PARAM_SCANTICKET);
        }

        // Defaults to 0 when absent; a positive id is used only when neither a scan result nor a
        // ticket was passed.
        this.ticketId = getIntent().getLongExtra(PARAM_TICKETID, 0);

        initView();

        // A scan result takes priority: its nested ticket replaces any passed ticket and turns on
        // scan mode.
        if (scanTicket != null && scanTicket.getTicket() != null) {
            isScanTicket = true;
            this.ticketId = this.scanTicket.getTicket().getTicketId();
            this.ticket = this.scanTicket.getTicket();
            setData();
        } else {

            if (ticket != null) {
                isScanTicket = false;
                this.ticketId = this.ticket.getTicketId();
                setData();
            } else {
                // With no ticket and no positive id, nothing is loaded and the popup shows the
                // empty layout.
                if (ticketId > 0) {
                    loadTicket();
                }
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the status poll cancelled in onPause, but only while fewer than five queries
        // have run.
        if (StringUtils.isNotBlank(sellId)) {
            if (paused && ticketQuerySellCount < ticketQuerySellMaxCount) {
                paused = false;
                runTicketQuerySell(sellId);
            }
        }

        // Clears any loading overlay left visible when the activity was paused in the middle of a
        // request.
        if (rl_loading != null) {
            rl_loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        paused = true;
        // Removes the pending poll so no query fires while the popup is in the background.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Removes the pending poll so the runnable cannot fire after the activity is gone.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }


    private void initView() {
        // All lookups share one try block: if any call throws, the views after it stay null and
        // the error is only logged.
        try {
            rl_root = findViewById(R.id.rl_root);
            fl_content_container = findViewById(R.id.fl_content_container);
            ll_content_container = findViewById(R.id.ll_content_container);
            ticket_title_container = findViewById(R.id.ticket_title_container);
            tv_ticket_corporate_container = findViewById(R.id.tv_ticket_corporate_container);
            rl_loading = findViewById(R.id.rl_loading);
            tv_ticket_corporate_name = findViewById(R.id.tv_ticket_corporate_name);
            tv_ticket_name_label = findViewById(R.id.tv_ticket_name_label);
            tv_ticket_name = findViewById(R.id.tv_ticket_name);
            tv_ticket_desc = findViewById(R.id.tv_ticket_desc);
            tv_ticket_price = findViewById(R.id.tv_ticket_price);
            tv_ticket_marketing = findViewById(R.id.tv_ticket_marketing);
            ll_ticket_label_container = findViewById(R.id.ll_ticket_label_container);
            iv_jun_location = findViewById(R.id.iv_jun_location);
            iv_telephone = findViewById(R.id.iv_telephone);
            tv_jun_location = findViewById(R.id.tv_jun_location);
            tv_label = findViewById(R.id.tv_label);
            iv_qr_code = findViewById(R.id.iv_qr_code);
            tv_ticket_buy_succeed = findViewById(R.id.tv_ticket_buy_succeed);
            bt_ticket_buy = findViewById(R.id.bt_ticket_buy);
            // Starts enabled; onClick disables the button on each tap, and only the failure
            // callbacks re-enable it.
            bt_ticket_buy.setEnabled(true);
            iv_close_btn = findViewById(R.id.iv_close_btn);
            line_1 = findViewById(R.id.line_1);
            tv_ticket_buy_succeed_hint = findViewById(R.id.tv_ticket_buy_succeed_hint);
            tv_ticket_buy_succeed_hint.setVisibility(View.GONE);
            // All four views route to onClick, which tells them apart by id.
            tv_ticket_corporate_container.setOnClickListener(this);
            ticket_title_container.setOnClickListener(this);
            bt_ticket_buy.setOnClickListener(this);
            iv_close_btn.setOnClickListener(this);


            //优惠券详情信息
            wv_ticket_direction = findViewById(R.id.wv_ticket_direction);
            // The description web view shows HTML from the ticket; initial scale 0 leaves the zoom
            // to the WebView default.
            wv_ticket_direction.setPadding(0, 0, 0, 0);
            wv_ticket_direction.setInitialScale(0);
            wv_ticket_direction.getSettings().setDefaultTextEncodingName("UTF-8");
            wv_ticket_direction.setHorizontalScrollBarEnabled(false);
            wv_ticket_direction.setVerticalScrollBarEnabled(false);
            wv_ticket_direction.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            wv_ticket_direction.getSettings().setLoadsImagesAutomatically(true);
            // Mixed content is allowed so the introduce HTML can load http resources while using
            // the https or http base URL of the app.
            wv_ticket_direction.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            wv_ticket_direction.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Disabled so the embedded description does not take touch input away from the popup.
            wv_ticket_direction.setEnabled(false);

        } catch (Exception e) {
            Logger.error(TAG, "initView error : ", e);
        }
    }

    /**
     * Can run more than once (after a by-id load or a login reload), so tags are cleared and the
     * optional views are reset before the branches choose what to show.
     */
    public void setData() {
        if(ticket==null){
            return;
        }
        tv_ticket_corporate_name.setText(ticket.getShopName());
        // The name label is shown only when getShopAudit() returns exactly 1.
        if (ticket.getShopAudit() == 1) {
            tv_ticket_name_label.setVisibility(View.VISIBLE);
        } else {
            tv_ticket_name_label.setVisibility(View.GONE);
        }

        tv_ticket_name.setText(ticket.getTitle());

        if (StringUtils.isNotBlank(ticket.getSlogan())) {
            tv_ticket_desc.setText(ticket.getSlogan());
        }

        // A price of 0 or less switches both the price text and the button caption to the free
        // labels.
        if (ticket.getPrice() > 0.00f) {
            tv_ticket_price.setText("¥"+ StringUtils.formatFloat(ticket.getPrice()));
        } else {
            tv_ticket_price.setText("免费");
            bt_ticket_buy.setText("免费领劵");
        }

        if (StringUtils.isNotBlank(ticket.getMarket())) {
            tv_ticket_marketing.setText(ticket.getMarket());
        } else {
            tv_ticket_marketing.setVisibility(View.GONE);
        }

        iv_jun_location.setVisibility(View.VISIBLE);
        tv_jun_location.setVisibility(View.VISIBLE);
        if (StringUtils.isNotBlank(ticket.getAddress())) {
            tv_jun_location.setText(ticket.getAddress());

            // lbs holds two comma-separated values, read here as latitude then longitude; for
            // "31.2,121.4", lat is "31.2" and lon "121.4", passed to the map screen as lon, lat.
            String lbs = ticket.getLbs();
            if (StringUtils.isNotBlank(lbs)) {
                String[] lbsArr = lbs.split(",");
                // With fewer than two parts, no click listener is set and the address stays plain
                // text.
                if (lbsArr != null && lbsArr.length >= 2) {
                    final String lat = lbsArr[0];
                    final String lon = lbsArr[1];
                    tv_jun_location.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ServiceRoadmapActivity.start(getActivity(), lon, lat, ticket.getAddress());
                        }
                    });
                }
            }

        } else {
            tv_jun_location.setText("暂无地址");
        }

        if (StringUtils.isNotBlank(ticket.getTelephone())) {
            iv_telephone.setVisibility(View.VISIBLE);
            iv_telephone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CallUtils.call(ZhiyueApplication.getApplication().getZhiyueModel(), getActivity(), ticket.getTelephone());
                }
            });
        } else {
            iv_telephone.setVisibility(View.GONE);
        }

        // Tags are comma separated, and each becomes its own inflated tag view; "a,b" adds two
        // views.
        if (StringUtils.isNotBlank(ticket.getTags())) {
            ll_ticket_label_container.setVisibility(View.VISIBLE);
            // Cleared first so a second setData call does not append the tags again.
            ll_ticket_label_container.removeAllViews();
            String[] tagList = ticket.getTags().split(",");
            for (String key : tagList) {
                View addView = getLayoutInflater().inflate(R.layout.layout_ticket_common_juan_tag, null);
                ((TextView) addView.findViewById(R.id.ch_tv_juan_tag)).setText(key);
                ll_ticket_label_container.addView(addView);
            }
        } else {
            ll_ticket_label_container.setVisibility(View.GONE);
        }

        // Resets every optional section to hidden; each branch below then shows only what its
        // state needs.
        tv_label.setVisibility(View.GONE);
        wv_ticket_direction.setVisibility(View.GONE);
        bt_ticket_buy.setVisibility(View.GONE);
        iv_qr_code.setVisibility(View.GONE);
        tv_ticket_buy_succeed.setVisibility(View.GONE);
        tv_ticket_buy_succeed_hint.setVisibility(View.GONE);

        // Scan mode always shows an enabled confirm button, whatever the buy status.
        if (isScanTicket) {
            if (StringUtils.isBlank(ticket.getIntroduce())) {
                tv_label.setVisibility(View.GONE);
                line_1.setVisibility(View.GONE);
                wv_ticket_direction.setVisibility(View.GONE);
                // With no description, the popup shrinks to the compact height worked out in
                // setWindowHeight.
                setWindowHeight(false);
            } else {
                tv_label.setText("优惠券说明：");
                tv_label.setVisibility(View.VISIBLE);
                wv_ticket_direction.setVisibility(View.VISIBLE);
                wv_ticket_direction.loadDataWithBaseURL(ApiEndpoints.appBaseUrl(), ticket.getIntroduce(), "text/html", "UTF-8", null);
            }

            bt_ticket_buy.setText("确认验券");
            bt_ticket_buy.setVisibility(View.VISIBLE);
            bt_ticket_buy.setEnabled(true);

            // Only in scan mode does tapping the backdrop or outer container close the popup
            // through onClick.
            rl_root.setOnClickListener(this);
            fl_content_container.setOnClickListener(this);

        } else {
            Logger.debug(TAG, " BuyStatus : " + ticket.getBuyStatus());

            // Buy statuses 0, 2 and 3 offer the buy button; 1 shows the QR code; any other value
            // shows only the description.
            switch (ticket.getBuyStatus()) {

                case 0:
                case 2:
                case 3:

                    if (StringUtils.isBlank(ticket.getIntroduce())) {
                        tv_label.setVisibility(View.GONE);
                        line_1.setVisibility(View.GONE);
                        wv_ticket_direction.setVisibility(View.GONE);
                        setWindowHeight(false);
                    } else {
                        tv_label.setText("优惠券说明：");
                        tv_label.setVisibility(View.VISIBLE);
                        wv_ticket_direction.setVisibility(View.VISIBLE);
                        wv_ticket_direction.loadDataWithBaseURL(ApiEndpoints.appBaseUrl(), ticket.getIntroduce(), "text/html", "UTF-8", null);
                    }

                    bt_ticket_buy.setVisibility(View.VISIBLE);
                    bt_ticket_buy.setEnabled(true);
                    break;
                case 1:
                    tv_label.setText("验劵码");
                    tv_label.setVisibility(View.VISIBLE);
                    iv_qr_code.setVisibility(View.VISIBLE);

                    // Storing the sell id here lets onResume restart polling after a pause.
                    sellId = ticket.getSellId();
                    // Drawing the code also starts the status poll.
                    generateQrCode(ticket.getSellId());
                    // Source page 9 is the only value that shows the success hint for an
                    // already-bought ticket.
                    if (sourcePage == 9) {
                        tv_ticket_buy_succeed_hint.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    tv_label.setText("优惠券说明：");
                    tv_label.setVisibility(View.VISIBLE);
                    wv_ticket_direction.setVisibility(View.VISIBLE);
                    wv_ticket_direction.loadDataWithBaseURL(ApiEndpoints.appBaseUrl(), ticket.getIntroduce(), "text/html", "UTF-8", null);
                    break;
            }
        }
    }

    /**
     * Sets the content container's height in dp. After a buy or confirmation it is 360; otherwise
     * it is 220, or 238 with marketing text, plus 18 when tags exist. With both marketing and tags
     * the height is 238 + 18 = 256 dp.
     */
    private void setWindowHeight(boolean isBuy) {

        if (ticket == null) {
            return;
        }

        int height;

        if (isBuy) {
            height = 360;
            line_1.setVisibility(View.VISIBLE);
        } else {
            if (StringUtils.isNotBlank(ticket.getMarket())) {
                height = 238;
            } else {
                height = 220;
            }

            if (StringUtils.isNotBlank(ticket.getTags())) {
                height = height + 18;
            }
        }


        ViewGroup.LayoutParams layoutParams = ll_content_container.getLayoutParams();
        // The dp value is converted to pixels for the current density before it is applied.
        layoutParams.height = DensityUtils.dp2px(getActivity(), height);
        ll_content_container.setLayoutParams(layoutParams);
    }


    private void loadTicket() {

        Logger.debug(TAG, "loadTicket start");
        new AsyncQuery<VoTicket>() {
            @Override
            public void query(AsyncQuery<VoTicket>.ResultHolder holder) throws Exception {
                // Runs inside AsyncQuery's query method; the callback below receives the result or
                // the exception.
                holder.result = zhiyueModel.getTicket(ticketId, "");
            }
        }.setCallback(new AsyncQuery.QueryCallback<VoTicket>() {
            @Override
            public void handle(Exception ex, VoTicket ticket, int requestId) {
                // A null ticket with no exception is handled the same as a failure, and the toast
                // then gets only the fail text.
                if (ex != null || ticket == null) {
                    Logger.error(TAG, "VoTicket error : ", ex);
                    ToastUtils2.show(getActivity(), getActivity().getString(R.string.get_fail) + (ex != null ? ex.getMessage() : ""));
                } else {
                    rl_loading.setVisibility(View.GONE);
                    // Replaces the field with the loaded ticket before setData reads it.
                    TicketPopupDetailsActivity.this.ticket = ticket;
                    setData();
                }
            }

            @Override
            public void onBegin() {

            }
        }).execute();
    }


    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.bt_ticket_buy) {

            // Disabled at once so a second tap cannot send a duplicate request; the failure
            // callbacks re-enable it.
            bt_ticket_buy.setEnabled(false);
            if (isScanTicket) {
                confirmTicket();
            } else {
                buyTicket();
            }
        } else if (view.getId() == R.id.iv_close_btn || view.getId() == R.id.rl_root || view.getId() == R.id.fl_content_container) { // close

            finish();
        } else if (view.getId() == R.id.ticket_title_container) {
            // Avoids stacking a second details screen when one is already on top.
            if (!(ActivityStack.getInstance().getTopActivity() instanceof TicketDetailsActivity)) {
                TicketDetailsActivity.start(getActivity(), ticketId, 6, "");
            }
        } else if (view.getId() == R.id.tv_ticket_corporate_container && ticket != null && ticket != null && ticket.getUserId() > 0) {
            IntentExtras.open(getActivity(), "" + ticket.getUserId(), false, new ActionCallback("" + ticket.getUserId()));
        }
    }

    private void confirmTicket() {
        Logger.debug(TAG, "confirmTicket start");
        // Shows the loading overlay; handle() hides it again whether the request succeeds or
        // fails.
        rl_loading.setVisibility(View.VISIBLE);

        new AsyncQuery<NormalResultCode>() {
            @Override
            public void query(AsyncQuery<NormalResultCode>.ResultHolder holder) throws Exception {
                holder.result = zhiyueModel.ticketConfirm(ticket.getSellId(), ticket.getTicketId());
            }
        }.setCallback(new AsyncQuery.QueryCallback<NormalResultCode>() {
            @Override
            public void onBegin() {
                // Increments the same counter that limits polling, so a confirmation uses one of
                // the five queries.
                ticketQuerySellCount++;
            }

            @Override
            public void handle(Exception ex, NormalResultCode normalResultCode, int requestId) {
                rl_loading.setVisibility(View.GONE);

                // Only a result code of exactly 0, with no exception, counts as success; anything
                // else re-enables the button.
                if (ex != null || normalResultCode == null || normalResultCode.getResult() != 0) {
                    Logger.error(TAG, "confirmTicket message :" + (normalResultCode != null ? normalResultCode.getMessage() : "") + "    error : ", ex);
                    ToastUtils2.show(getActivity(), "验劵失败 " + (ex != null ? ex.getMessage() : ""));
                    bt_ticket_buy.setEnabled(true);
                } else {
                    Logger.debug(TAG, "confirmTicket Result : " + normalResultCode.getResult());
                    tv_label.setVisibility(View.GONE);
                    wv_ticket_direction.setVisibility(View.GONE);
                    line_1.setVisibility(View.VISIBLE);
                    iv_qr_code.setVisibility(View.VISIBLE);
                    // Puts the success image in place of the QR code.
                    iv_qr_code.setImageDrawable(getResources().getDrawable(R.drawable.ticket_pop_buy_succeed));
                    tv_ticket_buy_succeed.setVisibility(View.VISIBLE);
                    tv_ticket_buy_succeed.setText("验劵成功");
                    bt_ticket_buy.setVisibility(View.GONE);

                    // Expands to the 360 dp layout used after a completed buy or confirmation.
                    setWindowHeight(true);
                    ToastUtils2.show(getActivity(), "验劵成功");
                }
            }
        }).execute();
    }

    private void buyTicket() {

        Logger.debug(TAG, "buyTicket start");

        rl_loading.setVisibility(View.VISIBLE);
        // Created on first use and kept, so onActivityResult can forward results to the same
        // controller.
        if (ticketBuyController == null) {
            ticketBuyController = new TicketBuyController(getActivity());
        }
        // The click event is reported before the purchase starts, so it is recorded even if the
        // purchase fails.
        buyTikcetClickCommiter(EventReporter.ActionTarget.BUY_CLICK);
        ticketBuyController.buy(ticketId, ticket, getVommiterSubViewType(), new TicketBuyController.TicketBuyCallback() {
            @Override
            public void onSucceed(final TicketBuyResult ticketBuyResult) {
                Logger.debug(TAG, "buyTickey onSucceed SellId : " + ticketBuyResult.getSellId());
                tv_label.setText("验劵码");
                tv_label.setVisibility(View.VISIBLE);
                bt_ticket_buy.setVisibility(View.GONE);
                wv_ticket_direction.setVisibility(View.GONE);
                iv_qr_code.setVisibility(View.VISIBLE);

                // Keeping the new sell id lets onResume resume polling for this purchase.
                sellId = ticketBuyResult.getSellId();
                // Draws the QR code for the new sell id and starts the status poll.
                generateQrCode(ticketBuyResult.getSellId());
                rl_loading.setVisibility(View.GONE);

                tv_ticket_buy_succeed_hint.setVisibility(View.VISIBLE);
                buyTikcetClickCommiter(EventReporter.ActionTarget.BUY_SUCCEED);

                setWindowHeight(true);
            }

            @Override
            public void onFailed(int code, String message) {
                Logger.debug(TAG, "buyTickey onFailed code : " + code + " message : " + message);
                rl_loading.setVisibility(View.GONE);
                // On failure the button is re-enabled so the user can retry; no message is shown
                // here.
                bt_ticket_buy.setEnabled(true);
            }
        });
    }

    private void buyTikcetClickCommiter(String target) {
        // Sends the price and publisher user id as strings along with the source type worked out
        // from sourcePage.
        new EventReporter().report(EventReporter.ActionLabels.TICKET
                , EventReporter.ActionCodes.TICKET_BUY, "" + ticket.getPrice(), target, getVommiterSubViewType(), "" + ticket.getUserId(), "");
    }

    /**
     * Maps source pages 1 to 6 to event sources; any other value, including the default 0 and 9,
     * gives an empty string.
     */
    private String getVommiterSubViewType() {
        String vommiterSubViewType = "";
        if (sourcePage == 1) {
            vommiterSubViewType = EventReporter.ActionSource.HOME_LIST;
        } else if (sourcePage == 2) {
            vommiterSubViewType = EventReporter.ActionSource.RECOMMEND_LIST;
        } else if (sourcePage == 3) {
            vommiterSubViewType = EventReporter.ActionSource.AGGREGATE_PAGE;
        } else if (sourcePage == 4) {
            vommiterSubViewType = EventReporter.ActionSource.SEARCH;
        } else if (sourcePage == 5) {
            vommiterSubViewType = EventReporter.ActionSource.NEW_LOGO;
        } else if (sourcePage == 6) {
            vommiterSubViewType = EventReporter.ActionSource.MICRO_SHARE;
        }
        return vommiterSubViewType;
    }

    /**
     * A blank sell id does nothing, so neither a code nor polling is started.
     */
    private void generateQrCode(String sellId) {
        if (StringUtils.isNotBlank(sellId)) {

            Bitmap bitmap;
            try {

                Logger.debug(TAG, "create2DCode : userticket://" + sellId);
                DisplayMetrics dMetrics = ((ZhiyueApplication) getApplication())
                        .getDisplayHelper().getDisplayMetrics();
                // The code is 90 dp square in pixels; at density 3.0 that is 270 × 270.
                int size = (int) (90.0F * dMetrics.density);
                bitmap = QrImageUtils.createQrBitmap(
                        "userticket://" + sellId,
                        size, size);
                // If no bitmap is produced or encoding fails, the method returns before polling
                // starts.
                if (bitmap == null)
                    return;
            } catch (WriterException e) {
                Logger.error(TAG, "generateQrCode error e : ",e);
                return;
            }
            try {
                iv_qr_code.setImageBitmap(bitmap);
                // Polling starts only after the code is shown.
                runTicketQuerySell(sellId);
            } catch (Exception e) {
                Logger.error(TAG, "generateQrCode error ex : ",e);
            }
        }
    }

    /**
     * Schedules one delayed status query. It stops when the activity is closing or the shared
     * counter has reached five.
     */
    private void runTicketQuerySell(String sellId) {
        synchronized (this) {
            Logger.debug(TAG, "runTicketQuerySell sellId : " + sellId + "   ticketQuerySellCount : " + ticketQuerySellCount);
            if (ticketQuerySellIntervalMs > 0) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                if (ticketQuerySellCount >= ticketQuerySellMaxCount) {
                    return;
                }

                // The handler and runnable are created once and reused, so onPause and onDestroy
                // can cancel the same pending post.
                if (handler == null) {
                    // new Handler() binds to the looper of the thread making this first call.
                    handler = new Handler();
                }

                if (runnable == null) {
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            ticketQuerySell(sellId);
                        }
                    };
                }

                // Removing the previous post first keeps at most one poll pending.
                if (handler != null && runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                handler.postDelayed(runnable, ticketQuerySellIntervalMs);
            }
        }
    }

    /**
     * Runs one status query for the sell id. Result 2 shows success and stops polling. Any other
     * result schedules the next poll through runTicketQuerySell, which enforces the limit of five.
     */
    private synchronized void ticketQuerySell(String sellId) {
        Logger.debug(TAG, "ticketQuerySell sellId:" + sellId);

        new AsyncQuery<NormalResultCode>() {
            @Override
            public void query(AsyncQuery<NormalResultCode>.ResultHolder holder) throws Exception {
                holder.result = zhiyueModel.ticketQuerySell(sellId);
            }
        }.setCallback(new AsyncQuery.QueryCallback<NormalResultCode>() {

            @Override
            public void onBegin() {
                // Each query uses one of the shared slots; for example, after five polls the
                // counter is 5 and runTicketQuerySell posts nothing more.
                ticketQuerySellCount++;
            }

            @Override
            public void handle(Exception ex, NormalResultCode normalResultCode, int requestId) {
                // An exception or null result is only logged, and no next poll is scheduled, so
                // polling stops here.
                if (ex != null || normalResultCode == null) {
                    Logger.error(TAG, "ticketQuerySell error : ", ex);
                } else {
                    Logger.debug(TAG, "ticketQuerySell Result : " + normalResultCode.getResult());

                    // Skips UI updates when the result arrives after the popup has closed.
                    if (getActivity().isFinishing() || getActivity().isDestroyed()) {//该Activity已经被销毁或者finish了
                        return ;
                    }

                    switch (normalResultCode.getResult()) {
                        case 2:
                            iv_qr_code.setVisibility(View.VISIBLE);
                            iv_qr_code.setImageDrawable(getResources().getDrawable(R.drawable.ticket_pop_buy_succeed));
                            tv_ticket_buy_succeed.setVisibility(View.VISIBLE);
                            tv_ticket_buy_succeed.setText("验劵成功");

                            setWindowHeight(true);
                            break;

                        case 1:
                        default:
                            runTicketQuerySell(sellId);
                            break;
                    }
                }
            }
        }).execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // The result is set before super.finish(), so every close path, including the backdrop and
        // close button, reports RESULT_OK.
        setResult(Activity.RESULT_OK);
        super.finish();
        // Zero animations remove the exit transition when the popup closes.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the buy controller once it exists, whatever the request
        // code.
        if (ticketBuyController != null) {
            ticketBuyController.onActivityResult(requestCode, resultCode, data);
        }

        // A login result reloads the ticket so the popup reflects the signed-in user.
        if (requestCode == REQUEST_CODE_LOGIN) {
            loadTicket();
        }
    }


}
