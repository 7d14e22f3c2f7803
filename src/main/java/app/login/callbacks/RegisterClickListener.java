/*
 * Routes a click on the register screen to one action chosen by the mode given at construction, so
 * one class serves many views. Most modes call a fragment method. Mode 4 toggles the terms
 * checkbox, modes 5 and 6 open a web page chosen by the app language, and any unlisted mode
 * navigates back. Mode 8 starts the guest chain: its User result goes to RegisterCallback mode 0,
 * which then logs in and routes.
 */
package app.login.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.ui.login.RegisterFragment;

import app.api.ApiClient;
import app.api.UserApi;
import app.api.UserCallback;

/**
 * mode values:
 * 0, 1 = hideKeyboardAndClearFocus
 * 2 = openCountryPicker
 * 3 = showBirthYearDialog
 * 4 = toggle terms checkbox
 * 5 = open user agreement page (Intent.ACTION_VIEW)
 * 6 = open privacy policy page (Intent.ACTION_VIEW)
 * 7 = submitRegistration
 * 8 = skip: register with the device id
 * other = go back if the current destination is the register page
 */
public final class RegisterClickListener implements View.OnClickListener {
    private final RegisterFragment fragment;
    /**
     * Values outside 0 to 8 are not ignored; they take the back-navigation branch.
     */
    private final int mode;

    public RegisterClickListener(RegisterFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
            case 1:
                fragment.hideKeyboardAndClearFocus();
                break;
            case 2:
                fragment.openCountryPicker();
                break;
            case 3:
                fragment.showBirthYearDialog();
                break;
            case 4:
                // The view's selected flag holds the checkbox value, and the image is set from
                // that flag after it flips.
                fragment.termsCheckboxButton.setSelected(!fragment.termsCheckboxButton.isSelected());
                if (fragment.termsCheckboxButton.isSelected())
                    fragment.termsCheckboxButton.setImageResource(R.drawable.checkbox_checked);
                else
                    fragment.termsCheckboxButton.setImageResource(R.drawable.checkbox);
                break;
            case 5: {
                // The Turkish page is chosen only when the lang string resource is exactly "tr";
                // every other language gets the English page.
                String uri = fragment.getString(R.string.lang).equals("tr") ? "https://company.example/kullanici-sozlesmesi" : "https://company.example/user-agreement";
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                break;
            }
            case 6: {
                String uri = fragment.getString(R.string.lang).equals("tr") ? "https://company.example/gizlilik-politikasi" : "https://company.example/privacy-policy";
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                break;
            }
            case 7:
                fragment.submitRegistration();
                break;
            case 8: {
                // Without a context the click does nothing, and the buttons stay enabled.
                if (fragment.getContext() != null) {
                    fragment.hideKeyboardAndClearFocus();
                    // The Settings.Secure ANDROID_ID serves as the guest's device id in the
                    // request.
                    String deviceId = Settings.Secure.getString(fragment.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                    // Both buttons are disabled and the spinner shown so the request cannot be
                    // sent twice; RegisterCallback restores them.
                    fragment.skipButton.setEnabled(false);
                    fragment.skipButtonProgressBar.setVisibility(View.VISIBLE);
                    fragment.registerButton.setEnabled(false);
                    // The language comes from App.context resources, and the response is wrapped
                    // in a UserCallback around RegisterCallback mode 0, which expects a User.
                    ApiClient.createPublicClient().create(UserApi.class).registerGuest(App.context.getString(R.string.lang), deviceId).enqueue(new UserCallback(new RegisterCallback(fragment, 0)));
                }
                break;
            }
            default: {
                NavController navController = NavHostFragment.findNavController(fragment);
                // Going up only from the register page keeps repeated taps after leaving it from
                // popping a further page.
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.registerFragment) {
                    navController.navigateUp();
                }
                break;
            }
        }
    }
}
