/*
 * Builds the screen for creating or editing a local service listing. The user picks images, enters
 * a title and description, adds name/price project rows, chooses shops and sets a telephone
 * switch, then either posts or previews. onCreateImpl reads the intent extras. A positive service
 * id loads the stored service and fills the form through initOriginalService; otherwise
 * loadShopList preselects the user's only shop or records that there is none. Form state lives in
 * fields shared by the click handler, result handler and async callbacks. On post or preview,
 * checkData validates, buildData turns the form into a ReleaseServiceMeta, and doPost sends it in
 * the background or toPreview stores it as JSON and opens a web page.
 */
package com.dormevio.zhiyue.android.view.activity.localservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import localdata.LocalDataManager;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.localservice.ReleaseServiceMeta;
import com.dormevio.zhiyue.android.api.model.meta.localservice.ServiceInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.localservice.ServiceInfoResultMeta;
import com.dormevio.zhiyue.android.api.model.meta.localservice.ServiceProjectsMeta;
import com.dormevio.zhiyue.android.api.model.meta.localservice.ShopInfoBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderAreaBvo;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.sqlite.model.DBLocalData;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.AppConfig;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.GridImageController;
import com.dormevio.zhiyue.android.view.activity.ImageSelectionSource;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.SwitchView;
import com.google.gson.Gson;

import app.api.ApiEndpoints;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import json.JsonParser;

/**
 * Handles its own button clicks through onClick, dispatching on the clicked view's id.
 */
public class PublishServiceActivity extends ZhiyueSlideActivity implements View.OnClickListener {
    private static final String TAG = "PublishServiceActivity";

    FrameLayout btn_back;
    TextView aps_tv_preview, aps_tv_post;
    EditText aps_et_title, aps_et_des;
    GridViewForEmbed aps_grid_post_img;
    HorizontalScrollView aps_hsv_imgs;
    LinearLayout aps_ll_imgs_add;
    LinearLayout aps_ll_service_project_container;
    LinearLayout aps_ll_service_project_add;
    LinearLayout aps_ll_shop;
    TextView aps_tv_shop_selected;
    SwitchView aps_sv_telephone_switch;

    public final static int PARAM_REQUEST_CODE = 10972;
    private static final String PARAM_CLIPID = "param_clipid";
    private static final String PARAM_TOPTAGID = "param_topTagId";
    private static final String PARAM_SECTAGID = "param_secTagId";
    private static final String PARAM_SERVICE_ID = "param_service_id";
    private ZhiyueModel zhiyueModel;
    GridImageController gridImageController;
    /**
     * Value sent as qaStatus: 1 while the telephone switch is on, 0 when it is off. It starts at
     * 1, so a new listing begins with the switch on, and initOriginalService overwrites it in edit
     * mode.
     */
    private int telephoneFlag = 1;
    /**
     * Zero for a new listing. A positive value means edit mode, which makes buildData put the id
     * into the payload and doPost call the edit endpoint.
     */
    private long serviceId;
    private String partnerId;
    /**
     * Project rows keyed by a running counter, not by position. checkData and buildData read rows
     * only through this map, so a row added to the container without an entry here would be
     * ignored.
     */
    private HashMap<Integer, View> serviceProjectViews = new HashMap<>();
    /**
     * Next key for serviceProjectViews. It only grows, so keys of removed rows are never reused.
     * Example: rows 0, 1 and 2 are added and row 1 is removed; the keys are now 0 and 2, and the
     * next row gets 3.
     */
    private int serviceProjectItemId = 0;
    /**
     * Comma-separated shop item ids such as "5,8"; buildData splits this into the shopIds array.
     */
    private String selectShopIds = "";
    /**
     * Shop details for the selected ids; buildData attaches them only to preview data.
     */
    private List<ShopInfoBvo> selectShopList;
    /**
     * Set to true only when loadShopList returns an empty list. onClick then sends the shop row to
     * the create-shop screen instead of the selection list.
     */
    private boolean isNotShop = false;// 标记

    /**
     * Comma-joined area names of the selected shops, attached only to preview data.
     */
    String serviceArea = "";
    private long topTagId, secTagId;
    private String clipId;

