package listener;

import com.bumptech.glide.request.RequestListener;

/** Told when an image of {@code image.ImageLoader} has loaded or failed (Glide's request listener). */
public interface ImageLoadListener<T> extends RequestListener<T> {
}
