package q2;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import image.ImageLoader;

/**
 * The app's image loader under the short name the chat's item providers call: shows an image by its server name
 * (or address), handing on to {@link ImageLoader}.
 */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 o0() {
        return INSTANCE;
    }

    /** Shows the image named into the view, with the options given (the loader's own when null). */
    public void k(String name, ImageView view, RequestOptions options) {
        ImageLoader.getInstance().displayImage(name, view, options);
    }
}
