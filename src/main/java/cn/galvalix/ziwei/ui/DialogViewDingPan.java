/*
 * A dialog on a transparent style whose content comes from one of several inflated layouts. The
 * static factories create it, call setDialogType or setDialogTypenew to install a layout, then set
 * text, gravity or colors on views found inside it. Buttons in the installed layout notify the
 * registered SureListener or CancelListener, if one is set, and then dismiss. mContent is filled
 * by setDialogType and read by setContent, so setDialogType has to run first. A touch outside the
 * window, widened by the system touch slop, also dismisses the dialog.
 */
package cn.galvalix.ziwei.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

public class DialogViewDingPan extends Dialog {

	/**
	 * Picks the layout setDialogType inflates: a lone sure button, sure plus cancel, or sure plus
	 * cancel in the wheel layout.
	 */
	public enum DialogType {
		DialogType_Sure,
		DialogType_SureAndCancel,
		Dialog_Wheel
	}

	/**
	 * The title view of the layout installed by setDialogType; it stays null until that method
	 * runs, and setDialogTypenew never assigns it.
	 */
	private TextView mContent;
	/**
	 * Both listeners are read when a button is clicked, not when it is wired, so they may be set
	 * before or after setDialogType.
	 */
	private SureListener mSureListener = null;
	private CancelListener mCancelListener = null;

	public DialogViewDingPan(Context context) {
		super(context, R.style.transparent_dialog);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// This check does not consult setCanceledOnTouchOutside, so it dismisses even dialogs
		// whose factory passed false.
		if(isOutOfBounds(getContext() , event)) {
			dismiss();
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Event coordinates are relative to the dialog window, so negative values or values past the
	 * decor view's size lie outside it; the slop widens the box. With slop 16 and a width of 600,
	 * x = -10 or 610 counts as inside and x = 620 as outside.
	 */
	private boolean isOutOfBounds(Context context, MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
		final View decorView = getWindow().getDecorView();
		return (x < -slop) || (y < -slop)
				|| (x > (decorView.getWidth()+slop))
				|| (y > (decorView.getHeight()+slop));
	}

	/**
	 * The name and content card variant; it allows cancel on outside touch and leaves mContent
	 * unset.
	 */
	public static DialogViewDingPan createDialogNew(Context context , String name , String contentAI) {
		DialogViewDingPan dialog = new DialogViewDingPan(context);
		dialog.setDialogTypenew(context, name, contentAI);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}
	
	public DialogViewDingPan setDialogTypenew(Context context ,String name , String contentAI) {
		LayoutInflater factory = LayoutInflater.from(context);
		// Inflated with a null parent because the view becomes the window content directly.
		View myView = factory.inflate(R.layout.aicard_show_layout, null);
		getWindow().setContentView(myView);
		TextView mname = (TextView) myView.findViewById(R.id.nameAI);
		TextView mcontent = (TextView) myView.findViewById(R.id.contentAI);
		mname.setText(name);
		mcontent.setText(contentAI);
		
		return this;
	}

	/**
	 * Each case inflates its layout, installs it as the window content and wires its buttons;
	 * every click first notifies the matching listener and then dismisses.
	 */
	public DialogViewDingPan setDialogType(DialogType type) {

		LayoutInflater factory = LayoutInflater.from(getContext());
		View myView = null;

		switch (type) {
		case DialogType_Sure:
			myView = factory.inflate(R.layout.dialog_sure_dingpan, null);
			getWindow().setContentView(myView);
			myView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mSureListener != null) {
						mSureListener.sureClick();
					}
					dismiss();
				}
			});
			break;

