/*
 * Wraps a single string field, str, and nothing else.
 */
package com.torrato.migao.model;

public class VideoModel extends BaseModel {

    public String str;

}
