/*
 * Hosts the mutual clip page as a fragment. It inflates its layout once, sizes a status-bar strip,
 * creates a MutualController once with the fragment's clipMeta, and forwards lifecycle,
 * activity-result and finish calls to that controller.
 */
package com.dormevio.zhiyue.android.view.fragment.clip;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.dorvavia.R;
import cn.dorvavia.R.ResourceIds;

import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.article.mutual.MutualController;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;

import menu.MenuActionHandler;

public class MutualFragment extends ClipFragmentBase {
    private static final String TAG = "MutualFragment";

    View v_state_bar;

    MutualController controller;

    private View mViewContent;
    private int stateBarHeight;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with REQUEST_CODE_SECONDARY go to LinkNavigator; every other code goes to the
        // controller when it exists.
        if (requestCode == MenuActionHandler.REQUEST_CODE_SECONDARY)
            LinkNavigator.handleActivityResult(getActivity(), requestCode,
                    resultCode);
        else {
            if (controller != null)
                controller.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated once and kept; later calls detach it from any previous parent so it
        // can be attached again.
        if (null == mViewContent) {
            mViewContent = inflater.inflate(R.layout.activity_mutual_main,
                    container, false);
        }

        ViewGroup parent = (ViewGroup) mViewContent.getParent();
        if (parent != null) parent.removeView(mViewContent);

        // Read here and applied in onViewCreated only when it is positive.
        stateBarHeight = DensityUtils.getStatusBarHeight(getActivity());
        return mViewContent;
    }

    @Override
    public void onDestroy() {
        if (controller != null)
            controller.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (controller != null)
            controller.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (controller != null)
            controller.onResume(null, true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (controller != null)
            controller.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        v_state_bar = view.findViewById(ResourceIds.v_state_bar);
        v_state_bar.setVisibility(View.VISIBLE);
        if (stateBarHeight > 0) {
            v_state_bar.getLayoutParams().height = stateBarHeight;
        }

        // The controller is created once; the clip is set before onCreate, which receives no meta
        // and so relies on that clip.
        if (null == controller) {
            controller = new MutualController(getActivity(), view, 0);

            controller.setClipMeta(clipMeta);

            if (!controller.onCreate(savedInstanceState, null))
                Logger.warn(TAG, "controller onCreate return false");
        }
    }

    @Override
    public void finish() {
        if (controller != null)
            controller.finish();
    }
}
