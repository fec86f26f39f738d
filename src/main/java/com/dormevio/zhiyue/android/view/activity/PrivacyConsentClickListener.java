/*
 * Forwards a tap on the privacy dialog's button to DialogWithBgActivity.finishPermissionPolicy,
 * together with the dialog's text, its scroll view and both shadow views.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;

/** The privacy policy dialog's "agree" button: hands the click to the dialog screen's consent handling. */
public class PrivacyConsentClickListener implements View.OnClickListener {
    private final DialogWithBgActivity activity;
    private final TextView content;
    private final VerticalScrollView scrollView;
    private final View topShadow;
    private final View bottomShadow;

    public PrivacyConsentClickListener(DialogWithBgActivity activity, TextView content, VerticalScrollView scrollView,
                                       View topShadow, View bottomShadow) {
        this.activity = activity;
        this.content = content;
        this.scrollView = scrollView;
        this.topShadow = topShadow;
        this.bottomShadow = bottomShadow;
    }

    @Override
    public void onClick(View v) {
        // The same five views go along unchanged on every tap, and the tapped view goes last. The
        // listener keeps no state and decides nothing itself.
        DialogWithBgActivity.finishPermissionPolicy(activity, content, scrollView, topShadow, bottomShadow, v);
    }
}
