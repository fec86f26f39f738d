/*
 * Keeps the list of form pictures and lays it out as one sideways row in a GridView. Pictures come
 * in two ways: setImages loads names the server already has, and onActivityResult adds the device
 * pictures that a pick or shot returns; both cap the list at maxCount. Every change runs through
 * changed, which lays the row out again and then tells the OnImageChangedListener, while the
 * OnSelectCompleteListener hears only about finished picks.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * The pictures of a form as one row of fixed-size cells (the row scrolls sideways in its parent): pictures picked
 * on the device (local, uploaded when the form is sent) and pictures the server already has (by name). At most
 * maxCount are held; a gallery pick answers with the peek request code, a camera shot with the take request code.
 */
public class GridImageController implements ImageSelectionSource {

    public interface OnImageChangedListener {
        void onImageChanged();
    }

    private final Activity activity;
    private final GridView gridView;
    private final int maxCount;
    private final int itemWidth;
    private final int itemHeight;
    private final int takeRequestCode;
    private final int peekRequestCode;
    private final int spacing;
    /**
     * Server pictures are stored with the flag false and picked ones with true.
     */
    private final List<ImageDraftImpl> images = new ArrayList<>();
    private OnImageChangedListener onImageChangedListener;
    private OnSelectCompleteListener onSelectCompleteListener;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell is built anew at the fixed item size and filled through the image loader
            // from the draft's path.
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            ImageLoader.getInstance().display(images.get(position).getPath(), image);
            return image;
        }
    };

    public GridImageController(Activity activity, GridView gridView, int maxCount, int itemWidth, int itemHeight,
                               boolean withVideo, int takeRequestCode, int peekRequestCode, int spacing) {
        this.activity = activity;
        this.gridView = gridView;
        this.maxCount = maxCount;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.takeRequestCode = takeRequestCode;
        this.peekRequestCode = peekRequestCode;
        this.spacing = spacing;
        gridView.setHorizontalSpacing(spacing);
        gridView.setColumnWidth(itemWidth);
        gridView.setAdapter(adapter);
    }

    public void setOnImageChangedListener(OnImageChangedListener listener) {
        this.onImageChangedListener = listener;
    }

    public void setOnSelectCompleteListener(OnSelectCompleteListener listener) {
        this.onSelectCompleteListener = listener;
    }

    public List<ImageDraftImpl> getImages() {
        // Returns the held list itself; changes made through it are not laid out until refresh is
        // called.
        return images;
    }

    @Override
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, peekRequestCode);
    }

    /** The server's pictures by name, replacing those held. */
    public void setImages(List<String> names) {
        images.clear();
        for (String name : names) {
            // Null or empty names are skipped and names past maxCount are dropped: maxCount 3 and
            // five names keep the first three non-empty ones.
            if (images.size() < maxCount && name != null && !name.isEmpty()) {
                images.add(new ImageDraftImpl(name, false));
            }
        }
        changed();
    }

    public void clear(boolean notify) {
        images.clear();
        // Without notify the row keeps its old layout until refresh or another change.
        if (notify) {
            changed();
        }
    }

    /** The pictures a gallery pick or camera shot answered with join those held, up to maxCount. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Answers to either request code are taken, so a camera shot and a gallery pick share this
        // path; cancelled or empty answers change nothing.
        if ((requestCode != peekRequestCode && requestCode != takeRequestCode) || resultCode != Activity.RESULT_OK
                || data == null) {
            return;
        }
        List<Uri> picked = new ArrayList<>();
        ClipData clip = data.getClipData();
        // A multi-select answer comes as ClipData; a single pick comes only through getData.
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                picked.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        for (Uri uri : picked) {
            // Pictures past maxCount are dropped silently: with maxCount 9, 7 held and 4 picked,
            // only 2 join and the listener gets 9.
            if (images.size() < maxCount && uri != null) {
                // A file URI is kept as its plain path; any other, such as a content URI, is kept
                // as the whole URI string.
                images.add(new ImageDraftImpl("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString(), true));
            }
        }
        changed();
        if (onSelectCompleteListener != null) {
            onSelectCompleteListener.onSelectComplete(requestCode, images.size());
        }
    }

    /** Lays the row out again: one column a picture. */
    public void refresh() {
        // As many columns as pictures keeps them in one row; at least 1, so an empty list still
        // has a column.
        gridView.setNumColumns(Math.max(1, images.size()));
        ViewGroup.LayoutParams lp = gridView.getLayoutParams();
        if (lp != null) {
            // The width grows with the pictures so the parent can scroll it: 3 pictures of width
            // 100 with spacing 10 give 330.
            lp.width = images.size() * (itemWidth + spacing);
            gridView.setLayoutParams(lp);
        }
        adapter.notifyDataSetChanged();
    }

    private void changed() {
        // Layout comes first, so the listener already sees the new row.
        refresh();
        if (onImageChangedListener != null) {
            onImageChangedListener.onImageChanged();
        }
    }
}
