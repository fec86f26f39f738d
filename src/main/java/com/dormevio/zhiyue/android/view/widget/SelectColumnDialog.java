/*
 * Shows a bottom-anchored dialog listing publishable columns fetched from the server, and starts
 * the matching publish screen when one is tapped. Calling show() only triggers loadColumns(); the
 * response goes to showColumns(), which sizes the list, installs the adapter and then displays the
 * window through showAtBottom(). An empty or null list dismisses the dialog instead of showing it.
 * The adapter's item clicks call back into openClipPublish() and then dismiss. The list height,
 * the "more" row and the scrollEnabled flag work together so that at most six rows are visible
 * until the user asks for the rest.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.api.model.meta.ClipMetaResult;
import com.dormevio.zhiyue.android.api.model.meta.ClipMetaResultData;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FullVideoActivity;
import com.dormevio.zhiyue.android.view.activity.admin.PublishActivityFactory;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.view.ayncio.UserClickCommiter;

import io.rong.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

import callback.JsonResponseCallback;
import app.live.model.FeedTabState;
import image.ImageLoader;
import http.HttpResponse;

public class SelectColumnDialog extends Dialog {
    public Activity activity;
    public ColumnAdapter adapter;
    public LinearLayout moreLayout;
    public RecyclerView recyclerView;
    public View rootView;
    /**
     * Read by the layout manager's canScrollVertically(); it starts false and only the "more"
     * row's click sets it to true, so the list cannot be scrolled before that.
     */
    public boolean scrollEnabled;
    /**
     * Passed as the source argument to every publish screen started from this dialog.
     */
    public static String sourceTag = "popup";
    /**
     * Each publish screen gets its own request code so the host activity can tell in
     * onActivityResult which screen returned.
     */
    public int subjectRequestCode = 300;
    public int tougaoRequestCode = 301;
    public int draftRequestCode = 302;
    public int secondHandRequestCode = 303;
    /**
     * Set from the loaded list size and used by the adapter as its item count, so it must be
     * assigned before the adapter is attached.
     */
    public int columnCount = 0;

    /**
     * The view hierarchy is built here, but no data is requested until show() or reload() is
     * called.
     */
    public SelectColumnDialog(Activity context) {
        super(context, R.style.normal_dialog);
        activity = context;
        initView();
    }

    public final void openClipPublish(ClipMetaResultData data) {
        if (data == null) {
            return;
        }
        // The click is recorded before the type dispatch, so it is logged even when starting the
        // screen throws and the exception is swallowed.
        new UserClickCommiter(ZhiyueApplication.getInstance()).commitClick("postbt", "2", "20004", data.getClipId(), null);
        // Types 37 and 50 both open the subject post screen, 38 opens the clip publish screen with
        // a fresh empty draft, and 51 opens the full video screen; anything else is routed by its
        // template.
        switch (data.getType()) {
            case 37:
                SubjectPostActivity.start(activity, null, null, data.getClipId(), true, subjectRequestCode, false, null, false, "20004", sourceTag, null);
                break;
            case 38:
                try {
                    PublishActivityFactory.startClipPublish(activity, new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20004", sourceTag, null), data.getClipId(), tougaoRequestCode);
                } catch (Exception e) {
                }
                break;
            case 50:
                SubjectPostActivity.start(activity, null, null, data.getClipId(), true, subjectRequestCode, false, null, false, "20004", sourceTag, null);
                break;
            case 51:
                FullVideoActivity.start(activity);
                break;
            default:
                // A template whose card link type is 9 gets a second-hand draft; every other
                // template falls through to the general publish screen.
                if (CardLink.getType(data.getTemplate(), 0) == 9) {
                    try {
                        PublishActivityFactory.startSecondHandPublish(activity, new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, data.getClipId(), -1, "20004", sourceTag), secondHandRequestCode);
                    } catch (JsonFormaterException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        PublishActivityFactory.startPublish(activity, new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20004", sourceTag, null), data.getClipId(), "", draftRequestCode);
                    } catch (Exception e) {
                    }
                }
                break;
        }
        // The old sticky FeedTabState is cleared before the new one carrying this clip id is
        // posted, whatever screen was started above.
        EventBus.getDefault().removeStickyEvent(FeedTabState.class);
        EventBus.getDefault().postSticky(new FeedTabState(4, 5, -1, data.getClipId(), ""));
    }

    /**
     * The window is stretched to full size here; showAtBottom() later narrows its height to wrap
     * content and pins it to the bottom.
     */
    public void initView() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView = View.inflate(getContext(), R.layout.dialog_select_column, null);
        recyclerView = rootView.findViewById(R.id.rv_dsc_list);
        // Wraps the default manager so that vertical scrolling is refused while scrollEnabled is
        // false.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return scrollEnabled ? super.canScrollVertically() : false;
            }
        });
        rootView.findViewById(R.id.iv_dsc_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        moreLayout = rootView.findViewById(R.id.ll_more_column);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The request is asynchronous; only a successful response with a non-null body reaches
     * showColumns(), so on failure the dialog simply never appears.
     */
    public void loadColumns() {
        ZhiyueApplication.getInstance().getApi().articleClip(this, new JsonResponseCallback() {

            @Override
            public Class parserResultBean() {
                return ClipMetaResult.class;
            }

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                if (response.isSuccess()) {
                    ClipMetaResult bean = (ClipMetaResult) response.getData();
                    if (bean != null) {
                        List<ClipMetaResultData> data = bean.getData();
                        showColumns(data);
                    }
                }
            }
        });
    }

    /**
     * Decides the list height from the item count before attaching the adapter, then shows the
     * window.
     */
    public void showColumns(List<ClipMetaResultData> data) {
        if (data == null || data.size() == 0) {
            if (isShowing()) {
                dismiss();
            }
            return;
        }

        columnCount = data.size();
        //set RecyclerView height and set whether layout can scroll
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With up to five items the list wraps its content; exactly six gets a fixed 371dp; seven
        // or more gets 422dp with the "more" row visible. For example, 10 columns give a 422dp
        // list that cannot scroll until "more" is tapped.
        if (columnCount <= 6) {
            //view all
            moreLayout.setVisibility(View.GONE);
            if (columnCount == 6) {
                lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 371f));
            }
        } else {
            //show the first six, the rest after clicking "more"
            moreLayout.setVisibility(View.VISIBLE);
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 422f));
        }

        recyclerView.setLayoutParams(lp);

        //set adapter
        adapter = new ColumnAdapter(getContext(), data);
        recyclerView.setAdapter(adapter);

        //add scroll click
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                scrollEnabled = true;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(6, 0);
                layoutManager.setStackFromEnd(true);
            }
        });

        showAtBottom();
    }

    /**
     * super.show() is called directly because the overridden show() only starts a load; the window
     * attributes are applied after the window is shown.
     */
    public void showAtBottom() {
        super.show();
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.gravity = Gravity.BOTTOM;

        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        getWindow().setAttributes(wmlp);
    }

    /**
     * Showing is deferred until the column data arrives, so callers never see an empty dialog.
     */
    @Override
    public void show() {
        loadColumns();
    }

    public void reload() {
        loadColumns();
    }

    /**
     * Column list adapter
     */
    public class ColumnAdapter extends RecyclerView.Adapter {
        /**
         * Holds the same list passed to showColumns(); row count comes from columnCount, not from
         * this list.
         */
        private Context context;
        private List<ClipMetaResultData> mList;

        public class ColumnViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivIcon;
            private TextView tvTitle;
            private TextView tvDesc;
            private View itemView;

            public ColumnViewHolder(@NonNull View view) {
                super(view);
                itemView = view;
                ivIcon = (ImageView) view.findViewById(R.id.iv_isc_icon);
                tvDesc = (TextView) view.findViewById(R.id.tv_isc_desc);
                tvTitle = (TextView) view.findViewById(R.id.tv_isc_title);
            }

            /**
             * A null entry leaves the row unbound and returns early.
             */
            public void bindData(int position) {
                ClipMetaResultData clipMetaResultData = mList.get(position);
                if (clipMetaResultData == null) {
                    return;
                }
                String icon = clipMetaResultData.getIcon();
                String name = clipMetaResultData.getName();
                String desc = clipMetaResultData.getDesc();
                // A blank icon is replaced by the literal "default" before being handed to the
                // image loader.
                String url = StringUtils.isBlank(icon) ? "default" : icon;
                ImageLoader.getInstance().displayImage(url, ivIcon, null);
                tvTitle.setText(TextUtils.isEmpty(name) ? "" : name);
                tvDesc.setText(TextUtils.isEmpty(desc) ? "" : desc);
                // The listener captures this row's entry, opens its publish flow, then closes the
                // dialog.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openClipPublish(clipMetaResultData);
                        dismiss();
                    }
                });
            }
        }

        public ColumnAdapter(Context context, List<ClipMetaResultData> list) {
            this.context = context;
            this.mList = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are inflated without a parent, so the item layout's root layout params are not
            // applied.
            return new ColumnViewHolder(View.inflate(context, R.layout.item_select_column, null));
        }

        @Override
        public int getItemCount() {
            // Returns the count stored by showColumns() rather than the list's own size.
            return columnCount;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            ((ColumnViewHolder) viewHolder).bindData(position);
        }
    }
}
