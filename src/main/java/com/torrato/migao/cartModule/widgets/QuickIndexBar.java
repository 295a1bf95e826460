/*
 * Draws 27 labels in equal vertical cells and turns each touch y into a cell index. lastIndex
 * keeps the last cell reported, so a slide reports each new letter once.
 */
package com.torrato.migao.cartModule.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter index ("TOP", then A to Z). Touching or sliding over a letter reports it once to
 * the listener each time the touched letter changes.
 */
public class QuickIndexBar extends View {

    /**
     * Their count sets the cell height and the range a touch index must fall in.
     */
    private static final String[] LETTERS = {"TOP", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnTouchIndexListener {
        void onTouchIndex(String word);
    }

    private OnTouchIndexListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lastIndex = -1;

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchIndexListener(OnTouchIndexListener listener) {
        this.listener = listener;
    }

    private float cellHeight() {
        return (float) getHeight() / LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits at the cell's middle plus half the text size; with 20px cells and
            // 30px text, "TOP" is drawn at y 25.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With a height of 540 each cell is 20px, so y 45 gives index 2, "B". A zero
                // height, as before layout, yields -1, which the range test drops.
                int index = cellHeight() > 0 ? (int) (event.getY() / cellHeight()) : -1;
                if (index >= 0 && index < LETTERS.length && index != lastIndex) {
                    lastIndex = index;
                    if (listener != null) {
                        listener.onTouchIndex(LETTERS[index]);
                    }
                }
                return true;
            // Up, cancel and any other action reset lastIndex, so the next touch reports its
            // letter even if it matches the last one.
            default:
                lastIndex = -1;
                return true;
        }
    }
}
