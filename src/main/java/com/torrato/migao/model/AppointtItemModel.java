/*
 * Appointable item identified by store id and item id, with its title.
 */
package com.torrato.migao.model;

public class AppointtItemModel extends BaseModel {
    public int store_id;
    public int item_id;
    public String item_title;
}
