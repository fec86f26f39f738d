/*
 * Popup screen for writing a comment. A caller opens it with startForResult, passing extras for
 * the article, item and comment being replied to. onCreateImpl reads these extras, resets the
 * sticky EventBus events with this screen's video settings, and after 500 ms gives
 * InputViewController a comment target and a listener. A posted comment with code 0 goes back to a
 * JS API caller through setResult, and the screen closes. Background taps, back, emoji and
 * backspace are passed to the input controller.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;
import com.dormevio.zhiyue.android.view.widget.InputViewController;
import com.gyf.barlibrary.ImmersionBar;

import emoji.Emojicon;
import app.live.model.CommentInputEvent;
import app.live.model.CountHolder;
import io.rong.eventbus.EventBus;

/**
 * 弹出输入评论界面
 */

public class CommentInputActivity extends FrameActivityBase implements EmoticonGridFragment.EmojiconListener, EmotionInputFragment.EmotionInputListener, InputViewController.InputEventListener,
        EmoticonTextEdit.EmoticonBackspaceListener {
	/**
	 * Created in onCreateImpl; finish, onBack and the emoji callbacks use it without a null check,
	 * so they rely on onCreateImpl having run.
	 */
	private InputViewController inputViewController;

	/**
	 * 文章作者是否为当前用户
	 */
	boolean isMyArticle = false;


	private String TAG = "CommentInputActivity";

	/**
	 * Hides the keyboard before closing; the transition override then plays the
	 * slide-out-to-bottom animation for this close.
	 */
	@Override
	public void finish() {
		inputViewController.hideKeyboard();
		super.finish();
		overridePendingTransition(R.anim.anim_no, R.anim.anim_bottom_out);
	}

	/**
	 * The extra keys here must match the ones onCreateImpl reads. The caller's onActivityResult
	 * gets REQUEST_CODE_COMMENT, with code and message extras only when isJsApi was true and the
	 * post succeeded with code 0.
	 */
	public static void startForResult(Activity context,int REQUEST_CODE_COMMENT,String articleId,String itemId,String authorUserID,String replyCommentId,String replyCommentUserName,String replyCommentUserId,boolean isJsApi,boolean supportVideo,boolean isOnlyVideo){
		Intent getcommentTohtml = new Intent(context, CommentInputActivity.class);
		getcommentTohtml.putExtra("itemId", itemId);
		getcommentTohtml.putExtra("authorUserId", authorUserID);
		getcommentTohtml.putExtra("articleId", articleId);
		getcommentTohtml.putExtra("replyCommentId", replyCommentId);
		getcommentTohtml.putExtra("replyCommentUserName", replyCommentUserName);
		getcommentTohtml.putExtra("replyCommentUserId", replyCommentUserId);
		getcommentTohtml.putExtra("isJsApi",isJsApi);
		getcommentTohtml.putExtra("supportVideo",supportVideo);
		getcommentTohtml.putExtra("isOnlyVideo",isOnlyVideo);
		context.startActivityForResult(getcommentTohtml, REQUEST_CODE_COMMENT);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request codes 501 and 502 go to the input controller; any other code is ignored
		// here.
		switch (requestCode) {
			case 501:
			case 502:
				inputViewController.handleActivityResult(requestCode, resultCode, data);
				break;
			default:
		}
	}

	@Override
	public void onCreateImpl(final Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setContentView(R.layout.activity_comment_input);

		initSlidingMenu();

		// 点击别的区域隐藏
		findViewById(R.id.relative).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 输入框
		inputViewController = new InputViewController(CommentInputActivity.this, (CuttInputView) findViewById(R.id.footer), CommentInputActivity.this,false);
		inputViewController.setEventListener(this);
		final String itemId = getIntent().getStringExtra("itemId");
		final String articleAuthorId = getIntent().getStringExtra("authorUserId");
		final String articleId = getIntent().getStringExtra("articleId");
		final String replyCommentId = getIntent().getStringExtra("replyCommentId");
		final String replyCommentUserName = getIntent().getStringExtra("replyCommentUserName");
		final String replyCommentUserId = getIntent().getStringExtra("replyCommentUserId");
		final boolean isJsApi  = getIntent().getBooleanExtra("isJsApi",false);
		// The flag becomes 1 or 0 because the EventBus events below take it as a number.
		final int  supportVideo  = getIntent().getBooleanExtra("supportVideo",false)?1:0;
		final boolean  isOnlyVideo  = getIntent().getBooleanExtra("isOnlyVideo",false);

		final String hintReplyOwner = getString(R.string.hint_reply_owner);
		if (!TextUtils.isEmpty(articleAuthorId)
				&& ZhiyueApplication.getInstance().getUserManager().isMe(articleAuthorId)){
			isMyArticle=true;
		}

		// Old sticky events are removed first, so subscribers only see this screen's values. With
		// supportVideo false it posts CountHolder(0) and CommentInputEvent(true, isOnlyVideo, -1);
		// with true it posts CountHolder(1) and CommentInputEvent(false, isOnlyVideo, 1).
		EventBus.getDefault().removeStickyEvent(CommentInputEvent.class);
		EventBus.getDefault().removeStickyEvent(CountHolder.class);
		EventBus.getDefault().postSticky(new CountHolder(supportVideo));
		EventBus.getDefault().postSticky(new CommentInputEvent(supportVideo==0,isOnlyVideo,supportVideo==0?-1:1));
		// The target and listener are attached only after this 500 ms delay, on a Handler made on
		// the thread running onCreateImpl.
		new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
				// Replying to someone shows "回复:" plus their name as the hint; otherwise the
				// reply-owner hint is used. An empty replyCommentId is sent as "0".
				InputViewController.CommentTarget commentTarget = InputViewController.CommentTarget.create(TextUtils.isEmpty(replyCommentUserName) ? hintReplyOwner : "回复:" + replyCommentUserName,
						articleId,
						itemId,
						TextUtils.isEmpty(replyCommentId) ? "0" : replyCommentId,
						isMyArticle);

				if(inputViewController!=null){
				inputViewController.setCommentTarget(commentTarget);
				inputViewController.setNewCommentListener(new InputViewController.NewCommentListener() {
					@Override
					public void onNewComment(ActionMessage item, boolean success) {
						// Only a successful post with code 0 and isJsApi set returns a result and
						// closes the popup; in every other case it stays open.
						if (success) {
							if (item != null) {
								if(item.getCode() == 0){
									//回调js
									if(isJsApi) {
										Intent intent = new Intent();
										intent.putExtra("code", item.getCode());
										intent.putExtra("message", item.getMessage());
										CommentInputActivity.this.setResult(RESULT_OK, intent);
										CommentInputActivity.this.finish();
										Logger.debug(TAG,"走了上传成功的回调");
									}

								}
							}

						}
					}
				});}
            }
        },500);

	}

	@Override
	public void onSoftKeyBoardVisible(boolean visible, int windowBottom, int screenHeight) {
		// When the keyboard shows, the footer gets new wrap-content params pinned to the parent's
		// bottom. When it hides, the controller is told instead.
		if (visible) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.footer);
			inputViewController.getFooterView().setLayoutParams(layoutParams);
		} else {
			inputViewController.onKeyboardHidden();
		}
	}

	@Override
	public void setStatusBar() {
		// Turns off ImmersionBar's keyboard adjustment, so keyboard changes reach this screen only
		// through onSoftKeyBoardVisible.
		mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.keyboardEnable(false);
        mImmersionBar.init();
	}

	/**
	 * Stores the touch coordinate plus the input bar's height. The first two calls use 96 instead
	 * of the measured height: a first call at 500 stores 596, and a third call at 500 with a
	 * 120-pixel bar stores 620.
	 */
	public void setTouchVerticalCoordinate(int verticalCoordinate) {
		int keyboardHeight = getInputViewController().getInputBar().getHeight() ;
		if (firstShow<2){
			firstShow++;
			keyboardHeight = 96;
		}
		verticalDistance = verticalCoordinate + keyboardHeight;
	}
    int verticalDistance;

	/**
	 * Counts calls to setTouchVerticalCoordinate and stops rising at 2.
	 */
	int firstShow = 0;

	public InputViewController getInputViewController() {
		return inputViewController;
	}

	/**
	 * Back only hides the keyboard here; it does not close the popup.
	 */
	@Override
	public void onBack() {
		inputViewController.hideKeyboard();
	}


	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		inputViewController.insertEmojicon(emojicon);
	}

	@Override
	public void onEmoticonBackspaceClicked(View v) {
		inputViewController.onBackspace();
	}

	@Override
	public void onResume() {
		super.onResume();
	}


}
