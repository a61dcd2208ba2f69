// Stand-in: readable look-alikes of material3's TopAppBar under package app.material: ItemColorDefaults
// (TopAppBarDefaults: defaultHeight = TopAppBarExpandedHeight in dp, colors = topAppBarColors) and
// MenuItemComposables.menuItem (TopAppBar), in lowered form as u2.b8_2 and u2.z_2, which they hand on to.
package app.material

import androidx.compose.runtime.Composer

object ItemColorDefaults {
    @JvmField val defaultHeight: Float = u2.b8_2.a

    /** topAppBarColors(container, scrolledContainer, navigationIcon, title, actionIcon) */
    @JvmStatic
    fun colors(
        containerColor: Long, scrolledContainerColor: Long, navigationIconContentColor: Long, titleContentColor: Long,
        actionIconContentColor: Long, composer: Composer, defaults: Int,
    ) = u2.b8_2.a(containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor, actionIconContentColor, composer, defaults)
}

object MenuItemComposables {
    /** TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors) */
    @JvmStatic
    fun menuItem(
        title: Any?, modifier: Any?, navigationIcon: Any?, actions: Any?, expandedHeight: Float, windowInsets: Any?,
        colors: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = u2.z_2.b(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, composer, changed, defaults)
}
