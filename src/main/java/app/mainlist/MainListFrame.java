/*
 * Loads the main card list through CardListLoader in three ways (a fresh list, the next page and
 * an in-place refresh) and applies each result to a MainListViewController built in the
 * constructor. The view controller gets this object as its parent, so its pull listener, load-more
 * footer and item taps call back into refreshList, loadMore and onAtomSelected here. Each load
 * callback first hides the host's loading indicator and settles the list's refresh or footer
 * state. It then binds the data or reports the failure, logging status and result to Analytics,
 * and shows errors that carry a message as a toast.
 */
package app.mainlist;

import android.os.Handler;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityHost;
import com.dormevio.zhiyue.android.view.activity.main.MainListController;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;
import com.dormevio.zhiyue.android.view.activity.main.MainViewCallbacks;
import com.dormevio.zhiyue.android.view.ayncio.CardListLoader;
import com.slidingmenu.lib.SlidingMenu;

import badge.CardLinkRecorder;
import app.analytics.Analytics;

public class MainListFrame extends MainListController {

	public final CardListLoader loader;
	public final MainActivityHost host;
	public final MainMeta meta;
	public final MainListViewController viewController;

	/**
	 * Optional listener, told only after a non-manual refresh succeeds with a non-null CardLink;
	 * while null, nobody is told.
	 */
	public RefreshDoneCallback refreshCallback;

	/**
	 * The touch modes are passed through to the view controller, which keeps normalTouchMode
	 * changeable later through setTouchMode.
	 */
	public MainListFrame(SlidingMenu slidingMenu, CardListLoader loader, MainMeta meta, MainActivityHost host,
			ViewGroup container, MainViewCallbacks mainViewCallBack, int normalTouchMode, int listTouchMode) {
		this.loader = loader;
		this.meta = meta;
		this.host = host;

		viewController = new MainListViewController(host, meta, slidingMenu, this, mainViewCallBack, container,
				normalTouchMode, listTouchMode);
	}

	public void setRefreshCallback(RefreshDoneCallback callback) {
		this.refreshCallback = callback;
	}

	public void setTouchMode(int touchMode) {
		viewController.setNormalTouchMode(touchMode);
	}

	@Override
	public void refreshView(boolean menualRefresh) {
		if (viewController.isLoadingMore())
			viewController.completeRefresh();

		if (viewController.isRefreshing())
			viewController.updateFooterFromAdapter();

		// With a manual refresh only the footer is reset to no data; otherwise the list view is
		// also taken out of its container.
		viewController.clearList(menualRefresh);
	}

