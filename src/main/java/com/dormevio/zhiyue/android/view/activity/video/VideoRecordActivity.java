/*
 * Runs a full-screen camera screen where the user takes a photo or records a video of up to about
 * 60 seconds, previews it, and returns its file path to the calling activity. Startup prepares the
 * short-video recorder on the GL preview surface, then builds the capture button layout; its
 * listeners drive the recorder, and the recorder answers through this class's record-state, save
 * and focus callbacks. The fields opt and savePath carry the pending result between those
 * callbacks: confirm returns savePath with RESULT_OK, cancel clears it. An optional theme-scene
 * button hands off to FtVideoClip, whose listener returns a finished clip's path the same way.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioFormat;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.VideoRuleDefineBean;
import com.dormevio.zhiyue.android.qncamera.camera.CaptureLayout;
import com.dormevio.zhiyue.android.qncamera.view.FocusIndicator;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.google.gson.Gson;
import com.pili.pldroid.player.widget.PLVideoView;
import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLFaceBeautySetting;
import com.qiniu.pili.droid.shortvideo.PLFocusListener;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.wellatro.yac.ftvideoclip.FtVideoClip;
import com.wellatro.yac.ftvideoclip.listener.VideoClipListener;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Stack;

import com.bumptech.glide.signature.ObjectKey;
import capture.CaptureListener;
import capture.CaptureTypeListener;
import cn.dorvavia.R;
import config.RecordSettings;
import config.StorageConfig;
import app.live.model.VideoRuleListBean;
import hardware.DeviceProbe;
import videoclip.BackgroundMusicManager;
import videoclip.VideoClipReporter;

/**
 * Implements the recorder's state, save and focus listener interfaces so that recorder,
 * concatenation and manual-focus callbacks all arrive on this activity.
 */
public class VideoRecordActivity extends ZhiyueSlideActivity implements PLRecordStateListener, PLVideoSaveListener, PLFocusListener {
    private static final String TAG = "VideoRecordActivity";
    public static final String AUDIO_CHANNEL_NUM = "AudioChannelNum";
    public static final String ENCODING_BITRATE_LEVEL = "EncodingBitrateLevel";
    public static final String ENCODING_SIZE_LEVEL = "EncodingSizeLevel";
    public static final String PREVIEW_SIZE_LEVEL = "PreviewSizeLevel";
    public static final String PREVIEW_SIZE_RATIO = "PreviewSizeRatio";
    public static final String ENCODING_MODE = "EncodingMode";
    public static final String DRAFT = "draft";

    /**
     * Surface the recorder draws the live camera preview onto; it is passed to prepare() and is
     * hidden once a recorded video plays back.
     */
    private GLSurfaceView preview;
    private ImageView imagePreview;
    private ImageView ivBack;
    private PLVideoView videoView;
    private View mSwitchCameraBtn;
    private PLCameraSetting mCameraSetting;
    private PLMicrophoneSetting mMicrophoneSetting;
    private PLVideoEncodeSetting mVideoEncodeSetting;
    private PLAudioEncodeSetting mAudioEncodeSetting;
    private PLRecordSetting mRecordSetting;
    private PLFaceBeautySetting mFaceBeautySetting;

    // 界面录制的大小及相关控件大小
    private int layout_width;
    private int layout_height;
    private int button_size;
    private int btnGap;
    private LinearLayout lin_left;

    private GestureDetector mGestureDetector;
    private FocusIndicator mFocusIndicator;
    private TextView mSpeedTextView;

    private PLShortVideoRecorder mShortVideoRecorder;
    /**
     * Local mirror of the flash state; each onClickSwitchFlash flips it and pushes the new value
     * to the recorder.
     */
    private boolean mFlashEnabled;

    /**
     * Top-left position for the focus indicator, computed on a tap so the indicator is centred on
     * the touch point, and applied later in onManualFocusStart.
     */
    private int mFocusIndicatorX;
    private int mFocusIndicatorY;

    /**
     * Values stored in opt to tell confirm, cancel and state restore whether the pending result is
     * a photo or a video.
     */
    public static final String OPT_PHOTO = "take_photo";
    public static final String OPT_VIDEO = "take_video";

    private boolean mIsEditVideo = false;
    /**
     * Assigned from RecordSettings in onCreateImpl before initVideoRecord, which reads it for both
     * the maximum duration and the recorder's speed.
     */
    private double mRecordSpeed = 1.0f;
    /**
     * Running totals of recorded length: each finished section pushes the previous top plus its
     * own length, so the top is always the total so far; onSectionDecreased pops it.
     */
    private Stack<Long> mDurationRecordStack = new Stack<>();

