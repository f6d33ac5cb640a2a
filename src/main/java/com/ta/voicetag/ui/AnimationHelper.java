/*
 * Builds and caches view animations that show or hide a view by fading, sliding or resizing, and
 * tracks in animationIdle whether one of them is running. Each show or hide method loads its XML
 * animation once, keeps it in a field, attaches a listener bound to the given view and returns it
 * unstarted, so the caller must pass it to view.startAnimation. Show methods make the view VISIBLE
 * before returning; hide methods set it GONE when the animation ends. The height animation
 * measures the view's natural height and is started here, with HeightListener finishing it.
 */
package com.ta.voicetag.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.ta.voicetag.main.R;

import java.lang.reflect.Method;

public class AnimationHelper {
	/**
	 * Set false by each listener's onAnimationStart here and true by its onAnimationEnd; it starts
	 * true, so a fresh helper reports idle. The height animation's listener does not change it.
	 */
	boolean animationIdle;
	private Context context;

	private Animation slideInTopAnim;
	private Animation slideOutTopAnim;

	private Animation slideInBottomAnim;
	private Animation slideOutBottomAnim;

	private Animation slideRightInAnim, slideRightOutAnim;
	private Animation fadeOutAnim, fadeInAnim;
	private Animation slideLeftInAnim, slideLeftOutAnim;

	/**
	 * Loads only the top slide-in and bottom slide-out animations at construction; every other
	 * animation is loaded on first use by its method.
	 */
	public AnimationHelper(Context context) {
		this.animationIdle = true;
		this.context = context;
		this.slideInTopAnim = AnimationUtils.loadAnimation(
				context, R.anim.slide_in_from_top);

		this.slideOutBottomAnim = AnimationUtils.loadAnimation(
				context, R.anim.slide_out_from_bottom);

	}

	/**
	 * Returns the same cached instance that slideInFromTop configures, so it carries whichever
	 * listener was attached last.
	 */
	public Animation getSlideInTopAnim() {
		return slideInTopAnim;
	}

