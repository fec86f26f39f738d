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

    /** Where the app keeps the files it writes for the user (saved and shared pictures): the device's data folder. */
    public FileManager getFileManager() {
        return new FileManager(deviceInfo.getDataDir());
    }

    /** A folder of the app's files. */
    public static class FileManager {
        private final File rootDir;

        public FileManager(File rootDir) {
            this.rootDir = rootDir;
        }

        public File getRootDir() {
            return rootDir;
        }
    }
}
