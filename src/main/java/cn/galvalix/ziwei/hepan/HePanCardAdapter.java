/*
 * Adapter that shows a list of HePanPersonData as cards, using either a pairing card bound to each
 * person or a static introduction layout. The layout is chosen from the card type of the first
 * entry.
 */
package cn.galvalix.ziwei.hepan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.ui.HePanCardView;

import java.util.ArrayList;

public class HePanCardAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<HePanPersonData> mPersonData;
    private Context mContext;

    public HePanCardAdapter(Context context, ArrayList<HePanPersonData> mPersonData) {
        this.inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mPersonData = mPersonData;
    }


    @Override
    public int getCount() {
        return mPersonData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the type of element 0: an empty list gives 0, and a first entry of
        // CardType_Intrude gives 1 for all rows.
        if (mPersonData.size() == 0)
            return 0;
        if (mPersonData.get(0)._CardType == CardData.CardType.CardType_Intrude)
            return 1;
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        // Recycled views are reused without reinflating. Only type-0 rows are bound to their data,
        // because the introduction layout takes no data.
        if (convertView == null) {
            if (type == 0) {
                convertView = this.inflater.inflate(R.layout.layout_hepan_card_item, parent, false);
            } else {
                convertView = this.inflater.inflate(R.layout.yinyuan_card_introduce, parent, false);
            }
        }
        if (type == 0) {
            ((HePanCardView) convertView).setHePanData(mPersonData.get(position));
        }
        return convertView;
    }


}
