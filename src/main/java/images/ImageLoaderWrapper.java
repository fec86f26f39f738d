package images;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import app.api.ApiEndpoints;
import image.ImageLoader;

/**
 * Shows an image by its id (or url) in a view: the id becomes the image's url, then the app's image
 * loader shows it.
 */
public class ImageLoaderWrapper {
    private static final ImageLoaderWrapper INSTANCE = new ImageLoaderWrapper();

    public static ImageLoaderWrapper getInstance() {
        return INSTANCE;
    }

    public static RequestOptions defaultOptions() {
        return ImageLoader.defaultOptions();
    }

    public void display(String image, ImageView view, RequestOptions options) {
        ImageLoader.getInstance().displayImage(ApiEndpoints.toImageUrl(image), view, options);
    }
}
