// Stand-in: Coil 2's AsyncImagePainter.State.Error under the minified name ga.g_2; b = its ErrorResult, whose b is
// the request, whose b is the request's data (the chain the minified code reads).
package ga

import coil.compose.AsyncImagePainter
import coil.request.ErrorResult
import coil.request.ImageRequest

typealias g_2 = AsyncImagePainter.State.Error

val AsyncImagePainter.State.Error.b: ErrorResult get() = result
val ErrorResult.b: ImageRequest get() = request
val ImageRequest.b: Any get() = data
