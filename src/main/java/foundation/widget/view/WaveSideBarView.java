/*
 * Draws 27 entries, "TOP" and then A to Z, in equal rows over the view's full height, and maps
 * each touch's y to one of those rows. choose holds the highlighted index and is set by
 * onTouchEvent. onDraw gives that row a different colour and bold text. The listener is called
 * only when the touched row changes, not on every move.
 */
package foundation.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical index bar of "TOP" and the letters A to Z. Touching or dragging along it reports the
 * letter under the finger each time that letter changes; the touched letter is highlighted.
 */
public class WaveSideBarView extends View {
    private static final String[] LETTERS = {"TOP", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListener listener;
    /**
     * -1 matches no row, so nothing is highlighted until a touch.
     */
    private int choose = -1;

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A float row height keeps rounding from adding up over the rows. For example, 540 px / 27
        // gives 20 px per row.
        float rowHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? 0xFFFF7043 : 0xFF666666);
            paint.setFakeBoldText(i == choose);
            // ascent is negative and descent positive, so subtracting their half-sum centres the
            // glyphs on the row's middle (rowHeight * i + rowHeight / 2).
            float baseline = rowHeight * i + rowHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // For example, y = 105 in a 540 px view gives 105 / 540 * 27 = 5.25, which
                // truncates to 5, "E".
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                // A drag that goes above or below the view gives an index below 0 or above 26, so
                // it is clamped to the first or last row.
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (index != choose) {
                    choose = index;
                    if (listener != null) listener.onLetterChange(LETTERS[index], index);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger clears the highlight without calling the listener.
                choose = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
