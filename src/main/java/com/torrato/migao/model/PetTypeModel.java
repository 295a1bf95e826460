/*
 * Pairs a type and category with the list of PetTypeValueModel varieties under it.
 */
package com.torrato.migao.model;

import java.util.ArrayList;

public class PetTypeModel extends BaseModel {
    public int type_id;
    public int gc_id;
    public String gc_name;
    public ArrayList<PetTypeValueModel> varietie;
}
