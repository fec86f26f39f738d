// Stand-in for the door-lock SDK com.intelspace.library (a device: a plain stand-in; no lock is found here).
package com.intelspace.library.api;

import com.intelspace.library.module.Device;

public interface OnEntryCardReaderModeCallback {
    void onEntryCardReaderModeCallback(int code, String message);
}
