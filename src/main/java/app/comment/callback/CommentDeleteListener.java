/*
 * Callback interface with one method, onDeletedComment, which takes no arguments.
 */
package app.comment.callback;

public interface CommentDeleteListener {
    void onDeletedComment();
}
