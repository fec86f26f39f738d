package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/**
 * The main screen with the fixed navigation bar. It opens on the tab given by the extra
 * {@code NAVI_TYPE} (the default tab when absent); the request codes are those of the screens it
 * starts for a result.
 */
public class FixNavActivity extends ZhiyueActivity {

    public static final String NAVI_TYPE = "NAVI_TYPE";
    public static final int DEFAULT_NAVI_TYPE = 0;

    public static final int REQUEST_LOGIN_FOR_POST_SUBJECT = 0x5101;
    public static final int REQUEST_LOGIN_FOR_SERVICE = 0x5102;
    public static final int REQUEST_GO_VIP_MESSAGE_CENTER = 0x5103;

    private int naviType = DEFAULT_NAVI_TYPE;

    /** Brings the main screen back to the top, on its default tab. */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FixNavActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /** Opens the main screen on the given tab, as a link does. */
    public static void startLink(Activity activity, int naviType) {
        Intent intent = new Intent(activity, FixNavActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(NAVI_TYPE, naviType);
        activity.startActivity(intent);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        naviType = getIntent().getIntExtra(NAVI_TYPE, DEFAULT_NAVI_TYPE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        naviType = intent.getIntExtra(NAVI_TYPE, DEFAULT_NAVI_TYPE);
    }

    /** Goes back to the default tab (after a new sign-in). */
    public void switchToDefault() {
        naviType = DEFAULT_NAVI_TYPE;
    }
}
