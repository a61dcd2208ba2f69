// Stand-in: Coil 2's singleton accessor (coil.Coil.imageLoader(context)) under the minified name fa.a_2.a,
// answering the singleton loader as fa.l.
package fa

import android.content.Context
import coil.Coil

object a_2 {
    @JvmStatic fun a(context: Context): l = l.of(Coil.imageLoader(context))
}
