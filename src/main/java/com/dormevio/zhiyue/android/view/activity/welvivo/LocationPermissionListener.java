package com.dormevio.zhiyue.android.view.activity.welvivo;

import java.util.List;

import permission.PermissionCallback;

/** Hands the answer to a jobs list header's location request back to the header, granted or not. */
public class LocationPermissionListener implements PermissionCallback {
    private final WelvivoListHeaderBase header;

    public LocationPermissionListener(WelvivoListHeaderBase header) {
        this.header = header;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        WelvivoListHeaderBase.requestLocationUpdate(header, permissions, true);
    }

    @Override
    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
        WelvivoListHeaderBase.requestLocationUpdate(header, permissions, false);
    }
}
