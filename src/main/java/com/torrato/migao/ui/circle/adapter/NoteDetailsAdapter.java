/*
 * Lists the comments of a note, each row showing the commenter's avatar, name, time and text, with
 * that comment's replies in a nested RecyclerView driven by SecondCommentAdapter. setCommentList
 * replaces the list and addCommentList extends it for paging, and each call redraws the whole
 * list. Taps on a comment row and on any of its replies both end in the same OnClickComment
 * callback with a name, an original id and a comment id, so the hosting screen handles both in one
 * place.
 */
package com.torrato.migao.ui.circle.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.migao.R;
import com.torrato.migao.model.CommentModel;
import com.torrato.migao.ui.circle.view.ExpandTextView;
import com.torrato.migao.ui.circle.view.MultiImageView;

import foundation.base.activity.BaseActivity;
import foundation.glide.CropCircleTransformation;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

/**
 * desc : 笔记详情
 */

public class NoteDetailsAdapter extends RecyclerView.Adapter {


    /**
     * Starts as an empty list so getItemCount and addCommentList work before setCommentList is
     * first called.
     */
    private ArrayList<CommentModel> commentList = new ArrayList<>();
    private BaseActivity mActivity;

    public NoteDetailsAdapter(BaseActivity activity) {
        mActivity = activity;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so a later addCommentList appends
     * into that same list; null or empty input swaps in a fresh empty list and clears the rows.
     */
    public void setCommentList(ArrayList<CommentModel> list){
        if (list != null && !list.isEmpty()) {
            commentList = list;
        } else {
            commentList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Used for the next page: a non-empty page is appended and every row redrawn, while null or
     * empty input leaves the list unchanged and shows a toast saying there is no more data.
     */
    public void addCommentList(ArrayList<CommentModel> list){
        if (list != null && !list.isEmpty()) {
            commentList.addAll(list);
            notifyDataSetChanged();
        } else {
            ToastUtil.showToast("没有更多数据");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_notedetails_comment, parent, false);
        return new NoteDetailsCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NoteDetailsCommentViewHolder viewHolder = (NoteDetailsCommentViewHolder) holder;
        final CommentModel cm = commentList.get(position);
        // The avatar passes through CropCircleTransformation, and the default head image is shown
        // if loading fails.
        Glide.with(mActivity).load(cm.comment_memberavatar).error(R.mipmap.login_default_head).bitmapTransform(new CropCircleTransformation(mActivity)).into(viewHolder.commenter_photo_iv);
        viewHolder.commenter_name_tv.setText(cm.comment_membername);
        viewHolder.comment_time_tv.setText(cm.time);
        viewHolder.comment_text_tv.setText(cm.comment_content);
        // The listener is replaced on every bind, so a recycled holder always reports the comment
        // it now shows.
        viewHolder.comment_click_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnClickComment != null){
                    // comment_originalid goes into the trace_id slot, in the same argument order
                    // the reply callback below uses.
                    mOnClickComment.onClick(cm.comment_membername, cm.comment_originalid, cm.comment_id);
                }
            }
        });
        // Null and empty reply lists are handled alike and hide the nested list.
        if(cm.reply == null || cm.reply.isEmpty()){
            viewHolder.comment_recyclerview.setVisibility(View.GONE);
        } else {
            // a recycled holder may have been hidden for a comment without replies
            viewHolder.comment_recyclerview.setVisibility(View.VISIBLE);
            // A fresh inner adapter is built on each bind for this comment's replies; it relays
            // clicks outward only if a listener is set at the moment of the tap.
            SecondCommentAdapter ca =
                    new SecondCommentAdapter(mActivity, cm.reply, new SecondCommentAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(String nick_name, int trace_id, int comment_id) {
                            if(mOnClickComment != null){
                                mOnClickComment.onClick(nick_name, trace_id, comment_id);
                            }
                        }
                    });
            viewHolder.comment_recyclerview.setAdapter(ca);
        }

    }



    private void setText(TextView view, int num) {
        if (9999 < num) {
            view.setText("9999+");
        } else {
            view.setText(num + "");
        }
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }



    private class NoteDetailsHeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo_iv;
        public TextView nickname_tv;
        public TextView time_tv;
        public ImageView delete_iv;
        public ExpandTextView content_etv;
        public MultiImageView multiImageView;
        public LinearLayout like_check_ll;
        public ImageView like_iv;
        public TextView like_num_tv;
        public LinearLayout collect_check_ll;
        public ImageView collect_iv;
        public TextView collect_num_tv;
        public LinearLayout comment_check_ll;
        public ImageView comment_iv;
        public TextView comment_num_tv;

        public NoteDetailsHeaderViewHolder(View itemView) {
            super(itemView);
            photo_iv = (ImageView) itemView.findViewById(R.id.photo_iv);
            nickname_tv = (TextView) itemView.findViewById(R.id.nickname_tv);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            delete_iv = (ImageView) itemView.findViewById(R.id.delete_iv);
            content_etv = (ExpandTextView) itemView.findViewById(R.id.content_etv);
            multiImageView = (MultiImageView) itemView.findViewById(R.id.multiImageView);
            like_check_ll = (LinearLayout) itemView.findViewById(R.id.like_check_ll);
            like_iv = (ImageView) itemView.findViewById(R.id.like_iv);
            like_num_tv = (TextView) itemView.findViewById(R.id.like_num_tv);
            collect_check_ll = (LinearLayout) itemView.findViewById(R.id.collect_check_ll);
            collect_iv = (ImageView) itemView.findViewById(R.id.collect_iv);
            collect_num_tv = (TextView) itemView.findViewById(R.id.collect_num_tv);
            comment_check_ll = (LinearLayout) itemView.findViewById(R.id.comment_check_ll);
            comment_iv = (ImageView) itemView.findViewById(R.id.comment_iv);
            comment_num_tv = (TextView) itemView.findViewById(R.id.comment_num_tv);

        }
    }

    /**
     * Holds one comment row's views, looked up once here and reused on every bind.
     */
    private class NoteDetailsCommentViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout comment_click_rl;
        public ImageView commenter_photo_iv;
        public TextView commenter_name_tv;
        public TextView comment_time_tv;
        public TextView comment_text_tv;
        public RecyclerView comment_recyclerview;

        public NoteDetailsCommentViewHolder(View itemView) {
            super(itemView);
            comment_click_rl = (RelativeLayout) itemView.findViewById(R.id.comment_click_rl);
            commenter_photo_iv = (ImageView) itemView.findViewById(R.id.commenter_photo_iv);
            commenter_name_tv = (TextView) itemView.findViewById(R.id.commenter_name_tv);
            comment_time_tv = (TextView) itemView.findViewById(R.id.comment_time_tv);
            comment_text_tv = (TextView) itemView.findViewById(R.id.comment_text_tv);
            comment_recyclerview = (RecyclerView) itemView.findViewById(R.id.comment_recyclerview);
            // Set once per holder because a RecyclerView lays out nothing without a layout
            // manager; only the inner adapter changes on each bind.
            comment_recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        }
    }

    /**
     * Optional; while null, taps on comments and replies do nothing.
     */
    private OnClickComment mOnClickComment;
    public void setOnclickComment(OnClickComment onClickComment){
        mOnClickComment = onClickComment;
    }

    public interface OnClickComment{
        void onClick(String nick_name, int trace_id, int comment_id);
    }

}
