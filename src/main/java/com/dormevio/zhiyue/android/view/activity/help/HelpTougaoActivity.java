/*
 * Runs the screen where a user writes a help question: a title, a description and up to nine
 * images, tagged with the user's location, then queues it for upload. A single TougaoDraft in
 * `draft` mirrors the form; the text watchers, the image picker result, state restore and the
 * database record handed over by TougaoMessageHandler all write into it. Submitting follows a
 * fixed chain: btnActionHeaderRight0 checks the title and opens the tag selector, doPost rebuilds
 * the draft from the fields, and UserCheckController runs. On success, doPostImpl saves a contact
 * phone if one exists, and commitTougao enqueues the draft with VideoDraftUploadService and closes
 * the screen. Drafts are saved to a per-user local table keyed by clipId, always on background
 * threads.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvavia.R;

import postdb.PostInfoDbManager;

import db.ClipRecord;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.DraftAreaManager;
import com.dormevio.zhiyue.android.utils.TextLimitUtils;
import com.dormevio.zhiyue.android.utils.LocationManager2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.GpsCoordinate;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.admin.PublishActivityFactory;
import com.dormevio.zhiyue.android.view.activity.admin.UserCheckController;
import com.dormevio.zhiyue.android.view.activity.ImageUploadController;
import com.dormevio.zhiyue.android.view.ayncio.UserClickCommiter;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.ayncio.ContactSaver;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.dormevio.zhiyue.android.view.widget.ChoiceDialogBuilder;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.MentionEditText;
import com.gyf.barlibrary.ImmersionBar;

import activitystack.ActivityStack;

import app.live.model.FeedTabState;

import draft.VideoDraftUploader;

import parser.DraftMetaParser;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import json.JsonParser;
import json.JsonSerializer;

import image.ImageLoader;

public class HelpTougaoActivity extends ZhiyueSlideActivity {

    /**
     * Upper limit on selected images, passed to ImageUploadController as its maximum count.
     */
    static final int MAX_IMAGE_COUNT = 9;

    /**
     * onActivityResult forwards every request code of 100 or more to the user-check controller, so
     * the tag (111) and image picker (17099) codes also reach it.
     */
    private static final int REQUESTCODE_TOUGAO_USER_CHECK = 100;
    /**
     * The `what` value of the message that carries a ClipRecord from the background database query
     * to TougaoMessageHandler.
     */
    private static final int POST_DB_MESSAGE_CODE = 0x01;
    /**
     * Bundle key under which the serialized draft is kept across instance-state saves.
     */
    private static final String DRAFT = "DRAFT";

    public static final int REQUEST_CODE_IMAGE_PICKER_FLAG = 17099;//投稿选择图片
    /**
     * Static thumbnail size in pixels, set to 100dp in initView; it must be set before
     * setupPostImgConotroller reads it, which the initView-then-initData order ensures.
     */
    public static int IMG_WIDTH;
    public static int IMG_HEIGHT;
    private static final int REQUESTCODE_TAG_SELECT = 111;//选标签

    private static final String append_draft = "，点击进入草稿箱";
    private static final String append_failed = "上传失败";

    private NotificationManager mNotificationMgr;
    private PostInfoDbManager dbPostInfoManager;
    /**
     * Once true, putDBTouGaoDraft deletes the existing row for clipId before inserting, so one row
     * per clip remains; it is set after the first insert, or when the handler finds an existing
     * record.
     */
    private boolean isSavedDB;//是否已经保存草稿箱

    /**
     * Live draft for the form, created on first need by whichever path writes to it first.
     */
    private TougaoDraft draft;
    /**
     * Database record handed over by TougaoMessageHandler; recoverData reads the form contents
     * from it.
     */
    ClipRecord postinfo;
    /**
     * Baseline copy of a draft opened for editing; checkIsEditPost compares the current draft
     * against it, and a null value means the post is not an edit.
     */
    private TougaoDraft editDraft;//编辑时的草稿对象

    /**
     * Chosen tag, set from the tag selector result or from doPost; it is sent as "targetId" and
     * counts as user input in hasInput.
     */
    private String tagId;

    private ImageUploadController imagesUploadController;
    private UserCheckController tougaoUserCheckController;


    private ZhiyueModel zhiyueModel;
    private UserSettings userSettings;

    private GridView gvAddImg;//选择图片框
    private TextView mTvTitleNum;//标题可输入字符数；
    private MentionEditText ev_lhut_description;
    private AutoHideSoftInputEditView ev_lhut_title;
    private String clipId;

    private int isVideoClip = -1;   // -1未传,0图片,1视频
    /**
     * Note the inverted mapping in initData: 1 when the clip is not a video clip, 0 when it is. It
     * is passed to ImageUploadController.
     */
    private int mediaType = 0;

    //发布提示
    private LinearLayout ll_acp_open_hint;
    private TextView tv_acp_hint_des;
    private ImageView iv_acp_hint_left, iv_acp_hint_right;

    private Dialog loadingDialog;
    /**
     * Database rows are scoped to this user id through PostInfoDbManager.
     */
    private String dbUserId = "";
    /**
     * Created in onCreateImpl on the main thread, so the messages it receives are handled there;
     * it must exist before loadFromIntent starts its query thread.
     */
    private TougaoMessageHandler handler;

    /**
     * Blocks the step to the tag selector when the title is blank; the selected tag comes back in
     * onActivityResult under REQUESTCODE_TAG_SELECT. The button itself stays unclickable until the
     * trimmed title reaches 5 characters.
     */
    public void btnActionHeaderRight0(View v) {
        if (!checkVailid()) {
            return;
        }
        HelpTagSelectorActivity.startForResult(getActivity(), REQUESTCODE_TAG_SELECT);
    }

    /**
     * Source clip id from the incoming draft; commitTougao copies it back onto the draft if the
     * submitted draft has a blank one.
     */
    String fromClipId;

    /**
     * Parses the draft JSON from the intent and copies title and text into the fields; the text
     * watchers then store them back into `draft`. A parse failure only prints the stack trace and
     * leaves `draft` null. When title, text, images, link and contact are all empty, the saved
     * database copy for clipId is loaded instead. clipId was already read from the intent in
     * initData.
     */
    private void loadFromIntent() {
        String draftStr = PublishActivityFactory.getDraftJson(getIntent());
        if (StringUtils.isNotBlank(draftStr)) {
            try {
                draft = metaParser.parseTougaoDraft(draftStr);
                if (draft != null) {
                    fromClipId = draft.getFromClipId();
                    if (draft.isFromArticleDetailEdit()) {
                        // Parsed a second time from the same JSON rather than sharing `draft`, so
                        // it keeps the unedited values as the baseline for checkIsEditPost.
                        editDraft = metaParser.parseTougaoDraft(draftStr);
                    }
                    if (StringUtils.isNotBlank(draft.getTitle())) {
                        ev_lhut_title.setText(draft.getTitle());
                    }
                    if (StringUtils.isNotBlank(draft.getPostText())) {
                        ev_lhut_description.setText(draft.getPostText());
                    }
                    if (draft.getContact() != null) {//联系方式
                        Contact con = draft.getContact();
                    }
                    if (StringUtils.isBlank(draft.getTitle())
                            && StringUtils.isBlank(draft.getPostText())
                            && draft.getImages() == null
                            && draft.getItemLink() == null
                            && draft.getContact() == null) {//草稿为空时从数据库读取
                        // An empty draft is not treated as an edit, so checkIsEditPost is never
                        // consulted for it.
                        editDraft = null;
                        // The database read runs off the main thread; the record is passed to the
                        // handler, which applies it on the main thread. Nothing is sent when no
                        // row exists.
                        new Thread(() -> {
                            ClipRecord postInfo = dbPostInfoManager.queryByClipId(clipId);
                            if (postInfo != null) {
                                Message msg = Message.obtain();
                                msg.obj = postInfo;
                                msg.what = POST_DB_MESSAGE_CODE;
                                handler.sendMessage(msg);
                            }
                        }).start();
                    }
                }
            } catch (DataParserException e) {
                e.printStackTrace();
            }
        }
    }


    private DraftMetaParser metaParser;

    private VideoDraftUploader videoUploadHelper;

    /**
     * Creates the controller on first use and keeps it, because onActivityResult must reach the
     * same instance that started the check. Only onSuccess continues to doPostImpl; onFailed ends
     * the post silently.
     */
    private UserCheckController getTougaoUserCheckController() {
        if (tougaoUserCheckController == null) {
            tougaoUserCheckController = new UserCheckController(getActivity(), REQUESTCODE_TOUGAO_USER_CHECK, new UserCheckController.CheckCallback() {

                @Override
                public void onSuccess() {
                    doPostImpl();
                }

                @Override
                public void onFailed() {
                }
            });
        }
        return tougaoUserCheckController;
    }


    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        // Order matters: the handler is created before loadFromIntent may post to it, views are
        // bound before initData writes text into them, and gvAddImg and IMG_WIDTH are set before
        // the image controller is built.
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.ux_layout_help_user_tougao);
        initSlidingMenu(false);

        handler = new TougaoMessageHandler(this);

        initView();
        initData(savedInstanceState);
        map();//展示定位;
        checkUpload();
    }

    /**
     * Refuses to run while another upload is active. Otherwise it stops any earlier service run,
     * enqueues the draft with an intent holding the tag, clip, location and address, closes the
     * tag selector if it is on top, and finishes this screen.
     */
    private void commitTougao() {
        if (VideoDraftUploadService.isUploading()) {
            ToastUtils2.showToast(this, "你的动作太快了，稍微等一下吧", Gravity.CENTER, 0, 0);
            return;
        }

        draft.setAtUserIds(ev_lhut_description.getAtUserIds());
        zhiyueModel.setDraftAreaManager(new DraftAreaManager());

        // 停止上一次未完成上传任务
        VideoDraftUploadService.stopUploadService(this);

        Intent intent = new Intent();
        intent.putExtra("postStr", "");
        intent.putExtra("targetId", "");
        intent.putExtra("pics", new ArrayList<>());
        // Intent extras with the same key replace each other, so "targetId" ends up holding tagId,
        // not the empty string put earlier.
        intent.putExtra("targetId", tagId);
        intent.putExtra("clipId", clipId);
        intent.putExtra("type", "Help");
        intent.putExtra("lbs", gpsInfo);
        intent.putExtra("locationType", locationType);
        intent.putExtra("address", subjectLocation);

        if (StringUtils.isNotBlank(fromClipId) && StringUtils.isBlank(draft.getFromClipId())) {
            draft.setFromClipId(fromClipId);
        }
        VideoDraftUploadService.enqueueUpload(this, draft, intent, true);

        //关闭HelpTagSelectorActivity
        Activity act = ActivityStack.getInstance().getCurrentActivity();
        if (act instanceof HelpTagSelectorActivity) {
            act.finish();
        }

        // Blacklisted users finish with RESULT_CANCELED. Both branches of the location check set
        // RESULT_OK, so the result depends only on the blacklist flag.
        if (zhiyueModel.getUser().getCodeBlackList()) {
            HelpTougaoActivity.this.setResult(Activity.RESULT_CANCELED);
            super.finish();
        } else {
            if (locationType == -1 && zhiyueModel.isCity()) {//当定位不成功
                HelpTougaoActivity.this.setResult(Activity.RESULT_OK);
                super.finish();
            } else {
                HelpTougaoActivity.this.setResult(Activity.RESULT_OK);
                super.finish();
            }
        }
    }

    /**
     * Reads the sticky FeedTabState from EventBus without consuming it: the source label becomes
     * `label` and the tab label becomes `source`. When no state is posted, both fall back to
     * "other".
     */
    private void commtiUserClickNewpost(String clipId, String entry) {
        String label;
        String source;
        FeedTabState feedTabState = EventBus.getDefault().getStickyEvent(FeedTabState.class);
        if (feedTabState != null) {
            label = feedTabState.getSourceLabel();
            source = feedTabState.getTabLabel();
        } else {
            label = "other";
            source = "other";
        }
        new EventReporter().commitNewPost(entry, label, clipId, source);
    }

    /**
     * Raw location string from LocationManager2, sent as "lbs"; it stays null when the app is not
     * a city app or no fix has arrived.
     */
    String gpsInfo;

    /**
     * A contact with a non-blank phone must be saved on the server before committing; the header
     * spinner shows for the length of the call. An exception or a null contact stops the post with
     * a message, so commitTougao runs only after a successful save or when there is no phone.
     */
    private void doPostImpl() {
        if (draft.getContact() != null && StringUtils.isNotBlank(draft.getContact().getPhone())) {
            new ContactSaver(zhiyueModel).saveContact("", "", draft.getContact().getPhone(), new ContactSaver.ContactCallback() {
                @Override
                public void onBegin() {
                    findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
                }

                @Override
                public void onResult(Exception exception, Contact contact) {
                    findViewById(R.id.header_progress).setVisibility(View.GONE);
                    if (exception != null) {
                        ToastUtils2.showError(getActivity(), exception);
                        return;
                    }
                    if (contact == null) {
                        notice(getString(R.string.save_contact_failed));
                        return;
                    }
                    commitTougao();
                }
            });
        } else {
            commitTougao();
        }
    }

    /**
     * Only the trimmed title is required; the description and images may be empty.
     */
    public boolean checkVailid() {
        String topicSelectorString = ev_lhut_title.getText().toString().trim();
        if (StringUtils.isBlank(topicSelectorString)) {
            notice("标题为空");
            return false;
        }
        return true;
    }


    /**
     * Reads the clip id and video flag from the intent, sets up services and the per-user database
     * manager, then fills the draft from saved state or the intent. It derives mediaType and
     * finally builds the image controller.
     */
    private void initData(Bundle savedInstanceState) {
        clipId = PublishActivityFactory.getClipId(getIntent());
        isVideoClip = PublishActivityFactory.getIsVideoClip(getIntent());
        mNotificationMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        userSettings = ZhiyueApplication.getInstance().getUserSettings();

        dbUserId = zhiyueModel.getUserId();
        dbPostInfoManager = new PostInfoDbManager(getApplicationContext(), dbUserId);
        metaParser = new DraftMetaParser(new JsonParser());
        // restoreInstanceState skips the images here because imagesUploadController is only
        // created at the end of this method; the onRestoreInstanceState override runs it again.
        if (savedInstanceState != null) {
            restoreInstanceState(savedInstanceState);
        } else {
            if (getIntent() != null) {
                loadFromIntent();
            }
        }

        // An explicit intent flag wins; for example, isVideoClip 0 gives mediaType 1 and
        // isVideoClip 1 gives 0. Only the fallback through the app's clip list also sets up the
        // posting tips.
        if (isVideoClip >= 0) {
            mediaType = (isVideoClip != 1 ? 1 : 0);
        } else {
            ClipMetaList clipMetaList = zhiyueModel.getAppClips();
            if (clipMetaList != null) {
                ClipMeta clipMeta = clipMetaList.getClip(clipId);
                if (clipMeta != null) {
                    mediaType = (clipMeta.getIsVideoClip() != 1 ? 1 : 0);
                    setTips(clipMeta);
                }
            }
        }

        // An empty listener: upload progress from the image grid is not acted on here.
        setupPostImgConotroller(() -> {
        });
    }


    /**
     * Binds the views and caps the title at 50 characters and the description at 2000. The header
     * "next" button stays grey and unclickable until the title has 5 characters. Both text
     * watchers copy the trimmed text into the draft. The keyboard is shown for the title field
     * after a 500 ms delay.
     */
    private void initView() {
        TextView headTilte = (TextView) findViewById(com.sigmob.sdk.R.id.header_title);
        headTilte.setText(R.string.i_want_to_ask_question);

        ev_lhut_title = (AutoHideSoftInputEditView) findViewById(R.id.ev_lhut_title);
        ev_lhut_description = (MentionEditText) findViewById(R.id.ev_lhut_description);
        ll_acp_open_hint = (LinearLayout) findViewById(R.id.ll_acp_open_hint);
        tv_acp_hint_des = (TextView) findViewById(R.id.tv_acp_hint_des);
        iv_acp_hint_left = (ImageView) findViewById(R.id.iv_acp_hint_left);
        iv_acp_hint_right = (ImageView) findViewById(R.id.iv_acp_hint_right);
        TextLimitUtils.setMaxLength(ev_lhut_title, 50);
        Button nextIntent = (Button) findViewById(R.id.btn_header_right_0);
        nextIntent.setTextColor(Color.parseColor("#999999"));
        nextIntent.setText("下一步");
        nextIntent.setClickable(false);

        ev_lhut_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence content, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the trimmed length, so spaces at either end do not count; for example "
                // abcd " has length 4, leaves the button disabled, and the counter shows 46.
                String temp = s.toString().trim();
                if (temp != null) {
                    int length = temp.length();
                    // Calling setText with the 50-character text runs this watcher again, and that
                    // second pass sets the counter to 50 - 50 = 0.
                    if (length > 50) {
                        temp = temp.substring(0, 50);
                        ev_lhut_title.setText(temp);
                        mTvTitleNum.setText("0");
                    } else {
                        mTvTitleNum.setText(String.valueOf(50 - length));
                    }
                    if (length < 5) {
                        nextIntent.setTextColor(Color.parseColor("#999999"));
                        nextIntent.setClickable(false);
                    } else {
                        nextIntent.setTextColor(Color.parseColor("#1283FF"));
                        nextIntent.setClickable(true);
                    }

                    // Typing can come before any draft exists (for example, no intent draft), so
                    // the draft is created here.
                    if (draft == null) {
                        draft = new TougaoDraft();
                    }
                    draft.setTitle(temp);
                }
            }
        });

        TextLimitUtils.setMaxLength(ev_lhut_description, 2000);
        ev_lhut_description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence start, int before, int count,
                                      int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed description; getPostInfo later overwrites it with the
                // untrimmed field text before submitting.
                String temp = s.toString().trim();
                if (temp != null) {
                    int length = temp.length();
                    if (length > 2000) {
                        temp = temp.substring(0, 2000);
                        ev_lhut_description.setText(temp);
                    }
                    if (draft == null) {
                        draft = new TougaoDraft();
                    }
                    draft.setPostText(temp);
                }
            }
        });

        // Bound after the watcher is attached, but before initData sets any text, so the watcher
        // never sees it null.
        mTvTitleNum = (TextView) findViewById(R.id.tv_lhut_title_num);
        gvAddImg = (GridView) findViewById(R.id.grid_post_img);//初始化添加图片框
        final Activity activity = getActivity();
        final int screenWidth = DensityUtils.getScreenWidth(activity, false);
        IMG_WIDTH = IMG_HEIGHT = DensityUtils.dp2px(activity, 100f);//缩略图
        // Centres the grid by splitting the leftover width; for example, a 1080 px screen at
        // density 3 leaves 1080 - 1050 = 30 px, so 15 px of padding on each side.
        int padding = (screenWidth - DensityUtils.dp2px(activity, 350f)) / 2;//计算gridview整体的内边距
        gvAddImg.setPadding(padding, 0, padding, 0);

        ev_lhut_title.requestFocus();
        // Runs on a Timer thread 500 ms after focus is requested, rather than right away.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                Context context = ev_lhut_title.getContext();
                ((InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE))
                        .showSoftInput(ev_lhut_title, 0);
            }

        }, 500);
    }

    /**
     * Builds a new controller on each call, discarding any images the previous one held. It reads
     * gvAddImg, IMG_WIDTH/IMG_HEIGHT, mediaType and clipId, so these must be set first.
     */
    public void setupPostImgConotroller(ImageUploadController.ImageUploadListener uploadListener) {
        imagesUploadController = new ImageUploadController(getActivity(), gvAddImg, MAX_IMAGE_COUNT, IMG_WIDTH,
                IMG_HEIGHT, DensityUtils.dp2px(getActivity(), 75f + 9f), REQUEST_CODE_IMAGE_PICKER_FLAG);
        imagesUploadController.setMediaType(mediaType);
        imagesUploadController.setClipId(clipId);
        imagesUploadController.setListener(uploadListener);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // When this runs, the image controller exists, so the restored draft's images reach the
        // grid too.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            restoreInstanceState(savedInstanceState);
        }
    }

    /**
     * Replaces the current draft with the serialized copy. Setting the text fires the watchers,
     * which write the trimmed values back into that same draft.
     */
    private void restoreInstanceState(Bundle savedInstanceState) {
        draft = (TougaoDraft) savedInstanceState.getSerializable(DRAFT);
        if (draft != null) {
            if (StringUtils.isNotBlank(draft.getTitle())) {
                ev_lhut_title.setText(draft.getTitle());
            }
            if (StringUtils.isNotBlank(draft.getPostText())) {
                ev_lhut_description.setText(draft.getPostText());
            }
            if (imagesUploadController != null) {
                imagesUploadController.setImages(draft.getImages());
                imagesUploadController.refresh();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Besides keeping the draft in the bundle, every state save also writes it to the database
        // on a background thread.
        if (draft != null)
            outState.putSerializable(DRAFT, draft);
        putPostToDB();
    }


    /**
     * 将动弹的草稿信息保存到数据库中
     */
    public void putDBTouGaoDraft() {
        if (draft != null) {
            ClipRecord postInfo = new ClipRecord();
            postInfo.content = draft.getPostText();
            postInfo.title = draft.getTitle();
            try {
                if (draft.getImages() != null && draft.getImages().size() > 0) {
                    postInfo.imageIds = JsonSerializer.toJson(draft.getImages());
                }
            } catch (JsonFormaterException e) {
                e.printStackTrace();
            }

            if (draft.getContact() != null) {
                Contact contact = draft.getContact();
                if (StringUtils.isNotBlank(contact.getName())) {
                    postInfo.contactName = contact.getName();
                }
                if (StringUtils.isNotBlank(contact.getAddress())) {
                    postInfo.contactAddr = contact.getAddress();
                }
                if (StringUtils.isNotBlank(contact.getPhone())) {
                    postInfo.contactTel = contact.getPhone();
                }
                postInfo.hasContact = 1;
            } else {
                postInfo.hasContact = 0;
            }

            postInfo.clipId = clipId;
            postInfo.userId = ZhiyueApplication.getInstance().getZhiyueModel().getUserId();
            postInfo.timeStamp = String.valueOf(System.currentTimeMillis());
            postInfo.uploadStat = String.valueOf(0);
            // First save inserts and marks the draft saved; later saves delete the clip's row and
            // then insert, keeping a single row per clipId.
            if (isSavedDB) {
                dbPostInfoManager.deleteByClipId(postInfo.clipId);
                dbPostInfoManager.insert(postInfo);
            } else {
                dbPostInfoManager.insert(postInfo);
                isSavedDB = true;
            }
        }
    }


    /**
     * Fills the form from the database record. setText fires the watchers, which put the title and
     * text into the draft, and the saved image list is parsed into both the grid and the draft. A
     * parse failure leaves the images out.
     */
    private void recoverData() {
        if (postinfo == null) {
            return;
        }

        ev_lhut_title.setText(postinfo.title);
        ev_lhut_description.setText(postinfo.content);
        // The record was looked up by clipId, so this normally assigns the same value.
        this.clipId = postinfo.clipId;

        if (draft == null) {
            draft = new TougaoDraft();
        }

        // resume image
        try {
            if (StringUtils.isNotBlank(postinfo.imageIds)) {
                imagesUploadController.setImages(metaParser.parseImageList(postinfo.imageIds));
                imagesUploadController.refresh();
                draft.setImages(imagesUploadController.getImages());
            }
        } catch (DataParserException e) {
            e.printStackTrace();
        }

    }

    /**
     * Static nested class holding an explicit reference to the activity; it applies the record
     * that the background query sends.
     */
    public static class TougaoMessageHandler extends Handler {

        public HelpTougaoActivity activity;

        public TougaoMessageHandler(HelpTougaoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == POST_DB_MESSAGE_CODE) {
                ClipRecord postInfo = (ClipRecord) msg.obj;
                // A record whose title, content, image ids, link and contact name are all blank is
                // treated as having nothing to restore.
                if (StringUtils.isBlank(postInfo.title) && StringUtils.isBlank(postInfo.content) && StringUtils.isBlank(postInfo.imageIds) && StringUtils.isBlank(postInfo.linkUrl) && StringUtils.isBlank(postInfo.contactName)) {
                    return;
                } else {
                    // Marking the draft as saved makes later saves replace this row instead of
                    // adding a second one.
                    activity.isSavedDB = true;
                    activity.postinfo = postInfo;
                    // For status "1" or "3" the record is only remembered and the form is left as
                    // it is. putDBTouGaoDraft writes "0", so a draft saved with the page is restored.
                    if (StringUtils.isEqual(postInfo.uploadStat, "1") ||
                            StringUtils.isEqual(postInfo.uploadStat, "3")) {
                        return;
                    }
                    activity.recoverData();
                }
            }
        }
    }


    /**
     * Stores the tag and checks the title, then rebuilds the draft from the fields. A post opened
     * for editing must differ from its original before the user check runs. The new-post event is
     * reported on every call, even when validation fails.
     */
    public void doPost(String tagId) {
        this.tagId = tagId;
        if (checkVailid()) {
            this.draft = getPostInfo();

            if (editDraft != null && editDraft.isFromArticleDetailEdit()) {
                if (checkIsEditPost()) {
                    getTougaoUserCheckController().check();
                } else {
                    notice("未重新编辑过的文章不能重新发布");
                }
            } else {
                getTougaoUserCheckController().check();
            }
        }

        // Equal to draft itself; a null draft reports an empty entry.
        Draft tempDraft = draft != null ? draft : null;
        commtiUserClickNewpost(clipId, tempDraft != null ? tempDraft.getEntry() : "");
    }

    /**
     * Precondition: editDraft and draft are both non-null. Returns true on the first difference in
     * title, text, presence of a contact, or the contact's name, address or phone. Images and tag
     * are not part of the comparison.
     */
    public boolean checkIsEditPost() {
        if (!StringUtils.isEqual(editDraft.getTitle(), draft.getTitle())) {
            return true;
        }
        if (!StringUtils.isEqual(editDraft.getPostText(), draft.getPostText())) {
            return true;
        }
        if (editDraft.getContact() == null && draft.getContact() != null) {
            return true;
        }
        if (editDraft.getContact() != null && draft.getContact() == null) {
            return true;
        }
        if (editDraft.getContact() != null && draft.getContact() != null) {
            if (!StringUtils.isEqual(editDraft.getContact().getName(), draft.getContact().getName())) {
                return true;
            }
            if (!StringUtils.isEqual(editDraft.getContact().getAddress(), draft.getContact().getAddress())) {
                return true;
            }
            if (!StringUtils.isEqual(editDraft.getContact().getPhone(), draft.getContact().getPhone())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Takes the untrimmed field text and the controller's current images. The saved-to-database
     * flag is copied onto the draft only when true, so an earlier true value is never reset.
     */
    private TougaoDraft getPostInfo() {
        String postText = ev_lhut_description.getText().toString();
        String title = ev_lhut_title.getText().toString();

        if (draft == null) {
            draft = new TougaoDraft();
        }
        draft.setTitle(title);
        draft.setPostText(postText);

        draft.setImages(imagesUploadController.getImages());

        if (isSavedDB) {
            draft.setSavedDB(isSavedDB);
        }
        return draft;
    }

    /**
     * The tag counts as input as well, so choosing a tag with empty fields still triggers the save
     * prompt.
     */
    public boolean hasInput() {
        return TextLimitUtils.hasText(ev_lhut_title) || TextLimitUtils.hasText(ev_lhut_description)
                || StringUtils.isNotBlank(tagId);
    }

    /**
     * Returns true when a save-or-delete dialog was opened. An edited post with no changes returns
     * false without a dialog, as does a screen with no input or no draft. The sliding menu is
     * closed first so the dialog is not covered.
     */
    public boolean isNeedSaveBeforeExit() {
        if (hasInput() && draft != null) {
            if (HelpTougaoActivity.this.menu.isMenuShowing()) {
                HelpTougaoActivity.this.menu.closeMenu();
            }

            if (editDraft != null && editDraft.isFromArticleDetailEdit()) {
                if (checkIsEditPost()) {
                    initSaveDraftDialog();
                } else {
                    return false;
                }
            } else {
                initSaveDraftDialog();
            }

            return true;
        }

        return false;
    }

    /**
     * 初始化询问对话框
     */
    public void initSaveDraftDialog() {
        CharSequence[] options = {getString(R.string.btn_save_draft), getString(R.string.btn_delete),
                getString(R.string.btn_cancel)};
        ChoiceDialogBuilder.create(getActivity(), getLayoutInflater(),
                getString(R.string.btn_draft_next), options,
                (dialog, which) -> {
                    switch (which) {
                        case 0:// 保存草稿
                            saveDraft();
                            break;
                        case 1:// 删除
                            deleteDraft();
                            break;
                    }
                    dialog.dismiss();
                }).show();
    }

    @Override
    public void finish() {

        if (ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous()) {
            super.finish();
            return;
        }

        super.finish();
    }

    /**
     * Requires a non-null draft, which isNeedSaveBeforeExit checks before showing the dialog.
     * Removes the database row in the background, reports the deletion with the description
     * length, entry and target (falling back to the issue id), then finishes.
     */
    public void deleteDraft() {
        delDBPost();
        String target = StringUtils.isNotBlank(this.draft.getTarget()) ? this.draft.getTarget() : this.draft.getIssueId();
        UserClickCommiter commiter = new UserClickCommiter(ZhiyueApplication.getInstance());
        // Uses the untrimmed length of the editor text, or 0 when the view is absent.
        int draftContentLength = ev_lhut_description != null ? ev_lhut_description.getText().length() : 0;
        commiter.commitDeleteDraft(draftContentLength, draft.getEntry(), target);
        super.finish();
    }

    /**
     * Finishes first and then writes the draft on a background thread, which reads `draft` and
     * clipId after the screen has been closed.
     */
    public void saveDraft() {
        super.finish();
        updatePostDB();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 111 and 17099 also meet this test, so the user-check controller sees them
        // too.
        if (requestCode >= REQUESTCODE_TOUGAO_USER_CHECK) {
            getTougaoUserCheckController().onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == REQUEST_CODE_IMAGE_PICKER_FLAG) {
            imagesUploadController.onActivityResult(requestCode, resultCode, data);
            imagesUploadController.refresh();

            // Picking images before typing anything still needs a draft to hold them.
            if (draft == null) {
                draft = new TougaoDraft();
            }
            draft.setImages(imagesUploadController.getImages());
        } else if (requestCode == REQUESTCODE_TAG_SELECT) {
            // A cancelled tag selection leaves the previous tagId in place.
            if (resultCode == RESULT_OK) {
                tagId = HelpTagSelectorActivity.getTagId(data);
            }
        }
    }

    /**
     * Deletes the clip's row and then re-inserts it through putDBTouGaoDraft, on one background
     * thread so the two steps run in order.
     */
    private void updatePostDB() {
        new Thread(() -> {
            dbPostInfoManager.deleteByClipId(clipId);
            putDBTouGaoDraft();
        }).start();
    }

    /**
     * 删除草稿箱对应的投稿
     */
    private void delDBPost() {
        // Runs on its own thread, and only the current clipId's row is removed.
        new Thread(() -> {
            dbPostInfoManager.deleteByClipId(clipId);
        }).start();
    }


    /**
     * 在后台线程将草稿保存到数据库
     */
    private void putPostToDB() {
        // Called from onSaveInstanceState; uses the same delete-then-insert logic as the other
        // save paths.
        new Thread(this::putDBTouGaoDraft).start();
    }


    private LocationManager2 locationManagerZhiyue;
    private String subjectLocation;//主题所在具体位置
    /**
     * -1 until reverse geocoding succeeds, then 0; sent with the upload as "locationType".
     */
    private int locationType = -1;

    /**
     * Location is requested only for city apps. The shared LocationManager2 instance sends each
     * fix to reverseGeocode and is stopped in onDestroy.
     */
    private void map() {
        if (locationManagerZhiyue == null) {
            locationManagerZhiyue = LocationManager2.getInstance();
        }
        if (ZhiyueApplication.getInstance().getZhiyueModel().isCity()) {
            locationManagerZhiyue.setLocationListener(gps -> reverseGeocode(gps));
            locationManagerZhiyue.startLocation(this, true);
        }
    }


    /**
     * Stores the raw location string, then asks the geocoding service asynchronously for an
     * address. A building name is preferred, then the neighbourhood, then the full formatted
     * address. On failure or a non-zero rCode, gpsInfo is still sent, but subjectLocation stays
     * null and locationType stays -1.
     */
    private void reverseGeocode(String gpsLocation) {
        if (gpsLocation == null)
            return;
        gpsInfo = gpsLocation;

        try {
            GeocodeSearch geocoderSearch = new GeocodeSearch(
                    HelpTougaoActivity.this);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {

                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    if (rCode == 0 && result != null && result.getRegeocodeAddress() != null) {
                        RegeocodeAddress addressResult = result.getRegeocodeAddress();
                        if (TextUtils.isEmpty(addressResult.getBuilding())) {//小区
                            String neighborhood = addressResult.getNeighborhood();
                            if (TextUtils.isEmpty(neighborhood)) {
                                subjectLocation = addressResult.getFormatAddress();
                            } else {
                                subjectLocation = neighborhood;
                            }
                        } else {//建筑物
                            subjectLocation = result.getRegeocodeAddress().getBuilding();
                        }
                        locationType = 0;
                    }
                }
            });
            GpsCoordinate gps = new GpsCoordinate(gpsLocation);
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(
                    gps.getLatitude(), gps.getLongitude()), 100, "autonavi");
            geocoderSearch.getFromLocationAsyn(query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Stops updates and drops the reference, so the listener no longer calls into this
        // destroyed activity.
        if (locationManagerZhiyue != null) {
            locationManagerZhiyue.stopLocation();
            locationManagerZhiyue = null;
        }
        super.onDestroy();
    }

    @Override
    public void setStatusBar() {
        // On devices without dark status-bar font support the default bar is kept; otherwise it
        // becomes white with dark icons.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        } else {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true).init();
        }
    }

    /**
     * Only shows a warning and leaves the form usable; commitTougao repeats the same check and is
     * the one that actually blocks.
     */
    private void checkUpload() {
        // 检查当前是否正在提交投稿
        if (VideoDraftUploadService.isUploading()) {
            ToastUtils2.showToast(this, "你的动作太快了，稍微等一下吧", Gravity.CENTER, 0, 0);
            return;
        }
    }

    /*******************************************
     * 发布提示
     ***************************************************/
    private void setTips(ClipMeta clipMeta) {
        // Hides the hint row when the clip has no tip text. Each side icon shows only when its URL
        // is non-blank, and tapping the row opens the tip's link when one is set.
        if (clipMeta == null || clipMeta.getPostTip() == null || !StringUtils.isNotBlank(clipMeta.getPostTip().getText())) {
            ll_acp_open_hint.setVisibility(View.GONE);
            return;
        }

        ll_acp_open_hint.setVisibility(View.VISIBLE);
        tv_acp_hint_des.setText(clipMeta.getPostTip().getText());
        if (StringUtils.isNotBlank(clipMeta.getPostTip().getFrontIcon())) {
            iv_acp_hint_left.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(clipMeta.getPostTip().getFrontIcon(), iv_acp_hint_left);
        } else {
            iv_acp_hint_left.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(clipMeta.getPostTip().getRearIcon())) {
            iv_acp_hint_right.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(clipMeta.getPostTip().getRearIcon(), iv_acp_hint_right);
        } else {
            iv_acp_hint_right.setVisibility(View.GONE);
        }
        if (clipMeta.getPostTip().getLink() != null) {
            ll_acp_open_hint.setOnClickListener(view -> LinkNavigator.open(getActivity(), clipMeta.getPostTip().getLink()));
        }
    }
}
