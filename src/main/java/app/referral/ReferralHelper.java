package app.referral;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.d_2;

import l5.SdkValidator;

/**
 * Per-fragment state for one referral flow: the Chrome package to open and the challenge sent as
 * "state".
 */
public class ReferralHelper {

    public String chromePackage;

    public String challenge;

    public Fragment fragment;

    public ReferralHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The same URI is sent as redirect_uri and later used as the prefix a returned URL must have.
     */
    public static String buildRedirectUri() {
        SdkValidator.ensureInitialized();
        return "fb" + d_2.c + "://authorize";
    }

    /**
     * The result is dropped when fragment.D() is false or i() returns null.
     */
    public final void finishWithResult(int resultCode, final Intent data) {
        if (this.fragment.D()) {
            final Activity activity = this.fragment.i();
            if (activity != null) {
                activity.setResult(resultCode, data);
                activity.finish();
            }
        }
    }
}
