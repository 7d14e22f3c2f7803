package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import taskimpl.PlatformExecutors;

/** Executors that are used to handle tasks. */
public final class TaskExecutors {

    /** Executor for the background tasks. */
    public final ExecutorService backgroundExecutor;

    /** Executor for lightweight tasks that can execute on any thread. */
    public final Executor lightweightExecutor;

    /** Executor for tasks that require main thread execution. */
    public final Executor mainThreadExecutor;

    public TaskExecutors() {
        // With an unbounded LinkedBlockingQueue the pool never grows past the core size; extra
        // work waits in the queue instead of starting threads up to MAX_POOL_SIZE.
        ThreadPoolExecutor tempBackgroundExecutor =
                new ThreadPoolExecutor(
                        PlatformExecutors.CORE_POOL_SIZE,
                        PlatformExecutors.MAX_POOL_SIZE,
                        1,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>());
        // Lets even core threads exit after one idle second, so an unused pool holds no threads.
        tempBackgroundExecutor.allowCoreThreadTimeOut(true);
        backgroundExecutor = tempBackgroundExecutor;

        lightweightExecutor = new DirectExecutor();
        mainThreadExecutor = PlatformExecutors.INSTANCE.uiThread;
    }

    /**
     * Runs each command on the caller's thread before execute returns, so its exceptions reach the
     * caller.
     */
    public static final class DirectExecutor implements Executor {
        @Override
        public final void execute(Runnable command) {
            command.run();
        }
    }

    public static final TaskExecutors INSTANCE = new TaskExecutors();
}
