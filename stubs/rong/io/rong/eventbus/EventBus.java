// Stand-in for the IM SDK's bundled event bus io.rong.eventbus.EventBus (the SDK isn't served).
// It does the bus's work in-process: a subscriber's public one-argument methods named onEvent,
// onEventMainThread, onEventBackgroundThread and onEventAsync receive every posted event whose
// class fits their parameter; a sticky event is kept per class, handed to later subscribers and
// returned by getStickyEvent until removed.
package io.rong.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {
    private static final String TAG = "EventBus";
    private static volatile EventBus defaultInstance;

    private enum ThreadMode { POSTING, MAIN, BACKGROUND, ASYNC }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final Class<?> eventType;
        final ThreadMode mode;

        Subscription(Object subscriber, Method method, Class<?> eventType, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = eventType;
            this.mode = mode;
        }
    }

    private final List<Subscription> subscriptions = new ArrayList<>();
    private final Map<Class<?>, Object> stickyEvents = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    private static ThreadMode modeOf(String name) {
        switch (name) {
            case "onEvent":
                return ThreadMode.POSTING;
            case "onEventMainThread":
                return ThreadMode.MAIN;
            case "onEventBackgroundThread":
                return ThreadMode.BACKGROUND;
            case "onEventAsync":
                return ThreadMode.ASYNC;
            default:
                return null;
        }
    }

    public void register(Object subscriber) {
        List<Subscription> found = new ArrayList<>();
        for (Class<?> clazz = subscriber.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            String name = clazz.getName();
            if (name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : clazz.getDeclaredMethods()) {
                ThreadMode mode = modeOf(method.getName());
                int modifiers = method.getModifiers();
                if (mode == null || !Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers)
                        || method.getParameterTypes().length != 1 || method.isBridge()) {
                    continue;
                }
                boolean overridden = false;
                for (Subscription s : found) {
                    overridden |= s.method.getName().equals(method.getName())
                            && s.eventType == method.getParameterTypes()[0];
                }
                if (!overridden) {
                    found.add(new Subscription(subscriber, method, method.getParameterTypes()[0], mode));
                }
            }
        }
        // A subscriber without such methods gets IllegalArgumentException here, and a second
        // registration gets IllegalStateException, where EventBus 2 throws its own
        // EventBusException.
        if (found.isEmpty()) {
            throw new IllegalArgumentException("Subscriber " + subscriber.getClass() + " has no public onEvent methods");
        }
        List<Object> sticky;
        synchronized (this) {
            if (isRegistered(subscriber)) {
                throw new IllegalStateException("Subscriber " + subscriber.getClass() + " already registered");
            }
            subscriptions.addAll(found);
            sticky = new ArrayList<>(stickyEvents.values());
        }
        // Every register call delivers the kept sticky events here; in EventBus 2 only
        // registerSticky does, and plain register delivers none.
        for (Object event : sticky) {
            for (Subscription s : found) {
                if (s.eventType.isInstance(event)) {
                    deliver(s, event);
                }
            }
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                return true;
            }
        }
        return false;
    }

    public synchronized void unregister(Object subscriber) {
        subscriptions.removeIf(s -> s.subscriber == subscriber);
    }

    public void post(Object event) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (s.eventType.isInstance(event)) {
                    targets.add(s);
                }
            }
        }
        // Each event is delivered at once, nested inside any handler that posts it, whereas
        // EventBus 2 queues events per posting thread and delivers them in order; subscribers also
        // have no priority here.
        for (Subscription s : targets) {
            deliver(s, event);
        }
    }

    public void postSticky(Object event) {
        synchronized (this) {
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    public synchronized <T> T getStickyEvent(Class<T> eventType) {
        return eventType.cast(stickyEvents.get(eventType));
    }

    public synchronized <T> T removeStickyEvent(Class<T> eventType) {
        return eventType.cast(stickyEvents.remove(eventType));
    }

    public synchronized boolean removeStickyEvent(Object event) {
        Class<?> eventType = event.getClass();
        if (event.equals(stickyEvents.get(eventType))) {
            stickyEvents.remove(eventType);
            return true;
        }
        return false;
    }

    public synchronized void removeAllStickyEvents() {
        stickyEvents.clear();
    }

    private void deliver(final Subscription s, final Object event) {
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        switch (s.mode) {
            case MAIN:
                if (mainThread) {
                    invoke(s, event);
                } else {
                    mainHandler.post(() -> invoke(s, event));
                }
                break;
            case BACKGROUND:
                if (mainThread) {
                    // A cached pool runs background and async handlers, so background events may
                    // run concurrently and out of order, unlike EventBus 2's single queued
                    // background thread.
                    executor.execute(() -> invoke(s, event));
                } else {
                    invoke(s, event);
                }
                break;
            case ASYNC:
                executor.execute(() -> invoke(s, event));
                break;
            default:
                invoke(s, event);
        }
    }

    private void invoke(Subscription s, Object event) {
        synchronized (this) {
            if (!subscriptions.contains(s)) {
                return;
            }
        }
        try {
            s.method.setAccessible(true);
            s.method.invoke(s.subscriber, event);
        } catch (InvocationTargetException e) {
            // A failing handler is only logged; EventBus 2 also posts a SubscriberExceptionEvent.
            Log.e(TAG, "Could not dispatch event " + event.getClass() + " to " + s.subscriber.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
