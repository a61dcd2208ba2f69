// Stand-in: firebase-messaging's token holder under the readable name bb.ActionHolder, as app.dispatch3.FidTask's
// continuations name it: unwrapException(task) is the exception a failed task carries, handed on as the failure.
package bb;

import com.google.android.gms.tasks.Task;

public class ActionHolder {
    public static Exception unwrapException(Task<?> task) {
        return task.getException();
    }
}
