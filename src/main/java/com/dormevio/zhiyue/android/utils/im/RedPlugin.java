/*
 * Adds a red-packet entry with its own icon and a fixed title to the chat extension panel. Tapping
 * it opens RedPacketCreateActivity for the current conversation target through the extension, so
 * the result is routed back to this plugin.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.activity.vip.account.RedPacketCreateActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class RedPlugin implements IPluginModule {

	@Override
	public Drawable obtainDrawable(Context context) {
		return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_red);
	}

	@Override
	public String obtainTitle(Context context) {
		return "红包";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onClick(Fragment fragment, RongExtension extension) {
		// Results with request code 24 are routed back to this plugin's onActivityResult.
		extension.startActivityForPluginResult(RedPacketCreateActivity.buildIntent(fragment.getContext(), extension.getTargetId()),
				24, this);
	}
}
