/*
 * Mutable holder pairing a view with its enabled, selected and listener state.
 */
package app.state;

import android.view.View;

import listener.ViewListener;

public class ViewState {
    public boolean enabled;
    public boolean selected;
    public ViewListener listener;
    public View view;
}
