/*
 * Shows a member profile in a RecyclerView: position 0 is always a profile header, and every later
 * row is either a trace post or a live recording, chosen by the single flag infolive rather than
 * by the data. The header's two tabs flip infolive and post "notificAdapterChanges".
 * setMemberModel and addMemberModel replace or append the trace and live lists, then call
 * notifyDataSetChanged. Row clicks call MemberModel network methods whose callbacks show and hide
 * loading on the host activity and patch the bound model and views in place.
 */
package com.torrato.migao.ui.circle.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.LiveModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.MemberPetsModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.model.TraceModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.circle.CircleHomeActivity;
import com.torrato.migao.ui.circle.CirclecollectActivity;
import com.torrato.migao.ui.circle.CirclelikeActivity;
import com.torrato.migao.ui.circle.FocusActivity;
import com.torrato.migao.ui.circle.ImagePagerActivity;
import com.torrato.migao.ui.circle.NoteDetailsActivity;
import com.torrato.migao.ui.circle.circledemo.utils.GlideCircleTransform;
import com.torrato.migao.ui.circle.circledemo.widgets.ExpandTextView;
import com.torrato.migao.ui.circle.weight.AppUtil;
import com.torrato.migao.ui.mine.util.ProbjectUtil;
import com.torrato.migao.ui.mine.view.RoundImageView;
import com.torrato.migao.ui.mine.view.TopToolView;
import com.torrato.migao.ui.video.player.PlayerActivity;

import foundation.base.activity.BaseActivity;
import foundation.notification.NotificationCenter;
import foundation.toast.ToastUtil;
import foundation.util.NetWorkUtils;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * getItemViewType, getItemCount and onBindViewHolder all read infolive at call time, so a change
 * of infolive reaches the rows only when the whole list is refreshed.
 */
public class MemberCircleAdapter extends RecyclerView.Adapter {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_TRACE = 1;
    private static final int TYPE_LIVE = 2;
    private static final int HEADVIEW_SIZE = 1;
    /**
     * Offset from adapter position to list index: the row at position 3 reads index 2 of
     * traceModels or lives.
     */
    private static final int HEADER_NUMBER = 1;

    /**
     * Request codes passed to startActivityForResult; results return to the activity that started
     * them, which tells them apart by these values. CAMERA_WITH_DATA is started through context,
     * the other two through circleHomeActivity, and both constructors set these to the same
     * object.
     */
    public static final int CAMERA_WITH_DATA = 1;
    public static final int CROP_FROM_CAMERA = 2;
    public static final int PICK_FROM_FILE = 3;


    private BaseActivity context;
    private MemberModel memberModels;
    /**
     * Rows are indexed from these lists; they start empty so getItemCount still reports the header
     * before any data arrives.
     */
    private ArrayList<TraceModel> traceModels = new ArrayList<>();
    private ArrayList<LiveModel> lives = new ArrayList<>();
    private ArrayList<MemberPetsModel> pets = new ArrayList<>();

    /**
     * isonlylive fixes the list in live mode and hides the tab bar. infolive is the current mode,
     * true for live rows and false for trace rows; it starts equal to isonlylive and the header
     * tabs change it.
     */
    public boolean isonlylive;
    public boolean infolive;

    /**
     * Same object as context, held under its concrete type for the show*layout calls and for
     * starting the picker and crop activities.
     */
    private CircleHomeActivity circleHomeActivity;


    /**
     * context is cast to both BaseActivity and CircleHomeActivity, so it must be a
     * CircleHomeActivity or construction throws ClassCastException. Traces and lives are copied
     * into the adapter's own lists, while pets is the model's own list and may be null.
     */
    public MemberCircleAdapter(Context context, MemberModel memberModels, boolean islive) {
        this.isonlylive = islive;
        this.infolive = isonlylive;
        this.context = (BaseActivity) context;


        this.memberModels = memberModels;
        pets = memberModels.pets;
        if (memberModels.trace_list != null) {
            traceModels.addAll(memberModels.trace_list);

        }
        if (memberModels.live_list != null) {
            lives.addAll(memberModels.live_list);
        }


        circleHomeActivity = (CircleHomeActivity) context;
    }



