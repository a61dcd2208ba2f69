/*
 * Backs many unrelated callbacks with one (Any?) -> Any? class: kind picks one of 29 numbered
 * bodies or a default, and each body casts first, second and data to the types it expects. The
 * bodies cover drag and scroll deltas, the sign-in result, child placement, window bar colours,
 * lazy list items, WebRTC renderers, layer animation, focus and keyboard, and grid line
 * constraints. Most bodies return Unit. Kinds 8, 9, 11, 16 and 19 return an object holding what
 * they set up, and the default returns a list. A kind paired with captures of the wrong type fails
 * with ClassCastException at its first cast.
 */
package app.coroutines

import android.app.Activity
import android.os.SystemClock
import android.view.View
import android.view.Window
import androidx.lifecycle.LifecycleOwner
import app.anchored.AnchoredDragState
import app.anim.AnimatedFloat
import app.anim.CancellationCleanup
import app.appearance.BarAppearance
import app.auth.AuthOutcome
import app.call.CallKeyLambda
import app.call.CallListItemContent
import app.call.ConferenceManager
import app.call.ParticipantKey
import app.call.ParticipantListState
import app.call.ParticipantRowContent
import app.camera.CameraController
import app.chat.CameraEffectDisposer
import app.chat.CameraViewState
import app.chat.ChatKeyboard
import app.chat.ChatMessage
import app.chat.ChatThread
import app.chat.ConversationItem
import app.chat.NoOpDisposable
import app.collections.ObservableMap
import app.composable.ComposableBlock
import app.counters.IntStates
import app.focus.FocusController
import app.focus.FocusControllerImpl
import app.geometry.PackedOffset
import app.graphics.LayerScope
import app.grid.ChildConstraintsProvider
import app.grid.GridLineProvider
import app.grid.SpanLayoutProvider
import app.haptics.Haptics
import app.input.KeyboardController
import app.input.KeyboardControllerImpl
import app.input.TaggedLifecycleObserver
import app.layout.OffsetLayoutNode
import app.layout.OffsetPxLayoutNode
import app.layout.PaddingLayoutNode
import app.layout.ViewAttachHandle
import app.lazy.LazyItemsScope
import app.media.LifecycleCallbacks
import app.placement.PlaceableItem
import app.placement.PlacingScope
import app.queue.RequestQueue
import app.runtime.EffectScope
import app.runtime.IntStateValue
import app.runtime.LongStateValue
import app.runtime.ReadableValue
import app.runtime.StateValue
import app.story.DisposeAction
import app.screens.ItemKeyFunction
import app.screens.ItemKeyMapper
import app.screens.ItemTypeFunction
import app.story.RestoreOnDispose
import app.screens.ScreenTask
import app.shapes.CornerShapes
import app.signin.FailSignInRef
import app.signin.FinishSignInRef
import app.slider.SliderDragState
import app.story.BackgroundTasks
import app.sync.CodeField
import app.bringintoview.ScopedTaskLambda
import app.text.AnnotationRange
import app.text.StyledText
import app.units.DensityScope
import app.units.PackedConstraints
import app.units.PackedIntOffset
import app.dispatch.WindowHelper

import org.webrtc.SurfaceViewRenderer

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import x2.getLongValue
import x2.setLongValue

