/*
 * Runs a comment input bar, covering login gating, keyboard and panel state, media attachments,
 * sending and per-article text drafts. openInput must run first: it stores the target and the
 * draft key fields (contentId, contentType, ownerId, ownerType), which restoreDraft,
 * submitOrSaveDraft and removeDraft then use. The send button gathers text and attachments and
 * hands them to OnSendListener, while the keyboard's send or done action queues a text-only draft
 * to DraftUploadService. Picker and upload results only arrive if the host activity forwards
 * onActivityResult to handleActivityResult. The emotion and attachment panels are kept mutually
 * exclusive, and the icons' selected states record which one is open.
 */
package com.dormevio.zhiyue.android.view.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import draftdb.DraftStore;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;
import com.dormevio.zhiyue.android.utils.DataStatistics.TraceActionCommiterBuilder;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.TextLimitUtils;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.ImageUploadController;
import com.dormevio.zhiyue.android.view.activity.ImageUploadBase;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.ayncio.LoginGate;
import com.imagepicker.ImagePicker;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.live.model.FlagBean;
import db.CommentRecord;
import emoji.Emojicon;
import com.dormevio.zhiyue.android.utils.FileUtils2;

/**
 * ✅ 登录检测 + 弹窗提示 + 调登录
 * ✅ 输入 / 发送 主流程
 * ✅ 图片 / 视频选择入口
 * ✅ 键盘显示监听
 * ✅ Emoji 输入、BackSpace 处理
 * ✅ onActivityResult 调度
 */
public class NativeInputController {
    /**
     * Obtained from the system service in the constructor and used by openInput to toggle the soft
     * keyboard.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Built only when images are enabled and left null otherwise, which is why the send, draft and
     * result paths check it before use.
     */
    private ImageUploadController imageUploadController;

    /**
     * imagesDisabled hides both image buttons and skips building the upload controller; allowVideo
     * and forceImage only choose which media kinds the picker lists.
     */
    private boolean imagesDisabled, allowVideo, forceImage;
    /**
     * Shared picker instance, configured once in initImagePicker and reused for every launch under
     * request code 700.
     */
    private ImagePicker imagePicker;

    private Activity activity;
    private NativeInputView inputView;
    private ZhiyueModel model;
    private ZhiyueApplication app;
    /**
     * Replaced by each openInput call; read by the editor action for draft ids and by
     * ensureLoggedIn for the login location.
     */
    private CommentTarget commentTarget;
    private OnSendListener sendListener;
    private EmoticonTextEdit.EmoticonBackspaceListener inputListener;

    /**
     * Request code of the upload controller's own activities; handleActivityResult forwards
     * results with this code, separately from the picker's 700.
     */
    private int requestCode;
    /**
     * Used for both the login screen and the phone-binding screen launched from ensureLoggedIn.
     */
    private int loginRequestCode;
    private int maxImages;
    private int maxVideos;      //支持最大视频数量
    private boolean emotionEnabled;

    /**
     * Immutable description of what a comment addresses; the outer class reads hint and replyToId
     * directly because it can reach the private fields.
     */
    public static class CommentTarget {
        private final boolean anonymous;
        private final String areaId;
        private final String articleId;
        private final String hint;
        private final String replyToId;

        private CommentTarget(String hint, String articleId, String replyToId, String areaId, boolean anonymous) {
            this.hint = hint;
            this.anonymous = anonymous;
            this.articleId = articleId;
            this.replyToId = replyToId;
            this.areaId = areaId;
        }

        public static CommentTarget create(String hint, String articleId, String replyToId, String areaId, boolean anonymous) {
            return new CommentTarget(hint, articleId, replyToId, areaId, anonymous);
        }

        public String getArticleId() {
            return this.articleId;
        }

        public String getAreaId() {
            return this.areaId;
        }
    }

    /**
     * images and videos are always fresh lists built by SendClickListener, so they are empty
     * rather than null when nothing of that kind was attached.
     */
    public interface OnSendListener {
        void send(String text, List<ImageDraftImpl> images, List<ImageDraftImpl> videos);
    }