    /**
     * Leaves memberModels null, so setMemberModel must run before the header is bound: header
     * binding reads memberModels fields, and getItemCount reports the header even with no data.
     */
    public MemberCircleAdapter(CircleHomeActivity context, boolean islive) {
        this.isonlylive = islive;
        this.infolive = isonlylive;
        System.out.println("infolive:"+this.infolive);
        this.context = context;
        circleHomeActivity = context;
    }


    /**
     * Replaces all content. The lists become the model's own lists rather than copies, so a later
     * addMemberModel appends into this model's lists. Null lists become empty ones, which keeps
     * getItemCount at 1 for the header alone.
     */
    public void setMemberModel(MemberModel memberModel) {
        memberModels = memberModel;
        pets = memberModels.pets;
        traceModels = memberModels.trace_list != null ? memberModels.trace_list : new ArrayList<TraceModel>();
        lives = memberModel.live_list != null ? memberModel.live_list : new ArrayList<LiveModel>();
        notifyDataSetChanged();
    }



    /**
     * Appends a further page. With 10 traces held and a page of 5, getItemCount in trace mode goes
     * from 11 to 16. pets is replaced only when the new model has a list, and memberModels always
     * becomes the newest model, which later header binds and owner checks read.
     */
    public void addMemberModel(MemberModel memberModel) {
        memberModels = memberModel;
        if (memberModel.pets != null)
            pets = memberModels.pets;
        if (memberModel.trace_list != null) {
            traceModels.addAll(memberModel.trace_list);

        }
        if (memberModel.live_list != null) {
            lives.addAll(memberModel.live_list);
        }

        notifyDataSetChanged();
    }



    @Override
    public int getItemViewType(int position) {
        // The type depends on infolive, not on which list holds data, so all non-header rows in
        // one refresh are of the same kind.
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return infolive ? TYPE_LIVE : TYPE_TRACE;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        System.out.println(infolive+"     "+isonlylive);
        // With isonlylive set, each holder creation forces infolive back to true, undoing any
        // earlier tab change.
        if(isonlylive){
            infolive = true;
        }
        if (viewType == TYPE_HEAD) {
            View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.head_member_circle, parent, false);
            viewHolder = new HeaderViewHolder(headView);
        } else {

            // Live rows use the view type TYPE_LIVE and trace rows TYPE_TRACE, so the holder class
            // is chosen from the view type and recycled holders match the casts in
            // onBindViewHolder.
            if (viewType == TYPE_LIVE) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circle_live_item, parent, false);