/** Shared single-argument lambda; [kind] selects which body runs with [first] and [second] as captures. */
class SwitchLambda(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    override operator fun invoke(data: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 removes the captured request from the queue held by the cleanup object
                // and ignores data.
                val cleanup = first as CancellationCleanup
                val request = second as PendingRequest
                (cleanup.queue as RequestQueue).remove(request)
                Unit
            }
            1 -> {
                // Kind 1 negates the drag delta when the node is reversed. It then takes one axis
                // as a float and hands it to a target chosen by adapter.kind.
                val adapter = first as DragScopeAdapter
                val node = second as DraggableScrollNode
                val delta = (data as DragDelta).delta
                // times with -1f flips both packed components, e.g. with reverseDirection set, a y
                // component of 5f becomes -5f before the vertical branch extracts it.
                val scaled = if (node.reverseDirection) PackedOffset.times(-1f, delta) else PackedOffset.times(1f, delta)
                // Vertical drags use the low 32 bits (y), horizontal ones the high 32 bits (x)
                val value = Float.fromBits((if (node.orientation == Orientation.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt())
                // adapter.kind 0 passes the value to a plain callback and 1 drags a slider state.
                // Any other kind writes the anchored state's new offset directly and resets
                // lastVelocity to 0.
                when (adapter.kind) {
                    0 -> (adapter.target as FloatCallback).onDelta.invoke(value)
                    1 -> (adapter.target as SliderDragState).dragBy(value)
                    else -> {
                        val anchored = adapter.target as AnchoredDragState
                        val scope = anchored.dragScope
                        val newOffset = anchored.newOffsetForDelta(value)
                        val state = scope.state
                        state.offset.setFloatValue(newOffset)
                        state.lastVelocity.setFloatValue(0f)
                    }
                }
                Unit
            }
            2 -> {
                // Kind 2 scrolls by the delta passed through copyAxis, with selector 1 for a
                // horizontal animator and 2 otherwise. The delta is negated when event.reverse is
                // set, and scrollBy always receives 1 as its first argument.
                val scope = first as ScrollDeltaScope
                val animator = second as FlingAnimator
                val event = data as DragDelta
                val sign = if (!event.reverse) 1f else -1f
                val delta = event.delta
                scope.scrollBy(
                    1,
                    PackedOffset.times(
                        sign,
                        if (animator.orientation == Orientation.Horizontal) PackedOffset.copyAxis(0f, delta, 1)
                        else PackedOffset.copyAxis(0f, delta, 2)
                    )
                )
                Unit
            }
            3 -> {
                // Kind 3 reads pendingDelta and zeroes it before calling onDelta. Any delta added
                // during the callback therefore stays for the next call rather than being wiped.
                // The Long argument is only cast.
                val pending = first as PendingScrollState
                val onDelta = second as Function1<Any?, Any?>
                data as Long
                val delta = pending.pendingDelta
                pending.pendingDelta = 0f
                onDelta.invoke(delta)
                Unit
            }
            4 -> {
                // Kind 4 handles a sign-in outcome. With a user, it starts an IO task with uid and
                // email only when the uid is not blank, launches a task on BackgroundTasks.scope,
                // then calls onSuccess. With no user, it passes an IllegalStateException to
                // onFailure.
                val onSuccess = first as FinishSignInRef
                val onFailure = second as FailSignInRef
                val user = (data as AuthOutcome).user
                if (user != null) {
                    val uid: String = user.profile.uid
                    val email = user.profile.email
                    if (!uid.isBlank()) {
                        CoroutineScope(Dispatchers.IO).launch(block = ScopedTaskLambda(uid, email, null, 9) as suspend CoroutineScope.() -> Unit)
                    }
                    BackgroundTasks.scope.launch(block = ScreenTask(user, null, 14))
                    onSuccess.invoke(user)
                } else {
                    onFailure.invoke(IllegalStateException("FirebaseAuthResult.user is null"))
                }
                Unit
            }
            5 -> {
                // Kinds 5 and 7 round dp-style offsets to pixels through the scope: kind 5 uses x
                // and y, kind 7 uses start and top. rtlAware chooses placeRelative over place,
                // which gets a trailing 0f.
                val node = first as OffsetLayoutNode
                val placeable = second as PlaceableItem
                val scope = data as PlacingScope
                if (node.rtlAware) {
                    scope.placeRelative(placeable, scope.roundToPx(node.x), scope.roundToPx(node.y))
                } else {
                    scope.place(placeable, scope.roundToPx(node.x), scope.roundToPx(node.y), 0f)
                }
                Unit
            }
            6 -> {
                val node = first as OffsetPxLayoutNode
                val placeable = second as PlaceableItem
                val scope = data as PlacingScope
                // The offset lambda runs at placement time with the scope itself. Its high 32 bits
                // become the first coordinate and its low 32 bits the second, e.g.
                // 0x00000003FFFFFFFF gives 3 and -1.
                val packed = (node.offset.invoke(scope) as PackedIntOffset).packed
                if (node.rtlAware) {
                    scope.placeRelativeWithLayer(placeable, (packed shr 32).toInt(), (packed and 0xffffffffL).toInt())
                } else {
                    scope.placeWithLayer(placeable, (packed shr 32).toInt(), (packed and 0xffffffffL).toInt())
                }
                Unit
            }
            7 -> {
                val node = first as PaddingLayoutNode
                val placeable = second as PlaceableItem
                val scope = data as PlacingScope
                if (node.rtlAware) {
                    scope.placeRelative(placeable, scope.roundToPx(node.start), scope.roundToPx(node.top))
                } else {
                    scope.place(placeable, scope.roundToPx(node.start), scope.roundToPx(node.top), 0f)
                }
                Unit
            }
            8 -> {
                // Kind 8 attaches the view to the handle immediately and returns a DisposeAction
                // (tag 22) holding both.
                val handle = first as ViewAttachHandle
                val view = second as View
                handle.attach(view)
                DisposeAction(22, handle, view)
            }
            9 -> {
                // Kind 9 records the window's bar colours and the controller's light-bar flags,
                // then sets both colours to 0 (fully transparent in ARGB) and clears both flags.
                // The RestoreOnDispose result carries the saved values. With a null activity,
                // every saved value is null and nothing is changed.
                val activity = first as Activity?
                val view = second as View
                val window: Window? = activity?.window
                val controller = if (window != null) WindowHelper(window, view) else null
                val statusBarColor = window?.statusBarColor
                val navigationBarColor = window?.navigationBarColor
                val lightStatusBars = controller?.let { (it.impl as BarAppearance).isLightStatusBars() }
                val lightNavigationBars = controller?.let { (it.impl as BarAppearance).isLightNavigationBars() }
                window?.statusBarColor = 0
                window?.navigationBarColor = 0
                controller?.setLightStatusBars(false)
                controller?.setLightNavigationBars(false)
                RestoreOnDispose(statusBarColor, navigationBarColor, lightStatusBars, lightNavigationBars, window, controller, 2)
            }
            10 -> {
                // Kind 10 adds one lazy item per participant. A key function is built only when
                // ParticipantKey.INSTANCE is non-null; otherwise null is passed as the key.
                val items = first as List<*>
                val listState = second as ParticipantListState
                val scope = data as LazyItemsScope
                val keySelector = ParticipantKey.INSTANCE
                val size = items.size
                val key = if (keySelector != null) ItemKeyFunction(items, 4, keySelector) else null
                val contentType = ItemTypeFunction(15, items)
                val content = ParticipantRowContent(items, listState, 1)
                scope.items(size, key, contentType, ComposableBlock(content, true, 802480018))
                Unit
            }
            11 -> {
                // Kind 11 binds the renderer only when an active call exists and is not released.
                // It initializes with the call's EGL context and mirrors only the local uid while
                // on the front camera and not screen sharing. It also adds the renderer to a
                // concurrent per-uid set created on first use. A peer without a remote track gets
                // no sink, and the DisposeAction is returned even when nothing was bound.
                val renderer = first as SurfaceViewRenderer
                val participantUid = second as String
                val call = ConferenceManager.activeCall
                if (call != null) {
                    if (!call.isReleased) {
                        renderer.init(call.eglBase.eglBaseContext, null)
                        renderer.setEnableHardwareScaler(true)
                        renderer.setMirror(participantUid == call.localUid && call.isFrontCamera && !call.isScreenSharing)
                        call.renderers.getOrPut(participantUid) { ConcurrentHashMap.newKeySet() }.add(renderer)
                        // The local participant's preview prefers the override track over the camera track
                        if (participantUid == call.localUid) {
                            (call.screenShareTrack ?: call.localVideoTrack).addSink(renderer)
                        } else {
                            call.peers[participantUid]?.remoteVideoTrack?.addSink(renderer)
                        }
                    }
                }
                DisposeAction(24, renderer, participantUid)
            }
            12 -> {
                // Kind 12 claims a uid only when none is claimed and uptime has reached
                // cooldownUntil. It then sets cooldownUntil to Long.MAX_VALUE, which blocks
                // further claims until it is lowered elsewhere. E.g. with cooldownUntil at 5000,
                // an uptime of 4999 ignores the call and 5000 claims.
                val claimedUid = first as StateValue<Any?>
                val cooldownUntil = second as LongStateValue
                val uid = data as String
                if (claimedUid.value as String? == null && SystemClock.uptimeMillis() >= cooldownUntil.getLongValue()) {
                    cooldownUntil.setLongValue(Long.MAX_VALUE)
                    claimedUid.value = uid
                }
                Unit
            }
            13 -> {
                // Kind 13 runs the action only for messages not marked deleted.
                val message = first as ChatMessage
                val action = second as Function0<*>
                if (!message.isDeleted) action.invoke()
                Unit
            }
            14 -> {
                // Kind 14 fires haptic type 0, then invokes whatever dismiss lambda the state
                // holds at call time, so the latest stored callback runs.
                val haptics = first as Haptics
                val onDismiss: ReadableValue<*> = second as StateValue<*>
                haptics.perform(0)
                (onDismiss.value as Function0<*>).invoke()
                Unit
            }
            15 -> {
                // Kind 15 treats data as a character offset and looks up URL annotations covering
                // exactly that position. Only the first match's item reaches onClick, and a
                // position outside any URL range does nothing.
                val text = first as StyledText
                val onClick = second as Function1<Any?, Any?>
                val position = data as Int
                val range = text.annotationsFor(position, position, "URL").firstOrNull() as AnnotationRange?
                if (range != null) onClick.invoke(range.item)
                Unit
            }
            16 -> {
                // Kind 16 returns a CameraEffectDisposer built from the view state, effect scope
                // and controller.
                val viewState = first as CameraViewState
                val controller = second as CameraController
                val scope = data as EffectScope
                CameraEffectDisposer(viewState, scope, controller, 0)
            }
            17 -> {
                // Kind 17 styles a layer from progress clamped to 0..1 and a pressed value. Full
                // progress shrinks scale by 88%, and pressed at 1 scales by a further 0.955. Alpha
                // falls with progress and by 28% when pressed. E.g. fraction 0.5 with pressed 1
                // gives scale 0.56 * 0.955 ≈ 0.535, alpha 0.5 * 0.72 = 0.36 and corner radius 12.
                val progress = first as AnimatedFloat
                val pressed = second as ReadableValue<*>
                val layer = data as LayerScope
                val fraction = (progress.currentValue() as Number).toFloat().coerceIn(0f, 1f)
                val scale = (1f - 0.88f * fraction) * (1f - (pressed.value as Number).toFloat() * 0.045f)
                layer.setScaleX(scale)
                layer.setScaleY(scale)
                layer.setAlpha((1f - fraction) * (1f - (pressed.value as Number).toFloat() * 0.28f))
                layer.setShape(CornerShapes.rounded(24 * fraction))
                // Clipping turns on only once progress exceeds 0.001, so a layer at rest is not
                // clipped.
                layer.setClip(fraction > 0.001f)
                Unit
            }
            18 -> {
                // Kind 18 builds call-list items. Unlike kind 10, keys always come from
                // ItemKeyMapper over CallKeyLambda, and items is passed to the content twice.
                val items = first as List<*>
                val onClick = second as Function1<*, *>
                val scope = data as LazyItemsScope
                val keyLambda = CallKeyLambda(19)
                val size = items.size
                val key = ItemKeyMapper(15, keyLambda, items)
                val contentType = ItemTypeFunction(22, items)
                val content = CallListItemContent(items, items, onClick, 4)
                scope.items(size, key, contentType, ComposableBlock(content, true, 2039820996))
                Unit
            }
            19 -> {
                // Kind 19 adds a lifecycle observer only when callbacks exist and returns a
                // DisposeAction holding owner and observer. Null callbacks yield a NoOpDisposable
                // and register nothing.
                val callbacks = first as LifecycleCallbacks?
                val owner = second as LifecycleOwner
                val scope = data as EffectScope
                if (callbacks == null) {
                    NoOpDisposable(5)
                } else {
                    val observer = TaggedLifecycleObserver(scope, callbacks, 3)
                    owner.lifecycle.addObserver(observer)
                    DisposeAction(28, owner, observer)
                }
            }
            20 -> {
                // Kind 20 keeps only digits and at most the first six of them, e.g. "a1 2-34 5678"
                // stores "123456" under the field's key.
                val codes = first as ObservableMap
                val field = second as CodeField
                val raw = data as String
                val code = raw.filter { it.isDigit() }.take(6)
                codes.put(field.key, code)
                Unit
            }
            21 -> {
                // Kind 21 fires haptic type 0 before forwarding the chosen emoji.
                val haptics = first as Haptics
                val onEmoji = second as Function1<Any?, Any?>
                val emoji = data as String
                haptics.perform(0)
                onEmoji.invoke(emoji)
                Unit
            }
            22 -> {
                // Kind 22 forwards the captured item together with the new checked value.
                val onToggle = first as Function2<Any?, Any?, Any?>
                val item = second as ConversationItem
                val checked = data as Boolean
                onToggle.invoke(item, checked)
                Unit
            }
            23 -> {
                // Kind 23 stores the visibility and passes 1 and the counter to IntStates.add only
                // when visible is true. Repeated true reports are therefore each counted.
                val visibleState = first as StateValue<Any?>
                val counter = second as IntStateValue
                val visible = data as Boolean
                visibleState.value = visible
                if (visible) IntStates.add(1, counter)
                Unit
            }
            24 -> {
                // Kind 24 clears focus, passing true, only when the state currently reads true.
                val focus = first as FocusController
                val shouldClear: ReadableValue<*> = second as StateValue<*>
                if (shouldClear.value as Boolean) {
                    (focus as FocusControllerImpl).clearFocus(true)
                }
                Unit
            }
            25 -> {
                // Kind 25 calls onOpen before handing the thread to onThread.
                val onOpen = first as Function0<*>
                val onThread = second as Function1<Any?, Any?>
                val thread = data as ChatThread
                onOpen.invoke()
                onThread.invoke(thread)
                Unit
            }
            26 -> {
                // Kind 26 drives alpha, scale and y translation from one visibility value. At 1
                // the layer is opaque, full size and unshifted; at 0 it is transparent, scaled to
                // 0.94 and translated by 22 dp in pixels. E.g. 0.5 gives alpha 0.5, scale 0.97 and
                // 11 dp.
                val density = first as DensityScope
                val visibility = second as ReadableValue<*>
                val layer = data as LayerScope
                layer.setAlpha((visibility.value as Number).toFloat())
                val scale = (visibility.value as Number).toFloat() * 0.06f + 0.94f
                layer.setScaleX(scale)
                layer.setScaleY(scale)
                layer.setTranslationY(density.dpToPx((1f - (visibility.value as Number).toFloat()) * 22f))
                Unit
            }
            27 -> {
                // Kind 27 delegates to ChatKeyboard, passing the keyboard before the focus
                // controller.
                val focus = first as FocusController
                val keyboard = second as KeyboardController
                ChatKeyboard.hideAndClearFocus(keyboard, focus)
                Unit
            }
            28 -> {
                // Kind 28 hides the keyboard when one is present and calls onDone either way.
                val keyboard = first as KeyboardController?
                val onDone = second as Function0<*>
                if (keyboard != null) {
                    (keyboard as KeyboardControllerImpl).hide()
                }
                onDone.invoke()
                Unit
            }
            else -> {
                // Any other kind builds child constraints for one grid line. Each span takes the
                // next item index and a slot range starting where the previous span ended. E.g.
                // first index 7 with spans 2 and 1 gives index 7 with childConstraints(0, 2), then
                // index 8 with childConstraints(2, 1).
                val provider = first as SpanLayoutProvider
                val constraintsProvider: ChildConstraintsProvider = second as GridLineProvider
                val line = provider.lineConfiguration(data as Int)
                var index = line.firstItemIndex
                val spans = line.spans
                val list = ArrayList<Pair<Int, PackedConstraints>>(spans.size)
                val size = spans.size
                var startSlot = 0
                for (i in 0 until size) {
                    val span = spans[i].packedValue.toInt()
                    val constraints = constraintsProvider.childConstraints(startSlot, span)
                    list.add(index to PackedConstraints(constraints))
                    index++
                    startSlot += span
                }
                list
            }
        }
    }
}
