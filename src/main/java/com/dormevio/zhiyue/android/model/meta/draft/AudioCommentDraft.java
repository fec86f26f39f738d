package com.dormevio.zhiyue.android.model.meta.draft;

/** A voice comment kept to upload: the sound file, its length, the article and the comment it answers. */
public class AudioCommentDraft extends Draft {
    private String audioFile;
    private String commentType;
    private long duration;
    private String articleId;
    private String commentId;

    public String getAudioFile() {
        return audioFile;
    }

    public String getCommentType() {
        return commentType;
    }

    public long getDuration() {
        return duration;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getCommentId() {
        return commentId;
    }

    @Override
    public DraftType type() {
        return DraftType.audio_comment;
    }
}
