/*
 * Collects a comment's text and, when the caller allows it, pictures and videos picked from the
 * gallery, then returns them to the caller. startForResult packs the caller's options into extras.
 * onCreate reads these extras to show or hide the add button, which opens the image picker.
 * onActivityResult turns each picked path into a local draft in the images or videos list, within
 * the maxImage and maxVideo caps. send refuses an empty comment; otherwise it sets the result
 * extras and finishes.
 */
package com.dormevio.zhiyue.android.view.input;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.FileUtils2;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.imagepicker.ImagePicker;

import java.util.ArrayList;

import cn.dorvavia.R;

/**
 * The native comment box a web page opens (CmtDialogJsApi): a text, and where the page allows them pictures
 * and videos picked from the gallery. Sending answers the opener with "text", "myImageList" and
 * "myVideoList" (the picked files as local drafts); pictures and videos are offered unless the page asked
 * for text only.
 */
public class CommentNativeInputActivity extends AppCompatActivity {

    /**
     * Lets onActivityResult recognise the picker's answer.
     */
    private static final int REQUEST_PICK = 1;

    private EditText textView;
    private TextView countView;
    /**
     * These lists keep growing over repeated picks until the screen finishes.
     */
    private final ArrayList<ImageDraftImpl> images = new ArrayList<>();
    private final ArrayList<ImageDraftImpl> videos = new ArrayList<>();

    public static void startForResult(Activity activity, int requestCode, boolean emotionEnabled, boolean isImage,
                                      boolean isVideo, boolean onlyText, int maxVideo, int maxImage) {
        Intent intent = new Intent(activity, CommentNativeInputActivity.class);
        intent.putExtra("emotionEnabled", emotionEnabled);
        intent.putExtra("isImage", isImage);
        intent.putExtra("isVideo", isVideo);
        intent.putExtra("onlyText", onlyText);
        intent.putExtra("maxVideo", maxVideo);
        intent.putExtra("maxImage", maxImage);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_native_input);
        textView = findViewById(R.id.cnia_text);
        countView = findViewById(R.id.cnia_count);
        Intent intent = getIntent();
        // The add button shows only when onlyText is false and at least one of isImage or isVideo
        // is true; for example onlyText true with isImage true hides it.
        boolean media = !intent.getBooleanExtra("onlyText", false)
                && (intent.getBooleanExtra("isImage", false) || intent.getBooleanExtra("isVideo", false));
        View add = findViewById(R.id.cnia_add);
        add.setVisibility(media ? View.VISIBLE : View.GONE);
        // The picker's limit is maxImage minus the pictures already held; for example 9 with 4
        // held allows 5 more. Videos already held are not subtracted.
        add.setOnClickListener(v -> ImagePicker.getInstance().setTitle("全部").setShowCamera(true)
                .setMaxCount(intent.getIntExtra("maxImage", 9) - images.size())
                .setShowImage(intent.getBooleanExtra("isImage", false))
                .setShowVideo(intent.getBooleanExtra("isVideo", false))
                .startForResult(this, REQUEST_PICK));
        findViewById(R.id.cnia_send).setOnClickListener(v -> send());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks, other request codes and answers without a selection.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null
                || data.getStringArrayListExtra("selectItems") == null) {
            return;
        }
        // The defaults 9 and 1 apply only when the extras are absent; startForResult always sets
        // both.
        int maxImage = getIntent().getIntExtra("maxImage", 9);
        int maxVideo = getIntent().getIntExtra("maxVideo", 1);
        for (String path : data.getStringArrayListExtra("selectItems")) {
            ImageDraftImpl draft = new ImageDraftImpl();
            draft.setPath(path);
            draft.setLocal(true);
            // FileUtils2 decides whether each path is a video. Items beyond a cap are dropped
            // without notice; for example with maxVideo 1, a second picked video is discarded.
            if (FileUtils2.isVideo(path)) {
                draft.setVideoPath(path);
                draft.setType(ImageDraftImpl.TYPE.VIDEO);
                if (videos.size() < maxVideo) {
                    videos.add(draft);
                }
            } else {
                draft.setType(ImageDraftImpl.TYPE.IMAGE);
                if (images.size() < maxImage) {
                    images.add(draft);
                }
            }
        }
        // The badge shows pictures plus videos, and stays empty at zero.
        int count = images.size() + videos.size();
        countView.setText(count > 0 ? String.valueOf(count) : "");
    }

    private void send() {
        String text = textView.getText().toString();
        // Whitespace-only text with no media shows the empty-comment toast. The same text with one
        // picture is sent, and the text goes back exactly as typed, untrimmed.
        if (TextUtils.isEmpty(text.trim()) && images.isEmpty() && videos.isEmpty()) {
            ToastUtils2.showToast(this, R.string.jsapi_comment_empty);
            return;
        }
        Intent result = new Intent();
        result.putExtra("text", text);
        result.putExtra("myImageList", images);
        result.putExtra("myVideoList", videos);
        setResult(RESULT_OK, result);
        finish();
    }
}
