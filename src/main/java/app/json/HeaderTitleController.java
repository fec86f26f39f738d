/*
 * Sets the text of the activity's header_title TextView, falling back to the char_null string when
 * given resource id 0 or an empty or null title.
 */
package app.json;

import android.app.Activity;
import android.widget.TextView;

import com.sigmob.sdk.R;

public class HeaderTitleController {

	private final Activity activity;

	public HeaderTitleController(Activity activity) {
		this.activity = activity;
	}

	public void setTitleRes(int resId) {
		// The view is looked up again on every call, and this method does nothing when the current
		// layout has no header_title.
		final TextView headerTitle = (TextView) activity
				.findViewById(R.id.header_title);
		if (headerTitle == null)
			return;
		if (resId != 0)
			headerTitle.setText(resId);
		else
			headerTitle.setText(cn.dorvavia.R.string.char_null);
	}

	public void setTitle(String title) {
		TextView headerTitle = (TextView) activity
				.findViewById(R.id.header_title);
		if (title != null && title.length() > 0)
			headerTitle.setText(title);
		else
			headerTitle.setText(cn.dorvavia.R.string.char_null);
	}
}
