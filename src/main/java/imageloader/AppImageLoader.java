package imageloader;

import image.ImageLoader;

/**
 * The app's image loader under the name the post preview and the clip lists call it by; it is
 * {@link ImageLoader} (AppImageLoader.getInstance() is ImageLoader's one instance).
 */
public class AppImageLoader extends ImageLoader {
}
