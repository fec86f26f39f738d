package com.dormevio.zhiyue.android.view.fragment.clip;

import androidx.fragment.app.Fragment;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * Which native fragment shows a column (clip) inside a tab: the topic column (37) in TopicMainFragment, the
 * mutual-help column (38) in MutualFragment, the feed, by-place, and dating columns (0, 11, 45, 48) in MainFrameFragment.
 * Any other column, or one the app's columns don't hold, has none (null): its
 * tab shows a browser and a tap opens the column as a screen, through the menu's dispatch.
 */
public class ClipFragments {

    public static Class<? extends Fragment> getFragmentClass(String clipId) {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        ClipMeta clip = model == null || model.getAppClips() == null ? null : model.getAppClips().getClip(clipId);
        if (clip == null) {
            return null;
        }
        switch (clip.getColumnType()) {
            case 0:
            case 11:
            case 45:
            case 48:
                return MainFrameFragment.class;
            case 37:
                return TopicMainFragment.class;
            case 38:
                return MutualFragment.class;
            default:
                return null;
        }
    }
}
