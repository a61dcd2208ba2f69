package app.channel3

import com.google.android.gms.tasks.OnSuccessListener

/**
 * The app's success adapter: hands a task's result to [action], a one-argument function (the post
 * and reaction updaters, the follow-up tasks). [kind] names the call site, as the callers number
 * them.
 */
class SuccessListener(private val kind: Int, private val action: Any) : OnSuccessListener<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (action as Function1<Any?, Any?>).invoke(result)
    }
}
