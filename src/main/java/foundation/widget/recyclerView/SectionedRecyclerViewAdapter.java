/*
 * Flattens a subclass's sections into one adapter list using two parallel arrays indexed by
 * adapter position. One holds the section; the other holds the place within the section, with
 * negative markers for header and footer. getItemCount rebuilds both from the subclass's counts.
 * getItemViewType, onCreateViewHolder and onBindViewHolder read them to route each position to the
 * matching abstract create or bind method. The tables reflect the data only as of the last
 * getItemCount call.
 */
package foundation.widget.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Adapter of a list in sections: each section is a header, its items, then a footer where
 * hasFooterInSection says so. Subclasses give the counts and make and bind each kind of holder.
 *
 * @param <H>  header holder
 * @param <VH> item holder
 * @param <F>  footer holder
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These negative view types never clash with in-section indices, which are 0 or more, so
     * positionInSection can hold either kind of value.
     */
    private static final int TYPE_SECTION_HEADER = -1;
    private static final int TYPE_SECTION_FOOTER = -2;
    private static final int TYPE_ITEM = -3;

    /** Per adapter position: its section, its index in that section (-1 header, -2 footer). */
    private int[] sectionForPosition = new int[0];
    private int[] positionInSection = new int[0];

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    /** Works the position tables out afresh from the subclass's current counts. */
    @Override
    public int getItemCount() {
        int count = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            // Example: two sections with 2 and 1 items, and a footer only in section 0, give
            // (1+2+1)+(1+1+0) = 6.
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        sectionForPosition = new int[count];
        positionInSection = new int[count];
        int index = 0;
        // For that example the (section, place) tables become (0,-1), (0,0), (0,1), (0,-2),
        // (1,-1), (1,0).
        for (int s = 0; s < sections; s++) {
            index = setPosition(index, s, TYPE_SECTION_HEADER);
            for (int i = 0; i < getItemCountForSection(s); i++) index = setPosition(index, s, i);
            if (hasFooterInSection(s)) index = setPosition(index, s, TYPE_SECTION_FOOTER);
        }
        return count;
    }

    /**
     * Writes one entry into both tables and returns the next free index.
     */
    private int setPosition(int index, int section, int position) {
        sectionForPosition[index] = section;
        positionInSection[index] = position;
        return index + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int inSection = positionInSection[position];
        // All items share the single type TYPE_ITEM.
        return inSection == TYPE_SECTION_HEADER || inSection == TYPE_SECTION_FOOTER ? inSection : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) return onCreateSectionHeaderViewHolder(parent, viewType);
        if (viewType == TYPE_SECTION_FOOTER) return onCreateSectionFooterViewHolder(parent, viewType);
        // Items arrive here with viewType TYPE_ITEM.
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int section = sectionForPosition[position];
        int inSection = positionInSection[position];
        // Items are bound with their index inside the section, not with the adapter position.
        if (inSection == TYPE_SECTION_HEADER) onBindSectionHeaderViewHolder((H) holder, section);
        else if (inSection == TYPE_SECTION_FOOTER) onBindSectionFooterViewHolder((F) holder, section);
        else onBindItemViewHolder((VH) holder, section, inSection);
    }
}
