/*
 * Lets the caller of startForResult pick a nearby place on a map. onCreate sets up the map view
 * and the row list, registers this activity as the location callback and starts locating. The
 * first fix stops locating and centres the map. It then asks the server for places around that
 * point on a background thread and hands the answer to the UI thread, which fills the rows and
 * adds markers. The places list and the adapter's rows share positions, so a tapped row maps
 * straight to its place. pick serialises that place to JSON as the result. The activity forwards
 * its lifecycle calls to the map view.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.LocationAddressInfoMeta;
import com.dormevio.zhiyue.android.utils.LocationManager2;
import com.dormevio.zhiyue.android.utils.Logger;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiEndpoints;
import cn.dorvavia.R;
import json.JsonSerializer;

/**
 * The map on which an address is picked (a post's, a shop's, a ticket's, a web page's): it finds the device's
 * position, shows the places near it that the server knows (map/searchAround) as markers and rows, and a tap on a row
 * answers that place as "LOCATION_ADDRESS_INFO", a LocationAddressInfoMeta in JSON (name, lng, lat).
 */
public class ServiceProductEditAddrMapActivity extends AppCompatActivity implements LocationManager2.LocationCallback {

    /**
     * Holds the places in the same order as the adapter's rows; the click handler relies on this
     * to map a row position to its place.
     */
    private final List<LocationAddressInfoMeta> places = new ArrayList<>();
    private MapView mapView;
    private ArrayAdapter<String> rows;

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ServiceProductEditAddrMapActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_product_edit_addr_map);
        mapView = findViewById(R.id.mv_addr_map);
        // MapView needs the activity's lifecycle calls; this one, and onResume, onPause and
        // onDestroy below, forward them.
        mapView.onCreate(savedInstanceState);
        ListView list = findViewById(R.id.lv_addr_places);
        rows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(rows);
        list.setOnItemClickListener((parent, row, position, id) -> pick(places.get(position)));
        // The callback is set before locating starts, so that the first fix reaches
        // onLocationChanged.
        LocationManager2.getInstance().setLocationCallback(this);
        LocationManager2.getInstance().startLocation(this);
    }

    /** The device's first position: the map moves there and the places around it load. */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // Stopping at once makes one fix per startLocation the one used; a restart after a
        // permission grant runs this method again.
        LocationManager2.getInstance().stopLocation();
        LatLng here = new LatLng(location.getLatitude(), location.getLongitude());
        // Zoom level 16, with no tilt and no bearing.
        mapView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(here, 16, 0, 0)));
        // The network call runs off the UI thread; an exception or a null data field leaves the
        // list empty instead of aborting the screen.
        new Thread(() -> {
            List<LocationAddressInfoMeta> found = new ArrayList<>();
            try {
                CommonResponseWrapper<List<LocationAddressInfoMeta>> answer = ZhiyueApplication.getInstance().getZhiyueModel().zhiyueApi.api
                        .call(ApiEndpoints.mapSearchAroundUrl(), false, new TypeToken<CommonResponseWrapper<List<LocationAddressInfoMeta>>>() {
                        }.getType(), "lng", here.longitude, "lat", here.latitude);
                if (answer.getData() != null) {
                    found = answer.getData();
                }
            } catch (Exception e) {
                Logger.warn("ServiceProductEditAddrMapActivity", "places not loaded", e);
            }
            // A final copy for the lambda, since found is reassigned above.
            List<LocationAddressInfoMeta> near = found;
            runOnUiThread(() -> show(near));
        }).start();
    }

    private void show(List<LocationAddressInfoMeta> near) {
        AMap map = mapView.getMap();
        places.clear();
        // Replaces the places and the rows together, so row positions keep matching places.
        places.addAll(near);
        rows.clear();
        for (LocationAddressInfoMeta place : near) {
            rows.add(place.getName());
            // The server gives lat and lng as strings; they are parsed here to place the marker.
            map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(place.getLat()), Double.parseDouble(place.getLng())))
                    .title(place.getName()));
        }
    }

    private void pick(LocationAddressInfoMeta place) {
        try {
            // If serialising fails, the activity still finishes, with no result set.
            setResult(RESULT_OK, new Intent().putExtra("LOCATION_ADDRESS_INFO", JsonSerializer.toJson(place)));
        } catch (Exception e) {
            Logger.warn("ServiceProductEditAddrMapActivity", "place not answered", e);
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Locating restarts only when the first permission in the answer was granted; the request
        // code is not checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LocationManager2.getInstance().startLocation(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops locating and clears the callback, so the shared LocationManager2 instance stops
        // calling back into this finished activity.
        LocationManager2.getInstance().stopLocation();
        LocationManager2.getInstance().setLocationCallback(null);
        super.onDestroy();
        mapView.onDestroy();
    }
}
