/*
 * Lets a user fill in a shop's name, phone, address, service areas and daily service hours, then
 * either creates the shop or, when the intent carried an OrderItemMeta with an item id, updates
 * it. Address and areas come back from two picker activities through onActivityResult, and hours
 * are picked in an in-page popup of four LoopView wheels. The results land in shared fields (lat,
 * lng, arerIds, arerNames, openTime, closeTime), which save later reads. onCreateImpl loads the
 * layout and the intent extra before initView, which prefills from the item, builds the wheel
 * labels and then positions the wheels. save checks the form and runs doPost or doUpdate through
 * AsyncQuery; on success, onFinish hands the saved item back to the caller as JSON and closes.
 */
package com.dormevio.zhiyue.android.view.activity.localservice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderAreaBvo;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.LocationAddressInfoMeta;
import com.dormevio.zhiyue.android.utils.CheckBoxUtil;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditAddrMapActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.weigan.loopview.LoopView;

import app.api.ApiEndpoints;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;
import json.JsonSerializer;

/**
 * 创建店铺
 */

public class CreateShopActivity extends ZhiyueSlideActivity implements View.OnClickListener {

    /**
     * Passed to every Logger.error call in this class.
     */
    private static final String TAG = "CreateStoreActivity";

    FrameLayout btn_back;// 返回
    TextView header_title;

    TextView acs_tv_post;// 完成

    EditText acs_et_store_name, acs_et_store_telephone;// 店铺名称，联系电话

    LinearLayout acs_ll_store_address, acs_ll_store_coverage, acs_ll_store_service_time;// 选择详细店铺地址，选择服务区域，选择服务时间

    TextView acs_tv_store_address, acs_tv_store_coverage, acs_tv_store_service_time;// 店铺详细地址，店铺服务区域，店铺服务时间

    CheckBox acs_rb_store_agreement;// 同意商户入驻协议

    TextView acs_tv_store_agreement; // 商户入驻协议

    RelativeLayout acs_rl_store_select_time_popup;// 选择服务时间弹框
    CheckBox acs_rb_store_select_time_all;// 服务时间全天
    TextView acs_tv_store_select_time_confirm;// 选择服务时间完成
    LoopView acs_lv_start_time_h, acs_lv_start_time_m, acs_lv_end_time_h, acs_lv_end_time_m;// 开始时间h、m，结束时间h、m

    /**
     * Form state shared between pickers and save. address, lat and lng are set from the item or
     * the map picker. arerIds and arerNames are joined lists of area ids and names. openTime and
     * closeTime are "HH:mm" strings, with "00:00" to "24:00" meaning all day. arerIds stays null
     * until areas are prefilled or picked.
     */
    private String address, lng, lat, arerIds, arerNames, openTime, closeTime;

    /**
     * Filled once by initLoopViewData with zero-padded labels starting at 0 ("00".."23" hours,
     * "00".."59" minutes), so a label's index equals its numeric value; initLoopView relies on
     * this to use an hour or minute directly as a wheel position.
     */
    private List<String> tiemH = new ArrayList<String>();// 时间
    private List<String> tiemM = new ArrayList<String>();// 时间

    private ZhiyueModel zhiyueModel;

    private OrderItemMeta itemMeta;

