/*
 * RecyclerView row holder for one match. The constructor looks up every view the row shows once:
 * league, teams, date, time, half-time and full-time scores, and the win markers. Binding can then
 * set them without repeated findViewById calls. A click anywhere on the row goes to a
 * MenuClickListener built with this holder.
 */
package matches.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

import common.ItemClickListener;
import app.menu.MenuClickListener;

public class MatchViewHolder extends RecyclerView.ViewHolder {
    /**
     * View-type id 0 for match rows.
     */
    public static final int ITEM_TYPE = 0;

    public TextView leagueText;
    public TextView dateText;
    public TextView homeText;
    public TextView timeText;
    public TextView awayText;

    public TextView periodText;
    public ImageView leagueImage;
    public ImageView leagueIcon;

    /**
     * Half-time and full-time score texts and the team crests, one set per side.
     */
    public TextView awayHtText;
    public TextView homeHtText;
    public TextView homeFtText;
    public ImageView awayImage;
    public TextView awayFtText;
    public ImageView homeImage;

    /**
     * Per-side views for a win indication; the constructor only looks them up.
     */
    public View awayWinView;
    public View homeWinView;

    /**
     * The constructor leaves this null. Row clicks are wired to MenuClickListener below.
     */
    public ItemClickListener listener;

    public MatchViewHolder(View view) {
        super(view);
        this.leagueImage = (ImageView)view.findViewById(R.id.leagueImage);
        this.leagueText = (TextView)view.findViewById(R.id.leagueText);
        this.leagueIcon = (ImageView)view.findViewById(R.id.leagueIcon);
        ImageView operatorImage = (ImageView)view.findViewById(R.id.operatorImage);
        this.timeText = (TextView)view.findViewById(R.id.timeText);
        this.periodText = (TextView)view.findViewById(R.id.periodText);
        this.dateText = (TextView)view.findViewById(R.id.dateText);
        this.homeImage = (ImageView)view.findViewById(R.id.homeImage);
        this.homeText = (TextView)view.findViewById(R.id.homeText);
        this.awayImage = (ImageView)view.findViewById(R.id.awayImage);
        this.awayText = (TextView)view.findViewById(R.id.awayText);
        this.homeHtText = (TextView)view.findViewById(R.id.homeHtText);
        this.awayHtText = (TextView)view.findViewById(R.id.awayHtText);
        this.homeFtText = (TextView)view.findViewById(R.id.homeFtText);
        this.awayFtText = (TextView)view.findViewById(R.id.awayFtText);
        this.homeWinView = view.findViewById(R.id.homeWinView);
        this.awayWinView = view.findViewById(R.id.awayWinView);
        view.setOnClickListener(new MenuClickListener(this));
    }
}
