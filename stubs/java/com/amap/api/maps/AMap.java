// Stand-in for the AMap (Gaode) map SDK's AMap, drawing nothing: it keeps the markers, the camera
// (target and zoom) and the location layer. With the layer on, it activates its location source
// and centres the camera on each location reported.
package com.amap.api.maps;

import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private OnMarkerClickListener markerClickListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private LatLng cameraTarget = new LatLng(0, 0);
    private float cameraZoom = 10;
    private int nextMarkerId;

    private final LocationSource.OnLocationChangedListener locationLayer = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (myLocationEnabled && location != null) {
                cameraTarget = new LatLng(location.getLatitude(), location.getLongitude());
            }
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** On activates the location source, off deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(locationLayer);
            } else {
                locationSource.deactivate();
            }
        }
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        if (update.zoom != null) {
            cameraZoom = update.zoom;
        }
    }

    /**
     * Adds one marker per option, in order; with moveToCenter the camera moves to the middle of
     * their bounds.
     */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        for (MarkerOptions option : options) {
            final Marker marker = new Marker("Marker" + (++nextMarkerId), option);
            View icon = marker.getIconView();
            if (icon != null) {
                if (icon.getParent() != null) {
                    ((ViewGroup) icon.getParent()).removeView(icon);
                }
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (markerClickListener != null) {
                            markerClickListener.onMarkerClick(marker);
                        }
                    }
                });
                view.addView(icon);
            }
            markers.add(marker);
            added.add(marker);
        }
        if (moveToCenter && !added.isEmpty()) {
            double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
            for (Marker marker : added) {
                minLat = Math.min(minLat, marker.getPosition().latitude);
                maxLat = Math.max(maxLat, marker.getPosition().latitude);
                minLng = Math.min(minLng, marker.getPosition().longitude);
                maxLng = Math.max(maxLng, marker.getPosition().longitude);
            }
            cameraTarget = new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
        }
        return added;
    }

    /** Removes every marker. */
    public void clear() {
        for (Marker marker : markers) {
            if (marker.getIconView() != null) {
                view.removeView(marker.getIconView());
            }
        }
        markers.clear();
    }
}
