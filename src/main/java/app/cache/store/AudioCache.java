/*
 * Serves audio files through an AudioDiskCache in an audios subdirectory with an item limit of 50,
 * downloading through ApiService on a miss. loadAudio checks the cache first, then streams a
 * download into the file for that id. saveComment posts a comment and moves the local recording
 * onto the cache file keyed by the returned comment id, so a later loadAudio for that id finds it
 * without a download.
 */
package app.cache.store;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.utils.FileUtils2;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StreamUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import app.util.DeviceInfo;
import app.api.ApiService;
import app.cache.AudioDiskCache;
import app.diskcache.CacheParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpException;

/**
 * 读取/缓存 多媒体对象
 */
public class AudioCache {
    public static final String TAG = "j2.b";
    public final AudioDiskCache cache;
    public ApiService api;

    public AudioCache(final DeviceInfo store, ApiService api) {
        cache = new AudioDiskCache(new CacheParams() {

            @Override
            public File getRootDir() {

                File cacheDir = new File(store.getCacheDir(), "audios");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                return cacheDir;
            }

            @Override
            public int getMaxItems() {
                return 50;
            }
        });
        this.api = api;
    }

    /**
     * 读取一个声音文件。已缓存则直接返回，否则下载到缓存文件后返回该文件
     */
    public File loadAudio(String id) throws HttpException {
        // A cache read error is only logged and treated as a miss, so control falls through to the
        // download.
        File file = null;
        try {
            file = cache.getCachedFile(id);
        } catch (IOException e) {
            Logger.error(TAG, e);
        }
        if (file != null) {
            return file;
        }

        // The file for this id is opened for writing and the download is streamed straight into
        // it.
        file = cache.getFile(id);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            api.downloadAudio(id, out);
        } catch (FileNotFoundException e) {
            Logger.error(TAG, e); // 数据文件打开不成功
            throw new HttpException("cannot open cache file", e);
        } catch (HttpException e) {
            // On a failed download the partial file is deleted so it does not stay at the cache
            // path; a delete error is ignored and the original exception is rethrown.
            Logger.error(TAG, e);
            try {
                FileUtils2.deleteFile(file);
            } catch (IOException ex) {
            }
            throw e; // 数据文件读取出错
        } finally {
            StreamUtils.closeQuietly(out);
        }

        return file;
    }

    /**
     * 保存对文章的评论
     * 提交成功后，把最后一个参数指向的本地文件重命名为评论id对应的缓存文件
     */
    public CommentBvo saveComment(String itemId, String type, String comment, String toUserId,
                                  String social_third_ids, String longitude, String latitude, String file)
            throws HttpException, DataParserException {
        CommentBvo r = api.postComment(itemId, type, comment, toUserId, social_third_ids,
                longitude, latitude, file);
        // The move happens only when the server returned a non-blank id and a local path was
        // given; the boolean from renameTo is not checked.
        if (r != null && StringUtils.isNotBlank(r.getId()) && StringUtils.isNotBlank(file)) {
            File dst = cache.getFile(r.getId());
            File src = new File(file);
            src.renameTo(dst);
        }
        return r;
    }
}
