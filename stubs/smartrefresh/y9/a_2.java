// Stand-in for the refresh library com.scwang.smart.refresh (Smart refresh layout), under the short names the
// app's refresh views call: its served AARs are built against the old support library, which this build lacks.
// a_2 is a refresh component (header or footer) that the layout moves and tells of its state.
package y9;

import android.view.View;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import z9.b_2;

public interface a_2 {
    View getView();

    /** How the component moves with the content. */
    b_2 e();

    void setPrimaryColors(int... colors);

    /** The layout has created its kernel. */
    void g(e_2 kernel, int height, int maxDragHeight);

    /** The content is dragged or springs back. */
    void j(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** The drag is released past the trigger. */
    void b(f_2 layout, int height, int maxDragHeight);

    /** The refresh (or load) starts. */
    void c(f_2 layout, int height, int maxDragHeight);

    /** The refresh ends; the answer is how long the finished state stays, in ms. */
    int i(f_2 layout, boolean success);

    void d(float percentX, int offsetX, int offsetMax);

    boolean f();

    void h(f_2 layout, RefreshState oldState, RefreshState newState);
}
