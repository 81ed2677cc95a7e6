/*
 * Builds single-choice list dialogs. Each factory shows an AlertDialog, swaps in the select_dialog
 * layout, fills the title and list through one of three inner adapters, and sizes the window from
 * dimension resources. Tapping a row hands the row index and its string to the
 * SelectDialogListener, then dismisses the dialog. The adapters are inner classes, so they read
 * the outer isHasCancel and mTextColor each time a row is drawn. createNoCancel and
 * createNoCancelFeedBack change these fields, and the changes stay for every later dialog built by
 * the same instance.
 */
package cn.galvalix.ziwei.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.login.activity.PhonePasswordActivity.Account;

import java.util.ArrayList;

public class SelectDialog {

	/**
	 * Receives the tapped row's index and display string. It is called before the dialog is
	 * dismissed.
	 */
	public interface SelectDialogListener {
		void select(int position, String value);
	}

	/**
	 * Read by SelectAdapter and SelectAdapterNew when deciding whether the last row is a cancel
	 * row. It starts true; only the two NoCancel factories write it, always to false, and nothing
	 * sets it back.
	 */
	private boolean isHasCancel = true;
	
	/**
	 * Row text color for SelectAdapter and SelectGrayAdapter, read from app resources when this
	 * instance is built. createNoCancelFeedBack replaces it with the app's red.
	 */
	private int mTextColor = MainApplication.getInstance().getResources().getColor(R.color.text_defalt_color);
	/**
	 * Lists the given strings. A null listener is allowed here, and cancel-on-outside-touch is
	 * left at the dialog default.
	 */
	public AlertDialog create(Context context, String title,
			final ArrayList<String> allSelect, final SelectDialogListener listener) {
		final AlertDialog myDialog = new AlertDialog.Builder(context).create();
		// Showing first lets AlertDialog install its own content; setContentView afterwards
		// replaces it with the custom layout. Set before show, the custom layout would be
		// overwritten.
		myDialog.show();
		myDialog.getWindow().setContentView(R.layout.select_dialog);
		Window window = myDialog.getWindow();
		TextView t = (TextView) window.findViewById(R.id.title);
		ListView list = (ListView) window.findViewById(R.id.list);
		
		t.setText(title);

		list.setAdapter(new SelectAdapter(allSelect, context));
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (listener != null) {
					// The value comes from the same list the adapter draws, so position indexes it
					// directly.
					listener.select(position, allSelect.get(position));
				}
				myDialog.dismiss();
			}

		});

		// Width and height are dimension resources converted to pixels and truncated to int. They
		// are applied after show so they replace the window's current layout size.
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = (int) context.getResources().getDimension(R.dimen.select_dialog_width);
		params.height = (int) context.getResources().getDimension(R.dimen.select_dialog_height);
		window.setAttributes(params);

		return myDialog;
	};
	
	
	/**
	 * Draws rows from accounts but reports strings from allSelect. Both lists must be
	 * index-aligned, and allSelect must be at least as long as accounts; otherwise a tap reports
	 * the wrong value or throws IndexOutOfBoundsException.
	 */
	public AlertDialog create(Context context, String title,
			final ArrayList<String> allSelect,final ArrayList<Account> accounts, final SelectDialogListener listener) {
		final AlertDialog myDialog = new AlertDialog.Builder(context).create();
		myDialog.show();
		myDialog.getWindow().setContentView(R.layout.select_dialog);
		Window window = myDialog.getWindow();
		TextView t = (TextView) window.findViewById(R.id.title);
		ListView list = (ListView) window.findViewById(R.id.list);
		
		t.setText(title);

		// While isHasCancel is true, SelectAdapterNew draws the last account as a cancel row.
		list.setAdapter(new SelectAdapterNew(accounts, context));
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (listener != null) {
					listener.select(position, allSelect.get(position));
				}
				myDialog.dismiss();
			}

		});

		WindowManager.LayoutParams params = window.getAttributes();
		params.width = (int) context.getResources().getDimension(R.dimen.select_dialog_width);
		params.height = (int) context.getResources().getDimension(R.dimen.select_dialog_height);
		window.setAttributes(params);

		return myDialog;
	};

	/**
	 * Copies the array into a list for SelectGrayAdapter, which has no cancel-row case. The
	 * listener must be non-null, because the click handler calls it without a check.
	 */
	public AlertDialog create(Context context, String title,
			final String[] allSelect, final SelectDialogListener listener) {
		final AlertDialog myDialog = new AlertDialog.Builder(context).create();
		myDialog.show();
		myDialog.getWindow().setContentView(R.layout.select_dialog);
		TextView t = (TextView) myDialog.getWindow().findViewById(R.id.title);
		ListView list = (ListView) myDialog.getWindow().findViewById(R.id.list);
		t.setText(title);
		
		// The adapter and the click handler share this copy, so a tapped position always maps to
		// the string shown.
		final ArrayList<String> temp = new ArrayList<String>();
		for(int i = 0; i <allSelect.length; i++) {
			temp.add(allSelect[i]);
		}
		list.setAdapter(new SelectGrayAdapter(temp,context));
		list.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				listener.select(position, temp.get(position));
				myDialog.dismiss();
			}
		});
		
		WindowManager.LayoutParams params = myDialog.getWindow().getAttributes();
		params.width = (int) context.getResources().getDimension(R.dimen.select_dialog_width);
		params.height = (int) context.getResources().getDimension(R.dimen.select_dialog_height);
		myDialog.getWindow().setAttributes(params);
		// This is the only factory that lets a touch outside the window cancel the dialog.
		myDialog.setCanceledOnTouchOutside(true);
		return myDialog;
	}
	
	/**
	 * Loads a string-array resource and shows it like the int-id create. It first clears
	 * isHasCancel and blocks outside-touch cancel; the listener must be non-null.
	 */
	public AlertDialog createNoCancel(Context context, String title,
			int id, final SelectDialogListener listener) {
		isHasCancel = false;
		final String[] allSelect = context.getResources().getStringArray(id);
		final AlertDialog myDialog = new AlertDialog.Builder(context).create();
		myDialog.show();
		myDialog.getWindow().setContentView(R.layout.select_dialog);
		TextView t = (TextView) myDialog.getWindow().findViewById(R.id.title);
		ListView list = (ListView) myDialog.getWindow().findViewById(R.id.list);
		t.setText(title);
		
		final ArrayList<String> temp = new ArrayList<String>();
		for(int i = 0; i <allSelect.length; i++) {
			temp.add(allSelect[i]);
		}
		list.setAdapter(new SelectAdapter(temp,context));
		list.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				listener.select(position, temp.get(position));
				myDialog.dismiss();
			}
		});
		
		WindowManager.LayoutParams params = myDialog.getWindow().getAttributes();
		params.width = (int) context.getResources().getDimension(R.dimen.select_dialog_width);
		params.height = (int) context.getResources().getDimension(R.dimen.select_dialog_height);
		myDialog.getWindow().setAttributes(params);
		myDialog.setCanceledOnTouchOutside(false);
		return myDialog;
	}
	
	/**
	 * Uses the caller's list directly. The title is shrunk to 12, in scaled pixels (TextView's
	 * default unit). The listener must be non-null.
	 */
	public AlertDialog createNoCancelFeedBack(Context context, String title,
			final ArrayList<String> arrayList, final SelectDialogListener listener) {
		isHasCancel = false;
		// This must run before the adapter first calls getView, which reads mTextColor. The red
		// stays for later dialogs from this instance.
		mTextColor = MainApplication._RedTextColor;
		final AlertDialog myDialog = new AlertDialog.Builder(context).create();
		myDialog.show();
		myDialog.getWindow().setContentView(R.layout.select_dialog);
		TextView t = (TextView) myDialog.getWindow().findViewById(R.id.title);
		ListView list = (ListView) myDialog.getWindow().findViewById(R.id.list);
		t.setText(title);
		t.setTextSize(12);
	
		list.setAdapter(new SelectAdapter(arrayList,context));
		list.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				listener.select(position, arrayList.get(position));
				myDialog.dismiss();
			}
		});
		
		WindowManager.LayoutParams params = myDialog.getWindow().getAttributes();
		params.width = (int) context.getResources().getDimension(R.dimen.select_dialog_width);
		params.height = (int) context.getResources().getDimension(R.dimen.select_dialog_height);
		myDialog.getWindow().setAttributes(params);
		myDialog.setCanceledOnTouchOutside(false);
		return myDialog;
	}

	/**
	 * Reads the string array with the given resource id. An unknown id makes getStringArray throw
	 * Resources.NotFoundException before any dialog is shown.
	 */
	public AlertDialog create(Context context, String title, int id,
			final SelectDialogListener listener) {
		final String[] allSelect = context.getResources().getStringArray(id);
		final AlertDialog myDialog = new AlertDialog.Builder(context).create();
		myDialog.show();
		myDialog.getWindow().setContentView(R.layout.select_dialog);
		TextView t = (TextView) myDialog.getWindow().findViewById(R.id.title);
		ListView list = (ListView) myDialog.getWindow().findViewById(R.id.list);
		t.setText(title);
		
		final ArrayList<String> temp = new ArrayList<String>();
		for(int i = 0; i <allSelect.length; i++) {
			temp.add(allSelect[i]);
		}
		list.setAdapter(new SelectAdapter(temp,context));
		list.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				listener.select(position, temp.get(position));
				myDialog.dismiss();
			}
		});
		
		WindowManager.LayoutParams params = myDialog.getWindow().getAttributes();
		params.width = (int) context.getResources().getDimension(R.dimen.select_dialog_width);
		params.height = (int) context.getResources().getDimension(R.dimen.select_dialog_height);
		myDialog.getWindow().setAttributes(params);
		myDialog.setCanceledOnTouchOutside(false);
		return myDialog;
	}

	/**
	 * Text-only rows inflated from com_textview, whose root must be a TextView for the cast to
	 * work. getItem returns null and getItemId returns 0, so the click handlers read their own
	 * lists by position.
	 */
	public class SelectAdapter extends BaseAdapter {

		private ArrayList<String> allSelects;
		private Context mContext;
		LayoutInflater inflater;

		public SelectAdapter(ArrayList<String> allSelects, Context mContext) {
			this.allSelects = allSelects;
			this.mContext = mContext;
			inflater = LayoutInflater.from(this.mContext);
		}

		@Override
		public int getCount() {

			return allSelects.size();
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
			// Recycled rows are reused, and their text and color are overwritten each time.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.com_textview, null);
			}
			TextView t = (TextView) convertView;
			t.setText(allSelects.get(position));
			if(position == getCount()-1 && isHasCancel) {
				t.setTextColor(mTextColor);
			} else {
				t.setTextColor(mTextColor);
			}
			
			return convertView;
		}

	}
	/**
	 * Rows with two fields from com_textview_new: the account name goes in nameCode and the user
	 * name in name.
	 */
	public class SelectAdapterNew extends BaseAdapter {

		private ArrayList<Account> allSelects;
		private Context mContext;
		LayoutInflater inflater;

		public SelectAdapterNew(ArrayList<Account> allSelects, Context mContext) {
			this.allSelects = allSelects;
			this.mContext = mContext;
			inflater = LayoutInflater.from(this.mContext);
		}

		@Override
		public int getCount() {

			return allSelects.size();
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
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.com_textview_new, null);
			}
			TextView nameCode = (TextView) convertView.findViewById(R.id.nameCode);
			TextView name = (TextView) convertView.findViewById(R.id.name);
			
			Account mAccount = allSelects.get(position);
			// While isHasCancel is true, the last account is the cancel row: nameCode is hidden
			// and only the user name shows, in gray. Other rows show both fields, with the user
			// name in pink-red. Each branch sets visibility explicitly because recycled rows carry
			// the previous state.
			if(position == getCount()-1 && isHasCancel) {
				nameCode.setVisibility(View.GONE);
				name.setText(mAccount.getUserName());
				name.setTextColor(Color.parseColor("#9b9b9b"));
			} else {
				nameCode.setVisibility(View.VISIBLE);
				nameCode.setText(mAccount.getAccountName());
				name.setTextColor(Color.parseColor("#f45267"));
				name.setText(mAccount.getUserName());
			}
			
			return convertView;
		}

	}
	
	
	/**
	 * Like SelectAdapter but with no last-row check: every row uses mTextColor.
	 */
	public class SelectGrayAdapter extends BaseAdapter {

		private ArrayList<String> allSelects;
		private Context mContext;
		LayoutInflater inflater;

		public SelectGrayAdapter(ArrayList<String> allSelects, Context mContext) {
			this.allSelects = allSelects;
			this.mContext = mContext;
			inflater = LayoutInflater.from(this.mContext);
		}

		@Override
		public int getCount() {

			return allSelects.size();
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
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.com_textview, null);
			}
			TextView t = (TextView) convertView;
			t.setText(allSelects.get(position));
			t.setTextColor(mTextColor);
			
			return convertView;
		}

	}
}