    /**
     * setKeyboardListener calls this only when the detected keyboard state changes, not on every
     * layout pass.
     */
    public interface KeyboardVisibilityListener {
        void onSoftKeyBoardVisible(boolean visible, int heightDiff, int screenHeight);
    }

    public NativeInputController(Activity activity, NativeInputView view, EmoticonTextEdit.EmoticonBackspaceListener inputListener, boolean emotionEnabled, int maxImages, int maxVideos, boolean imagesDisabled, boolean allowVideo, boolean forceImage) {
        // Uses defaults: login request 600, upload request 702, and a target with empty hint and
        // article id, no reply id, area "0", not anonymous.
        this(activity, view, inputListener, emotionEnabled, 600, CommentTarget.create("", "", null, "0", false), 702, maxImages, maxVideos, imagesDisabled, allowVideo, forceImage);
    }

    public NativeInputController(Activity activity, NativeInputView view, EmoticonTextEdit.EmoticonBackspaceListener inputListener, boolean emotionEnabled, int loginRequestCode, CommentTarget commentTarget, int requestCode, int maxImages, int maxVideos, boolean imagesDisabled, boolean allowVideo, boolean forceImage) {
        this.inputView = view;
        this.activity = activity;
        this.inputListener = inputListener;
        this.emotionEnabled = emotionEnabled;
        this.imagesDisabled = imagesDisabled;
        this.allowVideo = allowVideo;
        this.forceImage = forceImage;
        this.commentTarget = commentTarget;
        this.requestCode = requestCode;
        this.loginRequestCode = loginRequestCode;
        this.app = ZhiyueApplication.getInstance();
        this.model = this.app.getZhiyueModel();

        this.maxImages = maxImages;
        this.maxVideos = maxVideos;
        this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view is initialised before anything below reads its child views (buttons, panels,
        // editText).
        view.init(activity);

        // The three branches cover all four flag combinations, so imagePicker is always created;
        // the image button relies on this when it uses the picker without a null check. Both flags
        // set gives a video-only picker, allowVideo alone gives images and videos, and no
        // allowVideo gives images only.
        if (allowVideo && forceImage) {
            initImagePicker(false, true, maxImages);
        } else if (allowVideo && !forceImage) {
            initImagePicker(true, true, maxImages);
        } else if (!allowVideo) {
            initImagePicker(true, false, maxImages);
        }

        // With images disabled no ImageUploadController is created, so imageUploadController stays
        // null for the lifetime of this object.
        if (this.imagesDisabled) {
            view.imageButton.setVisibility(View.GONE);
            view.addImageView.setVisibility(View.GONE);
        } else {
            view.imageButton.setVisibility(View.VISIBLE);
            view.addImageView.setVisibility(View.VISIBLE);
            // Thumbnails are 85dp squares in imageContainer, capped at maxImages; the two
            // listeners keep the count badge and the attachment panel in step with the list.
            this.imageUploadController = new ImageUploadController((ZhiyueActivity) activity, this.app.getImageFetcher(), this.app.getSystemManager(), view.addImageView, null, view.imageContainer, DensityUtils.dpToPx(activity, 85.0f), maxImages, Boolean.valueOf(false), requestCode, 0, new ImageUploadBase.ImageCountListener() {
                public void onCountChanged(int i, int i2) {
                    // The second argument is the count shown; at zero the badge, the attachment
                    // panel and its icon selection are all cleared.
                    if (i2 > 0) {
                        view.imageCountText.setText(i2 + "");
                        view.imageCountText.setVisibility(View.VISIBLE);
                    } else {
                        view.imageCountText.setVisibility(View.GONE);
                        view.attachmentPanel.setVisibility(View.GONE);
                        view.attachmentIcon.setSelected(false);
                    }
                }
            }, new ImageUploadController.ImageClickListener() {
                // Tapping the add-image view marks its icon so dismissInputIfIdle treats input as
                // busy; the keyboard is hidden and the panel opens only if something is attached.
                public void onClick(View view) {
                    if (view == NativeInputController.this.inputView.addImageView) {
                        NativeInputController.this.inputView.addImageIcon.setSelected(true);
                    }
                    TextLimitUtils.setKeyboardHidden(NativeInputController.this.inputView.editText, NativeInputController.this.activity, true);
                    if (imageUploadController.getImageInfos().size() > 0) {
                        NativeInputController.this.showAttachmentPanel();
                    }
                }
            }, view.attachmentPanel);
        }

        // The bar starts with the keyboard hidden; the draft store is created here because
        // openInput and the draft methods use it without a null check.
        TextLimitUtils.setKeyboardHidden(view.editText, activity, true);
        draftStore = new DraftStore(activity);
        setupListeners();
    }


    /**
     * Closes whichever panel is open and clears its icons; addImageIcon is reset only along with
     * the attachment panel.
     */
    public void hidePanels() {
        if (this.inputView.emotionPanel.getVisibility() == View.VISIBLE) {
            this.inputView.emotionPanel.setVisibility(View.GONE);
            this.inputView.emotionIcon.setSelected(false);
        }
        if (this.inputView.attachmentPanel.getVisibility() == View.VISIBLE) {
            this.inputView.attachmentPanel.setVisibility(View.GONE);
            this.inputView.attachmentIcon.setSelected(false);
            this.inputView.addImageIcon.setSelected(false);
        }
    }

    /**
     * z controls whether images are listed and z2 whether videos are; because of the null check
     * the first configuration wins and later calls change nothing.
     */
    private void initImagePicker(boolean z, boolean z2, int maxCount) {
        if (imagePicker == null) {
            imagePicker = ImagePicker.getInstance().setTitle("全部").setShowCamera(false).setShowImage(z).setShowVideo(z2).setMaxCount(maxCount);
        }
    }

    private void setupListeners() {
        this.inputView.emotionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NativeInputController.this.showImagePanel();
            }
        });
        // The "@" is appended at the end of the text, not at the cursor; only the emotion panel is
        // closed, so an open attachment panel stays.
        this.inputView.atButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NativeInputController.this.inputView.editText.append("@");
                if (NativeInputController.this.inputView.emotionPanel.getVisibility() == View.VISIBLE) {
                    NativeInputController.this.inputView.emotionPanel.setVisibility(View.GONE);
                    NativeInputController.this.inputView.emotionIcon.setSelected(false);
                }
            }
        });
        // Any focus change, gained or lost, closes both panels.
        this.inputView.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean z) {
                NativeInputController.this.hidePanels();
            }
        });
        this.inputView.editText.setCallBack(this.inputListener);
        // With existing attachments, the first item's type decides the limit: for videos maxVideos
        // applies, otherwise maxImages. For example, with maxImages 9 and 3 images the picker
        // reopens with those 3 preselected; with 9 the panel is shown instead, the keyboard hidden
        // and a limit toast raised.
        this.inputView.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NativeInputController.this.imagesDisabled) {
                    if (imageUploadController != null &&
                            imageUploadController.getImageInfos() != null &&
                            imageUploadController.getImageInfos().size() > 0) {
                        // 当前已添加内容
                        if (imageUploadController.getImageInfos().get(0).getType() == ImageDraftImpl.TYPE.VIDEO) {
                            // 视频上限判断
                            if (imageUploadController.getImageInfos().size() < maxVideos) {
                                // Passing the current drafts lets the picker return the full new
                                // selection, which handleActivityResult then uses to replace the
                                // list.
                                imagePicker.setSelectedDrafts(imageUploadController.getImageInfos()).startForResult(activity, 700);
                            } else {
                                showAttachmentPanel();
                                TextLimitUtils.setKeyboardHidden(inputView.editText, activity, true);
                                Toast.makeText(activity, "已达到允许的视频数上限", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // 图片上限判断
                            if (imageUploadController.getImageInfos().size() < maxImages) {
                                imagePicker.setSelectedDrafts(imageUploadController.getImageInfos()).startForResult(activity, 700);
                            } else {
                                showAttachmentPanel();
                                TextLimitUtils.setKeyboardHidden(inputView.editText, activity, true);
                                Toast.makeText(activity, "已达到允许的图片数上限", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        // 第一次添加
                        imagePicker.clearSelected();
                        // The selection is cleared first so picks from an earlier session are not
                        // preselected when nothing is attached.
                        imagePicker.startForResult(activity, 700);
                    }
                }
            }
        });

        // Returning false leaves the touch to the EditText itself, so cursor placement and the
        // keyboard still work after the panels are closed and focus is restored.
        this.inputView.editText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                NativeInputController.this.hidePanels();
                NativeInputController.this.inputView.editText.setEnabled(true);
                NativeInputController.this.inputView.editText.setFocusable(true);
                NativeInputController.this.inputView.editText.setFocusableInTouchMode(true);
                NativeInputController.this.inputView.editText.findFocus();
                NativeInputController.this.inputView.editText.requestFocus();
                return false;
            }
        });
        // Action codes 4 and 6 are IME_ACTION_SEND and IME_ACTION_DONE. The path uploads text
        // only, ignoring attachments and OnSendListener, and returns true to consume the action
        // when the user is blocked or a draft was queued.
        this.inputView.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // ensureLoggedIn may start the login or binding screen and return false, so the
                // action falls through unconsumed.
                if (NativeInputController.this.ensureLoggedIn()) {
                    User user = NativeInputController.this.model.getUser();
                    if (LoginGate.isBlocked(user, NativeInputController.this.activity)) {
                        return true;
                    }
                    if (i == 4 || i == 6) {
                        String text = textView.getText().toString();
                        if (StringUtils.isNotBlank(text)) {
                            Draft draft = new TextCommentDraft(System.currentTimeMillis(), NativeInputController.this.commentTarget.getArticleId(), NativeInputController.this.commentTarget.replyToId, NativeInputController.this.commentTarget.getAreaId(), text, false, 0);
                            // The draft's area is the area taken from the target.
                            draft.setAreaId(NativeInputController.this.commentTarget.getAreaId());
                            // The upload runs in DraftUploadService, so the result of sending is
                            // not seen here.
                            DraftUploadService.start(NativeInputController.this.activity, draft, false);
                            return true;
                        }
                        ToastUtils2.showToast(NativeInputController.this.activity, "评论内容不能为空");
                    }
                }
                return false;
            }
        });

        this.inputView.emotionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NativeInputController.this.showImagePanel();
            }
        });

        // The default send behaviour; a caller can replace it through setSendClickListener.
        setSendClickListener(new SendClickListener());
    }

    /**
     * Opens the attachment panel after closing the emotion panel, and always clears addImageIcon
     * so only attachmentIcon marks it as open.
     */
    private void showAttachmentPanel() {
        if (this.inputView.emotionPanel.getVisibility() == View.VISIBLE) {
            this.inputView.emotionPanel.setVisibility(View.GONE);
            this.inputView.emotionIcon.setSelected(false);
        }
        if (this.inputView.attachmentPanel.getVisibility() == View.GONE) {
            this.inputView.attachmentPanel.setVisibility(View.VISIBLE);
            this.inputView.attachmentIcon.setSelected(true);
        }
        this.inputView.addImageIcon.setSelected(false);
    }

    /**
     * Opens the emotion panel after closing the attachment panel, and hides the keyboard so the
     * panel occupies its space.
     */
    private void showImagePanel() {
        if (this.inputView.attachmentPanel.getVisibility() == View.VISIBLE) {
            this.inputView.attachmentPanel.setVisibility(View.GONE);
            this.inputView.attachmentIcon.setSelected(false);
        }
        if (this.inputView.emotionPanel.getVisibility() == View.GONE) {
            this.inputView.emotionPanel.setVisibility(View.VISIBLE);
            this.inputView.emotionIcon.setSelected(true);
        }
        TextLimitUtils.setKeyboardHidden(this.inputView.editText, this.activity, true);
    }


    private String logTag = "NativeInputViewController";

    /**
     * Each call registers another global layout listener on the decor view. keyboardVisible is
     * shared across them, and a change is reported only when the ratio of visible frame height to
     * decor height crosses 0.8.
     */
    public void setKeyboardListener(KeyboardVisibilityListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = r.bottom - r.top;   // 可见高度
                        int decorHeight = decorView.getHeight(); // 窗口高度
                        // Example: decor height 2000 and visible height 1400 give heightDiff 600
                        // and ratio 0.7, below 0.8, so the keyboard counts as shown.
                        int heightDiff = decorHeight - screenHeight;

                        // 判断键盘是否显示
                        boolean isKeyboardVisible = screenHeight / (double) decorHeight < 0.8;

                        if (isKeyboardVisible != keyboardVisible) {
                            listener.onSoftKeyBoardVisible(isKeyboardVisible, heightDiff, screenHeight);
                        }
                        // Stored after the comparison so the next layout pass compares against
                        // this state.
                        keyboardVisible = isKeyboardVisible;
                    }
                });
    }

    /**
     * Handles results in three stages: the picker result (700), results for the upload
     * controller's own request code, and then panel visibility based on what is attached.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker returns the complete selection as paths under "selectItems", and the list
        // built here replaces the previous attachments instead of adding to them.
        if (requestCode == 700 && resultCode == Activity.RESULT_OK) {
            List<ImageDraftImpl> list = new ArrayList<ImageDraftImpl>();
            //获取选择器返回的数据
            ArrayList<String> images = data.getStringArrayListExtra("selectItems");
            Logger.debug(logTag, "ImagePicker list.size()=" + images.size());
            for (String item : images) {
                ImageDraftImpl imageDraft = new ImageDraftImpl();
                // For videos the same path goes into path and videoPath, and width, height and
                // rotation are read from the file's metadata.
                if (FileUtils2.isVideo(item)) { //如果是视频
                    imageDraft.setPath(item);
                    imageDraft.setVideoPath(item);
                    PLMediaFile plMediaFile = new PLMediaFile(item);
                    int width = plMediaFile.getVideoWidth();
                    int height = plMediaFile.getVideoHeight();
                    int rotate = plMediaFile.getVideoRotation();
                    // The media file is released as soon as the three values are read and before
                    // they are stored.
                    plMediaFile.release();
                    imageDraft.setWidth(width);
                    imageDraft.setHeight(height);
                    imageDraft.setRotate(rotate);
                    imageDraft.setType(ImageDraftImpl.TYPE.VIDEO);
                } else { //如果是图片
                    imageDraft.setPath(item);
                    imageDraft.setType(ImageDraftImpl.TYPE.IMAGE);
                }
                // Items are marked local because they come from device storage rather than from an
                // uploaded source.
                imageDraft.setLocal(true);
                list.add(imageDraft);
            }
            // Auto-hiding is turned off before the list is set so that updating the thumbnails
            // does not hide the keyboard.
            imageUploadController.setAutoHideKeyboard(false);
            imageUploadController.setImageInfos(list);
            Logger.debug(logTag, "imageUploadController.getImageInfos().size()=" + imageUploadController.getImageInfos().size());
        }

        // Results for the controller's own request code are passed on to it to handle itself.
        if (requestCode == this.requestCode) {
            this.imageUploadController.onActivityResult(requestCode, resultCode, data);
        }

        if (this.imageUploadController != null) {
            List<ImageDraftImpl> list = this.imageUploadController.getImageInfos();
            Logger.debug(logTag, "imageUploadController.getImageInfos().size()22222=" + this.imageUploadController.getImageInfos().size());
            // With nothing attached, a sticky FlagBean whose flag is true keeps the attachment
            // panel open; otherwise both panels close. getStickyEvent reads the event without
            // removing it.
            if (list == null || list.size() <= 0) {
                FlagBean flagBean = EventBus.getDefault().getStickyEvent(FlagBean.class);
                if (flagBean == null || !flagBean.getFlag()) {
                    hidePanels();
                } else {
                    showAttachmentPanel();
                }
            } else {
                showAttachmentPanel();
            }
        }
    }


    public void setInputVisible(boolean visible) {
        if (visible) {
            this.inputView.setVisibility(View.VISIBLE);
        } else {
            this.inputView.setVisibility(View.GONE);
        }
    }


    /*
    登录检测和拦截
     */
    private boolean loginPending = false;

    /**
     * Returns true only for a logged-in user with a bound phone. A null or anonymous user gets a
     * toast and the login screen; a user without a bound phone gets the binding screen.
     */
    private boolean ensureLoggedIn() {
        User user = this.model.getUser();
        // Despite the name, true here means the user still has to log in.
        boolean login = (user == null || user.isAnonymous());

        if (login) {
            // loginPending is cleared 1000ms later only if more than 800ms have passed since the
            // latest prompt. For prompts at t=0 and t=500, the first check at 1000 sees 500ms and
            // keeps it; the second at 1500 sees 1000ms and clears it.
            loginPending = true;
            loginPromptTime = System.currentTimeMillis();
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (System.currentTimeMillis() > loginPromptTime + 800) {
                        loginPending = false;
                    }
                }
            }, 1000);

            ToastUtils2.showToast(activity, "必须先登录才能评论");

            String location;
            // Example: article "123" with area "5" gives location "123,5"; a blank area gives
            // "123"; no target gives "0".
            if (commentTarget != null && StringUtils.isNotBlank(commentTarget.getAreaId())) {
                location = commentTarget.getArticleId() + "," + commentTarget.getAreaId();
            } else if (commentTarget != null) {
                location = commentTarget.getArticleId();
            } else {
                location = "0";
            }

            VipLoginActivity.startForResult(
                    activity,
                    loginRequestCode,
                    TraceActionCommiterBuilder.RegEntryType.COMMENT,
                    location
            );
            return false;
        } else if (!user.isBinded()) {   //没有绑定手机号
            VipBindPhoneActivity.startForResult(activity, loginRequestCode, null, "bind");
            return false;
        }
        return true;
    }

    //输入框
    public View getEditText() {
        return this.inputView.editText;
    }

    public View getRootView() {
        return this.inputView.getRootView();
    }

    public String getText() {
        return this.inputView.editText.getText().toString();
    }

    public void insertEmotion(Emojicon emojicon) {
        EmotionInputFragment.input(this.inputView.editText, emojicon);
    }

    public void deleteEmotion() {
        EmotionInputFragment.backspace(this.inputView.editText);
    }

    public void setSendListener(OnSendListener onSendListener) {
        this.sendListener = onSendListener;
    }

    public void setSendClickListener(View.OnClickListener onClickListener) {
        this.inputView.sendButton.setOnClickListener(onClickListener);
    }

    /**
     * Blocks sending when there is neither text nor any attachment. Attachments are split by type,
     * and any that are neither IMAGE nor VIDEO are dropped; the text and attachments are not
     * cleared here.
     */
    public class SendClickListener implements View.OnClickListener {

        public SendClickListener() {
        }

        @Override
        public void onClick(View v) {
            String text = getText();

            List<ImageDraftImpl> images = new ArrayList<>();
            List<ImageDraftImpl> videos = new ArrayList<>();
            List<ImageDraftImpl> imageInfos = new ArrayList<>();

            if (NativeInputController.this.imageUploadController != null) {
                // With no upload controller the list stays empty, so text-only sending still works
                // when images are disabled.
                imageInfos = NativeInputController.this.imageUploadController.getImageInfos();
            }
            // 判断评论内容
            if (StringUtils.isBlank(text) && (imageInfos == null || imageInfos.size() == 0)) {
                ToastUtils2.showToast(NativeInputController.this.activity, "评论内容不能为空");
                return;
            }

            // 分类图片和视频
            for (int i = 0; i < imageInfos.size(); i++) {
                if (imageInfos.get(i).getType() == ImageDraftImpl.TYPE.IMAGE) {
                    images.add(imageInfos.get(i));
                } else if (imageInfos.get(i).getType() == ImageDraftImpl.TYPE.VIDEO) {
                    videos.add(imageInfos.get(i));
                }
            }

            // 调用回调
            if (sendListener != null) {
                sendListener.send(text, images, videos);
            }
            // The keyboard is hidden after the callback even when no send listener is set.
            TextLimitUtils.setKeyboardHidden(inputView.editText, activity, true);
        }
    }


    //相关数据
    private String areaId = "0";
    /**
     * These draft key fields are filled by openInput and read through the getters by the draft
     * methods.
     */
    private String contentId;
    private String ownerId, ownerType, contentType;
    /**
     * Set by restoreDraft to the stored record for the current key, or null when there is none.
     */
    public CommentRecord currentDraft;   //编辑中的评论
    private DraftStore draftStore;

    public String getContentId() {
        return contentId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public String getContentType() {
        return contentType;
    }

    public CommentTarget getCommentTarget() {
        return commentTarget;
    }

    /**
     * Time of the latest login prompt, used by the delayed check in ensureLoggedIn.
     */
    private long loginPromptTime = 0;
    /**
     * Last reported keyboard state, shared by every listener added through setKeyboardListener.
     */
    private boolean keyboardVisible = false;

    /**
     * 弹出键盘
     */
    public boolean openInput(CommentTarget target) {
        // The target is stored before the login check so that ensureLoggedIn builds its login
        // location from this target.
        this.commentTarget = target;

        // Returns false when login or binding is still needed or LoginGate blocks the user. When
        // the first check passes, ensureLoggedIn runs a second time before LoginGate is consulted.
        if (!ensureLoggedIn() || (ensureLoggedIn() && LoginGate.isBlocked(model.getUser(), activity)))
            return false;

        // A blank hint leaves whatever hint the edit text already showed.
        String hint = target.hint;
        if (com.dormevio.zhiyue.android.utils.StringUtils.isNotBlank(hint))
            inputView.editText.setHint(hint);

        inputView.inputLayout.setVisibility(View.VISIBLE);
        // The text is cleared here, and restoreDraft below may refill it with a saved draft.
        inputView.editText.setText("");
        inputView.editText.setSelection(0);
        inputView.editText.setEnabled(true);
        inputView.editText.setFocusable(true);
        inputView.editText.setFocusableInTouchMode(true);
        inputView.editText.findFocus();
        inputView.editText.requestFocus();
        // The keyboard is shown here, in contrast to the hidden state set at construction and
        // after sending.
        TextLimitUtils.setKeyboardHidden(inputView.editText, activity, false);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        // The draft belongs to the article, the user and the comment replied to ("0" for the
        // article itself).
        contentId = target.getArticleId();
        contentType = "article";
        ownerId = model.getUserId();
        // A blank reply id maps to "0", so drafts for the article itself and for each reply are
        // stored under separate keys.
        ownerType = StringUtils.isNotBlank(target.replyToId) ? target.replyToId : "0";
        // Must come after the four key fields are set, because restoreDraft looks the draft up by
        // them.
        restoreDraft();

        setInputVisible(true);
        hidePanels();

        return true;
    }

    /**
     * Updates an existing record only when its text differs and inserts one when none exists. If
     * the text is unchanged the stored timestamp is kept, so the two-day expiry runs from the
     * earlier save.
     */
    public void saveDraft(CommentRecord comment) {
        CommentRecord existing = draftStore.find(
                comment.getUserId(),
                comment.getType(),
                comment.getArticleId(),
                comment.getCommentId());

        if (existing != null) {
            if (!com.dormevio.zhiyue.android.utils.StringUtils.isEqual(existing.getCommentText(), comment.getCommentText())) {
                draftStore.update(comment);
            }
        } else {
            draftStore.insert(comment);
        }
    }

    /**
     * Saves or deletes a draft and never sends. Blank text with no attachments clears the hint and
     * thumbnails and deletes the stored draft; otherwise only the text is saved with the current
     * time, not the attachments. It then hides the bar and keyboard.
     */
    public void submitOrSaveDraft() {
        String text = getText();

        List<ImageDraftImpl> imageInfos = null;
        if (imageUploadController != null) {
            imageInfos = imageUploadController.getImageInfos();
        }

        if (com.dormevio.zhiyue.android.utils.StringUtils.isBlank(text) &&
                (imageInfos == null || imageInfos.size() == 0)) {
            inputView.editText.setHint("");
            if (inputView.imageContainer != null)
                inputView.imageContainer.removeAllViews();

            removeDraft(getContentId(), getOwnerId(), getOwnerType());
        } else {
            saveDraft(new CommentRecord(
                    getContentId(),
                    getContentType(),
                    getOwnerId(),
                    getOwnerType(),
                    getText(),
                    System.currentTimeMillis() + ""
            ));
        }
        setInputVisible(false);
        TextLimitUtils.setKeyboardHidden(inputView.editText, activity, true);
    }

    /**
     * Dismisses only when none of the three icons is selected, so an open emotion or attachment
     * panel keeps the input active.
     */
    public void dismissInputIfIdle() {
        if (!inputView.emotionIcon.isSelected()
                && !inputView.attachmentIcon.isSelected()
                && !inputView.addImageIcon.isSelected()) {
            dismissInput();
        }
    }

    public void dismissInput() {
        hidePanels();
        TextLimitUtils.setKeyboardHidden(inputView.editText, activity, true);
    }

    /**
     * The lookup always uses type "article", and delete runs only when a record is found.
     */
    public void removeDraft(String contentId, String userId, String type) {
        CommentRecord existing = draftStore.find(contentId, "article", userId, type);
        if (existing != null) {
            draftStore.delete(contentId, userId, type);
        }
    }

    /**
     * Loads the draft for the current key into currentDraft and restores it into the edit text if
     * still valid; otherwise it removes the record. Both branches pass the same values, because
     * the getters return the fields directly.
     */
    public void restoreDraft() {
        if (activity instanceof VipMessageCenterActivity) {
            currentDraft = draftStore.find(contentId, contentType, getOwnerId(), getOwnerType());
        } else {
            currentDraft = draftStore.find(contentId, contentType, ownerId, ownerType);
        }

        if (currentDraft != null && StringUtils.isNotBlank(currentDraft.getTimeStamp())) {
            // Two days in milliseconds, which is 172,800,000. A draft saved at T and reopened at T
            // plus one day is restored with the cursor at the end; at T plus three days it is
            // deleted instead.
            long draftExpireTime = 60 * 60 * 24 * 2 * 1000;
            long timeNow = System.currentTimeMillis();
            // A timestamp that is not a number throws here; the exception is caught, the stored
            // record is left alone and the text stays empty.
            try {
                if (timeNow < Long.parseLong(currentDraft.getTimeStamp()) + draftExpireTime) {
                    String commentText = currentDraft.getCommentText();

                    if (StringUtils.isNotBlank(commentText)) {
                        inputView.editText.setText(commentText);
                        inputView.editText.setSelection(commentText.length());
                        String id = currentDraft.getCommentId();
                        boolean monitored = StringUtils.isEqual(id, "0");
                    } else {
                        // A draft that is in date but has blank text is removed rather than kept.
                        inputView.editText.setText("");
                        if (activity instanceof VipMessageCenterActivity) {
                            removeDraft(contentId, getOwnerId(), getOwnerType());
                        } else {
                            removeDraft(contentId, ownerId, ownerType);
                        }
                    }
                } else {
                    if (activity instanceof VipMessageCenterActivity) {
                        removeDraft(contentId, getOwnerId(), getOwnerType());
                    } else {
                        removeDraft(contentId, ownerId, ownerType);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
