/*
 * A plain ListView whose work lies in the two listener bases. Each base unwraps the list's adapter
 * to a SectionedBaseAdapter, turns the raw row position into a section and an index within it, and
 * calls either the item callback or the section callback. When the adapter is not sectioned,
 * clicks are dropped and long presses are left unconsumed. The list must therefore be given a
 * SectionedBaseAdapter before these listeners report anything.
 */
package cn.galvalix.ziwei.helpquestion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A ListView over a SectionedBaseAdapter. Its click listeners are told the section and the item
 * within it instead of a flat position.
 */
public class PinnedHeaderListView extends ListView {

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The section adapter behind a list, through any header wrapper the list put around it. */
    static SectionedBaseAdapter sections(AdapterView<?> parent) {
        Object adapter = parent.getAdapter();
        // Adding header or footer views makes ListView wrap the adapter, so the wrapped adapter is
        // fetched first; anything that is not a SectionedBaseAdapter yields null.
        if (adapter instanceof android.widget.WrapperListAdapter) {
            adapter = ((android.widget.WrapperListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
    }

    /** A click on a row, told as its section and the item within it, or as the section's header. */
    public static abstract class OnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
            SectionedBaseAdapter adapter = sections(parent);
            if (adapter == null) {
                return;
            }
            // With sections of 2 and 1 items, section 0 covers rows 0 to 2, so raw row 3 maps to
            // section 1 with position -1, and onSectionClick runs.
            int section = adapter.getSectionForPosition(rawPosition);
            int position = adapter.getPositionInSectionForPosition(rawPosition);
            if (position == -1) {
                onSectionClick(parent, view, section, id);
            } else {
                onItemClick(parent, view, section, position, id);
            }
        }

        /**
         * The position counts from 0 among the section's items only, so the header row is not
         * counted.
         */
        public abstract void onItemClick(AdapterView<?> parent, View view, int section, int position, long id);

        public abstract void onSectionClick(AdapterView<?> parent, View view, int section, long id);
    }

    /** A long press on a row, told the same way; it is always taken. */
    public static abstract class OnItemLongClickListener implements AdapterView.OnItemLongClickListener {
        @Override
        public final boolean onItemLongClick(AdapterView<?> parent, View view, int rawPosition, long id) {
            SectionedBaseAdapter adapter = sections(parent);
            if (adapter == null) {
                // Returning false leaves the long press to the list's default handling.
                return false;
            }
            int section = adapter.getSectionForPosition(rawPosition);
            int position = adapter.getPositionInSectionForPosition(rawPosition);
            if (position == -1) {
                onSectionLongClick(parent, view, section, id);
            } else {
                onItemLongClick(parent, view, section, position, id);
            }
            // True consumes the press for header rows and item rows alike, so no further
            // long-press handling follows.
            return true;
        }

        public abstract void onItemLongClick(AdapterView<?> parent, View view, int section, int position, long id);

        public abstract void onSectionLongClick(AdapterView<?> parent, View view, int section, long id);
    }
}
