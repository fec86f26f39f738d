/*
 * Loads, pages and remotely refreshes a list of cards through CardListLoader, and hands each
 * result to a CardController that owns the card views in the frame. Every request passes the same
 * MainMeta values: login state, channel, column, account, card params and filter. Its LoadCallback
 * starts the controller's loading state in onProgress and stops it, hiding the host's loading
 * indicator, in onResult and onCancel. Outcomes are logged to Analytics, and failures that carry a
 * message also show an error toast. loadingMore keeps page requests from overlapping, and an
 * optional CardFrameCallback is told when a remote refresh succeeds.
 */
package app.card.frame;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.main.MainListController;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;
import com.dormevio.zhiyue.android.view.activity.main.MainViewCallbacks;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityHost;
import com.dormevio.zhiyue.android.view.activity.main.card.CardController;
import com.dormevio.zhiyue.android.view.ayncio.CardListLoader;

import java.util.concurrent.atomic.AtomicBoolean;

import badge.CardLinkRecorder;
import app.analytics.Analytics;

public class CardFramePresenter extends MainListController {

    public final CardListLoader loader;
    public final MainMeta meta;

    public final MainActivityHost view;
    /**
     * May stay null. It is read only after a successful refreshRemote result, which checks it
     * before calling onRefreshed.
     */
    public CardFrameCallback callback;

    public void setCallback(CardFrameCallback callback) {
        this.callback = callback;
    }

    public final CardController cardController;

    public CardFramePresenter(CardListLoader loader, MainMeta meta, MainActivityHost view, ViewGroup cardFrame, MainViewCallbacks callbacks) {
        this.loader = loader;
        this.meta = meta;
        this.view = view;
        // The controller is built once, here, and receives this presenter along with the host,
        // meta, callbacks and frame, so every later load, refresh and release goes through this
        // same instance.
        this.cardController = new CardController(view, meta, this, callbacks, cardFrame);
    }


    /**
     * Any loading state still shown from an earlier request is cleared before the controller's own
     * refresh starts.
     */
    @Override
    public void refresh(boolean refresh_from) {
        cardController.stopLoading();
        cardController.refresh(refresh_from);
    }

    /**
     * Guards loadMore against a second page request. It becomes true only when the loader reports
     * progress, not when the request is made, and it is cleared by both onResult and onCancel.
     */
    public final AtomicBoolean loadingMore = new AtomicBoolean(false);

    @Override
    public void load(boolean refresh, boolean autoload) {
        // The host's indicator is shown before the request and hidden again by onResult or
        // onCancel.
        view.showLoading();
        loader.loadCards(autoload, meta.isLoggedIn(), meta.channelId, meta.columnId, meta.accountId, meta.getCardParams(), new CardListLoader.LoadCallback() {
            @Override
            public void onResult(CardLink cardLink, int loadedSize, ContentProviderTemplateMethod.LoadResult mode, Exception e) {
                Logger.d("MainCardFrameEvent", "card get new, " + meta.columnId);
                // Loading state is cleared first on every result, success or failure, before the
                // outcome is examined.
                cardController.stopLoading();
                view.hideLoading();
                if (e == null) {
                    Logger.d("MainCardFrameEvent", "card get new, no exception");
                    if (cardLink != null) {
                        Logger.d("MainCardFrameEvent", "card get new, cardLink size = " + cardLink.atomSize());
                        // The record is written before the controller gets the new card link, and
                        // only when the load succeeded with a non-null link.
                        CardLinkRecorder.record(view.model, meta.accountId);
                        cardController.setCardLink(cardLink);
                        Analytics.logEvent(view.getContext(), "load success");
                        Analytics.logResult(view.getContext(), "success", mode);
                        // Returning here skips the reset below, so only a null link or an
                        // exception ends with an empty CardLink for the account.
                        return;
                    } else {
                        Logger.d("MainCardFrameEvent", "card get new, cardLink null");
                        Analytics.logEvent(view.getContext(), "load unkwon error");
                        Analytics.logResult(view.getContext(), "unkown error", mode);
                    }
                } else {
                    Logger.d("MainCardFrameEvent", "card get new, got exception");
                    Analytics.logResult(view.getContext(), "exception", mode);
                    // A toast appears only when the exception has a non-empty message; otherwise
                    // the failure goes to analytics alone.
                    if (StringUtils.isNotEmpty(e.getMessage())) {
                        ToastUtils2.showError(view.getContext(), e);
                        Analytics.logEvent(view.getContext(), "load failed " + e.getMessage());
                    } else {
                        Analytics.logEvent(view.getContext(), "load failed, no exception msg");
                    }
                }
                // 没有数据或加载失败时刷新一个空的cardlink
                cardController.setCardLink(new CardLink(meta.accountId));
            }

            @Override
            public void onProgress(CardListLoader.LoadProgress progress) {
                // Here progress only switches the controller into its loading state; the host
                // indicator was already shown by load itself.
                cardController.startLoading();
            }

            @Override
            public void onCancel() {
                cardController.stopLoading();
                view.hideLoading();
                Analytics.logEvent(view.getContext(), "load cancelled");
            }
        }, meta.getFilter());
    }

