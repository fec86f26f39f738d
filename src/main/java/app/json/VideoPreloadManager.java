/*
 * Decides whether video preloading may run and drives a shared preload cache from feed data. init
 * configures the cache and leaves it paused. cacheVideos returns early unless isPreloadEnabled
 * allows it; otherwise it records the first video URL of each feed item in a SparseArray keyed by
 * list position and, on a first load, preloads the first two. cacheOnScroll preloads up to three
 * more entries around the first visible position. Every preload goes through cacheUrl.
 */
package app.json;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.wellatro.ftvideopreloader.CacheManager;
import com.wellatro.ftvideopreloader.CacheManagerKt;

import videocache.DiskRestriction;
import videocache.DownloadConfig;

import java.util.List;

/**
 * 视频预加载管理
 */
public class VideoPreloadManager {

    /**
     * cacheOnScroll compares the scroll state against this to choose a direction; this class never
     * assigns it, so it stays 0 unless set from outside.
     */
    public static int lastVisiblePosition = 0;

    /**
     * 判断是否开启预缓存功能
     *
     * @return
     */
    public static boolean isPreloadEnabled() {
        //预缓存功能未开启
        if (TextUtils.equals(ZhiyueApplication.getInstance().getAppConfig().getVideoPreloadConfig().getPreloadDisabled(), "1")) {
            Logger.log("videopreload","预缓存功能关闭");
            return false;
        }
        //无网络
        if (!ZhiyueApplication.getInstance().getNetworkStatus().isConnected()) {
            Logger.log("videopreload","无网络");
            return false;
        }
        //wifi
        if (ZhiyueApplication.getInstance().getNetworkStatus().isWifi()) {
            Logger.log("videopreload","wifi网络");
            return true;
        } else {
            // On a connected network that is not Wi-Fi, preloading runs only when the
            // mobile-preload setting is exactly "1"; a null setting counts as off.
            return TextUtils.equals(ZhiyueApplication.getInstance().getAppConfig().getVideoPreloadConfig().getMobilePreload(), "1");
        }
    }

    /**
     * Sets gzip before CacheManager.init, then installs a disk limit config and ends with the
     * cache paused.
     */
    public static void init(Context context) {
        boolean isGzip = true;
        CacheManager.config.setGzip(isGzip);

        CacheManager.init(context);

        // The limit handed to DiskRestriction is 300 * 1024 = 307200.
        int maxSize = 300 * 1024;
        DiskRestriction diskRestrictions = new DiskRestriction(maxSize);
        DownloadConfig config = new DownloadConfig.Builder(context)
                .diskRestriction(diskRestrictions)
                .build();
        CacheManagerKt.getCacheManager().setConfig(config);
        pauseCaching();
    }

    /**
     * diff is added to each item's index, so the keys match positions in the full list when later
     * pages are appended.
     */
    public static void cacheVideos(boolean isLoadFirst, SparseArray<String> mp4SparseArray, List<MixFeedItemBvo> itemBvos, int diff) {
        if(!isPreloadEnabled())return;
        if (isLoadFirst) {
            mp4SparseArray.clear();
            // A first load empties the array and starts keys at 0, whatever diff was passed in.
            diff = 0;
            Logger.log("videopreload", "mp4SparseArray clear");
        }

        for (int i = 0; i < itemBvos.size(); i++) {
            // Items with no subject, article or videos are skipped, so their positions get no key.
            if (itemBvos.get(i) == null || itemBvos.get(i).getSubject() == null ||
                    itemBvos.get(i).getSubject().getArticleBvo() == null ||
                    itemBvos.get(i).getSubject().getArticleBvo().getVideos() == null
                    || itemBvos.get(i).getSubject().getArticleBvo().getVideos().size() <= 0)
                continue;
            // 这两个条件下，遍历过的不会被set进SparseArray里

            Logger.log("videopreload", (diff + i) + ":" + itemBvos.get(i).getSubject().getArticleBvo().getVideos().get(0).getMp4());
            // Only the first video's mp4 URL is kept. Example: with diff 10 and videos at items 1
            // and 3, the keys are 11 and 13.
            mp4SparseArray.put((diff + i), itemBvos.get(i).getSubject().getArticleBvo().getVideos().get(0).getMp4());
        }

        //初次加载缓存第一个和第二个
        if (isLoadFirst) {
            // SparseArray keeps its keys in ascending order, so valueAt(0) and valueAt(1) are the
            // two lowest positions that have a video.
            if (mp4SparseArray.size() > 0) {
                cacheUrl(mp4SparseArray.valueAt(0));
            }
            if (mp4SparseArray.size() > 1) {
                cacheUrl(mp4SparseArray.valueAt(1));
            }
        }
    }

    /**
     * 滑动后进行视频预缓存处理
     *
     * @param nowScrollState 当前滑动状态：SCROLL_STATE_FLING 2, SCROLL_STATE_IDLE 0, SCROLL_STATE_TOUCH_SCROLL 1
     * @param mp4SparseArray 需要缓存的视频数组
     * @param firstVisible   当前列表第一个可见的item
     */
    public static void cacheOnScroll(int nowScrollState, SparseArray<String> mp4SparseArray, int firstVisible) {
        // A scroll state that differs from lastVisiblePosition takes the first branch, which walks
        // from the highest key down; an equal state walks from the lowest key up.
        if (nowScrollState != lastVisiblePosition) {
            //向下
            Logger.log("videopreload", "Down_firstVisible " + firstVisible);
            int count = 0;
            int i = mp4SparseArray.size()-1;
            // The i > 0 condition leaves index 0 out. Example with keys 2, 5, 8, 11 and
            // firstVisible 6: 11 and 8 fail key <= 6, 5 is preloaded, and the loop stops before 2.
            while (i>0&&count != 3) {
                if (mp4SparseArray.keyAt(i) < firstVisible + 1) {
                    Logger.log("videopreload", "Down_firstVisible videoCache " + mp4SparseArray.keyAt(i) + " " + mp4SparseArray.valueAt(i));
                    cacheUrl(mp4SparseArray.valueAt(i));
                    count++;
                }
                i--;
            }

        } else {
            //向上
            Logger.log("videopreload", "Up_firstVisible " + firstVisible);
            int count =0;
            int i =0;
            while (i<mp4SparseArray.size()&&count != 3) {
                // Needs a key above firstVisible + 1. With keys 2, 5, 8, 11 and firstVisible 6, it
                // preloads 8 and 11, at most three in all.
                if (mp4SparseArray.keyAt(i) > firstVisible + 1) {
                    Logger.log("videopreload", "Up_firstVisible videoCache " + mp4SparseArray.keyAt(i) + " " + mp4SparseArray.valueAt(i));
                    cacheUrl(mp4SparseArray.valueAt(i));
                    count++;
                }
                i++;
            }
        }
    }

    public static void pauseCaching() {
        CacheManagerKt.getCacheManager().pause();
    }

    public static String getCachedPath(String url) {
        // Returns the cache manager's path for this URL.
        return CacheManagerKt.getCacheManager().getCachePath(url);
    }

    public static void cacheUrl(String url) {
        // Starts a preload with no listener, so the result is not reported back.
        CacheManagerKt.getCacheManager().preload(url, null);
    }

    public static void clearCache() {
        // Clears the shared cache for all URLs.
        CacheManagerKt.getCacheManager().clear();
    }

}
