/*
 * Wraps the voice part of a row. The constructor looks up the play, pause, continue, progress and
 * duration views plus a caption once, and caches them in a VoiceHolder stored as the view's tag;
 * later constructions on the same view reuse that holder. setText and setTextWithSize show or hide
 * the caption, and setDuration passes through to the BaseViewHolder.
 */
package app.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TextLimitUtils;
import com.dormevio.zhiyue.android.view.widget.BaseViewHolder;

public class VoiceRowHolder {

    /**
     * Shared by every VoiceRowHolder built on the same view, since it lives in that view's tag.
     */
    public VoiceHolder holder;

    public class VoiceHolder extends BaseViewHolder {
        public TextView commentText;
    }

    public VoiceRowHolder(View convertView) {
        Object obj = convertView.getTag();
        if (obj == null) {
            holder = new VoiceHolder();
            // rootView is the audio_root child, not convertView itself, while init gets
            // convertView's context.
            holder.rootView = convertView
                    .findViewById(R.id.audio_root);
            holder.commentText = (TextView) convertView
                    .findViewById(R.id.comment_text_voice_reply);
            holder.playButton = (ImageView) convertView
                    .findViewById(R.id.btn_play);
            holder.pauseButton = (ImageView) convertView
                    .findViewById(R.id.btn_pause);
            holder.progressBar = (ProgressBar) convertView
                    .findViewById(R.id.progressBar);
            holder.continueButton = (ImageView) convertView
                    .findViewById(R.id.btn_continue);
            holder.commentLength = (TextView) convertView
                    .findViewById(R.id.comment_length);
            holder.init(convertView.getContext());
            convertView.setTag(holder);
        } else {
            holder = (VoiceHolder) obj;
        }
    }

    public void setText(String text) {
        setTextWithSize(text, -1);
    }

    /**
     * Null or empty text hides the caption. A negative size skips TextLimitUtils, which is why
     * setText passes -1; a size of 0 still applies the limit.
     */
    public void setTextWithSize(String text, int txtSize) {
        if (StringUtils.isNotEmpty(text)) {
            holder.commentText.setVisibility(View.VISIBLE);
            holder.commentText.setText(text);
            if (txtSize >= 0)
                TextLimitUtils.limitText(holder.commentText, txtSize);
        } else {
            holder.commentText.setVisibility(View.GONE);
        }
    }

    public VoiceHolder getHolder() {
        return holder;
    }

    public void setDuration(long duration) {
        holder.setDuration(duration);
    }

}
