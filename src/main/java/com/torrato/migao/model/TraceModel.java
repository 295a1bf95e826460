/*
 * Holds one post with its author, content, privacy, counters and like or favorite flags, plus an
 * image list and a list of CommentModel comments.
 */
package com.torrato.migao.model;

import java.util.ArrayList;

public class TraceModel extends BaseModel {

    /**
     * Defaults to false; it is the only boolean here, since the like and favorite flags are ints.
     */
    public boolean select;
    public int member_id;
    public int trace_id;
    public String member_avatar;
    public int is_mi;
    public String bind_storeid;
    public String member_nick;
    public int trace_collect;
    public int trace_like;
    public int trace_memberid;
    public String share_url;
    public String trace_content;
    public String trace_privacy;
    /**
     * The add time appears twice: as a long here and as text in time below.
     */
    public long trace_addtime;
    public String time;
    public int trace_commentcount;
    public int trace_state;
    public int is_fav;
    public int is_like;
    public long like_time;
    public ArrayList<String> images;
    public ArrayList<CommentModel> comment_list;
    public String trace_image;

}
