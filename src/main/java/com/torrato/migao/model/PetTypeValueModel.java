/*
 * One variety value: its attribute value id and name.
 */
package com.torrato.migao.model;

public class PetTypeValueModel extends BaseModel {
    public int attr_value_id;
    public String attr_value_name;
}
