// Stand-in: a pool of library suspend blocks under the readable name app.bringintoview.SuspendBlock (each run with
// its receiver): kind 8 is Coil's image execution (the loader executes the request), kind 21 runs a drag block
// on the drag scope it is given (foundation's draggable state under its mutex).
package app.bringintoview

import app.gestures.DragBlock
import app.imageloader.ImageLoading
import app.imagerequest.LoadRequest
import kotlin.coroutines.Continuation

/** The request stream and its collector (foundation's bring-into-view requests as a flow and its collector). */
typealias RequestSource = kotlinx.coroutines.flow.Flow<Any?>
typealias RequestCollector = kotlinx.coroutines.flow.FlowCollector<Any?>

class SuspendBlock(
    private val firstArg: Any?,
    private val secondArg: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        8 -> (secondArg as ImageLoading).execute((firstArg as LoadRequest).request)
        21 -> (secondArg as DragBlock)(receiver)
        else -> throw IllegalArgumentException("SuspendBlock kind $kind")
    }
}
