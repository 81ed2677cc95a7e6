package cn.galvalix.ziwei.helpquestion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView over a SectionedBaseAdapter whose click listeners are told the section and the item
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

    private SectionedBaseAdapter sections() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SectionedBaseAdapter adapter = sections();
                if (adapter == null) {
                    return;
                }
                int section = adapter.getSectionForPosition(position);
                int item = adapter.getPositionInSectionForPosition(position);
                if (item == -1) {
                    listener.onSectionClick(parent, view, section, id);
                } else {
                    listener.onItemClick(parent, view, section, item, id);
                }
            }
        });
    }

    public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
        super.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                SectionedBaseAdapter adapter = sections();
                if (adapter == null) {
                    return false;
                }
                int section = adapter.getSectionForPosition(position);
                int item = adapter.getPositionInSectionForPosition(position);
                if (item == -1) {
                    listener.onSectionLongClick(parent, view, section, id);
                } else {
                    listener.onItemLongClick(parent, view, section, item, id);
                }
                return true;
            }
        });
    }

    public static abstract class OnItemClickListener {
        public abstract void onItemClick(AdapterView<?> parent, View view, int section, int position, long id);

        public abstract void onSectionClick(AdapterView<?> parent, View view, int section, long id);
    }

    public static abstract class OnItemLongClickListener {
        public abstract void onItemLongClick(AdapterView<?> parent, View view, int section, int position, long id);

        public abstract void onSectionLongClick(AdapterView<?> parent, View view, int section, long id);
    }
}
