// Stand-in: material3's LocalContentColor under the minified holder u2.i1_2 (a), as an x2.e3_2. Lowered code
// provides a boxed Color (s3.w_2), which a(..) unboxes into the real local.
package u2

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.graphics.Color

object i1_2 {
    @JvmField val a: ContentColorLocal = ContentColorLocal()

    class ContentColorLocal internal constructor() : x2.e3_2<Color>(LocalContentColor) {
        /** provides(color), from the boxed Color of lowered code */
        fun a(value: s3.w_2): ProvidedValue<Color> = real.provides(value.real)
    }
}
