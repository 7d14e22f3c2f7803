/*
 * Opens the referral dialog in a Chrome custom tab with a random state value and returns the tab's
 * answer to the host activity. onCreate creates a ReferralHelper that holds the fragment, the
 * cached Chrome package and the pending challenge. onResume starts CustomTabMainActivity with
 * request code 1, or ends the activity with an error when that cannot be done. onActivityResult
 * checks the returned redirect URL and state, copies the query values into the result and ends the
 * host activity through the helper.
 */
package app.referral;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.CustomTabMainActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.Utility;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;

import l5.CustomTabUtils;
import l5.RequestLogger;
import com.facebook.internal.Validate;

public class ReferralFragment extends Fragment {

    /**
     * Created in onCreate so that it exists before onResume reads it.
     */
    public ReferralHelper helper;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.helper = new ReferralHelper(this);
    }

    // Opens the referral dialog in a Chrome custom tab, or finishes with an error when that is not possible.
    @Override
    public void onResume() {
        super.onResume();
        boolean started = false;
        // Launching needs an attached activity holding INTERNET permission and a Chrome package;
        // the package is looked up once and then cached on the helper.
        if (this.helper.fragment.getActivity() != null
                && this.helper.fragment.getActivity().checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED) {
            if (this.helper.chromePackage == null) {
                this.helper.chromePackage = CustomTabUtils.getChromePackage();
            }
            if (this.helper.chromePackage != null) {
                started = true;
                final Bundle extras = new Bundle();
                final Random random = new SecureRandom();
                // 100 random bits written in base 32, at most 20 digits; the value is sent as
                // "state" and kept on the helper for the check in onActivityResult.
                this.helper.challenge = new BigInteger(100, random).toString(32);
                extras.putString("redirect_uri", CustomTabUtils.getValidRedirectUri(ReferralHelper.buildRedirectUri()));
                Validate.sdkInitialized();
                extras.putString("app_id", FacebookSdk.getApplicationId());
                extras.putString("state", this.helper.challenge);
                if (FacebookSdk.hasCustomTabsPrefetching) {
                    RequestLogger.log("share_referral", extras);
                }
                final Intent intent = new Intent(this.helper.fragment.getActivity(), CustomTabMainActivity.class);
                intent.putExtra("CustomTabMainActivity.extra_action", "share_referral");
                intent.putExtra("CustomTabMainActivity.extra_params", extras);
                if (this.helper.chromePackage == null) {
                    this.helper.chromePackage = CustomTabUtils.getChromePackage();
                }
                intent.putExtra("CustomTabMainActivity.extra_chromePackage", this.helper.chromePackage);
                // Request code 1 is the only code that onActivityResult handles.
                this.helper.fragment.startActivityForResult(intent, 1);
            }
        }
        if (!started) {
            final Intent intent = new Intent();
            intent.putExtra("error_message", "Failed to open Referral dialog: Chrome custom tab could not be started. Please make sure internet permission is granted and Chrome is installed");
            helper.finishWithResult(Activity.RESULT_CANCELED, intent);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean valid = true;
        // Results for other request codes are ignored and the activity is not ended.
        if (requestCode == 1) {
            if (data != null) {
                String url = data.getStringExtra("CustomTabMainActivity.extra_url");
                // Only a URL that starts with the redirect URI is parsed; when data is null or the
                // URL does not match, resultCode and data are passed through unchanged.
                if (url != null && url.startsWith(CustomTabUtils.getValidRedirectUri(ReferralHelper.buildRedirectUri()))) {
                    Bundle values = Utility.parseUrlQueryString(Uri.parse(url).getQuery());
                    // The returned state has to match the challenge that was sent.
                    if (helper.challenge != null) {
                        String state = values.getString("state");
                        valid = helper.challenge.equals(state);
                        // The challenge is used for one check only; a later response finds it
                        // null, skips the comparison and keeps valid true.
                        helper.challenge = null;
                    }
                    if (valid) {
                        // The parsed query values are merged into the returned intent's extras.
                        data.putExtras(values);
                    } else {
                        resultCode = Activity.RESULT_CANCELED;
                        data.putExtra("error_message", "The referral response was missing a valid challenge string.");
                    }
                }
            }
            helper.finishWithResult(resultCode, data);
        }
    }
}
