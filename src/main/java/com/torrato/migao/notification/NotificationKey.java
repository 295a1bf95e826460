/*
 * Collects the string keys used to tag notifications and filters, kept as constants so senders and
 * receivers share one spelling.
 */
package com.torrato.migao.notification;

public class NotificationKey {
    public static final String filterMainActivity = "filterMainActivity";
    public static final String filterSearch = "filterSearch";
    /**
     * The value is lower case, unlike the field name, so matching must use this constant rather
     * than the name's spelling; matchRegistrationFee is the same.
     */
    public static final String filterNewCartActivity = "filternewcartactivity";
    public static final String notificAdapterChanges = "notificAdapterChanges";
    public static final String matchRegistrationFee = "matchregistrationfee";
}
