/*
 * A touch on the round button goes to onCaptureTouch. A hold posts longPress, which starts a
 * recording; a quick release takes a picture. Release, stopCapture or the progress loop reaching
 * duration all end the recording in endRecording, which reports its length. The owner starts the
 * progress bar with startRecordProgress after recordStart, then swaps the button for the
 * retake/keep choice with showConfirmState or startConfirmAnimation. resetState brings the button
 * back. Every callback runs on the main looper, so recording and recordStartedAt are read and
 * written on one thread.
 */
package com.dormevio.zhiyue.android.qncamera.camera;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import capture.CaptureListener;
import capture.CaptureTypeListener;

/**
 * The capture bar of the recording screen: a round button that takes a picture on a tap and
 * records while held (which of the two it allows is its button feature), a progress bar over the
 * longest recording, and after a capture a choice to take it again or keep it.
 */
public class CaptureLayout extends FrameLayout {

    /**
     * canCapture and canRecord test only for inequality, so BUTTON_STATE_BOTH, or any other value,
     * allows both a tap and a hold.
     */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 257;
    public static final int BUTTON_STATE_ONLY_RECORDER = 258;
    public static final int BUTTON_STATE_BOTH = 259;

    /** A hold longer than this starts recording. */
    private static final long LONG_PRESS_MS = 500;
    /** A recording shorter than this is reported as too short. */
    private static final long MIN_RECORD_MS = 1500;
    /**
     * The progress bar and the end-of-duration check refresh this often.
     */
    private static final long PROGRESS_STEP_MS = 100;

    private final View captureButton;
    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private final TextView cancelButton;
    private final TextView confirmButton;
    private final ProgressBar progressBar;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private CaptureListener captureListener;
    private CaptureTypeListener typeListener;
    private int buttonFeatures = BUTTON_STATE_BOTH;
    /**
     * In milliseconds; it is the progress bar's max and the cap on every reported recording
     * length.
     */
    private int duration = 10 * 1000;
    private boolean recording;
    private long recordStartedAt;

