/*
 * A ShareChannel whose label text view, if the item view has one, is set to text size 11 in scaled
 * pixels.
 */
package app.share;

import android.content.Context;
import android.widget.TextView;

import cn.dorvavia.R;

public class ShareTargetCompact extends ShareChannel{

	public ShareTargetCompact(Context context, int resid, String text, int width,int height, int paddingDp, int type){
		super(context, resid, text, width, height, paddingDp, type);
		TextView textView = (TextView) itemView.findViewById(R.id.text_share_btn);
		if(textView != null){
			textView.setTextSize(11);
		}
	}
}
