package com.dormevio.zhiyue.android.view.fragment.clip;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * The base of a column (clip) fragment shown in a tab: the tab hands the column's id over in its
 * "fragment_clipid" argument, and the column itself (clipMeta) is looked up among the app's columns
 * before the view is made. The host passes finish, key and focus events on; a column that has no use
 * for them keeps these defaults.
 */
public class ClipFragmentBase extends Fragment {
    public static final String ARG_CLIP_ID = "fragment_clipid";

    protected String clipId;
    protected ClipMeta clipMeta;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clipId = getArguments() == null ? null : getArguments().getString(ARG_CLIP_ID);
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        if (clipId != null && model != null && model.getAppClips() != null) {
            clipMeta = model.getAppClips().getClip(clipId);
        }
    }

    public void finish() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
