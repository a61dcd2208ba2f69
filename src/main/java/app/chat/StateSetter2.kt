/*
 * Holds a one-argument callback that, depending on `kind`, writes its argument into the single
 * `MutableState` it wraps. Most kinds store text, many of them capped to a fixed length. Some
 * kinds ignore the argument: they set a fixed boolean, bump a counter, call a lambda held in the
 * state, or return a disposer object built from the state. Kind 22 reads a profile map from the
 * state and starts a call permission request, and the layout kinds store a position or a size
 * taken from layout coordinates.
 */
package app.chat

import android.graphics.Bitmap
import android.net.Uri
import app.call.CallManager
import app.focus.FocusStateImpl
import app.compose.lambdas.LayoutCoordinates
import app.layout.findRootCoordinates
import app.state2.MutableState
import app.unit.Dp
import app.unit.IntSize
import app.chat.RecentCallPeerProfile as RecentCallProfile

/**
 * Any kind above 28 falls to the else branch, which stores a layout's size.
 */
class StateSetter2(val state: MutableState<Any?>, val kind: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (this.kind) {
            0 -> {
                val replacement = o as String
                // Over-long input is dropped, not truncated: 801 characters leaves the state
                // unchanged, while 800 is stored.
                if (replacement.length <= 800) {
                    state.value = replacement
                }
                return Unit
            }
            1 -> {
                state.value = (o as FocusStateImpl).isFocused
                return Unit
            }
            2 -> {
                // The `take` caps keep a prefix, so a 45-character input is stored as its first 40
                // characters; shorter input is stored whole.
                state.value = (o as String).take(40)
                return Unit
            }
            3 -> {
                state.value = (o as String).take(48)
                return Unit
            }
            4 -> {
                state.value = (o as String).take(64)
                return Unit
            }
            5 -> {
                state.value = o as String
                return Unit
            }
            6 -> {
                state.value = (o as String).take(140)
                return Unit
            }
            // Ignores the argument and returns a kind-1 `StateDisposer` over the same state.
            7 -> return StateDisposer(state, 1)
            8 -> {
                state.value = o as String
                return Unit
            }
            9 -> {
                // Captures the bitmap held at call time, which may be null.
                val bitmap = state.value as Bitmap?
                return BitmapDisposer(bitmap, 0)
            }
            10 -> {
                // onGloballyPositioned hands the coordinates wrapped as j4.LayoutCoordinatesJoin.
                val coordinates = (o as? j4.LayoutCoordinatesJoin)?.real ?: o as LayoutCoordinates
                // Top-left of this layout inside the root layout.
                state.value = coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true).topLeft
                return Unit
            }
            11 -> {
                state.value = o as IntSize
                return Unit
            }
            12 -> {
                // onSizeChanged hands the size boxed as i5.l; the crop editor's readers take an IntSize.
                state.value = if (o is i5.l) androidx.compose.ui.unit.IntSize((o.a shr 32).toInt(), (o.a and 0xffffffffL).toInt()) else o as IntSize
                return Unit
            }
            13 -> {
                (state.value as () -> Any?).invoke()
                return Unit
            }
            14 -> {
                (state.value as () -> Any?).invoke()
                return Unit
            }
            15 -> {
                val uri = o as Uri?
                if (uri != null) {
                    state.value = uri
                }
                return Unit
            }
            16 -> {
                state.value = (o as String).take(255)
                return Unit
            }
            17 -> {
                state.value = o as String
                return Unit
            }
            18 -> {
                state.value = (o as String).take(40)
                return Unit
            }
            19 -> {
                state.value = (o as String).take(40)
                return Unit
            }
            20 -> {
                state.value = (o as String).take(500)
                return Unit
            }
            21 -> {
                state.value = o as String
                return Unit
            }
            22 -> {
                val item = o as RecentCallItem
                // Disabled entries do nothing.
                if (item.isDisabled) {
                    return Unit
                }
                val profile = (state.value as Map<*, *>)[item.peerUid] as RecentCallProfile?
                val profileName = profile?.displayName ?: ""
                CallManager.requestCallPermission(
                    item.peerUid,
                    if (profileName.isBlank()) item.peerName else profileName,
                    profile?.avatarUrl,
                    item.video
                )
                return Unit
            }
            23 -> {
                state.value = false
                return Unit
            }
            24 -> {
                state.value = true
                return Unit
            }
            25 -> {
                state.value = o as Dp
                return Unit
            }
            26 -> {
                // Ignores the argument and adds one to any stored number, so 3 becomes 4.
                state.value = (state.value as Number).toInt() + 1
                return Unit
            }
            27 -> {
                // Passes the nullable Boolean on unchanged.
                setFlag(state, o as Boolean?)
                return Unit
            }
            28 -> {
                state.value = o as String
                return Unit
            }
            else -> {
                val coordinates = o as LayoutCoordinates
                // Stores the size of the layout, not its position.
                state.value = coordinates.size
                return Unit
            }
        }
    }
}
