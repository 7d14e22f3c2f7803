/*
 * Binds an array of teams to rows with a cropped team image, a name and a check mark; the row
 * whose team id equals the account's favorite team id is drawn checked in red. The favorite is
 * read from the account on every bind, so rows show a changed favorite once they are rebound.
 */
package app.ui.settings;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import common.ItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Team;

public class TeamListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ItemClickListener clickListener;
    public RequestManager requestManager;
    public Context context;

    public Team[] teams;

    public TeamListAdapter(final Team[] teams, final Context context) {
        this.teams = teams;
        this.context = context;
        this.requestManager = Glide.with(context);
    }

    @Override
    public int getItemCount() {
        return this.teams.length;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id serves as the view type and is passed to the inflater in
        // onCreateViewHolder.
        return R.layout.item_team;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = ViewInflater.inflate(parent, viewType, parent, false);
        return new TeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TeamViewHolder teamHolder = (TeamViewHolder) holder;
        final Team team = teams[position];
        // The team placeholder shows until Glide finishes loading team.image.
        requestManager.load(team.image).centerCrop().placeholder(R.drawable.placeholder_team).into(teamHolder.teamImage);
        teamHolder.teamText.setText(team.name);
        // the user's favorite team is shown checked
        if (App.getAccount().favoriteTeam != null && App.getAccount().favoriteTeam.id == team.id) {
            teamHolder.teamText.setTextColor(context.getColor(R.color.colorRed));
            teamHolder.checkboxImage.setImageResource(R.drawable.check);
            teamHolder.checkboxImage.setColorFilter(context.getColor(R.color.colorRed), PorterDuff.Mode.SRC_IN);
        } else {
            // Both branches set text color, icon and tint, since a recycled holder would otherwise
            // keep the previous row's look.
            teamHolder.teamText.setTextColor(context.getColor(R.color.colorBlack));
            teamHolder.checkboxImage.setImageResource(R.drawable.check_unchecked);
            teamHolder.checkboxImage.setColorFilter(context.getColor(R.color.colorSystemSecondaryBackground), PorterDuff.Mode.SRC_IN);
        }
        // Assigned on each bind, so holders pick up the adapter's current listener when rebound.
        teamHolder.listener = clickListener;
    }
}
