/*
 * Shows a question post together with its list of answers, and lets the user follow its author,
 * share it and post answers or replies. onCreateImpl takes the article from curAtom and calls
 * initHeader before initArticleView, because setAttention writes to the button that initHeader
 * finds. It then builds the HelpCommentListController and either binds a cached detail at once or
 * calls reFreshArticle; both paths end in setArticleData, which binds the header, answer sort
 * switch, footer input and submit handling. The fields article, userInfo, articleStat and userStat
 * are replaced together whenever newer data arrives. The flags commented, deleted and isAgreed
 * decide the result code that finish returns, and finish and onSaveInstanceState store any typed
 * text as a draft keyed by dbCommentId.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.NormalActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.RequiresApiLevel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TextLimitUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.TraceUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.dormevio.zhiyue.android.view.activity.article.commentview.BaseCommentInputController;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputController;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputView;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.community.ArticleShareInfo;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.dormevio.zhiyue.android.view.activity.help.HelpArticleUsersActivity;
import com.dormevio.zhiyue.android.view.activity.vip.RewardNotice;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.dormevio.zhiyue.android.view.ayncio.ArticleShareCommiter;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.dormevio.zhiyue.android.view.widget.DragView;
import com.dormevio.zhiyue.android.view.widget.HelpAnswerSuccessDialogFragment;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.dormevio.zhiyue.android.view.widget.SwitchTextButtonView;
import com.dormevio.zhiyue.android.view.widget.UnMutualDialog;

import audio.AudioPlayMap;
import app.util.ClipboardHelper;
import cn.dorvavia.R;
import app.comment.callback.CommentDeleteListener;
import comment.CommentListController;
import app.comment.callback.CommentReplyListener;
import db.CommentRecord;
import emoji.Emojicon;
import app.live.model.EnabledBean;
import helpcomment.HelpCommentAdapter;
import helpcomment.HelpCommentListController;
import http.HttpResponse;
import image.ImageLoader;
import json.JsonParser;
import json.JsonSerializer;
import app.like.LikeView;
import app.like.StarController;
import profile.ActionCallback;
import profile.IntentExtras;
import nav.UserPageLauncher;
import nav.WebPageLauncher;
import callback.JsonResponseCallback;
import app.share.ShareChannel;
import app.share.ShareInfo2;
import app.share.ShareTargetList;
import app.share.ShareTaskManager;
import app.share.ShareToSNSAction;
import app.json.EventSubscriber;
import app.json.IosOptionDialog;
import app.json.OptionItem;

import io.rong.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Emoji and emoticon callbacks are passed straight to the comment input controller. EnabledBean
 * events arrive through the EventSubscriber methods at the bottom and finish a submit that the
 * ready check held back.
 */
