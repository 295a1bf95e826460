/*
 * One spec value, linked back through spec_id, with its own sort order, store id, class id and
 * color text.
 */
package com.torrato.migao.model;

public class SpecValueModel extends BaseModel {
    public int spec_value_id;
    public int spec_id;
    public String spec_value_name;
    public int store_id;
    public int spec_value_sort;
    public int gc_id;
    public String spec_value_color;
}
