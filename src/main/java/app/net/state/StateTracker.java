/*
 * Keeps a volatile state and a channel reference. pickSubchannel chooses a transport for a call
 * through the channel's picker. setState records a new phase and then queues every cached
 * listener's callback on that listener's executor.
 */
package app.net.state;

import com.google.android.gms.common.api.internal.p_2;

import java.util.ArrayList;
import java.util.Iterator;

import balancer.Callback2;
import balancer.FlowCollector2;
import balancer.RecoveryPhase;
import balancer.StartCallContinuation;

import common.Checks;

import transport.AnimatedIconContent;
import transport.CallListener;
import transport.CandidateListener;
import transport.DeleteSavedFileContinuation;
import transport.PickArgs;

public final class StateTracker {
    public volatile Object state;
    public Object channel;

    /**
     * Falls back to the channel's pending transport when the channel is shut down, when no picker
     * is set (after queuing a task on the executor), or when transportFor returns null.
     */
    public DeleteSavedFileContinuation pickSubchannel(PickArgs result) {
        FlowCollector2 config = ((AnimatedIconContent)this.channel).picker;
        AnimatedIconContent channel = (AnimatedIconContent) this.channel;
        if (channel.shutdown.get()) {
            return channel.pendingTransport;
        }
        if (config == null) {
            channel.executor.execute(new p_2(this, 14));
            return ((AnimatedIconContent)this.channel).pendingTransport;
        }
        StartCallContinuation writer = config.pick(result);
        Callback2 handler = result.options;
        boolean allowFailFast = Boolean.TRUE.equals(handler.failFast);
        DeleteSavedFileContinuation subchannel = CallListener.transportFor(writer, allowFailFast);
        return subchannel != null ? subchannel : ((AnimatedIconContent)this.channel).pendingTransport;
    }
    /**
     * SHUTDOWN is final. The list is swapped for an empty one before dispatch, so each cached
     * callback is queued once per change.
     */
    public void setState(RecoveryPhase newState) {
        Checks.checkNotNull(newState, "newState");
        if ((RecoveryPhase)this.state == newState || (RecoveryPhase)this.state == RecoveryPhase.SHUTDOWN) {
            return;
        }
        this.state = newState;
        if (!((ArrayList)this.channel).isEmpty()) {
            ArrayList cachedListeners = (ArrayList)this.channel;
            this.channel = new ArrayList();
            Iterator listener = cachedListeners.iterator();
            while (listener.hasNext()) {
                CandidateListener candidateListener = (CandidateListener)listener.next();
                candidateListener.executor.execute(candidateListener.callback);
            }
        }
    }
}
