/*
 * Draws a vote option that, once results are set, shows a filled bar behind its text in proportion
 * to the option's percentage and prints that percentage at the right edge. setVote sets the target
 * percentage and the colors. onDraw raises the current bar one percent per frame, redrawing every
 * 25 ms until the bar reaches the target, and then keeps drawing it at that size. The bar is
 * painted before super.onDraw, so the option text sits on top.
 */
package cn.galvalix.ziwei.weigong.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.weigong.data.WGPostData;

public class WGVoteTextView extends TextView {
	/**
	 * Gap between the percentage text and the right edge, read once from application resources
	 * when the class loads.
	 */
	public static int       PaddingRight         = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.wg_margin);

	public static final int NO_VOTE              = -1;

	private int             FOREGROUN_VOTE_COLOR = Color.parseColor("#f4e1dd");
	/**
	 * Target percentage; -1 means no result is shown.
	 */
	private int             percentText = -1;
	/**
	 * Bar percentage currently drawn, moving up to percentText one step per frame.
	 */
	private int             startPercentText     = -1;
	private int             PercentColot         = MainApplication._RedTextColor;

	private WGPostData.Vote mVote;
	private int             voteId;

	public WGVoteTextView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public WGVoteTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		// Example: with a target of 40 starting from -1, frames draw at -1, 0 … 39, each followed
		// by another frame 25 ms later, about one second in all. Later frames draw at 40 through
		// the second branch, and when both values are -1 no bar is drawn.
		if (startPercentText >= -1 && startPercentText < percentText) {
			drawPercent(canvas);
			startPercentText++;
			this.postInvalidateDelayed(25);
		} else if (startPercentText >= percentText && startPercentText > -1) {
			drawPercent(canvas);
		}
		super.onDraw(canvas);
	}

	private void drawPercent(Canvas canvas) {
		float width = getWidth();
		float height = getHeight();

		// The bar width is a share of the view width: 40 percent of 300 px gives 120 px.
		float forgroundLength = startPercentText * width / 100;

		Paint backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setColor(FOREGROUN_VOTE_COLOR);

		Rect forgroundRect = canvas.getClipBounds();
		forgroundRect.right = (int) forgroundLength;
		canvas.drawRect(forgroundRect, backgroundPaint);

		// The same Paint is reused for the text after the bar is painted, so its color is changed
		// first.
		Paint percent = backgroundPaint;
		percent.setColor(PercentColot);
		percent.setTextSize(getTextSize());
		percent.setTextAlign(Paint.Align.CENTER);

		String text = percentText + "%";
		float percentLength = percent.measureText(text);

		Paint.FontMetricsInt fontMetricsInt = percent.getFontMetricsInt();
		// Moves the baseline so the text's vertical middle between ascent and descent falls on the
		// view's centre line.
		float drawY = (height / 2 - fontMetricsInt.descent + (fontMetricsInt.descent - fontMetricsInt.ascent) / 2);

		// With CENTER alignment x is the text's middle, so subtracting half its width puts its
		// right end PaddingRight from the view's right edge.
		canvas.drawText(text, width - percentLength / 2 - PaddingRight, drawY, percent);

	}

	/**
	 * The isShowAnim argument is not read here; only isShowVote decides whether results are drawn.
	 */
	public void setVote(WGPostData.Vote vote, boolean isShowVote, boolean isShowAnim) {
		mVote = vote;
		setVoteId(vote.itemId);
		if (isShowVote) {
			// Turns the ratio into a whole percent by truncating: 0.4567 gives 456 / 10 = 45.
			percentText = ((int) (1000 * vote.ratio)) / 10;

			setText(vote.item);
			setTextColor(MainApplication._BlankTextColor);// 使用黑色

			if (mVote.isVote) {
				PercentColot = MainApplication._RedTextColor;
			} else {
				PercentColot = MainApplication._BlankTextColor;
			}

			FOREGROUN_VOTE_COLOR = vote.foreColor;

			if (vote.isVote) {
				setTextColor(Color.BLACK);
			}

		} else {
			setText(vote.item);
			setTextColor(MainApplication._RedTextColor);// 使用红色
			PercentColot = MainApplication._RedTextColor;
			percentText = -1;
			startPercentText = -1;
		}
	}

	public void setVoteId(int voteId) {
		this.voteId = voteId;
	}

	public int getVoteId() {
		return voteId;
	}
}
