/*
 * Puts plain text on the system clipboard and reads back the first clip item's text, logging
 * failures instead of throwing them and refusing reads while the application disallows private
 * data.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;

public class ClipboardHelper {

	public final Context context;

	public ClipboardHelper(Context context) {
		this.context = context;
	}

	public void copyText(String txt) {
		try {
			ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			// The clip carries no label, only the text.
			ClipData clipData = ClipData.newPlainText(null, txt);
			clipboardManager.setPrimaryClip(clipData);
		} catch (Exception e) {
			Logger.error("ClipboardManager", "copy error ", e);
		}
	}

	public String getClipboardText() {
		// Returns null without touching the clipboard while private data is off.
		if (!ZhiyueApplication.getInstance().canAccessPrivateData())
			return null;

		try {
			ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData cd = cmb.getPrimaryClip();
			if (cd == null || cd.getItemCount() == 0)
				return null;

			ClipData.Item item = cd.getItemAt(0);
			// Only the first item counts; its text is trimmed, and an item without text gives
			// null.
			return item.getText() == null ? null : item.getText().toString().trim();
		} catch (Exception e) {
			Logger.error("ClipboardManager", "getText error ", e);
			return null;
		}
	}

	public void copy(String txt) {
		copyText(txt);
	}
}
