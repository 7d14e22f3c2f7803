/*
 * Completion callback for a Task paired with a cancel() method that implementations define.
 */
package tasks;

import com.google.android.gms.tasks.Task;

public interface CancelableCompleteListener<TResult> {
  void onComplete(Task<TResult> task);
  void cancel();
}
