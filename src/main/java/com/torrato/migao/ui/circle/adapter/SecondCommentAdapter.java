/*
 * Shows the replies under one comment inside that comment row's nested list, each with the
 * replier's avatar, name, time and text. When a reply is addressed to a member, the text is
 * prefixed with "@" and that member's name. The owner passes a listener to the constructor and
 * receives the tapped reply's member name, original id and comment id.
 */
package com.torrato.migao.ui.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.migao.R;
import com.torrato.migao.model.CommentModel;

import foundation.glide.CropCircleTransformation;

import java.util.ArrayList;

public class SecondCommentAdapter extends RecyclerView.Adapter {


    private Context mContext;
    /**
     * Stays empty when the constructor receives null, so getItemCount returns 0.
     */
    private ArrayList<CommentModel> commentList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    /**
     * A non-null list is kept as the same object rather than copied.
     */
    public SecondCommentAdapter(Context context, ArrayList<CommentModel> list,OnItemClickListener l) {
        mContext = context;
        if(list!=null){
            commentList = list;
        }
        mOnItemClickListener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_notedetails_secondcomment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder viewHolder = (CommentViewHolder)holder;
        final CommentModel cm = commentList.get(position);
        // The avatar passes through CropCircleTransformation, and the default head image is shown
        // if loading fails.
        Glide.with(mContext).load(cm.comment_memberavatar).error(R.mipmap.login_default_head).bitmapTransform(new CropCircleTransformation(mContext)).into(viewHolder.commenter_photo_iv);
        viewHolder.commenter_name_tv.setText(cm.comment_membername);
        viewHolder.comment_time_tv.setText(cm.time);
        // TextUtils.isEmpty covers both null and an empty name, and either gives plain content;
        // for example tomembername "Ann" with content "hi" gives "@Ann hi".
        if(!TextUtils.isEmpty(cm.comment_tomembername)){
            viewHolder.comment_text.setText("@"+cm.comment_tomembername+" "+cm.comment_content);
        }else{
            viewHolder.comment_text.setText(cm.comment_content);
        }

        viewHolder.comment_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, so it is checked on each tap.
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(cm.comment_membername, cm.comment_originalid, cm.comment_id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    /**
     * Looks up the row's views once, so each bind only sets text, images and the click listener.
     */
    private class CommentViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout comment_ll;
        public ImageView commenter_photo_iv;
        public TextView commenter_name_tv;
        public TextView comment_time_tv;
        public TextView comment_text;
        public CommentViewHolder(View itemView) {
            super(itemView);
            comment_ll = (LinearLayout)itemView.findViewById(R.id.comment_ll);
            commenter_photo_iv = (ImageView)itemView.findViewById(R.id.commenter_photo_iv);
            commenter_name_tv = (TextView)itemView.findViewById(R.id.commenter_name_tv);
            comment_time_tv = (TextView)itemView.findViewById(R.id.comment_time_tv);
            comment_text = (TextView)itemView.findViewById(R.id.comment_text);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(String nick_name, int trace_id, int comment_id);
    }
}
