/*
 * Holds two ints set from one constructor argument, so second always equals first.
 */
package app.json;

public class IntPair {
	private int first;
	private int second;

	public IntPair(int first) {
		this.first = first;
		this.second = first;
	}

	public int getSecond() {
		return second;
	}

	public int getFirst() {
		return first;
	}
}
