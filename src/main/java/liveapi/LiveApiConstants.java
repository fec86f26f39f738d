package liveapi;

/**
 * Values the live screens share: the clip (the community channel) whose rooms the room list shows, set by the
 * list each time it opens and read by its list, create and replay calls and by the create screen; and the upload type of the anchor
 * application's pictures.
 */
public class LiveApiConstants {
    public static String clipId;

    public static final String UPLOAD_TYPE = "onlive";
}
