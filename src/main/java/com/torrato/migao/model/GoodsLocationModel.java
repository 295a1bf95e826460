/*
 * Holds a text address and coordinates; a new instance starts with empty strings and 0.0
 * coordinates rather than nulls.
 */
package com.torrato.migao.model;

public class GoodsLocationModel extends BaseModel {

    public String province_name = "";
    public String city_name = "";
    public String district_name = "";
    public String address_name = "";
    public double Latitude = 0.0d;
    public double Longitude = 0.0d;
}
