package com.dormevio.zhiyue.android.view.fragment.clip;

import androidx.fragment.app.Fragment;

/**
 * Which native fragment shows a column (clip) inside a tab. The column fragments of this package (MainFrameFragment
 * for the feed and dating columns, TopicMainFragment for the topic column, MutualFragment for the mutual-help column)
 * are not in the build yet (they wait for their controllers), so no column has one: its tab shows a browser and a tap
 * opens the column as a screen, through the menu's dispatch.
 */
public class ClipFragments {

    public static Class<? extends Fragment> getFragmentClass(String clipId) {
        return null;
    }
}
