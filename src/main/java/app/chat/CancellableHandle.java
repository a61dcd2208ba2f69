/*
 * Releases a stored registration when disposed by calling its a method, and does nothing when the
 * registration is null; both variant branches behave the same.
 */
package app.chat;

public final class CancellableHandle implements x2.j0_2 {

    public final int variant;

    public final cf.i_2 registration;

    public CancellableHandle(cf.i_2 registration, int i) {
        this.variant = i;
        this.registration = registration;
    }

    @Override
    public final void dispose() {
        switch (this.variant) {
            case 0: {
                cf.i_2 registration = this.registration;
                // A null registration makes dispose a no-op, so it can be called on a handle built
                // without one.
                if (registration != null) {
                    registration.a();
                    return;
                }
                return;
            }
            default: {
                cf.i_2 registration = this.registration;
                if (registration != null) {
                    registration.a();
                    return;
                }
                return;
            }
        }
    }
}
