/*
 * Launches one KeyframeSequence per dot on the given scope. The three run concurrently, and invoke
 * returns without waiting for them. Animated mode uses sequences 11 to 13; otherwise it uses 14 to
 * 16.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.story.KeyframeSequence
import bare.L1 as l1

/**
 * Starts the three dot animations; when [animated], the dots are first moved to their start values.
 */
class LoadingDotsCoroutine(val animated: Boolean, val dot1: l1.c_2<Float, *>, val dot2: l1.c_2<Float, *>, val dot3: l1.c_2<Float, *>, val index: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (!animated) {
            coroutineScope.launch(block = KeyframeSequence(14, null, dot1))
            coroutineScope.launch(block = KeyframeSequence(15, null, dot2))
            coroutineScope.launch(block = KeyframeSequence(16, null, dot3))
        } else {
            dot1.e(0.9f)
            dot2.e(1.0f)
            // An even index gives -5 and an odd one gives 5. Negative odd indexes also give 5,
            // since -3 % 2 is -1.
            dot3.e(if (index % 2 == 0) -5.0f else 5.0f)
            coroutineScope.launch(block = KeyframeSequence(11, null, dot1))
            coroutineScope.launch(block = KeyframeSequence(12, null, dot2))
            coroutineScope.launch(block = KeyframeSequence(13, null, dot3))
        }
    }
}
