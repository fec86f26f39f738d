package video;

import config.RecordSettings;

/**
 * The encoder choices a transcode picks by index: the bit rates (bits a second, the recording
 * screen's list) and the clockwise rotations in degrees.
 */
public class VideoEncodeSettings {

    public static final int[] BITRATES = RecordSettings.ENCODING_BITRATE_ARRAY;

    public static final int[] ROTATIONS = {0, 90, 180, 270};
}
