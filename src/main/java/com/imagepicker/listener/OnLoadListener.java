package com.imagepicker.listener;

import com.imagepicker.data.ImageFolder;

import java.util.List;

/** Told the folders a media scan found, the folder of everything first. */
public interface OnLoadListener {
    void onLoadFinished(List<ImageFolder> folders);
}
