/*
 * Activity whose onCreate only calls the base implementation and sets no content; TAG holds its
 * class name.
 */
package com.dormevio.zhiyue.android.view.activity.setting

import android.app.Activity
import android.os.Bundle

class ServiceTestActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val TAG = "ServiceTestActivity";
    }
}
