/*
 * Binds one team's row: its zone marker, rank, crest, name and stat columns, and shades it when
 * the team plays in the given match.
 */
package standings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.Standings;

public class StandingsRowViewHolder extends RecyclerView.ViewHolder {

    public static final int itemViewType = 0;

    public View borderView;
    public ConstraintLayout containerLayout;
    public TextView rankText;
    public ImageView teamImage;
    public TextView teamText;
    public TextView matchesPlayedText;
    public TextView winText;
    public TextView drawText;
    public TextView loseText;
    public TextView pointsText;
    public TextView goalDifferenceText;

    public StandingsRowViewHolder(@NonNull View itemView) {
        super(itemView);

        borderView = itemView.findViewById(R.id.borderView);
        containerLayout = itemView.findViewById(R.id.containerLayout);
        rankText = itemView.findViewById(R.id.rankText);
        teamImage = itemView.findViewById(R.id.teamImage);
        teamText = itemView.findViewById(R.id.teamText);
        matchesPlayedText = itemView.findViewById(R.id.matchesPlayedText);
        winText = itemView.findViewById(R.id.winText);
        drawText = itemView.findViewById(R.id.drawText);
        loseText = itemView.findViewById(R.id.loseText);
        pointsText = itemView.findViewById(R.id.pointsText);
        goalDifferenceText = itemView.findViewById(R.id.goalDifferenceText);
    }

    /**
     * The rank shown is the position passed in, so it reflects list order rather than any field of
     * Standings.
     */
    public void setData(Match match, Standings standings, int position, RequestManager requestManager) {
        // Both branches are needed because holders are recycled and a previously coloured marker
        // must be reset. INVISIBLE keeps the marker's space, so uncoloured rows stay aligned with
        // coloured ones.
        if (standings.color != null) {
            borderView.setBackgroundResource(standings.color);
            borderView.setVisibility(View.VISIBLE);
        }
        else
            borderView.setVisibility(View.INVISIBLE);

        rankText.setText(String.valueOf(position));
        // The crest is cropped to a circle, with a placeholder until it loads; loading into the
        // same view replaces any earlier request on a recycled holder.
        requestManager.load(standings.team.image).circleCrop().placeholder(R.drawable.placeholder_team).into(teamImage);
        teamText.setText(standings.team.name);
        matchesPlayedText.setText(String.valueOf(standings.mp));
        winText.setText(String.valueOf(standings.w));
        drawText.setText(String.valueOf(standings.d));
        loseText.setText(String.valueOf(standings.l));
        pointsText.setText(String.valueOf(standings.pts));
        goalDifferenceText.setText(String.valueOf(standings.gd));

        // Highlight the two teams playing this match
        if (standings.team.id == match.home.id || standings.team.id == match.away.id)
            containerLayout.setBackgroundResource(R.color.colorLighterGray);
        else
            containerLayout.setBackgroundResource(R.color.white);
    }
}
