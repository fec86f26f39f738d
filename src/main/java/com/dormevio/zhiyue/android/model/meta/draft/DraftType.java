package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * The kinds of drafts the app keeps, each under its own name.
 */
public enum DraftType {
    post, audio_comment, text_comment, text_image_comment, article_post, article, tougao
}
