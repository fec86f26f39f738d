package com.imagepicker.data;

import java.util.ArrayList;
import java.util.List;

/** A folder of the picker: its name, the picture that stands for it and what it holds. */
public class ImageFolder {

    private String folderName;
    private String coverPath;
    private List<MediaFile> mediaFileList;

    public ImageFolder(String folderName, String coverPath) {
        this.folderName = folderName;
        this.coverPath = coverPath;
        this.mediaFileList = new ArrayList<>();
    }

    public String getFolderName() {
        return folderName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public List<MediaFile> getMediaFileList() {
        return mediaFileList;
    }
}
