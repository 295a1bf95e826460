/*
 * Appointment record: pet_id is one string, pet_avatar is a list of strings, and the times are
 * held as strings.
 */
package com.torrato.migao.model;

import java.util.ArrayList;

public class AppointModel extends BaseModel {
    public String appoint_time;
    public int item_id;
    public int member_id;
    public int store_id;
    public String add_time;
    public int appoint_id;
    public String pet_id;
    public int appoint_state;
    public ArrayList<String> pet_avatar;
    public String item_title;
    public String appoint_data;

}
