/*
 * Shows a vertical, divided list of chat messages seeded with 100 sample text messages and adds
 * incoming messages through a Handler. handleMessage appends text messages to the same data list
 * the adapter was built with and notifies the one inserted position. Command messages arriving
 * with what 0 are parsed as JSON into ChatroomCmdMsgBean and may open an invite dialog or show a
 * toast. Messages must be posted to mHandler only after onCreate, since data and adapter are
 * created there.
 */
package com.dormevio.zhiyue.android.view.activity.live;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.live.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.live.dialog.ChatroomInviteDialog;
import com.dormevio.zhiyue.android.view.activity.live.model.ChatroomCmdMsgBean;
import com.dormevio.zhiyue.android.view.widget.ChatRoomList;

import app.json.GsonUtils2;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class LiveTestActivity extends Activity implements Handler.Callback {
    /**
     * Created on the thread that constructs the activity, normally the main thread, so
     * handleMessage runs there and may touch the views.
     */
    Handler mHandler = new Handler(this);
    ChatRoomList list;
    ChatRoomListAdapter adapter;

    List<Message> data;

    @Override
    public boolean handleMessage(android.os.Message msg) {
        // msg.obj must hold a Message from io.rong.imlib; any other object makes this cast throw.
        Message receivedMsg = (Message) msg.obj;
        MessageContent messageContent = receivedMsg.getContent();
        switch (msg.what) {
            case 0:
                if (messageContent instanceof TextMessage) {// 文本消息
                    data.add(receivedMsg);
                    // The position passed is the index of the new item: 100 when the size after the
                    // add is 101.
                    adapter.notifyItemInserted(data.size() - 1);
                } else if (messageContent instanceof CommandMessage) {// 命令消息
                    handleCommandMessage(receivedMsg);
                }
                break;
            // what 1 accepts text only; command messages are dropped.
            case 1:
                if (messageContent instanceof TextMessage) {
                    data.add(receivedMsg);
                    adapter.notifyItemInserted(data.size() - 1);
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run afterwards; this Handler is not
        // subclassed, so that step adds nothing.
        return false;
    }

    /**
     * 处理命令消息
     */
    private void handleCommandMessage(Message receivedMsg) {
        // Only the "liveCmd" type acts: operate 1 opens the invite dialog and operate 2 shows a
        // forced-off-mic toast, while other operate values and types are ignored. The JSON must
        // contain type, or the equals call throws.
        CommandMessage commandMessage = (CommandMessage) receivedMsg.getContent();
        ChatroomCmdMsgBean chatroomCmdMsgBean = GsonUtils2.fromJson(commandMessage.getData(), ChatroomCmdMsgBean.class);

        if (chatroomCmdMsgBean.type.equals("liveCmd")) {
            int thisOperate = chatroomCmdMsgBean.operate;
            switch (thisOperate) {
                case 1://邀请上麦
                    showInvitedDialog(chatroomCmdMsgBean);
                    break;
                case 2://强制下麦
                    ToastUtils.showShort(this, "被主播强制下麦");
                    break;
            }
        } else if (chatroomCmdMsgBean.type.equals("liveMsg")) {
        }

    }

    /**
     * The inviter's nickname comes from sendUser, which must be present in the command payload.
     */
    public void showInvitedDialog(ChatroomCmdMsgBean invitedInfo) {
        new ChatroomInviteDialog.Builder(this)
                .setInviterName(invitedInfo.sendUser.nickname)
                .setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .build().show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_test);
        list = (ChatRoomList) findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        data = new ArrayList<>();
        // Sender ids repeat the index three times as text: 7 gives "777" and 12 gives "121212".
        for (int i = 0; i < 100; i++) {
            Message chat = new Message();
            chat.setSenderUserId("" + i + i + i);
            TextMessage text = new TextMessage(i + "反奶佛恩加了房间诶了房间啊");
            chat.setContent(text);
            data.add(chat);
        }
        // The adapter shares this list, so later appends in handleMessage only need a position
        // notification.
        adapter = new ChatRoomListAdapter(data);
        list.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
