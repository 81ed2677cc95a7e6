/*
 * Builds slide animations for showing and hiding views. The three view animations take offsets as
 * fractions of the view's own size and are returned unstarted for the caller to run. The
 * LinearLayout overloads pair a 60 px translationY move with an alpha fade and start their set
 * before returning it.
 */
package cn.galvalix.ziwei.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public class AnimationUtil {

	private static final String TAG = "AnimationUtil";

	/**
	 * Slides from the view's own position down by its full height over 500 ms; both X values are
	 * 0, so only Y changes.
	 */
	public static TranslateAnimation moveToViewBottom() {
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		mHiddenAction.setDuration(500);
		return mHiddenAction;
	}

	/**
	 * Moves up by half the view's height over 400 ms.
	 */
	public static TranslateAnimation moveToViewTop() {
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -0.5f);
		mHiddenAction.setDuration(400);
		return mHiddenAction;
	}

	/**
	 * Starts half the view's height below its laid-out position and returns to it over 400 ms.
	 */
	public static TranslateAnimation moveToViewLocation() {
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		mHiddenAction.setDuration(400);
		return mHiddenAction;
	}

	/**
	 * The fade-in and a rise from 60 px below run together for 800 ms; the set is already running
	 * when returned.
	 */
	public static AnimatorSet moveToViewLocation(LinearLayout v) {

		ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "translationY",
				60f, 0f);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "alpha", 0.0f,
				1.0f);

		AnimatorSet set = new AnimatorSet();
		set.play(animator2).with(animator1);
		set.setDuration(800);
		set.start();
		return set;
	}

	/**
	 * Mirrors the method above: it fades out while moving 60 px up over 800 ms, and is also
	 * already started.
	 */
	public static AnimatorSet moveToViewTop(LinearLayout v) {

		ObjectAnimator animator1 = ObjectAnimator.ofFloat(v, "translationY",
				0f, -60f);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(v, "alpha", 1.0f,
				0.0f);

		AnimatorSet set = new AnimatorSet();
		set.play(animator2).with(animator1);
		set.setDuration(800);
		set.start();
		return set;
	}
}
