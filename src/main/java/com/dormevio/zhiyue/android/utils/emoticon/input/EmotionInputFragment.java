package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.dorvavia.R;
import emoji.Emojicon;

/**
 * The emoticon input under a comment box: the emoji grid ({@link EmoticonGridFragment}) and a
 * backspace key, which tells the nearest listening host (a parent fragment, else the activity).
 * {@link #input} and {@link #backspace} type into the box as the panel's keys do.
 */
public class EmotionInputFragment extends Fragment {

    /** The panel's backspace key was tapped. */
    public interface EmotionInputListener {
        void onEmoticonBackspaceClicked(View v);
    }

    /** Types the emoji at the cursor, in place of the selected text. */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        Editable text = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        text.replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
    }

    /** Deletes what is before the cursor, as the keyboard's delete key does. */
    public static void backspace(EditText editText) {
        if (editText != null) {
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout panel = new LinearLayout(inflater.getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        FrameLayout gridFrame = new FrameLayout(inflater.getContext());
        gridFrame.setId(R.id.emotion_input_grid);
        panel.addView(gridFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button backspaceKey = new Button(inflater.getContext());
        backspaceKey.setText("⌫");
        backspaceKey.setOnClickListener(v -> {
            EmotionInputListener listener = findListener();
            if (listener != null) {
                listener.onEmoticonBackspaceClicked(v);
            }
        });
        panel.addView(backspaceKey, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return panel;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.emotion_input_grid, new EmoticonGridFragment()).commit();
        }
    }

    private EmotionInputListener findListener() {
        for (Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof EmotionInputListener) {
                return (EmotionInputListener) parent;
            }
        }
        return getActivity() instanceof EmotionInputListener ? (EmotionInputListener) getActivity() : null;
    }
}
