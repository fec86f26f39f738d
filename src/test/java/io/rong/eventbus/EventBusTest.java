package io.rong.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bus that the app's screens subscribe to with onEventMainThread(Object) and sticky events. */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
    public static class Screen {
        final List<Object> received = new ArrayList<>();

        public void onEventMainThread(Object event) {
            received.add(event);
        }
    }

    @Test
    public void postedAndStickyEventsReachRegisteredSubscribersUntilRemoved() {
        EventBus bus = EventBus.getDefault();
        bus.removeAllStickyEvents(); // the run's bus: sticky events that screens of earlier tests posted
        bus.postSticky("state");
        Screen screen = new Screen();
        bus.register(screen);
        assertTrue(bus.isRegistered(screen));
        assertEquals(List.of("state"), screen.received);

        bus.post(42);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("state", 42), screen.received);
        assertEquals("state", bus.getStickyEvent(String.class));

        bus.removeStickyEvent(String.class);
        assertNull(bus.getStickyEvent(String.class));
        bus.unregister(screen);
        bus.post("gone");
        assertEquals(2, screen.received.size());
    }
}
