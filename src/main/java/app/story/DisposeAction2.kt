/*
 * Each case reads its resources from the three untyped fields owner, listener and callbackHolder,
 * and casts them back to the types that case expects. A wrong case index for the stored objects
 * therefore fails with a ClassCastException at disposal time. The camera cases stop and release
 * their player in separate try blocks. They then post a DelayedCleanup to the main looper, so part
 * of the teardown runs after dispose has returned.
 */
package app.story

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import app.actionhost.ChatActionHandler
import app.actionhost.unregister
import app.actions.ChatAction
import app.actions.SlotHandler
import app.cache.CacheEntry
import app.prefs.StateCallback as PendingCallback
import app.cells.HiddenCell
import app.chat.CameraInstance
import app.chat.DelayedCleanup
import app.chat.ToggleController
import app.chat.ToolsEventListener
import app.chat.WalletEventListener
import app.counters.IntStates
import app.dialbase.DialBase
import app.dispatch3.StreamStateObserver
import app.frames.FrameListener
import app.preview.CameraPreview
import app.saveable.RegistryEntry
import app.saveable.StateRegistry
import app.state2.DisposableHandle2
import app.state2.DisposeScope
import app.state2.IntStateHolder
import app.state2.StateHolder
import app.statelists.StateList
import app.zoomdial.CameraZoomDial
import app.zoomdial.CameraZoomDialImpl
import androidx.lifecycle.LifecycleEventObserver as LifecycleEventObserver2
import kotlin.jvm.internal.Ref

/**
 * Cleanup run when an effect is disposed; [caseIndex] selects which
 * resources are released.
 */
class DisposeAction2(
    val owner: Any?,
    val listener: Any?,
    val callbackHolder: Any?,
    val caseIndex: Int,
) : DisposableHandle2 {

    /**
     * Builds case 0 with the counter as owner, the state as listener and the cache entry as
     * callbackHolder. The scope parameter is not kept.
     */
    constructor(
        scope: DisposeScope,
        counter: IntStateHolder,
        state: StateHolder<Any?>,
        entry: CacheEntry?,
    ) : this(counter, state, entry, 0)

    override fun dispose() {
        when (caseIndex) {
            0 -> {
                // Case 0 passes 1 and the counter holder to IntStates.add and clears the state. It
                // then releases the cache entry's current value, and any Throwable from that
                // release is swallowed so disposal still completes.
                IntStates.add(1, owner as IntStateHolder)
                (listener as StateHolder<Any?>).value = null
                try {
                    (callbackHolder as CacheEntry?)?.current()?.release()
                } catch (ignored: Throwable) {
                }
            }
            1 -> {
                val tracker = owner as StateRegistry
                // The snapshot is saved only when the entry removed under this key is this very
                // instance (identity comparison). When it is saved, an empty snapshot deletes the
                // key's saved bucket rather than storing an empty one.
                if (tracker.entries.remove(listener) === callbackHolder as RegistryEntry) {
                    val buckets = tracker.savedValues
                    val threadState = (callbackHolder as RegistryEntry).snapshot()
                    if (threadState.isEmpty()) buckets.remove(listener)
                    else buckets.put(listener, threadState)
                }
            }
            2 -> {
                (owner as StateList<Any?>).remove(listener)
                (callbackHolder as HiddenCell).observers.remove(listener)
            }
            3 -> {
                // Case 3 unregisters the action from the handler's registry before dropping it
                // from the state list.
                val message = owner as ChatActionHandler
                val action = listener as ChatAction
                message.actionRegistry().unregister(action)
                (callbackHolder as StateList<Any?>).remove(action)
            }
            // Case 4 detaches the camera listener, then stops and releases the dial. Each step has
            // its own try, so a failing stop still lets release run, and the DelayedCleanup is
            // posted to the main thread 180 ms later.
            4 -> {
                val zoomDial = owner as CameraZoomDial
                val cameraInstance = listener as CameraInstance
                (zoomDial as CameraZoomDialImpl).removeListener(cameraInstance)
                try {
                    (zoomDial as DialBase).stop()
                } catch (ignored: Throwable) {
                }
                try {
                    (zoomDial as CameraZoomDialImpl).release()
                } catch (ignored: Throwable) {
                }
                Handler(Looper.getMainLooper())
                    .postDelayed(DelayedCleanup(callbackHolder as DisposeScope, zoomDial, 0), 180L)
            }
            // Case 5 stops observing the preview stream state and then turns the toggle off.
            5 -> {
                (owner as CameraPreview).getPreviewStreamState().removeObserver(
                    listener as StreamStateObserver,
                )
                (callbackHolder as ToggleController).setEnabled(false)
            }
            // Cases 6 and 7 remove their destination listener from the slot and then call the
            // stored callback with the title and false flags.
            6 -> {
                val slot = owner as SlotHandler
                slot.removeOnDestinationChangedListener(listener as WalletEventListener)
                (callbackHolder as (String, Boolean, Boolean) -> Unit)("Investment Wallet", false, false)
            }
            7 -> {
                val slot = owner as SlotHandler
                slot.removeOnDestinationChangedListener(listener as ToolsEventListener)
                (callbackHolder as (String, Boolean) -> Unit)("Tools", false)
            }
            // Case 8 follows case 4 but first calls setPlayWhenReady(false) on the player. Its
            // delayed cleanup waits 480 ms instead of 180 ms.
            8 -> {
                val frameOwner = owner as CameraZoomDialImpl
                val secondary = listener as FrameListener
                frameOwner.removeListener(secondary)
                try {
                    frameOwner.setPlayWhenReady(false)
                } catch (ignored: Throwable) {
                }
                try {
                    (frameOwner as DialBase).stop()
                } catch (ignored: Throwable) {
                }
                try {
                    frameOwner.release()
                } catch (ignored: Throwable) {
                }
                // Any case above 8 falls through to the else branch, which removes the lifecycle
                // observer and cancels the pending callback if one is set.
                Handler(Looper.getMainLooper())
                    .postDelayed(DelayedCleanup(callbackHolder as DisposeScope, frameOwner, 1), 480L)
            }
            else -> {
                (owner as LifecycleOwner).lifecycle.removeObserver(listener as LifecycleEventObserver2)
                (callbackHolder as Ref.ObjectRef<PendingCallback?>).element?.onCancel()
            }
        }
    }
}
