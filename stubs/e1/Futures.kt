// Stand-in: camera-view names under the minified package e1, as app.dispatch.TaggedCallback reads them: x_2
// TextureViewImplementation (k the next frame's completer), d_2 a holder whose d.j() is the future its async step
// hands on.
package e1

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.atomic.AtomicReference

abstract class x_2 {
    @JvmField val k = AtomicReference<CallbackToFutureAdapter.Completer<Any?>?>()
}

abstract class d_2 {
    abstract val d: Source

    abstract class Source {
        abstract fun j(): ListenableFuture<Any?>
    }
}
