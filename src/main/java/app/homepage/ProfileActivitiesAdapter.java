/*
 * Backs a profile page list in which row 0 is always the header view from the header callback and
 * each later row shows items[row-1] through one of eight holder types chosen by the item's type
 * string. Each time a row is bound, a view-event JSON record is queued under the key subFromId +
 * "_" + entity id. The first bind in the process creates a static Handler, which starts a Timer
 * that runs ReportTask every 8 seconds. Each run sends all queued records in one batch and moves
 * their keys into reportedIds. The timer stops once this instance has counted two empty runs.
 * Holder clicks come back through click, which reports a CLICK action with the same context and
 * entity fields.
 */
package app.homepage;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.jzvd.Jzvd;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.controller.AdminItemHolder;
import com.dormevio.zhiyue.android.controller.AgreeCommentHolder;
import com.dormevio.zhiyue.android.controller.AgreeHolder;
import com.dormevio.zhiyue.android.controller.ArticleItemHolder;
import com.dormevio.zhiyue.android.controller.BaseFeedHolder;
import com.dormevio.zhiyue.android.controller.CommentHolder;
import com.dormevio.zhiyue.android.controller.JobItemHolder;
import com.dormevio.zhiyue.android.controller.ServiceItemHolder;
import com.dormevio.zhiyue.android.controller.SubjectItemHolder;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NetworkUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.homepage.HomePageFeedAdapter;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.commen.CommonListController;
import com.dormevio.zhiyue.android.view.commen.FeedItemBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import tracking.EventLogger;

/**
 * 个人主页动态数据列表Adapter
 */
public class ProfileActivitiesAdapter extends BaseAdapter implements FeedItemBinder.ItemClickListener {
    public final LayoutInflater inflater;
    public Context context;
    /**
     * Supplies the view returned for row 0.
     */
    public PersonalHomePageHeaderView callback;
    /**
     * Rows 1..n map to this list. setItems clears and refills it in place, so it must be mutable.
     */
    public List<MixFeedItemBvo> items;
    public User user;
    public boolean isMe;
    public HomePageFeedAdapter.Callback listener;
    /**
     * Overwritten by every getItemViewType call with the last item index it looked up.
     */
    public int itemIndex;

    /**
     * Sent as sub_from_id and used as the prefix of every cache key, so keys built before
     * setSubFromId start with just "_".
     */
    public String subFromId = "";

    public ReportTask reportTask;
    public Timer timer;
    // 记录未上报的数据
    public Map<String, JSONObject> pendingReports = new ConcurrentHashMap<>();
    /**
     * Nothing removes entries, so a key sent once is never queued again by this adapter.
     */
    public List<String> reportedIds = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Stays -1 until this instance creates the shared handler. After that it counts empty timer
     * runs, and the run after it reaches 2 shuts reporting down.
     */
    public int pollCount = -1;
    /**
     * Static, so there is one per process across all adapters. Null means no reporting loop is
     * running, and it is read and written only under the class lock.
     */
    public static Handler sharedHandler;
    public static String logTag = "UxPersonalHomePageActivitiesAdapter";

