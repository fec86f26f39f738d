/*
 * Builds and caches one grid cell view per clip, leaving the clip source and icon sizing to
 * subclasses through getClipMeta and applyImageSize. On a cache miss, getView has createItemView
 * inflate the layout chosen from the clip's column type, show type and layout style. The size,
 * image and text binders then fill the ClipViewHolder stored as the view's tag, adjustItemLayout
 * sizes the cell, and a ClipClickListener is attached. Built views stay in viewCache until
 * notifyDataSetChanged recycles their bitmaps and empties both maps.
 */
package app.clip.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import badge.BadgeHelper;
import clipbinder.ClipImageBinder;
import clipbinder.ClipSizeBinder;
import clipbinder.ClipTextBinder;
import clipclick.ClipClickListener;
import clipconfig.ClipImageSize;
import clipconfig.ClipViewConfig;
import clipholder.ClipViewHolder;
import cliplayout.ClipLayoutResolver;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

import imageloader.AppImageLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * GridAdapter基类
 */
public abstract class BaseClipAdapter extends BaseAdapter {
    /**
     * Shared settings read on every build: inflater, context, item and image sizes, styles,
     * display mode, and the click handler with its source and extra.
     */
    public final ClipViewConfig viewConfig;
    /**
     * One view per clip id (and per position for repeated ids), kept until notifyDataSetChanged.
     * convertView is never reused.
     */
    public final HashMap<String, View> viewCache = new HashMap<>(7);
    /**
     * Position at which each cache key was first built; getView compares it with the requested
     * position to decide whether a clip id needs a per-position key.
     */
    private final HashMap<String, Integer> cachedPositions = new HashMap<>(7);
    /**
     * The callback, tag key and highlight flag are copied into each ClipClickListener when a view
     * is built, so the setters below only affect views built afterwards.
     */
    public ClipClickListener.ClipClickCallback clickListener;
    public String tagKey;
    public boolean highlighted = false;

    public BaseClipAdapter(ClipViewConfig config) {
        this.viewConfig = config;
    }

    public abstract ClipMeta getClipMeta(int position);

    public final View createItemView(ClipMeta clip) {
        ClipViewHolder holder = new ClipViewHolder();
        holder.columnType = clip.getColumnType();
        // Column type 100 gets the layout and binding of type 12.
        if (holder.columnType == 100) {
            holder.columnType = 12;
        }
        int resId = ClipLayoutResolver.getLayoutId(holder.columnType, clip.getShowType(),
                viewConfig.getLayoutStyle());
        // Inflating with no parent leaves the root without LayoutParams, which adjustItemLayout
        // later creates.
        View view = viewConfig.getInflater().inflate(resId, null);
        holder.icon = (ImageView) view.findViewById(R.id.nav_grid_item_img);
        applyImageSize(holder.icon, viewConfig.getImageSize());
        holder.name = (TextView) view.findViewById(R.id.nav_grid_clip_name);
        holder.desc = (TextView) view.findViewById(R.id.nav_grid_clip_desc);
        // Layouts without these optional ids fall back to the whole view as item root and to the
        // name text as text root.
        View itemRoot = view.findViewById(R.id.nav_grid_item);
        holder.itemRoot = itemRoot != null ? itemRoot : view;
        View textRoot = view.findViewById(R.id.nav_text_root);
        holder.textRoot = textRoot != null ? textRoot : holder.name;
        holder.meta = clip;
        // Every resolved layout must contain iv_left_hg, because the headgear view is used without
        // a null check.
        holder.headgear = (ImageView) view.findViewById(R.id.iv_left_hg);
        // A headgear image takes the badge's place: the badge is shown only when there is no
        // headgear and isBadgeAbtest() returns 1.
        if (StringHelper.isNotBlank(clip.getHeadgearImageId())) {
            holder.headgear.setVisibility(View.VISIBLE);
            AppImageLoader.getInstance().loadImage(clip.getHeadgearImageId(), holder.headgear, null);
        } else {
            holder.headgear.setVisibility(View.GONE);
            if (ZhiyueApplication.getInstance().getZhiyueModel().isBadgeAbtest() == 1) {
                BadgeHelper.showBadge(viewConfig.getContext(),(ViewGroup) view, clip);
            }
        }

        view.setTag(holder);
        return view;
    }

    public abstract void applyImageSize(ImageView loaderTarget, ClipImageSize clipImageSize);

    /**
     * A freshly inflated view gets the full item width and height; a view that already has
     * LayoutParams only has its height reset and keeps its width.
     */
    public void adjustItemLayout(View convertView) {
        if (convertView.getLayoutParams() == null) {
            convertView.setLayoutParams(new AbsListView.LayoutParams(viewConfig.getItemSize().getWidth(),
                    viewConfig.getItemSize().getHeight()));
        } else {
            convertView.getLayoutParams().height = viewConfig.getItemSize().getHeight();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClipMeta meta = getClipMeta(position);

        // A cached view is returned as first bound. Changed metadata, position or callback are not
        // applied until notifyDataSetChanged. A repeated clip id gets its own view per position.
        String key = meta.getId();
        Integer cachedPosition = cachedPositions.get(key);
        // Example: clip a is first built at position 0 and cached as a; when a also appears at
        // position 3, the stored 0 differs, so that cell uses key a#3 and is cached separately.
        if (cachedPosition != null && cachedPosition != position) {
            key = key + "#" + position;
        }
        View view = viewCache.get(key);

        if (view != null) {
            return view;
        }

        view = createItemView(meta);
        // The binders read the holder back from the tag set in createItemView, so that tag has to
        // stay the holder until this point.
        ClipViewHolder holder = (ClipViewHolder) view.getTag();
        ClipSizeBinder.bind(holder, meta, viewConfig.getItemSize(),
                viewConfig.getContext().getResources());
        ClipImageBinder.bind(holder, meta, viewConfig.getImageStyle(), viewConfig.getImageSize(), viewConfig.getDisplayMode());
        ClipTextBinder.bind(holder, meta, viewConfig.getTextStyle(), viewConfig.getDisplayMode());
        adjustItemLayout(view);

        ClipClickListener clickListener = new ClipClickListener(viewConfig.getClickHandler(), this, position,
                viewConfig.getContext(), viewConfig.getClickSource(), viewConfig.getClickExtra());
        clickListener.setTagKey(tagKey);
        clickListener.setPosition(position + "");
        clickListener.setHighlighted(highlighted);
        clickListener.setCallback(this.clickListener);
        view.setOnClickListener(clickListener);

        BitmapRecycler.register(view);
        viewCache.put(key, view);
        cachedPositions.put(key, position);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Clearing the entry set empties viewCache itself, after every cached view's bitmaps are
        // recycled; cachedPositions is cleared too, so the next getView rebuilds each cell from
        // current data.
        Set<Map.Entry<String, View>> entries = viewCache.entrySet();
        for (Map.Entry<String, View> entry : entries) {
            BitmapRecycler
                    .recycle(entry.getValue());
        }
        entries.clear();
        cachedPositions.clear();
        super.notifyDataSetChanged();
    }

    public void setClickListener(ClipClickListener.ClipClickCallback clickListener) {
        this.clickListener = clickListener;
    }

    public void setTagKey(String tagKey) {
        this.tagKey = tagKey;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
