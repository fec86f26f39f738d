package app.transform;

import android.content.Context;

import java.security.MessageDigest;

import app.resource.Resource;

/** Changes a loaded resource to the wanted size; its digest part names the change in cache keys. */
public interface Transformation<T> {
    Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);

    void updateDigest(MessageDigest messageDigest);
}
