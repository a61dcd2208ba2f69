// Stand-in: firebase-messaging's token holder under the readable name bb.ActionHolder, as app.dispatch3.FidTask's
// continuations name it: unwrapException(task) is the exception a failed task carries, handed on as the failure.
// app.dispatch3.TokenContinuation reads its app (an ie.h_2), client (a wc.ApiClientImpl) and installer (the
// FirebaseInstallationsApi).
package bb;

import com.google.android.gms.tasks.Task;

public class ActionHolder {
    public Object app;
    public Object client;
    public Object installer;

    public static Exception unwrapException(Task<?> task) {
        return task.getException();
    }
}
