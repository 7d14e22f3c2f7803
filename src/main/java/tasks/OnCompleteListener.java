package tasks;

import com.google.android.gms.tasks.Task;

/**
 * Listener called when a {@link Task} is completed.
 */
public interface OnCompleteListener<TResult> {

  /**
   * Receives the finished task itself, so its result or failure is read from it.
   */
  void onComplete(Task<TResult> task);
}
