package event;

/**
 * Posted (sticky) when the user starts a reply from a list, for the input that opens next: the
 * kind of reply and the ids and name it goes to.
 */
public class ReplyEvent {
    public final int type;
    public final String articleId;
    public final String commentId;
    public final String userId;
    public final String userName;

    public ReplyEvent(int type, String articleId, String commentId, String userId, String userName) {
        this.type = type;
        this.articleId = articleId;
        this.commentId = commentId;
        this.userId = userId;
        this.userName = userName;
    }
}
