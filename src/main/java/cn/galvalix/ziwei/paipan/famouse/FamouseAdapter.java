/*
 * Binds a list of FamouseJson records to RecyclerView rows, showing each record's avatar (loaded
 * round through AppData) and name and sending row taps to a registered listener. The owner
 * supplies the list with setFamouseBens and a listener with setClickLitener; the adapter keeps the
 * list it is given and does not call notifyDataSetChanged itself, so the owner must do so after
 * swapping data.
 */
package cn.galvalix.ziwei.paipan.famouse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;

import java.util.List;

public class FamouseAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so a later change to the caller's list shows up at the next bind; may be
     * null until the first setFamouseBens call.
     */
    private List<FamouseJson> famouseBens;
    private Context context;
    private onClickLitener clickLitener;

    public List<FamouseJson> getFamouseBens() {
        return famouseBens;
    }

    public void setFamouseBens(List<FamouseJson> famouseBens) {
        this.famouseBens = famouseBens;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor and no parent, so the row is not
        // attached here; RecyclerView attaches it later.
        View view = LayoutInflater.from(context).inflate(R.layout.list_famouse_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public FamouseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Reads the item by the bound position, so the list must not shrink between a notify and
        // the bind that follows it.
        FamouseJson famousePersonBean = famouseBens.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        AppData.displayDownloadImageRound(famousePersonBean.getAvatar(),viewHolder.iv_famouse);
        viewHolder.tv_famouse.setText(famousePersonBean.getPersonName());

        // A new listener is set on every bind, replacing the one left from the row's previous
        // item.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position fixed at bind time; clickLitener must be set before any row
                // is tapped, since it is called with no null check.
                clickLitener.famousOnClick(v,position);
            }
        });
    }

    public onClickLitener getClickLitener() {
        return clickLitener;
    }

    public void setClickLitener(onClickLitener clickLitener) {
        this.clickLitener = clickLitener;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows, so the adapter can be attached before
        // any data arrives.
        if (famouseBens!=null && famouseBens.size()>0) {
            return famouseBens.size();
        }
        return 0;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_famouse, iv_arrow;
        TextView tv_famouse;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_famouse = itemView.findViewById(R.id.iv_famouse);
            tv_famouse = itemView.findViewById(R.id.tv_famouse);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
        }
    }

    /**
     * The position sent to famousOnClick is an index into the list last given to setFamouseBens.
     */
    public interface  onClickLitener {
         void famousOnClick(View v, int pos);
    }
}
