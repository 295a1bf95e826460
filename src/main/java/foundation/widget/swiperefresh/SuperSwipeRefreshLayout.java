package foundation.widget.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Refresh layout around one scrolling view that refreshes in two directions: pulling down while
 * the content is at its top refreshes {@link Direction#TOP}, pulling up while it is at its end
 * refreshes {@link Direction#BOTTOM}. A pull released far enough shows a spinner at that edge and
 * calls the listener; the spinner stays until {@link #setRefreshing}(false).
 */
public class SuperSwipeRefreshLayout extends FrameLayout {

    public enum Direction {
        TOP, BOTTOM, BOTH
    }

    public interface OnRefreshListener {
        void onRefresh(Direction direction);
    }

    private final ProgressBar header;
    private final ProgressBar footer;
    private final int touchSlop;
    private final int spinnerSize;
    private Direction direction = Direction.TOP;
    private OnRefreshListener listener;
    private boolean refreshing;
    /** TOP or BOTTOM while a pull or its refresh is under way, else null. */
    private Direction pulling;
    private float downX, downY;

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinnerSize = Math.round(40 * getResources().getDisplayMetrics().density);
        header = addSpinner(Gravity.TOP);
        footer = addSpinner(Gravity.BOTTOM);
    }

    private ProgressBar addSpinner(int gravity) {
        ProgressBar spinner = new ProgressBar(getContext());
        spinner.setVisibility(GONE);
        addView(spinner, new LayoutParams(spinnerSize, spinnerSize, gravity | Gravity.CENTER_HORIZONTAL));
        return spinner;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * true shows the top spinner; false ends a refresh and puts the content back.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        pulling = refreshing ? Direction.TOP : null;
        View target = getTarget();
        if (target != null) target.animate().translationY(refreshing ? spinnerSize : 0).setDuration(200);
        header.setVisibility(refreshing ? VISIBLE : GONE);
        footer.setVisibility(GONE);
    }

    /** The content: the one child that is not a spinner. */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || getTarget() == null) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            pulling = null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulling == null) {
            startPull(ev);
        }
        return pulling != null;
    }

    /** Starts a pull when the drag is mostly vertical and the content cannot scroll that way. */
    private void startPull(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(ev.getX() - downX)) return;
        View target = getTarget();
        if (dy > 0 && direction != Direction.BOTTOM && !target.canScrollVertically(-1)) {
            pulling = Direction.TOP;
        } else if (dy < 0 && direction != Direction.TOP && !target.canScrollVertically(1)) {
            pulling = Direction.BOTTOM;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || getTarget() == null) return false;
        View target = getTarget();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling == null) startPull(ev);
                if (pulling == null) return true;
                // The content follows the finger at half speed, up to twice the spinner size.
                float offset = (ev.getY() - downY) / 2;
                offset = pulling == Direction.TOP ? Math.max(0, Math.min(offset, 2 * spinnerSize))
                        : Math.min(0, Math.max(offset, -2 * spinnerSize));
                target.setTranslationY(offset);
                (pulling == Direction.TOP ? header : footer).setVisibility(VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling == null) return true;
                if (Math.abs(target.getTranslationY()) >= spinnerSize) {
                    refreshing = true;
                    target.animate().translationY(pulling == Direction.TOP ? spinnerSize : -spinnerSize)
                            .setDuration(200);
                    if (listener != null) listener.onRefresh(pulling);
                } else {
                    setRefreshing(false);
                }
                return true;
        }
        return true;
    }
}
