/*
 * A disposal callback that calls a() on its stored cf.i_2 when dispose runs. Every kind, the
 * default included, makes that same call, so `kind` does not change the behaviour.
 */
package app.chat;

public final class JobDisposer implements x2.j0_2 {
    public final int kind;
    public final cf.i_2 $job;

    public JobDisposer(cf.i_2 job, int kind) {
        this.kind = kind;
        this.$job = job;
    }

    @Override
    public final void dispose() {
        // Thirteen branches (0 to 11 plus the default) each call $job.a() once and return, so any
        // kind value, including a negative one, reaches that call.
        switch (this.kind) {
            case 0:
                this.$job.a();
                return;
            case 1:
                this.$job.a();
                return;
            case 2:
                this.$job.a();
                return;
            case 3:
                this.$job.a();
                return;
            case 4:
                this.$job.a();
                return;
            case 5:
                this.$job.a();
                return;
            case 6:
                this.$job.a();
                return;
            case 7:
                this.$job.a();
                return;
            case 8:
                this.$job.a();
                return;
            case 9:
                this.$job.a();
                return;
            case 10:
                this.$job.a();
                return;
            case 11:
                this.$job.a();
                return;
            default:
                this.$job.a();
                return;
        }
    }
}
