/*
 * Lets the user pick a time range of a video on a bottom panel and export that range as a new
 * file. initData opens the video, reads its duration and calls initEditVideo, which builds a
 * horizontally scrolling thumbnail strip (filled by a background extraction thread through
 * mUIHandler) under a RangeSeekBar that spans at most maxTrim milliseconds. The selection is kept
 * in leftProgress and rightProgress as absolute milliseconds: the bar's values plus scrollPos,
 * which comes from how far the strip has scrolled. A position line animates across the selection
 * while a 500 ms poll loops playback back to its start. The OK button trims that range and reports
 * through OnTrimBottomOperateListener; initData must run before the panel is shown, and removeSelf
 * tears it all down.
 */
package com.wellatro.yac.ftvideoclip.videoedit.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoPlayerListener;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.wellatro.yac.ftvideoclip.R;
import com.wellatro.yac.ftvideoclip.videoedit.adapter.VideoEditAdapter;
import com.wellatro.yac.ftvideoclip.videoedit.listener.OnTrimBottomOperateListener;
import com.wellatro.yac.ftvideoclip.videoedit.model.VideoEditInfo;
import com.wellatro.yac.ftvideoclip.videoedit.util.EditSpacingItemDecoration;
import com.wellatro.yac.ftvideoclip.videoedit.util.ExtractFrameWorkThread;
import com.wellatro.yac.ftvideoclip.videoedit.util.PictureUtils;
import com.wellatro.yac.ftvideoclip.videoedit.util.Utils;

import java.io.File;
import java.lang.ref.WeakReference;

public class TrimBottomView extends BaseBottomView {

    private static final long MAX_CUT_DURATION = 60 * 1000L;    // 视频章节的最大裁剪时间，单位：毫秒
    private static final long MIN_CUT_DURATION = 3 * 1000L;          // 视频章节的最小裁剪时间，单位：毫秒
    /**
     * Number of thumbnail slots that fit across the visible strip width; it also sets the frame
     * count and the slot width.
     */
    private static final int MAX_COUNT_RANGE = 10;

    private TextView tvDuration;
    private ImageView btnOk, btnClose;
    private LinearLayout seekBarLayout;
    private ImageView positionIcon;
    /**
     * 编辑区域 可滑动
     */
    private RecyclerView mRecyclerView;
    /**
     * 裁剪区域
     */
    private RangeSeekBar seekBar;

    private PLShortVideoEditor shortVideoEditor;
    //裁剪的开始与结束时间
    private long leftProgress,rightProgress;
    //裁剪的最大时间 与 最小时间
    private long maxTrim = MAX_CUT_DURATION;
    private long minTrim = MIN_CUT_DURATION;

    /**
     * Used to turn strip scroll pixels into scrollPos; it differs from averagePxMs when the video
     * is longer than maxTrim, because the strip is then wider than the bar.
     */
    private float averageMsPx;//每px所占用的ms毫秒
    /**
     * Used only to place the position line over the bar, whose full width mMaxWidth spans the
     * initial selection.
     */
    private float averagePxMs;//每毫秒所占的px
    private String OutPutFileDirPath;
    private ExtractFrameWorkThread mExtractFrameWorkThread;
    private int mMaxWidth;
    private long duration;
    private ValueAnimator animator;//移动动画
    private PLShortVideoTrimmer mShortVideoTrimmer;
    private OnTrimBottomOperateListener operateListener;
    private String path;
    private VideoEditAdapter videoEditAdapter;
    private int mScaledTouchSlop;
    private PLMediaFile mediaFile;
    /**
     * Millisecond offset of the bar's left edge into the video, derived from the strip's scroll;
     * zero when the strip is at rest.
     */
    private long scrollPos = 0;
    /**
     * Scroll distance at the last update that was actually applied, so that sub-slop movements are
     * ignored.
     */
    private int lastScrollX;

    public TrimBottomView(@NonNull Context context) {
        this(context, null);
    }

