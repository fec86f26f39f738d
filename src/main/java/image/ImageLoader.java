/*
 * Hands one shared loader to callers, whose many entry points are thin aliases that differ only in
 * argument order or in which option set they pick. Most of them funnel into displayImage(url,
 * view, options), which builds the request in request() and starts it into the view. request()
 * maps the url to a Glide model through source() and applies the options when they are not null.
 * Sized variants add override(width, height) on top of the chosen options. Listener variants
 * attach the listener before the load starts. The bitmap variants load through asBitmap(), either
 * into a view or by submit() for the listener alone.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import cn.dorvavia.R;
import listener.ImageLoadListener;

/**
 * Loads images into views with Glide. A url may be http(s), {@code file://path} or
 * {@code drawable://<resource id>}. The option sets are the app's placeholders.
 */
public class ImageLoader {
    /**
     * Created eagerly, so getInstance(), followed() and instance() all return this same object and
     * it holds no per-call state.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public static ImageLoader followed() {
        return INSTANCE;
    }

    public static ImageLoader instance() {
        return INSTANCE;
    }

    /**
     * Builds a new RequestOptions on each call, so a caller that chains override() or circleCrop()
     * onto the result does not change the options another caller gets.
     */
    public static RequestOptions defaultOptions() {
        return new RequestOptions().placeholder(R.drawable.image_loading_square).error(R.drawable.image_loading_square);
    }

    public static RequestOptions getDefaultOptions() {
        return defaultOptions();
    }

    /**
     * The default placeholder and error image with a circle crop applied on top.
     */
    public static RequestOptions getAvatarOptions() {
        return defaultOptions().circleCrop();
    }

    /**
     * No placeholder, error image or transform: the view shows nothing until the icon arrives.
     */
    public static RequestOptions getIconOptions() {
        return new RequestOptions();
    }

    public static RequestOptions normalTabListener() {
        return defaultOptions().centerCrop();
    }

    public static RequestOptions TAB_RECRUIT() {
        return defaultOptions().centerCrop();
    }

    public static RequestOptions TAB_SERVICE() {
        return getAvatarOptions();
    }

