package foundation.widget.recyclerView.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * {@link SwipeRefreshLayout} that can leave sideways drags to its content, such as a pager
 * inside it (see {@link #setIsProceeConflict}).
 */
public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private boolean proceeConflict;
    private float downX, downY;
    private boolean horizontalDrag;

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * With true, a drag that moves more sideways than down is never taken for a pull to refresh.
     */
    public void setIsProceeConflict(boolean proceeConflict) {
        this.proceeConflict = proceeConflict;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (proceeConflict) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    horizontalDrag = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(ev.getX() - downX);
                    if (horizontalDrag || dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                        horizontalDrag = true;
                        return false;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
