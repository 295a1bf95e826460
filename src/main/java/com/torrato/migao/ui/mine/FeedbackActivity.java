/*
 * Collects feedback text and up to nine photos, then sends them with feedback_add. The images list
 * feeds the grid directly. A File whose path is "-1" stands for the add tile and is kept last.
 * Picked photos go in at the front. When the list reaches the limit, that tile is removed and
 * isnoadd is set, and deleting a photo brings the tile back. getImages drops the tile before
 * submit.
 */
package com.torrato.migao.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.torrato.migao.R;
import com.torrato.migao.databinding.ActivityFeedbackBinding;
import com.torrato.migao.databinding.SelectPhotosItemBinding;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.mine.util.ImageUtil;
import com.torrato.migao.ui.mine.util.ProbjectUtil;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
    ActivityFeedbackBinding binding;
    CommonPhotoAdapter<File> commonPhotoAdapter;
    /**
     * Holds the chosen photos followed by the add tile, whenever that tile is present.
     */
    List<File> images;
    /**
     * Upper limit on attached photos, used both for the picker count and for the overflow check.
     */
    int maxphotosum = 9;
    final int REQUEST_IMAGE = 12;
    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("意见反馈");
        registerBack();
        intiView();

    }

    void intiView(){
        images = new ArrayList<>();
        // 路径为 "-1" 的项是添加图片的占位
        images.add(new File("-1"));
        commonPhotoAdapter = new CommonPhotoAdapter<>();
        binding.gridView.setAdapter(commonPhotoAdapter);
        binding.gridView.setOnItemClickListener(this);
        binding.setOnclicklistener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_feedback, _containerLayout, false);
        return binding.getRoot();
    }

    public class CommonPhotoAdapter<T> extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final SelectPhotosItemBinding binding;
            if (convertView == null) {
                binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.select_photos_item, parent, false);
            } else {
                binding = DataBindingUtil.getBinding(convertView);
            }
            // Visibility is reset on each bind because grid cells are recycled; a cell that last
            // showed the add tile would otherwise keep its delete button hidden.
            binding.delete.setVisibility(View.VISIBLE);
            if (images.get(position).getPath().equals("-1")) {
                Picasso.with(FeedbackActivity.this).load(R.drawable.icon_addimg).into(binding.image);
                binding.delete.setVisibility(View.GONE);
            } else {
                Picasso.with(FeedbackActivity.this).load(images.get(position)).into(binding.image);
                // The tag holds the position, so the shared delete listener knows which entry to
                // remove.
                binding.delete.setTag(position);
                binding.delete.setOnClickListener(onimagedeletelistener);
            }
            return binding.getRoot();
        }
    }

    View.OnClickListener onimagedeletelistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast to int selects remove(int index) rather than remove(Object).
            images.remove((int) v.getTag());
            // When the tile had been dropped because the list was full, freeing a slot puts it
            // back at the end.
            if (isnoadd) {
                images.add(new File("-1"));
                isnoadd = false;
            }
            commonPhotoAdapter.notifyDataSetChanged();
        }
    };

    public static void into(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * True while the add tile is absent because the photo limit was reached.
     */
    boolean isnoadd = false;

    /**
     * Returns a new list with the add tile left out, so only real photos are sent.
     */
    List<File> getImages() {
        List<File> ii = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            if (!images.get(i).getPath().equals("-1"))
                ii.add(images.get(i));
        }
        return ii;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Only the text is required; photos are optional.
                if (TextUtils.isEmpty(binding.content.getText().toString())) {
                    showToast("请输入内容");
                    return;
                }
                new MemberModel().feedback_add(ProbjectUtil.getKey(), binding.content.getText().toString(), getImages(), new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        finish();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading();
                        ToastUtil.showToast(resultsModel.getErrorMsg());
                    }
                });
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a tap on the last cell while the add tile is present opens the picker. The count
        // asked for is the slots left: three photos plus the tile make size 4, so 9 - 3 = 6.
        if (position == images.size() - 1 && !isnoadd) {
            MultiImageSelector.create().
                    multi().
                    count(maxphotosum - (images.size() - 1)).
                    showCamera(true).
                    start(this, REQUEST_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            List<String> resultimages = data.getStringArrayListExtra("select_result");
            for (String p : resultimages) {
                // Each pick is compressed with 720 as both size arguments and inserted at index 0,
                // which keeps the tile last but reverses the order of the picks.
                images.add(0, ImageUtil.compressImage(p, 720, 720));
            }
            // Filling the last slot leaves nine photos plus the tile, so size 10 > 9; the last
            // entry, the tile, is removed and isnoadd is set.
            if (images.size() > maxphotosum) {
                images.remove(images.size() - 1);
                isnoadd = true;
            }
            commonPhotoAdapter.notifyDataSetChanged();
        }
    }
}
