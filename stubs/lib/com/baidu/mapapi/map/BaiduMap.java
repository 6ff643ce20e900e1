// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.BaiduMap): keeps the status and overlays it is given; draws nothing.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private float mMaxZoom = 21;
    private float mMinZoom = 4;
    private float mZoom = 12;
    private com.baidu.mapapi.model.LatLng mTarget;
    private boolean mMyLocationEnabled;
    private final List<OverlayOptions> mOverlays = new ArrayList<>();

    public void setMaxAndMinZoomLevel(float max, float min) {
        mMaxZoom = max;
        mMinZoom = min;
        mZoom = Math.max(min, Math.min(max, mZoom));
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus status = update.mStatus;
        if (status.zoom >= 0) {
            mZoom = Math.max(mMinZoom, Math.min(mMaxZoom, status.zoom));
        }
        if (status.target != null) {
            mTarget = status.target;
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // Applies the new status at once, with no animation, unlike the SDK, which animates the
        // map to it.
        setMapStatus(update);
    }

    public Marker addOverlay(OverlayOptions options) {
        mOverlays.add(options);
        return new Marker();
    }
}
