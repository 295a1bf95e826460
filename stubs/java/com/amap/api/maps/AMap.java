// Stand-in for the AMap (Gaode) map SDK's AMap, drawing nothing and with no camera: markers are
// their icon views in its MapView. Turning the location layer on activates the location source,
// turning it off deactivates it.
package com.amap.api.maps;

import android.location.Location;
import android.view.View;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private OnMarkerClickListener markerClickListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private int nextMarkerId;

    /** The location layer, which draws nothing here. */
    private final LocationSource.OnLocationChangedListener locationLayer = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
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
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** There is no camera: nothing is drawn. */
    public void moveCamera(CameraUpdate update) {
    }

    /** Adds one marker per option, in order; its icon view goes into the MapView. */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        for (MarkerOptions option : options) {
            final Marker marker = new Marker("Marker" + (++nextMarkerId), option);
            marker.getIconView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (markerClickListener != null) {
                        markerClickListener.onMarkerClick(marker);
                    }
                }
            });
            view.addView(marker.getIconView());
            added.add(marker);
        }
        return added;
    }

    /** Removes every marker. */
    public void clear() {
        view.removeAllViews();
    }
}
