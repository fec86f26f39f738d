package clipbinder;

import android.content.res.Resources;
import android.util.Size;

import clipholder.ClipViewHolder;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * Keeps a cell's name inside the cell: its width at most the cell's width less the cell's padding.
 */
public class ClipSizeBinder {

    public static void bind(ClipViewHolder holder, ClipMeta meta, Size itemSize, Resources resources) {
        if (holder.name == null || itemSize == null) {
            return;
        }
        int padding = resources.getDimensionPixelSize(R.dimen.clip_item_padding);
        holder.name.setMaxWidth(Math.max(0, itemSize.getWidth() - 2 * padding));
    }
}
