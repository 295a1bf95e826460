/*
 * Holds version data: an id, a numeric version, a version text and an update URL string.
 */
package com.torrato.migao.model;

public class SystemModel extends BaseModel {

    public int version_id;
    public long version_num;
    public String version_code;
    public String update_url;

}
