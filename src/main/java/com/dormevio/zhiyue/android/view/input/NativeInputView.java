/*
 * A vertical LinearLayout that inflates the native comment box layout into itself and exposes its
 * child views as public fields for a controller to wire up. Neither constructor inflates anything,
 * so every field stays null until init runs; init must be called before any field is used, whether
 * the view was made in code or from XML.
 */
package com.dormevio.zhiyue.android.view.input;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

/**
 * The comment box that NativeInputController drives: the text, the emotion, "@", picture and send
 * buttons, the picture count badge, and the emotion and attachment panels (thumbnails and "+").
 */
public class NativeInputView extends LinearLayout {
    public EmoticonTextEdit editText;
    public View inputLayout, sendButton, atButton;
    public View emotionButton, emotionIcon, emotionPanel;
    public View imageButton, attachmentIcon, attachmentPanel, addImageView, addImageIcon;
    public ViewGroup imageContainer;
    public TextView imageCountText;

    public NativeInputView(Context context) {
        super(context);
    }

    public NativeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds the box's views under this one and finds them. */
    public void init(Activity activity) {
        setOrientation(VERTICAL);
        // Attaching to this view makes the layout's views its children, so the lookups below find
        // them.
        LayoutInflater.from(activity).inflate(R.layout.view_native_input, this, true);
        editText = findViewById(R.id.native_input_text);
        inputLayout = findViewById(R.id.native_input_layout);
        sendButton = findViewById(R.id.native_input_send);
        atButton = findViewById(R.id.native_input_at);
        emotionButton = findViewById(R.id.native_input_emotion);
        // emotionIcon refers to the same view as emotionButton, and addImageIcon (set at the end)
        // to the same view as addImageView, so a change made through either name reaches the same
        // view.
        emotionIcon = emotionButton;
        emotionPanel = findViewById(R.id.native_input_emotion_panel);
        imageButton = findViewById(R.id.native_input_image);
        attachmentIcon = findViewById(R.id.native_input_attachment_icon);
        // Holds the number of attached pictures that the box shows on its picture button.
        imageCountText = findViewById(R.id.native_input_image_count);
        attachmentPanel = findViewById(R.id.native_input_attachment_panel);
        imageContainer = findViewById(R.id.native_input_image_container);
        addImageView = findViewById(R.id.native_input_add_image);
        addImageIcon = addImageView;
    }
}
