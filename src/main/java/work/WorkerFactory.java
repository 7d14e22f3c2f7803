/*
 * Creates a ListenableWorker from a class name by reflection. It loads the class, narrows it to
 * ListenableWorker and calls its constructor that takes a Context and WorkerParameters. A missing
 * class or a failed construction is logged and returns null instead of throwing.
 */
package work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;

public abstract class WorkerFactory {
    public static final String LOG_TAG = Logger.tagWithPrefix("WorkerFactory");

    public final ListenableWorker createWorker(
            Context appContext,
            String workerClassName,
            WorkerParameters workerParameters) {

        Class<? extends ListenableWorker> clazz = null;
        try {
            clazz = Class.forName(workerClassName).asSubclass(ListenableWorker.class);
        } catch (ClassNotFoundException e) {
            Logger.get().error(LOG_TAG, "Class not found: " + workerClassName);
            return null;
        }

        try {
            // The constructor must be declared with exactly these two parameter types. If none
            // exists, the lookup throws and the catch below returns null.
            Constructor<? extends ListenableWorker> constructor =
                    clazz.getDeclaredConstructor(Context.class, WorkerParameters.class);
            ListenableWorker instance = constructor.newInstance(appContext, workerParameters);
            return instance;
        } catch (Exception e) {
            // The exception itself is passed to the logger, so the underlying cause appears in the
            // log.
            Logger.get().error(LOG_TAG, "Could not instantiate " + workerClassName, e);
            return null;
        }
    }
}
