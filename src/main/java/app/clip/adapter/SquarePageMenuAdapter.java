/*
 * Builds and caches the menu cells of one section from a SquareDataSource; each cell is a fifth of
 * the screen width less 56 dp. On a cache miss, getView builds a cell through createItemView and
 * keeps it under its id#position key until notifyDataSetChanged recycles and drops all cached
 * cells. A click on a cell runs the menu callback, posts a sticky TimedPair, submits a view
 * statistic and sends a click report. reportClipClick builds that report in the four stat beans,
 * which resetStatData renews for each report.
 */
package app.clip.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import badge.BadgeHelper;
import clipholder.ClipViewHolder;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSTBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.LogUtil;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.utils.TextLimitUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.ayncio.ViewClipCommiter;
import com.google.gson.Gson;

import imageloader.AppImageLoader;
import io.rong.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.live.model.TimedPair;
import menu.MenuActionHandler;
import menu.MenuActionListener;
import menu.SquareDataSource;

/**
 * Grid of menu clips for one section. It keeps one cached view per clip id and position, and the
 * content width is split into five columns.
 */
public class SquarePageMenuAdapter extends BaseAdapter {
    public final String logTag = "SquarePageMenuAdapter";
    public final HashMap<String, View> viewCache = new HashMap<>(7);
    public SquareDataSource dataSource;
    public int sectionIndex;
    public Activity activity;
    public LayoutInflater inflater;
    public MenuActionListener menuCallback;
    public ZhiyueModel model;
    /**
     * Working beans for one click report; resetStatData replaces them each time, so no value from
     * an earlier click is sent again.
     */
    public EiDataBean clipData;
    public EiSourceBean sourceData;
    public EiSTBean statData;
    public EventInfoBean eventInfo;

    public int itemWidth;
    public int contentWidth;

    public final void resetStatData() {
        clipData = null;
        clipData = new EiDataBean();
        sourceData = null;
        sourceData = new EiSourceBean();
        statData = null;
        statData = new EiSTBean();
        eventInfo = null;
        eventInfo = new EventInfoBean();
    }

