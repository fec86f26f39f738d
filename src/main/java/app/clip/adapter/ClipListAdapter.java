/*
 * Feeds BaseClipAdapter from a single ClipMetaList; a null list counts as empty for getCount and
 * getItem.
 */
package app.clip.adapter;

import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

import clipconfig.ClipImageSize;
import clipconfig.ClipViewConfig;

public class ClipListAdapter extends BaseClipAdapter {

    public ClipMetaList clipList;

    public ClipListAdapter(ClipViewConfig config, ClipMetaList clipList) {
        super(config);
        this.clipList = clipList;
    }

    /**
     * Replacing the list also recycles and drops every cached view, so each cell is rebuilt from
     * the new list.
     */
    public void setClipList(ClipMetaList clipList) {
        this.clipList = clipList;
        notifyDataSetChanged();
    }

    @Override
    public ClipMeta getClipMeta(int position) {
        return clipList.get(position);
    }

    /**
     * Leaves the icon at the size given by its layout.
     */
    @Override
    public void applyImageSize(ImageView loaderTarget, ClipImageSize clipImageSize) {
    }

    @Override
    public int getCount() {
        return clipList == null ? 0 : clipList.size();
    }

    @Override
    public Object getItem(int position) {
        return clipList == null ? null : clipList.get(position);
    }
}
