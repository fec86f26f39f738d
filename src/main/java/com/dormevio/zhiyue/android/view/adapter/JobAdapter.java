/*
 * Shows the job categories a user has picked as removable chips in a RecyclerView; tapping a chip
 * removes it. After setData, addData or removeData, the RecyclerView is shown if the list has
 * items and hidden if it is empty, and the adapter is refreshed. removeData also refreshes an
 * optional linked BaseAdapter, so another list built on the same selection can redraw.
 */
package com.dormevio.zhiyue.android.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;

import java.util.ArrayList;
import java.util.List;

public class JobAdapter extends RecyclerView.Adapter<JobAdapter.JobViewHolder> {

    private List<CategoryItemBean> data = new ArrayList<>();

    private Context context;
    private RecyclerView recyclerView;
    private BaseAdapter linkAdapter;

    public JobAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * The caller's list is kept by reference, so outside changes to it and getData share the same
     * list. A null argument keeps the current list, but the visibility check tests the argument,
     * so for example setData(null) with 3 items kept still hides the RecyclerView.
     */
    public void setData(List<CategoryItemBean> data) {
        if (data != null) {
            this.data = data;
        }

        if (recyclerView != null) {
            if (data != null && data.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }

        notifyDataSetChanged();
    }

    public void addData(CategoryItemBean cation) {
        this.data.add(cation);

        if (recyclerView != null) {
            if (data != null && data.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }

        notifyDataSetChanged();
    }

    public void removeData(int position) {
        // remove(int) shifts later items down and throws for an index outside the list.
        this.data.remove(position);

        if (recyclerView != null) {
            if (data != null && data.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }

        // A full refresh rebinds every row, which also replaces the positions captured by the
        // click listeners, so they match the list again after each removal.
        notifyDataSetChanged();

        if (linkAdapter != null) {
            linkAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public JobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item layout's root layout parameters are not applied
        // from a parent.
        return new JobViewHolder(View.inflate(context, R.layout.item_exact_push_selected, null));
    }

    @Override
    public void onBindViewHolder(JobViewHolder holder, final int position) {
        // Null entries are shown as an empty chip and can still be removed.
        CategoryItemBean itemBean = data.get(position);
        if (itemBean == null) {
            holder.jobText.setText("");
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeData(position);
                }
            });
        } else {
            String name = itemBean.getName();
            holder.jobText.setText(TextUtils.isEmpty(name) ? "" : name);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeData(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public List<CategoryItemBean> getData() {
        return data;
    }

    public class JobViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView jobText;
        public ImageView deleteIcon;

        public JobViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            jobText = itemView.findViewById(R.id.tv_job);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
        }
    }

    public void setLinkAdapter(BaseAdapter linkAdapter) {
        this.linkAdapter = linkAdapter;
    }

}
