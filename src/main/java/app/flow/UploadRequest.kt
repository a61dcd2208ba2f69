package app.flow

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector PasscodeEnableTask's mode 1 hands the chat event stream to (an R8 pool selected by
 * [kind]). No code in the build starts that mode, so no kind is written; one that is reached throws.
 */
class UploadRequest(
    @Suppress("unused") val label: String,
    @Suppress("unused") val context: Context,
    @Suppress("unused") val state: Any?,
    val kind: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) = throw UnsupportedOperationException("UploadRequest($kind) is not joined")
}
