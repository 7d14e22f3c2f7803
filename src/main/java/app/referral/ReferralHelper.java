/*
 * Holds what the referral fragment shares between its launch and result steps (owning fragment,
 * cached Chrome package and pending challenge), builds the redirect URI and ends the host activity
 * with a result.
 */
package app.referral;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;

import com.facebook.internal.Validate;

public class ReferralHelper {

    public String chromePackage;

    public String challenge;

    public Fragment fragment;

    public ReferralHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public static String buildRedirectUri() {
        Validate.sdkInitialized();
        return "fb" + FacebookSdk.getApplicationId() + "://authorize";
    }

    public final void finishWithResult(int resultCode, final Intent data) {
        // The result is set and the activity finished only while the fragment is added and has an
        // activity; otherwise the call does nothing.
        if (this.fragment.isAdded()) {
            final Activity activity = this.fragment.getActivity();
            if (activity != null) {
                activity.setResult(resultCode, data);
                activity.finish();
            }
        }
    }
}
