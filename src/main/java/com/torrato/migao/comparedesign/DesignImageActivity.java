/*
 * Shows one design image full screen at half opacity and lets a tap toggle it between that and
 * fully opaque. onCreate reads the image URL from the launching Intent under IMAGE_URL, sets the
 * starting alpha, then hands loading to Glide. switchAlpha and the mAlphaTranslucent flag must
 * change together, so the flag always matches the alpha on screen.
 */
package com.torrato.migao.comparedesign;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.torrato.migao.R;

import foundation.base.activity.BaseActivity;

public class DesignImageActivity extends BaseActivity {

    /**
     * Alpha on the 0–255 scale: 0x80 is 128, about half opaque.
     */
    private static final int TRANSLUCENT = 0x80;
    public static final String IMAGE_URL = "imageUrl";

    @BindView(R.id.design_image)
    ImageView design_image;

    private boolean mAlphaTranslucent;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_design_image);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        String imageUrl = getIntent().getStringExtra(IMAGE_URL);
        // The alpha is set before Glide loads, so the image never appears fully opaque first.
        design_image.setAlpha(TRANSLUCENT);
        mAlphaTranslucent = true;
        Glide.with(mContext).load(imageUrl).into(design_image);
    }

    /**
     * Flips between 255 and TRANSLUCENT according to mAlphaTranslucent; it takes a View so it fits
     * a click-handler signature.
     */
    public void switchAlpha(View v){
        if (mAlphaTranslucent){
            design_image.setAlpha(255);
            mAlphaTranslucent = false;
        }else {
            design_image.setAlpha(TRANSLUCENT);
            mAlphaTranslucent = true;
        }
    }
}
