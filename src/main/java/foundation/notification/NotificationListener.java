package foundation.notification;

/**
 * Receives the notifications posted to NotificationCenter under the keys it is registered for.
 */
public interface NotificationListener {

    /** Returns true when it consumed the notification, so no later listener gets it. */
    boolean onNotification(Notification notification);

    /** A named notification with an optional int argument. */
    class Notification {
        public String key;
        public int arg1;

        public Notification(String key) {
            this.key = key;
        }
    }
}
