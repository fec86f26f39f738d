/*
 * Section grid whose icons take the width and height of the config's image size.
 */
package app.clip.adapter;

import android.widget.ImageView;

import clipconfig.ClipImageSize;
import clipconfig.ClipViewConfig;
import menu.ClipDataSource;

public class SizedClipGridAdapter extends ClipSourceAdapter {

    public SizedClipGridAdapter(ClipViewConfig config, ClipDataSource clipSource, int sectionIndex) {
        super(config, clipSource, sectionIndex);
        // The image width written to the shared config is a third of the item width, e.g. 300 px
        // items give 100 px images; other adapters using this same config see the change too.
        config.setImageWidth(config.getItemSize().getWidth() / 3);
    }

    @Override
    public void applyImageSize(ImageView target, ClipImageSize clipImageSize) {
        if (target == null || clipImageSize == null) {
            return;
        }
        target.getLayoutParams().width = clipImageSize.getWidth();
        target.getLayoutParams().height = clipImageSize.getHeight();
    }
}
