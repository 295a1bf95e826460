/*
 * Address record whose ints start at 0 and strings empty, so fields that are never set read as 0
 * or "" rather than null.
 */
package com.torrato.migao.model;

public class AddressModel extends BaseModel {
    public int address_id = 0;
    public int member_id = 0;
    public String true_name = "";
    public int province_id = 0;
    public int city_id = 0;
    public int area_id = 0;
    public String area_info = "";
    public String address = "";
    public String tel_phone = "";
    public String mob_phone = "";
    public int is_default = 0;
    public int dlyp_id = 0;
    public String post_code = "";


    public String province_name = "";
    public String city_name = "";
    public String area_name = "";

    public String reciver_name = "";
    /**
     * The only field without a default; it stays null unless set.
     */
    public AddressModel reciver_info;

}
