// Stand-in for the adapter library's cn.bingoogolapple.androidcommon.adapter.divider.BGADivider
// (not served): draws a drawable as the line under each row.
package cn.bingoogolapple.androidcommon.adapter.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line is drawn under every attached row, inset only by the list's horizontal padding; the
 * library's divider also has margin and skip settings.
 */
public class BGADivider extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public BGADivider(Context context, int drawableResId) {
        divider = ContextCompat.getDrawable(context, drawableResId);
    }

    private int height() {
        return divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height());
            divider.draw(c);
        }
    }
}
