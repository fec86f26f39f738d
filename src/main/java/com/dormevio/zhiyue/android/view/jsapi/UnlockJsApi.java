/*
 * Bridges page commands to a card-reader SDK held in edenApi and replies to the page through
 * callBackToJs. doJsApi dispatches on the first request parameter to scanning, key sync,
 * card-reader mode and card authorisation. Authorising a card is a chain: the card-status callback
 * posts a message to handler, which may initialise the card fully or partly. Once that succeeds,
 * it posts again to write the keys with addCard. Replies start with 0 for success or 1 for
 * failure, often followed by a status code and message. WebView replies from SDK callbacks are
 * posted to the UI thread, where WebView calls belong.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoAsInfo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.intelspace.library.EdenApi;
import com.intelspace.library.api.OnAddCardCallback;
import com.intelspace.library.api.OnCardStatusCallback;
import com.intelspace.library.api.OnConnectCallback;
import com.intelspace.library.api.OnDisconnectCallback;
import com.intelspace.library.api.OnEntryCardReaderModeCallback;
import com.intelspace.library.api.OnInitCardCallback;
import com.intelspace.library.api.OnSyncUserKeysCallback;
import com.intelspace.library.module.Device;

public class UnlockJsApi extends JsApiBase {

    public static int apiVersion = 1;
    public EdenApi edenApi;
    public Activity activity;
    public WebView webView;
    public ZhiyueApplication app;
    /**
     * Built with the no-argument constructor, so it handles messages on the Looper of the thread
     * that created this object; card callbacks post here so the next step runs there. what 0
     * reports an error with msg.obj as its text, 1 writes keys, 11 initialises the whole card, and
     * 12 initialises from the sector in arg1.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Logger.warn("UnlockJsApi", "handler  handleMessage what:" + msg.what);
            switch (msg.what) {
                case 0:
                    // The page receives three arguments: 1, the code 'err001' and the message
                    // text.
                    callBackToJs(webView, "1,'err001','" + msg.obj + "'");
                    break;
                case 1:
                    addCard();
                    break;
                case 11:
                    initCard();
                    break;
                case 12:
                    initCardPartly(msg.arg1);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    public UnlockJsApi(Activity activity, WebView webView) {
        super("as", apiVersion);
        this.activity = activity;
        this.webView = webView;
        app = ZhiyueApplication.getInstance();
        edenApi = ZhiyueApplication.getEdenApi();
    }

    @Override
    public void doJsApi() {
        try {
            Logger.debug("UnlockJsApi", "doJsApi : " + this.getFirstParam());
            // A null first parameter makes this switch throw, and the catch below logs it without
            // replying; unknown commands are ignored, also without a reply.
            switch (this.getFirstParam()) {
                case "scan":
                    // scan replies with the device list string that the unlock manager returns.
                    String n = app.getUnlockManager().getScannedDevices();
                    callBackToJs(webView, n);
                    break;
                case "stopScan":
                    if (edenApi != null) {
                        // stopScan, stopAuth and reload send no reply to the page.
                        edenApi.stopScanDevice();
                    }
                    break;
                case "reload":
                    reloadAsInfo2();
                    break;
                case "syncKey":
                    syncUserKeys2();
                    break;
                case "prepareAuth":
                    prepareAuth();
                    break;
                case "stopAuth":
                    stopAuth();
                    break;
                case "authCard":
                    // authCard begins with a status read; queryCardStatus decides the rest of the
                    // chain.
                    queryCardStatus();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.error("UnlockJsApi", "doJsApi error ", e);
        }

    }

    /**
     * Maps the card status to the next step: -11 and -12 report an error with a fixed text, -13
     * initialises the whole card, -26 initialises from the first used sector, and -25 and -27 go
     * straight to writing keys. Any other status is dropped, and the page gets no reply. Each step
     * is sent through handler rather than called here, so it runs on the handler's thread.
     */
    public final void queryCardStatus() {
        if (edenApi != null) {
            edenApi.cardStatus(new OnCardStatusCallback() {
                @Override
                public void onCardStatusCallback(int i, String s, int sectorNum, int sectorType, byte[] sectorInfo, byte[] i2) {
                    // i is the status switched on below; i2 is the sector bitmap that the -26 case
                    // passes to findFirstUsedSector.
                    Logger.debug("UnlockJsApi", "cardStatus  onCardStatusCallback  status:" + i + "   message:" + s + "   cardId:" + sectorNum + "    keyCount:" + sectorType);
                    // Only the -11, -12 and -26 cases send this message; the other cases send
                    // empty messages by code.
                    Message msg = new Message();
                    switch (i) {
                        case -11:// 无卡
                            msg.what = 0;
                            msg.obj = "无卡";
                            handler.sendMessage(msg);
                            break;
                        case -12:// 卡未知或已被其他厂商使用
                            msg.what = 0;
                            msg.obj = "卡未知或已被其他厂商使用";
                            handler.sendMessage(msg);
                            break;
                        case -13:
                            handler.sendEmptyMessage(11);
                            break;
                        case -25:
                            handler.sendEmptyMessage(1);
                            break;
                        case -26:
                            int firstSectorIndex = findFirstUsedSector(i2);
                            msg.what = 12;
                            msg.arg1 = firstSectorIndex;
                            handler.sendMessage(msg);
                            break;
                        case -27:
                            handler.sendEmptyMessage(1);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * A successful initialisation posts message 1 so that key writing follows. A failure replies
     * "1,'status','message'" on the UI thread and also shows a toast when the message is not
     * blank.
     */
    public void initCard() {
        if (edenApi != null) {
            edenApi.initCard(new OnInitCardCallback() {
                @Override
                public void onInitCardCallback(final int i, final String s) {
                    if (i == 0) {
                        Logger.debug("UnlockJsApi", "initCard  SUCCESS");
                        handler.sendEmptyMessage(1);
                    } else {
                        Logger.warn("UnlockJsApi", "initCard  ERROR status:" + i + "  message: " + s);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callBackToJs(webView, "1,'" + i + "','" + s + "'");
                            }
                        });

                        if (StringUtils.isNotBlank(s)) {
                            ToastUtils2.showToast(activity, s);
                        }
                    }
                }
            });
        }
    }

    /**
     * 补充写入 卡号对应扇区的密钥
     */
    public void initCardPartly(int SectorIndex) {
        if (edenApi != null) {
            // Same outcomes as initCard; SectorIndex comes from message 12's arg1.
            edenApi.initCardPartly(SectorIndex, new OnInitCardCallback() {
                @Override
                public void onInitCardCallback(final int i, final String s) {
                    if (i == 0) {
                        Logger.debug("UnlockJsApi", "initCardPartly  SUCCESS");
                        handler.sendEmptyMessage(1);
                    } else {
                        Logger.warn("UnlockJsApi", "initCardPartly  ERROR status:" + i + "  message: " + s);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callBackToJs(webView, "1,'" + i + "','" + s + "'");
                            }
                        });
                        if (StringUtils.isNotBlank(s)) {
                            ToastUtils2.showToast(activity, s);
                        }
                    }
                }
            });
        }
    }

    /**
     * 写入密钥
     */
    public void addCard() {
        if (edenApi != null) {
            // Device ids arrive as one string with %3B separators, so %3B is turned back into ;
            // before splitting. "a%3Bb" gives ["a", "b"], and an empty parameter gives one empty
            // id.
            String str = getSecondParam2().replace("%3B", ";");
            Logger.debug("UnlockJsApi", "addCard getSecondParam():" + getSecondParam2());
            Logger.debug("UnlockJsApi", "addCard devices:" + str);
            String[] devices = str.split(";");
            Logger.debug("UnlockJsApi", "addCard deviceIds length：" + devices.length);
            // Keys are written through the card-reader device stored in the model. Success replies
            // "0,'',''"; failure replies "1,'status','message'" and shows a toast.
            edenApi.addCard(app.getZhiyueModel().getDeviceLekai_cardreader(), devices, new OnAddCardCallback() {
                @Override
                public void onAddCardCallback(final int i, final String s) {
                    if (i == 0) {
                        Logger.debug("UnlockJsApi", "addCard  SUCCESS");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callBackToJs(webView, "0,'',''");
                            }
                        });
                    } else {
                        Logger.warn("UnlockJsApi", "addCard  ERROR status:" + i + "  message: " + s);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callBackToJs(webView, "1,'" + i + "','" + s + "'");
                            }
                        });
                        if (StringUtils.isNotBlank(s)) {
                            ToastUtils2.showToast(activity, s);
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取第一个使用的扇区
     */
    public final int findFirstUsedSector(byte[] sectorInfo) {
        // Stays 0 when no bit is set or the array is too short, which is the same answer as sector
        // 0 being in use.
        int result = 0;
        for (int i = 0; i < 16; i++) {
            try {
                //两位十六进制数 0x80转化成二进制为 1000 0000
                boolean aa = (sectorInfo[i / 8] << (i % 8) & 0x80) == 0x80;
                if (aa) {
                    result = i;
                    break;
                }
            } catch (Exception e) {
                Logger.error("UnlockJsApi", "getFirstUsedSectorWithSectorInfo  error ", e);
                break;
            }
        }
        return result;
    }

    /**
     * 获取第二个参数
     */
    public String getSecondParam2() {
        // Parameters are read without their query part; index 1 carries the device id list for
        // addCard.
        return getApiParamWithoutQuery(1);
    }

    /**
     * 获取第一个参数
     */
    public String getFirstParam() {
        return getApiParamWithoutQuery(0);
    }

    /**
     * Connects with a 10-second timeout and, once connected, asks the reader to enter card-reader
     * mode with the caller's callback. callback therefore gets either the connect error or the
     * mode result. Nothing is called back when edenApi is null.
     */
    public void entryCardReaderMode2(Device device, final OnEntryCardReaderModeCallback callback) {
        Logger.debug("UnlockJsApi", "entryCardReaderMode  start");
        if (edenApi != null) {
            edenApi.connectDevice(device, 10 * 1000L, new OnConnectCallback() {
                @Override
                public void connectError(int error, String message) {
                    Logger.debug("UnlockJsApi", "connectError  error:" + error + "   message:" + message);
                    callback.onEntryCardReaderModeCallback(error, message);
                }

                @Override
                public void connectSuccess(Device device) {
                    Logger.debug("UnlockJsApi", "entryCardReaderMode  connectSuccess");
                    edenApi.entryCardReaderMode(device, callback);
                }
            });
        }
    }

    /**
     * 进入授权模式
     */
    public final void prepareAuth() {
        Logger.debug("UnlockJsApi", "prepareAuth  start");
        // Without a stored card-reader device, the request only logs and the page receives no
        // reply.
        if (app.getZhiyueModel().getDeviceLekai_cardreader() != null) {
            entryCardReaderMode2(app.getZhiyueModel().getDeviceLekai_cardreader(), new OnEntryCardReaderModeCallback() {
                @Override
                public void onEntryCardReaderModeCallback(final int i, final String s) {
                    Logger.debug("UnlockJsApi", "prepareAuth  onEntryCardReaderModeCallback  status:" + i + "    message:" + s);
                    if (i == 0) {
                        // Replies "0" on success and "1" on failure, both from the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callBackToJs(webView, "0");
                            }
                        });
                        Logger.debug("UnlockJsApi", "prepareAuth  SUCCESS");
                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callBackToJs(webView, "1");
                            }
                        });
                        Logger.warn("UnlockJsApi", "prepareAuth  ERROR status:" + i + "  message: " + s);
                        if (StringUtils.isNotBlank(s)) {
                            ToastUtils2.showToast(activity, s);
                        }
                    }

                }
            });
        } else {
            Logger.debug("UnlockJsApi", "prepareAuth  DeviceLekai_cardreader is null");
        }
    }

    /**
     * 退出授权
     */
    public final void stopAuth() {
        Logger.debug("UnlockJsApi", "stopAuth  ");
        try {
            if (edenApi != null) {
                // Registered before disconnecting so that the disconnect event restarts device
                // scanning.
                edenApi.setOnDisconnectCallback(new OnDisconnectCallback() {
                    @Override
                    public void disconnect(Device device, int i, int i2) {
                        Logger.debug("UnlockJsApi", "stopAuth  disconnect  device：" + device.getLockMac() + "  state:" + i + "    newState:" + i2);
                        edenApi.startScanDevice();
                    }
                });
                edenApi.disConnect(app.getZhiyueModel().getDeviceLekai_cardreader());
            }
        } catch (Exception e) {
            Logger.error("UnlockJsApi", "stopAuth error ", e);
        }
    }

    /**
     * 从服务器同步开门密钥
     */
    public void syncUserKeys2() {
        try {
            Logger.debug("UnlockJsApi", "syncUserKeys");
            // A user without as-info skips the sync and the page gets no reply; a null user
            // throws, and the catch logs it.
            VoAsInfo voAsInfo = app.getZhiyueModel().getUser().getAsInfo();
            if (edenApi != null && voAsInfo != null) {
                edenApi.syncUserKeys(voAsInfo.getAccId(), voAsInfo.getToken(), new OnSyncUserKeysCallback() {
                    @Override
                    public void syncFailed(Throwable throwable) {
                        Logger.error("UnlockJsApi", "syncUserKeys syncFailed ", throwable);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callBackToJs(webView, "1");
                            }
                        });
                    }

                    @Override
                    public void syncResponse(final int i, String s) {
                        Logger.debug("UnlockJsApi", "syncUserKeys  syncResponse i : " + i + "    s : " + s);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Any non-zero response code is reported as "1", the same as a
                                // failed sync.
                                callBackToJs(webView, i == 0 ? "0" : "1");
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            Logger.error("UnlockJsApi", "syncUserKeys error ", e);
        }
    }

    public final void reloadAsInfo2() {
        // query fetches fresh as-info, and its result reaches handle as data; the page gets no
        // reply either way.
        new AsyncQuery<VoAsInfo>() {
            @Override
            public void query(Task task) throws Exception {
                task.result = app.getZhiyueModel().reloadAsInfo();
            }
        }.setCallback(new AsyncQuery.QueryCallback<VoAsInfo>() {
            public void onBegin() {
            }

            public void handle(Exception e, VoAsInfo data, int totalCount) {
                if (e != null || data == null) {
                    Logger.error("UnlockJsApi", "reloadAsInfo error ", e);
                } else {
                    Logger.debug("UnlockJsApi", "reloadAsInfo succeed ");
                    // Stores the new info on the user first, so later syncKey calls use the fresh
                    // account id and token. It then syncs keys with a null callback, so no outcome
                    // is reported.
                    app.getZhiyueModel().getUser().setAsInfo(data);
                    if (edenApi != null) {
                        edenApi.syncUserKeys(data.getAccId(), data.getToken(), null);
                    }
                }
            }
        }).execute();
    }
}
