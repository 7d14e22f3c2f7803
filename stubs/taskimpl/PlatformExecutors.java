package taskimpl;

import java.util.concurrent.Executor;

/** Stand-in for the task library's executor settings (not public in play-services-tasks). */
public class PlatformExecutors {
    public static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors() + 1;
    public static final int MAX_POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;
    public static final PlatformExecutors INSTANCE = new PlatformExecutors();

    public final Executor uiThread = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
}
