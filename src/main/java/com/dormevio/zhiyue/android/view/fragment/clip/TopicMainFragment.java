/*
 * Hosts the topic clip page. An InputViewController on the footer handles comments, and a
 * TopicController on ll_atm_main shows the list. The fragment listens for emoji, backspace, back
 * and keyboard events and forwards them to the input controller. When the keyboard opens, the
 * bottom bar is hidden and the list scrolls, using the distance stored by
 * setTouchVerticalCoordinate. A new comment posts a MixFeedItemNumChangeEvent on the EventBus.
 */
package com.dormevio.zhiyue.android.view.fragment.clip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.dorvavia.R;
import cn.dorvavia.R.ResourceIds;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.event.MixFeedItemNumChangeEvent;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicController;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;
import com.dormevio.zhiyue.android.view.widget.InputViewController;

import io.rong.eventbus.EventBus;

import emoji.Emojicon;

public class TopicMainFragment extends ClipFragmentBase implements EmoticonGridFragment.EmojiconListener, EmotionInputFragment.EmotionInputListener, InputViewController.InputEventListener, EmoticonTextEdit.EmoticonBackspaceListener {
    private static final String TAG = "TopicMainFragment";

    TopicController controller;
    public InputViewController inputViewController;

    private View mViewContent;
    View v_state_bar;
    private int stateBarHeight;
    private String title = null;
    private String sort = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 501 and 502 go to the input controller and all others to the topic controller;
        // both are expected to exist after onViewCreated.
        if (requestCode == 501 || requestCode == 502)
            inputViewController.onActivityResult(requestCode, resultCode, data);
        else
            controller.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == mViewContent) {
            mViewContent = inflater.inflate(R.layout.activity_topic_main_new, container, false);
        }

        ViewGroup parent = (ViewGroup) mViewContent.getParent();
        if (parent != null) parent.removeView(mViewContent);

        stateBarHeight = DensityUtils.getStatusBarHeight(getActivity());
        return mViewContent;
    }

    @Override
    public void onDestroy() {
        if (controller != null) {
            controller.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (controller != null) {
            controller.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (controller != null) {
            controller.onResume(null, true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (controller != null) {
            controller.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSoftKeyBoardVisible(boolean visible, int windowBottom, int keyboardHeight) {
        // While the keyboard is shown, the bottom bar is hidden and the input root is re-laid out
        // to sit at the bottom; hiding the keyboard resets the input layout and restores the bar.
        if (visible) {
            controller.setBottomBarVisible(false);
            // Scrolls only when the touched point lies below the keyboard height. For example,
            // verticalDistance 1200, keyboard 800 and input height 120 give a scroll of 1200 - 800
            // + 120 + 100 = 620.
            if (verticalDistance > keyboardHeight) {
                int defaultLocation = getInputViewController().getInputLayout().getHeight();
                controller.getListController().getListView().smoothScrollBy(verticalDistance - keyboardHeight + defaultLocation + 100, 100);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, ResourceIds.footer);
            inputViewController.getRootLayout().setLayoutParams(params);
        } else {
            inputViewController.resetLayout();
            controller.setBottomBarVisible(true);
        }
    }


    /**
     * Set by setTouchVerticalCoordinate and starts at 0, so no scroll happens before a touch has
     * been recorded.
     */
    int verticalDistance;
    /**
     * Counts the first two calls of setTouchVerticalCoordinate, which use a fixed input height.
     */
    int firstShow = 0;

    /**
     * Stores the touch coordinate plus the input height. The first call with coordinate 900 gives
     * 996; a third call with coordinate 900 and input height 120 gives 1020.
     */
    public void setTouchVerticalCoordinate(int verticalCoordinate) {
        int defaultLocation = getInputViewController().getInputLayout().getHeight();
        // 前两次显示时输入框高度尚未确定，使用默认值
        if (firstShow < 2) {
            firstShow++;
            defaultLocation = 96;
        }
        verticalDistance = verticalCoordinate + defaultLocation;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            v_state_bar = view.findViewById(ResourceIds.v_state_bar);
            v_state_bar.setVisibility(View.VISIBLE);
            if (stateBarHeight > 0) {
                v_state_bar.getLayoutParams().height = stateBarHeight;
            }

            // Title and sort come from clipMeta when it is present; a null sort stays null instead
            // of becoming "null".
            if (clipMeta != null) {
                title = clipMeta.getName();
                sort = clipMeta.getSort() == null ? null : String.valueOf(clipMeta.getSort());
            }

            // Created once and bound to the footer CuttInputView, with this fragment as its
            // input-event listener and emoticon listener.
            if (inputViewController == null) {
                inputViewController = new InputViewController(getActivity(), (CuttInputView) view.findViewById(ResourceIds.footer), this, false);
                inputViewController.setEmoticonListener(this);
                inputViewController.setNewCommentListener(new InputViewController.NewCommentListener() {
                    @Override
                    public void onNewComment(ActionMessage msg, boolean fromDetailFragment) {
                        // A message without a comment posts an empty article id.
                        EventBus.getDefault().post(new MixFeedItemNumChangeEvent((null == msg.getCommentBvo()) ? "" : msg.getCommentBvo().getArticleId(), "", false, true));
                    }
                });
            }

            // clipId, sort and title are set before onCreate so the controller has them at
            // creation; its return value is not checked here.
            if (controller == null) {
                controller = new TopicController(getActivity(), view.findViewById(ResourceIds.ll_atm_main), true);
                controller.setClipId(clipId);
                controller.setSort(sort);
                controller.setTitle(title);

                controller.onCreate(savedInstanceState, null);
            }
        } catch (Exception e) {
            Logger.error(TAG, "onViewCreated error ", e);
        }

    }

    public InputViewController getInputViewController() {
        return inputViewController;
    }

    /**
     * Returns the fragment's context, which is null while the fragment is detached.
     */
    public Context getThisContext() {
        return super.getContext();
    }

    @Override
    public void onBack() {
        inputViewController.back();
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        inputViewController.insertEmojicon(emojicon);

    }

    @Override
    public void onEmoticonBackspaceClicked(View v) {
        inputViewController.deleteEmoticon();
    }
}
