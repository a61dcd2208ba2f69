// Stand-in: Coil 2's AsyncImagePainter.State.Error under the minified name ga.g_2, as the AsyncImage stand-in
// (ga.q_2) hands it to minified callbacks: b = the ErrorResult (whose b is the request as qa.i_2, whose b is the
// request's data), state = the real state.
package ga

import coil.compose.AsyncImagePainter
import coil.request.ErrorResult

class g_2(@JvmField val state: AsyncImagePainter.State.Error) {
    @JvmField val b = Result(state.result)

    class Result(@JvmField val result: ErrorResult) {
        @JvmField val b = qa.i_2(result.request)
        @JvmField val c: Throwable = result.throwable
    }
}
