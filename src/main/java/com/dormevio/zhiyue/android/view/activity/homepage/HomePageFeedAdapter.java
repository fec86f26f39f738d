/*
 * Feeds a ListView for a personal home page: row 0 is a header view from
 * PersonalHomePageHeaderView, and each later row shows one MixFeedItemBvo, so list position p maps
 * to items index p - 1. getItemViewType turns each item's type string into a numeric view type.
 * createViewForType inflates the layout for that type and stores the matching holder in the view's
 * tag, and isViewOfType decides whether a recycled row can be reused. getView then binds the item
 * through that holder. Every data change releases all Jzvd video players before the list redraws.
 */
package com.dormevio.zhiyue.android.view.activity.homepage;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.jzvd.Jzvd;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.controller.AgreeCommentViewHolder;
import com.dormevio.zhiyue.android.controller.AgreeViewHolder;
import com.dormevio.zhiyue.android.controller.BaseFeedHolder;
import com.dormevio.zhiyue.android.controller.CommentViewHolder;
import com.dormevio.zhiyue.android.controller.MyPostsViewHolder;
import com.dormevio.zhiyue.android.controller.SubjectViewHolder;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.CommonListController;
import com.dormevio.zhiyue.android.view.navigation.LocalServicesViewHolder;
import com.dormevio.zhiyue.android.view.navigation.SellItemsViewHolder;
import com.dormevio.zhiyue.android.view.navigation.TicketsViewHolder;

import java.util.List;

import app.homepage.PersonalHomePageHeaderView;

public class HomePageFeedAdapter extends BaseAdapter {
    /**
     * Passed to the holders in prepare and bind on every getView, so a value set through setUser
     * takes effect on the next redraw.
     */
    public User user;
    public PersonalHomePageHeaderView headerView;
    /**
     * Kept by reference and mutated in place by replaceItems, so the list given to the constructor
     * is shared with the caller.
     */
    public List<MixFeedItemBvo> items;
    public Context context;
    public final LayoutInflater inflater;
    /**
     * Data index (list position minus one) of the row last typed by getItemViewType; each call
     * overwrites it, and getView computes position - 1 on its own instead of reading it.
     */
    public int position;

    /**
     * Receives retry requests from the local-services row, so it should be set through setCallback
     * before such a row can retry.
     */
    public Callback callback;

