package app.functions

import app.telemetry.CallbackAdapter
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import me.TaskResultData
import me.UserCallbackRegistry
import oe.AuthUser
import uf.TaskListener
import uf.TaskResult

class UserTokenHandler(
    val owner: Story,
) : TaskListener,
    SuccessContinuation<Any?, Any?> {

    /**
     * The user is stored before the token listener is registered. A result that is not an AuthUser
     * throws ClassCastException.
     */
    override fun handle(result: TaskResult) {
        val authUser = result.get() as AuthUser
        owner.authUserRef.set(authUser)
        val adapter = CallbackAdapter(29)
        (authUser as UserCallbackRegistry).addTokenListener(adapter)
    }

    /**
     * An error gives no token (null), so the call goes on without it; otherwise the task completes
     * successfully with data.value, possibly null.
     */
    override fun then(taskResultData: Any?): Task<Any?> {
        val data = taskResultData as TaskResultData
        if (data.error != null) {
            return Tasks.forResult(null)
        }
        return Tasks.forResult(data.value)
    }
}
