package app.chat

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

// The crop editor's state reads (R8 outlined them): its states hold the measured container size as
// an IntSize and the pan as an Offset, as CropResetAnimation and CropPhotoLambda type them.

/** The IntSize held by [state] (the crop container's measured size). */
fun getSizeValue(state: State<*>): IntSize = state.value as IntSize

/** The Offset held by [state] (the crop's pan). */
fun getOffsetValue(state: State<*>): Offset = state.value as Offset
