/*
 * Lays out TextView labels built by setLabels in rows from left to right, starting a new row when
 * the next label would pass the usable width, with the same gap between labels and between rows.
 * onMeasure and onLayout walk the children with the same wrapping test, so the rows placed in
 * layout match the size reported by measure. Layout uses the children's sizes from the last
 * measure pass. A click on a label is passed to the listener with the label and its index in the
 * list.
 */
package foundation.widget.tag;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Labels laid out in rows, left to right, wrapping to a new row where a label would not fit.
 */
public class TagLayout extends ViewGroup {

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, int position);
    }

    /**
     * 8 dp in pixels. It is the gap between labels and between rows, and the base for each label's
     * padding and corner radius.
     */
    private final int spacing;
    private OnLabelClickListener onLabelClickListener;

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = Math.round(8 * getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces the labels with one per text.
     */
    public void setLabels(List<String> labels) {
        // labels must not be null. An empty list leaves no children, and measure then reports only
        // the padding.
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            // The index is copied into a final local so that each click handler reports its own
            // position.
            final int position = i;
            final TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setTextColor(0xFF333333);
            label.setPadding(spacing * 3 / 2, spacing / 2, spacing * 3 / 2, spacing / 2);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xFFF0F0F0);
            background.setCornerRadius(spacing * 2);
            label.setBackgroundDrawable(background);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set before or after
                    // setLabels.
                    if (onLabelClickListener != null) onLabelClickListener.onLabelClick(label, position);
                }
            });
            addView(label);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Usable row width is the spec size less the horizontal padding. If the spec size is 0,
        // every label after the first starts a new row.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test lets a label wider than a whole row sit alone at a row's start
            // instead of wrapping forever. Example: maxWidth 300 and spacing 8. A 120 px label
            // leaves x = 128. The next label is 200 px, and 128 + 200 = 328 > 300, so it wraps and
            // y grows by the first row's height plus 8.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            // x carries a trailing gap after each label; subtracting it gives the row's real right
            // edge.
            width = Math.max(width, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Height is the last row's top plus that row's height, plus padding. resolveSize fits both
        // values to the parent's spec.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // This is the same wrap test as in onMeasure, so the rows here match the measured
            // height.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x, top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
