package com.dormevio.zhiyue.android.view.ayncio;

import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;

/**
 * Loads the cards of a main feed (a column's card frame, a clip's list or grid) page by page: the
 * first page, the next one and a refresh from the server, each answered through a
 * {@link LoadCallback}. The screen that shows the main feed hands its loader to the frames; no file
 * of the app makes one yet, so each kind of feed's loading is left to that screen.
 */
public abstract class CardListLoader {

    /** How far a load has come when it reports progress. */
    public enum LoadProgress {
        LOCAL, REMOTE
    }

    /**
     * The answer of a load. The frames override the result under the names they use (onResult,
     * handle, onLoaded), each handing on to the next, and the cancel as onCancel or onCancelled.
     */
    public static class LoadCallback {
        public void onResult(CardLink cardLink, int loadedSize, ContentProviderTemplateMethod.LoadResult result, Exception e) {
            handle(cardLink, loadedSize, result, e);
        }

        public void handle(CardLink cardLink, int loadedSize, ContentProviderTemplateMethod.LoadResult result, Exception e) {
            onLoaded(cardLink, loadedSize, result, e);
        }

        public void onLoaded(CardLink cardLink, int loadedSize, ContentProviderTemplateMethod.LoadResult result, Exception e) {
        }

        public void onProgress(LoadProgress progress) {
        }

        public void onCancel() {
            onCancelled();
        }

        public void onCancelled() {
        }
    }

    // A column's card frame: by channel, column and account, with the column's filter.
    public abstract void loadCards(boolean autoload, boolean loggedIn, String channelId, String columnId, String accountId,
                                   String cardParams, LoadCallback callback, String filter);

    public abstract void loadMore(boolean loggedIn, String channelId, String columnId, String accountId,
                                  String cardParams, LoadCallback callback, String filter);

    public abstract void refreshRemote(boolean loggedIn, String channelId, String columnId, String accountId,
                                       String cardParams, LoadCallback callback, String filter);

    // A list: by source, show type, name and link, with its request option.
    public abstract void loadNew(boolean sameCategory, String sourceId, int showType, String name, String linkId,
                                 String queryParams, LoadCallback callback, String requestOption);

    public abstract void loadMore(String sourceId, int showType, String name, String linkId,
                                  String queryParams, LoadCallback callback, String requestOption);

    public abstract void refresh(String sourceId, int showType, String name, String linkId,
                                 String queryParams, LoadCallback callback, String requestOption);

    // A clip's grid: by privacy, show type, name, clip and tag, with its parameters.
    public abstract void loadNew(boolean forceRefresh, boolean isPrivate, int showType, String name, String clipId,
                                 String tag, LoadCallback callback, String params);

    public abstract void loadMore(boolean isPrivate, int showType, String name, String clipId,
                                  String tag, LoadCallback callback, String params);

    public abstract void refresh(boolean isPrivate, int showType, String name, String clipId,
                                 String tag, LoadCallback callback, String params);
}
