/*
 * Signs a phone in by code, installs its token and a User in the app model, and opens the
 * withdrawal verification screen with the argument "10" from a bare caller activity. The test
 * checks that the screen shows the user's phone and that sending a code starts a countdown on the
 * button. A wrong code must raise no dialog, while the right one reaches the server, whose refusal
 * appears in a dialog as the screen stays open. The code is read back from the running
 * BackendServer, which records what it sent.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import static com.dormevio.zhiyue.android.view.activity.tickets.TicketScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.api.ApiEndpoints;
import app.data.ZhiyueDataFacade;
import app.util.DeviceInfo;
import backend.BackendServer;
import cn.dorvavia.R;
import json.JsonParser;

/** A shop owner's withdrawal, confirmed by the code sent to their phone; no account holds money here. */
@RunWith(RobolectricTestRunner.class)
public class ShopAccountVerifyPhoneCashActivityTest {

    @Test
    public void sentCodeConfirmsTheWithdrawalWhichTheEmptyAccountRefuses() throws Exception {
        String phone = "13800000061";
        JSONObject me = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "0000")));
        Context context = RuntimeEnvironment.getApplication();
        UserSettings settings = ZhiyueApplication.getInstance().getUserSettings();
        ZhiyueApplication.getInstance().getZhiyueModel().setNewZhiyueApi(new ZhiyueDataFacade(me.getString("userId"),
                me.getString("token"), "", "", "", "", "", "channel", "", false, false,
                new DeviceInfo(context, settings, "channel"), settings, "pkg", "client", "1.0"));
        ZhiyueApplication.getInstance().getZhiyueModel().getUserManager().setUser(JsonParser.parse("{\"id\":\""
                + me.getString("userId") + "\",\"phone\":\"" + phone + "\"}", User.class));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        ShopAccountVerifyPhoneCashActivity.startForResult(caller, 1, "10");
        ShopAccountVerifyPhoneCashActivity screen = Robolectric.buildActivity(ShopAccountVerifyPhoneCashActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        // The label shows the phone of the User installed above.
        assertEquals(phone, ((TextView) screen.findViewById(R.id.text_phone_number_info)).getText().toString());

        screen.findViewById(R.id.btn_send_verify_code).performClick();
        // An unclickable button whose text ends in the countdown suffix shows that the request
        // went out and the timer started.
        waitFor(() -> !screen.findViewById(R.id.btn_send_verify_code).isClickable()
                && ((TextView) screen.findViewById(R.id.btn_send_verify_code)).getText().toString().endsWith("秒后重新发送"));
        // The code the server sent to this phone, read from its own record.
        String code = BackendServer.current().sentCode(phone);

        TextView codeField = screen.findViewById(R.id.edit_verify_code_info);
        // Picks a code certain to differ: 654321 if the sent code is 123456, otherwise 123456.
        codeField.setText(code.equals("123456") ? "654321" : "123456");
        screen.findViewById(R.id.btn_save).performClick();
        // With the wrong code no dialog may appear.
        assertEquals(null, ShadowDialog.getLatestDialog());

        codeField.setText(code);
        screen.findViewById(R.id.btn_save).performClick();
        // With the right code the server answers asynchronously, so the dialog is polled for.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog refused = ShadowDialog.getLatestDialog();
        // The dialog title carries the server's refusal message.
        assertEquals("操作失败:余额不足", ((TextView) refused.findViewById(R.id.tv_cd_title)).getText().toString());
        // The screen stays open after the refusal so the user can retry.
        assertFalse(screen.isFinishing());
    }
}
