/*
 * Shows one fixed location on an AMap map. The static launcher checks the latitude and longitude
 * strings and passes them, with a title, as intent extras. onCreate sets up the map with the
 * location layer turned off, parses the extras, drops a marker and centres the camera on it. The
 * activity lifecycle callbacks are passed on to the MapView, which needs them to create, pause,
 * resume, save and destroy the map.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

import cn.dorvavia.R;

/**
 * 描述: 查看服务点地图 页面
 */
public class ServiceLookAddrMapActivity extends ZhiyueActivity implements AMap.OnMapClickListener {

    /**
     * Extra keys shared by startActivity and initView; the values travel as strings and are parsed
     * only when the marker is placed.
     */
    public static final String ADDR_PARAM_LAT = "lat";//地址坐标
    public static final String ADDR_PARAM_LNG = "lng";//地址坐标
    public static final String ADDR_PARAM_TITLE = "title";//地址标题

    final String TAG = "ServiceLookAddrMapActivity";

    //地图视图
    private MapView mapView;

    //地图
    private AMap aMap;

    //marker 视图
    private View markerView;

    //marker
    private Marker currentMarker;

    //marker 覆盖物
    BitmapDescriptor bitmapDescriptor;

    /**
     * 启动当前activity
     *
     * @param activity
     */
    public static void startActivity(Activity activity, String lat, String lng, String title) {

        // Invalid coordinates are logged and the activity is not started at all.
        if (StringUtils.isInvalidLatLng(lat, lng)) {
            Logger.info("ServiceLookAddrMapActivity", "  startActivity  lats:" + lat + "    lngs:" + lng + "    title:" + title);
            return;
        }

        Intent intent = new Intent(activity, ServiceLookAddrMapActivity.class);

        intent.putExtra(ADDR_PARAM_LAT, lat);
        intent.putExtra(ADDR_PARAM_LNG, lng);
        intent.putExtra(ADDR_PARAM_TITLE, title);

        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_service_look_addr_map);

        initView(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {

        mapView = (MapView) findViewById(R.id.mv_laspam_map);

        markerView = getLayoutInflater().inflate(R.layout.layout_service_addr_map_marker, null);

        // Made from the inflated marker layout; the marker placed in setMarker uses a drawable
        // resource instead.
        bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);

        // MapView.onCreate must run before setUpMap calls getMap, so the map has been created when
        // it is configured.
        mapView.onCreate(savedInstanceState);

        setUpMap();

        setMarker(getIntent().getStringExtra(ADDR_PARAM_LAT),
                getIntent().getStringExtra(ADDR_PARAM_LNG),
                getIntent().getStringExtra(ADDR_PARAM_TITLE));

    }

    private void setMarker(String lats, String lngs, String title) {
        Logger.info(TAG, "  setMarker  lats:" + lats + "    lngs:" + lngs + "    title:" + title);

        // Checked again here because the activity can be started without going through
        // startActivity.
        if (StringUtils.isInvalidLatLng(lats, lngs)) {
            return;
        }

        MarkerOptions markerOptions = new MarkerOptions();

        double lat;
        double lng;
        try {
            lat = Double.valueOf(lats);
            lng = Double.valueOf(lngs);
        } catch (Exception e) {
            return;
        }

        LatLng latLng = new LatLng(lat, lng);
        markerOptions.position(latLng);
        markerOptions.title(title);
        markerOptions.snippet("");
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_ico_blue));
        markerOptions.draggable(false);

        aMap.addMarker(markerOptions);

        // 定位到经纬度位置
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 30, 0)));

    }

    private void setUpMap() {
        // getMap is called only once; later calls keep the same AMap instance.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        aMap.setOnMapClickListener(this);

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }
}
