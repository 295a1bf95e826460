/*
 * Shows a list of image URLs one per page in a ViewPager, starting at the passed position, with a
 * "position/count" label that follows each page change. Each page is a plain ImageView that Glide
 * fills and that finishes the activity when tapped.
 */
package com.torrato.migao.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.migao.R;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtil;

import java.util.ArrayList;

/**
 * Full-screen pager over image URLs, opened on the given image, with a "position/count" label. A
 * tap on an image closes it.
 */
public class ImagePagerActivity extends BaseActivity {
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_URLS = "urls";

    /**
     * type tells the callers' lists apart (0 posts and comments, 1 goods); every list shows the
     * same way.
     */
    public static void startActivity(Context ctx, int position, ArrayList<String> urls, int type) {
        Intent intent = new Intent(ctx, ImagePagerActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        ctx.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        View view = inflateContentView(R.layout.activity_image_pager);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        final TextView indicator = (TextView) view.findViewById(R.id.indicator);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The URL list from the intent sets the page count, so an empty list gives no
                // pages.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView, so identity decides which view
                // belongs to which page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is made for each page and removed in destroyItem, so only the pages
                // the pager keeps alive hold images.
                ImageView imageView = new ImageView(mContext);
                GlideUtil.getInstance().loadImage(mContext, imageView, urls.get(position), false);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the third of five images reads "3/5".
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        viewPager.setCurrentItem(position);
        // The label is also set here because opening on page 0 does not fire onPageSelected, since
        // 0 is already the current item.
        indicator.setText((position + 1) + "/" + urls.size());
        return view;
    }
}
