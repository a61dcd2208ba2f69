// Stand-in: material3's TopAppBar under the minified holder u2.z_2 (b), lowered: (title, modifier,
// navigationIcon, actions, expandedHeight, windowInsets, colors, composer, $changed, $default); R8 dropped
// scrollBehavior (null at every call). A defaulted parameter takes the real default.
package u2

import androidx.compose.runtime.Composer

object z_2 {
    @JvmStatic
    fun b(
        title: Any?, modifier: Any?, navigationIcon: Any?, actions: Any?, expandedHeight: Float, windowInsets: Any?,
        colors: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = topAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, composer, defaults)
}
