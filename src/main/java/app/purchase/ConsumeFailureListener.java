package app.purchase;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** this class implements failure listener callback interface for consume purchase requests */
public class ConsumeFailureListener implements OnFailureListener
{
    /**
     * The fragment argument is ignored.
     */
    public ConsumeFailureListener(PackagesFragment packagesFragment) {}

    /**
     * Failures are only logged. The purchase stays unconsumed.
     */
    @Override
    public void onFailure(Exception e)
    { Log.e(PackagesFragment.TAG, e.getMessage()); }
}
