/*
 * Static factories that each create a new SearchBean and fill only the fields one kind of search
 * needs, leaving the rest at their defaults. SelectPetFragment uses getSearchBeanByType for
 * category shortcuts, and PetCityFragment uses getSuperiorSearchBeanByCity for market searches.
 */
package com.torrato.migao.ui.selectpet;

import com.torrato.migao.bean.SearchBean;

public class SearchHelper {
    public static SearchBean getSearchBean(String keyword) {
        SearchBean searchBean = new SearchBean();
        searchBean.keyword = keyword;
        return searchBean;
    }

    public static SearchBean getSearchBeanByType(String keyword, int search_type) {
        SearchBean searchBean = new SearchBean();
        searchBean.keyword = keyword;
        searchBean.search_type = search_type;
        return searchBean;
    }

    /**
     * Searches by category: gc_id plus its display name, with no keyword.
     */
    public static SearchBean getSuperiorSearchBeanByType(String cate_name, int gc_id, int search_type) {
        SearchBean searchBean = new SearchBean();
        searchBean.cate_name = cate_name;
        searchBean.search_type = search_type;
        searchBean.gc_id = gc_id;
        return searchBean;
    }

    /**
     * Searches by market: the market name goes into title rather than keyword, so
     * SearchPetActivity shows it as the screen title. is_supplier is always set to 1.
     */
    public static SearchBean getSuperiorSearchBeanByCity(String market_name, int market_id, int search_type) {
        SearchBean searchBean = new SearchBean();
        searchBean.title = market_name;
        searchBean.market_id = market_id;
        searchBean.search_type = search_type;
        searchBean.is_supplier = 1;
        return searchBean;
    }
}
