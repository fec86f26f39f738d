package com.dormevio.zhiyue.android.view.activity.main;

/** A main screen whose feed can be reloaded with another kind of data. */
public interface IReLoadableMainActivity {

    /**
     * Reloads the feed with the data of a clip (or of the user's likes): how it shows, its name and
     * kind of data, the clip's id and first tag, its sort, sub type, whether it is local, whether it
     * comes from the cache, whether posting needs no contribution check, its tags, whether to keep the
     * title and its query parameters.
     */
    void reloadFeed(int showType, String name, DataType dataType, String dataId, String tag, Object sort, int subType,
                    Object lbs, boolean fromCache, boolean skipContribCheck, Object tags, boolean keepTitle, Object params);

    /** The kinds of data a main feed shows. */
    enum DataType {
        USER_FEED, CLIP_FEED, MYLIKE_FEED, CUTT_USER_DATA_LIKE
    }
}
