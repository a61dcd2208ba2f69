// Stand-in: the names app.bringintoview.ScopedTaskLambda reads in its own package. l = foundation's
// BringIntoViewResponderNode, which the first commit holds as DepositSyncHost (d0 its responder, pendingPager); h_2 =
// its request's local bounds (DepositSyncHost.selectMatchingBounds: the child's bounds moved into the node's
// coordinates; null once either is detached). n1_2 = the
// animation Transition whose exit kind 12 follows. j_2 kind 15 = DataStore's SimpleActor consumer (app.work.
// ChannelWorker): it handles queued messages until none is left; d.a_3 is the count of messages still to handle, as
// kind 14 reads it.
package app.bringintoview

import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import app.work.ChannelWorker
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

typealias l = DepositSyncHost

val DepositSyncHost.d0: p1.j_2 get() = pendingPager!!

class h_2(private val node: l, private val child: l4.l1_2, private val bounds: ea.b_2) : () -> r3.c_2? {
    override fun invoke(): r3.c_2? = DepositSyncHost.selectMatchingBounds(node, child, bounds) as r3.c_2?
}

/** LayoutCoordinates.localBoundingBoxOf, as DepositSyncHost reads it. */
fun LayoutCoordinates.boundsOf(child: LayoutCoordinates, clipBounds: Boolean): r3.c_2 =
    r3.c_2(localBoundingBoxOf(child, clipBounds))

typealias n1_2 = androidx.compose.animation.core.Transition<*>

val State<AtomicInteger>.a_3: AtomicInteger get() = value

class j_2(private val actor: ChannelWorker, completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        check(actor.pendingCount.value.get() > 0)
        do {
            scope.ensureActive()
            actor.handler(actor.channel.receive())
        } while (actor.pendingCount.value.decrementAndGet() != 0)
    }
}
