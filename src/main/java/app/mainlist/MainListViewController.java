/*
 * Owns the pull-to-refresh list inflated from a layout, its CardListAdapter and the sliding menu's
 * touch mode for one main list. Card data enters through setData3, which binds it, sets the
 * adapter and makes the list the container's only child, or through addCardLinks, which rebinds
 * the adapter already in place. Both go through bindLinkList, which attaches the refresh listener
 * and the item click and admin long-press handlers, then rebuilds the footer. Loading is not done
 * here: pull, load-more and item events are forwarded to the parent MainListController. The
 * modeChanged flag is shared by applyTouchMode and the scroll listener, so normal touch mode is
 * restored only while another mode is active.
 */
package app.mainlist;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.dorvavia.R;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.LastUpdateTime;
import com.dormevio.zhiyue.android.utils.LayoutConstants;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.main.IReLoadableMainActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityHost;
import com.dormevio.zhiyue.android.view.activity.main.MainListController;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;
import com.dormevio.zhiyue.android.view.activity.main.MainViewCallbacks;
import com.dormevio.zhiyue.android.view.activity.main.list.MainListPicStyle;
import com.dormevio.zhiyue.android.view.ayncio.ActionRequest;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.CardListWidget;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.dormevio.zhiyue.android.view.widget.ScrollTracker;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.slidingmenu.lib.SlidingMenu;

import java.io.IOException;

public class MainListViewController {

	public final MainActivityHost host;
	public final MainMeta meta;
	public final SlidingMenu slidingMenu;
	public final MainListController parentController;
	public final MainViewCallbacks mainCallbacks;
	public final ViewGroup container;
	/**
	 * Changeable through setNormalTouchMode; this is the mode the sliding menu returns to once the
	 * list is scrolled past its first rows.
	 */
	public int normalTouchMode;
	public final int listTouchMode;
	public final FeedItemListener itemListener;

	public final LoadMoreListView listView;
	public final CardListAdapter adapter;

	/**
	 * True while the sliding menu was last set to a mode other than normalTouchMode; written only
	 * by applyTouchMode.
	 */
	public boolean modeChanged = false;

