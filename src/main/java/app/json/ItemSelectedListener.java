/*
 * Callback that receives the position of a selected item.
 */
package app.json;

import java.util.EventListener;

public interface ItemSelectedListener extends EventListener {
	public abstract void onItemSelected(int position);
}
