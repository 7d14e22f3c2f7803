/*
 * Creates one TaskImpl at construction and exposes it as a final field, so each source owns
 * exactly one task.
 */
package tasks;

import taskimpl.TaskImpl;

public class TaskCompletionSource<TResult> {
  public final TaskImpl<TResult> task = new TaskImpl<>();
}
