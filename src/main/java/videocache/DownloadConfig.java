package videocache;

import android.content.Context;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Where the video preloader keeps its files (a folder of the app's cache), how it names a video's
 * file (the MD5 of its address) and how much disk it may take.
 */
public class DownloadConfig {

    /** The file name of a video's address. */
    public interface NameGenerator {
        String generate(String url);
    }

    public final File cacheDir;
    public final NameGenerator nameGenerator;
    public final DiskRestriction diskRestriction;

    private DownloadConfig(Builder builder) {
        this.cacheDir = builder.cacheDir;
        this.nameGenerator = builder.nameGenerator;
        this.diskRestriction = builder.diskRestriction;
    }

    public static class Builder {
        private final File cacheDir;
        private final NameGenerator nameGenerator = DownloadConfig::md5;
        private DiskRestriction diskRestriction = new DiskRestriction(300 * 1024);

        public Builder(Context context) {
            this.cacheDir = new File(context.getCacheDir(), "video-preload");
        }

        public Builder diskRestriction(DiskRestriction diskRestriction) {
            this.diskRestriction = diskRestriction;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }

    static String md5(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether a download may stop before the end of the video (VideoDownload asks after each part it reads). */
    public interface ProgressChecker {
        boolean shouldStop(long loadedBytes, long totalBytes);
    }

    /** Never stops early: the whole video is fetched. */
    public ProgressChecker progressChecker = (loadedBytes, totalBytes) -> false;
}