                viewHolder = new CircleLiveViewHolder(view);
            } else {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_layout, parent, false);
                viewHolder = new CircleViewHolder(view);

            }


        }
        return viewHolder;

    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }


    /**
     * live_id of the recording chosen for deletion. The delete click sets it just before
     * showAlert, and the reused dialog reads it when the deletion is confirmed.
     */
    int curid;


    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageBg;
        private ImageView myImage;
        private TextView nickName;
        private TextView likeNum;
        private TextView fansNum;
        private TextView mytalk;
        private RecyclerView Recycler_pets;
        private LinearLayout fanslayout;
        private LinearLayout likelayout;
        private ImageView sex;
        private LinearLayout quesheng;
        private LinearLayout circle_head;
        private LinearLayout havemsg;
        private RoundImageView msghead;
        private TextView msgtext;
        private TopToolView toolview;
        private ViewGroup.LayoutParams headParams;




        public HeaderViewHolder(View itemView) {
            super(itemView);
            //个人背景
            imageBg = (ImageView) itemView.findViewById(R.id.my_cicle_bg);
            //个人头像
            myImage = (ImageView) itemView.findViewById(R.id.my_image);
            //个人昵称
            nickName = (TextView) itemView.findViewById(R.id.nick_name);
            //个人心情
            mytalk = (TextView) itemView.findViewById(R.id.my_cicle_talk);
            //我的喜欢
            likeNum = (TextView) itemView.findViewById(R.id.mylikes);
            //粉丝
            fansNum = (TextView) itemView.findViewById(R.id.fans);

            fanslayout = (LinearLayout) itemView.findViewById(R.id.fanslayout);

            likelayout = (LinearLayout) itemView.findViewById(R.id.likelayout);
            //宠物列表
            Recycler_pets = (RecyclerView) itemView.findViewById(R.id.petsList);
            sex = (ImageView) itemView.findViewById(R.id.sex);
            //缺省图
            quesheng = (LinearLayout) itemView.findViewById(R.id.queshen);
            //圈子布局
            circle_head = (LinearLayout) itemView.findViewById(R.id.circle_headLL);
            // Keeps the layout's original params so binding can restore them after stretching the
            // header to MATCH_PARENT for the empty-trace placeholder.
            headParams = circle_head.getLayoutParams();
            havemsg = (LinearLayout) itemView.findViewById(R.id.havemsg);
            msghead = (RoundImageView) itemView.findViewById(R.id.msghead);
            msgtext = (TextView) itemView.findViewById(R.id.msgtext);

            toolview =(TopToolView)itemView.findViewById(R.id.toolview);

            // Tab index 0 is the personal page with trace rows and index 1 is live, matching the
            // ternary below and the one in the listener.
            toolview.addTextTab("个人主页");
            toolview.addTextTab("直播");

            toolview.setCurrentSelect(infolive?1:0);

            toolview.setItemSelectListener(new TopToolView.OnselectItemListener() {
                @Override
                public void selectItem(int positon) {
                    // Only the flag changes here and the notification is posted; the adapter calls
                    // no notify method itself, so rows switch kind only once the list is
                    // refreshed.
                    infolive = ( positon == 0 )? false : true;
                    NotificationCenter.defaultCenter.postNotification("notificAdapterChanges");
                }
            });

            // In live-only mode the tabs are hidden, so infolive cannot be set to false from here.
            if (isonlylive){
                toolview.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Holder for one live or recorded stream row, created for TYPE_LIVE.
     */
    public class CircleLiveViewHolder extends RecyclerView.ViewHolder {
        public TextView nickname;
        public TextView psum;
        public TextView msg,status;
        public ImageView images, deleteimg, goplayer, member_avatar;

        public CircleLiveViewHolder(View itemView) {
            super(itemView);

            nickname = (TextView) itemView.findViewById(R.id.member_nick);
            psum = (TextView) itemView.findViewById(R.id.psum);
            member_avatar = (ImageView) itemView.findViewById(R.id.member_avatar);
            images = (ImageView) itemView.findViewById(R.id.images);
            deleteimg = (ImageView) itemView.findViewById(R.id.deleteimg);
            goplayer = (ImageView) itemView.findViewById(R.id.goplayer);
            msg = (TextView) itemView.findViewById(R.id.msg);
            status = (TextView) itemView.findViewById(R.id.status);


        }
    }


    /**
     * Holder for one trace post row; Recycler_photos gets a fresh horizontal image adapter on each
     * bind.
     */
    public class CircleViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout collect_check_ll, like_check_ll, comment_check_ll, circle_home_item;
        public ImageView collect, like, comment;
        public TextView time, collectNum, likeNum, commentNum;
        public ExpandTextView context;
        private RecyclerView Recycler_photos;


        public CircleViewHolder(View itemView) {
            super(itemView);
            circle_home_item = (LinearLayout) itemView.findViewById(R.id.circle_home_item);
            collect_check_ll = (LinearLayout) itemView.findViewById(R.id.collect_check_ll);
            like_check_ll = (LinearLayout) itemView.findViewById(R.id.like_check_ll);
            comment_check_ll = (LinearLayout) itemView.findViewById(R.id.comment_check_ll);

            collect = (ImageView) itemView.findViewById(R.id.collect_img);
            like = (ImageView) itemView.findViewById(R.id.like_img);
            comment = (ImageView) itemView.findViewById(R.id.comment_img);
            time = (TextView) itemView.findViewById(R.id.time);
            collectNum = (TextView) itemView.findViewById(R.id.collect_num);
            likeNum = (TextView) itemView.findViewById(R.id.like_num);
            commentNum = (TextView) itemView.findViewById(R.id.comment_num);
            context = (ExpandTextView) itemView.findViewById(R.id.context);

            Recycler_photos = (RecyclerView) itemView.findViewById(R.id.circle_image_List);


        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (getItemViewType(position) == TYPE_HEAD) {
            final HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            //背景图
            String backgroundImage = memberModels.member_back;
            Glide.with(context).load(backgroundImage).placeholder(R.drawable.circle_home_img).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageBg);


            // Owner check: the long press that opens the background picker is attached only when
            // the signed-in member is the profile's own member.
            if (DatasStore.getCurMember().member_id == memberModels.member_id)
                holder.imageBg.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // initOp inflates a fresh picker view on each long press and must run
                        // first, because startPopDialog is handed dialogview and the buttons close
                        // the dialog stored here.
                        initOp();
                        dialog = AppUtil.startPopDialog(context, dialogview, 0, 0);
                        return true;
                    }
                });


            String headImage = memberModels.member_avatar;
            Glide.with(context).load(headImage).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransform(context)).into(holder.myImage);

            // The owner's avatar click opens the avatar in ImagePagerActivity as a one-item list
            // at index 0.
            if (DatasStore.getCurMember().member_id == memberModels.member_id)
                holder.myImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<String> member_avatar = new ArrayList<String>();
                        member_avatar.add(memberModels.member_avatar);
                        ImagePagerActivity.startActivity(context, 0, member_avatar, 0);
                        NotificationCenter.defaultCenter.postNotification("filterMainActivity");
                    }
                });
            //个人昵称
            holder.nickName.setText(memberModels.member_nick);

            //个人心情
            holder.mytalk.setText(memberModels.member_sign);

            // member_sex 1 shows the men icon; any other value, 0 included, shows the women icon.
            if (1 == memberModels.member_sex) {
                Glide.with(context).load(R.drawable.men).into(holder.sex);
            } else {
                Glide.with(context).load(R.drawable.women).into(holder.sex);
            }

            //关注数
            holder.likeNum.setText("" + memberModels.my_focus_num);
            holder.likelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FocusActivity.into(context, FocusActivity.FocusType.FOCUS);
                }
            });

            //粉丝数
            holder.fansNum.setText("" + memberModels.my_fans_num);

            holder.fanslayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FocusActivity.into(context, FocusActivity.FocusType.FANS);
                }
            });


            // Null or empty pets hides the strip. Otherwise a new horizontal layout manager and a
            // new PetsAdapter are set on every bind.
            if (pets != null && pets.size() > 0) {
                holder.Recycler_pets.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.Recycler_pets.setLayoutManager(linearLayoutManager);
                PetsAdapter petsAdapter = new PetsAdapter(context, pets);
                holder.Recycler_pets.setAdapter(petsAdapter);
            } else {
                holder.Recycler_pets.setVisibility(View.GONE);
            }



            // Both host layouts are reset first, so trace mode always ends with them hidden. In
            // live mode a visitor sees the focus layout and the owner sees the live layout, never
            // both.
            circleHomeActivity.showfocuslayout(false);
            circleHomeActivity.showLivelayout(false);
            if(infolive){
                holder.Recycler_pets.setVisibility(View.GONE);
                circleHomeActivity.showfocuslayout((DatasStore.getCurMember().member_id != memberModels.member_id));
                circleHomeActivity.showLivelayout((DatasStore.getCurMember().member_id == memberModels.member_id));

            }
            // When trace mode has no traces, the header is stretched to fill the list and the
            // placeholder is shown.
            if (!infolive) {
                if (traceModels == null || traceModels.size() == 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    holder.circle_head.setLayoutParams(layoutParams);
                    holder.quesheng.setVisibility(View.VISIBLE);

                } else {
                    holder.circle_head.setLayoutParams(holder.headParams);
                    holder.quesheng.setVisibility(View.GONE);
                }
            }else {
                holder.quesheng.setVisibility(View.GONE);
            }
            // The message bar is hidden on every header bind.
            holder.havemsg.setVisibility(View.GONE);



        } else {
            // Position 1 maps to index 0; the last position maps to the last index, because
            // getItemCount used the same list's size plus one.
            int circlePosition = position - HEADER_NUMBER;
            if(infolive){
                final CircleLiveViewHolder holder = (CircleLiveViewHolder) viewHolder;

                final LiveModel bean = lives.get(circlePosition);

                holder.nickname.setText(bean.live_membername);
                holder.msg.setText(bean.live_title);
                holder.psum.setText(bean.live_watch_num + "人");
                //判断直播状态
                holder.status.setText((bean.live_state == 1 ? " 正在直播 " : " 回看 "));

                Glide.with(context).load(bean.live_memberavatar).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransform(context)).into(holder.member_avatar);
                Glide.with(context).load(bean.live_img).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.images);

                // The delete icon is hidden first and shown only for the owner, because a recycled
                // holder keeps the visibility of its last bind.
                holder.deleteimg.setVisibility(View.GONE);
                if (DatasStore.getCurMember().member_id == memberModels.member_id) {
                    holder.deleteimg.setVisibility(View.VISIBLE);
                }
                //删除录播
                holder.deleteimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        curid = bean.live_id;
                        showAlert();

                    }
                });


                holder.images.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Off wifi a confirmation dialog comes first and calls Looklook only when
                        // confirmed; otherwise playback starts at once.
                        if (NetWorkUtils.getNetworkTypeName(context) != "wifi") {
                            showNetworkAlert(bean);
                        } else {
                            Looklook(bean.live_state, bean.live_id);
                        }
                    }
                });

            }else {
                final CircleViewHolder holder = (CircleViewHolder) viewHolder;
                final TraceModel bean = traceModels.get(circlePosition);
                int is_like = bean.is_like;
                int is_fav = bean.is_fav;
                int trace_commentcount = bean.trace_commentcount;
                final ArrayList<String> photos = bean.images;
                String trace_content = bean.trace_content;

                holder.time.setText(bean.time);

                // The selected state mirrors is_fav. The success callback below reads it back to
                // decide whether the call added or removed the collect.
                holder.collect.setSelected(1 == bean.is_fav);
                setText(holder.collectNum, bean.trace_collect);

                //点赞
                holder.like.setSelected(1 == bean.is_like);
                setText(holder.likeNum, bean.trace_like);
                //评论
                holder.commentNum.setText("" + trace_commentcount);
                // The comment area and the whole item both open the same detail screen for this
                // trace, with 0 as the last argument.
                holder.comment_check_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NoteDetailsActivity.into(context, bean.trace_id, 0);
                    }
                });

                holder.circle_home_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NoteDetailsActivity.into(context, bean.trace_id, 0);
                    }
                });


                holder.collect_check_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The owner opens the list of collectors, and only when the count is
                        // positive. A visitor instead toggles their own collect through
                        // post_collect.
                        if (DatasStore.getCurMember().member_id == memberModels.member_id) {
                            if (bean.trace_collect > 0) {
                                CirclecollectActivity.into(context, bean.trace_id);
                            } else {
                                ToastUtil.showToast("收藏列表为空");
                            }
                        } else {
                            MemberModel memberModel = new MemberModel();
                            // post_collect gets 1 and the current is_fav here; the like path below
                            // passes 2 and is_like.
                            memberModel.post_collect(1, bean.is_fav, bean.trace_id, new BaseModel.BaseModelIB() {
                                @Override
                                public void StartOp() {
                                    context.showLoading();
                                }

                                @Override
                                public void successful(Object responseObject) {
                                    // The new state is the opposite of the icon's selected state
                                    // at success time. A selected icon means the collect was
                                    // removed: is_fav becomes 0 and the count drops by one, for
                                    // example from 12 to 11, and setText redraws it.
                                    boolean isSelected = holder.collect.isSelected();
                                    holder.collect.setSelected(!isSelected);
                                    if (!isSelected) {
                                        bean.is_fav = 1;
                                        bean.trace_collect++;
                                    } else {
                                        bean.is_fav = 0;
                                        bean.trace_collect--;
                                    }
                                    setText(holder.collectNum, bean.trace_collect);
                                    context.hideLoading();

                                    ToastUtil.showToast(isSelected ? "取消收藏" : "收藏成功");

                                }

                                @Override
                                public void failed(ResultsModel resultsModel) {
                                    context.hideLoading();
                                    ToastUtil.showToast(resultsModel.getErrorMsg());
                                }
                            });
                        }
                    }
                });


                holder.like_check_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DatasStore.getCurMember().member_id == memberModels.member_id) {
                            if (bean.trace_like > 0) {
                                CirclelikeActivity.into(context, bean.trace_id);
                            } else {
                                ToastUtil.showToast("点赞列表为空");
                            }
                        } else {
                            MemberModel memberModel = new MemberModel();
                            // Same flow as collect, but it updates is_like, trace_like and the
                            // like icon.
                            memberModel.post_collect(2, bean.is_like, bean.trace_id, new BaseModel.BaseModelIB() {
                                @Override
                                public void StartOp() {
                                    context.showLoading();
                                }

                                @Override
                                public void successful(Object responseObject) {
                                    boolean isSelected = holder.like.isSelected();
                                    holder.like.setSelected(!isSelected);


                                    if (!isSelected) {
                                        bean.is_like = 1;
                                        bean.trace_like++;
                                    } else {
                                        bean.is_like = 0;
                                        bean.trace_like--;
                                    }
                                    setText(holder.likeNum, bean.trace_like);
                                    context.hideLoading();


                                    ToastUtil.showToast(isSelected ? "已取消" : "点赞成功");

                                }

                                @Override
                                public void failed(ResultsModel resultsModel) {
                                    context.hideLoading();
                                    ToastUtil.showToast(resultsModel.getErrorMsg());
                                }
                            });
                        }
                    }
                });

                // Empty or null content hides the text view, so a recycled holder does not show an
                // earlier post's text.
                if (!TextUtils.isEmpty(trace_content)) {

                    holder.context.setText(trace_content);


                    holder.context.setVisibility(View.VISIBLE);
                } else {
                    holder.context.setVisibility(View.GONE);
                }

                // Null or empty images hides the strip. Tapping picture i opens the pager at index
                // i over the whole photo list.
                if (photos != null && photos.size() > 0) {
                    holder.Recycler_photos.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.Recycler_photos.setLayoutManager(linearLayoutManager);
                    HomeTraceImageAdapter homeTraceImageAdapter = new HomeTraceImageAdapter(context, photos);
                    homeTraceImageAdapter.setOnItemClickLitener(new HomeTraceImageAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int picturepostion) {
                            ImagePagerActivity.startActivity(context, picturepostion, photos, 0);
                        }
                    });
                    holder.Recycler_photos.setAdapter(homeTraceImageAdapter);

                } else {
                    holder.Recycler_photos.setVisibility(View.GONE);
                }


            }

        }

    }

    /**
     * Fetches the stream through live_show, then starts PlayerActivity with the result. type is
     * live_state: 1 plays live_rtmp_url and any other value plays live_url, so a recording with
     * live_state 0 uses live_url. The whole LiveModel is passed as the "liveModel" extra next to
     * the bundle's TITLE, URI and decode_type.
     */
    void Looklook(final int type, int id) {
        MemberModel memberModel = new MemberModel();
        memberModel.live_show(ProbjectUtil.getKey(), id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                context.showLoading();
            }

            @Override
            public void successful(Object responseObject) {
                context.hideLoading();
                LiveModel livedata = (LiveModel) responseObject;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                //视频名称
                bundle.putString("TITLE", "");
                //视频的URL
                bundle.putString("URI", type == 1 ? (livedata.live_rtmp_url) : livedata.live_url);
                bundle.putInt("decode_type", 1);    //解码方式  软 or 硬
                intent.putExtras(bundle);
                intent.putExtra("liveModel", livedata);
                intent.setClass(context, PlayerActivity.class);
                context.startActivity(intent);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure loading is hidden with the server's error message, and no player
                // starts.
                context.hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    //删除录播
    Dialog deletedialog;


    /**
     * The dialog is built on the first call and reused after that. Its confirm handler reads curid
     * at click time, so each confirmation deletes the most recently chosen recording.
     */
    void showAlert() {
        if (deletedialog == null)
            deletedialog = new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("是否删除录播")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deletedialog.dismiss();
                            MemberModel memberModel = new MemberModel();
                            memberModel.del_live(ProbjectUtil.getKey(), curid, new BaseModel.BaseModelIB() {
                                @Override
                                public void StartOp() {
                                    context.showLoading();
                                }

                                @Override
                                public void successful(Object responseObject) {
                                    context.hideLoading();
                                    context.showToast("删除成功");
                                    // On success only the notification is posted; lives is not
                                    // changed here.
                                    NotificationCenter.defaultCenter.postNotification("notificAdapterChanges");
                                }

                                @Override
                                public void failed(ResultsModel resultsModel) {
                                    context.hideLoading(resultsModel.getErrorMsg());
                                }
                            });
                        }
                    }).setNegativeButton("取消", null).create();
        deletedialog.show();
    }


    //非wifi
    Dialog newtworkdialog;
    LiveModel infobean;

    /**
     * Same build-once pattern as showAlert. infobean is set before show, so the reused confirm
     * handler plays the most recently tapped stream.
     */
    void showNetworkAlert(LiveModel tliveModel) {
        infobean = tliveModel;
        if (newtworkdialog == null)
            newtworkdialog = new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("当前不是wifi网络，确定要观看吗")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            newtworkdialog.dismiss();
                            Looklook(infobean.live_state, infobean.live_id);
                        }
                    }).setNegativeButton("取消", null).create();
        newtworkdialog.show();
    }

    /**
     * Counts above 9999 are capped for display: 10000 shows "9999+" and 9999 shows "9999".
     * Negative numbers print unchanged.
     */
    private void setText(TextView view, int num) {

        if (9999 < num) {
            view.setText("9999+");
            return;
        } else {
            view.setText("" + num);
        }
    }

    @Override
    public int getItemCount() {

        // The header is always counted. size starts at 1 and becomes the size of the list chosen
        // by infolive plus one: no traces in trace mode gives 1, and 7 lives in live mode gives 8.
        int size = 1;
        if (infolive) {
            if (lives != null) {
                size = lives.size() + 1; //1头 + 数据大小
            }

        } else {
            if (traceModels != null) {
                size = traceModels.size() + 1; //1头 + 数据大小
            }
        }
        return size;
    }


    private View dialogview;
    private Dialog dialog;

    /**
     * Wires the picker's three buttons. Each button closes the dialog field if it is showing,
     * which is the dialog the long-press listener stores right after this call.
     */
    private void initOp() {
        dialogview = LayoutInflater.from(context).inflate(R.layout.wu_pic_pop, null);
        Button imagePick = (Button) dialogview.findViewById(R.id.imagePick);
        Button cancelBtn = (Button) dialogview.findViewById(R.id.cancelBtn);
        Button cameraBtn = (Button) dialogview.findViewById(R.id.camera);
        imagePick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery selection is capped at one image. It is started from circleHomeActivity,
                // so the result comes back there under PICK_FROM_FILE.
                MultiImageSelector.create(circleHomeActivity)
                        .showCamera(true)
                        .count(1)  //最大数
                        .multi()    // 多选
                        .start(circleHomeActivity, PICK_FROM_FILE);
                if (dialog != null)
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

            }
        });
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraAction();
                if (dialog != null)
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
            }
        });
    }

    /**
     * Asks a crop activity for a 1:1 square scaled to 150 by 150 pixels, with the bitmap returned
     * in the result data, delivered to circleHomeActivity under CROP_FROM_CAMERA.
     */
    public void cropPhoto(Uri uri) {
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        circleHomeActivity.startActivityForResult(intent, CROP_FROM_CAMERA);
    }

    /**
     * The camera is told to write photo.jpg at the external storage root through a file Uri. The
     * result reaches context under CAMERA_WITH_DATA, and the image is at that fixed path.
     */
    public void cameraAction() {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment.getExternalStorageDirectory() + "/photo.jpg");
        Uri u = Uri.fromFile(file);
        intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
        context.startActivityForResult(intent, CAMERA_WITH_DATA);
    }


}
