/*
 * Maps a draft type to the concrete draft class that represents it, so callers can get the class
 * for a kind of draft without holding an instance.
 */
package draft;

import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;

public class DraftClassResolver {

    /**
     * Returns null for any type that has no case here. A null type makes the switch throw
     * NullPointerException before any case is tried.
     */
    public static Class getDraftClass(DraftType type) {
        switch (type) {
            case post:
                return PostDraft.class;
            case audio_comment:
                return AudioCommentDraft.class;
            case text_comment:
                return TextCommentDraft.class;
            case text_image_comment:
                return TextImageCommentDraft.class;
            case article_post:
                return ArticlePostDraft.class;
            case article:
                return ArticleDraft.class;
            case tougao:
                return TougaoDraft.class;
        }
        // Reached only for types the switch does not list.
        return null;
    }
}
