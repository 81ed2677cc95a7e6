/*
 * Backs a report list: each ReportItemContent supplies its view type and layout id, and getView
 * inflates that layout only when no recycled view is passed, then hands the entry to the view,
 * which must be a ReportContentView.
 */
package cn.galvalix.ziwei.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.galvalix.ziwei.report.data.ReportItemContent;
import cn.galvalix.ziwei.report.ui.ReportContentView;

import java.util.ArrayList;

public class ContentAdapter extends BaseAdapter {
	private ArrayList<ReportItemContent> allContents = null;

	public ContentAdapter(ArrayList<ReportItemContent> allContents, Context context)
	{
		this.allContents = allContents;
		this.mContent = context;
		mInflater = LayoutInflater.from(mContent);
	}

	private Context mContent;
	private LayoutInflater mInflater;

	@Override
	public int getItemViewType(int position) {
		// Stays below getViewTypeCount(): ReportItemContent maps unknown types to type 1.
		return allContents.get(position).getViewType();
	}

	@Override
	public int getViewTypeCount() {
		// The adapter declares every type from ReportItemContent, including the recommend type, so
		// getItemViewType always returns a value below this count.
		return ReportItemContent.ViewCount;
	}

	@Override
	public int getCount() {
		return allContents.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ReportItemContent data = allContents.get(position);
		if (convertView == null) {
			// ListView only passes back a convertView of the same item view type, and each type
			// maps to a single layout, so a reused view already fits this entry.
			convertView = mInflater.inflate(data.getViewLayoutId(), null);
		}
		((ReportContentView) convertView).setReportContent(data);
		return convertView;
	}

}