	// 加载一个新的list，也就是清空原来的建一个新的
	@Override
	public void loadNewList(final boolean sameShowType, boolean eqCategory) {

		// The pull listener is detached while the new list loads, and completeRefresh in the
		// result and cancel paths reattaches it.
		viewController.startRefreshing();

		host.showLoadingIndicator();

		// On success with a CardLink the data is bound and the callback returns early. A null
		// CardLink or an exception falls through to bind an empty CardLink for the same link id,
		// so the old items are replaced by an empty list.
		loader.loadNew(eqCategory, meta.sourceId, meta.showType, meta.name, meta.linkId,
				meta.getQueryParams(), new CardListLoader.LoadCallback() {

					@Override
					public void handle(CardLink cardLink, int count, ContentProviderTemplateMethod.LoadResult result,
							Exception e) {
						Logger.debug("MainListFrameEvent", "list get new, " + meta.name);
						Logger.debug("MainListFrameEvent", "sameShowType = " + sameShowType);

						viewController.completeRefresh();

						host.hideLoadingIndicator();

						if (e == null) {
							Logger.debug("MainListFrameEvent", "list get new, no exception");
							if (cardLink != null) {
								Logger.debug("MainListFrameEvent", "list get new, cardLink size = " + cardLink.atomSize());
								Logger.debug("MainListFrameEvent", "sameShowType = " + sameShowType);
								// The visit record is posted with a 10 ms delay on a Handler for
								// the calling thread's looper, so it runs after this callback has
								// bound the data rather than inline.
								final Handler handler = new Handler();
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										CardLinkRecorder.record(host.activity, meta.linkId);
									}
								}, 10);

								// The same show type keeps the adapter already set on the list and
								// rebinds with a scroll to the top. A different show type goes
								// through setData3, which sets the adapter again and puts the list
								// back into the container.
								if (sameShowType) {
									viewController.addCardLinks(cardLink, meta.showType, true);

									viewController.updateLastRefreshTime(meta.getUpdateTime());
								} else {
									viewController.setData3(cardLink, meta.showType);

									viewController.updateLastRefreshTime(meta.getUpdateTime());
								}
								Analytics.logStatus(host.getContext(), "load success");
								Analytics.logResult(host.getContext(), "success", result);
								return;
							} else {
								Analytics.logStatus(host.getContext(), "load unkwon error");
								Analytics.logResult(host.getContext(), "unkown error", result);
							}
							Logger.debug("MainListFrameEvent", "list get new, cardLink null");
						} else {
							Logger.debug("MainListFrameEvent", "list get new, got exception");

							Analytics.logResult(host.getContext(), "exception", result);

							// A blank message gets no toast, only a status log.
							if (StringUtils.isNotBlank(e.getMessage())) {
								ToastUtils2.showError(host.getContext(), e);
								Analytics.logStatus(host.getContext(), "load failed " + e.getMessage());
							} else {
								Analytics.logStatus(host.getContext(), "load failed, no exception msg");
							}
						}
						// Reached for a null CardLink without an exception and for every
						// exception.
						viewController.setData3(new CardLink(meta.linkId), meta.showType);
					}

					@Override
					public void onCancelled() {
						Logger.debug("MainListFrameEvent", "list:load:onCancelled()");
						viewController.completeRefresh();
						host.hideLoadingIndicator();
						Analytics.logStatus(host.getContext(), "load cancelled");
					}

