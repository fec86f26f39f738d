/*
 * Shows the welcome image full screen with CENTER_CROP. The drawable is set first so something
 * appears at once; then the asset raw/bg_welcome is decoded and, if that yields no bitmap, the
 * bg_welcome drawable is decoded instead, with decode and close errors ignored.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.dorvavia.R;

import app.shared.BitmapTransformUtils;

import java.io.IOException;
import java.io.InputStream;

public class SimpleSplashActivity extends Activity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        ImageView imageView = (ImageView) findViewById(R.id.bg);
        imageView.setImageResource(R.drawable.bg_welcome);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        InputStream is = null;
        Bitmap bitmap = null;
        try {
            is = getAssets().open("raw/bg_welcome");
            bitmap = BitmapTransformUtils.decodeStream(is);
        } catch (Exception e) {

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

        // Fallback when the asset is missing or cannot be decoded; if this also fails, the
        // drawable set above stays.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_welcome);
        }

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