    private TextView tvTip;
    private CaptureLayout mCaptureLayout;

    /**
     * Empty until a photo is taken or a recording ends; it is saved and restored with the instance
     * state.
     */
    private String opt = "";
    /**
     * Path of the pending result; set by showCapturedFrame or onSaveVideoSuccess, cleared by
     * cancel. An empty value makes confirm and cancel do nothing.
     */
    private String savePath = "";
    /**
     * Button mode passed to the capture layout; reset() maps 259 to the tap-or-hold tip, 257 to
     * tap only and 258 to hold only. Overridden by the "btnFeature" intent extra.
     */
    private int btnFeature = 259;
    /**
     * Read from the intent; the theme button shows only when this is true and rules exist, and
     * showLeftBtn then records that it should reappear after controls are hidden.
     */
    private boolean isShowThemeShoot = false;
    private boolean showLeftBtn = false;
    private int iconLeft = 0;
    private int iconRight = 0;

    /**
     * Builds msg from the names of the unavailable devices, e.g. only the microphone missing gives
     * "麦克风". If any is missing, it shows a dialog whose confirm button opens this app's system
     * details settings page, and returns false; the other button does nothing. Returns true
     * without a dialog when both are available.
     */
    public static boolean hasPermission(Activity activity) {
        String msg = "";
        if (!DeviceProbe.isCameraAvailable()) {
            msg += "相机";
        }
        if (!DeviceProbe.isMicrophoneAvailable()) {
            msg += "麦克风";
        }
        if (!TextUtils.isEmpty(msg)) {
            DialogUtils.showConfirmDialog(activity, LayoutInflater.from(activity), "申请权限", "该功能需要获取" + msg + "权限，请在应用权限中开启",
                    "去开启", view -> {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    },
                    view -> {
                    });
            return false;
        }
        return true;
    }

    /**
     * Output paths built in onCreateImpl from the video directory plus the current time in ms, so
     * each launch writes new files; RECORD_FILE_PATH must be set before initVideoRecord hands it
     * to the recorder.
     */
    public String RECORD_FILE_PATH;
    public String CAPTURED_FRAME_FILE_PATH;

    /**
     * Kept as a field so the video clip listener's onCancel can reuse the same cancel logic.
     */
    private CaptureTypeListener mCaptureTypeListener;
    /**
     * Theme rules taken from a sticky EventBus event; stays null when no such event was posted.
     */
    private List<VideoRuleDefineBean> mVideoRuleDefineBeanList;

    /**
     * Order matters here: the output paths and the recorder exist before initVideoRecord prepares
     * it, the speed is set before it is read, and reset() runs after initCaptureLayout because it
     * uses mCaptureLayout and btnFeature. initVideoClip creates the listener the theme button
     * click uses later.
     */
    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        // Android requires window features to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_record);

        btnFeature = getIntent().getIntExtra("btnFeature", 259);
        isShowThemeShoot = getIntent().getBooleanExtra("isShowThemeShoot", false);

        String dirAl = StorageConfig.VIDEO_DIR;
        RECORD_FILE_PATH = dirAl + System.currentTimeMillis() + "record.mp4";
        CAPTURED_FRAME_FILE_PATH = dirAl + System.currentTimeMillis() + "captured_frame.jpg";

        ivBack = findViewById(R.id.avr_iv_back);
        ivBack.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        imagePreview = findViewById(R.id.imageView);
        videoView = findViewById(R.id.videoView);
        preview = findViewById(io.rong.imkit.R.id.preview);
        mSwitchCameraBtn = findViewById(R.id.switch_camera);
        mFocusIndicator = findViewById(R.id.focus_indicator);

        tvTip = findViewById(R.id.tv_tip);
        lin_left = findViewById(R.id.lin_left);

        mShortVideoRecorder = new PLShortVideoRecorder();
        mShortVideoRecorder.setRecordStateListener(this);
        mShortVideoRecorder.setFocusListener(this);

        mRecordSpeed = RecordSettings.RECORD_SPEED_ARRAY[2];
        initVideoRecord();
        initCaptureLayout();
        reset();

