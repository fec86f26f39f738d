package com.dormevio.zhiyue.android.view.activity.tickets;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketBuyResult;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

/**
 * Buys a ticket for the signed-in user: a guest is sent to sign in first, and the purchase goes on once the
 * sign-in screen answers that the user signed in (result code 1). The server's answer (the sell id of the voucher) goes to the callback.
 */
public class TicketBuyController {

    private static final String TAG = "TicketBuyController";

    public static final int REQUEST_CODE_LOGIN = 10092;

    public interface TicketBuyCallback {
        void onSucceed(TicketBuyResult result);

        void onFailed(int code, String message);
    }

    private final Activity activity;
    private long pendingTicketId;
    private VoTicket pendingTicket;
    private String pendingSource;
    private TicketBuyCallback pendingCallback;

    public TicketBuyController(Activity activity) {
        this.activity = activity;
    }

    public void buy(final long ticketId, VoTicket ticket, String source, final TicketBuyCallback callback) {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        if (model.isUserAnonymous()) {
            pendingTicketId = ticketId;
            pendingTicket = ticket;
            pendingSource = source;
            pendingCallback = callback;
            VipLoginActivity.startForResult(activity, REQUEST_CODE_LOGIN);
            return;
        }
        new AsyncQuery<TicketBuyResult>() {
            @Override
            public void query(AsyncQuery<TicketBuyResult>.Holder holder) throws Exception {
                holder.result = model.buyTicket(ticketId);
            }
        }.setCallback(new AsyncQuery.QueryCallback<TicketBuyResult>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception exception, TicketBuyResult result, int msg) {
                if (exception != null || result == null) {
                    Logger.error(TAG, "buy error : ", exception);
                    String message = exception != null ? exception.getMessage() : "";
                    ToastUtils2.show(activity, message);
                    callback.onFailed(-1, message);
                } else {
                    callback.onSucceed(result);
                }
            }
        }).execute();
    }

    /** A sign-in that ended signed in (result code 1) goes on with the purchase that waited for it; any other answer fails it. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_LOGIN || pendingCallback == null) {
            return;
        }
        TicketBuyCallback callback = pendingCallback;
        pendingCallback = null;
        if (resultCode == Activity.RESULT_FIRST_USER && !ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous()) {
            buy(pendingTicketId, pendingTicket, pendingSource, callback);
        } else {
            callback.onFailed(resultCode, "not signed in");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }
}
