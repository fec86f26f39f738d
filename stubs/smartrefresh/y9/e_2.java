// Stand-in for the refresh library com.scwang.smart.refresh (Smart refresh layout), under the short names the
// app's refresh views call: its served AARs are built against the old support library, which this build lacks.
// e_2 is the layout's kernel, through which its components move the content and change its state.
package y9;

import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface e_2 {
    /** Ends the refresh or load at once. */
    e_2 a();

    /** Animates the content to the given offset. */
    ValueAnimator b(int spinner);

    /** Moves the content to the given offset. */
    e_2 c(int spinner, boolean isDragging);

    /** Draws the background behind the component in the given colour. */
    e_2 d(a_2 component, int backgroundColor);

    f_2 e();

    e_2 f(RefreshState state);
}
