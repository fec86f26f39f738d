/*
 * Runs as a sticky background service that opens the Bluetooth lock API held by the application
 * and syncs the user's keys once that API reports init success. It then scans for locks and sends
 * an unlock request to each ordinary lock it finds, using the account id and token read in
 * onCreate. Each found lock is kept in memory by MAC with a last-seen time, and the ones seen
 * within the past hour are saved to user settings as JSON. Unlock requests per Bluetooth address
 * are spaced out by unlockTimes, which the unlock callback fills. A successful unlock posts work
 * to the main looper that uploads an unlock log. Scanning restarts when Bluetooth turns on or a
 * lock disconnects.
 */
package com.dormevio.zhiyue.android.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoAsInfo;
import com.dormevio.zhiyue.android.model.meta.unlock.LockDevices;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.google.gson.Gson;
import com.intelspace.library.EdenApi;
import com.intelspace.library.api.OnBluetoothStateListener;
import com.intelspace.library.api.OnDisconnectCallback;
import com.intelspace.library.api.OnFoundDeviceListener;
import com.intelspace.library.api.OnInitSuccessCallback;
import com.intelspace.library.api.OnSyncUserKeysCallback;
import com.intelspace.library.api.OnUserUnlockCallback;
import com.intelspace.library.module.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LekaiUnlockService extends Service {

    private LockBinder binder = new LockBinder();

    public final String TAG = "LekaiUnlockService";

    private EdenApi edenApi ;

    /**
     * Read once in onCreate; if no user was logged in then it stays null, and syncUserKeys and
     * unlockDevice then do nothing.
     */
    private VoAsInfo accountInfo;

    /**
     * Filled together with deviceMacs in foundDevice, so every MAC in deviceMacs has a record here
     * whose time is its last refresh; entries are never removed from either list.
     */
    private List<LockDevices> lockDevices = new ArrayList<>();

    private List<String> deviceMacs = new ArrayList<>();

    /**
     * Bluetooth address to the time the last unlock callback arrived, whatever its result;
     * unlockDevice skips an address whose entry is younger than unlockCooldownMs (10 000 ms).
     */
    private HashMap<String, Long> unlockTimes = new HashMap<>();
    private final int unlockCooldownMs = 10 * 1000;

    /**
     * Set only in the init success callback, so onStartCommand calls that arrive before init
     * completes run initEdenApi again.
     */
    private boolean isStarted = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Logger.debug(TAG, "onCreate");
            ZhiyueApplication zhiyueApplication = (ZhiyueApplication) getApplication();
            if (zhiyueApplication.getZhiyueModel().getUser() != null) {
                accountInfo = zhiyueApplication.getZhiyueModel().getUser().getAsInfo();
            }
        } catch (Exception e) {
            Logger.error(TAG, "onCreate error ", e);
        }
    }

    @Override
    public void onDestroy() {
        // Scanning is stopped before the BLE service is unbound; both steps are skipped if
        // initEdenApi never obtained an API object.
        super.onDestroy();
        try {
            if (edenApi != null) {
                stopScan();
                edenApi.unbindBleService();
            }
        } catch (Exception e) {
            Logger.error(TAG, "onDestroy error ", e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Logger.debug(TAG, "onStartCommand  isStarted : " + isStarted);
            if (!isStarted){
                initEdenApi();
            }
        } catch (Exception e) {
            Logger.error(TAG, "onStartCommand error ", e);
        }
        // START_STICKY is returned even when init threw, so the system may restart the service and
        // retry through onStartCommand.
        return START_STICKY;
    }

    /**
     * 上报开锁log
     */
    private void uploadAsLog2(final String cipherId, final String code) {

        // The upload runs in AsyncQuery's query step with the current time; the handler only logs,
        // counting a non-null result with no exception as success, and nothing is retried.
        new AsyncQuery<String>() {
            @Override
            public void query(Request request) throws Exception {
                request.result = ZhiyueApplication.getInstance().getZhiyueModel().uploadAsLog(cipherId, code, System.currentTimeMillis());
            }
        }.setCallback(new AsyncQuery.QueryCallback<String>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void handle(Exception e, String result, int totalCount) {
                if (e == null && result != null) {
                    Logger.debug(TAG,"uploadAsLog succeed ");
                } else{
                    Logger.error(TAG, "uploadAsLog error result : " + result, e);

                }
            }
        }).execute();
    }

    public interface ServiceHook {
    }

    /**
     * 当前没有设置HOOK
     */
    private ServiceHook getServiceHook() {
        return null;
    }

    /**
     * 初始化APi
     */
    public synchronized void initEdenApi() {
        try {
            Logger.debug(TAG, "initEdenApi");
            ZhiyueApplication zhiyueApplication = (ZhiyueApplication) getApplication();
            edenApi = ZhiyueApplication.getEdenApi();
            if (edenApi == null) {
                Logger.debug(TAG, "initEdenApi is null");
                return;
            }
            // Clears the saved device JSON before init so devices from an earlier run do not stay
            // in settings until the first new save.
            ZhiyueApplication.getInstance().getUserSettings().setLekaiLockDevices("");
            // Init completes asynchronously; keys are synced only from its success callback, and
            // with no callback of their own.
            edenApi.init(new OnInitSuccessCallback() {
                @Override
                public void initSuccess() {
                    Logger.debug(TAG, " mEdenApi initSuccess");
                    isStarted = true;
                    syncUserKeys(null);
                }
            });
            edenApi.setOnDisconnectCallback(new OnDisconnectCallback() {
                @Override
                public void disconnect(Device device, int i, int i1) {
                    // A dropped connection restarts scanning so the same lock can be found and
                    // unlocked again.
                    edenApi.startScanDevice();
                    Logger.debug(TAG, "setOnDisconnectCallback disconnect");
                }
            });

            edenApi.setOnBluetoothStateCallback(new OnBluetoothStateListener() {
                @Override
                public void onBluetoothState(int i, String s) {
                    Logger.debug(TAG, "setOnBluetoothStateCallback onBluetoothState i:" + i + "  s;" + s);
                    // The state codes are compared with BluetoothAdapter constants; only STATE_ON
                    // starts a scan.
                    if (i == BluetoothAdapter.STATE_ON) {
                        ServiceHook hook = getServiceHook();
                        //开启扫描
                        edenApi.startScanDevice();
                    } else if(i == BluetoothAdapter.STATE_OFF) {
                        ServiceHook hook = getServiceHook();
                    }
                }
            });
            // The found-device listener is registered after the other callbacks, on the same API
            // object.
            initFoundListener();
        } catch (Exception e) {
            Logger.error(TAG, "initEdenApi error ", e);
        }
    }



    /**
     * 停止扫描
     */
    public void stopScan() {
        if (edenApi != null)
            edenApi.stopScanDevice();
    }


    /**
     * Callback may be null, as from the init path; nothing is sent without both the API and an
     * account.
     */
    public void syncUserKeys(OnSyncUserKeysCallback callback) {
        try {
            Logger.debug(TAG, "syncUserKeys");
            if (edenApi != null && accountInfo != null) {
                edenApi.syncUserKeys(accountInfo.getAccId(), accountInfo.getToken(), callback);
            }
        } catch (Exception e) {
            Logger.error(TAG, "syncUserKeys error ", e);
        }
    }

    /**
     * 保存蓝牙Mac
     */
    private synchronized void saveLockDevices() {
        try {
            Logger.debug(TAG, "addLockDevices");
            List<LockDevices> newDevices = new ArrayList<>();
            for (LockDevices ld : lockDevices) {
                Logger.debug(TAG, "addLockDevices Device: " + " Mac : " + ld.getMac() + "    Cipher_id : " + ld.getCipher_id() + "  Protocol_version : " + ld.getProtocol_version() + "  Model : " + ld.getModel() + "  time : " + ld.getTime() + "  currentTimeMillis : " + System.currentTimeMillis());
                long cha = System.currentTimeMillis() - ld.getTime();
                if (cha < 1000 * 60 * 60) {
                    newDevices.add(ld);
                }
            }
            String json = new Gson().toJson(newDevices);
            Logger.debug(TAG, "addLockDevices json : " + json);
            ZhiyueApplication.getInstance().getUserSettings().setLekaiLockDevices(json);
        } catch (Exception e) {
            Logger.error(TAG, "addLockDevices error ", e);
        }
    }

    public class LockBinder extends Binder {
    }

    /**
     * 执行开锁操作
     */
    public void unlockDevice(Device device) {
        try {
            if (edenApi != null && accountInfo != null) {
                String deviceMac = device.getBluetoothDevice().getAddress();
                if (unlockTimes.containsKey(deviceMac)) {
                    long cha = System.currentTimeMillis() - unlockTimes.get(deviceMac);
                    if (cha < unlockCooldownMs) {
                        return;
                    }
                }
                Logger.debug(TAG, "unlockDevice AccId： " + accountInfo.getAccId() + "    device:" + deviceMac);
                // Sends the unlock with a 5000 ms timeout; the callback object keeps the device so
                // it can later key the cooldown and the log upload.
                edenApi.unlock(device, accountInfo.getAccId(), accountInfo.getToken(), (long) 5000, new UnlockCallback(device));
            }
        } catch (Exception e) {
            Logger.error(TAG, "unlockDevice error ", e);
        }
    }

    /**
     * 开锁回调
     */
    private class UnlockCallback implements OnUserUnlockCallback {

        /**
         * Kept so the callback can record the cooldown by this device's address and read its
         * cipher id for the log.
         */
        private Device device;

        public UnlockCallback(Device device) {
            this.device = device;
        }

        @Override
        public void OnUserUnlockCallback(int i, String s, final int i1) {
            Logger.debug(TAG, "unlockDevice OnUserUnlockCallback i:" + i + "  s:" + s + "  i1:1");
            // The cooldown time is stored for every result, failures included, so a failed lock
            // also waits 10 s before another attempt.
            unlockTimes.put(device.getBluetoothDevice().getAddress(), System.currentTimeMillis());
            // Only a success (code 0) has a follow-up: it runs on the main looper, which starts the
            // upload query from there.
            if (i == 0) {
                new Handler(Looper.getMainLooper()).post(new UnlockSuccessTask(i1));
            }
        }

        private class UnlockSuccessTask implements Runnable {
            /**
             * Holds the callback's third int as passed; it becomes the code string sent with the
             * unlock log.
             */
            private final int timestamp;

            public UnlockSuccessTask(int param) {
                this.timestamp = param;
            }

            @Override
            public void run() {
                Logger.debug(TAG, "开锁成功");
                uploadAsLog2(device.getCipherId(), String.valueOf(timestamp));
            }
        }


    }

    /**
     * Routes each found device by its lock version string: "2" is ignored; "5" is stored in the
     * model as the card reader when none is stored or its MAC differs; any other version is
     * recorded and unlocked.
     */
    public void initFoundListener(){
        try {
            if (edenApi !=null){
                edenApi.setOnFoundDeviceListener(new OnFoundDeviceListener() {
                    @Override
                    public void foundDevice(Device device) {
                        if ("2".equals(device.getLockVersion())){
                            Logger.debug(TAG, "foundDevice LOCK_VERSION_PARK_LOCK" + device.getLockMac());
                            return;
                        } else if ("5".equals(device.getLockVersion())){
                            if (ZhiyueApplication.getInstance().getZhiyueModel().getDeviceLekai_cardreader()==null ||!device.getLockMac().equals(ZhiyueApplication.getInstance().getZhiyueModel().getDeviceLekai_cardreader().getLockMac())){
                                Logger.debug(TAG, "foundDevice LOCK_VERSION_CARDREADER" + device.getLockMac());
                                ZhiyueApplication.getInstance().getZhiyueModel().setDeviceLekai_cardreader(device);
                            }
                        }else {
                            // A new MAC gets a record stamped now and triggers a save.
                            if (!deviceMacs.contains(device.getLockMac())) {
                                Logger.debug(TAG, "foundDevice add mDevices  deviceMac: " + device.getLockMac());
                                deviceMacs.add(device.getLockMac());
                                LockDevices lockDevices1 = new LockDevices();
                                lockDevices1.setMac(device.getLockMac());
                                lockDevices1.setCipher_id(device.getCipherId());
                                lockDevices1.setProtocol_version(device.getProtocolVersion());
                                lockDevices1.setModel(device.getBluetoothDevice().getName());
                                lockDevices1.setTime(System.currentTimeMillis());
                                lockDevices.add(lockDevices1);
                                saveLockDevices();
                            } else {
                                // For a known MAC the time is refreshed, and saved, only when it
                                // is over five minutes (300 000 ms) old. For example, last seen 4
                                // minutes ago leaves it unchanged; last seen 6 minutes ago updates
                                // it, so settings are written at most about once per five minutes
                                // per lock.
                                for (LockDevices ldf : lockDevices) {
                                    if (ldf.getMac().equals(device.getLockMac())) {
                                        long cha = System.currentTimeMillis() - ldf.getTime();
                                        if (cha > 1000 * 60 * 5) {
                                            Logger.debug(TAG, "foundDevice update mDevices  deviceMac: " + device.getLockMac());
                                            ldf.setTime(System.currentTimeMillis());
                                            //更新时间缓存
                                            saveLockDevices();
                                        }
                                    }
                                }
                            }
                            // Reached for both new and known ordinary locks; the cooldown in
                            // unlockDevice decides whether a request is sent.
                            unlockDevice(device);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger.error(TAG, "foundDevice error ", e);
        }

    }

}
