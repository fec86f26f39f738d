/*
 * Binds each liked-user item to a list row showing name, a description that falls back to the join
 * date, avatar, sex icon, age, area, a single line of tags and the like time. Rows are recycled,
 * so every branch sets both text and visibility, which stops values from a previous item from
 * showing through.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.dorvavia.R;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouTagsBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.widget.SingleLineLayout;

import java.util.List;

public class JYLikeListAdapter extends BGARecyclerViewAdapter<JiaoyouItemsBean> {


    private Context context;
    public JYLikeListAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
        // Kept so fillData can load the sex icon through Glide.
        context = recyclerView.getContext();
    }

    @Override
    public BGARecyclerViewHolder createViewHolderImp(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, JiaoyouItemsBean item) {
        TextView nameTv = helper.getTextView(R.id.ijlli_tv_name);
        String strName = item.getName();
        nameTv.setText(TextUtils.isEmpty(strName) ? "" : strName);

        TextView descTv = helper.getTextView(R.id.ijlli_tv_desc);
        String strDesc = item.getDescription();

        // With no description the row shows the join date instead. If formatting throws or gives
        // empty text, the line is hidden rather than showing an empty label.
        if (TextUtils.isEmpty(strDesc)) {
            String strJoinTime = "";
            try {
                strJoinTime = DateUtils.formatDate(item.getJoinAppTime());
            } catch (Exception e) {
                strJoinTime = "";
            }

            if (!TextUtils.isEmpty(strJoinTime)) {
                descTv.setText(String.format("已加入生活圈: %1$s", strJoinTime));
                descTv.setVisibility(View.VISIBLE);
            } else {
                descTv.setText("");
                descTv.setVisibility(View.GONE);
            }
        } else {
            descTv.setText(strDesc);
            descTv.setVisibility(View.VISIBLE);
        }

        ImageView avatarIv = helper.getImageView(R.id.ijlli_iv_avatar);
        String imageIds = item.getImageId();
        // The image field may hold several comma-separated ids, and only the first is used. For
        // "a,b" that is "a". For ",b" it is empty and shows white. A lone "," splits to no entries
        // and also shows white.
        if (!TextUtils.isEmpty(imageIds)) {
            if (imageIds.contains(",")) {
                String[] array = imageIds.split(",");
                loadImage(array.length > 0 ? array[0] : "", avatarIv);
            } else {
                loadImage(imageIds, avatarIv);
            }
        } else {
            avatarIv.setImageResource(R.color.bg_white);
        }

        int sex = item.getSex();
        ImageView sexIv = helper.getImageView(R.id.ijlli_iv_sex);
        // Sex 0 hides the icon and 1 loads the male icon. Any other value, such as 2 or -1, loads
        // the female icon.
        if (sex == 0 ) {
            sexIv.setVisibility(View.GONE);
        } else {
            Glide.with(context).
                    load(sex ==1 ? R.drawable.icon_user_info_man : R.drawable.icon_user_info_woman)
                    .into(sexIv);
            sexIv.setVisibility(View.VISIBLE);
        }

        TextView ageTv = helper.getTextView(R.id.ijlli_tv_age);
        int age = item.getAge();
        // An age of 0 or below hides the age text.
        if (age > 0) {
            ageTv.setText(String.format("%1$s岁", age));
            ageTv.setVisibility(View.VISIBLE);
        } else {
            ageTv.setText("");
            ageTv.setVisibility(View.GONE);
        }

        String area = item.getArea();
        TextView areaTv = helper.getTextView(R.id.ijlli_tv_location);
        if (!TextUtils.isEmpty(area)) {
            areaTv.setVisibility(View.VISIBLE);
            areaTv.setText(area);
        } else {
            areaTv.setVisibility(View.GONE);
            areaTv.setText("");
        }

        List<JiaoYouTagsBean> tags = item.getTags();
        SingleLineLayout line = (SingleLineLayout) helper.getView(R.id.ijlli_single_line_layout);

        // Cleared on every bind so tags from a recycled row do not remain; when there are no tags
        // the line stays empty.
        line.removeAllViews();
        if (tags != null && tags.size() > 0)
            initTags(tags, line);

        long timespan = item.getLikeTime();
        TextView timeTv = helper.getTextView(R.id.ijlli_tv_time);
        // Only a negative like time blanks the text; a value of 0 is still formatted.
        if (timespan >= 0) {
            String dateDesc = DateUtils.formatTime(timespan);
            timeTv.setText(dateDesc);
        } else {
            timeTv.setText("");
        }
    }

    private void initTags(List<JiaoYouTagsBean> tags, SingleLineLayout singleLineLayout) {
        singleLineLayout.setData(tags);
    }

    /**
     * An empty path shows plain white. A path starting with "http", which also covers "https",
     * goes through Glide, and any other value goes to the app's ImageLoader.
     */
    public void loadImage(String path, ImageView v) {
        if (TextUtils.isEmpty(path)) {
            v.setImageResource(R.color.bg_white);
        } else if (path.startsWith("http")) {
            Glide.with(v.getContext()).load(path).into(v);
        } else {
            image.ImageLoader.getInstance().displayImage(path, v, null);
        }
    }
}
