/*
 * Receives WeChat Pay results and records them in the order pay-result manager, keyed by the
 * order's extData. The SDK is only set up when the app code is "102". In that case onCreate and
 * onNewIntent pass intents to handleIntent, and onResp stores the result and finishes.
 */
package cn.dorvavia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.manager.OrderWxPayResultManager;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Stays null unless the app code matches, which makes onNewIntent skip every later intent.
     */
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("WXPayEntryActivity", "onCreate: 0");
        String wxId = ((ZhiyueApplication) getApplication()).getWxAppId();
        // The app code is read before super.onCreate; only the matching flavor gets a layout and
        // an SDK instance.
        boolean isFlavor=StringUtils.isEqual("102", ZhiyueApplication.appCode);
        super.onCreate(savedInstanceState);
        if (isFlavor){
            Log.d("WXPayEntryActivity", "onCreate: 2");
            setContentView(R.layout.pay_result);
            api = WXAPIFactory.createWXAPI(this, wxId,true);
            api.handleIntent(getIntent(), this);
        }
        Log.d("WXPayEntryActivity", "onCreate: finish");
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d("WXPayEntryActivity", "onNewIntent: 1");
        super.onNewIntent(intent);
        if (api != null) {
            Log.d("WXPayEntryActivity", "onNewIntent: 2");
            // setIntent keeps getIntent in step with the intent that is about to be handled.
            setIntent(intent);
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("WXPayEntryActivity", "onReq: ");

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + baseResp.errCode);
        // Responses of any other type are ignored and do not finish the activity.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            OrderWxPayResultManager manager = ((ZhiyueApplication) getApplication()).getZhiyueModel().getOrderManagers().getOrderWxPayResultManager();
            String extData = ((PayResp) baseResp).extData;
            ActionMessage message = manager.getItem(extData);
            // A stored success (code 0) is kept. A missing or failed entry is replaced with this
            // response's code and message, so a later response never overwrites an earlier
            // success.
            if (message == null || message.getCode() != 0) {
                manager.clear(extData);
                manager.addItem(extData, new ActionMessage(baseResp.errCode, baseResp.errStr));
            }

            finish();
        }

    }
}
