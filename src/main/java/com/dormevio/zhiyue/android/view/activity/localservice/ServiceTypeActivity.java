/*
 * Shows a two-level picker of service types for one clip and opens the publish screen for the
 * child type the user taps. loadData fetches the type tree for clipId. On success the first-level
 * list goes to FirstLevelTypeAdapter and the first type becomes selectMeta. setWrapHotKeyData
 * turns selectMeta's children into tags in ast_wrap_types, and it runs again whenever the adapter
 * reports a tap on another first-level row. Tapping a tag starts PublishServiceActivity with the
 * clip id, the parent tag id and the child tag id, then finishes this screen.
 */
package com.dormevio.zhiyue.android.view.activity.localservice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.localservice.ServiceTypeMeta;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.widget.WrapLayout;

import java.util.ArrayList;
import java.util.List;

import cn.dorvavia.R;

/**
 * 服务标签
 */
public class ServiceTypeActivity extends ZhiyueSlideActivity {

    private final static String TAG = "ServiceTypeActivity";

    private ListView ast_flst;
    private FrameLayout ast_fl_childrens;
    private WrapLayout ast_wrap_types;

    FirstLevelTypeAdapter firstListAdapter;

    /**
     * Extra key for the clip id given to startForResult. clipId goes both into the type request
     * and to the publish screen.
     */
    private static final String PARAM_CLIPID = "param_clipid";
    private String clipId;

    /**
     * Set to the first type after a load and to each tapped type; setWrapHotKeyData reads its
     * children.
     */
    private ServiceTypeMeta selectMeta = null;//当前选中的一级类型

    private ZhiyueModel zhiyueModel;

