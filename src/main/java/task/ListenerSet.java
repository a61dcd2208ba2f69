/*
 * Holds a set of listeners, each paired with the Executor it is notified on, together with an
 * activity state and the requests issued while active. Adding and removing listeners is never done
 * inline: both post a runnable to the context's executor, so those changes are ordered with the
 * rest of that executor's work. setActive moves the state between ACTIVE and INACTIVE, notifying
 * each listener on its own executor. newRequest builds a ChannelResult2 from a DisplayCountPlan
 * bound to this set.
 */
package task;

import app.collections.ListenerGroup;
import app.collections.UpdateDelivery;
import app.concurrent.ImageVectors;
import app.dispatch.SwitchRunnable;
import app.dispatch2.DispatchRunnable;
import app.futures.ChannelResult2;
import app.logging.Checks;

import app.state.ActivityState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class ListenerSet implements DataChannelObserver, ListenerGroup {
    public final ActionLambda context;
    /**
     * Maps each listener entry to its Executor; insertion order decides the order in which
     * setActive posts notifications.
     */
    public final LinkedHashMap listeners;
    /**
     * Starts INACTIVE; only setActive changes it.
     */
    public ActivityState state;
    /**
     * Requests that are cancelled and cleared when the set goes inactive; CancelTask also removes
     * entries one at a time.
     */
    public final ArrayList pendingRequests;

    public ListenerSet(ActionLambda context) {
        this.context = context;
        this.listeners = new LinkedHashMap();
        this.state = ActivityState.INACTIVE;
        this.pendingRequests = new ArrayList();
    }

    /**
     * Posts the add to the context executor as a SwitchRunnable of kind 3 with the delivery and
     * its executor.
     */
    @Override
    public final void addListener(Executor executor, UpdateDelivery delivery) {
        this.context.executor.execute(new SwitchRunnable(this, delivery, executor, 3));
    }

    // Going inactive cancels all pending requests; every listener is told the new state on its own executor.
    public final void setActive(boolean z) {
        ActivityState activityState = ActivityState.INACTIVE;
        ActivityState activityState2;
        if (z) {
            activityState2 = ActivityState.ACTIVE;
        } else {
            activityState2 = activityState;
        }
        // Setting the state it already has does nothing, so listeners are never told the same
        // state twice in a row.
        if (this.state != activityState2) {
            this.state = activityState2;
            if (activityState2 == activityState) {
                ArrayList arrayList = this.pendingRequests;
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    ((ChannelResult2) it2.next()).cancel(true);
                }
                // Cleared after cancelling, so a later deactivation does not cancel the same
                // requests again.
                arrayList.clear();
            }
            for (Map.Entry entry : (Set<Map.Entry>) this.listeners.entrySet()) {
                try {
                    ((Executor) entry.getValue()).execute(new DispatchRunnable(5, entry, activityState2));
                } catch (RejectedExecutionException e) {
                    // If an executor rejects the notification, that listener misses this state
                    // change; the error is logged and the loop goes on with the remaining
                    // listeners.
                    Checks.error(this.context.tag);
                }
            }
        }
    }

    @Override
    public final void removeListener(UpdateDelivery delivery) {
        // Removal is posted as a DispatchRunnable of kind 6, so it runs after any adds already
        // queued on the same executor.
        this.context.executor.execute(new DispatchRunnable(6, this, delivery));
    }

    @Override
    public final ChannelResult2 newRequest() {
        return ImageVectors.toFuture(new DisplayCountPlan(this, 0));
    }
}