    @Override
    public void loadMore() {
        // If a page request has already reported progress and has not finished, this call does
        // nothing.
        if (!loadingMore.get()) {
            Logger.d("MainCardFrameEvent", "card loadMore()");

            loader.loadMore(meta.isLoggedIn(), meta.channelId, meta.columnId, meta.accountId, meta.getCardParams(), new CardListLoader.LoadCallback() {
                @Override
                public void onResult(CardLink cardLink, int loadedSize, ContentProviderTemplateMethod.LoadResult mode, Exception e) {
                    // Cleared on every result so the next loadMore call can start a request.
                    loadingMore.set(false);
                    cardController.stopLoading();
                    view.hideLoading();
                    if (e == null) {
                        Logger.d("MainCardFrameEvent", "card get more, no exception");
                        if (cardLink != null) {
                            Logger.d("MainCardFrameEvent", "card get more, hasMore = " + !cardLink.noMore());
                            Logger.d("MainCardFrameEvent", "card get more, cardLink size = " + cardLink.atomSize());
                            // An empty page, with loadedSize 0, leaves the shown cards as they are
                            // but is still logged as a success. Unlike load, no path here replaces
                            // the cards with an empty CardLink.
                            if (loadedSize > 0)
                                cardController.showCards(cardLink, false);

                            Analytics.logEvent(view.getContext(), "load more success");
                            Analytics.logResult(view.getContext(), "success", mode);
                        } else {
                            Logger.d("MainCardFrameEvent", "card get more, cardLink null");
                            Analytics.logEvent(view.getContext(), "load more unkwon error");
                            Analytics.logResult(view.getContext(), "unkown error", mode);
                        }
                    } else {
                        Logger.d("MainCardFrameEvent", "card get more, got exception");
                        Analytics.logResult(view.getContext(), "exception", mode);
                        if (StringUtils.isNotEmpty(e.getMessage())) {
                            ToastUtils2.showError(view.getContext(), e);
                            Analytics.logEvent(view.getContext(), "load more failed " + e.getMessage());
                        } else {
                            Analytics.logEvent(view.getContext(), "load more failed, no exception msg");
                        }
                    }
                }

                @Override
                public void onProgress(CardListLoader.LoadProgress progress) {
                    // Unlike load, the host indicator is shown here, on progress, rather than when
                    // the request is made.
                    loadingMore.set(true);
                    view.showLoading();
                    cardController.startLoading();
                }

                @Override
                public void onCancel() {
                    loadingMore.set(false);
                    cardController.stopLoading();
                    view.hideLoading();
                    Analytics.logEvent(view.getContext(), "load more cancelled");
                }
            }, meta.getFilter());
        }
    }

    @Override
    public void refreshRemote(final boolean fromClick) {
        // The indicator is shown before the request; onResult and onCancel hide it.
        view.showLoading();
        loader.refreshRemote(meta.isLoggedIn(), meta.channelId, meta.columnId, meta.accountId, meta.getCardParams(), new CardListLoader.LoadCallback() {
            @Override
            public void onProgress(CardListLoader.LoadProgress progress) {
                Logger.d("MainCardFrameEvent", "before load new remote");
                cardController.startLoading();
            }

            @Override
            public void onResult(CardLink cardLink, int loadedSize, ContentProviderTemplateMethod.LoadResult mode, Exception e) {
                cardController.stopLoading();
                view.hideLoading();
                Logger.d("MainCardFrameEvent", "load new remote finished");
                if (e == null) {
                    if (cardLink != null) {
                        CardLinkRecorder.record(view.model, meta.accountId);
                        // showCards gets true here and false in loadMore. The callback below runs
                        // only after this success path.
                        cardController.showCards(cardLink, true);
                        Analytics.logEvent(view.getContext(), "refresh success");
                        Analytics.logResult(view.getContext(), "success", mode);
                        if (callback != null) {
                            callback.onRefreshed();
                        }
                    } else {
                        Analytics.logEvent(view.getContext(), "refresh unkown error");
                        Analytics.logResult(view.getContext(), "unkown error", mode);
                    }
                } else {
                    Analytics.logResult(view.getContext(), "exception", mode);
                    if (StringUtils.isNotEmpty(e.getMessage())) {
                        ToastUtils2.showError(view.getContext(), e);
                        Analytics.logEvent(view.getContext(), "refresh failed " + e.getMessage());
                    } else {
                        Analytics.logEvent(view.getContext(), "refresh failed, no exception msg");
                    }
                }
            }

            @Override
            public void onCancel() {
                cardController.stopLoading();
                view.hideLoading();
                Logger.d("MainCardFrameEvent", "load new remote cancelled");
                Analytics.logEvent(view.getContext(), "refresh cancelled");
            }
        }, meta.getFilter());
    }

    @Override
    public void onAtomChanged(CardMetaAtom arg) {
        // The changed atom is passed on to the host together with this frame's meta.
        view.onAtomClick(arg, meta);
    }

    @Override
    public void onHide() {
        // Hiding the frame releases the controller.
        cardController.release();
    }

    public interface CardFrameCallback {
        void onRefreshed();
    }
}
