// Stand-in: Compose UI's AndroidView(factory, modifier, update) under the readable holder app.interop.ViewHost, with
// the lowered $changed and $default words; it hands on to l5.o_2 (the real AndroidView).
package app.interop

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ViewHost {
    @JvmStatic fun hostView(factory: Function1<*, *>, modifier: Modifier?, update: Function1<*, *>?, composer: Composer, changed: Int, defaults: Int) =
        l5.o_2.a(factory, modifier, update, null, composer, changed, defaults)
}
