/*
 * Parses two goods objects with the Gson from ThtGosn.genGson. Empty, "null" and non-numeric
 * strings in number fields read as 0, and numeric strings parse to their values.
 */
package com.torrato.migao.model;

import com.google.gson.reflect.TypeToken;
import com.torrato.migao.model.adapter.ThtGosn;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

public class ThtGosnTest {

    @Test
    public void blankNullAndBadNumbersReadAsZero() {
        // The first object sets goods_id and goods_price to "", store_id to "null", and gc_id and
        // goods_pay_price to "x1" and "abc". The second object holds valid numbers as strings:
        // "12" becomes 12 and "8.5" becomes 8.5.
        ArrayList<GoodsModel> goods = ThtGosn.genGson().fromJson(
                "[{\"goods_id\":\"\",\"store_id\":\"null\",\"gc_id\":\"x1\",\"goods_price\":\"\",\"goods_pay_price\":\"abc\"},"
                        + "{\"goods_id\":\"12\",\"goods_price\":\"8.5\"}]",
                new TypeToken<ArrayList<GoodsModel>>() {
                }.getType());

        assertEquals(0, goods.get(0).goods_id);
        assertEquals(0, goods.get(0).store_id);
        assertEquals(0, goods.get(0).gc_id);
        assertEquals(0.0, goods.get(0).goods_price, 0);
        assertEquals(0.0, goods.get(0).goods_pay_price, 0);
        assertEquals(12, goods.get(1).goods_id);
        assertEquals(8.5, goods.get(1).goods_price, 0);
    }
}
