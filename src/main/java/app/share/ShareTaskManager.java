/*
 * Keeps an in-memory list of share records identified by sid. A read-write lock guards the list,
 * so lookups can run together while adds and removes run alone. Callers add a record, update its
 * progress or status by sid, and look it up by sid, optionally together with type. A status update
 * of 0, -3 or -2 is also passed to the registered StateListener as success, error or cancellation.
 */
package app.share;

import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ShareTaskManager {

    /**
     * Kept in insertion order. add refuses a sid that is already present, yet remove and findLast
     * still handle several matches.
     */
    public List<ShareInfo2> tasks = new ArrayList<ShareInfo2>(10);
    /**
     * Shared by every method. The write lock covers structural changes and the read lock covers
     * scans.
     */
    public ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Optional. When null, status updates are still written to the records but not reported.
     */
    public StateListener listener;

    public ShareTaskManager() {}

    public void add(ShareInfo2 task) {
        lock.writeLock().lock();
        // contains takes the read lock while this thread already holds the write lock.
        // ReentrantReadWriteLock allows that, so the check and the insert happen with no other
        // writer in between.
        if (!contains(task.getSid())) {
            tasks.add(task);
        }
        lock.writeLock().unlock();
    }

    public void remove(String sid) {
        try {
            lock.writeLock().lock();
            // Iterator.remove deletes every record with this sid without a
            // ConcurrentModificationException during the scan.
            for (Iterator<ShareInfo2> it = tasks.iterator(); it.hasNext();) {
                ShareInfo2 task = it.next();
                if (StringUtils.isEqual(sid, task.getSid()))
                    it.remove();
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    public boolean contains(String sid) {
        try {
            lock.readLock().lock();
            for (Iterator<ShareInfo2> it = tasks.iterator(); it.hasNext();) {
                ShareInfo2 task = it.next();
                if (StringUtils.isEqual(sid, task.getSid()))
                    return true;
            }
        } finally {
            lock.readLock().unlock();
        }

        return false;
    }

    public ShareInfo2 findLast(String sid) {
        // Collects every match and returns the one added most recently. For sids [a, b, a],
        // findLast("a") returns the second a. Returns null when nothing matches.
        List<ShareInfo2> results = new ArrayList<ShareInfo2>();
        try {
            lock.readLock().lock();
            for (Iterator<ShareInfo2> it = tasks.iterator(); it.hasNext();) {
                ShareInfo2 ShareInfo2 = it.next();
                if (StringUtils.isEqual(sid, ShareInfo2.getSid()))
                    results.add(ShareInfo2);
            }
            if (results.size() > 0)
                return results.get(results.size() - 1);
        } finally {
            lock.readLock().unlock();
        }
        return null;
    }

    /**
     * Returns the first record whose sid and type both match, or null.
     */
    public ShareInfo2 find(String sid, String type) {
        try {
            lock.readLock().lock();
            for (Iterator<ShareInfo2> it = tasks.iterator(); it.hasNext();) {
                ShareInfo2 ShareInfo2 = it.next();
                if (StringUtils.isEqual(sid, ShareInfo2.getSid())
                        && StringUtils.isEqual(type, ShareInfo2.getType()))
                    return ShareInfo2;
            }
        } finally {
            lock.readLock().unlock();
        }
        return null;
    }

    /**
     * Stores the number as a string on every record with this sid, so 50 becomes "50".
     */
    public void updateProgress(String sid, Integer progress) {
        try {
            lock.readLock().lock();
            for (Iterator<ShareInfo2> it = tasks.iterator(); it.hasNext();) {
                ShareInfo2 task = it.next();
                if (StringUtils.isEqual(sid, task.getSid()))
                    task.setProgress(progress + "");
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Writes the state code into the progress field of each matching record, then reports by code.
     * 0 is success, -3 is error and -2 is cancellation; any other code only updates the records.
     */
    public void updateStatus(String sid, Integer state) {
        try {
            lock.readLock().lock();
            // After the loop this holds the final element of the whole list. It stays null only
            // for an empty list, and then no listener is called.
            ShareInfo2 last = null;
            for (Iterator<ShareInfo2> it = tasks.iterator(); it.hasNext();) {
                ShareInfo2 task = it.next();
                last = task;
                if (StringUtils.isEqual(sid, task.getSid())) {
                    task.setProgress(state + "");
                }
            }
            switch (state) {
                case 0: // the last shareInfo2 task
                    // complete
                    if (last != null) {
                        if (listener != null) {
                            listener.onSuccess(last);
                        }
                    }
                    break;
                case -3: // the share error
                    if (last != null) {
                        if (listener != null) {
                            listener.onError(last);
                        }
                    }
                    break;
                case -2: // the share cancelled
                    if (last != null) {
                        if (listener != null) {
                            listener.onCancelled(last);
                        }
                    }
                    break;
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    /**
     * Called on the thread that ran updateStatus while its read lock is still held. An
     * implementation that calls add or remove on the same manager would block, because a read lock
     * can't be upgraded to a write lock.
     */
    public interface StateListener {
        void onError(ShareInfo2 task);

        void onSuccess(ShareInfo2 task);

        void onCancelled(ShareInfo2 task);
    }
}
