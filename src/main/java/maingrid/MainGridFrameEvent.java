/*
 * Drives one grid frame: it turns load, load-more and refresh requests into CardListLoader calls
 * using the frame's MainMeta, and feeds the results to the MainGridViewController it builds. Each
 * callback first ends the refresh or load-more state and hides the host's loading indicator, then
 * either binds the new CardLink or shows the error in a toast, recording the outcome in Analytics.
 * allLoaded is set when a load-more returns a non-positive key and cleared after a successful load
 * or non-manual refresh; while set, loadMore skips the loader. An optional FrameCallback hears
 * only about successful non-manual refreshes.
 */
package maingrid;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;
import com.dormevio.zhiyue.android.view.activity.main.MainViewCallbacks;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityHost;
import com.dormevio.zhiyue.android.view.activity.main.TicketBuyController;
import com.dormevio.zhiyue.android.view.ayncio.CardListLoader;

import app.analytics.Analytics;
import badge.CardLinkRecorder;

/**
 * {@link TicketBuyController} for main grid view
 * 
 */
public class MainGridFrameEvent extends TicketBuyController {
	public final CardListLoader service;
	public final MainMeta meta;
	public final MainGridViewController viewController;
	/**
	 * True once the loader has signalled the end of the list; loadMore then short-circuits.
	 */
	public boolean allLoaded = false;
	public final MainActivityHost host;
	/**
	 * Optional listener; may stay null.
	 */
	public FrameCallback callback;

	public MainGridFrameEvent(CardListLoader service, MainMeta meta,
			MainActivityHost host, ViewGroup container,
			MainViewCallbacks loadingState, boolean showTitle) {
		this.service = service;
		this.meta = meta;
		this.host = host;
		this.viewController = new MainGridViewController(host, meta, this,
				loadingState, container, showTitle);
	}
	
	/**
	 * Called after a non-manual refresh succeeds.
	 */
	public interface FrameCallback {
		public void onFinished();
	}

	@Override
	public void reset(boolean changeShowType) {
		// An ongoing refresh is ended first so its pull state and listener are restored before the
		// view is reset.
		if (viewController.isLoading()) {
			viewController.finishRefresh();
		}
		viewController.reset(changeShowType);
	}

	@Override
	public void load(final boolean sameShowType, boolean forceRefresh) {
		// Detaches the pull listener and shows the refreshing state, so a pull during this load
		// cannot start a second one; finishRefresh in the callbacks reattaches it.
		viewController.restartRefresh();
		host.showLoading();
		// forceRefresh goes straight to the loader, together with the meta params sent with every
		// request here.
		this.service.loadNew(forceRefresh, meta.isPrivate(), meta.showType, meta.name,
				meta.clipId, meta.getTag(),
				new CardListLoader.LoadCallback() {

					@Override
					public void onCancelled() {
						// Cancellation only ends the loading state; the grid is left as it was.
						viewController.finishRefresh();
						host.hideLoading();
						
						Analytics.trackEvent(host.getActivity(), "load cancelled");
					}
					
					@Override
					public void onLoaded(CardLink cardLink, int key,
							ContentProviderTemplateMethod.LoadResult result, Exception e) {
						Logger.debug("MainGridFrameEvent", "grid get new, " + meta.name);
						Logger.debug("MainGridFrameEvent",
								"sameShowType = " + sameShowType);
						viewController.finishRefresh();
						host.hideLoading();
						if (e == null) {
							Logger.debug("MainGridFrameEvent",
									"grid get new, no exception");
							if (cardLink != null) {
								// Marks this clip as updated for the owner before binding.
								CardLinkRecorder.markUpdated(host.owner, meta.clipId);
								Logger.debug("MainGridFrameEvent",
										"grid get new, cardLink size = "
												+ cardLink.atomSize());
								// The same show type keeps the current view and jumps to the top;
								// otherwise setData2 attaches the adapter and puts the grid into
								// the container.
								if (sameShowType)
									viewController.updateData(cardLink,
											meta.showType, true);
								else
									viewController
											.setData2(cardLink);
								
								Analytics.trackEvent(host.getActivity(), "load success");
								Analytics.trackResult(host.getActivity(), "success", result);
								
								// A fresh first page means more may follow, so load-more is
								// allowed again; the return skips the empty-grid fallback below.
								allLoaded = false;
								return;
							} else {
								
								Analytics.trackEvent(host.getActivity(), "load unkwon error");
								Analytics.trackResult(host.getActivity(), "unkown error",  result);
								
								Logger.debug("MainGridFrameEvent",
										"grid get new, cardLink null");
							}
						} else {
							Logger.debug("MainGridFrameEvent",
									"grid get new, got exception");
							
							Analytics.trackResult(host.getActivity(), "exception", result);
							// A toast is shown only when the exception has a non-blank message.
							if (StringUtils.isNotBlank(e.getMessage())) {
								ToastUtils2.showError(host.getActivity(), e);
								
								Analytics.trackEvent(host.getActivity(), "load failed " + e.getMessage());
								
							} else {
								Analytics.trackEvent(host.getActivity(), "load failed, no exception msg");
							}
						}

						// Reached on a null cardLink or an error: an empty CardLink for this clip
						// is installed, so the frame still shows the grid rather than nothing.
						viewController.setData2(new CardLink(meta.clipId));
					}

					@Override
					public void onProgress(CardListLoader.LoadProgress progress) {
					}
				}, meta.getParams());
	}

