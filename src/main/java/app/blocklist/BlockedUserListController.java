/*
 * Connects a pull-to-refresh, load-more list of blocked users to UserBlockApi. The constructor
 * shows any list already cached in the model and starts a remote-first load when there is none.
 * Initial loads, refreshes and load-more requests all report to the single LoadCallback. That
 * callback feeds the adapter and calls updateLoadState to pick the list's footer state. A refresh
 * or load-more does not start while another load is running.
 */
package app.blocklist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.contrib.BlockedUser;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader;
import com.dormevio.zhiyue.android.view.ayncio.UserBlockApi;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RefreshWidget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class BlockedUserListController {

	public final Activity activity;
	public final ZhiyueModel model;
	public final ImageLoader imageLoader;
	public final LayoutInflater inflater;
	public final UserBlockApi dataManager;
	public final BlockedUserAdapter adapter;

	public final LoadMoreListView listView;
	public final LoadCallback loadCallback = new LoadCallback();
	public final RefreshListener refreshListener = new RefreshListener();

	public BlockedUserListController(final Activity activity, RefreshWidget pullToRefresh, LoadMoreListView listView) {
		this.activity = activity;

		this.listView = listView;

		ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
		this.model = app.getZhiyueModel();
		this.imageLoader = app.getImageLoader();
		this.inflater = activity.getLayoutInflater();

		this.dataManager = new UserBlockApi(model);

		List<BlockedUser> blockedUsers = model.getContribManagers().getBlockedUser();
		adapter = new BlockedUserAdapter(activity, model, imageLoader, inflater, blockedUsers);
		// A null cache means nothing has been loaded yet; the adapter starts empty and the result
		// arrives through loadCallback.
		if (blockedUsers == null)
			dataManager.loadBlockedUsers(ContentProviderTemplateMethod.ExcuteType.REMOTE_FIRST, loadCallback);

		listView.setAdapter(adapter);
		// With a null list this shows the no-data state until the load completes.
		updateLoadState(blockedUsers);
		listView.setOnRefreshListener(refreshListener);
	}

	public class LoadCallback implements UserBlockApi.BlockedUsersCallback {

		@Override
		public void onBegin() {
			listView.setLoadingData();
		}

		@Override
		public void onComplete(UserBlockApi.BlockedUsersResult result) {
			listView.onRefreshComplete();

			// On failure the adapter keeps its current list and only a toast is shown.
			if (result.error != null || result.blockedUsers == null) {
				ToastUtils2.showToast(activity, "加载失败");
			} else {
				adapter.setBlockedUsers(result.blockedUsers);
				updateLoadState(result.blockedUsers);
			}
		}
	}

	/**
	 * Null and empty lists both show no data; otherwise the model's hasMoreBlockedUser flag
	 * chooses between the end-of-list state and installing a load-more listener.
	 */
	public final void updateLoadState(List<BlockedUser> blockedUsers) {
		if (blockedUsers == null) {
			listView.setNoData();
		} else if (blockedUsers.size() == 0) {
			listView.setNoData();
		} else if (!model.getContribManagers().hasMoreBlockedUser()) {
			listView.setNoMoreData();
		} else {
			listView.setMore(new LoadMoreListView.LoadMoreListener() {

				@Override
				public boolean onLoadMore() {
					// Returning false declines the request, so a load-more does not start on top
					// of a running load.
					if (listView.isRefreshing() || listView.isLoadingData())
						return false;

					dataManager.loadMoreBlockedUsers(loadCallback);
					return true;
				}
			});
		}
	}

	public class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// Uses REMOTE, unlike the constructor's REMOTE_FIRST; if a load is already running,
			// the refresh indicator is just closed.
			if (!listView.isLoadingData()) {
				dataManager.loadBlockedUsers(ContentProviderTemplateMethod.ExcuteType.REMOTE, loadCallback);
			} else {
				listView.onRefreshComplete();
			}
		}
	}
}
