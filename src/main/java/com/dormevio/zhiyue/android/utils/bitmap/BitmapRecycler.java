package com.dormevio.zhiyue.android.utils.bitmap;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

import cn.dorvavia.R;

/**
 * Lets go of the images that views hold when a list row or screen is done with them: every
 * ImageView in the tree drops its drawable.
 */
public class BitmapRecycler {

    /** Told when a downloaded image is ready (or failed): its key and file. */
    public interface LoadCallback {
        void onLoaded(boolean success, String key, File file);
    }

    /** Marks a row's view as one whose images are dropped when it is recycled. */
    public static void register(View view) {
        if (view != null) {
            view.setTag(R.id.bitmap_recycler_registered, Boolean.TRUE);
        }
    }

    public static boolean isRegistered(View view) {
        return view != null && Boolean.TRUE.equals(view.getTag(R.id.bitmap_recycler_registered));
    }

    public static void recycle(View view) {
        if (view instanceof ImageView) {
            recycleImageView((ImageView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycle(group.getChildAt(i));
            }
        }
    }

    public static void recycleView(View view) {
        recycle(view);
    }

    /** Ends the hold on a row's view that recycleView began: the images bound since stay. */
    public static void releaseView(View view) {
        if (view != null) {
            view.setTag(R.id.bitmap_recycler_registered, null);
        }
    }

    public static void recycleImageView(ImageView view) {
        if (view != null) {
            view.setImageDrawable(null);
        }
    }
}
