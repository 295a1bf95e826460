/*
 * Joins the image host prefix, store id and file name: store 5 with "a.jpg" gives prefix +
 * "5/a.jpg".
 */
package com.torrato.migao.helper;

import com.torrato.migao.model.BaseModel;

public class ImageUrlHelper {
    public static String getGoodImageUrl(int store_id, String imageUrl) {
        return String.format(BaseModel.API_IMAGE_HOST_PRE + "%s/%s", store_id, imageUrl);
    }
}
