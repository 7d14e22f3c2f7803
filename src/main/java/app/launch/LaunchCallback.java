/*
 * Routes the launch screen after its two server calls answer, with one Callback class whose mode
 * picks the branch. Mode 0 receives a Setting: it checks the installed versionCode against the
 * required versions, shows onboarding once, and with a stored account starts the current-user
 * request with a new callback in mode 1; with no account it opens login. Mode 1 receives a User,
 * stores it through App.setUser and opens MainActivity only when the account's operator, favorite
 * operator (for TR) and odds format are filled, or else login. Both modes do nothing once the
 * activity is finishing, and on a null result they react only to status 500.
 */
package app.launch;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Setting;
import com.zenrolia.win2win.model.User;
import com.zenrolia.win2win.ui.launch.LaunchActivity;
import com.zenrolia.win2win.ui.login.LoginActivity;
import com.zenrolia.win2win.ui.main.MainActivity;
import com.zenrolia.win2win.ui.onboard.OnboardPagerActivity;

import app.api.AuthApi;
import app.api.Callback;
import dialog.DialogHelper;

/**
 * Each instance is bound to one LaunchActivity and one mode; any mode other than 0 falls to the
 * user branch.
 */
public final class LaunchCallback implements Callback {
    public final int mode;
    public final LaunchActivity activity;

    @Override
    public final void onResult(Object result, int statusCode) {
        switch (mode) {
            case 0:
                Setting setting = (Setting) result;
                LaunchActivity activity = this.activity;
                int i = LaunchActivity.INITIAL_VALUE;
                // A finishing activity is skipped entirely, so a late response neither starts
                // screens nor shows dialogs.
                if (!activity.isFinishing()) {
                    // A null setting with any status other than 500 does nothing, so the launch
                    // screen stays as it is.
                    if (setting != null) {
                        try {
                            int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                            // The update checks run first and stop the chain. The android check
                            // counts only when Play services are present, while the huawei check
                            // runs on any device below setting.huaweiVersion. Example: installed
                            // 40 and androidVersion 42 with Play services shows the android
                            // dialog; installed 40, no Play services and huaweiVersion 39 falls
                            // through to onboarding.
                            if (App.isPlayServicesAvailable() && versionCode < setting.androidVersion) {
                                activity.showUpdateDialog("android");
                            } else if (versionCode < setting.huaweiVersion) {
                                activity.showUpdateDialog("huawei");
                            } else if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("onboarding_shown", false)) {
                                // The flag is written before the onboarding screen starts, so
                                // onboarding appears on the first launch only and later launches
                                // go on to the account check.
                                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("onboarding_shown", true).apply();
                                activity.startActivity(new Intent(activity, OnboardPagerActivity.class));
                            } else if (App.getAccount() != null) {
                                // The user step reuses this class with mode 1, so the same
                                // activity receives the user result.
                                AuthApi.getCurrentUser(new LaunchCallback(activity, 1));
                            } else {
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                            }
                        } catch (Exception e) {
                            // getPackageInfo declares NameNotFoundException; it and any other
                            // exception in the chain end in the generic warning dialog.
                            e.printStackTrace();
                            DialogHelper.showDialog(activity.getString(R.string.warning), activity.getString(R.string.an_error_occurred_please_try_again), activity);
                        }
                    } else if (statusCode == 500) {
                        DialogHelper.showDialog(activity.getString(R.string.warning), activity.getString(R.string.an_error_occurred_please_try_again), activity);
                    }
                }
                return;
            default:
                User user = (User) result;
                Activity activity2 = this.activity;
                int i2 = LaunchActivity.INITIAL_VALUE;
                if (!activity2.isFinishing()) {
                    if (user != null) {
                        // The fresh user replaces the stored one before the checks below read it
                        // back through App.getAccount().
                        App.setUser(user);
                        // The three checks run in order and each sends an incomplete account back
                        // to LoginActivity: no operator, a TR ipCountry with an empty favorite
                        // operator, or an empty odds format.
                        if (App.getAccount().operator == null) {
                            activity2.startActivity(new Intent(activity2, LoginActivity.class));
                        } else if (App.getAccount().ipCountry != null && App.getAccount().ipCountry.equals("TR") && App.getAccount().favoriteOperator.equals("")) {
                            activity2.startActivity(new Intent(activity2, LoginActivity.class));
                        } else if (App.getAccount().oddsFormat.equals("")) {
                            activity2.startActivity(new Intent(activity2, LoginActivity.class));
                        } else {
                            Intent intent = new Intent(activity2, MainActivity.class);
                            // CLEAR_TASK takes effect only with NEW_TASK; together with finish() the
                            // launch screen is not left behind MainActivity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity2.startActivity(intent);
                            activity2.finish();
                        }
                    } else if (statusCode == 500) {
                        // A null user with status 500 goes to login rather than to a dialog as in
                        // the settings step.
                        activity2.startActivity(new Intent(activity2, LoginActivity.class));
                    }
                }
                return;
        }
    }

    /**
     * Mode 0 expects a Setting result and any other value expects a User.
     */
    public LaunchCallback(LaunchActivity launchActivity, int i) {
        this.mode = i;
        this.activity = launchActivity;
    }
}
