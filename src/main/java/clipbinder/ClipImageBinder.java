package clipbinder;

import android.view.View;

import clipconfig.ClipImageSize;
import clipconfig.ClipViewConfig;
import clipholder.ClipViewHolder;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import imageloader.AppImageLoader;

/**
 * Shows a clip's image in its cell (at the configured size when there is one), or hides the image
 * when the cell shows text only.
 */
public class ClipImageBinder {

    public static void bind(ClipViewHolder holder, ClipMeta meta, int imageStyle, ClipImageSize imageSize, int displayMode) {
        if (holder.icon == null) {
            return;
        }
        if (displayMode == ClipViewConfig.DISPLAY_TEXT_ONLY) {
            holder.icon.setVisibility(View.GONE);
            return;
        }
        holder.icon.setVisibility(View.VISIBLE);
        if (imageSize != null) {
            AppImageLoader.getInstance().displayImage(holder.icon, meta.getImage(), imageSize.getWidth(), imageSize.getHeight());
        } else {
            AppImageLoader.getInstance().displayImage(meta.getImage(), holder.icon,
                    imageStyle == ClipViewConfig.IMAGE_ICON ? AppImageLoader.getIconOptions() : AppImageLoader.getDefaultOptions());
        }
    }
}
