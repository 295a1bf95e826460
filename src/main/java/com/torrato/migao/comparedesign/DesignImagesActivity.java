/*
 * Shows a grid of design images fetched through DesignImageModel and lets the right-hand toolbar
 * action clear Glide's image caches. onCreate wires an adapter to mDesignImageList and then starts
 * the request. The callback shows the loading indicator on start, refills the shared list and
 * notifies the adapter on success, and shows a toast with the error message on failure.
 */
package com.torrato.migao.comparedesign;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.DesignImageModel;
import com.torrato.migao.model.ResultsModel;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DesignImagesActivity extends BaseActivity {

    @BindView(R.id.design_image_grid)
    GridView design_image_grid;

    /**
     * The same list object is passed to the adapter, so later changes are made in place rather
     * than by swapping in a new list.
     */
    private ArrayList<DesignImageModel> mDesignImageList = new ArrayList<>();

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_desisn_images);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerBack();
        setTitle("效果图");
        setRightImage(R.drawable.ic_cached_black_24dp);
        // Declared final so the anonymous callback below can reach it and notify it.
        final DesignImageAdapter designImageAdapter = new DesignImageAdapter(this, mDesignImageList);
        design_image_grid.setAdapter(designImageAdapter);

        DesignImageModel model = new DesignImageModel();
        model.getDesignImageList(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                // Clearing first replaces the old contents, so repeated loads do not pile up
                // duplicates.
                mDesignImageList.clear();
                // An unchecked cast: data that is not a List throws ClassCastException here.
                mDesignImageList.addAll((List<DesignImageModel>) data);
                designImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(ResultsModel err) {
                hideLoading();
                Toast.makeText(mContext,err.getErrorMsg(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void goNext() {
        super.goNext();
        // Glide's clearDiskCache must run off the main thread, so it gets its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(DesignImagesActivity.this).clearDiskCache();
            }
        }).start();
        // clearMemory, unlike the disk clear, must be called on the main thread, so it stays here.
        Glide.get(DesignImagesActivity.this).clearMemory();
    }
}
