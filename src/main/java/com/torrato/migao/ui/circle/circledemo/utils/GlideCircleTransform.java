package com.torrato.migao.ui.circle.circledemo.utils;

import android.content.Context;

import foundation.glide.CropCircleTransformation;

/**
 * Glide transformation that crops the image to the largest centred circle: the base library's
 * circle crop under the name the circle and mine screens use.
 */
public class GlideCircleTransform extends CropCircleTransformation {

    public GlideCircleTransform(Context context) {
        super(context);
    }
}
