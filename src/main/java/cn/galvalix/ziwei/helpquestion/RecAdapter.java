/*
 * Feeds the FAQ categories to a sectioned list: each arList is a section whose header shows its
 * category and whose rows show its questions' titles. setList must be called before the list can
 * draw anything, and until then the section count is zero.
 */
package cn.galvalix.ziwei.helpquestion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

import java.util.List;

public class RecAdapter extends SectionedBaseAdapter
{
	private List<JsonBean.arList> mList;//链表用于初始化数据，刷新数据需要重新初始化
	private Context context;
	
	public RecAdapter(Context context)
	{
		this.context=context;
		
	} 
	public void setList(List<JsonBean.arList> mList)
	{
		this.mList=mList;
	}

	@Override
	public Object getItem(int section, int position)
	{
		// The activity's click listener looks rows up by section and position in JsonBean
		// directly, not through this method or getItemId.
		return null;
	}

	@Override
	public long getItemId(int section, int position)
	{
		return 0;
	}

	@Override
	public int getSectionCount()
	{
		return mList == null ? 0 : mList.size();//获取大条目数目
	}

	@Override
	public int getCountForSection(int section)
	{
		// Relies on setList having run, which holds whenever getSectionCount has reported this
		// section.
		return mList.get(section).faqs.size();//获得section下的小条目数目
	}

	@Override
	public View getItemView(int section, int position, View convertView, ViewGroup parent)
	{
		ChildViewHolder holder = null;

		// Only a new row inflates its layout and caches the TextView in a holder; a recycled row
		// reuses the holder from its tag, which skips findViewById.
		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.helpquestionchilditem, null);
			holder = new ChildViewHolder();
			holder.texts = (TextView) convertView.findViewById(R.id.tv_item);

			convertView.setTag(holder);
		} else
		{
			holder = (ChildViewHolder) convertView.getTag();
		}
		// The appended newline leaves an empty line below each title.
		holder.texts.setText(mList.get(section).faqs.get(position).title+"\n");
		return convertView;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent)
	{
		HeaderViewHolder holder = null;

		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.helpquestionheaditem,null);
			holder = new HeaderViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.item_head_tv);

			convertView.setTag(holder);
		} else
		{
			holder = (HeaderViewHolder) convertView.getTag();
		}

		holder.title.setText(mList.get(section).category);
		return convertView;
	}
	
	public class HeaderViewHolder
	{
		public TextView title; 
	}
	public class ChildViewHolder
	{
		public TextView texts;
	}
	
}
