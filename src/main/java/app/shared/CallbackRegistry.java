/*
 * Collects callbacks in lists keyed by query, so several callers waiting on one query can register
 * and later be taken out together. Both methods hold the same lock, so an add never overlaps a
 * removal.
 */
package app.shared;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CallbackRegistry<Query, Callback> {

	/**
	 * 回调列表
	 */
	public HashMap<Query, ArrayList<Callback>> callbacksByQuery = new HashMap<Query, ArrayList<Callback>>();

	public Object lock = new Object();

	/**
	 * 添加回调
	 * 
	 * @param id
	 *            查询
	 * @param callback
	 *            回调
	 */
	public void addCallback(Query id, Callback callback) {
		synchronized (lock) {
			ArrayList<Callback> callbacks = callbacksByQuery.get(id);
			if (callbacks != null) {
				callbacks.add(callback);
			} else {
				callbacks = new ArrayList<Callback>();
				callbacks.add(callback);
				callbacksByQuery.put(id, callbacks);
			}
		}
	}

	/**
	 * 移除回调
	 * 
	 * @param query
	 *            查询
	 * @return 被移除的回调列表
	 */
	public List<Callback> removeCallbacks(Query query) {
		synchronized (lock) {
			// The whole list is handed back and the query forgotten, so each callback is returned
			// once; a query with no callbacks yields null.
			return callbacksByQuery.remove(query);
		}
	}

}
