package app.forum.comment;

import android.widget.BaseAdapter;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;

import java.util.List;

/**
 * The base of an article's comment list: the comments (loading until the first set arrives), the
 * comment to flash or to open the replies of (highlightId, anchorId; 0 for none), and the
 * listeners the screen sets.
 */
public abstract class BaseCommentAdapter extends BaseAdapter {

    /** Told when a row is touched (the screen hides its input). */
    public interface TouchCallback {
        void onViewItemTouched();
    }

    /** Told when a comment was deleted: removed is true when its row left the list. */
    public interface CommentObserver {
        void onCommentRemoved(ArticleComment comment, boolean removed);
    }

    /** Told when the user liked or unliked a comment. */
    public interface ItemCallback {
        void onItemLiked(ArticleComment comment);

        void onItemUnliked(ArticleComment comment);
    }

    protected List<ArticleComment> comments;
    protected boolean loading = true;
    protected long highlightId;
    protected long anchorId;
    protected boolean actionsEnabled = true;
    protected String sourceType;
    /** The article the comments are under. */
    protected String articleId;
    protected UserInfoHelper.Options userOptions = new UserInfoHelper.Options();
    protected TouchCallback touchCallback;
    protected CommentObserver observer;
    protected ItemCallback itemCallback;

    public abstract void setComments(List<ArticleComment> comments);

    /** The comment to flash once shown, and (when anchorId is set) the reply to open its replies at. */
    public void setHighlight(long highlightId, long anchorId) {
        this.highlightId = highlightId;
        this.anchorId = anchorId;
    }

    public void setActionsEnabled(boolean actionsEnabled) {
        this.actionsEnabled = actionsEnabled;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTouchCallback(TouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }

    public void setObserver(CommentObserver observer) {
        this.observer = observer;
    }

    public void setItemCallback(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
}
