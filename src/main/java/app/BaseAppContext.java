package app;

import android.app.Application;
import android.content.Context;

/**
 * Base of the app's Application: keeps the running instance so that code without a Context
 * (toasts, stores) can reach the application context.
 */
public class BaseAppContext extends Application {

    private static BaseAppContext instance;

    public static BaseAppContext getBaseInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }
}
