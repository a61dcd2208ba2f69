/*
 * Wraps one of three actions in a Runnable, chosen by kind and carried out on the owner, argument
 * and flag given at construction. Kind 0 drains an executor's listener queue and then runs a final
 * listener. Kind 1 replaces a camera listener's pending call with a new time-stamped one, or fails
 * the result when the camera is inactive. Any other kind forwards to MediaCache.query. The second
 * constructor fixes kind 2.
 */
package app.task;

import java.util.ArrayDeque;
import java.util.HashSet;

import app.result.ResultSink;
import app.video.CompleteListener;
import app.video.MediaCache;
import app.video.PendingCall;
import app.video.VideoSession;
import app.image.CameraException;

public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run, and the owner and argument must have the types that branch casts
     * to.
     */
    public final int kind;
    public final Object owner;
    public final boolean flag;
    public final Object argument;

    public ActionTask(Object owner, boolean flag, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Executor2 executor2 = (Executor2) owner;
                boolean z = flag;
                CallListener callListener = (CallListener) argument;
                try {
                    synchronized (executor2.lock) {
                        // On a closed executor with flag false, the task returns at once, without
                        // draining the queue or running the argument listener.
                        if (executor2.closed && !z) {
                            return;
                        }
                    }
                    // Polls under the lock but runs each listener outside it, so anything queued
                    // meanwhile is also drained before the argument listener runs last.
                    while (true) {
                        CallListener async;
                        synchronized (executor2.lock) {
                            async = (CallListener) ((ArrayDeque) executor2.queue).poll();
                        }
                        if (async != null)
                            async.run();
                        else {
                            callListener.run();
                            break;
                        }
                    }
                } catch (Exception exception) {
                    executor2.handleError(exception);
                }
                return;
            }
            case 1: {
                CompleteListener listener = (CompleteListener) owner;
                boolean enabled = flag;
                ResultSink result = (ResultSink) argument;
                VideoSession session = listener.session;
                PendingCall previous = listener.pendingCall;
                ((HashSet) session.callRegistry.set).remove(previous);
                listener.enabled = enabled;
                // An inactive listener fails the result with a CameraException and schedules
                // nothing.
                if (!listener.active) {
                    result.fail(new CameraException("Camera is not active."));
                } else {
                    // The new call is stamped with the session's current time and stored as
                    // pendingCall, so a later run can unregister it.
                    long take = listener.session.currentTime();
                    PendingCall call = new PendingCall(listener, take, result);
                    listener.pendingCall = call;
                    listener.session.schedule(call);
                }
                return;
            }
            // Any kind other than 0 or 1, including the 2 set by the second constructor, passes
            // the sink and flag to MediaCache.query.
            default: {
                ((MediaCache) owner).query((ResultSink) argument, flag);
            }
        }
    }

    /**
     * Constructor for the MediaCache branch only; unlike the main constructor, it takes the
     * argument before the flag and no kind.
     */
    public ActionTask(MediaCache owner, ResultSink argument, boolean flag) {
        this.kind = 2;
        this.owner = owner;
        this.argument = argument;
        this.flag = flag;
    }
}