    public HomePageFeedAdapter(Context context, List<MixFeedItemBvo> items,
                               PersonalHomePageHeaderView headerView, User user) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.user = user;
        this.headerView = headerView;
    }

    /**
     * Builds a fresh row for a type returned by getItemViewType and stores its holder in the
     * view's tag, which getView reads and isViewOfType checks on reuse. Types 6 to 8 cast the
     * context to Activity, so the adapter must be built with an Activity for those rows.
     */
    public final View createViewForType(int type) {
        CommonListController.ItemHolder holder = null;
        View view = null;

        switch (type) {
            case 1:
                view = inflater.inflate(
                        cn.dorvavia.R.layout.layout_item_list_my_posts, null);
                holder = new MyPostsViewHolder(view);
                break;
            // Types 2, 4 and 5 inflate the same comment layout but attach different holders, so
            // only the holder class tells these rows apart.
            case 2:
                // 回复文章
                view = inflater.inflate(
                        cn.dorvavia.R.layout.layout_item_list_comment, null);
                holder = new CommentViewHolder(view);
                break;
            case 3:
                view = inflater
                        .inflate(cn.dorvavia.R.layout.layout_item_list_subject, null);
                holder = new SubjectViewHolder(view);
                break;
            case 4:
                // 点赞文章
                view = inflater.inflate(
                        cn.dorvavia.R.layout.layout_item_list_comment, null);
                holder = new AgreeViewHolder(view);
                break;
            case 5:
                // 点赞回复
                view = inflater.inflate(
                        cn.dorvavia.R.layout.layout_item_list_comment, null);
                holder = new AgreeCommentViewHolder(view);
                break;
            case 6:
                // 同城服务列表
                view = inflater.inflate(R.layout.layout_multi_local_service_list, null);
                LocalServicesViewHolder lvh = new LocalServicesViewHolder(view, (Activity) context);
                holder = lvh;
                lvh.setUser(user);
                // A retry tap on this row goes to whatever Callback the adapter holds at the time
                // of the tap, not the one held when the row was built.
                lvh.setListener(new LocalServicesViewHolder.Listener() {
                    @Override
                    public void onRetry() {
                        HomePageFeedAdapter.this.callback.onRetry();
                    }
                });
                break;
            case 7:
                // 券
                view = inflater.inflate(R.layout.layout_multi_ticket_list, null);
                TicketsViewHolder lth = new TicketsViewHolder(view, (Activity) context);
                holder = lth;
                lth.setUser(user);
                break;
            case 8:
                // 售卖
                view = inflater.inflate(R.layout.layout_multi_sell_list, null);
                SellItemsViewHolder slh = new SellItemsViewHolder(view, (Activity) context);
                holder = slh;
                slh.setUser(user);
                break;
            default:
                // 未知类型：使用空视图
                view = new View(context);
                break;
        }
        view.setTag(holder);
        return view;
    }

    /**
     * Returns true only when the tag's holder class matches the type. For example, a
     * comment-layout view holding a CommentViewHolder fits type 2 but not type 4. A null tag, type
     * 0 or type -1 always gives false.
     */
    public final boolean isViewOfType(Object tag, int type) {
        return ((type == 1 && tag instanceof MyPostsViewHolder)
                || (type == 4 && tag instanceof AgreeViewHolder)
                || (type == 2 && tag instanceof CommentViewHolder)
                || (type == 3 && tag instanceof SubjectViewHolder)
                || (type == 5 && tag instanceof AgreeCommentViewHolder)
                || (type == 6 && tag instanceof LocalServicesViewHolder)
                || (type == 8 && tag instanceof SellItemsViewHolder)
                || (type == 7 && tag instanceof TicketsViewHolder));
    }

    /**
     * A null argument leaves the current data untouched; otherwise the new contents are copied
     * into the existing list and the list redraws.
     */
    public void replaceItems(List<MixFeedItemBvo> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Stays -1 when the item is null or its type string matches none of the cases below.
        int viewType = -1;

        if (position == 0) {// 头部
            viewType = 0;
            return viewType;
        }

        this.position = position - 1;

        // 根据不同的Item类型，展示不同的视图
        String type = items.get(this.position) == null ? null : items.get(this.position).getType();

        if (StringUtils.isEqual(type, "article")) {
            viewType = 1;// 文章
        } else if (StringUtils.isEqual(type, "articleNew")) {
            viewType = 1;// 文章
        } else if (StringUtils.isEqual(type, "comment")) {
            viewType = 2;// 回复其他文章
        } else if (StringUtils.isEqual(type, "agree")) {
            viewType = 4;// 赞文章
        } else if (StringUtils.isEqual(type, "subjectArticle")) {
            viewType = 3;// 上热门文章
        } else if (StringUtils.isEqual(type, "agreeComment")) {
            viewType = 5;// 赞评论
        } else if (StringUtils.isEqual(type, "profileSellItems")) {
            viewType = 8; // 二手交易列表
        } else if (StringUtils.isEqual(type, "profileLocalServices")) {
            viewType = 6; // 本地服务列表
        } else if (StringUtils.isEqual(type, "profileTickets")) {
            viewType = 7; // 券列表
        }

        return viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;

        int type = getItemViewType(position);

        // The header view is returned as it is, ignoring convertView, and is never tagged or
        // bound.
        if (type == 0) {
            // 显示头部
            view = headerView.getHeaderView();
            return view;
        }

        // A recycled view is reused only if its holder matches the wanted type; otherwise a new
        // one is built, so an item is never bound to a holder of another type.
        if (convertView == null || convertView.getTag() == null
                || !isViewOfType(convertView.getTag(), type)) {
            view = createViewForType(type);
        } else {
            view = convertView;
        }

        BaseFeedHolder holder = (BaseFeedHolder) view.getTag();

        // The holder is null for unknown types, whose bare View carries no holder.
        if (holder != null) {
            MixFeedItemBvo item = items.get(position - 1);
            int post = position - 1;
            // The item gets its data index and a profile origin before prepare and bind, so the
            // holder sees these values while binding.
            item.setPostion(post);
            item.setFrom("profile");
            item.isFromProfile = true;
            holder.prepare(context, user);
            holder.bind(context, item, user);
        }

        return view;
    }

    /**
     * Stops any playing Jzvd video before rows are rebuilt, since a row can be rebound to a
     * different item.
     */
    @Override
    public void notifyDataSetChanged() {
        Jzvd.releaseAllVideos();
        super.notifyDataSetChanged();
    }

    public interface Callback {
        void onRetry();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public int getCount() {
        // One more than the item count, to make room for the header row; with a null list only the
        // header is shown.
        return items != null ? items.size() + 1: 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the header and yields null, as does a null list.
        return items != null && position > 0 ? items.get(position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Covers the types 0 to 8 that getItemViewType returns.
     */
    @Override
    public int getViewTypeCount() {
        return 10;
    }
}
