/*
 * Callback interface with one method, onAllBtnCLick, which receives an ArticleComment.
 */
package app.comment.callback;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;

public interface CommentActionListener {
    void onAllBtnCLick(ArticleComment comment);
}
