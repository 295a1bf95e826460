/*
 * Binds a member's circle page to a RecyclerView: position 0 is a profile header and every later
 * position shows one post from traceModels, shifted down by one. Member data comes in through the
 * constructor, through setMemberModel (which replaces it) and through addMemberModel (which
 * appends posts), while setMsgMember drives the new-message banner in the header. Like and collect
 * taps call MemberModel.post_collect. On success they post the "notificAdapterChanges"
 * notification instead of editing the list here. The hosting BaseActivity also receives the
 * photo-pick, camera and crop requests, tagged with the request codes declared below.
 */
package com.torrato.migao.ui.circle.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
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
import com.torrato.migao.ui.circle.MsgActivity;
import com.torrato.migao.ui.circle.NoteDetailsActivity;
import com.torrato.migao.ui.circle.circledemo.utils.GlideCircleTransform;
import com.torrato.migao.ui.circle.circledemo.widgets.ExpandTextView;

import foundation.base.activity.BaseActivity;
import foundation.notification.NotificationCenter;
import foundation.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

public class HomeCircleAdapter extends RecyclerView.Adapter{

    private static final int TYPE_HEAD = 0;//circle首页头部
    private static final int TYPE_TRACE = 1;//circle动态item
    /**
     * Offset between adapter positions and traceModels indexes. It must stay equal to
     * HEADVIEW_SIZE, because getItemCount adds one and onBindViewHolder subtracts the other.
     */
    private static final int HEADER_NUMBER = 1;
    private static final int HEADVIEW_SIZE = 1;
    /**
     * Held as BaseActivity and not as a plain Context because cameraAction and cropPhoto need its
     * startActivityForResult. The results come back to that activity's onActivityResult.
     */
    private BaseActivity context;
    private ArrayList<TraceModel> traceModels;
    private ArrayList<MemberPetsModel> pets;
    private MemberModel memberModels;
    /**
     * Sender of unread messages for the header banner. Null hides the banner, and the banner's
     * click handler sets it back to null.
     */
    private MemberModel msgmember;
    /**
     * The three request codes are distinct so the activity's onActivityResult can tell camera,
     * crop and file-pick results apart.
     */
    public static final int CAMERA_WITH_DATA = 1;
    public static final int CROP_FROM_CAMERA = 2;
    public static final int PICK_FROM_FILE = 3;
    private Dialog dialog;
    private View dialogview;


    /**
     * The member must be non-null, and the context must be a BaseActivity or the cast throws.
     * Posts are copied into a fresh list, so a null trace_list just leaves only the header
     * showing.
     */
    public HomeCircleAdapter(Context context, MemberModel member) {
        traceModels = new ArrayList<>();
        pets = new ArrayList<>();
        this.context = (BaseActivity) context;
        memberModels = member;
        // Replaces the empty list made above with the member's own list, which may be null. The
        // header binding checks for null before using pets.
        pets = member.pets;
        if (member.trace_list != null)
            traceModels.addAll(member.trace_list);
        notifyDataSetChanged();
    }

