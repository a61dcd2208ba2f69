// Stand-in: Coil 2's AsyncImagePainter under the minified name ga.o_2 (the same class): g0 = its request state, read as
// the minified request (qa.i_2 around the real one).
package ga

import androidx.compose.runtime.State
import coil.compose.AsyncImagePainter

typealias o_2 = AsyncImagePainter

val AsyncImagePainter.g0: State<Any?>
    get() = object : State<Any?> {
        override val value: Any? get() = qa.i_2(request)
    }
