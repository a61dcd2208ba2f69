package app.avatar

/**
 * The blur that [blurModifier] applies through a graphics layer: [radius] in dp (0 = no blur) and
 * the [scale] that hides the blurred edge (1 = unscaled).
 */
data class BlurSettings(val radius: Float, val scale: Float)
