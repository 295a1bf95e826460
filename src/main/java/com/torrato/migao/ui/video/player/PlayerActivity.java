/*
 * Plays a stream or recording in a VideoView created at runtime, and adds the anchor's card
 * dialog, follow toggling, sharing and a goods dialog around it. onPostInject reads the extras and
 * shows an error and stops when there is no address. Otherwise it wires the prepare and completion
 * listeners and starts loading through play. All taps, including those from the card dialog's
 * binding, go through onClick, which compares the view to binding fields. The card and goods
 * dialogs are built on first use and then reused.
 */
package com.torrato.migao.ui.video.player;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torrato.migao.R;
import com.torrato.migao.cartModule.UmengShareUtils;
import com.torrato.migao.databinding.ActivityPlayBinding;
import com.torrato.migao.databinding.DialogLiveBinding;
import com.torrato.migao.databinding.DialogLiveingBinding;
import com.torrato.migao.databinding.ItemLiveingBinding;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.model.LiveModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.circle.CircleHomeActivity;
import com.torrato.migao.ui.login.LoginActivity;
import com.torrato.migao.ui.mine.util.ObjectViewHolder;
import com.torrato.migao.ui.mine.util.ProbjectUtil;
import com.torrato.migao.ui.selectpet.detail.PetDetailActivity;

import foundation.base.activity.BaseActivity;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

import java.util.ArrayList;

/**
 * Plays a live ("URI" is its rtmp address) or a recording on the video player, with the anchor's
 * card (msghead), follow, share and, for class 2, the goods on sale. Extras: "TITLE", "URI",
 * "decode_type" (1 soft decoding) and "liveModel" from live_show.
 */
public class PlayerActivity extends BaseActivity implements View.OnClickListener {

    ActivityPlayBinding binding;
    LiveModel liveModel;
    String uri;
    VideoView videoView;
    /**
     * Whether the player is running: set on prepare, cleared on completion, flipped by the pause
     * button.
     */
    boolean playing;
    Dialog liveDialog;
    /**
     * Null until the card is first shown.
     */
    DialogLiveBinding liveBinding;
    Dialog goodsDialog;

