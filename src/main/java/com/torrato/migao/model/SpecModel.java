/*
 * Describes one spec with its id, name, sort order and class, and holds its values as a list of
 * SpecValueModel.
 */
package com.torrato.migao.model;

import java.util.ArrayList;

public class SpecModel extends BaseModel {
    public int class_id;
    public int spec_id;
    public String spec_name;
    public int spec_sort;
    public String class_name;
    public ArrayList<SpecValueModel> spec_values;
}
