/*
 * A RongIM private-conversation screen that puts every input action (send, emoticon, extension
 * menu, voice, image pick) behind login, blacklist and phone-binding checks. It also caps how many
 * messages the user may send before the other side replies. The cap comes from
 * setMaxSendMessageNoReply. interceptMaxNum recounts sent and received messages from recent
 * history when the cap is set and on each resume, and incoming messages from the target lift the
 * cap. intercept reads that state and counts each allowed action. If the logged-in user changes
 * while the screen is away, onResume reinitialises the conversation for the new user.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.google.gson.Gson;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.model.Event;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public class CuttConversationFragment extends ConversationFragment {
    private ZhiyueApplication application;
    private ZhiyueModel zhiyueModel;
    private String userId;
    /**
     * Zero or less turns the cap off in intercept.
     */
    private int maxSendMessageNoReply = 0;// 对方未回复时最大发送信息数
    private Gson gson;
    private List<String> imgList;
    private List<String> videoList;
    private int mediaCount;
    /**
     * Reset and rebuilt from history by interceptMaxNum, and incremented by intercept for each
     * allowed action.
     */
    private int sendMessageCount = 0; //上次消息发送总条数
    private boolean isGetHistoryMessagesIng = false; //正在获取历史消息
    /**
     * intercept only tells 1 apart from everything else, so 0 and -1 block alike once the count
     * reaches the cap.
     */
    private int canSendMessage = 0; //是否可以继续发送消息  0 为默认值 初始化   1  为有新的消息已经回复   -1 为已达上限

    /**
     * Returns true when the action must be blocked, redirecting to login or phone binding or
     * showing a toast as needed. The checks run in order: anonymous model, blacklisted user,
     * unbound phone, anonymous user, then the send cap.
     */
    private boolean intercept() {
        ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        if (zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.start(getActivity());
            return true;
        }

        User user = zhiyueModel.getUser();
        if (user.getCodeBlackList()) {
            ToastUtils2.show(getActivity(), "你已被系统拉黑, 不能给对方发送消息!");
            return true;
        }

        if (!user.isBinded()) {
            VipBindPhoneActivity.start(getActivity(), null, "bind");
            return true;
        }
        if (user.isAnonymous()) {
            return true;
        }

        Logger.debug("ConversationFragment", "intercept  maxSendMessageNoReply: " + maxSendMessageNoReply + "   sendMessageCount: " + sendMessageCount + "   canSendMessage: " + canSendMessage);
        // Example: with cap 5, no reply yet (canSendMessage 0) and sendMessageCount 5, the action
        // is blocked; once the target has replied (canSendMessage 1), the cap no longer applies.
        if (canSendMessage != 1 && (maxSendMessageNoReply > 0 && sendMessageCount >= maxSendMessageNoReply)) {
            ToastUtils2.show(getActivity(), "发送条数已达上限，等等对方回复吧～");
            return true;
        }
        // Every allowed action counts here, including opening the emoticon panel or menu, not only
        // actual sends.
        sendMessageCount++;
        return false;
    }

    /**
     * 根据最近的历史消息统计已发送条数和对方回复情况
     */
    private void interceptMaxNum() {
        Logger.debug("CuttConversationFragment", "interceptMaxNum   targetId: " + getTargetId() + "    isGetHistoryMessagesIng: " + isGetHistoryMessagesIng + "    maxSendMessageNoReply: " + maxSendMessageNoReply);
        // Skips only when there is no cap and a fetch is already running; with a positive cap, a
        // new fetch starts even while another is in flight.
        if (maxSendMessageNoReply <= 0 && isGetHistoryMessagesIng) {
            return;
        }
        isGetHistoryMessagesIng = true;
        // Loads up to 20 history messages of this private conversation; the result arrives
        // asynchronously and overwrites the counters.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, getTargetId(), -1, 20, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.warn("CuttConversationFragment", "getHistoryMessages  onError:  "+errorCode);
                isGetHistoryMessagesIng = false;
            }

            @Override
            public void onSuccess(List<Message> messages) {
                if (messages == null) {
                    isGetHistoryMessagesIng = false;
                    return;
                }
                sendMessageCount = 0;
                int replyCount = 0;
                int sendCount = 0;
                for (Message message : messages) {
                    // Messages without a sender id count as the user's own.
                    if (StringUtils.isNotEmpty(message.getSenderUserId()) && message.getSenderUserId().equals(getTargetId())){
                        replyCount++;
                    }else{
                        sendMessageCount++;
                    }
                    sendCount++;
                }
                Logger.debug("ConversationFragment", "getHistoryMessages  replyCount: " + replyCount + " sendMessageCount: " + sendMessageCount);
                // Example: with cap 5 and 20 messages all from the user, sendMessageCount is 20
                // and sendCount 20 > 8, so canSendMessage becomes -1. With only 7 own messages, 7
                // > 8 fails and canSendMessage keeps its old value, but intercept still blocks at
                // 7 ≥ 5 unless it is 1.
                if (replyCount > 0){
                    canSendMessage = 1;
                }else if (sendMessageCount >= maxSendMessageNoReply && sendCount > maxSendMessageNoReply + 3){ // 悄悄给3条机会
                    canSendMessage = -1;
                }
                isGetHistoryMessagesIng = false;
            }
        });
    }


    /**
     * 初始化 Fragment
     */
    @Override
    public void initFragment(Uri uri) {
        // The Rong client is initialised lazily with the app's token before the parent sets up the
        // conversation.
        if (!RongCloudWrapper.inited) {
            RongCloudWrapper.init(application, application.getRongToken());
        }
        super.initFragment(uri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        application = ZhiyueApplication.getInstance();
        zhiyueModel = application.getZhiyueModel();
        User user = zhiyueModel.getUser();
        // userId records who owned the screen, so onResume can detect a switch of account.
        if (user != null) {
            userId = user.getId();
        }
        gson = new Gson();
        return view;
    }


    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        return new CuttMessageListAdapter(context);
    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup extLayout) {
        if (!intercept()) {
            super.onEmoticonToggleClick(v, extLayout);
        }
    }

    @Override
    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        super.onEventMainThread(event);
        Message message = event.getMessage();
        Logger.debug("ConversationFragment", "onEventMainThread this getTargetId():" + getTargetId() + "  SenderUserId: " + message.getSenderUserId() + " TargetId: " + message.getTargetId());
        // Any message from the conversation partner lifts the cap for this fragment.
        if (StringUtils.isNotEmpty(message.getSenderUserId()) && message.getSenderUserId().equals(getTargetId())) {
            canSendMessage = 1;
        }
    }

    @Override
    public void onImageResult(List<LocalMedia> selectList) {
        if (!intercept()) {
            super.onImageResult(selectList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 离开期间用户已变(如从本页提示登录): 以新用户重新连接并加载会话
        User user = zhiyueModel.getUser();
        if (user != null && !StringUtils.equals(user.getId(), userId)) {
            userId = user.getId();
            // Reruns initFragment with the activity's data URI, which also initialises the Rong
            // client if needed.
            initFragment(getActivity().getIntent().getData());
        }
        // The counters are rebuilt from history on every resume.
        interceptMaxNum();
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        if (!intercept()) {
            super.onSendToggleClick(v, text);
        }
    }

    @Override
    public void onSwitchToggleClick(View v, ViewGroup menuLayout) {
        if (!intercept()) {
            super.onSwitchToggleClick(v, menuLayout);
        }
    }

    @Override
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
        if (!intercept()) {
            super.onVoiceInputToggleTouch(v, event);
        }
    }

    /**
     * Setting the cap triggers a history recount at once, so intercept works with current numbers.
     */
    public void setMaxSendMessageNoReply(int maxSendMessageNoReply) {
        this.maxSendMessageNoReply = maxSendMessageNoReply;
        Logger.debug("ConversationFragment", "setMaxSendMessageNoReply  maxSendMessageNoReply: " + maxSendMessageNoReply + "   sendMessageCount: " + sendMessageCount + "    canSendMessage: " + canSendMessage + "   isGetHistoryMessagesIng: " + isGetHistoryMessagesIng);
        interceptMaxNum();
    }

}
