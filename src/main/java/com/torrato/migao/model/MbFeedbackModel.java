/*
 * Holds one feedback entry; its fields start as 0 or empty strings rather than null.
 */
package com.torrato.migao.model;

/**
 * 意见反馈表
 */
public class MbFeedbackModel extends BaseModel {
    public int id = 0;
    public String content = "";
    public String type = "";
    public int ftime = 0;
    public int member_id = 0;
    public String member_name = "";
}