@RequiresApiLevel(4)
public class ArticleQuestionAnswersActivity extends ArticleActivityView
        implements EmoticonGridFragment.EmojiconListener, EmotionInputFragment.EmotionInputListener,
        HelpCommentAdapter.Host, EventSubscriber {
    /**
     * Keys for the comment state kept across recreation: draft text, the commented flag, the
     * attached images as JSON, and the reply target's comment id and hint. onCreateImpl reads the
     * text key, and setArticleData restores the rest.
     */
    private static final String BUNDLE_COMMENTED = "bundle_commented";
    private static final String BUNDLE_COMMENT_ID = "bundle_comment_id";
    private static final String BUNDLE_COMMENT_IMAGES = "bundle_comment_images";
    private static final String BUNDLE_COMMENT_RESEVED_TEXT = "bundle_comment_reseved_text";
    private static final String BUNDLE_COMMENT_STATE = "bundle_comment_state";
    static final String ITEM_ID = "ITEM_ID";
    private static final int MAX_COUNT_COMMENT = 999999;
    /**
     * Names of the TraceUtils sections; each begin call in this class is paired with an end call
     * using the same name.
     */
    private static final String NAME_NBS_TRACE_ARTICLE_FORUM_INIT_VIEW = "ArticleForumActivity_init_view";
    private static final String NAME_NBS_TRACE_ARTICLE_FORUM_ON_CREATE = "ArticleForumActivity_onCreateImpl";
    private static final String NAME_NBS_TRACE_ARTICLE_FORUM_REFRESH_DATA = "ArticleForumActivity_reFresh";
    private static final String NAME_NBS_TRACE_ARTICLE_FORUM_SET_DATA = "ArticleForumActivity_setArticleData";
    /**
     * Request code handed to WhatICanDoActivity when the comment ready check turns the user away.
     */
    public static final int REQUEST_CODE_MUTUAL_SIGN = 162;
    /**
     * When a result with this code comes back as RESULT_OK, onActivityResult adds one to the
     * article's local share count.
     */
    public static final int REQUEST_CODE_SHARE_WEIBO_SAHREACTIVITY = 9;
    /**
     * Share target ids. In the share success listener in buildShareInfo, the target is compared
     * with the QQ and zone values to pick the share code that gets reported.
     */
    public static final String SHARE_TARGET_QQ = "5";
    public static final String SHARE_TARGET_WEIXIN = "3";
    public static final String SHARE_TARGET_WEIXIN_ZONE = "4";
    static final String TAG = "ArticleQuestionAnswersActivity";
    ArticleHeaderView activityHeaderView;
    ArticleLikeUsersRecyclerAdapter articleLikeUsersAdapter;
    ArticleLoadFailedView articleLoadFailedView;
    ArticleStat articleStat;
    View articleViewItem;
    AudioPlayMap audioPlayMap;
    /**
     * Both flags are computed in initArticleView from the current user and the post's creator.
     */
    boolean canBlockOrInform;
    boolean canDelete;
    CommentInputView commentInputView;
    public CommentInputController commentInputViewController;
    User currentUser;
    /**
     * When true, finish returns result code 2, and this takes precedence over the commented and
     * agreed results.
     */
    private boolean deleted = false;
    String descOfShareUrl;
    View falseCommentKeyboard;
    /**
     * Floor passed in the intent. A non-empty value switches the list to the reverse order and
     * makes setArticleData scroll to the answers after a delay.
     */
    private String floor;
    /**
     * Follow state of the post's author: 1 means followed and anything else is treated as not
     * followed. It is loaded by setAttention and flipped locally after a follow request succeeds.
     */
    int follow;
    /**
     * Handler for the delayed scroll in scrollToComment; onDestroy drops anything still queued on
     * it.
     */
    private Handler handler = new Handler();
    ViewGroup footerView;
    ArticleHeaderView forumHeaderView;
    public View headerBelowContent;
    HelpCommentListController helpListController;
    /**
     * When set, finish puts the article's agree count and agreed flag into the result intent.
     */
    boolean isAgreed = false;
    boolean isOwner = false;
    /**
     * Sort order of the answer list. true passes order 0 and false passes order 3, both to
     * articleJumper.loadArticle and to the list controller.
     */
    boolean isReverse = false;
    /**
     * Flipped on every change of the sort switch, so it ends up true only after an odd number of
     * changes. Example: switching twice leaves it false, and onDestroy then skips saving the
     * reverse setting.
     */
    private boolean isReverseChanged = false;
    /**
     * Set when the screen was opened to show the answers. The loaded listener then calls
     * scrollToComment, which clears it again.
     */
    private boolean isScrollToComment = false;
    DragView imgBtnArticleShare;
    View ll_aiq_all_share;
    ViewGroup ll_aiq_help_user;
    LinearLayout ll_aiq_help_users_root;
    private Button mBtAttention;
    /**
     * Set after an answer is submitted or deleted, so that finish returns result 5 with the
     * article id.
     */
    private boolean commented = false;

    DeletedCommentCallback onDeletedCommentCallback;
    ReplyClickListener onReplyClickListener;
    /**
     * The agree-type red packet entry found by setRedPacket.
     */
    RedPacketData packetData;
    boolean redPacketAgreed = false;
    /**
     * Highlighted notice text built in setBodyFloatWin. When it is non-empty, the share dialog is
     * told to show it.
     */
    CharSequence shareNoticeTitle;
    ShareTaskManager shareSNSManager;
    SubjectArticleInfo subjectInfo;
    int themeRes;
    TextView tv_aiq_title;
    UserInfo userInfo;
    UserStat userStat;
    private int userCnt;

    private UnMutualDialog unMutualDialog;


    /**
     * Stub that setRedPacket inflates the first time it finds an entry. headerBelowContent keeps
     * the inflated view so later calls reuse it.
     */
    ViewStub vsHeaderBelowContent;
    // 单次本地评论ID
    String dbCommentId = "0";

    /**
     * True until setArticleData runs. It is set to true again whenever a refresh starts.
     */
    boolean articleIsLoading = true;


    /**
     * Builds the question header item and the comment footer. article and userInfo must already be
     * set. commentState is the draft text restored from a saved bundle, or empty on a fresh start.
     */
    private void initArticleView(String commentState) {
        articleViewItem = getLayoutInflater().inflate(R.layout.article_item_question, null);
        imgBtnArticleShare = findViewById(R.id.img_btn_share_sorce);
        ll_aiq_help_user = articleViewItem.findViewById(R.id.ll_aiq_help_user);
        // The inflated item goes to the base class before the header's own child views are looked
        // up.
        super.init(articleViewItem);

        tv_aiq_title = articleViewItem.findViewById(R.id.tv_aiq_title);
        ll_aiq_help_users_root = articleViewItem.findViewById(R.id.ll_aiq_help_users_root);
        ll_aiq_all_share = articleViewItem.findViewById(R.id.ll_aiq_all_share);
        articleLikeUsersAdapter = new ArticleLikeUsersRecyclerAdapter(getActivity());
        articleLikeUsersAdapter.setArticleId(article.getId());
        // A retry reloads the article and shows the failed view again with its flag set to true
        // while the reload runs.
        articleLoadFailedView = new ArticleLoadFailedView((ViewStub) findViewById(R.id.article_load_failed_stub),
                new ArticleLoadFailedView.RetryListener() {
                    @Override
                    public void onRetry() {
                        reFreshArticle();
                        articleLoadFailedView.setState(View.VISIBLE, true);
                    }
                });
        // Two header views show the same author: one inside the list header item and one in the
        // activity's own layout. reSetUserView binds both.
        forumHeaderView = new ArticleHeaderView(articleViewItem.findViewById(R.id.rl_aqi_user_info),
                getActivity());

        activityHeaderView = new ArticleHeaderView(findViewById(R.id.rl_aqi_user_info), getActivity());
        vsHeaderBelowContent = findViewById(R.id.below_header_content);

        // Delete is allowed for admins and for the post's creator. It requires both a loaded
        // article and a current user. Example: a non-admin opening their own post gets canDelete
        // true.
        canDelete = false;
        canBlockOrInform = true;

        currentUser = zhiyueModel.getUser();
        if (article != null && currentUser != null) {
            if (currentUser.isAdmin()) {
                canDelete = true;
            } else {
                if (userInfo != null && StringUtils.isEqual(currentUser.getId(), userInfo.getUserId())) {
                    canDelete = true;
                }
            }
        }
        // Block or inform is turned off only when the logged-in user is the post's creator; with
        // no user or no creator it stays on.
        if (currentUser == null || userInfo == null || !StringUtils.isEqual(currentUser.getId(), userInfo.getUserId())) {
            canBlockOrInform = true;
        } else {
            canBlockOrInform = false;
        }

        // 初始化排序标识，是否是升序
        this.isReverse = false;
        floor = IntentExtras.getFloor(getIntent());//楼层
        if (!TextUtils.isEmpty(floor)) {
            isReverse = true;
        }

        // The footer contents are replaced first, because the recording layouts looked up next
        // live inside the inflated footer item.
        footerView = (ViewGroup) findViewById(R.id.footer);
        initFooterView();
        falseCommentKeyboard = findViewById(R.id.ll_aqaa_footer_btn);

        // 录音控件
        RelativeLayout llRecording = (RelativeLayout) footerView.findViewById(R.id.lay_start_record);
        RelativeLayout llCancelRecording = (RelativeLayout) footerView.findViewById(R.id.lay_cancel_record);
        View llAfterRecording = findViewById(R.id.voice_post_bg);

        // The "0" id and the "article" type match the CommentRecord that finish saves. The
        // backspace listener closes the real input, removes focus from the text field and shows
        // the placeholder bar again.
        commentInputView = new CommentInputView(footerView,
                commentState, llRecording, llCancelRecording, llAfterRecording, new EmoticonTextEdit.EmoticonBackspaceListener() {
            @Override
            public void onBack() {
                commentInputViewController.setInputShowing(false);
                findViewById(cn.jzvd.R.id.text).setFocusable(false);
                restoreCommentInput();
            }
        }, zhiyueModel.getUserId(), article.getId(), "0", "article");

        // Voice button size is 50dp by 30dp, converted to pixels for this screen.
        commentInputView.setVoiceButtonSize(DensityUtils.dp2px(this, 50.0F), DensityUtils.dp2px(this, 30.0F));
        commentInputView.resetPanel();

        // Request codes 11, 21 and 22 given here come back through onActivityResult: 11 retries a
        // submit, and 21 and 22 go to handleActivityResult. The default reply info has no comment
        // id, so it targets the post itself.
        commentInputViewController = new CommentInputController(this, commentInputView, 11,
                false, new BaseCommentInputController.ReplyInfo("", article.getId(), null, article.getItemId()),
                21, 22, null);
        // Blocks submitting for users whose isWarmUser is not "1". It registers for EventBus so
        // that a later EnabledBean can click submit again, closes the input, and opens the
        // warm-user flow. Only warm users fall through to the default check.
        commentInputViewController.setReadyChecker(new BaseCommentInputController.ReadyChecker() {
            @Override
            public boolean isReady() {
                if (!warmerCheck()) {
                    if (!EventBus.getDefault().isRegistered(ArticleQuestionAnswersActivity.this)) {
                        EventBus.getDefault().register(ArticleQuestionAnswersActivity.this);
                    }
                    handleFooterStatus(false);
                    WhatICanDoActivity.startForWarmUserResult(ArticleQuestionAnswersActivity.this,
                            REQUEST_CODE_MUTUAL_SIGN, "");
                    return false;
                }
                return super.isReady();
            }
        });
        // A tap on the header while the real input is open closes it. Returning false lets the
        // touch go on to the views below.
        articleViewItem.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (falseCommentKeyboard.getVisibility() == View.GONE) {
                        restoreCommentInput();
                    }
                }
                return false;
            }
        });

        commentInputViewController.setCommentEntry(commentEntry);

        // The content view takes focus so the soft keyboard stays hidden when the screen opens.
        // While it has focus the window pans; otherwise it resizes for the keyboard.
        articleView.contentView.setFocusable(true);
        articleView.contentView.setFocusableInTouchMode(true);
        articleView.contentView.requestFocus();
        articleView.contentView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                } else {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
            }

        });

        // Applies the same rule for closing the input on ACTION_DOWN, and returns false so
        // scrolling and clicks still work.
        articleView.contentView.setOnTouchListener(new View.OnTouchListener() {

            private boolean touchDown = false;

            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDown = true;
                        if (falseCommentKeyboard.getVisibility() == View.GONE) {
                            restoreCommentInput();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touchDown = false;
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // The header share button clears the extras set by the float window, so this dialog opens
        // without a notice title or an extra URL.
        findViewById(R.id.btn_aqaa_share).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                descOfShareUrl = "";
                shareNoticeTitle = "";
                onShareAction();
            }
        });
        // Following needs no confirmation, while unfollowing asks first. Both paths send the
        // current follow value and flip the button only when the response code is 0.
        if (article != null) {
            setAttention();
            mBtAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArticleQuestionAnswersActivity context = ArticleQuestionAnswersActivity.this;
                    if (context.follow == 1) {
                        DialogUtils.showConfirmDialog(context,
                                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                                "确定要取消关注吗?", "", "确定", true,

                                new DialogUtils.DialogClickListener() {
                                    @Override
                                    public void onClick(View dialogView) {
                                        // Reports the click with code "8" before sending the
                                        // unfollow request; the follow path below reports code
                                        // "7".
                                        onCommonClipClickCommit("", "8");
                                        zhiyueModel.helpUserFollow(ArticleQuestionAnswersActivity.this, article.getItemId(), follow,
                                                new JsonResponseCallback() {
                                                    @Override
                                                    public void onResponse(HttpResponse response) throws IOException {
                                                        super.onResponse(response);
                                                        if (response.isSuccess()) {
                                                            ActionMessage msg = (ActionMessage) response.getData();
                                                            if (msg != null && msg.getCode() == 0) {
                                                                ToastUtils2.showText(ArticleQuestionAnswersActivity.this,
                                                                        "取消关注成功");

                                                                // Flips the state locally: 1 becomes 0 with the
                                                                // "+关注" style, and 0 becomes 1 with the "已关注" style.
                                                                // These match the styles that setAttention uses.
                                                                if (follow == 1) {
                                                                    mBtAttention.setText("+关注");
                                                                    mBtAttention.setTextColor(getResources().getColor(R.color.iOS7_h0__district));
                                                                    follow = 0;
                                                                } else {
                                                                    mBtAttention.setText("已关注");
                                                                    mBtAttention.setTextColor(getResources().getColor(R.color.iOS7_b));
                                                                    follow = 1;
                                                                }
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public Class parserResultBean() {
                                                        return ActionMessage.class;
                                                    }
                                                });
                                    }
                                });
                    } else {
                        onCommonClipClickCommit("", "7");
                        zhiyueModel.helpUserFollow(ArticleQuestionAnswersActivity.this, article.getItemId(),
                                follow, new JsonResponseCallback() {
                                    @Override
                                    public void onResponse(HttpResponse response) throws IOException {
                                        super.onResponse(response);
                                        if (response.isSuccess()) {
                                            ActionMessage msg = (ActionMessage) response.getData();
                                            if (msg != null && msg.getCode() == 0) {
                                                ToastUtils2.showText(ArticleQuestionAnswersActivity.this,
                                                        "关注成功");
                                                if (follow == 1) {
                                                    mBtAttention.setText("+关注");
                                                    mBtAttention.setTextColor(getResources().getColor(R.color.iOS7_h0__district));
                                                    follow = 0;
                                                } else {
                                                    mBtAttention.setText("已关注");
                                                    mBtAttention.setTextColor(getResources().getColor(R.color.iOS7_b));
                                                    follow = 1;
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public Class parserResultBean() {
                                        return ActionMessage.class;
                                    }
                                });
                    }

                }
            });
        }
        // Runs once the content view reports it has loaded, so the scroll to the answers happens
        // after the header has its height.
        articleView.setOnLoadedListener(new ArticleActivityView.OnLoadedListener() {
            @Override
            public void onLoaded() {
                if (isScrollToComment) {
                    scrollToComment();
                }
            }
        });

        newShare();
    }

    /**
     * Wires the sort switch. State 1 selects isReverse false, which reloads with order 3; any
     * other state selects true, which reloads with order 0. Each change also resets the stored
     * reverse setting for this article and flips isReverseChanged.
     */
    private void initOwner() {
        SwitchTextButtonView switchTextButtonView = articleViewItem.findViewById(R.id.stbv_aiq_sort_answers);
        switchTextButtonView.setTexts("默认", "最新");
        switchTextButtonView.setOnStateChangedListener(new SwitchTextButtonView.OnStateChangedListener() {

            @Override
            public void onStateChanged(int state, String text) {
                Logger.debug(TAG, "SwitchTextButtonView onChanged  state: " + state + "   text: " + text);
                if (state == 1) {
                    isReverse = false;
                } else {
                    isReverse = true;
                }
                helpListController.reload(null, isReverse ? 0 : 3, 1);

                zhiyueModel.getMyArticleReverseManager().resetArticleReverse(getArticle().getId());
                isReverseChanged = !isReverseChanged;
            }

        });
    }

    /**
     * Sets up the share row inside the header. The row is skipped when there is no model or when
     * the share options are the empty string. A null options value turns on all three targets,
     * whatever ShareTargetList reports. Example: non-null options with only "qq" enabled show the
     * row with just the QQ entry wired.
     */
    private void newShare() {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        if (model != null && !"".equals(model.getShareOptions())) {
            boolean wximg;
            boolean friendsimg;
            boolean qqimg;
            wximg = ShareTargetList.isEnabled("wx");
            friendsimg = ShareTargetList.isEnabled("wxpyq");
            qqimg = ShareTargetList.isEnabled("qq");
            if (model.getShareOptions() == null) {
                wximg = true;
                friendsimg = true;
                qqimg = true;
            }
            if (!wximg && !friendsimg && !qqimg) {
                articleViewItem.findViewById(R.id.ll_fain_share).setVisibility(View.GONE);
            } else {
                articleViewItem.findViewById(R.id.ll_fain_share).setVisibility(View.VISIBLE);

                if (wximg) {
                    articleViewItem.findViewById(R.id.ll_fain_WX_container).setVisibility(View.VISIBLE);
                    articleViewItem.findViewById(R.id.ll_fain_WX).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareArticleToWX(false, false);
                        }
                    });
                }

                if (friendsimg) {
                    articleViewItem.findViewById(R.id.ll_fain_WXPY_container).setVisibility(View.VISIBLE);
                    articleViewItem.findViewById(R.id.ll_fain_WXPY).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareArticleToWX(true, false);
                        }
                    });
                }

                if (qqimg) {
                    articleViewItem.findViewById(R.id.ll_fain_qq_container).setVisibility(View.VISIBLE);
                    articleViewItem.findViewById(R.id.ll_fain_qq).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareArticleToWX(false, true);
                        }
                    });
                }
            }
        }
    }

    /**
     * Shares to one target directly, with no dialog. When both flags are true, QQ wins. Example:
     * toTimeline true and toQQ false gives code "2_4". That code is reported on click and again on
     * success, and success also adds one to the local share count and shows any reward.
     */
    private void shareArticleToWX(boolean toTimeline, boolean toQQ) {
        if (getArticle() != null && getArticle().getShare() != 0) {
            String shareCode;
            if (toQQ) {
                shareCode = "3_5";
            } else if (toTimeline) {
                shareCode = "2_4";
            } else {
                shareCode = "1_3";
            }
            new EventReporter().report(EventReporter.ActionLabels.SHARE, EventReporter.ActionCodes.SHARE_CLICK,
                    shareCode, EventReporter.ActionTarget.ARTICLE, "", getArticleId(), "");
            ShareInfo info = buildShareInfo();
            info.setTrackTag(EventReporter.ActionCodes.SHARE_CLICK);
            String reportCode = shareCode;
            ShareToSNSAction shareAction = new ShareToSNSAction(getActivity(), zhiyueApplication, info, 0,
                    new ShareToSNSAction.ShareCallback() {
                        @Override
                        public void onShared(ActionMessage mes) {
                            new EventReporter().report(EventReporter.ActionLabels.SHARE,
                                    EventReporter.ActionCodes.SHARE_SUCCESS, reportCode,
                                    EventReporter.ActionTarget.ARTICLE, "",
                                    ArticleQuestionAnswersActivity.this.getArticleId(), "");
                            if (article != null && article.getStat() != null) {
                                article.getStat().setShareCount(
                                        article.getStat().getShareCount() + 1);
                            }
                            if (mes != null) {
                                Reward reward = mes.getReward();
                                if (reward != null) {
                                    User user = zhiyueModel.getUser();
                                    // Anonymous users get a login prompt to claim the reward;
                                    // logged-in users get a notice with the experience and points
                                    // gained.
                                    if (user != null && user.isAnonymous()) {
                                        DialogUtils.showRewardLoginDialog(
                                                ArticleQuestionAnswersActivity.this,
                                                "立即领取", reward.getExp(),
                                                reward.getScore());
                                    } else {
                                        new RewardNotice(
                                                ArticleQuestionAnswersActivity.this, null)
                                                .show("分享成功", "经验+", reward.getExp(), "积分+",
                                                        reward.getScore());
                                    }
                                }
                            }
                        }
                    }, null, 0, null);
            // QQ uses its own method; the other two targets share shareToWeixin, with the flag
            // choosing the timeline.
            if (toQQ) {
                shareAction.shareToQQ();
            } else {
                shareAction.shareToWeixin(toTimeline);
            }
            return;
        }
        ToastUtils2.showText(this, "本帖暂不支持分享");
    }

    /**
     * Opens the share dialog with the targets from shareTargetList, which is created on first use.
     * Posts whose share value is 0 only get a toast. The reward check here treats a null user as
     * logged in. The text passed last is the social share's Weibo description when one exists,
     * otherwise the article's Weibo text.
     */
    private void onShareAction() {
        if (article != null) {
            onCommonClipClickCommit("", "5");
            if (article.getShare() == 0) {
                ToastUtils2.showText(this, "本帖暂不支持分享");
            } else {

                ShareInfo info = buildShareInfo();

                if (shareTargetList == null) {
                    shareTargetList = new ShareTargetList(getActivity());
                }

                List<ShareChannel> channels = shareTargetList.getUxShareTargets();

                DialogUtils.showShareDialog(zhiyueApplication, getActivity(), inflater, channels,
                        info, 0, new ShareToSNSAction.ShareCallback() {

                            @Override
                            public void onShared(ActionMessage mes) {
                                if (mes != null) {
                                    Reward reward = mes.getReward();
                                    if (reward != null) {
                                        User user = zhiyueModel.getUser();
                                        if (user == null || !user.isAnonymous()) {
                                            new RewardNotice(
                                                    ArticleQuestionAnswersActivity.this, null)
                                                    .show("分享成功", "经验+", reward.getExp(), "积分+",
                                                            reward.getScore());
                                        } else {
                                            DialogUtils.showRewardLoginDialog(
                                                    ArticleQuestionAnswersActivity.this,
                                                    "立即领取", reward.getExp(),
                                                    reward.getScore());
                                        }
                                    }
                                }
                                if (article != null && article.getStat() != null) {
                                    article.getStat().setShareCount(
                                            article.getStat().getShareCount() + 1);
                                }
                            }
                        }, null, 1, !TextUtils.isEmpty(shareNoticeTitle), shareNoticeTitle,
                        descOfShareUrl,
                        article.getSocialShare() != null ? article.getSocialShare().getWeiboDesc()
                                : article.getWeiboShareText());

                // The keyboard and input panels are closed so they do not sit over the dialog.
                TextLimitUtils.hideSoftInput(findViewById(cn.jzvd.R.id.text), ArticleQuestionAnswersActivity.this, true);
                commentInputViewController.hidePanels();
            }
        }
    }

    /**
     * Entry point used by the float button's "toBodyShare" link. A missing article only clears the
     * float extras.
     */
    private void doShare() {
        if (article == null) {
            descOfShareUrl = "";
            shareNoticeTitle = "";
            return;
        }
        if (article.getShare() == 0) {
            ToastUtils2.showText(this, "本帖暂不支持分享");
            return;
        }
        onShareAction();
    }


    /**
     * 分享数据
     */
    private ShareInfo buildShareInfo() {
        List<ImageInfo> images = null;
        ShareInfo info = null;
        if (article != null && article.getSocialShare() != null) {
            images = ShareInfo.parseImages(article.getSocialShare().getImage());
            info = new ArticleShareInfo("", article.getSocialShare().getTitle(),
                    article.getId(), article.getItemId(), article.getSocialShare().getDesc(), getShareImageIndex(),
                    article.getSocialShare().getUrl(), images, null, zhiyueApplication.getAppMeta().getShareSource());
        } else {
            images = article.getContent().getImageInfos();
            String title = article.getTitle();
            // For category 11, a blank title becomes "<creator>的动态——<app>" and any other title
            // gets "——<app>" appended. Other categories replace only blank titles. Example: title
            // "求助" and app name "X" give "求助——X" for category 11 but stay "求助" otherwise.
            if (article.getCat() == 11) {
                if (StringUtils.isBlank(title)) {
                    if (article.getCreator() != null) {
                        title = article.getCreator().getName() + "的动态——" + zhiyueApplication.getAppName();
                    } else {
                        title = "管理员的动态" + "——" + zhiyueApplication.getAppName();
                    }
                } else {
                    title = title + "——" + zhiyueApplication.getAppName();
                }

            } else {
                if (StringUtils.isBlank(title)) {
                    if (article.getCreator() != null) {
                        title = article.getCreator().getName() + "的动态" + "——" + zhiyueApplication.getAppName();
                    } else {
                        title = "管理员的动态" + "——" + zhiyueApplication.getAppName();
                    }
                }
            }
            info = new ArticleShareInfo("", title, article.getId(),
                    article.getItemId(), article.getShareText(), getShareImageIndex(),
                    article.getShareUrl(), images, null, zhiyueApplication.getAppMeta().getShareSource());
        }

        // The image at getShareImageIndex, which is always 0, becomes the share image, through the
        // same URL transform the article content uses.
        if (images != null && !images.isEmpty()) {
            ImageInfo sharedImage = images.get(getShareImageIndex());
            String imageUrl = articleContentTransform.getImageUrl(sharedImage.getImageId(),
                    sharedImage);
            info.setImageUrl(imageUrl);
        }

        // Replaces any listener already on the shared manager each time share info is built;
        // onDestroy clears it. Success is reported only when the track tag is SHARE_CLICK, which
        // shareArticleToWX sets. The share is then committed, and a response code of 0 marks the
        // article shared and adds one to its share count.
        shareSNSManager.setStateListener(new ShareTaskManager.StateListener() {
            @Override
            public void onSuccess(ShareInfo2 context) {
                String shareType = context.getTrackTag();
                // A WeChat Moments target ("4") reports "2_4" and a QQ target ("5") reports "3_5".
                // Every other target reports "1_3".
                String shareCode = SHARE_TARGET_WEIXIN_ZONE.equals(context.getTarget()) ? "2_4"
                        : SHARE_TARGET_QQ.equals(context.getTarget()) ? "3_5" : "1_3";
                if (EventReporter.ActionCodes.SHARE_CLICK
                        .equals(shareType)) {
                    new EventReporter().report(
                            EventReporter.ActionLabels.SHARE,
                            EventReporter.ActionCodes.SHARE_SUCCESS, shareCode,
                            EventReporter.ActionTarget.ARTICLE, "", getArticleId(), "");
                }
                new ArticleShareCommiter(zhiyueModel).commit(context.getContentId(), "", context.getTarget(),
                        context.getShareText(), null, 1, shareEntry, new AsyncQuery.Callback<ActionMessage>() {
                            @Override
                            public void onBegin() {
                            }

                            @Override
                            public void handle(Exception e, ActionMessage msg, int updates) {
                                if (e == null && msg != null && msg.getCode() == 0) {
                                    if (article != null && article.getStat() != null) {
                                        shareSNSManager.markShared(article.getId());
                                        article.getStat().setShareCount(
                                                article.getStat().getShareCount() + 1);
                                    }
                                }
                            }
                        });
            }

            @Override
            public void onCancelled(ShareInfo2 context) {
            }

            @Override
            public void onError(ShareInfo2 context) {
            }
        });

        info.setShareEntry(shareEntry);
        return info;
    }

    /**
     * Reloads the article with the order that matches isReverse. On failure the current content
     * stays, and the failed view appears only if there is no content to show.
     */
    private void reFreshArticle() {
        AsyncQuery.Callback<Article> callback = new AsyncQuery.Callback<Article>() {
            @Override
            public void onBegin() {
                articleIsLoading = true;
                articleView.setLoading(true);
                helpListController.setLoading(true);
            }

            @Override
            public void handle(Exception e, Article newArticle, int loadType) {
                TraceUtils.begin(ArticleQuestionAnswersActivity.NAME_NBS_TRACE_ARTICLE_FORUM_REFRESH_DATA);
                if (!getActivity().isFinishing()) {
                    articleView.setLoading(false);
                    helpListController.onLoadFinished();

                    if (e != null) {
                        notice(e.getMessage());
                        if (article.isContentEmpty()) {
                            articleLoadFailedView.setState(View.VISIBLE, false);
                        }
                        return;
                    }
                    if (newArticle == null) {
                        notice(R.string.load_data_failed);
                        if (article.isContentEmpty()) {
                            articleLoadFailedView.setState(View.VISIBLE, false);
                        }
                        return;
                    }
                    // The new article keeps the old one's pin before it replaces it. The atom and
                    // the creator and stat fields are then updated so every later read sees the
                    // same data.
                    if (ArticleQuestionAnswersActivity.this.article != null) {
                        newArticle.setPin(ArticleQuestionAnswersActivity.this.article.getPin());
                        ArticleQuestionAnswersActivity.this.article = newArticle;
                        setAttention();
                    }
                    ArticleQuestionAnswersActivity.this.curAtom.setArticle(newArticle);
                    ArticleQuestionAnswersActivity.this.userInfo = newArticle.getCreator();
                    ArticleQuestionAnswersActivity.this.articleStat = newArticle.getStat();
                    ArticleQuestionAnswersActivity.this.userStat = newArticle.getUserStat();
                    articleView.setArticle(newArticle, newArticle.getContent());
                    // null means there is no saved bundle state to restore on this path.
                    setArticleData(null);

                    // The answer list is replaced only when no particular comment is targeted;
                    // otherwise the list controller keeps the position it is aiming at.
                    if (ArticleQuestionAnswersActivity.this.atCommentId == 0) {
                        ArticleQuestionAnswersActivity.this.helpListController.setComments(newArticle.getCmts());
                    }
                    TraceUtils.end(NAME_NBS_TRACE_ARTICLE_FORUM_REFRESH_DATA);
                }
            }
        };

        if (isReverse) {
            articleJumper.loadArticle(article.getItemId(), true, 0, callback);
        } else {
            articleJumper.loadArticle(article.getItemId(), true, 3, callback);
        }
    }

    /**
     * 设置用户标题信息
     */
    private void reSetUserView() {
        if (userInfo != null && userStat != null) {
            if (userInfo.getFollowing() == 0 || !userStat.isAgreed()) {
                toFindRedPacket();
            }
        }

        if (userInfo != null) {
            forumHeaderView.bind(userInfo, DateUtils.formatTime(article.getArticleTime()));
            articleViewItem.findViewById(R.id.rl_aqi_user_info).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new EventReporter().report(EventReporter.ActionLabels.USER, EventReporter.ActionCodes.AVATAR_CLICK, getArticleId(), EventReporter.ActionTarget.USER, EventReporter.ActionSource.DETAIL, userInfo.getUserId(), "");
                            ActionCallback callback = new ActionCallback(userInfo.getUserId());
                            if (null != article) {
                                callback.setClipId(article.getClipId());
                                callback.setItemId(article.getItemId());
                                callback.setArticleId(article.getId());
                            }
                            UserPageLauncher.start(getActivity(), userInfo.getUserId(), userInfo.getAvatar(), userInfo.getName(),
                                    false, article.getItemId(), callback
                            );

                            onCommonClipClickCommit("themeHeader", "1");
                        }
                    });


            activityHeaderView.bind(userInfo, DateUtils.formatTime(article.getArticleTime()));
            findViewById(R.id.user_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new EventReporter().report(EventReporter.ActionLabels.USER, EventReporter.ActionCodes.AVATAR_CLICK, getArticleId(), EventReporter.ActionTarget.USER, EventReporter.ActionSource.DETAIL, userInfo.getUserId(), "");
                    ActionCallback callback = new ActionCallback(userInfo.getUserId());
                    if (null != article) {
                        callback.setClipId(article.getClipId());
                        callback.setItemId(article.getItemId());
                        callback.setArticleId(article.getId());
                    }
                    UserPageLauncher.start(getActivity(), userInfo.getUserId(), userInfo.getAvatar(), userInfo.getName(),
                            false, article.getItemId(), callback);
                    onCommonClipClickCommit("themeHeader", "1");
                }
            });
        } else {//系统发帖 用户默认是系统
            // With no creator, the post is shown as written by the admin name with a fixed
            // drawable avatar, and the header clicks are not wired.
            UserInfo systemUserInfo = new UserInfo();
            systemUserInfo.setName(getString(R.string.admin_name));
            systemUserInfo.setAvatar("drawable://2131231704");
            systemUserInfo.setRoleTitle(getString(R.string.admin_name));
            forumHeaderView.bind(systemUserInfo, DateUtils.formatTime(article.getArticleTime()));
            activityHeaderView.bind(systemUserInfo, DateUtils.formatTime(article.getArticleTime()));
        }
    }

    /**
     * Shows the title in bold across its whole length; tapping it opens the option menu. A blank
     * title hides the view.
     */
    private void setArticleTitle() {
        if (StringUtils.isNotBlank(article.getTitle())) {
            SpannableStringBuilder titleStyle = new SpannableStringBuilder(article.getTitle());
            titleStyle.setSpan(new StyleSpan(Typeface.BOLD), 0, article.getTitle().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_aiq_title.setText(titleStyle);
            tv_aiq_title.setVisibility(View.VISIBLE);
            tv_aiq_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleClick();
                }
            });
        } else {
            tv_aiq_title.setVisibility(View.GONE);
        }
    }


    private void getUserCnt() {
        zhiyueModel.getHelpInfo(this, new JsonResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                if (response.isSuccess()) {
                    NormalActionMessage msg = (NormalActionMessage) response.getData();
                    if (msg != null) {
                        msg.getData();
                    }
                }
            }

            @Override
            public Class parserResultBean() {
                return NormalActionMessage.class;
            }
        });
    }

    /**
     * true hides the placeholder bar so the real input shows. false brings the bar back and closes
     * the keyboard and panels. Elsewhere, a GONE placeholder is taken to mean that the real input
     * is open.
     */
    public void handleFooterStatus(boolean showCommentKeyboard) {
        if (showCommentKeyboard) {
            falseCommentKeyboard.setVisibility(View.GONE);
        } else {
            falseCommentKeyboard.setVisibility(View.VISIBLE);
            TextLimitUtils.hideSoftInput(falseCommentKeyboard, getActivity(), true);
            commentInputViewController.hidePanels();
        }
    }

    /**
     * The footer is cleared first so repeated calls do not stack items.
     */
    public void initFooterView() {
        footerView.removeAllViews();
        View footerItem = getLayoutInflater().inflate(R.layout.help_article_footer_comment_item, null);
        footerView.addView(footerItem);
    }

    /**
     * Opens the input to answer the post itself. The panel is prepared only once. The draft id
     * goes back to "0" and the default reply info replaces any reply to a comment that was
     * pending.
     */
    public void showReply() {
        handleFooterStatus(true);
        if (!commentInputViewController.isPanelReady()) {
            commentInputViewController.preparePanel();
        }
        // 重置回复文章的id
        commentInputViewController.setDraftCommentId("0");
        dbCommentId = "0";
        if (article != null && article.getCreator() != null) {
            if (zhiyueModel.isMe(article.getCreator().getUserId())) {
                commentInputViewController.setIsAuthor(true);
                findViewById(R.id.btn_switch_to_original).setVisibility(View.VISIBLE);
            } else {
                commentInputViewController.setIsAuthor(false);
                findViewById(R.id.btn_switch_to_original).setVisibility(View.VISIBLE);
            }
        }

        BaseCommentInputController.ReplyInfo inf = commentInputViewController.getDefaultReplyInfo();
        commentInputViewController.setReplyInfo(inf);
    }

    private void showUnMutualDialog() {
        if (unMutualDialog == null) {
            unMutualDialog = new UnMutualDialog(this, String.valueOf(userCnt));
        } else {
            unMutualDialog.show();
        }
    }

    /**
     * Called from setArticleData, so it runs again after each refresh. The empty text listener
     * replaces any earlier one, and the answer button resets the panel before checking login.
     */
    private void setFootCommentView() {

        commentInputViewController.setTextChangeListener(new CommentInputView.TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence content) {
            }
        });
        commentInputViewController.initInput();


        findViewById(R.id.btn_aqaa_do_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentInputView.resetPanel();
                answer();
            }
        });

        if (article != null && article.getCreator() != null) {
            if (zhiyueModel.isMe(article.getCreator().getUserId())) {
                commentInputViewController.setIsAuthor(true);
                findViewById(R.id.btn_switch_to_original).setVisibility(View.VISIBLE);
            } else {
                commentInputViewController.setIsAuthor(false);
                findViewById(R.id.btn_switch_to_original).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows helper avatars at 32dp with a 5dp gap, and 27dp after the last one. Example: three
     * users get right margins of 5, 5 and 27dp. The row is cleared before filling, null entries
     * are skipped, and an empty or null list hides the whole section.
     */
    private void setHelpUsersLayout(List<VoUserMe> helpUsers) {

        int mHelpUserImageWidth = DensityUtils.dp2px(getActivity(), 32.0F);
        int mHelpUserImageMargin = DensityUtils.dp2px(getActivity(), 5.0F);
        if (helpUsers != null && helpUsers.size() > 0) {
            ll_aiq_help_users_root.removeAllViews();
            for (int ii = 0; ii < helpUsers.size(); ii++) {
                VoUserMe user = helpUsers.get(ii);
                if (user != null) {
                    RoundImageView roundImageView = new RoundImageView(getActivity());
                    roundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    roundImageView.setType(0);
                    if (ii == helpUsers.size() - 1) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mHelpUserImageWidth, mHelpUserImageWidth);
                        params.setMargins(0, 0, DensityUtils.dp2px(getActivity(), 27f), 0);
                        roundImageView.setLayoutParams(params);
                    } else {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mHelpUserImageWidth, mHelpUserImageWidth);
                        params.setMargins(0, 0, mHelpUserImageMargin, 0);
                        roundImageView.setLayoutParams(params);
                    }

                    if (StringUtils.isNotBlank(user.getAvatar())) {
                        ImageLoader.getInstance().displayImage(user.getAvatar(), roundImageView);
                    } else {
                        roundImageView.setImageResource(R.drawable.default_avatar_ios7);
                    }

                    ll_aiq_help_users_root.addView(roundImageView);
                    roundImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HelpArticleUsersActivity.start(getActivity(), article.getId());
                        }
                    });
                }
            }
            // The "all" entry and each avatar open the same list of helpers for this article.
            ll_aiq_help_user.setVisibility(View.VISIBLE);
            ll_aiq_all_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HelpArticleUsersActivity.start(getActivity(), article.getId());
                }
            });
        } else {
            ll_aiq_help_user.setVisibility(View.GONE);
        }
    }

    /**
     * Used by buildShareInfo both for the share info and to pick the image, so the first image is
     * always shared.
     */
    @Override
    public int getShareImageIndex() {
        return 0;
    }

    /**
     * Answering requires a logged-in, phone-bound user. Otherwise the login or bind screen opens
     * and the input stays closed.
     */
    private void answer() {
        User user = zhiyueModel.getUser();

        if (user == null || user.isAnonymous()) {
            com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity.start(getActivity(), false);
        } else if (!user.isBinded()) {
            com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity.start(getActivity(), null, "bind");
        } else {
            showReply();
        }
    }

    /**
     * Must run before initArticleView, whose setAttention call writes to this button.
     */
    private void initHeader() {
        mBtAttention = (Button) findViewById(R.id.btn_header_right_0);
    }

    /**
     * Without a current atom, only a notice is shown and no layout is set. The flag for scrolling
     * to comments comes from the link parameters or the intent. toComment is then cleared on the
     * atom so the same atom does not trigger the scroll again.
     */
    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        TraceUtils.begin(NAME_NBS_TRACE_ARTICLE_FORUM_ON_CREATE);
        super.onCreateImpl(savedInstanceState);

        if (curAtom == null) {
            notice(R.string.error_article_data);
            return;
        }

        CardMetaAtom.LinkParam linkParam = curAtom.linkParam;
        if ((linkParam != null && (linkParam.toComment || linkParam.atCommentId != 0))
                || IntentExtras.isToComment(getIntent())) {
            isScrollToComment = true;
            if (curAtom.linkParam != null) {
                curAtom.linkParam.toComment = false;
            }
        }

        setContentView(R.layout.article_question_and_answers);
        super.initSlidingMenu(false);
        article = curAtom.getArticle();
        articleStat = article.getStat();
        userInfo = article.getCreator();
        userStat = article.getUserStat();
        // Draft text kept from a previous instance; an empty string on a fresh start.
        String str = "";
        if (savedInstanceState != null) {
            str = savedInstanceState.getString(BUNDLE_COMMENT_STATE);
        }
        TraceUtils.begin(NAME_NBS_TRACE_ARTICLE_FORUM_INIT_VIEW);
        initHeader();
        initArticleView(str);
        TraceUtils.end(NAME_NBS_TRACE_ARTICLE_FORUM_INIT_VIEW);
        audioPlayMap = new AudioPlayMap();
        shareSNSManager = zhiyueModel.getShareSNSManager();

        onReplyClickListener = new ReplyClickListener();
        onDeletedCommentCallback = new DeletedCommentCallback();
        // The initial order follows isReverse, which initArticleView has just set from the floor
        // extra. Pulling to refresh reloads the whole article.
        helpListController = new HelpCommentListController(this,
                (LoadMoreListView) findViewById(R.id.list), articleViewItem,
                article.getId(), article.getCreator(), onReplyClickListener, onDeletedCommentCallback,
                isReverse ? 0 : 3, 1,
                "", getString(R.string.forum_no_more_comment),
                article.getCmts(), true, article.getItemId(),
                (userInfo != null ? userInfo.getUserId() : null),
                !article.isClientContribItem(), new HelpCommentListController.RefreshListener() {//刷新逻辑

            @Override
            public void onRefresh() {
                reFreshArticle();
            }
        }, this, IntentExtras.getFloor(getIntent()), article.getUsedCommentId());
        helpListController.setAtCommentId(atCommentId);
        helpListController.setScrollListener(new CommentListController.ScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                try {
                    updateMaxScrollY(view, firstVisibleItem, visibleItemCount, totalItemCount);
                } catch (Exception e) {
                    Logger.error(TAG, "forumPostController onScroll error ", e);
                }
            }

            // Keeps the deepest position reached: the header's distance above the screen plus the
            // screen height, and the value only grows. Example: the header at y -600 on a 1920px
            // screen gives 2520, which replaces a stored 1920.
            private void updateMaxScrollY(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                          int totalItemCount) {
                int articleHeight = 0;
                if (articleViewItem != null) {
                    int[] location = new int[2];
                    articleViewItem.getLocationOnScreen(location);
                    articleHeight = Math.abs(location[1]);
                }
                int exceedScreenScrollY = articleHeight + ScreenHeight;
                if (exceedScreenScrollY > listViewMaxScrollY) {
                    listViewMaxScrollY = exceedScreenScrollY;
                }
            }
        });


        // A cached detail for the item id is shown at once and skips the network. Only a cache
        // miss calls reFreshArticle.
        boolean local = false;
        Article articleDetailCache = null;
        if (article != null) {
            articleDetailCache = ZhiyueApplication.getInstance().getDataCenter().getArticleDetailCache()
                    .get(article.getItemId());
        }
        if (articleDetailCache != null) {
            Logger.debug(TAG, "ArticleForumActivity  articleDetailCache != null ");
            article = articleDetailCache;
            setAttention();
            curAtom.setArticle(article);
            userInfo = article.getCreator();
            articleStat = article.getStat();
            userStat = article.getUserStat();
            articleView.setArticle(article, article.getContent());
            setArticleData(savedInstanceState);
            local = true;
        }

        if (!local) {
            reFreshArticle();
        }

        getUserCnt();
        TraceUtils.end(NAME_NBS_TRACE_ARTICLE_FORUM_ON_CREATE);
    }

    /**
     * Binds the loaded article to the header and input. The bundle is non-null only on the cache
     * path in onCreateImpl; refreshes pass null. Edit time and address appear only when present.
     */
    public void setArticleData(Bundle savedInstanceState) {
        TraceUtils.begin(NAME_NBS_TRACE_ARTICLE_FORUM_SET_DATA);
        articleIsLoading = false;
        articleView.setArticle(article, article.getContent());

        setArticleTitle();

        if (article.getEditTime() != 0) {

            articleViewItem.findViewById(R.id.tv_last_edit_time).setVisibility(View.VISIBLE);
            ((TextView) articleViewItem.findViewById(
                    R.id.tv_last_edit_time)).setText("最后编辑于" +
                    DateUtils.formatTime(article.getEditTime()));
        }
        if (article != null) {
            updateFloatFix(findViewById(R.id.article_root), article.getFixImage(), article.getFixLink());
        }
        if (StringUtils.isNotBlank(article.getAddress())) {
            ((TextView) articleViewItem.findViewById(R.id.tv_subject_address)).setText(article.getAddress());
            articleViewItem.findViewById(R.id.tv_subject_address).setVisibility(View.VISIBLE);
        }

        setHelpUsersLayout(article.getCmts() != null ? article.getCmts().getHelpUsers() : null);

        articleLoadFailedView.setState(View.GONE, false);

        // Header binding, enabling the input, the sort switch and the submit listener all wait
        // until both stats are loaded.
        if (articleStat != null && userStat != null) {

            // 设置用户的头像信息
            reSetUserView();

            commentInputViewController.setInputEnabled(true);

            // Opening from a floor scrolls to section 2 after 1.5s so the list can lay out first.
            if (!TextUtils.isEmpty(floor)) {//如果是通过评论跳转进来的的
                articleViewItem.postDelayed(new Runnable() {
                    public void run() {
                        helpListController.scrollToSection(2);
                    }
                }, 1500L);
            }

            setFootCommentView();
            initOwner();

            // Restores the commented flag, any attached images and the reply target. Any exception
            // while parsing drops the rest of the restore without notice.
            if (savedInstanceState != null) {
                try {
                    commented = savedInstanceState.getBoolean(BUNDLE_COMMENTED, false);
                    String commentImageStr = savedInstanceState.getString(BUNDLE_COMMENT_IMAGES);

                    if (StringUtils.isNotBlank(commentImageStr)) {
                        List<ImageDraftImpl> commentImages = JsonParser
                                .parseList(commentImageStr, ImageDraftImpl.class);

                        if (commentImages != null) {
                            commentInputViewController.setImages(commentImages);
                            commentInputViewController.showImages(true);
                        }
                    }
                    String replyCommentIdStr = savedInstanceState.getString(BUNDLE_COMMENT_ID);

                    if (StringUtils.isNotBlank(replyCommentIdStr)) {
                        String hintStr = savedInstanceState.getString(BUNDLE_COMMENT_RESEVED_TEXT);
                        commentInputViewController.setReplyInfo(new BaseCommentInputController.ReplyInfo(hintStr, article
                                .getId(), replyCommentIdStr, article.getItemId()));
                    }
                } catch (Exception e) {
                }
            }

            // Whatever the outcome, the image panel closes, the input is cleared, the server
            // message is toasted and the placeholder bar returns. Comment count and list updates
            // happen only when the pictures were submitted successfully.
            commentInputViewController.setOnSubmitListener(new BaseCommentInputController.OnSubmitListener() {

                @Override
                public void onSubmitted(final ArticleComment newComment, ActionMessage msg,
                                        boolean submitPicSuccess) {
                    commented = true;
                    if (submitPicSuccess) {
                        if (articleStat != null) {
                            int cmtCount = articleStat.getCommentCount();
                            cmtCount += 1;
                            curAtom.getArticle().getStat().setCommentCount(cmtCount);
                        }

                        // A type 1 reward shows a dialog with "+" and the reward number, for
                        // example "+5".
                        if (msg.getReward() != null && msg.getReward().getType() == 1) {
                            String pt = "+" + msg.getReward().getNum();
                            HelpAnswerSuccessDialogFragment.newInstance(pt).show(getSupportFragmentManager(), "HelpAnswerSuccessDialogFragment");
                        }

                        CommentBvo child = msg.getCommentBvo();
                        ArticleComment childArticle = null;
                        if (child != null && StringUtils.isBlank(child.getParentCommentId())) {
                            childArticle = ArticleBuilder.transform(child);
                            childArticle.setUser(new UserInfo(currentUser));
                        }

                        // Placement: a parent id that is non-blank and not "0" adds a child. In
                        // the reverse order, a top-level answer is inserted directly. Example:
                        // parent id "0" in the reverse order is neither blank nor a real parent,
                        // so no item is built and the whole article reloads. The other order
                        // fetches the newest answers.
                        if (child != null && StringUtils.isNotBlank(child.getParentCommentId()) && !StringUtils.isEqual("0", child.getParentCommentId())) {
                            helpListController.addChildComment(child);
                        } else if (childArticle != null && isReverse) {
                            helpListController.addComment(childArticle);
                        } else if (isReverse) {
                            reFreshArticle();
                        } else {
                            helpListController.refreshNewest();
                        }
                    }

                    commentInputViewController.imagePanel.setShowing(false);
                    commentInputView.clearInput();
                    ToastUtils2.showText(getActivity(), msg.getMessage());

                    handleFooterStatus(false);
                }
            });
        }

        try {
            zhiyueApplication.getZhiyueModel().genLocalCssFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Opening with the comment extra scrolls to section 2 after 2s.
        if (IntentExtras.isToComment(getIntent())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    helpListController.scrollToSection(2);
                }
            }, 2000);
        }
        TraceUtils.end(NAME_NBS_TRACE_ARTICLE_FORUM_SET_DATA);
    }

    /**
     * Keeps the share URL only when it starts with "http". Highlights the first occurrence of
     * highlightFirst and the last occurrence of highlightLast. Example: "分享得10积分，最高10积分" with "10"
     * for both colours characters 3 to 5 and 10 to 12.
     */
    @Override
    public void setBodyFloatWin(String imageUrl, String linkType, String linkValue, String highlightFirst,
                                String highlightLast, String noticeText, String descOfShareUrl) {
        this.descOfShareUrl = "";
        if (StringUtils.isNotBlank(descOfShareUrl) && descOfShareUrl.startsWith("http")) {
            this.descOfShareUrl = descOfShareUrl;
        }
        if (StringUtils.isNotBlank(noticeText) && StringUtils.isNotBlank(highlightFirst)
                && StringUtils.isNotBlank(highlightLast)) {
            SpannableString noticeTitle = new SpannableString(noticeText);
            int indexOf = noticeText.indexOf(highlightFirst);
            if (indexOf != -1) {
                noticeTitle.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6a28")), indexOf,
                        highlightFirst.length() + indexOf, 0);
            }
            int lastIndexOf = noticeText.lastIndexOf(highlightLast);
            if (lastIndexOf != -1) {
                noticeTitle.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6a28")), lastIndexOf,
                        highlightLast.length() + lastIndexOf, 0);
            }
            shareNoticeTitle = noticeTitle;
        }
        if (StringUtils.isNotBlank(imageUrl)) {
            Glide.with(this).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    if (bitmap == null) {
                        return;
                    }
                    // The button is sized at half the bitmap's pixel size, read as dp. Example: a
                    // 200x120 bitmap gives 100dp by 60dp, with odd sizes rounded down. A zero size
                    // leaves the button hidden.
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    if (width != 0 && height != 0) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgBtnArticleShare.getLayoutParams();
                        layoutParams.width = DensityUtils.dp2px(ArticleQuestionAnswersActivity.this, width / 2);
                        layoutParams.height = DensityUtils.dp2px(ArticleQuestionAnswersActivity.this, height / 2);
                        imgBtnArticleShare.setImageBitmap(bitmap);
                        imgBtnArticleShare.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }
        if (StringUtils.isNotBlank(linkType)) {
            // Returning false keeps the view's own touch handling running. The time of the press
            // is kept so that a drag is not treated as a tap.
            imgBtnArticleShare.setOnTouchListener(new View.OnTouchListener() {
                private long downTime = 0L;

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    int action = event.getAction();
                    if (action != MotionEvent.ACTION_DOWN) {
                        // 按下到抬起不足200ms视为点击
                        if (action == MotionEvent.ACTION_UP && System.currentTimeMillis() - downTime < 200L) {
                            if (StringUtils.isEqual(linkType, "toBodyShare")) {
                                doShare();
                            } else {
                                LinkNavigator.open(ArticleQuestionAnswersActivity.this,
                                        new LinkBvo(linkType, linkValue));
                            }
                        }
                    } else {
                        downTime = System.currentTimeMillis();
                    }
                    return false;
                }
            });
            imgBtnArticleShare.setClickable(true);
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        commentInputViewController.insertEmoji(emojicon);
    }

    @Override
    public void onEmoticonBackspaceClicked(View v) {
        commentInputViewController.deleteEmoji(v);
    }

    /**
     * Codes 1 to 3 are share bindings, 11 and 52 retry a submit, and 21 and 22 go back to the
     * input controller. 50 reloads the article; other codes do nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
            case 2:
            case 3:
                onShareBindActivityResult(requestCode, resultCode, data, getArticle());
                break;
            case REQUEST_CODE_SHARE_WEIBO_SAHREACTIVITY:
                if (resultCode == RESULT_OK) {
                    if (article != null && article.getStat() != null) {
                        article.getStat().setShareCount(article.getStat().getShareCount() + 1);
                    }
                }

                break;
            // Code 11 retries only when the result code is 1, not RESULT_OK.
            case 11:
                if (resultCode == 1) {
                    commentInputViewController.retrySubmit();
                }
                break;
            case 21:
            case 22:
                commentInputViewController.handleActivityResult(requestCode, resultCode, data);
                break;
            case 50:
                reFreshArticle();
                break;
            case 52:
                if (unMutualDialog != null && unMutualDialog.isShowing()) {
                    unMutualDialog.dismiss();
                }

                if (resultCode == RESULT_OK) {
                    commentInputViewController.retrySubmit();
                }
                break;
            default:
                break;
        }

    }


    /**
     * Closes the keyboard and stops all audio clips when the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        Logger.debug(TAG, "onPause()");
        super.onPause();
        TextLimitUtils.hideSoftInput(findViewById(cn.jzvd.R.id.text), this, true);

        if (audioPlayMap != null) {
            audioPlayMap.stopAll();
        }
    }

    /**
     * Clears the manager's listener because the listener, as an inner class, still points at this
     * activity. Queued handler work is dropped. A changed sort order is saved on a background
     * query.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (shareSNSManager != null) {
            shareSNSManager.setStateListener(null);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        BitmapRecycler.recycle(findViewById(R.id.article_root));
        BitmapRecycler.recycle(articleViewItem);
        if (isReverseChanged) {
            new AsyncQuery<Boolean>() {
                @Override
                public void query(AsyncQuery<Boolean>.QueryResult result) throws Exception {
                    ArticleQuestionAnswersActivity.this.zhiyueModel.getMyArticleReverseManager().saveMyArticleReverse();
                }
            }.execute(new Void[0]);
        }
    }

    /**
     * Result codes: 2 when deleted, 5 with the article id when commented (adding agree data if
     * agreed), and 6 with agree data when only agreed. Non-blank input is then saved as a draft
     * under dbCommentId before closing.
     */
    @Override
    public void finish() {
        Logger.debug(TAG, "finish()");
        TextLimitUtils.hideSoftInput(findViewById(cn.jzvd.R.id.text), getActivity(), true);
        BitmapRecycler.recycle(findViewById(R.id.list));
        if (deleted) {
            setResult(2);
        } else if (commented) {
            Intent intent = new Intent();
            intent.putExtra("ARTICLE_ID", getArticle().getId());
            if (isAgreed) {
                intent.putExtra("ARTICLE_AGREED_COUNT", article.getStat().getAgrees());
                intent.putExtra("ARTICLE_IS_AGREE", article.isAgreed());
            }
            setResult(5, intent);
        } else if (isAgreed) {
            Intent intent = new Intent();
            intent.putExtra("ARTICLE_AGREED_COUNT", article.getStat().getAgrees());
            intent.putExtra("ARTICLE_IS_AGREE", article.isAgreed());
            setResult(6, intent);
        }
        String commentStr = "";
        if (findViewById(cn.jzvd.R.id.text) != null) {
            commentStr = ((TextView) findViewById(cn.jzvd.R.id.text)).getText().toString()
                    .trim();
        }
        if (StringUtils.isNotBlank(commentStr)) {
            if (commentInputViewController != null) {
                commentInputViewController.setDraftCommentId(dbCommentId);
                commentInputViewController.setDraftUserId(zhiyueModel.getUserId());
                commentInputViewController.saveDraft(new CommentRecord(zhiyueModel.getUserId(), "article", article.getId(),
                        dbCommentId, commentStr, System.currentTimeMillis() + ""));

            }
        }

        if (unMutualDialog != null && unMutualDialog.isShowing()) {
            unMutualDialog.dismiss();
        }

        super.finish();

    }

    public void onFinishClick(View v) {
        finish();
    }

    /**
     * Keeps the raw draft text, the commented flag, images as JSON and any reply target, then
     * saves the trimmed text to the draft store as well. An exception skips the remaining keys
     * without notice.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            String commentStr = ((EditText) findViewById(cn.jzvd.R.id.text)).getText().toString();

            // 保存评论内容
            outState.putString(BUNDLE_COMMENT_STATE, commentStr);

            //保存评论
            outState.putBoolean(BUNDLE_COMMENTED, commented);

            // 保存图片路径
            if (commentInputViewController != null && commentInputViewController.getImages() != null
                    && commentInputViewController.getImages().size() > 0) {

                String commentImageStr = JsonSerializer.toJson(commentInputViewController.getImages());
                outState.putString(BUNDLE_COMMENT_IMAGES, commentImageStr);
            }
            // 如果为回复帖子内某楼（评论）
            BaseCommentInputController.ReplyInfo replyComment = commentInputViewController.getReplyInfo();

            if (replyComment != null && StringUtils.isNotBlank(replyComment.getCommentId())) {
                outState.putString(BUNDLE_COMMENT_ID, replyComment.getCommentId());
                outState.putString(BUNDLE_COMMENT_RESEVED_TEXT, replyComment.getHint());
            }

            commentStr = ((TextView) findViewById(cn.jzvd.R.id.text))
                    .getText().toString().trim();

            if (StringUtils.isNotBlank(commentStr)) {
                commentInputViewController.setDraftCommentId(dbCommentId);
                commentInputViewController.setDraftUserId(zhiyueModel.getUserId());
                commentInputViewController.saveDraft(new CommentRecord(zhiyueModel.getUserId(), "article", article.getId(),
                        dbCommentId, commentStr, System.currentTimeMillis() + ""));
            }
        } catch (Exception e) {
        }
    }

    /**
     * By this point the restored text is back in the input, and it is saved again as a draft under
     * the current reply target.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        String commentStr = ((TextView) findViewById(cn.jzvd.R.id.text)).getText().toString()
                .trim();

        if (StringUtils.isNotBlank(commentStr)) {
            commentInputViewController.setDraftCommentId(dbCommentId);
            commentInputViewController.setDraftUserId(zhiyueModel.getUserId());
            commentInputViewController.saveDraft(new CommentRecord(zhiyueModel.getUserId(), "article", article.getId(),
                    dbCommentId, commentStr, System.currentTimeMillis() + ""));
        }
    }

    /**
     * Opens the article's source URL using the atom's title; nothing happens without an atom.
     */
    public void onLinkClick(View v) {
        // 跳转到原文
        if (curAtom == null) {
            return;
        }
        WebPageLauncher.openUrl(getActivity(),
                curAtom.getArticleTitle(), curAtom.getArticle().getUrl(), false, true, null, true);
    }

    /**
     * Returns 0 until the header item has been inflated.
     */
    @Override
    public int getHeaderViewHeight() {
        if (articleViewItem == null) {
            return 0;
        }
        return articleViewItem.getHeight();
    }

    @Override
    public void onViewItemTouched() {
        if (falseCommentKeyboard.getVisibility() == View.GONE) {
            restoreCommentInput();
        }
    }

    /**
     * Scrolls to section 2, then 500ms later clears the target flags and adjusts: the offset is
     * 43dp plus the header height. Example: at 3x density with a 150px header the offset is 279px.
     * A first child ending at 100px scrolls by -179, so it ends just below the header.
     */
    public void scrollToComment() {
        ListView listView = ((LoadMoreListView) findViewById(R.id.list)).getListView();
        helpListController.scrollToSection(2);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Drops any other pending posts so repeated calls do not stack their adjustments.
                handler.removeCallbacksAndMessages(null);
                isScrollToComment = false;
                atCommentId = 0L;
                helpListController.setAtCommentId(0L);
                int bottom = listView.getChildAt(0).getBottom();
                int measuredHeight = findViewById(R.id.rl_aqi_user_info).getMeasuredHeight();
                int offset = DensityUtils.dp2px(ArticleQuestionAnswersActivity.this, 43.0F) + measuredHeight;
                if (bottom >= offset) {
                    return;
                }
                listView.smoothScrollBy(bottom - offset, 0);
            }
        }, 500L);
    }

    private void restoreCommentInput() {
        handleFooterStatus(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (commentInputView != null) {
            commentInputView.refresh();
        }

        // Screen height and the maximum scroll are reset on each resume, so the scroll tracker
        // starts again from one screen.
        listViewMarTop = DensityUtils.dp2px(getActivity(),
                80.0F);
        ScreenHeight = DensityUtils.getScreenHeight(getActivity(),
                false);
        listViewMaxScrollY = ScreenHeight;
    }


    /**
     * true only when isWarmUser is exactly "1"; a null or any other value gives false.
     */
    private boolean warmerCheck() {
        String isWarmUser = zhiyueModel.getUser().getIsWarmUser();
        if (!"1".equals(isWarmUser)) {
            return false;
        } else {
            return true;
        }
    }


    public void resetOwner(boolean isOwner) {
        this.isOwner = isOwner;
    }

    /**
     * Asks for red packets of type 1 on this item. Only a result of 0 with a data list reaches
     * setRedPacket.
     */
    private void toFindRedPacket() {
        if (!userStat.isAgreed()) {
            redPacketAgreed = false;
        }

        zhiyueModel.isHaveRedPacket(ArticleQuestionAnswersActivity.this, 1, article.getItemId(),
                new JsonResponseCallback<RedPacketActionMessage>() {
                    @Override
                    public void onResponse(HttpResponse response) throws IOException {
                        super.onResponse(response);
                        if (null != response) {
                            RedPacketActionMessage data = (RedPacketActionMessage) response.getData();
                            if (data.getResult() == 0 && null != data.getData()) {
                                List<RedPacketData> listData = data.getData();
                                setRedPacket(listData);
                            }
                        }
                    }

                    @Override
                    public Class<RedPacketActionMessage> parserResultBean() {
                        return RedPacketActionMessage.class;
                    }
                });
    }

    /**
     * Shows the banner below the header, inflated once and 40dp tall. Type 1 entries show it when
     * the viewer is not the author and not following. Type 2 entries show it when the viewer has
     * not agreed, and keep that entry. Example: both kinds matching give the combined
     * follow-and-agree text.
     */
    private void setRedPacket(List<RedPacketData> redPacketDataList) {
        if (redPacketDataList == null || redPacketDataList.size() <= 0) {
            return;
        }

        vsHeaderBelowContent.setLayoutResource(R.layout.layout_notice_follow_red_packet_in_article);
        if (headerBelowContent == null) {
            headerBelowContent = vsHeaderBelowContent.inflate();
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(getActivity(), 40.0F));
        headerBelowContent.setLayoutParams(params);
        TextView text = headerBelowContent.findViewById(R.id.text_red_packet_in_follow);
        ImageButton cancelButton = headerBelowContent.findViewById(R.id.btn_cancel_notice_follow_red_packet);
        headerBelowContent.setVisibility(View.GONE);

        boolean isButtonHasFollow = false;
        boolean isButtonHasAgree = false;

        for (RedPacketData data : redPacketDataList) {
            if (data.getSourceType() == 1) {//关注
                if (!StringUtils.isEqual(userInfo.getUserId(), zhiyueModel.getUserId())) {
                    if (userInfo != null && userInfo.getFollowing() == 0) {
                        headerBelowContent.setVisibility(View.VISIBLE);
                        text.setText(getString(R.string.text_notice_follow_red_packet));
                        isButtonHasFollow = true;
                    }
                }
            } else if (data.getSourceType() == 2) {//点赞
                if (userStat != null && !userStat.isAgreed()) {
                    headerBelowContent.setVisibility(View.VISIBLE);
                    packetData = data;
                    text.setText(getString(R.string.text_notice_agree_red_packet));
                    isButtonHasAgree = true;
                }
            }
        }

        if (isButtonHasFollow && isButtonHasAgree) {
            text.setText(getString(R.string.text_notice_follow_and_agree_red_packet));
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerBelowContent.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads the follow state and stores it back as 0 or 1. Example: a value of 2 shows "+关注" and
     * is saved as 0.
     */
    private void setAttention() {
        //关注按钮
        follow = article.getFollow();
        if (follow == 1) {//1已关注，0未关注
            mBtAttention.setText("已关注");
            mBtAttention.setTextColor(getResources().getColor(R.color.iOS7_b));
            article.setFollow(1);
        } else {
            mBtAttention.setText("+关注");
            mBtAttention.setTextColor(getResources().getColor(R.color.iOS7_h0__district));
            article.setFollow(0);
        }
    }

    // 标题点击事件
    private void titleClick() {
        // 在这里添加一个下拉框
        List<OptionItem> items = new ArrayList<>();
        // The menu offers answer, copy and report, with tags 0, 1 and 3 read back in onSelect.
        // Answer works only while the placeholder bar is visible, that is, while the input is
        // closed.
        OptionItem answer = new OptionItem("回答", 0);
        OptionItem copy = new OptionItem("复制", 1);
        OptionItem report = new OptionItem("举报", 3); //举报
        items.add(answer);
        items.add(copy);
        items.add(report);
        IosOptionDialog.showOptionDialog(this, items, new IosOptionDialog.OptionSelectListener() {
            @Override
            public void onSelect(View v) {
                Integer type = (Integer) v.getTag();
                if (type == 0) {
                    if (falseCommentKeyboard.getVisibility() == View.VISIBLE) {
                        answer();
                    }
                } else if (type == 3) {
                    // 举报
                    InformActivity.start(getActivity(),
                            article.getItemId(),
                            3);
                } else if (type == 1) {
                    new ClipboardHelper(ArticleQuestionAnswersActivity.this).copyText(article.getTitle());
                    ToastUtils2.showRes(ArticleQuestionAnswersActivity.this, R.string.copy_success);
                }
            }
        });
    }

    @Override
    public LikeView getLikeView() {
        return null;
    }

    /**
     * Stars or unstars the article, hidden or visible according to the app's setting.
     */
    public void starArticle(StarController.StarCallback callback) {
        StarController controller = new StarController(getActivity(), zhiyueModel);
        boolean invisible = zhiyueApplication.isStarHidden();
        controller.star(article, invisible, callback);
    }

    /**
     * Turns a tap on a comment's reply into a reply to that comment. Names longer than 10
     * characters are cut: "abcdefghijkl" gives the hint "回复 abcdefghij..：".
     */
    public class ReplyClickListener implements CommentReplyListener {

        @Override
        public void onAllBtnCLick(final ArticleComment comment) {

        }

        @Override
        public void onReply(final String uidOrTag, final String userName) {
            commentInputView.prepareReply();

            String hintStr = "回复 " + (userName.length() > 10 ? userName.substring(0, 10) + ".." : userName) + "：";
            handleFooterStatus(true);


            commentInputView.setReplyCommentId(uidOrTag);
            // The draft is keyed to the target comment, so finish saves unsent text against that
            // reply.
            dbCommentId = uidOrTag;
            BaseCommentInputController.ReplyInfo replyInfo = new BaseCommentInputController.ReplyInfo(hintStr, article.getId(), uidOrTag,
                    article.getItemId());

            commentInputViewController.setCurrentReplyInfo(replyInfo);
            commentInputViewController.setReplyInfo(replyInfo);


        }
    }

    /**
     * Lowers the comment count by one, never below 0, and hides the "all comments" tag once the
     * list is empty. Setting commented makes finish return result 5.
     */
    public class DeletedCommentCallback implements CommentDeleteListener {

        /**
         * 删除评论
         */
        @Override
        public void onDeletedComment() {
            commented = true;
            if (articleStat != null) {
                int cmtCount = articleStat.getCommentCount();
                cmtCount -= 1;
                cmtCount = cmtCount < 0 ? 0 : cmtCount;
                curAtom.getArticle().getStat().setCommentCount(cmtCount);

                if (!helpListController.hasComments()) {
                    findViewById(R.id.lay_all_comment_tag).setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onEvent(Object event) {

    }

    /**
     * An enabled EnabledBean clicks submit again to finish the answer that the ready check
     * blocked, then unregisters so this happens once.
     */
    @Override
    public void onEventMainThread(Object event) {
        if (event != null) {
            if (event instanceof EnabledBean) {
                EnabledBean enabledBean = (EnabledBean) event;
                if (enabledBean.enabled) {
                    commentInputView.submitButton.performClick();
                    EventBus.getDefault().unregister(this);
                }
            }
        }
    }

    @Override
    public void onEventBackgroundThread(Object event) {

    }

    @Override
    public void onEventAsync(Object event) {

    }
}
