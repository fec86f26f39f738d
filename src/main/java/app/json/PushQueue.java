/*
 * Keeps push messages in one shared priority queue and hands out the highest priority first; both
 * methods are synchronized, so any thread can offer and poll.
 */
package app.json;

import com.dormevio.zhiyue.android.model.meta.push.PushVO;

import java.util.PriorityQueue;

/**
 * 推送队列
 */
public class PushQueue {

	/**
	 * Pairs a message with its priority so the queue can order the messages.
	 */
	private static class PrioritizedItem<E> implements
			Comparable<PrioritizedItem<E>> {

		private int priority;
		private E item;

		public PrioritizedItem(int priority, E item) {
			this.priority = priority;
			this.item = item;
		}

		@Override
		public int compareTo(PrioritizedItem<E> o) {
			// Reversing the order turns PriorityQueue, which returns its smallest element first,
			// into largest-first: offers with priorities 1 and 5 poll as 5, then 1. Equal
			// priorities come out in no set order.
			return o.priority - this.priority;
		}
	}

	/**
	 * Capacity 5 is only the starting size; the queue grows as needed.
	 */
	private final PriorityQueue<PrioritizedItem<PushVO>> queue = new PriorityQueue<>(
			5);

	/**
	 * Created eagerly at class load, so every caller shares this single queue.
	 */
	private static final PushQueue instance = new PushQueue();

	public static PushQueue getInstance() {
		return instance;
	}

	/**
	 * Returns null when the queue is empty.
	 */
	public synchronized PushVO poll() {
		final PrioritizedItem<PushVO> poll = queue.poll();

		return poll != null ? poll.item : null;
	}

	public synchronized void offer(int priority, PushVO vo) {
		queue.add(new PrioritizedItem<PushVO>(priority, vo));
	}
}
