/*
 * Backs a list of job feed entries: each row shows the title, summary, date and an optional video
 * cover or picture of the article behind an entry, and opens that article on tap. Rows come from
 * one layout, and a JobViewHolder kept as the row's tag caches the child views so recycled rows
 * skip the lookups. Entries of type article or subjectArticle carry an article; any other entry
 * yields a blank row. The item list is shared with the caller and refilled in place by setItems,
 * and every refresh first releases all Jzvd players.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import image.ImageLoader;

import java.util.List;

public class CorporateJobsAdapter extends BaseAdapter {

    /**
     * Same list object the constructor received; setItems mutates it rather than replacing it, so
     * the caller's reference sees the new contents.
     */
    public List<MixFeedItemBvo> items;

    public Activity activity;
    public final LayoutInflater inflater;

    public CorporateJobsAdapter(Activity activity, List<MixFeedItemBvo> items) {
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * A null argument is ignored and leaves the current rows as they are; otherwise the contents
     * are swapped and the list redraws.
     */
    public void setItems(List<MixFeedItemBvo> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items  != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try{
            JobViewHolder vh;
            // Reuse a recycled row only if its tag is this adapter's holder; anything else gets a
            // fresh inflation.
            if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof JobViewHolder){
                vh = (JobViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.layout_corporate_home_job_item, null);
                vh = new JobViewHolder();
                vh.titleView = (TextView) convertView.findViewById(R.id.item_iv_job_name);
                vh.descView = (TextView) convertView.findViewById(R.id.item_iv_job_desc);
                vh.dateView = (TextView) convertView.findViewById(R.id.item_iv_job_date);
                vh.picContainer = (FrameLayout) convertView.findViewById(R.id.item_fl_job_pic_container);
                vh.pictureView = (RoundImageView) convertView.findViewById(R.id.item_iv_job_pic);
                vh.videoIcon = (ImageView) convertView.findViewById(R.id.item_iv_job_video);
                convertView.setTag(vh);
            }

            final MixFeedItemBvo item = items.get(position);
            // Tag the entry with its row index and a profile origin before binding; the click
            // handler later hands this same object to ArticleOpener.
            item.setPostion(position);
            item.setFrom("profile");
            item.isFromProfile = true;

            ArticleBvo articleBvo = null;
            if (StringUtils.isEqual(item.getType(), "article") && item.getArticle() != null) {
                articleBvo = item.getArticle();
            }

            // A subjectArticle entry takes the article wrapped in its subject.
            if (StringUtils.isEqual(item.getType(), "subjectArticle") && item.getSubject() != null) {
                articleBvo = item.getSubject().getArticleBvo();
            }

            // Rows without a usable article are cleared and returned here without binding.
            if (articleBvo == null) {
                // Clearing the listener keeps a recycled row from opening the article it showed
                // before.
                convertView.setOnClickListener(null);
                vh.titleView.setVisibility(View.GONE);
                vh.descView.setText("");
                vh.dateView.setText("");
                vh.picContainer.setVisibility(View.GONE);
                return convertView;
            }

            if (articleBvo.getTitle().length() > 0) {
                vh.titleView.setText(articleBvo.getTitle());
                vh.titleView.setVisibility(View.VISIBLE);
            } else {
                vh.titleView.setVisibility(View.GONE);
            }
            vh.descView.setText(articleBvo.getSummary());
            // Article time is scaled by 1000 before formatting, e.g. 1,700,000,000 becomes
            // 1,700,000,000,000; the 1000L literal keeps the product in long arithmetic.
            vh.dateView.setText(DateUtils.formatTime(articleBvo.getArticleTime() * 1000L));

            // Hide all media first so a recycled row never keeps the picture or play icon of its
            // previous entry.
            vh.picContainer.setVisibility(View.GONE);
            vh.pictureView.setVisibility(View.GONE);
            vh.videoIcon.setVisibility(View.GONE);
            List<VideoBvo> videos = articleBvo.getVideos();
            // A video takes precedence: its cover is shown with the play icon, and if the first
            // video has no cover URL the row shows no media at all, even when image ids exist.
            if (videos != null && videos.size() > 0 && videos.get(0) != null) {
                String url = videos.get(0).getImage();
                if (!TextUtils.isEmpty(url)) {
                    vh.picContainer.setVisibility(View.VISIBLE);
                    vh.videoIcon.setVisibility(View.VISIBLE);
                    vh.pictureView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(url, vh.pictureView, ImageLoader.getDefaultOptions());
                }
            } else if (StringUtils.isNotBlank(articleBvo.getImageId()) ||
                    (articleBvo.getImageIds() != null && articleBvo.getImageIds().size() > 0)) {
                vh.picContainer.setVisibility(View.VISIBLE);
                vh.videoIcon.setVisibility(View.GONE);
                vh.pictureView.setVisibility(View.VISIBLE);
                String picUrl = null;
                // The single image id wins over the list; otherwise the first entry of the list is
                // used.
                if (StringUtils.isNotBlank(articleBvo.getImageId())) {
                    picUrl = articleBvo.getImageId();
                } else if (articleBvo.getImageIds() != null && articleBvo.getImageIds().size() > 0 ){
                    picUrl = (String) articleBvo.getImageIds().get(0);
                }
                ImageLoader.getInstance().displayImage(picUrl, vh.pictureView, ImageLoader.getDefaultOptions());
            }

            // Captured as finals for the click listener, which runs later.
            final boolean isDeleted = articleBvo.isDeleted();
            final String articleId = articleBvo.getItemId();
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArticleOpener opener = new ArticleOpener(activity, item, null);
                    // A deleted article only shows a toast saying the original is gone; the click
                    // event is reported in both cases.
                    if (isDeleted) {
                        ToastUtils2.showToast(activity, "原文已删除，无法查看");
                    } else {
                        opener.openArticle(articleId, true, 0, 0, false);
                    }
                    new EventReporter()
                            .report(EventReporter.ActionLabels.CORPORATE_HOME,
                                    EventReporter.ActionCodes.JOB_ITEM_CLICK, "", EventReporter.ActionTarget.ARTICLE_DETAIL, EventReporter.ActionSource.CORPORATE_JOBS, articleId, "");
                }
            });
        }catch (Exception e){
            // A failure while binding is logged and the row is still returned, possibly only
            // partly filled.
            Logger.error("CorporateHomeJobsAdapter", " getView error :",e);
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Stops every Jzvd player before the rows are rebound, so no video keeps playing in a row
        // that now shows other content.
        Jzvd.releaseAllVideos();
        super.notifyDataSetChanged();
    }

    /**
     * Cached child views of one row, stored as that row's tag.
     */
    public class JobViewHolder {
        public TextView titleView;
        public TextView descView;
        public TextView dateView;
        public FrameLayout picContainer;
        public RoundImageView pictureView;
        public ImageView videoIcon;
    }
}
