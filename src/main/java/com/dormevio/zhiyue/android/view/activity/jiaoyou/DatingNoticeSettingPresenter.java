/*
 * Drives a dating notification settings screen with four on/off switches and an opt-out button.
 * initView looks up the views, attaches the listeners, then requests the saved config from the
 * server, and every switch stays unclickable until that response is applied. Each switch keeps its
 * value as text in its view tag, normally "0" or "1". Every toggle rewrites that tag, works out
 * again whether the two like switches may be clicked, and sends all four tags back in one update.
 * Confirming the opt-out dialog asks the server to close dating; on success it clears super-like
 * chats, resets the local dating state and opens the navigation screen.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.dorvavia.R;

import app.json.ActivityController;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouNoticeConfigBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouNoticeConfigDataBean;
import com.dormevio.zhiyue.android.utils.im.custom.CustomizeDatingLikeMeSuperMessage;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.widget.SwitchView;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DatingNoticeSettingPresenter extends ActivityController {

    /**
     * Filled by findViews in the order new-message, like, super-like, show-area. bindListeners
     * walks this list, so if findViews has not run first, no switch gets a listener.
     */
    public List<SwitchView> switches = new ArrayList<>();
    public TextView cancelButton;
    public SwitchView newMsgSwitch;
    public SwitchView likeSwitch;
    public SwitchView superLikeSwitch;
    public SwitchView showAreaSwitch;


    public DatingNoticeSettingPresenter(Activity activity, View content) {
        super(activity, content);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {

    }

    @Override
    public boolean initView(Bundle args, Object obj) {
        // The order matters: bindListeners uses the views and list that findViews fills, and
        // loadNoticeConfig ends in applyNoticeConfig, which dereferences the switch fields.
        findViews();
        bindListeners();
        loadNoticeConfig();
        return true;
    }

    //加载数据  查找信息
    public final void loadNoticeConfig() {
        // Only a successful response whose body has code 0 and non-null data updates the switches.
        // A non-zero code shows the server message as a toast if there is one. A failed response
        // or a null body is ignored, which leaves every switch unclickable as findViews set it.
        application.getZhiyueModel().getNoticeConfig(this, new callback.JsonResponseCallback<JiaoYouNoticeConfigBean>() {
            @Override
            public void onResponse(http.HttpResponse response) throws IOException {
                super.onResponse(response);
                if (response.isSuccess()) {
                    JiaoYouNoticeConfigBean result = (JiaoYouNoticeConfigBean) response.getData();
                    if (result != null) {
                        if (result.getCode() == 0) {
                            JiaoYouNoticeConfigDataBean data = result.getData();
                            if (data != null) {
                                applyNoticeConfig(data);
                            }
                        } else {
                            String msg = result.getMessage();
                            if (!TextUtils.isEmpty(msg)) {
                                showToastText(msg);
                            }
                        }
                    }
                }
            }

            @Override
            public Class<JiaoYouNoticeConfigBean> parserResultBean() {
                return JiaoYouNoticeConfigBean.class;
            }
        });
    }

    /**
     * A config field counts as on only when it equals 1. Any other value shows as off but is still
     * stored in the tag as its own text, so a value of 2 would be sent back as "2" by
     * saveNoticeConfig.
     */
    public final void applyNoticeConfig(JiaoYouNoticeConfigDataBean data) {
        if (data == null) return;

        int hasNewNoticeState = data.getHasNewNotice();
        newMsgSwitch.setState(hasNewNoticeState == 1);
        newMsgSwitch.setTag(hasNewNoticeState + "");
        newMsgSwitch.setCanClick(true);

        int likeMeState = data.getLikeMeNotice();
        likeSwitch.setState(likeMeState == 1);
        likeSwitch.setTag(likeMeState + "");
        // The like switches are clickable only while new-message notices are on. For example, a
        // config with hasNewNotice 0 and likeMeNotice 1 shows the like switch as on but locked.
        likeSwitch.setCanClick(hasNewNoticeState == 1);

        int superLikeMeState = data.getVeryLikeMeNotice();
        superLikeSwitch.setState(superLikeMeState == 1);
        superLikeSwitch.setTag(superLikeMeState + "");
        superLikeSwitch.setCanClick(hasNewNoticeState == 1);


        int showAreaState = data.getShowArea();
        showAreaSwitch.setState(showAreaState == 1);
        showAreaSwitch.setTag(showAreaState + "");
        showAreaSwitch.setCanClick(true);
    }

    public final void bindListeners() {
        for (int i = 0; i < switches.size(); i++) {
            final SwitchView switchView = switches.get(i);
            // The tag is set before refreshLikeSwitches and saveNoticeConfig run, because both of
            // them read tags rather than switch states.
            switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void onSwitchOff() {
                    switchView.setState(false);
                    switchView.setTag("0");
                    // Turning new-message off locks the like and super-like switches but leaves
                    // their values alone, so their current tags are still saved.
                    refreshLikeSwitches();
                    saveNoticeConfig();
                }

                @Override
                public void onSwitchOn() {
                    switchView.setState(true);
                    switchView.setTag("1");
                    refreshLikeSwitches();
                    saveNoticeConfig();
                }
            });
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button leads to closeDating; the cancel listener does nothing,
                // so the dialog simply closes.
                DialogUtils.showConfirmDialog(getDialogActivity(DatingNoticeSettingPresenter.this),getInflaterActivity(DatingNoticeSettingPresenter.this).getLayoutInflater(), "关闭非诚勿扰并清理数据", "关闭非诚勿扰后,您的所有资料和喜欢/被喜欢都将被清除,也无法恢复", "确定", "取消", true, new DialogUtils.DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        closeDating();
                    }
                }, new DialogUtils.DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        });

    }

    public final void findViews() {
        cancelButton = (TextView)activity.findViewById(R.id.ajys_tv_cancel);

        newMsgSwitch = (SwitchView) activity.findViewById(R.id.ajys_sv_new_msg);
        likeSwitch = (SwitchView) activity.findViewById(R.id.ajys_sv_like_me);
        superLikeSwitch = (SwitchView) activity.findViewById(R.id.ajys_sv_super_like_me);
        showAreaSwitch = (SwitchView) activity.findViewById(R.id.ajys_sv_show_area);
        switches.add(newMsgSwitch);
        switches.add(likeSwitch);
        switches.add(superLikeSwitch);
        switches.add(showAreaSwitch);
        // Tags start at "0" so refreshLikeSwitches and saveNoticeConfig never read a null tag
        // before the server config arrives.
        newMsgSwitch.setTag("0");
        likeSwitch.setTag("0");
        superLikeSwitch.setTag("0");
        showAreaSwitch.setTag("0");


        // Every switch is locked here and is only unlocked by applyNoticeConfig after a successful
        // load.
        newMsgSwitch.setCanClick(false);
        likeSwitch.setCanClick(false);
        superLikeSwitch.setCanClick(false);
        showAreaSwitch.setCanClick(false);
    }

    public void refreshLikeSwitches() {
        String newMsgTag = (String) newMsgSwitch.getTag();
        // Only a tag of exactly "1" unlocks the like switches; a tag such as "2" counts as off
        // here, just as it does in applyNoticeConfig.
        likeSwitch.setCanClick(newMsgTag.equals("1"));
        superLikeSwitch.setCanClick(newMsgTag.equals("1"));
    }

    public void saveNoticeConfig() {
        // Sends all four tags in the order new-message, like, super-like, show-area on every
        // toggle. The response is not inspected, so a failed save leaves the switches showing
        // their new values.
        application.getZhiyueModel().updateNoticeConfig(this, (String) newMsgSwitch.getTag(), (String) likeSwitch.getTag(), (String) superLikeSwitch.getTag(), (String) showAreaSwitch.getTag(),
                new callback.JsonResponseCallback<ActionMessage>() {
                    @Override
                    public void onResponse(http.HttpResponse response) throws IOException {
                        super.onResponse(response);
                    }

                    @Override
                    public Class<ActionMessage> parserResultBean() {
                        return ActionMessage.class;
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void trackPageView(Object page, boolean withView) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean isReady() {
        return false;
    }

    public final void closeDating() {
        // Only code 0 changes local state: it marks the user as no longer dating, saves dating
        // state 0 under the current user id, and opens the navigation screen. A non-zero code with
        // a message shows it as a toast, and a failed response or null body does nothing.
        ZhiyueApplication.getInstance().getZhiyueModel().datingClose(this, new callback.JsonResponseCallback<ActionMessage>() {

            @Override
            public void onResponse(http.HttpResponse response) throws IOException {
                super.onResponse(response);

                if (response.isSuccess()) {
                    ActionMessage bean = (ActionMessage) response.getData();
                    if (bean == null)
                        return;

                    if (bean.getCode() == 0) {
                        //置空超级喜欢会话
                        clearSuperLikeConversations();

                        //修改本地用户交友状态
                        ZhiyueApplication.getInstance().getZhiyueModel().getUser().setIsDatingUser(0);
                        ZhiyueApplication.getInstance().getUserSettings().saveDatingState(ZhiyueApplication.getInstance().getZhiyueModel().getUserId(), 0L);
                        FixNavActivity.start(getFixNavActivity(DatingNoticeSettingPresenter.this));
                        DatingNoticeSettingPresenter.this.loadData();
                    } else if (!TextUtils.isEmpty(bean.getMessage())) {
                        showErrorOf(DatingNoticeSettingPresenter.this, bean.getMessage());
                    }
                }
            }

            @Override
            public Class<ActionMessage> parserResultBean() {
                return ActionMessage.class;
            }
        });
    }

    //获取交互列表 过程 清理超级喜欢会话内容
    public final void clearSuperLikeConversations() {
        // A conversation is only picked when its latest message is a super-like message; a
        // conversation where a later message follows the super-like is left alone. Removal is
        // chained after a successful clear, and errors at every step are ignored.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations == null || conversations.size() == 0)
                    return;
                for (int i = 0; i < conversations.size(); i++) {
                    // Declared final so the nested callbacks can use its type and target id once
                    // clearMessages returns.
                    final Conversation conversation = conversations.get(i);
                    if (conversation == null || !(conversation.getLatestMessage() instanceof CustomizeDatingLikeMeSuperMessage)) //非超级喜欢 不处理
                        continue;

                    //清空消息
                    RongIM.getInstance().clearMessages(conversation.getConversationType(), conversation.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            //移出会话
                            RongIM.getInstance().removeConversation(conversation.getConversationType(), conversation.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {

                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode e) {

                                }
                            });
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {

                        }
                    });
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    /**
     * These static helpers only forward to instance members, and all three activity getters return
     * the same activity.
     */
    public static void applyConfigTo(DatingNoticeSettingPresenter presenter, JiaoYouNoticeConfigDataBean data) {
        presenter.applyNoticeConfig(data);
    }

    public static void showErrorOf(DatingNoticeSettingPresenter presenter, String msg) {
        presenter.showToastText(msg);
    }

    public static Activity getDialogActivity(DatingNoticeSettingPresenter presenter) {
        return presenter.activity;
    }

    public static Activity getInflaterActivity(DatingNoticeSettingPresenter presenter){
        return presenter.activity;
    }

    public static void closeDatingOf(DatingNoticeSettingPresenter presenter) {
        presenter.closeDating();
    }

    public static void clearSuperLikeOf(DatingNoticeSettingPresenter presenter) {
        presenter.clearSuperLikeConversations();
    }

    public static Activity getFixNavActivity(DatingNoticeSettingPresenter presenter) {
        return presenter.activity;
    }

    public static void showErrorTo(DatingNoticeSettingPresenter presenter, String msg) {
        presenter.showToastText(msg);
    }
}
