/*
 * Shows a destination marker on an AMap map together with the user's own position, and offers
 * navigation from that position to the destination. The static start opens this activity when
 * LocationManager2 reports the map as enabled, and otherwise offers to open a geo: URI in another
 * app. The map calls activate to start location updates from the LocationManager2 singleton; each
 * fix moves a custom marker, and the first fix is added to the bounds builder with the destination
 * so the camera fits both. The orientation sensor is registered in onResume and released in
 * onPause through deactivate, and its readings rotate that marker to match the heading.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.dormevio.zhiyue.android.utils.LocationManager2;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

import java.util.List;

import cn.dorvavia.R;
import app.json.PermissionHelper;
import app.json.SlidingMenuHelper;
import app.util.MapNavigator;

/**
 * 路线页面封装
 */
public class ServiceRoadmapActivity extends ZhiyueActivity implements LocationSource,
        AMap.OnMarkerClickListener, SensorEventListener {
    public static final String ADDR_PARAM_LAT = "lat";//地址坐标
    public static final String ADDR_PARAM_LNG = "lng";//地址坐标
    public static final String ADDR_PARAM_TITLE = "title";//地址标题

    public static final String TAG = "ServiceRoadmapActivity";
    /**
     * True until the first location fix arrives; only that fix is saved to myLocation and refits
     * the camera.
     */
    private boolean isFirstLocat = true;
    private MapView mapView;
    private AMap aMap;
    /**
     * Custom marker for the user's position, created on the first fix and then moved and rotated
     * in place.
     */
    private Marker mGPSMarker;
    private AMapLocation myLocation;
    /**
     * Gathers the destination from initView and the first fix from the location callback; each
     * moveCamera with newLatLngBounds fits the points gathered so far.
     */
    private LatLngBounds.Builder boundsBuilder;
    private LocationManager2 locationManagerZhiyue;

    private String lat, lng, title;


    /**
     * 启动当前activity
     *
     * @param context
     */
    public static void start(final Context context, final String lat, final String lng, final String nameStr) {
        if (LocationManager2.getInstance().isMapEnabled()) {
            Intent intent = new Intent(context, ServiceRoadmapActivity.class);

            intent.putExtra(ADDR_PARAM_LAT, lat);
            intent.putExtra(ADDR_PARAM_LNG, lng);
            intent.putExtra(ADDR_PARAM_TITLE, nameStr);

            context.startActivity(intent);
        } else {
            // Fallback when the map is not enabled: a confirm dialog whose OK button opens a
            // geo:lat,lng URI, leaving the choice of map app to the system.
            String msg = "使用地图查看【" + nameStr + "】";
            DialogUtils.showConfirmDialog(context, LayoutInflater.from(context), msg, nameStr, "确定", "取消", true,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri uri = Uri.parse("geo:" + lat + "," + lng);
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(mapIntent);
                        }
                    }, null);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roadmap);
        SlidingMenuHelper slidingOpration = new SlidingMenuHelper(getActivity());
        slidingOpration.setMode(0);

        // TYPE_ORIENTATION gives the compass azimuth in values[0], which onSensorChanged turns
        // into the marker's heading.
        mSensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        boundsBuilder = new LatLngBounds.Builder();
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must be created before setUpMap calls getMap.
        mapView.onCreate(savedInstanceState);
        setUpMap();
        // The extras are read before initView, which depends on them.
        lat = getIntent().getStringExtra(ADDR_PARAM_LAT);
        lng = getIntent().getStringExtra(ADDR_PARAM_LNG);
        title = getIntent().getStringExtra(ADDR_PARAM_TITLE);
        boolean isSuccess = initView();
        // At this point the bounds hold only the destination; errors from the camera move are
        // logged so that onCreate still finishes.
        if (isSuccess) {
            try {
                aMap.moveCamera(CameraUpdateFactory
                        .newLatLngBounds(boundsBuilder.build(), 16));
            } catch (Exception e) {
                Logger.error(TAG, "onCreate error ", e);
            }
        }

    }

    private boolean initView() {
        // Returns false when a coordinate is blank or fails to parse; in that case no marker is
        // added and the camera is not moved here.
        if (StringUtils.isBlank(lat) || StringUtils.isBlank(lng)) {
            return false;
        }
        if (!StringUtils.isInvalidLatLng(lat, lng)) {

            MarkerOptions markerOptions = new MarkerOptions();

            double lat1;
            double lng1;
            try {
                lat1 = Double.valueOf(lat);
                lng1 = Double.valueOf(lng);
            } catch (Exception e) {
                return false;
            }

            markerOptions.position(new LatLng(lat1, lng1));
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_ico_blue));
            markerOptions.draggable(false);
            aMap.addMarker(markerOptions);
            // The destination is added to the bounds so that later camera fits keep it on screen.
            boundsBuilder.include(markerOptions.getPosition());

            // The navigation button is enabled only when a destination marker was placed.
            findViewById(R.id.text_map_navigation).setClickable(true);
            findViewById(R.id.text_map_navigation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation starts from the first saved fix when there is one, and otherwise
                    // passes 0,0 as the origin.
                    if (myLocation != null) {
                        MapNavigator.navigate(getActivity(), myLocation.getLatitude(), myLocation.getLongitude(), title, lat1, lng1);
                    } else {
                        MapNavigator.navigate(getActivity(), 0, 0, title, lat1, lng1);
                    }
                }
            });
            return true;
        }
        // Invalid coordinates also return true, with nothing added to the bounds.
        return true;
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        registerSensorListener();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // deactivate stops location updates and also unregisters the sensor, so nothing keeps
        // running while paused.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        // Recycles the bitmap of the image_sp view before the activity and the map are torn down.
        BitmapRecycler.recycleImageView((ImageView) findViewById(R.id.image_sp));
        super.onDestroy();
        mapView.onDestroy();
    }

    private void setUpMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Registering this activity as the location source makes the map call activate when the
        // location layer is turned on, and deactivate when it is turned off.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnMarkerClickListener(this);
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.my_location_ico));
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Reuses the manager if it is still held, and otherwise gets the LocationManager2 singleton
     * again, for example after deactivate cleared it; the callback is then set anew before
     * location starts.
     */
    @Override
    /**
     *  设置定位资源。 Must call onLocationChangedListener.onLocationChanged with a new Location object when the location changes.
     */
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        Logger.debug(TAG, "activate onLocationChangedListener : " + (onLocationChangedListener == null ? "isNUll" : "notNull"));
        if (locationManagerZhiyue == null) {
            locationManagerZhiyue = LocationManager2.getInstance();
        }
        //同步locationManagerZhiyue的AMapLocation结果
        //定位结果变化通知方法
        locationManagerZhiyue.setLocationCallback(new LocationManager2.LocationCallback() {

            @Override
            public void onLocationChanged(final AMapLocation aLocation) {
                Logger.debug(TAG, "activate onLocationChanged aLocation : " + (aLocation == null ? "isNUll" : "notNull"));
                if (aLocation != null) {
                    if (mGPSMarker != null) {
                        mGPSMarker.setPosition(new LatLng(aLocation.getLatitude(), aLocation.getLongitude()));
                    } else
                        //如果为空，添加一个标记，带箭头方向
                    {
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(new LatLng(aLocation.getLatitude(), aLocation.getLongitude()));
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.my_location_ico));
                        // Anchored at its centre so the marker turns around the exact position
                        // when onSensorChanged rotates it.
                        markerOptions.anchor(0.5f, 0.5f);
                        mGPSMarker = aMap.addMarker(markerOptions);
                    }


                    //第一次定位对摄像机的位置进行调整
                    if (isFirstLocat) {
                        isFirstLocat = false;
                        myLocation = aLocation;
                        boundsBuilder.include(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
                        // Refits the camera so that both the destination and the user's first
                        // position are visible, with 16 pixels of padding.
                        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 16));


                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                Logger.debug(TAG, "Require AMAP");
            }
        });

        //执行定位
        locationManagerZhiyue.startLocation(this);

        // targetSdkVersion>=23时先请求定位权限，否则直接移动到当前定位标记
        if (getApplicationInfo().targetSdkVersion >= 23) {
            // On API 23 and later the camera is moved to the user's marker only after the
            // permission request returns, whatever its result.
            PermissionHelper.requestLocationPermission(this, null, (permissions, granted) -> onActivateResult(this, permissions, granted));
        } else {
            if (mGPSMarker != null && aMap != null) {
                CameraUpdate cu = CameraUpdateFactory
                        .changeLatLng(mGPSMarker.getPosition());
                aMap.moveCamera(cu);
            }
        }
    }

    /**
     * 权限请求结果后续操作：移动到当前定位标记。
     *
     * @param permissions (optional)
     * @param granted     (optional)
     */
    public static void onActivateResult(ServiceRoadmapActivity activity, List<String> permissions, boolean granted) {
        // Static, with the activity passed in, so the permission callback can reach its map and
        // marker; nothing happens before the first fix has created the marker.
        if (activity.mGPSMarker != null && activity.aMap != null) {
            CameraUpdate cu = CameraUpdateFactory
                    .changeLatLng(activity.mGPSMarker.getPosition());
            activity.aMap.moveCamera(cu);
        }
    }
    /**
     * Clearing the manager makes the next activate get it again and register the callback anew.
     */
    @Override
    /**
     * 停止定位
     */
    public void deactivate() {
        if (locationManagerZhiyue != null) {
            locationManagerZhiyue.stopLocation();
            locationManagerZhiyue = null;
        }
        unRegisterSensorListener();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default marker click behaviour.
        return false;
    }

    /**
     * Converts the display rotation into degrees that are added to the sensor azimuth;
     * ROTATION_270 is given as -90, which equals 270 modulo 360. Any other value gives 0.
     */
    public static int getScreenRotationOnPhone(Context c) {
        final Display display = ((WindowManager) c.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
        }
        return 0;
    }

    private SensorManager mSensorManager;
    private Sensor mSensor;

    /**
     * Last heading applied to the marker, in degrees within (-180, 180]; it starts at 0.
     */
    private float mAngle;

    public void registerSensorListener() {
        //注册
        mSensorManager.registerListener(this,
                mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unRegisterSensorListener() {
        //取消监听
        mSensorManager.unregisterListener(this,
                mSensor);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Drops readings that come within TIME_SENSOR ms of the last applied rotation.
        if (System.currentTimeMillis() - lastTime < TIME_SENSOR) {
            return;
        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            // Java's % keeps the sign of its operand, so the result lies in (-360, 360). For
            // example, an azimuth of 300 in ROTATION_90 gives 390 % 360 = 30, and an azimuth of
            // 200 in ROTATION_0 gives 200, which the next step turns into -160.
            float direction = (sensorEvent.values[0] + getScreenRotationOnPhone(this)) % 360;
            if (direction > 180) {
                // make direction in range [-179, 180]
                direction -= 360;
            } else if (direction < -180) {
                // make direction in range [-179, 180]
                direction += 360;
            }

            // Changes smaller than 3 degrees are ignored, so the marker does not jitter.
            if (Math.abs(mAngle - direction) < 3) {
                return;
            }
            mAngle = direction;
            if (mGPSMarker != null) {
                // The heading is applied negated; lastTime is updated only when a rotation is
                // applied, so skipped readings do not push back the throttle window.
                mGPSMarker.setRotateAngle(-direction);
            }
            lastTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
    /**
     * Minimum spacing in milliseconds between applied marker rotations; lastTime holds the
     * wall-clock time of the last one, with 0 meaning none yet.
     */
    private final int TIME_SENSOR = 100;
    private long lastTime = 0;

}
