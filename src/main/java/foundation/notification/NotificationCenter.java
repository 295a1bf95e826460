package foundation.notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Named notifications inside the app: a post is delivered at once, on the posting thread, to the
 * listeners registered under its key, the latest registered first (the screen on top), until one
 * consumes it.
 */
public class NotificationCenter {

    public static NotificationCenter defaultCenter = new NotificationCenter();

    private final HashMap<String, List<NotificationListener>> mListeners = new HashMap<>();

    public void addListener(String key, NotificationListener listener) {
        List<NotificationListener> listeners = mListeners.get(key);
        if (listeners == null) {
            listeners = new ArrayList<>();
            mListeners.put(key, listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(String key, NotificationListener listener) {
        List<NotificationListener> listeners = mListeners.get(key);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void postNotification(String key) {
        List<NotificationListener> listeners = mListeners.get(key);
        if (listeners == null) {
            return;
        }
        NotificationListener.Notification notification = new NotificationListener.Notification(key);
        List<NotificationListener> latestFirst = new ArrayList<>(listeners);
        for (int i = latestFirst.size() - 1; i >= 0; i--) {
            if (latestFirst.get(i).onNotification(notification)) {
                return;
            }
        }
    }
}
