/*
 * A Handler that holds its listener only through a WeakReference, so it does not keep the listener
 * reachable. Once the listener has been collected, or when a message is null, handleMessage drops
 * the message.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakMessageHandler extends Handler {

    public interface MessageListener {

        void handleMsg(Message msg);
    }

    public final WeakReference<MessageListener> listenerRef;

    public WeakMessageHandler(final MessageListener listener) {
        super();
        listenerRef = new WeakReference<MessageListener>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = listenerRef.get();
        if (listener != null && msg != null) {
            listener.handleMsg(msg);
        }
    }

}
