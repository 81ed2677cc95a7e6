/*
 * Row view for people-search results that binds either a SearchUser or a phone ContactUser onto
 * child views found by id after inflation. setSearchUser shows the avatar, name and user id and
 * hides the action label. setContactUser picks the avatar source, subtitle and action label from
 * the contact's _Relation code, and sends taps on the whole row to the public _ContactListener.
 * For relation 1, the avatar URI is looked up in the device contacts by phone number and cached on
 * the contact object.
 */
package cn.galvalix.ziwei.ui;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.contact.SearchUser;
import cn.galvalix.ziwei.phonecontact.ContactUser;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class UserSearchView extends RelativeLayout {

	private SearchUser mUser;
	private ContactUser mContact;
	/**
	 * Avatar options for contact rows. The default avatar shows while loading, for an empty URI
	 * and on failure. Images are cached in memory and on disk and decoded as RGB_565 to halve
	 * bitmap memory. A 1000 px corner radius rounds ordinary-size avatars fully.
	 */
	private DisplayImageOptions optionsRoundPic = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.icon_avatar)
			.showImageForEmptyUri(R.drawable.icon_avatar)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showImageOnFail(R.drawable.icon_avatar).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.displayer(new RoundedBitmapDisplayer(1000)).build();

	public UserSearchView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet, 0);
	}

	public UserSearchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	/**
	 * Children are looked up on each call, so this must run after inflation. It uses the app-wide
	 * round options, not this view's field.
	 */
	public void setSearchUser(SearchUser user) {
		this.mUser = user;
		ImageView head = (ImageView) findViewById(R.id.ziwei_head);
		TextView name = (TextView) findViewById(R.id.weijia_name);
		TextView msg = (TextView) findViewById(R.id.weijia_msg);
		ImageLoader.getInstance().displayImage(user.getDrawable(), head,
				MainApplication.getInstance().optionsRoundPic);
		name.setText(user.getName());
		msg.setText(user.getUserId());
		TextView b = (TextView) findViewById(R.id.weijia_show);
		b.setVisibility(View.GONE);
	}

	public void setContactUser(ContactUser Contact) {
		// Rebinds when no contact is bound yet, when a different object is passed, or when the
		// bound one has a description. Passing the same object again with a null description
		// changes nothing.
		if (this.mContact == null || this.mContact != Contact
				|| this.mContact.description != null) {
			this.mContact = Contact;
			ImageView head = (ImageView) findViewById(R.id.ziwei_head);
			if (this.mContact._Relation == 1) {
				// The contacts lookup runs only once per ContactUser. A null result stays null, so
				// the lookup repeats on the next bind and the loader shows the empty-URI avatar.
				if (Contact.headUrl == null) {
					Contact.headUrl = getHeadStr(Contact.phoneNumber);
				}
				ImageLoader.getInstance().displayImage(Contact.headUrl, head,
						optionsRoundPic);
			} else {
				ImageLoader.getInstance().displayImage(this.mContact.avatar,
						head, optionsRoundPic);
			}
			TextView name = (TextView) findViewById(R.id.weijia_name);
			TextView msg = (TextView) findViewById(R.id.weijia_msg);
			name.setText(Contact.phoneContactName);

			if (Contact._Relation == 1) {
				msg.setText(Contact.phoneNumber);
			} else {
				msg.setText(Contact.description);
			}

			TextView b = (TextView) findViewById(R.id.weijia_show);
			b.setVisibility(View.VISIBLE);
			b.setTextColor(Color.WHITE);
			// Label per relation: 4 added, 3 pending approval, 5 agree, 1 and unknown codes
			// invite, 2 add. Relation 0 only makes the label visible and white, so its text and
			// background stay from an earlier binding.
			if (Contact._Relation == 4) {
				b.setText("已添加");
				b.setTextColor(getResources().getColor(R.color.textcolor));
				b.setBackgroundColor(Color.TRANSPARENT);
			} else if (Contact._Relation == 3) {
				b.setText("待同意");
				b.setTextColor(getResources().getColor(R.color.textcolor));
				b.setBackgroundColor(Color.TRANSPARENT);
			} else if (Contact._Relation == 5) {
				b.setText("同意");
				b.setTextColor(Color.WHITE);
				b.setBackgroundResource(R.drawable.bg_green);
			} else if (Contact._Relation == 1) {
				b.setText("邀请");
				b.setBackgroundResource(R.drawable.bg_red);
			} else if (Contact._Relation == 0) {

			} else if (Contact._Relation == 2) {
				b.setText("添加");
				b.setBackgroundResource(R.drawable.bg_green);
			} else {
				b.setText("邀请");
				b.setBackgroundResource(R.drawable.bg_red);
			}
			// The listener is attached again on each rebind. It reads mContact at click time, so
			// it reports the contact currently bound.
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (_ContactListener != null) {
						_ContactListener.clickContact(mContact);
					}
				}
			});
		}
	}

	/**
	 * Matches the number through the contacts phone-filter URI, takes the first row's contact ID
	 * and returns that contact's content URI as a string. It returns null when the query yields no
	 * cursor or no rows. The cursor is closed on both paths.
	 */
	private String getHeadStr(String number) {
        Uri contactsUri = Uri.parse("content://com.android.contacts/data/phones/filter/" + Uri.encode(number));
        ContentResolver cr = MainApplication.getInstance().getContentResolver();
        Cursor cursor = cr.query(contactsUri, null, null,
                null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();            
            Long pId =  cursor.getLong(cursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
            cursor.close();
            Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, pId);
            String path = uri.toString();
            return  path;
            
        }
        if (cursor != null) {
            cursor.close();
        }
	    return null;
	}

	/**
	 * Set by the owner. Row taps are dropped while it is null.
	 */
	public ContactListener _ContactListener;

	public interface ContactListener {
		public void clickContact(ContactUser user);
	}
}
