package clipbinder;

import android.view.View;

import clipconfig.ClipViewConfig;
import clipholder.ClipViewHolder;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringHelper;

/**
 * Writes a clip's name (in the configured text style) and its first tag as the description; hides the
 * text when the cell shows the image only, and the description when the clip has no tag.
 */
public class ClipTextBinder {

    public static void bind(ClipViewHolder holder, ClipMeta meta, int textStyle, int displayMode) {
        if (displayMode == ClipViewConfig.DISPLAY_IMAGE_ONLY) {
            if (holder.textRoot != null) {
                holder.textRoot.setVisibility(View.GONE);
            }
            return;
        }
        if (holder.name != null) {
            if (textStyle != 0) {
                holder.name.setTextAppearance(textStyle);
            }
            holder.name.setText(meta.getName());
        }
        if (holder.desc != null) {
            boolean hasDesc = StringHelper.isNotBlank(meta.getFirstTag());
            holder.desc.setVisibility(hasDesc ? View.VISIBLE : View.GONE);
            holder.desc.setText(hasDesc ? meta.getFirstTag() : "");
        }
    }
}
