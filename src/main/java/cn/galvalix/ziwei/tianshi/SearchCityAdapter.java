/*
 * RecyclerView adapter that shows one row per CityModel, with the city's name in the row's text
 * view, and passes a tap on that text to an outside listener with the tapped row's position. The
 * list and the listener come in through setters; setCityNames only keeps the reference and calls
 * no notify method, so the caller refreshes the adapter after replacing the list.
 */
package cn.galvalix.ziwei.tianshi;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

import java.util.List;

public class SearchCityAdapter extends RecyclerView.Adapter {
    private Context mActivity;
    /**
     * May stay null; getItemCount then reports zero rows, so the adapter can be attached before a
     * list is set.
     */
    private List<CityModel> cityNames;
    /**
     * Stays null until setClickListener is called; taps before then are ignored.
     */
    private SearchCityAdapter.OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public SearchCityAdapter(Activity context) {
        mActivity = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_search_city, null);
        return new SearchCityAdapter.SearchCityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // The position is used both to read the model and, captured as final, as the value the
        // click reports.
        CityModel cityModel = cityNames.get(i);
        final SearchCityViewHolder testViewHolder = (SearchCityViewHolder) viewHolder;
        testViewHolder.item_tv_city.setText(cityModel.getCity());
        // Each bind sets a fresh listener on the recycled text view, replacing the one from its
        // previous row. That way a tap reports the position the view was last bound to.
        testViewHolder.item_tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cityNames != null ? cityNames.size() : 0;
    }

    private class SearchCityViewHolder extends RecyclerView.ViewHolder {
        TextView item_tv_city;

        public SearchCityViewHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder, so binding does no view search.
            item_tv_city = (TextView) itemView.findViewById(R.id.item_tv_city);
        }
    }

    public List<CityModel> getCityNames() {
        return cityNames;
    }

    public void setCityNames(List<CityModel> cityNames) {
        this.cityNames = cityNames;
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
