package cn.dorvavia;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the runs use Android's own TabHost and its tabs: Robolectric's built-in shadows keep a tab host's tabs out of
 * its tab widget, so that no tab shows and a tap on one switches nothing.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
