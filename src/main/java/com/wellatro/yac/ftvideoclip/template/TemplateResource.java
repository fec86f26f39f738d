/*
 * A list of TemplateResourceItem that narrows ArrayList's Object-typed lookups and removals to
 * that element type. Each Object override checks the argument's type and forwards a match to a
 * typed overload, which calls the ArrayList method. Anything else, including null, reports not
 * found (false or -1) without scanning. Index removal and size are also routed through removeAt
 * and getSize.
 */
package com.wellatro.yac.ftvideoclip.template;

import java.util.ArrayList;

public final class TemplateResource extends ArrayList<TemplateResourceItem>{
	// MARK: - Functions
	public boolean contains(TemplateResourceItem element) {
		return super.contains(element);
	}
	public int indexOf(TemplateResourceItem element) {
		return super.indexOf(element);
	}

	public int lastIndexOf(TemplateResourceItem element) {
		return super.lastIndexOf(element);
	}

	@Override
	public final TemplateResourceItem remove(int location) {
		return removeAt(location);
	}

	public boolean remove(TemplateResourceItem object) {
		return super.remove(object);
	}

	public int getSize() { return super.size(); }

	public TemplateResourceItem removeAt(int location) {
		return super.remove(location);
	}

	@Override
	public final boolean contains(Object o) {
		if (o instanceof TemplateResourceItem) {
			// The cast makes Java pick the more specific typed overload, so this is not a
			// recursive call to contains(Object).
			return contains((TemplateResourceItem) o);
		} else {
			return false;
		}
	}


	@Override
	public final int indexOf(Object o) {
		if (o instanceof TemplateResourceItem) {
			return indexOf((TemplateResourceItem) o);
		} else {
			return -1;
		}
	}

	@Override
	public final int lastIndexOf(Object o) {
		if (o instanceof TemplateResourceItem) {
			return lastIndexOf((TemplateResourceItem) o);
		} else {
			return -1;
		}
	}

	@Override
	public final boolean remove(Object o) {
		if (o instanceof TemplateResourceItem) {
			return remove((TemplateResourceItem) o);
		} else {
			return false;
		}
	}

	@Override
	public final int size() {
		return getSize();
	}

}
