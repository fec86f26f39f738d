/*
 * Shows the management screen for one coupon ticket, whose serialized VoTicket arrives as an
 * intent extra and seeds the ticket fields, the title and the on/off switch. Each entry row opens
 * another screen: scan-to-verify, the edit screens, reviews, clerks, statistics or an in-app
 * browser guide. The switch sends the new online status through an async model call and flips
 * itself back if the call fails. Edit screens are started with request code 1097, and their return
 * triggers loadTicket to refresh the shared ticket fields and views. A dialog collects a name and
 * phone number for business verification and swaps to a success panel when the server answers with
 * code 0.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.factory.QrScanActivityFactory;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.widget.SwitchView;
import com.gyf.barlibrary.ImmersionBar;

import io.rong.eventbus.EventBus;

import cn.dorvavia.R;
import app.live.model.TitleHolder;

/**
 * 我的卡劵（商家卡劵管理）
 */
public class MyTicketManagerActivity extends FrameActivity implements View.OnClickListener {

    private static final String TAG = "MyTicketManagerActivity";

    private ZhiyueApplication application;
    private ZhiyueModel zhiyueModel;

    /**
     * Extra key for the serialized VoTicket; both start methods write it and onCreateImpl reads it
     * back.
     */
    private static final String PARAM_TICKET = "ticket";
    private static final String PARAM_CORPORATE = "corporate";

    /**
     * Request code used by startActivityForResult; the caller always receives RESULT_OK, because
     * finish sets it unconditionally.
     */
    public static final int REQUEST_CODE_TICKET_MANAGER = 1096;

    /**
     * Without a ticket extra, ticketId stays 0 and ticketTitle stays null, and these are what the
     * switch, the reload and the statistics screen use.
     */
    private long ticketId; // 卡券ID
    private String ticketTitle; // 卡券名称
    /**
     * Defaults to 1, so the switch starts in the on position when no ticket is passed in.
     */
    private int ticketStatus = 1; // 卡券状态 1:上线 0:下线
    private VoTicket ticket; // 卡券实体类对象

