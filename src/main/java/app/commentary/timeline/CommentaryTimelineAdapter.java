/*
 * Feeds a RecyclerView with a header showing the match timeline, one row per commentary, and a
 * footer. With n commentaries, position 0 is the header, positions 1 to n are rows for list
 * indexes 0 to n-1, and position n+1 is the footer. An empty list shows only the header. The view
 * type is the layout resource id, which onCreateViewHolder both inflates and compares to pick the
 * holder class. The header plots goal and card icons along the timeline and sizes a progress bar
 * from the latest minute. Both are animated only on the first non-empty header bind, after which
 * animateEntries is cleared.
 */
package app.commentary.timeline;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import app.device.CommonUtils;
import app.device.StringUtils;
import app.ui.settings.ViewInflater;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Commentary;
import com.zenrolia.win2win.model.Match;
import app.ui.settings.StringUtil;

import java.util.ArrayList;

public class CommentaryTimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list object is shared with the caller, so outside edits must be followed by the matching
     * notify call. Index 0 is treated as the latest entry.
     */
    public ArrayList<Commentary> commentaries;
    public Match match;
    public Context context;
    /**
     * Starts true and is cleared after the first header bind that has commentary, so later rebinds
     * draw the timeline without replaying animations.
     */
    public boolean animateEntries = true;

    public CommentaryTimelineAdapter(Match match, ArrayList<Commentary> commentaries, Context context) {
        this.match = match;
        this.commentaries = commentaries;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // For example, 3 commentaries give 5 positions: header, 3 rows, footer.
        if (commentaries.size() == 0) {
            return 1;
        } else {
            return commentaries.size() + 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the layout id rather than the holder's static constant, because
        // onCreateViewHolder inflates by this value.
        if (position == 0) {
            int headerType = HeaderViewHolder.headerType;
            return R.layout.item_commentary_header;
        } else if (position == commentaries.size() + 1) {
            int footerType = FooterViewHolder.footerType;
            return R.layout.item_commentary_footer;
        } else {
            int itemType = CommentaryViewHolder.itemType;
            return R.layout.item_commentary;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.homeAbbreviation.setText(match.home.abbreviation);
            headerHolder.awayAbbreviation.setText(match.away.abbreviation);
            // With no commentary, radiusView is hidden and nothing is plotted.
            if (commentaries.size() == 0) {
                headerHolder.radiusView.setVisibility(View.GONE);
            } else {
                headerHolder.radiusView.setVisibility(View.VISIBLE);
                // The usable timeline width is the real display width minus 88dp.
                int timelineWidth = CommonUtils.getRealDisplaySize(context).x - CommonUtils.dpToPx(88, context);
                // Walks the list from oldest to newest. Only goal, yellow card, second yellow card
                // and red card entries get an icon.
                for (int index = commentaries.size() - 1; index >= 0; index--) {
                    Commentary commentary = commentaries.get(index);
                    if (commentary.type.equals("goal") || commentary.type.equals("yellow card")
                            || commentary.type.equals("second yellow card") || commentary.type.equals("red card")) {
                        ImageView eventImage = new ImageView(context);
                        eventImage.setId(View.generateViewId());
                        eventImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        switch (commentary.type) {
                            case "red card":
                                eventImage.setImageResource(R.drawable.red_card);
                                break;
                            case "yellow card":
                                eventImage.setImageResource(R.drawable.yellow_card);
                                break;
                            case "goal":
                                eventImage.setImageResource(R.drawable.live_goal);
                                break;
                            case "second yellow card":
                                eventImage.setImageResource(R.drawable.second_yellow_card);
                                break;
                            default:
                                break;
                        }
                        // Each header bind adds new image views to timelineLayout.
                        headerHolder.timelineLayout.addView(eventImage);
                        // After addView the parent has assigned ConstraintLayout.LayoutParams,
                        // which makes this cast valid.
                        ConstraintLayout.LayoutParams imageParams = (ConstraintLayout.LayoutParams) eventImage.getLayoutParams();
                        imageParams.width = CommonUtils.dpToPx(20, context);
                        imageParams.height = CommonUtils.dpToPx(20, context);
                        eventImage.setLayoutParams(imageParams);
                        ConstraintSet constraintSet = new ConstraintSet();
                        // Cloning the layout's current constraints keeps the other children in
                        // place when applyTo runs.
                        constraintSet.clone(headerHolder.timelineLayout);
                        // Home team events sit above the timeline, away team events below it
                        if (commentary.team.equals("home")) {
                            constraintSet.connect(eventImage.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                        } else {
                            constraintSet.connect(eventImage.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                        }
                        // Horizontal position is proportional to the minute within a 90 minute match
                        double progress = commentary.time / 90.0;
                        // For example, a 1000px timeline and minute 45 give progress 0.5 and a
                        // left margin of 490px. Minutes past 90 give progress above 1.
                        constraintSet.connect(eventImage.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, (int) (timelineWidth * progress) - 10);
                        constraintSet.applyTo(headerHolder.timelineLayout);
                        if (animateEntries) {
                            eventImage.setScaleX(0.0f);
                            eventImage.setScaleY(0.0f);
                            // The pop-in is staggered by minute. Minute 45 waits 1000 - 200 =
                            // 800ms, while minute 5 gives about 111 - 200, which is clamped to 0.
                            int startDelay = (int) (progress * 2000.0) - 200;
                            if (startDelay < 0) {
                                startDelay = 0;
                            }
                            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(eventImage, View.SCALE_X, 1.0f)
                                    .setDuration(500L);
                            long delay = startDelay;
                            scaleXAnimator.setStartDelay(delay);
                            scaleXAnimator.start();
                            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(eventImage, View.SCALE_Y, 1.0f)
                                    .setDuration(500L);
                            scaleYAnimator.setStartDelay(delay);
                            scaleYAnimator.start();
                        }
                    }
                }
                if (commentaries.size() > 0) {
                    // Index 0 is the latest entry, so the progress bar reflects its minute.
                    Commentary latest = commentaries.get(0);
                    if (animateEntries) {
                        // The width is set to 2dp before animating, but the animation starts from
                        // getMeasuredWidth, the width from the last layout pass.
                        ConstraintLayout.LayoutParams timeParams = (ConstraintLayout.LayoutParams) headerHolder.timeView.getLayoutParams();
                        timeParams.width = CommonUtils.dpToPx(2, context);
                        headerHolder.timeView.setLayoutParams(timeParams);
                        double progress = latest.time / 90.0;
                        int targetWidth = (int) (timelineWidth * progress) - 2;
                        // The end width never drops below 2dp. For example, minute 0 gives -2px,
                        // which becomes 2dp.
                        int endWidth = targetWidth < CommonUtils.dpToPx(2, context) ? CommonUtils.dpToPx(2, context) : targetWidth;
                        ValueAnimator widthAnimator = ValueAnimator.ofInt(headerHolder.timeView.getMeasuredWidth(), endWidth);
                        widthAnimator.addUpdateListener(new WidthUpdateListener(headerHolder));
                        // The duration uses the same progress * 2000 scale as the icon delays, so
                        // minute 45 grows over 1000ms, roughly reaching icons as they appear.
                        widthAnimator.setDuration((long) (progress * 2000.0));
                        widthAnimator.start();
                    } else {
                        // Without animation, the bar is set directly to the full proportional
                        // width, without the 2px reduction used above.
                        double progress = latest.time / 90.0;
                        ConstraintLayout.LayoutParams timeParams = (ConstraintLayout.LayoutParams) headerHolder.timeView.getLayoutParams();
                        timeParams.width = (int) (timelineWidth * progress);
                        headerHolder.timeView.setLayoutParams(timeParams);
                    }
                }
            }
            // Cleared only when there was commentary, so an empty first bind still leaves the
            // later real one animated.
            if (commentaries.size() > 0) {
                animateEntries = false;
            }
        } else if (position < commentaries.size() + 1) {
            CommentaryViewHolder itemHolder = (CommentaryViewHolder) holder;
            Commentary commentary = commentaries.get(position - 1);
            // The last row hides its bottom border.
            boolean isLast = position == commentaries.size();
            // A minute of 0 or less shows no time. When additionalTime is above 0, a "+" is
            // appended to the minute text, so minute 45 with added time shows 45 followed by a
            // plus sign.
            if (commentary.time > 0) {
                String timeText = StringUtil.concat(new StringBuilder(), commentary.time, "");
                String displayTime = commentary.additionalTime > 0 ? StringUtils.concat(timeText, "+") : timeText;
                itemHolder.timeText.setText(displayTime);
            } else {
                itemHolder.timeText.setText("");
            }
            itemHolder.commentText.setText(commentary.comment);
            // An empty type uses INVISIBLE rather than GONE, so the row keeps the icon's space.
            if (commentary.type.equals("")) {
                itemHolder.commentaryImage.setVisibility(View.INVISIBLE);
            } else {
                itemHolder.commentaryImage.setVisibility(View.VISIBLE);
                // iconType starts at 8, and "second half" leaves it there, which shows the
                // whistle. Unknown types become -1 and fall to the default, which hides the icon.
                int iconType = 8;
                switch (commentary.type) {
                    case "started":
                        iconType = 0;
                        break;
                    case "injury":
                        iconType = 1;
                        break;
                    case "corner kick":
                        iconType = 2;
                        break;
                    case "red card":
                        iconType = 3;
                        break;
                    case "yellow card":
                        iconType = 4;
                        break;
                    case "free kick":
                        iconType = 5;
                        break;
                    case "goal":
                        iconType = 6;
                        break;
                    case "ended":
                        iconType = 7;
                        break;
                    case "second half":
                        break;
                    case "first half score":
                        iconType = 9;
                        break;
                    case "substitution":
                        iconType = 10;
                        break;
                    case "second yellow card":
                        iconType = 11;
                        break;
                    default:
                        iconType = -1;
                        break;
                }
                switch (iconType) {
                    case 0:
                    case 5:
                    case 8:
                        itemHolder.commentaryImage.setImageResource(R.drawable.whistle);
                        break;
                    case 1:
                        itemHolder.commentaryImage.setImageResource(R.drawable.injury);
                        break;
                    case 2:
                        itemHolder.commentaryImage.setImageResource(R.drawable.corner_kick);
                        break;
                    case 3:
                        itemHolder.commentaryImage.setImageResource(R.drawable.red_card);
                        break;
                    case 4:
                        itemHolder.commentaryImage.setImageResource(R.drawable.yellow_card);
                        break;
                    case 6:
                        itemHolder.commentaryImage.setImageResource(R.drawable.live_goal);
                        break;
                    // Both "ended" and "first half score" also overwrite the time text set above
                    // with the value from CommonUtils.getLocalizedString.
                    case 7:
                        itemHolder.commentaryImage.setImageResource(R.drawable.whistle);
                        itemHolder.timeText.setText(CommonUtils.getLocalizedString("", context));
                        break;
                    case 9:
                        itemHolder.commentaryImage.setImageResource(R.drawable.whistle);
                        itemHolder.timeText.setText(CommonUtils.getLocalizedString("", context));
                        break;
                    case 10:
                        itemHolder.commentaryImage.setImageResource(R.drawable.substitution);
                        break;
                    case 11:
                        itemHolder.commentaryImage.setImageResource(R.drawable.second_yellow_card);
                        break;
                    default:
                        itemHolder.commentaryImage.setVisibility(View.INVISIBLE);
                        break;
                }
            }
            // Uses INVISIBLE so the last row keeps the same height as the others.
            itemHolder.borderView.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type passed in is a layout id from getItemViewType, so it can be inflated
        // directly.
        View view = ViewInflater.inflate(viewGroup, i, viewGroup, false);
        int headerType = HeaderViewHolder.headerType;
        // Header and footer are matched by layout id; any other type gets a commentary row holder.
        if (i == R.layout.item_commentary_header) {
            return new HeaderViewHolder(view);
        }
        int footerType = FooterViewHolder.footerType;
        if (i == R.layout.item_commentary_footer) {
            return new FooterViewHolder(view);
        } else {
            return new CommentaryViewHolder(view);
        }
    }
}
