package com.torrato.migao.ui.circle.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The member page's name of the photo strip; the same strip as the feed's GalleryAdapter.
 */
public class HomeTraceImageAdapter extends GalleryAdapter {

    public HomeTraceImageAdapter(Context context, ArrayList<String> photos) {
        super(context, photos);
    }
}
