/*
 * Marks objects as being processed, so only one caller works on an object at a time while the
 * others block until it is done. tryStart claims an object by storing a fresh monitor for it, and
 * waitUntilIdle blocks on that monitor. finish removes the monitor and wakes every waiter, and
 * each waiter then re-checks the map.
 */
package app.shared;

import com.dormevio.zhiyue.android.utils.Logger;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public class InProcessingSet<T> {
	public final Object lock = new Object();
	public ConcurrentHashMap<T, Object> inProcess = new ConcurrentHashMap<T, Object>();

	public HashSet<T> snapshot() {
		synchronized (lock) {
			return new HashSet<T>(inProcess.keySet());
		}
	}

	/**
	 * 启动处理某对象
	 * 
	 * @param t
	 *            要处理的对象
	 * @return 是否成功启动
	 */
	public boolean tryStart(T t) {
		synchronized(lock) {
			// The check and the put share the lock, so two callers can't both claim the same
			// object.
			Object obj = inProcess.get(t);
			if (obj == null) {
				// 尚未启动
				inProcess.put(t, new Object());
				return true;
			}
		}
		
		// 已启动
		waitUntilIdle(t);
		// A caller that finds the object busy waits for the other caller to finish, then gets
		// false and must not call finish itself.
		return false;
	}

	/**
	 * 等待指定对象的未处理状态
	 * 
	 * @param t
	 *            要等待的对象
	 */
	public void waitUntilIdle(T t) {
		try {
			while (true) {
				Object obj = inProcess.get(t);
				if (obj != null) { // 处理时尝试同步一下
					synchronized (obj) { // 只能用put放进去的，否则永远不会唤醒
						try {
							// finish removes the entry before it notifies, so re-checking under
							// the monitor skips the wait when the wake-up has already happened. An
							// interrupt is printed and the loop checks again.
							if (inProcess.get(t) == obj)
								obj.wait(); // 阻塞等待
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				} else
					break;
			}
		} catch (Exception e) {
			Logger.error("InProcessingSet", "waitUntillNotInprocess error ",e);
		}
	}
	
	public void finish(T t) {
		// Removing first means any waiter woken here sees no entry and leaves its loop.
		Object obj = inProcess.remove(t);
		if (obj != null) {
			synchronized (obj) {
				obj.notifyAll();
			}
		}
	}
}
