/*
 * Binds each TraceModel post in the adapter's data list to an inflated item row in a RecyclerView
 * feed. onCreateViewHolder inflates the row and CircleViewHolder looks up its views, then
 * onBindViewHolder fills them and attaches click handlers. Like and collect taps either go to the
 * CirclePresenter or open a list screen, while other taps open the detail, profile or image pager
 * activities. The presenter and the optional item listener are set through setters and are read
 * only when a tap happens.
 */
package com.torrato.migao.ui.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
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
import com.torrato.migao.model.TraceModel;
import com.torrato.migao.ui.circle.CircleHomeActivity;
import com.torrato.migao.ui.circle.CirclecollectActivity;
import com.torrato.migao.ui.circle.CirclelikeActivity;
import com.torrato.migao.ui.circle.ImagePagerActivity;
import com.torrato.migao.ui.circle.NoteDetailsActivity;
import com.torrato.migao.ui.circle.circledemo.mvp.presenter.CirclePresenter;
import com.torrato.migao.ui.circle.circledemo.utils.GlideCircleTransform;
import com.torrato.migao.ui.circle.circledemo.widgets.ExpandTextView;

import foundation.toast.ToastUtil;

import java.util.ArrayList;

/**
 * Holds its rows in the inherited datas list, which must contain TraceModel objects because
 * onBindViewHolder casts each entry.
 */
public class CircleAdapter extends BaseRecycleViewAdapter {

    /**
     * Null until setCirclePresenter is called, and like or collect taps on posts where is_mi is
     * not 1 call it directly.
     */
    private CirclePresenter presenter;
    private Context context;
    private Activity mActivity;

