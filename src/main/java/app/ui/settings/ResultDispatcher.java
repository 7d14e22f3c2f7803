package app.ui.settings;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.android.billingclient.api.Purchase;
import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Match;
import com.zenrolia.win2win.model.FenleMex;
import com.zenrolia.win2win.model.Operator;
import com.zenrolia.win2win.ui.login.LoginFavoriteOperatorFragment;
import com.zenrolia.win2win.ui.matches.MatchesFragment;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import app.api.AuthApi;
import app.api.Callback;
import app.purchase.AcknowledgePurchaseListener;
import app.purchase.HuaweiPurchaseCallback;
import app.purchase.PackagesFragment;
import analysis.TipsViewHolder;
import app.util.MatchEvent;
import app.util.DialogHelper;

/**
 * Applies results for several callback shapes, selected by kind.
 */
public final class ResultDispatcher implements Callback, k6.n_2.b_2 {
    /** 0: BetSheetDialog favorite-bet result 1: TipsViewHolder fenlemex result 2: LoginFavoriteOperatorFragment result 3: MatchesFragment result 4: PackagesFragment purchase result */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    /**
     * This is the only constructor here that builds an instance, and it sets kind 0 with the bet
     * message as the argument.
     */
    public ResultDispatcher(BetSheetDialog dialog, String betMsg) {
        this.kind = 0; this.receiver = dialog; this.argument = betMsg;
    }

    /**
     * This overload always throws UnsupportedOperationException, so it never produces an instance.
     */
    public ResultDispatcher(m3TipsHolderGuard unused) {
        throw new UnsupportedOperationException();
    }
}
