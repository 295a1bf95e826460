/*
 * Horizontal tab bar. Each addTextTab call appends an equally weighted, single-line text tab, and
 * a colored bar along the bottom edge marks the selected tab. Selecting a tab, by click or through
 * setCurrentSelect, recolors every tab's text and sets a target rectangle under the chosen tab.
 * onDraw then slides the drawn rectangle toward that target by a fixed step per frame and requests
 * another frame until they line up. The listener hears only about clicks, not about calls to
 * setCurrentSelect.
 */
package com.torrato.migao.ui.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;

import java.util.ArrayList;

public class TopToolView extends LinearLayout {
    Context context;
    String[] txts;
    ArrayList<TextView> textViews;
    Paint paint;
    int sum;
    OnselectItemListener myItemListener;
    TextView currentTextView;

    Rect currentRect, downRect;
    /**
     * Pixels the bar moves per frame; a gap smaller than this is closed in one step.
     */
    int movespeed = 60;
    /**
     * Bar thickness in pixels, drawn flush with the view's bottom edge and inset by lanwidth
     * pixels from each side of the tab.
     */
    int bottomheight = 5;

    int onselectcolor = 0xffffAA01;
    int lancolor = 0xffffAA01;
    int textsize = 15;
    int heght = 4;
    int width = 20;
    int currentindex = 0;
    int lanwidth = 20;
    int unselectcolor = 0xff888888;

    public TopToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        String temp = " , ";
        if (temp == null)
            temp = "列1,列2";
        txts = temp.split(",");
        setWillNotDraw(false);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        onselectcolor = getResources().getColor(R.color.orange);
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.orange));
        // The vertical tab padding is converted from dp here, while the horizontal padding in
        // width stays in raw pixels.
        heght = dp2px(context, heght);
    }

    public void setTextPadding(int padding) {
        width = padding;
    }

    public interface OnselectItemListener {
        void selectItem(int index);
    }

    public void setItemSelectListener(OnselectItemListener myItemListener) {
        this.myItemListener = myItemListener;
    }

    public void setSelectColor(int cid) {
        onselectcolor = getResources().getColor(cid);
        paint.setColor(getResources().getColor(cid));
    }

    public void addTextTab(String m) {
        addTextTab(m, -1);
    }

    public void addTextTab(String m, int rightreid) {
        if (textViews == null) {
            textViews = new ArrayList<TextView>();
        }
        // Zero width with weight 1 makes all tabs share the bar's width equally.
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp.weight = 1;

        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTextView = (TextView) view;
                // Finds the clicked tab's index by identity among the tabs added so far.
                for (int i = 0; i < sum; i++) {
                    if (currentTextView == textViews.get(i)) {
                        currentindex = i;
                    }
                }
                setCurrentSelect(currentindex);
                if (myItemListener != null) {
                    myItemListener.selectItem(currentindex);
                }
            }
        };

        TextView textView = new TextView(context);
        textView.setText(m);
        textView.setTextSize(textsize);
        // New tabs start gray rather than in unselectcolor; each tab gets its selected or
        // unselected color only once a tab is selected.
        textView.setTextColor(0xff888888);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        if (rightreid != -1) {
            Drawable right = getResources().getDrawable(rightreid);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            textView.setCompoundDrawables(null, null, right, null);
        }
        textView.setSingleLine();
        // Padding uses the current width, so setTextPadding must be called before adding the tabs
        // it should affect.
        textView.setPadding(width, heght, width, heght);
        textView.setOnClickListener(click);
        addView(textView, lp);
        textViews.add(textView);
        sum = textViews.size();
    }

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 4 dp at density 1.5 gives 6.5, truncated to 6.
        int offset = (int) (dpValue * density + 0.5f);
        return offset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTextView == null) {
            return;
        }
        // On the first draw after a selection the bar starts at its target, so the first selection
        // does not animate.
        if (currentRect == null) {
            currentRect = new Rect(currentTextView.getLeft() + lanwidth, getHeight() - bottomheight,
                    currentTextView.getRight() - lanwidth, getHeight());
            downRect = currentRect;
        }
        canvas.drawRect(currentRect, paint);
        if (!isMoveComeple()) {
            postInvalidate();
        }
    }

    public void setCurrentSelect(int item) {
        currentTextView = textViews.get(item);
        if (currentTextView == null)
            return;
        downRect = new Rect(currentTextView.getLeft() + lanwidth, getHeight() - bottomheight,
                currentTextView.getRight() - lanwidth, getHeight());
        currentindex = item;
        setOnselectColor();
        postInvalidate();
    }

    public int getCurrentindex() {
        return currentindex;
    }

    /**
     * Moves currentRect toward downRect by movespeed and reports whether it already matched. Going
     * from left 200 to 40 with a step of 60, it moves to 140, then 80, then snaps to 40, and the
     * next call returns true.
     */
    boolean isMoveComeple() {
        boolean comple = false;
        if (currentRect.left == downRect.left) {
            comple = true;
            // Once aligned, currentRect becomes the same object as downRect; setCurrentSelect
            // builds a fresh downRect for the next target.
            currentRect = downRect;
            return comple;
        } else {
            if (Math.abs(currentRect.left - downRect.left) < movespeed) {
                currentRect.left = downRect.left;
                currentRect.right = downRect.right;
            } else {
                if (currentRect.left > downRect.left) {
                    currentRect.left -= movespeed;
                    currentRect.right -= movespeed;
                } else {
                    currentRect.left += movespeed;
                    currentRect.right += movespeed;
                }
            }
            return comple;
        }
    }

    public void setUnselectcolor(int c) {
        unselectcolor = c;
    }

    /**
     * Gives the selected tab onselectcolor and every other tab unselectcolor, so changes from
     * setSelectColor or setUnselectcolor show at the next selection.
     */
    void setOnselectColor() {

        for (int i = 0; i < sum; i++) {
            if (currentindex == i) {
                textViews.get(i).setTextColor(onselectcolor);
            } else {
                textViews.get(i).setTextColor(unselectcolor);
            }
        }
    }
}
