/*
 * Binds one Match into a row of the live list: the league header, a kickoff or live status, both
 * teams with crests, half-time and full-time scores, and a marker beside the side that leads. The
 * constructor looks up the views once and attaches a click handler built from this holder. bind
 * runs on every use of the holder and sets each view it touches in every branch, because a
 * recycled row keeps whatever the previous match left. Images load through the RequestManager that
 * the adapter passes in.
 */
package app.live;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.settings.ClickHandler;
import com.bumptech.glide.RequestManager;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import common.ItemClickListener;

public class LiveMatchViewHolder extends RecyclerView.ViewHolder {
    public static final int LIVE_TYPE = 0;

    public ImageView leagueImage, leagueIcon;
    public TextView leagueText, liveText, timeText, periodText, dateText, statusText, minuteText;
    public TextView homeText, awayText, homeHtText, awayHtText, homeFtText, awayFtText;
    public ImageView homeImage, awayImage;
    public ConstraintLayout dateLayout, liveLayout;
    public View homeWinView, awayWinView;
    public ItemClickListener listener;

    public LiveMatchViewHolder(View itemView) {
        super(itemView);
        leagueImage = itemView.findViewById(R.id.leagueImage);
        leagueText = itemView.findViewById(R.id.leagueText);
        leagueIcon = itemView.findViewById(R.id.leagueIcon);
        ImageView operatorImage = itemView.findViewById(R.id.operatorImage);
        liveText = itemView.findViewById(R.id.liveText);
        dateLayout = itemView.findViewById(R.id.dateLayout);
        timeText = itemView.findViewById(R.id.timeText);
        periodText = itemView.findViewById(R.id.periodText);
        dateText = itemView.findViewById(R.id.dateText);
        liveLayout = itemView.findViewById(R.id.liveLayout);
        statusText = itemView.findViewById(R.id.statusText);
        minuteText = itemView.findViewById(R.id.minuteText);
        homeImage = itemView.findViewById(R.id.homeImage);
        homeText = itemView.findViewById(R.id.homeText);
        awayImage = itemView.findViewById(R.id.awayImage);
        awayText = itemView.findViewById(R.id.awayText);
        homeHtText = itemView.findViewById(R.id.homeHtText);
        awayHtText = itemView.findViewById(R.id.awayHtText);
        homeFtText = itemView.findViewById(R.id.homeFtText);
        awayFtText = itemView.findViewById(R.id.awayFtText);
        homeWinView = itemView.findViewById(R.id.homeWinView);
        awayWinView = itemView.findViewById(R.id.awayWinView);
        // The handler gets a reference to this holder, whose listener field bind replaces on each
        // use.
        itemView.setOnClickListener(new ClickHandler(this));
    }

