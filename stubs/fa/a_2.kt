// Stand-in: Coil 2's singleton accessor (coil.Coil.imageLoader(context)) under the minified name fa.a_2.a.
package fa

import android.content.Context
import coil.Coil
import coil.ImageLoader

object a_2 {
    @JvmStatic fun a(context: Context): ImageLoader = Coil.imageLoader(context)
}
