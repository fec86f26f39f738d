// Stand-in for the IM kit's io.rong.imkit.widget.ProviderContainerView (the IM SDK isn't served): the
// box that holds the view a message provider made for a row.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ProviderContainerView extends FrameLayout {
    public ProviderContainerView(Context context) {
        super(context);
    }

    public ProviderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
