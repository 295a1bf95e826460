/*
 * Banner page holder: createView builds a center-cropped ImageView and keeps it, and UpdateUI
 * loads the page's URL into that same view through GlideUtil, so createView must run before
 * UpdateUI.
 */
package com.torrato.migao.ui.selectpet.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import foundation.glide.GlideUtil;
import foundation.widget.convenientbanner.Holder;

/**
 * One page of the goods image banner: the image at the page's URL.
 */
public class GoodImageHolder implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        GlideUtil.getInstance().loadImage(context, imageView, data, false);
    }
}
