/*
 * Layout callback that stores the newest coordinates, then hands the same five states to
 * ListDefaults.syncCoordinates. The mode only changes argument order: mode 0 passes
 * coordinatesState fourth, any other mode passes it first. Storing comes first so coordinatesState
 * already holds the new value when the sync call runs.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class CoordinatesCallback(
    val mode: Int,
    val coordinatesState: MutableState<LayoutCoordinates?>,
    val stateOne: MutableState<Any?>,
    val stateTwo: MutableState<Any?>,
    val stateThree: MutableState<Any?>,
    val stateFour: MutableState<Any?>,
): (LayoutCoordinates) -> Unit {
        override fun invoke(coordinates: LayoutCoordinates) {
            when (mode) {
                0 -> {
                    coordinatesState.value = coordinates
                    ListDefaults.syncCoordinates(
                        stateOne,
                        stateTwo,
                        stateThree,
                        coordinatesState,
                        stateFour
                    )
                }

                else -> {
                    coordinatesState.value = coordinates
                    ListDefaults.syncCoordinates(
                        coordinatesState,
                        stateOne,
                        stateTwo,
                        stateThree,
                        stateFour
                    )
                }
            }
        }
    }
