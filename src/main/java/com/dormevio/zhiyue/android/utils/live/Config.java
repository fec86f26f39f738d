package com.dormevio.zhiyue.android.utils.live;

/**
 * The live room's settings: the roles a user takes in a room (host, user on the mic, viewer) and the capture
 * defaults the room uses until the settings store others.
 */
public class Config {
    /** 0 the host, 1 a user on the mic, 2 a viewer. */
    public static final String[] USER_ROLE = {"anchor", "mic_user", "audience"};

    /** Width and height of the capture, smallest first. */
    public static final int[][] DEFAULT_RESOLUTION = {{352, 288}, {640, 360}, {640, 480}, {960, 544}, {1280, 720}};

    public static final int[] DEFAULT_FPS = {15, 20, 24, 30};

    /** Bits per second. */
    public static final int[] DEFAULT_BITRATE = {500 * 1000, 800 * 1000, 1200 * 1000, 2000 * 1000};
}
