package com.wellatro.yac.ftvideoclip.videoedit.util;

import android.view.View;
import android.widget.RelativeLayout;

import com.wellatro.yac.ftvideoclip.videoedit.view.BaseBottomView;

/**
 * Swaps the edit screen's title and tool bars for one bottom panel at a time, and back.
 */
public class ViewOperator {

    private static final float ZOOM_SCALE = 0.7f;

    private final RelativeLayout rootView;
    private final View titleView;
    private final View bottomView;
    private final View videoEditView;
    private BaseBottomView currentView;

    public ViewOperator(RelativeLayout rootView, View titleView, View bottomView, View videoEditView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.bottomView = bottomView;
        this.videoEditView = videoEditView;
    }

    /**
     * Puts the panel at the bottom of the screen (replacing any other) and hides the bars. A null
     * panel changes nothing.
     */
    public void showBottomView(BaseBottomView view) {
        if (view == null) {
            return;
        }
        if (currentView != null && currentView != view) {
            currentView.removeSelf();
        }
        currentView = view;
        if (view.getParent() == null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rootView.addView(view, params);
        }
        view.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.INVISIBLE);
        bottomView.setVisibility(View.INVISIBLE);
        if (view.isPlayerNeedZoom()) {
            videoEditView.setScaleX(ZOOM_SCALE);
            videoEditView.setScaleY(ZOOM_SCALE);
        } else {
            videoEditView.setScaleX(1f);
            videoEditView.setScaleY(1f);
        }
        view.addedToShow();
    }

    /**
     * Takes the shown panel away and brings the bars back.
     */
    public void hideBottomView() {
        if (currentView != null) {
            currentView.removeSelf();
            currentView = null;
        }
        videoEditView.setScaleX(1f);
        videoEditView.setScaleY(1f);
        titleView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);
    }
}