    /** What Glide loads for a url: a resource id, a file, or the url itself. */
    static Object source(String url) {
        // A null url gives a null model, which Glide still receives through request().
        if (url == null) {
            return null;
        }
        if (url.startsWith("drawable://")) {
            try {
                return Integer.valueOf(url.substring("drawable://".length()));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (url.startsWith("file://")) {
            return new File(url.substring("file://".length()));
        }
        return url;
    }

    private static RequestBuilder<Drawable> request(ImageView view, String url, RequestOptions options) {
        // The request is bound to the view's own context, so the caller needs no separate context.
        RequestBuilder<Drawable> builder = Glide.with(view.getContext()).load(source(url));
        // Null options apply nothing, not even the placeholder.
        return options == null ? builder : builder.apply(options);
    }

    public void displayImage(String url, ImageView view, RequestOptions options) {
        // A null view starts no load at all.
        if (view != null) {
            request(view, url, options).into(view);
        }
    }

    public void displayImage(String url, ImageView view) {
        displayImage(url, view, defaultOptions());
    }

    public void displayImage(ImageView view, String url) {
        displayImage(url, view, defaultOptions());
    }

    public void displayImage(ImageView view, String url, RequestOptions options) {
        displayImage(url, view, options);
    }

    public void displayImage(ImageView view, Uri uri, RequestOptions options) {
        // The Uri goes through source() as its string form, so the same prefixes apply; a null Uri
        // becomes a null url.
        displayImage(uri == null ? null : uri.toString(), view, options);
    }

    public void displayImage(ImageView view, String url, int width, int height) {
        displayImageWithSize(view, url, width, height);
    }

    public void displayImage(ImageView view, String url, int width, int height,
                             ImageLoadListener<Drawable> listener, RequestOptions options) {
        displayResized(view, url, width, height, listener, options);
    }

    public void displayOptions(String url, ImageView view, RequestOptions options) {
        displayImage(url, view, options);
    }

    public void displayWithOptions(String url, ImageView view, RequestOptions options) {
        displayImage(url, view, options);
    }

    public void bindImage(ImageView view, String url, RequestOptions options) {
        displayImage(url, view, options);
    }

    public void display(String url, ImageView view) {
        displayImage(url, view, defaultOptions());
    }

    public void display(String url, int width, int height, ImageView view) {
        // override takes width, then height, even though this overload puts both sizes before the
        // view.
        displayImage(url, view, defaultOptions().override(width, height));
    }

    public void display(ImageView view, String url) {
        displayImage(url, view, defaultOptions());
    }

    public void load(String url, ImageView view) {
        displayImage(url, view, defaultOptions());
    }

    public void load(ImageView view, String url) {
        displayImage(url, view, defaultOptions());
    }

    public void loadUrl(String url, ImageView view) {
        displayImage(url, view, defaultOptions());
    }

    public void loadImage(String url, ImageView view) {
        displayImage(url, view, defaultOptions());
    }

    public void loadImage(ImageView view, String url) {
        displayImage(url, view, defaultOptions());
    }

    public void loadImage(String url, ImageView view, RequestOptions options) {
        displayImage(url, view, options);
    }

    public void displayAvatar(String url, ImageView view) {
        displayImage(url, view, getAvatarOptions());
    }

    public void displayIcon(String url, ImageView view) {
        displayImage(url, view, getIconOptions());
    }

    public void displayDrawable(int resId, ImageView view) {
        displayImage("drawable://" + resId, view, new RequestOptions());
    }

    public void displayResource(int resId, ImageView view) {
        displayDrawable(resId, view);
    }

    public void displayCallback(String url, ImageView view, ImageLoadListener<Drawable> listener) {
        if (view != null) {
            // The listener is attached after the default options and before into(), so it hears
            // this load.
            request(view, url, defaultOptions()).listener(listener).into(view);
        }
    }

    public void displayImageWithSize(ImageView view, String url, int width, int height) {
        displayImage(url, view, defaultOptions().override(width, height));
    }

    public void displaySized(ImageView view, String url, int width, int height) {
        displayImageWithSize(view, url, width, height);
    }

    public void loadInto(ImageView view, String url, int width, int height) {
        displayImageWithSize(view, url, width, height);
    }

    public void loadImageSized(ImageView view, String url, int width, int height) {
        displayImageWithSize(view, url, width, height);
    }

    public void displayWithFallback(ImageView view, String url, int width, int height, RequestOptions options) {
        // Null options fall back to the defaults before the size is added, so the sized image
        // still gets the placeholder.
        displayImage(url, view, (options == null ? defaultOptions() : options).override(width, height));
    }

    public void displayResized(ImageView view, String url, int width, int height,
                               ImageLoadListener<Drawable> listener, RequestOptions options) {
        if (view != null) {
            // Same fallback as displayWithFallback, plus the listener; the view check here also
            // covers the display() and displayImage() aliases that call this method.
            request(view, url, (options == null ? defaultOptions() : options).override(width, height))
                    .listener(listener).into(view);
        }
    }

    /** Loads the image as a bitmap for the listener (sharing, splash) rather than into a view. */
    public void loadImageAsBitmap(Context context, String url, int width, int height, ImageLoadListener<Bitmap> listener) {
        // submit(width, height) loads to that size without a view, so the listener is the only
        // place the bitmap arrives.
        Glide.with(context).asBitmap().load(source(url)).listener(listener).submit(width, height);
    }

    public void loadBitmapResized(Context context, String url, int width, int height, ImageLoadListener<Bitmap> listener) {
        loadImageAsBitmap(context, url, width, height, listener);
    }

    public void loadBitmap(Context context, String url, ImageLoadListener<Bitmap> listener) {
        // submit() with no size loads the bitmap at its original size.
        Glide.with(context).asBitmap().load(source(url)).listener(listener).submit();
    }

    public void loadBitmap(String url, ImageView view, RequestOptions options, ImageLoadListener<Bitmap> listener) {
        if (view != null) {
            // The listener is attached before the options are applied, and a null options argument
            // leaves the load without a placeholder.
            RequestBuilder<Bitmap> builder = Glide.with(view.getContext()).asBitmap().load(source(url)).listener(listener);
            (options == null ? builder : builder.apply(options)).into(view);
        }
    }

    public void display(String url, ImageView view, RequestOptions options) {
        displayImage(url, view, options);
    }

    public void display(ImageView view, String url, int width, int height,
                        ImageLoadListener<Drawable> listener, RequestOptions options) {
        displayResized(view, url, width, height, listener, options);
    }

    /** Shows the image fitted to the given size; a size of 0 keeps the image's own size. */
    public void displaySizedImage(ImageView view, String url, int width, int height,
                                  ImageLoadListener<Drawable> listener, RequestOptions options) {
        // The override applies only when both sizes are positive. With width 300 and height 0 the
        // else branch runs, and neither dimension is overridden.
        if (width > 0 && height > 0) {
            displayResized(view, url, width, height, listener, options);
        } else if (view != null) {
            // This branch checks for a null view itself, because it calls request() directly
            // rather than going through displayResized.
            request(view, url, options == null ? defaultOptions() : options).listener(listener).into(view);
        }
    }

    // ---- the main grid

    /** Shows the image at the given size; a size of 0 keeps the image's own size in that direction. */
    public void loadImage(String url, int width, int height, ImageView view) {
        // The null listener and null options mean the default placeholder and no callback.
        displaySizedImage(view, url, width, height, null, null);
    }

    /** Drops the images kept in memory (the main grid does when its list is let go). */
    public void clearCache() {
        // Uses the application instance, so no view or activity is needed. Glide requires
        // clearMemory() to run on the main thread.
        Glide.get(com.dormevio.zhiyue.android.ZhiyueApplication.getInstance()).clearMemory();
    }
}
