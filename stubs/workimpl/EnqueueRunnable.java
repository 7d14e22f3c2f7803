/*
 * Passes the requests to WorkManager, as unique work when named, with the policy chosen by
 * ordinal; the manager and parents arguments are ignored.
 */
package workimpl;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkRequest;

import java.util.List;

/** Stand-in for the work library's internal enqueue step: hands the requests to the library's WorkManager. */
public class EnqueueRunnable {
    private final String name;
    private final int policy;
    private final List<WorkRequest> requests;

    public EnqueueRunnable(WorkManagerImpl manager, String name, int policy, List<WorkRequest> requests, List<?> parents) {
        this.name = name;
        this.policy = policy;
        this.requests = requests;
    }

    @SuppressWarnings("unchecked")
    public Operation enqueue() {
        androidx.work.WorkManager manager = androidx.work.WorkManager.getInstance();
        if (name == null) {
            return manager.enqueue(requests);
        }
        return manager.enqueueUniqueWork(name, ExistingWorkPolicy.values()[policy], (List<OneTimeWorkRequest>) (List<?>) requests);
    }
}
