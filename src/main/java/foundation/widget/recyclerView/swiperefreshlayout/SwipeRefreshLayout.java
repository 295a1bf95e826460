package foundation.widget.recyclerView.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh layout: the support library's, with its own name for the refresh callback.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public interface OnRefreshListener extends android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
