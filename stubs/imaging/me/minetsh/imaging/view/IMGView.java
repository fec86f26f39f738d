// Stand-in for the image editing view me.minetsh.imaging.view.IMGView (a library that no registry
// serves): it shows a picture and hands it back; the drawing, text and mosaic tools are not here.
package me.minetsh.imaging.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IMGView extends ImageView {

    private Bitmap image;

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        super.setImageBitmap(bitmap);
    }

    /** The picture as it stands now, or null before one is set. */
    public Bitmap saveBitmap() {
        return image;
    }
}
