/*
 * Wraps one EventBus whose subscriber index finds methods by the SubscribeEvents annotation. For
 * each class, the index reads the class's declared methods by reflection and collects the
 * annotated one-argument ones with their thread mode. Callers register, post and unregister
 * through the shared instance.
 */
package event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's event bus: EventBus delivering to the methods marked {@link SubscribeEvents}, on the
 * thread each one names.
 */
public class EventBusHelper {

    private static final EventBusHelper INSTANCE = new EventBusHelper();

    private final EventBus bus = EventBus.builder().addIndex(new SubscriberInfoIndex() {
        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            // The index runs once per subscriber class that EventBus looks up, not once per event.
            List<SubscriberMethodInfo> methods = new ArrayList<>();
            for (Method method : subscriberClass.getDeclaredMethods()) {
                SubscribeEvents subscribe = method.getAnnotation(SubscribeEvents.class);
                // Only one-parameter methods qualify; the parameter type is the event type they
                // receive.
                if (subscribe != null && method.getParameterTypes().length == 1) {
                    methods.add(new SubscriberMethodInfo(method.getName(), method.getParameterTypes()[0], subscribe.threadMode()));
                }
            }
            // Null reports that this index has no subscriber methods for the class. The true flag
            // lets EventBus go on to the superclasses, each looked up through this index.
            return methods.isEmpty() ? null
                    : new SimpleSubscriberInfo(subscriberClass, true, methods.toArray(new SubscriberMethodInfo[0]));
        }
    }).build();

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        // EventBus throws when an object registers twice, so a repeated register call is skipped.
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
