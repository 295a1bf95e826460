/*
 * Gathers login values for outside accounts: per-provider openid and info strings, nickname,
 * image, invite code and coordinates.
 */
package com.torrato.migao.model;

import java.io.File;

public class ThirdPartyLoginModel extends BaseModel {

    public String code;
    public String username;
    public String member_wx_openid;
    public String member_sinaopenid;
    public String member_qqopenid;
    public String member_sinainfo;
    public String member_qqinfo;
    public String headImgUrl;
    public double latitude;
    public double longitude;
    public String invite_code;
    /**
     * A local File, unlike headImgUrl, which is held as a string.
     */
    public File img;
    public String member_nick;
}