    @Override
    protected View onCreateContentView() {
        binding = ActivityPlayBinding.inflate(getLayoutInflater(), _containerLayout, false);
        return binding.getRoot();
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        // May be null when the extra is missing; the title fallback and the completion text check
        // for that.
        liveModel = (LiveModel) getIntent().getSerializableExtra("liveModel");
        uri = getIntent().getStringExtra("URI");
        String title = getIntent().getStringExtra("TITLE");
        binding.setLivemodel(liveModel);
        binding.setOnclicklistener(this);
        // An empty TITLE falls back to the live's own title when a model was passed.
        binding.videoTitle.setText(TextUtils.isEmpty(title) && liveModel != null ? liveModel.live_title : title);
        // Only the label is set here; a missing decode_type defaults to 1, shown as soft decoding.
        binding.decoderType.setText(getIntent().getIntExtra("decode_type", 1) == 1 ? "软解码" : "硬解码");
        binding.replayButton.setVisibility(View.GONE);
        // Without an address the error layout shows and no player is created, so videoView stays
        // null; onDestroy checks for that.
        if (TextUtils.isEmpty(uri)) {
            binding.errorLayout.setVisibility(View.VISIBLE);
            binding.errorInfo.setText("未获取到播放地址");
            return;
        }
        binding.replayButton.setOnClickListener(this);
        binding.pauseButton.setOnClickListener(this);
        videoView = new VideoView(this);
        // The player view is added in code to the container and fills it.
        binding.surfaceViewContainer.addView(videoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts only once the source is prepared, and the loading tip hides
                // then.
                binding.LayoutTip.setVisibility(View.GONE);
                videoView.start();
                playing = true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playing = false;
                binding.LayoutTip.setVisibility(View.VISIBLE);
                // live_state 1 shows the live-ended text; any other state shows the finished text.
                binding.textTip.setText(liveModel != null && liveModel.live_state == 1 ? "直播已结束" : "播放完毕");
                binding.replayButton.setVisibility(View.VISIBLE);
            }
        });
        play();
    }

    /**
     * Shows the loading tip and hides replay, then sets the path. The prepared listener starts
     * playback, so replay works by loading the same URI again.
     */
    void play() {
        binding.LayoutTip.setVisibility(View.VISIBLE);
        binding.textTip.setText("正在加载...");
        binding.replayButton.setVisibility(View.GONE);
        videoView.setVideoPath(uri);
    }

    @Override
    protected void onDestroy() {
        // Null when there was no address.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.back) {
            finish();
        } else if (v == binding.share) {
            new UmengShareUtils(this).shareLive(liveModel);
        } else if (v == binding.msghead) {
            showLiveDialog();
        } else if (v == binding.theguanzhu || liveBinding != null && v == liveBinding.guanzhu) {
            focus();
        } else if (v == binding.goods) {
            showGoodsDialog();
        } else if (v == binding.replayButton) {
            play();
        } else if (v == binding.pauseButton) {
            // pause or start follows the flag, which is then flipped, so after the tap the flag
            // holds the new state.
            if (playing) {
                videoView.pause();
            } else {
                videoView.start();
            }
            playing = !playing;
        } else if (v == liveBinding.jubao) {
            liveDialog.dismiss();
            showToast("已举报");
        } else {
            // the card's home page, avatar and name
            liveDialog.dismiss();
            // Closes the card before opening the anchor's circle home by member id.
            CircleHomeActivity.into(this, liveModel.live_memberid);
        }
    }

    /** The anchor's card; "me" hides the follow and report parts on one's own live. */
    void showLiveDialog() {
        // The binding and dialog are made once; later calls only refresh the data and show it.
        if (liveDialog == null) {
            liveBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_live, null, false);
            liveBinding.setOnclicklistener(this);
            liveDialog = new Dialog(this);
            liveDialog.setContentView(liveBinding.getRoot());
        }
        liveBinding.setLive(liveModel);
        // me is true when the live belongs to the logged-in member.
        liveBinding.setMe(liveModel.live_memberid == DatasStore.getCurMember().member_id);
        liveDialog.show();
    }

    /** Follows the anchor, or unfollows when is_focus is 1. */
    void focus() {
        if (!DatasStore.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Sends the current is_focus, so the request follows or unfollows; the local state flips
        // only on success.
        new MemberModel().focus_member(ProbjectUtil.getKey(), liveModel.live_memberid, liveModel.is_focus, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // Example: is_focus 0 with 10 fans becomes is_focus 1 with 11 fans, and
                // unfollowing reverses both.
                liveModel.is_focus = liveModel.is_focus == 1 ? 0 : 1;
                liveModel.my_fans_num += liveModel.is_focus == 1 ? 1 : -1;
                // Rebinds the page and, if it was built, the card, so both show the same state and
                // count.
                binding.setLivemodel(liveModel);
                if (liveBinding != null) {
                    liveBinding.setLive(liveModel);
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    void showGoodsDialog() {
        if (goodsDialog == null) {
            // Built from the goods list on the first tap and reused after that.
            goodsDialog = goodsDialog(this, liveModel.goods_list, false);
        }
        goodsDialog.show();
    }

    /**
     * The goods or pets on sale in a live; a viewer (me false) opens one to buy it, the anchor
     * (me true) only sees them.
     */
    public static Dialog goodsDialog(final Context context, final ArrayList<GoodsModel> goods, final boolean me) {
        final Dialog dialog = new Dialog(context);
        DialogLiveingBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_liveing, null, false);
        dialogBinding.listview.setLayoutManager(new LinearLayoutManager(context));
        // The adapter reads the passed list directly; a null list shows no rows.
        dialogBinding.listview.setAdapter(new RecyclerView.Adapter<ObjectViewHolder<ItemLiveingBinding>>() {
            @Override
            public ObjectViewHolder<ItemLiveingBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
                ItemLiveingBinding item = ItemLiveingBinding.inflate(LayoutInflater.from(context), parent, false);
                ObjectViewHolder<ItemLiveingBinding> holder = new ObjectViewHolder<>(item.getRoot());
                holder.setBinding(item);
                return holder;
            }

            @Override
            public void onBindViewHolder(ObjectViewHolder<ItemLiveingBinding> holder, int position) {
                final GoodsModel model = goods.get(position);
                holder.getBinding().setPet(model);
                holder.getBinding().setMe(me);
                holder.getBinding().executePendingBindings();
                // Only the row's info view opens the detail page, and the dialog closes first.
                holder.getBinding().info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        PetDetailActivity.showDetailActivity(context, model);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return goods == null ? 0 : goods.size();
            }
        });
        dialog.setContentView(dialogBinding.getRoot());
        return dialog;
    }
}
