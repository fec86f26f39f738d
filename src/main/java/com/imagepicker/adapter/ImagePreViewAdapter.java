/*
 * Shows each MediaFile as a full-page PinchImageView in a ViewPager and recycles the page views.
 * destroyItem detaches a page and queues it in viewCache. instantiateItem takes the oldest queued
 * view, resets it and loads the new path into it, and it creates a new view only when the queue is
 * empty.
 */
package com.imagepicker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.imagepicker.view.PinchImageView;

import com.imagepicker.data.MediaFile;

import com.imagepicker.manager.ImageLoaderHolder;

import java.util.LinkedList;
import java.util.List;

public class ImagePreViewAdapter extends PagerAdapter {

    private Context mContext;

    /**
     * Detached pages waiting for reuse; the queue grows only in destroyItem and shrinks only in
     * instantiateItem.
     */
    LinkedList<PinchImageView> viewCache = new LinkedList<>();

    private List<MediaFile> mMediaFileList;

    public ImagePreViewAdapter(Context context, List<MediaFile> mediaFileList) {
        this.mContext = context;
        this.mMediaFileList = mediaFileList;
    }

    @Override
    public int getCount() {
        return mMediaFileList == null ? 0 : mMediaFileList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        PinchImageView pinchImageView = (PinchImageView) object;
        container.removeView(pinchImageView);
        viewCache.add(pinchImageView);

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        PinchImageView mImage;

        if (viewCache.size() > 0) {
            mImage = viewCache.remove();
            // reset() is called only on reused views, before the new image is loaded into them;
            // newly created views skip it.
            mImage.reset();
        } else {
            mImage = new PinchImageView(mContext);
        }

        // A loader failure is only logged, and the view is still added and returned so the pager
        // keeps a page at this position.
        try {
            ImageLoaderHolder.getInstance().getImageLoader().loadPreviewImage(mImage, mMediaFileList.get(position).getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        container.addView(mImage);

        return mImage;
    }
}