    public void setMemberModel(MemberModel member) {
        memberModels = member;
        pets = member.pets;
        // This copies the list instead of sharing it, so traceModels stays non-null here, and
        // later changes to member.trace_list are not seen by the adapter. getItemCount and the
        // header's empty check both accept null.
        traceModels = new ArrayList<>();
        if (member.trace_list != null)
            traceModels.addAll(member.trace_list);
        notifyDataSetChanged();
    }
    public void setMsgMember(MemberModel member){
        msgmember = member;
        notifyDataSetChanged();
    }
    /**
     * Appends the new member's posts after the existing ones with no duplicate check. Pets are
     * replaced only when the new member has a non-null list, so a null list keeps the previous
     * pets.
     */
    public void addMemberModel(MemberModel memberModel) {
        memberModels = memberModel;
        if (memberModel.pets != null)
            pets = memberModel.pets;
        if (memberModel.trace_list != null)
            traceModels.addAll(memberModel.trace_list);
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header. For example, with 3 posts the positions 0..3 give
        // header, post, post, post.
        if (position == 0){
            return TYPE_HEAD;
        }
        return TYPE_TRACE;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_HEAD) {
            View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.head_circle, parent, false);
            viewHolder = new HeaderViewHolder(headView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circle_item, parent, false);
            viewHolder = new CircleViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, final int position) {
        // The header branch rebuilds the whole profile from memberModels on each bind, so calling
        // notifyDataSetChanged after any setter is enough to refresh it.
        if (getItemViewType(position) == TYPE_HEAD) {
            final HeaderViewHolder holder = (HeaderViewHolder) holder2;
            String backgroundImage = memberModels.member_back;
            Glide.with(context)
                    .load(backgroundImage)
                    .placeholder(R.drawable.circle_home_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageBg);
            // The avatar click, and the listener on the background, are attached only when the
            // shown member is the logged-in member from DatasStore.
            if(DatasStore.getCurMember().member_id == memberModels.member_id){
                holder.imageBg.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
            }
            Glide.with(context)
                    .load(memberModels.member_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleTransform(context))
                    .into(holder.myImage);
            if(DatasStore.getCurMember().member_id == memberModels.member_id){
                holder.myImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CircleHomeActivity.into(context,DatasStore.getCurMember().member_id);
                    }
                });
            }
            holder.nickName.setText(memberModels.member_nick);
            holder.mytalk.setText(memberModels.member_sign);
            // A member_sex of 1 shows the men icon, and every other value, including 0, shows the
            // women icon.
            if (1 == memberModels.member_sex) {
                Glide.with(context)
                        .load(R.drawable.men)
                        .into(holder.sex);
            } else {
                Glide.with(context)
                        .load(R.drawable.women)
                        .into(holder.sex);
            }
            holder.likeNum.setText(""+memberModels.my_focus_num);
            holder.likelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FocusActivity.into(context, FocusActivity.FocusType.FOCUS);
                }
            });
            holder.fansNum.setText(""+memberModels.my_fans_num);
            holder.fanslayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FocusActivity.into(context,FocusActivity.FocusType.FANS);
                }
            });
            // A new horizontal PetsAdapter is created on each header bind. An empty or null pet
            // list hides the row entirely.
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
            // With no posts, getItemCount returns 1 and the header is the only row. It is
            // stretched to MATCH_PARENT height and shows the quesheng placeholder so the screen is
            // not left blank.
            if (traceModels == null || traceModels.size() == 0) {//没数据时候整个屏幕都是头部
                holder.circle_head.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                holder.quesheng.setVisibility(View.VISIBLE);
            } else {
                holder.circle_head.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder.quesheng.setVisibility(View.GONE);
            }
            // The banner is hidden first so that a recycled header doesn't keep showing it after
            // msgmember was cleared.
            holder.havemsg.setVisibility(View.GONE);
            if (msgmember != null){
                holder.havemsg.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(msgmember.member_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideCircleTransform(context))
                        .into(holder.msghead);
                holder.msgtext.setText(msgmember.message_count+"条新消息");
                // The handler reads the msgmember field when it is clicked, not a copy taken at
                // bind time. It hides the banner and then routes the tap: more than one message
                // opens MsgActivity, a single message of type 1 opens NoteDetailsActivity with
                // mode 1, and any other single message opens CirclelikeActivity for that post.
                // Clearing msgmember afterwards keeps the banner hidden on the next bind.
                holder.havemsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.havemsg.setVisibility(View.GONE);
                        if (msgmember.message_count > 1) {
                            MsgActivity.into(context);
                        }else{
                            if (msgmember.message_type == 1){
                                NoteDetailsActivity.into(context,msgmember.trace_id,1);
                            }else {
                                CirclelikeActivity.into(context, msgmember.trace_id);
                            }
                        }
                        msgmember = null;
                    }
                });
            }
        } else {//circle item
            // Removes the header offset to get the list index. For example, adapter position 3
            // reads traceModels.get(2).
            final int circlePosition = position - HEADER_NUMBER;
            CircleViewHolder holder = (CircleViewHolder) holder2;
            final TraceModel bean = traceModels.get(circlePosition);
            final int trace_id = bean.trace_id;
            String name = bean.member_nick;
            String headImg = bean.member_avatar;
            String time = bean.time;
            // The like, collect and ownership flags are captured at bind time. The click handlers
            // below therefore act on these values until the item is bound again, even after a
            // request succeeds.
            final int isLike = bean.is_like;
            final int iscollect = bean.is_fav;
            final int isMine = bean.is_mi;
            int trace_commentcount = bean.trace_commentcount;
            final int trace_like = bean.trace_like;
            final int trace_collect = bean.trace_collect;
            final ArrayList<String> photos = bean.images;
            String content = bean.trace_content;

            holder.circleItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NoteDetailsActivity.into(context,trace_id,0);
                }
            });

            holder.nameTv.setText(name);
            Glide.with(context).load(headImg).transform(new GlideCircleTransform(context)).into(holder.headIv);
            holder.timeTv.setText(time);

            // Only 0 and 1 pick an icon. Any other is_like value skips the Glide load for favIv.
            if (0 == isLike) {
                Glide.with(context)
                        .load(R.drawable.cicler_like_normal)
                        .into(holder.favIv);
            } else if (1 == isLike) {
                Glide.with(context)
                        .load(R.drawable.cicler_like)
                        .into(holder.favIv);
            }

            if (0 == iscollect) {
                Glide.with(context)
                        .load(R.drawable.cicler_collect_normal)
                        .into(holder.collectIv);
            } else if (1 == iscollect) {
                Glide.with(context)
                        .load(R.drawable.cicler_collect)
                        .into(holder.collectIv);
            }

            Glide.with(context)
                    .load(R.drawable.cicler_comment)
                    .into(holder.commentIv);

            // Counts go through setText, which caps them at "9999+".
            setText(holder.favNum, trace_like);
            setText(holder.collectNum, trace_collect);
            setText(holder.commentNum, trace_commentcount);

            if (TextUtils.isEmpty(content)) {
                holder.traceTv.setVisibility(View.GONE);
            } else {
                holder.traceTv.setText(content);
                holder.traceTv.setVisibility(View.VISIBLE);
            }

            // Each bind creates a new GalleryAdapter over the post's image URLs. Tapping an image
            // opens ImagePagerActivity at that image's index within the same list.
            if (photos != null && photos.size() > 0) {
                holder.traceRecycler.setVisibility(View.VISIBLE);
                final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.traceRecycler.setLayoutManager(linearLayoutManager);
                GalleryAdapter GAdapter = new GalleryAdapter(context, photos);
                GAdapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ImagePagerActivity.startActivity(context, position, photos, 0);
                    }
                });
                holder.traceRecycler.setAdapter(GAdapter);
            } else {
                holder.traceRecycler.setVisibility(View.GONE);
            }

            holder.headIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CircleHomeActivity.into(context,bean.trace_memberid);
                }
            });

            // On the member's own post (is_mi 1), the like button opens the list of likers, or
            // shows a toast when trace_like is 0. On other posts it sends an unlike when is_like
            // is 1 and a like when it is 0, and does nothing for any other value.
            holder.favLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (1 == isMine) {
                        if (0 < trace_like) {
                            CirclelikeActivity.into(context, trace_id);
                        } else {
                            ToastUtil.showToast("点赞列表为空");
                        }
                    } else {
                        if (1 == isLike) {
                            deleteFavort(trace_id);
                        } else if (0 == isLike) {
                            addFavort(trace_id);
                        }
                    }
                }
            });

            // Same pattern as the like button, using is_fav and trace_collect, with
            // CirclecollectActivity as the list screen.
            holder.collectLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (1 == isMine) {
                        if (0 < trace_collect) {
                            CirclecollectActivity.into(context, trace_id);
                        } else {
                            ToastUtil.showToast("收藏列表为空");
                        }
                    } else {
                        if (1 == iscollect) {
                            deleteCollect(trace_id);
                        } else if (0 == iscollect) {
                            addCollect(trace_id);
                        }
                    }
                }
            });

            holder.commentsLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NoteDetailsActivity.into(context,trace_id,0);
                }
            });

        }

    }
    /**
     * The four like/collect methods share one call shape, post_collect(a, b, trace_id, callback).
     * The collect methods pass 1 as the first argument and the like methods pass 2. The add
     * methods pass 0 as the second argument and the delete methods pass 1. Each uses a throwaway
     * MemberModel only as the request sender.
     */
    public void addCollect(int trace_id) {
        MemberModel memberModel = new MemberModel();
        memberModel.post_collect(1, 0, trace_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object bean) {
                ToastUtil.showToast("收藏成功");
                // The adapter's own TraceModel is not changed here. Refreshing the counts and
                // icons depends on whoever observes "notificAdapterChanges" reloading the data and
                // calling setMemberModel or addMemberModel.
                NotificationCenter.defaultCenter.postNotification("notificAdapterChanges");
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // The failure toast adds the server's error message from ResultsModel after the
                // fixed prefix.
                ToastUtil.showToast("收藏失败：" + resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Sends the removal form of the collect request. Its success path posts the same notification
     * as addCollect.
     */
    public void deleteCollect(int trace_id) {
        MemberModel memberModel = new MemberModel();
        memberModel.post_collect(1, 1, trace_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object bean) {
                ToastUtil.showToast("取消收藏");
                NotificationCenter.defaultCenter.postNotification("notificAdapterChanges");
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast("收藏失败：" + resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Sends the add form of the like request.
     */
    public void addFavort(int trace_id) {
        MemberModel memberModel = new MemberModel();
        memberModel.post_collect(2, 0, trace_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object bean) {
                ToastUtil.showToast("点赞成功");
                NotificationCenter.defaultCenter.postNotification("notificAdapterChanges");
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast("点赞失败：" + resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Sends the removal form of the like request.
     */
    public void deleteFavort(int trace_id) {
        MemberModel memberModel = new MemberModel();
        memberModel.post_collect(2, 1, trace_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object bean) {
                ToastUtil.showToast("取消成功");
                NotificationCenter.defaultCenter.postNotification("notificAdapterChanges");
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast("取消失败：" + resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Values above 9999 show as "9999+": 12000 gives "9999+" while 9999 and negative numbers print
     * as they are. The empty-string concatenation turns the int into text, so setText never gets
     * an int, which TextView would treat as a resource id.
     */
    private void setText(TextView view, int num) {
        if (9999 < num) {
            view.setText("9999+");
        } else {
            view.setText("" + num);
        }
    }

    /**
     * Holds the header views, looked up once per inflated head_circle layout. The fields are
     * private and are read only by the enclosing adapter's onBindViewHolder.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder{

        private ImageView imageBg;
        private ImageView myImage;
        private TextView nickName;
        private TextView mytalk;
        private ImageView sex;
        private TextView likeNum;
        private TextView fansNum;
        private LinearLayout likelayout;
        private LinearLayout fanslayout;
        private RecyclerView Recycler_pets;
        private LinearLayout quesheng;
        private LinearLayout circle_head;
        private LinearLayout havemsg;
        private ImageView msghead;
        private TextView msgtext;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            imageBg = (ImageView) itemView.findViewById(R.id.my_cicle_bg);
            myImage = (ImageView) itemView.findViewById(R.id.my_image);
            nickName = (TextView) itemView.findViewById(R.id.nick_name);
            mytalk = (TextView) itemView.findViewById(R.id.my_cicle_talk);
            likeNum = (TextView) itemView.findViewById(R.id.mylikes);
            fansNum = (TextView) itemView.findViewById(R.id.fans);
            fanslayout = (LinearLayout) itemView.findViewById(R.id.fanslayout);
            likelayout = (LinearLayout) itemView.findViewById(R.id.likelayout);
            Recycler_pets = (RecyclerView) itemView.findViewById(R.id.petsList);
            sex = (ImageView) itemView.findViewById(R.id.sex);
            // quesheng is the placeholder shown when there are no posts, and circle_head is the
            // container whose height switches between full screen and wrap_content.
            quesheng = (LinearLayout) itemView.findViewById(R.id.queshen);
            circle_head = (LinearLayout) itemView.findViewById(R.id.circle_headLL);
            havemsg = (LinearLayout) itemView.findViewById(R.id.havemsg);
            msghead  = (ImageView) itemView.findViewById(R.id.msghead);
            msgtext = (TextView) itemView.findViewById(R.id.msgtext);
        }
    }

    /**
     * Holds the views of one adapter_circle_item row. The collect, like and comment rows are the
     * LinearLayouts that receive the clicks, while their ImageView and TextView children only show
     * state.
     */
    public class CircleViewHolder extends RecyclerView.ViewHolder{
        public int viewType;
        public LinearLayout circleItem;
        public ImageView headIv;
        public TextView nameTv;
        public TextView timeTv;
        public ExpandTextView traceTv;
        public RecyclerView traceRecycler;
        public ImageView collectIv;
        public TextView collectNum;

        public ImageView commentIv;
        public TextView commentNum;

        public LinearLayout commentsLL;
        public ImageView favIv;
        public TextView favNum;

        public LinearLayout collectLL;
        public LinearLayout favLL;
        public CircleViewHolder(View itemView) {
            super(itemView);
            circleItem = (LinearLayout) itemView.findViewById(R.id.circle_item);
            headIv = (ImageView) itemView.findViewById(R.id.member_avatar);
            nameTv = (TextView) itemView.findViewById(R.id.member_nick);
            timeTv = (TextView) itemView.findViewById(R.id.time);
            traceTv = (ExpandTextView) itemView.findViewById(R.id.contentTv);
            traceRecycler = (RecyclerView) itemView.findViewById(R.id.recyclerview_img);
            collectLL = (LinearLayout) itemView.findViewById(R.id.collect);
            favLL= (LinearLayout) itemView.findViewById(R.id.fav);
            commentsLL = (LinearLayout) itemView.findViewById(R.id.comments);
            collectIv = (ImageView) itemView.findViewById(R.id.collect_img);
            collectNum = (TextView) itemView.findViewById(R.id.collect_num);

            favIv = (ImageView) itemView.findViewById(R.id.fav_img);
            favNum = (TextView) itemView.findViewById(R.id.fav_num);

            commentIv=  (ImageView) itemView.findViewById(R.id.comments_img);
            commentNum = (TextView) itemView.findViewById(R.id.comments_num);
        }
    }

    @Override
    public int getItemCount() {
        // The header is always counted. For example, 5 posts give 6 items, and an empty or null
        // list gives 1.
        return (traceModels != null) ? traceModels.size() + HEADVIEW_SIZE : HEADVIEW_SIZE;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Builds the picture-source panel from wu_pic_pop and wires its three buttons. Each button
     * dismisses the dialog field, if it is set and showing, after starting its action.
     */
    private void initOp() {
        dialogview = LayoutInflater.from(context).inflate(R.layout.wu_pic_pop,null);
        Button btnTake = (Button) dialogview.findViewById(R.id.imagePick);
        Button btnCancel= (Button) dialogview.findViewById(R.id.cancelBtn);
        Button btnCame = (Button) dialogview.findViewById(R.id.camera);
        btnTake.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the multi-image selector with a camera tile and a limit of 1. Its result
                // comes back to the activity under PICK_FROM_FILE.
                MultiImageSelector.create(context)
                        .showCamera(true)
                        .count(1)
                        .multi()
                        .start(context, PICK_FROM_FILE);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        btnCame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cameraAction();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Asks a crop activity for a square crop of the given image. Because return-data is true, the
     * bitmap comes back in the result Intent's extras under CROP_FROM_CAMERA and is not written to
     * a file.
     */
    public void cropPhoto(Uri data) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        // 下面这个crop=true是设置在开启的Intent中设置可裁剪的旋转框
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        // return-data=true，表示intent返回的data中会携带bitmap的数据值

        context.startActivityForResult(intent, CROP_FROM_CAMERA);
    }

    /**
     * Starts an image-capture activity and passes a file Uri under "output", the key that
     * MediaStore.EXTRA_OUTPUT names. The camera therefore writes the full image to that file and
     * the caller reads it back after the CAMERA_WITH_DATA result.
     */
    public void cameraAction() {
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Always the same path in the external storage root, so each capture overwrites the
        // previous photo.jpg.
        File file = new File(Environment.getExternalStorageDirectory() + "/photo.jpg");
        Uri uri = Uri.fromFile(file);

        cameraIntent.putExtra("orientation", 0);
        cameraIntent.putExtra("output", uri);
        context.startActivityForResult(cameraIntent, CAMERA_WITH_DATA);
    }
}
