// Stand-in: material3's TopAppBarDefaults under the minified holder u2.b8_2: the field a is
// TopAppBarExpandedHeight (in dp); a(containerColor, scrolledContainerColor, navigationIconContentColor,
// titleContentColor, actionIconContentColor, composer, $default) = topAppBarColors. Hands on to material3.
package u2

import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer

object b8_2 {
    @JvmField val a: Float = TopAppBarDefaults.TopAppBarExpandedHeight.value

    @JvmStatic
    fun a(
        containerColor: Long, scrolledContainerColor: Long, navigationIconContentColor: Long, titleContentColor: Long,
        actionIconContentColor: Long, composer: Composer, defaults: Int,
    ): TopAppBarColors = topAppBarColors(
        containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor, actionIconContentColor,
        composer, defaults,
    )
}
