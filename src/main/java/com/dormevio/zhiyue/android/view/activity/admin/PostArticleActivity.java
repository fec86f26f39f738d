/*
 * Runs the screen for composing and submitting one post to a clip, and keeps a local draft of it.
 * onCreateImpl takes the clipId from the launch intent and picks a layout from it. It then binds
 * the views and loads a draft: first from the saved bundle, then from the intent's draft JSON, and
 * as a last resort from the local post-info database on a worker thread. The handler hands that
 * database record back to the main thread. The per-clip config then shows or hides each section
 * and sets the "must select" flags. The shared `draft` object is updated by text watchers,
 * switches and link parsing. Posting runs btnDoPost → doPost → checkVailid → getPostInfo →
 * UserCheckController, whose success either queues an upload (doPostA) or opens the preview. A
 * broadcast receiver, registered in onResume and unregistered in onPause, follows upload status
 * for this clipId.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.PostArticleConfigItmeMeta;
import com.dormevio.zhiyue.android.api.model.meta.PostArticleConfigMeta;
import com.dormevio.zhiyue.android.api.model.meta.VideoRuleDefineBean;
import com.dormevio.zhiyue.android.api.model.meta.dating.UserSelfHtmlBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.LocationAddressInfoMeta;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.DraftAreaManager;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.CheckBoxUtil;
import com.dormevio.zhiyue.android.utils.TextLimitUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NotificationUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectSearchActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.carpool.CarpoolHelperActivity;
import com.dormevio.zhiyue.android.view.activity.job.ExactPushActivity;
import com.dormevio.zhiyue.android.view.activity.ImageUploadController;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditAddrMapActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.ayncio.ContactSaver;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.dormevio.zhiyue.android.view.widget.ChangeLineView;
import com.dormevio.zhiyue.android.view.widget.JsWebView;
import com.dormevio.zhiyue.android.view.widget.MentionEditText;
import com.dormevio.zhiyue.android.view.widget.SwitchView;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.dormevio.zhiyue.android.view.widget.LinkBar;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.wellatro.xarc.xbrid.XBrid;

import io.rong.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import upload.UiUpdateIntents;

import org.apache.http.HttpException;

import app.api.ApiEndpoints;
import callback.JsonResponseCallback;
import app.live.model.VideoRuleListBean;
import image.ImageLoader;
import json.JsonParser;
import json.JsonSerializer;
import parser.DraftMetaParser;
import postdb.PostInfoDbManager;
import db.ClipRecord;
import report.ReportUtils;
import http.HttpResponse;
import com.imagepicker.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.FileUtils2;

public class PostArticleActivity extends FrameActivity {
	private static final String TAG = "PostArticleActivity";
	private static final String KEY_SAVE_DATA_BUNDLE_DRAFT = "draft_in_bundle";

	/**
	 * The `what` value that recoverRun sends and PostInfoHandler matches; both sides must use the
	 * same constant.
	 */
	private static final int POST_DB_MESSAGE_CODE = 1;
	/**
	 * Passed to ImageUploadController as its picker request code and matched first in
	 * onActivityResult, so picker results never reach the user-check branch.
	 */
	public static final int REQUEST_CODE_IMAGE_PICKER_FLAG = 1990;

	/**
	 * Static sizes, set to 100dp in pixels by initView. initView runs before initData, so
	 * setupPostImgConotroller reads the computed values, not 0.
	 */
	public static int IMG_HEIGHT;
	public static int IMG_WIDTH;
	/** 标题最大长度 */
	public static final int MAX_TITLE_COUNT = 80;

	public static final int REQUEST_CODE_ADD_LOCATION = 1001;
	/**
	 * onActivityResult sends every request code of 100 or more that earlier branches did not match
	 * to the user-check controller. A new request code of 100 or more must be tested before that
	 * branch.
	 */
	private static final int REQUESTCODE_TOUGAO_USER_CHECK = 100;

	private static final int REQUEST_ACTIVITY_CODE_CHOOSE_SUBJECT = 1002;

	public ZhiyueApplication application;

	private EditText etTitle;

	/**
	 * Shared, mutable post state. Many listeners create it lazily when it is null, getPostInfo
	 * rebuilds it from the views before posting, and putDBTouGaoDraft copies it into the database.
	 */
	private TougaoDraft draft;

	private ImageUploadController imagesUploadController;
	private VerticalScrollView scrollView;

	private View btnPost;
	private View btnBack;
	private GridView gvAddImg;
	private ViewGroup llAddress;
	private TextView tvAddress;
	private LinearLayout lin_anonymity;
	private LinearLayout addArticlePhone;
	private SwitchView switchAnonymity;

	private TextView tvAddPhone;
	private View notifiView;

	private LinkBar linkBar;
	private ViewGroup rlLinkBar;
	private LinearLayout apa_ll_images;

	com.dormevio.zhiyue.android.view.activity.video.SoftKeyBoardListener softKeyBoardListener;
	com.dormevio.zhiyue.android.view.activity.video.SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
	private LinearLayout ll_acp_open_hint;

	private TextView tv_acp_hint_des;
	private ImageView iv_acp_hint_left;
	private ImageView iv_acp_hint_right;
	/**
	 * Built on the main thread in onCreateImpl, so recoverRun's worker thread can pass a database
	 * record back to the UI through it.
	 */
	private PostInfoHandler handler;
	private TextView tvActivityTitle;
	LinkPopup linkPop;
	/**
	 * Set only by PostInfoHandler when a non-empty database record is found; recoverData reads
	 * from it.
	 */
	private ClipRecord postinfo;
	private PostInfoDbManager dbPostInfoManager;

	/**
	 * Handed to ImageUploadController once, at construction. Since an int is passed by value,
	 * changing this field later does not change the controller's limit.
	 */
	public int MAX_IMG_COUNT = 9;
	private EditText etDesc;

	/**
	 * True once a stored database record was found. putDBTouGaoDraft then deletes the old row
	 * before saving, and getPostInfo marks the draft as saved.
	 */
	private boolean isSavedDB;
	private PostArticleConfigMeta theClipConfig = null;
	private ZhiyueModel zhiyueModel;

	/**
	 * 1 means the verified phone in `tel` goes into the posted contact; 0 means it is left out.
	 * The phone dialog and the contact loading in initData set it.
	 */
	private int useContact = 0;
	private DraftMetaParser metaParser;

	private String dbUserId = "";
	private ClipMeta clipMeta;
	private Dialog loadingDialog;
	/**
	 * Taken from clipMeta.getSub() in setAppClipInfo; onResume shows the notification prompt or
	 * tips only when it is 8 or 9.
	 */
	private int sub;
	private Handler mHandler = new Handler();
	private UserSettings userSettings;

	private String tel; // 电话
	private String address; // 位置名称
	private String lbs; // 经纬度
	/**
	 * Copied from the clip config in initConfig. A loaded contact phone fills the phone row only
	 * when this is 1.
	 */
	private int showPhoneNumber; // 是否开启电话显示

	/**
	 * openLink is set when the config turns the link entry on; openedClipboardUrlPop then limits
	 * the clipboard popup to the first window focus of this instance.
	 */
	private boolean openLink = false;
	private boolean isLink = false;
	private boolean openedClipboardUrlPop = false;
	private String clipboardContentUrl;
	private TextView apa_tv_link;
	private RelativeLayout apaLink;
	private LinearLayout ll_apa_link;
	private int mediaType = 0; // 0为照片/视频 1为照片 2为视频
	/**
	 * Every "must select" flag starts at -1 (not configured) and is overwritten from the config.
	 * checkVailid compares them against 0 or 1, so -1 never triggers a notice.
	 */
	private int titleMustSelect = -1;
	private int descMustSelect = -1;
	private int photoMustSelect = -1;
	private int addressMustSelect = -1;
	private int phoneMustSelect = -1;
	private int identifyMustSelect = -1;
	private int topicMustSelect = -1;
	private int showMoreTopic = -1;
	LinearLayout apa_ll_identify_items;
	/**
	 * The chosen identity label. It is preloaded from user settings per clip and user, and saved
	 * back there when checkVailid passes.
	 */
	private String identifySelectItem = "";
	String subjectId;
	private UserCheckController tougaoUserCheckController;
	private TougaoDraft editDraft;
	FrameLayout fl_post_topic_selected;
	ImageView iv_apa_topic_more_arrow;
	TextView tv_apa_topic_more;
	ChangeLineView apa_clv_topics;
	/**
	 * Maps subjectId to the clickable container of each listed topic chip. After the topic search
	 * returns, onActivityResult clicks the matching chip so the selection looks the same as a
	 * manual tap.
	 */
	Map<String, LinearLayout> subjectMap;
	/**
	 * False until showAnonymityDialog first runs. After that, turning the switch on sets anonymity
	 * directly, without asking again.
	 */
	private boolean isOpend;
	private Dialog anonymityDialog;
	private Dialog addPhoneDialog;
	View apa_v_identify_lin;
	LinearLayout apa_ll_identify;
	LinearLayout ll_apa_topic;
	private FrameLayout apa_ll_wv_content;
	private JsWebView apa_wv_content;
	private String tagId;
	private String clipId;
	/**
	 * Set by doPostA just before it finishes and opens the preview, so a later status-2 broadcast
	 * does not finish the page or open a second screen.
	 */
	private boolean toPreview = false;
	/**
	 * Handles upload status broadcasts, but only those whose clipId matches this page. Status 1
	 * shows a loading dialog that cannot be cancelled, 2 finishes with RESULT_OK and opens
	 * ExactPushActivity with the broadcast's push id, and 3 only dismisses the dialog.
	 */
	private BroadcastReceiver uploadStatReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (StringUtils.isEqual(intent.getAction(), "post.intent.action.UiUpdateService")) {
				// 跟我有关的任务
				if (StringUtils.isEqual(clipId, UiUpdateIntents.getClipId(intent))) {
					int status = UiUpdateIntents.getStatus(intent);
					switch (status) {
					case 3:
						// The dismiss listener is cleared before dismissing, so a listener set
						// earlier cannot run when the dialog closes here.
						if (loadingDialog != null) {
							loadingDialog.setOnDismissListener(null);
							loadingDialog.dismiss();
						}
						break;
					case 2: //发布成功
						if (toPreview) {
							return;
						}
						if (loadingDialog != null) {
							loadingDialog.setOnDismissListener(null);
							loadingDialog.dismiss();
						}
						PostArticleActivity.this.setResult(RESULT_OK);
						finish();
						String pushId = UiUpdateIntents.getPushId(intent);
						ExactPushActivity.start(getActivity(), pushId);
						break;
					case 1://上传中，显示loading
						// The dialog is created once and reused by later status-1 broadcasts. Its
						// button only dismisses it.
						if (loadingDialog == null) {
							loadingDialog = DialogUtils.createLoadingDialog(getActivity(), getLayoutInflater(), R.string.msg_sending, new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											loadingDialog.dismiss();
										}
									});
						}
						loadingDialog.show();
						loadingDialog.setCancelable(false);
						loadingDialog.setCanceledOnTouchOutside(false);
						break;
					}
				}
			}
		}
	};
	/**
	 * Guards against registering twice and against unregistering a receiver that is not
	 * registered; on Android the latter throws IllegalArgumentException.
	 */
	private boolean uploadStatRegistered = false;
	/**
	 * Set when the user picks "upload" in the posting tips dialog, so the next image picker result
	 * can carry on into doPost; it is cleared after that result.
	 */
	private boolean doPostAddImg = false;
	/**
	 * Set when a post is tried by an anonymous user, so that onResume can try doPost again after
	 * login.
	 */
	private boolean doPostIsNeedLogin = false;

	/**
	 * The order matters. clipId must be known before getTopicPosition picks a layout. initView
	 * must bind views before initData fills them and builds the image controller. initConfig needs
	 * the controller and userSettings, which initData sets up.
	 */
	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		initExtraParameters();
		// A config topic position of 1 picks the layout with topics at the top; any other value,
		// including the 0 returned for an empty clipId or missing config, picks the default
		// layout.
		setContentView(getTopicPosition() == 1 ? R.layout.ux_activity_post_article_topic_top
				: R.layout.ux_activity_post_article);
		initSlidingMenu(false);
		zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
		handler = new PostInfoHandler(this);
		initView();
		initData(savedInstanceState);
		initConfig();
		getVideoRuleDefineList();
		checkUpload();
		// Asks the server whether this user may post to the clip; the answer may open a page or
		// end the activity.
		canContrib();
		commitPv();
		exposeOnReport();
	}

	private void initExtraParameters() {
		clipId = PublishActivityFactory.getClipId(getIntent());
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			restoreInstanceState(savedInstanceState);
		}
	}

	private void restoreInstanceState(Bundle savedInstanceState) {
		// Null when no draft was saved; the block below then leaves the views unchanged.
		draft = (TougaoDraft) savedInstanceState.getSerializable(KEY_SAVE_DATA_BUNDLE_DRAFT);

		if (null != draft) {
			if (StringUtils.isNotEmpty(draft.getTitle()))
				etTitle.setText(draft.getTitle());
			if (StringUtils.isNotEmpty(draft.getPostText()))
				etDesc.setText(draft.getPostText());

			if (null != draft.getImages() && draft.getImages().size() > 0) {
				imagesUploadController.setImages(draft.getImages());
				imagesUploadController.refresh();
			}

			if (null != draft.getItemLink()) {
				ItemLink link = draft.getItemLink();
				linkBar.setLinkInfo(link.getLinkTitle(), link.getLinkUrl());
				linkBar.setLinkImage(link.getLinkImg());
				linkBar.setLinkType(link.getLinkType());
				rlLinkBar.setVisibility(View.VISIBLE);
			}

			if (null != draft.getContact()) {
				tel = draft.getContact().getPhone();
			}

			// Only the exact value "1" turns the switch on; any other value leaves the switch as
			// it is.
			if (null != draft.getIsAnonymity() && draft.getIsAnonymity().equals("1")) {
				switchAnonymity.setState(true);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (draft != null) {
			outState.putSerializable(KEY_SAVE_DATA_BUNDLE_DRAFT, draft);
		}
		putPostToDB();
	}

	private void putPostToDB() {
		// The database write runs on a new thread each time, keeping it off the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				putDBTouGaoDraft();
			}
		}).start();
	}

	/**
	 * Fills the title, body and images from the database record that PostInfoHandler delivered. It
	 * also replaces clipId with the record's clipId. An image JSON parse failure is only printed,
	 * so title and body are still restored.
	 */
	private void recoverData() {
		if (null == postinfo)
			return;
		etTitle.setText(postinfo.title);
		etDesc.setText(postinfo.content);
		clipId = postinfo.clipId;
		if (null == draft)
			draft = new TougaoDraft();
		try {
			if(StringUtils.isNotEmpty(postinfo.imageIds)){
				imagesUploadController.setImages(metaParser.parseImages(postinfo.imageIds));
				imagesUploadController.refresh();
				draft.setImages(imagesUploadController.getImages());
			}
		} catch (DataParserException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers the upload receiver again on each resume, because onPause removes it. For sub 8 or
	 * 9 it shows either the tips or the notification-settings prompt, depending on whether
	 * notifications are enabled.
	 */
	@Override
	public void onResume() {
		super.onResume();
        registerReceiver();
        initPlugin();
        if (sub ==9 || sub==8) {
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()){
                setTips();
                notifiView.setVisibility(View.GONE);
            }else {
                notifiView.setVisibility(View.VISIBLE);
                ll_acp_open_hint.setVisibility(View.GONE);
            }
        }
        // The flag is cleared first, so the retry runs at most once. doPost runs again only if the
        // user is no longer anonymous.
        if (doPostIsNeedLogin){
            doPostIsNeedLogin = false;
            if (zhiyueModel!=null&&zhiyueModel.getUser()!=null){
                if (!zhiyueModel.getUser().isAnonymous()) {
                    doPost();
                }
            }
        }
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Waits for window focus before showing the clipboard popup, which is anchored to
		// apa_tv_link.
		if (hasFocus && !openedClipboardUrlPop && openLink) {
			openedClipboardUrlPop = true;
			popClipboardUrl();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (uploadStatRegistered) {
			unregisterReceiver(uploadStatReceiver);
			uploadStatRegistered = false;
		}
	}

	/**
	 * Listens only for the upload-status action. It does nothing after doPostA has set
	 * uploadStatReceiver to null.
	 */
	private void registerReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("post.intent.action.UiUpdateService");
		if (null != uploadStatReceiver && !uploadStatRegistered) {
			registerReceiver(uploadStatReceiver, intentFilter);
			uploadStatRegistered = true;
		}
	}

	public void initPlugin() {
		// An empty plugin leaves the carpool bar as it is. "pinche" sets it up, and any other
		// value hides it and releases the keyboard listener.
		String plugin = zhiyueModel.getClipPlugin(clipId);
		if (StringUtils.isEmpty(plugin)) {
			return;
		}
		switch (plugin) {
		case "pinche": // 拼车
			initCarpool();
			break;
		default:
			resetCarpool();
			break;
		}
	}

	public void initCarpool() {
		final String userId = zhiyueModel.getUserId();
		// The hidden state is stored per user, so closing the bar once keeps it hidden for that
		// user in later sessions.
		boolean hidden = userSettings.isCarpoolHidden(userId);
		final View view = findViewById(R.id.cp_acp_flow);
		if (hidden) {
			resetCarpool();
		} else {
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					new EventReporter().reportAction( // 事件上报, 点击拼车助手按钮
							EventReporter.ActionLabels.CARPOOL,
							"", clipId, EventReporter.ActionTarget.HELPER, "", "", "");
					CarpoolHelperActivity.start(PostArticleActivity.this, clipId);
				}
			});

			// 关闭按钮
			view.findViewById(R.id.iv_vct_close).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					userSettings.setCarpoolHidden(userId);
					resetCarpool();
				}
			});
			// Creates the keyboard listener only once. resetCarpool releases it and sets it to
			// null, so a later initCarpool can create a new one.
			if (softKeyBoardListener == null) {
				softKeyBoardListener = new com.dormevio.zhiyue.android.view.activity.video.SoftKeyBoardListener(this);
				onSoftKeyBoardChangeListener = new com.dormevio.zhiyue.android.view.activity.video.SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

					@Override
					public void onKeyboardShown(int height) {
						// While the keyboard is up, the helper bar is pinned to the bottom of its
						// RelativeLayout parent at full width; when the keyboard hides, the bar is
						// removed from layout.
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						view.setLayoutParams(layoutParams);
						view.setVisibility(View.VISIBLE);
					}

					@Override
					public void onKeyboardHidden(int height) { // 键盘收起时隐藏
						view.setVisibility(View.GONE);
					}
				};
				softKeyBoardListener.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
			}
		}
	}

	public void resetCarpool() {
		final View view = findViewById(R.id.cp_acp_flow);
		if (softKeyBoardListener != null) { // 取消监听键盘状态
			softKeyBoardListener.release();
			softKeyBoardListener = null;
		}
		view.setVisibility(View.GONE);
	}

	/**
	 * Looks up this clip's metadata to get `sub` and the post tip. For clips of type 48 it also
	 * loads the HTML block shown above the form.
	 */
	public void setAppClipInfo() {
		if (StringUtils.isNotEmpty(clipId) && zhiyueModel != null) {
			if (zhiyueModel.getAppClips() != null) {
				clipMeta = zhiyueModel.getAppClips().getClip(clipId);
				if (null != clipMeta) {
					sub = clipMeta.getSub();
					setTips();
					if(clipMeta.getType() == 48){ // 约会提示信息
						loadUserSelfHtml();
					}
				}
			}
		}
	}

	@Override
	public void setStatusBar() {
		// Leaves the status bar as it is on devices where ImmersionBar cannot set a dark font.
		if (!ImmersionBar.isSupportStatusBarDarkFont()) {
			return;
		}
		mImmersionBar = ImmersionBar.with(this);
		mImmersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).keyboardMode(0).init();
	}
	
	private void loadUserSelfHtml() {
		Logger.d(TAG, "loadUserSelfHtml ");
		// Runs in the background and stores either the response or the exception. The callback
		// shows the web block only when there is no error and the code is 0 with data. The HTML is
		// loaded against the app base URL. A positive height, in dp, sets the view's height in
		// pixels; otherwise the layout height is kept.
		new AsyncQuery<CommonResponseWrapper<UserSelfHtmlBvo>>() {
			@Override
			public void query(AsyncQuery<CommonResponseWrapper<UserSelfHtmlBvo>>.AsyncQueryResult result) throws Exception {
				try {
					CommonResponseWrapper<UserSelfHtmlBvo> data = zhiyueModel.datingUserSelfHtml();
					result.result = data;
				} catch(Exception e) {
					result.error = e;
					Logger.e(TAG,"loadUserSelfHtml error ", e);
				}
			}
		}.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<UserSelfHtmlBvo>>() {

			@Override
			public void handle(Exception e, CommonResponseWrapper<UserSelfHtmlBvo> result, int queryId) {
				if(e == null && result != null) {
					if(result.getCode() == 0) { // 成功
						UserSelfHtmlBvo html = result.getData();
						if(html != null && apa_wv_content != null) {
							apa_ll_wv_content.setVisibility(View.VISIBLE);
							apa_wv_content.setVisibility(View.VISIBLE);
							apa_wv_content.loadDataWithBaseURL(ApiEndpoints.appBaseUrl(), html.getHtml(), "text/html", "UTF-8", null);
							if(html.getHeight()>0){
								apa_wv_content.getLayoutParams().height = DensityUtils.dipToPx(getActivity(), html.getHeight());
							}
						}
					}
				}
			}

			@Override
			public void onBegin() {

			}

		}).execute();
	}

	/**
	 * Shows nothing while the notification prompt is visible, so the two banners never show
	 * together. Otherwise it shows the clip's post tip when its text is not empty, with each side
	 * icon shown only if its URL is set. A tap opens the tip's link when one is given.
	 */
	private void setTips() {
		if (notifiView != null && notifiView.getVisibility() == View.VISIBLE) {
			return;
		} else if (clipMeta != null&&clipMeta.getPostTip()!=null&&StringUtils.isNotEmpty(clipMeta.getPostTip().getText())){
			ll_acp_open_hint.setVisibility(View.VISIBLE);
			tv_acp_hint_des.setText(clipMeta.getPostTip().getText());
			if (StringUtils.isNotEmpty(clipMeta.getPostTip().getFrontIcon())){
				iv_acp_hint_left.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().display(clipMeta.getPostTip().getFrontIcon(),iv_acp_hint_left);
			}else {
				iv_acp_hint_left.setVisibility(View.GONE);
			}
			if (StringUtils.isNotEmpty(clipMeta.getPostTip().getRearIcon())){
				iv_acp_hint_right.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().display(clipMeta.getPostTip().getRearIcon(),iv_acp_hint_right);
			}else {
				iv_acp_hint_right.setVisibility(View.GONE);
			}
			if (null!=clipMeta.getPostTip().getLink()){
				ll_acp_open_hint.setOnClickListener(v -> {
					LinkNavigator.open(getActivity(),clipMeta.getPostTip().getLink());
				});
			}
		} else {
			ll_acp_open_hint.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		// Removing every pending callback also cancels doPostA's delayed jump to the preview if
		// the page is destroyed before that delay ends.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		if (softKeyBoardListener != null) {
			softKeyBoardListener.release();
			softKeyBoardListener = null;
		}
		if (linkPop != null && linkPop.isShowing()) {
			linkPop.dismiss();
			linkPop = null;
		}
		super.onDestroy();
	}

	/** 获取投稿方数据表记录 */
	private Runnable recoverRun = new Runnable() {

		@Override
		public void run() {
			// Runs on a worker thread started by loadFromData. The record is only sent to the
			// handler, so every view change happens on the main thread. A missing record sends
			// nothing.
			ClipRecord postinfo = dbPostInfoManager.find(clipId); // 投稿方数据表记录
			if (null != postinfo) {// 将表记录转成压制对象发消息给handler处理
				Message msg = Message.obtain();
				msg.obj = postinfo;
				msg.what = POST_DB_MESSAGE_CODE;
				handler.sendMessage(msg);
			}
		}
	};

	/**
	 * 初始化数据和控件
	 * 
	 * @param savedInstanceState
	 */
	private void initData(Bundle savedInstanceState) {
		// userSettings, the database manager and the parser are set here, before initConfig and
		// the restore paths need them.
		application = ZhiyueApplication.getInstance();
		userSettings = application.getUserSettings(); // 应用配置记录类
		dbUserId = zhiyueModel.getUserId();
		dbPostInfoManager = new PostInfoDbManager(getApplicationContext(), dbUserId); // 数据库辅助类
		metaParser = new DraftMetaParser(new JsonParser());
		// The image controller must exist before either restore path calls setImages on it.
		setupPostImgConotroller(() -> {});// 设置图片选择控制器
		// A saved bundle wins over the intent, so a recreated activity keeps what the user had
		// typed, not the draft it was launched with.
		if (null != savedInstanceState) { // 恢复现场
			restoreInstanceState(savedInstanceState);
		} else if (null != getIntent()) { // 加载草稿
			loadFromData();
		}

		setAppClipInfo();

		TougaoDraft draft = this.draft;
		// If the draft has a contact with a name, its phone is used. Otherwise the user's contact
		// is fetched from the server, and the result fills `tel` asynchronously.
		if (draft != null && draft.getContact() != null
				&& !StringUtils.isEmpty(draft.getContact().getName())) {

			if (draft != null && draft.getContact() != null
					&& StringUtils.isNotEmpty(draft.getContact().getName())) {
				this.tel = draft.getContact().getPhone();
				if(showPhoneNumber == 1){
					if(StringUtils.isNotEmpty(tel)){
						useContact = 1;
						tvAddPhone.setText(tel);
					}
				}
			}
		} else {
			ContactSaver contactSaver = new ContactSaver(zhiyueModel);

			contactSaver.loadContact(new ContactSaver.ContactCallback() {

				@Override
				public void onBegin() {
				}

				@Override
				public void onResult(Exception e, Contact contact) {

					// A load error shows a toast and a null contact shows a notice; in both cases
					// `tel` keeps its current value.
					if (e != null) {
						ToastUtils2.showError(getActivity(), e);
						return;
					}

					if (contact == null) {
						notice(getString(R.string.load_contact_failed));
						return;
					}

					tel = contact.getPhone();
					if(showPhoneNumber == 1){
						if(StringUtils.isNotEmpty(tel)){
							useContact = 1;
							tvAddPhone.setText(tel);
						}
					}
				}
			});
		}
		// Repeats the anonymity check from the restore paths, so the intent-draft path also ends
		// with the switch on for "1".
		if(this.draft != null){
			if(this.draft.getIsAnonymity() != null){
				if(this.draft.getIsAnonymity().equals("1")){ // 默认使用匿名
					switchAnonymity.setState(true);
				}
			}
		}
		// Opens the system notification settings for this app; onResume checks the result when the
		// user comes back.
		findViewById(R.id.btn_acp_open_notification).setOnClickListener(v -> NotificationUtils.openNotificationSettings(PostArticleActivity.this));
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// Binds every view and attaches the listeners that keep `draft` in step with the UI. It
		// must run before initData and initConfig, which use these fields.
		scrollView = findViewById(R.id.body);
		tvActivityTitle = findViewById(R.id.header_title);
		btnBack = findViewById(R.id.btn_back);
		btnBack.setOnClickListener(v -> btnBackOnClick());
		btnPost = findViewById(R.id.btn_post);
		apaLink = findViewById(R.id.apa_rl_link);
		// In link mode a tap asks before leaving it; otherwise it starts link entry. The click is
		// reported in both cases.
		apaLink.setOnClickListener(v -> {
				if (isLink) {
					DialogUtils.showClearConfirm(getActivity(), view -> PostDataClearLink(), null);
				} else {
					linkOnClick();
				}
				commitLinkClick();
		});
		etTitle = findViewById(R.id.post_title);
		ll_post_content = findViewById(R.id.ll_post_content);
		apa_ll_images = findViewById(R.id.apa_ll_images);
		etDesc = findViewById(R.id.post_content);
		gvAddImg = findViewById(R.id.grid_post_img);
		llAddress = findViewById(R.id.apa_ll_add_lbs);
		llAddress.setOnClickListener(v -> ServiceProductEditAddrMapActivity.startForResult(getActivity(), REQUEST_CODE_ADD_LOCATION));
		lin_anonymity = findViewById(R.id.apa_ll_anonymity);
		switchAnonymity = findViewById(R.id.apa_switch_anonymity);
		tvAddPhone = findViewById(R.id.tv_acp_add);
		notifiView =  findViewById(R.id.ll_acp_open_notification);
		addArticlePhone = findViewById(R.id.apa_ll_article_phone);
		addArticlePhone.setOnClickListener(v -> addPhoneOnClick());
		tvAddress = findViewById(R.id.apa_tv_address);
		apa_tv_link = findViewById(R.id.apa_tv_link);
		ll_acp_open_hint = findViewById(R.id.ll_acp_open_hint);
		tv_acp_hint_des = findViewById(R.id.tv_acp_hint_des);
		iv_acp_hint_left = findViewById(R.id.iv_acp_hint_left);
		iv_acp_hint_right = findViewById(R.id.iv_acp_hint_right);
		apa_v_identify_lin = findViewById(R.id.apa_v_identify_lin);
		apa_ll_identify = findViewById(R.id.apa_ll_identify);
		apa_ll_identify_items = findViewById(R.id.apa_ll_identify_items);
		fl_post_topic_selected = findViewById(R.id.fl_post_topic_selected);
		ll_apa_topic = findViewById(R.id.ll_apa_topic);
		iv_apa_topic_more_arrow = findViewById(R.id.iv_apa_topic_more_arrow);
		tv_apa_topic_more = findViewById(R.id.tv_apa_topic_more);
		apa_clv_topics = findViewById(R.id.apa_clv_topics);
		apa_ll_wv_content = findViewById(R.id.apa_ll_wv_content);
		apa_wv_content = findViewById(R.id.apa_wv_content);
		apa_wv_content = (JsWebView) XBrid.getInstance().f(this,"PostArticleActivity",apa_wv_content);
		// 80 is the same as MAX_TITLE_COUNT; initConfig may set a different limit when the clip
		// config gives a word count.
		TextLimitUtils.setMaxLength(etTitle, 80);
		etTitle.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Stores the trimmed title, so "  Hi " is kept as "Hi", while getPostInfo later reads
			// the untrimmed field text.
			@Override
			public void afterTextChanged(Editable s) {
				String title = s.toString().trim();
				if (draft == null) {
					draft = new TougaoDraft();
				}
				draft.setTitle(title);
			}
		});
		ll_apa_link = findViewById(R.id.ll_apa_link);
		rlLinkBar = findViewById(R.id.rl_aps_link_bar);
		// The link bar's own input dialog only accepts text that StringUtils.isUrl passes;
		// anything else shows a notice and nothing is parsed.
		linkBar = new LinkBar(getActivity(), rlLinkBar, new LinkBar.LinkBarCallback() {
			@Override
			public void onClick(final String type) {
				DialogUtils.showLinkInputDialog(getActivity(), type, (view, contents) -> {
						if (StringUtils.isNotEmpty(contents)) {
							if (StringUtils.isUrl(contents)) {
								resolveLink(contents);
							} else {
								notice("链接不符合规则，请重新输入");
							}

						}
				}, null);
			}

		});
		etDesc.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Like the title watcher, this mirrors the trimmed body into the draft on every
				// edit.
				String desc = s.toString().trim();
				if (draft == null) {
					draft = new TougaoDraft();
				}
				draft.setPostText(desc);
			}
		});

		// Centers a 350dp-wide grid. For example, a 1080px screen at density 3 gives 1050px for
		// 350dp, so pleft is (1080 − 1050) / 2 = 15px on each side.
		int dw = DensityUtils.getScreenWidth(getActivity(), false);
		IMG_HEIGHT = IMG_WIDTH = DensityUtils.dipToPx(getActivity(), 100);
		int pleft = (dw - DensityUtils.dipToPx(getActivity(), 350)) / 2;
		gvAddImg.setPadding(pleft, 0, pleft, 0);

		// Resolves clipMeta here as well, reading clipId from the intent again if it is still
		// empty.
		ClipMetaList appclips = zhiyueModel.getAppClips();
		if (appclips != null) {
			if (StringUtils.isEmpty(clipId)){
				clipId = PublishActivityFactory.getClipId(getIntent());
			}
			clipMeta = appclips.getClip(clipId);
		}
		switchAnonymity.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			@Override
			public void onSwitchOff() {
				switchAnonymity.setState(false);
				if (draft == null) {
					draft = new TougaoDraft();
				}
				// An empty string marks "not anonymous". getPostInfo only writes "1", so turning
				// the switch off is the step that clears the value.
				draft.setIsAnonymity("");
			}

			@Override
			public void onSwitchOn() {
				// The first time the switch is turned on, the confirmation dialog opens instead of
				// setting anonymity; later times set "1" right away.
				if (!isOpend) {
					showAnonymityDialog(switchAnonymity);
				} else {
					if (draft == null) {
						draft = new TougaoDraft();
					}
					draft.setIsAnonymity("1");
					switchAnonymity.setState(true);
				}
			}
		});
	}

	/**
	 * Builds nested maps for the page, the channel (id and name when clips are loaded) and the
	 * city, then sends a page-exposure event. Any exception is logged, so reporting cannot break
	 * onCreate.
	 */
	public void exposeOnReport() {
		try {
			Map<String, Object> poi_info = new HashMap<>();
			poi_info.put("page", "POST_MOMENT_PAGE");//曝光页面名称
			Map<String, Object> channel_info = new HashMap<>();
			channel_info.put("channel_id", clipId);// 圈子id
			ClipMetaList appclips = zhiyueModel.getAppClips();
			if (appclips!=null){
				channel_info.put("channel_name", appclips.getClipName(clipId));// 圈子
			}
			poi_info.put("channel_info", channel_info);
			Map<String, Object> life_circle = new HashMap<>();// 生活圈
			life_circle.put("city_id", ZhiyueApplication.getInstance().getAppConfig().getCityId());// 城市ID
			poi_info.put("life_circle", life_circle);

			Map<String, Object> event_info = new HashMap<>();
			event_info.put("event_id", "SHQNG_R_1631784175031");
			ReportUtils.instance.report("EXPOSE_PAGE", poi_info, null, event_info);
		} catch (Exception e) {
			Logger.e(TAG,"exposeOnReport ReportUtils.report error ",e);
		}
	}

	/**
	 * The dialog object is reused, but its content is inflated again on each call. "Sure" only
	 * turns the switch on; the draft's anonymity value comes from the switch state in getPostInfo.
	 * "Refuse" turns it off and clears the value right away.
	 */
	public void showAnonymityDialog(SwitchView switchView) {
		isOpend = true;
		if (anonymityDialog == null) {
			anonymityDialog = new Dialog(getActivity(), R.style.dialog4);
		}
		View view = null;
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		view = inflater.inflate(R.layout.ux_dialog_wether_anonymity, null);
		Button sureBtn = (Button) view.findViewById(R.id.bt_sure);
		Button refuseBtn = (Button) view.findViewById(R.id.bt_refuse);
		sureBtn.setOnClickListener(v -> {
				switchAnonymity.setState(true);
				if (draft == null) {
					draft = new TougaoDraft();
				}
				anonymityDialog.dismiss();

		});
		refuseBtn.setOnClickListener(v -> {
				switchAnonymity.setState(false);
				if (draft == null) {
					draft = new TougaoDraft();
				}
				draft.setIsAnonymity("");
				anonymityDialog.dismiss();

		});
		// A transparent background for the inflated view, so only the dialog's own style shows.
		if (view.getBackground() != null) {
			view.getBackground().setAlpha(0);
		}
		anonymityDialog.setContentView(view);
		anonymityDialog.setCanceledOnTouchOutside(true);
		anonymityDialog.show();
	}

	/** 退出转载链接模式，恢复发帖界面 */
	private void PostDataClearLink() {
		// Leaves link mode. It empties and unlocks both text fields and shows the normal content
		// and images again. The phone row and its divider come back unless the clip config turns
		// the phone field off.
		isLink = false;
		etTitle.setText("");
		etDesc.setText("");
		etTitle.setEnabled(true);
		etDesc.setEnabled(true);
		etTitle.setVisibility(View.VISIBLE);
		ll_apa_link.setVisibility(View.GONE);
		ll_post_content.setVisibility(View.VISIBLE); // 样式改回
		apa_ll_images.setVisibility(View.VISIBLE);
		if (draft != null)
			draft.setItemLink(null);
		apa_tv_link.setText("转载链接");

		if (theClipConfig != null) {
				if (theClipConfig.getTel() != null && theClipConfig.getTel().getOff() == 1) {
					  addArticlePhone.setVisibility(View.GONE);
						findViewById(R.id.apa_v_anonymity_lin).setVisibility(View.GONE);
				} else {
					  addArticlePhone.setVisibility(View.VISIBLE);
						findViewById(R.id.apa_v_anonymity_lin).setVisibility(View.VISIBLE);
				}
		}else {
				addArticlePhone.setVisibility(View.VISIBLE);
				findViewById(R.id.apa_v_anonymity_lin).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Asks before leaving only when the title or body has text; images or a link alone do not
	 * trigger the prompt.
	 */
	private void btnBackOnClick() {
		if (StringUtils.isNotEmpty(etTitle.getText().toString()) || StringUtils.isNotEmpty(etDesc.getText().toString())){
			DialogUtils.showExitConfirm(getActivity(), view -> finish(), null);
		}else {
			finish();
		}
	}

	/**
	 * Builds the phone dialog. With no known phone, the code row shows and the display switch is
	 * off. Typing a number other than `tel` shows the code row. Confirming a changed number needs
	 * a server-checked SMS code, while confirming the same number only applies the switch choice.
	 */
	public void addPhoneOnClick(){
		if(addPhoneDialog == null){
			addPhoneDialog = new Dialog(getActivity(), R.style.normal_dialog);
		}
		View view = null;
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		view = inflater.inflate(R.layout.ux_dialog_post_article_edit_phone, null);
		View dpaep_tv_cancel = view.findViewById(R.id.dpaep_tv_cancel);
		View dpaep_tv_confirm = view.findViewById(R.id.dpaep_tv_confirm);
		TextView dpaep_tv_get_auth_code = (TextView) view.findViewById(R.id.dpaep_tv_get_auth_code);
		View dpaep_iv_close = view.findViewById(R.id.dpaep_iv_close);
		LinearLayout dpaep_ll_auth_code_lin = (LinearLayout) view.findViewById(R.id.dpaep_ll_auth_code_lin);
		EditText dpaep_ev_auth_code = (EditText) view.findViewById(R.id.dpaep_ev_auth_code);
		// 设置电话
		EditText dpaep_ev_phone = (EditText) view.findViewById(R.id.dpaep_ev_phone);
		CheckBox dpaep_switch_phone = (CheckBox) view.findViewById(R.id.dpaep_switch_phone);
		CheckBoxUtil.setTouchPadding(dpaep_switch_phone,10,10,10,10);
		// Counts down 60 seconds, updating once per second, and is started only after the server
		// accepts an SMS request.
		final SmsCodeTimer smsCodeTimer = new SmsCodeTimer(dpaep_tv_get_auth_code,60000,1000);
		if(StringUtils.isEmpty(tel)){ // 没有电话号码
			dpaep_ll_auth_code_lin.setVisibility(View.VISIBLE);
			dpaep_switch_phone.setChecked(false);
			useContact = 0;
		}else {
		        dpaep_ev_phone.setText(tel);
				dpaep_ll_auth_code_lin.setVisibility(View.GONE);
				dpaep_switch_phone.setChecked(useContact == 1);
		}
		dpaep_ev_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The code row stays hidden only while the field holds exactly the phone already
				// verified; clearing the field also turns the switch off and sets useContact to 0.
				if(!StringUtils.isEmpty(dpaep_ev_phone.getText().toString()) && dpaep_ev_phone.getText().toString().equals(tel)){
					dpaep_ll_auth_code_lin.setVisibility(View.GONE);
				}else {
					dpaep_ll_auth_code_lin.setVisibility(View.VISIBLE);
				}
				if(StringUtils.isEmpty(dpaep_ev_phone.getText().toString())){
					dpaep_switch_phone.setChecked(false);
					useContact = 0;
				}

			}
		});
		dpaep_iv_close.setOnClickListener(v -> dpaep_ev_phone.setText(""));
		// The button is disabled while the request runs. It is enabled again on failure, or by the
		// timer's onFinish after a success.
		dpaep_tv_get_auth_code.setOnClickListener(v -> {
      if (StringUtils.isEmpty(dpaep_ev_phone.getText().toString())){
        ToastUtils2.showToast(getActivity(),"请输入手机号");
        return;
      }
      dpaep_tv_get_auth_code.setClickable(false);
      new AsyncQuery<CommonResponseWrapper<String>>() {
        @Override
        public void query(AsyncQuery<CommonResponseWrapper<String>>.AsyncQueryResult result) throws HttpException, DataParserException {
          result.result = zhiyueModel.telSendSms(dpaep_ev_phone.getText().toString());
        }
      }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<String>>() {
        @Override
        public void handle(Exception error, CommonResponseWrapper<String> id, int queryId) {
          if (error == null && id != null) {
            if (id.getCode() == 0) {
              //发送成功 ，开始倒计时
              smsCodeTimer.start();
            }else {
              dpaep_tv_get_auth_code.setClickable(true);
            }
          }else {
            dpaep_tv_get_auth_code.setClickable(true);
          }
        }
				@Override
				public void onBegin() {

				}
      }).execute();

    });
		// The switch cannot stay on while the phone field is empty, because an empty number cannot
		// be shown.
		dpaep_switch_phone.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (StringUtils.isEmpty(dpaep_ev_phone.getText().toString())){
					dpaep_switch_phone.setChecked(false);
					useContact = 0;
					return;
			}
      useContact = isChecked ? 1 : 0;
    });
		dpaep_tv_cancel.setOnClickListener(v -> addPhoneDialog.dismiss());
		dpaep_tv_confirm.setOnClickListener(v -> {
      // The phone and code are read before the background query, and confirm is disabled until the
      // server answers, to prevent duplicate verifications.
      if (StringUtils.isNotEmpty(dpaep_ev_phone.getText().toString())&&!dpaep_ev_phone.getText().toString().equals(tel)) {
        String code = dpaep_ev_auth_code.getText().toString();
        String phone = dpaep_ev_phone.getText().toString();
        dpaep_tv_confirm.setClickable(false);
        new AsyncQuery<CommonResponseWrapper<String>>() {
          @Override
          public void query(AsyncQuery<CommonResponseWrapper<String>>.AsyncQueryResult result) throws HttpException, DataParserException {
            result.result = zhiyueModel.telVerifyCode(phone, code);
          }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<String>>() {
          @Override
          public void handle(Exception error, CommonResponseWrapper<String> id, int queryId) {
            if (error == null && id != null) {
              if (id.getCode() == 0) {
                //验证成功
                tel = phone;
                if (dpaep_switch_phone.isChecked()){
                    useContact = 1;
                    tvAddPhone.setText(tel);
                }else {
                  useContact = 0;
                  tvAddPhone.setText("不显示");
                }
                // After a successful check, the new phone is also saved to the user's contact on
                // the server; the save result is not used.
                updateContact(phone);
                addPhoneDialog.dismiss();
              } else {
                ToastUtils2.showToast(getActivity(), "验证码错误");
                dpaep_tv_confirm.setClickable(true);
              }
            } else {
              ToastUtils2.showToast(getActivity(), "验证码错误");
              dpaep_tv_confirm.setClickable(true);
            }
          }
					@Override
					public void onBegin() {

					}
        }).execute();
      }else {
        // The number was not changed (or is empty), so no verification is needed; only the display
        // choice is applied.
        if (dpaep_switch_phone.isChecked()){
          useContact = 1;
          tvAddPhone.setText(tel);
        }else {
          useContact = 0;
          tvAddPhone.setText("不显示");
        }
        addPhoneDialog.dismiss();
      }
    });
		addPhoneDialog.setContentView(view);
		addPhoneDialog.setCanceledOnTouchOutside(false);
		addPhoneDialog.show();
		// Sizes the dialog to the full screen width and the screen height minus the status bar.
		addPhoneDialog.getWindow().setLayout(DensityUtils.screenWidth,DensityUtils.screenHeight-ImmersionBar.getStatusBarHeight(getActivity()));
	}

	private void updateContact(String phone) {
		ContactSaver saver = new ContactSaver(zhiyueModel);
		saver.saveContact(null, null, phone, new ContactSaver.ContactCallback() {

			@Override
			public void onBegin() {
			}

			@Override
			public void onResult(Exception e, Contact result) {

			}
		});
	}

	/**
	 * Shows the seconds left on the code button; for example, 42000 ms remaining shows "42秒后重送".
	 * When it finishes, it sets a retry label and makes the button clickable again.
	 */
	public class SmsCodeTimer extends CountDownTimer {
		public TextView textView;
		public SmsCodeTimer(TextView textView,long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.textView = textView;
		}
		@Override
		public void onFinish() {
			if (textView != null){
				textView.setText("重新获取");
				textView.setTextColor(Color.parseColor("#333333"));
				textView.setClickable(true);
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (textView != null){
				textView.setTextColor(Color.parseColor("#999999"));
				textView.setText((millisUntilFinished / 1000) + "秒后重送");
			}
		}
	}

	/**
	 * Asks before clearing when the title or body has text. The input dialog is prefilled with the
	 * last clipboard URL, which is null if none was found.
	 */
	private void linkOnClick() {
		if (StringUtils.isNotEmpty(etTitle.getText().toString()) || StringUtils.isNotEmpty(etDesc.getText().toString())){
			DialogUtils.showClearConfirm(getActivity(), view -> linkDialog(clipboardContentUrl), null);
		}else {
			linkDialog(clipboardContentUrl);
		}
	}

	/**
	 * Only text that StringUtils.isUrl passes changes the form: the typed content is cleared
	 * first, then parsing starts.
	 */
	private void linkDialog(String defaultContent) {
		DialogUtils.showLinkInputDialog(getActivity(), defaultContent, (view, contents) -> {
      	if (StringUtils.isNotEmpty(contents)) {
        	if (StringUtils.isUrl(contents)) {
          	ReprintLinkClearData(); // 清空已填写的内容
          	resolveLink(contents); // 开始解析网页
        	} else {
          	notice("链接不符合规则，请重新输入");
        	}
      	}

    	}, null);
	}

	/**
	 * Enters link mode. It disables both text fields and hides the phone row, body and images.
	 * While the web block is visible, it adds 5dp of top padding to the link area.
	 */
	private void ReprintLinkClearData() {
		isLink = true;
		etTitle.setText("");
		etDesc.setText("");
		etTitle.setEnabled(false);
		etDesc.setEnabled(false);
		addArticlePhone.setVisibility(View.GONE);
		ll_apa_link.setVisibility(View.VISIBLE);
		if(apa_wv_content.getVisibility() == View.VISIBLE){
			 ll_apa_link.setPadding(0, DensityUtils.dipToPx(getActivity(), 5), 0, 0);
		}

		ll_post_content.setVisibility(View.GONE);
		apa_ll_images.setVisibility(View.GONE);
		apa_tv_link.setText("我要发帖");
		if (imagesUploadController != null) {
			imagesUploadController.setEnabled(false);
		}
	}

	/**
	 * cleanData runs first so values from an earlier event cannot carry over into this one.
	 */
	private void commitLinkClick() {
		cleanData();
		eiSourceBean.setbType("10000");
		eiSourceBean.setCe("reprinted");
		eventInfoBean.setS(eiSourceBean);
		eiDataBean.setClipId(clipId);
		eventInfoBean.setD(eiDataBean);
		eventInfoBean.setT("900005");
		Gson gson = new Gson();
		EventReporter reporter = new EventReporter();
		reporter.report("1", "10008", gson.toJson(eventInfoBean));
	}

	/**
	 * Page-view event with the same source fields as the link click, sent with different report
	 * arguments.
	 */
	private void commitPv() {
		cleanData();
		eiSourceBean.setbType("10000");
		eiSourceBean.setCe("postPage");
		eventInfoBean.setS(eiSourceBean);
		eiDataBean.setClipId(clipId);
		eventInfoBean.setD(eiDataBean);
		eventInfoBean.setT("900005");
		Gson gson = new Gson();
		EventReporter reporter = new EventReporter();
		reporter.report("2", "40011", gson.toJson(eventInfoBean));

	}

	/**
	 * The only event here that also sets a data status value.
	 */
	private void commtiUserClickNewpost() {
		cleanData();
		eiSourceBean.setbType("10000");
		eiSourceBean.setCe("post");
		eventInfoBean.setS(eiSourceBean);
		eiDataBean.setClipId(clipId);
		eiDataBean.setStatus("click");
		eventInfoBean.setD(eiDataBean);
		eventInfoBean.setT("900005");
		Gson gson = new Gson();
		EventReporter reporter = new EventReporter();
		reporter.report("1", "10008", gson.toJson(eventInfoBean));
	}

	/**
	 * Fills page, origin and position name instead of the bType used by the other events.
	 */
	private void commtiUserClickNewpostNew() {
		cleanData();
		eiSourceBean.setPage("editPost");
		eiSourceBean.setFrom("clipHome");
		eiSourceBean.setCe("pubPost");
		eiSourceBean.setPosName("发布");
		eventInfoBean.setS(eiSourceBean);
		eiDataBean.setClipId(clipId);
		eventInfoBean.setD(eiDataBean);
		eventInfoBean.setT("900033");
		Gson gson = new Gson();
		EventReporter reporter = new EventReporter();
		reporter.report("1", "10020", gson.toJson(eventInfoBean));

	}


	private EventInfoBean eventInfoBean;
	/**
	 * Replaces all three beans with new, empty objects. Every event builder calls it before
	 * setting fields, because the beans are shared fields.
	 */
	private void cleanData() {
		eiDataBean = null;
		eiDataBean = new EiDataBean();
		eiSourceBean = null;
		eiSourceBean = new EiSourceBean();
		eventInfoBean = null;
		eventInfoBean = new EventInfoBean();
	}

	private EiDataBean eiDataBean;
	private EiSourceBean eiSourceBean;

	/**
	 * Sends three click reports, then posts. For template 20 when hasImages() returns true,
	 * anonymous users go to login and invalid input stops; otherwise the tips dialog decides
	 * between posting directly and uploading first. All other cases go straight to doPost.
	 * clipMeta must not be null here.
	 */
	public void btnDoPost(View view) {
		commtiUserClickNewpost();
		commtiUserClickNewpostNew();
		btnOnReport("CLICK_WIDGET","SHQNG_R_1631690682059","post_button","BUTTON");
		if (clipMeta.getTemplate() == 20 && imagesUploadController.hasImages()) {
			// 没有登录时弹出登录界面
			if (zhiyueModel!=null&&zhiyueModel.getUser()!=null&&zhiyueModel.getUser().isAnonymous()) {
				VipLoginActivity.start(getActivity());
				return;
			}
			if (!checkVailid()) {
				return;
			}
			showDialogTips();
		} else {
			doPost();
		}
	}

	/**
	 * Builds the same page, channel and city maps as exposeOnReport, adds the widget type and
	 * name, and logs any exception instead of throwing it.
	 */
	public void btnOnReport(String action, String event_id, String name , String type) {
		try {
			Map<String, Object> poi_info = new HashMap<>();
			poi_info.put("page", "POST_MOMENT_PAGE");//页面名称
			Map<String, Object> channel_info = new HashMap<>();
			channel_info.put("channel_id", clipId);// 圈子id
			ClipMetaList appclips = zhiyueModel.getAppClips();
			if (appclips!=null){
				channel_info.put("channel_name", appclips.getClipName(clipId));// 圈子名称
			}
			poi_info.put("channel_info", channel_info);
			Map<String, Object> life_circle = new HashMap<>();// 生活圈
			life_circle.put("city_id", ZhiyueApplication.getInstance().getAppConfig().getCityId());// 城市ID
			poi_info.put("life_circle", life_circle);

			Map<String, Object> extra = new HashMap<>();
			Map<String, Object> contentInfo = new HashMap<>();
			contentInfo.put("widget_type", type);//区块类型
			contentInfo.put("widget_name", name);//区块名称
			extra.put("widget_info", contentInfo);

			Map<String, Object> event_info = new HashMap<>();
			event_info.put("event_id", event_id);
			ReportUtils.instance.report(action, poi_info, extra, event_info);
		} catch (Exception e) {
			Logger.e(TAG,"btnOnReport ReportUtils.report error ",e);
		}
	}

	/**
	 * Skipped for anonymous users and when the draft has an item id. Result 0 with a jsapi opens
	 * that URL. Any other result opens the jsapi with request code 8888 if present; otherwise it
	 * shows a message dialog whose confirm button finishes this activity.
	 */
	public void canContrib() {
		if (zhiyueModel.isUserAnonymous()) {
			return;
		}
		if (draft != null && StringUtils.isNotEmpty(draft.getItemId())) {
			return;
		}
		zhiyueModel.canContrib(this, clipId, new JsonResponseCallback() {
			@Override
			public void onResponse(HttpResponse response) throws IOException {
				super.onResponse(response);
				if (response.isSuccess()) {
					ActionMessage actionMessage = (ActionMessage) response.getData();
					if (actionMessage == null) {
						return;
					}
					String message = actionMessage.getMessage();
					String jsapi = actionMessage.getJsapi();
					if (actionMessage.getResult() == 0) {
						if (StringUtils.isNotEmpty(jsapi)) {
							Logger.w(TAG, "canContrib jsapi : " + jsapi);
							LinkNavigator.open(PostArticleActivity.this.getActivity(), new LinkBvo("url", jsapi));
						}
					} else if (StringUtils.isNotEmpty(jsapi)) {
						Logger.w(TAG, "canContrib jsapi : " + jsapi);
						LinkBvo linkBvo = new LinkBvo("url", jsapi);
						linkBvo.setRequestCode(8888);
						LinkNavigator.open(PostArticleActivity.this.getActivity(), linkBvo);
					} else if (StringUtils.isNotEmpty(message)) {
						DialogUtils.showMessageDialog(PostArticleActivity.this.getActivity(), PostArticleActivity.this.getLayoutInflater(),
								"提示", message, PostArticleActivity.this.getString(R.string.msg_ok), false, false,
								view -> finishOnConfirm(view));
					}
				}
			}

			private void finishOnConfirm(View view) {
				PostArticleActivity.this.finish();
			}

			@Override
			public Class parserResultBean() {
				return ActionMessage.class;
			}
		});
	}

	/**
	 * Compares the draft as first loaded (editDraft) with the current draft and returns true at
	 * the first difference. Both must be non-null; doPost makes sure of that. Anonymity is
	 * compared only when the link is missing on either side. Images count as changed if the count
	 * differs or any current path contains "/". For example, two images before and after, with one
	 * path "/a/b.jpg", returns true.
	 */
	public boolean checkIsEditPost() {
		if (!StringUtils.isEqual(editDraft.getTitle(),draft.getTitle())) {
			return true;
		}
		if (!StringUtils.isEqual(editDraft.getPostText(),draft.getPostText())) {
			return true;
		}
		//联系方式
		if (editDraft.getContact() == null &&  draft.getContact() != null) {
			return true;
		}
		if (editDraft.getContact() != null &&  draft.getContact() == null) {
			return true;
		}
		if (editDraft.getContact() != null &&  draft.getContact() != null) {
			if (!StringUtils.isEqual(editDraft.getContact().getName(),draft.getContact().getName())) {
				return true;
			}
			if (!StringUtils.isEqual(editDraft.getContact().getAddress(),draft.getContact().getAddress())) {
				return true;
			}
			if (!StringUtils.isEqual(editDraft.getContact().getPhone(),draft.getContact().getPhone())) {
				return true;
			}
		}
		//链接
		if (editDraft.getItemLink() == null &&  draft.getItemLink() != null) {
			return true;
		}
		if (editDraft.getItemLink() != null &&  draft.getItemLink() == null) {
			return true;
		}
		if (editDraft.getItemLink() != null &&  draft.getItemLink() != null) {
			if (!StringUtils.isEqual(editDraft.getItemLink().getLinkUrl(),draft.getItemLink().getLinkUrl())) {
				return true;
			}
		} else {
			//匿名
			if (editDraft.getIsAnonymity() != null &&  draft.getIsAnonymity() == null) {//有匿名到无匿名
				return true;
			}
		}
		//以下为图片逻辑
		if (editDraft.getImages() == null &&  draft.getImages() != null && draft.getImages().size() > 0) {
			return true;
		}
		if (editDraft.getImages() != null &&  draft.getImages() == null && editDraft.getImages().size() > 0) {
			return true;
		}
		if (editDraft.getImages() != null &&  draft.getImages() != null) {
			if (editDraft.getImages().size() != draft.getImages().size()) {
				return true;
			}
			if (editDraft.getImages().size() != 0 && draft.getImages().size() != 0) {
				for (ImageDraftImpl imageDraft : draft.getImages()) {
					if (imageDraft.getPath().contains("/")) {
						return true;
					}
				}
			}
		}
		return false;
	}

    /**
     * Shows the link popup only when the clipboard holds something StringUtils.isUrl accepts. The
     * popup is the screen width minus 60dp wide, 58dp high, and sits 4dp below the link label.
     * Confirming opens the link dialog prefilled and reports the click. Any exception is logged.
     */
    public void popClipboardUrl() {
        try {
            String url = StringUtils.getClipboardUrl(getActivity());
			Logger.d(TAG,"popClipboardUrl  url : "+url);
			if (StringUtils.isUrl(url)) {
				clipboardContentUrl = url;
				linkPop = new LinkPopup(getActivity(), url);
				linkPop.setOnConfirmListener(() -> {
					linkDialog(url);
					commitLinkClick();
				});
				linkPop.setAnimationStyle(R.style.imageFolderAnimator);
				int[] screenSize = DisplayUtils.getScreenSize(getActivity());
				linkPop.setWidth(screenSize[0]-DensityUtils.dipToPx(getActivity(),60));
				linkPop.setHeight(DensityUtils.dipToPx(getActivity(),58));
				linkPop.showAsDropDown(apa_tv_link,0,DensityUtils.dipToPx(getActivity(),4),Gravity.BOTTOM);
			}
        } catch (Exception e) {
        	Logger.e(TAG,"popClipboardUrl error ",e);
        }
    }

	/**
	 * Applies a database record on the main thread. Records with no title, content, images, link
	 * URL or contact name are ignored. For the others, the activity is marked as saved. Records
	 * whose uploadStat is "1" or "3" are only logged; any other value is written into the views.
	 */
	public static class PostInfoHandler extends Handler {
		public Activity activity;

		public PostInfoHandler(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case POST_DB_MESSAGE_CODE: // 获取DB数据成功
				ClipRecord postinfo = (ClipRecord) msg.obj;
				if (StringUtils.isEmpty(postinfo.title) && StringUtils.isEmpty(postinfo.content)
						&& StringUtils.isEmpty(postinfo.imageIds)
						&& StringUtils.isEmpty(postinfo.linkUrl) && StringUtils.isEmpty(postinfo.contactName)) {
					return;
				}
				((PostArticleActivity) activity).isSavedDB = true;
				((PostArticleActivity) activity).postinfo = postinfo;
				if (StringUtils.isEqual(postinfo.uploadStat, "1")) {
					Logger.d(TAG,"保存中");
				} else if (StringUtils.isEqual(postinfo.uploadStat, "3")) {
					Logger.d(TAG,"保存失败");
				} else {
					((PostArticleActivity) activity).recoverData();
				}
				break;
			}
		}
	}

	/**
	 * Copies the draft into a new ClipRecord: text, images as JSON, contact fields (hasContact is
	 * 1 or 0) and link fields. Empty strings are skipped. When a record was found earlier, the row
	 * for this clipId is deleted before saving. It runs on a worker thread from putPostToDB.
	 */
	public void putDBTouGaoDraft() {
		if (draft == null) {
			return;
		}
		ClipRecord postinfo = new ClipRecord();
		// Images are stored as a JSON string so that recoverData can read them back with
		// metaParser.parseImages.
		postinfo.content = draft.getPostText();
		postinfo.title = draft.getTitle();
		try {
			if(null != draft.getImages() && draft.getImages().size() > 0)
				postinfo.imageIds = JsonSerializer.toJson(draft.getImages());
		} catch (JsonFormaterException e) {
			e.printStackTrace();
		}

		if (null != draft.getContact()) {
			Contact contact = draft.getContact();
			if (StringUtils.isNotEmpty(contact.getName()))
				postinfo.contactName = contact.getName();
			if (StringUtils.isNotEmpty(contact.getAddress()))
				postinfo.contactAddr  = contact.getAddress();
			if (StringUtils.isNotEmpty(contact.getPhone()))
				postinfo.contactTel = contact.getPhone();
			postinfo.hasContact = 1;
		} else
			postinfo.hasContact = 0;
		if (null != draft.getItemLink()) {
			ItemLink link = draft.getItemLink();
			if (StringUtils.isNotEmpty(link.getLinkUrl()))
				postinfo.linkUrl = link.getLinkUrl();
			if (StringUtils.isNotEmpty(link.getLinkTitle()))
				postinfo.linkTitle = link.getLinkTitle();
			if (StringUtils.isNotEmpty(link.getLinkDesc()))
				postinfo.linkDesc = link.getLinkDesc();
			if (StringUtils.isNotEmpty(link.getLinkImg()))
				postinfo.linkImg = link.getLinkImg();
			postinfo.linkType = link.getLinkType();
		}
		postinfo.clipId = clipId;
		postinfo.userId = ZhiyueApplication.getInstance().getZhiyueModel().getUserId();
		postinfo.timeStamp = String.valueOf(System.currentTimeMillis());
		// A draft saved with the page is stamped uploadStat "0" (not sending, not failed), so
		// PostInfoHandler calls recoverData for it when the page is opened again.
		postinfo.uploadStat = String.valueOf(0);
		if (isSavedDB) {
			dbPostInfoManager.delete(postinfo.clipId);
			dbPostInfoManager.save(postinfo);

		} else {
			dbPostInfoManager.save(postinfo);

		}
	}

  /**
   * 检查是否是有效的数据
   */
	public boolean checkVailid() {
		// Checks the rules in a fixed order. The first failure shows a notice and returns false.
		// In link mode the text and image rules are skipped, but location, phone, identity and
		// topic are still checked. Passing also saves the chosen identity.
		String title = etTitle.getText().toString().trim();
		String content = etDesc.getText().toString().trim();
		if (!isLink&&StringUtils.isEmpty(title)&&titleMustSelect !=1) {
			notice("请填写标题");
			return false;
		}
		if (!isLink&&StringUtils.isEmpty(content)&&imagesUploadController.hasImages()&&descMustSelect != 1) {
			notice("请填写正文");
			return false;
		}
		// A positive config word count replaces the default title limit of 80; for example, with a
		// limit of 30, a 31-character title fails.
		if (theClipConfig!=null&&theClipConfig.getTitle()!=null&&theClipConfig.getTitle().getNumWords()>0){
			if (!isLink&&title.length()>theClipConfig.getTitle().getNumWords()){
				notice("标题长度不能大于"+theClipConfig.getTitle().getNumWords()+"个字");
				return false;
			}
		}else if (!isLink&&title.length()>80){
			notice("标题长度不能大于80个字");
			return false;
		}
		// Without a positive config limit, the body may be up to 10000 characters; a body of 10001
		// characters fails.
		if (theClipConfig!=null&&theClipConfig.getContent()!=null&&theClipConfig.getContent().getNumWords()>0){
			if (!isLink&&content.length()>theClipConfig.getContent().getNumWords()){
				notice("内容长度不能大于"+theClipConfig.getContent().getNumWords()+"个字");
				return false;
			}
		}else if (!isLink&&StringUtils.isNotEmpty(content)&&content.length()>10000){
			notice("内容长度不能大于1万字");
			return false;
		}
		if (!isLink&&photoMustSelect == 0 &&imagesUploadController.hasImages()){
			String mediaTypeStr = "照片/视频";
			if (mediaType == 1){
				mediaTypeStr = "照片";
			} else if (mediaType == 2){
				mediaTypeStr = "视频";
			}
			notice("请添加"+mediaTypeStr);
			return false;
		}
		if (addressMustSelect == 0 &&StringUtils.isEmpty(address)){
			notice("请添加位置");
			return false;
		}
		if (phoneMustSelect == 0 &&StringUtils.isEmpty(tel)){
			notice("请填写电话号码");
			return false;
		}
		if (identifyMustSelect == 0 && StringUtils.isEmpty(identifySelectItem)){
			notice("请选择身份");
			return false;
		}
		if (topicMustSelect==0 && StringUtils.isEmpty(subjectId)){
			notice("请选择话题");
			return false;
		}
		if (StringUtils.isNotEmpty(identifySelectItem)&&userSettings!=null) {
			userSettings.saveIdentifyItem(clipId, zhiyueModel.getUserId(),identifySelectItem);
		}
		return true;
	}

	/**
	 * Only warns; onCreate carries on even while a video draft upload is running.
	 */
	private void checkUpload() {
		if (VideoDraftUploadService.isUploading()) {
			ToastUtils2.showToast(this, "你的动作太快了，稍微等一下吧", Gravity.CENTER,0,0);
		}
	}

	/**
	 * Validates, rebuilds the draft from the views, then starts the user check. A draft opened for
	 * editing from article detail must differ from how it was loaded. isNeedLoging runs before the
	 * check so onResume can retry after login.
	 */
	public void doPost() {
		if (!checkVailid()) {
			return;
		}
		draft = getPostInfo();
		if (editDraft != null &&  editDraft.isFromArticleDetailEdit()) {//编辑草稿
			if (checkIsEditPost()) {
				isNeedLoging();
				getTougaoUserCheckController().check();
			} else {
				notice("未重新编辑过的文章不能重新发布");
			}
		} else {//非编辑草稿
			isNeedLoging();
			getTougaoUserCheckController().check();
		}
	}

	/**
	 * True only when the clip's jobHelper is 1. An empty clipId or an unknown clip gives false.
	 * zhiyueModel.getAppClips() must not be null.
	 */
	public boolean openJobHelper() {
		if (TextUtils.isEmpty(clipId)) {
			return false;
		}
		ClipMeta clip = zhiyueModel.getAppClips().getClip(clipId);
		if (clip == null){
			return false;
		}
		return clip.getJobHelper() == 1;
	}

	/**
	 * Queues the draft for upload through VideoDraftUploadService, after stopping that service and
	 * setting a new draft area manager. Two seconds later it unregisters and drops the status
	 * receiver so later resumes skip it, sets toPreview, finishes, and opens the preview.
	 */
	public void doPostA() {
		if (VideoDraftUploadService.isUploading()){
			ToastUtils2.showToast(this, "你的动作太快了，稍微等一下吧", Gravity.CENTER,0,0);
		}else {
			zhiyueModel.setDraftAreaManager(new DraftAreaManager());
			VideoDraftUploadService.stopUploadService(this);

			Intent intent = new Intent();
			intent.putExtra("postStr", "");
			intent.putExtra("targetId", "");
			intent.putExtra("clipId", clipId);
			intent.putExtra("type", "Article");
			intent.putExtra("lbs", lbs);
			intent.putExtra("locationType", 1);
			intent.putExtra("address", address);
			VideoDraftUploadService.enqueueUpload(this, draft, intent, true);
			mHandler.postDelayed(() -> {
				toPreview = true;
				if (uploadStatRegistered){
					unregisterReceiver(uploadStatReceiver);
					uploadStatRegistered = false;
				}
				uploadStatReceiver = null;
				setResult(RESULT_OK);
				finish();
				TougaoPreviewActivity.start(getActivity(), draft, clipId, dbUserId, 1, address, lbs, false);
			}, 2000);
		}
	}

	/**
	 * Writes the image list and the untrimmed title and body into the draft. The contact is built
	 * from `address` and, only when useContact is 1, `tel`. Anonymity is set to "1" only when the
	 * switch state equals 4; a value already in the draft is not cleared here. The selected
	 * identity, target clip and, if chosen, topic id are also set.
	 */
	private TougaoDraft getPostInfo() {
		String content = etDesc.getText().toString();
		String title = etTitle.getText().toString();
		if (null == draft)
			draft = new TougaoDraft();
		draft.setImages(imagesUploadController.getImages());
		draft.setTitle(title);
		draft.setPostText(content);
		if (isSavedDB)
			draft.setSavedDB(isSavedDB);
		String useName = address;
    String usePhone = useContact == 1 ?tel :"";
		Contact contact = new Contact(null, "", useName, usePhone);
		draft.setContact(contact);
		if (switchAnonymity.getState()==4){
			draft.setIsAnonymity("1");
		}
		draft.setIdentify(identifySelectItem);
		draft.setTarget(clipId);
		if (StringUtils.isNotEmpty(subjectId)){
			draft.setIssueId(subjectId);
		}
		return draft;
	}

	/**
	 * Each request first moves focus back to the body and keeps it visible in the scroll view. It
	 * then routes on the request code: image picker, location, topic search, or any code of 100
	 * and above to the user check. Any exception is logged instead of crashing the activity.
	 */
	@Override
	public void onActivityResult(int reqCode, int resCode, Intent data) {
		super.onActivityResult(reqCode, resCode, data);
		try {
			super.onActivityResult(reqCode, resCode, data);
			etDesc.setFocusable(true);
			etDesc.setFocusableInTouchMode(true);
			etDesc.requestFocus();
			TextLimitUtils.keepFocusVisible(scrollView, getApplicationContext(), true);
			if (reqCode == REQUEST_CODE_IMAGE_PICKER_FLAG) {
				imagesUploadController.handleResult(reqCode, resCode, data);
				imagesUploadController.refresh();
				if (draft == null) {
					draft = new TougaoDraft();
				}
				draft.setImages(imagesUploadController.getImages());
				// After an "upload first" choice, doPost runs again only when hasImages() returns
				// false and the picker returned either several items or a single image file. The
				// flag is cleared in every case.
				if (doPostAddImg){
					if (!imagesUploadController.hasImages()){
						ArrayList<String> selectItems = data.getStringArrayListExtra("selectItems");
						if (selectItems!=null&&selectItems.size()>1){
							doPost();
						}else if (selectItems!=null&&selectItems.size()==1){
							if (FileUtils2.isImageFile(selectItems.get(0))){
								doPost();
							}
						}
					}
					doPostAddImg = false;
				}
			} else if (reqCode == REQUEST_CODE_ADD_LOCATION) {
				if (data == null){
					return;
				}
				String mGetValues = data.getStringExtra("LOCATION_ADDRESS_INFO");
				if(StringUtils.isNotEmpty(mGetValues)) {
						LocationAddressInfoMeta locationAddressInfoMeta = null;
					try {
						locationAddressInfoMeta = JsonParser.fromJson(mGetValues, LocationAddressInfoMeta.class);
					} catch (Exception e) {
						Logger.e(TAG,"onActivityResult REQUEST_CODE_ADD_LOCATION error ",e);
					}
					if(locationAddressInfoMeta != null){
						address = locationAddressInfoMeta.getName();
						// Stored as "lng,lat"; for example, lng 120.1 and lat 30.2 give
						// "120.1,30.2".
						lbs = locationAddressInfoMeta.getLng() + "," + locationAddressInfoMeta.getLat();
						tvAddress.setText(address);
					}
				}
			} else if(reqCode == REQUEST_ACTIVITY_CODE_CHOOSE_SUBJECT){
				if (resCode == RESULT_OK){
					if (data != null){
						String subjectId = data.getStringExtra("RESULT_SEARCH_SUBJECT_ID");
						this.subjectId = subjectId;
						if (subjectMap != null){
							// Only topics among the listed chips are in subjectMap. A topic found
							// elsewhere still sets subjectId, but no chip is shown as selected.
							LinearLayout view = subjectMap.get(subjectId);
							if (view!= null){
								view.performClick();
							}
						}
					}

				}
			}else if (reqCode>=REQUESTCODE_TOUGAO_USER_CHECK){
				getTougaoUserCheckController().handleActivityResult(reqCode,resCode,data);
			}

		} catch (Exception e) {
			Logger.e(TAG,"onActivityResult error ",e);
		}
	}

	/**
	 * Parses the draft JSON from the intent and fills the views. An edit draft is parsed a second
	 * time so editDraft keeps the loaded values for checkIsEditPost. A draft with no title, text,
	 * images, link or contact drops editDraft and falls back to the database on a worker thread.
	 */
	private void loadFromData() {
		String draftStr = PublishActivityFactory.getDraftJson(getIntent());
		if(StringUtils.isNotEmpty(draftStr)){
			try {
				draft = metaParser.parseDraft(draftStr);
				if (draft != null) {
					if (draft.isFromArticleDetailEdit()) {
						editDraft = metaParser.parseDraft(draftStr);
					}
					if (StringUtils.isNotEmpty(draft.getTitle()))
						etTitle.setText(draft.getTitle());
					if (StringUtils.isNotEmpty(draft.getPostText())){
						// The body goes through MentionEditText so the draft's @-users are
						// restored with the text.
						List<AtUser> atUsers = draft.getAtUsers();
						((MentionEditText)etDesc).setText(draft.getPostText(),atUsers);

					}

					if (null != draft.getImages() && draft.getImages().size() > 0) {
						imagesUploadController.setImages(draft.getImages());
						imagesUploadController.refresh();
					}

					if (null != draft.getItemLink()) {
						ItemLink link = draft.getItemLink();
						linkBar.setLinkInfo(link.getLinkTitle(), link.getLinkUrl());
						linkBar.setLinkImage(link.getLinkImg());
						linkBar.setLinkType(link.getLinkType());
						rlLinkBar.setVisibility(View.VISIBLE);
					}

					if (null != draft.getContact()) {
						tel = draft.getContact().getPhone();
						tvAddPhone.setText(tel);
					}

					// Here any non-null anonymity value turns the switch on, unlike the restore
					// paths, which need exactly "1".
					if (null != draft.getIsAnonymity()) {
					  switchAnonymity.setState(true);
					}
					if (StringUtils.isEmpty(draft.getTitle()) && StringUtils.isEmpty(draft.getPostText())
							&& null == draft.getImages() && null == draft.getItemLink() && null == draft.getContact()) {
						editDraft = null;
						// 没有数据则去数据库读草稿
						Thread thread = new Thread(recoverRun);
						thread.start();
					}
				}
				// The tag id from the intent is also copied into the draft.
				if (PublishActivityFactory.hasTagId(getIntent())) {
		      tagId = PublishActivityFactory.getTagId(getIntent());
		      draft.setTagId(tagId);
		    }

			} catch (DataParserException e) {
				Logger.e(TAG,"loadFromIntent error ",e);
			}
		}
	}

	/**
	 * "Skip" posts right away. "Upload" starts the image upload flow and sets doPostAddImg, so the
	 * picker result in onActivityResult carries on posting.
	 */
	private void showDialogTips() {
		DialogUtils.showTwoButtonDialog(getActivity(), getActivity().getLayoutInflater(),
				"发布小贴士",
				"您的文章可上传视频或照片，优质的 视频和照片将会被更多人的看到",
				"跳过上传", "直接上传",false, view -> doPost(), view -> {
					imagesUploadController.uploadAll();
					doPostAddImg = true;
				});
	}

	/**
	 * The cell size comes from IMG_WIDTH and IMG_HEIGHT, so this must run after initView has set
	 * them. The clipId is the one known at that point.
	 */
	public void setupPostImgConotroller(ImageUploadController.ImageUploadListener listener) {
		imagesUploadController = new ImageUploadController(getActivity(), gvAddImg, MAX_IMG_COUNT, IMG_WIDTH, IMG_HEIGHT,
				DensityUtils.dipToPx(getActivity(), 100), REQUEST_CODE_IMAGE_PICKER_FLAG);
		imagesUploadController.setListener(listener);
		imagesUploadController.setClipId(clipId);
	}

	// 解析链接并填入标题
	private void resolveLink(String url) {
		// Shows a placeholder while the server parses the URL. A response that arrives after link
		// mode was left is ignored. On success, the bar is filled and a non-empty page title fills
		// and locks the title. On failure, a failure text is shown, the title is locked, and the
		// server message appears as a notice.
		rlLinkBar.setVisibility(View.VISIBLE);
		linkBar.setLinkInfo("链接解析中...", null);
		linkBar.setLinkImage(null);
		linkBar.setLinkUrl(url);
		zhiyueModel.resolveUrl(this, url, new JsonResponseCallback<ItemLink>() {
			@Override
			public void onResponse(HttpResponse response) throws IOException {
				super.onResponse(response);
				if (!isLink) {
					return;
				}
				if (null != response && response.isSuccess()) {
					if (null != response.getData() && response.getData() instanceof ItemLink) {
						ItemLink link = (ItemLink) response.getData();
						if (null != link) {
							linkBar.setLinkInfo(link.getLinkTitle(), link.getLinkUrl());
							linkBar.setLinkImage(link.getLinkImg());
							linkBar.setLinkType(link.getLinkType());
							if (StringUtils.isNotEmpty(link.getLinkTitle())) { // 解析成功, 自动填入标题
								etTitle.setText(link.getLinkTitle());
								etTitle.setEnabled(false);
							} else {
								etTitle.setText("");
								etTitle.setEnabled(true);
							}

							if (null == draft)
								draft = new TougaoDraft();
							draft.setItemLink(link);
						}
					}
				} else {
					linkBar.setLinkInfo("链接解析失败", null);
					etTitle.setText("链接解析失败");
					etTitle.setEnabled(false);
					if (null != response) {
						notice(response.getErrorMessage());
					}
				}
			}

			@Override
			public Class<ItemLink> parserResultBean() {
				return ItemLink.class;
			}
		});
	}

	private LinearLayout ll_post_content;


	/**
	 * Applies the clip's posting config. For most fields, `off` 0 shows the section with its hint
	 * and 1 hides it. A positive word count adds a length filter, and mustSelect is copied for
	 * checkVailid. Photo type 1 or 2 limits media to photos or videos. Topics load only when
	 * turned on, and identity chips only when items exist. Any exception is logged and the current
	 * defaults stay.
	 */
	private void initConfig() {
		try {
			Logger.d(TAG,"initConfig  clipId: "+ clipId);
			if (StringUtils.isEmpty(clipId)){
				Logger.w(TAG,"initConfig  clipId is null");
				return;
			}
			PostArticleConfigMeta postArticleConfigMeta = getZYModel().getPostArticleConfigMeta(NumberUtils.parseClipIdSafe(clipId));
			if (postArticleConfigMeta == null) {
				return;
			}
			showPhoneNumber = postArticleConfigMeta.getShowPhoneNumber();
			if(postArticleConfigMeta.getTopName()!= null){
				if(postArticleConfigMeta.getTopName().getOff() == 0){
					tvActivityTitle.setVisibility(View.VISIBLE);
					tvActivityTitle.setText(postArticleConfigMeta.getTopName().getCopyWriting());
				}else {
					tvActivityTitle.setVisibility(View.GONE);
				}
			}
			if (postArticleConfigMeta.getLink() != null) {
				if (postArticleConfigMeta.getLink().getOff() == 0) {
					apaLink.setVisibility(View.VISIBLE);
					openLink = true;
				}
			}
			if(postArticleConfigMeta.getTitle() != null){
				if(postArticleConfigMeta.getTitle().getOff() == 0){
					etTitle.setVisibility(View.VISIBLE);
					etTitle.setHint(postArticleConfigMeta.getTitle().getCopyWriting());
				}else {
					etTitle.setVisibility(View.GONE);
					findViewById(R.id.apa_v_post_title_lin).setVisibility(View.GONE);
				}
				if (postArticleConfigMeta.getTitle().getNumWords()>0){
					// setFilters replaces the EditText's current filters with this one length
					// limit.
					InputFilter[] filters = {new InputFilter.LengthFilter(postArticleConfigMeta.getTitle().getNumWords())};
					etTitle.setFilters(filters);
				}
				titleMustSelect = postArticleConfigMeta.getTitle().getMustSelect();
			}
			if(postArticleConfigMeta.getContent() != null){
				if(postArticleConfigMeta.getContent().getOff() == 0){
					etDesc.setHint(postArticleConfigMeta.getContent().getCopyWriting());
				}else {
					etDesc.setVisibility(View.GONE);
				}
				if (postArticleConfigMeta.getContent().getNumWords()>0){
					InputFilter[] filters = {new InputFilter.LengthFilter(postArticleConfigMeta.getContent().getNumWords())};
					etDesc.setFilters(filters);
				}
				descMustSelect = postArticleConfigMeta.getContent().getMustSelect();
			}

			if(postArticleConfigMeta.getPhoto() != null){
				if(postArticleConfigMeta.getPhoto().getOff() == 0){
					if(postArticleConfigMeta.getPhoto().getType() == 1){
						mediaType = 1;
					} else if(postArticleConfigMeta.getPhoto().getType() == 2){
						mediaType = 2;
					}
					imagesUploadController.setMediaType(mediaType);
					imagesUploadController.setPicCount(postArticleConfigMeta.getPhoto().getPicCounts());
				}else {
					apa_ll_images.setVisibility(View.GONE);
				}
				photoMustSelect = postArticleConfigMeta.getPhoto().getMustSelect();
			}

			if(postArticleConfigMeta.getPosition() != null){
				if(postArticleConfigMeta.getPosition().getOff() == 1){
					findViewById(R.id.apa_ll_add_lbs).setVisibility(View.GONE);
				}
				addressMustSelect = postArticleConfigMeta.getPosition().getMustSelect();
			}

			if(postArticleConfigMeta.getAnonymous() != null){
				if(postArticleConfigMeta.getAnonymous().getOff() == 1){
					lin_anonymity.setVisibility(View.GONE);
					findViewById(R.id.apa_v_add_lbs_lin).setVisibility(View.GONE);
				}else {
					lin_anonymity.setVisibility(View.VISIBLE);
					findViewById(R.id.apa_v_add_lbs_lin).setVisibility(View.VISIBLE);
				}
			}

			if(postArticleConfigMeta.getTel() != null){
				if(postArticleConfigMeta.getTel().getOff() == 1){
					  addArticlePhone.setVisibility(View.GONE);
						findViewById(R.id.apa_v_anonymity_lin).setVisibility(View.GONE);
				}
				phoneMustSelect = postArticleConfigMeta.getTel().getMustSelect();

			}

			if (postArticleConfigMeta.getTopic()!=null && postArticleConfigMeta.getTopic().getOff()==0){
				loadSubjectData();
				topicMustSelect = postArticleConfigMeta.getTopic().getMustSelect();
				showMoreTopic = postArticleConfigMeta.getTopic().getShowMoreTopic();
			}else {
				ll_apa_topic.setVisibility(View.GONE);
			}
			if (postArticleConfigMeta.getIdentify()!=null&&postArticleConfigMeta.getIdentify().getItems()!=null&&postArticleConfigMeta.getIdentify().getItems().size()>0){
				apa_v_identify_lin.setVisibility(View.VISIBLE);
				apa_ll_identify.setVisibility(View.VISIBLE);
				if (userSettings!=null) {
					identifySelectItem = userSettings.getIdentifyItem(clipId,zhiyueModel.getUserId());
				}
				initIdentifyView(postArticleConfigMeta.getIdentify().getItems());
				identifyMustSelect = postArticleConfigMeta.getIdentify().getMustSelect();
			}else {
				apa_v_identify_lin.setVisibility(View.GONE);
				apa_ll_identify.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Logger.e(TAG,"initConfig  error ",e);
		}
	}

	/**
	 * Reads the topic position from the clip config before any view exists; an empty clipId,
	 * missing config or missing topic entry gives 0.
	 */
	private int getTopicPosition() {
		if (StringUtils.isEmpty(clipId)){
			Logger.w(TAG,"initConfig  clipId is null");
			return 0;
		}
		ZhiyueModel zhiyueModel = getZYModel();
		PostArticleConfigMeta postArticleConfigMeta = zhiyueModel.getPostArticleConfigMeta(NumberUtils.parseClipId(clipId));
		if (postArticleConfigMeta == null) {
			return 0;
		}
		PostArticleConfigItmeMeta topic = postArticleConfigMeta.getTopic();
		return topic != null ? topic.getPosition() : 0;
	}

	/**
	 * Rebuilds every identity chip each time. The chip equal to identifySelectItem gets the
	 * selected style. Tapping a chip saves its label and rebuilds, so exactly one chip looks
	 * selected; for example, with ["A","B"], tapping B redraws both chips with B highlighted.
	 */
	private void initIdentifyView(List<String> items) {
		try {
			if (items==null||items.size()==0){
				return;
			}
			apa_ll_identify_items.removeAllViews();
			for (String item:items) {
				View  view =  getLayoutInflater().inflate(R.layout.layout_post_article_identify_item, null);
				TextView itemView = (TextView) view.findViewById(R.id.lpaii_tv_name);
				itemView.setText(item);
				if (item.equals(identifySelectItem)){
					itemView.setTextColor(Color.parseColor("#FFFFFF"));
					itemView.setBackgroundResource(R.drawable.shape_btn_1283ff_r13);
				}else {
					itemView.setTextColor(Color.parseColor("#666666"));
					itemView.setBackgroundResource(R.drawable.shape_btn_f6f7f8_r13);
				}
				itemView.setOnClickListener(v -> {
          identifySelectItem = item;
          initIdentifyView(items);
        });
				apa_ll_identify_items.addView(view);
			}
		}catch (Exception e){
			Logger.e(TAG,"initIdentifyView error ",e);
		}

	}

	/**
	 * Fetches the video rules in the background. A non-empty list marks the image controller as
	 * loaded and replaces the sticky VideoRuleListBean event for later subscribers. A parse error
	 * leaves both result and error null, so the callback does nothing.
	 */
	private void getVideoRuleDefineList() {
		new AsyncQuery<List<VideoRuleDefineBean>>() {

			@Override
			public void query(AsyncQuery<List<VideoRuleDefineBean>>.AsyncQueryResult result) throws Exception {
				try {
					result.result = zhiyueModel.getVideoRuleDefineList("");
				} catch (HttpException e) {
					result.error = e;
					e.printStackTrace();
				} catch (DataParserException e) {
					e.printStackTrace();
				}
			}
		}.setCallback(new AsyncQuery.QueryCallback<List<VideoRuleDefineBean>>() {

			@Override
			public void handle(Exception error, List<VideoRuleDefineBean> result, int queryId) {
				if (error == null && result != null) {
					if (result.size() > 0) {
						if (imagesUploadController != null) {
							imagesUploadController.setVideoRuleLoaded(true);
						}
						EventBus.getDefault().removeStickyEvent(VideoRuleListBean.class);
						EventBus.getDefault().postSticky(new VideoRuleListBean(result));
					}
				}
			}

			@Override
			public void onBegin() {

			}
		}).execute();
	}

	/**
	 * Requests the first 20 "hot" subjects for this clip. The callback does nothing once the
	 * activity is finishing, and hides the topic section on error or an empty result.
	 */
	private void loadSubjectData() {
		new AsyncQuery<TopicAttentionMain>() {

			@Override
			public void query(AsyncQuery<TopicAttentionMain>.AsyncQueryResult result) {
				try {
					TopicAttentionMain topicByCity = ZhiyueApplication.getInstance().getZhiyueModel().subjectList("hot", 0, 20, clipId);
					result.result = topicByCity;
				} catch (HttpException e) {
					result.error = e;
					e.printStackTrace();
				} catch (DataParserException e) {
					e.printStackTrace();
				}

			}
		}.setCallback(new AsyncQuery.QueryCallback<TopicAttentionMain>() {

			@Override
			public void handle(Exception error, TopicAttentionMain result, int queryId) {
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}

				if (error != null || result == null) {
					ll_apa_topic.setVisibility(View.GONE);
				} else {
					List<TopicListBean> items = result.getItems();
					initSubjectView(items);
				}
			}

			@Override
			public void onBegin() {

			}
		}).execute();
	}


	/**
	 * Adds chips for at most the first 10 topics; for example, 15 topics give 10 chips.
	 * getSubjectView fills subjectMap, which decides whether the section shows. showMoreTopic
	 * equal to 1 hides the "more" entry and its arrow.
	 */
	private void initSubjectView(List<TopicListBean> items) {
		if (items != null && items.size() > 0) {
			int size = items.size();
			if (subjectMap != null){
				subjectMap.clear();
			}else {
				subjectMap = new HashMap<>(size);
			}
			for (int i = 0; i < size; i++) {
				TopicListBean topic = items.get(i);
				if (i < 10) {
					View subjectView = getSubjectView(topic, true);
					apa_clv_topics.addView(subjectView);
				} else {
					break;
				}
			}
			if (subjectMap!= null && subjectMap.size() > 0) {
				ll_apa_topic.setVisibility(View.VISIBLE);
			} else {
				ll_apa_topic.setVisibility(View.GONE);
				fl_post_topic_selected.setVisibility(View.GONE);
			}
			tv_apa_topic_more.setOnClickListener(v -> SubjectSearchActivity.startForResult(getActivity(),clipId, REQUEST_ACTIVITY_CODE_CHOOSE_SUBJECT));
			fl_post_topic_selected.setOnClickListener(v -> SubjectSearchActivity.startForResult(getActivity(),clipId, REQUEST_ACTIVITY_CODE_CHOOSE_SUBJECT));
		}else {
			ll_apa_topic.setVisibility(View.GONE);
		}
		if (showMoreTopic == 1){
			tv_apa_topic_more.setVisibility(View.GONE);
			iv_apa_topic_more_arrow.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds one topic chip. A list chip (isAddClick true) is registered in subjectMap; tapping it
	 * stores subjectId and shows a copy in the selected area. That copy is not registered, and
	 * tapping it opens the topic search.
	 */
	private View getSubjectView(final TopicListBean topicListBean, final boolean isAddClick) {
		View view = getActivity().getLayoutInflater().inflate(R.layout.ux_layout_post_article_subject_label, null);
		LinearLayout ll_fain_subject_container = (LinearLayout) view.findViewById(R.id.ll_fain_subject_container);
		TextView textSubjectTitle = (TextView) view.findViewById(R.id.tv_fain_subject_title);
		ImageView iv_fain_subject_icon = (ImageView) view.findViewById(R.id.iv_fain_subject_icon);
		ll_fain_subject_container.setVisibility(View.VISIBLE);
		textSubjectTitle.setText(topicListBean.getTitle());
		ll_fain_subject_container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isAddClick){
					subjectId = topicListBean.getSubjectId();
					fl_post_topic_selected.setVisibility(View.VISIBLE);
					fl_post_topic_selected.removeAllViews();
					fl_post_topic_selected.addView(getSubjectView(topicListBean, false));
				}else {
					SubjectSearchActivity.startForResult(getActivity(),clipId, REQUEST_ACTIVITY_CODE_CHOOSE_SUBJECT);
				}

			}
		});
		if (StringUtils.isNotEmpty(topicListBean.getTypeIconId())) {
			ImageLoader instance = ImageLoader.getInstance();
			instance.display(topicListBean.getTypeIconId(), iv_fain_subject_icon);
			iv_fain_subject_icon.setVisibility(View.VISIBLE);
		} else {
			iv_fain_subject_icon.setVisibility(View.GONE);
		}
		if (isAddClick) {
			subjectMap.put(topicListBean.getSubjectId(), ll_fain_subject_container);
		}
		return view;
	}

	/**
	 * Only marks doPostIsNeedLogin for an anonymous user. A missing model or user does nothing,
	 * and any exception is logged.
	 */
	private void isNeedLoging() {
		try {
			if (zhiyueModel == null || zhiyueModel.getUser() == null) {
				return;
			} else if (zhiyueModel.getUser().isAnonymous()) {
				doPostIsNeedLogin = true;
			}
		} catch (Exception e) {
			Logger.e(TAG,"isNeedLoging error ",e);
		}
	}

	/**
	 * 获取user_check对象
	 */
	public UserCheckController getTougaoUserCheckController() {
		// Created once and reused, so its request code and callback stay the same across posts. On
		// success it stops if an upload is running or the network is down. Otherwise it copies the
		// @-user ids and either queues the upload (job helper clips) or finishes and opens the
		// preview with the @-users attached.
		if (tougaoUserCheckController == null) {
			tougaoUserCheckController = new UserCheckController(getActivity(), REQUESTCODE_TOUGAO_USER_CHECK, new UserCheckController.CheckCallback() {
				@Override
				public void onSuccess() {
						if (VideoDraftUploadService.isUploading()) {
								ToastUtils2.showToast(PostArticleActivity.this, "你的动作太快了，稍微等一下吧", Gravity.CENTER, 0,0);
								return;
						}
						if (!ZhiyueApplication.getInstance().getSystemManager().isNetworkAvailable()) {
								notice(R.string.error_network_disable);
								return;
						}else {
							draft.setAtUserIds(((MentionEditText)etDesc).getAtUserIds());
							if (openJobHelper()) {
									doPostA();
							}else {
									setResult(RESULT_OK);
									finish();
									draft.setAtUsers(((MentionEditText)etDesc).getAtUsers());
									TougaoPreviewActivity.start(getActivity(), draft, clipId, dbUserId, 1, address, lbs,true);
							}
						}
				}

				@Override
				public void onFailed() {

				}
			},clipId);
		}
		return tougaoUserCheckController;
	}

}
