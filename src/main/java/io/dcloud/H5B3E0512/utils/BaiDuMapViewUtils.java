/*
 * Wraps one MapView. The constructor takes its BaiduMap and applies the starting settings: zoom
 * controls hidden, zoom limited to 6–25, zoom 15, and the location layer on. Later calls change
 * the zoom, animate the centre, or add icon markers. Nothing in this class removes overlays or
 * turns the location layer off.
 */
package io.dcloud.H5B3E0512.utils;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

public class BaiDuMapViewUtils {

    BaiduMap mBaiduMap;
    MapView mMapView;
    Marker mLocationMarker;
    Context mContext;

    static volatile BaiDuMapViewUtils mMapViewUtils;

    public BaiDuMapViewUtils(MapView mapView){
        this.mMapView = mapView;
        mBaiduMap = mapView.getMap();
       initMapView();

    }

    public  void initMapView() {
        mMapView.showZoomControls(false);//隐藏缩放控件
        // In the Baidu API the first argument is the maximum zoom and the second the minimum, so
        // the setMapZoom(15) that follows falls inside the range.
        mBaiduMap.setMaxAndMinZoomLevel(25,6);
        setMapZoom(15);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

    }


    //设置百度地图的 缩放级别
    public void setMapZoom(float zoom) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(zoom);
        // setMapStatus applies the zoom at once. setCenterPosition uses animateMapStatus instead.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }


    //设置中心点
    public void setCenterPosition(double latitude, double longitude) {
        LatLng ll = new LatLng(latitude, longitude);
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(ll)
                .build());
        mBaiduMap.animateMapStatus(msu);

    }


    /**
     * 添加地图覆盖物
     */
    public void addMapMarker(double latitude, double longitude, int  id)
    {
        LatLng latLng = new LatLng(latitude, longitude);
        // id must be a drawable resource id. Each call adds a new overlay, so repeated calls stack
        // markers.
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(id);
        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);
        mBaiduMap.addOverlay(option);
    }

}
