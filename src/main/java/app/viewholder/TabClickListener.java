/*
 * Opens one of six analysis pages from the head-to-head fragment when a tab view is clicked; the
 * page is fixed by the index given at construction.
 */
package app.viewholder;

import android.view.View;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.head2head.Head2HeadFragment;

// index selects the analysis page to navigate to
public final class TabClickListener implements View.OnClickListener {

	public final int index;
	public final Head2HeadFragment fragment;

	@Override
	public final void onClick(View view) {
		switch (index) {
			case 0: {
				fragment.navigateTo(R.id.action_analysisFragment_to_standingsPagerFragment);
				break;
			}
			case 1: {
				fragment.navigateTo(R.id.action_analysisFragment_to_statsFragment);
				break;
			}
			case 2: {
				fragment.navigateTo(R.id.action_analysisFragment_to_formPagerFragment);
				break;
			}
			case 3: {
				fragment.navigateTo(R.id.action_analysisFragment_to_trendsPagerFragment);
				break;
			}
			case 4: {
				fragment.navigateTo(R.id.action_analysisFragment_to_coachPagerFragment);
				break;
			}
			// Any index outside 0 to 4, including negative ones, goes to the referee page.
			default: {
				fragment.navigateTo(R.id.action_analysisFragment_to_refereePagerFragment);
			}
		}
	}

	public TabClickListener(Head2HeadFragment fragment, int index) {
		this.index = index;
		this.fragment = fragment;
	}
}
