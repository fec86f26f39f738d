package app.share;

/** The share chain's shared types: a share sheet tells its owner once a channel was picked. */
public final class ShareHelper {

    private ShareHelper() {
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
