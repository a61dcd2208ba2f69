/*
 * Runs as the final step for a file: it marks finished, removes the pending ProgressPoller from
 * handler, calls a() on the transformer, then deletes the file.
 */
package app.story

import android.os.Handler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import java.io.File

class CacheCleanupTask(
    val handler: Handler,
    val task: ProgressPoller,
    val file: File,
    val finished: Ref.BooleanRef,
    val transformerRef: Ref.ObjectRef<k9.a1_2?>,
    val scope: CoroutineScope
) : Runnable {
    override fun run() {
        finished.element = true
        handler.removeCallbacks(task)
        // Failures, including a null transformer, are swallowed so the delete below still runs.
        runCatching {
            val transformer = transformerRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property transformer has not been initialized")
            transformer.a()
        }
        file.delete()
    }
}