        // 录像剪辑
        initVideoClip();
    }

    /**
     * Releases the recorder and stops any playback of the recorded video when the activity goes
     * away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mShortVideoRecorder != null) {
            mShortVideoRecorder.destroy();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    /**
     * Pauses the camera recorder and the playback, and tells the capture layout to stop any
     * capture in progress.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mShortVideoRecorder != null) {
            mShortVideoRecorder.pause();
        }
        videoView.pause();
        if (mCaptureLayout != null) {
            mCaptureLayout.stopCapture();
        }
    }

    /**
     * Any exception while resuming the recorder or playback is logged and swallowed, so the screen
     * stays open.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (mShortVideoRecorder != null) {
                mShortVideoRecorder.resume();
            }
            videoView.start();
        } catch (Exception e) {
            Logger.errorWithException(TAG, "onResume error ", e);
        }
    }

    /**
     * Saves the pending result type and path so onRestoreInstanceState can show the result again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	outState.putString("opt", opt);
    	outState.putString("savePath", savePath);
        super.onSaveInstanceState(outState);
    }

    /**
     * With both a type and a path saved, it shows the video (looping, camera preview hidden one
     * second later) or the photo and puts the capture layout straight into its confirm state. With
     * either missing it calls resetCaptureLayout, which ends any open section and deletes all
     * sections.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            opt = savedInstanceState.getString("opt");
            savePath = savedInstanceState.getString("savePath");
            if (!TextUtils.isEmpty(opt) && !TextUtils.isEmpty(savePath)) {
                if (OPT_VIDEO.equals(opt)) {
                    videoView.setVisibility(View.VISIBLE);
                    imagePreview.setVisibility(View.GONE);
                    videoView.setVideoPath(savePath);
                    videoView.setLooping(true);
                    videoView.setDisplayAspectRatio(1);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            preview.setVisibility(View.GONE);
                        }
                    }, 1000);
                    videoView.start();
                } else if (OPT_PHOTO.equals(opt)) {
                    videoView.setVisibility(View.GONE);
                    imagePreview.setVisibility(View.VISIBLE);
                    imagePreview.setImageURI(Uri.parse(savePath));
                    // Glide keys its cache on the signature, so a new timestamp each time forces
                    // the file at the same path to be reloaded instead of a cached image.
                    RequestBuilder<Drawable> apply = Glide.with(this)
                        .load(savePath)
                        .signature(new ObjectKey(System.currentTimeMillis()));
                    apply.into(imagePreview);
                }
                tvTip.setText("");
                mCaptureLayout.setEnabled(true);
                mCaptureLayout.showConfirmState();
            } else {
                resetCaptureLayout();
            }
        }
    }

    /**
     * Sets the 60 000 ms capture duration, positions the theme button container for the current
     * orientation, loads the theme rules, and installs the capture and confirm/cancel listeners.
     */
    private void initCaptureLayout() {
        mCaptureLayout = findViewById(R.id.capture_layout);
        mCaptureLayout.setDuration(60 * 1000);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        button_size = DensityUtils.dp2px(getActivity(), 60);
        btnGap = DensityUtils.dp2px(getActivity(), 68);

        // 1 is Configuration.ORIENTATION_PORTRAIT. In portrait the area is screen-wide and its
        // height is button + 2×(button/8) + 60dp; e.g. at density 3, 180 + 2×22 + 180 = 404 px.
        // The 130dp-tall container sits at the bottom with a left margin of width/7.
        if (getResources().getConfiguration().orientation == 1) {
            layout_width = metrics.widthPixels;
            layout_height = button_size + (button_size / 8) * 2 + DensityUtils.dp2px(getActivity(), 60);
            RelativeLayout.LayoutParams linearParams =
                new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(getActivity(), 130));
            linearParams.setMargins(layout_width / 7, 0, 0, 0);
            linearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            lin_left.setLayoutParams(linearParams);
        } else {
            layout_height = metrics.heightPixels;
            layout_width = button_size + (button_size / 8) * 2 + DensityUtils.dp2px(getActivity(), 60);
            RelativeLayout.LayoutParams linearParams =
                new RelativeLayout.LayoutParams(
                    DensityUtils.dp2px(getActivity(), 130), RelativeLayout.LayoutParams.WRAP_CONTENT);
            linearParams.setMargins(0, 0, 0, layout_height / 7);
            linearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            linearParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            lin_left.setLayoutParams(linearParams);
        }

        // getStickyEvent reads the sticky event without removing it.
        VideoRuleListBean videoRuleListBean = EventBus.getDefault().getStickyEvent(VideoRuleListBean.class);
        if (videoRuleListBean != null) {
            mVideoRuleDefineBeanList = videoRuleListBean.getRules();
        }

        mCaptureLayout.setIconSrc(iconLeft, iconRight);
        // Shown only when the caller asked for the theme option and at least one rule exists;
        // otherwise INVISIBLE, which keeps its space in the layout.
        if (isShowThemeShoot && mVideoRuleDefineBeanList != null && mVideoRuleDefineBeanList.size() > 0) {
            showLeftBtn = true;
            lin_left.setVisibility(View.VISIBLE);
            lin_left.setOnClickListener(v -> {
                // 主题场景点击
                FtVideoClip.getINSTANCE().setSceneActionListener(VideoClipReporter.sceneAction);
                FtVideoClip.getINSTANCE().chooseScene(VideoRecordActivity.this, mVideoClipListener);

                {
                    // 上报主题跳转点击
                    EiSourceBean eiSourceBean = new EiSourceBean();
                    eiSourceBean.setPage("takePhoto");
                    eiSourceBean.setCe("themeBt");
                    VideoClipReporter.sendSceneEvent("1", eiSourceBean, new EiDataBean());
                }
            });
        } else {
            lin_left.setVisibility(View.INVISIBLE);
        }

        mCaptureLayout.setButtonFeatures(btnFeature);
        mCaptureLayout.setCaptureLisenter(new CaptureListener() {
            // startTime is assigned in takePictures and when a section begins; finishSection reads
            // it to work out the length of a video section.
            long startTime;
            // True while a section is open; it stops a second beginSection and makes finishSection
            // a no-op when no section is open, e.g. after recordShort cleared it.
            boolean sectionBegan;

            // A null frame or an IOException restores the controls that takePictures disabled
            // and hid.
            private void saveCapturedFrame(PLVideoFrame frame) {
                if (frame == null) {
                    restoreAfterCaptureFailure();
                    return;
                }
                try {
                    File file = new File(CAPTURED_FRAME_FILE_PATH);
                    if (file.exists()) {
                        file.delete();
                    }
                    FileOutputStream fos = new FileOutputStream(CAPTURED_FRAME_FILE_PATH);
                    Bitmap bmp = frame.toBitmap();
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();

                    runOnUiThread(() -> showCapturedFrame());
                } catch (IOException e) {
                    e.printStackTrace();
                    restoreAfterCaptureFailure();
                }
            }

            // Shows the failure notice and restores the back, switch-camera and theme controls,
            // the tip text and the enabled state, all on the UI thread.
            private void restoreAfterCaptureFailure() {
                runOnUiThread(() -> {
                    notice("拍照失败");
                    ivBack.setVisibility(View.VISIBLE);
                    mSwitchCameraBtn.setVisibility(View.VISIBLE);
                    lin_left.setVisibility(showLeftBtn ? View.VISIBLE : View.INVISIBLE);
                    reset();
                    mCaptureLayout.setEnabled(true);
                });
            }

            // Displays the saved frame, records its path as the pending result so confirm can
            // return it, and re-enables the layout so it can show the confirm/cancel state.
            private void showCapturedFrame() {
                imagePreview.setVisibility(View.VISIBLE);
                imagePreview.setImageURI(Uri.parse(CAPTURED_FRAME_FILE_PATH));
                RequestBuilder<Drawable> apply = Glide.with(VideoRecordActivity.this)
                    .load(CAPTURED_FRAME_FILE_PATH)
                    .signature(new ObjectKey(System.currentTimeMillis()));
                apply.into(imagePreview);

                savePath = CAPTURED_FRAME_FILE_PATH;
                mCaptureLayout.setEnabled(true);
                mCaptureLayout.startConfirmAnimation();
            }

            // Example: with 5000 ms on the stack, a section started at time 10000 and ended at
            // 14000 pushes 9000. endSection closes it, and concatSections joins all sections into
            // RECORD_FILE_PATH, reporting back through onSaveVideoSuccess or onSaveVideoFailed.
            private void finishSection() {
                if (sectionBegan) {
                    notice("保存中...");
                    // 第一次结束前一段视频长度就是当前的视频总长度，之后的要加上一次的减去当前相机的计时
                    long totalRecordDuration = System.currentTimeMillis() - startTime +
                        ((mDurationRecordStack.isEmpty()) ? 0 : mDurationRecordStack.peek());
                    mDurationRecordStack.push(totalRecordDuration);
                    mShortVideoRecorder.endSection();
                    sectionBegan = false;

                    // 合并视频段
                    mShortVideoRecorder.concatSections(VideoRecordActivity.this);
                }
            }

            // Disables the layout and hides the controls until saveCapturedFrame either shows the
            // frame or restores them; the frame arrives through captureFrame's callback.
            @Override
            public void takePictures() {
                ivBack.setVisibility(View.GONE);
                tvTip.setText("");
                mCaptureLayout.setEnabled(false);
                opt = OPT_PHOTO;
                mSwitchCameraBtn.setVisibility(View.INVISIBLE);
                lin_left.setVisibility(View.INVISIBLE);
                startTime = System.currentTimeMillis();
                mShortVideoRecorder.captureFrame(frame -> saveCapturedFrame(frame));
            }

            // Clears the section flag so the next press can begin a new section;
            // resetCaptureLayout ends and deletes the short recording.
            @Override
            public void recordShort(long time) {
                Logger.debug(TAG, "recordShort  time : " + time);
                notice("录制时间过短");
                sectionBegan = false;
                resetCaptureLayout();
            }

            // When a section is already open or beginSection returns false, it shows a notice and
            // leaves sectionBegan and startTime unchanged; the controls stay hidden in that case.
            @Override
            public void recordStart() {
                Logger.debug(TAG, "recordStart");
                ivBack.setVisibility(View.GONE);
                mSwitchCameraBtn.setVisibility(View.INVISIBLE);
                lin_left.setVisibility(View.INVISIBLE);
                tvTip.setText("可录制" + (60) + "秒视频");
                Logger.debug(TAG, "recordStart   mSectionBegan : " + sectionBegan);
                if (sectionBegan || !mShortVideoRecorder.beginSection()) {
                    notice("无法开始视频段录制");
                    return;
                }
                sectionBegan = true;
                startTime = System.currentTimeMillis();
            }

            // Disables the layout until a save callback re-enables it; finishSection is posted to
            // the layout's message queue rather than run inside this callback.
            @Override
            public void recordEnd(long time) {
                Logger.debug(TAG, "recordEnd  time : " + time);
                ivBack.setVisibility(View.GONE);
                opt = OPT_VIDEO;
                tvTip.setText("");
                mCaptureLayout.setEnabled(false);
                mCaptureLayout.postDelayed(() -> finishSection(), 0);
            }

            @Override
            public void recordZoom(float zoom) {
            }
        });

        // confirm returns savePath under the "path" extra with RESULT_OK for both photos and
        // videos; with an empty path it only logs and keeps the screen open.
        mCaptureTypeListener = new CaptureTypeListener() {
            @Override
            public void confirm() {
                if (TextUtils.isEmpty(savePath)) {
                    Logger.error(TAG, "shoot confirm error, video path is empty！");
                    return;
                }
                if (OPT_PHOTO.equals(opt)) {
                    setResult(RESULT_OK, new Intent().putExtra("path", savePath));
                    finish();
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("path", savePath));
                    finish();
                }
            }

            // Does nothing when nothing is pending. For a video it stops playback and deletes all
            // recorder sections; for a photo it hides the image. It then restores the controls and
            // empties savePath; opt keeps its old value.
            @Override
            public void cancel() {
            	if (TextUtils.isEmpty(savePath)) {
            		return;
				}
                if (OPT_VIDEO.equals(opt)) {
                    preview.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    videoView.stopPlayback();
                    mShortVideoRecorder.deleteAllSections();
                } else {
                    preview.setVisibility(View.VISIBLE);
                    imagePreview.setVisibility(View.GONE);
                }
                reset();
                ivBack.setVisibility(View.VISIBLE);
                mSwitchCameraBtn.setVisibility(View.VISIBLE);
                if (showLeftBtn) {
                    lin_left.setVisibility(View.VISIBLE);
                } else {
                    lin_left.setVisibility(View.INVISIBLE);
                }
				savePath = "";
            }
        };
        mCaptureLayout.setTypeLisenter(mCaptureTypeListener);
    }

    /**
     * Builds every recorder setting before prepare(), which binds them to the preview surface;
     * setRecordSpeed is applied after prepare. The camera is the back one, audio is mono when the
     * configured channel count is 1 and stereo otherwise, and video is hardware-encoded at 25 fps.
     */
    private void initVideoRecord() {
        mCameraSetting = new PLCameraSetting();
        PLCameraSetting.CAMERA_FACING_ID cameraFacingId = chooseCameraFacingId();
        mCameraSetting.setCameraId(cameraFacingId);
        mCameraSetting.setCameraPreviewSizeRatio(RecordSettings.PREVIEW_SIZE_RATIO_ARRAY[1]);
        mCameraSetting.setCameraPreviewSizeLevel(RecordSettings.PREVIEW_SIZE_LEVEL_ARRAY[3]);

        mMicrophoneSetting = new PLMicrophoneSetting();
        mMicrophoneSetting.setChannelConfig(RecordSettings.AUDIO_CHANNEL_NUM_ARRAY[0] == 1 ?
            AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);
        mVideoEncodeSetting = new PLVideoEncodeSetting(this);
        mVideoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3);
        mVideoEncodeSetting.setEncodingBitrate(RecordSettings.ENCODING_BITRATE_ARRAY[5]);
        mVideoEncodeSetting.setHWCodecEnabled(true);
        mVideoEncodeSetting.setEncodingFps(25);

        mAudioEncodeSetting = new PLAudioEncodeSetting();
        mAudioEncodeSetting.setHWCodecEnabled(true);
        mAudioEncodeSetting.setChannels(RecordSettings.AUDIO_CHANNEL_NUM_ARRAY[0]);
        mRecordSetting = new PLRecordSetting();
        // 设置最大录制时长，单位是 ms
        // 倍速后，时长会发生变化，所以时长要进行变化
        mRecordSetting.setMaxRecordDuration((long) (60.0f * 1000 * mRecordSpeed));
        mRecordSetting.setVideoCacheDir(StorageConfig.VIDEO_DIR);
        mRecordSetting.setVideoFilepath(RECORD_FILE_PATH);
        mFaceBeautySetting = new PLFaceBeautySetting(1.0f, 0.5f, 0.5f);
        mShortVideoRecorder.prepare(preview, mCameraSetting, mMicrophoneSetting, mVideoEncodeSetting, mAudioEncodeSetting, mFaceBeautySetting, mRecordSetting);
        mShortVideoRecorder.setRecordSpeed(mRecordSpeed);

        // On a tap, the indicator's top-left is set half its size up and left of the touch point
        // so it centres there, and the recorder is asked to focus at that point using the
        // indicator's size.
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mFocusIndicatorX = (int) e.getX() - mFocusIndicator.getWidth() / 2;
                mFocusIndicatorY = (int) e.getY() - mFocusIndicator.getHeight() / 2;
                mShortVideoRecorder.manualFocus(mFocusIndicator.getWidth(), mFocusIndicator.getHeight(), (int) e.getX(), (int) e.getY());
                return false;
            }
        });

        // Returning true consumes every touch on the preview so the gesture detector receives
        // whole gesture sequences.
        preview.setOnTouchListener((v, event) -> {
            mGestureDetector.onTouchEvent(event);
            return true;
        });
    }

    /**
     * Called when the recorder has finished preparing; it registers the focus listener again and
     * enables the capture layout on the UI thread.
     */
    @Override
    public void onReady() {
        Logger.debug(TAG, "onReady");
        if (mShortVideoRecorder != null) {
            // 录制准备工作已就绪，可以开始录制
            mShortVideoRecorder.setFocusListener(this);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCaptureLayout.setEnabled(true);
            }
        });

    }

    /**
     * Recorder errors are only logged; the UI is not changed.
     */
    @Override
    public void onError(int errorCode) {
        Logger.debug(TAG, "onError  code : " + errorCode);
    }

    /**
     * Resets the focus indicator because the old focus point no longer applies to the other
     * camera.
     */
    public void onClickSwitchCamera(View v) {
        if (mShortVideoRecorder != null) {
            mShortVideoRecorder.switchCamera();
        }
        mFocusIndicator.resetFocus();
    }

    /**
     * The flag flips even when no recorder exists, in which case nothing is sent.
     */
    public void onClickSwitchFlash(View v) {
        mFlashEnabled = !mFlashEnabled;
        if (mShortVideoRecorder != null) {
            mShortVideoRecorder.setFlashEnabled(mFlashEnabled);
        }
    }

    /**
     * The back key cancels the screen with RESULT_CANCELED, like the back icon.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(RESULT_CANCELED);
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSectionIncreased(long incDuration, long totalDuration, int sectionCount) {
    }

    /**
     * Removes the top running total when a section is dropped, but only while at least one section
     * remains.
     */
    @Override
    public void onSectionDecreased(long decDuration, long totalDuration, int sectionCount) {
        if (sectionCount > 0) {
            mDurationRecordStack.pop();
        }
    }

    @Override
    public void onSectionRecording(long incDuration, long totalDuration, int sectionCount) {
        Logger.debug(TAG, "sectionDurationMs: " + incDuration
                +"; videoDurationMs: " +totalDuration
                + "; sectionCount: " + sectionCount);
    }

    /**
     * Puts the capture layout back to its initial state and sets the tip for the button mode; a
     * btnFeature other than 257, 258 or 259 leaves the tip text unchanged.
     */
    public void reset() {
        mCaptureLayout.resetState();
        if (btnFeature == 259) {
            tvTip.setText("轻触拍照，长按录像");
        } else if (btnFeature == 257) {
            tvTip.setText("轻触拍照");
        } else if (btnFeature == 258) {
            tvTip.setText("长按录像");
        }
    }

    /**
     * Ends any open section, restores the hidden controls and tip, and deletes all recorded
     * sections.
     */
    public void resetCaptureLayout() {
        ivBack.setVisibility(View.VISIBLE);
        mShortVideoRecorder.endSection();
        tvTip.setText("");
        mSwitchCameraBtn.setVisibility(View.VISIBLE);
        if (showLeftBtn) {
            lin_left.setVisibility(View.VISIBLE);
        } else {
            lin_left.setVisibility(View.INVISIBLE);
        }
        reset();
        mShortVideoRecorder.deleteAllSections();
    }

    /**
     * Each overload first checks the camera and microphone; when either is missing, hasPermission
     * shows its dialog and nothing is launched. Extras left out fall back to 259 and false in
     * onCreateImpl.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
    	if (!hasPermission(activity)) {
    		return;
		}
        Intent intent = new Intent(activity, VideoRecordActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, int requestCode, boolean isShowThemeShoot) {
    	if (!hasPermission(activity)) {
    		return;
		}
        Intent intent = new Intent(activity, VideoRecordActivity.class);
        intent.putExtra("isShowThemeShoot", isShowThemeShoot);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Here the first int is btnFeature and the second is the request code, the reverse of what the
     * two-argument form might suggest.
     */
    public static void startActivityForResult(Activity activity, int btnFeature, int requestCode) {
    	if (!hasPermission(activity)) {
    		return;
		}
        Intent intent = new Intent(activity, VideoRecordActivity.class);
        intent.putExtra("btnFeature", btnFeature);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, int btnFeature, int requestCode, boolean isShowThemeShoot) {
    	if (!hasPermission(activity)) {
    		return;
		}
    	Intent intent = new Intent(activity, VideoRecordActivity.class);
    	intent.putExtra("btnFeature", btnFeature);
    	intent.putExtra("isShowThemeShoot", isShowThemeShoot);
    	activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the capture layout's progress indicator once the recorder reports that recording has
     * started.
     */
    @Override
    public void onRecordStarted() {
        Logger.info(TAG, "onRecordStarted record start time: " + System.currentTimeMillis());
        mCaptureLayout.startRecordProgress();
    }

    @Override
    public void onRecordStopped() {
        Logger.info(TAG, "onRecordStopped record Stop time: " + System.currentTimeMillis());
    }

    @Override
    public void onRecordCompleted() {
    }

    /**
     * Result of concatSections. On the UI thread it records the path, loops the video, and one
     * second later hides the camera preview and shows the confirm state. Any exception is logged.
     */
    @Override
    public void onSaveVideoSuccess(String filePath) {
        runOnUiThread(() -> {
            try {
                savePath = filePath;
                videoView.setVideoPath(filePath);
                videoView.setLooping(true);
                videoView.setDisplayAspectRatio(1);
                videoView.setVisibility(View.VISIBLE);
                videoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        preview.setVisibility(View.GONE);
                        mCaptureLayout.setEnabled(true);
                        mCaptureLayout.startConfirmAnimation();
                    }
                }, 1000);
                videoView.start();
            } catch (Exception e) {
                Logger.errorWithException(TAG, "onSaveVideoSuccess error ", e);
            }
        });
    }

    /**
     * Shows the message for the error code, then re-enables the layout and resets it so the user
     * can try again.
     */
    @Override
    public void onSaveVideoFailed(int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoErrorMessages.showError(VideoRecordActivity.this, errorCode);
                mCaptureLayout.setEnabled(true);
                reset();
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {
        reset();
    }

    @Override
    public void onProgressUpdate(float percentage) {
    }

    /**
     * When true, moves the indicator to the coordinates stored on tap; the cast assumes its parent
     * is a FrameLayout. When false, it clears the indicator.
     */
    @Override
    public void onManualFocusStart(boolean b) {
        if (b) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFocusIndicator.getLayoutParams();
            layoutParams.leftMargin = mFocusIndicatorX;
            layoutParams.topMargin = mFocusIndicatorY;
            mFocusIndicator.setLayoutParams(layoutParams);
            mFocusIndicator.showFocusing();
        } else {
            mFocusIndicator.resetFocus();
        }
    }

    /**
     * Shows the focused or failed state according to the result.
     */
    @Override
    public void onManualFocusStop(boolean b) {
        if (b) {
            mFocusIndicator.showFocused();
        } else {
            mFocusIndicator.showFocusFailed();
        }
    }

    @Override
    public void onManualFocusCancel() {
        mFocusIndicator.resetFocus();
    }

    @Override
    public void onAutoFocusStart() {

    }

    @Override
    public void onAutoFocusStop() {

    }

    @Override
    public void onDurationTooShort() {
        Logger.info(TAG, "onDurationTooShort 该视频段太短了");
    }

    /**
     * Always selects the back camera.
     */
    private PLCameraSetting.CAMERA_FACING_ID chooseCameraFacingId() {
        return PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
    }

    /**
     * Created in initVideoClip and handed to FtVideoClip when the theme button is clicked.
     */
    private VideoClipListener mVideoClipListener;

    /**
     * Audio download and refresh are delegated to BackgroundMusicManager, and cancel reuses the
     * capture cancel. On completion an existing file brings this activity back to the top, which
     * clears activities above it, returns the file's path with RESULT_OK and finishes. Theme
     * refresh sends the rules to the theme action as JSON, returning early when there are no rules
     * or no theme action, and logs any exception.
     */
    private void initVideoClip() {
        //视频剪辑初始化
        mVideoClipListener = new VideoClipListener() {
            //音乐数据下载
            @Override
            public void onAudioDataDownload(String audioId) {
                Logger.info("video-clip", String.format("invoke download audio, audioId: %s.", audioId));
                BackgroundMusicManager.getInstance().downloadAudio(audioId);
            }

            //音乐数据加载更多
            @Override
            public void onAudioDataLoadMore() {
                Logger.debug("video-clip", "audio data load more.");
            }

            //音乐数据刷新
            @Override
            public void onAudioDataRefresh() {
                Logger.debug("video-clip", "audio data refresh.");
                BackgroundMusicManager.getInstance().fetchAudioList();
            }

            //视频动作取消
            @Override
            public void onCancel() {
                Logger.debug("video-clip", "shoot or clip cancel.");
                mCaptureTypeListener.cancel();
            }

            //视频动作完成
            @Override
            public void onComplete(File file, Bitmap bitmap) {
                Logger.info("video-clip", String.format("clip complete, filepath: %s.", file.getAbsolutePath()));

                if(file.exists() == false){
                    Logger.info("video-clip", "file handled is not exist!!!");
                    return;
                }

                startActivity(new Intent(VideoRecordActivity.this, VideoRecordActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                setResult(Activity.RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
                finish();
            }

            //视频动作失败
            @Override
            public void onFail() {
                Logger.debug("video-clip", "shoot or clip fail.");
            }

            //主题数据加载更多
            @Override
            public void onThemeDataLoadMore() {
                Logger.debug("video-clip", "theme data load more.");
                if (FtVideoClip.getINSTANCE().getThemeAction() == null) {
                    Logger.info("video-clip", "ThemeAction is null!!!");
                    return;
                }
                FtVideoClip.getINSTANCE().getThemeAction().addThemeData(null);
            }

            //主题数据刷新
            @Override
            public void onThemeDataRefresh() {
                Logger.debug("video-clip", "theme data refresh.");
                try {
                    if (null == mVideoRuleDefineBeanList || mVideoRuleDefineBeanList.size() <= 0) {
                        return;
                    }

                    //刷新主题数据
                    if (FtVideoClip.getINSTANCE().getThemeAction() == null) {
                        Logger.info("video-clip", "ThemeAction is null!!!");
                        return;
                    }
                    Gson gson = new Gson();
                    FtVideoClip.getINSTANCE().getThemeAction().setThemeData(gson.toJson(mVideoRuleDefineBeanList));
                } catch (Exception e){
                    Logger.errorWithException(TAG, "onThemeDataRefresh error ", e);
                }
            }
        };
    }

    /**
     * Only forwards to the superclass; no result is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
