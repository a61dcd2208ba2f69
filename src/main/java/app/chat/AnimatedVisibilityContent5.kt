/*
 * Returns the content lambda for an AnimatedVisibility block. Each run computes fadeSpec.d(), gets
 * an offset from resolveOffset using the density, radius and seven states, and then passes both to
 * ListDefaults.scalarContent. It also passes the current size, colour and depth values and the
 * visible and mode flags.
 */
package app.chat

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density

/**
 * The states are read inside the returned lambda, not when this function is called, so each run of
 * the content uses their current values.
 */
fun animatedVisibilityContent5(
    fadeSpec: t1.q1_2,
    visible: Boolean,
    mode: Int,
    padding: Density,
    radius: Float,
    alphaState: MutableState<*>,
    heightState: State<*>,
    offsetState: MutableState<*>,
    widthState: MutableState<*>,
    shapeState: MutableState<*>,
    borderState: MutableState<*>,
    iconState: MutableState<*>,
    sizeState: State<Float>,
    colorState: State<Boolean>,
    depthState: State<Float>,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val start = fadeSpec.d()
    val offset = resolveOffset(
        padding,
        radius,
        alphaState,
        heightState,
        offsetState,
        widthState,
        shapeState,
        borderState,
        iconState
    )
    // The overlay is ListDefaults.scalarContent (ScalarParamsInvoker restarts it with this shape).
    ListDefaults.scalarContent(
        start,
        offset,
        sizeState.value,
        visible,
        mode,
        colorState.value,
        depthState.value,
        androidx.compose.runtime.currentComposer,
        0
    )
}
