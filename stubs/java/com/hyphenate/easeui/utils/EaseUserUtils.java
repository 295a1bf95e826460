// Stand-in for the app's modified EaseUI EaseUserUtils: the keys of the chat message attributes
// (EMMessage.ext()) that carry both sides' member id, nick and avatar.
package com.hyphenate.easeui.utils;

public class EaseUserUtils {
    public static final String FROM_MEMBER_ID = "from_member_id";
    public static final String FROM_MEMBER_NICK = "from_member_nick";
    public static final String FROM_AVATAR = "from_avatar";
    public static final String TOMEMBER_ID = "to_member_id";
    public static final String TOMEMBER_NICK = "to_member_nick";
    public static final String TOMAVATAR = "to_avatar";
}