    /**
     * Relative page path that toPreview appends to the chosen base URL.
     */
    private static final String previewPageUrl = "localService/detail.html?flag=2&view=1P";
    /**
     * 本地服务预览缓存KEY
     */
    private final String previewDateKey = "localServicePreviewKey";

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.activity_publish_service);
        initSlidingMenu();
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        partnerId = ZhiyueApplication.getInstance().getPartnerId();
        // In edit mode the service-id variant of startActivityForResult puts only the id, so
        // clipId is null and both tag ids default to 0.
        clipId = getIntent().getStringExtra(PARAM_CLIPID);
        topTagId = getIntent().getLongExtra(PARAM_TOPTAGID, 0);
        secTagId = getIntent().getLongExtra(PARAM_SECTAGID, 0);
        // Views must be bound first, because initImageUpload and initServiceProject use the grid
        // and the project container.
        initView();
        initImageUpload();
        initServiceProject();

        // The service id is read after the form is built, since both loaders write into these
        // views.
        this.serviceId = getIntent().getLongExtra(PARAM_SERVICE_ID, 0);
        if (serviceId > 0) {
            // 查看服务详情，初始化页面
            loadServiceInfo(serviceId);
        } else {
            // 如果是新增信息，直接判断当前用户有没有店铺
            loadShopList();
        }
    }

    private void initImageUpload() {
        // Grid cells are 80 dp square with 4 dp spacing, up to MAX_IMAGE_COUNT images. The two
        // request codes come back through onActivityResult.
        gridImageController = new GridImageController(getActivity(), aps_grid_post_img,
                MAX_IMAGE_COUNT,
                DensityUtils.dpToPx(getActivity(), 80.0F),
                DensityUtils.dpToPx(getActivity(), 80.0F),
                false,
                TAKE_PICTURE_FLAG,
                PEEK_PICTURE_FLAG,
                DensityUtils.dpToPx(getActivity(), 4.0F)
        );
        gridImageController.setOnImageChangedListener(new GridImageController.OnImageChangedListener() {
            @Override
            public void onImageChanged() {
                // Swaps the empty-state add button for the scrolling strip whenever at least one
                // image is present, and swaps back when none remain.
                if (null != gridImageController.getImages()
                        && gridImageController.getImages().size() > 0) {
                    aps_ll_imgs_add.setVisibility(View.GONE);
                    aps_hsv_imgs.setVisibility(View.VISIBLE);
                } else {
                    aps_ll_imgs_add.setVisibility(View.VISIBLE);
                    aps_hsv_imgs.setVisibility(View.GONE);
                }
            }
        });
        gridImageController.setOnSelectCompleteListener(new ImageSelectionSource.OnSelectCompleteListener() {
            @Override
            public void onSelectComplete(int requestCode, int size) {
                try {
                    List<ImageDraftImpl> listimgs = gridImageController.getImages();
                    // Copies each draft's path into its original path, taking the image path when
                    // set and the video path otherwise. A draft with neither is left unchanged.
                    for (ImageDraftImpl draft : listimgs) {
                        if (StringUtils.isNotEmpty(draft.getPath())) {
                            draft.setOriginalPath(draft.getPath());
                        } else if (StringUtils.isNotEmpty(draft.getVideoPath())) {
                            draft.setOriginalPath(draft.getVideoPath());
                        }
                    }

                    // 滚动到上传图片处
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != aps_hsv_imgs && null != aps_grid_post_img) {
                                // Scrolling by the grid's measured width moves the strip to its
                                // right end. The 500 ms post means the width is read after the
                                // change rather than immediately.
                                aps_hsv_imgs.scrollTo(aps_grid_post_img.getMeasuredWidth(), 0);
                            }
                        }
                    }, 500);
                } catch (Exception e) {
                    Logger.e(TAG, "gridImageController onSelectComplete error ", e);
                }
            }
        });
    }

    private void initView() {
        // Every lookup and listener sits inside one try, so a failure stops the remaining bindings
        // and is only logged.
        try {
            btn_back = (FrameLayout) findViewById(R.id.btn_back);
            btn_back.setOnClickListener(this);

            aps_tv_preview = (TextView) findViewById(R.id.aps_tv_preview);
            aps_tv_preview.setOnClickListener(this);
            aps_tv_post = (TextView) findViewById(R.id.aps_tv_post);
            aps_tv_post.setOnClickListener(this);

            aps_ll_imgs_add = (LinearLayout) findViewById(R.id.aps_ll_imgs_add);
            aps_ll_imgs_add.setOnClickListener(this);
            aps_hsv_imgs = (HorizontalScrollView) findViewById(R.id.aps_hsv_imgs);
            aps_grid_post_img = (GridViewForEmbed) findViewById(R.id.aps_grid_post_img);


            aps_et_title = (EditText) findViewById(R.id.aps_et_title);
            aps_et_des = (EditText) findViewById(R.id.aps_et_des);

            aps_ll_service_project_container = (LinearLayout) findViewById(R.id.aps_ll_service_project_container);
            aps_ll_service_project_add = (LinearLayout) findViewById(R.id.aps_ll_service_project_add);
            aps_ll_service_project_add.setOnClickListener(this);

            aps_ll_shop = (LinearLayout) findViewById(R.id.aps_ll_shop);
            aps_ll_shop.setOnClickListener(this);
            aps_tv_shop_selected = (TextView) findViewById(R.id.aps_tv_shop_selected);

            aps_sv_telephone_switch = (SwitchView) findViewById(R.id.aps_sv_telephone_switch);
            aps_sv_telephone_switch
                    .setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                        // The listener sets the widget state itself and keeps telephoneFlag in
                        // step, so buildData reads the flag rather than the widget.
                        @Override
                        public void onClosed() {
                            aps_sv_telephone_switch.setState(false);
                            telephoneFlag = 0;
                        }

                        @Override
                        public void onOpened() {
                            aps_sv_telephone_switch.setState(true);
                            telephoneFlag = 1;
                        }
                    });
            aps_sv_telephone_switch.setEnabled(true);
            // Shows the default telephoneFlag of 1 as on.
            aps_sv_telephone_switch.setState((telephoneFlag == 1));
        } catch (Exception e) {
            Logger.e(TAG, "initView error : ", e);
        }
    }

    /**
     * 初始化服务项目
     */
    private void initServiceProject() {
        // Starts the form with one blank row. The guard keeps this from wiping rows when the map
        // already has entries.
        if (serviceProjectViews.size() == 0) {
            aps_ll_service_project_container.removeAllViews();
            addServiceProjectView();
        }
    }

    /**
     * 添加服务项目view
     */
    private void addServiceProjectView(final String name, final String price) {
        // Inflates one row and pre-fills name and price only when they are non-empty.
        // initOriginalService passes stored values, and the no-argument version passes blanks.
        final View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_publish_service_project_item, null);
        final EditText nameEdit = (EditText) itemView.findViewById(R.id.aps_et_sp_name);
        final EditText priceEdit = (EditText) itemView.findViewById(R.id.aps_et_sp_price);
        final View clearView = (ImageView) itemView.findViewById(R.id.aps_iv_sp_clear);
        if (StringUtils.isNotEmpty(name)) {
            nameEdit.setText(name);
        }
        if (StringUtils.isNotEmpty(price)) {
            priceEdit.setText(price);
        }

        // The key is copied into a final local so the clear listener removes this row's entry even
        // after the counter has moved on.
        final int itemId = serviceProjectItemId;
        clearView.setTag(serviceProjectItemId);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps at least one row. With more than one child, the row and its map entry are
                // removed; otherwise the last row is only blanked.
                if (aps_ll_service_project_container.getChildCount() > 1) {
                    aps_ll_service_project_container.removeView(itemView);
                    serviceProjectViews.remove(itemId);
                } else {
                    nameEdit.setText("");
                    priceEdit.setText("");
                }
            }
        });
        // The map entry and the container child are added together, so they stay in step with the
        // clear listener above.
        serviceProjectViews.put(serviceProjectItemId, itemView);
        aps_ll_service_project_container.addView(itemView);
        serviceProjectItemId++;
    }

    private void addServiceProjectView() {
        addServiceProjectView("", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            switch (requestCode) {
                case PEEK_PICTURE_FLAG:
                case TAKE_PICTURE_FLAG:
                    if (null == gridImageController) {
                        return;
                    }
                    // For an album result with RESULT_OK the grid is cleared first, so the
                    // returned selection replaces the current images. A camera result is passed on
                    // without clearing.
                    if (requestCode == PEEK_PICTURE_FLAG && resultCode == RESULT_OK) {
                        gridImageController.clear(false);
                    }
                    gridImageController.onActivityResult(requestCode, resultCode, data);
                    // Recomputes add-button and strip visibility from the image count after the
                    // controller has taken the result.
                    if(gridImageController.getImages().size() == 0){
                        aps_ll_imgs_add.setVisibility(View.VISIBLE);
                        aps_hsv_imgs.setVisibility(View.GONE);
                    }else{
                        aps_ll_imgs_add.setVisibility(View.GONE);
                        aps_hsv_imgs.setVisibility(View.VISIBLE);
                    }
                    gridImageController.refresh();
                    break;
                // Handles results from the shop selection (10973) and shop creation (10974)
                // screens opened in onClick. Both return the chosen shops as a JSON list of
                // OrderItemMeta in the shopIds extra.
                case 10973:
                case 10974:
                    if (resultCode == RESULT_OK) {
                        String shopStr = data.getStringExtra("shopIds");
                        if (StringUtils.isNotEmpty(shopStr)) {
                            List<OrderItemMeta> orderItemMetaList = JsonParser.parseList(shopStr, OrderItemMeta.class);
                            // A null or empty list leaves the previous selection in place.
                            if (orderItemMetaList != null && orderItemMetaList.size() > 0) {
                                // The selection is rebuilt from scratch, not merged with the
                                // previous one.
                                selectShopIds = "";
                                serviceArea = "";
                                if (selectShopList == null) {
                                    selectShopList = new ArrayList<>();
                                } else {
                                    selectShopList.clear();
                                }

                                for (OrderItemMeta orderItemMeta : orderItemMetaList) {
                                    // Ids and area names are joined with a trailing comma that
                                    // removeSuffix strips afterwards. Example: items 5 and 8, with
                                    // areas A and B on the first, give selectShopIds "5,8" and
                                    // serviceArea "A,B".
                                    selectShopIds += orderItemMeta.getItemId() + ",";

                                    selectShopList.add(new ShopInfoBvo(orderItemMeta));

                                    if (orderItemMeta.getSellAreaBvoList() != null) {
                                        for (OrderAreaBvo bvo : orderItemMeta.getSellAreaBvoList()) {
                                            serviceArea += bvo.getAreaName() + ",";
                                        }
                                    }
                                }
                                selectShopIds = StringUtils.removeSuffix(selectShopIds, ",");
                                serviceArea = StringUtils.removeSuffix(serviceArea, ",");
                                // One shop shows its title; several show the count, for example
                                // 已选2个 for two.
                                if (orderItemMetaList.size() == 1) {
                                    aps_tv_shop_selected.setText(orderItemMetaList.get(0).getTitle());
                                } else {
                                    aps_tv_shop_selected.setText("已选" + orderItemMetaList.size() + "个");
                                }
                                isNotShop = false;// 标记当前有选择店铺
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.e(TAG, "onActivityResult error : ", e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.aps_ll_imgs_add:
                    gridImageController.pickImage();
                    break;
                case R.id.aps_ll_service_project_add:
                    addServiceProjectView();
                    break;
                case R.id.aps_ll_shop:
                    // In edit mode, or in any state other than a confirmed no-shop result, this
                    // opens the selection list with the current ids. isNotShop is still false
                    // while loadShopList is pending, so that path is taken then too.
                    if (serviceId > 0 || !isNotShop) {
                        // 如果已经是有选择店铺状态，选中店铺以后再编辑服务信息
                        SelectShopListActivity.startActivityForResult(getActivity(), 10973, selectShopIds);
                    } else {
                        // 如果没有选择店铺，先去创建店铺
                        CreateShopActivity.startActivityForResult(getActivity(), 10974);
                    }
                    break;
                case R.id.aps_tv_post:
                    // Posting builds data without the preview-only fields. doPost returns early if
                    // buildData gave null.
                    if (checkData(false)) {
                        doPost(buildData(false));
                    }
                    break;
                case R.id.aps_tv_preview:
                    if (checkData(true)) {
                        toPreview(buildData(true));
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.e(TAG, "onClick error : ", e);
        }
    }

    /**
     * 检查参数必填项
     *
     * @param isPreview
     * @return
     */
    private boolean checkData(boolean isPreview) {
        // Returns true only when all checks pass, showing a toast for the first one that fails.
        // Any exception counts as a failure.
        try {
            // Preview skips the image, title, description and shop checks and only requires a
            // complete project row.
            if (!isPreview) {
                // Without a controller the image check is skipped rather than failed.
                if (gridImageController != null) {
                    List<ImageDraftImpl> list = gridImageController.getImages();
                    if (list == null || list.size() == 0) {
                        ToastUtils2.show(getActivity(), "请选择照片");
                        return false;
                    }
                }

                if (StringUtils.isEmpty(aps_et_title.getText().toString())) {
                    ToastUtils2.show(getActivity(), "请输入标题");
                    return false;
                } else if (aps_et_title.getText().toString().length() < 6) {
                    ToastUtils2.show(getActivity(), "请输入标题，最少6个字");
                    return false;
                }

                if (StringUtils.isEmpty(aps_et_des.getText().toString())) {
                    ToastUtils2.show(getActivity(), "请输入服务介绍");
                    return false;
                } else if (aps_et_des.getText().toString().length() < 10) {
                    ToastUtils2.show(getActivity(), "请输入服务介绍，最少10个字");
                    return false;
                }

                // Shop presence is judged from the label text, not from selectShopIds.
                if (StringUtils.isEmpty(aps_tv_shop_selected.getText().toString())) {
                    ToastUtils2.show(getActivity(), "请选择店铺");
                    return false;
                }
            }
            if (serviceProjectViews != null && serviceProjectViews.size() > 0) {
                boolean isService = false;// 是否有服务项目
                Iterator it = serviceProjectViews.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Integer, View> entry = (Map.Entry<Integer, View>) it.next();
                    EditText nameEdit = (EditText) entry.getValue().findViewById(R.id.aps_et_sp_name);
                    EditText priceEdit = (EditText) entry.getValue().findViewById(R.id.aps_et_sp_price);
                    // One row with both name and price filled is enough. Rows with only one field
                    // pass here and are dropped by buildData.
                    if (StringUtils.isNotEmpty(nameEdit.getText().toString()) &&
                            StringUtils.isNotEmpty(priceEdit.getText().toString())) {
                        isService = true;
                        break;
                    }
                }
                if (!isService) {
                    ToastUtils2.show(getActivity(), "请至少添加一个服务显目");
                    return false;
                }
            } else {
                ToastUtils2.show(getActivity(), "请至少添加一个服务显目");
                return false;
            }

        } catch (Exception e) {
            Logger.e(TAG, "checkData error ", e);
            return false;
        }
        return true;
    }

    /**
     * 处理发布参数
     */
    private ReleaseServiceMeta buildData(boolean isPreview) {
        // Returns null when anything throws, for example a price that is not a valid long, and
        // both callers then stop without sending or previewing.
        try {
            ReleaseServiceMeta releaseServiceMetanew = new ReleaseServiceMeta();
            // 获取图片
            String imgStr = "";
            // Image URLs are filled only for preview. When posting, imgStr stays empty and doPost
            // sets the images after uploading them.
            if (gridImageController != null && isPreview) {
                List<ImageDraftImpl> imgList = gridImageController.getImages();
                if (imgList != null && imgList.size() > 0) {
                    for (ImageDraftImpl draft : imgList) {
                        if (draft.isLocal()) {
                            imgStr += "http://android_local_img_key" + draft.getPath() + ",";
                        } else if (draft.getPath().startsWith("http")) {
                            imgStr = imgStr + draft.getPath() + ",";
                        } else {
                            imgStr = imgStr + ApiEndpoints.toImageUrl(draft.getPath()) + ",";
                        }
                    }

                    imgStr = StringUtils.removeSuffix(imgStr, ",");
                }
            }
            // 获取标题
            String title = aps_et_title.getText().toString();

            // 获取服务介绍
            String memo = aps_et_des.getText().toString();

            // 处理服务项目参数
            List<ServiceProjectsMeta> projects = new ArrayList<ServiceProjectsMeta>();
            // Rows are read in HashMap iteration order, not in the order shown on screen.
            if (serviceProjectViews != null && serviceProjectViews.size() > 0) {
                Iterator it = serviceProjectViews.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Integer, View> entry = (Map.Entry<Integer, View>) it.next();
                    EditText nameEdit = (EditText) entry.getValue().findViewById(R.id.aps_et_sp_name);
                    EditText priceEdit = (EditText) entry.getValue().findViewById(R.id.aps_et_sp_price);

                    ServiceProjectsMeta serviceProjectsMeta = new ServiceProjectsMeta();
                    // Incomplete rows are dropped. The price text is parsed with Long.valueOf, so
                    // input like 12.5 throws and buildData returns null.
                    if (StringUtils.isNotEmpty(nameEdit.getText().toString())
                            && StringUtils.isNotEmpty(priceEdit.getText().toString())) {
                        serviceProjectsMeta.setName(nameEdit.getText().toString());
                        serviceProjectsMeta.setPrice(Long.valueOf(priceEdit.getText().toString()));
                        projects.add(serviceProjectsMeta);
                    }
                }
            }

            releaseServiceMetanew.setQaStatus(telephoneFlag);

            // An empty selection leaves shopIds unset.
            if (StringUtils.isNotEmpty(selectShopIds)) {
                releaseServiceMetanew.setShopIds(selectShopIds.split(","));
            }

            if (selectShopList != null && isPreview) {
                releaseServiceMetanew.setShopInfoList(selectShopList);
            }

            if (StringUtils.isNotEmpty(serviceArea) && isPreview) {
                releaseServiceMetanew.setServiceArea(serviceArea);
            }

            ReleaseServiceMeta.ServiceInfoMeta infoMeta = new ReleaseServiceMeta.ServiceInfoMeta();
            infoMeta.setUserId(Long.valueOf(zhiyueModel.getUserId()));
            infoMeta.setTitle(title);
            if (StringUtils.isNotEmpty(imgStr)) {
                infoMeta.setImages(imgStr);
            }
            // In edit mode this holds the stored service's partner id, which initOriginalService
            // put in place of the application's.
            if (StringUtils.isNotEmpty(partnerId)) {
                infoMeta.setPartnerId(Long.valueOf(partnerId));
            }
            if (StringUtils.isNotEmpty(clipId)) {
                infoMeta.setClipId(Long.valueOf(clipId));
            }
            infoMeta.setTopTagId(topTagId);
            infoMeta.setSecTagId(secTagId);
            // Type is 3 for a corporate-authenticated user, otherwise 1 for a corporate user,
            // otherwise 2. For example, a corporate user who is not authenticated gives 1.
            infoMeta.setType(zhiyueModel.getUser().getCorporateAuth() ? 3 :
                    zhiyueModel.getUser().getIsCorporate() ? 1 : 2);
            releaseServiceMetanew.setServiceInfo(infoMeta);

            ReleaseServiceMeta.ServiceInfoExtMeta infoExtMeta = new ReleaseServiceMeta.ServiceInfoExtMeta();
            infoExtMeta.setMemo(memo);
            releaseServiceMetanew.setServiceInfoExt(infoExtMeta);

            releaseServiceMetanew.setServiceProjects(projects);

            // A positive id marks the payload as an edit; doPost checks this id to choose the
            // endpoint.
            if (serviceId > 0) {
                releaseServiceMetanew.getServiceInfo().setId(serviceId);
            }
            return releaseServiceMetanew;
        } catch (Exception e) {
            Logger.e(TAG, "buildData error ", e);
        }
        return null;
    }

    /**
     * 提交数据
     */
    private void doPost(final ReleaseServiceMeta releaseServiceMetanew) {
        Logger.i(TAG, "doPost");
        if (releaseServiceMetanew == null) {
            Logger.w(TAG, "doPost releaseServiceMetanew is null");
            return;
        }

        // The post button stays disabled for the whole request so a second tap cannot send twice.
        // Only the failure branch re-enables it, since success finishes the activity.
        aps_tv_post.setEnabled(false);
        new AsyncQuery<CommonResponseWrapper<String>>() {
            @Override
            public void query(AsyncQuery<CommonResponseWrapper<String>>.QueryResult result) {
                try {
                    // On the background query, the current grid images are uploaded with a comma
                    // separator, and the result replaces the image field before the payload is
                    // serialised with Gson.
                    releaseServiceMetanew.getServiceInfo().setImages(uploadImages(gridImageController.getImages(), ","));
                    String parma = new Gson().toJson(releaseServiceMetanew);

                    // An id greater than zero, set by buildData in edit mode, selects EditService;
                    // otherwise ReleaseService is used.
                    if (releaseServiceMetanew.getServiceInfo().getId() > 0) {
                        // 更新服务信息
                        result.data = zhiyueModel.EditService(parma);
                    } else {
                        // 发布服务信息
                        result.data = zhiyueModel.ReleaseService(parma);
                    }
                } catch (Exception e) {
                    result.error = e;
                    Logger.e(TAG, "doPost query error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<String>>() {
            @Override
            public void onBegin() {
                ToastUtils2.show(getActivity(), "发布中");
            }

            @Override
            public void handle(Exception error, CommonResponseWrapper<String> data, int totalCount) {
                // Failure means an exception, no response, or a non-zero code. The server message
                // is shown when present; otherwise the failure is only logged.
                if (error != null || data == null || data.getCode() != 0) {
                    Logger.e(TAG, "doPost handle error ", error);
                    if (data != null && StringUtils.isNotEmpty(data.getMessage())) {
                        ToastUtils2.show(getActivity(), data.getMessage());
                    }
                    aps_tv_post.setEnabled(true);
                } else {
                    Logger.i(TAG, "doPost handle callback.onSuccess");

                    ToastUtils2.show(getActivity(), "发布成功！");
                    finish();
                }
            }
        }).execute();

    }

    /**
     * 跳转至预览页
     *
     * @param releaseServiceMetanew
     */
    private void toPreview(final ReleaseServiceMeta releaseServiceMetanew) {
        try {
            if (releaseServiceMetanew == null) {
                Logger.w(TAG, "toPreview releaseServiceMetanew is null");
                return;
            }
            // kept as plain JSON: the page reads it through localData, which escapes what it answers
            String json = new Gson().toJson(releaseServiceMetanew);
            Logger.i(TAG, "toPreview  json: " + json);
            // The JSON is saved under previewDateKey before the page opens, so the stored data is
            // already there when the page loads.
            new LocalDataManager(getActivity()).save(new DBLocalData(
                    this.previewDateKey, json));

            // Test builds use the fixed test host; otherwise the app base URL is used.
            final String BASE_URL = !AppConfig.isTestServer ? ApiEndpoints.appBaseUrl() : "http://test.preview.example/";
            // This local variable shadows the static field, so this.previewPageUrl is needed to
            // reach the relative path.
            String previewPageUrl = BASE_URL + this.previewPageUrl;
            Logger.i(TAG, "toPreview  url: " + previewPageUrl);
            SimpleBorwser.start(getActivity(), "", previewPageUrl, true);
        } catch (Exception e) {
            Logger.e(TAG, "toPreview error ", e);
        }
    }

    /**
     * 加载店铺信息
     */
    private void loadShopList() {
        Logger.i(TAG, "loadShopList");
        new AsyncQuery<OrderItemMetas>() {
            @Override
            public void query(AsyncQuery<OrderItemMetas>.QueryResult result) {
                try {
                    result.data = zhiyueModel.getOrderItems("0", "10");
                } catch (Exception e) {
                    result.error = e;
                    Logger.e(TAG, "loadShopList query error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<OrderItemMetas>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, OrderItemMetas data, int totalCount) {
                // A failed query only logs. isNotShop stays false, so the shop row still opens the
                // selection list.
                if (error != null || data == null || data.getItems() == null) {
                    Logger.error(TAG, "loadShopList handle error ", error);
                } else {
                    Logger.i(TAG, "loadData handle callback.onSuccess");
                    if (data.getItems() != null && data.getItems().size() > 0) {
                        // Exactly one shop is preselected with its id, title, details and areas.
                        // With several shops nothing is preselected, but isNotShop is cleared.
                        if (data.getItems().size() == 1) {
                            // 设置默认选中
                            OrderItemMeta itemMeta = data.getItems().get(0);

                            // A single id needs no comma joining.
                            selectShopIds = itemMeta.getItemId();
                            aps_tv_shop_selected.setText(itemMeta.getTitle());

                            if (selectShopList == null) {
                                selectShopList = new ArrayList<>();
                            } else {
                                selectShopList.clear();
                            }
                            serviceArea = "";
                            selectShopList.add(new ShopInfoBvo(itemMeta));

                            if (itemMeta.getSellAreaBvoList() != null) {
                                for (OrderAreaBvo bvo : itemMeta.getSellAreaBvoList()) {
                                    serviceArea += bvo.getAreaName() + ",";
                                }
                                serviceArea = StringUtils.removeSuffix(serviceArea, ",");
                            }
                        }
                        isNotShop = false;
                    } else {
                        isNotShop = true;
                    }

                }
            }
        }).execute();
    }

    /**
     * 获取服务详情
     */
    private void loadServiceInfo(final long serviceId) {
        Logger.i(TAG, "loadServiceInfo");

        // onCreateImpl only calls this with a positive id; the guard covers any other caller.
        if (serviceId == 0) {
            Logger.warn(TAG, "loadServiceInfo serviceId is 0");
            return;
        }
        new AsyncQuery<CommonResponseWrapper<ServiceInfoResultMeta>>() {
            @Override
            public void query(AsyncQuery<CommonResponseWrapper<ServiceInfoResultMeta>>.QueryResult result) {
                try {
                    result.data = zhiyueModel.getServiceInfo(serviceId, 0L);
                } catch (Exception e) {
                    result.error = e;
                    Logger.e(TAG, "loadServiceInfo query error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<ServiceInfoResultMeta>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, CommonResponseWrapper<ServiceInfoResultMeta> data, int totalCount) {
                // Failure also covers a non-zero code or a response without a service. The form
                // then stays as built and the failure is only logged.
                if (error != null || data == null || data.getCode() != 0 || data.getData().getServiceInfoBvo() == null) {
                    Logger.e(TAG, "loadServiceInfo handle error ", error);
                } else {
                    Logger.i(TAG, "loadServiceInfo handle callback.onSuccess");
                    initOriginalService(data.getData().getServiceInfoBvo());
                }
            }
        }).execute();
    }

    /**
     * 初始化页面数据
     *
     * @param serviceInfoBvo
     */
    private void initOriginalService(ServiceInfoBvo serviceInfoBvo) {
        try {

            if (serviceInfoBvo != null) {
                aps_et_title.setText(serviceInfoBvo.getTitle());
                serviceId = serviceInfoBvo.getServiceId();
                // Replaces the partner id read from the application with the stored service's, so
                // buildData sends the original partner when editing.
                partnerId = serviceInfoBvo.getPartnerId() + "";

                aps_et_des.setText(serviceInfoBvo.getMemo());

                // 刷新图像数据
                String imgStr = serviceInfoBvo.getImages();
                if (StringUtils.isNotEmpty(imgStr)) {
                    // Stored images arrive as one comma-separated string and are handed to the
                    // grid as a list.
                    List<String> list = Arrays.asList(imgStr.split(","));
                    if (gridImageController != null && list != null) {
                        gridImageController.setImages(list);
                        gridImageController.refresh();
                        aps_ll_imgs_add.setVisibility(View.GONE);
                        aps_hsv_imgs.setVisibility(View.VISIBLE);
                    }
                }

                // Existing rows are replaced only when the service has projects; otherwise the
                // initial blank row remains.
                if (serviceInfoBvo.getServiceProjects() != null &&
                        serviceInfoBvo.getServiceProjects().size() > 0) {

                    // The map and the container are cleared together before rows are re-added,
                    // keeping them in step.
                    serviceProjectViews.clear();
                    aps_ll_service_project_container.removeAllViews();
                    for (ServiceProjectsMeta meta : serviceInfoBvo.getServiceProjects()) {
                        // Each stored price is converted to text for the price field.
                        addServiceProjectView(meta.getName(), meta.getPrice() + "");
                    }
                }

                // Only a qaStatus of 1 counts as on. telephoneFlag is updated even when setState
                // below is skipped, and buildData reads the flag.
                telephoneFlag = serviceInfoBvo.getQaStatus();
                boolean toggleOn = (telephoneFlag == 1) ? true : false;
                if (aps_sv_telephone_switch.getState() != 4 &&
                        toggleOn) {
                    aps_sv_telephone_switch.setState(true);
                } else if (aps_sv_telephone_switch.getState() != 1 &&
                        !toggleOn) {
                    aps_sv_telephone_switch.setState(false);
                }

                if (serviceInfoBvo.getShopInfoList() != null) {
                    for (ShopInfoBvo meta : serviceInfoBvo.getShopInfoList()) {
                        // Each id is appended, followed by a comma, to whatever selectShopIds
                        // already holds.
                        selectShopIds += meta.getItemId() + ",";// 默认获取到店铺列表
                    }

                    if (serviceInfoBvo.getShopInfoList().size() == 1) {
                        aps_tv_shop_selected.setText(serviceInfoBvo.getShopInfoList().get(0).getName());
                    } else {
                        aps_tv_shop_selected.setText("已选" + serviceInfoBvo.getShopInfoList().size() + "个");
                    }
                    selectShopList = serviceInfoBvo.getShopInfoList();
                }

                // An empty stored area leaves the current serviceArea unchanged.
                if (StringUtils.isNotEmpty(serviceInfoBvo.getServiceArea())) {
                    serviceArea = serviceInfoBvo.getServiceArea();
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "initOriginalService error ", e);
        }
    }

    /**
     * Image limit passed to GridImageController.
     */
    static final int MAX_IMAGE_COUNT = 9;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the grid's images when the screen is destroyed.
        if (gridImageController != null) {
            gridImageController.clear(false);
        }
    }

    /**
     * Entry point for a new listing. The clip id and tag ids go into the intent and are read back
     * in onCreateImpl; no service id is set, so the new-listing path runs.
     */
    public static void startActivityForResult(Activity context, int reqCode, String clipId, long topTagId, long secTagId) {
        Intent intent = new Intent(context, PublishServiceActivity.class);
        intent.putExtra(PARAM_CLIPID, clipId);
        intent.putExtra(PARAM_TOPTAGID, topTagId);
        intent.putExtra(PARAM_SECTAGID, secTagId);
        context.startActivityForResult(intent, reqCode);
    }

    // 拍照
    public static final int TAKE_PICTURE_FLAG = 10;

    // 相册
    public static final int PEEK_PICTURE_FLAG = 11;

    //本地服务修改
    public static void startActivityForResult(Activity context, int reqCode, long serviceId) {
        // Entry point for editing. Only the service id is passed, so clipId is null and the tag
        // ids in the payload stay 0.
        Intent intent = new Intent(context, PublishServiceActivity.class);
        intent.putExtra(PARAM_SERVICE_ID, serviceId);
        context.startActivityForResult(intent, reqCode);
    }

}
