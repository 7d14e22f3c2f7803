/*
 * One click listener class serves two targets: the constructor taking a RallaniaPagerActivity sets
 * kind 0, and the one taking a HeaderViewHolder sets kind 1. The target is kept as Object and cast
 * back in onClick by kind, so kind and target type must match. The holder path passes the holder's
 * current adapter position along with the clicked view.
 */
package app.rallania;

import android.app.Activity;
import android.view.View;

import app.menu.HeaderViewHolder;
import com.zenrolia.win2win.ui.rallania.RallaniaPagerActivity;

public final class RallaniaClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   // kind 0 closes the pager activity, otherwise the click goes to the header holder's listener
   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         Activity activity = (RallaniaPagerActivity)this.target;
         int i = RallaniaPagerActivity.INITIAL_VALUE;
         activity.finish();
         return;
      default:
         HeaderViewHolder holder = (HeaderViewHolder)this.target;
         holder.listener.onItemClick(holder.getAdapterPosition(), view);
         return;
      }
   }

   public RallaniaClickListener(HeaderViewHolder holder) {
      this.kind = 1;
      this.target = holder;
   }

   public RallaniaClickListener(RallaniaPagerActivity activity) {
      this.kind = 0;
      this.target = activity;
   }
}
