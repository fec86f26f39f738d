/*
 * Section grid over a ClipDataSource that keeps each icon at the size set by its inflated layout,
 * since applyImageSize changes nothing.
 */
package app.clip.adapter;

import android.widget.ImageView;

import clipconfig.ClipImageSize;
import clipconfig.ClipViewConfig;
import menu.ClipDataSource;

public class DefaultClipGridAdapter extends ClipSourceAdapter {

    public DefaultClipGridAdapter(ClipViewConfig config,
                                  ClipDataSource clipSource, int sectionIndex) {
        super(config, clipSource, sectionIndex);
    }

    @Override
    public void applyImageSize(ImageView target, ClipImageSize clipImageSize) {
    }
}
