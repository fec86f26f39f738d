package app.live.model;

/**
 * What the comment input offers, posted (sticky) when the comment screen opens: whether video is
 * left out, whether only video may be sent, and the video state (-1 none, 1 allowed).
 */
public class CommentInputEvent {
    public final boolean noVideo;
    public final boolean onlyVideo;
    public final int videoState;

    public CommentInputEvent(boolean noVideo, boolean onlyVideo, int videoState) {
        this.noVideo = noVideo;
        this.onlyVideo = onlyVideo;
        this.videoState = videoState;
    }
}
