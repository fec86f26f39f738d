package com.wellatro.yac.ftvideoclip.videoedit.model;

import java.io.Serializable;

/**
 * One thumbnail of the trim strip: its image file and the time (ms) it was taken at.
 */
public class VideoEditInfo implements Serializable {

    public String path;
    public long time;

    public VideoEditInfo(String path, long time) {
        this.path = path;
        this.time = time;
    }
}
