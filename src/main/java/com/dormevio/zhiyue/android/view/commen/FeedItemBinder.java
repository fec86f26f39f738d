package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.userfollow.MixFeedClickMeta;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.StringUtils;

import cn.dorvavia.R;

/**
 * Binds one row of a mixed feed (articles, subjects, jobs, résumés): picks the row's layout for the
 * item, makes its holder, fills the title and summary, and on a tap tells the screen's listener and
 * opens the item's article. Callers chain it under the names they use: bind / bindItem / bindView /
 * bindFeed, and setClickListener / setItemClickListener / setOnItemClick for the listeners.
 */
public class FeedItemBinder {

    /** A row was tapped; the screen reports it, the binder opens the item. */
    public interface ItemClickListener {
        void click(MixFeedItemBvo item);
    }

    /** The same, under the name some screens implement. */
    public interface FeedItemClickListener extends ItemClickListener {
    }

    /** A control inside a row (the creator's follow button) was tapped, with what it changed. */
    public interface ItemClickWithMetaListener {
        void click(MixFeedItemBvo item, int viewId, View view, MixFeedClickMeta meta);
    }

    /** Further callbacks a screen may hand a row. */
    public interface ExtraListener {
    }

    /** How the rows of one list are shown; one hold is shared by all the list's rows. */
    public static class FeedHold {
        private boolean enabled = true;
        private boolean uxStyle;
        private String sort;
        private boolean fromWelvivo;
        private boolean showLocation;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setUxStyle(boolean uxStyle) {
            this.uxStyle = uxStyle;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setFromWelvivo(boolean fromWelvivo) {
            this.fromWelvivo = fromWelvivo;
        }

        public void setShowLocation(boolean showLocation) {
            this.showLocation = showLocation;
        }
    }

    /** A feed row's views and the item bound to it. */
    public static class FeedItemHolder extends CommonListController.ItemHolder implements com.dormevio.zhiyue.android.controller.ListItemHolder {
        public TextView title;
        public TextView summary;
        public MixFeedItemBvo item;
        public FeedHold hold;
        public ItemClickListener clickListener;
        public ItemClickWithMetaListener metaListener;
        public ExtraListener extraListener;

        public MixFeedItemBvo getFeedItem() {
            return item;
        }
    }

    private final Activity activity;

    public FeedItemBinder(Activity activity) {
        this.activity = activity;
    }

    /** The row layout for an item: a plain row when it has something to show, else the empty row. */
    public static int getLayoutId(MixFeedItemBvo item, boolean uxStyle) {
        return item != null && (getTitle(item) != null || getSummary(item) != null)
                ? R.layout.feed_item_article : R.layout.feed_item_invalid;
    }

    public static int resolveLayout(MixFeedItemBvo item, boolean uxStyle) {
        return getLayoutId(item, uxStyle);
    }

    public CommonListController.ItemHolder createHolder(View view, int layout) {
        FeedItemHolder holder = new FeedItemHolder();
        holder.view = view;
        holder.layout = layout;
        holder.title = view.findViewById(R.id.tv_feed_item_title);
        holder.summary = view.findViewById(R.id.tv_feed_item_summary);
        return holder;
    }

    public CommonListController.ItemHolder createItemHolder(View view, int layout) {
        return createHolder(view, layout);
    }

    private static FeedItemHolder holderOf(View view) {
        Object tag = view.getTag();
        if (tag instanceof FeedItemHolder) {
            return (FeedItemHolder) tag;
        }
        FeedItemHolder holder = new FeedItemHolder();
        holder.view = view;
        holder.title = view.findViewById(R.id.tv_feed_item_title);
        holder.summary = view.findViewById(R.id.tv_feed_item_summary);
        view.setTag(holder);
        return holder;
    }

