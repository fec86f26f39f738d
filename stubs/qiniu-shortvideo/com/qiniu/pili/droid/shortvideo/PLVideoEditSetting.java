// Stand-in for the short-video SDK's com.qiniu.pili.droid.shortvideo.PLVideoEditSetting: which
// file the editor opens and where it saves.
package com.qiniu.pili.droid.shortvideo;

public class PLVideoEditSetting {
    private String sourceFilepath;
    private String destFilepath;
    private boolean keepOriginFile;

    public PLVideoEditSetting setSourceFilepath(String path) {
        sourceFilepath = path;
        return this;
    }

    public String getSourceFilepath() {
        return sourceFilepath;
    }

    public PLVideoEditSetting setDestFilepath(String path) {
        destFilepath = path;
        return this;
    }

    public String getDestFilepath() {
        return destFilepath;
    }

    public PLVideoEditSetting setKeepOriginFile(boolean keep) {
        keepOriginFile = keep;
        return this;
    }

    public boolean isKeepOriginFile() {
        return keepOriginFile;
    }
}
