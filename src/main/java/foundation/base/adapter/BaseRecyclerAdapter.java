package foundation.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list it shares with its caller, with the list edits the screens
 * use and a selected flag per position. Subclasses create and bind the holders.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    private final SparseBooleanArray mSelected = new SparseBooleanArray();

    /** A null list is taken as empty. */
    public BaseRecyclerAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas != null ? datas : new ArrayList<T>();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getData() {
        return mDatas;
    }

    /** Appends an item and redraws the list. */
    public void addItem(T item) {
        mDatas.add(item);
        notifyDataSetChanged();
    }

    /** Removes the item at the position and redraws the list, so rows rebind to their new positions. */
    public void removeItem(int position) {
        mDatas.remove(position);
        shiftSelectionAfterRemoval(position);
        notifyDataSetChanged();
    }

    public void removeAllItems() {
        mDatas.clear();
        mSelected.clear();
        notifyDataSetChanged();
    }

    /** Drops the flag of the removed position and moves the later flags up by one. */
    private void shiftSelectionAfterRemoval(int position) {
        SparseBooleanArray shifted = new SparseBooleanArray();
        for (int i = 0; i < mSelected.size(); i++) {
            int key = mSelected.keyAt(i);
            if (key < position) {
                shifted.put(key, mSelected.valueAt(i));
            } else if (key > position) {
                shifted.put(key - 1, mSelected.valueAt(i));
            }
        }
        mSelected.clear();
        for (int i = 0; i < shifted.size(); i++) {
            mSelected.put(shifted.keyAt(i), shifted.valueAt(i));
        }
    }

    /** Shows these items instead of the current ones. */
    public void updateItems(List<T> items) {
        mDatas = items;
        notifyDataSetChanged();
    }

    public boolean isSelected(int position) {
        return mSelected.get(position);
    }

    /** Flips the selected flag of the position and rebinds that item. */
    public void switchSelectedState(int position) {
        mSelected.put(position, !mSelected.get(position));
        notifyItemChanged(position);
    }
}
