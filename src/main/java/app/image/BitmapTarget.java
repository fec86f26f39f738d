package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.c_2;

import u0.b_2;

public class BitmapTarget extends c_2<Bitmap> {

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public void onResourceReady(Bitmap resource, b_2<? super Bitmap> transition) {

    }
}
