/*
 * Keeps BackgroundMusicItem entries in an ArrayList whose Object-typed contains, indexOf,
 * lastIndexOf and remove accept only that type. A non-matching argument, null included since
 * instanceof fails on it, yields false or -1 at once. A match is cast and passed to the typed
 * overload, which defers to ArrayList. remove(int) and size() go through removeAt and getSize.
 */
package com.wellatro.yac.ftvideoclip.videoedit.model;

import java.util.ArrayList;

public final class BackgroundMusic extends ArrayList<BackgroundMusicItem> {

	public boolean contains(BackgroundMusicItem element) {
		return super.contains(element);
	}
	public int indexOf(BackgroundMusicItem element) {
		return super.indexOf(element);
	}

	public int lastIndexOf(BackgroundMusicItem element) {
		return super.lastIndexOf(element);
	}

	@Override
	public final BackgroundMusicItem remove(int location) {
		return removeAt(location);
	}

	public boolean remove(BackgroundMusicItem object) {
		return super.remove(object);
	}

	public int getSize() { return super.size(); }

	public BackgroundMusicItem removeAt(int location) {
		return super.remove(location);
	}

	@Override
	public final boolean contains(Object o) {
		if (o instanceof BackgroundMusicItem) {
			return contains((BackgroundMusicItem) o);
		} else {
			return false;
		}
	}

	@Override
	public final int indexOf(Object o) {
		if (o instanceof BackgroundMusicItem) {
			return indexOf((BackgroundMusicItem) o);
		} else {
			return -1;
		}
	}

	@Override
	public final int lastIndexOf(Object o) {
		if (o instanceof BackgroundMusicItem) {
			return lastIndexOf((BackgroundMusicItem) o);
		} else {
			return -1;
		}
	}

	@Override
	public final boolean remove(Object o) {
		if (o instanceof BackgroundMusicItem) {
			// Overload resolution on the cast selects remove(BackgroundMusicItem), not
			// remove(Object) again, so the call does not recurse.
			return remove((BackgroundMusicItem) o);
		} else {
			return false;
		}
	}

	@Override
	public final int size() {
		return getSize();
	}

}
