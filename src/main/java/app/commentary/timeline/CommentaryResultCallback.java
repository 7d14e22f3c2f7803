/*
 * Serves two roles, chosen by the constructor that built the instance: as an
 * EventStore.DatabaseFunction it stores a next-request time for one transport context, and as an
 * app.api.Callback it merges fetched commentary into a CommentaryFragment. The target field holds
 * either a TransportContext or a CommentaryFragment, and each method casts it to the type it
 * needs. So apply must only run on an instance built with a TransportContext, and onResult only on
 * one built with a fragment. In the callback role, the fragment's match list and its adapter's
 * list are edited together, and the refresh spinner stops once enough loads have finished.
 */
package app.commentary.timeline;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import app.api.Callback;
import logging.EventLogTag;
import com.zenrolia.win2win.model.Commentary;
import com.zenrolia.win2win.ui.commentary.CommentaryFragment;
import com.google.android.datatransport.runtime.TransportContext;
import store.EventStore;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.ArrayList;
import java.util.Arrays;

public final class CommentaryResultCallback implements Callback, EventStore.DatabaseFunction {
    /**
     * Holds either the TransportContext or the CommentaryFragment from the constructor; each
     * method casts it to its own expected type.
     */
    public final Object target;
    /**
     * In apply this is the value written to next_request_ms; in onResult it is the time of the
     * last fetch, where 0 asks for a full reload.
     */
    public final long timestamp;

    public CommentaryResultCallback(long timestamp, TransportContext eventContext) {
        this.timestamp = timestamp;
        this.target = eventContext;
    }

    public CommentaryResultCallback(CommentaryFragment commentaryFragment, long timestamp) {
        this.target = commentaryFragment;
        this.timestamp = timestamp;
    }

    @Override
    public final Object apply(Object obj) {
        // Performs an upsert: it tries an update first and falls back to an insert only when no
        // row matched.
        long nextRequestMs = this.timestamp;
        TransportContext eventContext = (TransportContext) this.target;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventLogTag eventLogTag = EventStore.logTag;
        ContentValues contentValues = new ContentValues();
        contentValues.put("next_request_ms", Long.valueOf(nextRequestMs));
        // The priority is converted with PriorityMapping.toInt both in the where argument and in
        // the inserted value, so a later update finds the row this insert creates. For example,
        // the first call for a backend updates 0 rows, so a row is inserted holding all three
        // columns.
        if (database.update("transport_contexts", contentValues, "backend_name = ? and priority = ?", new String[]{eventContext.getBackendName(), String.valueOf(PriorityMapping.toInt(eventContext.getPriority()))}) < 1) {
            contentValues.put("backend_name", eventContext.getBackendName());
            contentValues.put("priority", Integer.valueOf(PriorityMapping.toInt(eventContext.getPriority())));
            database.insert("transport_contexts", null, contentValues);
        }
        // The function returns no value.
        return null;
    }

    @Override // app.api.Callback
    public final void onResult(Object obj, final int i) {
        final CommentaryFragment commentaryFragment = (CommentaryFragment) this.target;
        final long lastTimestamp = this.timestamp;
        final Commentary[] commentaryArr = (Commentary[]) obj;
        int fragmentId = CommentaryFragment.FRAGMENT_ID;
        // A fragment with no activity is detached, so the result is dropped rather than touching
        // views.
        if (commentaryFragment.getActivity() == null) {
            return;
        }
        // A zero timestamp means a full reload, otherwise only changes are merged in
        if (lastTimestamp == 0) {
            // A null array on a full reload keeps the existing list, but the adapter is still
            // pointed at it and fully refreshed.
            if (commentaryArr != null) {
                commentaryFragment.match.live.commentaries = new ArrayList<>(Arrays.asList(commentaryArr));
            }
            // From here on, the adapter and match.live share one list object. The merge branch
            // below searches match.live.commentaries but edits timelineAdapter.commentaries at the
            // found index, which relies on this sharing.
            commentaryFragment.timelineAdapter.commentaries = commentaryFragment.match.live.commentaries;
            commentaryFragment.timelineAdapter.notifyDataSetChanged();
        } else if (commentaryArr != null && commentaryArr.length > 0) {
            // Processes the copy from its last element to its first, inserting new items at the
            // top. For example, input [c3, c2, c1] ends as [c3, c2, c1, ...old], keeping the input
            // order above the older entries.
            final ArrayList arrayList = new ArrayList(Arrays.asList(commentaryArr));
            while (arrayList.size() > 0) {
                final Commentary commentary = (Commentary) arrayList.get(arrayList.size() - 1);
                boolean isNew = true;
                if (!commentary.isDeleted) {
                    for (int index = 0; index < commentaryFragment.match.live.commentaries.size(); index++) {
                        if (commentaryFragment.match.live.commentaries.get(index).id == commentary.id) {
                            commentaryFragment.timelineAdapter.commentaries.set(index, commentary);
                            // Adapter positions are shifted by one because position 0 is the
                            // header.
                            commentaryFragment.timelineAdapter.notifyItemChanged(index + 1);
                            isNew = false;
                            break;
                        }
                    }
                    if (isNew) {
                        commentaryFragment.timelineAdapter.commentaries.add(0, commentary);
                        // List index 0 is adapter position 1, just below the header.
                        commentaryFragment.timelineAdapter.notifyItemRangeInserted(1, 1);
                    }
                } else {
                    // A deleted entry is removed by id; if its id is not in the list, nothing
                    // changes.
                    int index = 0;
                    while (true) {
                        if (index >= commentaryFragment.match.live.commentaries.size()) {
                            break;
                        } else if (commentaryFragment.match.live.commentaries.get(index).id == commentary.id) {
                            commentaryFragment.timelineAdapter.commentaries.remove(index);
                            commentaryFragment.timelineAdapter.notifyItemRemoved(index + 1);
                            break;
                        } else {
                            index++;
                        }
                    }
                }
                arrayList.remove(arrayList.size() - 1);
            }
        }
        int statusId = commentaryFragment.match.statusId;
        // For these three status values, any pending refreshRunnable is removed from the handler.
        if (statusId == 5 || statusId == 22 || statusId == 24) {
            Handler handler = commentaryFragment.handler;
            if (!(handler == null || commentaryFragment.refreshRunnable == null)) {
                handler.removeCallbacks(commentaryFragment.refreshRunnable);
            }
        }
        // Counts finished loads. Once the count reaches loadCount, the pull-to-refresh spinner is
        // stopped and the gesture is disabled.
        commentaryFragment.unusedCount++;
        if (commentaryFragment.unusedCount >= commentaryFragment.loadCount) {
            commentaryFragment.refreshing = false;
            commentaryFragment.swipeRefreshLayout.setRefreshing(false);
            commentaryFragment.swipeRefreshLayout.setEnabled(false);
        }
    }
}
