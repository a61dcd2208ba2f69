/*
 * A Runnable that does one of two cleanup actions for a request owned by a ListenerSet, chosen by
 * kind. Kind 0 tries to cancel the request, and if it has already finished, it closes the
 * CandidateListener that the request produced. Any other kind only removes the request from the
 * owner's pendingRequests list.
 */
package task;

import app.common.AppUtils;
import app.futures.ChannelResult2;
import app.logging.Checks;

public final class CancelTask implements Runnable {
    public final int kind;
    public final ListenerSet owner;
    public final ChannelResult2 request;

    public CancelTask(ListenerSet owner, ChannelResult2 request, int i) {
        this.kind = i;
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ListenerSet listenerSet = this.owner;
                listenerSet.getClass();
                ChannelResult2 result = this.request;
                // A request that already finished cannot be cancelled, so its result is closed instead.
                if (!result.cancel(true)) {
                    // cancel returned false, so the request must already be done, and the get
                    // below returns at once instead of blocking.
                    AppUtils.checkState(null, result.isDone());
                    try {
                        ((CandidateListener) result.get()).close();
                    } catch (java.util.concurrent.ExecutionException | InterruptedException | java.util.concurrent.CancellationException e) {
                        // If the result cannot be read, nothing is closed and only a level 5 log
                        // entry under the owner's context tag is written.
                        String str = listenerSet.context.tag;
                        e.toString();
                        Checks.log(5, str);
                    }
                }
                break;
            default:
                // Non-zero kinds remove only this one request from the list and leave its future
                // untouched.
                ChannelResult2 result2 = this.request;
                this.owner.pendingRequests.remove(result2);
                break;
        }
    }
}
