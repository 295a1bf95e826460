// Stand-in for the AMap (Gaode) location SDK's AMapLocationClient, with no positioning of its
// own: it reports the place that the JVM system property migao.location gives, as
// "latitude,longitude[,city]" (the city is not reported here), read when location starts; with
// the property unset (or not numbers) it reports a failure (error code 1). Reports arrive on the
// main thread: one, or one every interval until stopLocation when the option is not set to
// locate once.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation location;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        location = readSetting();
        handler.removeCallbacks(report);
        handler.post(report);
    }

    private static AMapLocation readSetting() {
        String setting = System.getProperty("migao.location");
        if (setting != null) {
            String[] parts = setting.split(",", 3);
            try {
                return new AMapLocation(0, Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
            } catch (RuntimeException e) {
                // not a place: reported as a failure
            }
        }
        return new AMapLocation(1, 0, 0);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
