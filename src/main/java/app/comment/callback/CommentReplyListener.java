/*
 * Extends CommentActionListener with onReply, which takes a comment id and a nickname string.
 */
package app.comment.callback;

public interface CommentReplyListener extends CommentActionListener {
    void onReply(String commentId, String atNickNmae);
}
