/*
 * Shared constant instances run one of the instance-id registrar's component factories or unwrap a
 * token task, depending on kind. For kind 0, e builds a new Registrar and runs its first
 * component's factory on the given container. Any other kind runs the second component's factory.
 * then turns a finished task's TokenResult into its token string.
 */
package app.dispatch5;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.Registrar;

public final class ComponentFactory implements re.d_2, Continuation {
    public static final ComponentFactory REGISTRAR_FIRST = new ComponentFactory(0);
    public static final ComponentFactory REGISTRAR_SECOND = new ComponentFactory(1);
    public static final ComponentFactory REGISTRAR_THIRD = new ComponentFactory(2);
    public final int kind;

    public ComponentFactory(int i) {
        this.kind = i;
    }

    public Object e(w.h1_2 container) {
        switch (this.kind) {
            // The registrar's own factories (package-private lambdas), reached through its components.
            case 0:
                return new Registrar().getComponents().get(0).getFactory().create(container);
            // Kind 2 (REGISTRAR_THIRD), like any value other than 0, takes this branch.
            default:
                return new Registrar().getComponents().get(1).getFactory().create(container);
        }
    }

    /**
     * Task.getResult throws if the task failed or has not finished, so this step only works as a
     * continuation on a successful task.
     */
    public Object then(Task task) {
        return ((TokenResult) task.getResult()).token;
    }
}