    /**
     * Intent extra holding the OrderItemMeta to edit; it is absent when the activity is started
     * through the one-argument starter.
     */
    public static final String PARAM_ITEM_META = "param_item_meta";
    public static final int PARAM_REQUEST_CODE = 10974;
    /**
     * Request code for the address map picker, matched in onActivityResult.
     */
    public static final int REQUEST_ACTIVITY_CODE_ADD_LOCATION = 10527;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        // The layout must be set before initView, because initView finds every widget by id.
        setContentView(cn.dorvavia.R.layout.activity_create_store);
        initSlidingMenu(true);
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        // Read before initView, because setOriginalData inside initView uses it to prefill the
        // form; it is null in create mode.
        itemMeta = (OrderItemMeta) getIntent().getSerializableExtra(PARAM_ITEM_META);
        initView();
    }

    /**
     * Starts the form empty, so save will always create a new shop.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CreateShopActivity.class), requestCode);
    }

    /**
     * Starts the form prefilled from itemMeta; save updates only if that item has a non-empty item
     * id, and otherwise creates.
     */
    public static void startActivityForResult(Activity activity, int requestCode, OrderItemMeta itemMeta) {
        Intent intent = new Intent(activity, CreateShopActivity.class);
        intent.putExtra(PARAM_ITEM_META, itemMeta);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 创建商铺
     */
    private void doPost(final String name, final String telephone, final String areaIds, final String openTime,
                        final String closeTime, final String address, final String lat, final String lng) {
        // The post button stays disabled while the request runs so a second tap cannot submit
        // twice; handle enables it again on both success and failure.
        acs_tv_post.setEnabled(false);
        new AsyncQuery<OrderItemMeta>() {
            @Override
            public void query(AsyncQuery<OrderItemMeta>.QueryResult result) throws Exception {
                try {
                    // Only the form values plus a fixed "1" are passed to submitNewSimpleItem;
                    // every other positional argument is an empty string, so the order of
                    // arguments must match that method's signature exactly.
                    OrderItemMeta itemMeta = zhiyueModel.getOrderManagers().getOrderDefinedListManager()
                            .submitNewSimpleItem("", telephone, "", "", address, "", "",
                                    name, "", "", "", "", openTime, closeTime, "1", "", lat, lng, areaIds);
                    result.data = itemMeta;

                } catch (Exception e) {
                    // The exception is stored rather than thrown, so handle receives it as error
                    // and shows it in the failure toast.
                    result.error = e;
                    Logger.error(TAG, "doPost error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<OrderItemMeta>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void handle(Exception error, OrderItemMeta result, int queryTimes) {
                acs_tv_post.setEnabled(true);
                // Success needs both no error and a non-null item; a null item with no error still
                // shows the failure toast, with nothing after the text.
                if (error == null && result != null) {
                    onFinish(result);
                } else {
                    ToastUtils2.show(getActivity(), "创建失败 " + (error != null ? error.getMessage() : ""));
                }
            }
        }).execute();
    }

    /**
     * 更新商铺
     */
    private void doUpdate(final String itemId, final String name, final String telephone, final String areaIds, final String openTime,
                          final String closeTime, final String address, final String lat, final String lng) {
        acs_tv_post.setEnabled(false);
        new AsyncQuery<OrderItemMeta>() {
            @Override
            public void query(AsyncQuery<OrderItemMeta>.QueryResult result) throws Exception {
                try {
                    // Same flow as doPost, but with itemId passed in its own position; this
                    // argument list has one more slot than the create call, so values cannot be
                    // copied across unchanged.
                    OrderItemMeta itemMeta = zhiyueModel.getOrderManagers().getOrderDefinedListManager()
                            .submitUpdateSimpleItem("", telephone, "", "", address, "", "",
                                    name, "", itemId, "", "", "", openTime, closeTime, "1", "", lat, lng, areaIds);
                    result.data = itemMeta;

                } catch (Exception e) {
                    result.error = e;
                    Logger.error(TAG, "doPost error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<OrderItemMeta>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void handle(Exception error, OrderItemMeta result, int queryTimes) {
                acs_tv_post.setEnabled(true);
                if (error == null && result != null) {
                    onFinish(result);
                } else {
                    // Any error or a null item shows the update-failed toast, and the activity
                    // stays open.
                    ToastUtils2.show(getActivity(), "修改失败 " + (error != null ? error.getMessage() : ""));
                }
            }
        }).execute();
    }

    /**
     * Positions the four wheels from openTime and closeTime, falling back to 09:00 and 21:00. For
     * example, openTime "08:30" splits into "08" and "30", giving hour position 8 (label "08") and
     * minute position 30. A value without a ':' keeps the default, while a non-numeric part makes
     * Integer.valueOf throw NumberFormatException, which this method does not catch.
     */
    private void initLoopView() {
        int openTiemH = 9;
        int openTiemM = 0;
        int closeTiemH = 21;
        int closeTiemM = 0;

        if (StringUtils.isNotEmpty(openTime)) {
            String[] openTimes = openTime.split(":");
            if (openTimes != null && openTimes.length > 1) {
                openTiemH = Integer.valueOf(openTimes[0]);
                openTiemM = Integer.valueOf(openTimes[1]);
            }
        }

        if (StringUtils.isNotEmpty(closeTime)) {
            String[] closeTimes = closeTime.split(":");
            if (closeTimes != null && closeTimes.length > 1) {
                closeTiemH = Integer.valueOf(closeTimes[0]);
                closeTiemM = Integer.valueOf(closeTimes[1]);
            }
        }

        // "00:00" to "24:00" is the all-day value written by selectTimeConfirm. Hour 24 has no
        // wheel entry, since labels stop at 23, so all day is shown by the checkbox and the wheels
        // go back to 09:00 and 21:00.
        if (openTiemH == 0 && openTiemM == 0 && closeTiemH == 24 && closeTiemM == 0) {
            acs_rb_store_select_time_all.setChecked(true);
            // 全天时滚轮回到默认位置
            openTiemH = 9;
            openTiemM = 0;
            closeTiemH = 21;
            closeTiemM = 0;
        }

        //设置初始位置
        acs_lv_start_time_h.setInitPosition(openTiemH);
        acs_lv_start_time_h.setItems(tiemH);
        acs_lv_start_time_h.setCurrentPosition(openTiemH);

        //设置初始位置
        acs_lv_start_time_m.setInitPosition(openTiemM);
        acs_lv_start_time_m.setItems(tiemM);
        acs_lv_start_time_m.setCurrentPosition(openTiemM);

        //设置初始位置
        acs_lv_end_time_h.setInitPosition(closeTiemH);
        acs_lv_end_time_h.setItems(tiemH);
        acs_lv_end_time_h.setCurrentPosition(closeTiemH);

        //设置初始位置
        acs_lv_end_time_m.setInitPosition(closeTiemM);
        acs_lv_end_time_m.setItems(tiemM);
        acs_lv_end_time_m.setCurrentPosition(closeTiemM);
    }

    /**
     * Appends to the lists, so it must run exactly once, before initLoopView; a second call would
     * duplicate every label.
     */
    private void initLoopViewData() {
        //小时
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                // Pads single digits, so 5 becomes "05" and the wheel labels join straight into
                // "HH:mm".
                tiemH.add("0" + i);
            } else {
                tiemH.add("" + i);
            }

        }

        //分钟
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                tiemM.add("0" + i);
            } else {
                tiemM.add("" + i);
            }
        }
    }

    /**
     * Finds and wires every widget, then prefills from the item, builds the labels and positions
     * the wheels.
     */
    private void initView() {
        btn_back = (FrameLayout) findViewById(cn.dorvavia.R.id.btn_back);
        btn_back.setOnClickListener(this);

        header_title = (TextView) findViewById(com.sigmob.sdk.R.id.header_title);

        acs_tv_post = (TextView) findViewById(cn.dorvavia.R.id.acs_tv_post);
        acs_tv_post.setOnClickListener(this);

        acs_et_store_name = (EditText) findViewById(cn.dorvavia.R.id.acs_et_store_name);
        acs_et_store_telephone = (EditText) findViewById(cn.dorvavia.R.id.acs_et_store_telephone);

        acs_ll_store_address = (LinearLayout) findViewById(cn.dorvavia.R.id.acs_ll_store_address);
        acs_ll_store_address.setOnClickListener(this);
        acs_tv_store_address = (TextView) findViewById(cn.dorvavia.R.id.acs_tv_store_address);

        acs_ll_store_coverage = (LinearLayout) findViewById(cn.dorvavia.R.id.acs_ll_store_coverage);
        acs_ll_store_coverage.setOnClickListener(this);
        acs_tv_store_coverage = (TextView) findViewById(cn.dorvavia.R.id.acs_tv_store_coverage);

        acs_ll_store_service_time = (LinearLayout) findViewById(cn.dorvavia.R.id.acs_ll_store_service_time);
        acs_ll_store_service_time.setOnClickListener(this);
        acs_tv_store_service_time = (TextView) findViewById(cn.dorvavia.R.id.acs_tv_store_service_time);

        acs_rb_store_agreement = (CheckBox) findViewById(cn.dorvavia.R.id.acs_rb_store_agreement);
        CheckBoxUtil.setCheckBoxPadding(acs_rb_store_agreement,10,10,10,10);
        acs_tv_store_agreement = (TextView) findViewById(cn.dorvavia.R.id.acs_tv_store_agreement);
        // Tapping the agreement text opens the agreement page in SimpleBorwser; only the checkbox
        // itself records consent, and save checks that.
        acs_tv_store_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleBorwser.start(getActivity(), "", ApiEndpoints.shopAgreementUrl, true);
            }
        });

        acs_rl_store_select_time_popup = (RelativeLayout) findViewById(cn.dorvavia.R.id.acs_rl_store_select_time_popup);
        acs_rb_store_select_time_all = (CheckBox) findViewById(cn.dorvavia.R.id.acs_rb_store_select_time_all);
        acs_tv_store_select_time_confirm = (TextView) findViewById(cn.dorvavia.R.id.acs_tv_store_select_time_confirm);
        acs_tv_store_select_time_confirm.setOnClickListener(this);

        acs_lv_start_time_h = (LoopView) findViewById(cn.dorvavia.R.id.acs_lv_start_time_h);
        acs_lv_start_time_m = (LoopView) findViewById(cn.dorvavia.R.id.acs_lv_start_time_m);
        acs_lv_end_time_h = (LoopView) findViewById(cn.dorvavia.R.id.acs_lv_end_time_h);
        acs_lv_end_time_m = (LoopView) findViewById(cn.dorvavia.R.id.acs_lv_end_time_m);

        // The centre (selected) row and the outer rows get different text colours, so the current
        // pick stands out.
        acs_lv_start_time_h.setCenterTextColor(Color.parseColor("#1283FF"));
        acs_lv_start_time_m.setCenterTextColor(Color.parseColor("#1283FF"));
        acs_lv_end_time_h.setCenterTextColor(Color.parseColor("#1283FF"));
        acs_lv_end_time_m.setCenterTextColor(Color.parseColor("#1283FF"));

        acs_lv_start_time_h.setOuterTextColor(Color.parseColor("#666666"));
        acs_lv_start_time_m.setOuterTextColor(Color.parseColor("#666666"));
        acs_lv_end_time_h.setOuterTextColor(Color.parseColor("#666666"));
        acs_lv_end_time_m.setOuterTextColor(Color.parseColor("#666666"));

        // The order matters: setOriginalData sets openTime and closeTime, initLoopViewData fills
        // the labels, and only then can initLoopView position the wheels.
        setOriginalData();

        initLoopViewData();

        initLoopView();

    }

    /**
     * Wraps the single saved item in a list, serialises it to JSON and returns it under "shopIds"
     * with RESULT_OK. finish runs in finally, so the activity closes even if serialisation throws;
     * in that case no result is set and the caller gets Android's default RESULT_CANCELED.
     */
    private void onFinish(OrderItemMeta itemMeta) {
        try {
            List<OrderItemMeta> list = new ArrayList<>();
            list.add(itemMeta);

            String shopIdX = JsonSerializer.toJson(list);
            Intent intent = new Intent();
            intent.putExtra("shopIds", shopIdX);
            setResult(RESULT_OK, intent);
        } catch (Exception e) {
            Logger.error(TAG, "onFinish error : ", e);
        } finally {
            finish();
        }
    }

    /**
     * Checks run in a fixed order (agreement, name, phone, address, areas, hours), and the first
     * failure shows a toast and stops. The address is sent from its TextView text, while area ids,
     * times, lat and lng come from the shared fields.
     */
    private void save() {
        if (!acs_rb_store_agreement.isChecked()) {
            ToastUtils2.show(getActivity(), "请阅读并同意《商户入驻协议》");
            return;
        }

        String name = acs_et_store_name.getText().toString();
        if (StringUtils.isEmpty(name)) {
            ToastUtils2.show(getActivity(), "请输入店铺名称");
            return;
        }

        String telephone = acs_et_store_telephone.getText().toString();
        if (StringUtils.isEmpty(telephone)) {
            ToastUtils2.show(getActivity(), "请输入联系电话");
            return;
        }

        String storeAddress = acs_tv_store_address.getText().toString();
        if (StringUtils.isEmpty(storeAddress)) {
            ToastUtils2.show(getActivity(), "请选择详细地址");
            return;
        }

        String storeCoverage = acs_tv_store_coverage.getText().toString();
        if (StringUtils.isEmpty(storeCoverage)) {
            ToastUtils2.show(getActivity(), "请选择服务区域");
            return;
        }

        String storeServiceTime = acs_tv_store_service_time.getText().toString();
        if (StringUtils.isEmpty(storeServiceTime)) {
            ToastUtils2.show(getActivity(), "请选择服务时间");
            return;
        }

        // Updating needs both an item and a non-empty item id; an item without an id falls through
        // to creating a new shop.
        if (itemMeta != null && StringUtils.isNotEmpty(itemMeta.getItemId())) {
            doUpdate(itemMeta.getItemId(), name, telephone, arerIds, openTime, closeTime, storeAddress, lat, lng);
        } else {
            doPost(name, telephone, arerIds, openTime, closeTime, storeAddress, lat, lng);
        }
    }

    // 选择时间确定
    private void selectTimeConfirm() {
        // Writes the shared times the form sends. All day stores "00:00" and "24:00" under the
        // label "全天". Otherwise the wheel labels are joined: wheels at "08", "30", "18" and "00"
        // give openTime "08:30", closeTime "18:00" and the label "08:30—18:00".
        if (acs_rb_store_select_time_all.isChecked()) {
            acs_tv_store_service_time.setText("全天");
            openTime = "00:00";
            closeTime = "24:00";
        } else {
            openTime = acs_lv_start_time_h.getSelectedItemText() + ":" + acs_lv_start_time_m.getSelectedItemText();
            closeTime = acs_lv_end_time_h.getSelectedItemText() + ":" + acs_lv_end_time_m.getSelectedItemText();
            acs_tv_store_service_time.setText(openTime + "—" + closeTime);
        }

        // Closes the popup that the service-time row opened in onClick.
        acs_rl_store_select_time_popup.setVisibility(View.GONE);
    }

    /**
     * Returns without changing anything in create mode. In edit mode, it copies the item's fields
     * into both the shared state and the widgets, so save can send them unchanged. An exception
     * stops prefilling at that point and is only logged, leaving earlier fields filled.
     */
    private void setOriginalData() {
        try {
            if (itemMeta == null) {
                return;
            }
            header_title.setText("店铺信息");
            address = itemMeta.getOwnerAddress();
            lat = itemMeta.getLat();
            lng = itemMeta.getLng();

            openTime = itemMeta.getOpenTime();
            closeTime = itemMeta.getCloseTime();

            acs_et_store_name.setText(itemMeta.getTitle());
            acs_et_store_telephone.setText(itemMeta.getOwnerTel());
            acs_tv_store_address.setText(itemMeta.getOwnerAddress());
            acs_tv_store_service_time.setText(openTime + "—" + closeTime);

            // Builds area ids with a comma after each one and names with "、" after each one; the
            // area fields are left untouched when the item has no areas.
            if (itemMeta.getSellAreaBvoList() != null && itemMeta.getSellAreaBvoList().size() > 0) {
                arerIds = "";
                arerNames = "";
                for (OrderAreaBvo orderAreaBvo : itemMeta.getSellAreaBvoList()) {
                    arerIds += orderAreaBvo.getAreaId() + ",";
                    arerNames += orderAreaBvo.getAreaName() + "、";
                }

                acs_tv_store_coverage.setText(arerNames);
            }

        } catch (Exception e) {
            Logger.error(TAG, "setOriginalData  error ", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Handles the map picker whatever the result code; a null intent, an empty extra or a
            // failed parse leaves the previous address, lat and lng as they were.
            if (requestCode == REQUEST_ACTIVITY_CODE_ADD_LOCATION) {
                if (data == null) {
                    return;
                }
                String addrString = data.getStringExtra("LOCATION_ADDRESS_INFO");
                LocationAddressInfoMeta locationAddressInfoMeta = null;
                if (StringUtils.isNotEmpty(addrString)) {
                    try {
                        // A parse failure only shows the exception message as a toast;
                        // locationAddressInfoMeta stays null, so the fields below are not touched.
                        locationAddressInfoMeta = JsonParser.fromJson(addrString, LocationAddressInfoMeta.class);
                    } catch (Exception e) {
                        ToastUtils2.show(getActivity(), e.getMessage());
                    }

                    if (locationAddressInfoMeta != null) {
                        address = locationAddressInfoMeta.getName();
                        // Appending "" turns the numeric coordinates into strings, which is the
                        // form the submit calls take.
                        lng = locationAddressInfoMeta.getLng() + "";
                        lat = locationAddressInfoMeta.getLat() + "";
                        acs_tv_store_address.setText(address);
                    }
                }
            } else if (requestCode == 10971) {
                if (resultCode == Activity.RESULT_OK) {
                    // 选择商圈
                    String areaIdsString = data.getStringExtra("areaIds");
                    if (StringUtils.isNotEmpty(areaIdsString)) {
                        List<AppListAndRegionMeta.BigcityAreaBvo> bigcityAreaBvoList = JsonParser.parseList(areaIdsString, AppListAndRegionMeta.BigcityAreaBvo.class);
                        if (bigcityAreaBvoList != null && bigcityAreaBvoList.size() > 0) {
                            arerIds = "";
                            arerNames = "";
                            for (AppListAndRegionMeta.BigcityAreaBvo aMeta : bigcityAreaBvoList) {
                                arerIds += aMeta.getAreaId() + ",";
                                arerNames += aMeta.getName() + "、";

                                // An area id of -1 discards everything gathered so far and stores
                                // "-1" and "全市". For example, ids 5, -1, 8 end as "-1"; without
                                // -1, ids 5 and 8 build "5,8," before the trailing separator is
                                // passed to removeTrailing.
                                if (aMeta.getAreaId() == -1) {
                                    arerIds = "-1";
                                    arerNames = "全市";
                                    break;
                                }
                            }

                            // Both lists go through StringUtils.removeTrailing with their own
                            // separator; in the -1 case they have no separator at the end.
                            arerIds = StringUtils.removeTrailing(arerIds, ",");
                            arerNames = StringUtils.removeTrailing(arerNames, "、");
                            acs_tv_store_coverage.setText(arerNames);
                        }
                    }
                }
            }

        } catch (Exception e) {
            Logger.error(TAG, "onActivityResult error : ", e);
        }
    }

    /**
     * Dispatches by view id inside one try, so any exception from a handler is logged instead of
     * crashing the activity.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case cn.dorvavia.R.id.btn_back:
                    // The header back button only asks for confirmation; the activity closes only
                    // if the user confirms.
                    DialogUtils.showConfirm(getActivity(),
                            getActivity().getLayoutInflater(), "取消后填写的内容将不被保存，确认要取消创建店铺吗？",
                            "", "确定", "取消", true, new DialogUtils.DialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CreateShopActivity.this.finish();
                                }
                            }, null);

                    break;

                case cn.dorvavia.R.id.acs_tv_post:
                    save();
                    break;

                case cn.dorvavia.R.id.acs_ll_store_address:
                    ServiceProductEditAddrMapActivity.startForResult(getActivity(), REQUEST_ACTIVITY_CODE_ADD_LOCATION);
                    break;

                case cn.dorvavia.R.id.acs_ll_store_coverage:
                    // Passes the current arerIds, which is null when no area has been prefilled or
                    // picked yet.
                    ServiceCoverageListActivity.startActivityForResult(getActivity(), 10971, arerIds);
                    break;

                case cn.dorvavia.R.id.acs_ll_store_service_time:
                    // Only shows the popup; the wheels keep the positions they had, which were set
                    // once in initView or by earlier scrolling.
                    acs_rl_store_select_time_popup.setVisibility(View.VISIBLE);
                    break;

                case cn.dorvavia.R.id.acs_tv_store_select_time_confirm:
                    selectTimeConfirm();
                    break;
            }
        } catch (Exception ex) {
            Logger.error(TAG, "onClick error : ", ex);
        }
    }
}
