/*
 * Runs one of two deferred tasks. Kind 0 sends a query to a live fragment's search. Kind 1 adds an
 * event snapshot to an event buffer. Each constructor stores its two arguments in first and second
 * and fixes the kind that run uses to cast them back.
 */
package app.live;

import com.zenrolia.win2win.ui.live.LiveFragment;

import events.EventBuffer;
import snapshots.EventSnapshot;

public final class LiveTask implements Runnable {

    //region Fields

    public final int kind;
    public final Object first;
    public final Object second;

    //endregion

    //region Methods

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 :
                LiveFragment liveFragment = (LiveFragment) this.first;
                String query = (String) this.second;
                liveFragment.searchFor(query);

                break;
            default : {

                EventBuffer buffer = (EventBuffer) this.first;
                EventSnapshot event = (EventSnapshot) this.second;

                // Locking the buffer keeps the null check and the add together. While events is
                // null, the snapshot itself is queued in pending. Once events exists, the
                // snapshot's value from get() is appended instead.
                synchronized (buffer) {
                    if (buffer.events == null) {
                        buffer.pending.add(event);
                    } else {
                        buffer.events.add(event.get());
                    }
                }

            }
        }

    }

    public LiveTask(LiveFragment fragment, String query) {
        this.kind = 0;

        this.first = fragment;
        this.second = query;
    }

    public LiveTask(EventBuffer buffer, EventSnapshot event) {
        this.kind = 1;

        this.first = buffer;
        this.second = event;
    }

    //endregion
}
