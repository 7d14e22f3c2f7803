/*
 * Performs one scripted step of a selection demo on the tutorial fragment, chosen by step. Steps
 * 0, 1 and 2 add bet index 3, 2 or 4 to the fragment's shared selectedIndexes and pass that index
 * to the adapter. Any other step updates oddsText from whatever is selected at that moment, so its
 * result depends on which earlier steps have already run.
 */
package app.ui.tutorial;

import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.widget.TextView;

import com.zenrolia.win2win.ui.notebettutorial.FenleMexTutorial2Fragment;

import app.device.CommonUtils;

public final class TutorialStepRunnable implements Runnable {
    public final int step;
    public final FenleMexTutorial2Fragment fragment;

    public TutorialStepRunnable(FenleMexTutorial2Fragment fragment, int step) {
        this.step = step;
        this.fragment = fragment;
    }


    @Override
    public final void run() {
        switch (step) {
            case 0:
                fragment.selectedIndexes.add(Integer.valueOf(3));
                fragment.adapter.updateSelection(fragment.selectedIndexes, 3);
                break;
            case 1:
                fragment.selectedIndexes.add(Integer.valueOf(2));
                fragment.adapter.updateSelection(fragment.selectedIndexes, 2);
                break;
            case 2:
                fragment.selectedIndexes.add(Integer.valueOf(4));
                fragment.adapter.updateSelection(fragment.selectedIndexes, 4);
                break;
            default:
                // With nothing selected the label slides right by its own width plus 20 dp in
                // pixels, e.g. a 120-pixel label and a 40-pixel dpToPx result give 160.
                if (fragment.selectedIndexes.size() == 0) {
                    TextView textView = fragment.oddsText;
                    int dpToPx = CommonUtils.dpToPx(20, fragment.getContext()) + fragment.oddsText.getWidth();
                    Property translationX = View.TRANSLATION_X;
                    float[] values = new float[1];
                    values[0] = dpToPx;
                    ObjectAnimator.ofFloat(textView, translationX, values).setDuration(300L).start();
                } else {
                    // Multiplies odds starting from 1.0: 1.5, 2.0 and 1.2 give 3.6, which
                    // formatOdds turns into the label text.
                    double totalOdd = 1.0d;
                    for (Integer it : fragment.selectedIndexes) {
                        totalOdd *= fragment.bets.get(it).odd;
                    }
                    fragment.oddsText.setText(CommonUtils.formatOdds(Double.valueOf(totalOdd)));
                    TextView textView2 = fragment.oddsText;
                    Property translationX2 = View.TRANSLATION_X;
                    float[] values2 = new float[1];
                    values2[0] = 0.0f;
                    // Translation 0 slides the label back to its layout position.
                    ObjectAnimator.ofFloat(textView2, translationX2, values2).setDuration(300L).start();
                    return;
                }
                return;
        }
    }
}
