package app.bringintoview

import app.geometry.Rect2
import androidx.compose.ui.relocation.bringIntoView
import kotlinx.coroutines.CoroutineScope

/**
 * The second task of a bring-into-view request on [host] (PaymentSyncCoroutine case 0): the request goes on to the
 * host's own bring-into-view parent, with the child's bounds in the host's coordinates ([parentBounds], read when the
 * parent asks). Its name carries a number: TaskCoroutine is the suspend pool of other shapes.
 */
class TaskCoroutine2(private val host: DepositSyncHost, private val parentBounds: () -> Rect2?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        host.bringIntoView { (parentBounds() as r3.c_2?)?.real }
    }
}
