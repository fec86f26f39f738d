package config;

import com.dormevio.zhiyue.android.ZhiyueApplication;

import java.io.File;

/**
 * Where recorded videos and captured frames are written: a "video" folder of the app's cache,
 * made when the class is first used. VIDEO_DIR ends with a slash, so a file name follows it.
 */
public class StorageConfig {

    public static final String VIDEO_DIR = videoDir();

    private static String videoDir() {
        File base = ZhiyueApplication.getApplication().getExternalCacheDir();
        if (base == null) {
            base = ZhiyueApplication.getApplication().getCacheDir();
        }
        File dir = new File(base, "video");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
