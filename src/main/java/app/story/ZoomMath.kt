package app.story

/** Zoom ratio arithmetic of the story camera (its zoom dial and pinch). */
object ZoomMath {
    /** [ratio] kept within [min]..[max]; null when the ratio or the range is not a usable number. */
    @JvmStatic
    fun clampZoomRatio(ratio: Float, min: Float, max: Float): Float? {
        if (!ratio.isFinite() || !min.isFinite() || !max.isFinite() || min > max) return null
        return ratio.coerceIn(min, max)
    }
}
