/*
 * Shows a paged list of products for the current user, fetched ten at a time by POST and appended
 * to one list that the inner adapter renders. loadGift sends the next page request, and the
 * BaseFragment handler delivers the reply to setMessage, which passes it to setProduct. Two flags
 * keep only one request in flight and stop paging once a page comes back empty. Scrolling to the
 * end triggers loadGift, while taps on a row or on the add button go to the
 * GiftListFragmentListener, which must be set before either is touched.
 */
package cn.galvalix.ziwei.kaiyun;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

public class GiftListFragment extends BaseFragment {
	/**
	 * Tags the page reply so setMessage can route it; the page size is sent with every request.
	 */
	private static final int HANDLER_CODE_Gift = 1;
	private static final int pageSize = 10;

	/**
	 * Grows page by page and is never cleared here, so both the adapter rows and the item click
	 * index read from it.
	 */
	private ArrayList<Product> products = new ArrayList<Product>();

	private PullToRefreshListView mRefreshListView;
	private ListView lvProduct;
	private GiftAdapter mGiftAdapter;

	/**
	 * Page number of the last request sent; it starts at 0, so the first loadGift asks for page 1.
	 */
	private int mPageIndex = 0;
	/**
	 * isLoadGift is true while a page request is outstanding; hasGift turns false after an empty
	 * page and from then on blocks every further load.
	 */
	private boolean isLoadGift = false;
	private boolean hasGift = true;

	public GiftListFragmentListener listener;

	@Override
	protected void initView() {
		initView(mAllView);
	}

	private void initView(View view) {
		mRefreshListView = (PullToRefreshListView) view.findViewById(R.id.gift_list);
		lvProduct = mRefreshListView.getRefreshableView();
		mGiftAdapter = new GiftAdapter();
		lvProduct.setAdapter(mGiftAdapter);
		lvProduct.setOnItemClickListener(onItemClickListener);
		// Pull gestures are off, so new pages come only from the scroll listener below.
		mRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

		// Load the next page when the list is scrolled to (or flung near) its end
		mRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					if (view.getLastVisiblePosition() == view.getCount() - 1) {
						loadGift();
					}
				} else if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
					// While the finger is still dragging, loading starts one row earlier: with
					// getCount() of 11 it fires when position 9 is the last one visible.
					if (view.getLastVisiblePosition() == view.getCount() - 2) {
						loadGift();
					}
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});

		view.findViewById(R.id.add).setOnClickListener(onClickListener);
	}

	public void loadGift() {
		// Repeated scroll events while a request is out, or after the last page, return here
		// without touching the page index.
		if (isLoadGift)
			return;
		if (!hasGift)
			return;
		isLoadGift = true;
		// The index advances before the reply arrives and is not rolled back here, so each call
		// asks for the following page.
		mPageIndex++;

		List<BasicNameValuePair> pairs = new LinkedList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
		pairs.add(new BasicNameValuePair("pageSize", pageSize + ""));
		pairs.add(new BasicNameValuePair("pageIndex", mPageIndex + ""));
		HttpHandler.httpPost("https://shop.example//shop/product/list.action", pairs, handler, HANDLER_CODE_Gift);
	}

	private void setProduct(String json) {
		// Cleared on any reply, OK or not, so the next scroll can send another request.
		isLoadGift = false;
		HttpResultArray array = new HttpResultArray(json);
		if (array.isOK) {
			int count = array.JsonBody.length();
			for (int i = 0; i < count; i++) {
				try {
					products.add(new Product(array.JsonBody.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Only an empty page ends paging, so a short last page costs one more request that
			// comes back empty; the test uses the raw array length, including rows that failed to
			// parse.
			hasGift = count == 0 ? false : true;

			mGiftAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void setMessage(Message msg) {
		// Every reply closes the shared progress dialog first, even though loadGift never opens
		// one.
		MainApplication.getInstance().dissmissProgressDialog();

		switch (msg.what) {
		case HANDLER_CODE_Gift:
			mRefreshListView.onRefreshComplete();
			setProduct(msg.obj.toString());
			break;
		default:
			break;
		}

	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.add:
				listener.showUserInfo();
				break;

			default:
				break;
			}

		}

	};

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position is offset by the list header
			listener.showProductDetail(products.get(position - 1));

		}
	};

	private class GiftAdapter extends BaseAdapter {

		public int getCount() {
			return products.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A new row is inflated and its four views are cached in a ViewHolder tag, so
				// recycled rows skip the lookups.
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.gift_item, null);
				ViewHolder holder = new ViewHolder();
				holder.ivImage = (ImageView) convertView.findViewById(R.id.product_image);
				holder.tvIntroduce = (TextView) convertView.findViewById(R.id.product_intrdouce);
				holder.tvSaleCount = (TextView) convertView.findViewById(R.id.product_sale_count);
				holder.tvSaleTime = (TextView) convertView.findViewById(R.id.product_time);
				convertView.setTag(holder);
			}
			ViewHolder holder = (ViewHolder) convertView.getTag();
			Product product = products.get(position);
			// Clears the picture left in a recycled row so it does not show another product's
			// image while the new one loads.
			holder.ivImage.setImageDrawable(null);
			ImageLoader.getInstance().displayImage(product.getBigImage(), holder.ivImage, MainApplication.getInstance().optionGiftPic);
			holder.tvIntroduce.setText(product.getProductIntroduce());
			holder.tvSaleCount.setText(product.getSaleCount(getActivity()));

			SpannableStringBuilder ssb = product.getSaleTimeLimit(getActivity());
			// Visibility is set in both branches because a recycled row may carry the state of a
			// product with another sale type; only sale types B and T yield text.
			if (ssb != null) {
				holder.tvSaleTime.setVisibility(View.VISIBLE);
				holder.tvSaleTime.setText(ssb);
				holder.tvSaleTime.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.gift_time, 0, 0, 0);
			} else {
				holder.tvSaleTime.setVisibility(View.GONE);
			}

			return convertView;
		}

		private class ViewHolder {
			ImageView ivImage;
			TextView tvIntroduce;
			TextView tvSaleCount;
			TextView tvSaleTime;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.main_gift_list;
	}

	public static interface GiftListFragmentListener {
		public void showProductDetail(Product product);

		public void showUserInfo();
	}

}
