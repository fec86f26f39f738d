/*
 * Renders SendRedPackageMessage bubbles in a Rong IM conversation. newView inflates the layout
 * once and caches its views in a ViewHolder stored as the view's tag. bindView reads that holder,
 * shows the send or receive layout by message direction, parses extra into
 * SendRedPackageMessageExtraMeta and sets texts and click handlers from the packet's status. The
 * shared state is the application model's red package map keyed by packet id. bindView fills it,
 * getRedPackageStatus reads it and removeInvalidMsg clears entries from it. getContentSummary
 * builds the one-line preview text from the same extra JSON.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dao.DBRedPackageDao;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.sqlite.model.DBRedPackage;
import com.dormevio.zhiyue.android.utils.RedPacketOpenDialog;
import com.dormevio.zhiyue.android.utils.RedPacketDetailDialog;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;

import http.HttpResponse;

import callback.JsonResponseCallback;

import json.JsonParser;

@ProviderTag(messageContent = SendRedPackageMessage.class)
public class SendRedPackageMessageItemProvider extends IContainerItemProvider.MessageProvider<SendRedPackageMessage> {
    /**
     * Filled once in newView and reused across bindView calls when a row view is recycled.
     */
    public class ViewHolder {
        LinearLayout ll_isrpm_message;
        RelativeLayout rl_isrpm_send;
        RelativeLayout rl_isrpm_receive;
        TextView tv_isrpm_title_send;
        TextView tv_isrpm_status_send;
        TextView tv_isrpm_title_receive;
        TextView tv_isrpm_status_receive;
        ImageView iv_isrpm_receive_icon;
        ImageView iv_isrpm_receive_back;
        ImageView iv_isrpm_send_icon;
        ImageView iv_isrpm_send_back;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_send_red_package_message, null);
        ViewHolder holder = new ViewHolder();
        holder.ll_isrpm_message = (LinearLayout) view.findViewById(R.id.ll_isrpm_message);
        holder.rl_isrpm_send = (RelativeLayout) view.findViewById(R.id.rl_isrpm_send);
        holder.rl_isrpm_receive = (RelativeLayout) view.findViewById(R.id.rl_isrpm_receive);
        holder.tv_isrpm_title_send = (TextView) view.findViewById(R.id.tv_isrpm_title_send);
        holder.tv_isrpm_status_send = (TextView) view.findViewById(R.id.tv_isrpm_status_send);
        holder.tv_isrpm_title_receive = (TextView) view.findViewById(R.id.tv_isrpm_title_receive);
        holder.tv_isrpm_status_receive = (TextView) view.findViewById(R.id.tv_isrpm_status_receive);
        holder.iv_isrpm_receive_icon = (ImageView) view.findViewById(R.id.iv_isrpm_receive_icon);
        holder.iv_isrpm_receive_back = (ImageView) view.findViewById(R.id.iv_isrpm_receive_back);
        holder.iv_isrpm_send_icon = (ImageView) view.findViewById(R.id.iv_isrpm_send_icon);
        holder.iv_isrpm_send_back = (ImageView) view.findViewById(R.id.iv_isrpm_send_back);


        // bindView reads this tag and does nothing if it is missing.
        view.setTag(holder);
        return view;
    }

    /**
     * Maps the cached record's status code to a label. "1" gives the claim prompt, "2" the claimed
     * label, and "3" the label for a packet returned after 24 hours unclaimed. No record or any
     * other code gives "". extraMeta must be non-null.
     */
    private String getRedPackageStatus(SendRedPackageMessageExtraMeta extraMeta ) {
        String packetId = extraMeta.getPacketId();
        ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getModel();
        DBRedPackage dbRedPackage = zhiyueModel.getRedPackages().get(packetId);
        if (dbRedPackage == null) {
            return "";
        }
        String status = dbRedPackage.getStatus();
        if ("1" .equals(status)) {
            return "点击领取";
        } else if ("2".equals(status)) {
            return "已领取";
        } else if ("3".equals(status)) {
            return "24小时未领取，已退回";
        }
        return "";
    }

    /**
     * Left empty: taps are handled by the listeners that bindView sets on the receive layout.
     */
    @Override
    public void onItemClick(View view, int i, SendRedPackageMessage task, UIMessage message) {
    }

    @Override
    public void onItemLongClick(View view, int i, SendRedPackageMessage task, UIMessage message) {
    }

    /**
     * Drops the packet's entry from the model's map when the meta and its packet id are present.
     * Then it deletes the message by id through RongIMClient, whether or not the meta was null.
     */
    public void removeInvalidMsg(SendRedPackageMessageExtraMeta meta, UIMessage message) {
        if(meta != null){
            //清除红包缓存（DBRedPackage）
            String packetId = meta.getPacketId();
            if(!TextUtils.isEmpty(packetId)){
                ZhiyueApplication.getInstance().getModel().getRedPackages().remove(packetId);
            }
        }
        //清除这条消息
        RongIMClient.getInstance().deleteMessages(new int[]{message.getMessageId()},
                new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {}
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {}
        });
    }

    @Override
    public void bindView(View v, int position, SendRedPackageMessage task, UIMessage message) {
        if(task == null || v == null || v.getTag()==null){
            return;
        }
        Logger.debug("SendRedPackageMessageItemProvider","bindView");
        ViewHolder holder = (ViewHolder) v.getTag();
        Message.MessageDirection messageDirection = message.getMessageDirection();
        // Only one of the send and receive layouts is visible at a time. Both are always set
        // because a recycled view may have shown the other one.
        if(messageDirection == Message.MessageDirection.SEND){
            holder.rl_isrpm_send.setVisibility(View.VISIBLE);
            holder.rl_isrpm_receive.setVisibility(View.GONE);
        } else {
            holder.rl_isrpm_receive.setVisibility(View.VISIBLE);
            holder.rl_isrpm_send.setVisibility(View.GONE);
        }

        String extra = task.getExtra();

        if(StringUtils.isNotEmpty(extra)){
            SendRedPackageMessageExtraMeta extraMeta = null;
            try {
                // A parse failure leaves extraMeta null, and then nothing in the holder is
                // updated.
                extraMeta = JsonParser.parseObject(extra, SendRedPackageMessageExtraMeta.class);
            } catch (Exception e) {
            }
            if(extraMeta != null){
                //红包金额为空，视为无效消息并删除
                if (TextUtils.isEmpty(extraMeta.getAmount())) {
                    removeInvalidMsg(extraMeta,message);
                    return;
                }
                // Shown again here because an earlier binding with empty extra may have hidden it.
                holder.ll_isrpm_message.setVisibility(View.VISIBLE);
                String packetId = extraMeta.getPacketId();
                ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getModel();
                DBRedPackage dbRedPackage = zhiyueModel.getRedPackages().get(packetId);
                // The first time a packet is seen, a record is created with status "1", the target
                // id and the received time as a string. It is saved to the database and put in the
                // map, so getRedPackageStatus below shows the claim prompt.
                if(dbRedPackage == null){
                    String toId = message.getTargetId();
                    long dateTime = message.getReceivedTime();
                    DBRedPackageDao dao = new DBRedPackageDao(v.getContext());
                    dbRedPackage = new DBRedPackage(packetId, toId, "1",""+dateTime);
                    dao.save(dbRedPackage);
                    zhiyueModel.getRedPackages().put(packetId, dbRedPackage);
                }
                //红包文案文字
                holder.tv_isrpm_title_send.setText(extraMeta.getWishes());
                holder.tv_isrpm_title_receive.setText(extraMeta.getWishes());
                //红包状态文字
                holder.tv_isrpm_status_send.setText(getRedPackageStatus(extraMeta));
                holder.tv_isrpm_status_receive.setText(getRedPackageStatus(extraMeta));
                // Final copy so the anonymous listeners below can capture it.
                final SendRedPackageMessageExtraMeta finalExtraMeta = extraMeta;
                // Claimed packet ("2"): the receive side is greyed out. A tap opens
                // RedPacketOpenDialog with the sender's portrait and name, the wishes and the
                // amount parsed as an int, so "100" becomes 100.
                if ("2".equals(dbRedPackage.getStatus())) {
                    holder.iv_isrpm_receive_icon.setImageResource(R.drawable.new_message_redpacket_disable);
                    holder.iv_isrpm_receive_back.setImageResource(R.drawable.message_redpacket_back_disable);
                    holder.tv_isrpm_status_receive.setTextColor(Color.parseColor("#E5E5E5"));
                    holder.rl_isrpm_receive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(finalExtraMeta.getAmount())) {
                                return;
                            }
                            String senderUserId = message.getMessage().getSenderUserId();
                            // Sender details come from RongCloudEvent by the message's sender user
                            // id.
                            UserInfo userInfo = RongCloudEvent.getInstance()
                                    .getUserInfo(senderUserId);
                            Uri portraitUri = userInfo.getPortraitUri();
                            String nickName = userInfo.getName();
                            RedPacketOpenDialog dialog = new RedPacketOpenDialog((Activity) v.getContext());
                            dialog.show(portraitUri,nickName,finalExtraMeta.getWishes(),
                                    Integer.parseInt(finalExtraMeta.getAmount()));
                        }
                    });
                }else {
                    // Any other status, including "1", "3" and unknown codes, gets the active look
                    // and a listener that asks the server about the packet.
                    holder.iv_isrpm_receive_icon.setImageResource(R.drawable.new_message_redpacket);
                    holder.iv_isrpm_receive_back.setImageResource(R.drawable.message_redpacket_back);
                    holder.tv_isrpm_status_receive.setTextColor(Color.parseColor("#999999"));
                    holder.rl_isrpm_receive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getModel();
                            // Anonymous users get no response to the tap.
                            if (zhiyueModel.isUserAnonymous()) {
                                return;
                            }
                            if(TextUtils.isEmpty(finalExtraMeta.getAmount())){
                                return;
                            }
                            // The server call is asynchronous. Its result is parsed into
                            // RedPacketActionMessage because of parserResultBean below.
                            zhiyueModel.isHaveRedPacket(this, 3, finalExtraMeta.getPacketId(), new JsonResponseCallback<RedPacketActionMessage>() {
                                @Override
                                public void onResponse(HttpResponse response) throws IOException {
                                    super.onResponse(response);
                                    if (response != null) {
                                        RedPacketActionMessage redPacketActionMessage = (RedPacketActionMessage) response.getResult();
                                        // The detail dialog opens only when the result code is 0
                                        // and the data list is non-empty, and it shows only the
                                        // first entry.
                                        if (redPacketActionMessage.getResult() == 0 && redPacketActionMessage.getData()!=null && redPacketActionMessage.getData().size()>0) {
                                            //红包存在，弹出红包框
                                            RedPacketDetailDialog rd = new RedPacketDetailDialog((Activity) v.getContext(),message);
                                            rd.show(redPacketActionMessage.getData().get(0),true);
                                        }
                                    }
                                }
                                @Override
                                public Class<RedPacketActionMessage> parserResultBean() {
                                    return RedPacketActionMessage.class;
                                }
                            });
                        }
                    });
                }
            }
        } else {
            // With empty extra the whole bubble is hidden, and the direction layouts set above
            // have no visible effect.
            holder.ll_isrpm_message.setVisibility(View.GONE);
        }
    }
    @Override
    public Spannable getContentSummary(SendRedPackageMessage task) {
        String extra = task.getExtra();
        String extraSummary="";

        if(StringUtils.isNotEmpty(extra)){
            SendRedPackageMessageExtraMeta extraMeta = null;
            try {
                extraMeta = JsonParser.parseObject(extra, SendRedPackageMessageExtraMeta.class);
            }catch (Exception e){
            }
            if(extraMeta != null){
                String wishes = extraMeta.getWishes();
                extraSummary = "[红包]" + (TextUtils.isEmpty(wishes)? "" : wishes);
            }
        }
        // After a successful parse the summary is never empty because of the prefix, so the
        // content is used only when extra is empty or unparseable.
        if(TextUtils.isEmpty(extraSummary)){
            extraSummary = task.getContent();
        }
        if(TextUtils.isEmpty(extraSummary)){
            extraSummary ="";
        }
        return new SpannableString(extraSummary);
    }
}
