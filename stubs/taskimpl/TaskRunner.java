/*
 * Unwraps a finished Task's result or rethrows cancellation or failure, starts callables through
 * Tasks.call, and offers a listener whose one-count latch opens on completion.
 */
package taskimpl;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** Stand-in for the task library's internal runner (not public in play-services-tasks), over its public API. */
public class TaskRunner {
    public static <T> T getResult(Task<T> task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }

    public <T> Task<T> callAsync(Executor executor, Callable<T> callable) {
        return com.google.android.gms.tasks.Tasks.call(executor, callable);
    }

    /** Opens its latch on the first success or failure. */
    public static class LatchListener<T> implements OnSuccessListener<T>, OnFailureListener {
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public void onSuccess(T result) {
            latch.countDown();
        }

        @Override
        public void onFailure(Exception e) {
            latch.countDown();
        }
    }
}
