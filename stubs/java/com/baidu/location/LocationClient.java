// Stand-in for the Baidu location SDK's LocationClient, with no positioning of its own: it reports
// the place that the JVM system property migao.location gives, as "latitude,longitude[,city]",
// read at start(); with the property unset (or not numbers) each result has no city and 0, 0.
// Results arrive on the main thread: one, or one every scan span (1000 ms or more) until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private BDLocation location;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        location = readSetting();
        handler.removeCallbacks(report);
        handler.post(report);
    }

    private static BDLocation readSetting() {
        String setting = System.getProperty("migao.location");
        if (setting != null) {
            String[] parts = setting.split(",", 3);
            try {
                return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                        parts.length > 2 ? parts[2].trim() : null);
            } catch (RuntimeException e) {
                // not a place: reported as a failure
            }
        }
        return new BDLocation(0, 0, null);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }
}
