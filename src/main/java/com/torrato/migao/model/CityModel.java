/*
 * Cities grouped under one cap string; same shape as AreaCapModel.
 */
package com.torrato.migao.model;

import java.util.ArrayList;

public class CityModel extends BaseModel {
    public String cap;
    public ArrayList<AreaModel> city;

}
