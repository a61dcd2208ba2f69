// Stand-in: Coil 2's request helpers (coil.util's -Requests, internal in Coil) under the minified name va.g_2:
// a(request) = whether the request may be served at a size other than the one asked for (Coil's allowInexactSize):
// never for EXACT precision, always for INEXACT; for AUTOMATIC when no size resolver was set on a request without a
// view target (the display size is then only a bound), or when the target's ImageView is also what sizes it.
package va

import android.widget.ImageView
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.ViewSizeResolver
import coil.target.ViewTarget

object g_2 {
    @JvmStatic fun a(request: Any): Boolean {
        val real = qa.i_2.unwrap(request) as ImageRequest
        return when (real.precision) {
            Precision.EXACT -> false
            Precision.INEXACT -> true
            Precision.AUTOMATIC -> {
                val target = real.target
                val sizeResolver = real.sizeResolver
                when {
                    real.defined.sizeResolver == null && target !is ViewTarget<*> -> true
                    target is ViewTarget<*> && sizeResolver is ViewSizeResolver<*> &&
                        target.view is ImageView && target.view === sizeResolver.view -> true
                    else -> false
                }
            }
        }
    }
}
