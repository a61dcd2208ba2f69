// Stand-in: ProduceStateScope under the minified name x2.u1_2: the producer's coroutine scope, whose value
// is the produced state a.
package x2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

class u1_2<T>(@JvmField val a: MutableState<T>, override val coroutineContext: CoroutineContext) :
    ProduceStateScope<T>, MutableState<T> by a {
    override suspend fun awaitDispose(onDispose: () -> Unit): Nothing {
        try {
            suspendCancellableCoroutine<Nothing> { }
        } finally {
            onDispose()
        }
    }
}
