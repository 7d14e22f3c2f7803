/*
 * Logs app events for views matched by an EventBinding, and supplies click listeners that start
 * this logging. logEvent builds parameters through CodelessMatcher, turns the "_valueToSum" price
 * into a double, marks the event as codeless, and then logs it with AppEventsLogger on the
 * FacebookSdk executor. ViewClickListener and AdapterClickListener wrap the listener already set
 * on a view and call it first. They then log only while the root and host views can still be
 * reached through their weak references.
 */
package app.codeless;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.lang.ref.WeakReference;
import java.util.Set;

import com.facebook.appevents.codeless.internal.EventBinding;
import com.facebook.appevents.codeless.internal.ViewHierarchy;
import app.crash.CrashShield;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.Validate;
import com.facebook.appevents.internal.AppEventUtility;
import com.facebook.appevents.codeless.CodelessMatcher;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

public class CodelessEventLogger {
    public static void logEvent(final EventBinding eventBinding,
                                final View rootView, final View hostView) {
        if (CrashShield.isShielded(CodelessEventLogger.class)) {
            return;
        }

        try {
            // The event name and parameters are captured on the calling thread as final locals, so
            // the runnable reads only these later and never the views.
            final String eventName = eventBinding.getEventName();
            final Bundle parameters = CodelessMatcher.getParameters(
                    eventBinding, rootView, hostView);

            if (!CrashShield.isShielded(CodelessEventLogger.class)) {
                try {
                    String currency = parameters.getString("_valueToSum");
                    // A binding without "_valueToSum" skips normalisation. When the key is
                    // present, its string is replaced under the same key by the double that
                    // normalizePrice returns.
                    if (currency != null) {
                        double value = AppEventUtility.normalizePrice(currency);
                        parameters.putDouble("_valueToSum", value);
                    }
                    // If normalisation throws, the catch below also skips this line, so the
                    // "_is_fb_codeless" marker is missing but the event is still logged.
                    parameters.putString("_is_fb_codeless", "1");
                } catch (Throwable th) {
                    CrashShield.reportShieldedCrash(th, CodelessEventLogger.class);
                }
            }

            FacebookSdk.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (CrashShield.isShielded(this)) {
                        return;
                    }
                    try {
                        Set<LoggingBehavior> loggingBehaviors = FacebookSdk.getLoggingBehaviors();
                        // This check runs inside the task, so if it throws, the catch reports the
                        // exception to the shield and no event is logged.
                        Validate.sdkInitialized();
                        // A new logger is created for each event from the application context, not
                        // from the context of any view.
                        AppEventsLogger appEventsLogger =
                                AppEventsLogger.newLogger(FacebookSdk.getApplicationContext());
                        appEventsLogger.logEvent(eventName, parameters);
                    } catch (Throwable th) {
                        CrashShield.reportShieldedCrash(th, this);
                    }
                }
            });
        } catch (Throwable th) {
            CrashShield.reportShieldedCrash(th, CodelessEventLogger.class);
        }
    }

    public static class ViewClickListener implements View.OnClickListener {
        /**
         * Weak references let the views be collected while this listener stays attached; once
         * either reference is cleared, onClick stops logging.
         */
        public WeakReference<View> hostViewRef;
        public WeakReference<View> viewRef;
        public View.OnClickListener existingOnClickListener;
        public EventBinding mapping;
        /**
         * Becomes true only when the constructor gets a non-null mapping, root and host; if any
         * argument is null, every field keeps its default.
         */
        public boolean isListening = false;

        public ViewClickListener(EventBinding mapping,
                                 View rootView, View hostView) {
            if (mapping == null || rootView == null || hostView == null) {
                return;
            }

            // The previous listener is read before this one is installed, so onClick can still run
            // the original click behaviour.
            this.existingOnClickListener = ViewHierarchy.getExistingOnClickListener(hostView);
            this.mapping = mapping;
            this.hostViewRef = new WeakReference<>(hostView);
            this.viewRef = new WeakReference<>(rootView);
            this.isListening = true;
        }

        @Override
        public void onClick(View view) {
            if (CrashShield.isShielded(this)) {
                return;
            }

            try {
                // The original listener runs first, so the app's own click handling happens even
                // when logging is skipped or shielded.
                if (this.existingOnClickListener != null) {
                    this.existingOnClickListener.onClick(view);
                }

                if (this.viewRef.get() == null || this.hostViewRef.get() == null) {
                    return;
                }

                if (!CrashShield.isShielded(CodelessEventLogger.class)) {
                    try {
                        CodelessEventLogger.logEvent(
                                this.mapping,
                                this.viewRef.get(),
                                this.hostViewRef.get());
                    } catch (Throwable th) {
                        CrashShield.reportShieldedCrash(th, CodelessEventLogger.class);
                    }
                }
            } catch (Throwable th) {
                CrashShield.reportShieldedCrash(th, this);
            }
        }
    }

    public static class AdapterClickListener implements AdapterView.OnItemClickListener {
        public WeakReference<View> viewRef;
        public WeakReference<AdapterView> adapterRef;
        public AdapterView.OnItemClickListener existingOnItemClickListener;
        public EventBinding mapping;
        public boolean isListening = false;

        public AdapterClickListener(EventBinding mapping,
                                    View rootView, AdapterView adapterView) {
            if (mapping == null || rootView == null || adapterView == null) {
                return;
            }

            // Chains in the same way as the click listener, but reads the item listener directly
            // from the AdapterView.
            this.existingOnItemClickListener = adapterView.getOnItemClickListener();
            this.mapping = mapping;
            this.adapterRef = new WeakReference<>(adapterView);
            this.viewRef = new WeakReference<>(rootView);
            this.isListening = true;
        }

        @Override
        public void onItemClick(
                AdapterView<?> adapterView,
                View view,
                int i,
                long l) {
            // The existing item listener is called outside any try block, so an exception it
            // throws reaches the caller.
            if (this.existingOnItemClickListener != null) {
                this.existingOnItemClickListener.onItemClick(adapterView, view, i, l);
            }

            if (this.viewRef.get() == null || this.adapterRef.get() == null) {
                return;
            }

            if (!CrashShield.isShielded(CodelessEventLogger.class)) {
                try {
                    // The AdapterView itself is passed as the host view, so parameters are matched
                    // against the adapter view and not against the clicked item view.
                    CodelessEventLogger.logEvent(
                            this.mapping,
                            this.viewRef.get(),
                            this.adapterRef.get());
                } catch (Throwable th) {
                    CrashShield.reportShieldedCrash(th, CodelessEventLogger.class);
                }
            }
        }
    }
}