	public MainListViewController(MainActivityHost host, MainMeta meta, SlidingMenu slidingMenu,
			MainListController parentController, MainViewCallbacks mainCallbacks, ViewGroup container,
			int normalTouchMode, final int listTouchMode) {
		this.host = host;
		this.meta = meta;

		this.slidingMenu = slidingMenu;
		this.parentController = parentController;
		this.mainCallbacks = mainCallbacks;
		this.container = container;
		this.normalTouchMode = normalTouchMode;
		this.listTouchMode = listTouchMode;
		itemListener = new FeedItemListener();
		// Inflated without a parent, so it only appears on screen once setData3 adds it to the
		// container.
		listView = (LoadMoreListView) host.getInflater().inflate(R.layout.main_list, null);
		// The liked-articles data type gets its own empty text, a blank link id gets a generic
		// one, and other lists keep the layout's default.
		if (meta.getDataType() == IReLoadableMainActivity.DataType.CUTT_USER_DATA_LIKE) {
			listView.setNoDataText("还没有喜欢的文章");
		}else if(StringUtils.isBlank(meta.linkId)){
			listView.setNoDataText("暂无内容");
		}
		adapter = new CardListAdapter(host, meta, itemListener, parentController);
		// The split-touch bound is taken from the screen width, not its height, scaled by
		// SPLIT_TOUCH_RATIO.
		if (slidingMenu != null)
			slidingMenu.setSplitTouchModeHeightBoundry((int) (host.getDisplayMetrics().widthPixels * CardListWidget.SPLIT_TOUCH_RATIO));

		final ScrollTracker scrollTracker = new ScrollTracker(host.getContext(), container);

		listView.setOnScrollListener(new LoadMoreListView.ScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				// After scroll tracking, rows 0 and 1 apply listTouchMode. Further down,
				// normalTouchMode is reapplied only when modeChanged shows the list mode is
				// active, so scrolling does not reset the sliding menu on every scroll event.
				scrollTracker.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

				// disable touch when hasHeader
				if (firstVisibleItem <= 1)
					applyTouchMode(listTouchMode);
				else if (modeChanged)
					applyTouchMode(normalTouchMode);

				// The header is paused once the first visible index passes 1 and resumed at the
				// top rows, using the same bound as the touch switch above.
				if (firstVisibleItem > 1) {
					adapter.pauseHeader();
				} else {
					adapter.resumeHeader();
				}
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Glide requests are paused while the list is flung or dragged and resumed when it
				// comes to rest; the cast requires the host context to be an Activity.
				switch (scrollState) {
					case AbsListView.OnScrollListener.SCROLL_STATE_FLING://滑动
					case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://触摸后滑动
						Glide.with((Activity) host.getContext()).pauseRequests();
						break;
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://静止
						Glide.with((Activity) host.getContext()).resumeRequests();
						break;
				}
			}

		});
	}

	/**
	 * Used after the adapter's CardLink changed in place: footer first, then rows, then touch
	 * mode.
	 */
	public void updateAdapterData() {
		updateFooter(adapter.getCardLink());
		adapter.notifyDataSetChanged();
		updateTouchMode();
	}

	public void addCardLinks(CardLink cardLink, int showType, boolean scrollToTop) {
		Logger.debug("MainListViewController", "notifyDataSetChanged(, , )");
		bindLinkList(cardLink, resolvePicStyle(showType));
		adapter.notifyDataSetChanged();
		// An empty result leaves the scroll position alone even when scrollToTop is set.
		if (scrollToTop && cardLink.atomSize() > 0) {
			listView.getRefreshableView().setSelection(0);// 翻页不能滚动到最上
		}
		updateTouchMode();
	}



	/**
	 * Clears the host's refreshing flag, closes the pull header and reattaches refreshListener,
	 * undoing the detach in startRefreshing.
	 */
	public void completeRefresh() {
		Logger.debug("MainListViewController", "onRefreshComplete");
		mainCallbacks.setRefreshing(false);
		listView.onRefreshComplete();
		listView.setOnRefreshListener(refreshListener);
	}

	/***
	 *
	 * 初始化下拉刷新监听器
	 */
	public PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

		// While a page is loading, the pull is closed at once instead of starting a refresh, so a
		// refresh does not start on top of a page load.
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			if (!listView.isLoadingMore()) {
				parentController.refreshList(false);
			} else {
				completeRefresh();
			}
		}
	};

	public void adjustAdapter() {
		if (adapter != null) {
			adapter.pauseHeader();
		}
	}

	public final MainListPicStyle resolvePicStyle(int showType) {
		return getPicStyle(showType);
	}

	/**
	 * Show type 2 gives right pictures, 1 gives left, 3 gives topic, and any other value falls
	 * back to left.
	 */
	public final MainListPicStyle getPicStyle(int showType) {
		MainListPicStyle picStyle;
		switch (showType) {
			case 2:
				Logger.debug("MainListViewController", "showType = RIGHTPIC_LIST");
				picStyle = MainListPicStyle.PIC_RIGHT;
				break;
			case 1:
				Logger.debug("MainListViewController", "showType = LIEFTPIC_LIST");
				picStyle = MainListPicStyle.PIC_LEFT;
				break;
			case 3:
				Logger.debug("MainListViewController", "showType = SPTOPIC");
				picStyle = MainListPicStyle.PIC_TOPIC;
				break;
			default:
				Logger.debug("MainListViewController", "showType = unkown");
				picStyle = MainListPicStyle.PIC_LEFT;
				break;
		}
		return picStyle;
	}

	/**
	 * A null CardLink or zero items shows no data; a list with no further pages shows no more;
	 * otherwise a load-more listener is installed.
	 */
	public final void updateFooter(CardLink cardLink) {
		Logger.debug("MainListViewController", "resetFooter");
		if (cardLink != null) {
			if (cardLink.size() == 0) {
				Logger.debug("MainListViewController", "resetFooter setNoData() 0");
				listView.setNoData();
			} else {
				if (cardLink.noMore()) {
					Logger.debug("MainListViewController", "resetFooter setNoMoreData()");
					listView.setNoMoreData();
				} else {
					Logger.debug("MainListViewController", "resetFooter setMore()");
					listView.setMore(new LoadMoreListView.LoadMoreListListener() {
						@Override
						public boolean onLoadMore() {
							// Returning false declines the load when the host is busy or the list
							// is already refreshing or loading; true means loadMore was issued.
							if (mainCallbacks.isBusy() || listView.isRefreshing() || listView.isLoadingMore()) {
								return false;
							} else {
								parentController.loadMore();
							}
							return true;
						}
					});
				}
			}
		} else {
			Logger.debug("MainListViewController", "resetFooter setNoData() 1");
			listView.setNoData();
		}

	}

	/**
	 * The click handlers capture this cardLink, so positions are checked against the list bound
	 * here until a later bind replaces the handlers.
	 */
	public final void bindLinkList(final CardLink cardLink, MainListPicStyle picStyle) {
		adapter.setCardLink(cardLink).setPicStyle(picStyle);
		listView.setOnRefreshListener(refreshListener);
		listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {

				// Header views are subtracted, then one more for the adapter's own header. With
				// one header view and an adapter header, a tap at position 3 gives index 1.
				// Indexes outside 0 to size minus 1 are ignored.
				position = position - listView.getRefreshableView().getHeaderViewsCount();// 得到实际的position

				if (adapter.hasHeader())
					position--;

				if (position < 0 || position >= cardLink.size()) {
					Logger.debug("MainListViewController", "unclickable");
					Logger.debug("MainListViewController", "listView.getRefreshableView().getHeaderViewsCount() = "
							+ listView.getRefreshableView().getHeaderViewsCount());
					Logger.debug("MainListViewController", "position = " + position);
					Logger.debug("MainListViewController", "cardLink.size() = " + cardLink.size());
					return;
				}
				CardMetaAtom atom = cardLink.getAtom(position);
				parentController.onAtomSelected(atom);
				// Pin state and article category go into the view statistic, with both numeric
				// arguments passed as 0.
				StatisticalUtil.commit(MainListController.buildArticleCommit(atom.getArticleId(), meta,
						atom.isPin(), 0, 0, ViewArticleCommiter.getCatType(atom.getArticle())));

			}
		});
		// Long-press deletion is wired only when the meta has a non-blank clip id.
		if (StringUtils.isNotBlank(meta.getClipId())) {
			listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

					// With no user or a non-admin user it returns false, so the long press is not
					// consumed.
					if (host.getModel().getUser() == null
							|| !host.getModel().getUser().isAdmin())
						return false;

					position = position - listView.getRefreshableView().getHeaderViewsCount();// 得到实际的position

					if (adapter.hasHeader())
						position--;

					// The atom needs a clip with meta, because that meta id selects the stored
					// clip removed after deletion.
					if (position < 0 || position >= cardLink.size() || cardLink.getAtom(position).getClip() == null
							|| cardLink.getAtom(position).getClip().getMeta() == null) {
						Logger.debug("MainListViewController", "unclickable");
						Logger.debug("MainListViewController", "listView.getRefreshableView().getHeaderViewsCount() = "
								+ listView.getRefreshableView().getHeaderViewsCount());
						Logger.debug("MainListViewController", "position = " + position);
						Logger.debug("MainListViewController", "cardLink.size() = " + cardLink.size());
					} else {
						confirmDeleteCard(cardLink.getAtom(position).getArticleTitle(), cardLink.getAtom(position).getArticle().getItemId(),
								cardLink.getAtom(position).getClip().getMeta().getId());
						// The press is consumed once the dialog is shown, so the row's click does not follow.
						return true;
					}
					return false;
				}
			});
		}
		updateFooter(cardLink);
		updateTouchMode();
	}

	/**
	 * Asks for confirmation, then sends an ActionRequest for the item. The toast starts as the
	 * failure text. Code 0 switches it to success, removes the atom from the adapter's CardLink
	 * and the stored clip, and redraws. A nonzero code appends the server message, and a missing
	 * reply appends the exception message.
	 */
	public final void confirmDeleteCard(String title, final String itemId, final String metaId) {

		DialogUtils.showConfirmDialog(host.getContext(), host.getInflater(),
				host.getContext().getString(R.string.ask_article_delete), title, new DialogUtils.DialogClickListener() {

					@Override
					public void onClick(View v) {
						new ActionRequest(host.getModel(), itemId).execute(new ActionRequest.ActionHandler() {

							@Override
							public void handle(Exception e, ActionMessage am) {
								String toast = host.getContext().getString(R.string.card_link_delete_fail);
								if (am != null) {
									if (am.getCode() == 0) {
										toast = host.getContext().getString(R.string.card_link_delete_success);
										if (adapter.getCardLink() != null) {
											CardLink cl = adapter.getCardLink();
											cl.removeAtom(itemId);
										}
										// A failing stored-clip removal only extends the success
										// toast; the atom stays removed from the list.
										try {
											host.getModel().getClipManager().removeStoredClip(null, metaId, null, null, null);
										} catch (IOException e1) {
											toast += ":" + e1.getMessage();
										}
										adapter.notifyDataSetChanged();
									} else {
										if (am.getMessage() != null)
											toast += ":" + am.getMessage();
									}
								} else {
									if (e != null)
										toast += ":" + e.getMessage();
								}
								ToastUtils2.showToast(host.getContext(), toast);
							}
						});

					}

				});
	}

	/**
	 * With an adapter header the list mode applies; otherwise the normal mode does.
	 */
	public final void updateTouchMode() {
		if (adapter.hasHeader()) {
			applyTouchMode(listTouchMode);
		} else {
			applyTouchMode(normalTouchMode);
		}
	}

	// set touchMode to real
	// and update 'modeChanged' tag
	public final void applyTouchMode(int touchMode) {
		modeChanged = (touchMode != normalTouchMode);

		// When the normal mode is TOUCHMODE_NONE, the menu stays untouchable whatever mode is
		// asked for, though modeChanged is still updated.
		if (normalTouchMode == SlidingMenu.TOUCHMODE_NONE) {
			if (slidingMenu != null)
				slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		} else {
			if (slidingMenu != null)
				slidingMenu.setTouchModeAbove(touchMode);
		}
	}

	public void stopAdapter() {
		if (adapter != null) {
			adapter.resumeHeader();
		}
	}

	public void setNormalTouchMode(int touchMode) {
		this.normalTouchMode = touchMode;
	}

	/**
	 * Empties the host cache, recycles the list's bitmaps and releases the adapter. A manual
	 * refresh keeps the list in place with a no-data footer; otherwise the container is emptied
	 * until setData3 adds the list back.
	 */
	public void clearList(boolean menualRefresh) {
		host.getCache().clear();
		updateTouchMode();
		BitmapRecycler.recycle(listView);
		adapter.release();
		if (menualRefresh) {
			updateFooter(null);
		} else {
			container.destroyDrawingCache();
			container.removeAllViews();
		}
	}

	public void setData3(CardLink cardLink, int showType) {
		Logger.debug("MainListViewController", "setData()");
		// Touch mode is set here and again at the end of bindLinkList.
		updateTouchMode();
		MainListPicStyle picStyle = resolvePicStyle(showType);
		bindLinkList(cardLink, picStyle);

		// Topic style turns list mode off and topic mode on; the header is shown in both cases.
		adapter.setListMode(picStyle != MainListPicStyle.PIC_TOPIC);
		adapter.setShowHeader(true);
		adapter.setTopicMode(picStyle == MainListPicStyle.PIC_TOPIC);

		listView.setAdapter(adapter);
		container.destroyDrawingCache();
		// Any earlier child is removed so the container holds only this list, at full size.
		container.removeAllViews();
		container.addView(listView, LayoutConstants.FULL);
	}

	public void showRefreshing() {
		Logger.debug("MainListViewController", "setRefreshing");
		listView.setRefreshing();
	}

	/**
	 * The refresh listener is removed before the indicator is shown, so refreshListener is not
	 * attached while a new list loads; completeRefresh puts it back.
	 */
	public void startRefreshing() {
		listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<ListView>) null);
		showRefreshing();
	}

	public boolean isRefreshing() {
		return listView.isLoadingMore();
	}

	public boolean isLoadingMore() {
		return listView.isRefreshing();
	}

	public void updateFooterFromAdapter() {
		updateFooter(adapter.getCardLink());
	}

	/**
	 * A blank time is ignored. Otherwise it is saved in settings with the current clock and shown
	 * as the pull header's last-updated label.
	 */
	public void updateLastRefreshTime(String time) {
		if (StringUtils.isNotBlank(time)) {
			LastUpdateTime lastUpdateTime = new LastUpdateTime(time, System.currentTimeMillis());
			host.getSettings().setLastUpdateTime(lastUpdateTime);
			listView.getLoadingLayoutProxy().setLastUpdatedLabel(lastUpdateTime.toString());
		}
	}

	public void showLoading() {
		listView.setLoadingData();
	}

	/**
	 * Handles card taps and touch resets reported by the adapter's card widgets.
	 */
	public class FeedItemListener implements CardListWidget.CardActionListener {

		@Override
		public void onFeedItemClick(CardMetaAtom atom, int position) {
			// Mixed feed items open through LinkNavigator and log a feed click when feed info
			// exists, or an article view when only a link exists. Plain atoms go to the parent
			// controller. Statistics use a one-based position, so row 0 is logged as 1.
			if (atom.getMixFeedItemBvo() != null) {
				LinkNavigator.open((Activity) host.getContext(), atom.getMixFeedItemBvo(), EventReporter.ActionLabels.FEED, position);
				if (atom.getMixFeedItemBvo().getFeedInfo() != null) {
					StatisticalUtil.commitFeedClick(atom.getMixFeedItemBvo().getFeedInfo().getFeedId(), atom.getMixFeedItemBvo().getFeedInfo().getPosition(),
							atom.getMixFeedItemBvo().getType(), atom.getMixFeedItemBvo().getLinkId(), "1");
				} else if (atom.getMixFeedItemBvo().getLink() != null) {
					StatisticalUtil.commit(ViewArticleCommiter.build(meta.getClipId(),
							atom.getMixFeedItemBvo().getLink().getId(), position + 1, ViewArticleCommiter.CatType.UNKNOW));
				}
			} else {
				parentController.onAtomSelected(atom);
				StatisticalUtil.commit(ViewArticleCommiter.build(meta.getClipId(), atom.getArticleId(), position + 1,
						ViewArticleCommiter.getCatType(atom.getArticle())));
			}
		}

		/**
		 * Both arguments are ignored; the list touch mode is always applied.
		 */
		@Override
		public void resetTouchMode(int enableTouchScroll, int animState) {
			applyTouchMode(listTouchMode);
		}

	}

}