    public static final int PARAM_REQUEST_CODE = 10970;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.activity_service_type);
        initSlidingMenu();
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        // The model and clipId must both be set before loadData, whose query uses them.
        clipId = getIntent().getStringExtra(PARAM_CLIPID);

        initView();
        loadData();
    }

    private void initView() {
        try {

            findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            ast_flst = (ListView) findViewById(R.id.ast_flst);
            ast_fl_childrens = (FrameLayout) findViewById(R.id.ast_fl_childrens);
            ast_wrap_types = (WrapLayout) findViewById(R.id.ast_wrap_types);

            firstListAdapter = new FirstLevelTypeAdapter(getActivity());
            ast_flst.setAdapter(firstListAdapter);

            // The adapter calls this before it moves its own highlight, so the tags change on the
            // same tap.
            firstListAdapter.setOnTypeSelectedListener(new OnTypeSelectedListener() {
                @Override
                public void onTypeSelected(ServiceTypeMeta meta) {
                    selectMeta = meta;
                    setWrapHotKeyData();
                }
            });

        } catch (Exception e) {
            Logger.error(TAG, "initView error : ",e) ;
        }
    }

    private void loadData() {
        Logger.info(TAG, "loadData");
        new AsyncQuery<CommonResponseWrapper<List<ServiceTypeMeta>>>() {

            @Override
            public void query(AsyncQuery<CommonResponseWrapper<List<ServiceTypeMeta>>>.QueryResult result) {
                try {
                    CommonResponseWrapper<List<ServiceTypeMeta>> serviceType = zhiyueModel.getServiceType(clipId);
                    result.data = serviceType;
                } catch (Exception e) {
                    result.exception = e;
                    Logger.error(TAG, "loadData query error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<List<ServiceTypeMeta>>>(){

            @Override
            public void onBegin() {;
            }

            @Override
            public void handle(Exception ex, CommonResponseWrapper<List<ServiceTypeMeta>> result, int myTag) {
                // Success here means no exception and a non-empty list. Anything else is only
                // logged, leaving the list and the tags empty with no retry.
                if (ex == null && result != null  && result.getData() != null && result.getData().size()>0 ) {
                    Logger.info(TAG, "loadData handle callback.onSuccess");
                    firstListAdapter.setTypes(result.getData());
                    // Index 0 matches the adapter's selectedPosition, which starts at 0, so the
                    // highlighted row and the shown tags agree.
                    selectMeta = result.getData().get(0);
                    setWrapHotKeyData();
                } else {
                    Logger.error(TAG, "loadData handle error ", ex);
                }

            }

        }).execute();
    }

    /**
     * Starts the picker for clipId under the caller's requestCode.
     */
    public static void startForResult(Activity context, int requestCode, String clipId) {
        Intent intent = new Intent(context, ServiceTypeActivity.class);
        intent.putExtra(PARAM_CLIPID,clipId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Tag texts for the current selectMeta, in the order of its children, so a tag's position is
     * also its child index.
     */
    List<String> wrapList = new ArrayList<>();

    /**
     * 设置标签
     */
    private void setWrapHotKeyData() {
        try {
            // With no children the old tags are removed, so a childless first-level type shows an
            // empty area instead of the previous type's tags.
            if (selectMeta == null || selectMeta.getChildren() == null || selectMeta.getChildren().size() == 0) {
                ast_wrap_types.removeAllViews();
            } else {
                wrapList.clear();
                for (ServiceTypeMeta meta : selectMeta.getChildren()) {
                    wrapList.add(meta.getName());
                }
                // The click listener is cleared before setData and attached again after it.
                ast_wrap_types.setMarkClickListener(null);
                ast_wrap_types.setDefaultTextColor(Color.parseColor("#333333"));
                ast_wrap_types.setData(wrapList, getActivity(), 13, 12, 8, 12, 8,20,20,20,20);
                ast_wrap_types.setMarkClickListener(new WrapLayout.OnMarkClickListener() {
                    @Override
                    public void onMarkClick(int position, String markValue) {
                        // The bound check skips any position beyond the current children.
                        // selectMeta is read at click time, so the tap uses whichever type is
                        // selected then.
                        if(selectMeta != null && selectMeta.getChildren() != null && position < selectMeta.getChildren().size()) {
                            ServiceTypeMeta meta = selectMeta.getChildren().get(position);

                            PublishServiceActivity.startActivityForResult(getActivity(),10972,
                                    clipId, selectMeta.getTagId(),meta.getTagId());

                            finish();
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger.error(TAG, "setWrapHotKeyData error ",e);
        }
    }

    /**
     * setTypes stores the caller's list without copying it. selectedPosition marks the highlighted
     * row, and setTypes does not reset it.
     */
    public class FirstLevelTypeAdapter extends BaseAdapter {

        public List<ServiceTypeMeta> types;
        public Activity activity;
        public int selectedPosition = 0;
        public OnTypeSelectedListener listener;

        public FirstLevelTypeAdapter(Activity activity) {
            super();
            this.activity = activity;
        }

        public void setTypes(List<ServiceTypeMeta> coverageAreas) {
            this.types = coverageAreas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return types != null?types.size():0;
        }

        @Override
        public Object getItem(int position) {
            return types.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TypeViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.layout_service_type_list_item, null);
                holder = new TypeViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.lstli_tv_name);
                holder.indicator = convertView.findViewById(R.id.lstli_lin);
                holder.root = (RelativeLayout) convertView.findViewById(R.id.lstli_rl_root);
                convertView.setTag(holder);
            } else {
                holder = (TypeViewHolder) convertView.getTag();
            }

            final ServiceTypeMeta type = this.types.get(position);
            holder.nameView.setText(type.getName());
            // Both branches set the text colour, the background and the indicator, because a
            // recycled row may still show the other state.
            if(selectedPosition == position){
                holder.nameView.setTextColor(Color.parseColor("#1283FF"));
                holder.root.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.indicator.setVisibility(View.VISIBLE);
            }else{
                holder.nameView.setTextColor(Color.parseColor("#666666"));
                holder.root.setBackgroundColor(Color.parseColor("#F6F7F8"));
                holder.indicator.setVisibility(View.GONE);
            }
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told first, then the highlight moves and the list redraws.
                    if(listener != null)listener.onTypeSelected(type);

                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        public class TypeViewHolder {
            public TextView nameView;
            public View indicator;
            public RelativeLayout root;
        }

        public void setOnTypeSelectedListener(OnTypeSelectedListener listener){
            this.listener = listener;
        }

    }

    /**
     * Callback from FirstLevelTypeAdapter to the activity when a first-level row is tapped.
     */
    public interface OnTypeSelectedListener{
        void onTypeSelected(ServiceTypeMeta meta);
    }
}