    public final View createItemView(final ClipMeta clip, final int position) {
        // Inflation sits outside the try, so a view is returned whenever inflation succeeds; a
        // failure while binding is logged and leaves a partly filled cell.
        View view = inflater.inflate(R.layout.square_page_menu_new_grid_item, null);
        try {
            ClipViewHolder holder = new ClipViewHolder();
            holder.columnType = clip.getColumnType();
            if (holder.columnType == 100) {
                holder.columnType = 12;
            }
            holder.icon = (ImageView) view.findViewById(R.id.nav_grid_item_img);
            holder.name = (TextView) view.findViewById(R.id.nav_grid_clip_name);
            holder.desc = (TextView) view.findViewById(R.id.nav_grid_clip_desc);
            holder.itemRoot = view.findViewById(R.id.nav_grid_item);
            holder.headgear = (ImageView) view.findViewById(R.id.iv_left_hg);
            holder.cueRound = (ImageView) view.findViewById(R.id.cue_round);
            holder.meta = clip;

            // 设置菜单默认宽度
            holder.itemRoot.getLayoutParams().width = itemWidth;
            holder.name.setText(clip.getName());

            AppImageLoader.getInstance().displayImage(
                    clip.getImage(),
                    holder.icon, AppImageLoader.getDefaultOptions());

            if (StringHelper.isNotBlank(clip.getHeadgearImageId())) {
                holder.headgear.setVisibility(View.VISIBLE);
                AppImageLoader.getInstance().displaySizedImage(
                        holder.headgear, clip.getHeadgearImageId(), 0,
                        0, null, null);
            } else {
                holder.headgear.setVisibility(View.GONE);
                // Here the badge depends on the clip's own getShowRed() value, and only when no
                // headgear image is shown.
                if (clip.getShowRed() == 1) {
                    BadgeHelper.showBadge(activity, (ViewGroup) view, clip);
                }
            }
            view.setTag(holder);

            // The listener captures this clip and position, so a cached cell keeps reporting them
            // until it is rebuilt.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled views ignore clicks.
                    if (!v.isEnabled()) {
                        return;
                    }
                    TextLimitUtils.preventRepeatClick(v);
                    ZhiyueApplication.getInstance().getDataStatistic().setCurrentSq("sq_article", clip.getItemId());
                    MenuActionListener listener = menuCallback;
                    // The request codes are set on the handler before onClipClick, so the action
                    // it starts uses them.
                    if (listener instanceof MenuActionHandler) {
                        ((MenuActionHandler) listener).setBindRequestCode(201);
                        ((MenuActionHandler) listener).setServiceRequestCode(200);
                    }

                    // The older sticky TimedPair is removed first, so only this clip's pair stays
                    // for later subscribers.
                    EventBus.getDefault().removeStickyEvent(TimedPair.class);
                    EventBus.getDefault().postSticky(new TimedPair("kingkong",clip.getId()));
                    menuCallback.onClipClick(
                            clip, true);
                    StatisticalUtil.submit(
                            new ViewClipCommiter
                                    .ClipEvent(
                                    ViewClipCommiter.ClipLoc.DISTRICT_MENU, clip));

                    // 数据统计
                    boolean clipModified = model.getAppCountsManager
                            ().isCtimeClipModified(clip.getId());
                    reportClipClick(clip.getId(), position, StringHelper.isNotBlank
                            (clip.getHeadgearImageId()), clipModified);
                }
            });
            BitmapRecycler.register(view);
            // The tag ends as the clip id string, replacing the holder set above, so code reading
            // this view's tag gets the id.
            view.setTag(clip.getId());
        } catch (Exception e) {
            LogUtil.error(logTag, "createItemView error ", e);
        }
        return view;
    }

    /**
     * Fills fresh stat beans and sends them as JSON. Badge is 2 with a headgear, else 1 when the
     * clip's ctime was modified, else 0; e.g. no headgear but a modified ctime gives 1. Ab is 1
     * only when isBadgeAbtest() returns 2.
     */
    public final void reportClipClick(String clipId, int position, boolean hasHeadgear, boolean ctimeModified) {
        resetStatData();
        sourceData.setCe("clipIcon");
        sourceData.setPage("home");
        sourceData.setIndex(sectionIndex + "");
        sourceData.setPos(position + "");
        eventInfo.setS(sourceData);
        clipData.setClipId(clipId);
        clipData.setBadge(hasHeadgear ? "2" : (ctimeModified ? "1" : "0")); // 角标
        clipData.setAb(model.isBadgeAbtest() == 2 ? "1" : "0"); // 是否需要AB
        // 测试角标
        eventInfo.setD(clipData);
        statData.setClick("15");
        eventInfo.setSt(statData);
        eventInfo.setTo("yd");
        Gson gson = new Gson();
        EventReporter reporter = new EventReporter();
        reporter.report("1", "10015",
                gson.toJson(eventInfo));
    }

    public SquarePageMenuAdapter(Activity activity, MenuActionListener listener,
                                 SquareDataSource dataSource, int sectionIndex) {
        this.activity = activity;
        this.menuCallback = listener;
        // The model is read once here; clicks later use it for the ctime check, and reports use it
        // for isBadgeAbtest().
        this.model = ZhiyueApplication.getInstance().getZhiyueModel();
        inflater = activity.getLayoutInflater();
        this.dataSource = dataSource;
        this.sectionIndex = sectionIndex;
        // Example: a 1080 px wide screen at density 3 loses 168 px for the 56 dp, which gives
        // contentWidth 912 and itemWidth 182, the integer fifth.
        contentWidth = DensityUtils.getScreenWidth(activity) - DensityUtils
                .dp2px(activity, 56.0F);
        itemWidth = contentWidth / 5;
    }

    @Override
    public int getCount() {
        // A missing data source counts as an empty section.
        return dataSource == null ? 0 : dataSource.getCount(sectionIndex);
    }

    @Override
    public Object getItem(int position) {
        return dataSource == null ? null : dataSource.getClip(sectionIndex, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // dataSource has to be set by the time cells are requested, since it is read here without
        // the check getCount makes.
        ClipMeta clipMeta = dataSource.getClip(sectionIndex, position);

        // A cached view is returned as first built; data changes need notifyDataSetChanged. A clip id
        // that repeats gets its own view at each position.
        String key = clipMeta.getId() + "#" + position;
        View view = viewCache.get(key);

        if (view != null) {
            return view;
        }

        // convertView is never reused; each new cell comes from createItemView.
        view = createItemView(clipMeta, position);
        BitmapRecycler.register(view);
        viewCache.put(key, view);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Recycles each cached cell's bitmaps; clearing the entry set then empties viewCache, so
        // every cell is rebuilt on the next getView.
        Set<Map.Entry<String, View>> entries = viewCache.entrySet();
        for (Map.Entry<String, View> entry : entries) {
            BitmapRecycler.recycle(entry.getValue());
        }
        entries.clear();
        super.notifyDataSetChanged();
    }

}
