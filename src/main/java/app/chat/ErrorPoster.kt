/*
 * Forwards an upload failure to the handler's thread, where UploadFailureHandler receives the
 * error together with every piece of state it is given.
 */
package app.chat

import android.content.Context
import android.os.Handler
import app.firestore.DocumentRef
import app.snapshot.PendingMap
import app.state2.MutableState

/**
 * Posts an [UploadFailureHandler] for a failed upload to the thread of [handler].
 */
internal class ErrorPoster(
    private val handler: Handler,
    private val docRef: DocumentRef,
    private val cache: PendingMap,
    private val context: Context,
    private val store: ActionQueue,
    private val currentUrl: MutableState<Any?>,
    private val loading: MutableState<Any?>,
    private val progress: MutableState<Any?>,
    private val doneFlag: MutableState<Boolean>,
    private val itemsFlow: MutableState<Any?>,
    private val itemsOut: MutableState<Any?>,
    private val mode: Int
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // post only queues the work, so invoke returns before any state changes; the handler runs
        // later on the Looper behind handler, with mode passed through unchanged.
        handler.post(
            UploadFailureHandler(
                mode, docRef, cache, context, e, store,
                currentUrl, loading, progress, doneFlag, itemsFlow, itemsOut
            )
        )
    }
}