    /**
     * Precondition: match.home and match.away must be non-null, and match.time must be non-null
     * for any status outside 1, 3, 5, 22 and 24, since these are read without checks. league may
     * be null.
     */
    public void bind(Match match, Context context, RequestManager glideManager, ItemClickListener listener) {
        if (match.league != null) {
            glideManager
                    .load(match.league.image)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .into(leagueImage);
            leagueText.setText(match.league.name);
            // Fixed league ids pick a specific cup icon. Ids 1690 to 1696 share one icon, and 1699
            // and 1700 share another. Any other league shows the generic cup only when isCup is
            // set; otherwise the icon is hidden, so a recycled row does not keep an earlier icon.
            switch (match.league.id) {
                case 1690:
                case 1691:
                case 1692:
                case 1693:
                case 1694:
                case 1695:
                case 1696:
                    leagueIcon.setImageResource(R.drawable.cup_world_cup);
                    leagueIcon.setVisibility(View.VISIBLE);
                    break;
                case 1699:
                case 1700:
                    leagueIcon.setImageResource(R.drawable.cup_euro);
                    leagueIcon.setVisibility(View.VISIBLE);
                    break;
                case 1708:
                    leagueIcon.setImageResource(R.drawable.cup_uel);
                    leagueIcon.setVisibility(View.VISIBLE);
                    break;
                case 1746:
                    leagueIcon.setImageResource(R.drawable.cup_ucl);
                    leagueIcon.setVisibility(View.VISIBLE);
                    break;
                case 1685:
                    leagueIcon.setImageResource(R.drawable.cup_libertadores);
                    leagueIcon.setVisibility(View.VISIBLE);
                    break;
                default:
                    if (match.league.isCup) {
                        leagueIcon.setImageResource(R.drawable.cup);
                        leagueIcon.setVisibility(View.VISIBLE);
                    } else {
                        leagueIcon.setVisibility(View.GONE);
                    }
                    break;
            }
        } else {
            // With no league, the pending Glide request is cleared before the placeholder is set,
            // so an earlier load finishing late cannot overwrite it.
            glideManager.clear(leagueImage);
            leagueImage.setImageResource(R.drawable.placeholder);
            leagueText.setText("");
            leagueIcon.setVisibility(View.GONE);
        }

        // Picks between the kickoff block and the live block. Status 1 shows hour, am/pm and the
        // not_started text. Status 3 shows HT with an empty minute. Statuses 5, 22 and 24 show the
        // kickoff time with the short date. Any other status shows the running minute.
        switch (match.statusId) {
            case 1:
                timeText.setText(match.getHourMinute());
                periodText.setText(match.getAmPm());
                dateText.setText(context.getString(R.string.not_started));
                liveText.setBackgroundResource(R.drawable.background_red_4dp_radius);

                dateLayout.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the hidden block's space in the layout, unlike GONE, so both
                // states measure the row the same way.
                liveLayout.setVisibility(View.INVISIBLE);
                break;
            case 3:
                statusText.setText(context.getString(R.string.HT));
                minuteText.setText("");
                liveText.setBackgroundResource(R.drawable.background_green_4dp_radius);

                dateLayout.setVisibility(View.INVISIBLE);
                liveLayout.setVisibility(View.VISIBLE);
                break;
            case 5:
            case 22:
            case 24:
                timeText.setText(match.getHourMinute());
                periodText.setText(match.getAmPm());
                dateText.setText(match.getShortDate());
                liveText.setBackgroundResource(R.drawable.background_green_4dp_radius);

                dateLayout.setVisibility(View.VISIBLE);
                liveLayout.setVisibility(View.INVISIBLE);
                break;
            default:
                // A time containing a plus is shown unchanged; otherwise a dot is appended, so
                // "67" gives "67." and "90+3" stays "90+3".
                String time = match.time.contains("+") ? match.time : match.time + ".";
                statusText.setText(time);
                minuteText.setText(context.getString(R.string.minute));
                liveText.setBackgroundResource(R.drawable.background_green_4dp_radius);

                dateLayout.setVisibility(View.INVISIBLE);
                liveLayout.setVisibility(View.VISIBLE);
                break;
        }

        glideManager
                .load(match.home.image)
                .circleCrop()
                .placeholder(R.drawable.placeholder_team)
                .into(homeImage);
        homeText.setText(match.home.name);

        glideManager
                .load(match.away.image)
                .circleCrop()
                .placeholder(R.drawable.placeholder_team)
                .into(awayImage);
        awayText.setText(match.away.name);

        // Score visibility uses its own grouping. Status 1 hides all four scores, and 2 and 3 show
        // only the half-time pair. Every other status, 22 and 24 included, shows both pairs, even
        // though the first switch shows those as kickoff rows.
        switch (match.statusId) {
            case 1:
                homeHtText.setVisibility(View.GONE);
                awayHtText.setVisibility(View.GONE);
                homeFtText.setVisibility(View.GONE);
                awayFtText.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                homeHtText.setVisibility(View.VISIBLE);
                awayHtText.setVisibility(View.VISIBLE);
                homeFtText.setVisibility(View.GONE);
                awayFtText.setVisibility(View.GONE);
                break;
            default:
                homeHtText.setVisibility(View.VISIBLE);
                awayHtText.setVisibility(View.VISIBLE);
                homeFtText.setVisibility(View.VISIBLE);
                awayFtText.setVisibility(View.VISIBLE);
                break;
        }

        // Each text is set on every bind, to an empty string when the score is null, so a recycled
        // row never shows the previous match's numbers.
        if (match.homeHt != null)
            homeHtText.setText(String.valueOf(match.homeHt));
        else
            homeHtText.setText("");

        if (match.awayHt != null)
            awayHtText.setText(String.valueOf(match.awayHt));
        else
            awayHtText.setText("");

        if (match.homeFt != null)
            homeFtText.setText(String.valueOf(match.homeFt));
        else
            homeFtText.setText("");

        if (match.awayFt != null)
            awayFtText.setText(String.valueOf(match.awayFt));
        else
            awayFtText.setText("");

        // The lead marker compares full-time scores when both exist, else half-time scores, else
        // hides both markers; a tie also hides both. Example: homeFt 2 and awayFt 1 mark home, and
        // homeFt null with homeHt 0 and awayHt 1 marks away.
        if (match.homeFt != null && match.awayFt != null) {
            if (match.homeFt > match.awayFt) {
                homeWinView.setVisibility(View.VISIBLE);
                awayWinView.setVisibility(View.INVISIBLE);
            } else if (match.awayFt > match.homeFt) {
                homeWinView.setVisibility(View.INVISIBLE);
                awayWinView.setVisibility(View.VISIBLE);
            } else {
                homeWinView.setVisibility(View.INVISIBLE);
                awayWinView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (match.homeHt != null && match.awayHt != null) {
                if (match.homeHt > match.awayHt) {
                    homeWinView.setVisibility(View.VISIBLE);
                    awayWinView.setVisibility(View.INVISIBLE);
                } else if (match.awayHt > match.homeHt) {
                    homeWinView.setVisibility(View.INVISIBLE);
                    awayWinView.setVisibility(View.VISIBLE);
                } else {
                    homeWinView.setVisibility(View.INVISIBLE);
                    awayWinView.setVisibility(View.INVISIBLE);
                }
            } else {
                homeWinView.setVisibility(View.INVISIBLE);
                awayWinView.setVisibility(View.INVISIBLE);
            }
        }
        // Set last, after all views are filled, replacing the listener from the holder's previous
        // use.
        this.listener = listener;
    }
}
