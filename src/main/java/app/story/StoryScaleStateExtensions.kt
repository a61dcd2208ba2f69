package app.story

import androidx.compose.runtime.MutableFloatState

// The story page's scale/progress setters (StoriesScreenKt) in the receiver form Kotlin callers use
// (AnimateAndResetCoroutine resets both states to 0 once its spring ends).

fun MutableFloatState.setProgressValue(value: Float) = StoriesScreenKt.setProgressValue(this, value)

fun MutableFloatState.setScaleValue(value: Float) = StoriesScreenKt.setScaleValue(this, value)
