/*
 * Owns the grid's views: it inflates the pull-to-refresh multi-column list with a footer and
 * creates the MainGridAdapter. The list joins the container when data is first set. The
 * TicketBuyController passed in receives refresh, load-more and item-click requests from the
 * list's listeners, and calls back here to end those states and bind new CardLinks. Each of the
 * refresh and load-more listeners declines to start while the other is running. Until setData2
 * runs, the list has no adapter and is not in the container.
 */
package maingrid;

import android.view.View;
import android.view.ViewGroup;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.LayoutConstants;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;
import com.dormevio.zhiyue.android.view.activity.main.TicketBuyController;
import com.dormevio.zhiyue.android.view.activity.main.MainViewCallbacks;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityHost;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;
import com.huewu.pla.lib.MultiColumnListView;
import com.huewu.pla.lib.MultiColumnPullToRefreshListView;
import com.huewu.pla.lib.internal.PLA_AdapterView;

public class MainGridViewController {
	public final MainActivityHost host;
	public final MainMeta meta;
	public final TicketBuyController callback;
	public final ViewGroup container;
	public final View root;
	public final MainViewCallbacks loadingState;
	public MainGridAdapter adapter;
	public MultiColumnPullToRefreshListView listView;
	public View footer;

	public MainGridViewController(MainActivityHost host, MainMeta meta,
			TicketBuyController callback, MainViewCallbacks loadingState,
			ViewGroup container, boolean showTitle) {
		this.host = host;
		this.meta = meta;
		this.callback = callback;
		this.loadingState = loadingState;
		this.container = container;
		this.root = this.host.getInflater().inflate(R.layout.main_grid, null);
		this.listView = (MultiColumnPullToRefreshListView) root
				.findViewById(R.id.main_grid);
		this.footer = this.host.getInflater()
				.inflate(R.layout.in_grid_footer_item, null);
		this.listView.setSelector(R.drawable.selector_main_griditem);
		this.listView.setShowLastUpdatedText(true);
		// The footer is added with no data and is not selectable.
		this.listView.addFooterView(footer, null, false);

		// Cell width follows the list's column count.
		this.adapter = new MainGridAdapter(this.host, meta,
				listView.getColumnNumber(), showTitle, callback);
	}

	/**
	 * Clears the image cache and recycles the list's bitmaps; a show-type change empties the
	 * adapter but keeps the views, otherwise the container's views are removed.
	 */
	public void reset(boolean changeShowType) {
		host.getImageLoader().clearCache();
		BitmapRecycler.recycle(listView);
		if (changeShowType) {
			adapter.clear();
		} else {
			container.destroyDrawingCache();
			container.removeAllViews();
		}
	}

	public void hideFooterProgress() {
		footer.findViewById(R.id.load_more_progress).setVisibility(
				View.INVISIBLE);
		footer.findViewById(R.id.no_more_msg).setVisibility(
				View.INVISIBLE);
	}

	public void updateData(CardLink appendLink, int newItemCount,
			boolean resetPosition) {
		Logger.debug("MainGridViewController",
				"notifyDataSetChanged(CardLink cardLink, CardLink.ShowType showType, boolean goTop)");
		bindLink(appendLink);
		adapter.notifyDataSetChanged();
		// Jumps to the top only when asked and when the new data is not empty.
		if (resetPosition && appendLink.atomSize() > 0) {
			listView.setSelection(0);
		}
	}

	public void finishLoadMore() {
		listView.onLoadMoreComplete();
		hideFooterProgress();
	}

	public void showNoMore() {
		footer.findViewById(R.id.load_more_progress)
				.setVisibility(View.INVISIBLE);
		footer.findViewById(R.id.no_more_msg).setVisibility(
				View.VISIBLE);
	}

	public void finishRefresh() {
		Logger.debug("MainGridViewController", "onRefreshComplete");
		loadingState.setRefreshing(false);
		listView.onRefreshComplete();
		// Reattaches the pull listener that restartRefresh removes.
		listView.setOnRefreshListener(refreshListener);
		hideFooterProgress();
	}

	public void showLoadingMore() {
		footer.findViewById(R.id.load_more_progress).setVisibility(
				View.VISIBLE);
		footer.findViewById(R.id.no_more_msg).setVisibility(
				View.INVISIBLE);
	}

	public MultiColumnPullToRefreshListView.OnRefreshListener refreshListener = new MultiColumnPullToRefreshListView.OnRefreshListener() {
		@Override
		public void onRefresh() {
			Logger.debug("MainGridViewController",
					"isLoadingMoreComplete:" + listView.isLoadingMoreComplete());
			// A pull is honoured only when no load-more is running; otherwise it is ended at once.
			if (listView.isLoadingMoreComplete())
				// this will have Progress bar appears
				callback.refresh(false);
			else
				finishRefresh();
		}
	};

	public MultiColumnListView.OnLoadMoreListener loadMoreListener = new MultiColumnListView.OnLoadMoreListener() {
		@Override
		public void onLoadMore() {
			// Load-more waits for refresh: while refreshing, the request is just ended.
			if (!isLoading()) {
				showLoadingMore();
				callback.loadMore();
			} else {
				finishLoadMore();
			}
		}
	};

	/**
	 * Hands the link to the adapter and reinstalls all three listeners; the item listener captures
	 * this link, so this runs again whenever the data is swapped.
	 */
	public final void bindLink(final CardLink cardLink) {
		adapter.setCardLink(cardLink);
		hideFooterProgress();
		listView.setOnRefreshListener(refreshListener);
		listView.setOnLoadMoreListener(loadMoreListener);
		listView.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(PLA_AdapterView<?> parent, View view, int position,
					long id) {
				// The position is shifted by one before lookup, so list position 1 maps to atom 0.
				CardMetaAtom atom = cardLink.getAtom(position - 1);
				if (atom != null && callback != null) {
					callback.onAtomClick(atom);
					StatisticalUtil
							.report(TicketBuyController.buildClickStat(
									atom.getArticleId(),
									meta,
									atom.isPin(),
									0,
									0,
									ViewArticleCommiter.getArticleType(atom
											.getArticle())));
				}
			}
		});
	}

	/**
	 * Set new data.
	 */
	public void setData2(CardLink cardLink) {
		bindLink(cardLink);
		listView.setAdapter(adapter);
		Logger.debug("MainGridViewController",
				"setData(final CardLink cardLink, CardLink.ShowType showType) notifyDataSetChanged()");
		adapter.notifyDataSetChanged();
		// The container is emptied first, so repeated calls leave one copy of the grid in it.
		container.destroyDrawingCache();
		container.removeAllViews();
		container.addView(root, LayoutConstants.MATCH_PARENT_PARAMS);
	}

	public void startRefreshing() {
		Logger.debug("MainGridViewController", "setRefreshing");
		listView.setRefreshing();
		loadingState.setRefreshing(true);
	}

	public void restartRefresh() {
		listView.setOnRefreshListener(null);
		startRefreshing();

	}

	public boolean isLoading() {
		// Only the pull-to-refresh state counts as loading; a load-more in progress does not.
		return listView.isRefreshing();
	}
}
