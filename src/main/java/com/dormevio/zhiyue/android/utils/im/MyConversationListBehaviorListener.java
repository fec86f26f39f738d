/*
 * Handles taps and long presses on conversation list rows. A tap first records a chat-click
 * statistic and an analytics event chosen by the hosting Activity, and it may post a talk record
 * in the background. In two cases it then takes over navigation and returns true; otherwise it
 * returns false. A long press always opens ConversationActionDialog, whose remove action resets
 * the matching MpGroupsItem unread count and deletes the conversation, then records a delete
 * statistic on success. Any exception during a tap is logged and the tap returns false.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.EiDataBean;
import com.dormevio.zhiyue.android.api.model.meta.EiSourceBean;
import com.dormevio.zhiyue.android.api.model.meta.EventInfoBean;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpGroupsItem;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.im.custom.CustomizeDatingLikeMeSuperMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.dating.DatingMainActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouLikeListActivity;
import com.dormevio.zhiyue.android.view.activity.neighbor.ConversationActionDialog;
import com.dormevio.zhiyue.android.view.activity.neighbor.FilterConversationListActivity;
import com.dormevio.zhiyue.android.view.activity.neighbor.ConversationStats;
import com.dormevio.zhiyue.android.view.activity.welvivo.WelvivoMainActivity;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Map;

public class MyConversationListBehaviorListener implements RongIM.ConversationListBehaviorListener {

    private final static String TAG = "MyConversationListBehaviorListener";

    /**
     * Both portrait callbacks return false, so portrait taps and long presses are not consumed
     * here.
     */
    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationClick(final Context context, View view, final UIConversation conversation) {
        try {
            StatisticalUtil.recordChatClick(conversation.getConversationTargetId(), "msgList");
            // The first three host checks form one chain, so at most one of these events is sent.
            // The DatingMainActivity check below is separate from that chain.
            if (context instanceof WelvivoMainActivity) {
                ZhiyueModel zm = ZhiyueApplication.getInstance().getZhiyueModel();
                User user = zm.getUser();
                // An occupation of 2 selects OCCUPATION_TWO as the label; any other value selects
                // OTHER_OCCUPATION.
                String el = user.getOccupation() == 2 ? EventReporter.ActionLabels.OCCUPATION_TWO : EventReporter.ActionLabels.OTHER_OCCUPATION;
                new EventReporter().sendAction(
                        EventReporter.ActionPageType.WELVIVO,
                        "",
                        el,
                        EventReporter.ActionCodes.CONVERSATION_CLICK,
                        user.getId(),
                        EventReporter.ActionTarget.CONVERSATION,
                        EventReporter.ActionSource.MESSAGE_LIST,
                        conversation.getConversationTargetId()
                );
            } else if (context instanceof FixNavActivity) {
                clickEvent(conversation.getConversationTargetId(), "messagetabpage", "messagelist");
            } else if (context instanceof FilterConversationListActivity) {
                FilterConversationListActivity activity = ((FilterConversationListActivity) context);
                // The page and click labels come from the hosting FilterConversationListActivity
                // rather than from fixed strings.
                clickEvent(conversation.getConversationTargetId(), activity.page, activity.pageClick);
            }

            if (context instanceof DatingMainActivity) {
                // 上报 talk 信息
                new AsyncQuery<String>() {

                    @Override
                    public void query(AsyncQuery<String>.Task task) throws Exception {
                        ZhiyueApplication app = ZhiyueApplication.getInstance();
                        ZhiyueModel zhiyueModel = app.getZhiyueModel();
                        String sender = zhiyueModel.getUserId();
                        String receiver = conversation.getConversationTargetId();
                        String me = "19";
                        zhiyueModel.addTalkPost(sender, receiver, "0", me);
                    }

                }.execute();
            }

            // When the object returned by RongCloudEvent for the target is an IMUserInfo with an
            // mp link, the tap opens that link instead of a chat.
            Object o=RongCloudEvent.getInstance().getUser(conversation.getConversationTargetId());
            if(o!=null&&(o instanceof  IMUserInfo)&&((IMUserInfo)o).getMp()!=null)
            {

                Logger.debug(TAG,"onConversationClick  Type: "+((IMUserInfo)o).getMp().getType()+"   Id: "+((IMUserInfo)o).getMp().getId());
                clearUnRead(conversation);
                // The cast requires the context to be an Activity. Any other context throws, the
                // catch logs it and the method returns false. Unread clearing has already been
                // started and is not awaited.
                LinkNavigator.navigate((Activity) context,new LinkBvo(((IMUserInfo)o).getMp().getType(),((IMUserInfo)o).getMp().getId()));
                return true;
            }
            // A conversation whose message content is a CustomizeDatingLikeMeSuperMessage opens
            // the like list with argument 5 instead of the chat.
            if(conversation.getMessageContent()instanceof CustomizeDatingLikeMeSuperMessage){
                JiaoYouLikeListActivity.start(context, 5);
                clearUnRead(conversation);
                return true;
            }
        } catch (Exception e) {
            Logger.error(TAG, "onConversationClick error ", e);
        }
        // Returning false reports that the tap was not handled here.
        return false;
    }

    @Override
    public boolean onConversationLongClick(final Context context, View view, final UIConversation conversation) {
        // The dialog is created and shown on every long press, and true is returned at once. The
        // conversation is removed only when the dialog's remove action fires.
        new ConversationActionDialog(context).setOnRemoveListener(new ConversationActionDialog.ActionListener() {
            @Override
            public void onRemove() {
                Map<String, MpGroupsItem> mpGroupsItemMap = ZhiyueApplication.getInstance().getZhiyueModel().getMpGroupsItemMap();
                // If the target is in the map but its item is null, removal ends early. Targets
                // absent from the map are removed with no unread reset.
                if (mpGroupsItemMap != null && mpGroupsItemMap.containsKey(conversation.getConversationTargetId())) {
                    MpGroupsItem mpGroupsItem = mpGroupsItemMap.get(conversation.getConversationTargetId());
                    if (mpGroupsItem != null) {
                        mpGroupsItem.setUnReadMessageCount(0);
                    } else {
                        return;
                    }
                }

                RongIM.getInstance().removeConversation(conversation.getConversationType(), conversation.getConversationTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        // The delete statistic is recorded only after removal succeeds and only
                        // for these two list hosts; any other context records nothing.
                        if (context instanceof FixNavActivity) {
                            ConversationStats.record("messagetabpage", "delete");
                        } else if (context instanceof FilterConversationListActivity) {
                            ConversationStats.record(((FilterConversationListActivity) context).page, "delete");
                        }
                    }
                });
            }
        }).show();
        return true;
    }

    private void clearUnRead(final UIConversation conversation){
        // Both callbacks are empty, so callers carry on whether clearing succeeds or not.
        RongIM.getInstance().clearMessagesUnreadStatus(conversation.getConversationType(), conversation.getConversationTargetId(), new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    // 上报活动点击行为
    private void clickEvent(String convTargetId, String page, String ce) {

        // Reports only when the map exists and holds a non-null item for the target, so a
        // conversation without an MpGroupsItem sends no event.
        Map<String, MpGroupsItem> mpGroupsItem = ZhiyueApplication.getInstance().getZhiyueModel().getMpGroupsItemMap();

        if (mpGroupsItem != null) {
            if (mpGroupsItem.containsKey(convTargetId)) {

                MpGroupsItem item = mpGroupsItem.get(convTargetId);
                if (item != null) {

                    //点击上报
                    EiSourceBean s = new EiSourceBean();
                    s.setPage(page);
                    s.setCe(ce);

                    EiDataBean d = new EiDataBean();
                    // A blank column type is reported as "other".
                    d.setType(StringUtils.isNotBlank(item.getColumnType()) ? item.getColumnType() : "other");

                    EventInfoBean ei = new EventInfoBean();
                    ei.setD(d);
                    ei.setS(s);
                    ei.setT("900034");

                    Gson gson = new Gson();
                    EventReporter eventReporter = new EventReporter();
                    // The event info is serialized with Gson and carries the source labels under S
                    // and the data type under D.
                    eventReporter.send("1", "10019", gson.toJson(ei));
                }
            }
        }
    }
}
