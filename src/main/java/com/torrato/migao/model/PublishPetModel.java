/*
 * Holds the input for one pet listing: text, numeric and date fields together with local files, an
 * array of images and one video.
 */
package com.torrato.migao.model;

import java.io.File;

public class PublishPetModel extends BaseModel {

    public int gc_id;
    public String goods_name;
    public String goods_price;
    public String goods_jingle;
    public int pet_sex;
    public String pet_chip;
    public String pet_color;
    public String size;
    public String breed;
    public long pet_birthday;
    public int option;
    /**
     * An array, so a listing can carry several images, while pet_video holds a single file.
     */
    public File[] pet_img;
    public File pet_video;

}
