/*
 * Renders OpenRedPackageMessage rows centred and without portraits. newView inflates the row
 * layout and stores a ViewHolder as the view's tag, which bindView needs. bindView parses the
 * extra JSON into OpenRedPackageMessageExtraMeta and picks a sentence based on the message
 * direction. The list summary shows the message's content string, and taps and long presses do
 * nothing.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import json.JsonParser;

/**
 * 打开红包Message item
 */
@ProviderTag(messageContent = OpenRedPackageMessage.class, showPortrait = false, centerInHorizontal = true)
public class OpenRedPackageMessageItemProvider extends IContainerItemProvider.MessageProvider<OpenRedPackageMessage> {

    /**
     * Caches the two views looked up in newView so that bindView can reach them through the row's
     * tag.
     */
    public class ViewHolder {
        TextView  tv_iorpm_content;
        LinearLayout ll_iorpm_message;
    }

    @Override
    public Spannable getContentSummary(OpenRedPackageMessage data) {
        // Null data and empty content both produce an empty summary.
        if (data == null) {
            return new SpannableString("");
        }
        return new SpannableString((!TextUtils.isEmpty(data.getContent()) ? data.getContent() : ""));
    }

    @Override
    public void onItemClick(View view, int position, OpenRedPackageMessage content, io.rong.imkit.model.UIMessage message) {

    }

    @Override
    public void bindView(View v, int position, OpenRedPackageMessage content, io.rong.imkit.model.UIMessage message) {
        // Views without a ViewHolder tag are skipped, so only views made by newView get bound.
        if (content == null || v == null || v.getTag() == null) {
            return;
        }
        Logger.debug("OpenRedPackageMessageItemProvider", "bindView");

        ViewHolder viewHolder = (ViewHolder) v.getTag();
        String tipMessage = "...";
        String extra = content.getExtra();
        // The text is reset to "..." first because row views are reused. A blank or unparsable
        // extra then shows that placeholder instead of an older row's text.
        viewHolder.tv_iorpm_content.setText(tipMessage);
        if (StringUtils.isNotBlank(extra)) {
            OpenRedPackageMessageExtraMeta openRedPackageMessageExtraMeta = null;
            try {
                // Parse failures are swallowed and treated like a blank extra.
                openRedPackageMessageExtraMeta = JsonParser.parse(extra, OpenRedPackageMessageExtraMeta.class);
            } catch (Exception e) {
            }
            if (null != openRedPackageMessageExtraMeta) {
                // SEND messages use you_open_private_red_package with the sender name, and
                // received ones use open_your_private_red_package with the receiver name. A blank
                // name is replaced by "...". For example, a SEND row whose sendUserName is "X"
                // gets "X" formatted into the first string.
                if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                    tipMessage = String.format(v.getContext().getString(R.string.you_open_private_red_package), StringUtils.isNotBlank(openRedPackageMessageExtraMeta.getSendUserName()) ? openRedPackageMessageExtraMeta.getSendUserName() : tipMessage);
                } else {
                    tipMessage = String.format(v.getContext().getString(R.string.open_your_private_red_package), StringUtils.isNotBlank(openRedPackageMessageExtraMeta.getRecvUserName()) ? openRedPackageMessageExtraMeta.getRecvUserName() : tipMessage);
                }
                viewHolder.tv_iorpm_content.setText(tipMessage);
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position, OpenRedPackageMessage content, io.rong.imkit.model.UIMessage message) {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_open_red_package_message, null);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.ll_iorpm_message = (LinearLayout) view.findViewById(R.id.ll_iorpm_message);
        viewHolder.tv_iorpm_content = (TextView) view.findViewById(R.id.tv_iorpm_content);
        view.setTag(viewHolder);
        return view;
    }
}
