/*
 * Feeds a RecyclerView with doctor rows built from a list of MemberModel, or with a single
 * placeholder row when that list is null or empty. In that case getItemCount reports one row and
 * getItemViewType returns VIEW_TYPE, so onCreateViewHolder inflates the empty layout and
 * onBindViewHolder leaves it unbound. upDate replaces the list and addDate appends to it, but
 * neither notifies the view, so callers must call notifyDataSetChanged afterwards. Row taps go to
 * an optional listener, which must be set before rows are bound to reach them.
 */
package com.torrato.migao.ui.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.migao.R;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.ui.circle.circledemo.utils.GlideCircleTransform;

import java.util.ArrayList;

public class DoctorAdapter extends RecyclerView.Adapter{
    private OnItemClickLitener mOnItemClickLitener;
    private Context context;//上下文引用
    /**
     * Can stay null when the constructor gets null; every method except getItem handles that by
     * falling back to the placeholder row.
     */
    private ArrayList<MemberModel> mDatas;//数据源
    private LayoutInflater mInflater;//布局
    /**
     * -1 never equals the default type 0 that super.getItemViewType returns, so the two layouts
     * cannot be confused.
     */
    private static final int VIEW_TYPE = -1;
    private int type;
    /**
     * item的点击事件
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public DoctorAdapter(Context context, ArrayList<MemberModel> Models) {
        this.context = context;
        this.type=type;
        mInflater = LayoutInflater.from(context);
        // A null list leaves mDatas null, which makes the adapter show the placeholder row.
        if (Models!=null){
            this.mDatas = Models;
        }

    }
    //刷新列表
    public void upDate(ArrayList<MemberModel> Models){
        // Keeps the caller's list itself rather than a copy, and ignores null so the old rows
        // stay.
        if (Models!=null){
            this.mDatas = Models;
        }

    }
    //加载数据
    public void addDate(ArrayList<MemberModel > Models){
        if (Models!=null){
            //加载数据
            if (this.mDatas == null) {
                this.mDatas = new ArrayList<MemberModel>();
            }
            this.mDatas.addAll(Models);
        }
    }
    //获取列表中指定位置的数据
    public MemberModel getItem(int position) {
        // Only valid for real rows; with no data the single row 0 is the placeholder and mDatas
        // has nothing at that index.
        return mDatas.get(position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // viewType comes from getItemViewType, so it is VIEW_TYPE only while there is no data.
        if (VIEW_TYPE == viewType) {
            view = mInflater.inflate(R.layout.empty_view_album, parent, false);
            viewHolder = new MyEmptyHolder(view);
        }else {
            view = mInflater.inflate(R.layout.doctor_layout_item, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        //如果获取的类型是空数据
        if (getItemViewType(position) == VIEW_TYPE) {
            // The placeholder keeps whatever the empty layout defines; nothing is bound here.
            MyEmptyHolder myEmptyHolder= (MyEmptyHolder) holder;
        } else {
            final ViewHolder viewHolder= (ViewHolder) holder;
            // Shows doctor_tab while loading and when the avatar fails, and crops the image to a
            // circle.
            Glide.with(context).load(mDatas.get(position).member_avatar).placeholder(R.drawable.doctor_tab)
                    .error(R.drawable.doctor_tab).transform(new GlideCircleTransform(context)).into(viewHolder.mImg);
            viewHolder.textNick.setText(mDatas.get(position).member_nick);
            // Concatenating with an empty string turns the hospital value into text whatever its
            // type; a null value shows as null.
            viewHolder.context.setText(""+mDatas.get(position).doctor_hospital);
            viewHolder.des.setText(mDatas.get(position).doctor_content);
            viewHolder.city.setText(mDatas.get(position).member_areainfo);
            viewHolder.title.setText(mDatas.get(position).doctor_title);
            // The listener is read at bind time, and the click reports the position the row was
            // bound at.
            if(mOnItemClickLitener!=null){
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemClick(viewHolder.itemView,position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
    /*列表没有数据时返回空数据布局的类型VIEW_TYPE，
    *反之返回正常布局的类型(用来区分加载哪个布局)
    */
        if (null != mDatas && mDatas.size()>0)
            return super.getItemViewType(position);
        else
            return VIEW_TYPE;
   }

    @Override
    public int getItemCount() {
        // Examples: null list gives 1, an empty list gives 1 (the placeholder), a list of 3 gives
        // 3.
        int count = (mDatas == null ? 1 : mDatas.size());
        if (mDatas != null) {
            if (mDatas.size() == 0) {
                count = 1;
            }
        }
        return count;
    }
    //有数据情况下 布局Item配置
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView textNick;
        TextView city;
        TextView title;
        /**
         * Despite its name this is the hospital TextView, filled with doctor_hospital when
         * binding.
         */
        TextView context;
        TextView des;
        public ViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.member_img);
            textNick = (TextView) itemView.findViewById(R.id.member_name_tv);
            context = (TextView) itemView.findViewById(R.id.member_content_tv);
            title= (TextView) itemView.findViewById(R.id.doctor_title);
            city= (TextView) itemView.findViewById(R.id.city_doctor);
            des= (TextView) itemView.findViewById(R.id.doctor_dec);
        }
    }
    //空数据情况下 布局Item配置
    public class MyEmptyHolder extends RecyclerView.ViewHolder {
        TextView tv_empty;
        ImageView Iv_Image;

        public MyEmptyHolder(View itemView) {
            super(itemView);
            tv_empty = (TextView) itemView.findViewById(R.id.placeholdertext);
            Iv_Image = (ImageView) itemView.findViewById(R.id.placeholderImage);
        }
    }
    //我们需要自定义一个简单的接口，供Activity或者Fragment来调用，间接的响应RecyclerView中Item点击事件
    public interface OnItemClickLitener{
        /**
         * position indexes the adapter's list, so it can be passed straight to getItem.
         */
        void onItemClick(View view, int position);
        void onChange(int position);
    }
}
