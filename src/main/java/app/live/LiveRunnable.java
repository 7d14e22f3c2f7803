/*
 * Wraps six different deferred actions in one Runnable. Each constructor fixes the kind from the
 * type of its argument, and run casts target back to that type. The actions are a live fragment
 * reload, a tutorial selection toggle, two holder animations, a dispatch and one call on an
 * installations object.
 */
package app.live;

import com.zenrolia.win2win.ui.live.LiveFragment;
import com.zenrolia.win2win.ui.winslipstutorial.WinSlipsTutorial3Fragment;
import app.tutorial2.MatchesTutorialFragment;
import app.quaderel.ui.SwitchCallback;
import j6.i_2;
import altelor.AlteLorPage6;

public final class LiveRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((LiveFragment) target).reload();
                return;
            case 1:
                MatchesTutorialFragment fragment = (MatchesTutorialFragment) target;
                // Selects index 2 in the matches tutorial.
                fragment.toggleSelection(2);
                return;
            case 2:
                ((AlteLorPage6) target).listAdapter.pinnedHolder.animation.start();
                return;
            case 3:
                ((WinSlipsTutorial3Fragment) target).adapter.boundHolder.animation.start();
                return;
            case 4:
                i_2 request = (i_2) target;
                // The request is wrapped in a SwitchCallback and handed to the request's own
                // dispatcher.
                request.dispatcher.dispatch(new SwitchCallback(request));
                return;
            default:
                ((com.google.firebase.installations.a_2) target).b(false);
        }
    }

    /**
     * The kind numbers follow constructor argument types, not the order in which the constructors
     * are declared.
     */
    public LiveRunnable(LiveFragment param) {
        kind = 0;
        target = param;
    }

    public LiveRunnable(WinSlipsTutorial3Fragment param) {
        kind = 3;
        target = param;
    }

    public LiveRunnable(com.google.firebase.installations.a_2 param) {
        kind = 5;
        target = param;
    }

    public LiveRunnable(MatchesTutorialFragment param) {
        kind = 1;
        target = param;
    }

    public LiveRunnable(i_2 param) {
        kind = 4;
        target = param;
    }

    public LiveRunnable(AlteLorPage6 param) {
        kind = 2;
        target = param;
    }
}
