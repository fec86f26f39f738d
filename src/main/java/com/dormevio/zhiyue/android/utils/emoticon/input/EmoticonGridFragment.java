/*
 * Builds the emoji grid from consecutive code points and draws each cell as a plain TextView. The
 * same item list backs both the adapter and the tap handler, so a position always maps to the same
 * emoji. On a tap, the listener is looked up at that moment instead of being kept.
 */
package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import emoji.Emojicon;

/**
 * The emoticon panel's grid: the emoji of Unicode's Emoticons block (U+1F600 to U+1F64F), eight a
 * row. A tapped emoji goes to the nearest host that listens: a parent fragment, else the activity.
 */
public class EmoticonGridFragment extends Fragment {

    /** An emoji of the grid was tapped. */
    public interface EmojiconListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    public static final int FIRST_EMOTICON = 0x1F600;
    public static final int LAST_EMOTICON = 0x1F64F;

    /**
     * Both bounds are inclusive, so 0x1F64F - 0x1F600 + 1 = 80 emoji, which makes ten full rows of
     * eight. A fresh list is built on every call.
     */
    public static List<Emojicon> emojicons() {
        List<Emojicon> list = new ArrayList<>();
        for (int codePoint = FIRST_EMOTICON; codePoint <= LAST_EMOTICON; codePoint++) {
            list.add(Emojicon.fromCodePoint(codePoint));
        }
        return list;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list is built once per view creation and captured by the adapter and the click
        // lambda below.
        final List<Emojicon> items = emojicons();
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(8);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Emojicon getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The item id is just the position, since the list never changes after creation.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A convertView is reused only if it is a TextView; every property is set again
                // below, so a recycled cell never keeps the previous emoji.
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(24);
                // Cells of a GridView need AbsListView.LayoutParams; each fills its column width
                // and wraps the text height.
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                cell.setText(items.get(position).getEmoji());
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // The lookup runs on each tap, so a host attached after the view was created still
            // gets the emoji; with no listener the tap is ignored.
            EmojiconListener listener = findListener();
            if (listener != null) {
                listener.onEmojiconClicked(items.get(position));
            }
        });
        return grid;
    }

    private EmojiconListener findListener() {
        // Walks outward from the direct parent, and the first fragment that implements the
        // interface wins over the activity.
        for (Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof EmojiconListener) {
                return (EmojiconListener) parent;
            }
        }
        // When the fragment is detached, getActivity returns null; the instanceof test is then
        // false, so null is returned.
        return getActivity() instanceof EmojiconListener ? (EmojiconListener) getActivity() : null;
    }
}
