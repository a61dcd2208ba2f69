/*
 * A suspend gesture handler that loops over pointer events until no pointer is pressed. It keeps a
 * running zoom ratio in micLow and passes it, with all of its captured states, to requestZoom. The
 * ratio is seeded once per pinch and then multiplied by each event's gain, so the gains compound
 * across events.
 */
package app.story

import android.content.Context
import app.chat.CameraController
import f4.a
import f4.b
import f4.d

/**
 * Follows a touch gesture; while at least two pointers are down, the pinch factor scales
 * the camera's zoom ratio and the result is applied to the camera screen.
 */
class ProgressUpdateJob(
    private val controller: d0.k_2?,
    private val config: CameraController,
    private val isEnabled: Boolean,
    private val listener: FlagCounter,
    private val stateA: x2.c1_2<Boolean>,
    private val stateB: x2.c1_2<Boolean>,
    private val stateC: x2.c1_2<Boolean>,
    private val stateD: x2.c1_2<Int?>,
    private val stateE: x2.c1_2<Boolean>,
    private val stateF: x2.c1_2<Boolean>,
    private val stateG: x2.c1_2<Boolean>,
    private val stateH: x2.c1_2<Boolean>,
    private val stateRef: x2.i1_2,
    private val appContext: Context,
    private val flag: x2.c1_2<String?>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (f4.r0_2) -> Unit {

    override suspend operator fun invoke(scope: f4.r0_2) {
        p1.s3_2.c(scope, 2)
        // Starts from c() of the controller's current zoom value, or 1.0 when any link in the
        // chain is null.
        var micLow = (controller?.b()?.r()?.d() as d0.o1_2?)?.c() ?: 1.0f
        var started = false
        do {
            val event = scope.b(f4.p_2.Main)
            val changes: List<f4.x_2> = event.a
            val pressedCount = changes.count { it.d }
            // Events with fewer than two pressed pointers are not consumed and reset started, so
            // the next pinch reseeds from the camera instead of continuing the old ratio.
            if (pressedCount >= 2) {
                val gain = p1.y3_2.f(event)
                val zoom = controller?.b()?.r()?.d() as d0.o1_2?
                if (!started) {
                    // The first multi-touch event restarts from the camera's current zoom ratio.
                    if (zoom != null) {
                        micLow = zoom.c()
                    }
                    started = true
                }
                // A gain that is non-finite, not positive or exactly 1 sends no request. Example:
                // micLow 2.0 and gain 1.5 ask clampZoomRatio for 3.0 within zoom.b() and zoom.a(),
                // and a later gain of 1.2 then starts from the stored result.
                if (zoom != null && gain.isFinite() && gain > 0.0f && gain != 1.0f) {
                    val newMicTarget = ZoomMath.clampZoomRatio(
                        micLow * gain,
                        zoom.b(),
                        zoom.a()
                    )
                    // A null clamp result keeps the previous ratio, and requestZoom is still
                    // called with it.
                    if (newMicTarget != null) {
                        micLow = newMicTarget
                    }
                    requestZoom(
                        config,
                        isEnabled,
                        listener,
                        stateA,
                        stateB,
                        stateC,
                        stateD,
                        stateE,
                        stateF,
                        stateG,
                        stateH,
                        stateRef,
                        appContext,
                        flag,
                        micLow
                    )
                }
                // a() is called on every change, but only in events with two or more pressed
                // pointers.
                for (entry in changes) {
                    entry.a()
                }
            } else {
                started = false
            }
        } while (changes.any { it.d })
    }
}
