/*
 * Backs a profile feed list whose first row is a header view supplied by CorporateHomeHeaderView
 * and whose remaining rows show the feed items one position lower. Each item's type string is
 * mapped to a view-type code, createView inflates the matching layout and holder for a code, and
 * matchesViewType decides whether a recycled row can be reused for it. getItemViewType stores the
 * item index in currentPosition, which createView then hands to forum holders, so getView always
 * asks for the type before creating a view. Actions from post, rim, shop and service rows are
 * forwarded to the ItemActionListener, and several holders receive the profile's uid.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.jzvd.Jzvd;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporateProfile;
import com.dormevio.zhiyue.android.controller.AgreeCommentViewHolder;
import com.dormevio.zhiyue.android.controller.AgreeViewHolder;
import com.dormevio.zhiyue.android.controller.BaseFeedHolder;
import com.dormevio.zhiyue.android.controller.CommentViewHolder;
import com.dormevio.zhiyue.android.controller.PostViewHolder;
import com.dormevio.zhiyue.android.controller.SubjectViewHolder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.localservice.ServiceItemViewHolder;
import com.dormevio.zhiyue.android.view.activity.order.ShopItemViewHolder;
import com.dormevio.zhiyue.android.view.activity.tickets.TicketViewHolder;
import com.dormevio.zhiyue.android.view.activity.vip.RimItemViewHolder;
import com.dormevio.zhiyue.android.view.navigation.JobItemViewHolder;
import com.dormevio.zhiyue.android.view.navigation.MyJobViewHolder;

import forum.ForumItemViewHolder;

import java.util.List;

public class ProfileFeedAdapter extends BaseAdapter {

    /**
     * Owns the view returned for row 0; the adapter returns it as is, without recycling.
     */
    public final CorporateHomeHeaderView header;

    /**
     * Item index of the row last passed to getItemViewType; createView reads it for forum holders.
     */
    public int currentPosition;

    public List<MixFeedItemBvo> items;

    /**
     * Must be non-null before any post, ticket, job, forum, rim or shop row is created, since
     * createView reads its uid.
     */
    public VoCorporateProfile profile;

    public Context context;
    public ItemActionListener listener;
    public final LayoutInflater inflater;


    /**
     * Picks the job layout and holder for type 7 rows: MyJobViewHolder when true,
     * JobItemViewHolder when false.
     */
    public boolean myJobMode;

    public ProfileFeedAdapter(Context context, List<MixFeedItemBvo> items, CorporateHomeHeaderView header, VoCorporateProfile profile, boolean myJobMode) {
        this.context = context;
        this.items = items;
        this.profile = profile;
        this.inflater = LayoutInflater.from(context);
        this.header = header;
        this.myJobMode = myJobMode;
    }

    /**
     * Empties the shared list in place, leaving only the header row.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Null is ignored; otherwise the caller-shared list is refilled in place and the list redraws.
     */
    public void setItems(List<MixFeedItemBvo> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // One extra row for the header, so an empty or null list still yields 1, and three items
        // yield 4.
        int size = items != null ? items.size() : 0;
        return 1 + size;
    }

    @Override
    public Object getItem(int position) {
        // Shifts by one for the header: position 0 gives null and position 3 gives items.get(2).
        return items != null && position > 0 ? items.get(position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Codes 0 to 11: the header plus eleven item codes.
        return 12;
    }

    @Override
    public int getItemViewType(int position) {
        // position 0 is the header view
        if (position == 0) return 0;
        // Side effect relied on by createView for forum rows.
        currentPosition = position - 1;
        String type;
        if (null == items.get(currentPosition)) {
            type = null;
        } else {
            type = items.get(currentPosition).getType();
        }
        // Both article and articleNew map to 1 and share PostViewHolder.
        if (StringUtils.isEqual(type, "article")) {
            return 1;
        } else if (StringUtils.isEqual(type, "articleNew")) {
            return 1;
        } else if (StringUtils.isEqual(type, "comment")) {
            return 2;
        } else if (StringUtils.isEqual(type, "agree")) {
            return 4;
        } else if (StringUtils.isEqual(type, "subjectArticle")) {
            return 3;
        } else if (StringUtils.isEqual(type, "agreeComment")) {
            return 5;
        } else if (StringUtils.isEqual(type, "ticket")) {
            return 6;
        } else if (StringUtils.isEqual(type, "job")) {
            return 7;
        } else if (StringUtils.isEqual(type, "post")) {
            return 8;
        } else if (StringUtils.isEqual(type, "rim")) {
            return 9;
        } else if (StringUtils.isEqual(type, "shop")) {
            return 10;
        } else if (StringUtils.isEqual(type, "service")) {
            return 11;
        }
        // A null item or unknown type gives -1, the value AdapterView treats as
        // ITEM_VIEW_TYPE_IGNORE, and createView turns it into the invalid-item layout with no
        // holder.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);

        // The header view is returned regardless of convertView.
        if (itemViewType == 0) return header.getHeaderView();

        View itemView;
        // Reuse a recycled row only when its holder matches the code; otherwise create a new one.
        if (convertView != null && convertView.getTag() != null && matchesViewType(convertView.getTag(), itemViewType)) {
            itemView = convertView;
        } else {
            itemView = createView(itemViewType);
        }

        BaseFeedHolder vh = (BaseFeedHolder) itemView.getTag();
        // Invalid rows carry a null tag and are returned unbound.
        if (vh != null) {
            // Row positions are one ahead of item indices because of the header.
            MixFeedItemBvo item = items.get(position - 1);
            item.setPostion(position - 1);
            item.setFrom("profile");
            item.isFromProfile = true;
            // Clear before bind so a recycled holder drops what it showed for its previous item.
            vh.clear(context, null);
            vh.bind(context, item, null);
        }

        return itemView;
    }

    /**
     * Maps a view-type code to an inflated row with its holder set as the tag; codes 2, 4 and 5
     * share the comment layout but differ in holder.
     */
    public final View createView(int viewType) {

        View itemView = null;
        Object vh = null;
        switch (viewType) {
            case 1:
                itemView = inflater.inflate(R.layout.layout_item_list_posts, null);
                PostViewHolder articleHolder = new PostViewHolder(itemView);
                articleHolder.setProfileUid(profile.getUid());
                vh = articleHolder;
                break;
            case 4:
                itemView = inflater.inflate(R.layout.layout_item_list_comment, null);
                vh = new AgreeViewHolder(itemView);
                break;
            case 2:
                itemView = inflater.inflate(R.layout.layout_item_list_comment, null);
                vh = new CommentViewHolder(itemView);
                break;
            case 3:
                itemView = inflater.inflate(R.layout.layout_item_list_subject, null);
                vh = new SubjectViewHolder(itemView);
                break;
            case 5:
                itemView = inflater.inflate(R.layout.layout_item_list_comment, null);
                vh = new AgreeCommentViewHolder(itemView);
                break;
            case 6:
                itemView = inflater.inflate(R.layout.layout_my_ticket_list_item, null);
                TicketViewHolder ticketViewHolder = new TicketViewHolder(itemView);
                ticketViewHolder.setProfileUid(profile.getUid());
                vh = ticketViewHolder;
                break;
            case 7:
                if (myJobMode) {
                    itemView = inflater.inflate(R.layout.layout_my_job_list_item, null);
                    MyJobViewHolder myJobViewHolder = new MyJobViewHolder(itemView);
                    myJobViewHolder.setProfileUid(profile.getUid());
                    vh = myJobViewHolder;
                } else {
                    itemView = inflater.inflate(R.layout.layout_job_list_item, null);
                    JobItemViewHolder jobTicketViewHolder = new JobItemViewHolder(itemView);
                    jobTicketViewHolder.setProfileUid(profile.getUid());
                    vh = jobTicketViewHolder;
                }
                break;
            case 8:
                itemView = inflater.inflate(R.layout.forum_item_normal, null);
                // currentPosition here is the index set by the getItemViewType call that preceded
                // this creation.
                ForumItemViewHolder forumItemViewHolder = new ForumItemViewHolder(itemView, context, currentPosition);
                forumItemViewHolder.setListener(new ForumItemViewHolder.ForumItemListener() {
                    @Override
                    public void onItemAction(Article article, View view) {
                        // The listener field is read when the action fires, so setListener must
                        // have been called before a user acts on a post, rim, shop or service row.
                        listener.onPostAction(article, context, view);
                    }
                });
                forumItemViewHolder.setProfileUid(profile.getUid());
                vh = forumItemViewHolder;
                break;
            case 9:
                itemView = inflater.inflate(R.layout.sp_list_item, null);
                RimItemViewHolder rimItemViewHolder = new RimItemViewHolder(itemView, context);
                rimItemViewHolder.setListener(new RimItemViewHolder.RimItemListener() {
                    @Override
                    public void onItemAction(SpItem item, View view) {
                        listener.onRimAction(item, context, view);
                    }
                });
                rimItemViewHolder.setProfileUid(profile.getUid());
                vh = rimItemViewHolder;
                break;
            case 10:
                itemView = inflater.inflate(R.layout.shop_list_item, null);
                ShopItemViewHolder shopItemViewHolder = new ShopItemViewHolder(itemView);
                shopItemViewHolder.setListener(new ShopItemViewHolder.ShopItemListener() {
                    @Override
                    public void onItemAction(OrderItemMeta orderMeta, View view) {
                        listener.onShopAction(orderMeta, context, view);
                    }
                });
                shopItemViewHolder.setProfileUid(profile.getUid());
                vh = shopItemViewHolder;
                break;
            case 11:
                itemView = inflater.inflate(R.layout.local_service_item_layout, null);
                ServiceItemViewHolder serviceItemViewHolder = new ServiceItemViewHolder(itemView, context);
                serviceItemViewHolder.setListener(new ServiceItemViewHolder.ServiceItemListener() {
                    @Override
                    public void onItemAction(View view) {
                        listener.onServiceAction(view);
                    }
                });
                vh = serviceItemViewHolder;
                break;
            case -1:
                // No holder for invalid rows, so getView skips binding them.
                itemView = inflater.inflate(R.layout.feed_item_invalid, null);
                vh = null;
                break;
        }

        // Only codes -1 and 1 to 11 have a case; getView returns the header before reaching here
        // for 0.
        itemView.setTag(vh);
        return itemView;
    }

    /**
     * Type 7 also checks myJobMode, so a job row built for the other mode is never reused.
     */
    public final boolean matchesViewType(Object tag, int currentType) {
        return currentType == 1 && tag instanceof PostViewHolder
                || (currentType == 4 && tag instanceof AgreeViewHolder)
                || (currentType == 2 && tag instanceof CommentViewHolder)
                || (currentType == 3 && tag instanceof SubjectViewHolder)
                || (currentType == 5 && tag instanceof AgreeCommentViewHolder)
                || (currentType == 6 && tag instanceof TicketViewHolder)
                || (currentType == 7 && tag instanceof JobItemViewHolder && !myJobMode)
                || (currentType == 7 && tag instanceof MyJobViewHolder && myJobMode)
                || (currentType == 8 && tag instanceof ForumItemViewHolder)
                || (currentType == 9 && tag instanceof RimItemViewHolder)
                || (currentType == 10 && tag instanceof ShopItemViewHolder)
                || (currentType == 11 && tag instanceof ServiceItemViewHolder)
                || (currentType == -1 && tag instanceof AgreeCommentViewHolder);
    }

    @Override
    public void notifyDataSetChanged() {
        // Stops every Jzvd player before rows are rebound, so playback does not carry over to rows
        // showing other items.
        Jzvd.releaseAllVideos();
        super.notifyDataSetChanged();
    }

    /**
     * Implemented by the host to handle actions forwarded from post, rim, shop and service rows,
     * receiving the adapter's context alongside the holder's arguments.
     */
    public interface ItemActionListener {

        void onPostAction(Article article, Context context, View view);

        void onRimAction(SpItem spItem, Context context, View view);

        void onShopAction(OrderItemMeta orderItemMeta, Context context, View view);

        void onServiceAction(View view);

    }


}
