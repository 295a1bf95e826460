/*
 * Comment record holding author and target member, content, read state and nested replies of the
 * same type; getCommentType turns comment_type into a display label.
 */
package com.torrato.migao.model;

import java.util.ArrayList;

public class CommentModel extends BaseModel {
    public int comment_id;
    public String comment_targetid;
    public int comment_secondid;
    public int comment_originalid;
    public String comment_ip;

    public String comment_memberid;
    public String comment_membername;
    public String comment_memberavatar;
    public int comment_tomemberid;
    public String comment_tomembername;
    public String comment_tomemberavatar;

    public String comment_originaltype;
    public String comment_content;
    public String trace_image;
    public String time;
    public String comment_state;
    public int comment_is_read;
    public long comment_addtime;
    public int comment_count;
    public int comment_type;

    public ArrayList<CommentModel> reply;

    public String getCommentType(){
        String commentTypeStr = "@你";
        // A value of 1 gives "评论了你" and 2 gives "赞了你"; any other value, 0 included, keeps the
        // default "@你".
        switch (comment_type){
            case 1:
                commentTypeStr = "评论了你";
                break;
            case 2:
                commentTypeStr = "赞了你";
                break;
        }
        return commentTypeStr;
    }
}
