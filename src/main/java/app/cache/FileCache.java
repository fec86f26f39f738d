/*
 * Keeps cache files in the root directory taken from CacheParams. Every path is resolved against
 * that directory. evictOldest checks the entry count against the configured maximum and then
 * deletes what listOldFiles returns. getOrCreateFile creates files on disk, while newFile only
 * builds a File object. getFile and write work on one fixed file named "file".
 */
package app.cache;

import com.dormevio.zhiyue.android.utils.FileUtils2;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;

import app.diskcache.CacheParams;

/**
 * 文件缓存
 *
 * @see PrefCache
 */
public class FileCache {
    public static final String TAG = "f2.y";

    public CacheParams config;

    public FileCache(CacheParams config) {
        this.config =config;
    }

    /**
     * 清除最久远的文件
     */
    public void evictOldest(final FileFilter filter) {
        // Counts every entry in the root directory without the filter, while the list of files to
        // delete comes only from entries the filter accepts.
        File[] dirs = this.config.getRootDir().listFiles();

        // Eviction starts once the count reaches maxItems. For example, with maxItems 100 and 100
        // entries, the oldest tenth of the filtered files is deleted.
        if (dirs != null && dirs.length >= this.config.getMaxItems()) {
            File[] files = listOldFiles(filter);

            if (files != null && files.length > 0) {
                for (File file : files) {
                    try {
                        // A failed delete is logged and the loop moves on to the next file, so one
                        // bad file does not stop the rest.
                        FileUtils2.delete(file);
                    } catch (IOException e) {
                        Logger.error(TAG, e);
                    }
                }
            }
        }
    }

    /**
     * 查询最老的十分之一文件
     */
    public File[] listOldFiles(FileFilter filter) {
        File rootDir = this.config.getRootDir();

        File[] files = rootDir.listFiles(filter);

        int N = files.length;

        // Integer division rounds down: 25 files give K = 2, and fewer than 10 files give an empty
        // result.
        int K = N / 10;

        File[] oldFiles = new File[K];

        int n;
        int i;
        File f;

        // Each pass of this partial bubble sort swaps neighbours so that the older file moves
        // right. After pass n, the n-th oldest file sits at index N - n, so K passes are enough
        // instead of a full sort.
        for (n = 1; n <= K; ++n) {
            for (i = 0; i < N - n; ++i) {
                if (files[i].lastModified() < files[i + 1].lastModified()) {
                    f = files[i];
                    files[i] = files[i + 1];
                    files[i + 1] = f;
                }
            }

            // With N = 25, pass 1 puts the oldest file at index 24 and pass 2 puts the second
            // oldest at index 23.
            oldFiles[n - 1] = files[N - n];
        }

        return oldFiles;
    }

    /**
     * 得到文件
     */
    public File getOrCreateFile(String fileName) throws IOException, IllegalArgumentException {
        if (StringUtils.isEmpty(fileName)) throw new IllegalArgumentException("fileName can not be none!");

        File file = new File(this.config.getRootDir(), fileName);

        // Creates an empty file when none exists. A false return from createNewFile here means
        // creation failed, and that is reported as FileNotFoundException.
        if (!file.exists() && !file.createNewFile()) {
            throw new FileNotFoundException("file " + fileName + " not found at dir " + this.config.getRootDir().getName());
        }

        return file;
    }

    /**
     * 删除文件
     *
     * @throws IllegalArgumentException
     * @throws IOException
     */
    public void deleteFile(String fileName) throws IllegalArgumentException, IOException {
        if (StringUtils.isEmpty(fileName)) throw new IllegalArgumentException("fileName can not be none!");

        FileUtils2.delete(new File(this.config.getRootDir(), fileName));
    }

    /**
     * @return the config
     */
    public CacheParams getConfig() {
        return config;
    }

    /** The one file of a cache that keeps a single file (the stylesheet cache). */
    public File getFile() {
        return new File(this.config.getRootDir(), "file");
    }

    /** Replaces the single file's text. */
    public void write(String text) throws IOException {
        // Files.write with no options creates the file or truncates it, then writes the text as
        // UTF-8 bytes.
        java.nio.file.Files.write(getFile().toPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * 路径为空时使用随机文件名
     */
    public File newFile(String path) {
        File dir = this.config.getRootDir();

        // Nothing is created on disk. A null or empty path gets a random UUID name, so repeated
        // calls give distinct names.
        if (!StringUtils.isNotEmpty(path)) {
            return new File(dir, UUID.randomUUID().toString());
        }

        return new File(dir, path);
    }
}