	/**
	 * The cached animation is shared across calls: each call replaces its listener, so only the
	 * most recently passed view gets the end callback.
	 */
	public Animation fadeIn(final View view) {

		if (this.fadeInAnim == null) {
			this.fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
		}
		view.setVisibility(View.VISIBLE);
		this.fadeInAnim.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation animation) {
				animationIdle = true;
				view.clearAnimation();
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationStart(Animation animation) {
				animationIdle = false;
			}

		});

		return (this.fadeInAnim);

	}

	/**
	 * Set the view to be animated in size.
	 * 
	 * @param view
	 *            View to be animated down
	 * @param visibleValue
	 *            True if view should be made visible again
	 */
	public Animation createHeightAnimation(final View view,
			final boolean visibleValue) {
		// Simulate a wrap_content layout param
		try {
			// getDeclaredMethod only finds onMeasure if the view's own class declares it;
			// otherwise the exception is printed and getMeasuredHeight returns the value from the
			// view's last measure pass.
			Method m = view.getClass().getDeclaredMethod("onMeasure",
					int.class, int.class);
			m.setAccessible(true);
			// Measures with unlimited height and at most the parent's measured width, giving the
			// height the content wants at that width; a missing parent also throws inside the try
			// and falls back the same way.
			m.invoke(view, View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
					((View) view.getParent()).getMeasuredWidth(),
					View.MeasureSpec.AT_MOST));
		} catch (Exception e) {
			e.printStackTrace();
		}
		final int actualHeight = view.getMeasuredHeight();

		// If visibleValue is true we're growing in if not we shrink out
		if (visibleValue) {
			view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		} else {
			// Fixing the height to the measured value lets the shrink start from the current size
			// instead of wrap_content.
			view.getLayoutParams().height = actualHeight;
		}

		Animation animation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				int newHeight;
				// We want to grow in if not we want to shrink out
				if (visibleValue) {
					// Height scales linearly with interpolated time: with actualHeight 200 and
					// interpolatedTime 0.25, growing gives 50 and shrinking gives 150. The last
					// frame leaves a fixed pixel height, not WRAP_CONTENT.
					newHeight = (int) (actualHeight * interpolatedTime);
				} else {
					newHeight = (int) (actualHeight * (1 - interpolatedTime));
				}
				view.getLayoutParams().height = newHeight;
				// requestLayout on every frame makes the parent lay out again around the new
				// height.
				view.requestLayout();
			}

			// Tells the framework the animation changes the view's bounds, not only how it is
			// drawn.
			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		animation.setDuration(600);

		return animation;
	}

	/**
	 * Unlike the other methods, this one starts the animation itself, with HeightListener hiding a
	 * collapsed view at the end.
	 */
	public void startHeightAnimation(Context context, final View view,
			boolean visibleValue) {
		Animation animation = createHeightAnimation(view, visibleValue);
		animation.setAnimationListener(new HeightListener(this, view, visibleValue));
		if (visibleValue) {
			// A growing view must be VISIBLE during the animation or its frames would not show; a
			// shrinking view keeps its visibility until the listener sets GONE.
			view.setVisibility(View.VISIBLE);
		}
		view.startAnimation(animation);
	}

	/**
	 * Like fadeIn, it shares one cached animation whose listener is replaced on each call; the
	 * view stays visible for the whole fade and is set GONE only at the end.
	 */
	public Animation fadeOut(final View view) {

		if (this.fadeOutAnim == null) {
			this.fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);

		}
		this.fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation animation) {
				animationIdle = true;
				view.clearAnimation();
				view.setVisibility(View.GONE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationStart(Animation animation) {
				animationIdle = false;
			}

		});
		return fadeOutAnim;
	}

	public boolean isAnimationIdle() {
		return animationIdle;
	}

	public Animation getSlideOutBottomAnim() {
		return slideOutBottomAnim;
	}

	public Animation slideOutToTop(final View view) {

		if (this.slideOutTopAnim == null) {
			this.slideOutTopAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top);
		}

		slideOutTopAnim.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation animation) {
				animationIdle = true;
				view.clearAnimation();
				view.setVisibility(View.GONE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationStart(Animation animation) {
				animationIdle = false;
			}
		});

		return slideOutTopAnim;
	}

	public Animation slideInFromTop(final View view) {

		if (this.slideInTopAnim == null) {
			this.slideInTopAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top);
		}

		view.setVisibility(View.VISIBLE);

		slideInTopAnim.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation animation) {
				animationIdle = true;
				view.clearAnimation();
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationStart(Animation animation) {
				animationIdle = false;
			}
		});

		return slideInTopAnim;
	}

	/**
	 * Hides the view: it is set GONE when the slide_in_to_bottom animation ends.
	 */
	public Animation slideInToBottom(final View view) {

		if (this.slideInBottomAnim == null) {
			this.slideInBottomAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_to_bottom);
		}
		slideInBottomAnim.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation animation) {
				animationIdle = true;
				view.clearAnimation();
				view.setVisibility(View.GONE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationStart(Animation animation) {
				animationIdle = false;
			}

		});

		return slideInBottomAnim;
	}

	public Animation slideRightIn(final View view) {
		if (this.slideRightInAnim == null) {
			this.slideRightInAnim = AnimationUtils.loadAnimation(context, R.anim.slide_right_in);
		}
		view.setVisibility(View.VISIBLE);
		slideRightInAnim.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation animation) {
				animationIdle = true;
				view.clearAnimation();
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationStart(Animation animation) {
				animationIdle = false;
			}

		});

		return slideRightInAnim;
	}

	public Animation slideRightOut(final View view) {
		if (this.slideRightOutAnim == null) {
			this.slideRightOutAnim = AnimationUtils.loadAnimation(context, R.anim.slide_right_out);
		}

		slideRightOutAnim.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation animation) {
				animationIdle = true;
				view.clearAnimation();
				view.setVisibility(View.GONE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationStart(Animation animation) {
				animationIdle = false;
			}

		});

		return slideRightOutAnim;
	}

	/**
	 * Visibility is set before the animation is even loaded; the effect is the same, since nothing
	 * runs until the caller starts it.
	 */
	public Animation slideLeftIn(final View view) {
		view.setVisibility(View.VISIBLE);
		if (this.slideLeftInAnim == null) {
			this.slideLeftInAnim = AnimationUtils.loadAnimation(context, R.anim.slide_left_in);
		}
		slideLeftInAnim.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation animation) {
				animationIdle = true;
				view.clearAnimation();
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationStart(Animation animation) {
				animationIdle = false;
			}
		});

		return slideLeftInAnim;
	}

	public Animation slideLeftOut(final View view) {

		if (this.slideLeftOutAnim == null) {
			this.slideLeftOutAnim = AnimationUtils.loadAnimation(context, R.anim.slide_left_out);
		}

		slideLeftOutAnim.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation animation) {
				animationIdle = true;
				view.clearAnimation();
				view.setVisibility(View.GONE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationStart(Animation animation) {
				animationIdle = false;
			}
		});

		return slideLeftOutAnim;
	}

}
