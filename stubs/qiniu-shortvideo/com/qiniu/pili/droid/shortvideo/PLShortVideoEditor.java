// Stand-in for the short-video SDK com.qiniu.pili.droid.shortvideo (its native recorder and codecs can't be had
// here: a plain stand-in). The editor renders nothing: playback is a clock (the position runs from
// where it was last sought while playing), text and paint views are laid over the preview's
// parent, and save() writes the source file unchanged to the setting's destination (overlays and
// the audio mix are not encoded into it).
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class PLShortVideoEditor {
    private GLSurfaceView preview;
    private PLVideoEditSetting setting;
    private int position;
    private long playStartedAt = -1;
    private PLVideoPlayerListener playerListener;
    private PLVideoSaveListener saveListener;
    private String audioMixFile;
    private boolean originAudioMuted;
    private boolean audioMixLooping;
    private final Map<View, long[]> timelines = new HashMap<>();

    public PLShortVideoEditor(GLSurfaceView preview, PLVideoEditSetting setting) {
        this.preview = preview;
        this.setting = setting;
    }

    public void setVideoEditSetting(PLVideoEditSetting setting) {
        this.setting = setting;
        position = 0;
    }

    public void setVideoPlayerListener(PLVideoPlayerListener listener) {
        playerListener = listener;
    }

    public void startPlayback() {
        if (playStartedAt < 0) {
            playStartedAt = SystemClock.uptimeMillis();
        }
    }

    public void stopPlayback() {
        position = getCurrentPosition();
        playStartedAt = -1;
    }

    public void seekTo(int positionMs) {
        position = positionMs;
        if (playStartedAt >= 0) {
            playStartedAt = SystemClock.uptimeMillis();
        }
    }

    public int getCurrentPosition() {
        if (playStartedAt < 0) {
            return position;
        }
        return position + (int) (SystemClock.uptimeMillis() - playStartedAt);
    }

    private ViewGroup overlayParent() {
        return preview != null && preview.getParent() instanceof ViewGroup ? (ViewGroup) preview.getParent() : null;
    }

    private void addOverlay(View view) {
        ViewGroup parent = overlayParent();
        if (parent != null && view.getParent() == null) {
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void addTextView(PLTextView view) {
        addOverlay(view);
    }

    public void removeTextView(PLTextView view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void addPaintView(PLPaintView view) {
        addOverlay(view);
    }

    /** Shows the view from startMs for durationMs of the video (kept for the saved output). */
    public void setViewTimeline(View view, long startMs, long durationMs) {
        timelines.put(view, new long[]{startMs, durationMs});
    }

    public void setAudioMixFile(String path) {
        audioMixFile = path;
    }

    public void muteOriginAudio(boolean mute) {
        originAudioMuted = mute;
    }

    public void setAudioMixLooping(boolean looping) {
        audioMixLooping = looping;
    }

    public void setVideoSaveListener(PLVideoSaveListener listener) {
        saveListener = listener;
    }

    /** Writes the output on a worker thread and reports to the save listener from there. */
    public void save() {
        final PLVideoEditSetting current = setting;
        final PLVideoSaveListener listener = saveListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (current == null || current.getSourceFilepath() == null || current.getDestFilepath() == null) {
                    if (listener != null) listener.onSaveVideoFailed(-1);
                    return;
                }
                File dest = new File(current.getDestFilepath());
                if (dest.getParentFile() != null) dest.getParentFile().mkdirs();
                try (InputStream in = new FileInputStream(current.getSourceFilepath());
                     OutputStream out = new FileOutputStream(dest)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    if (listener != null) listener.onSaveVideoFailed(-1);
                    return;
                }
                if (listener != null) {
                    listener.onProgressUpdate(1f);
                    listener.onSaveVideoSuccess(dest.getAbsolutePath());
                }
            }
        }).start();
    }
}
