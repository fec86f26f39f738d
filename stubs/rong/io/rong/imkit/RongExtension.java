// Stand-in for the IM kit's io.rong.imkit.RongExtension (the IM SDK isn't served): the input bar of a
// conversation, which knows its target and starts a plugin's screen for a result.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import io.rong.imkit.plugin.IPluginModule;

public class RongExtension extends LinearLayout {
    private String targetId;
    private IPluginModule resultPlugin;

    public RongExtension(Context context) {
        super(context);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /** The result comes back through onActivityResult to the plugin that asked. */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        resultPlugin = plugin;
        ((Activity) getContext()).startActivityForResult(intent, requestCode);
    }

    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        if (resultPlugin != null) {
            resultPlugin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
