/*
 * Runs a ticket form that either creates a ticket in two pages or edits one page of an existing
 * ticket, then submits it through an AsyncQuery. onCreateImpl reads the mode, source page, ticket
 * and profile from the intent, builds the base-info and contact-info fragments, and shows one of
 * them. Anonymous users are sent to login and users without a phone number are sent to phone
 * binding, and a failed result from either closes this screen. The header's next button copies the
 * visible fragment into one shared PostTicket, validates it, and then either moves to page 1 or
 * calls postTicket. pagIndex and editType together decide which fragment, title and button text
 * are shown.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.api.model.meta.ticket.PostTicket;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.fragment.tickets.TicketCreateBaseFragment;
import com.dormevio.zhiyue.android.view.fragment.tickets.TicketCreateInformationFragment;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

public class TicketCreateActivity extends FrameActivity {

    /**
     * Request codes for the login and phone-binding screens started from onCreateImpl;
     * onActivityResult checks both before it forwards other results to the fragments.
     */
    public static final int REQUEST_CODE_LOGIN = 10091;
    public static final int REQUEST_CODE_BIND_PHONE = 10092;
    public static final int REQUEST_CODE_CREATE_TICKET = 1099;
    public static final int REQUEST_CODE_EDIT_TICKET = 1097;

    private static final String TAG = "TicketCreateActivity";
    /**
     * Intent extra keys, written by the static starters at the bottom and read back in
     * onCreateImpl.
     */
    private static final String PARAM_SOURCE_PAGE = "sourcePage";
    private static final String PARAM_CREATE_PROFILE = "profile";
    private static final String PARAM_EDIT_TICKET = "editTicket";
    private static final String PARAM_EDIT_TYPE = "editType";
    public static final String PARAM_TICKET_TITLE = "ticket_title";
    public static final String PARAM_TICKET_SLOGAN = "ticket_slogan";
    public static final String PARAM_TICKET_PRICE = "ticket_price";
    public static final String PARAM_TICKET_RAWPRICE = "ticket_rawPrice";
    public static final String PARAM_TICKET_CANBUY = "ticket_canBuy";
    public static final String PARAM_TICKET_TEXTTYPE = "ticket_textType";
    public static final String PARAM_TICKET_IMAGES = "ticket_images";

    public static final String PARAM_TICKET_EXPLAIN = "ticket_explain";
    public static final String PARAM_TICKET_SHOPNAME = "ticket_shopName";
    public static final String PARAM_TICKET_ADDRESS = "ticket_address";
    public static final String PARAM_TICKET_TELEPHONE = "ticket_telephone";
    public static final String PARAM_TICKET_LBS = "ticket_lbs";


    ImageView header_finish;
    TextView header_title;
    TextView header_btn_next;

    private ZhiyueApplication application;
    private ZhiyueModel zhiyueModel;

    /**
     * One accumulator shared by both pages: each fragment writes its own fields into it, so on
     * create the final submit carries both pages' values.
     */
    private PostTicket ticket;
    TicketCreateBaseFragment ticketCreateBaseFragment;
    TicketCreateInformationFragment ticketCreateInformationFragment;
    /**
     * Starts as a placeholder that is never added, so the first switchFragment call always has a
     * non-null fragment to hide.
     */
    private Fragment currentFragment = new Fragment();

    /**
     * Only meaningful when editType is 0; each edit mode shows a single fixed page.
     */
    private int pagIndex = 0;//0：基本信息, 1:联系信息
    private int sourcePage = 0;//创建来源
    /**
     * Modes 1 and 2 are set only by startEditTicketBase and startEditInformation; the create
     * starter sets no extra, so the default 0 applies.
     */
    private int editType = 0;//0：新建票券，1:编辑：修改，2:修改联系方式
    /**
     * Created lazily in onBegin and reused if the user submits again after a failure.
     */
    private Dialog loadingDialog;

    private VoTicket editTicket;
    private VoCorporateProfile profile;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(cn.dorvavia.R.layout.activity_ticket_create);

        application = ZhiyueApplication.getInstance();
        zhiyueModel = application.getZhiyueModel();
        initSlidingMenu();

        sourcePage = getIntent().getIntExtra(PARAM_SOURCE_PAGE, 0);
        editType = getIntent().getIntExtra(PARAM_EDIT_TYPE, 0);
        // Stays null in create mode; modes 1 and 2 depend on it in initFragments and btnNextClick.
        if(getIntent().getSerializableExtra(PARAM_EDIT_TICKET) != null){
            editTicket = (VoTicket)getIntent().getSerializableExtra(PARAM_EDIT_TICKET);
        }
        if(getIntent().getSerializableExtra(PARAM_CREATE_PROFILE) != null){
            profile = (VoCorporateProfile) getIntent().getSerializableExtra(PARAM_CREATE_PROFILE);
        }

        // initView must run first because it creates the PostTicket and the header views that
        // setPageTitle writes to; initFragments must finish before switchFragment can show
        // anything.
        initView();
        initFragments();
        // Mode 2 opens directly on the contact page; every other mode starts on the base page.
        if(editType == 2)
            switchFragment(ticketCreateInformationFragment).commitAllowingStateLoss();
        else
            switchFragment(ticketCreateBaseFragment).commitAllowingStateLoss();

        // These checks run after the form is already shown, so the login or binding screen opens
        // on top of it.
        if (zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.startForResult(getActivity(), REQUEST_CODE_LOGIN);//登录
        } else {
            if(TextUtils.isEmpty(zhiyueModel.getUser().getPhone())){
                VipBindPhoneActivity.startForResult(getActivity(), REQUEST_CODE_BIND_PHONE, "", "bind");//绑定手机号
            }
        }
    }


    /**
     * Any exception here is logged and swallowed, which can leave the ticket or the header views
     * null; this is why checkInput1 and checkInput2 test the ticket for null.
     */
    private void initView(){
        try {
            header_finish = (ImageView) findViewById(cn.dorvavia.R.id.header_finish);
            header_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnFinishClick();
                }
            });

            header_title = (TextView) findViewById(com.sigmob.sdk.R.id.header_title);
            header_btn_next = (TextView) findViewById(cn.dorvavia.R.id.header_btn_next);
            header_btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnNextClick();
                }
            });

            ticket = new PostTicket();
            setPageTitle();
            showGuide();
        } catch (Exception e){
            Logger.d(TAG, "initView error : ", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login counts as successful only when resultCode is exactly 1, while phone binding needs
        // RESULT_OK (-1). For example, returning from login with RESULT_OK closes this screen.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode != 1) {
            finish();
            return;
        } else if (requestCode == REQUEST_CODE_BIND_PHONE && resultCode != RESULT_OK) {
            finish();
            return;
        } else {
            // Other requests go to both fragments; each is null-checked because mode 1 never
            // builds the information fragment.
            if(ticketCreateBaseFragment != null)
                ticketCreateBaseFragment.onResult(requestCode, resultCode, data);
            if(ticketCreateInformationFragment != null)
                ticketCreateInformationFragment.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps from page 1 to page 0 only in create mode; on page 0 or in either edit mode
        // it closes the screen as usual.
        if(pagIndex == 1 && editType == 0){
            pagIndex = 0;
            switchFragment(ticketCreateBaseFragment).commitAllowingStateLoss();
            setPageTitle();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds each fragment at most once. Mode 1 prefills the base fragment from editTicket and
     * returns early, leaving the information fragment null. Mode 2 gets an empty base fragment and
     * a contact fragment prefilled from editTicket.
     */
    private void initFragments(){
        if(ticketCreateBaseFragment == null){
            if(editType == 1){
                ticketCreateBaseFragment = TicketCreateBaseFragment.newInstance(editTicket.getTitle(), editTicket.getSlogan(), editTicket.getPrice(),
                        editTicket.getRawPrice(), editTicket.getRawIntroduce(), editTicket.getTextType(), editTicket.getImages(), editTicket.getCanBuy());
                return;
            } else {
                ticketCreateBaseFragment = TicketCreateBaseFragment.newInstance();
            }
        }

        if(ticketCreateInformationFragment == null){
            if(editType == 2){
                ticketCreateInformationFragment = TicketCreateInformationFragment.newInstance(editTicket.getShopName(), editTicket.getAddress(), editTicket.getLbs(), editTicket.getTelephone());
            } else {
                // Create mode prefills contact info from the profile in priority order: the first
                // existing ticket, then the corporate record, otherwise empty fields.
                if(profile != null){
                    // Example: a profile holding two tickets copies the shop name, address, lbs
                    // and telephone of the ticket at index 0.
                    if(profile.getTickets() != null && profile.getTickets().size() > 0){//已创建一张票券
                        VoTicket voTicket = profile.getTickets().get(0);
                        ticketCreateInformationFragment = TicketCreateInformationFragment.newInstance(voTicket.getShopName(),
                                voTicket.getAddress(), voTicket.getLbs(), voTicket.getTelephone());
                    } else if(profile.getCorporate() == null){
                        ticketCreateInformationFragment = TicketCreateInformationFragment.newInstance();
                    } else {
                        // The shop name uses the short name unless it is blank, in which case it
                        // falls back to the full name.
                        ticketCreateInformationFragment = TicketCreateInformationFragment.newInstance(
                                (profile.getCorporate() != null ? (StringUtils.isNotBlank(profile.getCorporate().getShortName()) ? profile.getCorporate().getShortName() : profile.getCorporate().getName()) : ""),
                                profile.getCorporate().getAddress(), profile.getCorporate().getLbs(), profile.getCorporate().getTelephone());
                    }
                } else {
                    ticketCreateInformationFragment = TicketCreateInformationFragment.newInstance();
                }
            }
        }
    }

    /**
     * Returns an uncommitted transaction, so the caller must commit it. The first time a fragment
     * is shown it is added with its class name as tag; after that it is only shown, and the
     * current fragment is hidden either way.
     */
    private FragmentTransaction switchFragment(Fragment f) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!f.isAdded()) {
            if (null != currentFragment) {
                ft.hide(currentFragment);
            }
            ft.add(cn.dorvavia.R.id.fragment_content, f, f.getClass().getName());
        } else {
            ft.hide(currentFragment).show(f);
        }
        // Updated before the caller commits, so the next switch hides this fragment.
        currentFragment = f;
        return ft;
    }

    /**
     * The header close button mirrors onBackPressed, but both edit modes close at once regardless
     * of pagIndex.
     */
    private void btnFinishClick(){
        try {
            if(editType == 1 || editType == 2){//编辑创建页面
                finish();
                return;
            }

            if(pagIndex == 1){
                pagIndex = 0;
                switchFragment(ticketCreateBaseFragment).commitAllowingStateLoss();
                setPageTitle();
            } else if(pagIndex == 0){
                finish();
            }
        } catch (Exception e){
            Logger.d(TAG, "btnFinishClick error ", e);
        }
    }

    private void btnNextClick(){
        try {
            // Mode 1 submits straight from the base page, reusing the existing ticket's id.
            if(editType == 1){//编辑票券基本信息
                ticketCreateBaseFragment.getCreateTicketBase(ticket);
                if(!checkInput1())
                    return;
                if(ticket!= null && editTicket != null){
                    ticket.setTicketId(editTicket.getTicketId());
                    postTicket();
                }
                return;
            }
            if(editType == 2){
                ticketCreateInformationFragment.getCreateTicketInformation(ticket);
                if(!checkInput2())
                    return;
                // The id comes from editTicket so that the server edits that ticket.
                ticket.setTicketId(editTicket.getTicketId());
                postTicket();
                return;
            }
            if(pagIndex == 0){
                ticketCreateBaseFragment.getCreateTicketBase(ticket);
                if(!checkInput1())
                    return;
                // The page advances only after the base fields pass validation, so page 1 is never
                // reached with a blank title or an out-of-range price.
                pagIndex = 1;
                switchFragment(ticketCreateInformationFragment).commitAllowingStateLoss();
                setPageTitle();
            } else if(pagIndex == 1){
                // Page 1 adds the contact fields to the ticket that already holds page 0's values,
                // then submits the whole ticket.
                ticketCreateInformationFragment.getCreateTicketInformation(ticket);
                if(!checkInput2())
                    return;
                postTicket();
            }
        } catch (Exception e){
            Logger.d(TAG, "btnNextClick error ", e);
        }
    }

    /**
     * Stops at the first failing rule, shows a toast for it and returns false. Price must lie
     * between 0 and 10000 inclusive: 10000 passes, while 10000.5 and -1 fail.
     */
    private boolean checkInput1(){
        if(ticket == null)
            return false;
        if(StringUtils.isBlank(ticket.getTitle())){
            ToastUtils2.show(getActivity(), "请填写标题");
            return false;
        }
        if(ticket.getPrice() < 0){
            ToastUtils2.show(getActivity(), "售价不能为负数");
            return false;
        }
        if(ticket.getPrice() > 10000f){
            ToastUtils2.show(getActivity(), "售价不能超过一万元");
            return false;
        }
        return true;
    }

    /**
     * Only the shop name and address are required; telephone and lbs are not checked.
     */
    private boolean checkInput2(){
        if(ticket == null)
            return false;
        if(StringUtils.isBlank(ticket.getShopName())){
            ToastUtils2.show(getActivity(), "请填写店铺名称");
            return false;
        }
        if(StringUtils.isBlank(ticket.getAddress())){
            ToastUtils2.show(getActivity(), "请填写地址");
            return false;
        }
        return true;
    }

    //执行创建或修改票券操作
    private void postTicket(){
        // Disabled to prevent a second submission while the request runs. Only the failure path
        // enables it again, because success finishes the screen.
        header_btn_next.setEnabled(false);
        new AsyncQuery<NormalResultCode>() {

            @Override
            public void query(AsyncQuery<NormalResultCode>.QueryResult result)
                    throws Exception {
                // With no ticket, result.data stays unset, so handle sees a null result and
                // reports failure.
                if(ticket == null)
                    return;
                // Mode 2 sends only a contact edit and uploads no images. Modes 0 and 1 both go
                // through createTicket, and in mode 1 the ticket carries the id set in
                // btnNextClick.
                if(editType == 2){
                    result.data = zhiyueModel.ticketEditInfo(ticket);
                } else {
                    // 上传ticket图片
                    ticket.setImages("");
                    if (ticket.getSelectedImageInfos() != null && ticket.getSelectedImageInfos().size() > 0) {
                        ticket.setImages(uploadImages(ticket.getSelectedImageInfos(), ","));
                    }
                    result.data = zhiyueModel.createTicket(ticket);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<NormalResultCode>() {
            @Override
            public void handle(Exception error, NormalResultCode result,
                               int what) {

                // The dialog is dismissed only while the activity is not finishing.
                if(loadingDialog != null && loadingDialog.isShowing() && !getActivity().isFinishing())
                    loadingDialog.dismiss();

                // An error or a null result both count as failure; the toast appends the exception
                // message when there is one.
                if (error != null || result == null) {
                    ToastUtils2.show(getActivity(), getActivity().getString(cn.dorvavia.R.string.post_status_fail)+(error != null ? error.getMessage() : ""));
                    header_btn_next.setEnabled(true);
                } else {
                    // Only a new ticket reports the commit event; edits show the under-review
                    // success message instead.
                    if(editType == 0){
                        ClickCommiter();
                        ToastUtils2.show(getActivity(), getActivity().getString(cn.dorvavia.R.string.post_status_success));
                    } else {
                        ToastUtils2.show(getActivity(), getActivity().getString(cn.dorvavia.R.string.post_status_success_auditing));
                    }
                    // RESULT_OK tells the caller that a ticket was created or changed.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onBegin() {
                if(loadingDialog == null)
                    loadingDialog = DialogUtils.createLoadingDialog(getActivity(), getActivity().getLayoutInflater(), cn.dorvavia.R.string.post_status_uploading);
                loadingDialog.show();
            }
        }).execute();
    }

    /**
     * Both edit modes show a fixed title and a submit label. Create mode switches between the page
     * 0 and page 1 labels.
     */
    private void setPageTitle(){
        if(editType == 1){
            header_title.setText("基本信息");
            header_btn_next.setText("提交");
        } else if(editType == 2){
            header_title.setText("修改联系信息");
            header_btn_next.setText("提交");
        } else {
            if(pagIndex == 0){
                header_title.setText("基本信息");
                header_btn_next.setText("下一步");
            } else if(pagIndex == 1){
                header_title.setText("联系信息");
                header_btn_next.setText("完成");
            }
        }
    }

    /**
     * In create mode the guide image is shown once ever, because the shown flag is stored in the
     * app settings right after the dialog opens.
     */
    private void showGuide(){
        if(editType != 0){
            return;
        }
        if(!application.getAppSettings().isTicketCreateGuideShown()){
            int id = cn.dorvavia.R.drawable.ticket_create_guide;
            DialogUtils.showImageDialog(getActivity(), getResources().getDrawable(id));
            application.getAppSettings().markTicketCreateGuideShown();
        }
    }

    /**
     * The event source is the corporate page for sourcePage 1 and the shop page for sourcePage 2;
     * any other value sends an empty string.
     */
    private void ClickCommiter(){
        String el = "";
        if(sourcePage == 1){
            el = EventReporter.ActionSource.CORPORATE_PAGE;
        } else if(sourcePage == 2){
            el = EventReporter.ActionSource.SHOP_PAGE;
        }
        new EventReporter().report(EventReporter.ActionLabels.TICKET_CREATE, EventReporter.ActionCodes.TICKET_COMMIT, "", EventReporter.ActionTarget.COMMIT, el, "", "");
    }

    /**
     * 进入票券创建
     */
    public static void startActivityForResult(Activity activity, int requestCode, int sourcePage, VoCorporateProfile profile) {
        // No edit type is put in the intent, so the activity runs in create mode; the profile may
        // be null and then the contact fields start empty.
        Intent intent = new Intent(activity, TicketCreateActivity.class);
        intent.putExtra(PARAM_SOURCE_PAGE, sourcePage);
        intent.putExtra(PARAM_CREATE_PROFILE, profile);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 编辑票券联系信息
     */
    public static void startEditInformation(Activity activity, VoTicket ticket, int requestCode) {
        // Mode 2: the ticket supplies the id to edit and the prefilled contact fields.
        Intent intent = new Intent(activity, TicketCreateActivity.class);
        intent.putExtra(PARAM_EDIT_TICKET, ticket);
        intent.putExtra(PARAM_EDIT_TYPE, 2);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 编辑票券基本信息
     */
    public static void startEditTicketBase(Activity activity, VoTicket ticket, int requestCode) {
        // Mode 1: the ticket supplies the id to edit and the prefilled base fields.
        Intent intent = new Intent(activity, TicketCreateActivity.class);
        intent.putExtra(PARAM_EDIT_TICKET, ticket);
        intent.putExtra(PARAM_EDIT_TYPE, 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
