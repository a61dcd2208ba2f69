/*
 * Does nothing unless animateEnabled; otherwise it runs a round of calls three times, suspending
 * after each round, and then resets the shared state. All of that state arrives through the
 * constructor, so the caller holds it. At the end, both animatables are set to 0, visibleState and
 * visibleStateB to false, and progressA and progressB to 1 and 0.5.
 */
package app.chat

import android.os.Build
import android.view.View
import android.view.Window
import kotlin.coroutines.coroutineContext
import bare.L1 as l1

class WindowFadeCoroutine(
    val animateEnabled: Boolean,
    val fadeInAnimatable: l1.c_2<Float, *>,
    val fadeOutAnimatable: l1.c_2<Float, *>,
    val animationScheduler: q3.l,
    val onDismiss: m4.t2_2?,
    val rootWindow: Window?,
    val rootView: View,
    val visibleState: x2.c1_2<Boolean>,
    val progressA: x2.h1_2,
    val progressB: x2.h1_2,
    val visibleStateB: x2.c1_2<Boolean>
) {
    // For three frames clears focus, hides the keyboard and the window's insets, then resets the state.
    suspend fun invokeSuspend() {
        if (!animateEnabled) {
            return
        }

        val focus: q3.l = animationScheduler
        val dismiss: m4.t2_2? = onDismiss
        val window: Window? = rootWindow
        val view: View = rootView

        repeat(3) {
            (focus as q3.o_2).b(true)
            if (dismiss != null) {
                (dismiss as m4.r1_2).a()
            }
            // Hide insets of type mask 8 through the controller matching the platform version
            if (window != null) {
                val controller = dc.i_2(view)
                val sdkInt = Build.VERSION.SDK_INT
                (if (sdkInt >= 35) c6.e2_2(window, controller)
                else if (sdkInt >= 30) c6.d2_2(window, controller)
                else c6.c2_2(window, controller)).E(8)
            }

            // This call is awaited after each round, so the resets below run only after all three
            // rounds finish without an exception.
            x2.z0_2.a(coroutineContext).n(DelayAction(3))
        }

        fadeInAnimatable.e(0.0f)
        fadeOutAnimatable.e(0.0f)
        val unused = ChatMessageUtils.bubbleMaxWidth
        visibleState.value = false

        progressA.h(1.0f)
        progressB.h(0.5f)
        visibleStateB.value = false
    }
}
