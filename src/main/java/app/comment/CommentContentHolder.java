/*
 * Binds one comment's content into a row that holds both a text field and a voice field, showing
 * one of them. The two field lookups are cached in a ViewTag stored on the row. A new
 * CommentTextHolder or VoiceRowHolder is built on every bind and kept in the tag, where
 * getVoiceHolder reads it back.
 */
package app.comment;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;

import app.util.DeviceInfo;

import media.TimeFormatter;

public class CommentContentHolder {
	public static class ViewTag {
		public View voiceField;
		public View textField;
		public CommentTextHolder textHolder;
		public VoiceRowHolder voiceHolder;
	}
	
	public final View rootView;
	
	public CommentContentHolder(View rootView, ArticleComment comment, int sizeTxt) {
		this.rootView = rootView;
		
		Object obj = rootView.getTag();
		
		ViewTag viewTag = null;
		if (obj == null) {
			viewTag = new ViewTag();
			viewTag.voiceField = rootView.findViewById(R.id.voice_field);
			viewTag.textField = rootView.findViewById(R.id.text_field);
			rootView.setTag(viewTag);
		} else {
			viewTag = (ViewTag) obj;
		}
		
		View voiceField = viewTag.voiceField;
		View textField = viewTag.textField;
		
		// Only type 0 is text; every other type takes the voice path. That path needs
		// HONEYCOMB_MR1 or later, and older devices get a notice written into the text field
		// instead.
		if (comment.getType() == 0) {
			viewTag.textHolder = new CommentTextHolder(textField);
			textField.setVisibility(View.VISIBLE);
			voiceField.setVisibility(View.GONE);
			viewTag.textHolder.setText(comment.getText());
			viewTag.textHolder.setPosition(sizeTxt);
		} else {
			viewTag.voiceHolder = new VoiceRowHolder(voiceField);
			if (DeviceInfo.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB_MR1) {
				voiceField.setVisibility(View.VISIBLE);
				textField.setVisibility(View.GONE);
				viewTag.voiceHolder.setDuration(TimeFormatter.format(comment.getSecond()));
				
				viewTag.voiceHolder.setTextWithSize(comment.getText(), sizeTxt);
				
			} else {
				voiceField.setVisibility(View.GONE);
				textField.setVisibility(View.VISIBLE);
				((TextView) textField.findViewById(R.id.comment_text)).setText(R.string.voice_view_system_version_too_low);
			}

		}
	}

	public VoiceRowHolder getVoiceHolder() {
		// Returns null if the row has never been bound, or if it has only been bound with text
		// comments.
		ViewTag viewTag = (ViewTag) rootView.getTag();
		if (viewTag != null) {
			return viewTag.voiceHolder;
		}
		return null;
	}
}