    /**
     * Only stores references; reporting starts on the first bound row, not here.
     */
    public ProfileActivitiesAdapter(final Context context, final List<MixFeedItemBvo> items, final PersonalHomePageHeaderView callback, final User user, final boolean isMe) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.user = user;
        this.isMe = isMe;
        this.callback = callback;
    }

    @Override
    public void click(MixFeedItemBvo mixFeedItemBvo) {
        if (mixFeedItemBvo == null) {
            return;
        }

        try {
            JSONObject context = new JSONObject();
            context.putOpt("page", this.isMe ? "PERSONAL_PAGE" : "AUTHOR_PAGE");
            context.putOpt("from_id", "-999");
            context.putOpt("sub_from_id", subFromId);
            context.putOpt("action_src", "ACTIONSRC_UNKNOWN");

            JSONObject entities = new JSONObject();
            JSONObject entity = new JSONObject();
            // Ticket and local-service items both report as COUPON using the coupon's id; every
            // other type reports its item id as DOC.
            if ("profileTickets".equals(mixFeedItemBvo.getType())) {
                entity.putOpt("type", "COUPON");
                entity.putOpt("id", mixFeedItemBvo.getCouponFromB().getId());
            } else if ("profileLocalServices".equals(mixFeedItemBvo.getType())) {
                entity.putOpt("type", "COUPON");
                entity.putOpt("id", mixFeedItemBvo.getCouponFromB().getId());
            } else {
                entity.putOpt("type", "DOC");
                entity.putOpt("id", mixFeedItemBvo.getItemId());
            }
            entities.putOpt("OnlineEntityId", entity);

            entity = new JSONObject();
            entity.putOpt("pos", "-1");
            // pos_x is the index into items stamped by getView, not the list row: the item on row
            // 3 gives pos_x 2.
            entity.putOpt("pos_x", mixFeedItemBvo.getPostion());
            entity.putOpt("pos_y", "-1");
            entities.putOpt("OnlinePosition", entity);

            EventLogger.reportAction("CLICK", context, entities);

        } catch (Exception e) {
            Logger.d(logTag, "click ReportUtils.report error ", e);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Type 0 occurs only at position 0, so the header bypasses holder recycling.
        final int type = getItemViewType(position);
        if (type == 0) {
            //第一個位置添加headView
            return callback.getHeaderView();
        }

        // A recycled view is reused only if its tag is the holder class for this type. Otherwise a
        // new one is built. Type -1 yields a tagless View, so nothing is bound to it.
        if (view == null || view.getTag() == null || !isHolderOf(view.getTag(), type)) {
            view = createHolder(type);
        }

        BaseFeedHolder holder = (BaseFeedHolder) view.getTag();
        if (holder != null) {
            // Minus one because the header takes row 0: row 1 shows items[0].
            MixFeedItemBvo item = items.get(position - 1);
            item.setPostion(position - 1);
            item.setFrom("profile");
            item.isFromProfile = true;
            // prepare runs before bind on every reuse, since a recycled holder still carries the
            // previous item.
            holder.prepare(context, user);
            holder.bind(context, item, user);

            // Runs on every bind; duplicate keys are filtered inside, so scrolling back over a row
            // adds nothing.
            commitViewData(item);
        }

        return view;
    }

    /**
     * 提交数据
     */
    public final void commitViewData(MixFeedItemBvo mixFeedItemBvo) {
        try {
            synchronized (ProfileActivitiesAdapter.class) {
                if (sharedHandler == null) {
                    sharedHandler = new Handler();
                    sharedHandler.post(reportRunnable);
                    pollCount = 0;
                }
            }

            if (items != null) {
                long currentTime = System.currentTimeMillis();
                int connectedType = NetworkUtils.getNetworkType(context);

                String id;
                JSONObject context = new JSONObject();
                context.putOpt("page", this.isMe ? "PERSONAL_PAGE" : "AUTHOR_PAGE");
                context.putOpt("from_id", "-999");
                context.putOpt("sub_from_id", subFromId);
                context.putOpt("action_src", "ACTIONSRC_UNKNOWN");

                JSONObject entities = new JSONObject();
                JSONObject entity = new JSONObject();
                if ("profileTickets".equals(mixFeedItemBvo.getType())) {
                    entity.putOpt("type", "COUPON");
                    id = mixFeedItemBvo.getCouponFromB().getId();
                    entity.putOpt("id", id);
                } else if ("profileLocalServices".equals(mixFeedItemBvo.getType())) {
                    entity.putOpt("type", "COUPON");
                    id = mixFeedItemBvo.getCouponFromB().getId();
                    entity.putOpt("id", id);
                } else {
                    entity.putOpt("type", "DOC");
                    id = mixFeedItemBvo.getItemId();
                    entity.putOpt("id", id);
                }
                entities.putOpt("OnlineEntityId", entity);

                entity = new JSONObject();
                entity.putOpt("pos", "-1");
                entity.putOpt("pos_x", mixFeedItemBvo.getPostion());
                entity.putOpt("pos_y", "-1");
                entities.putOpt("OnlinePosition", entity);

                JSONObject ei = new JSONObject();
                ei.putOpt("action", "RVIEW");
                ei.putOpt("context", context);
                ei.putOpt("entities", entities);

                JSONObject jsonObject = new JSONObject();
                // ct is the bind time in milliseconds as a string; net is the value from
                // NetworkUtils.getNetworkType.
                jsonObject.putOpt("ct", String.valueOf(currentTime));
                jsonObject.putOpt("net", String.valueOf(connectedType));
                jsonObject.putOpt("rs", "ori");
                jsonObject.putOpt("eid", "10024");
                jsonObject.putOpt("et", "0");
                jsonObject.putOpt("ei", ei);

                // Example: subFromId "abc" and entity id "42" give the key "abc_42".
                String cacheId = subFromId + "_" + id;
                // 新增数据，避免重复上报记录
                if (!reportedIds.contains(cacheId) && !pendingReports.containsKey(cacheId)) {
                    pendingReports.put(cacheId, jsonObject);
                }
            }
        } catch (Exception e) {
            // Errors are logged only, and the row stays displayed.
            Logger.d(getTag(), "commitData  error " + e);
        }
    }

    /**
     * 启动定时上报任务
     */
    public Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                reportTask = new ReportTask();
                timer = new Timer();
                timer.schedule(reportTask, 0, 8 * 1000);
            } catch (Exception e) {
                Logger.d(getTag(), "Runnable taske run error " + e);
            }
        }
    };

    /**
     * 定时提交数据
     */
    public class ReportTask extends TimerTask {
        @Override
        public void run() {
            try {
                if (pollCount < 2) {
                    if ((getPendingReports(ProfileActivitiesAdapter.this) != null && getPendingReports(ProfileActivitiesAdapter.this).size() > 0)) {
                        JSONArray jsonArray = new JSONArray();
                        List<String> sentKeys = new ArrayList<>();
                        // Iteration over a ConcurrentHashMap is weakly consistent, so records
                        // added during the loop may or may not be in this batch.
                        for (Map.Entry entry : (Set<Map.Entry>) getPendingReports(ProfileActivitiesAdapter.this).entrySet()) {
                            // Keys enter reportedIds before the send, so commitViewData stops
                            // queuing them from this point on.
                            getReportedIds(ProfileActivitiesAdapter.this).add((String) entry.getKey());
                            sentKeys.add((String) entry.getKey());
                            jsonArray.put(entry.getValue());
                        }
                        new EventReporter().reportViewEvents(jsonArray.toString());
                        // 上报后清空上报数据记录，
                        getPendingReports(ProfileActivitiesAdapter.this).keySet().removeAll(sentKeys);
                        Logger.d(getTag(), "MyTimerTask 成功上报");
                        // Returns without touching pollCount, so a run that sends data does not
                        // count toward shutdown.
                        return;
                    } else {
                        // Empty runs add up over the timer's life: after two of them, the third
                        // run takes the shutdown branch.
                        pollCount++;
                    }
                } else {
                    // Cancels the timer and clears the shared handler under the class lock, so the
                    // next commitViewData from any adapter starts a new loop.
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (reportTask != null) {
                        reportTask = null;
                    }
                    synchronized (ProfileActivitiesAdapter.class) {
                        sharedHandler.removeCallbacksAndMessages(null);
                        sharedHandler = null;
                    }
                }
            } catch (Exception e) {
                Logger.d(getTag(), "ee=" + e);
            }
        }
    }

    /**
     * Maps a view type to its layout and holder, and each holder routes clicks back to this
     * adapter's click. Types 2, 4 and 5 share the comment layout. Types 1, 3, 6, 7 and 8 cast
     * context to Activity, so the adapter must be built with an Activity. Any other type,
     * including -1, gets a blank View.
     */
    public final View createHolder(final int type) {
        View view = null;
        CommonListController.ItemHolder holder = null;

        switch (type) {
            case 2:
                view = inflater.inflate(R.layout.layout_ux_item_list_comment, null);
                CommentHolder aholder = new CommentHolder(view);
                aholder.setOnItemClickListener(this);
                holder = aholder;

                break;

            case 4:
                view = inflater.inflate(R.layout.layout_ux_item_list_comment, null);
                AgreeHolder bholder = new AgreeHolder(view);
                bholder.setOnItemClickListener(this);
                holder = bholder;
                break;

            case 5:
                view = inflater.inflate(R.layout.layout_ux_item_list_comment, null);
                AgreeCommentHolder agreeCommentHolder = new AgreeCommentHolder(view);
                agreeCommentHolder.setOnItemClickListener(this);

                holder = agreeCommentHolder;
                break;

            case 1:
                view = inflater.inflate(R.layout.layout_ux_item_list_my_posts, null);
                ArticleItemHolder itemHolder = new ArticleItemHolder(view, (Activity) context);
                itemHolder.setOnItemClickListener(this);
                holder = itemHolder;
                break;

            case 6:
                view = inflater.inflate(R.layout.layout_ux_my_item_list_service, null);
                ServiceItemHolder serviceItemHolder = new ServiceItemHolder(view, (Activity) context);
                serviceItemHolder.setOnItemClickListener(this);
                holder = serviceItemHolder;
                break;

            case 7:
                view = inflater.inflate(R.layout.layout_ux_my_job_list_item, null);
                JobItemHolder jobItemHolder = new JobItemHolder(view, (Activity) context);
                jobItemHolder.setOnItemClickListener(this);
                holder = jobItemHolder;
                break;

            case 3:
                view = inflater.inflate(R.layout.layout_ux_my_item_list_subject, null);
                SubjectItemHolder subjectItemHolder = new SubjectItemHolder(view, (Activity) context);
                subjectItemHolder.setOnItemClickListener(this);
                holder = subjectItemHolder;
                break;
            case 8:
                view = inflater.inflate(R.layout.layout_ux_my_admin_item, null);
                AdminItemHolder adminItemHolder = new AdminItemHolder(view, (Activity) context);
                adminItemHolder.setOnItemClickListener(this);
                holder = adminItemHolder;

                break;

            default:
                view = new View(context);
                break;

        }

        // getView reads the holder back from this tag. A null tag marks a view that nothing is
        // bound to.
        view.setTag(holder);
        return view;
    }

    /**
     * A null list is ignored. The list given to the constructor is the one emptied and refilled,
     * so its other holders see the change.
     */
    public void setItems(List<MixFeedItemBvo> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Releases all Jzvd video players before the rows rebind.
        Jzvd.releaseAllVideos();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Plus one for the header, so a null or empty list still yields one row.
        return (items != null ? items.size() : 0) + 1;
    }

    @Override
    public int getViewTypeCount() {
        // Must be larger than the biggest type returned, which is 8.
        return 11;
    }

    @Override
    public Object getItem(int position) {
        // Row 0 is the header, so it returns null, as do all rows when items is null.
        if (items != null && position > 0) {
            return items.get(position - 1);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable across setItems.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }

        itemIndex = position - 1;
        MixFeedItemBvo mixFeedItemBvo = items.get(itemIndex);

        // A null item gives a null type and therefore -1.
        String listItemType = mixFeedItemBvo == null ? null : mixFeedItemBvo.getType();

        // "article" and "articleNew" share the article holder.
        if (StringUtils.isEqual(listItemType, "article")) {
            return 1;
        } else if (StringUtils.isEqual(listItemType, "articleNew")) {
            return 1;
        } else if (StringUtils.isEqual(listItemType, "comment")) {
            return 2;
        } else if (StringUtils.isEqual(listItemType, "agree")) {
            return 4;
        } else if (StringUtils.isEqual(listItemType, "subjectArticle")) {
            return 3;
        } else if (StringUtils.isEqual(listItemType, "agreeComment")) {
            return 5;
        } else if (StringUtils.isEqual(listItemType, "profileLocalServices")) {
            return 6;
        } else if (StringUtils.isEqual(listItemType, "job")) {
            return 7;
        } else if (StringUtils.isEqual(listItemType, "ITEM_TYPE_PROFILE_ADMIN_MY_JOB")) {
            return 8;
        }
        // -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so the list does not recycle these rows.
        return -1;
    }

    /**
     * False for types 0 and -1 and for any null tag, which makes getView build a new view.
     */
    public final boolean isHolderOf(final Object tag, final int type) {
        return type == 1 && tag instanceof ArticleItemHolder ||

                type == 4 && tag instanceof AgreeHolder ||

                type == 2 && tag instanceof CommentHolder ||

                type == 3 && tag instanceof SubjectItemHolder ||

                type == 5 && tag instanceof AgreeCommentHolder ||

                type == 6 && tag instanceof ServiceItemHolder ||

                type == 7 && tag instanceof JobItemHolder ||

                type == 8 && tag instanceof AdminItemHolder;
    }

    public void setListener(HomePageFeedAdapter.Callback listener) {
        this.listener = listener;
    }

    public void setSubFromId(String subFromId) {
        this.subFromId = subFromId;
    }

    public void setUser(User user) {
        this.user = user;
    }


    /**
     * Static accessors that expose instance state to callers holding an adapter reference.
     */
    public static ReportTask getReportTask(ProfileActivitiesAdapter instance) {
        return instance.reportTask;
    }

    public static ReportTask setReportTask(ProfileActivitiesAdapter instance, ReportTask newValue) {
        return (instance.reportTask = newValue);
    }

    public static Timer getTimer(ProfileActivitiesAdapter instance) {
        return instance.timer;
    }

    public static Timer setTimer(ProfileActivitiesAdapter instance, Timer newValue) {
        return (instance.timer = newValue);
    }

    public static String getTag() {
        return logTag;
    }

    public static int getPollCount(ProfileActivitiesAdapter instance) {
        return instance.pollCount;
    }

    /**
     * Returns the count as it was before the increment.
     */
    public static int incrementPollCount(ProfileActivitiesAdapter instance) {
        return instance.pollCount++;
    }

    /**
     * Returns a raw Map, which ReportTask iterates with unchecked casts.
     */
    public static Map getPendingReports(ProfileActivitiesAdapter instance) {
        return instance.pendingReports;
    }

    public static List getReportedIds(ProfileActivitiesAdapter instance) {
        return instance.reportedIds;
    }

}