    ImageView header_finish;
    TextView header_btn_check_ticket;
    LinearLayout mtm_ll_myticket;
    LinearLayout mtm_ll_ticket_evaluate;
    LinearLayout mtm_ll_clerk;
    TextView mtm_tv_mtyticket_title;
    LinearLayout mtm_ll_statistics;
    LinearLayout mtm_ll_edit_information;
    LinearLayout mtm_ll_corporate_auth;
    LinearLayout mtm_ll_instructions;
    TextView mtm_tv_ticket_switch_status;
    SwitchView mtm_sv_ticket_switch;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.activity_my_ticket_manager);
        application = (ZhiyueApplication)getApplication();
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        // The extra is read twice: once for the null check and once for the cast; ticket stays
        // null when it is absent.
        if (getIntent().getSerializableExtra(PARAM_TICKET) != null) {
            ticket = (VoTicket) getIntent().getSerializableExtra(PARAM_TICKET);
            ticketId = ticket.getTicketId();
            ticketTitle = ticket.getTitle();
            ticketStatus = ticket.getStatus();
        }
        initSlidingMenu();
        // Must run after setContentView and after the ticket fields are filled, since it looks up
        // views and uses ticketStatus and ticketTitle to set their first state.
        initView();
    }

    /**
     * 返回时设置结果为 RESULT_OK
     */
    @Override
    public void finish() {
        // Runs on every exit path, including the header back arrow, so a caller using
        // REQUEST_CODE_TICKET_MANAGER always sees RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // An exception at any lookup is logged and the remaining view setup is skipped.
        try {
            header_finish = findViewById(R.id.header_finish);
            //注册监听
            header_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            header_btn_check_ticket = findViewById(R.id.header_btn_check_ticket);
            header_btn_check_ticket.setOnClickListener(this);

            mtm_ll_myticket = findViewById(R.id.mtm_ll_myticket); // 我的劵
            mtm_ll_ticket_evaluate = findViewById(R.id.mtm_ll_ticket_evaluate); // 券的评价
            mtm_ll_myticket.setOnClickListener(this);
            mtm_ll_ticket_evaluate.setOnClickListener(this);

            mtm_ll_clerk = findViewById(R.id.mtm_ll_clerk); // 店员管理
            mtm_ll_clerk.setOnClickListener(this);
            mtm_tv_mtyticket_title = findViewById(R.id.mtm_tv_mtyticket_title); // 卡券名称
            mtm_ll_statistics = findViewById(R.id.mtm_ll_statistics); // 数据报表
            mtm_ll_statistics.setOnClickListener(this);
            mtm_ll_edit_information = findViewById(R.id.mtm_ll_edit_information); // 联系信息
            mtm_ll_edit_information.setOnClickListener(this);
            mtm_ll_instructions = findViewById(R.id.mtm_ll_instructions); // 操作指南
            mtm_ll_instructions.setOnClickListener(this);
            mtm_ll_corporate_auth = findViewById(R.id.mtm_ll_corporate_auth); // 认证信息
            mtm_ll_corporate_auth.setOnClickListener(this);

            mtm_tv_ticket_switch_status = findViewById(R.id.mtm_tv_ticket_switch_status); // 卡券开关状态文本
            mtm_sv_ticket_switch = findViewById(R.id.mtm_sv_ticket_switch);
            // Each toggle updates the switch and its label first, then sends the request;
            // openTicket restores the opposite state if the request fails.
            mtm_sv_ticket_switch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOff() {
                    mtm_sv_ticket_switch.setState(false);
                    mtm_tv_ticket_switch_status.setText("关闭中");
                    openTicket(ticketId, 0);
                }

                @Override
                public void toggleToOn() {
                    mtm_sv_ticket_switch.setState(true);
                    mtm_tv_ticket_switch_status.setText("允许购买");
                    openTicket(ticketId, 1);
                }
            });
            mtm_sv_ticket_switch.setEnabled(true);
            // Status 1 maps to on with "允许购买"; any other value maps to off with "关闭中".
            mtm_sv_ticket_switch.setState(ticketStatus == 1);
            mtm_tv_ticket_switch_status.setText(ticketStatus == 1 ? "允许购买" : "关闭中");
            mtm_tv_mtyticket_title.setText(ticketTitle);
        } catch (Exception e) {
            Logger.error(TAG, "initView error : ", e);
        }
    }

    /**
     * 加载卡券实体对象
     */
    private void loadTicket() {
        // Fetches the ticket again by ticketId and replaces the cached ticket, so later edit
        // clicks pass the updated object. On failure, the old fields and views stay as they were.
        new AsyncQuery<VoTicket>() {
            @Override
            public void query(AsyncQuery<VoTicket>.Holder holder) throws Exception {
                holder.v = zhiyueModel.getTicket(ticketId, ""); // 重新加载卡券
            }
        }.setCallback(new AsyncQuery.QueryCallback<VoTicket>() {
            @Override
            public void handle(Exception exception, VoTicket result, int flag) {
                // A null result with no exception also ends up in the error branch, which then
                // logs a null exception.
                if (exception == null && result != null) {
                    ticket = result;
                    ticketTitle = ticket.getTitle();
                    ticketStatus = ticket.getStatus();
                    mtm_sv_ticket_switch.setState(ticketStatus == 1);
                    mtm_tv_ticket_switch_status.setText(ticketStatus == 1 ? "允许购买" : "关闭中");
                    mtm_tv_mtyticket_title.setText(ticketTitle);
                } else {
                    Logger.error(TAG, "VoTicket error : ", exception);
                }
            }

            @Override
            public void onBegin() {

            }
        }).execute();
    }

    /**
     * 卡券的开放状态
     *
     * @param ticketOnStatus 1:上线 0:下线
     */
    private void openTicket(long ticketId, int ticketOnStatus) {
        // Sends the chosen status (1 online, 0 offline) in the background. Only the switch and
        // label are rolled back on failure; the ticketStatus field is not touched here in either
        // case.
        new AsyncQuery<NormalResultCode>() {
            @Override
            public void query(AsyncQuery<NormalResultCode>.Holder holder) throws Exception {
                holder.v = zhiyueModel.openTicket(ticketId, ticketOnStatus);
            }
        }.setCallback(new AsyncQuery.QueryCallback<NormalResultCode>() {
            @Override
            public void handle(Exception exception, NormalResultCode result, int flag) {
                // Success needs no exception, a non-null result and code 0; exception is null in
                // this branch, so the appended text is always empty.
                if (exception == null && result != null && result.getCode() == 0) {
                    ToastUtils2.show(getActivity(), getActivity().getString(R.string.action_success) + (exception != null ? exception.getMessage() : ""));
                } else {
                    Logger.warn(TAG, "openTicket error : " + (exception != null ? exception.getMessage() : "") + "    message : " + (result != null ? result.getMessage() : ""));
                    ToastUtils2.show(getActivity(), getActivity().getString(R.string.action_fail) + (exception != null ? exception.getMessage() : ""));
                    // Restores the state before the toggle. For example, turning on sends 1; if
                    // the server answers a nonzero code, the switch goes back to off and the label
                    // to "关闭中".
                    if (ticketOnStatus == 1) {
                        mtm_sv_ticket_switch.setState(false);
                        mtm_tv_ticket_switch_status.setText("关闭中");
                    } else {
                        mtm_sv_ticket_switch.setState(true);
                        mtm_tv_ticket_switch_status.setText("允许购买");
                    }
                }
            }

            @Override
            public void onBegin() {

            }
        }).execute();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; only the views registered with this listener in
        // initView reach here.
        switch (v.getId()) {
            case R.id.header_btn_check_ticket: // 验劵
                Logger.debug(TAG, "onClick 验劵");
                QrScanActivityFactory.openScan(getActivity(), null, "验劵"); // 扫码验券
                break;
            case R.id.mtm_ll_myticket: // 我的劵 - 卡券编辑
                Logger.debug(TAG, "onClick 我的劵");
                // Request code 1097 makes onActivityResult call loadTicket when the edit screen
                // returns.
                TicketCreateActivity.startEditTicketBase(getActivity(), ticket, 1097);
                break;
            case R.id.mtm_ll_ticket_evaluate: // 券的评价
                Logger.debug(TAG, "onClick 券的评价");
                try {
                    // Uses the title of the sticky TitleHolder event as the page URL; if there is
                    // no event or the title is empty, nothing opens.
                    TitleHolder titleHolder = EventBus.getDefault().getStickyEvent(TitleHolder.class);
                    String title = "";
                    if (titleHolder != null && !TextUtils.isEmpty(titleHolder.getTitle())) {
                        title = titleHolder.getTitle();
                    }
                    Logger.debug(TAG, "greatCommentPage:" + title);
                    if (!TextUtils.isEmpty(title)) {
                        Intent intent = new Intent(getActivity(), InternalBrowser.class);
                        intent.putExtra("url", title);
                        getActivity().startActivity(intent);
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "券的评价 onClick error : ", e);
                }
                break;
            case R.id.mtm_ll_clerk: // 店员管理
                Logger.debug(TAG, "onClick 店员管理");
                ClerkManagerActivity.start(getActivity());
                break;
            case R.id.mtm_ll_statistics: // 数据报表
                Logger.debug(TAG, "onClick 数据报表");
                MyTicketStatisticsActivity.start(getActivity(), ticketId, 1);
                break;
            case R.id.mtm_ll_edit_information: // 联系信息编辑
                Logger.debug(TAG, "onClick 联系信息");
                // Uses the same 1097 request code as the ticket edit, so contact edits also
                // trigger a reload on return.
                TicketCreateActivity.startEditInformation(getActivity(), ticket, 1097);
                break;
            case R.id.mtm_ll_corporate_auth: // 认证信息（给我的店铺认证）
                Logger.debug(TAG, "onClick 给我的店铺认证");
                showCorporateAuth();
                break;
            case R.id.mtm_ll_instructions: // 操作指南
                Logger.debug(TAG, "onClick 操作指南");
                try {
                    // The guide URL comes from the model; nothing opens when it is null.
                    if (application.getModel().getTicketGuide() != null) { // ticketGuide
                        Intent intent = new Intent(getActivity(), InternalBrowser.class);
                        // 添加参数 nonav
                        String guideUrl = application.getModel().getTicketGuide(); // ticketGuide
                        Uri uri = Uri.parse(guideUrl);
                        String view = uri.getQueryParameter("view");
                        // Adds view=nonav only when the URL lacks a view parameter. A URL with no
                        // query gets "?view=nonav", one whose query is "a=1" gets "&view=nonav",
                        // and one that already has any view value is left unchanged.
                        if (StringUtils.isEmpty(view)) {
                            if (StringUtils.isEmpty(uri.getQuery())) {
                                guideUrl += "?view=nonav";
                            } else {
                                guideUrl += "&view=nonav";
                            }
                        }
                        Logger.debug(TAG, "操作指南 : " + guideUrl);
                        intent.putExtra("url", guideUrl);
                        getActivity().startActivity(intent);
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "操作指南 onClick error : ", e);
                }

                break;
        }
    }

    /**
     * 优惠券认证 - 给予我的店铺认证
     */
    private void showCorporateAuth() {
        // Builds a verification dialog in which the form, a loading overlay and a success panel
        // share one layout and are switched by visibility.
        Dialog dialog = new Dialog(getActivity(), R.style.normal_dialog);
        final View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cutt_ticket_post_name_phone, null);
        // 关闭
        final ImageView iv_close = v.findViewById(R.id.iv_close);
        final ImageView iv_close2 = v.findViewById(R.id.iv_close2);

        final EditText et_input_name = v.findViewById(R.id.et_input_name);
        final EditText et_input_telephone = v.findViewById(R.id.et_input_telephone);

        final TextView tv_btn_left = v.findViewById(R.id.tv_btn_left);
        final TextView tv_btn_right = v.findViewById(R.id.tv_btn_right);
        // 提交布局与提交成功布局
        final RelativeLayout rl_submit_container = v.findViewById(R.id.rl_submit_container);
        final RelativeLayout rl_succeed = v.findViewById(R.id.rl_succeed);
        // 提交布局的加载动画布局
        final RelativeLayout rl_loading = v.findViewById(R.id.rl_loading);
        // Starting state: form shown, success panel and loading overlay hidden.
        rl_submit_container.setVisibility(View.VISIBLE);
        rl_succeed.setVisibility(View.GONE);
        rl_loading.setVisibility(View.GONE);
        tv_btn_left.setText("取消");
        tv_btn_right.setText("提交");

        // 关闭
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two close icons and the left button all just dismiss the dialog, without any
                // request.
                dialog.dismiss();
            }
        });
        iv_close2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String input_name = et_input_name.getText().toString().trim();
                    String input_phone = et_input_telephone.getText().toString().trim();
                    // Both fields are required after trimming, so input made only of spaces counts
                    // as empty and is rejected with a toast before any request.
                    if (StringUtils.isEmpty(input_name) || StringUtils.isEmpty(input_phone)) {
                        ToastUtils2.show(MyTicketManagerActivity.this.getActivity(),"姓名和手机号为必填项！");
                        return;
                    }
                    // Switches the submit button background and shows the loading overlay;
                    // gotoCorporateAuth restores both on failure.
                    tv_btn_right.setBackgroundResource(R.drawable.shape_bc_4_1_solid);
                    rl_loading.setVisibility(View.VISIBLE);
                    // 请求后台数据
                    gotoCorporateAuth(input_name, input_phone, dialog, tv_btn_right, rl_submit_container, rl_succeed, rl_loading);
                } catch (Exception e) {
                    Logger.error("cuttDialog", "createCorporateAuthInputDialog error ", e);
                }
            }
        });

        dialog.setContentView(v);
        // Not cancelable, so back presses and outside taps do not close it; only the close icons
        // and the cancel button do.
        dialog.setCancelable(false);
        dialog.show();
        // 铺满屏幕（除状态栏）
        dialog.getWindow().setLayout(DensityUtils.screenWidth, DensityUtils.screenHeight - ImmersionBar.getStatusBarHeight(getActivity()));
    }

    /**
     * 优惠券认证 - 给予我的店铺认证 - 请求后台数据
     */
    private void gotoCorporateAuth(final String input_name, final String input_phone, final Dialog dialog, final TextView tv_btn_right, final RelativeLayout rl_submit_container, final RelativeLayout rl_succeed, final RelativeLayout rl_loading) {
        // Sends the trimmed name and phone in the background and updates the dialog from the
        // callback; any exception while updating is caught and logged.
        new AsyncQuery<NormalResultCode>() {
            @Override
            public void query(AsyncQuery<NormalResultCode>.Holder holder) throws Exception {
                holder.v = zhiyueModel.ticketsEditBusinessVerify(input_name, input_phone);
            }
        }.setCallback(new AsyncQuery.QueryCallback<NormalResultCode>() {
            @Override
            public void handle(Exception exception, NormalResultCode result, int flag) {
                try {
                    if (exception == null && result != null && result.getCode() == 0) {
                        // Views are changed only while the dialog is still showing, so a dialog
                        // closed during the request is left alone.
                        if (dialog != null && dialog.isShowing()) {
                            // INVISIBLE rather than GONE keeps the form's space in the layout
                            // while the success panel is shown.
                            rl_submit_container.setVisibility(View.INVISIBLE);
                            rl_loading.setVisibility(View.GONE);
                            rl_succeed.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Logger.warn(TAG, "gotoCorporateAuth error : " + (exception != null ? exception.getMessage() : "") + "    message : " + (result != null ? result.getMessage() : ""));
                        ToastUtils2.show(getActivity(), getActivity().getString(R.string.submit_fail) + (exception != null ? exception.getMessage() : ""));
                        if (dialog != null && dialog.isShowing()) {
                            // Restores the submit button background and hides the loading overlay
                            // so the user can correct the input and submit again.
                            tv_btn_right.setBackgroundResource(R.drawable.shape_43a3fc_4);
                            rl_loading.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "gotoCorporateAuth handle error ", e);
                }
            }

            @Override
            public void onBegin() {

            }
        }).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns from the two edit screens (code 1097) cause a reload; other request codes
        // only reach the superclass.
        if (requestCode == 1097) {
            loadTicket(); // 重新加载一次卡券实体
        }
    }

    /**
     * 启动MyTicketManagerActivity
     */
    public static void start(Context context, VoTicket ticket) {
        // Plain launch: the RESULT_OK set in finish is not delivered anywhere.
        Intent intent = new Intent(context, MyTicketManagerActivity.class);
        intent.putExtra(PARAM_TICKET, ticket);
        context.startActivity(intent);
    }

    /**
     * 以 startActivityForResult 方式启动MyTicketManagerActivity
     */
    public static void startActivityForResult(Activity context, VoTicket ticket) {
        // The result comes back to the caller's onActivityResult under
        // REQUEST_CODE_TICKET_MANAGER.
        Intent intent = new Intent(context, MyTicketManagerActivity.class);
        intent.putExtra(PARAM_TICKET, ticket);
        context.startActivityForResult(intent, REQUEST_CODE_TICKET_MANAGER);
    }

}
