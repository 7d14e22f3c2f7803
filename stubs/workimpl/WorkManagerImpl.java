package workimpl;

/** Stand-in for the work library's manager implementation, which extends the library's own WorkManager, not this copy. */
public class WorkManagerImpl extends work.WorkManager {
}
