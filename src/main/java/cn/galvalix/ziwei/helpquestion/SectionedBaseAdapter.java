/*
 * Lays the sections out flat, where section s takes getCountForSection(s) + 1 rows with its header
 * first. Every flat lookup walks the sections from the start and subtracts each one's row count,
 * so a lookup costs time linear in the section count and calls the subclass counts again each
 * time. Those counts must stay the same between calls while the list is shown. Header rows and
 * item rows get separate view types so that the list recycles headers only into headers.
 */
package cn.galvalix.ziwei.helpquestion;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter over sections: each section is one header row followed by its items. Subclasses
 * give the sections and their rows; this class maps a flat list position to a section and an item
 * (-1 for the header row).
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        // Sections of 2, 0 and 3 items give 3 + 1 + 4 = 8 rows; an empty section still has its
        // header row.
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            count += getCountForSection(s) + 1;
        }
        return count;
    }

    /** The section that a flat position falls in. */
    public final int getSectionForPosition(int position) {
        // Returns -1 for a position past the last row.
        for (int s = 0; s < getSectionCount(); s++) {
            int rows = getCountForSection(s) + 1;
            if (position < rows) {
                return s;
            }
            position -= rows;
        }
        return -1;
    }

    /** The item index within its section of a flat position, -1 for a section's header row. */
    public int getPositionInSectionForPosition(int position) {
        for (int s = 0; s < getSectionCount(); s++) {
            int rows = getCountForSection(s) + 1;
            if (position < rows) {
                // Subtracting one skips the header, so a section's first row gives -1 and its next
                // row gives 0. A position past the end also returns -1, so isSectionHeader reports
                // true for it.
                return position - 1;
            }
            position -= rows;
        }
        return -1;
    }

    public final boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) == -1;
    }

    @Override
    public final Object getItem(int position) {
        // Header rows have no item and yield null.
        return isSectionHeader(position) ? null
                : getItem(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final long getItemId(int position) {
        // Header rows report -1 as their id.
        return isSectionHeader(position) ? -1
                : getItemId(getSectionForPosition(position), getPositionInSectionForPosition(position));
    }

    @Override
    public final int getViewTypeCount() {
        // getItemViewType returns only 0 or 1, which stays inside the 0 to count-1 range that
        // ListView requires.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The section is found once and shared by both branches; any convertView passed in was
        // made for the same view type.
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
    }
}
