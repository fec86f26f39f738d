package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A badge linked to a text view: it sits at the top-right corner of that view and, when asked,
 * is shown only while the view is shown.
 */
public class LinkageButton extends AppCompatTextView {

    private TextView target;
    private boolean followVisibility;

    public LinkageButton(Context context) {
        super(context);
    }

    public LinkageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLinkage(TextView target, boolean followVisibility) {
        this.target = target;
        this.followVisibility = followVisibility;
        target.addOnLayoutChangeListener((View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) -> follow());
        target.getViewTreeObserver().addOnGlobalLayoutListener(this::follow);
        follow();
    }

    private void follow() {
        if (target == null) {
            return;
        }
        setTranslationX(target.getRight() - getLeft() - getWidth() / 2f);
        setTranslationY(target.getTop() - getTop() - getHeight() / 2f);
        if (followVisibility) {
            setVisibility(target.getVisibility());
        }
    }
}
