/*
 * Builds the account settings list as one RecyclerView: an account header at position 0, one row
 * per setting name in items, a section title, then one card per subscription key. getItemViewType
 * returns a layout resource for each position. onCreateViewHolder inflates that same resource and
 * picks the holder class by comparing it. onBindViewHolder casts the holder back using the same
 * position ranges, so the three methods must agree on those ranges. Row contents are read from
 * App.getAccount() at bind time, and itemListener and accountListener are copied onto the holders
 * at that point too.
 */
package app.ui.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.onesignal.l2_2;

import java.util.ArrayList;
import java.util.Objects;

import common.ItemClickListener;
import app.device.CommonUtils;

public class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Setting names in display order. Each must equal one of the English names in the first switch
     * of onBindViewHolder; otherwise its row gets a blank value and no label is set. The array's
     * length fixes where the title row and the subscription cards start.
     */
    public String[] items;
    /**
     * Subscription keys such as "live" or "pro", matched case-sensitively by the second switch in
     * onBindViewHolder; one card is shown per entry, duplicates included.
     */
    public ArrayList<String> subscriptions;
    public Context context;
    /**
     * Handed to every settings row on bind; the header row gets accountListener instead.
     */
    public ItemClickListener itemListener;
    public ItemClickListener accountListener;

    public AccountAdapter(String[] items, ArrayList<String> subscriptions, Context context) {
        super();
        this.items = items;
        this.subscriptions = subscriptions;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // One header and one title row plus both lists: 3 settings and 2 subscriptions give 2 + 3
        // + 2 = 7 rows.
        return 2 + items.length + subscriptions.size();
    }

    // The view type is the layout to inflate
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            int headerType = AccountInfoViewHolder.viewType;
            return R.layout.item_account_header;
        }
        // Positions 1 through items.length are settings rows; with 3 items that is positions 1, 2
        // and 3.
        if (position < items.length + 1) {
            int settingsType = SettingsViewHolder.VIEW_TYPE;
            return R.layout.item_account;
        }
        // The row right after the last setting (position 4 with 3 items) is the section title,
        // built on the footer layout.
        if (position == items.length + 1) {
            int titleType = TitleViewHolder.TYPE_TITLE;
            return R.layout.item_account_footer;
        }
        // Every later position is a subscription card.
        int subscriptionType = SubscriptionViewHolder.VIEW_TYPE;
        return R.layout.item_subscription;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header: name and email come straight from the current account, so a rebind is enough to
        // show edits.
        if (position == 0) {
            AccountInfoViewHolder accountInfoViewHolder = (AccountInfoViewHolder) holder;
            accountInfoViewHolder.nameText.setText(App.getAccount().getFullName());
            accountInfoViewHolder.emailText.setText(App.getAccount().email);
            accountInfoViewHolder.listener = this.accountListener;
            return;
        }
        // option starts at 1 because it first serves as the header offset in the range test below.
        // The subscription branch later relies on it still being 1 when it reaches a key that
        // assigns nothing.
        int option = 1;
        if (position < items.length + option) {
            SettingsViewHolder settingsViewHolder = (SettingsViewHolder) holder;
            // Minus one skips the header, so position 1 reads items[0].
            String setting = this.items[position - 1];
            Context context = this.context;
            Objects.requireNonNull(settingsViewHolder);
            Objects.requireNonNull(setting);
            // The name is first turned into a code so the second switch can set label and value;
            // an unknown name becomes -1 and only gets a blank value.
            switch (setting) {
                case "Gender":
                    option = 8;
                    break;
                case "Notifications":
                    option = 7;
                    break;
                case "Favorite League":
                    option = 6;
                    break;
                case "Favorite Bet":
                    option = 5;
                    break;
                case "Odds Format":
                    option = 4;
                    break;
                case "Favorite Team":
                    option = 3;
                    break;
                case "Operator":
                    option = 2;
                    break;
                case "Country / Region":
                    option = 1;
                    break;
                case "Favorite Operator":
                    option = 0;
                    break;
                default:
                    option = -1;
                    break;
            }
            switch (option) {
                case 0:
                    settingsViewHolder.menuText.setText(context.getString(R.string.favorite_sportsbook));
                    // Optional account fields are set to an empty string when unset, so a recycled
                    // holder never keeps the previous row's value.
                    if (App.getAccount().favoriteOperator != null) {
                        settingsViewHolder.valueText.setText(App.getAccount().favoriteOperator);
                        break;
                    } else {
                        settingsViewHolder.valueText.setText("");
                        break;
                    }
                case 1:
                    settingsViewHolder.menuText.setText(context.getString(R.string.country_region));
                    if (App.getAccount().country != null) {
                        // The stored country name goes through CommonUtils.getLocalizedString
                        // before display, as the odds format and gender values also do.
                        settingsViewHolder.valueText.setText(CommonUtils.getLocalizedString(App.getAccount().country.name, context));
                        break;
                    } else {
                        settingsViewHolder.valueText.setText("");
                        break;
                    }
                case 2:
                    settingsViewHolder.menuText.setText(context.getString(R.string.Sportsbook));
                    settingsViewHolder.valueText.setText(CommonUtils.capitalize(App.getAccount().operator.name));
                    break;
                case 3:
                    settingsViewHolder.menuText.setText(context.getString(R.string.favorite_team));
                    if (App.getAccount().favoriteTeam != null) {
                        settingsViewHolder.valueText.setText(App.getAccount().favoriteTeam.name);
                        break;
                    } else {
                        settingsViewHolder.valueText.setText("");
                        break;
                    }
                case 4:
                    settingsViewHolder.menuText.setText(context.getString(R.string.odds_format));
                    settingsViewHolder.valueText.setText(CommonUtils.getLocalizedString(CommonUtils.capitalize(App.getAccount().oddsFormat), context));
                    break;
                case 5:
                    settingsViewHolder.menuText.setText(context.getString(R.string.favorite_bet));
                    // An empty favoriteBet shows a blank value; otherwise the stored bet name is
                    // rewritten into a lookup key.
                    if (App.getAccount().favoriteBet.length() > 0) {
                        boolean done = false;
                        // A name without spaces is treated as a single word and gets its first
                        // letter upper-cased after the rewrite.
                        if (!App.getAccount().favoriteBet.contains(" ")) {
                            done = true;
                        }
                        // Turn the bet name into its string resource key
                        String replace = App.getAccount().favoriteBet.replace("_", "").replace("/", "").replace(":", "").replace("-", "_").replace("&", "and").replace("  ", " ").replace("  ", "").replace(" ", "_").toLowerCase();
                        // "Both Teams To Score" keeps done false and becomes
                        // "both_teams_to_score". "Over/Under" has no space and loses the slash,
                        // giving "overunder", which is then capitalized to "Overunder". "&" turns
                        // into "and", so "A & B" gives "a_and_b".
                        if (done) {
                            replace = replace.substring(0, 1).toUpperCase() + replace.substring(1);
                        }
                        settingsViewHolder.valueText.setText(CommonUtils.getLocalizedString(replace, context));
                        break;
                    } else {
                        settingsViewHolder.valueText.setText("");
                        break;
                    }
                case 6:
                    settingsViewHolder.menuText.setText(context.getString(R.string.favorite_league));
                    if (App.getAccount().favoriteLeague != null) {
                        settingsViewHolder.valueText.setText(App.getAccount().favoriteLeague.name);
                        break;
                    } else {
                        settingsViewHolder.valueText.setText("");
                        break;
                    }
                case 7:
                    settingsViewHolder.menuText.setText(context.getString(R.string.Notifications));
                    // The Notifications row gets a white background, and its switch state comes
                    // from l2_2.q().a instead of a value text.
                    settingsViewHolder.containerLayout.setBackgroundResource(R.color.white);
                    settingsViewHolder.notificationSwitch.setChecked(l2_2.q().a);
                    break;
                case 8:
                    settingsViewHolder.menuText.setText(context.getString(R.string.Gender));
                    settingsViewHolder.valueText.setText(CommonUtils.getLocalizedString(App.getAccount().gender, context));
                    break;
                default:
                    settingsViewHolder.valueText.setText("");
                    break;
            }
            // Visibility is set on every bind, in both directions, because a holder that showed
            // the Notifications switch can be reused for a plain setting row and the other way
            // round.
            if (!setting.equals("Notifications")) {
                settingsViewHolder.valueText.setVisibility(View.VISIBLE);
                settingsViewHolder.notificationSwitch.setVisibility(View.GONE);
                settingsViewHolder.chevronImage.setVisibility(View.VISIBLE);
            } else {
                settingsViewHolder.valueText.setVisibility(View.INVISIBLE);
                settingsViewHolder.notificationSwitch.setVisibility(View.VISIBLE);
                settingsViewHolder.chevronImage.setVisibility(View.GONE);
            }
            // The listener is reattached on each bind, so a recycled holder always points at the
            // adapter's current itemListener.
            settingsViewHolder.clickListener = this.itemListener;
        }
        else if (position == items.length + 1) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            Context context = this.context;
            // The title joins the two string resources with " & " between them.
            titleViewHolder.titleText.setText(context.getString(R.string.Subscriptions) + " & " + context.getString(R.string.Packages));
        } else {
            // Subtracting the header, the settings rows and the title maps the first card to index
            // 0: with 3 settings, position 5 gives 5 - 3 - 2 = 0.
            int index = position - items.length - 2;
            SubscriptionViewHolder subscriptionViewHolder = (SubscriptionViewHolder) holder;
            String subscription = this.subscriptions.get(index);
            Context context = this.context;
            Objects.requireNonNull(subscriptionViewHolder);
            Objects.requireNonNull(subscription);
            // Keys map to the codes of the second switch; the codes follow their own order, not
            // the order of the cases here.
            switch (subscription) {
                case "game of the day":
                    option = 0;
                    break;
                case "games":
                    option = 4;
                    break;
                case "live":
                    option = 3;
                    break;
                case "pro":
                    option = 2;
                    break;
                // winslips assigns nothing, so option keeps the 1 set above and the card is drawn
                // by case 1.
                case "winslips":
                    break;
                case "quaderel":
                    option = 5;
                    break;
                // An unknown key becomes -1, which no case of the next switch handles, so the
                // card's views are not touched.
                default:
                    option = -1;
                    break;
            }
            switch (option) {
                case 0:
                    // Each card sets its own background, icon, icon visibility and pro label
                    // visibility, so a reused holder never keeps another card's look.
                    subscriptionViewHolder.subscriptionLayout.setBackgroundResource(R.drawable.background_orange_gradient_16dp_radius);
                    subscriptionViewHolder.subscriptionImage.setImageResource(R.drawable.cup_game_of_the_day);
                    subscriptionViewHolder.subscriptionImage.setVisibility(View.VISIBLE);
                    subscriptionViewHolder.proText.setVisibility(View.INVISIBLE);
                    subscriptionViewHolder.titleText.setText(context.getString(R.string.game_of_the_day));
                    // A positive count is shown as a multiplier: 3 gives "3x " followed by the
                    // game of the day string. Zero or less leaves the body blank.
                    if (App.getAccount().torriNia > 0) {
                        subscriptionViewHolder.bodyText.setText(App.getAccount().torriNia + "x " + context.getString(R.string.game_of_the_day));
                        break;
                    } else {
                        subscriptionViewHolder.bodyText.setText("");
                        break;
                    }
                case 1:
                    subscriptionViewHolder.subscriptionLayout.setBackgroundResource(R.drawable.background_purple_gradient_16dp_radius);
                    subscriptionViewHolder.subscriptionImage.setImageResource(R.drawable.tabbar_winslips);
                    subscriptionViewHolder.subscriptionImage.setVisibility(View.VISIBLE);
                    subscriptionViewHolder.proText.setVisibility(View.INVISIBLE);
                    subscriptionViewHolder.titleText.setText(context.getString(R.string.WinSlips));
                    if (App.getAccount().winslips > 0) {
                        subscriptionViewHolder.bodyText.setText(App.getAccount().winslips + "x " + context.getString(R.string.WinSlips));
                        break;
                    } else {
                        subscriptionViewHolder.bodyText.setText("");
                        break;
                    }
                case 2:
                    subscriptionViewHolder.subscriptionLayout.setBackgroundResource(R.drawable.background_orange_gradient_16dp_radius);
                    // The pro card hides the icon and shows proText in its place.
                    subscriptionViewHolder.subscriptionImage.setVisibility(View.INVISIBLE);
                    subscriptionViewHolder.proText.setVisibility(View.VISIBLE);
                    subscriptionViewHolder.titleText.setText(context.getString(R.string.pro_membership));
                    // The renewal text fills the your_subscription_will_renew_on format with the
                    // formatted date and then the formatted time of the end date. Without an end
                    // date the body is blank; the live, games and QuadeRel cards follow the same
                    // pattern.
                    if (App.getAccount().getProEndsAtDate() != null) {
                        subscriptionViewHolder.bodyText.setText(String.format(context.getString(R.string.your_subscription_will_renew_on), CommonUtils.formatDate(App.getAccount().getProEndsAtDate()), CommonUtils.formatTime(App.getAccount().getProEndsAtDate())));
                        break;
                    } else {
                        subscriptionViewHolder.bodyText.setText("");
                        break;
                    }
                case 3:
                    subscriptionViewHolder.subscriptionLayout.setBackgroundResource(R.drawable.background_red_gradient_16dp_radius);
                    subscriptionViewHolder.subscriptionImage.setImageResource(R.drawable.live);
                    subscriptionViewHolder.subscriptionImage.setVisibility(View.VISIBLE);
                    subscriptionViewHolder.proText.setVisibility(View.INVISIBLE);
                    subscriptionViewHolder.titleText.setText(context.getString(R.string.live_access));
                    if (App.getAccount().getLiveEndsAtDate() != null) {
                        subscriptionViewHolder.bodyText.setText(String.format(context.getString(R.string.your_subscription_will_renew_on), CommonUtils.formatDate(App.getAccount().getLiveEndsAtDate()), CommonUtils.formatTime(App.getAccount().getLiveEndsAtDate())));
                        break;
                    } else {
                        subscriptionViewHolder.bodyText.setText("");
                        break;
                    }
                case 4:
                    subscriptionViewHolder.subscriptionLayout.setBackgroundResource(R.drawable.background_green_gradient_16dp_radius);
                    subscriptionViewHolder.subscriptionImage.setImageResource(R.drawable.tabbar_games);
                    subscriptionViewHolder.subscriptionImage.setVisibility(View.VISIBLE);
                    subscriptionViewHolder.proText.setVisibility(View.INVISIBLE);
                    subscriptionViewHolder.titleText.setText(context.getString(R.string.games_access));
                    if (App.getAccount().getGamesEndsAtDate() != null) {
                        subscriptionViewHolder.bodyText.setText(String.format(context.getString(R.string.your_subscription_will_renew_on), CommonUtils.formatDate(App.getAccount().getGamesEndsAtDate()), CommonUtils.formatTime(App.getAccount().getGamesEndsAtDate())));
                        break;
                    } else {
                        subscriptionViewHolder.bodyText.setText("");
                        break;
                    }
                case 5:
                    subscriptionViewHolder.subscriptionLayout.setBackgroundResource(R.drawable.background_blue_gradient_16dp_radius);
                    subscriptionViewHolder.subscriptionImage.setImageResource(R.drawable.tabbar_quaderel);
                    subscriptionViewHolder.subscriptionImage.setVisibility(View.VISIBLE);
                    subscriptionViewHolder.proText.setVisibility(View.INVISIBLE);
                    subscriptionViewHolder.titleText.setText(context.getString(R.string.QuadeRel));
                    if (App.getAccount().getQuadeRelEndsAtDate() != null) {
                        subscriptionViewHolder.bodyText.setText(String.format(context.getString(R.string.your_subscription_will_renew_on), CommonUtils.formatDate(App.getAccount().getQuadeRelEndsAtDate()), CommonUtils.formatTime(App.getAccount().getQuadeRelEndsAtDate())));
                        break;
                    } else {
                        subscriptionViewHolder.bodyText.setText("");
                        break;
                    }
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource, so it is inflated directly; the comparisons below only
        // choose which holder wraps the view.
        View inflate = ViewInflater.inflate(parent, viewType, parent, false);
        int headerType = AccountInfoViewHolder.viewType;
        if (viewType == R.layout.item_account_header) {
            return new AccountInfoViewHolder(inflate);
        }
        int settingsType = SettingsViewHolder.VIEW_TYPE;
        if (viewType == R.layout.item_account) {
            return new SettingsViewHolder(inflate);
        }
        int titleType = TitleViewHolder.TYPE_TITLE;
        if (viewType == R.layout.item_account_footer) {
            return new TitleViewHolder(inflate);
        }
        // Any other layout, which here is item_subscription, gets a subscription holder.
        return new SubscriptionViewHolder(inflate);
    }
}
