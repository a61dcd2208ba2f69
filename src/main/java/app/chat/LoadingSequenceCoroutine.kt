/*
 * Runs one of three start-up sequences for a loading indicator, chosen by showSpinner and
 * reduceMotion, setting two animatables, the indicator's visibility and a finished flag. Only the
 * reduced-motion path checks finished first and launches a separate effect in the given scope.
 */
package app.chat

import app.anim.FrameTick
import app.chat.ChatMessageUtils.setBooleanState
import app.navigation2.readBooleanState
import app.ui.EffectsLambda
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.internal.c_2
import bare.c1_2
import app.state2.z0_2

class LoadingSequenceCoroutine constructor(
    private val showSpinner: Boolean,
    private val reduceMotion: Boolean,
    private val alphaAnimatable: c_2,
    private val scaleAnimatable: c_2,
    private val wide: Boolean,
    private val indicatorVisible: c1_2,
    private val finished: c1_2,
    private val contentVisible: c1_2,
) {
    suspend fun run(scope: CoroutineScope) {
        // When both showSpinner and reduceMotion are true this test fails and the reduced-motion
        // branch applies.
        if (this.showSpinner && !this.reduceMotion) {
            this.alphaAnimatable.e(1f)
            this.scaleAnimatable.e(1f)
            setBooleanState(this.indicatorVisible, false)
            this.finished.value = true
            // Wait for the next frame before re-showing the indicator.
            z0_2.a(coroutineContext).n(FrameTick(18))
            delay(70L)
            // After the 70 ms wait the indicator is shown again only if content has not become
            // visible meanwhile.
            if (!readBooleanState(contentVisible)) setBooleanState(
                indicatorVisible,
                true,
            )
        } else if (!this.reduceMotion) {
            this.alphaAnimatable.e(1f)
            this.scaleAnimatable.e(1f)
            setBooleanState(this.indicatorVisible, true)
            this.finished.value = true
        } else if (!(this.finished.value as Boolean)) {
            this.finished.value = true
            this.alphaAnimatable.e(0f)
            this.scaleAnimatable.e(1f)
            scope.launch(block = EffectsLambda(wide, contentVisible, indicatorVisible, null, 4))
            // The first value passed to l1.d_2.l is 280 when wide, else 420.
            this.alphaAnimatable.c(
                targetValue = 1f,
                animationSpec = l1.d_2.l(if (wide) 280 else 420, 0, l1.x_2.a),
            )
        }
    }
}