    /**
     * Callback that receives the row view and the bound position when a row is tapped.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void setCirclePresenter(CirclePresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * The same Activity is kept both as a Context for Glide and navigation and as an Activity for
     * ImagePagerActivity.
     */
    public CircleAdapter(Activity context) {
        this.context = context;
        mActivity = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circle_item,
                parent, false);
        RecyclerView.ViewHolder viewHolder = new CircleViewHolder(view, viewType);
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {


        final CircleViewHolder holder = (CircleViewHolder) viewHolder;
        // Model fields are copied into final locals so the anonymous listeners below keep this
        // bind's values.
        final TraceModel bean = (TraceModel) datas.get(position);

        final int trace_id = bean.trace_id;
        String name = bean.member_nick;
        String headImg = bean.member_avatar;
        String time = bean.time;
        final int isLike = bean.is_like;
        final int iscollect = bean.is_fav;
        final int isMine = bean.is_mi;

        final int trace_commentcount = bean.trace_commentcount;
        final int trace_like = bean.trace_like;
        final int trace_collect = bean.trace_collect;

        final ArrayList<String> photos = bean.images;
        String trace_content = bean.trace_content;

        holder.circleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoteDetailsActivity.into(context, trace_id, 0);
            }
        });

        holder.nameTv.setText(name);
        // GlideCircleTransform crops the avatar before it reaches headIv.
        Glide.with(context).load(headImg).transform(new GlideCircleTransform(context)).into(holder.headIv);
        holder.timeTv.setText(time);


        // Only 0 and 1 are handled; any other value leaves the previous icon from the recycled
        // holder in place.
        if (0 == isLike) {
            Glide.with(context).load(R.drawable.cicler_like_normal).into(holder.favIv);
        } else if (1 == isLike) {
            Glide.with(context).load(R.drawable.cicler_like).into(holder.favIv);
        }
        if (0 == iscollect) {
            Glide.with(context).load(R.drawable.cicler_collect_normal).into(holder.collectIv);
        } else if (1 == iscollect) {
            Glide.with(context).load(R.drawable.cicler_collect).into(holder.collectIv);
        }
        Glide.with(context).load(R.drawable.cicler_comment).into(holder.commentIv);


        // Counts go through setText, which caps and clamps them for display.
        setText(holder.favNum, trace_like);
        setText(holder.collectNum, trace_collect);
        setText(holder.commentNum, trace_commentcount);

        // Empty or null content hides the text view so that no blank space is left.
        if ((!TextUtils.isEmpty(trace_content))) {
            holder.traceTv.setText(trace_content);
            holder.traceTv.setVisibility(View.VISIBLE);
        } else {
            holder.traceTv.setVisibility(View.GONE);
        }
        // A new horizontal layout manager and GalleryAdapter are built on every bind of a post
        // that has images.
        if (photos != null && photos.size() > 0) {
            holder.traceRecycler.setVisibility(View.VISIBLE);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.traceRecycler.setLayoutManager(linearLayoutManager);
            GalleryAdapter GAdapter = new GalleryAdapter(context, photos);
            GAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Opens the pager at the tapped thumbnail's index within this post's photo
                    // list.
                    ImagePagerActivity.startActivity(mActivity, position, photos, 0);
                }
            });
            holder.traceRecycler.setAdapter(GAdapter);
        } else {
            holder.traceRecycler.setVisibility(View.GONE);
        }

        // Opens the author's home screen using the poster's member id from the model.
        holder.headIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleHomeActivity.into(context, bean.trace_memberid);
            }
        });


        holder.favLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When is_mi is 1, the tap opens the list of likers instead of toggling a like,
                // and shows a toast when trace_like is 0 or less.
                if (1 == isMine) {
                    if (trace_like > 0) {
                        CirclelikeActivity.into(context, trace_id);
                    } else {
                        ToastUtil.showToast("点赞列表为空");
                    }
                } else {
                    // Toggles according to the state captured at bind time, so the presenter
                    // receives a delete for a liked post and an add for an unliked one.
                    if (1 == isLike) {
                        presenter.deleteFavort(trace_id);
                    } else if (0 == isLike) {
                        presenter.addFavort(trace_id);
                    }
                }


            }
        });
        // Works like the like handler, but uses the collect count, the is_fav flag and the
        // presenter's collect calls.
        holder.collectLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (1 == isMine) {
                    if (trace_collect > 0) {
                        CirclecollectActivity.into(context , trace_id);
                    } else {
                        ToastUtil.showToast("收藏列表为空");
                    }
                } else {
                    if (1 == iscollect) {
                        presenter.deleteCollect(trace_id);
                    } else if (0 == iscollect) {
                        presenter.addCollect(trace_id);
                    }
                }

            }
        });
        // The comment button opens the same detail screen as the item body.
        holder.commentsLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoteDetailsActivity.into(context, trace_id, 0);
            }
        });


        // The row-level listener is attached only if a listener was already set when this row was
        // bound, and it notifies the listener before opening the detail screen.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                    NoteDetailsActivity.into(context, trace_id, 0);
                }
            });
        }

    }

    /**
     * Formats a count for a counter label, so that 12000 shows as "9999+", -3 shows as "0" and 42
     * shows as "42".
     */
    private void setText(TextView view, int num) {
        if (9999 < num) {
            view.setText("9999+");
        } else if (num < 0) {
            view.setText("0");
        } else {
            view.setText(num + "");
        }
    }

    @Override
    public int getItemCount() {
        // Matches the size of the inherited datas list, so an empty list shows no rows.
        return datas.size();
    }

    /**
     * Caches every child view of adapter_circle_item once per inflated row, so binding does not
     * repeat findViewById.
     */
    public class CircleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Stores the viewType that onCreateViewHolder passed in, which this adapter does not read
         * again.
         */
        public int viewType;

        public LinearLayout circleItem;

        public ImageView headIv;
        public TextView nameTv;
        public TextView timeTv;
        public ExpandTextView traceTv;

        public RecyclerView traceRecycler;
        public LinearLayout collectLL, favLL, commentsLL;
        public ImageView collectIv, favIv, commentIv;
        public TextView collectNum, favNum, commentNum;

        /**
         * The casts must match the view types in the layout, or a ClassCastException is thrown
         * when the holder is created.
         */
        public CircleViewHolder(View itemView, int viewType) {
            super(itemView);


            this.viewType = viewType;

            circleItem = (LinearLayout) itemView.findViewById(R.id.circle_item);

            headIv = (ImageView) itemView.findViewById(R.id.member_avatar);
            nameTv = (TextView) itemView.findViewById(R.id.member_nick);
            timeTv = (TextView) itemView.findViewById(R.id.time);
            traceTv = (ExpandTextView) itemView.findViewById(R.id.contentTv);

            traceRecycler = (RecyclerView) itemView.findViewById(R.id.recyclerview_img);
            collectLL = (LinearLayout) itemView.findViewById(R.id.collect);
            favLL = (LinearLayout) itemView.findViewById(R.id.fav);
            commentsLL = (LinearLayout) itemView.findViewById(R.id.comments);
            collectIv = (ImageView) itemView.findViewById(R.id.collect_img);
            collectNum = (TextView) itemView.findViewById(R.id.collect_num);
            favIv = (ImageView) itemView.findViewById(R.id.fav_img);
            favNum = (TextView) itemView.findViewById(R.id.fav_num);
            commentIv = (ImageView) itemView.findViewById(R.id.comments_img);
            commentNum = (TextView) itemView.findViewById(R.id.comments_num);

        }
    }


}
