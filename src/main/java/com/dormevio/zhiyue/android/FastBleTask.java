/*
 * Opens granted doors over Bluetooth Low Energy from one shared task instance, and init2 must run
 * first because app and cache are null until then. start restores the granted-device list from the
 * cache on a background thread and also refetches it from the server; either result fills
 * deviceNames and deviceNameMap and calls startBleIfReady. Once setEnabled(true) has been called
 * and the user is authorized, that path configures BleManager, checks Bluetooth, location
 * permission and GPS, and starts a name-filtered scan. A nearby matching device is connected, and
 * a CON handshake then an OPEN command are written to it; the device's notified replies drive the
 * toast, notification and UnlockCallback, and then the link is reset.
 */
package com.dormevio.zhiyue.android;

import app.json.PermissionHelper;

import app.live.model.LoginEvent;
import app.live.model.LogoutEvent;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import cn.dorvavia.R;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.BleLog;
import com.dormevio.zhiyue.android.api.model.meta.GetGranted;
import com.dormevio.zhiyue.android.utils.AppDataCache;
import com.dormevio.zhiyue.android.utils.DigestUtils2;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FastBleTask {

    /**
     * One worker thread, so cache restores queued by repeated start calls run one after another,
     * off the caller's thread.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final String cacheKey = "qilin";

    /**
     * Device IDs from the granted list; a scanned device is matched when its advertised name
     * equals one of these.
     */
    private List<String> deviceNames = new ArrayList<>();

    /**
     * Maps a device ID, which is also the advertised name, to the display name used in the result
     * toast and notification.
     */
    private Map<String, String> deviceNameMap = new HashMap<>();

    /**
     * The large icon, the content intent and the manager below are all filled lazily by
     * getNotificationManager.
     */
    private Bitmap icon;

    private PendingIntent pendingIntent;

    private GetGranted.GrantedData grantedData;

    /**
     * Cooldown in milliseconds after an OPEN reply: onLeScan only connects once uptime has
     * advanced more than 30000 ms past lastOpenTime.
     */
    private final long timeout = 30000;

    /**
     * Only devices with RSSI strictly above this connect: -45 passes, while -50 and -60 do not.
     */
    private final int minRssi = -50;

    private final int STATE_IDLE = 0;
    private final int STATE_CONNECTED = 1;
    private final int STATE_READY = 2;
    private final int STATE_CONNECTING = 3;
    /**
     * Moves IDLE -> CONNECTING -> CONNECTED -> READY through the GATT and notify callbacks, and
     * resetConnection or any failure returns it to IDLE; onLeScan only connects in IDLE, so one
     * session runs at a time.
     */
    private int connectionState = STATE_IDLE;

    private BleDevice device;

    private BluetoothGattCharacteristic notifyCharacteristic = null;

    private BluetoothGattCharacteristic writeCharacteristic = null;

    /**
     * Text the device appended after the CON acknowledgement, fed into the second hash of the OPEN
     * command and cleared on reset.
     */
    private String lastValue = "";

    /**
     * Incremented before each handshake and never reset, so each session uses a new number that
     * both acknowledgements must echo.
     */
    private int sequence;

    private long lastOpenTime = 0;

    /**
     * Gate set by setEnabled; startBleIfReady does nothing while false, and shutdown clears it.
     */
    private boolean enabled = false;

    private ZhiyueApplication app;

    private NotificationManager notificationManager;

    private final String CHANNEL_ID = "cuttN1";

    private final String CHANNEL_NAME = "蓝牙开门";

    private AppDataCache cache;

    private UnlockCallback callback;

    //private constructor.
    private FastBleTask() {
    }

    /**
     * The JVM initialises this holder class on first use, so INSTANCE is created lazily and only
     * once without explicit locking.
     */
    public static class SingletonHolder {
        public static final FastBleTask INSTANCE = new FastBleTask();

        public static FastBleTask get2() {
            return INSTANCE;
        }
    }

    /**
     * 获取单例
     */
    public static FastBleTask getInstance() {
        return SingletonHolder.get2();
    }

    /**
     * Runs on EXECUTOR; a missing or unreadable cache entry is only logged, leaving the server
     * fetch as the other source of grants.
     */
    private void restoreGrantedFromCache() {
        try {
            final GetGranted granted = (GetGranted) cache.get(cacheKey);
            if (granted != null && granted.data != null) {
                applyGrantedData(granted.data);
                startBleIfReady();
            }
        } catch (Exception e) {
            BleLog.i(e.getMessage());
        }
    }

    /**
     * CONNECTING is set before the call, so further scan hits are ignored while the connect is
     * pending.
     */
    private void connectDevice(final BleDevice device) {
        connectionState = STATE_CONNECTING;
        BleManager.getInstance().connect(device, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                BleLog.d("onStartConnect");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                connectionState = STATE_IDLE;
                BleLog.d("onConnectFail");
            }

            @Override
            public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
                BleLog.d("onConnectSuccess");
                // The success callback's device replaces the field, and later notify, write and
                // reset calls all use this reference.
                FastBleTask.this.device = device;
                // Characteristics are only looked up when BleManager still reports the link as up;
                // otherwise the state stays CONNECTING.
                if (BleManager.getInstance().isConnected(device)) {
                    connectionState = STATE_CONNECTED;
                    discoverCharacteristics(gatt);
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                connectionState = STATE_IDLE;
                if (isActiveDisConnected) {
                    BleLog.d("断开了");
                } else {
                    BleLog.d("连接断开");
                }
            }
        });
    }

    /**
     * For each service whose UUID contains 0000fff0, the last characteristic with
     * write-without-response becomes the write target; among the others, the last one with notify
     * becomes the notify target.
     */
    private void discoverCharacteristics(BluetoothGatt gatt) {
        List<BluetoothGattService> serviceList = gatt.getServices();
        for (BluetoothGattService service : serviceList) {
            if (!service.getUuid().toString().contains("0000fff0")) {
                continue;
            }
            List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                    writeCharacteristic = characteristic;
                } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    notifyCharacteristic = characteristic;
                }
            }
            // With both found, notifications are enabled and the handshake follows in
            // onNotifySuccess; if either is missing, the link is torn down and the loop stops.
            if (notifyCharacteristic != null && writeCharacteristic != null) {
                listenNotifications();
            } else {
                BleLog.d("notifyCharacteristic == " + notifyCharacteristic + "writeCharacteristic == " + writeCharacteristic);
                resetConnection();
                break;
            }
        }
    }

    /**
     * Subscribes to the notify characteristic; every reply in the protocol arrives through
     * onCharacteristicChanged below.
     */
    private void listenNotifications() {
        BleManager.getInstance().notify(device, notifyCharacteristic.getService().getUuid().toString(),
                notifyCharacteristic.getUuid().toString(), new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        BleLog.d("notify success");
                        // The link is READY only once the subscription succeeds, so the handshake
                        // is not sent before replies can be received.
                        connectionState = STATE_READY;
                        sendConnectHandshake();
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        BleLog.d("notify failure: " + exception.toString());
                        // Falls back to CONNECTED without resetting, so the link stays up and the
                        // state never reaches READY.
                        connectionState = STATE_CONNECTED;
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // The reply is read as text from the characteristic's current value, using
                        // the platform default charset.
                        String justWrite = new String(notifyCharacteristic.getValue());
                        BleLog.d("notify received: " + justWrite);
                        // Example: with sequence 1, the ack is "CON+1+OK"; a last line
                        // "{CON+1+OKabc}" loses its braces, giving "CON+1+OKabc", and cutting the
                        // 8-character ack prefix leaves lastValue "abc".
                        if (justWrite.contains(buildConnectAck())) {
                            String[] splitValues = justWrite.split("\r\n");
                            String value = splitValues[splitValues.length - 1].trim().replace("{", "").replace("}", "");
                            lastValue = value.substring(buildConnectAck().length());
                            sendOpenCommand();
                        } else {
                            // Any reply that does not contain the CON ack ends the session:
                            // success needs both the OPEN ack and "OK1"; everything else counts as
                            // failure.
                            String key = deviceNameMap.get(device.getName());
                            if (justWrite.contains(buildOpenAck())) {
                                // The cooldown restarts on any OPEN ack, whether the door opened
                                // or not.
                                lastOpenTime = SystemClock.uptimeMillis();
                                if (justWrite.contains("OK1")) {
                                    if (callback != null) {
                                        callback.onSuccess();
                                    }
                                    ToastUtils2.show(app, key + " 开门成功");
                                    showNotification(key + " 开门成功", "");
                                } else {
                                    if (callback != null) {
                                        callback.onFailure();
                                    }
                                    ToastUtils2.show(app, key + " 开门失败");
                                    showNotification(key + " 开门失败", "");
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFailure();
                                }
                                ToastUtils2.show(app, key + " 开门失败");
                                showNotification(key + "开门失败", "");
                            }
                            // Each outcome is followed by a disconnect, so every unlock attempt
                            // uses a fresh connection.
                            resetConnection();
                        }
                    }
                });
    }

    /**
     * isConnected is checked first so a link that has already dropped is not disconnected again;
     * the device field itself is kept.
     */
    private void resetConnection() {
        connectionState = STATE_IDLE;
        if (BleManager.getInstance().isConnected(device)) {
            BleManager.getInstance().disconnect(device);
        }
        notifyCharacteristic = null;
        writeCharacteristic = null;
        lastValue = "";
    }

    /**
     * Example: the first handshake writes "{CON+1}\r\n", and buildConnectAck then expects
     * "CON+1+OK".
     */
    private void sendConnectHandshake() {
        sequence++;
        writeCommand("{CON+" + sequence + "}\r\n");
    }

    /**
     * Example with sequence 1, user id 42, salt s and lastValue abc: it writes "{OPEN+1+42+"
     * followed by hashPrefix of "1+42+s", "+", hashPrefix of "1+42abc", and "}\r\n".
     */
    private void sendOpenCommand() {
        StringBuilder builder = new StringBuilder();
        builder.append("{OPEN+")
                .append(sequence)
                .append(buildUserToken())
                .append("+")
                .append(hashPrefix(String.valueOf(sequence), buildUserToken(), buildSaltToken()))
                .append("+")
                .append(hashPrefix(String.valueOf(sequence), buildUserToken(), lastValue))
                .append("}\r\n");
        writeCommand(builder.toString());
    }

    private String buildUserToken() {
        return "+" + app.getZhiyueModel().getUserId();
    }

    private String buildSaltToken() {
        // With no salt, the token is just "+", so the first hash is computed over the sequence,
        // the user token and a bare "+".
        return "+" + (grantedData != null && !TextUtils.isEmpty(grantedData.getSalt()) ? grantedData.getSalt() : "");
    }

    private String buildConnectAck() {
        return "CON+" + sequence + "+OK";
    }

    private String buildOpenAck() {
        return "OPEN+" + sequence + "+OK";
    }

    /**
     * The three parts are concatenated without separators and the first 8 characters of the digest
     * are kept, so the digest must be at least 8 characters long.
     */
    private String hashPrefix(String part1, String part2, String part3) {
        String str = part1 + part2 + part3;
        BleLog.d("getHash : " + str);
        final String hash = DigestUtils2.hash(str);
        return hash.substring(0, 8);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel2() {
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "蓝牙开门",
                NotificationManager.IMPORTANCE_HIGH);
        getNotificationManager().createNotificationChannel(notificationChannel);
    }

    /**
     * Both branches post with the fixed id 1, so a new result replaces the previous notification;
     * on API 26 and above the channel is created first through getNotificationManager, which also
     * fills the icon and content intent fields before the builder reads them.
     */
    public void showNotification(String title, String description) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannel2();
            Notification notification = buildChannelNotification(title, description).build();
            getNotificationManager().notify(1, notification);
        } else {
            Notification notification = buildLegacyNotification(title, description).build();
            getNotificationManager().notify(1, notification);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder buildChannelNotification(String title, String description) {
        return new Notification.Builder(app, CHANNEL_ID)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(icon)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
    }

    public NotificationCompat.Builder buildLegacyNotification(String title, String description) {
        return new NotificationCompat.Builder(app)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(icon)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
    }

    /**
     * Besides returning the manager, it lazily fills pendingIntent, built from an empty Intent,
     * and the launcher icon bitmap, which both notification builders read.
     */
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        if (pendingIntent == null) {
            Intent intent = new Intent();
            pendingIntent = PendingIntent.getActivity(app, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }

        if (icon == null) {
            icon = BitmapFactory.decodeResource(app.getResources(), R.drawable.ic_launcher);
        }

        return notificationManager;
    }

    private boolean isGpsEnabled() {
        LocationManager locationManager = ((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Only an adapter that exists but is off stops the flow here; when location permission is
     * granted, the flow continues into checkBluetoothPermission, and otherwise it is only logged.
     */
    private void checkPrerequisites() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            BleLog.d("请打开蓝牙");
            return;
        }

        final String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            final int permissionCheck = ContextCompat.checkSelfPermission(app, permission);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                checkBluetoothPermission();
            } else {
                deniedPermissions.add(permission);
            }
        }

        if (!deniedPermissions.isEmpty()) {
            BleLog.d("无位置权限");
        }
    }

    private void checkBluetoothPermission() {
        // On API 23 and above the GPS provider must be on; otherwise the attempt stops with a log
        // and is only retried by a later startBleIfReady.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isGpsEnabled()) {
            BleLog.d("6.0以上版本需要开启gps");
        } else {
            // The scan rule is installed before the permission request, so any scan that follows
            // is already filtered by device name.
            initScanRule2();
            PermissionHelper.requestPermission(app, Manifest.permission.BLUETOOTH_SCAN,
                    "开门需要蓝牙权限", (filters, showToast) -> scanDevices(filters, showToast), null);
        }
    }

    /**
     * Entries with an empty device ID are skipped; entries are appended without clearing earlier
     * ones, and a repeated ID keeps the last name in the map.
     */
    private void applyGrantedData(GetGranted.GrantedData data) {
        grantedData = data;
        List<GetGranted.Granted> list = grantedData.getGranted();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).getDeviceId())) {
                deviceNames.add(list.get(i).getDeviceId());
                deviceNameMap.put(list.get(i).getDeviceId(), list.get(i).getName());
            }
        }
    }

    public void setCallback2(UnlockCallback callback) {
        this.callback = callback;
    }

    public void launch() {
        start();
    }

    /**
     * Both arguments are ignored; the scan uses the rule set by initScanRule2.
     */
    private void scanDevices(List filters, boolean showToast) {
        startScan();
    }

    public void start() {
        // The cached grants are applied on EXECUTOR while the server fetch runs at the same time,
        // so whichever finishes first can start the scan.
        EXECUTOR.submit(() -> restoreGrantedFromCache());
        fetchGrantedInfo();
    }

    public void init2(ZhiyueApplication application) {
        EventBus.getDefault().register(this);
        this.app = application;
        this.cache = AppDataCache.of(application);
    }

    /**
     * The background query writes any fetched result to the cache even if it is null; only a
     * non-null result with data is applied in handle, and exceptions are logged there and never
     * reach handle.
     */
    public void fetchGrantedInfo() {
        final AsyncQuery<GetGranted> query = new AsyncQuery<GetGranted>() {

            @Override
            public void query(Result result) {
                try {
                    final GetGranted granted = app.getZhiyueModel().getGrantedInfo();
                    cache.put(cacheKey, granted);
                    result.value = granted;
                } catch (Exception e) {
                    BleLog.i(e.getMessage());
                }
            }
        };
        query.setCallback(new AsyncQuery.QueryCallback<GetGranted>() {

            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, GetGranted granted, int cancelCount) {
                if (e == null) {
                    if (granted != null && granted.data != null) {
                        applyGrantedData(granted.data);
                        startBleIfReady();
                    }
                }
            }
        });
        query.execute();
    }

    /**
     * stopScan runs before enabled is cleared because it only cancels while enabled is true; after
     * destroy, setEnabled(true) re-initialises BleManager through startBleIfReady.
     */
    public void shutdown() {
        stopScan();

        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();

        enabled = false;
        BleLog.d("onScanCanceled");
    }

    /**
     * Receives events because init2 registers this instance with EventBus; both login and logout
     * refetch grants, and logout also cancels a running scan.
     */
    public void onEventMainThread(Object event) {
        if (event == null) {
            return;
        }
        if (event instanceof LoginEvent) {
            fetchGrantedInfo();
        } else if (event instanceof LogoutEvent) {
            stopScan();
            fetchGrantedInfo();
        }
    }

    /**
     * Needs a non-empty user id, a status of exactly 1, and at least one collected device ID.
     */
    private boolean isAuthorized() {
        if (!TextUtils.isEmpty(app.getZhiyueModel().getUserId())
                && grantedData != null
                && grantedData.getStatus() == 1
                && deviceNames.size() > 0) {
            return true;
        }
        return false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            startBleIfReady();
        }
    }

    public void startBleIfReady() {
        if (grantedData != null && grantedData.getGranted() != null && !grantedData.getGranted().isEmpty()) {
            final BleScanState scanSate = BleManager.getInstance().getScanSate();
            // Starts only when enabled, not already scanning and authorized, so repeated calls
            // during a scan do nothing; BleManager is configured here each time, before the
            // checks.
            if (enabled && scanSate == BleScanState.STATE_IDLE && isAuthorized()) {
                BleManager.getInstance().init(app);
                BleManager.getInstance().enableLog(true)
                        .setReConnectCount(1, 5000)
                        .setConnectOverTime(5000)
                        .setOperateTimeout(5000);
                checkPrerequisites();
            }
        }
    }

    private void startScan() {
        try {
            BleManager.getInstance().scan(new BleScanCallback() {
                @Override
                public void onScanStarted(boolean success) {
                    BleLog.d("onScanStarted");
                }

                @Override
                public void onScanning(BleDevice result) {
                    BleLog.d("" + result.getRssi());
                }

                @Override
                public void onLeScan(BleDevice bleDevice) {
                    super.onLeScan(bleDevice);
                    // Names outside the granted list are ignored even though the scan rule already
                    // filters by name.
                    if (deviceNames.contains(bleDevice.getName())) {
                        BleLog.d("onLeScan：" + bleDevice.getRssi());
                        // All four conditions must hold: cooldown elapsed, no session running,
                        // this device not already connected, and a strong enough signal.
                        if (SystemClock.uptimeMillis() - lastOpenTime > timeout && connectionState == STATE_IDLE && !BleManager.getInstance().isConnected(bleDevice)
                                && bleDevice.getRssi() > minRssi) {
                            connectDevice(bleDevice);
                        }
                    }
                }

                @Override
                public void onScanFinished(List<BleDevice> scanResultList) {
                    BleLog.d("onScanFinished");
                }
            });
        } catch (Exception e) {
            Logger.error("BLE", "Error scan", e);
        }
    }

    /**
     * Cancels only while enabled, authorized and actually scanning; otherwise the call does
     * nothing.
     */
    public void stopScan() {
        if (enabled && isAuthorized() && BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
            BleLog.d("onScanCanceled");
        }
    }

    private void initScanRule2() {
        // With no names, the previously installed rule is left unchanged.
        if (deviceNames.size() == 0) {
            return;
        }
        String[] names = new String[deviceNames.size()];
        for (int i = 0; i < deviceNames.size(); i++) {
            names[i] = deviceNames.get(i);
        }
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(null)// 只扫描指定的服务的设备，可选
                .setDeviceName(true, names)// 只扫描指定广播名的设备，可选
                .setDeviceMac("")// 只扫描指定mac的设备，可选
                .setAutoConnect(true)// 连接时的autoConnect参数，可选，默认false
                .setScanTimeOut(60 * 60 * 1000 * 60)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /**
     * Requires device and writeCharacteristic to be set, so it only works between discovery and
     * reset; an empty string is skipped, and the text is encoded with the platform default
     * charset.
     */
    private void writeCommand(String justWrite) {
        if (TextUtils.isEmpty(justWrite)) {
            return;
        }
        BleManager.getInstance().write(device, writeCharacteristic.getService().getUuid().toString(), writeCharacteristic.getUuid().toString(),
                justWrite.getBytes(), new BleWriteCallback() {
                    @Override
                    public void onWriteFailure(BleException exception) {
                        BleLog.d(exception.toString());
                    }

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        BleLog.d("write success, current: 　" + current
                                + " total: " + total
                                + " justWrite: " + new String(justWrite));
                    }
                });
    }

    /**
     * Set through setCallback2; it is called on the thread that delivers BLE notifications, once
     * per OPEN outcome.
     */
    public interface UnlockCallback {
        void onSuccess();

        void onFailure();
    }

    /** Starts the device scan once the Bluetooth permission is granted (BlePermissionListener). */
    public static void invokeScanDevices(FastBleTask task, List filters, boolean showToast) {
        task.scanDevices(filters, showToast);
    }
}
