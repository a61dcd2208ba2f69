/*
 * Disposal hook that calls a() on the held job. Every kind value, listed or not, takes that same
 * path, so kind does not change behaviour.
 */
package app.chat;

public final class DisposableWrapper implements x2.j0_2 {
    public final int kind;
    public final cf.i_2 job;

    public DisposableWrapper(cf.i_2 handle, int i) {
        this.kind = i;
        this.job = handle;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                this.job.a();
                return;
        }
    }
}
