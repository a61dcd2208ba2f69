// Stand-in: Compose ui-unit TextUnit helpers under package app.sizing: IS package units' look-alike (a typealias).
package app.sizing

typealias TextUnits = units.TextUnits

/** DpSize(width, height) packed (width's float bits in the high 32 bits), under the name DpSizes. */
object DpSizes {
    @JvmStatic fun pack(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
}
