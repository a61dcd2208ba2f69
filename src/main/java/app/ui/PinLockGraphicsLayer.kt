/*
 * A graphics-layer callback whose behavior is fixed by which constructor built it. Mode 0 moves
 * the layer vertically by the animated value, converted from dp; mode 1 fades the layer by that
 * value and adds a 24 dp shadow scaled by density.
 */
package app.ui

import animation.AnimatedFloat
import graphics.LayerScope
import unit.DensityScope

class PinLockGraphicsLayer : Function1<LayerScope, Unit> {
    val mode: Int
    val density: DensityScope
    val progress: AnimatedFloat

    constructor(density: DensityScope, progress: AnimatedFloat) {
        mode = 0
        this.density = density
        this.progress = progress
    }

    /**
     * Only the swapped argument order selects mode 1.
     */
    constructor(progress: AnimatedFloat, density: DensityScope) {
        mode = 1
        this.progress = progress
        this.density = density
    }

    override fun invoke(p1: LayerScope) {
        when (mode) {
            0 -> {
                val offset = (progress.value() as Number).toFloat()
                p1.setTranslationY(density.toPx(offset))
            }
            else -> {
                p1.setAlpha((progress.value() as Number).toFloat())
                p1.setShadowElevation(density.density() * 24.0f)
            }
        }
    }
}
