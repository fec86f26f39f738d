package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.utils.bitmap.ImageFetcher;

/**
 * The pictures (or video) a post form attaches, in a grid of fixed-size cells: while there are fewer
 * than the most allowed, a last "+" cell opens the app's image picker (answered under the form's
 * request code), whose chosen paths become the drafts; tapping a picture takes it out again.
 */
public class ImageUploadController {

    /** The attached pictures changed (a pick came back). */
    public interface ImageUploadListener {
        void onImagesChanged();
    }

    /** A picture was taken out of the grid. */
    public interface ImageCountListener {
        void onImageDeleted();
    }

    /** A cell of the grid was tapped. */
    public interface ImageClickListener {
        void onClick(View view);
    }

    /** The extra under which the picker hands back the chosen paths. */
    public static final String EXTRA_SELECTED = "selectItems";

    private final Activity activity;
    private final GridView gridView;
    private int maxCount;
    private final int itemWidth;
    private final int itemHeight;
    private final int addSize;
    private final int requestCode;
    private final List<ImageDraftImpl> images = new ArrayList<>();
    private ImageUploadListener listener;
    private ImageCountListener imageCountListener;
    private boolean enabled = true;
    private boolean autoHideKeyboard = true;
    private boolean videoRuleLoaded;
    private String clipId;
    private String uploadType;
    private int mediaType;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return images.size() < maxCount && enabled ? images.size() + 1 : images.size();
        }

        @Override
        public Object getItem(int position) {
            return position < images.size() ? images.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View cell;
            if (position < images.size()) {
                final ImageDraftImpl draft = images.get(position);
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().loadImage(draft.getPath(), image);
                image.setOnClickListener(v -> removeImage(draft));
                image.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
                cell = image;
            } else {
                TextView add = new TextView(activity);
                add.setText("+");
                add.setGravity(Gravity.CENTER);
                add.setOnClickListener(v -> pickImages());
                add.setLayoutParams(new AbsListView.LayoutParams(addSize, addSize));
                cell = add;
            }
            return cell;
        }
    };

    public ImageUploadController(Activity activity, GridView gridView, int maxCount, int itemWidth, int itemHeight,
                                 int addSize, int requestCode) {
        this.activity = activity;
        this.gridView = gridView;
        this.maxCount = maxCount;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.addSize = addSize;
        this.requestCode = requestCode;
        if (gridView != null) {
            gridView.setAdapter(adapter);
        }
    }

    /** Opens the picker with the attached pictures already chosen. */
    public void pickImages() {
        if (!enabled) {
            return;
        }
        ImagePicker.getInstance().setSelectedDrafts(images).setMaxCount(maxCount).startForResult(activity, requestCode);
    }

    /** Picks the pictures to upload (the post form's "upload directly"). */
    public void uploadAll() {
        pickImages();
    }

    private void removeImage(ImageDraftImpl draft) {
        if (!enabled) {
            return;
        }
        images.remove(draft);
        refresh();
        if (imageCountListener != null) {
            imageCountListener.onImageDeleted();
        }
    }

    /** The picker's answer: its chosen paths replace the attached pictures. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_SELECTED);
        if (paths == null) {
            return;
        }
        images.clear();
        for (String path : paths) {
            if (images.size() < maxCount && path != null && !path.isEmpty()) {
                ImageDraftImpl draft = new ImageDraftImpl(path, true);
                // a form that takes a video (media type 2) gets the picked file as a video draft
                if (mediaType == 2) {
                    draft.setType(ImageDraftImpl.TYPE.VIDEO);
                    draft.setVideoPath(path);
                }
                images.add(draft);
            }
        }
        refresh();
        if (listener != null) {
            listener.onImagesChanged();
        }
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
        refreshContainer();
    }

    public void setImages(List<ImageDraftImpl> images) {
        this.images.clear();
        if (images != null) {
            for (ImageDraftImpl image : images) {
                if (image != null && this.images.size() < maxCount) {
                    this.images.add(image);
                }
            }
        }
    }

    public List<ImageDraftImpl> getImages() {
        return new ArrayList<>(images);
    }

    public List<ImageDraftImpl> getImageDrafts() {
        return getImages();
    }

    public List<ImageDraftImpl> getImageInfos() {
        return images;
    }

    public void setImageInfos(List<ImageDraftImpl> images) {
        setImages(images);
        refresh();
    }

    /**
     * Whether the grid is still empty: the post forms ask it before they require a picture or a text
     * ("add a picture" when it answers true).
     */
    public boolean hasImages() {
        return images.isEmpty();
    }

    /** The picked video went up: the drafts are on the server now. */
    public void onUploadSuccess() {
        for (ImageDraftImpl image : images) {
            image.setLocal(false);
        }
        refresh();
    }

    /** Clears the attached pictures; notify tells the count listener as a deletion would. */
    public void reset(boolean notify) {
        images.clear();
        refresh();
        if (notify && imageCountListener != null) {
            imageCountListener.onImageDeleted();
        }
    }

    /** While disabled (the post being sent) the grid takes no picks and loses no picture. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        refresh();
    }

    public void setListener(ImageUploadListener listener) {
        this.listener = listener;
    }

    public void setImageCountListener(ImageCountListener imageCountListener) {
        this.imageCountListener = imageCountListener;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    /** What may be attached: 0 pictures or video, 1 pictures, 2 a video. */
    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    /** The most pictures the column allows; 0 keeps the form's own maximum. */
    public void setPicCount(int picCount) {
        if (picCount > 0) {
            this.maxCount = picCount;
            refresh();
        }
    }

    public void setVideoRuleLoaded(boolean videoRuleLoaded) {
        this.videoRuleLoaded = videoRuleLoaded;
    }

    /** The upload folder on the server (a live room's "onlive"). */
    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public void setAutoHideKeyboard(boolean autoHideKeyboard) {
        this.autoHideKeyboard = autoHideKeyboard;
    }

    // ---- the comment box's attachments: thumbnails in a row instead of a grid
    private ViewGroup container;
    private int thumbSize;
    private ImageUploadBase.ImageCountListener countListener;
    private ImageClickListener clickListener;

    /**
     * Thumbnails of thumbSize in container: addView opens the picker, a tapped thumbnail is taken
     * out; the click listener hears every tap (addView or a thumbnail) and the count listener the
     * slots left and the number attached after each change. The panel holding them is the screen's
     * to show.
     */
    public ImageUploadController(Activity activity, ImageFetcher fetcher, DeviceInfo systemManager, View addView,
                                 GridView gridView, ViewGroup container, int thumbSize, int maxCount,
                                 Boolean autoHideKeyboard, int requestCode, int mediaType,
                                 ImageUploadBase.ImageCountListener countListener, ImageClickListener clickListener,
                                 View panel) {
        this(activity, gridView, maxCount, thumbSize, thumbSize, thumbSize, requestCode);
        this.container = container;
        this.thumbSize = thumbSize;
        this.autoHideKeyboard = Boolean.TRUE.equals(autoHideKeyboard);
        this.mediaType = mediaType;
        this.countListener = countListener;
        this.clickListener = clickListener;
        addView.setOnClickListener(v -> {
            if (this.clickListener != null) {
                this.clickListener.onClick(v);
            }
            pickImages();
        });
    }

    private void refreshContainer() {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        for (final ImageDraftImpl draft : images) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().loadImage(draft.getPath(), image);
            image.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                removeImage(draft);
            });
            container.addView(image, new ViewGroup.LayoutParams(thumbSize, thumbSize));
        }
        if (countListener != null) {
            countListener.onCountChanged(maxCount - images.size(), images.size());
        }
    }
}
