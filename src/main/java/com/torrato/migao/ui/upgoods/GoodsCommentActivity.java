/*
 * Lists the evaluations left on one goods item, using the list handling of
 * BaseRecyclerViewActivity. The goods arrive as a serialized "data" extra, and loadListData asks
 * MemberModel.goods_evaluation for the evaluations of that goods_id. A non-empty result goes to
 * loadDataFinish. Each row is built by getViewHolder and filled by BindViewHolder, which sets the
 * avatar, nickname, time, text and score. It then gives the row's image list its own four-column
 * nested grid through initGoodImage, where tapping an image opens ImagePagerActivity; goNext
 * shares the same goods model.
 */
package com.torrato.migao.ui.upgoods;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.cartModule.UmengShareUtils;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.EvaluationModel;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.AppContext;
import com.torrato.migao.ui.circle.ImagePagerActivity;

import foundation.base.activity.BaseRecyclerViewActivity;
import foundation.base.adapter.BaseRecyclerAdapter;
import foundation.base.adapter.RecyclerHolder;
import foundation.date.DateUtils;
import foundation.glide.GlideUtil;
import foundation.toast.ToastManager;
import foundation.util.StringUtil;
import foundation.widget.imageview.CircleImageView;
import foundation.widget.recyclerView.GridSpaceItemDecoration;
import foundation.widget.recyclerView.ScrollGridLayoutManager;

import java.util.ArrayList;

/**
 * 商品评论页面
 */

public class GoodsCommentActivity extends BaseRecyclerViewActivity<EvaluationModel>
{
    /**
     * Read from the "data" extra and used for the evaluation request and sharing; it stays null if
     * the extra is absent.
     */
    private GoodsModel goodsModel;
    /**
     * Replaced by a new instance on each loadListData call and used only to send the evaluation
     * request.
     */
    private MemberModel memberModel;

    @Override
    protected void onPostInject()
    {
        super.onPostInject();
        goodsModel = (GoodsModel) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("商品评价");
        registerBack();
        setRightImage(R.mipmap.icon_share);
    }

    @Override
    protected void goNext()
    {
        super.goNext();
        // Shares the goods read from the intent, with a new UmengShareUtils built on each call.
        new UmengShareUtils(this).shareByGoods(goodsModel);
    }

    @Override
    public void loadListData()
    {
        memberModel = new MemberModel();
        // Requests the evaluations for this goods_id. StartOp is left empty, so this callback
        // shows no loading indicator itself, and both outcomes call hideLoading.
        memberModel.goods_evaluation(goodsModel.goods_id, new BaseModel.BaseModelIB()
        {
            @Override
            public void StartOp()
            {

            }

            @Override
            public void successful(Object data)
            {
                // The model hands back an untyped Object, which is cast here to the evaluation
                // list. An empty list skips loadDataFinish, so the adapter gets nothing and only
                // the loading indicator is hidden.
                ArrayList<EvaluationModel> arrayList = (ArrayList<EvaluationModel>) data;
                if (arrayList.size() > 0)
                {
                    loadDataFinish(arrayList);
                }
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel)
            {
                hideLoading();
                ToastManager.manager.show(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Fills one row's nested image grid with that evaluation's image URLs. It runs on every bind,
     * so the layout manager and adapter are replaced each time. The spacing decoration is added
     * only when the RecyclerView has none; otherwise a recycled row would stack one more gap on
     * each bind.
     */
    private void initGoodImage(RecyclerView mRecycleViewCate, ArrayList<String> child)
    {
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dimen_10);
        if (mRecycleViewCate.getItemDecorationCount() == 0)
        {
            mRecycleViewCate.addItemDecoration(new GridSpaceItemDecoration(4, spacingInPixels, false));
        }
        // Uses four vertical columns, the same count given to the decoration above.
        mRecycleViewCate.setLayoutManager(new ScrollGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        mRecycleViewCate.setAdapter(new BaseRecyclerAdapter<String>(mContext, child)
        {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
            {
                return new RecyclerHolder(inflateContentView(R.layout.item_comment_image));
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
            {
                final RecyclerHolder recycleHolder = (RecyclerHolder) holder;
                // The position indexes this evaluation's list of image URLs, which the adapter
                // holds.
                String image = mDatas.get(position);

                ImageView gridImage = recycleHolder.getView(R.id.iv_good_image);
                GlideUtil.getInstance().loadImage(AppContext.getInstance(), gridImage, image, false);
                recycleHolder.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Opens the pager on this comment's images at the tapped one.
                        ImagePagerActivity.startActivity(GoodsCommentActivity.this, recycleHolder.getLayoutPosition(), child,0);
                    }
                });
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType)
    {
        // Each evaluation row uses item_goods_comment; viewType is ignored, so all rows share this
        // layout.
        RecyclerHolder recyclerHolder = new RecyclerHolder(inflateContentView(R.layout.item_goods_comment));
        return recyclerHolder;
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder viewHolder, int viewType, final int position, Object data)
    {
        EvaluationModel evaluationModel = (EvaluationModel) data;
        RecyclerHolder recyclerHolder = (RecyclerHolder) viewHolder;

        CircleImageView mUserHead = recyclerHolder.getView(R.id.iv_user_head);
        TextView mTxtUserName = recyclerHolder.getView(R.id.txt_user_name);
        TextView mTxtTime = recyclerHolder.getView(R.id.txt_time);
        TextView mTxtDesc = recyclerHolder.getView(R.id.txt_desc);
        RecyclerView gridImage = recyclerHolder.getView(R.id.grid_image);
        TextView mTxtInfo = recyclerHolder.getView(R.id.txt_info);

        // Values that StringUtil.isEmpty reports as empty are replaced with an empty string before
        // they reach the views.
        String headUrl = !StringUtil.isEmpty(evaluationModel.member_avatar) ? evaluationModel.member_avatar : "";
        String member_nick = !StringUtil.isEmpty(evaluationModel.member_nick) ? evaluationModel.member_nick : "";
        String content = !StringUtil.isEmpty(evaluationModel.geval_content) ? evaluationModel.geval_content : "";

        GlideUtil.getInstance().loadImage(AppContext.getInstance(), mUserHead, headUrl, false);
        mTxtUserName.setText(member_nick);
        // geval_addtime is formatted by DateUtils.getTime; the score below is appended to an empty
        // string so setText receives text.
        mTxtTime.setText(DateUtils.getTime(evaluationModel.geval_addtime));
        mTxtDesc.setText(content);
        mTxtInfo.setText(evaluationModel.geval_scores + "");
        // image_list goes to this row's nested grid; initGoodImage adds the spacing decoration
        // only once per recycled view.
        initGoodImage(gridImage, evaluationModel.image_list);
    }
}
