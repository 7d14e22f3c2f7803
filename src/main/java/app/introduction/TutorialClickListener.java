/*
 * Opens one of five tutorial activities when a walkthrough entry is tapped. The adapter gives each
 * entry its own instance with an index from 0 to 4 and the walkthrough holder. onClick chooses the
 * activity by index and starts it from the holder's context, which is read at click time, so the
 * context the adapter assigns at bind is the one used.
 */
package app.introduction;

import android.content.Intent;
import android.view.View;

import com.zenrolia.win2win.ui.livetutorial.LiveTutorialActivity;
import com.zenrolia.win2win.ui.matchestutorial.MatchesTutorialActivity;
import com.zenrolia.win2win.ui.notebettutorial.FenleMexTutorialActivity;
import com.zenrolia.win2win.ui.altelor.AlteLorActivity;
import com.zenrolia.win2win.ui.winslipstutorial.WinSlipsTutorialActivity;

public final class TutorialClickListener implements View.OnClickListener {
    /**
     * Indexes 0 to 3 map to the games, fenleMex, live and quadeRel entries in the adapter's order;
     * every other value falls through to default.
     */
    public final int index;
    public final WalkthroughViewHolder holder;
    public TutorialClickListener(WalkthroughViewHolder holder, int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch(this.index) {
            case 0:
                final WalkthroughViewHolder holder = this.holder;
                // games layout
                Intent intent = new Intent(holder.context, MatchesTutorialActivity.class);
                // A missing context on the holder would make this call fail, which is why the
                // adapter assigns it before attaching listeners.
                holder.context.startActivity(intent);
                break;
            case 1:
                // note bet layout
                final WalkthroughViewHolder holder2 = this.holder;
                Intent intent2 = new Intent(holder2.context, FenleMexTutorialActivity.class);
                holder2.context.startActivity(intent2);
                break;
            case 2:
                // live layout
                final WalkthroughViewHolder holder3 = this.holder;
                Intent intent3 = new Intent(holder3.context, LiveTutorialActivity.class);
                holder3.context.startActivity(intent3);
                break;
            case 3:
                // win ex layout
                final WalkthroughViewHolder holder4 = this.holder;
                Intent intent4 = new Intent(holder4.context, AlteLorActivity.class);
                holder4.context.startActivity(intent4);
                break;
            // Index 4, and any value outside 0 to 3, opens the win slips tutorial.
            default:
                // win slips layout
                final WalkthroughViewHolder holder5 = this.holder;
                Intent intent5 = new Intent(holder5.context, WinSlipsTutorialActivity.class);
                holder5.context.startActivity(intent5);
        }
    }
}
