package com.imagepicker.data;

/**
 * One picture or video that a media scan found: its path, type, folder, length (0 for a picture)
 * and the date it was taken or added, in milliseconds.
 */
public class MediaFile {

    private String path;
    private String mime;
    private String folderName;
    private long duration;
    private long dateToken;

    public MediaFile(String path, String mime, String folderName, long duration, long dateToken) {
        this.path = path;
        this.mime = mime;
        this.folderName = folderName;
        this.duration = duration;
        this.dateToken = dateToken;
    }

    public String getPath() {
        return path;
    }

    public String getMime() {
        return mime;
    }

    public String getFolderName() {
        return folderName;
    }

    public long getDuration() {
        return duration;
    }

    public long getDateToken() {
        return dateToken;
    }
}
