package foundation.widget.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerViewUtils {

    /**
     * Puts headerView above the list's items, whatever adapter the list gets later: the list is
     * moved into a vertical frame that takes its place in the parent, under the header (which is
     * taken out of its own parent first). The header scrolls with the list where the list sits in
     * a scrolling parent.
     */
    public static void setHeaderView(RecyclerView recyclerView, View headerView) {
        // The header keeps its size and margins from its old parent.
        if (headerView.getParent() != null) ((ViewGroup) headerView.getParent()).removeView(headerView);
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        int index = parent.indexOfChild(recyclerView);
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        parent.removeViewAt(index);
        LinearLayout frame = new LinearLayout(recyclerView.getContext());
        frame.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams hp = headerView.getLayoutParams();
        LinearLayout.LayoutParams headerLp = hp == null
                ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                : hp instanceof ViewGroup.MarginLayoutParams
                        ? new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) hp)
                        : new LinearLayout.LayoutParams(hp);
        frame.addView(headerView, headerLp);
        frame.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        parent.addView(frame, index, lp);
    }
}