    /** Fills the row with the item; a tap tells the listeners set on the row and opens the article. */
    public FeedItemBinder bind(View view, MixFeedItemBvo item, CommonListController.FeedPosition position, FeedHold hold) {
        if (view == null) {
            return this;
        }
        final FeedItemHolder holder = holderOf(view);
        holder.item = item;
        holder.hold = hold;
        if (item != null && position != null) {
            item.setPostion(position.getPosition());
        }
        if (holder.title != null) {
            String title = item == null ? null : getTitle(item);
            holder.title.setText(title == null ? "" : title);
            holder.title.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        if (holder.summary != null) {
            String summary = item == null ? null : getSummary(item);
            holder.summary.setText(summary == null ? "" : summary);
            holder.summary.setVisibility(StringUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
        }
        view.setEnabled(hold == null || hold.enabled);
        view.setOnClickListener(v -> onRowClick(holder));
        return this;
    }

    public FeedItemBinder bindItem(View view, MixFeedItemBvo item, CommonListController.FeedPosition position, FeedHold hold) {
        return bind(view, item, position, hold);
    }

    public FeedItemBinder bindView(View view, MixFeedItemBvo item, CommonListController.FeedPosition position, FeedHold hold) {
        return bind(view, item, position, hold);
    }

    public FeedItemBinder bindFeed(View view, MixFeedItemBvo item, CommonListController.FeedPosition position, FeedHold hold) {
        return bind(view, item, position, hold);
    }

    /** The listeners a tap on the row (and on its controls) tells. */
    public FeedItemBinder setClickListener(View view, ItemClickListener listener, ItemClickWithMetaListener metaListener) {
        if (view != null) {
            FeedItemHolder holder = holderOf(view);
            holder.clickListener = listener;
            holder.metaListener = metaListener;
        }
        return this;
    }

    public FeedItemBinder setItemClickListener(View view, ItemClickListener listener, ItemClickWithMetaListener metaListener) {
        return setClickListener(view, listener, metaListener);
    }

    public FeedItemBinder setOnItemClick(View view, ItemClickListener listener, ItemClickWithMetaListener metaListener) {
        return setClickListener(view, listener, metaListener);
    }

    public FeedItemBinder setClickListeners(View view, ItemClickListener listener, ItemClickWithMetaListener metaListener) {
        return setClickListener(view, listener, metaListener);
    }

    public FeedItemBinder bindClickListeners(View view, ItemClickListener listener, ItemClickWithMetaListener metaListener) {
        return setClickListener(view, listener, metaListener);
    }

    public FeedItemBinder bindActivity(View view, ItemClickListener listener, ItemClickWithMetaListener metaListener) {
        return setClickListener(view, listener, metaListener);
    }

    public FeedItemBinder bindExtraListener(View view, ExtraListener listener) {
        if (view != null) {
            holderOf(view).extraListener = listener;
        }
        return this;
    }

    private void onRowClick(FeedItemHolder holder) {
        MixFeedItemBvo item = holder.item;
        if (item == null) {
            return;
        }
        if (holder.clickListener != null) {
            holder.clickListener.click(item);
        }
        new ArticleOpener(activity, item).open(item);
    }

    private static ArticleBvo articleOf(MixFeedItemBvo item) {
        if (item.getArticle() != null) {
            return item.getArticle();
        }
        return item.getSubject() != null ? item.getSubject().getArticleBvo() : null;
    }

    static String getTitle(MixFeedItemBvo item) {
        ArticleBvo article = articleOf(item);
        if (article != null && StringUtils.isNotEmpty(article.getTitle())) {
            return article.getTitle();
        }
        if (item.getSubject() != null && StringUtils.isNotEmpty(item.getSubject().getTitle())) {
            return item.getSubject().getTitle();
        }
        if (item.getResume() != null && StringUtils.isNotEmpty(item.getResume().getName())) {
            return item.getResume().getName();
        }
        return null;
    }

    static String getSummary(MixFeedItemBvo item) {
        ArticleBvo article = articleOf(item);
        if (article != null && StringUtils.isNotEmpty(article.getSummary())) {
            return article.getSummary();
        }
        return null;
    }
}