		case DialogType_SureAndCancel:
			myView = factory.inflate(R.layout.dialog_sure_cancel, null);
			getWindow().setContentView(myView);
			myView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(mSureListener != null) {
						mSureListener.sureClick();
					}
					dismiss();
				}
			});

			myView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(mCancelListener != null) {
						mCancelListener.CancelClick();
					}
					dismiss();
				}
			});
			break;
		case Dialog_Wheel:
			myView = factory.inflate(R.layout.dialog_sure_cancel_wheel, null);
			getWindow().setContentView(myView);
			myView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(mSureListener != null) {
						mSureListener.sureClick();
					}
					dismiss();
				}
			});

			myView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(mCancelListener != null) {
						mCancelListener.CancelClick();
					}
					dismiss();
				}
			});
			break;

		default:
			break;
		}

		// Looks up the title view in whichever layout was just installed; setContent writes into
		// it.
		mContent = (TextView) myView.findViewById(R.id.title);
		return this;
	}
	
	/**
	 * Returns this so calls can chain after setDialogType.
	 */
	public DialogViewDingPan setContent(String content) {
		if(mContent != null) {
			mContent.setText(content);
		} else {
			mContent.setVisibility(View.GONE);
		}
		return this;
	} 

	public void setSureListener(SureListener listener) {
		mSureListener = listener;
	}

	public void setCancelListener(CancelListener cancelListener) {
		mCancelListener = cancelListener;
	}

	public static DialogViewDingPan createSureDialog(Context context , String content) {
		DialogViewDingPan dialog = new DialogViewDingPan(context);
		dialog.setDialogType(DialogType.DialogType_Sure);
		dialog.setContent(content);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * Reuses the single-button layout but left-aligns the content at 14 scaled pixels and fills
	 * its temp_title view; dialog.findViewById searches the content view installed by
	 * setDialogType.
	 */
	public static DialogViewDingPan createSignRuleDialog(Context context , String temp_title , String rule_content) {
		DialogViewDingPan dialog = new DialogViewDingPan(context);
		dialog.setDialogType(DialogType.DialogType_Sure);
		dialog.setContent(rule_content);
		dialog.mContent.setGravity(Gravity.LEFT);
		dialog.mContent.setTextSize(14.0f);
		dialog.setCanceledOnTouchOutside(false);

		final TextView title = (TextView) dialog.findViewById(R.id.temp_title);
		title.setText(temp_title);
		
		return dialog;
	}
	
	public static DialogViewDingPan createSureAndCancelDialog(Context context , String content) {
		DialogViewDingPan dialog = new DialogViewDingPan(context);
		dialog.setDialogType(DialogType.DialogType_SureAndCancel);
		dialog.setContent(content);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * Resolves the resource string and delegates to the String overload.
	 */
	public static DialogViewDingPan createSureAndCancelDialog(Context context , int stringId) {
		return createSureAndCancelDialog(context, context.getResources().getString(stringId));
	}
	
	/**
	 * Button labels are resource ids here, so TextView.setText(int) loads their strings.
	 */
	public static DialogViewDingPan createSureAndCancelDialog(Context context , int stringId ,int stringId_cancel , int stringId_ok) {
		DialogViewDingPan dialog = new DialogViewDingPan(context);
		dialog.setDialogType(DialogType.DialogType_SureAndCancel);
		dialog.setContent(context.getResources().getString(stringId));
		dialog.setCanceledOnTouchOutside(false);
		
		final TextView ok = (TextView) dialog.findViewById(R.id.sure);
		ok.setText(stringId_ok);

		final TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
		cancel.setText(stringId_cancel);
		
		return dialog;
	}

	public static DialogViewDingPan createSureAndCancelDialog(Context context , String content, String cancel_text,
			String ok_text) {
		DialogViewDingPan dialog = new DialogViewDingPan(context);
		
		dialog.setDialogType(DialogType.DialogType_SureAndCancel);
		dialog.setContent(content);
		dialog.setCanceledOnTouchOutside(false);
		
		final TextView ok = (TextView) dialog.findViewById(R.id.sure);
		ok.setText(ok_text);

		final TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
		cancel.setText(cancel_text);
		
		return dialog;
	}

	/**
	 * A color argument of 0 keeps the layout's button color; any other value goes to setTextColor
	 * as a color value, not as a resource id.
	 */
	public static DialogViewDingPan createSureAndCancelDialog(Context context , String content, String cancel_text,
			String ok_text , int cancelColorId , int okColorId) {
		DialogViewDingPan dialog = new DialogViewDingPan(context);

		dialog.setDialogType(DialogType.DialogType_SureAndCancel);
		dialog.setContent(content);
		dialog.setCanceledOnTouchOutside(false);

		final TextView ok = (TextView) dialog.findViewById(R.id.sure);
		if(okColorId != 0) {
			ok.setTextColor(okColorId);
		}
		ok.setText(ok_text);

		final TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
		if(cancelColorId != 0) {
			cancel.setTextColor(cancelColorId);
		}
		cancel.setText(cancel_text);

		return dialog;
	}
	
	/**
	 * Same as the resource-id sure-and-cancel factory but with the wheel layout.
	 */
	public static DialogViewDingPan createSureAndCancelWheelDialog(Context context , int stringId,int stringId_cancel , int stringId_ok) {
		DialogViewDingPan dialog = new DialogViewDingPan(context);
		dialog.setDialogType(DialogType.Dialog_Wheel);
		dialog.setContent(context.getResources().getString(stringId));
		dialog.setCanceledOnTouchOutside(false);
		
		final TextView ok = (TextView) dialog.findViewById(R.id.sure);
		ok.setText(stringId_ok);

		final TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
		cancel.setText(stringId_cancel);
		
		return dialog;
	}
	
	/**
	 * Combines a plain title string with resource-id content and button labels.
	 */
	public static DialogViewDingPan createSureAndCancelDialog(Context context , String temp_title , int stringId , int stringId_cancel , int stringId_ok) {
		DialogViewDingPan dialog = new DialogViewDingPan(context);
		dialog.setDialogType(DialogType.DialogType_SureAndCancel);
		dialog.setContent(context.getResources().getString(stringId));
		dialog.setCanceledOnTouchOutside(false);
		
		final TextView title = (TextView) dialog.findViewById(R.id.temp_title);
		title.setText(temp_title);
		
		final TextView ok = (TextView) dialog.findViewById(R.id.sure);
		ok.setText(stringId_ok);

		final TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
		cancel.setText(stringId_cancel);
		
		return dialog;
	}
	
	public static DialogViewDingPan createSureAndCancelDialog(Context context , String temp_title , String content,String cancel_text ,
			String ok_text) {
		DialogViewDingPan dialog = new DialogViewDingPan(context);
		dialog.setDialogType(DialogType.DialogType_SureAndCancel);
		dialog.setContent(content);
		dialog.setCanceledOnTouchOutside(false);
		
		final TextView title = (TextView) dialog.findViewById(R.id.temp_title);
		title.setText(temp_title);
		
		final TextView ok = (TextView) dialog.findViewById(R.id.sure);
		ok.setText(ok_text);

		final TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
		cancel.setText(cancel_text);
		return dialog;
	}
	
	/**
	 * Called on a sure click, just before the dialog dismisses.
	 */
	public static interface SureListener {
		public void sureClick();
	}
	
	/**
	 * Called on a cancel click, just before the dialog dismisses.
	 */
	public static interface CancelListener {
		public void CancelClick();
	}

}
