package taskimpl;

/** Stand-in for the task library's implementation class (not public in play-services-tasks); nothing reads it. */
public class TaskImpl<TResult> {
}
