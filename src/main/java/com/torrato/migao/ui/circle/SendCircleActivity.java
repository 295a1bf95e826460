/*
 * Collects a post's text and picture paths and shows the pictures in a grid whose last cell opens
 * the multi-image selector. The title's right action sends both. The grid adapter reads paths
 * directly, so it must be notified after every change to that list. On send, each path goes
 * through ImageUtil.compressImage with 720 and 720. A successful send posts
 * "notificAdapterChanges" and closes the screen.
 */
package com.torrato.migao.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.mine.util.ImageUtil;
import com.torrato.migao.ui.mine.util.ProbjectUtil;

import foundation.base.activity.BaseActivity;
import foundation.notification.NotificationCenter;
import foundation.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Publishes a circle post: text and up to MAX_IMAGES pictures. The last grid cell picks the
 * pictures (a new pick replaces the old); "发布" sends the post, then the feed reloads.
 */
public class SendCircleActivity extends BaseActivity {
    private static final int REQUEST_IMAGE = 1;
    private static final int MAX_IMAGES = 9;
    private EditText contentEt;
    private ArrayList<String> paths = new ArrayList<>();
    private BaseAdapter imageAdapter;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_send_circle);
    }

    @Override
    protected void onPostInject() {
        setTitle("发布动态");
        registerBack();
        setRightTitle("发布");
        contentEt = (EditText) findViewById(R.id.send_circle_content);
        GridView imagesGv = (GridView) findViewById(R.id.send_circle_images);
        imageAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // The grid has one cell more than there are pictures, and that last cell is the
                // add button; for example, 3 pictures give 4 cells, and position 3 adds.
                return paths.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return position < paths.size() ? paths.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(mContext);
                    // Cell height is 100 dp converted to pixels, for example 200 px at density 2.
                    int size = (int) (100 * getResources().getDisplayMetrics().density);
                    image.setLayoutParams(new AdapterView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                if (position < paths.size()) {
                    Glide.with(mContext).load(new File(paths.get(position))).into(image);
                } else {
                    // Clearing first stops a load still running for a recycled cell from replacing
                    // the add icon.
                    Glide.clear(image);
                    image.setImageResource(R.drawable.icon_addimg);
                }
                return image;
            }
        };
        imagesGv.setAdapter(imageAdapter);
        imagesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on picture cells do nothing; only the add cell opens the selector, limited
                // to MAX_IMAGES pictures and offering the camera.
                if (position == paths.size()) {
                    MultiImageSelector.create().showCamera(true).count(MAX_IMAGES).multi()
                            .start(SendCircleActivity.this, REQUEST_IMAGE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            paths = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            // paths must not be null, because getCount, the click check and goNext all read it.
            if (paths == null) {
                paths = new ArrayList<>();
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void goNext() {
        String content = contentEt.getText().toString().trim();
        // Text alone, pictures alone or both can be sent. Only a post with no pictures and text
        // that is empty after trimming (for example only spaces) is refused, with a prompt to
        // enter text or pick a picture.
        if (TextUtils.isEmpty(content) && paths.isEmpty()) {
            ToastUtil.showToast("请输入内容或选择图片");
            return;
        }
        ArrayList<File> images = new ArrayList<>();
        for (String p : paths) {
            File f = ImageUtil.compressImage(p, 720, 720);
            // When compression gives no file, the original picture is sent instead.
            images.add(f != null ? f : new File(p));
        }
        new MemberModel().send_trace(ProbjectUtil.getKey(), content, images, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                ToastUtil.showToast("发布成功");
                // CircleFragment reloads its first page on this key.
                NotificationCenter.defaultCenter.postNotification("notificAdapterChanges");
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }
}
