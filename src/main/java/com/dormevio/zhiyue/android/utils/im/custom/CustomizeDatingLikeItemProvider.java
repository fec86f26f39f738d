/*
 * Renders a dating "like" message as a chat row. newView inflates the layout once and stores its
 * child views in a ViewHolder set as the view's tag. bindView then fills that reused view for each
 * message, taking the sentence from getShowMsg and picking a layout by message direction. A sent
 * message shows tvMsg2 alone. A received message shows llMsg1Root with tvMsg1 and the sender's
 * name, looked up through RongCloudEvent. getContentSummary gives the same sentence for the
 * conversation list.
 */
package com.dormevio.zhiyue.android.utils.im.custom;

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

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.im.RongCloudEvent;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * 交友喜欢消息
 */
@ProviderTag(messageContent = CustomizeDatingLikeMessage.class)
public class CustomizeDatingLikeItemProvider extends IContainerItemProvider.MessageProvider<CustomizeDatingLikeMessage> {

	/**
	 * Holds the views found in newView so that bindView does not search the view tree on every
	 * bind.
	 */
	public class ViewHolder {
		LinearLayout llMsg1Root;
		TextView tvMsg1;
		TextView tvMsg2;
		TextView tvName;
	}

	@Override
	public void bindView(View view, int i, CustomizeDatingLikeMessage element, UIMessage message) {
		// A view with no tag did not come from newView, so there is no holder to bind into.
		if (element == null || view == null || view.getTag() == null) {
			return;
		}
		Logger.info("CustomizeDatingLikeItemProvider", "bindView");
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		String msg = element.getShowMsg();
		// An empty sentence hides both text views but leaves llMsg1Root and tvName as the previous
		// bind left them.
		if (TextUtils.isEmpty(msg)) {
			viewHolder.tvMsg2.setVisibility(View.GONE);
			viewHolder.tvMsg1.setVisibility(View.GONE);
			return;
		}

		if (message.getMessageDirection() == Message.MessageDirection.SEND) {
			// 发出消息
			viewHolder.tvMsg2.setVisibility(View.VISIBLE);
			viewHolder.tvMsg1.setVisibility(View.GONE);
			// The unused text view is cleared so that a recycled row cannot keep text from an
			// earlier message.
			viewHolder.tvMsg1.setText("");
			viewHolder.tvMsg2.setText(msg);
			viewHolder.llMsg1Root.setVisibility(View.GONE);

		} else {
			// 接受消息
			viewHolder.llMsg1Root.setVisibility(View.VISIBLE);
			viewHolder.tvMsg2.setVisibility(View.GONE);
			viewHolder.tvMsg1.setVisibility(View.VISIBLE);
			viewHolder.tvMsg2.setText("");
			viewHolder.tvMsg1.setText(msg);
			// 设置发送者昵称
			String senderId = message.getMessage().getSenderUserId();
			UserInfo userInfo = RongCloudEvent.getInstance().getUserInfo(senderId);
			viewHolder.tvName.setText(userInfo.getName());
		}
	}

	/**
	 * Returns an empty summary when element is null or its sentence is empty.
	 */
	@Override
	public Spannable getContentSummary(CustomizeDatingLikeMessage element) {
		if (element == null) {
			return new SpannableString("");
		}
		String showMsg = element.getShowMsg();
		String result = TextUtils.isEmpty(showMsg) ? "" : showMsg;
		return new SpannableString(result);
	}

	/**
	 * Tapping this message does nothing.
	 */
	@Override
	public void onItemClick(View view, int position, CustomizeDatingLikeMessage taskMessage, UIMessage uiMessage) {

	}

	@Override
	public View newView(Context context, ViewGroup viewGroup) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_customize_dating_like_message, null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.llMsg1Root = (LinearLayout) view.findViewById(R.id.icdlm_ll_msg1_root);
		viewHolder.tvMsg1 = (TextView) view.findViewById(R.id.icdlm_tv_msg1);
		viewHolder.tvMsg2 = (TextView) view.findViewById(R.id.icdlm_tv_msg2);
		viewHolder.tvName = view.findViewById(R.id.icdlm_tv_name);
		view.setTag(viewHolder);
		return view;
	}
}
