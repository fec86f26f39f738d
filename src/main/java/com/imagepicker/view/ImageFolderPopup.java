/*
 * Wraps a RecyclerView of ImageFolder rows in a PopupWindow that fills the screen until
 * setTopOffset shortens it. What a tap on a folder does is left to whoever takes getAdapter().
 */
package com.imagepicker.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dorvavia.R;

import com.imagepicker.adapter.ImageFoldersAdapter;

import com.imagepicker.data.ImageFolder;

import java.util.List;

/** The list of folders that drops down under the picker's title. */
public class ImageFolderPopup extends PopupWindow {

    private final Context context;
    private final ImageFoldersAdapter adapter;

    public ImageFolderPopup(Context context, List<ImageFolder> folders) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.imagepicker_popup_folder, null);
        RecyclerView list = view.findViewById(R.id.rv_main_imageFolders);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ImageFoldersAdapter(context, folders, 0);
        list.setAdapter(adapter);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The transparent background, together with the focusable and outside-touchable settings,
        // lets a tap outside the popup or the back key dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public ImageFoldersAdapter getAdapter() {
        return adapter;
    }

    /** Keeps the list within the screen below the given top. */
    public void setTopOffset(int top) {
        // The height is the screen height less the top: 2000 minus 300 gives 1700 px. The new size
        // applies the next time the popup is shown or updated.
        setHeight(context.getResources().getDisplayMetrics().heightPixels - top);
    }
}
