/*
 * Config record with two integer settings, auto_bind and must_login.
 */
package com.torrato.migao.model;

public class ConfigModel extends BaseModel {

    public int auto_bind;
    public int must_login;

}
