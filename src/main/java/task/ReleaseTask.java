/*
 * Runs one action on a ConferenceCoroutine, chosen by kind: kind 0 only null-checks the owner
 * through getClass, and any other kind calls release on it.
 */
package task;

public final class ReleaseTask implements Runnable {
    public final int kind;
    public final ConferenceCoroutine owner;

    public ReleaseTask(ConferenceCoroutine equalizerView, int i) {
        this.kind = i;
        this.owner = equalizerView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.getClass();
                break;
            default:
                this.owner.release();
                break;
        }
    }
}
