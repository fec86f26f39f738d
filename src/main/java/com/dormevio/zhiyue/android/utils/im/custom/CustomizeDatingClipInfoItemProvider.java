/*
 * Shows the notice line for a dating clip-info message, centered and with no portrait. The line
 * says the two users liked each other in the named place and can start chatting, and the name is
 * drawn in a highlight color. newView caches the single TextView in a ViewHolder tag, and bindView
 * fills it from getName.
 */
package com.dormevio.zhiyue.android.utils.im.custom;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.Logger;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = CustomizeDatingClipInfoMessage.class, showPortrait = false, centerInHorizontal = true)
public class CustomizeDatingClipInfoItemProvider
        extends
        IContainerItemProvider.MessageProvider<CustomizeDatingClipInfoMessage> {
    public class ViewHolder {
        TextView tvName;
    }

    @Override
    public Spannable getContentSummary(CustomizeDatingClipInfoMessage data) {
        if (data == null) {
            return new SpannableString("");
        }

        // The summary is the message's extra field, or an empty span when the message or its extra
        // is empty.
        return new SpannableString(
                TextUtils.isEmpty(data.getExtra()) ? "" : data.getExtra());
    }

    @Override
    public void onItemClick(View view, int position,
                            CustomizeDatingClipInfoMessage content, UIMessage message) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_dating_clipinfo_message, null);
        ViewHolder holder = new ViewHolder();
        holder.tvName = (TextView) view.findViewById(R.id.icdcm_tv_name);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position,
                         CustomizeDatingClipInfoMessage content, UIMessage message) {
        // Nothing is bound without content, a view and a ViewHolder tag.
        if (content == null || v == null || v.getTag() == null) {
            return;
        }

        Logger.d("CustomizeDatingClipInfoItemProvider", "bindView");

        ViewHolder holder = (ViewHolder) v.getTag();
        String name = content.getName();

        // An empty name hides the line and returns early, so no text is set.
        holder.tvName.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(name)) return;
        String show = "你们在" + name + "中互赞了对方，可以开始聊天了";
        SpannableString span = new SpannableString(show);
        ForegroundColorSpan baseColor = new ForegroundColorSpan(v.getResources().getColor(R.color.iOS7_h0__district));
        // The name starts right after the three-character prefix "你们在", so the colored range runs
        // from 3 to 3 + name length. Example: a 4-character name colors indices 3 to 7.
        span.setSpan(baseColor, 3, 3 + name.length(), 0);
        holder.tvName.setText(span);
    }
}
