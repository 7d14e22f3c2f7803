package tasks;

import com.google.android.gms.tasks.Task;

/**
 * This listener defines a Continuation that can be called with a task once it has completed.
 */
public interface Continuation<TResult, TContinuationResult> {
  /**
   * This method is invoked with the task this is attached to once it has completed.
   *
   * @param task The task this was attached to.
   * @return The result.
   */
  public TContinuationResult then(Task<TResult> task) throws Exception;
}
