package app.purchase;

import android.util.Log;

import app.tasks.FailureListener;

/** this class implements failure listener callback interface for consume purchase requests */
public class ConsumeFailureListener implements FailureListener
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
