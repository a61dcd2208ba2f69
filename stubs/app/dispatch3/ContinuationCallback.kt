// Stand-in: R8-merged task-listener lambdas under the name app.dispatch3.ContinuationCallback. Kind 4 (the one
// GoogleSignInHelper.signOutAndRun passes) runs its block once the task completes, whatever its outcome.
package app.dispatch3

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ContinuationCallback<T>(private val block: () -> Unit, private val kind: Int) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        block()
    }
}
