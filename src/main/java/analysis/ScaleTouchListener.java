/*
 * Gives pressable layouts a press-and-release scale effect and turns the release into a click. On
 * touch down the chosen layout shrinks to 90% over 100 ms; on up or cancel it grows back to full
 * size over 150 ms, and only up calls performClick. Nothing animates or clicks while the match
 * status is 5, yet the touch is still consumed.
 */
package analysis;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolia.win2win.ui.torrinia.TorriNiaActivity;

public final class ScaleTouchListener implements View.OnTouchListener {
	@Override
    public final boolean onTouch(View view, MotionEvent event) {
		// Mode 0 targets a TipsViewHolder and any other mode a TorriNiaActivity. Each
		// constructor sets the mode to match its target type.
		switch (mode) {
			case 0: {
			TipsViewHolder holder = (TipsViewHolder) this.target;
			if (holder.match.statusId != 5) {
				// Picks the layout by comparing the touched view's id with the smart and safe
				// buttons; any other view falls to the risk layout.
				ConstraintLayout layout = view.getId() == holder.smartWinButton.getId() ? holder.smartWinButtonLayout : (view.getId() == holder.safeWinButton.getId() ? holder.safeWinButtonLayout : holder.riskWinButtonLayout);

				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						ObjectAnimator.ofFloat(layout, View.SCALE_X, 0.9f).setDuration(100L).start();
						ObjectAnimator.ofFloat(layout, View.SCALE_Y, 0.9f).setDuration(100L).start();
						break;
					case MotionEvent.ACTION_UP:
						ObjectAnimator.ofFloat(layout, View.SCALE_X, 1.0f).setDuration(150L).start();
						ObjectAnimator.ofFloat(layout, View.SCALE_Y, 1.0f).setDuration(150L).start();
						view.performClick();
						break;
					case MotionEvent.ACTION_CANCEL:
						ObjectAnimator.ofFloat(layout, View.SCALE_X, 1.0f).setDuration(150L).start();
						ObjectAnimator.ofFloat(layout, View.SCALE_Y, 1.0f).setDuration(150L).start();
						break;
				}
			}
			// Returning true consumes every event, so the view's own touch handling never runs and
			// clicks only come from performClick on release.
			return true;
			}
			default: {
			TorriNiaActivity activity = (TorriNiaActivity) this.target;
			if (activity.torriNia.match.statusId != 5) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						ObjectAnimator.ofFloat(activity.fenleMexLayout, View.SCALE_X, 0.9f).setDuration(100L).start();
						ObjectAnimator.ofFloat(activity.fenleMexLayout, View.SCALE_Y, 0.9f).setDuration(100L).start();
						break;
					case MotionEvent.ACTION_UP:
						ObjectAnimator.ofFloat(activity.fenleMexLayout, View.SCALE_X, 1.0f).setDuration(150L).start();
						ObjectAnimator.ofFloat(activity.fenleMexLayout, View.SCALE_Y, 1.0f).setDuration(150L).start();
						view.performClick();
						break;
					case MotionEvent.ACTION_CANCEL:
						ObjectAnimator.ofFloat(activity.fenleMexLayout, View.SCALE_X, 1.0f).setDuration(150L).start();
						ObjectAnimator.ofFloat(activity.fenleMexLayout, View.SCALE_Y, 1.0f).setDuration(150L).start();
						break;
				}
			}
			return true;
			}
		}
	}

	public final int mode;
	public final Object target;

	/**
	 * Mode 1 sends events to the default branch, which reads the activity's match and its single
	 * layout.
	 */
	public ScaleTouchListener(TorriNiaActivity torriNiaActivity) {
		mode = 1;
		this.target = torriNiaActivity;
	}

	public ScaleTouchListener(TipsViewHolder tipsViewHolder) {
		mode = 0;
		this.target = tipsViewHolder;
	}
}
