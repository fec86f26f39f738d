/*
 * Receives callbacks from the WeChat SDK. onCreate hands the launching intent to
 * IWXAPI.handleIntent, which calls back onReq for requests coming from WeChat and onResp for the
 * results of shares, logins and mini-program launches. A show-message request carries an article
 * id or link text and goes through openApp. openApp turns it into a type-16 push intent, or queues
 * it in pendingOpens behind a one-off init listener while the application counter is still below
 * 1. onResp updates the share task manager, stores the login code, posts auth results on the event
 * bus and records auth failures, and each of its paths ends in finish().
 */
package cn.dorvavia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jzvd.JZVideoPlayerCustom;
import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.AppInitManager;
import com.dormevio.zhiyue.android.utils.DataStatistics.TraceActionCommiterBuilder;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.share.ShareTaskManager;

import io.rong.eventbus.EventBus;

import java.util.concurrent.CopyOnWriteArrayList;

import push.IntentFactory;

import app.live.model.TypedText;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate from the application's WeChat app id; calling handleIntent on it drives
     * the onReq and onResp callbacks below.
     */
    public IWXAPI api;

    /**
     * Created lazily by the first queued openApp call and reused afterwards, so every queued
     * request registers this same listener object.
     */
    public AppInitManager.AppInitListener openAppCallback;

    /**
     * Requests that arrived before application init finished, replayed in arrival order by the
     * init listener. A copy-on-write list lets the listener clone and clear it while replays may
     * append new entries.
     */
    public CopyOnWriteArrayList<PendingOpen> pendingOpens;

    /**
     * Returns true only for a mini-program launch response, and onResp then finishes without
     * touching share or login state; the response's extMsg is only logged.
     */
    public boolean onMinProgramResp(BaseResp baseResp) {
        // 19: 拉起小程序的回调类型
        if (baseResp.getType() == 19) {
            WXLaunchMiniProgram.Resp resp = (WXLaunchMiniProgram.Resp) baseResp;
            Logger.i("WXEntryActivity", "onMinResp extraData" + resp.extMsg);
            return true;
        } else {
            Logger.i("WXEntryActivity", "onMinResp return false");
            return false;
        }
    }

    /**
     * Holds one deferred openApp call: the WeChat open id and the article id or link text, exactly
     * as they were passed in.
     */
    public class PendingOpen {
        public String openId;

        public String articleId;

        public PendingOpen(String openId, String articleId) {
            this.openId = openId;
            this.articleId = articleId;
        }

        public String getArticleId() {
            return articleId;
        }

        public String getOpenId() {
            return openId;
        }
    }

    /**
     * Hands a WeChat-originated open to the push routing used for notifications, or defers it
     * while the application counter shows init has not completed; once the open is handled, the
     * activity finishes.
     */
    public final void openApp(String openId, String articleId) {
        try {
            Logger.d("WXEntryActivity", "WXOPEN openApp openId : " + openId + "     articleId:" + articleId);
            if (ZhiyueApplication.getInstance().atomicCount.get() < 1) {
                // 应用尚未初始化完成，先缓存请求，待初始化结束后再处理
                Logger.d("WXEntryActivity", "WXOPEN openApp atomicCount < 1 ");
                if (pendingOpens == null) {
                    pendingOpens = new CopyOnWriteArrayList<>();
                }

                if (openAppCallback == null) {
                    openAppCallback = new AppInitManager.AppInitListener() {
                        @Override
                        public void doEnd() {
                            super.doEnd();
                            Logger.d("WXEntryActivity", "WXOPEN openApp doEnd");
                            // Unregistered before the replay; if a replayed request must wait
                            // again, openApp registers the same listener anew.
                            AppInitManager.getInstance().unregister(openAppCallback);
                            // Snapshot, then clear, then replay: a replayed openApp can queue
                            // again if the counter is still below 1, and its entry lands in the
                            // emptied list rather than in the copy this loop walks.
                            CopyOnWriteArrayList<PendingOpen> pendingOpensClone = (CopyOnWriteArrayList<PendingOpen>) pendingOpens.clone();
                            pendingOpens.clear();
                            for (PendingOpen pendingOpen : pendingOpensClone) {
                                if (pendingOpen != null) {
                                    openApp(pendingOpen.getOpenId(), pendingOpen.getArticleId());
                                }
                            }
                        }
                    };
                }

                // Registered on every queued call, not only when the listener is first created.
                AppInitManager.getInstance().register(openAppCallback);

                pendingOpens.add(new PendingOpen(openId, articleId));
                return;
            }

            Logger.d("WXEntryActivity", "WXOPEN openApp new PushVO articleId:" + articleId + "     openId:" + openId);
            PushVO pushVO = new PushVO();
            // The same type 16 is passed to createPushIntent below; the open id rides in msg.
            pushVO.setType(16);
            pushVO.setMsg(openId);
            pushVO.setAid(NumberUtils.parseLong(articleId));
            // A numeric article id becomes aid, and any other non-blank text that parses to 0 is
            // sent as a link instead. For example, articleId "8812" gives aid 8812 and no link,
            // while "abc" gives aid 0 and link [{"url":"abc"}].
            if (pushVO.getAid() == 0L && StringUtils.isNotBlank(articleId)) {
                pushVO.setLink("[{\"url\":\"" + articleId + "\"}]");
            }

            Intent intent = IntentFactory.createPushIntent(this, pushVO, 16, 0);

            // When no intent can be built nothing is started, but the activity still finishes.
            if (intent != null) {
                Logger.i("WXEntryActivity", "WXOPEN openApp startActivity");
                startActivity(intent);
            }

            finish();
        } catch (Exception e) {
            Logger.d("WXEntryActivity", "WXOPEN openApp error ", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("WXEntryActivity", "onCreate");
        // Shows the splash layout while WeChat's intent is being handled.
        setContentView(R.layout.splash);

        // 通过 WXAPIFactory 工厂，获取 IWXAPI 的实例
        String wxId = ((ZhiyueApplication) getApplication()).getWxAppId();
        api = WXAPIFactory.createWXAPI(this, wxId, true);
        // handleIntent needs the instance created and registered just above; it dispatches to
        // onReq or onResp with this activity as the handler.
        api.registerApp(wxId);

        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.d("WXEntryActivity", "onReq WXOPEN");
        String articleId = null;
        // Only show-message requests from WeChat are acted on; other request types fall through
        // with no effect.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) baseReq;
                WXMediaMessage wxMsg = showReq.message;
                // The media object is cast to WXAppExtendObject, whose extInfo carries the article
                // id or link text that openApp consumes.
                WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
                articleId = obj.extInfo;
                openApp(baseReq.openId, articleId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.i("WXEntryActivity", "onResp code " + baseResp.errCode + " err str " + baseResp.errStr);

        // Mini-program launch results are checked first and end the activity before any share or
        // auth handling.
        if (onMinProgramResp(baseResp)) {
            finish();
            return;
        }

        Bundle data = new Bundle();
        ShareTaskManager manager = ((ZhiyueApplication) getApplication()).getZhiyueModel().getShareSNSManager();
        String aid = null;
        if (baseResp instanceof SendMessageToWX.Resp) {
            SendMessageToWX.Resp msgResp = (SendMessageToWX.Resp) baseResp;
            // For share results, the transaction string is the share task key used with
            // ShareTaskManager below.
            aid = msgResp.transaction;
            Logger.i("WXEntryActivity", "onResp articleId " + aid);
        }

        // Only login requests sent with the "openWXAuth" transaction publish their result. The
        // response is copied into a Bundle and rebuilt as SendAuth.Resp to read the authorization
        // code.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && TextUtils.equals("openWXAuth", baseResp.transaction)) {
            baseResp.toBundle(data);
            SendAuth.Resp resp = new SendAuth.Resp(data);
            String code = resp.code;
            // Posted sticky, so a subscriber that registers after this activity has finished still
            // receives the error code, the message and the code.
            EventBus.getDefault().postSticky(new TypedText(baseResp.errCode, baseResp.errStr, code));
            Logger.i("WXEntryActivity", "onResp getType == ConstantsAPI.COMMAND_SENDAUTH token: " + code);
        }

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Runs for every successful response type, not just logins: whatever code is read
                // back from the bundle is stored as the WeChat token.
                baseResp.toBundle(data);
                String newInfo = new SendAuth.Resp(data).code;
                ((ZhiyueApplication) getApplication()).getZhiyueModel().getUserManager().setWeiXinToken(newInfo);
                // A tracked share is marked with progress and status 0 on success, while a cancel
                // below stores ERR_USER_CANCEL in both; a send failure leaves the task untouched.
                if (StringUtils.isNotBlank(aid) && manager.contains(aid)) {
                    manager.updateProgress(aid, 0);
                    manager.updateStatus(aid, 0);
                }

                // Share responses also close the video player's share dialog and show a toast.
                if (baseResp instanceof SendMessageToWX.Resp) {
                    JZVideoPlayerCustom.setShareDialogStatus(false);
                    ToastUtils2.show(this, "");
                }
                Logger.i("WXEntryActivity", "onResp ErrCode.ERR_OK token: " + newInfo);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (StringUtils.isNotBlank(aid) && manager.contains(aid)) {
                    manager.updateProgress(aid, BaseResp.ErrCode.ERR_USER_CANCEL);
                    manager.updateStatus(aid, BaseResp.ErrCode.ERR_USER_CANCEL);
                }
                if (baseResp instanceof SendMessageToWX.Resp) {
                    JZVideoPlayerCustom.setShareDialogStatus(false);
                    ToastUtils2.show(this, "您取消了分享");
                }
                Logger.i("WXEntryActivity", "onResp ErrCode.ERR_USER_CANCEL");
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                if (baseResp instanceof SendMessageToWX.Resp) {
                    JZVideoPlayerCustom.setShareDialogStatus(false);
                    ToastUtils2.show(this, "");
                }
                Logger.i("WXEntryActivity", "onResp ErrCode.ERR_SENT_FAILED");
                break;
            default:
                break;
        }

        // 上报授权失败情况
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode != 0) {
            StatisticalUtil.commitTrace(TraceActionCommiterBuilder.build(TraceActionCommiterBuilder.RegActionType.AUTHRES, Vender.WEIXIN_TAG, baseResp.errCode + ""));
        }
        // Every path through onResp ends the activity, whatever the error code.
        finish();
    }
}