    public TrimBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrimBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void init() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_trim_bottom, this);

        initView();
    }

    @Override
    public void addedToShow() {
        startPositionAnim();
    }

    @Override
    public boolean isPlayerNeedZoom() {
        return false;
    }

    /**
     * Given to the frame extraction thread, so thumbnail results are delivered on the main thread.
     */
    private final MainHandler mUIHandler = new MainHandler((Activity) mContext);

    public class MainHandler extends Handler {

        private final WeakReference<Activity> mActivity;

        public MainHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = mActivity.get();
            if (activity != null) {
                // A what of 0 carries one extracted frame as a VideoEditInfo, which is appended to
                // the strip; the message is dropped once the Activity has been collected.
                if (msg.what == 0) {
                    if (videoEditAdapter != null) {
                        VideoEditInfo info = (VideoEditInfo)msg.obj;
                        videoEditAdapter.addItemVideoInfo(info);
                    }
                }
            }
        }
    }

    private void initView() {
        tvDuration = (TextView) findViewById(R.id.ave_tv_duration);
        seekBarLayout = (LinearLayout) findViewById(R.id.id_seekBarLayout);
        positionIcon = (ImageView) findViewById(R.id.positionIcon);
        mRecyclerView = findViewById(R.id.id_rv_id);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Slot width: the screen width less 70 dp (the 35 dp inset used by the item decoration, on
        // each side), divided into 10 slots. For example, a 1080 px screen at density 3 gives
        // (1080 − 210) / 10 = 87 px.
        int extractW = (Utils.getScreenSize(mContext).x - Utils.dip2px(mContext, 70)) / MAX_COUNT_RANGE;
        videoEditAdapter = new VideoEditAdapter(mContext, extractW);
        mRecyclerView.setAdapter(videoEditAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        btnOk = (ImageView) findViewById(R.id.btn_ok);
        btnClose = (ImageView) findViewById(R.id.btn_close);

        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(operateListener != null) {
                    operateListener.onTrimClose();
                }
            }
        });


        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selections shorter than 3000 ms are refused with a toast and nothing is trimmed.
                if (rightProgress - leftProgress < 3 * 1000L) {
                    Toast.makeText(mContext,"不能少于3s",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(operateListener != null) {
                    // The trim runs only when a listener is set. Its result is forwarded to the
                    // listener, and onTrimStart fires right after the trim is started, not after
                    // it ends.
                    mShortVideoTrimmer.trim(leftProgress, rightProgress, PLShortVideoTrimmer.TRIM_MODE.ACCURATE, new PLVideoSaveListener() {
                        @Override
                        public void onSaveVideoSuccess(String s) {
                            if(operateListener != null) {
                                operateListener.onSaveVideoSuccess(s);
                            }
                        }

                        @Override
                        public void onSaveVideoFailed(int errorCode) {
                            if(operateListener != null) {
                                operateListener.onSaveVideoFailed(errorCode);
                            }
                        }

                        @Override
                        public void onSaveVideoCanceled() {

                        }

                        @Override
                        public void onProgressUpdate(float v) {

                        }
                    });

                    operateListener.onTrimStart();
                }
            }
        });

    }

    /**
     * Must be called before the panel is shown. If the file is missing, it asks the listener to
     * close and returns before the strip and bar are built.
     */
    public void initData(PLShortVideoEditor seek, String path, String TriimerDir, long maxDuration, long minDuration) {
        shortVideoEditor = seek;
        this.path = path;
        maxTrim = maxDuration;
        minTrim = minDuration;

        // 裁剪视频
        mShortVideoTrimmer = new PLShortVideoTrimmer(mContext, this.path, TriimerDir);

        File file = new File(this.path);
        if (!file.exists()) {
            Toast.makeText(mContext, "视频文件不存在", Toast.LENGTH_LONG).show();
            if(operateListener != null) {
                operateListener.onTrimClose();
            }
            return;
        }

        mediaFile = new PLMediaFile(this.path);
        duration = mediaFile.getDurationMs();
        mMaxWidth = Utils.getScreenSize(mContext).x - Utils.dip2px(mContext, 70);

        mScaledTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        // Restarts the position line whenever playback completes.
        shortVideoEditor.setVideoPlayerListener(mPlayerListener);
        initEditVideo();
    }

    private PLVideoPlayerListener mPlayerListener = new PLVideoPlayerListener() {
        @Override
        public void onCompletion() {
            startPositionAnim();
        }
    };

    @Override
    public void removeSelf() {
        super.removeSelf();
        destroy();
    }

    private final RangeSeekBar.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {

        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
            // The bar reports positions relative to its own window, so scrollPos is added to get
            // absolute times. The new start is applied to playback only on ACTION_UP, while
            // dragging just updates the label.
            leftProgress = minValue + scrollPos;
            rightProgress = maxValue + scrollPos;
            updateTime(leftProgress, rightProgress);

            switch (action) {
                // 按下时隐藏位置线
                case MotionEvent.ACTION_DOWN:
                    positionIcon.setVisibility(INVISIBLE);
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                // 离开屏幕的时候播放区域视频
                case MotionEvent.ACTION_UP:
                    shortVideoEditor.seekTo((int) leftProgress);
                    startPositionAnim();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Shows the selection length rounded to whole seconds. For example, 12600 ms gives 12.6, which
     * rounds to 13 and is shown as 13000 ms.
     */
    public void updateTime(long leftProgress, long rightProgress) {
        long time = Math.round((rightProgress - leftProgress) / 1000.0);
        time = time * 1000;
        String timeText = "选择视频时长" + Utils.formatTime(time);
        tvDuration.setText(timeText);
    }

    /**
     * Loops playback inside the selection: once the player reaches rightProgress, it jumps back to
     * leftProgress and the line restarts.
     */
    public void videoProgressUpdate() {
        long position = shortVideoEditor.getCurrentPosition();
        if (position >= rightProgress) {
            shortVideoEditor.seekTo((int) leftProgress);
            startPositionAnim();
        }
    }

    private Handler handler = new Handler();
    /**
     * Polls the playback position every 500 ms until startPositionAnim or destroy removes it.
     */
    private Runnable run = new Runnable() {

        @Override
        public void run() {
            videoProgressUpdate();
            handler.postDelayed(run, 500);
        }
    };

    /**
     * Stops the trimmer, animation, extraction thread and both handlers, so no queued frame
     * message or poll runs after teardown. It then deletes the thumbnail folder. Any exception is
     * printed rather than thrown.
     */
    public void destroy() {
        try {
            if(mShortVideoTrimmer != null) {
                mShortVideoTrimmer.cancelTrim();
                mShortVideoTrimmer.destroy();
            }

            if (animator != null) {
                animator.cancel();
            }

            if(mediaFile != null) {
                mediaFile.release();
            }

            if(mRecyclerView != null) {
                mRecyclerView.removeOnScrollListener(mOnScrollListener);
            }

            if (mExtractFrameWorkThread != null) {
                mExtractFrameWorkThread.stopExtract();
            }

            mUIHandler.removeCallbacksAndMessages(null);

            handler.removeCallbacksAndMessages(null);

            if(!TextUtils.isEmpty(OutPutFileDirPath)) {
                PictureUtils.deleteFile(new File(OutPutFileDirPath));
            }
            operateListener = null;
            mShortVideoTrimmer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final RecyclerView.OnScrollListener mOnScrollListener  = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int scrollX = getScrollXDistance();
            // Movements smaller than the touch slop, measured from the last applied scroll, are
            // ignored, so that tiny scrolls don't cause a seek.
            if (Math.abs(lastScrollX - scrollX) < mScaledTouchSlop) {
                return;
            }

            // At rest the first cell sits 35 dp in from the left, so the scroll distance is -35
            // dp. In that case the offset is zero.
            if (scrollX == -Utils.dip2px(mContext, 35)) {
                scrollPos = 0;
            } else {
                // Example: with 35 dp = 105 px, scrollX = 395 px and averageMsPx = 60, the offset
                // is (105 + 395) × 60 = 30000 ms.
                scrollPos = (long) (averageMsPx * (Utils.dip2px(mContext, 35) + scrollX));
            }
            leftProgress = seekBar.getSelectedMinValue() + scrollPos;
            rightProgress = seekBar.getSelectedMaxValue() + scrollPos;
            updateTime(leftProgress, rightProgress);

            shortVideoEditor.seekTo((int) leftProgress);
            startPositionAnim();

            lastScrollX = scrollX;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    /**
     * Assumes equal item widths. The result is the slots before the first visible item times their
     * width, minus that item's left offset, so it is negative while the leading inset is still on
     * screen.
     */
    private int getScrollXDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisiableChildView.getWidth();
        return (position) * itemWidth - firstVisiableChildView.getLeft();
    }

    /**
     * 初始化编辑视频
     */
    private void initEditVideo() {
        // A video longer than maxTrim gets a strip wider than the bar, and the bar then covers
        // only a maxTrim window of it.
        boolean isOverMaxCutDuration = duration > maxTrim;
        // 分成10段
        int specificTotalWidth;
        int averageWidth;
        int extractW;
        if (isOverMaxCutDuration) {     // 视频时长 > 裁剪最大时长
            // 裁剪的时长比率
            float scale = duration * 1.0f / (maxTrim * 1.0f);
            float w = MAX_COUNT_RANGE * 1.0f;
            // Example: duration 150000 and maxTrim 60000 give a scale of 2.5, so there are 25
            // frames. With mMaxWidth 1000 the strip is 100 × 25 = 2500 px, and averageMsPx becomes
            // 150000 / 2500 = 60.
            averageWidth = (int) (scale * w);
            extractW = (mMaxWidth / MAX_COUNT_RANGE) * averageWidth;
            specificTotalWidth = extractW;
        } else {        // 视频时长 <= 裁剪最大时长
            // A short video fits in the visible width with 10 frames, and the bar covers the whole
            // duration.
            specificTotalWidth = mMaxWidth;
            averageWidth = MAX_COUNT_RANGE;
        }

        mRecyclerView.addItemDecoration(new EditSpacingItemDecoration(Utils.dip2px(mContext, 35), averageWidth));
        if (isOverMaxCutDuration) {
            seekBar = new RangeSeekBar(mContext, 0L, maxTrim);
            seekBar.setSelectedMinValue(0L);
            seekBar.setSelectedMaxValue(maxTrim);
        } else {
            seekBar = new RangeSeekBar(mContext, 0L, duration);
            seekBar.setSelectedMinValue(0L);
            seekBar.setSelectedMaxValue(duration);
        }
        seekBar.setMin_cut_time(minTrim);
        seekBar.setNotifyWhileDragging(true);
        seekBar.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);
        seekBarLayout.addView(seekBar);
        // Milliseconds per pixel of the full strip, used to turn scroll distance into scrollPos.
        averageMsPx = duration * 1.0f / specificTotalWidth * 1.0f;
        OutPutFileDirPath = PictureUtils.getSaveEditThumbnailDir();
        int extractVideoW = (Utils.getScreenSize(mContext).x - Utils.dip2px(mContext, 70)) / MAX_COUNT_RANGE;
        int extractVideoH = Utils.dip2px(mContext, 55);
        mExtractFrameWorkThread = new ExtractFrameWorkThread(
                extractVideoW, extractVideoH,
                mUIHandler, path,
                OutPutFileDirPath, 0L,
                duration, averageWidth
        );
        mExtractFrameWorkThread.start();
        leftProgress = 0L;
        if (isOverMaxCutDuration) {
            rightProgress = maxTrim;
        } else {
            rightProgress = duration;
        }
        // The bar's width divided by the initial selection length. For example, 1000 px over 60000
        // ms is about 0.0167 px per ms.
        averagePxMs = (mMaxWidth * 1.0f / (rightProgress - leftProgress));
        updateTime(leftProgress, rightProgress);
    }

    /**
     * 开始移动秒数线条
     */
    private void startPositionAnim() {
        // Cancels any running line and the poll before scheduling a fresh start. After 200 ms, the
        // current position is read, the line is animated from it and polling resumes.
        positionIcon.clearAnimation();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        handler.removeCallbacks(run);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                anim(shortVideoEditor.getCurrentPosition());
                handler.post(run);
            }
        }, 200);
    }

    private void anim(long currentPosition) {
        positionIcon.setVisibility(VISIBLE);
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) positionIcon.getLayoutParams();
        // Milliseconds map to a margin as (ms - scrollPos) * averagePxMs + 35 dp. The line runs
        // from the playback position, kept inside the selection, to the right edge of it.
        long start = Math.max(leftProgress, Math.min(currentPosition, rightProgress));
        animator = ValueAnimator.ofInt((int) ((start - scrollPos) * averagePxMs + Utils.dip2px(mContext, 35)),
                (int) ((rightProgress - scrollPos) * averagePxMs + Utils.dip2px(mContext, 35)));
        // The duration equals rightProgress − start in ms, so the line crosses the selection at
        // playback speed; 12000 ms in that example.
        animator.setDuration((rightProgress - scrollPos) - (start - scrollPos));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.leftMargin = (int) animation.getAnimatedValue();
                positionIcon.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /**
     * Must be set before the close or OK buttons are used, or those actions report nothing;
     * destroy clears it again.
     */
    public void setTrimOperateListener(OnTrimBottomOperateListener operate) {
        operateListener = operate;
    }
}
