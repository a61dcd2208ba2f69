/*
 * A no-argument callback that launches RestoreCompletionJob(context, timeout, null, 4).run() in
 * scope and returns without waiting for it.
 */
package app.chat

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchTimeoutTask(
    private val scope: CoroutineScope,
    private val context: Context,
    private val timeout: Long,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            app.restore.RestoreCompletionJob(context, timeout, null, 4).run()
        }
    }
}
