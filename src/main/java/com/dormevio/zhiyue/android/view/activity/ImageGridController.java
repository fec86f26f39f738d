/*
 * Keeps the chosen picture strings of a form and shows them in a GridView, one fixed-size cell
 * each, plus a "+" cell while the count is under maxCount. Tapping "+" calls pickImage, which
 * opens the gallery under pickRequestCode unless the controller is disabled. The answer comes back
 * through onActivityResult, which adds the picture and enables picking again.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * The pictures of a form, shown in a grid of fixed-size cells; while there are fewer than the
 * maximum, a last "+" cell opens the gallery (answered with the pick request code).
 */
public class ImageGridController {
    private final Activity activity;
    private final GridView gridView;
    private final int maxCount;
    private final int itemWidth;
    private final int itemHeight;
    private final int pickRequestCode;
    private final List<String> images = new ArrayList<>();
    /**
     * Set false by the caller while a pick is under way, and set true again by onActivityResult.
     */
    private boolean enabled = true;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // There is one extra cell for "+" while there is room: maxCount 3 and 2 pictures give
            // 3 cells, the last being "+", while 3 pictures give 3 cells and no "+".
            return images.size() < maxCount ? images.size() + 1 : images.size();
        }

        @Override
        public Object getItem(int position) {
            // The "+" cell has no item.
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
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().display(images.get(position), image);
                cell = image;
            } else {
                TextView add = new TextView(activity);
                add.setText("+");
                add.setGravity(android.view.Gravity.CENTER);
                add.setOnClickListener(v -> pickImage());
                cell = add;
            }
            cell.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            return cell;
        }
    };

    public ImageGridController(Activity activity, GridView gridView, int maxCount, int itemWidth, int itemHeight,
                               boolean withVideo, int takeRequestCode, int pickRequestCode) {
        this.activity = activity;
        this.gridView = gridView;
        this.maxCount = maxCount;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.pickRequestCode = pickRequestCode;
        gridView.setAdapter(adapter);
    }

    public void pickImage() {
        if (!enabled) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, pickRequestCode);
    }

    public void setImages(List<String> images) {
        this.images.clear();
        for (String image : images) {
            // Null or empty strings are skipped and anything past maxCount is dropped; the grid is
            // not redrawn until refresh is called.
            if (this.images.size() < maxCount && image != null && !image.isEmpty()) {
                this.images.add(image);
            }
        }
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /** The pictures chosen, in order. */
    public List<String> getSelectedImageInfos() {
        // A copy, so callers cannot change the grid's list.
        return new ArrayList<>(images);
    }

    /** While disabled (a pick being handed over, the form gone), the "+" cell opens nothing. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** A picture picked from the gallery joins the grid; the grid takes picks again. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful answer to the pick request that carries a URI adds a picture, and only
        // while under maxCount; the URI is kept as its string.
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                && images.size() < maxCount) {
            images.add(data.getData().toString());
        }
        // Runs for every answer, including cancelled ones and other request codes, so picking is
        // not left disabled; the grid still needs refresh to show the new cell.
        enabled = true;
    }
}
