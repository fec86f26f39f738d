package com.dormevio.zhiyue.android.model.manager;

import app.util.DeviceInfo;

import java.io.File;

/**
 * The device-side settings screens read through the model: where images are kept and whether
 * videos start by themselves.
 */
public class SystemManagers {
    public final DeviceInfo deviceInfo;
    private boolean videoAutoPlay = true;

    public SystemManagers(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public File getImageDir() {
        return deviceInfo.getImagesDir();
    }

    public boolean isVideoAutoPlay() {
        return videoAutoPlay;
    }

    public boolean isAutoPlayEnabled() {
        return videoAutoPlay;
    }

    public SystemManagers getFileManager() {
        return this;
    }

    /** The app's own data folder. */
    public File getRootDir() {
        return deviceInfo.getDataDir();
    }
}
