// Stand-in: the names app.coroutines.SwitchLambda (an R8 pool of foundation's and the app's one-argument lambdas)
// reads in its own package, and members under the Java-style and readable names it calls on real types (Kotlin
// cannot call a Kotlin property's accessors by name, so these are extensions; in the caller's package they need no
// import). PendingRequest = a bring-into-view request (foundation's ContentInViewNode.Request is internal); DragScopeAdapter =
// the drag scope R8 merged (kind 0 a FloatCallback, 1 a slider's DragScope, else an AnchoredDragState); DragDelta = a
// drag delta (packed Offset) and whether it is reversed; ScrollDeltaScope = the nested scroll scope (scrollBy(source,
// packed offset)); PendingScrollState = a delta kept until the next frame. Each extension hands on to the real member.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.coroutines

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsControllerCompat
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserInfo

class PendingRequest(
    @JvmField val currentBounds: () -> androidx.compose.ui.geometry.Rect?,
    @JvmField val continuation: kotlinx.coroutines.CancellableContinuation<Unit>,
)

class DragScopeAdapter(@JvmField val kind: Int, @JvmField val target: Any?)

class FloatCallback(@JvmField val onDelta: (Float) -> Unit)

class DragDelta(@JvmField val delta: Long, @JvmField val reverse: Boolean)

interface ScrollDeltaScope {
    fun scrollBy(source: Int, offset: Long): Long
}

class PendingScrollState {
    @JvmField var pendingDelta: Float = 0f
}

/** The scroll logic's orientation (private in the library). */
val FlingAnimator.orientation: Orientation
    get() = FlingAnimator::class.java.getDeclaredField("orientation").also { it.isAccessible = true }.get(this) as Orientation

fun MutableFloatState.setFloatValue(value: Float) { floatValue = value }
fun Animatable<*, *>.currentValue(): Any? = value

fun WindowInsetsControllerCompat.isLightStatusBars(): Boolean = isAppearanceLightStatusBars
fun WindowInsetsControllerCompat.isLightNavigationBars(): Boolean = isAppearanceLightNavigationBars

fun GraphicsLayerScope.setAlpha(alpha: Float) { this.alpha = alpha }
fun GraphicsLayerScope.setScaleX(scaleX: Float) { this.scaleX = scaleX }
fun GraphicsLayerScope.setScaleY(scaleY: Float) { this.scaleY = scaleY }
fun GraphicsLayerScope.setTranslationY(translationY: Float) { this.translationY = translationY }
fun GraphicsLayerScope.setShape(shape: Shape) { this.shape = shape }
fun GraphicsLayerScope.setClip(clip: Boolean) { this.clip = clip }

/** dp to pixels. */
fun Density.dpToPx(dp: Float): Float = dp.dp.toPx()
fun Density.roundToPx(dp: Dp): Int = dp.roundToPx()

/** placeable.placeRelative / placeRelativeWithLayer / placeWithLayer(x, y) in this placement scope. */
fun Placeable.PlacementScope.placeRelative(placeable: Placeable, x: Int, y: Int) = placeable.placeRelative(x, y)
fun Placeable.PlacementScope.placeRelativeWithLayer(placeable: Placeable, x: Int, y: Int) = placeable.placeRelativeWithLayer(x, y)
fun Placeable.PlacementScope.place(placeable: Placeable, x: Int, y: Int, zIndex: Float) = placeable.place(x, y, zIndex)
fun Placeable.PlacementScope.placeWithLayer(placeable: Placeable, x: Int, y: Int) = placeable.placeWithLayer(x, y)

/** The signed-in user's profile (FirebaseUser is a UserInfo). */
val FirebaseUser.profile: UserInfo get() = this

/** items(count, key, contentType, content) with lowered content (v1.j_2 hands it on). */
fun LazyListScope.items(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>?, content: Any) =
    v1.j_2.of(this).r(count, key, contentType, content)

/** The string annotations tagged [tag] that cover start..end. */
fun AnnotatedString.annotationsFor(start: Int, end: Int, tag: String) = getStringAnnotations(tag, start, end)

/** A span's packed value: its line span. */
val GridItemSpan.packedValue: Long get() = currentLineSpan.toLong()

/** Attaches a view to the shared insets holder: its first user adds the holder's attach listener. */
fun t1.m2_2.attach(view: android.view.View) {
    if (u++ == 0) view.addOnAttachStateChangeListener(v)
}
