package foundation.base.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar BaseActivity puts over its content, built in code: a back button (hidden until
 * registerBack), the title, and a right item that is a text (mTxtRelease), an image, or both.
 * The bar itself stays hidden until a screen uses one of these.
 */
public class NavBar extends RelativeLayout {

    /** The right text item; empty (and so taking no room) until a screen gives it a text. */
    public TextView mTxtRelease;
    final ImageView mBack;
    final TextView mTitle;
    final ImageView mRightImage;

    public NavBar(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        TypedValue primary = new TypedValue();
        if (context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, primary, true)) {
            setBackgroundColor(primary.data);
        }
        setVisibility(GONE);

        mBack = new ImageView(context);
        Drawable arrow = AppCompatResources.getDrawable(context, android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        if (arrow != null) {
            arrow = arrow.mutate();
            arrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }
        mBack.setImageDrawable(arrow);
        mBack.setPadding(pad, pad, pad, pad);
        mBack.setVisibility(GONE);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(mBack, backParams);

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitle, titleParams);

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        mRightImage = new ImageView(context);
        mRightImage.setPadding(pad, pad, pad, pad);
        mRightImage.setVisibility(GONE);
        right.addView(mRightImage);
        mTxtRelease = new TextView(context);
        mTxtRelease.setTextColor(Color.WHITE);
        mTxtRelease.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTxtRelease.setGravity(Gravity.CENTER_VERTICAL);
        mTxtRelease.setCompoundDrawablePadding(pad / 3);
        mTxtRelease.setPadding(pad, 0, pad, 0);
        right.addView(mTxtRelease, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(right, rightParams);
    }

    /**
     * Search mode: the bar keeps only its right item (the screens' "取消"), the title gives way to
     * the search box the screen's own layout holds.
     */
    public void setSearch() {
        mTitle.setVisibility(GONE);
        mBack.setVisibility(GONE);
        setVisibility(VISIBLE);
    }
}