	@Override
	public void onAtomClick(final CardMetaAtom atom) {
		host.openArticle(atom, meta);
	}

	@Override
	public void loadMore() {
		Logger.debug("MainGridFrameEvent", "grid load more");
		// Once the end is known, the footer shows the no-more message without asking the loader.
		if (allLoaded) {
			Logger.debug("MainGridFrameEvent",
					"Already load all, NO MORE TO LOAD");
			viewController.finishLoadMore();
			viewController.showNoMore();
			host.hideLoading();
			return;
		}
		host.showLoading();

		this.service.loadMore(
				meta.isPrivate(), meta.showType, meta.name,
				meta.clipId, meta.getTag(),
				new CardListLoader.LoadCallback() {

					@Override
					public void onCancelled() {
						viewController.finishLoadMore();
						host.hideLoading();
						
						Analytics.trackEvent(host.getActivity(), "load more cancelled");
					}
					
					@Override
					public void onLoaded(CardLink cardLink, int key,
							ContentProviderTemplateMethod.LoadResult result, Exception e) {
						Logger.debug("MainGridFrameEvent",
								"grid load more finished!");
						host.hideLoading();
						viewController.finishLoadMore();
						if (e == null) {
							if (cardLink != null) {
								// A key of zero or less is taken as the end of the list: nothing
								// is bound and later loadMore calls short-circuit.
								if (key > 0) {
									viewController.updateData(cardLink,
											meta.showType, false);
								} else {
									Logger.debug("MainGridFrameEvent",
											"NO MORE TO LOAD");
									allLoaded = true;
									viewController.showNoMore();
								}
								Analytics.trackEvent(host.getActivity(), "load more success");
								Analytics.trackResult(host.getActivity(), "success", result);
								
							} else {
								// A null cardLink without an error changes nothing but the
								// analytics.
								Analytics.trackEvent(host.getActivity(), "load more unkwon error");
								Analytics.trackResult(host.getActivity(), "unkown error", result);
								
							}
						} else {
							// Errors leave allLoaded untouched, so the next scroll to the end
							// tries again.
							Analytics.trackResult(host.getActivity(), "exception", result);
							if (StringUtils.isNotBlank(e.getMessage())) {
								ToastUtils2.showError(host.getActivity(), e);
								
								Analytics.trackEvent(host.getActivity(), "load more failed " + e.getMessage());
								
							} else {
								Analytics.trackEvent(host.getActivity(), "load more failed, no exception msg");
							}
						}
					}

					@Override
					public void onProgress(CardListLoader.LoadProgress loadProgress) {
					}
				}, meta.getParams());
	}

	@Override
	public void stop() {
	}

	@Override
	public void refresh(boolean menualRefresh) {
		Logger.debug("MainGridFrameEvent", "grid refresh");
		host.showLoading();
		// A manual refresh only puts the list into its refreshing state; no loader request is made
		// from this branch.
		if (menualRefresh) {
			Logger.debug("MainGridFrameEvent", "grid refresh : menualRefresh");
			this.viewController.startRefreshing();
		} else {
			Logger.debug("MainGridFrameEvent", "grid refresh : not menualRefresh");
			// Unlike load, this neither detaches the pull listener first nor passes a force flag.
			this.service.refresh(meta.isPrivate(), meta.showType,
					meta.name, meta.clipId, meta.getTag(),
					new CardListLoader.LoadCallback() {

						@Override
						public void onCancelled() {
							viewController.finishRefresh();
							host.hideLoading();
							
							Analytics.trackEvent(host.getActivity(), "refresh cancelled");
						}
						
						@Override
						public void onLoaded(CardLink cardLink, int key,
								ContentProviderTemplateMethod.LoadResult result, Exception e) {
							viewController.finishRefresh();
							host.hideLoading();
							Logger.debug("MainGridFrameEvent",
									"grid refresh : refresh finish!");
							if (e == null) {
								if (cardLink != null) {
									CardLinkRecorder.markUpdated(
											host.owner, meta.clipId);
									// Success rebinds the data, scrolls to the top, notifies the
									// callback and allows loading more again.
									viewController.updateData(cardLink,
											meta.showType, true);
									
									Analytics.trackEvent(host.getActivity(), "refresh success");
									Analytics.trackResult(host.getActivity(), "success", result);
									
									if (callback != null)
										callback.onFinished();
									allLoaded = false;
								} else {
									Analytics.trackEvent(host.getActivity(), "refresh unkown error");
									Analytics.trackResult(host.getActivity(), "unkown error", result);
									
								}
							} else {
								// On failure the current grid stays and allLoaded keeps its value.
								Analytics.trackResult(host.getActivity(), "exception", result);									
								if (StringUtils.isNotBlank(e.getMessage())) {
									ToastUtils2.showError(host.getActivity(), e);
									Analytics.trackEvent(host.getActivity(), "refresh failed " + e.getMessage());
								} else {
									Analytics.trackEvent(host.getActivity(), "refresh failed, no exception msg");
								}
							}
						}

						@Override
						public void onProgress(CardListLoader.LoadProgress loadProgress) {
						}
					}, meta.getParams());
		}
	}

	public void setCallback(FrameCallback callback) {
		this.callback = callback;
	}
}
