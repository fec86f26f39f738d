package clipconfig;

import android.content.Context;
import android.util.Size;
import android.view.LayoutInflater;

import menu.MenuActionListener;

/**
 * How a clip grid or list shows its clips: the cell layout style, the cell and image sizes, the image
 * and text styles, what is shown (image, text or both) and where a tap goes (the menu handler, with
 * the click's source and extra for the statistics).
 */
public class ClipViewConfig {
    /** Layout styles: icon above the name (a grid cell), or icon beside name and description (a list row). */
    public static final int LAYOUT_GRID = 0;
    public static final int LAYOUT_LIST = 1;
    /** Display modes. */
    public static final int DISPLAY_ALL = 0;
    public static final int DISPLAY_IMAGE_ONLY = 1;
    public static final int DISPLAY_TEXT_ONLY = 2;
    /** Image styles: the plain image options, or the icon options. */
    public static final int IMAGE_PLAIN = 0;
    public static final int IMAGE_ICON = 1;

    private final Context context;
    private final MenuActionListener clickHandler;
    private final Size itemSize;
    private ClipImageSize imageSize;
    private int layoutStyle = LAYOUT_GRID;
    private int imageStyle = IMAGE_PLAIN;
    /** A text appearance style resource for the name, or 0 to keep the layout's. */
    private int textStyle;
    private int displayMode = DISPLAY_ALL;
    private String clickSource;
    private String clickExtra;

    public ClipViewConfig(Context context, MenuActionListener clickHandler, int itemWidth, int itemHeight) {
        this.context = context;
        this.clickHandler = clickHandler;
        this.itemSize = new Size(itemWidth, itemHeight);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }

    public MenuActionListener getClickHandler() {
        return clickHandler;
    }

    public Size getItemSize() {
        return itemSize;
    }

    public ClipImageSize getImageSize() {
        return imageSize;
    }

    /** The image becomes a square of this width. */
    public void setImageWidth(int width) {
        this.imageSize = new ClipImageSize(width);
    }

    public int getLayoutStyle() {
        return layoutStyle;
    }

    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    public int getImageStyle() {
        return imageStyle;
    }

    public void setImageStyle(int imageStyle) {
        this.imageStyle = imageStyle;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public String getClickSource() {
        return clickSource;
    }

    public String getClickExtra() {
        return clickExtra;
    }

    public void setClickSource(String clickSource, String clickExtra) {
        this.clickSource = clickSource;
        this.clickExtra = clickExtra;
    }
}
