// Stand-in: ui's AndroidView (androidx.compose.ui.viewinterop) under the minified name l5.o_2, lowered as
// a(factory, modifier, update, onRelease?, composer, $changed, $default); hands on to the real composable.
package l5

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import x2.ComposeBridge

object o_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(factory: Any, modifier: Modifier?, update: Any?, onRelease: Any?, composer: Composer, changed: Int, defaults: Int) {
        val make = factory as (Context) -> View
        val refresh = update as ((View) -> Unit)?
        ComposeBridge.call(composer, 0) {
            AndroidView(
                factory = make,
                modifier = if (defaults and 2 != 0 || modifier == null) Modifier else modifier,
                update = refresh ?: {},
            )
        }
    }
}
