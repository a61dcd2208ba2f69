package app.swipe

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D

/** A swipe's offset as an animation state (app.story.BackgroundTasks' animateSwipe springs it back to 0). */
class SwipeState(val offset: AnimationState<Float, AnimationVector1D>)
