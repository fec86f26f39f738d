/*
 * Screen for listing, adding and removing clerks. The list is loaded from ZhiyueModel with
 * AsyncQuery and bound through ClerkAdapter, which shows an add entry in row 0 and clerks in the
 * rows after it. The add row opens a phone-number dialog that calls addClerk. Each clerk row's
 * delete label asks for confirmation and then calls removeClerk. After a successful add or remove,
 * loadClerks reloads the whole list. Each query callback ends any pull-to-refresh still in
 * progress, and a failed load shows a LoadFailedView that can retry.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ClerkBean;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ClerkResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedView;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * 店员管理
 */
public class ClerkManagerActivity extends ZhiyueSlideActivity{
    private static final String TAG = "ClerkManagerActivity";

    private ViewStub loadFailViewstub;
    private LoadFailedView loadFailedView;
    private LoadMoreListView listView;
    private ClerkAdapter adapter;
    private ZhiyueModel zhiyueModel;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setTheme(R.style.app_theme);
        setContentView(R.layout.activity_clerk_manager);
        // This must be set before loadClerks below, because its query calls the model.
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        initSlidingMenu();
        initView();
        loadClerks();
    }
    private void initView(){
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        loadFailViewstub = (ViewStub) findViewById(R.id.clerk_list_load_failed_stub);
        // The failed view wraps the stub and calls loadClerks again when the user retries.
        loadFailedView = new LoadFailedView(loadFailViewstub, () -> loadClerks());
        listView = (LoadMoreListView) findViewById(R.id.clerk_list);
        adapter = new ClerkAdapter(getActivity());
        listView.setAdapter(adapter);
        // A pull while a load-more is running only ends the refresh indicator; otherwise the pull
        // reloads the full list.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (ClerkManagerActivity.this.isDataLoading()) {
                    destroyLoading();
                } else {
                    loadClerks();
                }
            }
        });
    }

    /**
     * Fetches all clerks in one request. The result replaces the adapter's list and load-more is
     * closed, so the list is never paged.
     */
    private void loadClerks() {
        new AsyncQuery<ClerkResult>() {
            @Override
            public void query(AsyncQuery<ClerkResult>.Holder holder) throws Exception {
                holder.result = zhiyueModel.ticketClerks();
            }
        }.setCallback(new AsyncQuery.QueryCallback<ClerkResult>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void handle(Exception exception, ClerkResult clerkResult, int msg) {
                // Runs for both outcomes so a pull-to-refresh never stays spinning.
                ClerkManagerActivity.this.destroyRefreshing();

                // A null result is handled like an exception: the retry view appears and the toast
                // appends the exception message, or nothing when only the result was null.
                if (exception != null || clerkResult == null) {
                    loadFailedView.setState(View.VISIBLE,false);
                    Logger.error(TAG, "loadClerks error : ", exception);
                    ToastUtils2.show(getActivity(),getActivity().getString(R.string.get_fail)+(exception!=null?exception.getMessage():""));
                } else {
                    loadFailedView.setState(View.GONE,false);
                    // setClerks ignores a null list, so a successful response with null data
                    // leaves the previous rows on screen.
                    ClerkManagerActivity.this.setData(clerkResult.getData());
                    // All clerks arrive in one response, so load-more is closed and the empty-data
                    // image hidden. With an empty list the adapter still shows the add row.
                    listView.setNoMoreData();
                    listView.setNoDataImageVisible(false);
                    return;
                }
            }
        }).execute();
    }
    /**
     * The dialog is passed in so it closes only after a success; on failure it stays open for
     * another try.
     */
    private void addClerk(final String phone, final Dialog dialog) {
        new AsyncQuery<ClerkBean>() {
            @Override
            public void query(AsyncQuery<ClerkBean>.Holder holder) throws Exception {
                holder.result = zhiyueModel.ticketsAddClerk(phone);
            }
        }.setCallback(new AsyncQuery.QueryCallback<ClerkBean>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void handle(Exception exception, ClerkBean clerkResult, int msg) {
                ClerkManagerActivity.this.destroyRefreshing();

                // Success needs no exception, a non-null result and a result code of 0. On failure
                // the toast appends the server message whenever a result came back.
                if (exception != null || clerkResult == null || clerkResult.getResult()!=0) {
                    Logger.error(TAG, "addClerk error : ", exception);
                    ToastUtils2.show(getActivity(),getActivity().getString(R.string.submit_fail)+(clerkResult!=null?clerkResult.getMsg():""));
                } else {
                    if (dialog!=null){
                        dialog.dismiss();
                    }
                    ToastUtils2.show(getActivity(),getActivity().getString(R.string.submit_success));
                    // Reloads the whole list so the new clerk appears.
                    loadClerks();
                }
            }
        }).execute();

    }
    /**
     * The guard means onRefreshComplete is called only while the list is actually refreshing.
     */
    private void destroyRefreshing() {
        if (isRefreshing()) {
            listView.onRefreshComplete();
        }
    }
    /**
     * Used by the pull listener while a load-more is running; it does no more than end the refresh
     * indicator.
     */
    private void destroyLoading() {
        destroyRefreshing();
    }
    public void setData(List<ClerkBean> list) {
        adapter.setClerks(list);
    }


    /**
     * Adapter with one extra leading row: position 0 is the add entry and position p shows
     * clerks.get(p - 1). For example, with two clerks getCount is 3 and position 1 shows the first
     * clerk.
     */
    public class ClerkAdapter extends BaseAdapter {


        public final LayoutInflater inflater;
        /**
         * Null until the first non-null list arrives. While it is null the list has no rows at
         * all, not even the add row.
         */
        public List<ClerkBean> clerks;
        public Activity activity;

        public ClerkAdapter(Activity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
        }

        /**
         * A null argument is ignored and the old list kept. Any non-null list, even an empty one,
         * replaces it and refreshes the rows.
         */
        public void setClerks(List<ClerkBean> clerks) {
            if (clerks != null) {
                this.clerks = clerks;
                notifyDataSetChanged();
            }
        }


        public class ViewHolder {
            public TextView nameView;
            public TextView clearView;
            public TextView addView;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View contentView = convertView;
            try {
                final ClerkManagerActivity.ClerkAdapter.ViewHolder holder;
                // Recycled rows carry their ViewHolder as a tag; a row without a tag is inflated
                // fresh and tagged.
                if (contentView != null && contentView.getTag() != null) {
                    holder = (ClerkManagerActivity.ClerkAdapter.ViewHolder) contentView.getTag();
                } else {
                    contentView = inflater.inflate(R.layout.layout_clerk_manager_list_item, null);
                    holder = new ClerkManagerActivity.ClerkAdapter.ViewHolder();
                    holder.nameView = contentView.findViewById(R.id.cmli_tv_name);
                    holder.clearView = contentView.findViewById(R.id.cmli_tv_clear);
                    holder.addView = contentView.findViewById(R.id.cmli_tv_add);
                    contentView.setTag(holder);
                }
                // Rows are recycled between the add entry and clerk entries, so each branch sets
                // all three visibilities and its own click handling.
                if (position ==0){
                    holder.nameView.setVisibility(View.GONE);
                    holder.clearView.setVisibility(View.GONE);
                    holder.addView.setVisibility(View.VISIBLE);
                    //add new店员
                    contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showaddClerkDialog();
                        }
                    });
                }else{
                    // The index is offset by one because row 0 is the add entry.
                    final ClerkBean bean = clerks.get(position-1);
                    holder.nameView.setVisibility(View.VISIBLE);
                    holder.clearView.setVisibility(View.VISIBLE);
                    holder.addView.setVisibility(View.GONE);
                    holder.nameView.setText(String.format("%s（%s）",bean.getName(),bean.getPhone()));
                    // Clears the add-row listener a recycled row may still carry, so tapping a
                    // clerk row itself does nothing.
                    contentView.setOnClickListener(null);
                    //删除店员
                    holder.clearView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The bean is captured for each bind, so confirming deletes the clerk
                            // shown in this row, by its clerk user id.
                            DialogUtils.showConfirmDialog(activity,activity.getLayoutInflater(),"是否删除该店员？","",activity.getString(R.string.btn_ok),activity.getString(R.string.btn_cancel),true,
                                    new DialogUtils.DialogClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            removeClerk(bean.getClerkUserid());
                                        }
                                    },null);
                        }
                    });

                }
                return contentView;
            } catch (Exception e) {
                // A binding error is only logged, and the row is returned as far as it was built.
                Logger.error("ClerkListAdapter", " getView error :", e);
            }
            return contentView;
        }

        @Override
        public void notifyDataSetChanged() {
            // Releases all Jzvd players before every data refresh.
            Jzvd.releaseAllVideos();
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The count adds one for the add row, and a null list gives 0.
            return clerks != null ? clerks.size()+1 : 0;
        }

        @Override
        public Object getItem(int position) {
            return clerks != null ? clerks.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Puts the message on the list's no-data state and shows that state.
     */
    public void setNoData(String msg) {
        listView.setNoDataText(msg);
        listView.setNoData();
    }
    //删除店员
    final void removeClerk(final long clerkUserId) {
        // Removes the clerk by clerk user id. On success it reloads the list; on failure the toast
        // appends the exception message if one was thrown.
        new AsyncQuery<NormalResultCode>() {
            @Override
            public void query(AsyncQuery<NormalResultCode>.Holder holder) throws Exception {
                holder.result = zhiyueModel.ticketsRemoveClerk(clerkUserId);
            }
        }.setCallback(new AsyncQuery.QueryCallback<NormalResultCode>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void handle(Exception exception, NormalResultCode normalResultCode, int msg) {
                ClerkManagerActivity.this.destroyRefreshing();

                // Success needs no exception, a non-null result and a result code of 0.
                if (exception != null || normalResultCode== null || normalResultCode.getResult()!=0) {
                    Logger.error(TAG, "addClerk error : ", exception);
                    ToastUtils2.show(getActivity(),"删除失败"+(exception!=null?exception.getMessage():""));
                } else {
                    ToastUtils2.show(getActivity(),"删除成功");
                    loadClerks();
                }
            }
        }).execute();
    }

    /**
     * 添加店员
     */
    private void showaddClerkDialog() {
        // The dialog reuses a name-and-phone layout with the name container hidden. Only the
        // submit panel is shown; the success and loading panels stay hidden.
        final Dialog cuttDialog = new Dialog(getActivity(), R.style.normal_dialog);
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View mView = mInflater.inflate(R.layout.dialog_cutt_ticket_post_name_phone, null);
        ImageView close = mView.findViewById(R.id.iv_close);
        ImageView close2 = mView.findViewById(R.id.iv_close2);
        TextView tvTitle = mView.findViewById(io.rong.imkit.R.id.tv_title);
        tvTitle.setText("店员信息提交");
        LinearLayout llName = mView.findViewById(R.id.ll_name_container);
        llName.setVisibility(View.GONE);
        final EditText etInputTelephone = mView.findViewById(R.id.et_input_telephone);
        etInputTelephone.setHint("输入店员生活圈注册手机号");

        TextView tvBtnLeft = mView.findViewById(R.id.tv_btn_left);
        TextView tvBtnRight = mView.findViewById(R.id.tv_btn_right);
        RelativeLayout rlSubmitContainer = mView.findViewById(R.id.rl_submit_container);
        RelativeLayout rlSucceed = mView.findViewById(R.id.rl_succeed);
        RelativeLayout rlLoading = mView.findViewById(R.id.rl_loading);
        rlSubmitContainer.setVisibility(View.VISIBLE);
        rlSucceed.setVisibility(View.GONE);
        rlLoading.setVisibility(View.GONE);
        tvBtnLeft.setText("取消");
        tvBtnRight.setText("提交");

        // Both close icons and the left button share this listener, which simply dismisses the
        // dialog.
        View.OnClickListener lister = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cuttDialog.dismiss();
            }
        };
        close.setOnClickListener(lister);
        close2.setOnClickListener(lister);
        tvBtnLeft.setOnClickListener(lister);

        tvBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty trimmed phone shows a toast and keeps the dialog open. Otherwise the
                // keyboard is hidden and addClerk receives the dialog so it can dismiss it on
                // success.
                try {
                    String phone = etInputTelephone.getText().toString().trim();
                    if (StringUtils.isEmpty(phone)) {
                        ToastUtils2.show(getActivity(), "请输入店员生活圈注册手机号");
                        return;
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (etInputTelephone != null) {
                        imm.hideSoftInputFromWindow(etInputTelephone.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    addClerk(phone,cuttDialog);
                } catch (Exception e) {
                    Logger.error("cuttDialog", "createCorporateAuthInputDialog error ", e);

                }
            }
        });
        cuttDialog.setContentView(mView);
        // Not cancelable, so the back key does not close it; only the listeners above dismiss it.
        cuttDialog.setCancelable(false);
        cuttDialog.show();
        Window dialogWindow = cuttDialog.getWindow();
        // The window is sized after show to the full screen width and the screen height minus the
        // status bar.
        dialogWindow.setLayout(DensityUtils.screenWidth, DensityUtils.screenHeight - ImmersionBar.getStatusBarHeight(getActivity()));
    }

    final private boolean isDataLoading() {
        return listView.isLoadingMore();
    }
    final private boolean isRefreshing() {
        return listView.isRefreshing();
    }
    /**
     * Launches this screen from the given context with a plain intent and no extras.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,ClerkManagerActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void setStatusBar() {
        // Devices without dark status-bar font support keep the default bar; on others the bar
        // turns white with dark icons.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.bg_white)
                .statusBarDarkFont(true)
                .init();
    }
}
