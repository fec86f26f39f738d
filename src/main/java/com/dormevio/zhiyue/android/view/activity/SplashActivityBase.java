package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * A start screen that asks for the privacy policy (DialogWithBgActivity's "premissionPolicy" dialog)
 * and hears the answer: agreeing is kept, so the app's start-up may go on; refusing closes the screen.
 */
public class SplashActivityBase extends Activity {

    public void onPrivacyPolicyAgreed() {
        ZhiyueApplication.getInstance().setPrivacyAgreed(true);
    }

    public void onPrivacyPolicyRefused() {
        finish();
    }
}
