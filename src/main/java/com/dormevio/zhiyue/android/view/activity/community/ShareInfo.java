package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What is shared to another app: the item (article, user, ticket... by its item type), its title,
 * text and link, and its images. Subclasses choose the share title and text of their kind.
 */
public class ShareInfo {

    /** The item type of a share of the app itself. */
    public static final int ITEM_TYPE_APP = 100;

    private static final int APP_SHARE_REQUEST_CODE = 0x5301;

    private final String articleId;
    private final String title;
    private final String userName;
    private final String masterName;
    private final String sourceName;
    private final int shareType;
    private final String desc;
    private final List<?> images;
    private final Bitmap thumbBitmap;
    private final int itemType;
    private final String suffix;
    private final String itemId;
    private final String url;
    private final String extraId;
    private String imageUrl;
    private String trackTag;
    private String entry;

    public ShareInfo(String articleId, String title, String userName, String masterName, String sourceName, int shareType,
                     String desc, List<?> images, Bitmap thumbBitmap, int itemType, String suffix, String itemId, String url) {
        this(articleId, title, userName, masterName, sourceName, shareType, desc, images, thumbBitmap, itemType, suffix, itemId, url, "");
    }

    public ShareInfo(String articleId, String title, String userName, String masterName, String sourceName, int shareType,
                     String desc, List<?> images, Bitmap thumbBitmap, int itemType, String suffix, String itemId, String url,
                     String extraId) {
        this.articleId = articleId;
        this.title = title;
        this.userName = userName;
        this.masterName = masterName;
        this.sourceName = sourceName;
        this.shareType = shareType;
        this.desc = desc;
        this.images = images;
        this.thumbBitmap = thumbBitmap;
        this.itemType = itemType;
        this.suffix = suffix;
        this.itemId = itemId;
        this.url = url;
        this.extraId = extraId;
    }

    /** An image known only by its address. */
    public static class UrlImageInfo extends ImageInfo {
        private final String url;

        public UrlImageInfo(String url) {
            this.url = url;
        }

        @Override
        public String getImageId() {
            return url;
        }
    }

    /** The image a share shows: its address and, once downloaded, its file. */
    public static class ShareImage {
        public final String url;
        public String localPath;

        public ShareImage(String url) {
            this.url = url;
        }
    }

    public static int appShareRequestCode() {
        return APP_SHARE_REQUEST_CODE;
    }

    /** The images of a comma-separated list of image ids or addresses. */
    public static List<ImageInfo> parseImageList(String imageIds) {
        List<ImageInfo> list = new ArrayList<>();
        if (!TextUtils.isEmpty(imageIds)) {
            for (String id : imageIds.split(",")) {
                if (!id.trim().isEmpty()) {
                    list.add(new UrlImageInfo(id.trim()));
                }
            }
        }
        return list;
    }

    /** The images of a social-share's image field: one address, a list of them, or nothing. */
    public static List<ImageInfo> parseImages(Object image) {
        if (image instanceof List) {
            return toImageInfos(image);
        }
        return image == null ? new ArrayList<>() : parseImageList(String.valueOf(image));
    }

    public static List<ImageInfo> buildImageList(String url) {
        return parseImageList(url);
    }

    public static List<String> toImageList(String url) {
        return TextUtils.isEmpty(url) ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(url));
    }

    public static List<ImageInfo> toImageInfos(List<String> urls) {
        return toImageInfos((Object) urls);
    }

    /** The images of a list of addresses or images. */
    public static List<ImageInfo> toImageInfos(Object images) {
        List<ImageInfo> list = new ArrayList<>();
        if (images instanceof List) {
            for (Object o : (List<?>) images) {
                if (o instanceof ImageInfo) {
                    list.add((ImageInfo) o);
                } else if (o != null) {
                    list.add(new UrlImageInfo(String.valueOf(o)));
                }
            }
        }
        return list;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getAppName() {
        return sourceName;
    }

    public String getDesc() {
        return desc;
    }

    public int getItemType() {
        return itemType;
    }

    public String getItemId() {
        return itemId;
    }

    public String getExtraId() {
        return extraId;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getUrl() {
        return url;
    }

    public String getLinkUrl() {
        return url;
    }

    public String getEntry() {
        return entry;
    }

    public void setShareEntry(String entry) {
        this.entry = entry;
    }

    public String getTrackId() {
        return trackTag;
    }

    public void setTrackTag(String trackTag) {
        this.trackTag = trackTag;
    }

    public Bitmap getThumbBitmap() {
        return thumbBitmap;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isAppShare() {
        return itemType == ITEM_TYPE_APP;
    }

    /** The share's images (addresses given as text become images of that address). */
    public List<ImageInfo> getImages() {
        return images == null ? null : toImageInfos(images);
    }

    /** The address of the share's picture: the one set, else the first image's. */
    public String getImagePath() {
        if (!TextUtils.isEmpty(imageUrl)) {
            return imageUrl;
        }
        List<ImageInfo> list = getImages();
        if (list == null || list.isEmpty() || list.get(0).getImageId() == null) {
            return null;
        }
        return String.valueOf(list.get(0).getImageId());
    }

    public String getThumbSource() {
        return getImagePath();
    }

    /** The picture to share at the given screen width, or null when the share has none. */
    public ShareImage getShareImage(int displayWidth) {
        String path = getImagePath();
        return TextUtils.isEmpty(path) ? null : new ShareImage(path);
    }

    public String getShareTitle() {
        return title;
    }

    public String getShareDesc() {
        return desc;
    }

    /** The share's text: its description (its title when it has none), then its suffix. */
    public String getSummary() {
        String text = getShareDesc();
        if (TextUtils.isEmpty(text)) {
            text = getShareTitle();
        }
        if (text == null) {
            text = "";
        }
        return TextUtils.isEmpty(suffix) ? text : text + suffix;
    }
}
