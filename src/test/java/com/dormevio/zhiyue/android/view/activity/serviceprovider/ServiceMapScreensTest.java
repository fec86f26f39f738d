/*
 * Checks that the service address map opens only for numeric coordinates and then shows the given
 * place as its one marker. The first call passes a non-numeric latitude and expects nothing to be
 * queued on the caller. The second passes numbers, and the intent it queues is replayed into a map
 * screen whose single marker must carry the given title and latitude.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import static com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest.assertApartInWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.dorvavia.R;

/** The service provider's address map, opened the way a service page opens it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceMapScreensTest {

    @Test
    public void addressMapMarksTheGivenPlaceAndRefusesBadCoordinates() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLookAddrMapActivity.startActivity(caller, "abc", "116.4", "nowhere");
        assertNull(shadowOf(caller).getNextStartedActivity());

        ServiceLookAddrMapActivity.startActivity(caller, "39.9", "116.4", "修车铺");
        Intent sent = shadowOf(caller).getNextStartedActivity();
        ServiceLookAddrMapActivity screen = Robolectric.buildActivity(ServiceLookAddrMapActivity.class, sent).setup().get();

        MapView map = screen.findViewById(R.id.mv_laspam_map);
        assertApartInWindow(map);
        List<Marker> markers = map.getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals("修车铺", markers.get(0).getTitle());
        // Latitude is compared within 1e-9, so the string 39.9 must reach the marker as that same
        // double.
        assertEquals(39.9, markers.get(0).getPosition().latitude, 1e-9);
    }
}
