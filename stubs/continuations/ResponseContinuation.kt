// Stand-in: play-services-cloudmessaging Rpc's reply step (a SuccessContinuation) under the name
// continuations.ResponseContinuation.instance: a reply bundle that still holds "google.messenger" answers null, any
// other bundle is the result.
package continuations

import android.os.Bundle
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object ResponseContinuation {
    @JvmField val instance: SuccessContinuation<Any?, Any?> = SuccessContinuation { result ->
        val bundle = result as Bundle?
        val task: Task<Any?> = if (bundle != null && bundle.containsKey("google.messenger")) Tasks.forResult(null) else Tasks.forResult(bundle)
        task
    }
}
