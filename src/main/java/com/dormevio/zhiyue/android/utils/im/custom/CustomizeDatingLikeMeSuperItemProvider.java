/*
 * Renders the "like me super" message as a chat row. newView inflates the layout and stores the
 * name and message views in a ViewHolder tag. bindView fills that reused view for each message
 * with the sender's name from RongCloudEvent and the raw message content. Sent and received
 * messages bind the same way, with no layout chosen by direction. getContentSummary returns the
 * same raw content for the conversation list.
 */
package com.dormevio.zhiyue.android.utils.im.custom;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.im.RongCloudEvent;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.UserInfo;

@ProviderTag(messageContent = CustomizeDatingLikeMeSuperMessage.class)
public class CustomizeDatingLikeMeSuperItemProvider extends IContainerItemProvider.MessageProvider<CustomizeDatingLikeMeSuperMessage> {

    public class ViewHolder {
        TextView tvName;
        TextView tvMsg;
    }

    @Override
    public void bindView(View view, int i, CustomizeDatingLikeMeSuperMessage element, UIMessage message) {
        // Returns early for a view that newView did not produce, since only such views carry the
        // ViewHolder tag.
        if (element == null || view == null || view.getTag() == null) {
            return;
        }
        Logger.info("CustomizeDatingLikeMeSuperItemProvider", "bindView");
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // 设置发送者昵称
        String senderId = message.getMessage().getSenderUserId();
        UserInfo userInfo = RongCloudEvent.getInstance().getUserInfo(senderId);
        viewHolder.tvName.setText(userInfo.getName());

        // Null or empty content is shown as an empty string, so a reused row never keeps the
        // previous message's text.
        viewHolder.tvMsg.setText(TextUtils.isEmpty(element.getContent()) ? "" : element.getContent());
    }

    @Override
    public Spannable getContentSummary(CustomizeDatingLikeMeSuperMessage element) {
        if (element == null) {
            return new SpannableString("");
        }
        // Gives the same text as the bubble, or an empty summary when element is null.
        return new SpannableString(TextUtils.isEmpty(element.getContent()) ? "" : element.getContent());
    }

    @Override
    public void onItemClick(View view, int position, CustomizeDatingLikeMeSuperMessage element, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_dating_like_me_super_message, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvName = (TextView) view.findViewById(R.id.icdlmsm_tv_name);
        viewHolder.tvMsg = (TextView) view.findViewById(R.id.icdlmsm_tv_msg);
        view.setTag(viewHolder);
        return view;
    }
}
