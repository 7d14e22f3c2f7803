/*
 * Blocks a worker thread until a Task finishes, and starts Callables on the shared background
 * pool. await refuses the main thread, returns at once for a finished task, and otherwise waits on
 * a latch that success, failure or cancellation opens before reading the result through
 * TaskRunner.getResult. call passes work to TaskRunner.callAsync with the background executor from
 * TaskExecutors.
 */
package tasks;

import android.os.Looper;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import taskimpl.TaskRunner;

public class Tasks {
  /**
   * Public and non-final, so replacing it changes every later call.
   */
  public static TaskRunner runner = new TaskRunner();
  
  public static <TResult> TResult await(Task<TResult> task)
      throws ExecutionException, InterruptedException {
    // Blocking the main looper would freeze the UI, and any listener delivered on the main thread
    // could then never open the latch.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw new IllegalStateException("await must not be called on the UI thread");
    }

    // A finished task needs no waiting, so its result is read at once.
    if (task.isComplete()) {
      return TaskRunner.getResult(task);
    }

    // Registered for success, failure and cancellation so the latch opens on any outcome.
    final TaskRunner.LatchListener<Object> latchListener = new TaskRunner.LatchListener<>();
    task.addOnSuccessListener(latchListener).addOnFailureListener(latchListener);
    // Cancellation gets its own listener because the latch listener is attached only for success
    // and failure.
    task.addOnCanceledListener(new OnCanceledListener() {
      @Override
      public void onCanceled() {
        latchListener.latch.countDown();
      }
    });
    // Waits until one of the three listeners counts down; an interrupt here surfaces as
    // InterruptedException.
    latchListener.latch.await();

    return TaskRunner.getResult(task);
  }
  
  public static <T> Task<T> call(Callable<T> callable) {
    // The pool's threads, core ones included, are dropped after one idle second, and its queue has
    // no capacity limit.
    return runner.callAsync(TaskExecutors.INSTANCE.backgroundExecutor, callable);
  }
}
