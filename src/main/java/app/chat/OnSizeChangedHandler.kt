/*
 * Records a layout's measured size and coordinates into shared state each time it is invoked, then
 * asks ChatUtils2 to recompute placement from them. Both mode values run the same steps.
 */
package app.chat

import app.compose.lambdas.LayoutBounds
import app.compose.lambdas.packedSize
import app.internal.LoadResult
import app.internal.ScreenDensity
import app.internal.toDp
import app.state2.MutableValue

class OnSizeChangedHandler(
    val density: ScreenDensity,
    val sizeState: MutableValue<Any?>,
    val coordinatesState: MutableValue<Any?>,
    val positionState: MutableValue<Any?>,
    val offsetState: MutableValue<Any?>,
    val widthState: MutableValue<Any?>,
    val heightState: MutableValue<Any?>,
    val mode: Int
) : (LayoutBounds) -> Unit {

    override fun invoke(coordinates: LayoutBounds) {
        when (this.mode) {
            0 -> {
                // lower 32 bits of the packed size
                val size = (coordinates.packedSize() and 0xffffffffL).toInt()

                // Example: a packed value of 0x0000032000000258 keeps 0x258, which is 600, and
                // toDp then converts that using the screen density.
                val sizeDp = this.density.toDp(size)
                val result = LoadResult(sizeDp)
                this.sizeState.value = result
                // coordinatesState is written before updatePlacement runs, since that call
                // receives it along with the other states.
                this.coordinatesState.value = coordinates
                ChatUtils2.updatePlacement(
                    this.positionState,
                    this.coordinatesState,
                    this.offsetState,
                    this.widthState,
                    this.heightState
                )
            }

            else -> {
                val size = (coordinates.packedSize() and 0xffffffffL).toInt()

                val sizeDp = this.density.toDp(size)
                val result = LoadResult(sizeDp)
                this.sizeState.value = result
                this.coordinatesState.value = coordinates
                ChatUtils2.updatePlacement(
                    this.positionState,
                    this.coordinatesState,
                    this.offsetState,
                    this.widthState,
                    this.heightState
                )
            }
        }

    }
}
