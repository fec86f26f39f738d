package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

import draft.ImageBatchUploader;

import app.json.SlidingMenuHelper;

/**
 * A screen that closes with a swipe: {@link #initSlidingMenu()} attaches the sliding menu whose opening
 * finishes the screen.
 */
public class ZhiyueSlideActivity extends ZhiyueActivity {

    protected SlidingMenu menu;

    /** Attaches the swipe-to-close menu, swiped from anywhere on the screen. */
    public void initSlidingMenu() {
        initSlidingMenu(true);
    }

    /**
     * Attaches the swipe-to-close menu.
     *
     * @param fullScreen true to swipe from anywhere on the screen (touch mode 1), false from its edge only (0)
     */
    public void initSlidingMenu(boolean fullScreen) {
        menu = new SlidingMenuHelper(this).createMenu(fullScreen ? 1 : 0);
    }

    /**
     * Uploads the pictures, in order, and returns the names the server gave them joined by the separator; a failed
     * upload throws with the server's message. Each is a local path or a picture draft (one the server already has
     * keeps its name).
     */
    public String uploadImages(List<?> paths, String separator) throws Exception {
        List<ImageDraftImpl> images = new ArrayList<>();
        for (Object path : paths) {
            images.add(path instanceof ImageDraftImpl ? (ImageDraftImpl) path : new ImageDraftImpl((String) path, true));
        }
        ImageBatchUploader uploader = new ImageBatchUploader();
        ActionMessage failed = uploader.uploadImagesComma(ZhiyueApplication.getInstance().getZhiyueModel(), images);
        if (failed != null) {
            throw new Exception(failed.getMessage());
        }
        return String.join(separator, uploader.joinedMessages.split(",", -1));
    }
}
