package work;

import java.util.Collections;
import java.util.List;

import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkRequest;

import workimpl.EnqueueRunnable;
import workimpl.WorkManagerImpl;

public abstract class WorkManager {

    /**
     * Enqueues a single {@link WorkRequest}.
     *
     * @param workRequest {@link WorkRequest} to enqueue
     * @return the {@link Operation} of the enqueue
     */
    public final Operation enqueue(WorkRequest workRequest) {
        List<WorkRequest> workRequests = Collections.singletonList(workRequest);
        // Enqueuing relies on this object being a WorkManagerImpl; any other subclass makes this
        // cast throw ClassCastException.
        WorkManagerImpl workManagerImpl = (WorkManagerImpl) this;
        if (workRequests.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        } else {
            // The name argument is null here, unlike enqueueUnique, and the policy value is fixed
            // rather than supplied by the caller.
            EnqueueRunnable update = new EnqueueRunnable(workManagerImpl, null, 2, workRequests, null);
            return update.enqueue();
        }
    }

    /**
     * Enqueues a single {@link OneTimeWorkRequest} under a unique name.
     *
     * @param uniqueWorkName A unique name for this operation
     * @param existingWorkPolicy how to deal with conflicts with existing work of the same name
     * @param workRequest The work to enqueue
     * @return the {@link Operation} of the enqueue
     */
    public Operation enqueueUnique(String uniqueWorkName,
                                   int existingWorkPolicy,
                                   OneTimeWorkRequest workRequest) {
        List<WorkRequest> workRequests = Collections.singletonList(workRequest);
        // Same cast requirement as enqueue: only a WorkManagerImpl instance gets past this line.
        final WorkManagerImpl workManagerImpl = (WorkManagerImpl) this;
        EnqueueRunnable update = new EnqueueRunnable(workManagerImpl, uniqueWorkName, existingWorkPolicy, workRequests, null);
        return update.enqueue();
    }

}
