package app.call

import androidx.compose.runtime.Composer

/**
 * Text sizes of the lowered profile and "Sending to" rows (InputPlaceholders, ProfileSectionContent): [size] in
 * sp, packed as lowered code passes a TextUnit (their line heights, 21 and 19, go with 18 and 15 sp).
 */
object TextLayoutHelpers {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun fontSize(modifier: Any?, maxLines: Int, composer: Composer, size: Int): Long = a.a_2.A(size)
}
