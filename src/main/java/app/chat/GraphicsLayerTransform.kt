/*
 * Sets up a graphics layer for a sliding, fading message. It picks a horizontal offset from
 * expanded and progress, then adds a landing offset scaled by fadeFactor.
 */
package app.chat

import app.util.HashUtils

class GraphicsLayerTransform(
    val mirrored: Boolean,
    val slideDistance: Float,
    val expanded: Boolean,
    val progress: Float,
    val offsetFactor: Float,
    val fadeFactor: Float,
    val pivot: TextFlightGeometry?,
    val fallbackY: Float,
    val overlay: MessageState?,
    val clip: ChatTextFlightDestination?
) : (s3.r0_2) -> Unit {
    override fun invoke(graphicsLayer: s3.r0_2) {
        graphicsLayer.u(s3.d0_2.h(0.5f, 1f))
        val startX = if (mirrored) -slideDistance else slideDistance
        // For example, slideDistance 10 unmirrored gives startX 10 and endX 20, so past progress
        // 0.32 a fadeFactor of 0.25 yields 15. When mirrored, endX 0 makes that branch 0.
        val endX = if (mirrored) 0f else slideDistance * 2f
        val translationXValue = when {
            !expanded -> 0f
            progress <= 0.32f -> HashUtils.interpolate(endX, startX, offsetFactor, startX)
            else -> endX * (1f - fadeFactor)
        }
        // The landing offset packs x in the high and y in the low 32 bits.
        val pivotX = pivot?.let { Float.fromBits((it.landingOffset shr 32).toInt()) } ?: 0f
        graphicsLayer.y(translationXValue + pivotX * fadeFactor)
        // Without a pivot, y falls back to -fallbackY: fallbackY 8 with fadeFactor 0.5 gives -4.
        val pivotY = pivot?.let { Float.fromBits((it.landingOffset and 0xffffffffL).toInt()) } ?: -fallbackY
        graphicsLayer.z(pivotY * fadeFactor)
        // The value is 0 only when an overlay exists with no clip destination, and 1 otherwise.
        graphicsLayer.c(
            if (overlay != null && clip == null) 0f else 1f
        )
    }
}
