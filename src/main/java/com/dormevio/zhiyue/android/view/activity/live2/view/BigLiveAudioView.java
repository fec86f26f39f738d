/*
 * Gives the LiveAudioView seat a larger layout; only getLayoutId changes, and the parent
 * constructor inflates it, so that layout must contain the same four child ids.
 */
package com.dormevio.zhiyue.android.view.activity.live2.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import cn.dorvavia.R;

public class BigLiveAudioView extends LiveAudioView {
    public BigLiveAudioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BigLiveAudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_live_audio_big;
    }
}
