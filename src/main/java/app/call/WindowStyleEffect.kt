/*
 * A Compose disposable effect that styles the activity window. With a nonzero kind it sets the
 * status bar colour and calls S(false) on a controller chosen by API level, then disposes to a
 * no-op. With kind 0 it saves two values read from a0.b_2 and the soft input mode. It then adds
 * the keep-screen-on, show-when-locked and turn-screen-on flags, calls z(false) and y(false), and
 * hides the soft keyboard. It returns RestoreOnDispose, which receives the saved values.
 */
package app.call

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.chat.NoOpDisposable
import app.story.RestoreOnDispose

class WindowStyleEffect(
    val activity: Activity?, val kind: Int
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        if (kind != 0) {
            activity?.window?.let { w ->
                w.statusBarColor = s3.d0_2.E(s3.w_2.k)
                val keyboardController = dc.i_2(w.decorView)
                // SDK 35 and above uses e2_2, 30 to 34 uses d2_2, and older releases use c2_2; for
                // example, SDK 33 takes d2_2.
                val sdk = Build.VERSION.SDK_INT
                (if (sdk >= 35) c6.e2_2(w, keyboardController)
                else if (sdk >= 30) c6.d2_2(w, keyboardController)
                else c6.c2_2(w, keyboardController)).S(false)
            }
            return NoOpDisposable(2)
        }
        // When activity or window is null, every saved value below is null and each call is
        // skipped.
        val window = activity?.window
        val uiHandler = window?.let { a0.b_2(it, it.decorView) }
        // Current values are saved so they can be restored on dispose.
        val previousFirstAppearance = uiHandler?.let { it.b.H() }
        val previousSecondAppearance = uiHandler?.let { it.b.G() }
        val previousSoftInputMode = window?.attributes?.softInputMode
        activity?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
        uiHandler?.z(false)
        uiHandler?.y(false)
        // This runs only after previousSoftInputMode was read, so the saved mode is the one from
        // before this effect.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        return RestoreOnDispose(
            activity,
            previousFirstAppearance,
            previousSecondAppearance,
            previousSoftInputMode,
            window,
            uiHandler,
            1
        )
    }
}
