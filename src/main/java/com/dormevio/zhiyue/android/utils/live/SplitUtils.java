package com.dormevio.zhiyue.android.utils.live;

import com.qiniu.droid.rtc.model.QNMergeTrackOption;

import java.util.ArrayList;
import java.util.List;

/** Splits the merged picture into equal tiles, one a video track, row by row. */
public class SplitUtils {

    /** count tiles of a width x height picture: as many columns as the square root rounds up to. */
    public static List<QNMergeTrackOption> split(int count, int width, int height) {
        List<QNMergeTrackOption> options = new ArrayList<>();
        if (count <= 0) {
            return options;
        }
        int columns = (int) Math.ceil(Math.sqrt(count));
        int rows = (count + columns - 1) / columns;
        int tileWidth = width / columns;
        int tileHeight = height / rows;
        for (int i = 0; i < count; i++) {
            QNMergeTrackOption option = new QNMergeTrackOption();
            option.setX(i % columns * tileWidth);
            option.setY(i / columns * tileHeight);
            option.setZ(0);
            option.setWidth(tileWidth);
            option.setHeight(tileHeight);
            options.add(option);
        }
        return options;
    }
}
