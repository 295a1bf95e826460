/*
 * Pairs a list of MarketModel entries with a list of GoodsModel pets; both stay null until
 * assigned.
 */
package com.torrato.migao.model;

import java.util.ArrayList;

public class SelectPetModel extends BaseModel {

    public ArrayList<MarketModel> market_list;
    public ArrayList<GoodsModel> pets_list;
}
