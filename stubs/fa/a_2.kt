// Stand-in: Coil 2's singleton accessor (coil.Coil.imageLoader(context)) under the minified name fa.a_2.a,
// answering the singleton loader as fa.l (one wrapper per real loader).
package fa

import android.content.Context
import coil.Coil
import coil.ImageLoader

object a_2 {
    private var last: l? = null

    @JvmStatic
    fun a(context: Context): l = synchronized(this) {
        val loader: ImageLoader = Coil.imageLoader(context)
        last?.takeIf { it.loader === loader } ?: l(loader).also { last = it }
    }
}
