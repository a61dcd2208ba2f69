package app.story

/**
 * The story camera's state reads that its tap to focus (CameraFocusAction, from StoryTapHandler) checks before it
 * focuses: each is the Boolean the state holds (as CameraStates' reads).
 */
fun isProcessing(state: x2.c1_2<Any?>): Boolean = state.value as Boolean

fun isDismissed(state: x2.c1_2<Any?>): Boolean = state.value as Boolean

fun isFlashOn(state: x2.c1_2<Any?>): Boolean = state.value as Boolean

fun isZoomActive(state: x2.c1_2<Any?>): Boolean = state.value as Boolean

fun isPendingCapture(state: x2.c1_2<Any?>): Boolean = state.value as Boolean
