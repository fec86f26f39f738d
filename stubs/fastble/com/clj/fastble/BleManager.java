// Stand-in for the Bluetooth LE library com.clj.fastble (a device: a plain stand-in; no device is found here).
// BleManager scans without finding a device and fails every connection.
package com.clj.fastble;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;

public class BleManager {
    private static final BleManager instance = new BleManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleScanState scanState = BleScanState.STATE_IDLE;

    public static BleManager getInstance() {
        return instance;
    }

    public void init(Application app) {
    }

    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    /**
     * Unlike the library, which searches for devices, this reports a start, then posts an empty
     * result list to the main thread without calling onScanning.
     */
    public void scan(final BleScanCallback callback) {
        scanState = BleScanState.STATE_SCANNING;
        callback.onScanStarted(true);
        handler.post(() -> {
            scanState = BleScanState.STATE_IDLE;
            callback.onScanFinished(new ArrayList<>());
        });
    }

    public void cancelScan() {
        scanState = BleScanState.STATE_IDLE;
    }

    /**
     * The library tries a GATT link; here each attempt fails on the next main-thread turn.
     */
    public void connect(BleDevice device, final BleGattCallback callback) {
        callback.onStartConnect();
        handler.post(() -> callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_OTHER, "no device")));
    }

    public boolean isConnected(BleDevice device) {
        return false;
    }

    public void notify(BleDevice device, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "not connected"));
    }

    public void write(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data, BleWriteCallback callback) {
        callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "not connected"));
    }

    public void disconnect(BleDevice device) {
    }

    public void disconnectAllDevice() {
    }

    public void destroy() {
        scanState = BleScanState.STATE_IDLE;
    }
}
