/*
 * Shows the tag groups of one clip as a list, each group showing its child tags in a grid, and
 * opens a tag's feed when a grid cell is tapped. start packs the clip id, the name and an optional
 * JSON-serialized MainMeta into the Intent. onCreateImpl reads them back, builds the list
 * controller, then fetches the groups off the UI thread and hands them to the controller. The grid
 * cells and the header button both decode MainMeta from that same Intent through getMainMeta, so
 * those extras are the state shared between the launch and every later action.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.admin.PublishActivityFactory;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.commen.CommonListController;
import com.dormevio.zhiyue.android.view.commen.FeedItemCallback;

import json.JsonParser;
import json.JsonSerializer;
import holder.ActivityHolder;

import java.util.List;

public class ClipTagFilterSelectorActivity extends ZhiyueSlideActivity {

    /**
     * Intent extra keys. start writes them, and init and getMainMeta read them, so the same
     * constants must be used on both sides.
     */
    private static final String MAIN_META = "MAIN_META";
    private static final String CLIP_ID = "CLIP_ID";
    private static final String CLIP_NAME = "CLIP_NAME";

    /**
     * Built in init. It must exist before loadData's callback calls setListData.
     */
    CommonListController<ClipTagFilterMeta> listController;
    List<ClipTagFilterMeta> tagFilterInfos = null;

    /**
     * Overwritten in init from the Intent extras. clipId is the key loadData passes to
     * getClipTags.
     */
    private String clipId = "";
    private String clipName = "";

    /**
     * Builds and starts the launch Intent. A null mainMeta adds no MAIN_META extra. If
     * serialization throws, the stack trace is printed and an empty string is stored, so the
     * launch still goes ahead.
     */
    public static void start(Context context, String clipId, String clipName, MainMeta mainMeta) {
        Intent starter = new Intent(context, ClipTagFilterSelectorActivity.class);
        starter.putExtra(CLIP_NAME, clipName);
        starter.putExtra(CLIP_ID, clipId);
        if (mainMeta != null) {
            String json = null;
            try {
                json = JsonSerializer.toJson(mainMeta);
            } catch (JsonFormaterException e) {
                e.printStackTrace();
                json = "";
            }
            starter.putExtra(MAIN_META, json);
        }
        context.startActivity(starter);
    }

    /**
     * Decodes the MainMeta that start stored. Any exception from the parser is swallowed and gives
     * null, so callers must handle null, as btnActionHeaderRight0 does by returning early.
     */
    public static MainMeta getMainMeta(Intent intent) {
        String json = intent.getStringExtra(MAIN_META);
        MainMeta mainMeta = null;
        try {
            mainMeta = JsonParser.fromJson(json, MainMeta.class);
        } catch (Exception e) {
        }
        return mainMeta;
    }

    private void init() {
        clipId = getIntent().getStringExtra(CLIP_ID);
        clipName = getIntent().getStringExtra(CLIP_NAME);

        ((TextView) findViewById(com.sigmob.sdk.R.id.header_title)).setText(clipName);

        // The header spinner stays hidden until loadData's onBegin shows it.
        View v = findViewById(R.id.header_progress);
        v.setVisibility(View.GONE);

        // The controller inflates tag_filter_group_item rows into the ListView and calls bindView
        // for each row. createItemHolder below supplies the holder object that bindView reads back
        // from the row.
        listController = new CommonListController<ClipTagFilterMeta>(getActivity(),
                R.layout.tag_filter_group_item, null, null,
                (ListView) findViewById(R.id.dt),
                new FeedItemCallback<ClipTagFilterMeta>() {
                    @Override
                    public void bindView(View view, ClipTagFilterMeta item) {
                        if (item == null)
                            return;

                        // The cast depends on the row's tag being the TagGroupItemHolder built by
                        // createItemHolder.
                        TagGroupItemHolder holder = (TagGroupItemHolder) view.getTag();
                        holder.titleView.setText(item.getName());
                        // Each row's GridView keeps its own adapter under a keyed tag, so a
                        // recycled row reuses it instead of creating one on every bind. Android
                        // requires keys for keyed tags to be resource ids, which is why a drawable
                        // id serves as the key.
                        ClipTagGridAdapter adapter = (ClipTagGridAdapter) holder.tagGrid.getTag(R.drawable.key_ico);
                        if (adapter == null) {
                            adapter = new ClipTagGridAdapter(getActivity());
                            holder.tagGrid.setTag(R.drawable.key_ico, adapter);
                        }
                        // Loading the new group's children and notifying makes a recycled grid
                        // show this row's tags, not those of the row it last showed.
                        adapter.setMetas(item.getChildren());
                        holder.tagGrid.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }) {
            @Override
            public CommonListController.ItemHolder createItemHolder(View view) {
                TagGroupItemHolder holder = new TagGroupItemHolder();
                holder.itemView = view;
                holder.tagGrid = (GridView) view.findViewById(R.id.gv_tfgi_tags);
                holder.titleView = (TextView) view.findViewById(R.id.tv_clt_title);
                return holder;
            }
        };
    }

    /**
     * Fetches the clip's tag groups off the UI thread. onBegin shows the header spinner, and
     * handle hides it and then either shows a failure toast or passes the list to the controller.
     * A null result counts as a failure, the same as an exception.
     */
    private void loadData() {
        View v = findViewById(R.id.header_progress);
        new AsyncQuery<List<ClipTagFilterMeta>>() {

            @Override
            public void query(AsyncQuery<List<ClipTagFilterMeta>>.QueryResult result) throws Exception {

                result.data = ZhiyueApplication.getInstance().getZhiyueModel().getClipTags(clipId);
            }

        }.setCallback(new AsyncQuery.QueryCallback<List<ClipTagFilterMeta>>() {
            @Override
            public void onBegin() {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void handle(Exception error, List<ClipTagFilterMeta> data, int statusCode) {
                v.setVisibility(View.GONE);
                if (error != null || data == null) {
                    ToastUtils2.show(getActivity(), R.string.error_get_fail);
                } else {
                    setListData(data);
                }

            }
        }).execute();
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);

        // The layout must be set before init, which looks up the header views and the ListView.
        // init must run before loadData so that listController exists when the callback fills it.
        setContentView(R.layout.layout_tag_filter_all);

        initSlidingMenu();
        init();

        loadData();
    }

    private void setListData(List<ClipTagFilterMeta> data) {
        listController.setData(data);
    }

    /**
     * Header button handler that opens the publish screen with a fresh draft stamped with the
     * current time and with the MainMeta's publish parameters. It does nothing when no MainMeta
     * can be decoded. A JsonFormaterException is swallowed, so no screen opens in that case.
     */
    public void btnActionHeaderRight0(View v) {
        try {
            MainMeta mainMeta = getMainMeta(getIntent());
            if (mainMeta == null) {
                return;
            }
            TougaoDraft draft = new TougaoDraft(System.currentTimeMillis(), "", 0, "", "20001", null);
            PublishActivityFactory.startPublish(
                    getActivity(),
                    draft,
                    mainMeta.getPublishParam(), "");
        } catch (JsonFormaterException e) {
        }
    }

    /**
     * View references for one group row, created once for each inflated row.
     */
    public class TagGroupItemHolder extends CommonListController.ItemHolder {
        public View itemView;
        public TextView titleView;
        public GridView tagGrid;
    }

    /**
     * Grid adapter for one group's child tags. metas may be null, in which case getCount reports
     * zero and the grid stays empty.
     */
    public class ClipTagGridAdapter extends BaseAdapter {
        public Context context;
        public List<ClipTagFilterMeta> metas;

        public ClipTagGridAdapter(Context c) {
            super();
            context = c;
        }

        public void setMetas(List<ClipTagFilterMeta> metas) {
            this.metas = metas;
        }

        @Override
        public int getCount() {
            return metas != null ? metas.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return metas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Positions come from getCount, so metas is non-null whenever the grid asks for a
            // view.
            final ClipTagFilterMeta meta = metas.get(i);
            TagGridItemHolder holder;
            // Inflates the cell and caches its view lookups only for a fresh cell. A recycled cell
            // returns its holder from the tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.clip_tag_filter_grid_item, null);
                holder = new TagGridItemHolder();
                holder.hotView = (ImageView) convertView.findViewById(R.id.iv_ctfgi_hot);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_ctfgi_title);
                holder.borderView = convertView.findViewById(R.id.v_top_border);
                convertView.setTag(holder);
            } else {
                holder = (TagGridItemHolder) convertView.getTag();
            }

            holder.titleView.setText(meta.getName());

            // only the first four items show a top border
            if (i >= 4) {
                // Both branches are needed, here and for the hot badge, because a recycled cell
                // keeps the visibility set at its previous position. For example, a cell first
                // used at position 5 (border hidden) and reused at position 2 must be made visible
                // again.
                holder.borderView.setVisibility(View.GONE);
            } else {
                holder.borderView.setVisibility(View.VISIBLE);
            }

            if (meta.isHot()) {
                holder.hotView.setVisibility(View.VISIBLE);
            } else {
                holder.hotView.setVisibility(View.GONE);
            }

            // A new listener is set on every bind so that a recycled cell opens the tag it now
            // shows, not one captured earlier. The MainMeta is decoded from the Intent at tap
            // time.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ActivityHolder(context).open(getMainMeta(getIntent()), meta.getTagId(), meta.getName(), true);
                }
            });

            return convertView;
        }

        public class TagGridItemHolder {
            public TextView titleView;
            public ImageView hotView;
            public View borderView;
        }
    }
}
