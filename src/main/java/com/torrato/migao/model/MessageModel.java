/*
 * Holds a message with sender and recipient, title, body, type, state and time fields.
 */
package com.torrato.migao.model;

/**
 * 系统消息
 */
public class MessageModel extends BaseModel {

    public int from_member_id;
    public int message_id;
    public int message_parent_id;
    public long message_time;
    public String message_body;
    public int message_type;
    /**
     * to_member_id is a String while from_member_id is an int; del_member_id and read_member_id
     * are Strings too.
     */
    public String to_member_id;
    public boolean select;
    public String message_title;
    public String to_member_name;
    public int message_state;
    public String del_member_id;
    public String from_member_name;
    public String read_member_id;
    public int message_open;
    public String message_update_time;
    public int message_no;
    public int message_ismore;
}
