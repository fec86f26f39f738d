// Stand-in for the IM kit's io.rong.imkit.fragment.ConversationFragment (the IM SDK isn't served):
// the conversation screen's body. Its rong://.../conversation/TYPE?targetId= URI (the host's
// intent data, or initFragment) names the conversation; it lists that conversation's messages (again
// once the IM connects its user), sends the typed text (and picked images) through RongIM, a failed
// send told in a toast with the typed line kept, and adds, while it is open, the lines sent in it from
// any screen and those that arrive for it (the kit's events on its event bus), the lines it shows
// counting as read; its input offers the plugins of the registered extension modules. Emoticon, menu
// and voice toggles do nothing more here: the kit's panels for them are not rebuilt.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.rong.eventbus.EventBus;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private MessageListAdapter adapter;
    private EditText input;
    private RongExtension extension;

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        adapter = onResolveAdapter(context);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> onSendToggleClick(v, input.getText().toString()));
        bar.addView(send);
        root.addView(bar);
        extension = new RongExtension(context);
        root.addView(extension);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Uri uri = getActivity() == null ? null : getActivity().getIntent().getData();
        if (uri != null && targetId == null) {
            initFragment(uri);
        }
    }

    /** Reads the conversation from the URI and lists its messages, oldest first. */
    public void initFragment(Uri uri) {
        targetId = uri.getQueryParameter("targetId");
        String type = uri.getLastPathSegment();
        conversationType = Conversation.ConversationType.PRIVATE;
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (t.getName().equalsIgnoreCase(type)) {
                conversationType = t;
            }
        }
        if (adapter == null) {
            return;
        }
        extension.setTargetId(targetId);
        extension.removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (IPluginModule plugin : module.getPluginModules(conversationType)) {
                Button button = new Button(extension.getContext());
                button.setText(plugin.obtainTitle(extension.getContext()));
                button.setOnClickListener(v -> plugin.onClick(this, extension));
                extension.addView(button);
            }
        }
        listMessages();
    }

    /** Lists the conversation's messages of the connected user, oldest first. */
    private void listMessages() {
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, -1, 20,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        adapter.removeAll();
                        for (Message message : messages) {
                            adapter.add(UIMessage.obtain(message), 0);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
    }

    /** Sends the content; a typed line leaves the input once it is in the conversation. */
    private void send(MessageContent content, String typed) {
        Message message = Message.obtain(targetId, conversationType, content);
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                if (typed != null && input != null) {
                    input.setText("");
                }
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "消息发送失败：" + errorCode.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void onSendToggleClick(View v, String text) {
        if (text == null || text.trim().isEmpty() || targetId == null) {
            return;
        }
        send(TextMessage.obtain(text), text);
    }

    public void onImageResult(List<LocalMedia> selectList) {
        if (selectList == null || targetId == null) {
            return;
        }
        for (LocalMedia media : selectList) {
            JSONObject body = new JSONObject();
            try {
                body.put("remoteUrl", Uri.fromFile(new java.io.File(media.getPath())).toString());
            } catch (JSONException e) {
                continue;
            }
            send(new ImageMessage(body.toString().getBytes(StandardCharsets.UTF_8)), null);
        }
    }

    public void onEmoticonToggleClick(View v, ViewGroup extLayout) {
    }

    public void onSwitchToggleClick(View v, ViewGroup menuLayout) {
    }

    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
    }

    /** A message that arrives for this conversation joins its list. */
    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        if (show(event.getMessage())) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        }
    }

    /** A message sent in this conversation, from this screen or another, joins its list. */
    public void onEventMainThread(Message message) {
        show(message);
    }

    /** The IM connected its user: the conversation is that user's now. */
    public void onEventMainThread(Event.ConnectEvent event) {
        if (adapter != null && targetId != null) {
            listMessages();
        }
    }

    private boolean show(Message message) {
        if (adapter == null || message == null || message.getConversationType() != conversationType
                || message.getTargetId() == null || !message.getTargetId().equals(targetId)) {
            return false;
        }
        adapter.add(UIMessage.obtain(message));
        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