    /**
     * Starts only the recording itself; the progress bar waits until the owner calls
     * startRecordProgress.
     */
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            recording = true;
            recordStartedAt = SystemClock.uptimeMillis();
            if (captureListener != null) {
                captureListener.recordStart();
            }
        }
    };

    /**
     * Example with duration 10000: the tick at 10030 ms sets progress to 10000 and ends the
     * recording, while the tick at 9930 sets 9930 and posts itself again 100 ms later.
     */
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            long recorded = SystemClock.uptimeMillis() - recordStartedAt;
            progressBar.setProgress((int) Math.min(duration, recorded));
            if (recorded >= duration) {
                endRecording();
            } else {
                handler.postDelayed(this, PROGRESS_STEP_MS);
            }
        }
    };

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = dp(64);
        captureButton = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        circle.setStroke(dp(6), Color.LTGRAY);
        captureButton.setBackground(circle);
        // Added first, so it sits below the views added after it.
        addView(captureButton, new LayoutParams(size, size, Gravity.CENTER));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setVisibility(INVISIBLE);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(4), Gravity.TOP));

        leftIcon = new ImageView(context);
        addView(leftIcon, new LayoutParams(dp(40), dp(40), Gravity.CENTER_VERTICAL | Gravity.START));
        rightIcon = new ImageView(context);
        addView(rightIcon, new LayoutParams(dp(40), dp(40), Gravity.CENTER_VERTICAL | Gravity.END));

        cancelButton = choiceButton(context, "重拍", Gravity.CENTER_VERTICAL | Gravity.START);
        confirmButton = choiceButton(context, "确定", Gravity.CENTER_VERTICAL | Gravity.END);
        cancelButton.setOnClickListener(v -> {
            resetState();
            if (typeListener != null) {
                typeListener.cancel();
            }
        });
        confirmButton.setOnClickListener(v -> {
            if (typeListener != null) {
                typeListener.confirm();
            }
        });

        // A listener on the button itself, so touches elsewhere in the layout neither take
        // pictures nor record.
        captureButton.setOnTouchListener((v, event) -> onCaptureTouch(event));
        // Hides both choice buttons and any icon without a drawable. Its stopCapture call does
        // nothing here, because nothing is pending yet.
        resetState();
    }

    /**
     * Adds the button to this layout itself, with 32 dp margins on both sides, and returns it for
     * wiring.
     */
    private TextView choiceButton(Context context, String text, int gravity) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(20), dp(10), dp(20), dp(10));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        params.setMargins(dp(32), 0, dp(32), 0);
        addView(button, params);
        return button;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 2.75, 6 dp gives 16.5 + 0.5, which becomes 17
        // px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private boolean canCapture() {
        return buttonFeatures != BUTTON_STATE_ONLY_RECORDER;
    }

    private boolean canRecord() {
        return buttonFeatures != BUTTON_STATE_ONLY_CAPTURE;
    }

    private boolean onCaptureTouch(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false while disabled leaves the event unconsumed, so no recording or
            // picture can start.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (canRecord()) {
                    // With only recording allowed there is no tap to tell apart from a hold, so
                    // recording starts at once; otherwise it waits 500 ms.
                    handler.postDelayed(longPress, canCapture() ? LONG_PRESS_MS : 0);
                }
                // Consuming DOWN is needed to receive the later UP and CANCEL events.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release before 500 ms cancels the pending start, so the press counts as a tap.
                handler.removeCallbacks(longPress);
                if (recording) {
                    endRecording();
                } else if (canCapture() && event.getActionMasked() == MotionEvent.ACTION_UP && captureListener != null) {
                    captureListener.takePictures();
                }
                return true;
            default:
                return true;
        }
    }

    /** Ends a recording in progress: too short, or done with its length. */
    private void endRecording() {
        // Repeated calls are harmless: only the first one after a recording starts reports
        // anything.
        if (!recording) {
            return;
        }
        recording = false;
        handler.removeCallbacks(progressTick);
        progressBar.setVisibility(INVISIBLE);
        // Capped at duration, so a late release still reports at most 10000 ms by default.
        long time = Math.min(duration, SystemClock.uptimeMillis() - recordStartedAt);
        if (captureListener == null) {
            // The state is already reset before this return, so a missing listener still leaves
            // the button idle.
            return;
        }
        // Example: a release at 1200 ms reports recordShort(1200), and one at 4000 ms reports
        // recordEnd(4000).
        if (time < MIN_RECORD_MS) {
            captureListener.recordShort(time);
        } else {
            captureListener.recordEnd(time);
        }
    }

    /** Starts the progress over the longest recording, once the recorder has really started. */
    public void startRecordProgress() {
        // Ignored unless longPress has already marked a recording.
        if (!recording) {
            return;
        }
        progressBar.setMax(duration);
        progressBar.setProgress(0);
        progressBar.setVisibility(VISIBLE);
        // Removing the tick first keeps repeated calls from running two progress loops at once.
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
    }

    /** Stops whatever the button is doing; a recording ends as if released. */
    public void stopCapture() {
        // Removes a pending longPress so that a hold which has not yet reached 500 ms cannot start
        // recording later.
        handler.removeCallbacks(longPress);
        endRecording();
    }

    /** Shows the choice to take again or keep, in place of the button. */
    public void showConfirmState() {
        // With the button gone it gets no more touches until resetState shows it again.
        captureButton.setVisibility(GONE);
        leftIcon.setVisibility(GONE);
        rightIcon.setVisibility(GONE);
        progressBar.setVisibility(INVISIBLE);
        cancelButton.setVisibility(VISIBLE);
        confirmButton.setVisibility(VISIBLE);
    }

    /** The same choice, sliding out from the button's place. */
    public void startConfirmAnimation() {
        showConfirmState();
        // Each choice starts 80 dp toward the middle and slides back to its own side over 200 ms.
        cancelButton.setTranslationX(dp(80));
        confirmButton.setTranslationX(-dp(80));
        cancelButton.animate().translationX(0).setDuration(200).start();
        confirmButton.animate().translationX(0).setDuration(200).start();
    }

    /** Back to the idle button. */
    public void resetState() {
        // Runs first so that a recording in progress reports its end before the button reappears.
        stopCapture();
        captureButton.setVisibility(VISIBLE);
        cancelButton.setVisibility(GONE);
        confirmButton.setVisibility(GONE);
        // An icon is shown only if it has a drawable, which matches what setIconSrc chose.
        leftIcon.setVisibility(leftIcon.getDrawable() == null ? GONE : VISIBLE);
        rightIcon.setVisibility(rightIcon.getDrawable() == null ? GONE : VISIBLE);
    }

    public void setDuration(int duration) {
        // Read on each progress tick, so a change during a recording moves both the bar's end and
        // the cap.
        this.duration = duration;
    }

    /** Icons beside the button; 0 leaves that side empty. */
    public void setIconSrc(int iconLeft, int iconRight) {
        // Clearing both icons first means a 0 empties that side even if it had an icon before.
        leftIcon.setImageDrawable(null);
        rightIcon.setImageDrawable(null);
        if (iconLeft != 0) {
            leftIcon.setImageResource(iconLeft);
        }
        if (iconRight != 0) {
            rightIcon.setImageResource(iconRight);
        }
        leftIcon.setVisibility(iconLeft == 0 ? GONE : VISIBLE);
        rightIcon.setVisibility(iconRight == 0 ? GONE : VISIBLE);
    }

    public void setButtonFeatures(int buttonFeatures) {
        // Read on every touch, so a change takes effect from the next event, even in the middle of
        // a press.
        this.buttonFeatures = buttonFeatures;
    }

    public void setCaptureLisenter(CaptureListener listener) {
        captureListener = listener;
    }

    public void setTypeLisenter(CaptureTypeListener listener) {
        typeListener = listener;
    }
}
