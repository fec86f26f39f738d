package app.image;

import android.content.Context;

import com.bumptech.glide.Glide;

/** Starts the image engine (Glide) with the application at start-up. */
public class ImageEngine {
    private static Context context;

    public static void init(Context app) {
        context = app.getApplicationContext();
        Glide.get(context);
    }

    public static Context getContext() {
        return context;
    }
}
