/*
 * Holds fourteen immutable style values, from text and segments to offsets and scales, on a
 * StartCallContinuation base, with equality written out by hand.
 */
package ui.style

import s3.s_2

class LabelStyle(
    val text: String,
    val segments: List<*>,
    val colorArgb: Int,
    val brush: s_2?,
    val strokeWidth: Float,
    val secondaryBrush: s_2?,
    val cornerRadius: Float,
    val blurRadius: Float,
    val tintAlpha: Int,
    val durationMs: Int,
    val offsetX: Float,
    val offsetY: Float,
    val scaleX: Float,
    val scaleY: Float
) : StartCallContinuation() {
    /**
     * Two styles are equal when all fourteen properties match, and the same instance returns true
     * at once. segments, the only list, is compared last, so a mismatch in any other property
     * returns before the lists are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LabelStyle) return false
        if (text != other.text) return false
        if (brush != other.brush) return false
        if (strokeWidth != other.strokeWidth) return false
        if (secondaryBrush != other.secondaryBrush) return false
        if (cornerRadius != other.cornerRadius) return false
        if (blurRadius != other.blurRadius) return false
        if (tintAlpha != other.tintAlpha) return false
        if (durationMs != other.durationMs) return false
        if (offsetX != other.offsetX) return false
        if (offsetY != other.offsetY) return false
        if (scaleX != other.scaleX) return false
        if (scaleY != other.scaleY) return false
        if (colorArgb != other.colorArgb) return false
        if (segments != other.segments) return false
        return true
    }

    /**
     * Folds the same fourteen properties in a fixed order as result = 31 * result + hash, with a
     * null brush or secondaryBrush adding 0. Example: a text hash of 5 and a segments hash of 2
     * give 31 * 5 + 2 = 157 before brush is added.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + segments.hashCode()
        result = 31 * result + (brush?.hashCode() ?: 0)
        result = 31 * result + strokeWidth.hashCode()
        result = 31 * result + (secondaryBrush?.hashCode() ?: 0)
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + blurRadius.hashCode()
        result = 31 * result + tintAlpha.hashCode()
        result = 31 * result + durationMs.hashCode()
        result = 31 * result + offsetX.hashCode()
        result = 31 * result + offsetY.hashCode()
        result = 31 * result + scaleX.hashCode()
        result = 31 * result + scaleY.hashCode()
        result = 31 * result + colorArgb.hashCode()
        return result
    }
}
