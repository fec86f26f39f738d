/*
 * Shows a title and a grid of keyword chips, and hides itself when there is nothing to show.
 * setData hands a non-empty list to the inner adapter and stores keyword, trackSource and
 * clickable, which the adapter reads from the enclosing view when it builds and wires each chip.
 * Tapping a chip records a click and opens KeyWordFeedActivity with the shared keyword and that
 * chip's id, name and type.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.view.activity.KeyWordFeedActivity;
import com.dormevio.zhiyue.android.view.ayncio.UserClickCommiter;

import java.util.List;

public class KeyWordView extends LinearLayout {

    public TextView titleView;
    public GridView gridView;
    public KeyWordAdapter adapter;
    public Context context;
    public boolean clickable = true;
    public String keyword, trackSource;

    public KeyWordView(Context context) {
        super(context);
        initView();
    }


    public KeyWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }


    public KeyWordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    /**
     * Inflates into this view itself, so the title and grid are found directly on it; the adapter
     * is attached once here and later fed through setItems.
     */
    public void initView() {
        View.inflate(getContext(), R.layout.relation_key_work, this);
        context = getContext();
       titleView= (TextView) findViewById(R.id.rkw_tv_title);
        gridView = (GridView) findViewById(R.id.rkw_gridView);
        adapter = new KeyWordAdapter();
        gridView.setAdapter(adapter);
    }

    /**
     * Fields are stored only in the non-empty branch, so a null or empty list hides the view but
     * keeps the previous keyword, flags and adapter items. The title changes only when the first
     * item has type 1; otherwise it keeps whatever text it had, including text set by an earlier
     * call.
     */
    public void setData(String keyword, String trackSource, List<CategoryItemBean> list, boolean clickable) {
        if (list != null && list.size() != 0) {
            adapter.setItems(list);
            this.keyword = keyword;
            this.clickable = clickable;
            this.trackSource=trackSource;
            if(list.get(0).getType()==1) {
                titleView.setText("相关职位：");
            }
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public class KeyWordAdapter extends BaseAdapter {


        public List<CategoryItemBean> items;

        public void setItems(List<CategoryItemBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return null == items ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the bean.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each call styles a new TextView with 5dp side padding and 3dp vertical padding, on a
            // single line that is ellipsized at the end.
            final CategoryItemBean item = items.get(position);
            TextView textView = new TextView(getContext());
            int humpPaddingTB = DensityUtils.dp2px(getContext(), 3);
            int humpPaddingLR = DensityUtils.dp2px(getContext(), 5);
            textView.setPadding(humpPaddingLR, humpPaddingTB, humpPaddingLR,
                    humpPaddingTB);
            textView.setTextColor(getResources().getColor(
                    R.color.iOS7_h0__district));
            textView.setBackgroundResource(R.drawable.shape_white_4dp);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);

            // A null bean yields a styled chip with no text and no click listener.
            if (item == null) {
                return textView;
            }
            textView.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());

            // clickable is read when each chip is built, so chips that already exist keep the
            // listener state they got at that time.
            if (clickable) {
                textView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Type 1 is logged under jobHelper and any other type under keyword;
                        // either way the same activity opens, with the type passed as a string.
                        if(item.getType()==1){
                            new UserClickCommiter(ZhiyueApplication.getInstance()).commit("jobHelper", "", trackSource, item.getCategoryId(), null);
                        }else {
                            new UserClickCommiter(ZhiyueApplication.getInstance()).commit("keyword", "", trackSource, item.getCategoryId(), null);
                        }
                        KeyWordFeedActivity.start(ActivityUtils.getActivity(getContext2(KeyWordView.this)), keyword, item.getCategoryId(), item.getName(),item.getType()+"");
                    }
                });
            }

            return textView;
        }
    }

    /**
     * Static accessors for the view's fields; the click handler uses getContext2 to reach the
     * stored context.
     */
    public static Context getContext2(KeyWordView view) {
        return view.context;
    }

    public static boolean isClickable(KeyWordView view) {
        return view.clickable;
    }

    public static String getTrackSource(KeyWordView view) {
        return view.trackSource;
    }

    public static String getKeyword(KeyWordView view) {
        return view.keyword;
    }
}
