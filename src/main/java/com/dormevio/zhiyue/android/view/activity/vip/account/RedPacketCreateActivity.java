/*
 * Creates and sends a one-person red packet in a private chat. create() parses the typed amount
 * into cents and asks the server to add the packet. On success it stores the packet id and opens
 * the pay screen for the returned order. When that screen returns OK, onActivityResult builds a
 * red-packet message from the values create() saved and sends it through RongIM. The screen closes
 * with RESULT_OK once the message is delivered. The fields packetId, amountCents and wishes carry
 * state from the server reply to the pay result.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.im.SendRedPackageMessage;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.pay.RedPackagePayActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;

import callback.JsonResponseCallback;
import cn.dorvavia.R;
import http.HttpResponse;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Puts money into a red packet for the person of a private chat: the server makes the packet and its order, the
 * order is paid on the pay screen, and only a paid packet goes into the chat as a red-packet message.
 */
public class RedPacketCreateActivity extends ZhiyueSlideActivity {
    /**
     * This intent extra holds the chat partner's id, read once in onCreateImpl and used as the
     * message target after payment.
     */
    private static final String TARGET_ID = "targetId";
    private static final int PAY_REQUEST_CODE = 1;

    private String targetId;
    /**
     * These are set by create() before the pay screen opens, and read by onActivityResult to build
     * the message extra.
     */
    private String packetId;
    private String amountCents;
    private String wishes;

    public static Intent buildIntent(Context context, String targetId) {
        return new Intent(context, RedPacketCreateActivity.class).putExtra(TARGET_ID, targetId);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.activity_red_packet_create);
        targetId = getIntent().getStringExtra(TARGET_ID);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.arpc_btn_put).setOnClickListener(v -> create());
    }

    private void create() {
        long cents;
        try {
            // Converts the yuan text to whole cents: "12.5" becomes 1250. "0.005" still has a
            // fraction after moving the point, so longValueExact throws and the amount counts as
            // 0. Empty text throws NumberFormatException and also gives 0.
            cents = new BigDecimal(((EditText) findViewById(R.id.arpc_et_amount)).getText().toString().trim())
                    .movePointRight(2).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            cents = 0;
        }
        // Zero, negative, blank, non-numeric and sub-cent amounts all stop here with a toast
        // asking for an amount, before any request is made.
        if (cents <= 0) {
            ToastUtils2.show(this, "请输入红包金额");
            return;
        }
        String typed = ((EditText) findViewById(R.id.arpc_et_wishes)).getText().toString().trim();
        // An empty wish falls back to the default greeting, which also becomes the message text
        // after the "[红包]" prefix.
        wishes = TextUtils.isEmpty(typed) ? "恭喜发财，大吉大利" : typed;
        amountCents = String.valueOf(cents);
        // The button stays disabled while the request is in flight, so a second tap cannot add a
        // second packet; onResponse enables it again.
        findViewById(R.id.arpc_btn_put).setEnabled(false);
        // the packet: its amount in hundredths of a yuan, one share, to one person (1) of a private chat
        ZhiyueApplication.getInstance().getZhiyueModel().zhiyueApi.addRedPacket(this, (int) cents, 1, 1, 0, targetId, wishes,
                new JsonResponseCallback<VoRedPackageAddResult>() {
                    @Override
                    public void onResponse(HttpResponse response) throws IOException {
                        super.onResponse(response);
                        findViewById(R.id.arpc_btn_put).setEnabled(true);
                        VoRedPackageAddResult result = (VoRedPackageAddResult) response.getResult();
                        // A reply without an order id cannot be paid, so it is handled as a
                        // failure. The server's message is shown when there is one, otherwise a
                        // generic creation-failed toast.
                        if (!response.isSuccess() || result == null || TextUtils.isEmpty(result.getOrderId())) {
                            ToastUtils2.show(RedPacketCreateActivity.this, TextUtils.isEmpty(response.getMessage())
                                    ? "红包创建失败" : response.getMessage());
                            return;
                        }
                        // The packet id is kept for the message extra that is built after payment.
                        packetId = result.getPacketId();
                        // Opens the pay screen for the order; its result comes back to
                        // onActivityResult under PAY_REQUEST_CODE.
                        RedPackagePayActivity.startForResult(RedPacketCreateActivity.this, result.getOrderId(),
                                "redPacket", "发红包", PAY_REQUEST_CODE);
                    }

                    @Override
                    public Class<VoRedPackageAddResult> parserResultBean() {
                        return VoRedPackageAddResult.class;
                    }
                });
    }

    /** A paid packet goes into the chat; an unpaid one stays out of it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other request codes are ignored here as well, so only this screen's own
        // payment can trigger a send.
        if (requestCode != PAY_REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            return;
        }
        String extra;
        try {
            // The extra carries the packet id, the amount as a cents string and the wishes, for
            // example amount "1250" for 12.5 yuan.
            extra = new JSONObject().put("packetId", packetId).put("amount", amountCents).put("wishes", wishes).toString();
        } catch (JSONException e) {
            return;
        }
        // Builds a private-conversation message to targetId that wraps a SendRedPackageMessage
        // whose content is the prefix plus the wishes.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE,
                SendRedPackageMessage.obtain(null, "[红包]" + wishes, extra));
        // "[红包]" is passed as the push content. The screen closes with RESULT_OK only when the
        // send succeeds. An error leaves it open with a toast, and the packet is already paid by
        // then.
        RongIM.getInstance().sendMessage(message, "[红包]", null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                ToastUtils2.show(RedPacketCreateActivity.this, "红包发送失败");
            }
        });
    }
}
