// Stand-in: the composition local that an R8-merged node case reads through ValueResolver, under the readable
// holder app.layout.LocalKeys (current); its value is null unless a caller provides one.
package app.layout

import androidx.compose.runtime.staticCompositionLocalOf

object LocalKeys {
    @JvmField val current = staticCompositionLocalOf<Any?> { null }
}