					// Progress only switches the footer to its loading look; the progress value
					// itself is not read.
					@Override
					public void onProgress(CardListLoader.LoadProgress progress) {
						viewController.showLoading();
					}

				}, meta.getRequestOption());

	}
	
	/**
	 * Unlike loadNewList, this keeps the pull listener attached and appends the page with
	 * scrollToTop false, so the reader stays where the footer started the load. A failure leaves
	 * the current items untouched.
	 */
	@Override
	public void loadMore() {
		host.showLoadingIndicator();
		loader.loadMore(meta.sourceId, meta.showType, meta.name, meta.linkId,
				meta.getQueryParams(), new CardListLoader.LoadCallback() {
					@Override
					public void handle(CardLink cardLink, int count, ContentProviderTemplateMethod.LoadResult result,
							Exception e) {
						Logger.debug("MainListFrameEvent", "loadMore:handle()");
						// The footer is reset from the adapter's current CardLink first, so it is
						// settled even on failure. A successful page resets it again inside
						// addCardLinks through bindLinkList.
						viewController.updateFooterFromAdapter();

						host.hideLoadingIndicator();

						if (e == null) {
							Logger.debug("MainListFrameEvent", "loadMore:handle() no exception");
							if (cardLink != null) {
								Logger.debug("MainListFrameEvent", "loadMore:handle() cardlink is not null, newCount = " + count);
								viewController.addCardLinks(cardLink, meta.showType, false);
								Analytics.logStatus(host.getContext(), "load more success");
								Analytics.logResult(host.getContext(), "success", result);
							} else {
								Logger.debug("MainListFrameEvent", "loadMore:handle() cardlink is null");
								Analytics.logStatus(host.getContext(), "load more unkwon error");
								Analytics.logResult(host.getContext(), "unkown error", result);
							}
						} else {
							Logger.debug("MainListFrameEvent", "loadMore:handle() has exception, e = " + e.getMessage());
							Analytics.logResult(host.getContext(), "exception", result);
							if (StringUtils.isNotBlank(e.getMessage())) {
								ToastUtils2.showError(host.getContext(), e);
								Analytics.logStatus(host.getContext(), "load more failed " + e.getMessage());
							} else {
								Analytics.logStatus(host.getContext(), "load more failed, no exception msg");
							}
						}
					}

					@Override
					public void onCancelled() {
						Logger.debug("MainListFrameEvent", "list:loadMore:onCancelled()");
						viewController.updateFooterFromAdapter();
						host.hideLoadingIndicator();
						Analytics.logStatus(host.getContext(), "load more cancelled");
					}

					@Override
					public void onProgress(CardListLoader.LoadProgress progress) {
						viewController.showLoading();
					}

				}, meta.getRequestOption());
	}

	@Override
	public void resumeAdapter() {
		if (viewController != null)
			viewController.adjustAdapter();
	}
	
	/**
	 * A manual refresh only shows the pull indicator and sends no request here. The non-manual
	 * path is what refreshListener calls on a pull, and it merges the result into the current list
	 * with a scroll to the top.
	 */
	@Override
	public void refreshList(boolean menualRefresh){

		Logger.debug("MainListFrameEvent", "list refresh");
		if (menualRefresh) {
			Logger.debug("MainListFrameEvent", "list refresh : menualRefresh");
			viewController.showRefreshing();
		} else {
			host.showLoadingIndicator();
			Logger.debug("MainListFrameEvent", "list refresh : not menualRefresh");
			loader.refresh(meta.sourceId, meta.showType, meta.name, meta.linkId, meta.getQueryParams(),
					new CardListLoader.LoadCallback() {

						@Override
						public void handle(CardLink cardLink, int count, ContentProviderTemplateMethod.LoadResult result,
								Exception e) {

							host.hideLoadingIndicator();

							viewController.completeRefresh();

							if (e == null) {

								if (cardLink != null) {
									viewController.addCardLinks(cardLink, meta.showType, true);

									viewController.updateLastRefreshTime(meta.getUpdateTime());

									// Unlike loadNewList, the visit is recorded at once rather
									// than posted.
									CardLinkRecorder.record(host.activity, meta.linkId);
									Analytics.logStatus(host.getContext(), "refresh success");
									Analytics.logResult(host.getContext(), "success", result);

									if (refreshCallback != null)
										refreshCallback.onRefreshed();
								} else {
									Analytics.logStatus(host.getContext(), "refresh unkown error");
									Analytics.logResult(host.getContext(), "unkown error", result);
								}
							} else {
								// On failure the existing items stay in place and no empty list is
								// bound.
								Analytics.logResult(host.getContext(), "exception", result);
								if (StringUtils.isNotBlank(e.getMessage())) {
									ToastUtils2.showError(host.getContext(), e);
									Analytics.logStatus(host.getContext(), "refresh failed " + e.getMessage());
								} else {
									Analytics.logStatus(host.getContext(), "refresh failed, no exception msg");
								}

							}
						}

						@Override
						public void onCancelled() {
							viewController.completeRefresh();
							host.hideLoadingIndicator();
							Analytics.logStatus(host.getContext(), "refresh cancelled");
						}

						@Override
						public void onProgress(CardListLoader.LoadProgress progress) {
							viewController.showLoading();
						}

					}, meta.getRequestOption());
		}


	}
	
	


	@Override
	public void pauseView() {
		if (viewController != null)
			viewController.stopAdapter();

	}

	/**
	 * Item taps forwarded by the view controller land here and go to the host together with this
	 * frame's meta.
	 */
	@Override
	public void onAtomSelected(CardMetaAtom atom) {
		host.openAtom(atom, meta);
	}


	@Override
	public void updateList() {
		viewController.updateAdapterData();
	}



	/**
	 * Told after a successful non-manual refresh; set through setRefreshCallback.
	 */
	public interface RefreshDoneCallback {
		void onRefreshed();
	}
}
