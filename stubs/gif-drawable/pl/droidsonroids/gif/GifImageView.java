// Stand-in for the GIF library's pl.droidsonroids.gif.GifImageView. The library is served, but it
// decodes through native code that does not load under Robolectric, so this is a plain ImageView:
// a GIF shows its first frame, as Android decodes it.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
