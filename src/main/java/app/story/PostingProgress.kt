package app.story

import app.state2.h1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The trim's progress block (PostSubmitCoroutine, kind 0): each fraction goes into [state]. */
fun FloatValueSetter2(state: h1_2, kind: Int): (Float) -> Unit {
    require(kind == 0) { "FloatValueSetter2 kind $kind" }
    return { fraction -> state.h(fraction) }
}

/**
 * One story's upload progress as a share of the whole post: [postedBefore] stories are done, [stories] are posted in
 * all; the total goes into [totalProgress] on [scope] (the upload reports from its own thread).
 */
fun DeferredLambda(scope: CoroutineScope, postedBefore: Int, stories: List<*>, totalProgress: h1_2): (Float) -> Unit = { fraction ->
    scope.launch { totalProgress.h(VideoPickerFunctions.progressFraction(fraction, postedBefore, stories.size)) }
}
