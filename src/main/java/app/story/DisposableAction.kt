/*
 * Runs one cleanup, chosen by the integer kind, on the object held in switchTo. The cleanups clear
 * states, close channels, sessions or resources, dismiss dialogs, dispose compositions, remove a
 * view, clear the secure window flag or release listeners. Each branch casts switchTo to the type
 * its kind expects, so a mismatched pair fails with a cast exception only when dispose runs. Any
 * kind outside 0 to 17 takes the else branch.
 */
package app.story

import android.app.Activity
import android.view.WindowManager
import app.firestore.ListenerRegistration
import kotlinx.coroutines.channels.Channel
import app.chat.CameraViewState
import app.chat.ChatDataSource
import app.download.SharedState
import java.util.ArrayList

class DisposableAction(
    /**
     * The object the cleanup acts on.
     */
    val switchTo: Any?,

    /**
     * Selects the cleanup that [dispose] runs.
     */
    val kind: Int,
) : x2.j0_2 {
    /**
     * Runs the disposable behaviour with id [kind], using [switchTo].
     */
    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        when (kind) {
            0 -> with(switchTo as ChannelInfo) {
                firstState.value = null
                secondState.value = null
            }
            1 -> (switchTo as o2.a1_2).o()
            // A missing launcher ends dispose with IllegalStateException instead of being skipped.
            2 -> ((switchTo as e.a_2).a
                ?: throw IllegalStateException("Launcher has not been initialized")).G()
            // Closes e's h, if present, before e itself, then finishes h.
            3 -> with(switchTo as i2.h_2) {
                e.let {
                    val ch = it.h
                    ch?.a()
                    it.a()
                }

                h?.finish()
                // Dropping h makes a repeated dispose skip finish.
                h = null
            }
            4 -> ((switchTo as k2.c_2).c.value as k2.b_2?)?.close()
            5 -> (switchTo as m4.t1_2).b.invoke()
            6 -> with(switchTo as m5.y_2) {
                dismiss()
                w.disposeComposition()
            }
            7 -> with(switchTo as m5.a0_2) {
                disposeComposition()
                androidx.lifecycle.x0_2.k(this, null)
                // The view is removed synchronously, after its composition is disposed.
                g0.removeViewImmediate(this)
            }
            // A null Activity or a null window leaves nothing to clear.
            8 -> (switchTo as Activity?)?.let { act ->
                act.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
            9 -> with(switchTo as u2.h3_2) {
                dismiss()
                w.disposeComposition()
            }
            10 -> with(switchTo as CameraViewState) {
                // released is set before the session closes, and a null session leaves only the
                // flag set.
                if (isOpen())
                    if (isOpen()) {
                        released = true
                        session?.close()
                    }
            }
            11 -> (switchTo as Channel<*>).close()
            // Releases every registration in list order; an empty list does nothing.
            12 -> (switchTo as ArrayList<ListenerRegistration>).forEach { lsnr -> lsnr.release() }
            13 -> (switchTo as ChatDataSource?)?.alpha?.h(1f)
            // Clears the shared state only while this object is still the cached value, so
            // disposing a replaced owner leaves the newer one untouched.
            14 -> if (SharedState.cachedValue === switchTo) {
                SharedState.cachedValue = null
                SharedState.isEnabledState.value = false
                SharedState.instances.clear()
            }
            15 -> (switchTo as a0.b_2).b.U(519)
            16 -> (switchTo as x1.z_2).d = null
            // Resets b on c before dropping the reference to c.
            17 -> with(switchTo as x1.o0_2) {
                c?.b = false
                c = null
            }
            else -> (switchTo as x1.j0_2).f = true
        }
    }
}
