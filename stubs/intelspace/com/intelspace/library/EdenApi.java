// Stand-in for the door-lock SDK com.intelspace.library (a device: a plain stand-in; no lock is found here).
// EdenApi initialises, scans without finding a lock, and answers every lock or card operation
// with an error.
package com.intelspace.library;

import android.content.Context;

import com.intelspace.library.api.OnAddCardCallback;
import com.intelspace.library.api.OnBluetoothStateListener;
import com.intelspace.library.api.OnCardStatusCallback;
import com.intelspace.library.api.OnConnectCallback;
import com.intelspace.library.api.OnDisconnectCallback;
import com.intelspace.library.api.OnEntryCardReaderModeCallback;
import com.intelspace.library.api.OnFoundDeviceListener;
import com.intelspace.library.api.OnInitCardCallback;
import com.intelspace.library.api.OnInitSuccessCallback;
import com.intelspace.library.api.OnSyncUserKeysCallback;
import com.intelspace.library.api.OnUserUnlockCallback;
import com.intelspace.library.module.Device;

public class EdenApi {
    public static final int ERROR_NO_DEVICE = -1;
    private static final String NO_DEVICE = "未发现门禁设备";

    public EdenApi(Context context) {
    }

    public void init(OnInitSuccessCallback callback) {
        if (callback != null) {
            callback.initSuccess();
        }
    }

    public void setOnDisconnectCallback(OnDisconnectCallback callback) {
    }

    public void setOnBluetoothStateCallback(OnBluetoothStateListener listener) {
    }

    public void setOnFoundDeviceListener(OnFoundDeviceListener listener) {
    }

    public void startScanDevice() {
    }

    public void stopScanDevice() {
    }

    public void unbindBleService() {
    }

    public void syncUserKeys(String accId, String token, OnSyncUserKeysCallback callback) {
        if (callback != null) {
            callback.syncFailed(new IllegalStateException(NO_DEVICE));
        }
    }

    public void unlock(Device device, String accId, String token, long timeout, OnUserUnlockCallback callback) {
        if (callback != null) {
            callback.OnUserUnlockCallback(ERROR_NO_DEVICE, NO_DEVICE, 0);
        }
    }

    public void connectDevice(Device device, long timeout, OnConnectCallback callback) {
        if (callback != null) {
            callback.connectError(ERROR_NO_DEVICE, NO_DEVICE);
        }
    }

    public void disConnect(Device device) {
    }

    public void entryCardReaderMode(Device device, OnEntryCardReaderModeCallback callback) {
        if (callback != null) {
            callback.onEntryCardReaderModeCallback(ERROR_NO_DEVICE, NO_DEVICE);
        }
    }

    public void cardStatus(OnCardStatusCallback callback) {
        if (callback != null) {
            callback.onCardStatusCallback(ERROR_NO_DEVICE, NO_DEVICE, 0, 0, new byte[0], new byte[0]);
        }
    }

    public void initCard(OnInitCardCallback callback) {
        if (callback != null) {
            callback.onInitCardCallback(ERROR_NO_DEVICE, NO_DEVICE);
        }
    }

    public void initCardPartly(int sectorIndex, OnInitCardCallback callback) {
        initCard(callback);
    }

    public void addCard(Device device, String[] deviceIds, OnAddCardCallback callback) {
        if (callback != null) {
            callback.onAddCardCallback(ERROR_NO_DEVICE, NO_DEVICE);
        }
    }
}
